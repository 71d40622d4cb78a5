/*
 * Turns the payment reply into one ConfirmOrderInfo and passes it, tagged "2", to the owner's
 * config. Result and Message are always copied from the top level. Entity is read only when Result
 * is "success": its auth transaction id is stored, and payment methods are read only when that id
 * is present. Transport errors and HTTP_ERROR deliver null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.ConfirmOrderInfo;
import com.telradex.mall.model.PaymentMethod;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PaymentCallback implements ResultListener {
    final CartApi owner;

    PaymentCallback(CartApi api) {
        this.owner = api;
    }

    @Override
    public final void onError() {
        if(owner.config != null) {
            owner.config.onResult(null);
        }
    }

    @Override
    public final void onSuccess(Map entityMap) {
        ArrayList datas = new ArrayList();

        if(entityMap.get("HTTP_ERROR") != null) {
            if(owner.config != null) {
                owner.config.onResult(null);
            }
        } else if(entityMap.get("HTTP_SUCCESS") != null) {
            try {
                JSONArray arr;
                JSONObject resp1;
                JSONObject resp = new JSONObject(entityMap.get("HTTP_SUCCESS").toString());
                String result = resp.getString("Result");
                ConfirmOrderInfo info = new ConfirmOrderInfo();
                // Any other Result skips Entity entirely, so info carries only the result and the
                // message.
                if(result.equals("success")) {
                    resp1 = resp.getJSONObject("Entity");
                    ArrayList temp = new ArrayList();
                    String authID = resp1.getString("AuthTransationId");
                    // The literal text "null" and the empty string both count as no id, and the
                    // method list is then skipped.
                    if(authID != null && !authID.equals("null") && !authID.equals("")) {
                        // Each PayMentMethod entry becomes a PaymentMethod. Every field is read
                        // with getString, so a missing field throws and abandons the whole reply.
                        arr = resp1.getJSONArray("PayMentMethod");
                        for (int i = 0; i < arr.length(); i++) {
                            PaymentMethod payment = new PaymentMethod();
                            JSONObject temp1 = arr.getJSONObject(i);
                            String sys = temp1.getString("PaymentMethodSystemName");
                            String name = temp1.getString("Name");
                            String fee = temp1.getString("Fee");
                            String selected = temp1.getString("Selected");
                            String logo = temp1.getString("LogoUrl");
                            String type = temp1.getString("MethodType");
                            String props = temp1.getString("CustomProperties");
                            payment.setSystemName(sys);
                            payment.setName(name);
                            payment.setFee(fee);
                            payment.setSelected(selected);
                            payment.setLogoUrl(logo);
                            payment.setMethodType(type);
                            payment.setCustomProperties(props);
                            temp.add(payment);
                            // Matching is by exact system name. For example, entries named
                            // Payments.WeiXinPay and Payments.ABCPay fill both slots on info. Any
                            // other name is read but fills neither slot.
                            if(payment.getSystemName().equals("Payments.WeiXinPay")) {
                                info.setWeiXinPayMethod(payment);
                            } else if(payment.getSystemName().equals("Payments.ABCPay")) {
                                info.setAbcPayMethod(payment);
                            }
                        }
                    }
                    // The id is stored even when it was judged absent above.
                    info.setAuthTransactionId(authID);
                }

                info.setResult(result);
                info.setMessage(resp.getString("Message"));
                // info is added only after every read succeeds, so any JSONException delivers just
                // ["2"].
                datas.add(info);
            }catch(JSONException e2) {
                e2.printStackTrace();
            }

            if(owner.config != null) {
                // first element tells the receiver which request this answers
                datas.add(0, "2");
                owner.config.onResult(datas);
            }
        }
    }
}
