/*
 * Keeps the login button enabled only while both the account and password fields hold text.
 * afterTextChanged reads both fields on every edit, so one watcher can serve either field; the
 * other two callbacks do nothing.
 */
package com.telradex.mall.my;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginTextWatcher implements TextWatcher {

    LoginTextWatcher(final LoginActivity s) {
        mActivity = s;
    }

    @Override
    public final void afterTextChanged(final Editable arg0) {
        // Emptying either field disables the button again.
        if (mActivity.accountEdit.length() > 0
                && mActivity.passwordEdit.length() > 0) {
            mActivity.setLoginButtonEnabled(true);
        } else {
            mActivity.setLoginButtonEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence arg0, final int arg1,
            final int arg2, final int arg3) {
    }

    @Override
    public final void onTextChanged(final CharSequence arg0, final int arg1,
            final int arg2, final int arg3) {
    }

    // ============================================================================================

    final LoginActivity mActivity;
}
