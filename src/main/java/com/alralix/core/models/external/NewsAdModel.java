/*
 * Describes one list entry that holds a position, a news model of any BaseResponseModel subtype,
 * an ad model and an item type; all four fields are final and set only by the constructor.
 */
package com.alralix.core.models.external;

import com.alralix.core.models.base.BaseAdModel;
import com.alralix.core.models.base.BaseResponseModel;
import com.alralix.core.utils.enums.YMListItemType;

public class NewsAdModel<ND extends BaseResponseModel> {

    public final int actualPosition;
    public final ND newsModel;
    public final YMListItemType itemType;
    public final BaseAdModel adModel;

    /**
     * Arguments are stored as given, with no null or range checks.
     */
    public NewsAdModel(int actualPosition, ND newsModel, YMListItemType itemType, BaseAdModel adModel) {
        this.actualPosition = actualPosition;
        this.newsModel = newsModel;
        this.itemType = itemType;
        this.adModel = adModel;
    }

}
