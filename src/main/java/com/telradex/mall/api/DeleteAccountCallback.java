/*
 * Reads a delete-account reply. When the body's Result is exactly "success", the Entity string is
 * stored through UserSession.setDeleteEntity and the owner's config gets an empty list; a JSON
 * failure gives null instead.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.UserSession;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteAccountCallback implements ResultListener {

	final AccountRequest owner;

	DeleteAccountCallback(AccountRequest owner) {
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
				
				// The match is case-sensitive, and any other Result value stores nothing but still
				// passes the empty list.
				if(apiStatus.equals("success")){
					
					UserSession.getInstance().setDeleteEntity(json.getString("Entity"));					
					
				}
											
			} catch(JSONException e) {
				e.printStackTrace();
				// Setting null here makes a missing Result or Entity reach config the same way an
				// HTTP error does.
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
