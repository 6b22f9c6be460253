/*
 * Completion callback for the messaging-token fetch: it sends the feedback mail with the token as
 * the id, or with an empty id when the task failed.
 */
package l3;

public final class FeedbackTokenListener implements com.google.android.gms.tasks.OnCompleteListener<String> {
    public final FeedbackFragment fragment;

    public FeedbackTokenListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<String> result) {
        FeedbackFragment feedbackFragment = this.fragment;
        feedbackFragment.sendEmail(result.isSuccessful() ? result.getResult() : "");
    }
}
