/*
 * Restyles the tabs of FoucsManagerActivity each time the selected tab changes, by handing its
 * tabHost to styleTabs; the new tab id is not used.
 */
package com.telradex.mall.my;

import android.widget.TabHost;

final class FocusTabChangeListener implements TabHost.OnTabChangeListener {
    
    FocusTabChangeListener(final FoucsManagerActivity s) {
        mActivity = s;
    }

    @Override
    public final void onTabChanged(final String arg0) {
        mActivity.styleTabs(mActivity.tabHost);
    }

    // ============================================================================================

    final FoucsManagerActivity mActivity;
}
