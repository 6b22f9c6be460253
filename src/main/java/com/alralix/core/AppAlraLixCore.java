/*
 * Application subclass that starts the Fresco image pipeline on create, clears its caches on
 * terminate, and hands out shared objects: the event bus, the preferences manager, the data cache
 * and an analytics tracker. onCreate stores the running instance in a static field, so code
 * without a Context, such as the data cache and fragments, can reach these getters. Each getter
 * builds its object on the first call and returns that same object afterwards.
 */
package com.alralix.core;

import androidx.multidex.MultiDexApplication;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.alralix.core.utils.managers.SharedPreferencesManager;

import java.util.UUID;

import org.simple.eventbus.EventBus;

public class AppAlraLixCore extends MultiDexApplication {

    protected EventBus eventBus;
    protected AppDataCache appDataCache;
    /**
     * Static, so every caller in the process shares one session id, made on the first request to
     * sharedSessionId.
     */
    private static String sessionId;
    protected SharedPreferencesManager preferencesManager;
    protected Tracker mTracker;
    public static AppAlraLixCore instance;

    /**
     * Returns a random UUID string in its usual 8-4-4-4-12 hex form, made on the first call and
     * reused for the rest of the process.
     */
    public static String sharedSessionId() {
        if (sessionId == null) {
            sessionId = String.valueOf(UUID.randomUUID());
        }
        return sessionId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before Fresco starts, so static access through instance works as soon as the
        // application is created.
        instance = this;
        Fresco.initialize(this, getDiskCachePipelineConfig());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Fresco.getImagePipeline().clearCaches();
    }

    public EventBus getEventBus() {
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }

        return eventBus;
    }

    public SharedPreferencesManager getPreferencesManager() {
        if (preferencesManager == null) {
            preferencesManager = SharedPreferencesManager.getInstance(this);
        }

        return preferencesManager;
    }

    public AppDataCache getDataCache() {
        if (appDataCache == null) {
            appDataCache = new AppDataCache();
        }
        return appDataCache;
    }

    /**
     * Builds the Fresco pipeline config with a size-limited disk cache in the app cache directory.
     */
    private ImagePipelineConfig getDiskCachePipelineConfig() {

        // The cache limit steps down from 50 MB to 10 MB and then 5 MB as free disk space shrinks;
        // ByteConstants.MB is 1024 * 1024, so 50 MB is 52,428,800 bytes.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(getCacheDir())
                .setBaseDirectoryName(getString(R.string.app_name))
                .setMaxCacheSize(50 * ByteConstants.MB)
                .setMaxCacheSizeOnLowDiskSpace(10 * ByteConstants.MB)
                .setMaxCacheSizeOnVeryLowDiskSpace(5 * ByteConstants.MB)
                .setVersion(1)
                .build();

        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build();

        return config;
    }

    /**
     * Synchronized, so the tracker is created once even with concurrent callers; resId matters
     * only on the first call, and later calls get the first tracker whatever id they pass.
     */
    synchronized public Tracker getDefaultTracker(int resId) {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(resId);
        }

        return mTracker;
    }
}
