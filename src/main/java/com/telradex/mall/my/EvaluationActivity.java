/*
 * Collects a review for the product evaluation passed in the "OBJ" extra, or shows an existing
 * review read-only when its status is "2". Pictures are added through a source dialog.
 * onActivityResult resolves the chosen file, writes a downsampled JPEG copy into
 * StoragePaths.pjImageDir, shows a thumbnail and records the path in picturePaths. onCommitClick
 * requires review text, Base64-encodes every recorded picture into PicList, and posts the rating,
 * evaluation id and text to ApiEvaluation/ProductReviewsAdd through MessageApi. A "success" reply
 * in onResult returns RESULT_OK to the caller and closes the screen.
 */
package com.telradex.mall.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.api.MessageApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.model.ProductEvaluation;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.util.BitmapEncoder;
import com.telradex.mall.util.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationActivity extends BaseActivity implements ApiCallback,
		RefreshListener {
	private ImageView bigImage;
	private TextView titleView;
	private TextView contentView;

	private EditText contentEdit;
	private ProductEvaluation evaluationItem;
	private ImageLoader imageLoader;
	private MessageApi presenter;
	/**
	 * Labels of the picture-source dialog, handed to ImageSourceListener in onAddPicClick.
	 */
	private String[] menuItems = { "拍照", "手机相册", "取消" };
	/**
	 * Request codes that onActivityResult uses to tell the two picture sources apart.
	 */
	private final int requestCodeCamera = 100;
	private final int requestCodeGallery = 101;
	String currentPhotoPath;
	LinearLayout imageContainer;
	private RatingBar ratingBar;
	/**
	 * Paths in the order the pictures were added; onCommitClick encodes each one and onAddPicClick
	 * counts them.
	 */
	ArrayList picturePaths = new ArrayList();
	/**
	 * Display width in pixels, read in onCreate and used for downsampling and thumbnail size.
	 */
	private int screenWidth =0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation);
		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		imageLoader = ImageLoader.getInstance();
		this.evaluationItem = (ProductEvaluation) this.getIntent()
				.getSerializableExtra("OBJ");
		titleView = (TextView) this.findViewById(R.id.evaluation_title);
		contentView = (TextView) this.findViewById(R.id.text_content);
		bigImage = (ImageView) this.findViewById(R.id.image_big);
		ratingBar = (RatingBar) this.findViewById(R.id.ratingBar);
		contentEdit = (EditText) this.findViewById(R.id.edit_content);
		imageContainer = (LinearLayout) this.findViewById(R.id.addImageLayout);
		imageLoader.displayImage(evaluationItem.getImageUrl(), bigImage,
				AppUtils.buildDefaultImageOptions());
		contentView.setText(evaluationItem.getProductName());
		// Status "2" switches the form to read-only: the stored rating and text are shown and
		// editing is disabled.
		if (evaluationItem.getStatus() != null
				&& evaluationItem.getStatus().equals("2")) {
			titleView.setText(getString(R.string.wait_zjst));
			ratingBar.setIsIndicator(true);
			try{
				// A rating that does not parse as a float is only logged, and the bar keeps its
				// default.
				ratingBar.setRating(Float.valueOf(evaluationItem.getRating()));
			}catch(Exception e){
				e.printStackTrace();
			}
			contentEdit.setText(evaluationItem.getReviewText());
			contentEdit.setEnabled(false);
			contentEdit.setFocusableInTouchMode(false);
		} else {
			titleView.setText(getString(R.string.wait_fbpj));
		}
		presenter = new MessageApi(this, this, this);
	}

	@Override
	public void onResult(ArrayList result) {
		if (result != null && result.size() > 0) {
			// Only a "success" code, in any letter case, closes the screen; any other reply leaves
			// it open with no message.
			if (result.get(0).toString().equalsIgnoreCase("success")) {
			
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onRetry() {

	}

	public void onClickLeft(View v) {
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == requestCodeCamera || requestCode == requestCodeGallery)
				&& resultCode == RESULT_OK) {
			String path = "";
			// For the gallery code the path is currentPhotoPath; for the camera code it is read
			// from the MediaStore DATA column of the returned URI.
			if (requestCode == requestCodeGallery) {
				path = currentPhotoPath;
			} else if (requestCode == requestCodeCamera && data != null) {
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				try {
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					path = cursor.getString(columnIndex);
				} finally {
					cursor.close();
				}
			}
			int width = screenWidth;
			Bitmap smallbb = null;
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inPreferredConfig = Bitmap.Config.ALPHA_8;
				// The first decode reads only the image size, so no pixels are loaded.
				opts.inJustDecodeBounds = true;
				FileInputStream boundsStream = new FileInputStream(path);
				try {
					BitmapFactory.decodeStream(boundsStream, null, opts);
				} finally {
					boundsStream.close();
				}
				// The sample size is the integer ratio of image width to screen width, at least 1.
				// A 3000 px wide photo on a 1080 px screen gives 2 and decodes at 1500 px.
				if (opts.outWidth > width || opts.outHeight > 0) {
					int wh = opts.outWidth / width;
					opts.inSampleSize = wh <= 1 ? 1 : wh;
				}
				opts.inJustDecodeBounds = false;
				FileInputStream decodeStream = new FileInputStream(path);
				try {
					smallbb = BitmapFactory.decodeStream(decodeStream, null, opts);
				} finally {
					decodeStream.close();
				}
				FileOutputStream outputStream = null;
				File outFile = null;
				try {
					// The copy is written only when decoding produced a bitmap.
					if (smallbb != null) {
						outFile = new File(StoragePaths.pjImageDir, "eval_"
								+ System.currentTimeMillis() + ".jpg");
						outFile.getParentFile().mkdirs();
						outputStream = new FileOutputStream(outFile);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				if (outputStream != null) {
					try {
						// JPEG quality 25 keeps the copy that onCommitClick later encodes small.
						smallbb.compress(Bitmap.CompressFormat.JPEG,  25,
								outputStream);
					} finally {
						outputStream.close();
					}
					// path switches to the compressed copy only when that copy was written;
					// otherwise the original file is used.
					path = outFile.getPath();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			View view = LayoutInflater.from(this).inflate(
					R.layout.image_item, null);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.image_item_imageview);
			// The thumbnail side is 150 dp unless half the screen minus 20 px is smaller than 150
			// dp; then it is half the screen in dp. At 480 px and density 2, 220 px is less than
			// 300 px, so the side becomes 120 dp.
			int imageWidth = 150;
			if (screenWidth > 0) {
				if ((screenWidth / 2 - 20) < AppUtils.dpToPx(this, imageWidth)) {
					imageWidth = (int) (screenWidth / 2 / getResources()
							.getDisplayMetrics().density);
				}
			}
			imageView.setLayoutParams(new LinearLayout.LayoutParams(AppUtils
					.dpToPx(this, imageWidth), AppUtils.dpToPx(this, imageWidth)));
			Bitmap bitmap = AppUtils.loadScaledBitmap(path,
					imageWidth, imageWidth);
			// A file that cannot be loaded is shown with a placeholder drawable.
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.white_bg_stroke);
			}
			imageView.setImageBitmap(bitmap);
			imageContainer.addView(view);
			// A 10 dp spacer follows each thumbnail; the thumbnail view, the spacer and the path
			// all go to the click listener.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					AppUtils.dpToPx(this, 10), LinearLayout.LayoutParams.FILL_PARENT);
			LinearLayout smallView = new LinearLayout(this);
			smallView.setLayoutParams(params);
			imageContainer.addView(smallView);
			picturePaths.add(path);
			imageView.setOnClickListener(new ImageItemClickListener(this,path,view,smallView));
		}
	}

	

		public void onAddPicClick(View v) {
			// The toast appears only when more than ten paths are already recorded.
			if(picturePaths.size()>10){
				AppUtils.showCenteredToast(this, getString(R.string.toast_upload_image_max));
				return ;
			}
			final String[] items = menuItems;
			if (items != null) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setItems(items, new ImageSourceListener(this,items));
				alertDialog.show();
			}
		}

	public void onCommitClick(View v) {	
		boolean flag = true;
		// Empty review text blocks the request; rating and pictures are optional.
		if (contentEdit.getText().length() == 0) {
			flag = false;
			AppUtils.showCenteredToast(this,
					getString(R.string.toast_pj_content_null));
		}
		if (flag) {
			showLoading("", "");
			HashMap<String, Object> params = new HashMap<String, Object>();
			// The rating is truncated to a whole number, so 3.5 stars is sent as 3.
			params.put("Rating", (int)ratingBar.getRating());
			params.put("EvaluationId", evaluationItem.getEvaluationId());
			params.put("ReviewText", contentEdit.getText().toString());
			JSONArray PicList = new JSONArray();
			for (int i = 0; i < picturePaths.size(); i++) {
				try{
					JSONObject picItem = new JSONObject();
					picItem.put("Code", BitmapEncoder.encodeBitmapToBase64((String)picturePaths.get(i)));
					String picPath = (String)picturePaths.get(i);
					// FileExtension keeps the dot, for example ".jpg"; a path with no dot sends an
					// empty string.
					int dotIndex = picPath.lastIndexOf(".");
					picItem.put("FileExtension", dotIndex >= 0 ? picPath.substring(dotIndex).trim() : "");
					PicList.put(i, picItem);
				}catch(JSONException e){
					e.printStackTrace();
				}		
			}
			params.put("PicList", PicList);
			System.out.println(params.toString());
			presenter.request("http://www.mall.example/", "ApiEvaluation/ProductReviewsAdd", params);
			
		}
	}
}
