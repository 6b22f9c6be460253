/*
 * Integration tests that call the app's network clients against BackendStub without any UI. The
 * newer NewsApi is driven synchronously through blockingGet. The older ServiceManager is driven
 * through callbacks, whose results are collected into lists and awaited with waitUntil. The
 * assertions depend on the fixed data BackendStub serves, such as page sizes, titles and ids.
 */
package app.ym.sondakika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.network.api.NewsApi;

import com.alralix.core.ServiceDelegate.BaseCallBack;
import com.alralix.core.models.AppConfigResponseModel;
import com.alralix.core.models.NewsResponseModel;
import com.alralix.core.utils.managers.ServiceManager;
import com.google.gson.GsonBuilder;
import com.kodadimobil.network.model.News;
import com.kodadimobil.network.model.comment.Comment;
import com.kodadimobil.network.model.user.LoginWithEmailPasswordRequest;
import com.kodadimobil.network.model.user.LoginWithEmailPasswordResponse;
import com.orhanobut.wasp.Wasp;
import com.orhanobut.wasp.parsers.GsonParser;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Both generations' clients, as the app builds them, against the backend stand-in. */
public class BackendTest extends AppTest {

    /**
     * Uses the repository the application built, so the tests go through the same client setup as
     * the app.
     */
    private final NewsApi api = ((App) RuntimeEnvironment.getApplication()).getRepository();

    @Test
    public void newerClientPagesSearchesAndFetchesById() {
        // Offset paging: a limit of 30 starting at 0, then the same limit starting at 30.
        List<News> first = api.getNewsByCategory("manset", 30, 0).blockingGet().news;
        List<News> second = api.getNewsByCategory("manset", 30, 30).blockingGet().news;
        // A full first page plus a non-empty second page means the category holds more than 30
        // items.
        assertEquals(30, first.size());
        assertEquals("Sel bölgesinden ilk görüntüler", first.get(0).title);
        // The year check shows the date is parsed into a date object rather than left as text.
        assertEquals(2026, first.get(0).date.getYear());
        assertTrue(second.size() > 0);
        // No id appears on both pages, so the offset is honoured instead of the first page being
        // repeated.
        assertTrue(first.stream().noneMatch(n -> second.stream().anyMatch(m -> m.id == n.id)));

        // The search for "istanbul" matches exactly one item in the served data.
        List<News> found = api.getNewsList("istanbul", 30, 0, 1).blockingGet().news;
        assertEquals(1, found.size());
        assertEquals(1004, found.get(0).id);

        // getNews returns a list wrapper; its single item must carry a non-empty body.
        News byId = api.getNews(1005).blockingGet().news.get(0);
        assertEquals(1005, byId.id);
        assertTrue(byId.body.size() > 0);
    }

    @Test
    public void newerClientPostsAndReadsBackACommentAndRefusesAWrongPassword() {
        // 501 is the same number that the correct login below reports as UserId.
        api.postComment(1002, 501, "Ali", "Deneme yorumu", 0, 1).blockingGet();
        // The posted text must show up in the first comment page, so posting and listing share
        // server state.
        List<Comment> comments = api.getComments(1002, 1, 10).blockingGet().comments;
        assertTrue(comments.stream().anyMatch(c -> "Deneme yorumu".equals(c.comment)));

        LoginWithEmailPasswordRequest request = new LoginWithEmailPasswordRequest();
        request.email = "ali@example.com";
        request.password = "yanlis";
        // The request object travels wrapped under a "data" key.
        HashMap<String, LoginWithEmailPasswordRequest> body = new HashMap<>();
        body.put("data", request);
        LoginWithEmailPasswordResponse wrong = api.loginWithEmail(body).blockingGet();
        // A wrong password still returns a response; the failure shows only in user.error.
        assertEquals("Kullanıcı adı veya şifre yanlış", wrong.user.error);

        // The map holds the request object itself, so changing the password here changes the body
        // that is sent next.
        request.password = "sifre123";
        LoginWithEmailPasswordResponse right = api.loginWithEmail(body).blockingGet();
        assertNull(right.user.error);
        assertEquals(501, right.user.UserId);
    }

    @Test
    public void olderClientLoadsConfigurationAndNewsAndFallsBackToTheMobileService() throws Exception {
        // Built from the app's two service clients: the primary service and the mobile one.
        ServiceManager manager = new ServiceManager(app.ym.sondakika.ServiceDelegate.service,
                app.ym.sondakika.ServiceDelegate.serviceMobi, "sondakikacom");
        List<Object> config = new ArrayList<>();
        List<Object> page = new ArrayList<>();
        // Both calls run in the background and deliver their results to callbacks, which is why
        // waitUntil follows.
        manager.makeConfigCall(collect(config));
        manager.makeNewsCall("manset", 0, collect(page));
        waitUntil("config and news", () -> config.size() == 1 && page.size() == 1);
        assertNotNull(((AppConfigResponseModel) config.get(0)).categories);
        // The older news call returns 35 items per page, unlike the newer client's page of 30.
        assertEquals(35, ((NewsResponseModel) page.get(0)).newsList.size());

        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves that port likely to
        // refuse connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // A client built the same way as the app's but pointed at the closed port, so reachability
        // is the only difference.
        com.alralix.core.ServiceDelegate unreachable = new Wasp.Builder(RuntimeEnvironment.getApplication())
                .setEndpoint("http://127.0.0.1:" + closedPort + "/services")
                .setParser(new GsonParser(new GsonBuilder().create()))
                .build().create(com.alralix.core.ServiceDelegate.class);
        List<Object> fallback = new ArrayList<>();
        // The primary client can't connect, so a result that contains news shows the call fell
        // back to the mobile service.
        new ServiceManager(unreachable, app.ym.sondakika.ServiceDelegate.serviceMobi, "sondakikacom")
                .makeNewsCall("spor", 0, collect(fallback));
        waitUntil("fallback news", () -> fallback.size() == 1);
        NewsResponseModel news = (NewsResponseModel) fallback.get(0);
        assertTrue(news.newsList.size() > 0);
        // The first item's category confirms the fallback kept the requested category.
        assertEquals("Spor", news.newsList.get(0).newsCategory);
    }

    /**
     * Adapts a callback to a result list: success adds the data and an error adds a string.
     * waitUntil then counts either outcome, and the later cast to a response type fails if an
     * error arrived.
     */
    private static <T> BaseCallBack<T> collect(List<Object> results) {
        return new BaseCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                results.add(data);
            }

            @Override
            public void onError(String errorMessage) {
                results.add("error: " + errorMessage);
            }
        };
    }
}
