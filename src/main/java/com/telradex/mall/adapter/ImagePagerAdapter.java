/*
 * Builds each page of an image pager as a full-size ImageView. The image URL is the string form of
 * the inherited item at that position, loaded through ImageLoader with the app's default options.
 * The inherited type string picks the scaling: "ADAVISE_TYPE" and "PRODUCT_TYPE" crop to fill, and
 * any other value, or null, stretches with FIT_XY.
 */
package com.telradex.mall.adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.BasePagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends BasePagerAdapter {

    public ImagePagerAdapter(Activity context, List data, String vtype) {
        super(context, data, vtype);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);

        ImageView view = new ImageView(getContext());
        view.setLayoutParams(layoutParam);
        view.setAdjustViewBounds(true);

        ImageView.ScaleType scalType = ImageView.ScaleType.FIT_XY;

        String uri = getItem(position).toString();

        if (type != null) {

            if (type.equals("ADAVISE_TYPE")) {
                scalType = ImageView.ScaleType.CENTER_CROP;
            } else if (type.equals("PRODUCT_TYPE")) {
                scalType = ImageView.ScaleType.CENTER_CROP;
            }
        }

        view.setScaleType(scalType);

        // The white background shows behind the page until the image has loaded.
        view.setBackgroundColor(activity.getResources().getColor(R.color.white));

        ImageLoader.getInstance()
                .displayImage(uri, view,
                        AppUtils.buildDefaultImageOptions());

        ((ViewPager) container).addView(view, 0);
        // The ImageView itself is the key returned to the pager for this page.
        return view;
    }

}
