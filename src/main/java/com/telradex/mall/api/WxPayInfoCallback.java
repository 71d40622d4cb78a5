/*
 * Turns a WxPayService reply into one PayResult. Result and Message are always copied. Only when
 * Result equals "success" exactly are the payment fields read from Entity and PageEntity read from
 * the top level. The PayResult is delivered as the single element of a list. An HTTP error, a
 * network failure or a JSON error delivers null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.PayResult;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class WxPayInfoCallback implements ResultListener{

	WxPayInfoCallback(WxPayService requester) {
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
			PayResult payResult = new PayResult();
			try {
				JSONObject jsonObject = new JSONObject(result.get("HTTP_SUCCESS").toString());
				payResult.setResult(jsonObject.getString("Result"));
				payResult.setMessage(jsonObject.getString("Message"));
				// This comparison is case-sensitive, unlike the Result checks in the other
				// callbacks here. "Success" therefore delivers a PayResult with only Result and
				// Message set.
				if (jsonObject.getString("Result").equals("success")){
					JSONObject jsonObject1 = new JSONObject(jsonObject.getString("Entity"));

					payResult.setPaymentMethod(jsonObject1.getString("PayMentMethod"));
					payResult.setSign(jsonObject1.getString("Sign"));
					payResult.setAppId(jsonObject1.getString("AppID"));
					payResult.setPartnerId(jsonObject1.getString("PartnerID"));
					payResult.setNonceStr(jsonObject1.getString("Noncestr"));
					payResult.setTimeStamp(jsonObject1.getString("TimeStamp"));
					payResult.setPackageValue(jsonObject1.getString("Package"));
					payResult.setPrepayId(jsonObject1.getString("PrepayID"));
					payResult.setResultUrl(jsonObject1.getString("ResultUrl"));
					payResult.setAuthorizationTransactionId(jsonObject1.getString("AuthorizationTransactionId"));

					// PageEntity is read from the outer object, not from Entity. A missing key
					// here also turns the whole reply into null.
					payResult.setPageEntity(jsonObject.getString("PageEntity"));

				}


				// If any read above throws, no PayResult is added and the callback gets null,
				// as on an HTTP error.
				resultList.add(payResult);

			} catch (JSONException e) {
				e.printStackTrace();
				resultList = null;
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

	final WxPayService requester;
}
