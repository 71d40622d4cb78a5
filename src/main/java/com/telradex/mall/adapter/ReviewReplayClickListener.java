/*
 * Opens the reply screen for the tapped review. The review is attached as the PJ_DETAIL extra only
 * when it has a reply that is neither null nor the text null; otherwise the screen starts with no
 * review extra.
 */
package com.telradex.mall.adapter;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.model.ProductReview;
import com.telradex.mall.product.ProductReplayActivity;

final class ReviewReplayClickListener implements View.OnClickListener {
        final ReviewListAdapter adapter;
        private final int position;

        ReviewReplayClickListener(ReviewListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            Intent i = new Intent(adapter.activity,
                    ProductReplayActivity.class);
            if (((ProductReview) adapter.items.get(position)).getReply() != null&& !((ProductReview) adapter.items.get(position)).getReply().equals("null")) {
                i.putExtra("PJ_DETAIL", (ProductReview) adapter.items.get(position));
            }
            adapter.activity.startActivity(i);
        }
    }
