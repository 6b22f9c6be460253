// Stands for com.google.android.play:review's ReviewInfo: the token requestReviewFlow hands to launchReviewFlow.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
