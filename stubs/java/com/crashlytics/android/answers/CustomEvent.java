// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers) com.crashlytics.android.answers.CustomEvent.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {

    public final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }
}
