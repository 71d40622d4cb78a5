/*
 * Shows the cart items passed in the "ProItem" extra in a list and displays the total number of
 * pieces. onCreate swaps the field for the passed list, hands the list view a ProductListAdapter
 * built on this activity, wires the back layout and then sums the quantities.
 */
package com.telradex.mall.shoppingcart;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.model.CartItem;

import java.util.ArrayList;

public class ProductListOrder extends Activity {
	ImageLoader loader;
	ArrayList<CartItem> proItems = new ArrayList<CartItem>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productlistorder);
		loader = ImageLoader.getInstance();
		proItems = (ArrayList) this.getIntent().getSerializableExtra("ProItem");			
		ListView listView = (ListView) findViewById(R.id.productlistlistView);
		listView.setAdapter(new ProductListAdapter(ProductListOrder.this));
		
		findViewById(R.id.backlayout).setOnClickListener(new BackClickListener2(this));
		int count = 0;
		for(int i = 0; i< proItems.size(); i++){
			// Quantity is held as a string and parsed per item, so a non-numeric value throws
			// NumberFormatException. For example, quantities "2" and "3" give count 5, shown as
			// 共5件.
			int quantity = Integer.parseInt(proItems.get(i).getQuantity());
			count += quantity;
		}
		TextView textView_count = (TextView) findViewById(R.id.text_count);
		textView_count.setText("共" +count+ "件");
	}
}
