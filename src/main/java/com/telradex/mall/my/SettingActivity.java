/*
 * Builds the settings screen. It shows a persisted image-download toggle, the app version, the
 * size of the app storage directory and a logout button that appears only when a user is logged
 * in. Clearing the cache and logging out both go through a confirm dialog whose callback receives
 * this activity. The version check runs as a CheckVersionTask behind the updateInProgress guard.
 */
package com.telradex.mall.my;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.util.FileSizeCalculator;
import com.telradex.mall.util.PreferenceStore;
import com.telradex.mall.util.StoragePaths;
import com.telradex.mall.view.ConfirmDialog;
import com.telradex.mall.view.EmptyView;

import java.io.File;
import java.text.DecimalFormat;

public class SettingActivity extends UIBaseActivity implements
		View.OnClickListener {

	private TextView accountText;
	EmptyView emptyView;
	private TextView versionText;
	TextView cacheSizeText;
	private Button logoutButton;
	/**
	 * While true, onJcgxClick ignores taps, so repeated taps start at most one check. Nothing in
	 * this class sets it back to false.
	 */
	boolean updateInProgress = false;
	private CheckBox imageDownloadCheckBox;
	
	public void onXlwbClick(View v) {

	}

	/**
	 * Sets the guard and shows loading before starting the task, so a second tap during the check
	 * does nothing.
	 */
	public void onJcgxClick(View v) {
		if (!this.updateInProgress) {
			this.updateInProgress = true;
			this.emptyView.showLoading();
			// 检查版本更新
			new CheckVersionTask(this).execute();
		}
	}

	/**
	 * Nothing is deleted here; ClearCacheCallback acts only on the user's choice in the dialog.
	 */
	public void onClearDataClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(this,
				getString(R.string.diaglog_clear_title),
				getString(R.string.diaglog_button_cancel),
				getString(R.string.diaglog_button_yes),
				new ClearCacheCallback(this));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLeftHideRight(true);
		setTitleText(R.string.my_setting,getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.title_gray));		
		setLeftButtonBackground(R.drawable.left_arrow);
		this.emptyView = (EmptyView) findViewById(R.id.emptyView);
		//图片下载
		imageDownloadCheckBox = (CheckBox) findViewById(R.id.imagedownload_checkButton);
		// The checkbox is restored from the stored "_2GDOWNLOAD" flag, so it shows the last saved
		// choice on every launch.
		imageDownloadCheckBox.setChecked(PreferenceStore.getInstance(this).getBoolean("_2GDOWNLOAD"));
		imageDownloadCheckBox.setOnClickListener(this);
		
		accountText = (TextView) findViewById(R.id.setting_xlwb_account);
		versionText = (TextView) findViewById(R.id.setting_version);
		cacheSizeText = (TextView) findViewById(R.id.setting_carsh_size);
		this.logoutButton = (Button) findViewById(R.id.loginoutButton);
		// The logout button is hidden entirely (GONE, not just invisible) when nobody is logged
		// in.
		if (UserSession.getInstance().isLoggedIn()) {
			this.logoutButton.setVisibility(View.VISIBLE);
		} else {
			this.logoutButton.setVisibility(View.GONE);
		}
		
		versionText.setText("v" + AppUtils.getVersionName(this));
		long size = 0;
		// If measuring the directory throws, size stays 0 and the label reads "0M".
		try {
			size = FileSizeCalculator.getInstance().getDirSize(
					new File(StoragePaths.appRootDir));
		} catch (Exception e) {
			e.printStackTrace();
		}
		FileSizeCalculator.getInstance();
		// "#.00" always prints two decimals, and each unit applies below 1024 of the next. For
		// example, 1536 bytes gives 1536 / 1024 = 1.5, shown as "1.50K", and 512 bytes gives
		// "512.00B".
		DecimalFormat format = new DecimalFormat("#.00");
		String sizeText;
		if (size == 0L) {
			sizeText = "0M";
		} else if (size < 1024L) {
			sizeText = format.format((double) size) + "B";
		} else if (size < 1048576L) {
			sizeText = format.format(size / 1024.0) + "K";
		} else if (size < 1073741824L) {
			sizeText = format.format(size / 1048576.0) + "M";
		} else {
			sizeText = format.format(size / 1073741824.0) + "G";
		}
		this.cacheSizeText.setText(sizeText);
	}

	/**
	 * Logout happens only if the user confirms; LogoutCallback receives this activity to act on
	 * the answer.
	 */
	public void onLoginOutClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(this,
				getString(R.string.diaglog_loginout_title),
				getString(R.string.diaglog_button_cancel),
				getString(R.string.diaglog_button_yes),
				new LogoutCallback(this));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.setting_layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagedownload_checkButton:
			// Writes the new checkbox state to the store on every click, so the choice persists
			// without a separate save.
			if(imageDownloadCheckBox.isChecked()){
				PreferenceStore.getInstance(this).putBoolean("_2GDOWNLOAD", true);
			}else{
				PreferenceStore.getInstance(this).putBoolean("_2GDOWNLOAD", false);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClickRight(View v) {
		
	}
}
