package com.alralix.core.interfaces;

import com.alralix.core.models.AppConfigResponseModel;

/**
 * The AppConfigCallListener.interface
 * <p>
 * This interface holds app config's listener callback method
 * </p>
 */
public interface AppConfigCallListener
{
    /**
     * Method for onComplete of app config call
     *
     * @param isSuccess         true if call succeeded
     * @param appConfigResponse raw response of the call
     */
    void onConfigCallCompleted( boolean isSuccess, AppConfigResponseModel appConfigResponse );
}
