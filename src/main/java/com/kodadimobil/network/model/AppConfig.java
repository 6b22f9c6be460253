/*
 * Serializable tree of the remote app config: the drawer's categories plus ad settings, split into
 * an interstitial, list ads and detail-page slots. Each slot list holds AdConfig wrappers around
 * an AdItem that carries a unit id, size text and an adaptive flag.
 */
package com.kodadimobil.network.model;

import java.io.Serializable;
import java.util.List;

public class AppConfig implements Serializable {

    /**
     * Lists absent from the input stay null rather than empty, and absent ints stay 0, so readers
     * must check.
     */
    public List<Category> categories;
    public Ads ads;

    public static class Ads implements Serializable {
        public Interstitial interstitial;
        public AdList iistAds;
        public DetailAds detailAds;
    }

    public static class Interstitial implements Serializable {
        public int minDetailContentReturnCount;
        public long minTimeIntervalSinceLastPresentation;
        public AdItem adItem;
    }

    public static class AdList implements Serializable {
        public List<AdConfig> sticky;
    }

    public static class DetailAds implements Serializable {
        public List<AdConfig> sticky;
        public List<AdConfig> masthead;
        public List<AdConfig> contentTop;
        public List<AdConfig> underImage;
        public List<AdConfig> underBody;
    }

    public static class AdConfig implements Serializable {
        public AdItem adItem;
    }

    public static class AdItem implements Serializable {
        public String unitId;
        public String size;
        public boolean adaptive;
    }
}
