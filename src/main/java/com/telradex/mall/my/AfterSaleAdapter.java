/*
 * Builds the rows of the after-sale order list. Each row shows an order's number and creation time
 * from the activity's items list. Below that, it adds one nested sub-view per order item with that
 * item's title, count and image. Each nested view's after-sale text opens the customer-service
 * screen through AfterSaleClickListener. The row count follows activity.items, and every entry is
 * cast to OrderInfo.
 */
package com.telradex.mall.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.OrderInfo;
import com.telradex.mall.model.OrderItem;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;

final class AfterSaleAdapter extends BaseAdapter
{
    final AfterSaleActivity activity;

    AfterSaleAdapter(AfterSaleActivity afteractivity)
    {
    	activity = afteractivity;
    }

    @Override
    public final int getCount()
    {
        return activity.items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return null;
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new row is inflated on every call and the view argument is not used, so the nested
        // item views below always go into a fresh container.
        View cview= activity.getLayoutInflater().inflate(R.layout.aftersafe_item, null);

        OrderInfo orderinfo = (OrderInfo)activity.items.get(i);

        TextView textddno =(TextView)cview.findViewById(R.id.ddno);
        textddno.setText(orderinfo.getOrderId());
        TextView textcreatetime =(TextView)cview.findViewById(R.id.createtime);
        textcreatetime.setText(orderinfo.getCreateTime());

        LinearLayout additemlayout=(LinearLayout)cview.findViewById(R.id.additemlayout);
        // One sub-view is inflated per order item, in list order; an order with no items leaves
        // the container empty.
        ArrayList orderItemList=orderinfo.getItems();
        for (int j = 0; j < orderItemList.size(); j++) {

            OrderItem orderitems=(OrderItem)orderItemList.get(j);
            View aview=activity.getLayoutInflater().inflate(R.layout.aftersafe_item_item, null);
            TextView title = (TextView) aview.findViewById(R.id.title);
            title.setText(orderitems.getTitle());
            TextView count = (TextView) aview.findViewById(R.id.count);
            count.setText(orderitems.getCount());
            ImageView imageview=(ImageView)aview.findViewById(R.id.image_big);
            // Image loading goes through the activity's shared loader with the app's default
            // display options.
            activity.imageLoader.displayImage(orderitems.getImageUrl(), imageview, AppUtils.buildDefaultImageOptions());
            TextView  sqsh =(TextView)aview.findViewById(R.id.text_sqsh);
            // Each sub-view gets its own listener, but all of them open the same screen and pass
            // no item data.
            sqsh.setOnClickListener(new AfterSaleClickListener(this));
            additemlayout.addView(aview);

        }
        return cview;
    }
}
