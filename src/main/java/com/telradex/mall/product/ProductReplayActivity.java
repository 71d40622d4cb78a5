/*
 * Shows a review and the shop's reply as a two-row list. The review comes from the serializable
 * extra PJ_DETAIL, and a second ProductReview is built locally with the shop label as its customer
 * name and the review's reply as its text. Without the extra, only the no-reply message is shown.
 */
package com.telradex.mall.product;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telradex.mall.R;
import com.telradex.mall.adapter.ReplayAdapter;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.model.ProductReview;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;

/**
 * 评价的回复：第一行为评价本身，第二行为商家的回复。评价来自"PJ_DETAIL"，没有回复时不传，只显示“暂无回复”。
 */
public class ProductReplayActivity extends UIBaseActivity {

	/**
	 * Bound to the adapter before any rows exist, so the notifyDataSetChanged after both adds is
	 * what makes the rows appear.
	 */
	private ArrayList items = new ArrayList();

	@Override
	public final int getLayoutId() {
		return R.layout.product_replay_layout;
	}

	@Override
	public void onClickRight(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(R.string.replay, getResources().getColor(R.color.black));
		setLeftButtonBackground(R.drawable.left_arrow);
		showLeftHideRight(true);

		EmptyView emptyView = (EmptyView) findViewById(R.id.emptyView);
		ReplayAdapter adapter = new ReplayAdapter(this);
		adapter.setItems(items);
		((ListView) findViewById(R.id.product_replay_listView)).setAdapter(adapter);

		ProductReview review = (ProductReview) getIntent().getSerializableExtra("PJ_DETAIL");
		if (review == null) {
			emptyView.showMessage(getString(R.string.product_replay_none));
			return;
		}
		items.add(review);
		ProductReview reply = new ProductReview();
		reply.setCustomerName(getString(R.string.product_replay_shop));
		// getReply is not checked, so a review without a reply still gets a second row.
		reply.setReviewText(review.getReply());
		items.add(reply);
		adapter.notifyDataSetChanged();
	}
}
