/*
 * Banner that wraps an AutoScrollViewPager with a row of indicator dots and opens a screen when an
 * ad is tapped. init must run before setData, because setData chooses the adapter contents by type
 * and builds dots with the activity. The pager sends page changes to onPageSelected, which moves
 * the selected dot and records currentPosition. It sends taps to onItemClick, which reads the item
 * at that position.
 */
package com.telradex.mall.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telradex.mall.R;
import com.telradex.mall.adapter.ImagePagerAdapter;
import com.telradex.mall.callback.ItemClickListener;
import com.telradex.mall.home.HomeAdMinusActivity;
import com.telradex.mall.home.HomeAdaActivity;
import com.telradex.mall.home.HomeProductActivity;
import com.telradex.mall.home.HomeWindowLayoutActivity;
import com.telradex.mall.model.AdItem;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout implements OnPageChangeListener, ItemClickListener{

	private BasePagerAdapter adapter;
	
	private LinearLayout circleLayout;
	
	private AutoScrollViewPager viewPager;
	
	private int currentPosition = 0;

	private List<ImageView> dots = new ArrayList<ImageView>();
	
	private List items = new ArrayList();

	private Activity activity;
	
	/**
	 * 区分事件类型
	 */
	private String type;

	public BannerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.banner_view, this);
		circleLayout = (LinearLayout) findViewById(R.id.imageCircleView);
		viewPager = (AutoScrollViewPager)findViewById(R.id.banner_viewpager);
		// The banner is the pager's tap listener, and slowDown sets three seconds between
		// automatic pages.
		viewPager.setListener(this);
		viewPager.slowDown();
		viewPager.setOnPageChangeListener(this);
	}
	
	public final void init(Activity activity, String type) {
		this.activity = activity;
		this.type = type;
	}
	
	public final void setData(ArrayList items) {
		// A null or empty list leaves the previous adapter and dots in place.
		if (items != null && !items.isEmpty()) {
			this.items = items;
			ArrayList realItems = new ArrayList();
			if (type != null) {
				// Ad banners give the adapter only each AdItem's image URL, while items keeps the
				// full objects for click handling.
				if (type.equals("ADAVISE_TYPE")) {
					int i = 0;
					while (this.items != null && i < this.items.size()) {
						realItems.add(((AdItem) this.items.get(i)).getImageUrl());
						i++;
					}
				} else if (type.equals("PRODUCT_TYPE")) {
					// product banners hand the items to the adapter as they are
					realItems = items;
				}
			}
			adapter = new ImagePagerAdapter(activity, realItems, type);
			viewPager.setAdapter(adapter);
			// Resetting to 0 matches addDots, which marks the first dot as selected.
			currentPosition = 0;
			addDots();
		}
	}

	public final void startAutoScroll() {
		viewPager.startAutoScroll();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// The size checks cover the case where there are no dots, which happens with one item or
		// fewer.
		if (dots.size() > currentPosition) {
			dots.get(currentPosition).setImageDrawable(
					getResources().getDrawable(R.drawable.dot_none));
		}
		if (dots.size() > position) {
			dots.get(position).setImageDrawable(
					getResources().getDrawable(R.drawable.dot_selected));
		}
		currentPosition = position;
	}

	private void addDots() {
		circleLayout.removeAllViews();
		dots.clear();
		for (int index = 0; index < items.size(); index++) {
			// A single item gets no dots, and dots are only made when an activity has been set
			// through init.
			if (items.size() <= 1) {
				break;
			}
			if (activity != null) {
				ImageView dot = new ImageView(activity.getApplicationContext());

				if (index == 0) {
					dot.setImageDrawable(getResources().getDrawable(
							R.drawable.dot_selected));
				} else {
					dot.setImageDrawable(getResources().getDrawable(
							R.drawable.dot_none));
				}
				// Product banners raise the dots with an extra 40 dp of bottom padding.
				if (type != null && type.equals("PRODUCT_TYPE")) {
					dot.setPadding(5, 5, 5, 5 + AppUtils.dpToPx(activity, 40.0F));
				} else {
					dot.setPadding(5, 5, 5, 5);
				}
				dots.add(dot);
				circleLayout.addView(dot);
			}
		}
	}

	@Override
	public final void onItemClick() {
		// Only ad banners react to taps.
		if (type != null) {
			if (type.equals("ADAVISE_TYPE")) {
				Class clazz = null;
				// Type "1" opens HomeAdaActivity, "2" opens HomeWindowLayoutActivity, "3" opens
				// HomeAdMinusActivity, and any other non-null value opens HomeProductActivity; a
				// null type opens nothing. The item's code is passed as the "code" extra.
				if (((AdItem) items.get(currentPosition)).getType() != null) {
					if (((AdItem) items.get(currentPosition)).getType()
							.equals("1")) {
						clazz = HomeAdaActivity.class;
					} else if (((AdItem) items.get(currentPosition)).getType()
							.equals("2")) {
						clazz = HomeWindowLayoutActivity.class;
					} else if (((AdItem) items.get(currentPosition)).getType()
							.equals("3")) {
						clazz = HomeAdMinusActivity.class;
					} else {
						clazz = HomeProductActivity.class;
					}
				}
				if (clazz != null) {
					Intent intent = new Intent();
					intent.setClass(activity, clazz);
					intent.putExtra("code", ((AdItem) items.get(currentPosition)).getCode());
					activity.startActivity(intent);
				}
			}
		}
	}

	@Override
	public void setVisibility(int visibility) {
		viewPager.setVisibility(visibility);
	}

}
