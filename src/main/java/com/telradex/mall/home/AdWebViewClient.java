/*
 * Keeps link navigation inside the same WebView; the page start, finish and error callbacks only
 * pass through to the default handling.
 */
package com.telradex.mall.home;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
  final HomeAdaActivity activity;
  
  AdWebViewClient(HomeAdaActivity homeAdaActivity)
  {
    this.activity = homeAdaActivity;
  }
  
  @Override
  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
  }
  
  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
  }
  
  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
  }
  
  /**
   * Loading the URL here and returning true makes the WebView navigate itself instead of letting
   * the system hand the link to another app.
   */
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    view.loadUrl(url);
    return true;
  }
}
