/*
 * Handles the login reply for AccountRequest.requestWithParams. A Result of exactly "success"
 * stores the Entity string via UserSession.setLoginEntity, and the owner's config receives an
 * empty list; JSON errors and HTTP errors give null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.UserSession;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback implements ResultListener {

	final AccountRequest owner;

	LoginCallback(AccountRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Map result) {

		ArrayList<Object> al = new ArrayList<Object>();
		
		if (result.get("HTTP_ERROR") != null) {

			if (null != owner.config) {
				owner.config.onResult(null);
			}

		} else if (result.get("HTTP_SUCCESS") != null) {

			try {
				
				JSONObject json = new JSONObject(result.get("HTTP_SUCCESS").toString());		
				
				String apiStatus = json.getString("Result");
				
				// Any other Result value, for example "fail", stores nothing yet still hands over
				// the empty list rather than null.
				if(apiStatus.equals("success")){
					
					UserSession.getInstance().setLoginEntity(json.getString("Entity"));					
					
				}
											
			} catch(JSONException e) {
				e.printStackTrace();
				al = null;
			}			

			if (null != owner.config) {

				owner.config.onResult(al);
			}

		}
	}

	@Override
	public final void onError() {
		if (null != owner.config) {
			owner.config.onResult(null);
		}
	}

}
