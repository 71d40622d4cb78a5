/*
 * Single-call contract: sends a request to a mapping under a base URL with parameters.
 */
package com.telradex.mall.network;

import java.util.Map;

public interface ApiRequester {
    public void request(String baseUrl, String mapping, Map map);
}
