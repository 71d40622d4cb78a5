/*
 * Fetches the lottery status for YaoybActivity off the UI thread and, back on the UI thread, turns
 * the JSON reply into the rule text and the activity's hasPointsLeft and hasTimesLeft flags. A
 * reply whose Result is not "success" shows its Message and closes the activity. Any failure while
 * parsing shows the network-disconnect toast instead and leaves the activity open.
 */
package com.telradex.mall.home;

import android.os.AsyncTask;
import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.util.AppUtils;

import org.json.JSONObject;

final class LotteryInfoTask extends AsyncTask {
  final YaoybActivity activity;
  
  LotteryInfoTask(YaoybActivity yaoybActivity)
  {
    this.activity = yaoybActivity;
  }
  
  @Override
  protected final Object doInBackground(Object... params) {
    // Posts with no form parameters; the reply is handed to onPostExecute as the result and cast
    // to String there.
    return BaseApi.postForm("http://www.shop.example/",  "ApiLottery/LotteryInfo", null);
  }
  
  @Override
  protected final void onPostExecute(Object result) {
    String rs = (String) result;    
    // The loading overlay is hidden and shaking re-enabled before parsing, so both happen even if
    // the response is not valid JSON.
    activity.emptyView.hide();
    activity.isShaking = false;
    try {
      JSONObject json = new JSONObject(rs);
      // The comparison ignores case, so "Success" also counts.
      if (json.getString("Result").equalsIgnoreCase("success")) {
        activity.ruleLayout.setVisibility(View.VISIBLE);

        // Entity is read as text and parsed as a JSON object of its own.
        JSONObject json1 = new JSONObject(json.getString("Entity"));
        int freeTimes = json1.getInt("LotteryFreeTimes");
        int usedTimes = json1.getInt("UsedTimes");
        int activityIntegral = json1.getInt("ActivityIntegral");
        int lotteryPoints = json1.getInt("LotteryPoints");
        int totalTimes = json1.getInt("LotteryTotalTimes");

        StringBuilder ruleText = null;
        // While free draws remain, for example 3 free and 1 used, the free rule is shown.
        // Otherwise the points cost per draw is shown, and a balance below it, such as 50 against
        // 100, sets hasPointsLeft to false. This task only clears the flags and never sets them to
        // true.
        if (freeTimes > usedTimes) {
          ruleText = new StringBuilder (activity.getString(R.string.rule_free));
        } else {
          ruleText = new StringBuilder (activity.getString(R.string.rule_usedpoints));
          ruleText.append(lotteryPoints);
          if (activityIntegral < lotteryPoints) {
            activity.hasPointsLeft = false;
          }
        }

        ruleText.append("\n").append(activity.getString(R.string.rule_activityIntegral));
        ruleText.append(activityIntegral);        
        ruleText.append("\n").append(activity.getString(R.string.rule_usedtimes));
        ruleText.append(usedTimes);
        
        // A total of 0 or less means no cap, so no limit line is added; with a total of 5 and 5
        // used, hasTimesLeft becomes false.
        if (totalTimes > 0) {
            ruleText.append("\n").append(activity.getString(R.string.rule_lotterytotaltimes));
            ruleText.append(totalTimes);
            if (totalTimes <= usedTimes){
                activity.hasTimesLeft = false;
            }
        }

        activity.ruleText.setText(ruleText.toString());
      } else {
        AppUtils.showCenteredToast(activity, json.getString("Message"));
        activity.finish();
      }
    } catch (Exception e) {
      // Any exception ends here, including a missing key or a reply that is not JSON, and shows
      // the generic network toast.
      e.printStackTrace();
      AppUtils.showCenteredToast(activity, activity.getString(R.string.toast_network_disconnect));
    }
    
  }
}
