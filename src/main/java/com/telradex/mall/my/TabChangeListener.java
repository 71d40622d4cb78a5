/*
 * Highlights the selected coupon tab by giving its tab view the red background and the other three
 * gray, chosen from the tab id TabHost passes in.
 */
package com.telradex.mall.my;

import android.widget.TabHost;

import com.telradex.mall.R;

final class TabChangeListener implements TabHost.OnTabChangeListener {

    TabChangeListener(final MyCoupon s) {
        mActivity = s;
    }

    @Override
    public final void onTabChanged(final String tabId) {

        // Ids tab01, tab02 and tab03 pick the waiting, unused and used tab views; any other id
        // highlights the expired tab.
        if (tabId.equals("tab01")) {
            // Every branch sets all four views, so the tab selected before is reset without
            // tracking which one it was.
            mActivity.waitGetTabView.setBackgroundResource(R.color.tabred);
            mActivity.unusedTabView.setBackgroundResource(R.color.tabgray);
            mActivity.usedTabView.setBackgroundResource(R.color.tabgray);
            mActivity.expiredTabView.setBackgroundResource(R.color.tabgray);
        } else if (tabId.equals("tab02")) {
            mActivity.waitGetTabView.setBackgroundResource(R.color.tabgray);
            mActivity.unusedTabView.setBackgroundResource(R.color.tabred);
            mActivity.usedTabView.setBackgroundResource(R.color.tabgray);
            mActivity.expiredTabView.setBackgroundResource(R.color.tabgray);
        } else if (tabId.equals("tab03")) {
            mActivity.waitGetTabView.setBackgroundResource(R.color.tabgray);
            mActivity.unusedTabView.setBackgroundResource(R.color.tabgray);
            mActivity.usedTabView.setBackgroundResource(R.color.tabred);
            mActivity.expiredTabView.setBackgroundResource(R.color.tabgray);
        } else {
            // This fallback means an unknown tab id still leaves exactly one tab red.
            mActivity.waitGetTabView.setBackgroundResource(R.color.tabgray);
            mActivity.unusedTabView.setBackgroundResource(R.color.tabgray);
            mActivity.usedTabView.setBackgroundResource(R.color.tabgray);
            mActivity.expiredTabView.setBackgroundResource(R.color.tabred);
        }
    }

    // ============================================================================================
    
    final MyCoupon mActivity;
}
