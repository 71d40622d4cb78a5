/*
 * Holds the child views of one review row, from the text fields to the rating bar and the photo
 * strip with its inner layout, so ReviewListAdapter can rebind a recycled row without repeated
 * lookups.
 */
package com.telradex.mall.adapter;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 评论列表
 */
public final class ReviewViewHolder {
    final ReviewListAdapter adapter;

    public ReviewViewHolder(ReviewListAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView name;
    public TextView reviewDate;
    public TextView reviewContent;
    public TextView buyDate;
    public TextView attribute;
    public TextView replay;
    public RatingBar ratingBar;
    public HorizontalScrollView imageScroll;
    public LinearLayout imageLayout;
}
