// Stand-in for kogitune pre-lollipop-activity-transition com.kogitune.activity_transition.ActivityTransition:
// animates the target view from the bounds the launcher recorded to its own place.
package com.kogitune.activity_transition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ActivityTransition {

    private final Intent intent;
    private View toView;
    private int duration = 1000;

    private ActivityTransition(Intent intent) {
        this.intent = intent;
    }

    public static ActivityTransition with(Intent intent) {
        return new ActivityTransition(intent);
    }

    public ActivityTransition to(View toView) {
        this.toView = toView;
        return this;
    }

    public ActivityTransition duration(int duration) {
        this.duration = duration;
        return this;
    }

    public ExitActivityTransition start(Bundle savedInstanceState) {
        if (savedInstanceState == null && intent.hasExtra(ActivityTransitionLauncher.EXTRA_WIDTH)) {
            final int left = intent.getIntExtra(ActivityTransitionLauncher.EXTRA_LEFT, 0);
            final int top = intent.getIntExtra(ActivityTransitionLauncher.EXTRA_TOP, 0);
            final int width = intent.getIntExtra(ActivityTransitionLauncher.EXTRA_WIDTH, 0);
            final int height = intent.getIntExtra(ActivityTransitionLauncher.EXTRA_HEIGHT, 0);
            toView.post(() -> {
                int[] location = new int[2];
                toView.getLocationOnScreen(location);
                toView.setPivotX(0);
                toView.setPivotY(0);
                toView.setScaleX(toView.getWidth() == 0 ? 1 : (float) width / toView.getWidth());
                toView.setScaleY(toView.getHeight() == 0 ? 1 : (float) height / toView.getHeight());
                toView.setTranslationX(left - location[0]);
                toView.setTranslationY(top - location[1]);
                toView.animate().setDuration(duration).scaleX(1).scaleY(1).translationX(0).translationY(0).start();
            });
        }
        // The handle has no exit animation here; the library's ExitActivityTransition animates the
        // view back on exit().
        return new ExitActivityTransition();
    }
}
