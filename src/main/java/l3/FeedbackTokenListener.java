package l3;

public final class FeedbackTokenListener implements ab.OutcomeListener {
    public final FeedbackFragment fragment;

    public FeedbackTokenListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onComplete(ab.Outcome result) {
        int i = FeedbackFragment.DEFAULT_VALUE;
        FeedbackFragment feedbackFragment = this.fragment;
        feedbackFragment.getClass();
        // A failed token task still sends the mail, using an empty id in place of the token.
        feedbackFragment.sendEmail(result.isSuccessful() ? (String) result.getResult() : "");
    }
}
