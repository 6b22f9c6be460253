/*
 * Checks the feedback text when the mail button is tapped and, if it is long enough, starts the
 * mail through one of three paths.
 */
package l3;

import android.view.View;


import app.ym.sondakika.App;
import app.ym.sondakika.R;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checks the feedback text, then sends the mail. With Play services on platform 1, a token is
 * attached first.
 */
public final class MailClickListener implements View.OnClickListener {
    public final FeedbackFragment fragment;

    public MailClickListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FeedbackFragment feedbackFragment = this.fragment;
        // The label text is chosen on every tap but appears only when the length check below
        // fails. Example: an empty text gives 'Zorunlu alan' and 'abc' gives the other text; both
        // are under 10.
        if (feedbackFragment.commentInput.getText().toString().trim().length() == 0) {
            feedbackFragment.mustLabel.setText("Zorunlu alan");
        } else {
            feedbackFragment.mustLabel.setText("En az 10 karakter giriniz");
        }
        // Exactly 10 trimmed characters passes.
        if (feedbackFragment.commentInput.getText().toString().trim().length() < 10) {
            feedbackFragment.commentContainer.setBackgroundResource(R.drawable.shape_feedback_text_warning_background);
            feedbackFragment.mustLabel.setVisibility(View.VISIBLE);
        } else if (App.getInstance().platform == 1) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(feedbackFragment.requireActivity()) == ConnectionResult.SUCCESS) {
                // Attach the messaging token to the mail once it is available
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                messaging.getToken().addOnCompleteListener(new FeedbackTokenListener(feedbackFragment));
                // The return stops a second send; FeedbackTokenListener sends the mail when the
                // task completes.
                return;
            }
            // Without Play services the mail goes out with an empty id.
            feedbackFragment.sendEmail("");
        } else {
            feedbackFragment.sendEmail("");
        }
    }
}
