/*
 * Shows a flash-sale screen as a ViewPager of pages under four fixed tabs. onCreate binds the tab
 * views and the pager, then calls loadData, which requests the panic-buy panel through
 * requestDetail. onResult drops the first returned entry, keeps the rest as AdItem entries and
 * builds one HomeSpeckillFramgent per entry, each given its entry under ADAVISE_DETAIL. items and
 * fragments share indexes, and currentIndex and lastIndex tie the highlighted tab to the visible
 * page, kept in step by MyOnPageChangeListener and updateTabs.
 */
package com.telradex.mall.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.adapter.FragmentPagerAdapter;
import com.telradex.mall.api.HomeRequest;
import com.telradex.mall.network.ApiRequesterExt;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.DataCallback;
import com.telradex.mall.callback.LoadListener;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.common.BaseFragmentActivity;
import com.telradex.mall.model.AdItem;
import com.telradex.mall.util.ActivityStack;
import com.telradex.mall.view.EmptyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomSpecKillActivity extends BaseFragmentActivity implements
		View.OnClickListener, DataCallback, ApiCallback, RequestParams,
		RefreshListener, LoadListener {
	private ApiRequesterExt requester;
	private ViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter;
	private EmptyView emptyView;
	private LinearLayout firstSelectedLayout;
	private LinearLayout secondSelectedLayout;
	private LinearLayout thirdSelectedLayout;
	private LinearLayout fourSelectedLayout;
	private TextView firstTab;
	private TextView secondTab;
	private TextView thirdTab;
	private TextView fourTab;

	/**
	 * Replaced with a new map on every loadData call, so no keys carry over between requests.
	 */
	private Map params = new HashMap();

	/**
	 * One fragment per entry in items, in the same order, rebuilt from scratch on each non-empty
	 * result.
	 */
	ArrayList fragments = new ArrayList();
	/**
	 * AdItem entries shown as pages; onResult appends to it without clearing it first.
	 */
	private ArrayList items = new ArrayList();

	/**
	 * currentIndex is the page on screen; lastIndex is the page that gets paused when the next
	 * page is selected.
	 */
	int currentIndex = 0;
	int lastIndex = 0;

	private void showTabTitles() {
		// Only the first four entries get a tab title, since there are four tab views; any later
		// entries still get pages but no titled tab.
		for (int index = 0; index < items.size(); index++) {

			if (index == 0) {
				firstTab.setText(((AdItem) items.get(index)).getTitle());
			} else if (index == 1) {
				secondTab.setText(((AdItem) items.get(index)).getTitle());
			} else if (index == 2) {
				thirdTab.setText(((AdItem) items.get(index)).getTitle());
			} else if (index == 3) {
				fourTab.setText(((AdItem) items.get(index)).getTitle());
			}

		}

	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Pauses the fragment that was showing and resumes the new one only if it is already
		 * attached. lastIndex is updated only after the pause, so moving from page 0 to page 2
		 * pauses page 0 and leaves lastIndex at 2 for the next change.
		 */
		@Override
		public void onPageSelected(int position) {
			((Fragment) fragments.get(lastIndex)).onPause();
			if (((Fragment) fragments.get(position)).isAdded()) {
				((Fragment) fragments.get(position)).onResume();
			}
			currentIndex = position;
			lastIndex = currentIndex;
			updateTabs();
		}
	}

	/**
	 * Resets all four tabs to the plain style, then marks the one at currentIndex in red with its
	 * selection bar; an index above 3 leaves every tab unmarked.
	 */
	final void updateTabs() {
		firstSelectedLayout.setVisibility(View.INVISIBLE);
		secondSelectedLayout.setVisibility(View.INVISIBLE);
		thirdSelectedLayout.setVisibility(View.INVISIBLE);
		fourSelectedLayout.setVisibility(View.INVISIBLE);
		firstTab.setTextColor(getResources().getColor(R.color.textcolor));
		secondTab.setTextColor(getResources().getColor(R.color.textcolor));
		thirdTab.setTextColor(getResources().getColor(R.color.textcolor));
		fourTab.setTextColor(getResources().getColor(R.color.textcolor));
		if (currentIndex == 0) {
			firstSelectedLayout.setVisibility(View.VISIBLE);
			firstTab.setTextColor(getResources().getColor(R.color.red));

		} else if (currentIndex == 1) {
			secondSelectedLayout.setVisibility(View.VISIBLE);
			secondTab.setTextColor(getResources().getColor(R.color.red));
		} else if (currentIndex == 2) {
			thirdSelectedLayout.setVisibility(View.VISIBLE);
			thirdTab.setTextColor(getResources().getColor(R.color.red));
		} else if (currentIndex == 3) {
			fourSelectedLayout.setVisibility(View.VISIBLE);
			fourTab.setTextColor(getResources().getColor(R.color.red));
		}
	}

	private void loadData() {
		params = new HashMap();
		// The code picks which ad panel the request asks for, and it is the only parameter sent.
		params.put("code", "AppHomeActPanicBuy");
		requester.requestDetail("http://www.shop.example/", "ApiAD/HomepageSecKill/",
				params);
	}

	@Override
	public final void updateEmptyState() {
	}

	@Override
	public final void onEvent(Object result) {

	}

	@Override
	public final void onResult(ArrayList items) {
		// A null or empty result leaves the screen unchanged.
		if (items != null && items.size() > 0) {
			// The first entry is dropped from the caller's list; e.g. five returned entries give
			// four pages and four tab titles.
			items.remove(0);
			for (int index = 0; index < items.size(); index++) {
				this.items.add((AdItem) items.get(index));
			}
			// Selection is reset to the first page before the pager is rebuilt, so updateTabs
			// highlights tab 0.
			currentIndex = 0;
			lastIndex = 0;

			// Fragments are rebuilt from all of items, so entries kept from earlier results get
			// pages again.
			fragments.clear();
			for (int index = 0; index < this.items.size(); index++) {
				HomeSpeckillFramgent fragment = new HomeSpeckillFramgent();

				Bundle args = new Bundle();
				// Each entry is cast to Serializable for the bundle, so AdItem has to be
				// serializable or this cast throws.
				args.putSerializable("ADAVISE_DETAIL",
						(Serializable) this.items.get(index));
				fragment.setArguments(args);
				fragments.add(fragment);
			}
			viewPager.setFadingEdgeLength(fragments.size());
			viewPager.setAdapter(pagerAdapter);
			pagerAdapter.setFragments(fragments);
			pagerAdapter.notifyDataSetChanged();
			// The listener is attached after the fragments are filled, so onPageSelected looks up
			// fragments that already exist.
			viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
			updateTabs();
			showTabTitles();
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public final void onRetry() {
		loadData();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	@Override
	public void onClickRight(View v) {
		ActivityStack.getInstance().exit(this);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.home_ms_layout;
	}

	@Override
	public final void dismissDialogs() {

	}

	@Override
	public final void onTitleAlphaChanged(int position) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRightVisible(false);
		setLeftButtonBack();
		setTitleText(R.string.home_speckill_title, getResources().getColor(R.color.black));
		emptyView = (EmptyView) findViewById(R.id.emptyView);
		emptyView.setListener(this);

		firstTab = (TextView) findViewById(R.id.home_ms_first);
		secondTab = (TextView) findViewById(R.id.home_ms_second);
		thirdTab = (TextView) findViewById(R.id.home_ms_third);
		fourTab = (TextView) findViewById(R.id.home_ms_four);

		firstSelectedLayout = (LinearLayout) findViewById(R.id.home_ms_first_selected);
		secondSelectedLayout = (LinearLayout) findViewById(R.id.home_ms_second_selected);
		thirdSelectedLayout = (LinearLayout) findViewById(R.id.home_ms_third_selected);
		fourSelectedLayout = (LinearLayout) findViewById(R.id.home_ms_four_selected);

		viewPager = (ViewPager) findViewById(R.id.home_ms_viewpager);
		pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager());

		// Built before loadData, which calls requestDetail on it.
		requester = new HomeRequest(this, this, this);
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Each tab click maps to a fixed pager position; when this changes the page,
	 * MyOnPageChangeListener updates the tab highlight.
	 */
	public void onFirstClick(View view) {
		viewPager.setCurrentItem(0);
	}

	public void onFourClick(View view) {
		viewPager.setCurrentItem(3);
	}

	public void onSecondClick(View view) {
		viewPager.setCurrentItem(1);
	}

	public void onThirdClick(View view) {
		viewPager.setCurrentItem(2);
	}
}
