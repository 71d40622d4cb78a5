/*
 * Opens the camera in onResume and closes it in onPause, so the camera is held only while the
 * screen is in front. Each frame passed to onFrame is decoded on its own with a fresh ZXing
 * reader, so no state is carried between frames. Frames without a code are dropped, and a decoded
 * text either opens a page or is shown.
 */
package com.telradex.mall.codescan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.telradex.mall.R;
import com.telradex.mall.codescan.camera.CameraManager;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.home.HomeAdaActivity;

/**
 * 扫一扫：从摄像头取帧并解码二维码/条形码。
 * 网址(http/https)用广告网页打开，其他内容显示在页面上。
 */
public class MipcaActivityCapture extends UIBaseActivity implements CameraManager.FrameCallback {
	private TextView resultText;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_capture;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLeftHideRight(true);
		setTitleText(R.string.capture_title, getResources().getColor(R.color.black));
		setTitleBarColor(getResources().getColor(R.color.white));
		setLeftButtonBackground(R.drawable.left_arrow);
		resultText = (TextView) findViewById(R.id.capture_result);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CameraManager.open(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		CameraManager.close();
	}

	@Override
	public void onFrame(byte[] luminance, int width, int height) {
		try {
			// The crop covers the whole frame, at offset 0,0 with the full width and height, and
			// the image is not mirrored, so the luminance array must hold at least width times
			// height bytes.
			String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)))).getText();
			handleDecode(text);
		} catch (NotFoundException e) {
			// 这一帧没有码，等下一帧
		}
	}

	/**
	 * 处理扫描结果
	 */
	private void handleDecode(String text) {
		if (text.startsWith("http://") || text.startsWith("https://")) {
			startActivity(new Intent(this, HomeAdaActivity.class).putExtra("code", text));
			// finish drops the scanner, so going back from the opened page skips it.
			finish();
		} else {
			resultText.setText(text);
		}
	}

	@Override
	public void onClickRight(View v) {
	}
}
