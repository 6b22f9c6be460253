/*
 * Tests logging in and out from the user's side: email login reached from the detail's comment
 * login cell, the validation popups, the google_login and facebook_login flows that register
 * through /portalUye, the forgot and sign-up links, and a stored user that survives an app restart
 * and is removed by the drawer's last entry. Each outcome is checked in four places: the recorded
 * requests, the encrypted "user" entry in SecurePreferences, app.user and getAppUser, and the
 * screens that change with the login state. The helpers find a cell by view type, read the
 * drawer's last title, submit the form and read the latest popup's title.
 */
package app.ym.sondakika.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.App;
import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;

import backend.Recorded;

import com.kodadimobil.network.model.News;

import facebook.FacebookLogin;
import google.GoogleSignInHub;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import security.Crypto;

/** Login and account: the login screen's ways in and out, the stored user, and the screens that follow it. */
public class LoginTest extends AppTest {

    /**
     * The application object, cast to App so tests can clear its cached user and call onCreate
     * again.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void emailLoginFromTheCommentLoginCellStoresTheUserAndShowsTheAddCommentCell() throws Exception {
        // MainActivity is built before the login, so its drawer can later show that a login in
        // another activity also reached it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsDetailActivity detail = openDetail(1001);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        int cell = waitForCell(list, R.id.comment_login_id);
        // The login button in the cell starts LoginActivity, and the test builds that activity
        // from the started intent.
        tap(list.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.login));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText password = login.findViewById(R.id.password);
        // The eye toggle removes the password transformation, so the text shows plainly, and a
        // second tap puts a PasswordTransformationMethod back.
        tap(login.findViewById(R.id.eye));
        assertNull(password.getTransformationMethod());
        tap(login.findViewById(R.id.eye));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        ((EditText) login.findViewById(R.id.username)).setText(" ali@example.com ");
        password.setText("sifre123 ");
        tap(login.findViewById(R.id.login));
        waitUntil("the login screen to close", login::isFinishing);

        Recorded sent = last("/portalLogin");
        assertEquals("{\"data\":{\"email\":\"ali@example.com\",\"password\":\"sifre123\"}}", sent.body);
        String stored = app.getSharedPreferences("SecurePreferences", 0).getString("user", null);
        // The stored value is encrypted, so the plain user name does not appear in it, while
        // decrypting gives UserId 501 back.
        assertFalse(stored.contains("Ali"));
        assertTrue(Crypto.decrypt(app, stored).contains("\"UserId\":501"));
        // Clearing app.user forces getAppUser to rebuild the user from the stored value.
        app.user = null;
        assertEquals("Ali Yılmaz", app.getAppUser().UserName);

        // After the login, the login cell's position now holds the add cell, which shows the
        // user's name, and the drawer's last entry becomes "Çıkış yap".
        assertEquals(R.id.comment_add_id, list.getAdapter().getItemViewType(cell));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        TextView name = list.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.name);
        assertEquals("Ali Yılmaz", name.getText().toString());
        assertEquals("Çıkış yap", lastDrawerTitle(main));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordShowPopupsAndKeepTheScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int before = backend.requests.size();
        // The checks run in this order: both fields empty (a lone space counts as empty), email
        // missing, an address without a domain suffix together with an empty password, that
        // address alone, and finally a valid address with no password. None of them sends a
        // request. The dialog history is not reset between these calls, so each case depends on
        // opening a fresh popup.
        assertEquals("Lütfen e-posta ve şifre giriniz.", submit(login, "", " "));
        assertEquals("Lütfen e-posta giriniz.", submit(login, "", "sifre123"));
        assertEquals("Lütfen e-postanızı kontrol edip şifrenizi girin.", submit(login, "ali@example", ""));
        assertEquals("Lütfen e-postanızı kontrol edin.", submit(login, "ali@example", "sifre123"));
        assertEquals("Lütfen şifre giriniz.", submit(login, "ali@example.com", ""));
        assertEquals(before, backend.requests.size());

        ShadowDialog.reset();
        // A wrong password does reach the backend. Its refusal shows a popup, and the screen stays
        // open with no user cached or stored.
        submit(login, "ali@example.com", "sifre124");
        waitUntil("the error popup", () -> ShadowDialog.getLatestDialog() instanceof popup.PopupDialog);
        assertEquals("Kullanıcı adı veya şifre yanlış", popupTitle());
        assertFalse(login.isFinishing());
        assertNull(app.user);
        assertFalse(app.getSharedPreferences("SecurePreferences", 0).contains("user"));
    }

    @Test
    public void googleAccountRegistersThroughRegisterUserAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(login);
        tap(login.findViewById(R.id.google_login));
        // The google_login button starts an activity for result with request code 100.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);

        ShadowDialog.reset();
        // A result carrying failure code 12501 shows no popup, while code 7 shows "HATA -1" and
        // keeps the screen open.
        shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, GoogleSignInHub.failure(12501));
        assertNull(ShadowDialog.getLatestDialog());
        shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, GoogleSignInHub.failure(7));
        assertEquals("HATA -1", popupTitle());
        assertFalse(login.isFinishing());

        // A successful result registers the account through /portalUye. The username is the given
        // name and family name joined by a space, and registerType is "1" here and "2" for
        // facebook_login. The user is cached at once and also stored, as the reload after clearing
        // app.user shows.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, GoogleSignInHub.signIn("mehmet@example.com", "Mehmet", "Kaya"));
        waitUntil("the login screen to close", login::isFinishing);
        Recorded sent = last("/portalUye");
        assertEquals("mehmet@example.com", sent.param("email"));
        assertEquals("Mehmet Kaya", sent.param("username"));
        assertEquals("1", sent.param("registerType"));
        assertEquals("Mehmet Kaya", app.user.UserName);
        app.user = null;
        assertEquals("Mehmet Kaya", app.getAppUser().UserName);
    }

    @Test
    public void facebookAccountRegistersThroughRegisterUserAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(login);
        tap(login.findViewById(R.id.facebook_login));
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();

        // FacebookLogin builds the result intent from the intent that was started and the account
        // supplied.
        shadow.receiveResult(started.intent, Activity.RESULT_OK,
                FacebookLogin.getInstance().signIn(started.intent, new FacebookLogin.Account("zeynep@example.com", "Zeynep", "Ak")));
        waitUntil("the login screen to close", login::isFinishing);
        Recorded sent = last("/portalUye");
        assertEquals("zeynep@example.com", sent.param("email"));
        assertEquals("Zeynep Ak", sent.param("username"));
        assertEquals("2", sent.param("registerType"));
        assertEquals("Zeynep Ak", app.getAppUser().UserName);
    }

    @Test
    public void forgotAndSignUpOpenTheirPagesAndCloseLeaves() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot and sign-up buttons each start an ACTION_VIEW intent for a web page and leave
        // the login screen open. Only the close button finishes it.
        tap(login.findViewById(R.id.forgot));
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, forgot.getAction());
        assertEquals("https://portal.newsportal.example/kayit/sifremi-unuttum/", forgot.getDataString());
        tap(login.findViewById(R.id.signup));
        assertEquals("https://portal.newsportal.example/kayit/yeni/", shadowOf(login).getNextStartedActivity().getDataString());
        assertFalse(login.isFinishing());
        tap(login.findViewById(R.id.close));
        assertTrue(login.isFinishing());
    }

    @Test
    public void storedUserSurvivesARestartAndTheDrawerEntryLogsOut() throws Exception {
        // This stored user has no CookieId. Calling app.onCreate again reloads it the way a
        // restart would, so a new MainActivity starts with the logout entry.
        app.getSharedPreferences("SecurePreferences", 0).edit().putString("user",
                Crypto.encrypt(app, "{\"UserId\":502,\"UserName\":\"Ayşe Demir\"}")).commit();
        app.user = null;
        app.onCreate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Çıkış yap", lastDrawerTitle(main));

        ListView drawer = main.findViewById(R.id.listView);
        int entry = drawer.getAdapter().getCount() - 1;
        // Clicking the last drawer entry logs out. Its title changes, the entry count stays the
        // same, and the cached user, the stored entry and getAppUser all become empty.
        drawer.performItemClick(drawer.getAdapter().getView(entry, null, drawer), entry, entry);
        assertFalse("Çıkış yap".equals(lastDrawerTitle(main)));
        assertEquals(entry, drawer.getAdapter().getCount());
        assertNull(app.user);
        assertFalse(app.getSharedPreferences("SecurePreferences", 0).contains("user"));
        assertNull(app.getAppUser());
    }

    private NewsDetailActivity openDetail(int newsId) {
        News news = new News();
        news.id = newsId;
        Intent intent = new Intent(app, NewsDetailActivity.class)
                .putExtra("data", new ArrayList<>(Collections.singletonList(news))).putExtra("index", 0);
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, intent);
        return controller.setup().get();
    }

    /** Waits for a row whose cell has the given type id, lays the list out over it and returns its position. */
    private static int waitForCell(RecyclerView list, int typeId) {
        // A one-element array lets the lambda report the found position, because locals captured
        // by a lambda must be effectively final. The first matching position is kept.
        int[] position = {-1};
        waitUntil("a cell of type " + typeId, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                if (list.getAdapter().getItemViewType(i) == typeId) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        return position[0];
    }

    private static String lastDrawerTitle(MainActivity main) {
        ListView drawer = main.findViewById(R.id.listView);
        int last = drawer.getAdapter().getCount() - 1;
        // The entry view is built fresh through the adapter's getView with no convertView, so it
        // shows the adapter's current data without needing a layout pass.
        TextView title = drawer.getAdapter().getView(last, null, drawer).findViewById(R.id.categoryTitle);
        return title.getText().toString();
    }

    private static String submit(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        tap(login.findViewById(R.id.login));
        // Returns null when the latest dialog is not a PopupDialog, for example when nothing was
        // shown.
        return ShadowDialog.getLatestDialog() instanceof popup.PopupDialog ? popupTitle() : null;
    }

    private static String popupTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }
}
