// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers) com.crashlytics.android.answers.SearchEvent.
package com.crashlytics.android.answers;

public class SearchEvent extends AnswersEvent<SearchEvent> {

    /**
     * Stored as a custom attribute here, not as a predefined one as in the real class.
     */
    public SearchEvent putQuery(String query) {
        return putCustomAttribute("query", query);
    }
}
