/*
 * Handles the result of a request for review info. On success it starts the in-app review flow and
 * records when the flow was shown. On failure it opens the Play Store page for the app's own
 * package instead.
 */
package l3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ym.sondakika.ui.fragments.SettingsFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import java.util.Date;

import timber.log.Timber;

public final class RateAppListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager reviewManager;
    public final SettingsFragment settingsFragment;

    public RateAppListener(SettingsFragment settingsFragment, ReviewManager reviewManager) {
        this.settingsFragment = settingsFragment;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        SettingsFragment fragment = this.settingsFragment;
        if (task.isSuccessful()) {
            Timber.d("TAGx success rate");

            ReviewInfo reviewInfo = task.getResult();
            Activity activity = fragment.requireActivity();
            Task<Void> resultTask = reviewManager.launchReviewFlow(activity, reviewInfo);

            // The flow's outcome is not examined; this listener does nothing.
            OnCompleteListener<Void> action = t -> { };
            resultTask.addOnCompleteListener(action);

            Context context = fragment.requireActivity();

            // Milliseconds divided by 1000 give whole seconds since the epoch, with any remainder
            // truncated: 5999 ms becomes 5.
            long current = (new Date()).getTime() / 1000;
            // The time is written when the flow is launched, not when it ends. apply() writes it
            // in the background.
            context.getSharedPreferences("Sondakika.com", Context.MODE_PRIVATE).edit().putLong("last_rate_shown", current).apply();
        } else {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fragment.requireContext().getApplicationContext().getPackageName())));
        }
    }
}
