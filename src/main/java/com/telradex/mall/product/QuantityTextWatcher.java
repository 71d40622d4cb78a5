/*
 * Reacts to each edit of the quantity field. It clamps the number between stepCount and maxCount,
 * greys the minus or plus button at the limits, toggles the stock-shortage notice and shows the
 * matching tier price. numberChanged guards against re-entry, because writing a clamped value back
 * with setText can call onTextChanged again.
 */
package com.telradex.mall.product;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.telradex.mall.R;
import com.telradex.mall.model.PriceTier;

import java.util.ArrayList;

final class QuantityTextWatcher implements TextWatcher {

    final ProductMainFragment fragment;

    QuantityTextWatcher(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // A false flag means this call came from the setText below; its body is skipped and the
        // flag is re-armed at the end.
        if (fragment.numberChanged) {
            if (fragment.numberEdit.getText().length() != 0) {
                int quantityValue = Integer.valueOf(fragment.numberEdit
                        .getText().toString());
                boolean valueChanged = false;
                // The lower bound is checked first and includes equality. With stepCount 1 and
                // maxCount 99, typing 0 or 1 gives 1 with minus greyed, 150 gives 99 with plus
                // greyed, and 5 leaves both buttons normal.
                if (quantityValue <= fragment.stepCount) {
                    quantityValue = fragment.stepCount;
                    fragment.multButton.setBackgroundDrawable(fragment
                            .getResources().getDrawable(R.drawable.num_js_gray));
                    fragment.plusButton.setBackgroundDrawable(fragment
                            .getResources().getDrawable(R.drawable.num_plus));
                    valueChanged = true;
                } else if (quantityValue >= fragment.maxCount) {
                    quantityValue = fragment.maxCount;
                    fragment.plusButton.setBackgroundDrawable(fragment
                            .getResources().getDrawable(R.drawable.num_plus_gray));
                    fragment.multButton.setBackgroundDrawable(fragment
                            .getResources().getDrawable(R.drawable.num_js));
                    valueChanged = true;
                } else {
                    fragment.multButton.setBackgroundDrawable(fragment
                            .getResources().getDrawable(R.drawable.num_js));
                    fragment.plusButton.setBackgroundDrawable(fragment
                            .getResources().getDrawable(R.drawable.num_plus));
                }

                // Only stock types 1 and 2 show the shortage notice, and only when the quantity
                // exceeds stockCount.
                if (fragment.stockType == 1 || fragment.stockType == 2) {
                    if (quantityValue > fragment.stockCount) {
                        fragment.stockShortageView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.stockShortageView.setVisibility(View.GONE);
                    }
                }

                // The flag is cleared first so the rewritten text is not clamped again; the
                // shortage check above already used the clamped value.
                if (valueChanged) {
                    fragment.numberChanged = false;
                    fragment.numberEdit.setText(quantityValue + "");
                }

                // Tiers are matched after clamping, so a quantity typed above maxCount is priced
                // at maxCount.
                ArrayList<PriceTier> tiers = fragment.productInfo
                        .getPriceTiers();
                // Takes the price of the last tier whose next tier's quantity is still above the
                // value. With tier quantities 1, 10 and 50, a quantity of 12 gets the second
                // price. An empty list leaves extraText unchanged.
                for (int i = 0; i < tiers.size(); i++) {
                    if (i == (tiers.size() - 1)) {
                        fragment.extraText = tiers.get(i).getPrice();
                        break;
                    }
                    if (quantityValue < Integer.parseInt(tiers.get(i + 1)
                            .getMinQty())) {
                        fragment.extraText = tiers.get(i).getPrice();
                        break;
                    }
                    fragment.extraText = tiers.get(i).getPrice();
                }

                // extraText lives on the fragment, so a null or empty tier price leaves the price
                // view showing its previous text.
                if (fragment.extraText != null
                        && fragment.extraText.length() > 0) {
                    fragment.priceView.setText(fragment.extraText);
                }
            } else {
                // An empty field greys minus only and leaves the price and shortage notice
                // untouched.
                fragment.multButton.setBackgroundDrawable(fragment
                        .getResources().getDrawable(R.drawable.num_js_gray));
                fragment.plusButton.setBackgroundDrawable(fragment
                        .getResources().getDrawable(R.drawable.num_plus));
            }
        }

        // Re-armed on every call so the next user edit is handled.
        fragment.numberChanged = true;
    }
}
