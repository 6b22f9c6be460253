// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers) com.crashlytics.android.answers.Answers:
// logged events are kept in memory; getInstance() is null until Fabric.with(...) started an Answers kit.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    /**
     * The real Answers kit sends each event on to its service and exposes no such list.
     */
    public final List<AnswersEvent> events = Collections.synchronizedList(new ArrayList<>());

    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public void logCustom(CustomEvent event) {
        events.add(event);
    }

    public void logContentView(ContentViewEvent event) {
        events.add(event);
    }

    public void logShare(ShareEvent event) {
        events.add(event);
    }

    public void logSearch(SearchEvent event) {
        events.add(event);
    }
}
