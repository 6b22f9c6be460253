// Stands for com.google.android.play:review's ReviewManagerFactory (the served library's review service binds only to a Google-signed Play Store, absent here): its manager's flows complete, as the library's FakeReviewManager does.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
