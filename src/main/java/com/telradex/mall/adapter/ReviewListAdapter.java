/*
 * Binds product reviews to list rows showing the reviewer, dates, content, a reply counter, the
 * rating, product attributes and a horizontal strip of review photos. Rows are inflated once and
 * their views cached in a ReviewViewHolder. Every bind rewrites every field, and hides the
 * attribute line and photo strip when they are empty, so nothing carries over from the review a
 * recycled row showed before. Tapping the reply label opens the reply screen.
 */
package com.telradex.mall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.model.ProductAttribute;
import com.telradex.mall.model.ProductReview;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;

public final class ReviewListAdapter extends BaseAdapter {
    ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Screen width in pixels, read once; it sizes review photos the same way ListAsGridAdapter
     * sizes grid images.
     */
    private int displayWidth = 0;
    Activity activity;

    public ReviewListAdapter(Activity context) {
        displayWidth = context.getWindow().getWindowManager()
                .getDefaultDisplay().getWidth();
        inflater = LayoutInflater.from(context);
        this.activity = context;
    }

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
        ReviewViewHolder pjViewHolder = null;
        if (view == null) {
            pjViewHolder = new ReviewViewHolder(this);
            view = inflater.inflate(R.layout.pj_item, null);

            pjViewHolder.name = (TextView) view.findViewById(R.id.pj_item_name);
            pjViewHolder.reviewDate = (TextView) view
                    .findViewById(R.id.pj_item_reviewDate);
            pjViewHolder.reviewContent = (TextView) view
                    .findViewById(R.id.pj_item_reviewContent);
            pjViewHolder.buyDate = (TextView) view
                    .findViewById(R.id.pj_item_buyDate);
            pjViewHolder.attribute = (TextView) view
                    .findViewById(R.id.pj_item_attribute);
            pjViewHolder.replay = (TextView) view
                    .findViewById(R.id.pj_item_replay);
            pjViewHolder.ratingBar = (RatingBar) view
                    .findViewById(R.id.pj_item_ratingbar);

            pjViewHolder.imageScroll = (HorizontalScrollView) view
                    .findViewById(R.id.pj_item_horizontal);
            pjViewHolder.imageLayout = (LinearLayout) view
                    .findViewById(R.id.pj_item_horizontal_layout);
            view.setTag(pjViewHolder);
        } else {
            pjViewHolder = (ReviewViewHolder) view.getTag();
        }
        pjViewHolder.name.setText(((ProductReview) items.get(i)).getUserName());
        pjViewHolder.reviewDate.setText(((ProductReview) items.get(i)).getReviewDate());
        pjViewHolder.reviewContent.setText(((ProductReview) items.get(i))
                .getReviewContent());
        // The purchase date is shown as the localized label, a colon, then the raw value.
        pjViewHolder.buyDate.setText(activity.getResources()
                .getString(R.string.product_pj_bydate)
                + ":"
                + ((ProductReview) items.get(i)).getBuyDate());

        // A missing reply and the literal text null both count as no reply. The label shows (1)
        // when a reply exists and (0) otherwise, since a review holds a single reply value.
        if (((ProductReview) items.get(i)).getReply() != null
                && !((ProductReview) items.get(i)).getReply().equals("null")) {
            pjViewHolder.replay.setText(activity.getResources().getString(
                    R.string.replay)
                    + "(1" + ")");
        } else {
            pjViewHolder.replay.setText(activity.getResources().getString(
                    R.string.replay)
                    + "(0" + ")");
        }

        // Joins name:value pairs with four spaces after each pair, so two attributes give
        // Color:Red    Size:M    with a trailing gap; an empty list leaves the string empty, and
        // the line is hidden.
        String attribute = "";
        for (int j = 0; j < ((ProductReview) items.get(i)).getAttributes().size(); j++) {
            attribute += ((ProductAttribute) ((ProductReview) items.get(i))
                    .getAttributes().get(j)).getName()
                    + ":"
                    + ((ProductAttribute) ((ProductReview) items.get(i))
                    .getAttributes().get(j)).getValue() + "    ";
        }

        if (attribute.length() > 0) {
            pjViewHolder.attribute.setVisibility(View.VISIBLE);
            pjViewHolder.attribute.setText(attribute);
        } else {
            pjViewHolder.attribute.setVisibility(View.GONE);
        }

        pjViewHolder.ratingBar.setRating(Float
                .valueOf(((ProductReview) items.get(i)).getRating()));

        // Clears the photos left from the previous bind before adding this review's photos;
        // otherwise a recycled row would keep them.
        pjViewHolder.imageLayout.removeAllViews();

        if (((ProductReview) items.get(i)).getImages().size() > 0) {
            pjViewHolder.imageScroll.setVisibility(View.VISIBLE);
        } else {
            pjViewHolder.imageScroll.setVisibility(View.GONE);
        }

        for (int j = 0; j < ((ProductReview) items.get(i)).getImages().size(); j++) {
            // Photo views are inflated fresh on every bind; they are not recycled.
            View viewPhoto = LayoutInflater.from(this.activity).inflate(
                    R.layout.image_item, null);
            ImageView imageView = (ImageView) viewPhoto
                    .findViewById(R.id.image_item_imageview);
            // 根据屏幕分辨率来确定ImageView控件的大小
            if (displayWidth > 0) {
                // Each photo is half the screen wide less 20 px and half the screen tall; on a 720
                // px screen that is 340 by 360 px.
                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                        displayWidth / 2 - 20, displayWidth / 2);
                imageView.setLayoutParams(imageLayoutParams);
            }
            ImageLoader.getInstance().displayImage(
                    (String) ((ProductReview) items.get(i)).getImages().get(j),
                    imageView, AppUtils.buildDefaultImageOptions());

            pjViewHolder.imageLayout.addView(viewPhoto);

            // An empty spacer 20 dp wide follows each photo, so photos are separated and the last
            // one is also followed by a gap.
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                    AppUtils
                    .dpToPx(activity, 20.0f), LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout layout = new LinearLayout(activity);
            layout.setLayoutParams(imageLayoutParams);
            pjViewHolder.imageLayout.addView(layout);
        }

        // The listener is rebuilt on each bind, so it carries the current position.
        pjViewHolder.replay.setOnClickListener(new ReviewReplayClickListener(this, i));

        return view;
    }
}
