/*
 * After the user confirms, starts ClearCacheTask so the cache folder is deleted off the UI thread.
 */
package com.telradex.mall.my;

final class ClearCacheCallback
    implements com.telradex.mall.callback.ConfirmCallback
{
    final SettingActivity activity;

    @Override
    public final void onConfirm()
    {
        new ClearCacheTask(this).execute();
    }

    ClearCacheCallback(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }
}
