/*
 * Holds one ad slot as Gson reads it from the JSON keys index, placement, adIdentifier and size,
 * and is Serializable so it can be written with Java serialization.
 */
package com.alralix.core.models.base;

import com.google.gson.annotations.SerializedName;
import com.alralix.core.utils.enums.YMAdPlacementType;

import java.io.Serializable;

public class BaseAdModel implements Serializable {

    @SerializedName("index")
    public int adIndex;

    @SerializedName("placement")
    public YMAdPlacementType placementType;

    @SerializedName("adIdentifier")
    public String adIdentifier;

    @SerializedName("size")
    public String adSize;

    /**
     * The string leaves out placementType, so logged ads do not show their placement.
     */
    @Override
    public String toString() {
        return "BaseAdModel{" +
                "adIndex=" + adIndex +
                ", adIdentifier='" + adIdentifier + '\'' +
                ", adSize='" + adSize + '\'' +
                '}';
    }
}
