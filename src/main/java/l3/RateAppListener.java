package l3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ym.sondakika.ui.fragments.SettingsFragment;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.Date;

public final class RateAppListener implements ab.d_2 {
    public final jc.f_2 reviewManager;
    public final SettingsFragment settingsFragment;

    public RateAppListener(SettingsFragment settingsFragment, jc.f_2 reviewManager) {
        this.settingsFragment = settingsFragment;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void b(ab.i_2 task) {
        String[] options = SettingsFragment.OPTIONS;
        SettingsFragment fragment = this.settingsFragment;
        // On success the in-app review flow runs. On failure the store page opens through a market
        // URI built from the package name.
        if (task.o()) {
            pj.a_2.a.c("TAGx success rate", new Object[0]);

            jc.b_2 reviewInfo = (jc.b_2) task.k();
            Activity activity = fragment.Q();
            jc.f_2 reviewManager = this.reviewManager;
            ab.z_2 resultTask;
            // When r() is true no dialog starts and the result task is already complete with null.
            if (reviewInfo.r()) {
                resultTask = ab.l_2.e(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.q());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                ab.j_2 taskCompletionSource = new ab.j_2<>();
                intent.putExtra("result_receiver", new jc.e_2(reviewManager.b, taskCompletionSource));
                // The wrapper activity reports back through the result receiver, which completes
                // taskCompletionSource.
                activity.startActivity(intent);
                resultTask = taskCompletionSource.a;
            }

            androidx.fragment.app.a_2 action = new androidx.fragment.app.a_2();
            resultTask.b(action);

            Context context = fragment.Q();

            // Stored in whole seconds; for example 12345678 ms becomes 12345.
            long current = (new Date()).getTime() / 1000;
            // Written on every successful task, whether or not a dialog was shown.
            context.getSharedPreferences("Sondakika.com", 0).edit().putLong("last_rate_shown", current).apply();
        } else {
            fragment.W(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + fragment.X.getApplicationContext().getPackageName())));
        }
    }
}
