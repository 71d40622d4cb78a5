/*
 * Handles a tap on a top-level category row in ShopCategoryActivity. A group with children is left
 * to the list's own handling. A childless group counts as a final choice: like a child row, it
 * opens ShopSearchActivity or hands its id back as the result, and then the screen closes.
 */
package com.telradex.mall.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.telradex.mall.model.ShopCategory;

final class ShopCategoryGroupClickListener
    implements ExpandableListView.OnGroupClickListener
{
    final ShopCategoryActivity activity;
    
    ShopCategoryGroupClickListener(ShopCategoryActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        // Only a group without children can be selected directly
        if (!((ShopCategory)activity.categories.get(groupPosition)).hasChildren())
        {
            if (activity.isOpen)
            {
                activity.startActivity(new Intent(activity, ShopSearchActivity.class).putExtra("categoryId",
                        ((ShopCategory)activity.categories.get(groupPosition)).getId()).putExtra("shopId", activity.shopId));
            }
            else
            {
                Intent intent = new Intent();
                intent.putExtra("categoryId", ((ShopCategory)activity.categories.get(groupPosition)).getId());
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        }
        
        // Returning false lets ExpandableListView apply its default group click handling, which
        // expands or collapses groups that have children.
        return false;
    }

}
