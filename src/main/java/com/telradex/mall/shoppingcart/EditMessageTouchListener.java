/*
 * Lets the order message box scroll its own text inside the vendor list.
 */
package com.telradex.mall.shoppingcart;

import android.view.MotionEvent;
import android.view.View;

import com.telradex.mall.R;

final class EditMessageTouchListener implements View.OnTouchListener {
    final OrderItemAdapter adapter;

    EditMessageTouchListener(OrderItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.edit_message:
                // While a finger is on the message box, the parent is told not to intercept, so
                // drags scroll the text instead of the list. The claim is released on ACTION_UP.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        // Returning false leaves the event to the EditText, so focus, cursor placement and its own
        // scrolling still work.
        return false;
    }
}
