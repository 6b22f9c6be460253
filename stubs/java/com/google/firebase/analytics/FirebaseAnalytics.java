// Stand-in for Firebase Analytics (not served): keeps every logged event in memory instead of sending it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
        public static final String SEARCH = "search";
        public static final String SHARE = "share";
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String SEARCH_TERM = "search_term";
    }

    /** One logged event: its name and parameters. */
    public static final class Logged {
        public final String name;
        public final Bundle params;

        Logged(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public static final List<Logged> events = Collections.synchronizedList(new ArrayList<>());
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Any name is recorded here; the real logEvent drops names that break its rules, such as one
     * over 40 characters.
     */
    public void logEvent(String name, Bundle params) {
        events.add(new Logged(name, params == null ? new Bundle() : new Bundle(params)));
    }
}
