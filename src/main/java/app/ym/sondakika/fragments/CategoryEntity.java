/*
 * Describes one news category, either sent as data (id, index, title, image, color, redirect URL)
 * or built from Android resources (color, string, value and drawable ids), and carries it between
 * components as a Parcelable. writeToParcel and readFromParcel share one fixed field order, with a
 * presence flag before each string. Equality and hash use only the title, or the string resource
 * when both titles are null.
 */
package app.ym.sondakika.fragments;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CategoryEntity implements Parcelable {
    private int id;
    private int index;
    private String title;
    private String image;
    private String color;
    private String redirectUrl;
    private int valueRes;
    private int drawableRes;
    private int colorRes;
    private int stringRes;

    /**
     * Constructor for categories defined by data; all resource ids stay 0.
     */
    public CategoryEntity(int id, int index, String title, String image, String color, String redirectUrl) {
        this.id = id;
        this.index = index;
        this.title = title;
        this.image = image;
        this.color = color;
        this.redirectUrl = redirectUrl;
    }

    /**
     * Constructor for categories defined by resources; id and index stay 0 and the strings stay
     * null, so equality falls back to stringRes.
     */
    public CategoryEntity(int colorRes, int stringRes, int valueRes, int drawableRes) {
        this.colorRes = colorRes;
        this.stringRes = stringRes;
        this.valueRes = valueRes;
        this.drawableRes = drawableRes;
    }

    CategoryEntity(Parcel in) {
        readFromParcel(in);
    }

    public int id() {
        return id;
    }

    public int index() {
        return index;
    }

    public String title() {
        return title;
    }

    public String image() {
        return image;
    }

    public String color() {
        return color;
    }

    public String redirectUrl() {
        return redirectUrl;
    }

    public int colorRes() {
        return colorRes;
    }

    public int stringRes() {
        return stringRes;
    }

    public int drawableRes() {
        return drawableRes;
    }

    public int valueRes() {
        return valueRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in exactly the order writeToParcel writes. Each string follows a 1 or 0 flag, and
     * on 0 the field keeps its current value, null for a new object, so an empty string written
     * out comes back as null.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        index = in.readInt();
        if (in.readInt() == 1) {
            title = in.readString();
        }
        if (in.readInt() == 1) {
            image = in.readString();
        }
        if (in.readInt() == 1) {
            color = in.readString();
        }
        if (in.readInt() == 1) {
            redirectUrl = in.readString();
        }
        colorRes = in.readInt();
        stringRes = in.readInt();
        valueRes = in.readInt();
        drawableRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(index);
        // TextUtils.isEmpty treats null and the empty string alike, so both are written as a
        // single 0 flag with no string.
        boolean hasTitle = !TextUtils.isEmpty(title);
        out.writeInt(hasTitle ? 1 : 0);
        if (hasTitle) {
            out.writeString(title);
        }
        boolean hasImage = !TextUtils.isEmpty(image);
        out.writeInt(hasImage ? 1 : 0);
        if (hasImage) {
            out.writeString(image);
        }
        boolean hasColor = !TextUtils.isEmpty(color);
        out.writeInt(hasColor ? 1 : 0);
        if (hasColor) {
            out.writeString(color);
        }
        boolean hasRedirectUrl = !TextUtils.isEmpty(redirectUrl);
        out.writeInt(hasRedirectUrl ? 1 : 0);
        if (hasRedirectUrl) {
            out.writeString(redirectUrl);
        }
        out.writeInt(colorRes);
        out.writeInt(stringRes);
        out.writeInt(valueRes);
        out.writeInt(drawableRes);
    }

    public static final Creator<CategoryEntity> CREATOR = new Creator<CategoryEntity>() {
        public CategoryEntity createFromParcel(Parcel in) {
            return new CategoryEntity(in);
        }

        public CategoryEntity[] newArray(int size) {
            return new CategoryEntity[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof CategoryEntity)) {
            return false;
        }

        CategoryEntity category = (CategoryEntity) obj;

        // For example, two resource categories with null titles and stringRes 5 and 7 are unequal,
        // while a category titled "A" and one with a null title are unequal even when their
        // stringRes match.
        if (category.title() == null && title() == null) {
            return category.stringRes() == stringRes();
        } else {
            return TextUtils.equals(category.title(), title());
        }
    }

    @Override
    public int hashCode() {
        // Matches equals: equal titles give equal string hashes, and two null-title categories are
        // equal only when their stringRes, used as the hash, match.
        return title() == null ? stringRes() : title().hashCode();
    }
}
