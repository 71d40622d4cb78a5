/*
 * Toggles the cart between checkout mode and edit mode. Entering edit mode saves the current item
 * and shop selections, clears them so edit choices start empty, swaps the bottom bar, and wires
 * the delete, wishlist and select-all buttons. Leaving edit mode restores the saved selections,
 * swaps the bar back and asks the activity to update the cart, so checkout picks survive an edit
 * session.
 */
package com.telradex.mall.shoppingcart;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telradex.mall.R;

import java.util.ArrayList;

final class EditModeClickListener implements View.OnClickListener {
    final CartListActivity activity;

    EditModeClickListener(CartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Looked up again on every click; both branches set its text.
        activity.editButton = (TextView) activity.findViewById(R.id.bianji);
        if (!activity.editing) {
            activity.editing = true;
            // A copy rather than an alias, because selectedItemIds is cleared just below.
            activity.deletedItemIds = new ArrayList<String>(
                    activity.selectedItemIds);
            activity.savedSelectedShops = new ArrayList<String>(
                    activity.selectedShopIds);
            activity.allCheckBox.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.check_false));
            activity.allChecked = false;
            activity.selectedItemIds.clear();
            activity.selectedShopIds.clear();
            activity.cartAdapter.notifyDataSetChanged();
            activity.checkoutLayout.setVisibility(View.GONE);
            activity.editLayout.setVisibility(View.VISIBLE);
            activity.editButton.setText(activity.getResources().getString(
                    R.string.cart_wancheng));
            // New listeners are created on each entry into edit mode, and each holds this listener
            // to reach the activity.
            Button toggleWishButton = (Button) activity.findViewById(R.id.bj_delete);
            toggleWishButton.setOnClickListener(new DeleteClickListener(
                    this));
            toggleWishButton = (Button) activity.findViewById(R.id.bj_guanzhu);
            toggleWishButton.setOnClickListener(new WishlistClickListener(this));
            activity.allCheckBox.setOnClickListener(new SelectAllClickListener(this));
        } else {
            activity.editing = false;
            // Assigns the saved lists themselves, not copies; the next entry into edit mode copies
            // them again before clearing.
            activity.selectedItemIds = activity.deletedItemIds;
            activity.selectedShopIds = activity.savedSelectedShops;
            activity.cartAdapter.notifyDataSetChanged();
            activity.checkoutLayout.setVisibility(View.VISIBLE);
            activity.editLayout.setVisibility(View.GONE);
            activity.editButton.setText(activity.getResources().getString(
                    R.string.cart_bianji));
            activity.updateCart();
        }
    }
}
