// Stands for org.greenrobot.eventbus.EventBus: getDefault() is the real default bus.
package events;

public final class EventHub {
    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }
}
