/*
 * Opens ShopSearchActivity for the category tapped in ShopMainActivity's popup list, passing that
 * category's id and the activity's shop id, then dismisses the popup. The position indexes
 * activity.categories directly, so that list must be in the order the list shows.
 */
package com.telradex.mall.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telradex.mall.model.ShopCategory;

final class ShopMainItemClickListener
    implements AdapterView.OnItemClickListener
{
    final ShopMainActivity activity;
    
    ShopMainItemClickListener(ShopMainActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        activity.startActivity(new Intent(activity, ShopSearchActivity.class).putExtra("categoryId",
                ((ShopCategory)activity.categories.get(position)).getId()).putExtra("shopId", activity.shopId));
        activity.categoryPopup.dismiss();
    }

}
