// Stand-in for Huawei Push Kit's RemoteMessage (not served): a data message built from a map.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }

    /** The data payload as JSON text, as Push Kit gives it. */
    public String getData() {
        return new org.json.JSONObject(data).toString();
    }
}
