// Stands for org.greenrobot.eventbus.EventBus: getDefault() is the real default bus.
package ej;

public final class EventCenter {
    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }
}
