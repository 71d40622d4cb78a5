/*
 * Page-change listener for a ViewPager that keeps a reference to the cart activity but reacts to
 * none of the three callbacks, since each body is empty.
 */
package com.telradex.mall.shoppingcart;

import android.support.v4.view.ViewPager;

final class CartPageChangeListener implements ViewPager.OnPageChangeListener {
	final CartListActivity activity;

	CartPageChangeListener(CartListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}
}
