/*
 * Ordered parameters for one request, encoded by WXRequest.params.
 */
package com.lanvadex.msdk.http;

import com.wx.platform.common.WXRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数
 */
public class RequestParams {

    /**
     * A LinkedHashMap keeps insertion order, and putting an existing key replaces its value in its
     * original place.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    /**
     * 编码成表单 a=1&b=2
     */
    @Override
    public String toString() {
        // Flattens the map into alternating keys and values, so {a=1, b=2} becomes [a, 1, b, 2],
        // the form WXRequest.params takes.
        String[] keyValues = new String[params.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            keyValues[i++] = entry.getKey();
            keyValues[i++] = entry.getValue();
        }
        return WXRequest.params(keyValues);
    }
}
