/*
 * ImageView that plays an animated image resource through Movie, and draws as a plain ImageView
 * when no resource id is found or decoding yields nothing. The constructor decodes the movie and
 * its frame size once. onDraw chooses the frame from elapsed time and invalidates itself, so it
 * redraws continuously, and onMeasure sizes the view to the frame enlarged by scale.
 */
package com.telradex.mall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.telradex.mall.EmptyArrays;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class GifView extends ImageView {

	private Movie movie;

	private long startTime;

	private int width;

	private int height;

	/**
	 * Applied both to the canvas in onDraw and to the measured size, so the drawn frame fills the
	 * measured area.
	 */
	private float scale = 1.5f;

	public GifView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray array = context.obtainStyledAttributes(attrs,
				EmptyArrays.EMPTY_INTS);
		int resourceId = getResourceId(array);
		if (resourceId != 0) {
			InputStream inputStream = getResources().openRawResource(resourceId);
			try {
				movie = Movie.decodeStream(inputStream);
				if (movie != null) {
					Bitmap b = BitmapFactory.decodeStream(inputStream);
					width = b.getWidth();
					height = b.getHeight();
					b.recycle();
				}
			} finally {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	// Reads the resource id held in the array's private "mValue" field and recycles the array.
	private static int getResourceId(TypedArray array) {
		try {
			int i;
			Field field = TypedArray.class.getDeclaredField("mValue");
			field.setAccessible(true);
			TypedValue value = (TypedValue)field.get(array);
			i = value.resourceId;
			return i;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (array != null) {
				array.recycle();
			}
		}
		return 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			super.onDraw(canvas);
		} else {
			long now = SystemClock.uptimeMillis();
			// startTime is 0 before the first frame and after each completed cycle, so the next
			// frame restarts timing from its own clock reading.
			if (startTime == 0L) {
				startTime = now;
			}
			int duration = movie.duration();
			// A zero duration is treated as one second so the modulo below never divides by zero.
			if (duration == 0) {
				duration = 1000;
			}
			// Example: with the start at 10000 ms, now at 12500 and a duration of 1000, the frame
			// time is 500.
			int relTime = (int) ((now - startTime) % duration);
			canvas.scale(scale, scale);
			movie.setTime(relTime);
			movie.draw(canvas, 0, 0);
			if (now - startTime >= duration) {
				startTime = 0L;
			}
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (movie != null) {
			// A 100 by 80 frame with the default scale of 1.5 measures 150 by 120.
			int w = (int) (width * scale);
			int h = (int) (height * scale);
			setMeasuredDimension(w, h);
		}
	}
}
