// Stand-in for Google Analytics (play-services-analytics) com.google.android.gms.analytics.Tracker:
// every sent hit (with the current screen name under "&cd") is kept in memory, newest last.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    public static final List<Map<String, String>> HITS = Collections.synchronizedList(new ArrayList<>());

    private final int configResId;
    private String screenName;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Only the screen name is merged in here; the real Tracker also adds its other set fields
     * before sending.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        HITS.add(hit);
    }
}
