/*
 * Handles a tap on a subcategory row in ShopCategoryActivity's expandable list, taking the
 * ShopSubCategory at the group and child positions in activity.categories. If activity.isOpen is
 * set, it opens ShopSearchActivity for that category and shop. Otherwise it returns the category
 * id as the screen's result. Either way the category screen is then closed.
 */
package com.telradex.mall.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.telradex.mall.model.ShopCategory;
import com.telradex.mall.model.ShopSubCategory;

final class ShopCategoryChildClickListener
    implements ExpandableListView.OnChildClickListener
{
    final ShopCategoryActivity activity;
    
    ShopCategoryChildClickListener(ShopCategoryActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        if (activity.isOpen)
        {
            activity.startActivity(new Intent(activity, ShopSearchActivity.class).putExtra("categoryId",
                    ((ShopSubCategory)((ShopCategory)activity.categories.get(groupPosition)).getChildren().get(childPosition)).getId()).putExtra("shopId",
                    activity.shopId));
        }
        else
        {
            Intent intent = new Intent();
            // The id goes back under the key categoryId, which ShopSearchActivity reads from a
            // RESULT_OK reply.
            intent.putExtra("categoryId",
                    ((ShopSubCategory)((ShopCategory)activity.categories.get(groupPosition)).getChildren().get(childPosition)).getId());
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();

        return false;
    }

}
