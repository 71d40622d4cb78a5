/*
 * Pager adapter for the recommendation strip in the cart activity, where each page shows up to
 * three products from the activity's recommendations list and slot k on page p shows item 3p+k.
 * Each filled slot gets a name, a price, an image loaded through the activity's image loader, and
 * a click listener that opens that product. Slots past the end of the list are made invisible.
 * Pages are created on demand and removed in destroyItem, and because getItemPosition always
 * returns POSITION_NONE, the pager rebuilds every page whenever notifyDataSetChanged is called.
 */
package com.telradex.mall.shoppingcart;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.util.AppUtils;

final class RecommendPagerAdapter extends PagerAdapter {
    final CartListActivity activity;

    RecommendPagerAdapter(CartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Each page shows three recommendations.
    @Override
    public int getCount() {
        // Ceiling division: 7 items give (7+2)/3 = 3 pages, the last holding one item, and an
        // empty list gives 0 pages.
        return (activity.recommendations.size() + 2) / 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treats every page as changed, so after the list changes the pager destroys and
        // re-creates pages instead of keeping stale ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent; the view is added to the container by hand below.
        View view = activity.getLayoutInflater().inflate(R.layout.cart_foot_pageritem,
                null);
        // Example: with 7 items, page 2 fills only slot 1 (index 6); slots 2 and 3 fail their
        // checks and are hidden.
        if (activity.recommendations.size() > 0 + position * 3) {
            ProductSummary info = activity.recommendations.get(0 + position * 3);
            ((TextView) view.findViewById(R.id.liketext11)).setText(info.getProductName());
            ((TextView) view.findViewById(R.id.liketext12)).setText(info.getPrice());
            ImageView img = (ImageView) view.findViewById(R.id.likeimage11);
            activity.imageLoader.displayImage(info.getImageUrl(), img,
                    AppUtils.buildDefaultImageOptions());
            view.findViewById(R.id.lin1).setOnClickListener(
                    new RecommendFirstItemListener(this, position));
        } else {
            view.findViewById(R.id.lin1).setVisibility(View.INVISIBLE);
        }
        if (activity.recommendations.size() > 1 + position * 3) {
            ProductSummary info = activity.recommendations.get(1 + position * 3);
            ((TextView) view.findViewById(R.id.liketext21)).setText(info.getProductName());
            ((TextView) view.findViewById(R.id.liketext22)).setText(info.getPrice());
            ImageView img = (ImageView) view.findViewById(R.id.likeimage21);
            activity.imageLoader.displayImage(info.getImageUrl(), img,
                    AppUtils.buildDefaultImageOptions());
            view.findViewById(R.id.lin2).setOnClickListener(
                    new RecommendSecondItemListener(this, position));
        } else {
            view.findViewById(R.id.lin2).setVisibility(View.INVISIBLE);
        }
        if (activity.recommendations.size() > 2 + position * 3) {
            ProductSummary info = activity.recommendations.get(2 + position * 3);
            ((TextView) view.findViewById(R.id.liketext31)).setText(info.getProductName());
            ((TextView) view.findViewById(R.id.liketext32)).setText(info.getPrice());
            ImageView img = (ImageView) view.findViewById(R.id.likeimage31);
            activity.imageLoader.displayImage(info.getImageUrl(), img,
                    AppUtils.buildDefaultImageOptions());
            view.findViewById(R.id.lin3).setOnClickListener(
                    new RecommendThirdItemListener(this, position));
        } else {
            view.findViewById(R.id.lin3).setVisibility(View.INVISIBLE);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by the inflated view itself, which instantiateItem returns as the
        // key.
        return view == object;
    }
}
