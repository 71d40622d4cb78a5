// Stand-in for outside code: the WeChat SDK's payment request (a plain data holder filled by
// shoppingcart/CheckstandActivity). The stand-in client never pays it.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId;

	public String partnerId;

	public String prepayId;

	public String packageValue;

	public String nonceStr;

	public String timeStamp;

	public String sign;
}
