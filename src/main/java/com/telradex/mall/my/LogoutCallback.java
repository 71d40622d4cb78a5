/*
 * On confirmed logout, clears the in-memory user session, stores null as the saved password and
 * closes the settings screen, in that order.
 */
package com.telradex.mall.my;

import com.telradex.mall.model.UserSession;
import com.telradex.mall.util.PreferenceStore;

final class LogoutCallback
    implements com.telradex.mall.callback.ConfirmCallback
{
    final SettingActivity activity;

    @Override
    public final void onConfirm()
    {
        UserSession.getInstance().reset();
        PreferenceStore.getInstance(activity).putString("PASSWORD", null);
        activity.finish();
    }

    LogoutCallback(SettingActivity settingactivity)
    {
        activity = settingactivity;
    }
}
