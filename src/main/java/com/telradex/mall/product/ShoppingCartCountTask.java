/*
 * Refreshes the cart badge on the product page. The background step fetches the cart count and
 * passes the Entity object to ResponseParser.refreshCartCounts. The UI step then shows or hides
 * cartCountView from the count held in UserSession.
 */
package com.telradex.mall.product;

import android.os.AsyncTask;
import android.view.View;

import com.telradex.mall.model.UserSession;
import com.telradex.mall.e.parser.BaseApi;
import com.telradex.mall.e.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

final class ShoppingCartCountTask extends AsyncTask<Object, Object, Object> {

    final ProductMainFragment fragment;

    ShoppingCartCountTask(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    private static String fetchCartCount() {
        String response = BaseApi.getRequest("http://www.store.example/",
                "ApiShoppingCart/GetShoppingCartCount", null);
        // Failures are only logged, so onPostExecute still runs and shows whatever count
        // UserSession already had.
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject countObject = new JSONObject(
                    jsonObject.getString("Entity"));
            ResponseParser.refreshCartCounts(countObject);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchCartCount();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A null or "0" count hides the badge; any other string, such as "3", is shown as it is.
        if( UserSession.getInstance().getCartCount() == null
                 || UserSession.getInstance().getCartCount().equals("0") ) {
            fragment.cartCountView.setVisibility(View.GONE);
        } else {
            fragment.cartCountView.setText(UserSession.getInstance()
                    .getCartCount());
            fragment.cartCountView.setVisibility(View.VISIBLE);
        }
    }
}
