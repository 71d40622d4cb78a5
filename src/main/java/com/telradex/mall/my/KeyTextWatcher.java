/*
 * Keeps the register button's enabled state in step with one text field. After every edit, a
 * non-empty field enables the button and an empty field disables it. Only afterTextChanged acts;
 * the other two callbacks are empty.
 */
package com.telradex.mall.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class KeyTextWatcher
    implements TextWatcher
{
    final RegisterByKey activity;
    private final EditText editText;

    @Override
    public final void afterTextChanged(Editable editable)
    {
        if (editText.length() > 0)
        {
            RegisterByKey.setRegisterButtonEnabled(activity, true);
        } else
        {
            RegisterByKey.setRegisterButtonEnabled(activity, false);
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

    KeyTextWatcher(RegisterByKey registerbykey, EditText edittext)
    {
        activity = registerbykey;
        editText = edittext;
    }
}
