// Stand-in for outside code: the WeChat SDK's web-page share object (a plain data holder).
package com.tencent.mm.sdk.modelmsg;

public final class WXWebpageObject {

	public String webpageUrl;
}
