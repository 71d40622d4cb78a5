/*
 * Enables ForgetPasswordByMsgCode's next button only while the code field holds text, checking
 * again after every edit. It keeps the field itself and reads its length rather than the editable
 * passed in.
 */
package com.telradex.mall.my.forgetpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class MsgCodeWatcher implements TextWatcher {
	final ForgetPasswordByMsgCode msgCodeActivity;
	private final EditText editText;

	MsgCodeWatcher(ForgetPasswordByMsgCode editSecond, EditText editMain) {
		msgCodeActivity = editSecond;
		editText = editMain;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Any length counts, and the code's format is left to the server.
		if (editText.length() > 0) {
			msgCodeActivity.setNextEnabled(true);
			return;
		} else {
			msgCodeActivity.setNextEnabled(false);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
