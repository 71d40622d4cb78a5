package com.telradex.mall.view;

import android.os.Handler;
import android.os.Message;

/**
 * While auto-scroll is enabled, each message scrolls one page and reposts itself, so ticks
 * continue until the message is removed or AutoScrollViewPager.disableAutoScroll is called.
 */
final class AutoScrollHandler extends Handler {
    final AutoScrollViewPager pager;

    AutoScrollHandler(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // Must equal AutoScrollViewPager.SCROLL_WHAT.
        case 0:
        	if (AutoScrollViewPager.autoScrollEnabled) {
        		pager.scrollToNext();
        		pager.postDelayedScroll(pager.interval);
        	}
            break;
        default:
            break;
        }
    }
}
