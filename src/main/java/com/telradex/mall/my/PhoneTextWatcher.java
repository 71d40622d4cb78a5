/*
 * Recomputes after every edit of one field whether the phone-registration submit button is
 * enabled. It is enabled only when that field is non-empty and the agreement box is checked.
 * Ticking the box alone does not trigger this watcher, since it only reacts to text changes.
 */
package com.telradex.mall.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class PhoneTextWatcher
    implements TextWatcher
{
    final RigisterByPhoneActivity activity;
    private final EditText editText;

    @Override
    public final void afterTextChanged(Editable editable)
    {
        if (editText.length() > 0 && activity.agreeCheckBox.isChecked())
        {
            activity.setSubmitEnabled(true);
        } else
        {
            activity.setSubmitEnabled(false);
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

    PhoneTextWatcher(RigisterByPhoneActivity rigisterbyphoneactivity, EditText edittext)
    {
        activity = rigisterbyphoneactivity;
        editText = edittext;
    }
}
