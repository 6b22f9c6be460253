/*
 * Models one seen link stored by ORMLite under a Screen through a foreign column. Static create
 * builds an unsaved record holding only the link, and the owning screen is set with screen(...)
 * before saving. Records parcel with their screen nested inside and export to JSON as a plain
 * array of links.
 */
package com.alralix.core.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

import org.json.JSONArray;

@DatabaseTable
public class Seen implements Parcelable {

    /**
     * Rebuilds a Seen from a parcel written by writeToParcel.
     */
    public static Parcelable.Creator<Seen> CREATOR = new Parcelable.Creator<Seen>() {
        @Override
        public Seen createFromParcel(Parcel source) {
            return new Seen(source);
        }

        @Override
        public Seen[] newArray(int size) {
            return new Seen[size];
        }
    };

    public static Seen create(String link) {
        Seen seen = new Seen();
        seen.link(link);
        return seen;
    }

    Seen() {
    }

    @DatabaseField(generatedId = true)
    private Long id;
    /**
     * Stored as the screen's id; foreignAutoRefresh makes ORMLite load the whole Screen each time
     * a Seen is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Screen screen;
    /**
     * LONG_STRING stores the link as a long text column rather than a length-limited string
     * column.
     */
    @DatabaseField(dataType = DataType.LONG_STRING)
    private String link;

    public Long id() {
        return id;
    }

    public void link(String link) {
        this.link = link;
    }

    public void screen(Screen screen) {
        this.screen = screen;
    }

    public Screen screen() {
        return screen;
    }

    public String link() {
        return link;
    }

    Seen(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        boolean hasLink = in.readInt() == 1 ? true : false;
        if (hasLink) {
            link = in.readString();
        }
        // The nested screen is read with Screen's class loader and arrives without its seens
        // collection.
        boolean hasScreen = in.readInt() == 1 ? true : false;
        if (hasScreen) {
            screen = in.readParcelable(Screen.class.getClassLoader());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Empty links use the same flag scheme as Screen and read back as null. The nested Screen
        // carries no seens, so parceling does not loop back here. The id of a seen not yet saved is null.
        dest.writeValue(id);
        boolean hasLink = !TextUtils.isEmpty(link);
        dest.writeInt(hasLink ? 1 : 0);
        if (hasLink) {
            dest.writeString(link);
        }
        boolean hasScreen = screen != null;
        dest.writeInt(hasScreen ? 1 : 0);
        if (hasScreen) {
            dest.writeParcelable(screen, flags);
        }
    }

    /**
     * Returns null for an empty collection, which Screen.toJsonObject turns into an absent key;
     * otherwise links in iteration order, so two seens give ["a","b"].
     */
    public static JSONArray toJsonArray(Collection<Seen> seens) {
        JSONArray array = null;
        if (!seens.isEmpty()) {
            array = new JSONArray();
            for (Seen seen : seens) {
                array.put(seen.link());
            }
        }
        return array;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
