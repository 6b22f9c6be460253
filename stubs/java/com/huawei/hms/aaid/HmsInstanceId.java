// Stand-in for Huawei's HmsInstanceId (not served): issues one push token per installation, kept in private prefs.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /**
     * appId is ignored here and nothing throws; the real getToken can throw ApiException.
     */
    public String getToken(String appId, String scope) {
        SharedPreferences prefs = context.getSharedPreferences("hms_instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString(scope, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(scope, token).commit();
        }
        return token;
    }
}
