/*
 * Holds two integer size-mode constants, MODE_FIXED and MODE_FLEXIBLE, in a final class with a
 * protected constructor.
 */
package com.b.a.image.scale;

public final class ImageSizeMode {
    
    public final static int MODE_FIXED = 1;
    
    public final static int MODE_FLEXIBLE = 2;
    
    private final static int[] MODES = {MODE_FIXED, MODE_FLEXIBLE};
    
    protected ImageSizeMode() {
        // DO NOTHING
    }
}
