/*
 * Deletes one browse-history record off the main thread and, on success, removes the matching row
 * from the list. doInBackground deletes records in the local record store that match the signed-in
 * account and the product id at the stored position. onPostExecute hides the loading overlay in
 * either case and drops the item only when the store reports true.
 */
package com.telradex.mall.adapter;

import android.os.AsyncTask;

import com.telradex.mall.database.MallRecordDao;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.model.UserSession;

final class DelBrowseRecordTask extends AsyncTask {
        final CancelDialogListener parent;
        private final int position;

        DelBrowseRecordTask(CancelDialogListener parent, int position) {
            this.parent = parent;
            this.position = position;
        }

        @Override
        protected final Object doInBackground(Object... arg0) {
            MallRecordDao rd = new MallRecordDao(
                    parent.parent.adapter.activity);
            return rd.deleteRecords("BROWERECORD_TABLE", new String[]{
                    "userAccount", "productId"}, new String[]{
                    UserSession.getInstance().getUserAccount(),
                    ((ProductSummary) parent.parent.adapter.items
                            .get(position)).getProductId()});
        }

        protected void onPostExecute(Object result) {
            Boolean deleteResult = (Boolean) result;
            parent.parent.adapter.emptyView.hide();
            if (deleteResult) {
                parent.parent.adapter.items.remove(position);
                parent.parent.adapter.notifyDataSetChanged();
            }
        }
    }
