/*
 * Keeps the change-password screen's submit button in step with its two password fields. After
 * every edit it reads both fields straight from the activity and passes the outcome to
 * updateSubmitButton, which enables and restyles the button.
 */
package com.telradex.mall.my.forgetpassword;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Attached to both password fields. After any edit, submit is enabled only when
 * both password fields are non-empty.
 */
final class ChangePasswordWatcher implements TextWatcher {
	final ForgetPasswordByChangePassword forgetPasswordByChangePassword;

	ChangePasswordWatcher(ForgetPasswordByChangePassword forgetpassword) {
		forgetPasswordByChangePassword = forgetpassword;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Both lengths are checked, not only the edited text, so clearing either field disables
		// submit again.
		if ((forgetPasswordByChangePassword.newPasswordEdit.length() <= 0)
				|| (forgetPasswordByChangePassword.confirmPasswordEdit.length() <= 0)) {
			forgetPasswordByChangePassword.updateSubmitButton(false);
		} else {
			forgetPasswordByChangePassword.updateSubmitButton(true);
		}
		return;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
