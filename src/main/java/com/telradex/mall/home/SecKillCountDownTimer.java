/*
 * Ticks once a second through the seckill period; each tick advances the cached server time by
 * 1000 ms and sends an empty message to the activity's handler. When the period ends, it drops the
 * untyped items from the first type "2" block, redraws the feed and requests fresh seckill data.
 */
package com.telradex.mall.home;

import android.os.CountDownTimer;

import com.telradex.mall.model.AdItem;
import com.telradex.mall.model.HomeBlock;
import com.telradex.mall.model.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

final class SecKillCountDownTimer extends CountDownTimer {
  final HomeActivity activity;
  
  public SecKillCountDownTimer(HomeActivity homeActivity, long l)
  {
    // l is the total duration in milliseconds, and ticks come every 1000 ms.
    super(l, 1000L);
    this.activity = homeActivity;
  }
  
  @Override
  public final void onFinish()
  {
    // Only the first block of type "2" is rewritten; the loop breaks after it.
    for (int i = 0; i < activity.items.size(); i++) {
      if (((HomeBlock)activity.items.get(i)).getType().equals("2")) {
          // Keep only the items of the panic-buy block that still have an advise type
          ArrayList<AdItem> items = new ArrayList<AdItem>();
          for (int j = 0; j < ((HomeBlock) activity.items.get(i)).getItems().size(); j++) {
              AdItem item = (AdItem) ((HomeBlock) activity.items.get(i)).getItems().get(j);
              if (item.getType()==null){
                  continue;
              }
              items.add(item);
          }
          HomeBlock block = (HomeBlock) activity.items.get(i);
          block.setItems(items);
          activity.items.set(i, block);
          break;
        }
    }

        ((HomeListAdapter) activity.adapter).setItems(activity.items);
        activity.adapter.notifyDataSetChanged();
        // A fresh params map replaces the previous one before the next seckill detail is
        // requested.
        activity.params = new HashMap<>();
        activity.params.put("code", "AppHomeActPanicBuy");
        activity.adPresenter.requestDetail("http://www.shop.example/",
                "ApiAD/HomepageSecKill/", activity.params);

  };

  @Override
  public void onTick(long millisUntilFinished) {
    // An unknown server time of -1 is left as it is rather than advanced to 999.
    if (UserSession.getInstance().getServerTime() > -1) {
        UserSession.getInstance().setServerTime(UserSession.getInstance().getServerTime() + 1000);
    }
    activity.handler.sendEmptyMessage(0);
  };
}
