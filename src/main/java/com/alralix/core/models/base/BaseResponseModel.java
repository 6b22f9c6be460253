/*
 * Holds the summary of one news item as Gson maps it from JSON: a numeric id, title, image and web
 * URLs, spot text, publish date and category, and serves as the upper bound for the news type in
 * NewsAdModel.
 */
package com.alralix.core.models.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponseModel implements Serializable {

    @SerializedName("id")
    public int newsId;

    @SerializedName("title")
    public String newsTitle;

    @SerializedName("imageUrl")
    public String newsImageUrl;

    @SerializedName("webUrl")
    public String newsWebUrl;

    @SerializedName("spot")
    public String newsSpot;

    /**
     * The publish date stays an unparsed string, so callers do any date handling.
     */
    @SerializedName("publishDate")
    public String newsDate;

    @SerializedName("category")
    public String newsCategory;

    /**
     * The string leaves out newsCategory.
     */
    @Override
    public String toString() {
        return "BaseResponseModel{" +
                "newsId=" + newsId +
                ", newsTitle='" + newsTitle + '\'' +
                ", newsImageUrl='" + newsImageUrl + '\'' +
                ", newsWebUrl='" + newsWebUrl + '\'' +
                ", newsSpot='" + newsSpot + '\'' +
                ", newsDate='" + newsDate + '\'' +
                '}';
    }
}
