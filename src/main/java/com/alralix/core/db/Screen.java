/*
 * Models a screen record stored by ORMLite, linked to its Seen rows through a foreign collection.
 * Static create builds an unsaved screen with url and type, and setters fill the other fields. The
 * object can be parceled between Android components and converted to JSON for export. Parceling
 * carries the id and six string fields but not the Seen collection, while JSON includes the seen
 * links and strips dashes from the guid.
 */
package com.alralix.core.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable
public class Screen implements Parcelable {

    /**
     * Keys of the object built by toJsonObject.
     */
    private static final String KEY_DESTINATION = "destination";
    private static final String KEY_SEEN = "seen";
    private static final String KEY_GUID = "guid";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_URL = "url";
    private static final String KEY_SESSION_ID = "sessionID";

    /**
     * Only url and type are set; id stays null until ORMLite inserts the row, and seens stays null
     * because nothing has loaded it.
     */
    public static Screen create(String url, String type) {
        Screen screen = new Screen();
        screen.url(url);
        screen.type(type);
        return screen;
    }

    /**
     * No-argument constructor ORMLite uses to build the rows it reads.
     */
    Screen() {
    }

    /**
     * Filled in by ORMLite on insert; Seen's foreign screen column stores this value.
     */
    @DatabaseField(generatedId = true)
    private Long id;
    @DatabaseField
    private String destination;
    @DatabaseField
    private String guid;
    @DatabaseField
    private String type;
    @DatabaseField
    private String timestamp;
    @DatabaseField
    private String url;
    @DatabaseField
    private String sessionID;
    /**
     * Filled by ORMLite when the screen is loaded, holding the Seen rows whose screen column
     * points at this id; not parceled.
     */
    @ForeignCollectionField
    private ForeignCollection<Seen> seens;

    public Long id() {
        return id;
    }

    public void destination(String destination) {
        this.destination = destination;
    }

    public void guid(String guid) {
        this.guid = guid;
    }

    public void type(String type) {
        this.type = type;
    }

    public void timestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void url(String url) {
        this.url = url;
    }

    public void sessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String destination() {
        return destination;
    }

    public String guid() {
        return guid;
    }

    public String type() {
        return type;
    }

    public String timestamp() {
        return timestamp;
    }

    public String url() {
        return url;
    }

    public String sessionID() {
        return sessionID;
    }

    public ForeignCollection<Seen> seens() {
        return seens;
    }

    /**
     * Used by CREATOR to rebuild a screen written by writeToParcel.
     */
    Screen(Parcel in) {
        readFromParcel(in);
    }

    // Each string is preceded by a 1/0 flag telling whether it was written.
    private void readFromParcel(Parcel in) {
        // readValue with Long's class loader returns the Long or null that writeValue stored.
        id = (Long) in.readValue(Long.class.getClassLoader());
        // Example: a screen with only url set reads flags 0,0,0,0,1,0 and one string, leaving the
        // other five fields null.
        boolean hasDestination = in.readInt() == 1 ? true : false;
        if (hasDestination) {
            destination = in.readString();
        }
        boolean hasGuid = in.readInt() == 1 ? true : false;
        if (hasGuid) {
            guid = in.readString();
        }
        boolean hasType = in.readInt() == 1 ? true : false;
        if (hasType) {
            type = in.readString();
        }
        boolean hasTimestamp = in.readInt() == 1 ? true : false;
        if (hasTimestamp) {
            timestamp = in.readString();
        }
        boolean hasUrl = in.readInt() == 1 ? true : false;
        if (hasUrl) {
            url = in.readString();
        }
        boolean hasSessionID = in.readInt() == 1 ? true : false;
        if (hasSessionID) {
            sessionID = in.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match readFromParcel exactly. An empty string is written as absent,
        // so "" comes back as null.
        // The id of a screen not yet saved is null.
        dest.writeValue(id);
        boolean hasDestination = !TextUtils.isEmpty(destination);
        dest.writeInt(hasDestination ? 1 : 0);
        if (hasDestination) {
            dest.writeString(destination);
        }
        boolean hasGuid = !TextUtils.isEmpty(guid);
        dest.writeInt(hasGuid ? 1 : 0);
        if (hasGuid) {
            dest.writeString(guid);
        }
        boolean hasType = !TextUtils.isEmpty(type);
        dest.writeInt(hasType ? 1 : 0);
        if (hasType) {
            dest.writeString(type);
        }
        boolean hasTimestamp = !TextUtils.isEmpty(timestamp);
        dest.writeInt(hasTimestamp ? 1 : 0);
        if (hasTimestamp) {
            dest.writeString(timestamp);
        }
        boolean hasUrl = !TextUtils.isEmpty(url);
        dest.writeInt(hasUrl ? 1 : 0);
        if (hasUrl) {
            dest.writeString(url);
        }
        boolean hasSessionID = !TextUtils.isEmpty(sessionID);
        dest.writeInt(hasSessionID ? 1 : 0);
        if (hasSessionID) {
            dest.writeString(sessionID);
        }
    }

    public static JSONObject toJsonObject(Screen screen) {
        try {
            JSONObject item = new JSONObject();
            // Android's JSONObject removes a key whose value is null, so a screen with no seens or
            // no destination yields an object without that key.
            item.put(KEY_DESTINATION, screen.destination());
            item.put(KEY_SEEN, Seen.toJsonArray(screen.seens()));
            // Dashes are removed from the guid, for example "ab-cd" becomes "abcd".
            item.put(KEY_GUID, screen.guid().replace("-", ""));
            item.put(KEY_TYPE, screen.type());
            item.put(KEY_TIMESTAMP, screen.timestamp());
            item.put(KEY_URL, screen.url());
            item.put(KEY_SESSION_ID, screen.sessionID());
            return item;
        } catch (JSONException e) {
            // JSONException from put is rethrown unchecked, so callers need no catch.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null, not an empty array, for an empty list; otherwise one object per screen in list
     * order.
     */
    public static JSONArray toJsonArray(List<Screen> screens) {
        JSONArray array = null;
        if (!screens.isEmpty()) {
            array = new JSONArray();
            for (Screen s : screens) {
                JSONObject item = toJsonObject(s);
                array.put(item);
            }
        }
        return array;
    }

    /**
     * Parcel reads use CREATOR to rebuild screens, including the one nested in a parceled Seen.
     */
    public static final Parcelable.Creator<Screen> CREATOR = new Parcelable.Creator<Screen>() {
        @Override
        public Screen createFromParcel(Parcel source) {
            return new Screen(source);
        }

        @Override
        public Screen[] newArray(int size) {
            return new Screen[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }
}
