/*
 * Opens the settings bottom sheet from MainActivity's toolbar and checks each row through what the
 * app stores in SharedPreferences, the dialogs and fragments it shows, and the intents it starts.
 * The main screen is built once per test in openSettings and kept in main, whose started-activity
 * queue is cleared on each open. list lays out the sheet's RecyclerView by hand so every row gets
 * a view holder, and rows flattens them to strings so tapRow can find a row by its title.
 * openFeedback first registers a mail app able to take ACTION_SEND.
 */
package app.ym.sondakika.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.App;
import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;
import app.ym.sondakika.ui.activities.MainActivity;
import app.ym.sondakika.ui.activities.WebviewActivity;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.kodadimobil.network.model.user.User;

import java.util.ArrayList;
import java.util.List;

import l3.SettingsBottomSheetFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings sheet opened from the main menu: its rows and what each of them does. */
public class SettingsTest extends AppTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * The preferences file the settings write to; tests seed it before opening the sheet and read
     * it back to check what was stored.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("Sondakika.com", 0);
    /**
     * Set by a test's first openSettings call, or built earlier by a test that needs the visible
     * list first; JUnit makes a new instance per test, so it starts null each time.
     */
    private MainActivity main;

    @Test
    public void menuOpensTheSheetWithTheRowsOfSettingsJsonAndCloseShutsIt() {
        SettingsBottomSheetFragment sheet = openSettings();
        // The version row shows the version name with the build number in parentheses, and the
        // video row already shows a label with no value seeded by this test.
        assertEquals(List.of("", "Videoları oynat|Hiçbir zaman", "Bildirimler|", "Görünüm|", "İletişim",
                "(0212) 000 00 00|", "Bize yazın|", "Geri bildirim gönder|", "Hakkında", "Gizlilik politikası|",
                "Kullanım koşulları|", "app.newssite.example|", "Uygulamayı oyla|", "Yenilikler|",
                "Versiyon|4.3.2 (215)", ""), rows(sheet));
        View bottomSheet = sheet.requireDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The sheet must open fully expanded rather than at its peek height, so every row is
        // reachable.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(bottomSheet).getState());
        // Position 3 is the last row before the İletişim header, and the test expects its line
        // view gone.
        View row = list(sheet).findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.line).getVisibility());
        tap(sheet.requireView().findViewById(R.id.close));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SettingsFragment"));
    }

    @Test
    public void videoAutoplayChoiceIsStoredAndShownOnTheRow() {
        // Seeding choice 0 first shows that the dialog's checked item comes from the stored value.
        prefs.edit().putInt("selected_video_setting", 0).commit();
        SettingsBottomSheetFragment sheet = openSettings();
        tapRow(sheet, "Videoları oynat");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Clicking item 2 must store 2, dismiss the dialog and relabel the row; that label is the
        // same one the first test sees with nothing seeded.
        shadowOf(dialog).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, prefs.getInt("selected_video_setting", -1));
        assertFalse(dialog.isShowing());
        assertEquals("Videoları oynat|Hiçbir zaman", rows(sheet).get(1));
    }

    @Test
    public void notificationSwitchTurnedOffIsSavedOnLeavingAndTheBackKeyPopsThenCloses() {
        SettingsBottomSheetFragment sheet = openSettings();
        tapRow(sheet, "Bildirimler");
        View page = sheet.requireView();
        SwitchMaterial spor = page.findViewById(R.id.switchSpor);
        assertTrue(spor.isChecked());
        spor.performClick();
        tap(page.findViewById(R.id.back));
        // After spor is switched off and back is tapped, the stored value holds the remaining four
        // category keys in order, joined by ';'.
        assertEquals("onemli;ekonomi;politika;magazin", prefs.getString("push_categories", null));
        // Back returns from the notifications page to the row list inside the same sheet, which is
        // why the recycler view is found again.
        assertNotNull(sheet.requireView().findViewById(R.id.recyclerView));

        tapRow(sheet, "Bildirimler");
        assertFalse(((SwitchMaterial) sheet.requireView().findViewById(R.id.switchSpor)).isChecked());
        // The first back key pops the inner page back to the list; the second, with nothing left
        // to pop, closes the sheet and removes its fragment.
        backKey(sheet);
        assertNotNull(sheet.requireView().findViewById(R.id.recyclerView));
        backKey(sheet);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SettingsFragment"));
    }

    @Test
    public void barRowsChosenFromTheViewRowReloadTheList() {
        // main is built before openSettings here, and the wait below holds until the list shows
        // box rows, so a later switch to bar rows can only come from the view choice.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView news = main.findViewById(R.id.recyclerView);
        waitUntil("box rows", () -> news.getAdapter().getItemCount() > 0
                && news.getAdapter().getItemViewType(0) == R.id.news_box_id);
        tapRow(openSettings(), "Görünüm");
        DialogFragment viewType = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ViewTypeFragment");
        // The dialog is cancelled after the tap, and only then does the test wait for bar rows and
        // a stored value of 1.
        tap(viewType.requireView().findViewById(R.id.segment1));
        viewType.requireDialog().cancel();
        waitUntil("bar rows", () -> news.getAdapter().getItemCount() > 0
                && news.getAdapter().getItemViewType(0) == R.id.news_bar_id);
        assertEquals(1, prefs.getInt("selected_view_type", -1));
    }

    @Test
    public void feedbackNeedsTenCharactersThenMailsTheTextAndTheDeviceLine() throws Exception {
        View sheet = openFeedback();
        TextView label = sheet.findViewById(R.id.must_label);
        // Tapping mail with an empty comment shows the required-field text.
        tap(sheet.findViewById(R.id.mail));
        assertEquals("Zorunlu alan", label.getText().toString());
        ((EditText) sheet.findViewById(R.id.comment)).setText("  kısa  ");
        // Typing hides the label again; "  kısa  " is 8 characters with spaces and 4 without,
        // under 10 either way, so the next tap shows the minimum-length text and starts no mail.
        assertEquals(View.GONE, label.getVisibility());
        tap(sheet.findViewById(R.id.mail));
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("En az 10 karakter giriniz", label.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        ((EditText) sheet.findViewById(R.id.comment)).setText("Uygulama çok güzel!!");
        tap(sheet.findViewById(R.id.mail));
        // The 20-character comment passes the check, so a send intent is started this time.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // The body is the comment, three newlines, then a device block; only its start and end are
        // checked, and the lines between are not.
        assertTrue(body, body.startsWith("Uygulama çok güzel!!\n\n\nDevice: " + Build.DEVICE + "\n"));
        // No Google Play services on this host: the app's own branch sends the mail without a token.
        assertTrue(body, body.endsWith("App: Sondakika\nVersiyon: 4.3.2\nBuild: 215\nid: "));
        // No screenshot was chosen, so the mail carries no stream.
        assertNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aScreenshotPickedBeforeTypingGoesWithTheMailUntilRemoved() throws Exception {
        View sheet = openFeedback();
        Uri shot = Uri.parse("content://media/external/images/media/7");
        // The tap below must hand back the URI set here, as the mail is then expected to carry it;
        // it is set to null again at once so no later pick reuses it.
        ImagePicker.setNextUri(shot);
        tap(sheet.findViewById(R.id.add_ss));
        ImagePicker.setNextUri(null);
        assertEquals("1 fotoğraf seçildi", ((TextView) sheet.findViewById(R.id.ss_text)).getText().toString());
        ((EditText) sheet.findViewById(R.id.comment)).setText("Ekran görüntüsü ekledim");
        tap(sheet.findViewById(R.id.mail));
        assertEquals(shot, shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));

        // Removing hides the remove button, and the comment typed earlier still passes, so the
        // second mail goes out with no stream.
        tap(sheet.findViewById(R.id.remove_ss));
        assertEquals(View.GONE, sheet.findViewById(R.id.remove_ss).getVisibility());
        tap(sheet.findViewById(R.id.mail));
        assertNull(shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void privacyOpensTheWebScreenPhoneDialsAndUpdatesListsTheVersions() {
        SettingsBottomSheetFragment sheet = openSettings();
        tapRow(sheet, "Gizlilik politikası");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.newssite.example/gizlilik", web.getStringExtra("url"));

        // The dial URI keeps only the digits of the shown number.
        tapRow(sheet, "(0212) 000 00 00");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02120000000", dial.getDataString());

        // Tapping the version row starts nothing.
        tapRow(sheet, "Versiyon");
        assertNull(shadowOf(main).getNextStartedActivity());
        tapRow(sheet, "Yenilikler");
        DialogFragment updates = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateFragment");
        RecyclerView rows = updates.requireView().findViewById(R.id.recyclerView);
        // The dialog's list is not laid out by the test host, so it is measured and laid out by
        // hand to create the first row's view holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 10000);
        TextView first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        // Two update entries are expected, the first reading the same version and build as the
        // version row.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("4.3.2 (215)", first.getText().toString());
    }

    @Test
    public void rateAppRunsTheInAppReviewThenOpensTheMarketPageWithinThirtyDays() {
        // Seeds the last prompt 31 days ago in epoch seconds: 31 × 24 × 3600 = 2,678,400 s, just
        // past thirty days, so the first tap runs the in-app review, starts no activity and stamps
        // the time again.
        prefs.edit().putLong("last_rate_shown", System.currentTimeMillis() / 1000 - 31L * 24 * 3600).commit();
        SettingsBottomSheetFragment sheet = openSettings();
        tapRow(sheet, "Uygulamayı oyla");
        assertNull(shadowOf(main).getNextStartedActivity());
        // The new stamp must be within 5 seconds of now, which also shows the stored unit is
        // seconds.
        assertTrue(System.currentTimeMillis() / 1000 - prefs.getLong("last_rate_shown", 0) < 5);

        // A second tap within thirty days of that fresh stamp opens the store page instead.
        tapRow(sheet, "Uygulamayı oyla");
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=app.ym.sondakika", market.getDataString());
    }

    @Test
    public void footerLogoCyclesItsFourImagesAndTheOtherImagesOpenTheirLinks() {
        RecyclerView list = list(openSettings());
        View footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        ImageView logo = footer.findViewById(R.id.logo);
        // Four taps show drawables 1, 2, 3 and then wrap back to 0, which is why 0 comes last.
        int[] cycle = {R.drawable.brokoli_1, R.drawable.brokoli_2, R.drawable.brokoli_3, R.drawable.brokoli_0};
        for (int drawable : cycle) {
            tap(logo);
            assertEquals(drawable, shadowOf(logo.getDrawable()).getCreatedFromResId());
        }
        // Each of the other footer images starts an ACTION_VIEW; only the first one's link is
        // checked exactly.
        tap(footer.findViewById(R.id.dribble));
        assertEquals("https://portfolio.example/studio", shadowOf(main).getNextStartedActivity().getDataString());
        tap(footer.findViewById(R.id.twitter));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        tap(footer.findViewById(R.id.brokoli));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void aLoggedInUserGetsALogoutRowThatLogsOutAndClosesTheSheet() {
        // Both the in-memory user and a stored user entry are set, and logging out must clear
        // both.
        app.user = new User();
        app.getSharedPreferences("SecurePreferences", 0).edit().putString("user", "stored").commit();
        SettingsBottomSheetFragment sheet = openSettings();
        List<String> rows = rows(sheet);
        // The logout row sits second from the end, just before the empty footer.
        assertEquals("Çıkış yap|", rows.get(rows.size() - 2));
        tapRow(sheet, "Çıkış yap");
        assertNull(app.user);
        assertFalse(app.getSharedPreferences("SecurePreferences", 0).contains("user"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SettingsFragment"));
        // The drawer's last item is built through its adapter and must no longer be a logout
        // entry, so logging out must update the drawer too.
        ListView drawer = main.findViewById(R.id.listView);
        TextView last = drawer.getAdapter().getView(drawer.getAdapter().getCount() - 1, null, drawer)
                .findViewById(R.id.categoryTitle);
        assertFalse("Çıkış yap".equals(last.getText().toString()));
    }

    /** The main screen's options menu item, tapped in the toolbar. */
    private SettingsBottomSheetFragment openSettings() {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        }
        // Clears intents left from earlier taps, so getNextStartedActivity only returns what the
        // next action starts.
        shadowOf(main).clearNextStartedActivities();
        tap(main.findViewById(R.id.settings));
        return (SettingsBottomSheetFragment) main.getSupportFragmentManager().findFragmentByTag("SettingsFragment");
    }

    /** The feedback sheet from its settings row, with a mail app on the device. */
    private View openFeedback() throws Exception {
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        // Registered before the sheet opens, since this filter is what lets a send intent of this
        // type resolve to an activity on the shadow package manager.
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND, "text/html");
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mailApp, sends);
        tapRow(openSettings(), "Geri bildirim gönder");
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FeedbackFragment")).requireView();
    }

    private static void backKey(DialogFragment sheet) {
        // Both down and up are sent, as a dialog acts on the back key's release; idling then lets
        // the resulting pop or dismiss run.
        sheet.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        sheet.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    private static void tapRow(SettingsBottomSheetFragment sheet, String title) {
        // Rows are matched on the part before '|', so a value never affects the lookup; an unknown
        // title gives -1, no view holder is found, and the tap fails.
        int position = rows(sheet).stream().map(r -> r.split("\\|")[0]).toList().indexOf(title);
        tap(list(sheet).findViewHolderForAdapterPosition(position).itemView);
    }

    private static RecyclerView list(SettingsBottomSheetFragment sheet) {
        RecyclerView list = sheet.requireView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // A tall fixed size makes the RecyclerView bind every row at once, which rows and tapRow
        // need because findViewHolderForAdapterPosition only finds laid-out rows.
        list.layout(0, 0, 1080, 100000);
        return list;
    }

    /** Each row as "title|value", section headers as their title, the sheet's header and footer as "". */
    private static List<String> rows(SettingsBottomSheetFragment sheet) {
        RecyclerView list = list(sheet);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.title);
            TextView value = row.findViewById(R.id.value);
            // A row with no value view adds no '|', which tells headers apart from rows whose
            // value is empty.
            rows.add((title == null ? "" : title.getText()) + (value == null ? "" : "|" + value.getText()));
        }
        return rows;
    }
}
