/*
 * Runs a shake-to-win screen: onCreate binds views, shows loading and starts LotteryInfoTask, and
 * the accelerometer listener watches for strong shakes. A qualifying shake vibrates and sends one
 * lottery request while isShaking is false; the reply in onResult shows either the points won or
 * the failure image. hasTimesLeft and hasPointsLeft gate the request, and onCommitClick resets the
 * views for another round.
 */
package com.telradex.mall.home;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.api.SimpleStringRequest;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RequestParams;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;
import com.telradex.mall.view.GifView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class YaoybActivity extends UIBaseActivity implements SensorEventListener, ApiCallback, RequestParams {
	
	private ApiRequester presenter;
	private SensorManager sensorManager;	
	private Vibrator vibrator;
	private RelativeLayout relativeLayout; 
	private ImageView successImage, errorImage;
	private TextView numberText;
	TextView ruleText;
	private LinearLayout finishLayout;
	LinearLayout ruleLayout;
	private GifView idleGif, shakingGif, resultGif;
	EmptyView emptyView;
	/**
	 * isShaking blocks further lottery requests while it is true; toastShowing lets only one limit
	 * toast start until it is set false again.
	 */
	boolean isShaking = false, hasTimesLeft = true, hasPointsLeft = true, toastShowing = false;
	Handler handler = new Handler();
	/**
	 * A Thread used here only as a Runnable: posting it to handler runs its run method on the main
	 * thread, not as a new thread.
	 */
	Thread shakeTask = new YaoybLoadThread(this);
	
	/**
	 * Sets isShaking, so shakes send no lottery request until it becomes false again.
	 */
	private void startShake() {
		emptyView.showLoading();
		isShaking = true;			
		new LotteryInfoTask(this).execute();
	}
	
	/**
	 * Hides the result views, shows the idle animation and starts a new round; isShaking ends up
	 * true again because startShake sets it.
	 */
	public void onCommitClick(View v) {
		isShaking = false;
		resultGif.setVisibility(View.GONE);
		relativeLayout.setVisibility(View.GONE);
		shakingGif.setVisibility(View.GONE);
		resultGif.setVisibility(View.GONE);
		idleGif.setVisibility(View.VISIBLE);
		startShake();
	}

	@Override
	public final void onResult(ArrayList result) {
		relativeLayout.setVisibility(View.VISIBLE);
		resultGif.setVisibility(View.VISIBLE);
		shakingGif.setVisibility(View.GONE);
		// No reply or an empty list counts as a loss, so only the error image is shown.
		if(result == null || result.size() == 0){
			finishLayout.setVisibility(View.GONE);
			successImage.setVisibility(View.GONE);
			errorImage.setVisibility(View.VISIBLE);
			
			return;
		}
		JSONObject json;
		try {
			// Only the first element is read, as JSON text with a WinPoints field; for example a
			// WinPoints of 5 shows the success image and the number 5.
			json = new JSONObject(result.get(0).toString());
			int winpoints = Integer.valueOf(json.getString("WinPoints"));
			if(winpoints > 0){
				finishLayout.setVisibility(View.VISIBLE);
				successImage.setVisibility(View.VISIBLE);
				errorImage.setVisibility(View.GONE);
				numberText.setText(winpoints+"");
			}else{
				finishLayout.setVisibility(View.GONE);
				successImage.setVisibility(View.GONE);
				errorImage.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			finishLayout.setVisibility(View.GONE);
			successImage.setVisibility(View.GONE);
			errorImage.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
			finishLayout.setVisibility(View.GONE);
			successImage.setVisibility(View.GONE);
			errorImage.setVisibility(View.VISIBLE);
		}

	}
	
	@Override
	 public final int getLayoutId() { 
	  return R.layout.yaoyiyao; 
	} 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		emptyView = (EmptyView)findViewById(R.id.emptyView);
		emptyView.setLoadBackground(getResources().getColor(R.color.transparent_half));
		relativeLayout = (RelativeLayout)findViewById(R.id.yaoyb_relative);
		idleGif = (GifView)findViewById(R.id.yaoyb_imageview);
		shakingGif = (GifView)findViewById(R.id.yaoyb2_imageview);
		resultGif = (GifView)findViewById(R.id.yaoyb3_imageview);
		successImage = (ImageView)findViewById(R.id.yaoyb_finish_success);
		errorImage = (ImageView)findViewById(R.id.yaoyb_finish_error);	
		numberText = (TextView)findViewById(R.id.ybNumberTextView);
		finishLayout = (LinearLayout)findViewById(R.id.yaoyb_finish_layout);
		ruleText = (TextView)findViewById(R.id.rule_textView);
		ruleLayout = (LinearLayout)findViewById(R.id.rule_layout);
		
        presenter = new SimpleStringRequest(this, this, this);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE); 
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); 		
		
		startShake();
	    
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registered while the activity is in the foreground and removed in onPause.
		sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}
	
	@Override
	protected void onDestroy() { 
		super.onDestroy();
		sensorManager.unregisterListener(this); 
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();        
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// Counts as a shake when the x or y reading exceeds 17 in either direction; the z axis
			// is ignored.
			if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17)) {
				// The times limit is checked before the points limit, so only one toast shows even
				// if both are used up; shakeTask runs 2000 ms later.
				if(!hasTimesLeft){
					if(!toastShowing){
						toastShowing = true;
						AppUtils.showCenteredToast(this, getString(R.string.toast_yaoyb_usedtimes_error));
						handler.postDelayed(shakeTask, 2000);
					}
	    		}else if(!hasPointsLeft){
					if(!toastShowing){
						toastShowing = true;
						AppUtils.showCenteredToast(this, getString(R.string.toast_yaoyb_usedpoints_error));
						handler.postDelayed(shakeTask, 2000);
					}
	    		}else{
	    			// The animation switches to shaking on every strong reading, even while a
	    			// request is already pending.
	    			idleGif.setVisibility(View.GONE);
	    			shakingGif.setVisibility(View.VISIBLE);
	    			if(!isShaking){
	    				// Vibrates for 500 ms and sends the lottery request with null params, then
	    				// sets isShaking so further readings send nothing more.
	    				vibrator.vibrate(500);
	    				presenter.request("http://api.shop.example/", 
	    						"ApiLottery/Lottery", null);	
	    				isShaking = true;		
	    				
	    			}
	    		}	    		
	        } 			
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	@Override
	public void onClickRight(View v) {};

}
