/*
 * Receives the text of the count field when the picker's OK button is pressed; the string may be
 * empty or non-numeric.
 */
package com.telradex.mall.shoppingcart;

public interface OnCountConfirmListener {
	public void onCountConfirmed(String count);
}
