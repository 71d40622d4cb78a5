/*
 * Adds WeChat webpage sharing to BaseFragmentActivity. onCreate creates and registers the IWXAPI.
 * shareWebpage checks that WeChat is installed and starts a WxShareRunnable thread, and
 * sendWebpage then runs on that thread to fetch the icon, build the message and send the request.
 * wxApi is set only in onCreate, so sharing needs the activity to have been created first.
 */
package com.telradex.mall.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telradex.mall.R;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.util.BitmapUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 含有微信分享功能的Activity基类。除此之外和BaseFragmentActivity相同。
 */
public abstract class WxFramgent extends BaseFragmentActivity
{

	private IWXAPI wxApi;
 
	public final void shareWebpage(String title, String desc, boolean toTimeline, String webpageUrl, String bitmapUrl)
	{
		// Without WeChat installed only a toast is shown and no thread is started.
		if (!wxApi.isWXAppInstalled())
			AppUtils.showToast(this, this.getString(R.string.toast_wx_noinstall));
		else
			new Thread(new WxShareRunnable(this, title, desc, toTimeline, webpageUrl, bitmapUrl)).start();
	}

	/** 由WxShareRunnable在后台线程调用：下载分享图标（主线程上不能访问网络），再发送到微信 */
	final void sendWebpage(String title, String desc, boolean toTimeline, String webpageUrl, String bitmapUrl)
	{
		// 获取远程图片到本地
		Bitmap shareIcon = null;
		URL bitmapURL;
		try
		{
			bitmapURL = new URL(bitmapUrl);
			// The stream is closed in the finally block even if decoding throws.
			InputStream iconStream = bitmapURL.openStream();
			Bitmap tempShareIcon;
			try
			{
				tempShareIcon = BitmapFactory.decodeStream(iconStream);
			} finally
			{
				iconStream.close();
			}
			// decodeStream gives null for data that is not an image, which leaves shareIcon null;
			// a decoded image is scaled to 70 by 70.
			if (tempShareIcon != null)
			{
				// 对图片进行缩放处理
				shareIcon = Bitmap.createScaledBitmap(tempShareIcon, 70, 70, true);
				tempShareIcon.recycle();
			}
		} catch (MalformedURLException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		// Any URL, network or decode failure leaves shareIcon null, so the bundled notify_icon is
		// sent instead.
		if (shareIcon == null)
			shareIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.notify_icon);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		// 生成缩略图数据
		msg.thumbData = BitmapUtil.toByteArray(shareIcon);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds keeps the transaction string distinct between calls
		// made in different milliseconds.
		req.transaction = String.valueOf("webpage") + System.currentTimeMillis();
		req.message = msg;
		// toTimeline true posts to the timeline; false sends to a chat session.
		req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		wxApi.sendReq(req);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// 将应用的appId注册到微信
		wxApi.registerApp("YOUR_WX_APP_ID");
	}

}
