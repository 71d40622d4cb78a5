/*
 * Base pager adapter that holds a list and the activity for subclasses; the page count is the list
 * size, and getItem indexes straight into the list.
 */
package com.telradex.mall.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public abstract class BasePagerAdapter extends PagerAdapter {
	
	protected Activity activity;
	
	private List items;
	
	protected String type;
	
	public BasePagerAdapter(Activity activity, List items, String type) {
		this.activity = activity;
		this.items = items;
		this.type = type;
	}
	
	public final Context getContext() {
		return activity;
	}
	
	public final Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup view, int position, Object current) {
		// Only ImageView pages are removed from the pager here; other page objects stay attached.
		if(current instanceof ImageView) {
		  ((ViewPager)view).removeView((ImageView)current);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View current, Object object) {
		// Because pages are matched by identity, a subclass's instantiateItem has to return the
		// page view itself as the key.
		return current == object;
	}
	
}
