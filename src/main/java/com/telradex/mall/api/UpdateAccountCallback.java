package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.UserSession;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateAccountCallback implements ResultListener {

	final AccountRequest owner;

	UpdateAccountCallback(AccountRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Map result) {

		ArrayList<Object> al = new ArrayList<Object>();
		
		// Null reaches the config on HTTP_ERROR or an unreadable success body.
		if (result.get("HTTP_ERROR") != null) {

			if (null != owner.config) {
				owner.config.onResult(null);
			}

		} else if (result.get("HTTP_SUCCESS") != null) {

			try {
				
				JSONObject json = new JSONObject(result.get("HTTP_SUCCESS").toString());		
				
				String apiStatus = json.getString("Result");
				
				// Only an exact, case-sensitive "success" stores Entity via setUpdateEntity; a
				// missing Result throws and is caught, passing null; otherwise the empty list is passed on.
				if(apiStatus.equals("success")){
					
					UserSession.getInstance().setUpdateEntity(json.getString("Entity"));					
					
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
