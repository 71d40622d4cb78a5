/*
 * Builds one confirm-order row per vendor in ShoppingorderActivity.vendors. Each row connects its
 * paired shipping checkboxes, message box, pickup-address chooser and product preview to listeners
 * that write back into the activity's shared maps and fee. The preview layout is chosen by how
 * many items itemsByVendor holds under the vendor's shop id. Rows are looked up by position only,
 * so vendors and itemsByVendor must agree while the list is shown.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.CartShop;
import com.telradex.mall.model.PickUpAddress;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;

final class OrderItemAdapter extends BaseAdapter {
    final ShoppingorderActivity activity;
    
    OrderItemAdapter(ShoppingorderActivity activity) {
        this.activity = activity;
    }

    public final int getCount() {
        return this.activity.vendors.size();
    }

    /**
     * getItem and getItemId return placeholders, so anything that calls them gets null and 0.
     */
    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each call attaches
        // fresh listeners to fresh widgets and nothing carries over from a recycled row.
        View view = this.activity.getLayoutInflater().inflate(R.layout.order_produce_item, null);

        TextView shopName = (TextView) view.findViewById(R.id.shopname);
        CheckBox fastCheckBox = (CheckBox) view.findViewById(R.id.fastCheckBox);
        CheckBox myCheckBox = (CheckBox) view.findViewById(R.id.myCheckBox);
        TextView shopAddress = (TextView) view.findViewById(R.id.shopAddress);
        EditText editMessage = (EditText) view.findViewById(R.id.edit_message);

        View myGetLayout = view.findViewById(R.id.myGetLayout);
        final CartShop mVendorItems = this.activity.vendors.get(position);

        // Each checkbox listener is given the other box, which makes the two mutually exclusive.
        fastCheckBox.setOnCheckedChangeListener(new FastCheckChangeListener(this, myCheckBox, mVendorItems, position));
        myCheckBox.setOnCheckedChangeListener(new SelfPickupCheckListener(this, fastCheckBox, mVendorItems, position));
        editMessage.setOnTouchListener(new EditMessageTouchListener(this));
        editMessage.addTextChangedListener(new MessageTextWatcher(this, mVendorItems));
        
        // The pickup section keeps its layout visibility unless getSelfPickup is exactly "true". A
        // null value throws here.
        if (mVendorItems.getSelfPickup().equals("true")) {
            myGetLayout.setVisibility(View.VISIBLE); 
        }

        shopName.setText(mVendorItems.getShopName());

        // Addresses are copied into an array because the chooser dialog takes String items. The
        // same array is shared with PickupAddressClickListener.
        ArrayList<PickUpAddress> pickUplistTemp = mVendorItems.getPickUpAddresses();
        String[] pickUplist = new String[pickUplistTemp.size()];
        for (int i = 0; i < pickUplistTemp.size(); i++) {
            pickUplist[i] = pickUplistTemp.get(i).getAddress();
        }

        // The first address is shown, then replaced by each one flagged "true", so the last
        // default wins: with defaults at indexes 0 and 2, index 2 is shown. This only sets the
        // text; activity.pickUpAddresses is written when the user picks from the dialog.
        if (pickUplist.length > 0) {
            shopAddress.setText(pickUplist[0]);
            for (int i = 0; i < pickUplistTemp.size(); i++) {
                if (pickUplistTemp.get(i).getIsDefault().equals("true")) {
                    shopAddress.setText(pickUplist[i]);
                }
            }
        }

        shopAddress.setOnClickListener(new PickupAddressClickListener(this, pickUplist, shopAddress, mVendorItems));
        view.findViewById(R.id.RelativeLayout_product).setOnClickListener(new ProductListClickListener(this, mVendorItems));

        // itemsByVendor must hold a list for every shop id, or get returns null and this line
        // throws. A single item shows its name, price and image.
        if (this.activity.itemsByVendor.get(mVendorItems.getShopId()).size() == 1) {
            view.findViewById(R.id.imageonlylayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.orderitem_count);
            ((TextView) view.findViewById(R.id.orderitem_name)).setText(this.activity.itemsByVendor.get(mVendorItems.getShopId()).get(0).getProductName());
            ((TextView) view.findViewById(R.id.orederitem_money)).setText(this.activity.itemsByVendor.get(mVendorItems.getShopId()).get(0).getPrice());
            ImageView imageView = (ImageView) view.findViewById(R.id.orderitem_image);
            this.activity.loader.displayImage(this.activity.itemsByVendor.get(mVendorItems.getShopId()).get(0).getImageUrl(), imageView, AppUtils.buildDefaultImageOptions());
        } else if (this.activity.itemsByVendor.get(mVendorItems.getShopId()).size() == 2) {
            view.findViewById(R.id.imagemorelayout).setVisibility(View.VISIBLE);
            ImageView imageView1 = (ImageView) view.findViewById(R.id.imageView1);
            this.activity.loader.displayImage(this.activity.itemsByVendor.get(mVendorItems.getShopId()).get(0).getImageUrl(), imageView1, AppUtils.buildDefaultImageOptions());
            ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView2);
            this.activity.loader.displayImage(this.activity.itemsByVendor.get(mVendorItems.getShopId()).get(1).getImageUrl(), imageView2, AppUtils.buildDefaultImageOptions());
            RelativeLayout imageView3layout = (RelativeLayout) view.findViewById(R.id.imageView3Layout);
            imageView3layout.setVisibility(View.GONE);
            TextView itemCount = (TextView) view.findViewById(R.id.orederitem_money);
            int i = 0;
            for (int j = 0; j < this.activity.itemsByVendor.get(mVendorItems.getShopId()).size(); j++) {
                // Quantities are integer strings, so "2" and "3" give "×5". A non-integer quantity
                // throws NumberFormatException.
                i += Integer.parseInt(this.activity.itemsByVendor.get(mVendorItems.getShopId()).get(j).getQuantity());
            }
            itemCount.setText("×" + String.valueOf(i));
        } else if (this.activity.itemsByVendor.get(mVendorItems.getShopId()).size() >= 3) {
            view.findViewById(R.id.imagemorelayout).setVisibility(View.VISIBLE);
            ImageView imageView1 = (ImageView) view.findViewById(R.id.imageView1);
            this.activity.loader.displayImage(this.activity.itemsByVendor.get(mVendorItems.getShopId()).get(0).getImageUrl(), imageView1, AppUtils.buildDefaultImageOptions());
            ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView2);
            this.activity.loader.displayImage(this.activity.itemsByVendor.get(mVendorItems.getShopId()).get(1).getImageUrl(), imageView2, AppUtils.buildDefaultImageOptions());
            ImageView imageView3 = (ImageView) view.findViewById(R.id.imageView3);
            this.activity.loader.displayImage(this.activity.itemsByVendor.get(mVendorItems.getShopId()).get(2).getImageUrl(), imageView3, AppUtils.buildDefaultImageOptions());
            TextView ordercount = (TextView) view.findViewById(R.id.orederitem_money);
            int i = 0;
            for (int j = 0; j < this.activity.itemsByVendor.get(mVendorItems.getShopId()).size(); j++) {
                i += Integer.parseInt(this.activity.itemsByVendor.get(mVendorItems.getShopId()).get(j).getQuantity());
            }
            ordercount.setText("×" + String.valueOf(i));
        }
        return view;
    }
}
