// Stands for org.greenrobot.eventbus.EventBus: getDefault() is the real default bus.
package bus;

public final class MessageBus {
    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }
}
