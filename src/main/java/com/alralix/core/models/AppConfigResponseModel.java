package com.alralix.core.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The AppConfigResponseModel.class
 * <p>
 * This class holds data about some general actions on the api
 * including some data around ad management, categories and its other meta data's
 * </p>
 *
 * @see Object
 */
public class AppConfigResponseModel implements Serializable
{

    @SerializedName("tag")
    public String tag;

    /**
     * Gson leaves these flags false when their keys are missing from the response.
     */
    @SerializedName("showComments")
    public boolean isCommentsShown;

    @SerializedName("showCommentsOnDetail")
    public boolean isCommentsShownOnDetail;

    @SerializedName("allowComments")
    public boolean isCommentsAllowed;

    @SerializedName("forceToUpdate")
    public boolean isForcedToUpdate;

    /**
     * This stays null when the response has no stickyBanner key.
     */
    @SerializedName("stickyBanner")
    public StickyBannerModel stickyBanner;
    /**
     * List of arrays for advertisement usage types. For different pager implementations.
     *
     * @see AdResponseModel
     */
    @SerializedName("ads")
    public AdResponseModel newsAds;

    /**
     * Declared as Object, so Gson yields generic maps or lists here.
     */
    @SerializedName("categories")
    public Object categories;

    /**
     * The flags print under their Java names, not their JSON keys.
     */
    @Override
    public String toString()
    {
        return "AppConfigResponseModel{" +
                "tag='" + tag + '\'' +
                ", isCommentsShown=" + isCommentsShown +
                ", isCommentsShownOnDetail=" + isCommentsShownOnDetail +
                ", isCommentsAllowed=" + isCommentsAllowed +
                ", isForcedToUpdate=" + isForcedToUpdate +
                ", newsAds=" + newsAds +
                ", categories=" + categories +
                ", stickyBanner=" + stickyBanner +
                '}';
    }
}
