/*
 * Scroller that multiplies every startScroll duration by scaleFactor and truncates the result to
 * int; at a factor of 1, the requested duration passes through unchanged.
 */
package com.telradex.mall.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class DurationScroller extends Scroller {
    private double scaleFactor = 1;
    
    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
