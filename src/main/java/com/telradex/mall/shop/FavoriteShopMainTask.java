/*
 * Sends a follow or unfollow request for the shop shown in a ShopMainActivity off the main thread,
 * then updates that activity's shop state and follow views from the reply. doInBackground picks
 * the delete or insert endpoint from shopInfo.isFollowed() and posts the shop id. onPostExecute
 * re-enables the follow button and hides the empty view. On a success result it flips isFollowed
 * and moves the follower count by one. It reads isFollowed again to choose the direction, so it
 * relies on the flag still matching the request that was sent.
 */
package com.telradex.mall.shop;

import android.os.AsyncTask;

import com.telradex.mall.R;
import com.telradex.mall.e.parser.BaseApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Toggles the favorite state of the shop shown in ShopMainActivity
final class FavoriteShopMainTask
    extends AsyncTask
{
    /**
     * Activity whose shopInfo and views both phases read and write.
     */
    final ShopMainActivity activity;
    
    FavoriteShopMainTask(ShopMainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        Map map = new HashMap();
        map.put("vendorId", activity.shopInfo.getShopId());
        // The follow state at send time picks the endpoint: a followed shop is removed from
        // favorites, any other is added.
        if (activity.shopInfo.isFollowed())
        {
            return BaseApi.postForm("http://www.mall.example/", "ApiFavoriteShop/FavoriteShopDelete", map);
        }
        else
        {
            return BaseApi.postForm("http://www.mall.example/", "ApiFavoriteShop/FavoriteShopInsert", map);
        }
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        String s = (String)obj;
        // The button and empty view are restored before parsing, so they recover even when the
        // reply is not valid JSON; any parse failure is only logged by the catch blocks and leaves
        // the shop state unchanged.
        activity.followImageView.setEnabled(true);
        activity.emptyView.hide();
        
        try
        {
            JSONObject json = new JSONObject(s);
            if (json.getString("Result").equalsIgnoreCase("success"))
            {
                // A follower count that does not parse falls back to 0 instead of aborting the
                // update.
                int count = 0;
                try
                {
                    count = Integer.valueOf(activity.shopInfo.getFollowerCount());
                }
                catch (Exception e)
                {
                    
                }
                
                if (activity.shopInfo.isFollowed())
                {
                    count--;
                    // Clamps at zero: a count of 0 or unparsable text decrements to -1 and is
                    // stored as "0".
                    if (count > 0)
                    {
                        activity.shopInfo.setFollowerCount(String.valueOf(count));
                    }
                    else
                    {
                        activity.shopInfo.setFollowerCount("0");
                    }
                    activity.followImageView.setBackgroundResource(R.drawable.shop_foucs);
                    activity.shopInfo.setFollowed(false);
                }
                else
                {
                    count++;
                    
                    // Example: "12" is stored as "13".
                    activity.shopInfo.setFollowerCount(String.valueOf(count));
                    activity.followImageView.setBackgroundResource(R.drawable.shop_foucs_press);
                    activity.shopInfo.setFollowed(true);
                }
                activity.followCountView.setText(activity.shopInfo.getFollowerCount() + activity.getString(R.string.shop_favorite_default));
            }
            else
            {
                // On any other Result the shop state is left as it was and the server's Message is
                // shown.
                activity.showToast(json.getString("Message"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
