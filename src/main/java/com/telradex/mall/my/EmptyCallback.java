/*
 * Confirm callback for the version-check fallback dialog; confirming runs no action, and the task
 * reference is only stored.
 */
package com.telradex.mall.my;

final class EmptyCallback
    implements com.telradex.mall.callback.ConfirmCallback
{

    final CheckVersionTask task;

    @Override
    public final void onConfirm()
    {
    }

    EmptyCallback(CheckVersionTask checkversiontask)
    {
        task = checkversiontask;
    }
}
