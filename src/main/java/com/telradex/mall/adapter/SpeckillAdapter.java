/*
 * Binds flash-sale products to recycled speckill_item rows. Each row shows a ProductSummary's
 * image, name and price, plus a discount figure derived from the original and current prices. It
 * also shows a progress bar and sold label that every bind resets to zero. The button's label and
 * color come from the status of the shared AdItem category, and SpeckillClickListener checks that
 * same status, so setCategory changes both on the next bind.
 */
package com.telradex.mall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.model.AdItem;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class SpeckillAdapter extends BaseAdapter {

    /**
     * Raw list expected to hold ProductSummary entries, since getView and the click listener cast
     * every element.
     */
    ArrayList items = new ArrayList();
    Activity activity;
    private LayoutInflater inflater;
    /**
     * One status serves the whole list: every row's button and tap behavior follow it.
     */
    AdItem category;

    public SpeckillAdapter(Activity activity, AdItem item) {
        inflater = LayoutInflater.from(activity);
        this.category = item;
        this.activity = activity;

    }

    public final void setCategory(AdItem category) {
        this.category = category;
    }

    public final void setItems(ArrayList items) {
        this.items = items;

    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        SpeckillItemHolder holder;

                /* 采用缓存convertView显示界面的Item */

        if (convertView == null) {
            holder = new SpeckillItemHolder(this);
            convertView = inflater.inflate(R.layout.speckill_item, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.speckill_item_layout);
            holder.image = (ImageView) convertView.findViewById(R.id.speckill_item);
            holder.title = (TextView) convertView.findViewById(R.id.speckill_item_title);
            holder.price = (TextView) convertView.findViewById(R.id.speckill_item_price);
            holder.sellPercent = (TextView) convertView.findViewById(R.id.speckill_item_sellPercent);
            holder.discount = (TextView) convertView.findViewById(R.id.speckill_item_zk);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.speckill_item_sellPercentPro);
            holder.button = (Button) convertView.findViewById(R.id.speckill_item_button);

            convertView.setTag(holder);
        } else {
            holder = (SpeckillItemHolder) convertView.getTag();
        }

        String uri = ((ProductSummary) items.get(position)).getImageUrl();
        ImageLoader.getInstance()
                .displayImage(uri, holder.image,
                        AppUtils.buildImageOptions(R.drawable.image_whte_nostorck));

        holder.title.setText(((ProductSummary) items.get(position)).getProductName());
        holder.price.setText(((ProductSummary) items.get(position)).getPrice());

        // When the original price is null or the literal string "null", the row shows the full
        // 10.0 figure.
        if ((((ProductSummary) items.get(position)).getOriginalPrice()) != null && !((ProductSummary) items.get(position)).getOriginalPrice().equals("null")) {
            // The money unit string and thousands commas are stripped from both prices so
            // Double.valueOf can parse them; for example "1,200" becomes "1200".
            String beformPrice = ((ProductSummary) items.get(position)).getOriginalPrice().replace(activity.getResources().getString(R.string.money_unit), "").replace(",", "");
            String afterPrice = ((ProductSummary) items.get(position)).getPrice().replace(activity.getResources().getString(R.string.money_unit), "").replace(",", "");

            try {
                double b = Double.valueOf(beformPrice);
                double a = Double.valueOf(afterPrice);
                // A price that is not below the original shows 10.0, so the figure never goes
                // above ten.
                if (b <= a) {
                    holder.discount.setText("10.0" + activity.getResources().getString(R.string.home_speckill_item_value_discountprice));
                } else {
                    DecimalFormat df = new DecimalFormat("#.0");
                    // The figure is the current price in tenths of the original. For example,
                    // original 200 and price 150 give 10 * 0.75 = 7.5, shown as "7.5" before the
                    // discount label. With the "#.0" pattern, a value under one such as 0.5 prints
                    // as ".5".
                    holder.discount.setText(df.format(10 * (a / b)) + activity.getResources().getString(R.string.home_speckill_item_value_discountprice));
                }
            } catch (Exception ex) {
                // A price string that still does not parse after stripping also falls back to
                // 10.0.
                holder.discount.setText("10.0" + activity.getResources().getString(R.string.home_speckill_item_value_discountprice));
            }

        } else {
            holder.discount.setText("10.0" + activity.getResources().getString(R.string.home_speckill_item_value_discountprice));
        }

        // Sales progress is not read from the product: every bind sets the bar to 0 and the label
        // to 0%.
        holder.progressBar.setProgress(0);
        holder.sellPercent.setText(activity.getResources().getString(R.string.home_speckill_item_value_progress) + "0%");

        // Status "0" shows the home_speckill_item_button_yg text on gray, "1" the
        // home_speckill_item_button text on red, and null or "2" the home_speckill_item_button_end
        // text on gray. Any other value leaves the button as the recycled row last had it.
        if (category.getStatus() != null && category.getStatus().equals("0")) {
            holder.button.setText(activity.getResources().getString(R.string.home_speckill_item_button_yg));
            holder.button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.radius_gray));
        } else if (category.getStatus() != null && category.getStatus().equals("1")) {
            holder.button.setText(activity.getResources().getString(R.string.home_speckill_item_button));
            holder.button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.radius_red));
        } else if (category.getStatus() == null || category.getStatus().equals("2")) {
            holder.button.setText(activity.getResources().getString(R.string.home_speckill_item_button_end));
            holder.button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.radius_gray));
        }

        // A fresh listener on each bind keeps the tap tied to this row's position after recycling.
        holder.container.setOnClickListener(new SpeckillClickListener(this, position));

        return convertView;
    }
}
