/*
 * Lists the user's orders page by page on top of PullDownActivity, filtered by the OrderStatus and
 * commentStatus extras it was started with. loadData asks ApiOrder/GetOrders for 20 orders per
 * page. onDataLoaded sorts each reply by a leading type marker: "0" is a page of orders, "1" an
 * order-confirm result handed to CheckstandActivity. Returning from that screen, or from request
 * 101 with RESULT_OK, triggers a full refresh.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.api.EntityListRequest;
import com.telradex.mall.model.ConfirmOrderInfo;
import com.telradex.mall.model.OrderInfo;
import com.telradex.mall.pulldown.PullDownActivity;
import com.telradex.mall.shoppingcart.CheckstandActivity;
import com.telradex.mall.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class MyOrderActivity extends PullDownActivity {
	/**
	 * 网络提交class
	 */
	EntityListRequest orderPresenter;
	/**
	 * 图片加载
	 */
	ImageLoader imageLoader;
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 订单状态
	 */
	private String orderStatus;
	private String commentStatus;
	private String pageTitle;
	/**
	 * 屏幕宽
	 */
	int screenWidth = 0;
	/**
	 * 是否正在删除
	 */
	boolean deleting = false;
	/**
	 * 刷新
	 */
	boolean refreshing = false;
	/**
	 * 弹出删除订单的确认框
	 */
	void showDeleteOrderDialog(OrderInfo order) {
		// No dialog opens while deleting is true; the same check guards showConfirmDialog.
		if (!deleting) {
			ConfirmDialog dialog = new ConfirmDialog(this,
					getString(R.string.diaglog_order_delete_title),
					getString(R.string.diaglog_button_cancel), getString(R.string.diaglog_button_yes),
					new DeleteOrderListener(this, order));
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}
	}
	/**
	 * 弹出订单操作的确认框
	 */
	void showConfirmDialog(OrderInfo order) {
		if (!deleting) {
			ConfirmDialog dialog = new ConfirmDialog(this,
					getString(R.string.diaglog_confirm_title),
					getString(R.string.diaglog_button_cancel), getString(R.string.diaglog_button_yes),
					new ConfirmReceiptListener(this, order));
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}
	}
	/**
	 * 当数据加载完
	 */
	@Override
	public final void onDataLoaded(ArrayList items) {
		// A non-null list must start with the request type string, which is removed before the
		// rest is used; an empty list would make get(0) throw. A null list means the request
		// failed and offers retry.
		refreshing = false;
		if(items == null){
			emptyView.showRetry();
			finishLoad();
		}else{			
			emptyView.hide();
			String requestType = (String) items.get(0);
			items.remove(0);
			if(requestType.equals("0")){
				// Page 1 replaces the list; the footer is added only the first time, when the list
				// view has none.
				if (page == 1) {
					this.items.clear();
					if (pullDownView.getListView().getFooterViewsCount() == 0) { // 第一次调用，添加listview
																	// footer view
						pullDownView.addFooter();
						pullDownView.showLoadingFooter();
					}
				}
				if(page == 1){
					if(items.size() == 0){
						emptyView.showMessage(getString(R.string.no_data_default));
					}
				}
				// page advances after any non-empty reply, and fewer than 20 rows removes the
				// footer: 20 rows on page 1 move to page 2 with the footer kept, while 7 rows also
				// move to page 2 but drop it.
				if (!items.isEmpty()) {
					page++;
				}
				if (items == null || items.size() < 20) {
					pullDownView.removeFooter();
					pullDownView.showMoreFooter();
				}
				this.items.addAll(items);
				if (loadMode == "more") {
					pullDownView.finishLoading();
				}
				if (loadMode == "refresh") {
					pullDownView.finishRefresh();
				}
			}else if(requestType.equals("1")){
				if(items.size() > 0){
					ConfirmOrderInfo entity = (ConfirmOrderInfo) items.get(0);
					// Only a result of "success" opens the checkstand, with request code 102 so
					// that onActivityResult refreshes the list on return whatever the result code.
					if(entity != null && "success".equals(entity.getResult())){
						Intent intent = new Intent(this, CheckstandActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("COMFIRMORDERINFO", entity);
						intent.putExtras(bundle);
						startActivityForResult(intent, 102);
					}
				}
			}
		}
		// Runs for every reply, including failures and type "1".
		adapter.notifyDataSetChanged();
	}
	/**
	 * 初始化适配器
	 */
	@Override
	protected final void initAdapter() {
		adapter = new OrderAdapter(this);
	}
	@Override
	protected final void initTitleBar() {
		// Only creates the request object that loadData uses, passing this activity for all three
		// arguments.
		orderPresenter = new EntityListRequest(this, this, this);
	}
	/**
	 * 联网获取数据
	 * 
	 */
	@Override
	protected final void loadData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		//如果orderStatus或commentStatus等于null重新进行初始化为空
		params.put("orderStatus", orderStatus==null?"":orderStatus);
		params.put("commentStatus", commentStatus==null?"":commentStatus);
		params.put("pageIndex", page);
		params.put("pageSize", 20);
		orderPresenter.requestEntityList("https://www.shop.example/", "ApiOrder/GetOrders", params);
	}
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_my_order;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK: request 101 refreshes only on success, request 102 on any
		// result. The loading view gets a transparent background during this refresh.
		if((requestCode == 101 && resultCode == -1) || requestCode == 102){
			refreshing = true;
			emptyView.setLoadBackground(getResources().getColor(R.color.transparent));
			emptyView.showLoading();
			this.onRefresh();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		imageLoader = ImageLoader.getInstance();
		// The filters are read before restartLoad because loadData sends them.
		orderStatus = this.getIntent().getStringExtra("OrderStatus");
		commentStatus = this.getIntent().getStringExtra("commentStatus");
		pageTitle = this.getIntent().getStringExtra("title");
		titleView = (TextView) findViewById(R.id.myorder_title);
		titleView.setText(pageTitle);
		restartLoad();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
