// Stand-in for outside code: the WeChat SDK's shared message (a plain data holder). Only the
// members the app uses.
package com.tencent.mm.sdk.modelmsg;

public final class WXMediaMessage {

	public WXWebpageObject mediaObject;

	public String title;

	public String description;

	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
