// Stands for com.ablanco.zoomy.Zoomy (JitPack com.github.imablanco:zoomy, not served): pinch-to-zoom on a target view.
package com.ablanco.zoomy;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class Zoomy {
    public static final class Builder {
        private final Activity activity;
        private View target;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        /**
         * Scales the target while two fingers pinch it and lets it spring back when they lift.
         */
        public void register() {
            if (target == null) {
                throw new IllegalArgumentException("Target view must not be null");
            }
            final View view = target;
            final ScaleGestureDetector detector = new ScaleGestureDetector(activity,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector d) {
                            float scale = Math.max(1f, Math.min(5f, view.getScaleX() * d.getScaleFactor()));
                            view.setPivotX(d.getFocusX());
                            view.setPivotY(d.getFocusY());
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            return true;
                        }
                    });
            view.setOnTouchListener((v, event) -> {
                detector.onTouchEvent(event);
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(1f).scaleY(1f).start();
                }
                if (event.getPointerCount() > 1 || detector.isInProgress()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return action == MotionEvent.ACTION_DOWN;
            });
        }
    }
}
