/*
 * Wraps two ServiceDelegate backends behind one API and passes the stored platform string to every
 * request. Each call except makeAhsCall goes to the primary backend first. On its first error the
 * same request is repeated on the second backend, and only a second error reaches the caller. Each
 * constructor call also records the new object as the static instance that getInstance returns.
 */
package com.alralix.core.utils.managers;

import com.alralix.core.ServiceDelegate;
import com.alralix.core.ahs.Models.AhsModel;
import com.alralix.core.models.AppConfigResponseModel;
import com.alralix.core.models.NewsResponseModel;
import com.alralix.core.models.PreferencesResponseModel;

import java.util.Map;

public class ServiceManager {

    /**
     * Primary backend, tried first for every request.
     */
    private ServiceDelegate service;
    /**
     * Fallback backend, used at most once per request after the primary reports an error.
     */
    private ServiceDelegate serviceMobi;

    private String appPlatform;
    private static ServiceManager mServiceManager;

    /**
     * Returns null until a ServiceManager has been constructed, and after that the most recently
     * constructed one.
     */
    public static ServiceManager getInstance() {
        return mServiceManager;
    }

    public ServiceManager(ServiceDelegate service, ServiceDelegate mobiService, String appPlatform) {
        this.service = service;
        this.serviceMobi = mobiService;
        this.appPlatform = appPlatform;
        mServiceManager = this;
    }

    public void makeNewsCall(final String category, final int offset, final ServiceDelegate.BaseCallBack<NewsResponseModel> callBack) {
        service.makeNewsCall(appPlatform, category, offset, new ServiceDelegate.BaseCallBack<NewsResponseModel>() {
            // Each call creates its own callback, so this flag belongs to one request. The
            // fallback reuses this same callback, so its error arrives here with the flag already
            // false.
            boolean callMobi = true;

            @Override
            public void onSuccess(NewsResponseModel data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                if(callMobi) {
                    // Example: a news request at offset 20 fails on service and is repeated on
                    // serviceMobi. Success there calls callBack.onSuccess, while failure forwards
                    // serviceMobi's message and drops the first error's text.
                    serviceMobi.makeNewsCall(appPlatform, category, offset, this);
                    callMobi = false;
                } else {
                    callBack.onError(error);
                }
            }
        });
    }

    public void makeConfigCall(final ServiceDelegate.BaseCallBack<AppConfigResponseModel> callBack) {
        service.makeConfigCall(appPlatform, new ServiceDelegate.BaseCallBack<AppConfigResponseModel>() {
            boolean callMobi = true;
            @Override
            public void onSuccess(AppConfigResponseModel data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                if(callMobi) {
                    // Same retry as in makeNewsCall: the fallback error or success flows back
                    // through this callback.
                    serviceMobi.makeConfigCall(appPlatform, this);
                    callMobi = false;
                } else {
                    callBack.onError(error);
                }
            }
        });
    }

    public void makeTokenSaveCall(final String udid, final String token, final String allowedNotifications, final ServiceDelegate.BaseCallBack<PreferencesResponseModel> callBack) {
        service.makeTokenSaveCall(appPlatform, udid, token, allowedNotifications, new ServiceDelegate.BaseCallBack<PreferencesResponseModel>() {
            boolean callMobi = true;
            @Override
            public void onSuccess(PreferencesResponseModel data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                if(callMobi) {
                    // Retries with the identical udid, token and notification list on the fallback
                    // backend.
                    serviceMobi.makeTokenSaveCall(appPlatform, udid, token, allowedNotifications, this);
                    callMobi = false;
                } else {
                    callBack.onError(error);
                }
            }
        });
    }

    public void makeSingleNewsCall(final String singleID, final ServiceDelegate.BaseCallBack<NewsResponseModel> callBack) {
        service.makeSingleNewsCall(appPlatform, singleID, new ServiceDelegate.BaseCallBack<NewsResponseModel>() {
            boolean callMobi = true;

            @Override
            public void onSuccess(NewsResponseModel data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                if (callMobi) {
                    // The fallback repeats the lookup with the same ID; a second error goes to the
                    // caller.
                    serviceMobi.makeSingleNewsCall(appPlatform, singleID, this);
                    callMobi = false;
                } else {
                    callBack.onError(error);
                }
            }
        });
    }

    /**
     * No fallback here: the caller's callback goes straight to the primary backend, so any error
     * reaches the caller directly.
     */
    public void makeAhsCall(AhsModel ahsModel, ServiceDelegate.BaseCallBack<Map<String, String>> callBack) {
        service.makeAhsCall(ahsModel, callBack);
    }
}
