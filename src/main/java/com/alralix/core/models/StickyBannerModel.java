package com.alralix.core.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The StickyBannerModel.class
 * <p>
 * This class holds sticky ads data from api
 * <br>
 * </p>
 *
 * @see Object
 */
public class StickyBannerModel implements Serializable
{
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    /**
     * Gson leaves these null when their keys are missing. colors keeps the JSON array order.
     */
    @SerializedName("colors")
    public String[] colors;
}
