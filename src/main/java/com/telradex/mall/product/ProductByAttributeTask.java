/*
 * Asks the server for the price and stock of the attribute combination the user has picked, after
 * AttributeValueClickListener records a choice. doInBackground walks the product's attributes. For
 * each one with a highlighted view it adds an object holding AttributeId and the id of the value
 * whose name matches that view's text, then posts the array as the source field. onPostExecute
 * hides loading and writes Entity.Price to priceView and the display price. For stock type 2 it
 * also refreshes stockCount and the shortage notice. If all that succeeds, it notifies
 * detailListener with productInfo.
 */
package com.telradex.mall.product;

import android.os.AsyncTask;
import android.view.View;

import com.telradex.mall.e.parser.BaseApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductByAttributeTask extends AsyncTask<Object, Object, String> {

    /**
     * Gives access to the fragment, whose productInfo and selectedViews are read from the
     * background thread.
     */
    final AttributeValueClickListener listener;

    ProductByAttributeTask(AttributeValueClickListener listener) {
        this.listener = listener;
    }

    private String fetchProductInfo() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("productId", listener.fragment.categoryId);

        JSONArray sourceArray = new JSONArray();
        // Indexes selectedViews by attribute position, so it expects an entry for every attribute;
        // attributes with a null entry are left out of the request.
        for (int i = 0; i < listener.fragment.productInfo.getAttributes()
                .size(); i++) {
            if (listener.fragment.selectedViews[i] != null) { // the view is
                // selected
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject
                            .put("AttributeId",
                                    listener.fragment.productInfo
                                            .getAttributes().get(i)
                                            .getAttributeId()); // atrribute id
                    // Takes the first value whose name equals the view text: view text Red
                    // matching value Red with id 31 adds AttributeValueId 31. With no match the
                    // object keeps only AttributeId.
                    for (int j = 0; j < listener.fragment.productInfo
                            .getAttributes().get(i).getValues().size(); j++) {
                        if (listener.fragment.productInfo.getAttributes()
                                .get(i).getValues().get(j).getName()
                                .equals(listener.fragment.selectedViews[i]
                                        .getText().toString()) // find
                                                               // attribute
                                // value id
                        ) {
                            jsonObject
                                    .put("AttributeValueId",
                                            listener.fragment.productInfo
                                                    .getAttributes().get(i)
                                                    .getValues().get(j).getId());
                            break;
                        }
                    }
                    sourceArray.put(jsonObject);
                } catch (JSONException e) {
                    // If a put throws, this attribute's object is not added and the loop goes on
                    // with the next attribute.
                    e.printStackTrace();
                }
            }
        }
        System.out.println(sourceArray.toString());
        paramsMap.put("source", sourceArray.toString());

        return BaseApi.postForm("http://www.store.example/",
                "ApiProduct/GetProductInfoByAttribute/", paramsMap);
    }

    @Override
    protected final String doInBackground(Object[] params) {
        return fetchProductInfo();
    }

    @Override
    protected final void onPostExecute(String result) {
        listener.fragment.dismissLoading();
        // A null reply only hides loading, so the display price stays null, as the click listener
        // left it.
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getString yields the Entity text whether it arrives as a JSON string or as an
                // object, and that text is parsed again here.
                JSONObject attributeObject = new JSONObject(
                        jsonObject.getString("Entity"));
                listener.fragment.priceView.setText(attributeObject
                        .getString("Price"));
                listener.fragment.productInfo.getPriceInfo().setDisplayPrice(
                        attributeObject.getString("Price"));

                // For stock type 2, StockQuantity replaces stockCount, which QuantityTextWatcher
                // compares against. For example, with stock 5 and quantity 8, the notice is shown.
                if (listener.fragment.stockType == 2) {
                    listener.fragment.stockCount = Integer
                            .valueOf(attributeObject
                                    .getString("StockQuantity"));

                    // An empty field counts as 0, so the notice is hidden unless stockCount is
                    // negative.
                    int quantity = 0;
                    if (listener.fragment.numberEdit.getText().length() > 0) {
                        quantity = Integer.valueOf(listener.fragment.numberEdit
                                .getText().toString());
                        listener.fragment.updateSelectionSummary();
                    }
                    if (listener.fragment.stockCount < quantity) {
                        listener.fragment.stockShortageView
                                .setVisibility(View.VISIBLE);
                    } else {
                        listener.fragment.stockShortageView
                                .setVisibility(View.GONE);
                    }
                }

                // Reached only if every step above succeeded; a missing Price or a non-numeric
                // StockQuantity jumps to the catch blocks, and the listener is not told.
                listener.fragment.detailListener
                        .onEvent(listener.fragment.productInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
