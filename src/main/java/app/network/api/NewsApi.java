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

import nj.f_2;
import nj.o_2;
import nj.s_2;
import nj.t_2;
import nj.y_2;

import rg.d_2;

/**
 * Every path is relative and resolves against the base URL in ApiClient, which must end with a
 * slash.
 */
public interface NewsApi {

    @f_2("appconfigurationservice/urlresolution/1.0/service.asmx/Resolution")
    d_2<ResolvedUrl> resolveUrl(@t_2("url") String url);

    @f_2("newsportal/3.5/service.asmx/portalUye")
    d_2<User> registerUser(@t_2("email") String email,
                                    @t_2("username") String username,
                                    @t_2("registerType") int registerType);

    /**
     * Same endpoint as getNewsList, but this variant sends only newsId.
     */
    @f_2("newsportal/3.5/service.asmx/haberler")
    d_2<NewsResponse> getNews(
            @t_2("newsId") int newsId
    );

    /**
     * This one sits under the appconfigurationservice prefix rather than newsportal.
     */
    @f_2("appconfigurationservice/newsportal/3.5/service.asmx/configuration")
    d_2<AppConfig> getAppConfig(@t_2("deviceType") int deviceType);

    /**
     * The category value fills the {category} placeholder, so it picks the endpoint name under
     * service.asmx.
     */
    @f_2("newsportal/3.5/service.asmx/{category}")
    d_2<NewsResponse> getNewsByCategory(
        @s_2("category") String category,
        @t_2("count") int count,
        @t_2("offset") int offset
    );

    @f_2("newsportal/3.5/service.asmx/haberler")
    d_2<NewsResponse> getNewsList(
            @t_2("category") String category,
            @t_2("count") int count,
            @t_2("offset") int offset,
            @t_2("platform") int platform
    );

    /**
     * Wire names differ from the Java names: newsId goes out as haber_id, comment as yorum,
     * parentId as ust_mesaj_id and os as cihaz.
     */
    @f_2("newsportal/3.5/service.asmx/yorumYaz")
    d_2<ReactionsResponse> postComment(
            @t_2("haber_id") int newsId,
            @t_2("userId") int userId,
            @t_2("username") String username,
            @t_2("yorum") String comment,
            @t_2("ust_mesaj_id") int parentId,
            @t_2("cihaz") int os
    );

    /**
     * The path is empty, so the target comes from the url argument instead.
     */
    @f_2("")
    d_2<String> fetchUrl(@y_2 String url);

    @f_2("newsportal/3.5/service.asmx/widget")
    d_2<NewsResponse> getWidget();

    @o_2("appconfigurationservice/parsecontent/1.0/service.asmx/portalLogin")
    d_2<LoginWithEmailPasswordResponse> loginWithEmail(@nj.a_2 HashMap<String, LoginWithEmailPasswordRequest> params);

    @o_2("newsportal/3.5/service.asmx/commentRevoke")
    d_2<ReactionsResponse> revokeComment(@nj.a_2 HashMap<String, CommentLikeDislike> params);

    /**
     * localCount is sent as top and newsId as haber_id.
     */
    @f_2("newsportal/3.5/service.asmx/yorumlar")
    d_2<Comments> getComments(
            @t_2("haber_id") int newsId,
            @t_2("page") int page,
            @t_2("top") int localCount
    );

    @o_2("newsportal/3.5/service.asmx/commentLike")
    d_2<ReactionsResponse> likeComment(@nj.a_2 HashMap<String, CommentLikeDislike> params);
}
