/*
 * Contract of seven request calls sharing one shape, a base URL, a mapping and a parameter map,
 * and differing only in name; HomSpecKillActivity loads its panel through requestDetail.
 */
package com.telradex.mall.network;

import java.util.Map;

public interface ApiRequesterExt {
    void requestList(String baseUrl, String mapping, Map params);

    void requestDetail(String baseUrl, String mapping, Map params);

    void requestCount(String baseUrl, String mapping, Map params);

    void requestSearch(String baseUrl, String mapping, Map params);

    void requestPage(String baseUrl, String mapping, Map params);

    void requestUpdate(String baseUrl, String mapping, Map params);

    void requestDelete(String baseUrl, String mapping, Map params);
}
