/*
 * Runs one of several UI jobs picked by kind, each taking its input from target. The jobs flush
 * the event queue with a FlushCause, scan an activity's child views to attach trackers to short
 * text views, call an RTSP helper, or apply a ControlsLayoutManager's minimal mode to the player
 * controls. The flush and scan jobs are guarded by CrashGuard, which skips them while their class
 * is marked as crashing and receives what they throw. The controls job sets the minimal controls'
 * visibility, the time bar's bottom margin and state, and every button's visibility on each run.
 */
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;
import appevents.EventQueue;
import appevents.FlushCause;

import codeless.ScreenScanner;
import codeless.ViewHierarchy;
import codeless.ViewTracker;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import playerui.ControlsLayoutManager;

import safety.CrashGuard;

import sensitive.SensitiveViews;
import viewutil.ActivityViews;
            case 1:
                FlushCause reason = (FlushCause) this.target;
                String tag = EventQueue.TAG;
                // While EventQueue is marked as crashing the flush is skipped. A throwable goes to
                // CrashGuard and does not reach the handler thread.
                if (!CrashGuard.isCrashing(EventQueue.class)) {
                    try {
                        EventQueue.flush(reason);
                        // Returning inside the try means a flush that succeeds never reaches the
                        // CrashGuard call.
                        return;
                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(EventQueue.class, th);
                    }
                }
                return;
            case 2:
                ScreenScanner scanner = (ScreenScanner) this.target;
                HashMap registry = ScreenScanner.registry;
                /**
                 * This is the same guard as case 1, but checked and reported for ScreenScanner.
                 */
                if (!CrashGuard.isCrashing(ScreenScanner.class)) {
                    try {
                        int rootFlag = ActivityViews.flag;
                        Reference activityReference = scanner.activityReference;
                        try {
                            // The weak reference may already be cleared. Views are scanned only
                            // when both the root view and the activity are still present.
                            View rootView = ActivityViews.getRootView((Activity) activityReference.get());
                            // The reference is read a second time and may clear between the reads;
                            // the null test below covers both reads.
                            Activity activity = (Activity) activityReference.get();
                            if (rootView != null && activity != null) {
                                // Each child returned by ViewHierarchy.childrenOf is checked on
                                // its own, and every qualifying one is attached under the
                                // activity's local class name.
                                for (View view : (ArrayList<View>) ViewHierarchy.childrenOf(rootView)) {
                                    // Sensitive views are never attached. Only text of 1 to 300
                                    // characters qualifies.
                                    if (!SensitiveViews.isSensitive(view)) {
                                        String text = ViewHierarchy.textOf(view);
                                        boolean notEmpty;
                                        if (text.length() > 0) {
                                            notEmpty = true;
                                        } else {
                                            notEmpty = false;
                                        }
                                        // Example: a 300-character text is attached, while a
                                        // 301-character text or an empty text is skipped.
                                        if (notEmpty && text.length() <= 300) {
                                            HashSet hashSet = ViewTracker.trackedViews;
                                            String localClassName = activity.getLocalClassName();
                                            ViewTracker.Companion.attach(view, rootView, localClassName);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                            // Scanning failures are ignored
                        }
                    } catch (Throwable th2) {
                        // Errors from the scan and anything thrown before the inner try reach
                        // CrashGuard here; other exceptions stop at the inner catch.
                        CrashGuard.handleThrowable(ScreenScanner.class, th2);
                    }
                }
                return;
            case 3:
                com.google.android.exoplayer2.source.rtsp.f_2.a((com.google.android.exoplayer2.source.rtsp.f_2) this.target);
                return;
            default:
                /**
                 * Kind 0 and every kind not listed above end here, and target must then be a
                 * ControlsLayoutManager.
                 */
                ControlsLayoutManager manager = (ControlsLayoutManager) this.target;
                View minimalControls = manager.minimalControls;
                /**
                 * A missing minimal controls view is skipped, and the time bar and buttons are
                 * still updated.
                 */
                if (minimalControls != null) {
                    // INVISIBLE (4) rather than GONE keeps the controls' space in the layout
                    // outside minimal mode.
                    minimalControls.setVisibility(manager.minimalMode ? 0 : 4);
                }
                View timeBar = manager.timeBar;
                if (timeBar != null) {
                    // The dimension is always read, then replaced with 0 below in minimal mode.
                    int dimensionPixelSize = manager.controlView.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) timeBar.getLayoutParams();
                    // Null layout params skip only the margin change; the time bar updates below
                    // still run.
                    if (marginLayoutParams != null) {
                        // The bottom margin is removed in minimal mode. Otherwise it uses the
                        // styled progress margin dimension.
                        if (manager.minimalMode) {
                            dimensionPixelSize = 0;
                        }
                        marginLayoutParams.bottomMargin = dimensionPixelSize;
                        timeBar.setLayoutParams(marginLayoutParams);
                    }
                    // Only a DefaultTimeBar gets the field updates; any other time bar view keeps
                    // just the margin change.
                    if (timeBar instanceof DefaultTimeBar) {
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) timeBar;
                        boolean minimal = manager.minimalMode;
                        Rect rect = defaultTimeBar.a;
                        // uxState matters only when minimal mode is off; minimal mode takes the
                        // first branch whatever its value.
                        int i = manager.uxState;
                        ValueAnimator valueAnimator;
                        // Minimal mode and uxState 1 both set 0.0 after cancelling a running
                        // animator. Other states set 1.0, except state 3, which leaves the time
                        // bar untouched.
                        if (minimal) {
                            valueAnimator = defaultTimeBar.E;
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            defaultTimeBar.G = true;
                            defaultTimeBar.F = 0.0f;
                            defaultTimeBar.invalidate(rect);
                        } else if (i == 1) {
                            valueAnimator = defaultTimeBar.E;
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            defaultTimeBar.G = false;
                            defaultTimeBar.F = 0.0f;
                            defaultTimeBar.invalidate(rect);
                        } else if (i != 3) {
                            valueAnimator = defaultTimeBar.E;
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            defaultTimeBar.G = false;
                            defaultTimeBar.F = 1.0f;
                            defaultTimeBar.invalidate(defaultTimeBar.a);
                        }
                    }
                }
                // Every button is set on each run, so buttons hidden in minimal mode become
                // visible again when it ends.
                Iterator it = manager.buttons.iterator();
                while (it.hasNext()) {
                    View button = (View) it.next();
                    int visibility;
                    // Example: in minimal mode a button that shouldHideInMinimalMode accepts
                    // becomes INVISIBLE (4), and every other button becomes VISIBLE (0).
                    if (manager.minimalMode && ControlsLayoutManager.shouldHideInMinimalMode(button)) {
                        visibility = 4;
                    } else {
                        visibility = 0;
                    }
                    button.setVisibility(visibility);
                }
                return;
