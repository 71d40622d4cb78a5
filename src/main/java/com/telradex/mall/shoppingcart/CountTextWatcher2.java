/*
 * Validates what is typed into NumberPickerDialog's count field on each change. Button images are
 * set from where the value sits against minValue and maxValue. A value out of range, or one with
 * more than two decimal digits, is rewritten in place. The shared watchEnabled flag makes the
 * watcher skip its own nested call while it rewrites the text, and the flag is set back to true at
 * the end of every call.
 */
package com.telradex.mall.shoppingcart;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.telradex.mall.R;
import com.telradex.mall.util.StoragePaths;

final class CountTextWatcher2 implements TextWatcher {
    final NumberPickerDialog dialog;

    CountTextWatcher2(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.e("", "beforeTextChanged");
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean modified;
        try {
            if (dialog.watchEnabled) {
                modified = false;
                // Empty text is shown like the minimum: minus greyed, plus enabled.
                if (dialog.countEdit.getText().length() == 0) {
                    dialog.minusButton.setBackgroundResource(R.drawable.num_js_gray);
                    dialog.plusButton.setBackgroundResource(R.drawable.num_plus);
                } else {
                    // Text such as "." or "-" throws NumberFormatException, which is caught below
                    // and leaves the buttons and text as they were.
                    float number = Float.valueOf(dialog.countEdit.getText().toString());
                    // Images follow the number before clamping: with maxValue 999, a typed 1200
                    // greys the plus button before the clamp below.
                    if (number <= dialog.minValue) {
                        dialog.minusButton.setBackgroundResource(R.drawable.num_js_gray);
                        dialog.plusButton.setBackgroundResource(R.drawable.num_plus);
                    } else if (number >= dialog.maxValue) {
                        dialog.minusButton.setBackgroundResource(R.drawable.num_js);
                        dialog.plusButton.setBackgroundResource(R.drawable.num_plus_gray);
                    } else {
                        dialog.minusButton.setBackgroundResource(R.drawable.num_js);
                        dialog.plusButton.setBackgroundResource(R.drawable.num_plus);
                    }
                    // Clamps to [minValue, maxValue]. With maxValue 999, typing 1200 gives 999.0
                    // and forces a rewrite.
                    if (number > dialog.maxValue) {
                        number = dialog.maxValue;
                        modified = true;
                    }
                    if (number < dialog.minValue) {
                        number = dialog.minValue;
                        modified = true;
                    }
                    // Only the digits after the last dot are counted, so "1.234" has three and
                    // forces a rewrite even though it is in range.
                    if (s.toString().contains(".") &&
                            s.toString().substring(s.toString().lastIndexOf(".") + 1, s.toString().length()).toString().trim().length() > 2) {
                        modified = true;
                    }
                    if (modified) {
                        // Cleared before setText because setText calls this watcher again
                        // synchronously, and the nested call then skips validation.
                        dialog.watchEnabled = false;
                        // If the Float.toString form has at most two decimal digits it is written
                        // as is (999.0 becomes "999.0"). Longer forms go through
                        // StoragePaths.priceFormat.
                        if (!String.valueOf(number).contains(".") ||
                                String.valueOf(number).substring(String.valueOf(number).toString().lastIndexOf(".") + 1, String.valueOf(number).toString().length()).toString().trim().length() <= 2)
                            dialog.countEdit.setText(String.valueOf(number));
                        else
                            dialog.countEdit.setText(StoragePaths.priceFormat.format(number));
                        // Puts the cursor at the end of the rewritten text so typing continues
                        // after it.
                        dialog.countEdit.setSelection(dialog.countEdit.getText().toString().length());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the flag was false on entry, so one skipped call re-arms it.
        // NumberPickerDialog's buttons depend on this after they set the flag to false.
        dialog.watchEnabled = true;
    }

    public final void afterTextChanged(Editable s) {
        Log.e("", "afterTextChanged");
    }
}
