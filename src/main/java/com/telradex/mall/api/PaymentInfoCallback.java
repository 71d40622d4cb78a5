/*
 * Builds one ConfirmOrderInfo from a MultiResultRequest reply. It reads AuthTransationId and the
 * PayMentMethod array from Entity and builds a PaymentMethod for each element. The methods whose
 * system names match the two literals in the loop are attached to dedicated fields of the order
 * info. The top-level Result is copied onto the order info without a success check. A reply that
 * has every key is therefore delivered even when Result reports failure. Any JSONException
 * delivers null and returns at once.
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

/**
 * Parses the payment-info reply into one ConfirmOrderInfo and delivers it to the requester's
 * callback with the tag "3" at index 0.
 */
final class PaymentInfoCallback implements ResultListener {

    PaymentInfoCallback(MultiResultRequest requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(Map result) {
        // The whole reply map, including the body text, is written to the error log on every call,
        // before any check.
        Log.e("ssssssssssssss",String.valueOf(result));

        ArrayList resultList = new ArrayList();

        // An HTTP error reaches the callback as onResult(null). A map with neither key is
        // delivered nowhere.
        if (result.get("HTTP_ERROR") != null) {
            if (requester.config != null) {
                requester.config.onResult(null);
            }
        } else if (result.get("HTTP_SUCCESS") != null) {
            try {
                JSONObject jsonObject = new JSONObject(result.get("HTTP_SUCCESS").toString());
                JSONObject jsonObject1 = jsonObject.getJSONObject("Entity");
                String result1 = jsonObject.getString("Result");

                ConfirmOrderInfo orderInfo = new ConfirmOrderInfo();
                ArrayList paymentMethodList = new ArrayList();

                // This key is read before the loop, so if it is missing the reply fails before any
                // payment method is parsed.
                String AuthTransationId = jsonObject1.getString("AuthTransationId");
                // Each element must carry all seven keys read below. One missing key in any
                // element throws, and the whole reply reaches the callback as null.
                JSONArray JsonArray = jsonObject1.getJSONArray("PayMentMethod");
                for(int i = 0;i<JsonArray.length();i++){
                    PaymentMethod paymentMethod = new PaymentMethod() ;
                    JSONObject jsonObject2 = JsonArray.getJSONObject(i) ;
                    String PaymentMethodSystemName = jsonObject2.getString("PaymentMethodSystemName");
                    String Name = jsonObject2.getString("Name");
                    String Fee = jsonObject2.getString("Fee");
                    String Selected = jsonObject2.getString("Selected");
                    String LogoUrl = jsonObject2.getString("LogoUrl");
                    String MethodType = jsonObject2.getString("MethodType");
                    String CustomProperties = jsonObject2.getString("CustomProperties");
                    paymentMethod.setSystemName(PaymentMethodSystemName);
                    paymentMethod.setName(Name);
                    paymentMethod.setFee(Fee);
                    paymentMethod.setSelected(Selected);
                    paymentMethod.setLogoUrl(LogoUrl);
                    paymentMethod.setMethodType(MethodType);
                    paymentMethod.setCustomProperties(CustomProperties);

                    paymentMethodList.add(paymentMethod);
                    // The match is exact and case-sensitive. A later element with the same system
                    // name calls the same setter again, and names other than these two get no
                    // field on the order info.
                    if (paymentMethod.getSystemName().equals("Payments.WeiXinPay")){
                        orderInfo.setWeiXinPayMethod(paymentMethod);
                    }else if (paymentMethod.getSystemName().equals("Payments.ABCPay")){
                        orderInfo.setAbcPayMethod(paymentMethod);
                    }

                }
                // Result is stored as read, so the receiver must test it on the order info itself.
                orderInfo.setAuthTransactionId(AuthTransationId);
                orderInfo.setResult(result1);

                resultList.add(orderInfo);

            } catch (JSONException e) {
                e.printStackTrace();
                if (requester.config != null) {
                    requester.config.onResult(null);
                }
                // Returning here skips the tagging step below. A parse failure therefore arrives
                // as a bare null, never as a list that holds only the tag.
                return;
            }

            if (requester.config != null) {
                // The tag is inserted at index 0, ahead of the parsed order info.
                resultList.add(0, "3");
                requester.config.onResult(resultList);
            }
        }
    }

    /**
     * A network failure is reported as onResult(null), so callbacks treat null as failure.
     */
    @Override
    public void onError() {
        if (requester.config != null) {
            requester.config.onResult(null);
        }
    }

    final MultiResultRequest requester;
}
