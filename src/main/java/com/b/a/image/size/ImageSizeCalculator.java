/*
 * Works out image decode sizes. getTargetSize picks a target width and height for an ImageView
 * from a chain of fallbacks. calculateInSampleSize turns a source size, a target size and an
 * ImageScaleMode value into a decode sample size of at least 1.
 */
package com.b.a.image.size;

import android.util.DisplayMetrics;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.b.a.image.scale.ImageScaleMode;
import com.b.a.image.scale.ImageSize;

import java.lang.reflect.Field;

public final class ImageSizeCalculator {
    
    public static int calculateInSampleSize(ImageSize srcSize, ImageSize targetSize,
            int scaleMode, boolean powerOf2Scale) {
        int sampleSize = 1;
        
        int srcWidth = srcSize.getWidth();
        int srcHeight = srcSize.getHeight();
        
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        
        // Both target dimensions must be positive, because a zero divisor throws
        // ArithmeticException. The ratios are truncated: 4000x3000 into 1000x1000 gives 4 and 3.
        int widthRatio = srcWidth / targetWidth;
        int heightRatio = srcHeight / targetHeight;
        
        switch (scaleMode) {
        case ImageScaleMode.SCALE_FIT:
            if (powerOf2Scale) {
                // Fit keeps halving while either side still halves to at least the target.
                // 4000x3000 into 1000x1000 goes to 2000x1500 and then 1000x750, giving 4. Without
                // powerOf2Scale, max(4, 3) is also 4.
                while ((srcWidth / 2 >= targetWidth) || (srcHeight / 2 >= targetHeight)) {
                    srcWidth /= 2;
                    srcHeight /= 2;
                    sampleSize *= 2;
                }
            } else {
                sampleSize = Math.max(widthRatio, heightRatio);
            }
            break;
            
        case ImageScaleMode.SCALE_CROP:
            if (powerOf2Scale) {
                sampleSize = 1;
                // Crop halves only while both sides do, so the result still covers the target. The
                // same example stops at 2000x1500 with 2, and without powerOf2Scale min(4, 3)
                // gives 3.
                while ((srcWidth / 2 >= targetWidth) && (srcHeight / 2 >= targetHeight)) {
                    srcWidth /= 2;
                    srcHeight /= 2;
                    sampleSize *= 2;
                }
            } else {
                sampleSize = Math.min(widthRatio, heightRatio);
            }
            break;
            
        default:
            sampleSize = 1;
            break;
        }
        
        // A source smaller than the target yields a ratio of 0, which is clamped here to 1.
        return sampleSize > 0 ? sampleSize : 1;
    }
    
    /** 通过反射读取 ImageView 的整型字段，无效时返回 0 */
    private static int getFieldValue(Object object, String fieldName) {
        int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(object);
            // Zero, negatives and Integer.MAX_VALUE all count as no value. A missing field or any
            // other reflection failure is logged through ErrorLogger and also gives 0.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return value;
    }
    
    public static ImageSize getTargetSize(ImageView view, int maxWidth, int maxHeight) {
        DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
        
        LayoutParams layoutParams = view.getLayoutParams();
        
        // Width falls back in this order: the measured width unless the layout is WRAP_CONTENT,
        // then a positive layout width, then mMaxWidth, then the maxWidth argument, then the
        // screen width.
        int width = layoutParams != null && layoutParams.width == LayoutParams.WRAP_CONTENT ? 0
                : view.getWidth();
        if (width <= 0 && layoutParams != null) {
            width = layoutParams.width;
        }
        if (width <= 0) {
            width = getFieldValue(view, "mMaxWidth");
        }
        if (width <= 0) {
            width = maxWidth;
        }
        if (width <= 0) {
            width = displayMetrics.widthPixels;
        }
        
        // Height follows the same chain, so a WRAP_CONTENT view with no max height and maxHeight 0
        // ends at the screen height.
        int height = layoutParams != null && layoutParams.height == LayoutParams.WRAP_CONTENT ? 0
                : view.getHeight();
        if (height <= 0 && layoutParams != null) {
            height = layoutParams.height;
        }
        if (height <= 0) {
            height = getFieldValue(view, "mMaxHeight");
        }
        if (height <= 0) {
            height = maxHeight;
        }
        if (height <= 0) {
            height = displayMetrics.heightPixels;
        }
        
        return new ImageSize(width, height);
    }
}
