/*
 * Keeps one process-wide instance over a single private preferences file and offers typed reads,
 * writes and removals by key. getInstance must be called before any accessor because the
 * constructor is private. Reads return a fixed default when the key is absent: "" for strings,
 * false for booleans, 0 for ints and longs. Writes and removals go through apply(), so they show
 * up in later reads at once and reach disk in the background.
 */
package com.alralix.core.utils.managers;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {
	
    /**
     * Created by the first getInstance call and then reused for the rest of the process.
     */
    private static SharedPreferencesManager sInstance;
    private final SharedPreferences mPref;
	

    private SharedPreferencesManager(Context context) {
        // Only the SharedPreferences handle is kept, not the context that was passed in.
        mPref = context.getSharedPreferences("preferences_ym",
                Context.MODE_PRIVATE);
    }
    
    /**
     * Synchronized so two threads racing on the first call cannot build two instances; later calls
     * ignore their context argument.
     */
    public static synchronized SharedPreferencesManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SharedPreferencesManager(context);
        }
 
        return sInstance;
    }
    
    public String getStringValue(String key) {
        return mPref.getString(key, "");
    }
    
    public void saveStringValue(String key, String value) {
    	mPref.edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return mPref.getBoolean(key, false);
    }
    
    public void saveBooleanValue(String key, boolean value) {
    	mPref.edit().putBoolean(key, value).apply();
    }
    
    public int getIntegerValue(String key) {
        // A stored 0 and a missing key both return 0, so callers cannot tell them apart.
        return mPref.getInt(key, 0);
    }
    
    public void saveIntegerValue(String key, int value) {
    	mPref.edit().putInt(key, value).apply();
    }
    
    public void saveLongValue(String key, long value) {
        mPref.edit().putLong(key, value).apply();
    }

    public long getLongValue(String key) {
        return mPref.getLong(key, 0);
    }

    public void removeValue(String key) {
        mPref.edit().remove(key).apply();
    }
}
