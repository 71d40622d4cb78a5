/*
 * Shares the app download page for the current product when a dialog item is chosen, using the
 * product name as both title and text along with its image URL.
 */
package com.telradex.mall.product;

import android.content.DialogInterface;

final class DownloadDialogClickListener implements DialogInterface.OnClickListener {

    final ProductMainFragment fragment;

    DownloadDialogClickListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int position) {
        // The two branches differ only in the boolean flag: item 0 passes true, every other item
        // passes false.
        if(position==0) {
            fragment.shareWebpage(fragment.productInfo.getProductName(),
                    fragment.productInfo.getProductName(), true,
                    "http://www.store.example/download/yingyongbao.html",
                    fragment.productInfo.getImageUrl());
         }else{
             fragment.shareWebpage(fragment.productInfo.getProductName(),
                     fragment.productInfo.getProductName(), false,
                     "http://www.store.example/download/yingyongbao.html", fragment.productInfo.getImageUrl());
         }
    }
}
