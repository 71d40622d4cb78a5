/*
 * Callback for async results: onSuccess receives the map, and onError runs only when no map
 * arrives.
 */
package com.telradex.mall.e.parser;

import java.util.Map;

public interface ResultListener {
	public void onSuccess(Map<String, Object> items);
	public void onError();
}
