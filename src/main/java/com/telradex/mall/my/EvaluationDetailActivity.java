/*
 * Shows a finished product review read-only. The ProductEvaluation from the "OBJ" extra supplies
 * the product image, name, review text and rating. Each attached picture is loaded by ImageLoader
 * into its own full-width view stacked in imageContainer.
 */
package com.telradex.mall.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.model.EvaluationPicture;
import com.telradex.mall.model.ProductEvaluation;
import com.telradex.mall.util.AppUtils;

public class EvaluationDetailActivity extends BaseActivity {
	private ImageView bigImage;
	private TextView titleView;
	private TextView contentView;
	private ProductEvaluation evaluationItem;
	private ImageLoader imageLoader;
	private LinearLayout imageContainer;
	private RatingBar ratingBar;
	private int screenWidth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evlauation_detail);
		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		imageLoader = ImageLoader.getInstance();
		this.evaluationItem = (ProductEvaluation) this.getIntent()
				.getSerializableExtra("OBJ");
		bigImage = (ImageView) this.findViewById(R.id.image_big);
		titleView = (TextView) this.findViewById(R.id.text_content);
		contentView = (TextView) this.findViewById(R.id.evlauation_content);
		ratingBar = (RatingBar) this.findViewById(R.id.evlauation_ratingBar);
		imageContainer = (LinearLayout) this.findViewById(R.id.addImageLayout);
		imageLoader.displayImage(evaluationItem.getImageUrl(), bigImage,
				AppUtils.buildDefaultImageOptions());
		titleView.setText(evaluationItem.getProductName());
		contentView.setText(evaluationItem.getReviewText());
		// A rating that is not a valid float is logged, and the bar keeps its default.
		try{
			ratingBar.setRating(Float.valueOf(evaluationItem.getRating()));
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// getPictures must not be null; an empty list adds no views.
		for (int i = 0; i < evaluationItem.getPictures().size(); i++) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.image_item, null);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.image_item_imageview);

			// Each picture spans the screen width and is two thirds of that in height, so a screen
			// 1080 px wide gives 720 px.
			imageView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
					screenWidth * 2 / 3));
			imageLoader.displayImage(evaluationItem.getPictures().get(i).getImageUrl(),
					imageView, AppUtils.buildDefaultImageOptions());
			imageContainer.addView(view);
		}
	}

	public void onClickLeft(View v) {
		super.onBackPressed();
	}
}
