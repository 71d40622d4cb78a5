/*
 * Toggles the product's favorite state off the UI thread. doInBackground posts either a delete by
 * product id or an add with cart type 2, chosen by product.isFavorite(). onPostExecute parses the
 * JSON reply, flips the flag only on a success Result, swaps the star drawable and shows a toast.
 * The product, callback and scImageView all belong to the fragment.
 */
package com.telradex.mall.product;

import android.os.AsyncTask;

import com.telradex.mall.R;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 收藏或取消收藏当前商品：已收藏时按商品id从收藏夹删除，否则以购物车类型2（收藏夹）加入。
 * 调用前已确认登录，并已通过callback.onEvent("5")显示加载框。
 */
final class ProductDetailLoadTask extends AsyncTask<Object, Object, Object> {

    final ProductDetailFragment fragment;

    ProductDetailLoadTask(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("productId", fragment.product.getProductId());
        if (fragment.product.isFavorite()) {
            return BaseApi.postForm("http://www.shop.example/",
                    "ApiShoppingCart/DelWishlistByProductId", paramsMap);
        }
        paramsMap.put("shoppingCartTypeId", "2");
        return BaseApi.postForm("http://www.store.example/",
                "ApiShoppingCart/AddProductToCart_Details/", paramsMap);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Sent ahead of the detached check so it always pairs with the "5" sent before the task
        // ran, even when the fragment is gone.
        fragment.callback.onEvent("6");
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            // A null or non-JSON reply, or one without a Result key, throws here and ends in the
            // network-error toast.
            JSONObject jsonObject = new JSONObject((String) result);
            // Result is compared ignoring case; any other value shows the server's Message and
            // leaves the favorite flag unchanged.
            if (jsonObject.getString("Result").equalsIgnoreCase("success")) {
                // The flag flips only after the server agrees, and the branch below reads the new
                // value, so focus_press means the product is now a favorite.
                fragment.product.setFavorite(!fragment.product.isFavorite());
                if (fragment.product.isFavorite()) {
                    fragment.scImageView.setBackgroundResource(R.drawable.focus_press);
                    AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.product_sc_success));
                } else {
                    fragment.scImageView.setBackgroundResource(R.drawable.focus);
                    AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.product_sc_cancel));
                }
            } else {
                AppUtils.showToast(fragment.getActivity(), jsonObject.optString("Message"));
            }
        } catch (Exception e) {
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.toast_network_disconnect));
        }
    }
}
