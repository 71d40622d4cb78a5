/*
 * Binds product summaries to list rows with an image, a title and a price; a tap opens the product
 * and a long press offers removal. The fields items, activity and emptyView are package-visible so
 * the listeners and delete tasks can reach them. Those tasks remove an entry from items and call
 * notifyDataSetChanged here. setEmptyView must be called before a removal is confirmed, because
 * the confirm step uses that view as its loading overlay.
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
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;

/**
 * com.telradex.mall.adapter
 *         商品列表适配器
 */
public final class ProductListAdapter extends BaseAdapter {
    ArrayList items = new ArrayList();
    EmptyView emptyView;
    Activity activity;

    private LayoutInflater inflater;

    public ProductListAdapter(Activity context) {
        inflater = LayoutInflater.from(context);
        activity = context;
    }

    public final void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Stores the list itself, so the delete tasks remove entries from the caller's list too; call
     * notifyDataSetChanged after replacing it.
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
        ProductViewHolder listHolder = null;
        if (view == null) {
            listHolder = new ProductViewHolder(this);
            view = inflater.inflate(R.layout.product_item, null);
            listHolder.layout = (LinearLayout) view
                    .findViewById(R.id.product_item_layout);
            listHolder.image = (ImageView) view.findViewById(R.id.product_item);
            listHolder.title = (TextView) view
                    .findViewById(R.id.product_item_title);
            listHolder.price = (TextView) view
                    .findViewById(R.id.product_item_price);
            view.setTag(listHolder);
        } else {
            listHolder = (ProductViewHolder) view.getTag();
        }

        String img = ((ProductSummary) items.get(i)).getImageUrl();
        // Passes a product-specific drawable to the image options instead of the default options
        // the other adapters use.
        ImageLoader.getInstance().displayImage(img, listHolder.image,
                AppUtils.buildImageOptions(R.drawable.image_whte_nostorck));

        listHolder.title.setText(((ProductSummary) items.get(i)).getProductName());
        listHolder.price.setText(((ProductSummary) items.get(i)).getPrice());
        // Listeners are rebuilt on every bind, so a recycled row reports its new position.
        listHolder.layout.setOnClickListener(new ProductItemClickListener(this, i));

        // 只有针对此请求列表以及浏览记录时才需要进行删除
        listHolder.layout.setOnLongClickListener(new ProductItemLongClickListener(this, i));

        return view;
    }

}
