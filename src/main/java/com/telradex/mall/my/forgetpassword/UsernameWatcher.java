/*
 * After each edit, enables ForgetPasswordByUserActivity's next button if the username field is
 * non-empty and disables it once the field is emptied. It reads the length from the held field
 * rather than the editable argument.
 */
package com.telradex.mall.my.forgetpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class UsernameWatcher implements TextWatcher {
	final ForgetPasswordByUserActivity usernameActivity;
	private final EditText editText;

	UsernameWatcher(ForgetPasswordByUserActivity editSecond, EditText editMain) {
		usernameActivity = editSecond;
		editText = editMain;

	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// There is no trimming, so a username made only of spaces still enables next.
		if (editText.length() > 0) {
			usernameActivity.setNextButtonEnabled(true);
			return;
		} else {
			usernameActivity.setNextButtonEnabled(false);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
