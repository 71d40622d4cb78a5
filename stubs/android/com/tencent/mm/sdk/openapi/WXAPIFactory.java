// Stand-in for outside code: the WeChat SDK's factory. It hands out a plain stand-in client:
// registerApp and sendReq accept (answer true) but nothing is sent, shared or paid;
// isWXAppInstalled answers true so the screens go on; nothing ever reports a payment back, so a
// WeChat payment never completes (the order stays unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return true;
			}
		};
	}
}
