/*
 * Parses a product-detail reply into one list. Each ProductList element becomes a summary through
 * ResponseParser.parseProductSummary. The specAttributeList array becomes a list of SpecItem
 * objects, which is inserted at index 0. Consumers read the spec list at index 0 and the products
 * from index 1. A JSONException is only logged, so whatever was built by then is still delivered.
 * HTTP and network errors deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResponseParser;
import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.SpecItem;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductDetailCallback implements ResultListener {

    ProductDetailCallback(ProductDetailService requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(Map result) {

        ArrayList resultList = new ArrayList();

        if (result.get("HTTP_ERROR") != null) {
            if (requester.config != null) {
                requester.config.onResult(null);
            }
        } else if (result.get("HTTP_SUCCESS") != null) {
            try {
                JSONObject jsonObject = new JSONObject(result.get("HTTP_SUCCESS").toString());
                JSONObject jsonObject1 = new JSONObject(jsonObject.getString("Entity"));
                JSONArray JsonArray = new JSONArray(jsonObject1.getString("ProductList"));

                for(int i=0;i<JsonArray.length();i++){
                    JSONObject jsonObject2 = (JSONObject) JsonArray.get(i);
                    resultList.add(ResponseParser.parseProductSummary(jsonObject2)) ;
                }


                ArrayList specItemList = new ArrayList() ;
                // Spec attributes are read only after every product has parsed. If
                // specAttributeList is missing or bad, the products are delivered without a spec
                // list, and index 0 then holds a product.
                JSONArray JsonArray1 = new JSONArray(jsonObject1.getString("specAttributeList"));
                for(int j=0;j<JsonArray1.length();j++){
                    JSONObject jsonObject4 = (JSONObject) JsonArray1.get(j);
                    SpecItem specItem = new SpecItem() ;
                    specItem.setDisplayOrder(jsonObject4.getString("SpecificationAttributeOptionDisplayOrder"));
                    specItem.setSpecId(jsonObject4.getString("SpecificationAttributeId"));
                    specItem.setSpecName(jsonObject4.getString("SpecificationAttributeName"));
                    specItem.setOptionDisplayOrder(jsonObject4.getString("SpecificationAttributeOptionDisplayOrder"));
                    specItem.setOptionId(jsonObject4.getString("SpecificationAttributeOptionId"));
                    specItem.setSpecValue(jsonObject4.getString("SpecificationAttributeOptionName"));
                    specItemList.add(specItem) ;
                }
                // Example: with 2 products and 3 spec attributes, the delivered list has 3
                // elements: the 3-item spec list, then the two summaries.
                resultList.add(0,specItemList) ;

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (requester.config != null) {
                requester.config.onResult(resultList);
            }
        }
    }

    @Override
    public void onError() {
        if (requester.config != null) {
            requester.config.onResult(null);
        }
    }

    final ProductDetailService requester;

}
