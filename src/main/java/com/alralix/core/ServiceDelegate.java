/*
 * Declares the news service's HTTP calls as a Wasp interface: each annotated method becomes a
 * request whose `{...}` placeholders are filled from its `@Path` arguments, and the reply is
 * parsed into the callback's type parameter. Most calls are resolved against the base endpoint set
 * where the interface is built, while two calls name their own `@EndPoint`. The nested
 * BaseCallBack sits between Wasp and the screens: it drops the raw Response on success and turns
 * every WaspError into one display-ready message string, so subclasses implement only
 * `onSuccess(data)` and `onError(String)`.
 */
package com.alralix.core;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.wasp.Callback;
import com.orhanobut.wasp.Response;
import com.orhanobut.wasp.WaspError;
import com.orhanobut.wasp.WaspRequest;
import com.orhanobut.wasp.http.Body;
import com.orhanobut.wasp.http.EndPoint;
import com.orhanobut.wasp.http.GET;
import com.orhanobut.wasp.http.POST;
import com.orhanobut.wasp.http.Path;
import com.alralix.core.ahs.Models.AhsModel;
import com.alralix.core.models.AppConfigResponseModel;
import com.alralix.core.models.NewsResponseModel;
import com.alralix.core.models.PreferencesResponseModel;
import com.alralix.core.utils.Logger;

import java.util.Map;

public interface ServiceDelegate {

    String BASE_URL = "http://rss.newsportal.example/services";
    String BASE_URL_MOBI = "http://rss.newsportal-mobile.example/services";

    @GET("/appconfigurationservice/{platform}/2.1/service.asmx/configuration?deviceType=1")
    WaspRequest makeConfigCall(@Path("platform") String platform, BaseCallBack<AppConfigResponseModel> callBack);

    /**
     * The page size is fixed at 35 in the query, so only category and offset vary between calls.
     */
    @GET("/{platform}/2.1/service.asmx/haberler?category={category}&count=35&offset={offset}")
    WaspRequest makeNewsCall(@Path("platform") String platform, @Path("category") String category, @Path("offset") int offset, BaseCallBack<NewsResponseModel> callBack);

    /**
     * The same list endpoint is queried by newsID, so one item still arrives as a
     * NewsResponseModel list, and callers read its first element.
     */
    @GET("/{platform}/2.1/service.asmx/haberler?newsID={newsId}")
    WaspRequest makeSingleNewsCall(@Path("platform") String platform, @Path("newsId") String newsId, BaseCallBack<NewsResponseModel> callBack);

    /**
     * All notification preferences travel as one string in the query, next to the device id and
     * push token.
     */
    @GET("/{platform}/2.1/service.asmx/notificationPrefs?deviceId={deviceId}&deviceType=1&token={token}&prefs={prefs}")
    WaspRequest makeTokenSaveCall(@Path("platform") String platform, @Path("deviceId") String deviceId, @Path("token") String token, @Path("prefs") String prefs, BaseCallBack<PreferencesResponseModel> callBack);

    /**
     * This call's own EndPoint replaces the base URL for it alone, and it takes no path arguments.
     */
    @EndPoint("http://mock.newsportal.example")
    @GET("/mock/haberler/appconfig.json")
    WaspRequest makeTestConfigCall(BaseCallBack<AppConfigResponseModel> callBack);

    /**
     * This call is a POST whose AhsModel is serialized as the request body, and the reply is
     * parsed as a flat string-to-string map.
     */
    @EndPoint("http://d.newsportal.example")
    @POST("/AppSession.js")
    WaspRequest makeAhsCall(@Body AhsModel body, BaseCallBack<Map<String, String>> baseCallBack);

    /**
     * Subclasses are always handed a final message and never the WaspError itself.
     */
    abstract class BaseCallBack<T> implements
            Callback<T> {

        /**
         * The method is final so subclasses cannot see the Response, and only the parsed data is
         * passed on.
         */
        @Override
        public final void onSuccess(Response response, T data) {
            onSuccess(data);
        }

        @Override
        public final void onError(WaspError error) {

            // The library's message is the starting value, and the switch below either replaces it
            // or keeps it.
            String errorMessage = error.getErrorMessage();

            Logger.log(error.toString());

            // Status codes map to localized texts, so 500 and 503 both give the
            // internal-server-error string and 502 gives the cannot-get-news-detail string. 0
            // means no HTTP status was received, and the message text decides the case.
            switch (error.getResponse().getStatusCode()) {
                case 500:
                case 503:
                    errorMessage = AppAlraLixCore.instance.getString(R.string.error_internalServerError);
                    break;
                case 502:
                    errorMessage = AppAlraLixCore.instance.getString(R.string.error_cannotGetNewsDetail);
                    break;
                case 0:
                    // A failed host lookup is reported as a network problem, and every other
                    // status-0 failure falls through to the internal-server-error text.
                    if (errorMessage.contains(("java.net.UnknownHostException"))) {
                        errorMessage = AppAlraLixCore.instance.getString(R.string.error_cannotReachToNetwork);
                        break;
                    }
                    errorMessage = AppAlraLixCore.instance.getString(R.string.error_internalServerError);
                    break;
                default:
                    // For any other status the library message is kept, unless it is empty, in
                    // which case the response body text is used instead.
                    if (errorMessage.isEmpty()) {
                        try {
                            errorMessage = error.getResponse().getBody();
                        } catch (Exception e) {
                            // If reading the body throws, the generic server-error text is used,
                            // and the exception and the body are logged.
                            errorMessage = AppAlraLixCore.instance.getString(R.string.error_internalServerError);
                            Logger.e("ServiceCallException", e.getMessage(), e);
                            Logger.log("waspBody", error.getBodyAs(new TypeToken<String>() {
                            }.getType()).toString());
                        }
                    }
                    break;
            }
            // This runs exactly once per error, after the message has been resolved.
            onError(errorMessage);
        }

        public abstract void onSuccess(T data);

        public abstract void onError(String errorMessage);
    }
}
