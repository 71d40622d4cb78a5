/*
 * Sends a follow or unfollow request for the shop in a ShopDetailActivity on a background thread,
 * then applies the reply to that activity. doInBackground chooses the delete or insert endpoint
 * from shopInfo.isFollowed() and posts the shop id as vendorId. onPostExecute re-enables
 * followImageView, hides the empty view and, when Result is success, flips the follow flag, swaps
 * the shop_gz drawables and moves the follower count by one. Because the direction is read from
 * isFollowed again after the reply, the flag has to be unchanged while the request runs.
 */
package com.telradex.mall.shop;

import android.os.AsyncTask;

import com.telradex.mall.R;
import com.telradex.mall.e.parser.BaseApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Toggles the favorite state of the shop shown in ShopDetailActivity
final class FavoriteShopTask
    extends AsyncTask
{
    /**
     * Detail screen whose shopInfo and follow views this task reads and updates.
     */
    final ShopDetailActivity activity;
    
    FavoriteShopTask(ShopDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        Map map = new HashMap();
        map.put("vendorId", activity.shopInfo.getShopId());
        // A followed shop is sent to the delete endpoint, an unfollowed one to the insert
        // endpoint.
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
        // Restored before parsing, so the button works again even if the reply is malformed; such
        // failures are only printed and leave the follow state as it was.
        activity.followImageView.setEnabled(true);
        activity.emptyView.hide();
        
        try
        {
            JSONObject json = new JSONObject(s);
            if (json.getString("Result").equalsIgnoreCase("success"))
            {
                // Stays 0 when the stored follower count is not a number.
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
                    // Never stores a negative count: "1" and "0" both end as "0".
                    if (count > 0)
                    {
                        activity.shopInfo.setFollowerCount(String.valueOf(count));
                    }
                    else
                    {
                        activity.shopInfo.setFollowerCount("0");
                    }
                    activity.followImageView.setBackgroundResource(R.drawable.shop_gz);
                    activity.shopInfo.setFollowed(false);
                }
                else
                {
                    count++;
                    
                    // Example: "7" becomes "8".
                    activity.shopInfo.setFollowerCount(String.valueOf(count));
                    activity.followImageView.setBackgroundResource(R.drawable.shop_gz_press);
                    activity.shopInfo.setFollowed(true);
                }
                activity.followCountView.setText(activity.shopInfo.getFollowerCount() + activity.getString(R.string.shop_favorite_default));
            }
            else
            {
                // A non-success Result leaves the follow state untouched and shows the server's
                // Message.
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
