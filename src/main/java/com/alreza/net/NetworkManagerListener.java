/*
 * Declares one callback that receives a request's URL, parameters, response code, message and raw
 * body bytes.
 */
package com.alreza.net;

import java.util.HashMap;

public interface NetworkManagerListener {
    public void requestComplete(String url, HashMap<String, Object> params, int responseCode, String responseMsg, byte[] responseBody);
}
