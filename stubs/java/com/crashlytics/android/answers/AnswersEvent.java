// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers) com.crashlytics.android.answers.AnswersEvent.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent> {

    public final Map<String, String> attributes = new LinkedHashMap<>();

    /**
     * Only String values here; the real class also takes Number values.
     */
    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return (T) this;
    }
}
