// Stand-in for outside code: the WeChat SDK's client interface (a sign-in, share and payment
// service that cannot be had here). Only the members the app calls. See WXAPIFactory for what the
// stand-in answers: nothing is ever sent, shared or paid.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(BaseReq req);
}
