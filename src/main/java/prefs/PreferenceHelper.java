/*
 * Static wrapper over one private SharedPreferences file. Each call looks the file up again from
 * the given Context. Writes use apply, so they return before the value reaches disk, although
 * later reads in the same process already see it.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings in the "Sondakika.com" preferences file. */
public final class PreferenceHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("Sondakika.com", Context.MODE_PRIVATE);
    }

    /**
     * The argument order here is value before key, the reverse of putString.
     */
    public static void putInt(Context context, int value, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0, so a stored 0 can't be told apart from a value that was never
        // set.
        return prefs(context).getInt(key, 0);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as null.
        return prefs(context).getString(key, null);
    }

    /**
     * Returns null until something has stored a push_categories value.
     */
    public static String getPushCategories(Context context) {
        return getString(context, "push_categories");
    }
}
