/*
 * After confirmation, opens the code-entry registration screen with the phone number and referee
 * text as the PHONE and REFEREE extras. It then finishes this screen, so back does not return to
 * it.
 */
package com.telradex.mall.my;

import android.content.Intent;

final class RegisterByKeyCallback
    implements com.telradex.mall.callback.ConfirmCallback
{
    final RigisterByPhoneActivity activity;

    @Override
    public final void onConfirm()
    {
        activity.startActivity((new Intent(activity, com.telradex.mall.my.RegisterByKey.class)).putExtra("PHONE", activity.phoneEdit.getText().toString()).putExtra("REFEREE", activity.refereeText.getText().toString()));
        activity.finish();
    }

    RegisterByKeyCallback(RigisterByPhoneActivity rigisterbyphoneactivity)
    {
        activity = rigisterbyphoneactivity;
    }
}
