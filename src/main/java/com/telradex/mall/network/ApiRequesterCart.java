/*
 * Contract for fetching a list and for submitting a form at a mapping.
 */
package com.telradex.mall.network;

import java.util.Map;

public interface ApiRequesterCart {
	public void requestList(String baseUrl, String mapping, Map map);

	public void submitForm(String baseUrl, String mapping, Map map);
}
