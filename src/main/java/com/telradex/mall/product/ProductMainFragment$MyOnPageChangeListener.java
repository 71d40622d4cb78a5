/*
 * Updates ProductMainFragment's page state when the user moves between its ViewPager pages. It
 * calls onPause on the page it is leaving and onResume on the page it is entering. It then stores
 * the new index and repaints the tab bar. The scroll callbacks do nothing.
 */
package com.telradex.mall.product;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;

public class ProductMainFragment$MyOnPageChangeListener implements OnPageChangeListener {

	final ProductMainFragment mainFragment;

	public ProductMainFragment$MyOnPageChangeListener(ProductMainFragment mainFragment) {
		this.mainFragment = mainFragment;
	}

	@Override
	public void onPageSelected(int position) {
		((Fragment) mainFragment.fragments.get(mainFragment.lastPage)).onPause(); // 调用切换前Fargment的onPause()
		// Only a page that has been added is resumed. This keeps onResume from running on a page
		// the pager has not attached yet.
		if (((Fragment) mainFragment.fragments.get(position)).isAdded()) {
			((Fragment) mainFragment.fragments.get(position)).onResume(); // 调用切换后Fargment的onResume()
		}
		mainFragment.pageIndex = position;

		// The new page becomes lastPage, so the next switch pauses this page.
		mainFragment.lastPage = mainFragment.pageIndex;
		mainFragment.updateTabBackground();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

}
