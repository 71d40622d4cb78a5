/*
 * Drives the host activity's progress bar from WebView load progress: the bar is hidden at 100,
 * and otherwise it is made visible again if hidden and set to the current percentage.
 */
package com.telradex.mall.home;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AdWebChromeClient extends WebChromeClient {
  final HomeAdaActivity activity;
  
  AdWebChromeClient(HomeAdaActivity homeAdaActivity)
  {
    this.activity = homeAdaActivity;
  }
  
  @Override
  public final void onProgressChanged(WebView view, int newProgress)
  {
    if (newProgress == 100)
    {
      activity.progressBar.setVisibility(View.INVISIBLE);
    }
    else
    {
      // 4 is the value of View.INVISIBLE, the state a previous finished load leaves behind, so a
      // new load shows the bar again.
      if (4 == activity.progressBar.getVisibility()) {
        activity.progressBar.setVisibility(View.VISIBLE);
      }
      activity.progressBar.setProgress(newProgress);
    }
    super.onProgressChanged(view, newProgress);
  }
}
