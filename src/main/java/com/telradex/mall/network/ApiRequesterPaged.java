/*
 * Contract with two calls, a list request and a page request, both of the same shape.
 */
package com.telradex.mall.network;

import java.util.Map;

public interface ApiRequesterPaged {
    void requestList(String baseUrl, String mapping, Map params);

    void requestPage(String baseUrl, String mapping, Map params);
}
