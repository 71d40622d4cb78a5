/*
 * Feeds product summaries to MultiColumnAdapter, which groups them into rows; this class supplies
 * only the item count, the item data and each cell view. Each cell shows an image, a name and a
 * price. The image is sized from the screen width measured once in the constructor, so two cells
 * fill a row. Cells are inflated once and their views cached in a GridViewHolder tag.
 */
package com.telradex.mall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;

public final class ListAsGridAdapter extends MultiColumnAdapter {
        private ArrayList items = new ArrayList();
        private LayoutInflater inflater;
        /**
         * Screen width in pixels, read once at construction; a value of zero or less leaves the
         * image at its layout size.
         */
        private int displayWidth = 0;

        public ListAsGridAdapter(Activity activity) {
            super(activity);
            displayWidth = activity.getWindow().getWindowManager()
                    .getDefaultDisplay().getWidth();
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        public void setItems(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Called by MultiColumnAdapter with a flat item index; a null convertView asks for a new
         * cell, a non-null one asks for that cell to be rebound.
         */
        @Override
        protected View getItemView(int position, View convertView) {
            GridViewHolder selectViewHolder = null;
            if (convertView == null) {
                selectViewHolder = new GridViewHolder(this);
                convertView = inflater.inflate(R.layout.listasgrid_item, null);
                selectViewHolder.image = (ImageView) convertView
                        .findViewById(R.id.listasgrid_item_imageView);
                selectViewHolder.name = (TextView) convertView
                        .findViewById(R.id.listasgrid_item_name);
                selectViewHolder.price = (TextView) convertView
                        .findViewById(R.id.listasgrid_item_price);

                convertView.setTag(selectViewHolder);
            } else {
                selectViewHolder = (GridViewHolder) convertView.getTag();
            }

            // 根据屏幕分辨率来确定ImageView控件的大小
            if (displayWidth > 0) {
                // Each image is half the screen wide minus 20 px for its two 10 px side margins,
                // and half the screen tall; on a 1080 px screen that is 520 by 540 px.
                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                        displayWidth / 2 - 20, displayWidth / 2);
                imageLayoutParams.setMargins(10, 10, 10, 0);
                selectViewHolder.image.setLayoutParams(imageLayoutParams);
            }

            String img = ((ProductSummary) items.get(position)).getImageUrl();
            ImageLoader.getInstance().displayImage(img,
                    selectViewHolder.image,
                    AppUtils.buildDefaultImageOptions());
            selectViewHolder.name.setText(((ProductSummary) items
                    .get(position)).getProductName());
            selectViewHolder.price.setText(((ProductSummary) items
                    .get(position)).getPrice());

            return convertView;
        }
    }
