/*
 * Parses a level and experience reply for ExperienceRequest into a list holding one MyLevelInfo
 * built from four Entity fields. A non-success Result shows the server Message as a toast and
 * delivers an empty list. An HTTP error delivers null.
 */
package com.telradex.mall.api;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.MyLevelInfo;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ExperienceCallback implements ResultListener {
    final ExperienceRequest owner;

    ExperienceCallback(ExperienceRequest owner) {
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
        ArrayList<Object> result = new ArrayList<Object>();
        if (response.get("HTTP_ERROR") != null) {
            if (owner.config != null) {
                owner.config.onResult(null);
            }
        } else if (response.get("HTTP_SUCCESS") != null) {
            try {
                JSONObject jsonObject = new JSONObject(response.get("HTTP_SUCCESS").toString());
                // The comparison ignores case, so "Success" and "SUCCESS" also pass.
                if (jsonObject.getString("Result").equalsIgnoreCase("success")) {
                    // Entity is read as text and parsed again as a JSON object.
                    JSONObject data = new JSONObject(jsonObject.getString("Entity"));
                    MyLevelInfo info = new MyLevelInfo();
                    info.setCurrentExperience(data.getString("CurrentExperience"));
                    info.setCurrentLevel(data.getString("CurrentLevel"));
                    info.setNextLevel(data.getString("NextLevel"));
                    info.setNote(data.getString("Note"));
                    // The item is added only after all four fields are read. If any field is
                    // missing, the list stays empty.
                    result.add(info);
                } else {
                    AppUtils.showToast(owner.context, jsonObject.getString("Message"));
                }
            } catch (JSONException e) {
                // A parse failure is only logged. The empty list is still sent below, so the
                // caller cannot tell it from a non-success Result except by the toast.
                e.printStackTrace();
            }
            if (owner.config != null) {
                owner.config.onResult(result);
            }
        }
    }
}
