/*
 * Shows one of three record lists picked by the ACTIVITY extra: JYBACTIVITY and YYBACTIVITY use
 * PointsRequest with the ApiIngot/MyGoldIngot and ApiIngot/MySilverIngot paths, FLACTIVITY uses
 * ReferralRequest with ApiRebate/CustomerReferralFeeRecordList. onCreate sets the titles and
 * request path from that value, loadData asks for 20 rows per page, and onDataLoaded moves an
 * optional leading total string into the header before appending the rows to WalletListAdapter.
 */
package com.telradex.mall.my;

import android.os.Bundle;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.adapter.WalletListAdapter;
import com.telradex.mall.api.PointsRequest;
import com.telradex.mall.api.ReferralRequest;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.pulldown.PullDownActivity;

import java.util.ArrayList;

/**
 * 我的钱包和分销
 * 
 */
public class MyWallectActivity extends PullDownActivity{
	/**
	 * 网络请求
	 */
	private ApiRequester presenter;
	/**
	 * 钱包类型
	 */
	private TextView typeView;
	/**
	 * 余额总数(酒易币和银易币是列表顶部的全部余额) *（分销则是佣金总余额）
	 */
	private TextView totalView;
	/**
	 * 余额类型(列表标题下面的) *(分销则是切换酒易币)
	 */
	private TextView listTitleTypeView;
	/**
	 * 消息类型(列表标题下面的) *(分销则是补贴收入)
	 */
	private TextView listTitleMessageView;
	/**
	 * 类型传递
	 * 酒易币：JYBACTIVITY
	 * 银易币：YYBACTIVITY
	 * 分销：FLACTIVITY
	 */
	private String walletType;
	/**
	 * requestPath:酒易币：ApiIngot/MyGoldIngot
	 *             银易币：ApiIngot/MySilverIngot
	 *             分销：ApiRebate/CustomerReferralFeeRecordList
	 */
	private String requestPath;
	
	@SuppressWarnings({ "rawtypes"})
	@Override
	public final void onDataLoaded(ArrayList items) {
		if (items == null) {
			emptyView.showRetry();
			finishLoad();
		} else {
			// A leading String is a total, not a row, and is removed before paging. FLACTIVITY
			// shows it whole; the other types split it on ":" and use it only if it has three
			// parts, taking part 0 for JYBACTIVITY and part 1 for YYBACTIVITY, so "120:45:0" shows
			// 120 or 45. Any other part count leaves the total unchanged.
			if(items.size() > 0 && items.get(0) instanceof String){
				if(walletType.equals("FLACTIVITY")){
					totalView.setText(items.get(0).toString());
				}else{
					String string = items.get(0).toString();
					String[] str = string.split(":");
					if(str.length == 3){
						if(walletType.equals("JYBACTIVITY")){
							totalView.setText(str[0]);
						}else if(walletType.equals("YYBACTIVITY")){
							totalView.setText(str[1]);
						}
					}
				}
				items.remove(0);
			}
			// The empty message appears only for an empty first page; later empty pages keep the
			// list shown.
			if(items.size() == 0 && page == 1){
				emptyView.showMessage(getString(R.string.no_data_default));
			}else{
				emptyView.hide();
			}
			if (page == 1) {
				this.items.clear();
				if (pullDownView.getListView().getFooterViewsCount() == 0) { // 第一次调用，添加listview
																// footer view
					pullDownView.addFooter();
					pullDownView.showLoadingFooter();
				}
			}
			// Same paging rule as the order list: page grows after a non-empty reply, and fewer
			// than 20 rows removes the footer.
			if (!items.isEmpty()) {
				page++;
			}
			if (items == null || items.size() < 20) {
				pullDownView.removeFooter();
				pullDownView.showMoreFooter();
			}
			this.items.addAll(items);
			((WalletListAdapter)adapter).setItems(this.items);
			if (loadMode == "more") {
				pullDownView.finishLoading();
			}
			if (loadMode == "refresh") {
				pullDownView.finishRefresh();
			}
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * 初始化
	 */
	@Override
	protected final void initAdapter() {
		adapter = new WalletListAdapter(this);
	}
	/**
	 * 根据类型初始化网络请求对象
	 */
	@Override
	protected final void initTitleBar() {
		// walletType must be non-null here; any value other than FLACTIVITY, including an unknown
		// one, gets PointsRequest.
		if(walletType.equals("FLACTIVITY")){
			presenter = new ReferralRequest(this, this, this);
		}else{
			presenter = new PointsRequest(this, this, this);
		}
	}
	/**
	 * 请求数据
	 */
	@Override
	protected final void loadData() {
		// The page key here is pageNumber; params is an inherited map, so these two keys are
		// overwritten on every call.
		params.put("pageNumber", page);
		params.put("pageSize", 20);
		presenter.request("https://www.shop.example/", requestPath, params);
	}
	@Override
	protected final int getLayoutId() {
		return R.layout.mywallet_layout;
	}
	/**
	 * 界面初始化，根据walletType设置标题、文本和请求路径
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initTitleBar dereferences walletType, so it must be set before that runs; here it is set
		// ahead of super.onCreate. Without the ACTIVITY extra it stays null and the equals calls
		// throw.
		walletType = this.getIntent().getStringExtra("ACTIVITY");
		super.onCreate(savedInstanceState);
		
		findTitleViews();
		
		setSubmitVisible(false);
		setInnerBarColor(getResources().getColor(R.color.title_gray));
		setBackButtonStyle();
		
		pullDownView.setBackgroundColor(getResources().getColor(R.color.title_focaus_bg));
		typeView = (TextView) findViewById(R.id.mywallet_type);
		totalView = (TextView) findViewById(R.id.mywallet_total);
		listTitleTypeView = (TextView) findViewById(R.id.mywallet_list_title_type);
		listTitleMessageView = (TextView) findViewById(R.id.mywallet_list_title_message);
		// An unknown walletType matches no branch, leaving requestPath null and the layout's own
		// texts.
		if(walletType.equals("JYBACTIVITY")){
			setTitleStyle(R.string.my_yinyb,getResources().getColor(R.color.black));
			requestPath = "ApiIngot/MyGoldIngot";
			typeView.setText(getString(R.string.wallet_myjyb));
			listTitleTypeView.setText(getString(R.string.wallet_change_jyb));
			
		}else if(walletType.equals("YYBACTIVITY")){
			setTitleStyle(R.string.my_yyb,getResources().getColor(R.color.black));
			requestPath = "ApiIngot/MySilverIngot";
			typeView.setText(getString(R.string.wallet_myyyb));
			listTitleTypeView.setText(getString(R.string.wallet_change_yyb));
			
		}else if(walletType.equals("FLACTIVITY")){
			setTitleStyle(R.string.my_fx,getResources().getColor(R.color.black));
			requestPath = "ApiRebate/CustomerReferralFeeRecordList";
			typeView.setText(getString(R.string.wallet_fl));
			// FLACTIVITY reuses the JYBACTIVITY list label and is the only type that sets the
			// message header.
			listTitleTypeView.setText(getString(R.string.wallet_change_jyb));
			listTitleMessageView.setText(getString(R.string.wallet_btjr));
		}
		restartLoad();
	}
}
