/*
 * Holds one block of article body content that Gson maps from the short JSON keys p, h, image and
 * imageSize; any key missing from the JSON leaves its field null.
 */
package com.alralix.core.models.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseBodyResponseModel implements Serializable {

    @SerializedName("p")
    public String bodyParagraph;

    @SerializedName("h")
    public String bodyTitle;

    @SerializedName("image")
    public String bodyImage;

    /**
     * The image size is kept as a raw string and is not parsed here.
     */
    @SerializedName("imageSize")
    public String bodyImageSize;

    @Override
    public String toString() {
        return "BaseBodyResponseModel{" +
                "bodyParagraph='" + bodyParagraph + '\'' +
                ", bodyTitle='" + bodyTitle + '\'' +
                ", bodyImage='" + bodyImage + '\'' +
                ", bodyImageSize='" + bodyImageSize + '\'' +
                '}';
    }
}
