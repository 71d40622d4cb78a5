/*
 * Shows product facts as two-column rows on one ProductMainFragment page. The parent pushes the
 * Product through onEvent, which rebuilds a shared row list with the name, the id and each spec. A
 * SimpleAdapter binds that list to a ListView. The list exists from construction, so rows pushed
 * before the view is ready are kept and shown once the adapter is created.
 */
package com.telradex.mall.product;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.telradex.mall.R;
import com.telradex.mall.callback.DataCallback;
import com.telradex.mall.model.Product;
import com.telradex.mall.model.ProductSpec;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductMsFragment extends Fragment implements DataCallback {
	private View rootView;
	private ListView listView;
	private SimpleAdapter adapter;
	protected Context context;
	private Product productInfo;
	/**
	 * This same list instance is handed to the adapter. onEvent must change it in place, never
	 * replace it.
	 */
	private ArrayList items = new ArrayList();

	@Override
	public final void onTitleAlphaChanged(int alpha) {
		
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.listView = ((ListView)this.rootView.findViewById(R.id.product_ms_listView));
		// Each row map's "NAME" and "VAULE" keys map to the name and value TextViews, and onEvent
		// must use the same keys.
		this.adapter = new SimpleAdapter(this.context, this.items, R.layout.product_ms_listview_item, new String[] { "NAME", "VAULE" }, new int[] { R.id.product_ms_item_name, R.id.product_ms_item_vaule });
		this.listView.setAdapter(this.adapter);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is used for the adapter.
		this.context = getActivity().getApplicationContext();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.product_ms_layout, container, false);
		return this.rootView;
	}

	/**
	 * Replaces the rows with a name row, an id row, then one row per spec. Any exception is swallowed, including a
	 * null adapter when this runs before onActivityCreated; the rows then appear once the
	 * adapter is created.
	 */
	public final void onEvent(Object obj) {
		try {
			productInfo = ((Product) obj);
			if (productInfo != null) {
				this.items.clear();
				HashMap nameMap = new HashMap();
				nameMap.put("NAME", getString(R.string.product_name));
				nameMap.put("VAULE", productInfo.getProductName());
				this.items.add(nameMap);
				HashMap idMap = new HashMap();
				idMap.put("NAME", getString(R.string.product_id));
				idMap.put("VAULE", productInfo.getProductId());
				this.items.add(idMap);
				// Spec rows follow the name and id rows in the product's spec order.
				for (int i = 0; i < productInfo.getSpecs().size(); i++) {
					HashMap specMap = new HashMap();
					specMap.put("NAME", ((ProductSpec)productInfo.getSpecs().get(i)).getName());
					specMap.put("VAULE", ((ProductSpec)productInfo.getSpecs().get(i)).getSpecValue());
					this.items.add(specMap);
				}
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}
}
