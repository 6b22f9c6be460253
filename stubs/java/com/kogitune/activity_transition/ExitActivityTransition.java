// Stand-in for kogitune pre-lollipop-activity-transition com.kogitune.activity_transition.ExitActivityTransition
// (the handle start() returns; the app keeps it and calls nothing on it).
package com.kogitune.activity_transition;

/**
 * An empty handle in this stub; the library's class offers exit() to run the reverse animation.
 */
public class ExitActivityTransition {
}
