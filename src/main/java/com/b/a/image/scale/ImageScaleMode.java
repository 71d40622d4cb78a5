/*
 * Maps an ImageView's scale type to one of two integer scale modes, SCALE_FIT or SCALE_CROP, and
 * returns the list of those modes.
 */
package com.b.a.image.scale;

import android.widget.ImageView;

@SuppressWarnings("unused")
public final class ImageScaleMode {
    
    public final static int SCALE_FIT = 1;
    
    public final static int SCALE_CROP = 2;
    
    private final static int[] SCALES = {SCALE_FIT, SCALE_CROP};
    
    protected ImageScaleMode() {
        // DO NOTHING
    }
    
    /**
     * 根据图像视图的缩放类型获取缩放模式
     */
    public static int scaleModeOf(ImageView view) {
        // Scale types that show the whole image map to SCALE_FIT. CENTER, CENTER_CROP, MATRIX and
        // any other type map to SCALE_CROP.
        switch (view.getScaleType()) {
        case FIT_CENTER:
        case FIT_START:
        case FIT_END:
        case FIT_XY:
        case CENTER_INSIDE:
            return SCALE_FIT;
            
        case CENTER:
        case CENTER_CROP:
            return SCALE_CROP;
            
        case MATRIX:
        default:
            return SCALE_CROP;
        }
    }
    
    /**
     * @return 缩放模式集合
     */
    public static int[] values() {
        // Returns a copy so callers cannot change SCALES.
        return SCALES.clone();
    }
}
