package com.alralix.core.models;

import com.google.gson.annotations.SerializedName;
import com.alralix.core.models.base.BaseBodyResponseModel;
import com.alralix.core.models.base.BaseResponseModel;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * The NewsResponseModel.class
 * <p>
 * This class contains each fragment and it's corresponding data
 * which is displayed in a ViewPager as a detail view associated with a type of news category defined by
 * {@link YMCategoriesType enum}
 * </p>
 *
 * @see NewsResponseModel.NewsModel
 */
public class NewsResponseModel implements Serializable
{
    /**
     * The holder inserts the first entry of this list into the detail pager cache. A null or empty
     * list is treated as an error there.
     */
    @SerializedName("news")
    public LinkedList<NewsModel> newsList;

    /**
     * The NewsModel.class
     * <p>
     * This class contains all necessary data about a specific news
     * </p>
     *
     * @see BaseResponseModel
     * @see LinkedList
     */
    public class NewsModel extends BaseResponseModel
    {
        /**
         * This stays 0 when the commentCount key is missing.
         */
        @SerializedName("commentCount")
        public int newsCommentCount;

        @SerializedName("imageSize")
        public String newsImageSize;

        @SerializedName("videoUrl")
        public String newsVideoUrl;

        @SerializedName("body")
        public LinkedList<BaseBodyResponseModel> newsBodyList;

        /**
         * A non-empty list sets the containsRelatedNews flag in the detail page bundle.
         */
        @SerializedName("related")
        public LinkedList<BaseResponseModel> relatedNews;

        @SerializedName("isAdvertorial")
        public boolean isAdvertorial;

        /**
         * JSON key "redirects" maps to a boolean. It is false when absent.
         */
        @SerializedName("redirects")
        public boolean isRedirecting;

        /**
         * Only NewsModel fields plus newsCategory are printed.
         */
        @Override
        public String toString()
        {
            return "NewsModel{" +
                    "newsCategory='" + newsCategory + '\'' +
                    ", isRedirecting=" + isRedirecting +
                    ", isAdvertorial=" + isAdvertorial +
                    ", newsVideoUrl='" + newsVideoUrl + '\'' +
                    ", newsCommentCount=" + newsCommentCount +
                    ", newsImageSize='" + newsImageSize + '\'' +
                    ", newsBodyList=" + newsBodyList +
                    '}';
        }
    }
}
