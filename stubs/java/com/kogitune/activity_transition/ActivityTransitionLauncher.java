// Stand-in for kogitune pre-lollipop-activity-transition com.kogitune.activity_transition.ActivityTransitionLauncher:
// records the start view's screen bounds in the intent and starts the activity without a window animation.
package com.kogitune.activity_transition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ActivityTransitionLauncher {

    static final String EXTRA_LEFT = "activity_transition.left";
    static final String EXTRA_TOP = "activity_transition.top";
    static final String EXTRA_WIDTH = "activity_transition.width";
    static final String EXTRA_HEIGHT = "activity_transition.height";

    private final Activity activity;
    private View fromView;

    private ActivityTransitionLauncher(Activity activity) {
        this.activity = activity;
    }

    public static ActivityTransitionLauncher with(Activity activity) {
        return new ActivityTransitionLauncher(activity);
    }

    public ActivityTransitionLauncher from(View fromView) {
        this.fromView = fromView;
        return this;
    }

    public Bundle createBundle() {
        int[] location = new int[2];
        fromView.getLocationOnScreen(location);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LEFT, location[0]);
        bundle.putInt(EXTRA_TOP, location[1]);
        bundle.putInt(EXTRA_WIDTH, fromView.getWidth());
        bundle.putInt(EXTRA_HEIGHT, fromView.getHeight());
        return bundle;
    }

    public void launch(Intent intent) {
        intent.putExtras(createBundle());
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
