/*
 * Handles a login reply for a ProductDetailRequest. When it can be read, the server Message is the
 * list's only item. On a success Result, the Entity's profile fields are copied into the shared
 * UserSession singleton and the logged-in flag is set. A readable non-success Result clears the
 * flag. An HTTP error delivers null and leaves the session untouched. Because UserSession is
 * global, these effects outlast this request.
 */
package com.telradex.mall.api;

import android.util.Log;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.UserSession;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私有类，处理请求返回结果，将其解析封装成平台所需的列表
 */
final class LoginResultHandler implements ResultListener {
    /**
     * The request whose config receives the result. Here the field is named request, not owner.
     */
    final ProductDetailRequest request;

    LoginResultHandler(ProductDetailRequest request) {
        this.request = request;
    }

    @Override
    public final void onError() {
        if (request.config != null) {
            request.config.onResult(null);
        }
    }

    @Override
    public final void onSuccess(Map response) {
        Log.e("mapmapmap", "login response received");
        ArrayList<String> result = new ArrayList<String>();
        if (response.get("HTTP_ERROR") != null) {
            if (request.config != null) {
                request.config.onResult(null);
            }
        } else if (response.get("HTTP_SUCCESS") != null) {
            try {
                JSONObject jsonObject = new JSONObject(response.get("HTTP_SUCCESS").toString());
                // Message is added before Result is checked, so the caller gets it on both success
                // and failure. If Message is missing, the exception skips the session update and
                // an empty list is sent.
                result.add(jsonObject.getString("Message"));
                // The comparison ignores case.
                if (jsonObject.getString("Result").equalsIgnoreCase("success")) {
                    JSONObject Json = new JSONObject(jsonObject.getString("Entity"));
                    Log.e("JsonJson", "login entity received");
                    // Every field is read before the session is touched, so a missing field
                    // throws before the flag or any profile value is changed.
                    String username = Json.getString("Username");
                    String nickName = Json.getString("NickName");
                    String gender = Json.getString("Gender");
                    String phone = Json.getString("Phone");
                    String birthDay = Json.getString("DateOfBirthDay");
                    String birthMonth = Json.getString("DateOfBirthMonth");
                    String birthYear = Json.getString("DateOfBirthYear");
                    String companyName = Json.getString("CooCompanyName");
                    String customerType = Json.getString("CustomerType");
                    UserSession.getInstance().setUsername(username);
                    UserSession.getInstance().setNickName(nickName);
                    UserSession.getInstance().setGender(gender);
                    UserSession.getInstance().setMobile(phone);
                    UserSession.getInstance().setBirthDay(birthDay);
                    UserSession.getInstance().setBirthMonth(birthMonth);
                    UserSession.getInstance().setBirthYear(birthYear);
                    UserSession.getInstance().setCompanyName(companyName);
                    UserSession.getInstance().setUserType(customerType);
                    // The whole Entity is also kept as JSON text alongside the separate fields.
                    UserSession.getInstance().setUserJson(Json.toString());
                    // This is set last, so the flag turns on only after every profile setter has
                    // run.
                    UserSession.getInstance().setLoggedIn(true);

                } else {
                    // A missing or unreadable Result throws before this line, so the flag is left
                    // unchanged.
                    UserSession.getInstance().setLoggedIn(false);
                }
            } catch (JSONException e) {
                // The failure is only logged. The list built so far, either empty or just the
                // Message, is still sent below.
                e.printStackTrace();
            }
            if (request.config != null) {
                // The list carries no success marker, so the login outcome is visible only through
                // UserSession's logged-in flag.
                request.config.onResult(result);
            }
        }
    }
}
