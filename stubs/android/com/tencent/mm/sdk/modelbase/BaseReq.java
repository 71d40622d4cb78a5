// Stand-in for outside code: the WeChat SDK's base request (a plain data holder). Only the members
// the app uses.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;
}
