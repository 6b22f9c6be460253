/*
 * Rebuilds a ConditionalUserProperty from a Parcel by reading field headers up to the end position
 * reported by ParcelReader.readHeader. It then passes the collected values by position to the
 * second ConditionalUserProperty constructor. Each header selects a case by field number, unknown
 * numbers are skipped, and a field that appears twice keeps its last value. Fields that never
 * appear keep the defaults declared before the loop.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelReader;

import java.util.ArrayList;

public final class ConditionalUserPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value bounds the loop below, which runs while dataPosition is under it, and
        // the same value is passed to ensureAtEnd afterwards.
        int position = ParcelReader.readHeader(parcel);
        String name = null;
        String app_id = null;
        String trigger_event_name = null;

        String expired_event_name = null;
        String value = null;

        String value_type = null;
        Boolean trigger_time_boolean = null;
        ArrayList<String> event_params = null;
        String sourceLabel = null;

        String unit = null;
        // When fields 25 and 26 are absent, displayName and unit_name default to an empty string,
        // not null.
        String displayName = "";
        String unit_name = "";

        String origin = null;
        // If field 11 is absent, creation_timestamp stays at -2147483648 rather than 0, while the
        // other longs default to 0.
        long timeToLive = 0, trigger_timeout = 0, creation_timestamp = -2147483648L, timestamp = 0, lastEventTime = 0, trigger_time = 0, lifetime = 0;
        // active and trigger_event_hidden (which is passed as triggerFlag) default to true, and
        // the other flags default to false.
        boolean active = true, visible = false, trigger_event_hidden = true, triggerFlag = false, enabledFlag = false;
        int trigger_event_value = 0;

        while (parcel.dataPosition() < position) {
            int data = parcel.readInt();

            // The char cast keeps only the low 16 bits of the header, which give the field number.
            // For example, the header 262165 written for booleanValue gives 262165 - 262144 = 21.
            switch ((char) data) {
                case 2:
                    name = ParcelReader.readString(parcel, data);
                    break;
                case 3:
                    origin = ParcelReader.readString(parcel, data);
                    break;
                case 4:
                    app_id = ParcelReader.readString(parcel, data);
                    break;
                case 5:
                    trigger_event_name = ParcelReader.readString(parcel, data);
                    break;
                case 6:
                    trigger_timeout = ParcelReader.readLong(parcel, data);
                    break;
                case 7:
                    timeToLive = ParcelReader.readLong(parcel, data);
                    break;
                case 8:
                    expired_event_name = ParcelReader.readString(parcel, data);
                    break;
                case 9:
                    active = ParcelReader.readBoolean(parcel, data);
                    break;
                case 10:
                    visible = ParcelReader.readBoolean(parcel, data);
                    break;
                case 11:
                    creation_timestamp = ParcelReader.readLong(parcel, data);
                    break;
                case 12:
                    value = ParcelReader.readString(parcel, data);
                    break;
                case 13:
                    timestamp = ParcelReader.readLong(parcel, data);
                    break;
                case 14:
                    lastEventTime = ParcelReader.readLong(parcel, data);
                    break;
                case 15:
                    trigger_event_value = ParcelReader.readInt(parcel, data);
                    break;
                case 16:
                    trigger_event_hidden = ParcelReader.readBoolean(parcel, data);
                    break;
                case 18:
                    // This local is passed as expireFlag in the constructor call, not as
                    // triggerFlag.
                    triggerFlag = ParcelReader.readBoolean(parcel, data);
                    break;
                case 19:
                    value_type = ParcelReader.readString(parcel, data);
                    break;
                case 21:
                    // A zero size leaves the value null. Any other size goes to checkSize with 4
                    // before the int is read, and any non-zero int becomes true.
                    int field = ParcelReader.readSize(parcel, data);
                    if (field == 0) {
                        trigger_time_boolean = null;
                    } else {
                        ParcelReader.checkSize(parcel, field, 4);
                        trigger_time_boolean = parcel.readInt() != 0;
                    }
                    break;
                case 22:
                    trigger_time = ParcelReader.readLong(parcel, data);
                    break;
                case 23:
                    event_params = ParcelReader.readStringList(parcel, data);
                    break;
                case 24:
                    sourceLabel = ParcelReader.readString(parcel, data);
                    break;
                case 25:
                    displayName = ParcelReader.readString(parcel, data);
                    break;
                case 26:
                    unit_name = ParcelReader.readString(parcel, data);
                    break;
                case 27:
                    unit = ParcelReader.readString(parcel, data);
                    break;
                case 28:
                    enabledFlag = ParcelReader.readBoolean(parcel, data);
                    break;
                case 29:
                    lifetime = ParcelReader.readLong(parcel, data);
                    break;
                default:
                    // Numbers with no case, including 17 and 20, go to skipUnknownField instead of
                    // ending the loop.
                    ParcelReader.skipUnknownField(parcel, data);
                    break;
            }
        }

        ParcelReader.ensureAtEnd(parcel, position);
        // The argument order follows the second constructor exactly, so swapping two locals of the
        // same type would swap fields without any compile error.
        return new ConditionalUserProperty(name, origin, app_id, trigger_event_name, trigger_timeout, timeToLive, expired_event_name, active, visible,
                creation_timestamp, value, timestamp, lastEventTime, trigger_event_value, trigger_event_hidden, triggerFlag,
                value_type, trigger_time_boolean, trigger_time, event_params, sourceLabel,
                displayName, unit_name, unit, enabledFlag, lifetime);
    }

    @Override
    public final Object[] newArray(int i) {
        // Elements start as null.
        return new ConditionalUserProperty[i];
    }
}
