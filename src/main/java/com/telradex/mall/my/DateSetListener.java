/*
 * Saves a new date of birth as soon as the user picks one in the date dialog. The picked date is
 * stored on UserInfoActivity, then a full profile map is built from the activity's fields plus the
 * nickname and gender from UserSession, the new year, month and day are added, and the map is
 * posted to the SaveInfo endpoint through the activity's presenter while its empty view shows
 * loading.
 */
package com.telradex.mall.my;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.telradex.mall.model.UserSession;

import java.util.HashMap;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    DateSetListener(final UserInfoActivity s) {
        mActivity = s;
    }

    @Override
    public final void onDateSet(final DatePicker view,
            final int year, final int monthOfYear, final int dayOfMonth) {
        // DatePicker months count from 0, so one is added: picking March gives monthOfYear 2 and
        // month 3, which is both stored and sent.
        int month = monthOfYear + 1;
        mActivity.pickedYear = year;
        mActivity.pickedMonth = month;
        mActivity.pickedDay = dayOfMonth;

        // 提交修改
        String username = mActivity.userName;
        String nickname = UserSession.getInstance().getNickname();
        String lxname = mActivity.lxName;
        String phone = mActivity.phone;
        String email = mActivity.email;
        String gender = UserSession.getInstance().getGender();
        int dateofbirthyear = year;
        int dateofbirthmonth = month;
        int dateofbirthday = dayOfMonth;

        String stateprovinceId = mActivity.stateProvinceId;
        String cityId = mActivity.cityId;
        String districtId = mActivity.districtId;
        String streetId = mActivity.streetId;
        
        // Every profile field is sent along with the new date, not just the date, so the request
        // carries whatever values the activity and UserSession hold at this moment.
        final HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("Username", username);
        param.put("NickName", nickname);
        param.put("LxName", lxname);
        param.put("Phone", phone);
        param.put("Email", email);
        param.put("Gender", gender);
        param.put("DateOfBirthYear", dateofbirthyear);
        param.put("DateOfBirthMonth", dateofbirthmonth);
        param.put("DateOfBirthDay", dateofbirthday);

        param.put("StateProvinceId", stateprovinceId);
        param.put("CityId", cityId);
        param.put("DistrictId", districtId);
        param.put("StreetId", streetId);
        
        mActivity.emptyView.showLoading();
        mActivity.presenter.request("http://www.shop.example/",
                "ApiCustomer/SaveInfo", param);

    }

    // ============================================================================================

    private final UserInfoActivity mActivity;
}
