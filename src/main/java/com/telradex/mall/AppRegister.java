/*
 * Broadcast receiver that, on each broadcast it receives, creates the SDK's IWXAPI for the context
 * and registers the app ID string with it.
 */
package com.telradex.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 向微信终端注册应用程序的广播器
 */
public class AppRegister extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
