/*
 * Contract for requests at a mapping under a base URL; one call takes no parameters, and the other
 * three take a parameter map.
 */
package com.telradex.mall.network;

import java.util.Map;

public interface ApiRequesterUpload {
    public void requestSimple(String baseUrl, String mapping);

    public void requestWithParams(String baseUrl, String mapping, Map map);

    public void uploadData(String baseUrl, String mapping, Map params);

    public void deleteData(String baseUrl, String mapping, Map params);
}
