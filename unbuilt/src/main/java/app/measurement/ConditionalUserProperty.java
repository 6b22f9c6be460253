/*
 * Holds one conditional user property as an immutable value and writes it to a Parcel as numbered
 * fields, which ConditionalUserPropertyCreator reads back by the same numbers and hands to the
 * second constructor. The first constructor is for building a property directly: it checks the
 * name, turns an empty origin into null, and fixes deprecatedTimestamp at 0 and sourceLabel at
 * null. The second constructor stores every argument as given, and it is the one the creator
 * calls.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.datastore.preferences.protobuf.k1_2;

import common.ArgumentChecks;

import java.util.ArrayList;
import java.util.List;

public final class ConditionalUserProperty extends parcelable.BaseParcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel, decoding the field numbers that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new ConditionalUserPropertyCreator();
    public final String appId;
    public final String name;
    public final String origin;
    public final boolean active;
    public final String triggerEventName;
    public final String expiredEventName;
    public final long creationTimestamp;
    public final String value;
    public final boolean triggerFlag;
    public final long triggerTimeout;
    public final String unitName;
    public final long lastEventTime;
    public final long triggerTimeoutMs;
    /**
     * Raw List: when field 23 is present the creator fills it with the String list read from it,
     * and otherwise leaves it null.
     */
    public final List eventParams;
    public final long lifetime;
    public final String sourceLabel;
    public final boolean expireFlag;
    public final String displayName;
    public final int eventCount;
    /**
     * Boxed so that null can be kept: writeToParcel leaves out field 21 when this is null, and the
     * creator then leaves it null.
     */
    public final Boolean booleanValue;
    public final long timeToLive;
    public final String unitId;
    public final boolean enabledFlag;
    public final String valueType;
    public final boolean visible;
    /**
     * The first constructor sets this to 0, so only the parcel path through the second constructor
     * carries another value, taken from field 13.
     */
    @Deprecated
    public final long deprecatedTimestamp;

    /**
     * Parameter order differs from the second constructor, where creationTimestamp is tenth
     * instead of fourth. A call cannot be switched between the two constructors without reordering
     * its arguments.
     */
    public ConditionalUserProperty(String name, String origin, String appId, long creationTimestamp, String triggerEventName, long triggerTimeout, long timeToLive,
                                   String expiredEventName, boolean active, boolean visible, String value, long lastEventTime, int eventCount,
                                   boolean triggerFlag, boolean expireFlag, String valueType,
                                   Boolean booleanValue, long triggerTimeoutMs, List eventParams,
                                   String displayName, String unitName, String unitId, boolean enabledFlag, long lifetime) {
        ArgumentChecks.requireNonEmpty(name);
        this.name = name;
        // TextUtils.isEmpty is true for both null and "", so either input leaves origin null,
        // while a non-empty string such as "app" is kept.
        this.origin = true == TextUtils.isEmpty(origin) ? null : origin;
        this.appId = appId;
        this.creationTimestamp = creationTimestamp;
        this.triggerEventName = triggerEventName;
        this.triggerTimeout = triggerTimeout;
        this.timeToLive = timeToLive;
        this.expiredEventName = expiredEventName;
        this.active = active;
        this.visible = visible;
        this.value = value;
        this.deprecatedTimestamp = 0L;
        this.lastEventTime = lastEventTime;
        this.eventCount = eventCount;
        this.triggerFlag = triggerFlag;
        this.expireFlag = expireFlag;
        this.valueType = valueType;
        this.booleanValue = booleanValue;
        this.triggerTimeoutMs = triggerTimeoutMs;
        this.eventParams = eventParams;
        this.sourceLabel = null;
        this.displayName = displayName;
        this.unitName = unitName;
        this.unitId = unitId;
        this.enabledFlag = enabledFlag;
        this.lifetime = lifetime;
    }

    /**
     * Stores all 26 arguments with no checks, so a null name or an empty origin read from a parcel
     * stays as read. Argument positions must match the call in
     * ConditionalUserPropertyCreator.createFromParcel.
     */
    public ConditionalUserProperty(String name, String origin, String appId, String triggerEventName, long triggerTimeout, long timeToLive,
                                   String expiredEventName, boolean active, boolean visible, long creationTimestamp, String value,
                                   long deprecatedTimestamp, long lastEventTime, int eventCount, boolean triggerFlag, boolean expireFlag,
                                   String valueType, Boolean booleanValue, long triggerTimeoutMs, ArrayList eventParams,
                                   String sourceLabel, String displayName, String unitName, String unitId, boolean enabledFlag, long lifetime) {
        this.name = name;
        this.origin = origin;
        this.appId = appId;
        this.creationTimestamp = creationTimestamp;
        this.triggerEventName = triggerEventName;
        this.triggerTimeout = triggerTimeout;
        this.timeToLive = timeToLive;
        this.expiredEventName = expiredEventName;
        this.active = active;
        this.visible = visible;
        this.value = value;
        this.deprecatedTimestamp = deprecatedTimestamp;
        this.lastEventTime = lastEventTime;
        this.eventCount = eventCount;
        this.triggerFlag = triggerFlag;
        this.expireFlag = expireFlag;
        this.valueType = valueType;
        this.booleanValue = booleanValue;
        this.triggerTimeoutMs = triggerTimeoutMs;
        this.eventParams = eventParams;
        this.sourceLabel = sourceLabel;
        this.displayName = displayName;
        this.unitName = unitName;
        this.unitId = unitId;
        this.enabledFlag = enabledFlag;
        this.lifetime = lifetime;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is passed to k1_2.e0 at the end, so every field write must sit
        // between these two calls.
        int x = k1_2.X(parcel, 20293);
        // Field numbers must match the case labels in ConditionalUserPropertyCreator. Numbers 17
        // and 20 are never written here, and the creator sends them to skipUnknownField.
        k1_2.Q(parcel, 2, name);
        k1_2.Q(parcel, 3, origin);
        k1_2.Q(parcel, 4, appId);
        k1_2.Q(parcel, 5, triggerEventName);
        k1_2.O(parcel, 6, triggerTimeout);
        k1_2.O(parcel, 7, timeToLive);
        k1_2.Q(parcel, 8, expiredEventName);
        k1_2.J(parcel, 9, active);
        k1_2.J(parcel, 10, visible);
        k1_2.O(parcel, 11, creationTimestamp);
        k1_2.Q(parcel, 12, value);
        k1_2.O(parcel, 13, deprecatedTimestamp);
        k1_2.O(parcel, 14, lastEventTime);
        k1_2.N(parcel, 15, eventCount);
        // The creator reads field 16 into a local named trigger_event_hidden, but passes it in the
        // triggerFlag position.
        k1_2.J(parcel, 16, triggerFlag);
        // The creator reads field 18 into a local named triggerFlag, but passes it in the
        // expireFlag position, so the round trip still lines up.
        k1_2.J(parcel, 18, expireFlag);
        k1_2.Q(parcel, 19, valueType);
        Boolean b = this.booleanValue;
        // Field 21 is written only when booleanValue is non-null, as a header followed by 1 for
        // true or 0 for false.
        if (b != null) {
            // header of field 21 with a 4-byte payload
            parcel.writeInt(262165);
            parcel.writeInt(b ? 1 : 0);
        }
        k1_2.O(parcel, 22, triggerTimeoutMs);
        k1_2.S(parcel, 23, eventParams);
        k1_2.Q(parcel, 24, sourceLabel);
        k1_2.Q(parcel, 25, displayName);
        k1_2.Q(parcel, 26, unitName);
        k1_2.Q(parcel, 27, unitId);
        k1_2.J(parcel, 28, enabledFlag);
        k1_2.O(parcel, 29, lifetime);
        k1_2.e0(parcel, x);
    }
}
