/*
 * Declares the news service endpoints that Retrofit turns into HTTP calls; no path starts with a
 * slash, so each is appended to ApiClient's base URL path. Each method returns an RxJava Single
 * that sends the request when subscribed and emits the Gson-converted body or an error.
 */
package app.network.api;

import com.kodadimobil.network.model.AppConfig;
import com.kodadimobil.network.model.NewsResponse;
import com.kodadimobil.network.model.ReactionsResponse;
import com.kodadimobil.network.model.ResolvedUrl;
import com.kodadimobil.network.model.comment.CommentLikeDislike;
import com.kodadimobil.network.model.comment.Comments;
import com.kodadimobil.network.model.user.LoginWithEmailPasswordRequest;
import com.kodadimobil.network.model.user.LoginWithEmailPasswordResponse;
import com.kodadimobil.network.model.user.User;

import java.util.HashMap;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NewsApi {

    @GET("appconfigurationservice/urlresolution/1.0/service.asmx/Resolution")
    Single<ResolvedUrl> resolveUrl(@Query("url") String url);

    @GET("newsportal/3.5/service.asmx/portalUye")
    Single<User> registerUser(@Query("email") String email,
                                    @Query("username") String username,
                                    @Query("registerType") int registerType);

    /**
     * Shares the haberler path with getNewsList but sends only newsId as a query parameter.
     */
    @GET("newsportal/3.5/service.asmx/haberler")
    Single<NewsResponse> getNews(
            @Query("newsId") int newsId
    );

    @GET("appconfigurationservice/newsportal/3.5/service.asmx/configuration")
    Single<AppConfig> getAppConfig(@Query("deviceType") int deviceType);

    /**
     * The category value replaces {category} in the path and is URL-encoded, so category "x" with
     * count 20 and offset 0 requests service.asmx/x?count=20&offset=0.
     */
    @GET("newsportal/3.5/service.asmx/{category}")
    Single<NewsResponse> getNewsByCategory(
        @Path("category") String category,
        @Query("count") int count,
        @Query("offset") int offset
    );

    @GET("newsportal/3.5/service.asmx/haberler")
    Single<NewsResponse> getNewsList(
            @Query("category") String category,
            @Query("count") int count,
            @Query("offset") int offset,
            @Query("platform") int platform
    );

    /**
     * Sent as a GET, so the comment text and the other fields travel as URL-encoded query
     * parameters, not as a body.
     */
    @GET("newsportal/3.5/service.asmx/yorumYaz")
    Single<ReactionsResponse> postComment(
            @Query("haber_id") int newsId,
            @Query("userId") int userId,
            @Query("username") String username,
            @Query("yorum") String comment,
            @Query("ust_mesaj_id") int parentId,
            @Query("cihaz") int os
    );

    /**
     * The path is empty, so the url argument is resolved against the base URL, and an absolute URL
     * is used as given.
     */
    @GET("")
    Single<String> fetchUrl(@Url String url);

    @GET("newsportal/3.5/service.asmx/widget")
    Single<NewsResponse> getWidget();

    /**
     * Gson writes the map as a JSON object whose keys are the map keys and whose values are the
     * serialized request objects.
     */
    @POST("appconfigurationservice/parsecontent/1.0/service.asmx/portalLogin")
    Single<LoginWithEmailPasswordResponse> loginWithEmail(@Body HashMap<String, LoginWithEmailPasswordRequest> params);

    @POST("newsportal/3.5/service.asmx/commentRevoke")
    Single<ReactionsResponse> revokeComment(@Body HashMap<String, CommentLikeDislike> params);

    @GET("newsportal/3.5/service.asmx/yorumlar")
    Single<Comments> getComments(
            @Query("haber_id") int newsId,
            @Query("page") int page,
            @Query("top") int localCount
    );

    @POST("newsportal/3.5/service.asmx/commentLike")
    Single<ReactionsResponse> likeComment(@Body HashMap<String, CommentLikeDislike> params);
}
