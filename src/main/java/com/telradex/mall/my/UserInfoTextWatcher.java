/*
 * After every edit, checks through the activity's static isFormFilled whether the user-info
 * registration form is complete, and enables or disables the register button to match. Because it
 * reads the whole form rather than the edited text, one instance can serve several fields.
 */
package com.telradex.mall.my;

import android.text.Editable;
import android.text.TextWatcher;

final class UserInfoTextWatcher
    implements TextWatcher
{
    final RegisterByUserInfoActivity activity;

    @Override
    public final void afterTextChanged(Editable editable)
    {
        if (RegisterByUserInfoActivity.isFormFilled(activity))
        {
            RegisterByUserInfoActivity.enableRegisterButton(activity, true);
        } else
        {
            RegisterByUserInfoActivity.enableRegisterButton(activity, false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    UserInfoTextWatcher(RegisterByUserInfoActivity registerbyuserinfoactivity)
    {
        activity = registerbyuserinfoactivity;
    }
}
