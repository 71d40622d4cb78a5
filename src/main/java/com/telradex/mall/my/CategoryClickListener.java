/*
 * Click handler bound to one order item that opens the product screen, passing that item's
 * category id as the "categoryId" extra.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.view.View;

import com.telradex.mall.product.ProductMainFragment;

final class CategoryClickListener
    implements android.view.View.OnClickListener
{
    final OrderFinishActivity activity;
    /**
     * The item is fixed when the listener is built, so each view needs its own instance.
     */
    private final com.telradex.mall.model.OrderItem category;

    @Override
    public final void onClick(View view)
    {
        activity.startActivity((new Intent(activity, ProductMainFragment.class)).putExtra("categoryId", category.getCategoryId()));
    }

    CategoryClickListener(OrderFinishActivity orderfinishactivity, com.telradex.mall.model.OrderItem orderitem)
    {
        activity = orderfinishactivity;
        category = orderitem;
    }
}
