/*
 * Shows the products of one timed sale, described by an AdItem from the fragment arguments, with a
 * countdown to its start or end. onCreate reads the AdItem, onActivityCreated binds views, builds
 * the SpeckillAdapter and posts the countdown task, and onResume requests the product list, which
 * comes back in onResult. The AdItem's status is derived from server time, 0 before the start, 1
 * until the end and 2 after it, and both the countdown and the adapter read it. onDestroy stops
 * the ticks and sets destroyed so late results leave the views alone.
 */
package com.telradex.mall.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.adapter.SpeckillAdapter;
import com.telradex.mall.api.OrderListRequest;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.DataCallback;
import com.telradex.mall.callback.LoadListener;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.model.AdItem;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.pulldown.PullDownListener;
import com.telradex.mall.pulldown.PullDownView;
import com.telradex.mall.util.StoragePaths;
import com.telradex.mall.view.EmptyView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HomeSpeckillFramgent extends Fragment implements ApiCallback, RequestParams, RefreshListener,LoadListener,PullDownListener{
	private View rootView;
	private DataCallback callback;
	
	/**
	 * Sale details read from the arguments; its status is rewritten by refreshCountdownState and
	 * by updateCountdown when a phase runs out.
	 */
	AdItem adviseDetail;
	private LinearLayout countdownLayout;
	TextView hourText,minText,secText,summaryText;
	
	private EmptyView emptyView;
	private PullDownView pullDownView;
	private ListView listView;
	BaseAdapter adapter;
	private ArrayList dataList = new ArrayList();
	private int page = 1;
	private ApiRequester presenter;
	/**
	 * Set to more or refresh by whichever call made the request, so onResult knows which pull-down
	 * animation to finish.
	 */
	private String loadMode="none";
	
	//判断当前Fragment是否dead
	private boolean destroyed = false;
	Handler messageHandler = new SpeckillHandler(this);
	Handler countdownHandler = new Handler();
	Runnable countdownTask = new SpeckillTickRunnable(this);
	
	private View findView(int id) {
        return rootView.findViewById(id);
    }
	
	// Shows the start time and the remaining time of the current phase; moves the status on when it runs out
	static void updateCountdown(HomeSpeckillFramgent fragment) {
		System.out.println(".......................");
		// Holds the target instant in milliseconds, or -1 when a date fails to parse, in which
		// case the digits are left as they were.
		long time;
		try {
			Date startDate = StoragePaths.dateTimeFormat.parse(fragment.adviseDetail.getStartTime());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(startDate);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			// Zero-pads each field to two digits: a start of March 7 at 9:05 gives 03-07 09:05.
			String startText = (month > 9 ? String.valueOf(month) : "0" + month) + "-"
					+ (day > 9 ? String.valueOf(day) : "0" + day) + " "
					+ (hour > 9 ? String.valueOf(hour) : "0" + hour) + ":"
					+ (minute > 9 ? String.valueOf(minute) : "0" + minute);
			System.out.println(fragment.adviseDetail.getStatus() + ".......................");
			// Status 1 counts down to the end time, status 0 to the start time, and any other
			// status shows the ended text and uses the end time.
			if(fragment.adviseDetail.getStatus().equals("1")) {
				fragment.summaryText.setText(Html.fromHtml(" " + fragment.getString(R.string.home_speckill_cgz)
						+ "<font color=red>" + startText + "</font>" + fragment.getString(R.string.home_speckill_ks)));
				time = StoragePaths.dateTimeFormat.parse(fragment.adviseDetail.getEndTime()).getTime();
			} else if(fragment.adviseDetail.getStatus().equals("0")) {
				fragment.summaryText.setText(Html.fromHtml(" " + fragment.getString(R.string.home_speckill_yg)
						+ "<font color=red>" + startText + "</font>" + fragment.getString(R.string.home_speckill_ks)));
				time = StoragePaths.dateTimeFormat.parse(fragment.adviseDetail.getStartTime()).getTime();
			} else {
				fragment.summaryText.setText(" " + fragment.getString(R.string.home_speckill_js));
				time = StoragePaths.dateTimeFormat.parse(fragment.adviseDetail.getEndTime()).getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
			time = -1L;
		}
		if(time > -1L && UserSession.getInstance().getServerTime() > -1L) {
			// Example: a target 3,725,000 ms after server time gives 3725 s, shown as 01:02:05;
			// hours are not capped at 24, so 100,000 s shows 27:46:40.
			long seconds = (time - UserSession.getInstance().getServerTime()) / 1000L;
			if(seconds > 0L) {
				long hours = seconds / 3600L;
				long minutes = seconds % 3600L / 60L;
				long secs = seconds % 60L;
				fragment.hourText.setText(hours > 9L ? String.valueOf(hours) : "0" + hours);
				fragment.minText.setText(minutes > 9L ? String.valueOf(minutes) : "0" + minutes);
				fragment.secText.setText(secs > 9L ? String.valueOf(secs) : "0" + secs);
			} else {
				//倒计时结束，进入下一个状态
				if(fragment.adviseDetail.getStatus().equals("0")) {
					// Start reached: with status 1 the next call counts down to the end time
					// instead.
					fragment.adviseDetail.setStatus("1");
					((SpeckillAdapter)fragment.adapter).setCategory(fragment.adviseDetail);
					fragment.adapter.notifyDataSetChanged();
				} else if(fragment.adviseDetail.getStatus().equals("1")) {
					// End reached: status 2 causes no further change, and later calls keep showing
					// 00.
					fragment.adviseDetail.setStatus("2");
					((SpeckillAdapter)fragment.adapter).setCategory(fragment.adviseDetail);
					fragment.adapter.notifyDataSetChanged();
				}
				fragment.hourText.setText("00");
				fragment.minText.setText("00");
				fragment.secText.setText("00");
			}
		}
	}
	
	/**
	 * Sets status from server time: 0 if the start is later, 2 if the end is earlier, otherwise 1,
	 * including when either equals server time. On a parse failure the previous status stays.
	 */
	private void refreshCountdownState() {
		try {
			//当前时间判断活动状态
			Date startDate = StoragePaths.dateTimeFormat.parse(adviseDetail.getStartTime());
			Date endDate = StoragePaths.dateTimeFormat.parse(adviseDetail.getEndTime());
			if(startDate.getTime() > UserSession.getInstance().getServerTime()) {
				adviseDetail.setStatus("0");
			} else if(endDate.getTime() < UserSession.getInstance().getServerTime()) {
				adviseDetail.setStatus("2");
			} else {
				adviseDetail.setStatus("1");
			}
			
			System.out.println(adviseDetail.getStatus());
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The request carries only the sale code and a thumbnail size of 150.
	 */
	private void requestProductList() {
		Map params = new HashMap();
		params.put("code", adviseDetail.getCode());
		params.put("productThumbPictureSize", 150);
		presenter.request("http://api.shop.example/", 
				"ApiProduct/GetSecKillProductListByPlay/", params);
	}
	
	@Override
	public final void onResult(ArrayList result) {
		if(!destroyed) {//如果当前Fragment没有dead
			// Status is recomputed before each result is shown, so the adapter's AdItem matches
			// the current server time.
			refreshCountdownState();
			((SpeckillAdapter)adapter).setCategory(adviseDetail);
			// A null result means the request failed: the retry view is shown and the pull
			// animation that started the request is ended.
			if (result == null) {
				//network error
				emptyView.showRetry();
				if(loadMode == "more") {
					pullDownView.finishLoading();
				}
				if(loadMode == "refresh") {
					pullDownView.finishRefresh();
				}
			} else {
				if (result.size() == 0 && page == 1) {//当前页没有数据且不是滚动加载
					//no data display
					emptyView.showMessage(getString(R.string.no_data_product_default));
				} else {
					//product displaying
					emptyView.hide();
					// The countdown row, hidden in onResume, appears only once products are shown.
					countdownLayout.setVisibility(View.VISIBLE);
				}
				
				
				if(page == 1) {
					//如果是刷新,清除数据
					dataList.clear();
					// A footer is added only when none exists, so repeated first-page loads do not
					// stack footers.
					if(pullDownView.getListView().getFooterViewsCount()==0) {
						//添加footer，显示加载中
						pullDownView.addFooter();
						pullDownView.showLoadingFooter();
					}
				}
				
				result.isEmpty();

				pullDownView.removeFooter();
				pullDownView.showMoreFooter();
				
				// Results are appended, so dataList keeps earlier rows unless page 1 cleared it
				// above.
				dataList.addAll(result);
				((SpeckillAdapter)adapter).setItems(dataList);
				if(loadMode == "more") {
					pullDownView.finishLoading();
				}
				if(loadMode == "refresh") {
					pullDownView.finishRefresh();
				}
				
				
				
				adapter.notifyDataSetChanged();	
			}
		}
	}

	@Override
	public final void dismissDialogs() {
	}

	@Override
	public final void onLoadMore() {
		// Marks the request as a load-more so onResult ends the loading animation; page is left
		// unchanged.
		loadMode = "more";
		requestProductList();
		
	}

	@Override
	public final void onRetry() {
		emptyView.showLoading();
		onRefresh();//重试
	}

	@Override
	public final void updateEmptyState() {
		if(dataList.isEmpty()) {
			pullDownView.showNoData();
		} else {
			pullDownView.hideNoData();
		}
	}

	@Override
	public final void onRefresh() {
		loadMode = "refresh";
		page = 1;
		requestProductList();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//初始化界面
        presenter = new OrderListRequest(getActivity().getBaseContext(), this, this);
        // Status is set before the adapter is built, so the adapter starts with the current phase.
        refreshCountdownState();
        
        adapter = new SpeckillAdapter(getActivity(),adviseDetail);
        countdownLayout = (LinearLayout)findView(R.id.home_speckill_countdown_layout);
        hourText = (TextView)findView(R.id.speckill_hour);
        minText = (TextView)findView(R.id.speckill_min);
        secText = (TextView)findView(R.id.speckill_sec);
        summaryText = (TextView)findView(R.id.home_speckill_summary);
        emptyView = (EmptyView) findView(R.id.emptyView);
        pullDownView = (PullDownView) findView(R.id.pull_down_view);
        pullDownView.setBackgroundColor(getResources()
                .getColor(R.color.listview_bg));
        pullDownView.setPullDownListener(this);
        listView = pullDownView.getListView();
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        pullDownView.showLoadingFooter();
        pullDownView.setLoadListener(this);
        emptyView.setListener(this);
        
        // Posted only after the text views are bound, since the countdown writes to them;
        // onDestroy removes it again.
        countdownHandler.postDelayed(countdownTask, 0);
	}
	
	@Override
	public void onAttach(Activity activity) {
		try {
			// If the activity is not a DataCallback the cast throws, the exception is swallowed
			// and callback stays null.
			callback = (DataCallback)activity;
		} catch (Exception e) {
			//ignore
		}
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with arguments holding a serialized AdItem under this key;
		// getArguments returns null when none were set, and this line would throw.
		adviseDetail = (AdItem) HomeSpeckillFramgent.this.getArguments().getSerializable("ADAVISE_DETAIL"); 
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.home_speckill, container, false);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops pending countdown ticks; destroyed makes onResult ignore responses that arrive
		// afterwards.
		countdownHandler.removeCallbacks(countdownTask);
		destroyed = true;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//show loading
		countdownLayout.setVisibility(View.GONE);
		emptyView.showLoading();
		emptyView.setLoadBackground(getResources().getColor(R.color.backGround));
		// Each resume reloads from page 1 with loadMode more, so the list is replaced and the
		// loading animation, not a refresh, is ended.
		page = 1;
		loadMode = "more";
		requestProductList();
	}
	

}
