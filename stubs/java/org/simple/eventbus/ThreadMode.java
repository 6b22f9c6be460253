// Stand-in for AndroidEventBus (org.simple:androideventbus) org.simple.eventbus.ThreadMode.
package org.simple.eventbus;

/**
 * This enum lacks POST, which AndroidEventBus's ThreadMode has for delivery on the posting thread.
 */
public enum ThreadMode {
    MAIN,
    ASYNC
}
