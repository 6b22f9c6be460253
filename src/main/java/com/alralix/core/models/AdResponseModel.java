package com.alralix.core.models;

import com.google.gson.annotations.SerializedName;
import com.alralix.core.models.base.BaseAdModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The AdResponseModel.class
 * <p>
 * This class holds data about advertises on the client side
 * <br>
 * Pass these {@link ArrayList<BaseAdModel>} objects as argument to select appropriate ads for any situation.
 * Use following suggestions to launch corresponding ads. <br>
 * <ul>
 * <li>
 * <tt>inlineAds</tt> : for news list
 * </li>
 * <li>
 * <tt>inlineDetailAds</tt> : for detail view
 * </li>
 * <li>
 * <tt>detailStickyAd</tt> : sticky ad on news detail view
 * </li>
 * </ul>
 * </p>
 *
 * @see Object
 */
public class AdResponseModel implements Serializable
{
    /**
     * Ad list arrays for each different ad type
     * <br>
     * <i><b>inlineAds</b></i> is the inline ads that can be used on between the news list.
     * </br>
     */
    @SerializedName("inlineListAds")
    public ArrayList<BaseAdModel> inlineAds;

    /**
     * The Java names differ from the JSON keys. Gson matches on the annotation value, so renaming
     * a field keeps parsing, but changing the key does not.
     */
    @SerializedName("stickyListAd")
    public BaseAdModel stickyAds;

    @SerializedName("inlineDetailAds")
    public ArrayList<BaseAdModel> inlineDetailAds;

    @SerializedName("stickyDetailAd")
    public BaseAdModel detailStickyAd;

    /**
     * Declared as Object, so Gson fills it with generic maps, lists or primitives rather than a
     * typed model.
     */
    @SerializedName("masthead")
    public Object mustHead;

    /**
     * The lists are shown by size, not by content; a missing part shows as null.
     */
    @Override
    public String toString()
    {
        return "AdResponseModel{" +
                "inlineAds=" + (inlineAds == null ? null : inlineAds.size()) +
                ", stickyAds=" + stickyAds +
                ", inlineDetailAds=" + (inlineDetailAds == null ? null : inlineDetailAds.size()) +
                ", detailStickyAd=" + detailStickyAd +
                ", mustHead=" + mustHead +
                '}';
    }
}
