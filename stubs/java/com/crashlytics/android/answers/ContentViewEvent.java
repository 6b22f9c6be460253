// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers) com.crashlytics.android.answers.ContentViewEvent.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {

    /**
     * These land among the custom attributes here; the real class keeps them as predefined
     * attributes.
     */
    public ContentViewEvent putContentName(String contentName) {
        return putCustomAttribute("contentName", contentName);
    }

    public ContentViewEvent putContentId(String contentId) {
        return putCustomAttribute("contentId", contentId);
    }

    public ContentViewEvent putContentType(String contentType) {
        return putCustomAttribute("contentType", contentType);
    }
}
