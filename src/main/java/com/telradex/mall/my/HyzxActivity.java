/*
 * Shows the signed-in user's membership level: nickname, level name, an explanatory note and a
 * progress bar. onCreate binds the views and fires one request to the level endpoint. onResult
 * fills the views from the first returned MyLevelInfo, or shows a retry prompt when nothing came
 * back. Retrying from the empty view calls loadLevel again, and a loading flag keeps requests from
 * overlapping.
 */
package com.telradex.mall.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.api.ExperienceRequest;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.model.MyLevelInfo;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.view.EmptyView;

import java.util.ArrayList;

public class HyzxActivity extends UIBaseActivity implements ApiCallback, RefreshListener{
	protected TextView noteText;//说明
	protected TextView nicknameText;//昵称
	protected TextView levelText;//等级
	protected TextView progressText;//进度
	protected ProgressBar progressBar;
	private View progressLayout;
	protected EmptyView emptyView;
	private ApiRequester levelRequest;
	/**
	 * Set in loadLevel and cleared in onResult whether or not data arrived, so a retry can always
	 * start a new request.
	 */
	private boolean loading=false;
	private void loadLevel() {
		if(loading)return;
		loading=true;
		emptyView.showLoading();
		levelRequest.request("http://www.mall.example/","ApiIngot/MyLevel", null);
	}
	@Override
	public final void onResult(ArrayList data) {
		loading=false;
		// A null list and an empty list both count as failure; otherwise only element 0 is read.
		if (data == null || data.size() == 0) {
			emptyView.showRetry();
		} else {
			emptyView.hide();
			final MyLevelInfo info=(MyLevelInfo) data.get(0);
			noteText.setText(info.getNote());//说明
			
			nicknameText.setText(UserSession.getInstance().getNickname());//昵称
			// User type "5" replaces the level name with a fixed string and hides both the
			// progress area and the note. Any other or missing type shows them.
			if(UserSession.getInstance().getUserType()!=null&&UserSession.getInstance().getUserType().equals("5")){
				 levelText.setText(getString(R.string.hyzx_qyhy));//等级
				 progressLayout.setVisibility(View.INVISIBLE);
				 noteText.setVisibility(View.INVISIBLE);
				}else{
					levelText.setText(info.getLevelName());//等级
					 progressLayout.setVisibility(View.VISIBLE);
					 noteText.setVisibility(View.VISIBLE);
				}
			progressText.setText(info.getProgress()+"/"+info.getMax());//进度文本
			// Max is set before progress because ProgressBar clamps progress to the current max.
			// With max "100" and progress "30" the text reads "30/100" and the bar sits at 30 of
			// 100. A value that is not numeric makes Integer.valueOf throw.
			progressBar.setMax(Integer.valueOf(info.getMax()));//进度
			progressBar.setProgress(Integer.valueOf(info.getProgress()));//进度
		}
	}
	
	@Override
	public final int getLayoutId() {
		return R.layout.hyzx_layout;
	}

	@Override
	public void onClickRight(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLeftHideRight(true);
		setTitleText(R.string.my_hyzx, getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.title_gray));
		setLeftButtonBackground(R.drawable.left_arrow);
		noteText= (TextView) findViewById(R.id.hyzx_note);//说明
		nicknameText = (TextView) findViewById(R.id.hyzx_nickname);//昵称
		levelText = (TextView) findViewById(R.id.hyzx_jb);//等级
		progressText = (TextView) findViewById(R.id.hyzx_progressBar_text);//进度文本
		progressLayout = findViewById(R.id.hyzx_progressBar_layout);
		progressBar =(ProgressBar) findViewById(R.id.hyzx_progressBar);//进度
		emptyView = (EmptyView) findViewById(R.id.emptyView);
		emptyView.setListener(this);
		levelRequest= new ExperienceRequest(this, this, this);
		loadLevel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public final void onRetry() {
		loadLevel();
	}
}
