/*
 * Configures an ad container from an ad model. setAdsOnView does nothing for a null model.
 * Otherwise it sets the size derived by getAdSize and the model's unit ID, then calls
 * attachAdView.
 */
package com.alralix.core.utils.managers;

import com.google.android.gms.ads.AdSize;
import com.alralix.core.models.base.BaseAdModel;
import com.alralix.core.utils.enums.YMAdsizeType;
import com.alralix.core.widgets.YMAdContainer;

public class AdLoadingManager {

    public static void setAdsOnView(YMAdContainer adView, BaseAdModel adModel){
        if(adModel != null){
            adView.setAdSize(getAdSize(adModel));
            adView.setUnitID(adModel.adIdentifier);
            adView.attachAdView();
        }
    }

    private static AdSize getAdSize(BaseAdModel model) {
        YMAdsizeType sizeType = YMAdsizeType.getSize(model.adSize);
        // unknown size strings fall back to a smart banner
        if (sizeType == null) {
            return AdSize.SMART_BANNER;
        }
        AdSize adSize;
        // Each constant maps to the AdSize of the same name. For example, "320x100" gives
        // LARGE_BANNER, which gives AdSize.LARGE_BANNER.
        switch (sizeType){
            case MEDIUM_RECTANGLE:
                adSize = AdSize.MEDIUM_RECTANGLE;
                break;

            case BANNER:
                adSize = AdSize.BANNER;
                break;

            case LARGE_BANNER:
                adSize = AdSize.LARGE_BANNER;
                break;

            default:
                adSize = AdSize.SMART_BANNER;
                break;
        }
        return adSize;
    }
}
