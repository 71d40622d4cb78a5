/*
 * Saves a snapshot of the current product (id, name, display price and image URL) to the
 * BROWERECORD_TABLE record store through activityHelper on a background thread; nothing follows on
 * completion.
 */
package com.telradex.mall.product;

import android.os.AsyncTask;

import com.telradex.mall.model.ProductSummary;

final class BrowseRecordTask extends AsyncTask<Object, Object, Object> {

    final ProductMainFragment fragment;

    BrowseRecordTask(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        ProductSummary ss = new ProductSummary();
        ss.setProductId(fragment.productInfo.getProductId());
        ss.setProductName(fragment.productInfo.getProductName());
        // This is the price ProductByAttributeTask sets; an attribute tap clears it to null until
        // that reply arrives.
        ss.setPrice(fragment.productInfo.getPriceInfo().getDisplayPrice());
        ss.setImageUrl(fragment.productInfo.getImageUrl());
        fragment.activityHelper.saveRecord("BROWERECORD_TABLE", ss);

        return true;
    }

    @Override
    protected final void onPostExecute(Object result) {
    }
}
