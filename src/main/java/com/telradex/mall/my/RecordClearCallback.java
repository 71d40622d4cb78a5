/*
 * Clears the browsing history once the user confirms: it asks the activity's database to delete
 * the BROWERECORD_TABLE rows whose userAccount matches the signed-in account from UserSession,
 * then calls restartLoad on the activity.
 */
package com.telradex.mall.my;

import com.telradex.mall.callback.ConfirmCallback;
import com.telradex.mall.model.UserSession;

final class RecordClearCallback implements ConfirmCallback {

    RecordClearCallback(final BrowseRecordActivity s) {
        mActivity = s;
    }

    @Override
    public final void onConfirm() {
        String[] fieldNames = new String[] { "userAccount" };
        String[] fieldValues = new String[] { UserSession.getInstance().getUserAccount() };
        mActivity.database.deleteRecords("BROWERECORD_TABLE",
                fieldNames, fieldValues);
        // Reloading after the delete lets the screen show the list without the removed records.
        mActivity.restartLoad();
    }

    // ============================================================================================

    final BrowseRecordActivity mActivity;
}
