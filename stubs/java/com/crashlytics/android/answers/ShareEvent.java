// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers) com.crashlytics.android.answers.ShareEvent.
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent<ShareEvent> {

    /**
     * These are custom attributes here; the real ShareEvent keeps them as predefined attributes.
     */
    public ShareEvent putMethod(String method) {
        return putCustomAttribute("method", method);
    }

    public ShareEvent putContentName(String contentName) {
        return putCustomAttribute("contentName", contentName);
    }

    public ShareEvent putContentId(String contentId) {
        return putCustomAttribute("contentId", contentId);
    }

    public ShareEvent putContentType(String contentType) {
        return putCustomAttribute("contentType", contentType);
    }
}
