/*
 * Caches the child views of one common-goods row, so getView can rebind a recycled row without
 * looking them up again.
 */
package com.telradex.mall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CommonGoodsViewHolder {
        final CommonGoodsAdapter adapter;

        public CommonGoodsViewHolder(CommonGoodsAdapter adapter) {
            this.adapter = adapter;
        }

        public ImageView image;
        public TextView title;
        public TextView price;
        public LinearLayout layout;
    }
