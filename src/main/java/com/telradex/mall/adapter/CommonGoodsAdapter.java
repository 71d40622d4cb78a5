/*
 * Binds a list of product summaries to rows showing an image, a title and a price, and makes each
 * row open the product screen when tapped. Each row is inflated once, its child views are cached
 * in a holder stored as the view's tag, and the row is reused when the list passes back a recycled
 * view. setItems replaces the list reference without notifying, so the caller must call
 * notifyDataSetChanged afterwards for the list to redraw.
 */
package com.telradex.mall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;

/**
 * 常用商品
 *         Adapter
 */
public final class CommonGoodsAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listener can read the product id at its position; every element
     * is cast to ProductSummary.
     */
    ArrayList items = new ArrayList();
    Activity activity;

    private LayoutInflater inflater;

    public CommonGoodsAdapter(Activity context) {
        inflater = LayoutInflater.from(context);
        activity = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up at the next redraw.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        CommonGoodsViewHolder listHolder = null;

        // A null view means there is nothing to recycle, so a row is inflated and its children
        // looked up once; otherwise the holder saved in the tag is reused.
        if (view == null) {
            listHolder = new CommonGoodsViewHolder(this);
            view = inflater.inflate(R.layout.gg_item_common, null);
            listHolder.layout = (LinearLayout) view
                    .findViewById(R.id.gg_item_common_layout);
            listHolder.image = (ImageView) view
                    .findViewById(R.id.gg_item_common);
            listHolder.title = (TextView) view
                    .findViewById(R.id.gg_item_common_title);
            listHolder.price = (TextView) view
                    .findViewById(R.id.gg_item_common_price);
            view.setTag(listHolder);
        } else {
            listHolder = (CommonGoodsViewHolder) view.getTag();
        }

        // 图片加载
        String img = ((ProductSummary) items.get(i)).getImageUrl();
        ImageLoader.getInstance().displayImage(img, listHolder.image,
                AppUtils.buildDefaultImageOptions());

        // 标题
        listHolder.title.setText(((ProductSummary) items.get(i)).getProductName());

        // 价格
        listHolder.price.setText(((ProductSummary) items.get(i)).getPrice());

        // 商品点击事件
        listHolder.layout.setOnClickListener(new CommonGoodsClickListener(this, i));

        return view;
    }

}
