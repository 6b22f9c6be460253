// Stands for org.greenrobot.eventbus.EventBus: getDefault() is the real default bus.
package eventbus;

public final class EventBus {
    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }
}
