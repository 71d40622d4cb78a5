/*
 * Parses the payment-options reply for EntityListRequest.requestPayments into one
 * ConfirmOrderInfo. It holds the auth transaction id, the Result text, and the WeiXinPay and
 * ABCPay methods picked out of the PayMentMethod array. The caller receives ["1", orderInfo]. Any
 * HTTP or JSON failure gives null instead.
 */
package com.telradex.mall.api;

import android.util.Log;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.ConfirmOrderInfo;
import com.telradex.mall.model.PaymentMethod;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PaymentMethodsCallback implements ResultListener {
    final EntityListRequest owner;

    PaymentMethodsCallback(EntityListRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError() {
        if (owner.config != null) {
            owner.config.onResult(null);
        }
    }

    @Override
    public final void onSuccess(Map<String, Object> response) {
        Log.e("11111111111",String.valueOf(response));
        ArrayList<Object> result = new ArrayList<Object>();
        if (response.get("HTTP_ERROR") != null) {
            if (owner.config != null) {
                owner.config.onResult(null);
            }
        } else if (response.get("HTTP_SUCCESS") != null) {
            try {
                JSONObject jsonObject = new JSONObject(response.get("HTTP_SUCCESS").toString());
                // Entity must already be a JSON object here, since getJSONObject is used rather
                // than parsing it again from a string.
                JSONObject Json = jsonObject.getJSONObject("Entity");
                // Result is stored as text and not checked. A non-success reply still yields an
                // orderInfo, as long as every field below parses.
                String Result = jsonObject.getString("Result");
                ConfirmOrderInfo orderInfo = new ConfirmOrderInfo();
                ArrayList<PaymentMethod> payMethodList = new ArrayList<PaymentMethod>();
                // The key is read exactly as spelled, AuthTransationId. If it is absent, getString
                // throws and the caller receives null.
                String AuthTransationId = Json.getString("AuthTransationId");
                JSONArray items;
                items = Json.getJSONArray("PayMentMethod");
                // Each entry must have all seven string fields. One missing field in any entry
                // aborts the loop, and the caller gets null rather than a partial result.
                for (int i = 0; i < items.length(); i++) {
                    PaymentMethod payMethod = new PaymentMethod();
                    JSONObject group = items.getJSONObject(i);
                    String PaymentMethodSystemName = group.getString("PaymentMethodSystemName");
                    String Name = group.getString("Name");
                    String Fee = group.getString("Fee");
                    String Selected = group.getString("Selected");
                    String LogoUrl = group.getString("LogoUrl");
                    String MethodType = group.getString("MethodType");
                    String CustomProperties = group.getString("CustomProperties");
                    payMethod.setSystemName(PaymentMethodSystemName);
                    payMethod.setName(Name);
                    payMethod.setFee(Fee);
                    payMethod.setSelected(Selected);
                    payMethod.setLogoUrl(LogoUrl);
                    payMethod.setMethodType(MethodType);
                    payMethod.setCustomProperties(CustomProperties);
                    payMethodList.add(payMethod);
                    // Matching is exact and case-sensitive. Other system names are not stored on
                    // orderInfo. If two entries share a name, the later one replaces the earlier.
                    if (payMethod.getSystemName().equals("Payments.WeiXinPay")) {
                        orderInfo.setWeiXinPayMethod(payMethod);
                    } else if (payMethod.getSystemName().equals("Payments.ABCPay")) {
                        orderInfo.setAbcPayMethod(payMethod);
                    }
                }
                orderInfo.setAuthTransactionId(AuthTransationId);
                orderInfo.setResult(Result);
                result.add(orderInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                if (owner.config != null) {
                    owner.config.onResult(null);
                }
                // Returning here keeps the partly built orderInfo from being sent below.
                return;
            }
            if (owner.config != null) {
                // The prefix "1" goes first, giving ["1", orderInfo].
                result.add(0, "1");
                owner.config.onResult(result);
            }
        }
    }
}
