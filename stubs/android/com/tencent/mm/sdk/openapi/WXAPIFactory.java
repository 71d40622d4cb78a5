// Stand-in for outside code: the WeChat SDK's factory. It hands out a plain stand-in client:
// registerApp and sendReq accept (answer true) but nothing is sent, shared or paid;
// isWXAppInstalled answers true so the screens go on; nothing ever reports a payment back, so a
// WeChat payment never completes (the order stays unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

	/** Test hook: the last request a client was handed (kept here, never sent). */
	public static volatile BaseReq lastRequest;

	/** Test hook: the app id a client last registered with WeChat (kept here, never sent). */
	public static volatile String registeredAppId;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				registeredAppId = id;
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				lastRequest = req;
				return true;
			}
		};
	}
}
