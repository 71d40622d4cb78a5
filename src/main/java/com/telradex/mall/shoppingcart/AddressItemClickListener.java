/*
 * Handles taps in SelectAddressActivity's region list as a four-step drill-down: a province, then
 * a city, a district and finally a street. Each tap reads the tapped entry from activity.states,
 * appends its name and id to the running selectedStateName and selectedStateId, advances
 * activity.position and asks requestTask for the next level's list. At the fourth level it instead
 * packs the collected name and ids into an Intent, returns them as the activity's result and
 * finishes. The click does nothing while activity.loaded is true.
 */
package com.telradex.mall.shoppingcart;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class AddressItemClickListener implements
AdapterView.OnItemClickListener {
	final SelectAddressActivity activity;
	AddressItemClickListener(SelectAddressActivity selectAddressActivity) {
		activity = selectAddressActivity;
	}

	/*
	 * 第一次进来:position = 0; 第二次进来 position = 1; 第三次进来 position = 2; 第四次进来
	 * position = 3;
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,int id,long rowId) {
		// The int parameter named id is the tapped row's position, which indexes activity.states
		// directly; CityListAdapter fills its rows from that same list in the same order.
		if(!activity.loaded)
		switch (activity.position) {
		case 0:// 省
			SelectAddressActivity.onRegionSelected(activity);
			activity.emptyView.showLoading();
			activity.position = 1;
			// selectedStateName gathers names with no separator. selectedStateId gathers ids, each
			// followed by a comma.
			activity.selectedStateName = activity.states.get(id).getName();
			activity.selectedStateId = activity.states.get(id)
					.getId()
					+ ",";

			// Each level sends the parent's id under its own key: provinceId here, cityId and
			// districtId below.
			HashMap<String, String> params0 = new HashMap<String, String>();
			params0.put("provinceId", activity.states.get(id)
					.getId());
			activity.emptyView.showLoading();
			activity.requestTask.request("http://www.mall.example/",
					"ApiCountry/GetCityByProvinceId", params0);
			break;
		case 1:// 市
			SelectAddressActivity.onRegionSelected(activity);
			activity.emptyView.showLoading();
			activity.position = 2;
			activity.selectedStateName += activity.states.get(
					id).getName();
			activity.selectedStateId += activity.states.get(
					id).getId()
					+ ",";

			HashMap<String, String> params1 = new HashMap<String, String>();
			params1.put("cityId", activity.states.get(id)
					.getId());
			activity.emptyView.showLoading();
			activity.requestTask.request("http://www.mall.example/",
					"ApiCountry/GetDistrictByCityId", params1);
			break;
		case 2:// 区
			SelectAddressActivity.onRegionSelected(activity);
			activity.emptyView.showLoading();
			activity.position = 3;
			activity.selectedStateName += activity.states.get(
					id).getName();
			activity.selectedStateId += activity.states.get(
					id).getId()
					+ ",";

			HashMap<String, String> params2 = new HashMap<String, String>();
			params2.put("districtId", activity.states.get(id)
					.getId());
			activity.emptyView.showLoading();
			activity.requestTask.request("http://www.mall.example/",
					"ApiCountry/GetStreetByDistrictId", params2);
			break;
		// The last id gets no comma. For example, ids "1", "2", "3", "4" give selectedStateId
		// "1,2,3,4". position stays 3.
		case 3:// 镇
			SelectAddressActivity.onRegionSelected(activity);
			activity.emptyView.showLoading();
			activity.position = 3;
			activity.selectedStateName += activity.states.get(
					id).getName();
			activity.selectedStateId += activity.states.get(
					id).getId();

			// The caller receives the concatenated name under ADDRESS and the comma-joined ids
			// under ADDRESSID.
			Intent intent = new Intent(activity,
					CreatAddressActivity.class);
			intent.putExtra("ADDRESS", activity.selectedStateName);
			intent.putExtra("ADDRESSID", activity.selectedStateId);
			activity.setResult(1, intent);// 设置操作，用于返回的判断，1新建，2选择
			activity.finish();
			break;
		}
	}
}
