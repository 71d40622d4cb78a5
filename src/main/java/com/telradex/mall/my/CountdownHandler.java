/*
 * Updates the verification-code button on the UI thread during the registration countdown. Message
 * 1 disables the button and shows the remaining seconds. Message 0 re-enables it with its default
 * label.
 */
package com.telradex.mall.my;

import android.os.Handler;
import android.os.Message;

import com.telradex.mall.R;

final class CountdownHandler extends Handler
{
    final RegisterByKey activity;

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 0: // '\0'
            RegisterByKey.setKeyButtonEnabled(activity, true);
            activity.keyButton.setText(activity.getString(R.string.forgetpassword_button_msgcode));
            break;

        case 1: // '\001'
            RegisterByKey.setKeyButtonEnabled(activity, false);
            // Post-decrement shows the current value and then lowers it; for example, a countdown
            // of 60 displays 60 and leaves 59.
            activity.keyButton.setText((new StringBuilder(String.valueOf(activity.countdown--))).append("秒").toString());
            break;
        }
    }

    CountdownHandler(RegisterByKey registerbykey)
    {
        activity = registerbykey;
    }
}
