/*
 * In-memory cache for data shared across screens: lists of response models keyed by a string,
 * single news items keyed by an integer, and the list behind a detail pager. The application holds
 * one instance, so all activities and fragments read and write the same maps. clearCaches empties
 * all three and resets the holder flag. getAppConfig does not cache; it reads stored JSON from
 * preferences and parses it on every call.
 */
package com.alralix.core;

import android.text.TextUtils;

import com.alralix.core.models.AppConfigResponseModel;
import com.alralix.core.models.NewsResponseModel.NewsModel;
import com.alralix.core.models.base.BaseResponseModel;
import com.alralix.core.utils.conversion.JsonConverterFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class AppDataCache<NM extends BaseResponseModel> {

    /**
     * Each key maps to a whole list; storing under an existing key replaces that list rather than
     * merging into it.
     */
    private Map<String, LinkedList<NM>> serviceCache = new HashMap<>();
    private Map<Integer, NewsModel> relatedNewsCache = new HashMap<>();
    private LinkedList<NM> detailPagerCache = new LinkedList<>();
    private boolean isHolderInitialised;

    public boolean isHolderInitialised() {
        return isHolderInitialised;
    }

    public void setHolderInitialised(boolean holderInitialised) {
        isHolderInitialised = holderInitialised;
    }

    public LinkedList<NM> getCachedDataForKey(String key) {
        // A null or empty key gives null without touching the map, and so does a key that was
        // never stored.
        return (serviceCache == null || TextUtils.isEmpty(key)) ? null : serviceCache.get(key);
    }

    /**
     * Builds a new list of only the NewsModel entries, kept in their original order; for example,
     * a cached [news, other, news] gives [news, news]. Changing the returned list leaves the cache
     * as it was.
     */
    public LinkedList<NM> getCachedNewsModelDataForKey(String key) {
        if (serviceCache == null || TextUtils.isEmpty(key)) {
            return null;
        }
        LinkedList<NM> cachedList = serviceCache.get(key);
        if (cachedList == null) {
            return null;
        } else {
            LinkedList<NM> newsList = new LinkedList<>();
            for (int i = 0; i < cachedList.size(); i++) {
                if (cachedList.get(i) instanceof NewsModel) {
                    newsList.add(cachedList.get(i));
                }
            }
            return newsList;
        }
    }

    /**
     * A key stored here can be read back only if it is non-empty, because the getters return null
     * for empty keys.
     */
    public void setDataForKey(String key, LinkedList<NM> data) {
        if (serviceCache == null) {
            serviceCache = new HashMap<>();
        }

        serviceCache.put(key, data);
    }

    public NewsModel getRelatedNewsCache(Integer key) {
        return relatedNewsCache == null ? null : relatedNewsCache.get(key);
    }

    public void setRelatedNewsKey(Integer key, NewsModel data) {
        if (relatedNewsCache == null) {
            relatedNewsCache = new HashMap<>();
        }

        relatedNewsCache.put(key, data);
    }

    /**
     * Filters a shallow clone, so the caller's list keeps all its items. Every element must be a
     * NewsModel or the cast throws ClassCastException. Items that are both advertorial and
     * redirecting are dropped, and a null argument keeps the current cache.
     */
    public void setDetailPagerCache(LinkedList detailPagerCache) {
        if (detailPagerCache != null) {
            LinkedList cacheDataClone = (LinkedList) detailPagerCache.clone();
            for (Iterator<?> iterator = cacheDataClone.iterator(); iterator.hasNext(); ) {
                NewsModel newsModel = (NewsModel) iterator.next();
                if (newsModel.isAdvertorial && newsModel.isRedirecting) {
                    iterator.remove();
                }
            }
            this.detailPagerCache = cacheDataClone;
        }
    }

    public LinkedList getDetailPagerCache() {
        return detailPagerCache;
    }

    public AppConfigResponseModel getAppConfig() {
        // Read on every call, so a change in preferences shows up at once; returns null when
        // nothing is stored.
        String config = AppAlraLixCore.instance.getPreferencesManager().getStringValue("PREF_USER_APP_CONFIGS");
        return TextUtils.isEmpty(config) ? null : JsonConverterFactory.getInstance().fromJson(config, AppConfigResponseModel.class);
    }

    public void clearCaches() {
        isHolderInitialised = false;
        relatedNewsCache.clear();
        serviceCache.clear();
        detailPagerCache.clear();
    }
}
