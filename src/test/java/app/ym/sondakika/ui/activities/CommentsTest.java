/*
 * Drives the news detail and comments screens under Robolectric and checks comment cells, paging,
 * posting, replying and reactions against what the backend holds. Each test builds an activity and
 * waits on the adapter's view types until the wanted cell exists. It then lays the RecyclerView
 * out tall enough that every row has a bound view holder, taps views inside those holders, and
 * compares texts with backend.comments and the recorded requests. Tests that start logged in call
 * storeUser before building the screen; the login-while-open test calls it afterwards and posts a
 * LoginStateEvent so the open screen notices. Row positions found by the helpers are read from the
 * adapter and are only usable after a layout pass.
 */
package app.ym.sondakika.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.App;
import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;

import backend.Recorded;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kodadimobil.network.model.News;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l3.AddCommentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import security.Crypto;

/** Comments: the detail's comment cells, the comments screen, posting, replying and reactions. */
public class CommentsTest extends AppTest {

    /**
     * The application object, cast to App so tests can clear and reload its cached user.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void detailShowsTheFirstCommentsAndShowAllOpensTheCommentsScreenThatPagesOnScroll() throws Exception {
        NewsDetailActivity detail = openDetail(1001);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The expected total is read from the backend's current comment list, so the header text
        // "Yorumlar (N)" follows whatever the backend holds rather than a fixed fixture size.
        int header = waitForCell(list, R.id.comment_header_id);
        int total = backend.comments(1001).size();
        assertEquals("Yorumlar (" + total + ")", text(list, header, R.id.total));
        // A reply is laid out directly after its parent, so the parent's position plus one must
        // have the reply view type and show the reply's text.
        int parent = position(list, "Mehmet K.");
        assertEquals("Geçmiş olsun, umarım yardımlar hızla ulaşır.", text(list, parent, R.id.comment));
        assertEquals(R.id.comment_reply_id, list.getAdapter().getItemViewType(parent + 1));
        assertEquals("Katılıyorum.", text(list, parent + 1, R.id.comment));
        // Only top-level comment cells have comment_id; replies use comment_reply_id and are not
        // counted. The detail stops at ten.
        assertEquals(10, count(list, R.id.comment_id));
        tap(view(list, waitForCell(list, R.id.comment_show_all_id), R.id.showall));

        // Show all starts a separate CommentsActivity rather than expanding the detail list, and
        // the intent carries the news id and title that the test then builds that activity from.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(1001, started.getIntExtra("newsId", 0));
        assertEquals("Sel bölgesinden ilk görüntüler", started.getStringExtra("newsTitle"));
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, started).setup().get();
        RecyclerView all = comments.recyclerView;
        waitUntil("page 1", () -> !comments.loading);
        // The first page of the comments screen yields 50 top-level comment cells.
        assertEquals(50, count(all, R.id.comment_id));
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        // Laying the list out at screen size (1080x1920) instead of the usual tall layout leaves
        // rows off screen, so the drag below can really scroll and reach the paging trigger.
        all.measure(0, 0);
        all.layout(0, 0, 1080, 1920);
        dragUp(all);
        // The drag must move the screen to page 2, and once it has loaded every top-level comment
        // the backend holds is listed.
        waitUntil("page 2", () -> comments.page == 2 && !comments.loading);
        assertEquals("2", last("/yorumlar").param("page"));
        assertEquals(total, count(all, R.id.comment_id));
        layout(all);
        // The header row sits at position 0, and tapping it finishes the screen.
        tap(all.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(comments.isFinishing());
    }

    @Test
    public void postingFromTheDetailShowsTheSuccessPopupAndTheStandInListsItWhileTwoLettersCannotBeSent() throws Exception {
        storeUser();
        NewsDetailActivity detail = openDetail(1001);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        int add = waitForCell(list, R.id.comment_add_id);
        EditText answer = (EditText) view(list, add, R.id.answerText);
        View send = view(list, add, R.id.send);
        // The send button starts disabled. " ab " is only two letters once trimmed, which is still
        // too short, so it stays disabled.
        assertFalse(send.isEnabled());
        answer.setText(" ab ");
        assertFalse(send.isEnabled());
        int before = backend.requests.size();
        // Even a direct performClick sends nothing, as the unchanged request count shows.
        send.performClick();
        assertEquals(before, backend.requests.size());

        answer.setText("Kararın etkisi büyük olacak.");
        assertTrue(send.isEnabled());
        // Resetting clears the dialog history so the wait below can only be satisfied by a popup
        // opened by this send.
        ShadowDialog.reset();
        tap(send);
        waitUntil("the result popup", () -> ShadowDialog.getLatestDialog() instanceof popup.PopupDialog);
        assertEquals("Yorumunuz başarıyla gönderildi", popupTitle());
        Recorded sent = last("/yorumYaz");
        // The userId comes from the user written by storeUser, and ust_mesaj_id is "0" for a
        // top-level post, whereas replies carry their parent's id ("9012" and "9004" in the tests
        // below).
        assertEquals("501", sent.param("userId"));
        assertEquals("0", sent.param("ust_mesaj_id"));
        // A new top-level comment is placed first in the backend's list, so index 0 is the one
        // just sent.
        JsonObject posted = backend.comments(1001).get(0);
        assertEquals("Kararın etkisi büyük olacak.", posted.get("comment").getAsString());
        assertEquals("Ali Yılmaz", posted.get("name").getAsString());
        // Laying out again rebinds the add cell, and only then does the input show that it was
        // cleared after sending.
        list.layout(0, 0, 1080, 100000);
        assertEquals("", ((EditText) view(list, add, R.id.answerText)).getText().toString());
    }

    @Test
    public void aReplyOnTheCommentsScreenAppearsUnderItsParentAfterAPullToRefresh() throws Exception {
        storeUser();
        CommentsActivity comments = openComments(1002);
        RecyclerView list = comments.recyclerView;
        int parent = position(list, "Selin Y.");
        // The reply button opens a reply box inside the parent's own row. The layout that follows
        // rebinds the row so the visibility change can be read.
        tap(view(list, parent, R.id.replyButton));
        layout(list);
        assertEquals(View.VISIBLE, view(list, parent, R.id.reply).getVisibility());
        // The reply's send button stays disabled until text is typed.
        assertFalse(view(list, parent, R.id.send).isEnabled());
        ((EditText) view(list, parent, R.id.answerText)).setText("Bence de öyle.");
        ShadowDialog.reset();
        tap(view(list, parent, R.id.send));
        waitUntil("the result popup", () -> ShadowDialog.getLatestDialog() instanceof popup.PopupDialog);
        assertEquals("Yorumunuz başarıyla gönderildi", popupTitle());
        assertEquals("9012", last("/yorumYaz").param("ust_mesaj_id"));

        comments.swipeRefreshLayout.setRefreshing(true);
        // There is no touch drag here. The test sets the spinner on and calls SwipeRefreshLayout's
        // private mListener by reflection, which runs the screen's refresh handler directly. This
        // depends on the androidx field keeping that name.
        java.lang.reflect.Field listener = comments.swipeRefreshLayout.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(comments.swipeRefreshLayout)).onRefresh();
        // The refresh must clear loading, refill the adapter and turn the spinner off.
        waitUntil("the refreshed list", () -> !comments.loading && list.getAdapter().getItemCount() > 0);
        assertFalse(comments.swipeRefreshLayout.isRefreshing());
        layout(list);
        int reply = position(list, "Selin Y.") + 1;
        assertEquals(R.id.comment_reply_id, list.getAdapter().getItemViewType(reply));
        assertEquals("Bence de öyle.", text(list, reply, R.id.comment));
        // A single header after the refresh shows that the rows were replaced, not appended to the
        // old ones.
        assertEquals(1, count(list, R.id.comment_header_id));
    }

    @Test
    public void aReplyInTheDetailClosesTheOtherReplyBoxAndReachesItsParent() throws Exception {
        storeUser();
        NewsDetailActivity detail = openDetail(1001);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        int first = waitForCell(list, R.id.comment_id);
        int parent = position(list, "Elif T.");
        // A reply box is opened on the first comment and then on another one. The first box must
        // then be GONE, because only one reply box is open at a time.
        tap(view(list, first, R.id.replyButton));
        layout(list);
        tap(view(list, parent, R.id.replyButton));
        layout(list);
        assertEquals(View.GONE, view(list, first, R.id.reply).getVisibility());
        assertEquals(View.VISIBLE, view(list, parent, R.id.reply).getVisibility());
        ((EditText) view(list, parent, R.id.answerText)).setText("Teşekkürler ekiplere.");
        ShadowDialog.reset();
        tap(view(list, parent, R.id.send));
        waitUntil("the result popup", () -> ShadowDialog.getLatestDialog() instanceof popup.PopupDialog);
        assertEquals("9004", last("/yorumYaz").param("ust_mesaj_id"));
        // A reply is appended to the end of its parent's reply array, unlike a top-level post,
        // which goes first.
        JsonArray replies = stored(1001, 9004).getAsJsonArray("reply");
        assertEquals("Teşekkürler ekiplere.", replies.get(replies.size() - 1).getAsJsonObject().get("comment").getAsString());
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup's close button dismisses it.
        tap(popup.findViewById(R.id.close));
        assertFalse(popup.isShowing());
    }

    @Test
    public void aLoginWhileTheDetailIsOpenGivesAnAddCellThatPosts() throws Exception {
        NewsDetailActivity detail = openDetail(1001);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // While logged out, the comment area offers the login cell instead of the add cell.
        waitForCell(list, R.id.comment_login_id);
        storeUser();
        // Storing the user alone does not change the open screen. The LoginStateEvent on the
        // default EventBus is what makes the detail swap the login cell for the add cell.
        org.greenrobot.eventbus.EventBus.getDefault().post(new events.LoginStateEvent(true));
        int add = waitForCell(list, R.id.comment_add_id);
        ((EditText) view(list, add, R.id.answerText)).setText("Giriş sonrası yorum.");
        ShadowDialog.reset();
        tap(view(list, add, R.id.send));
        waitUntil("the result popup", () -> ShadowDialog.getLatestDialog() instanceof popup.PopupDialog);
        assertEquals("Yorumunuz başarıyla gönderildi", popupTitle());
        assertEquals("Giriş sonrası yorum.", backend.comments(1001).get(0).get("comment").getAsString());
    }

    @Test
    public void likeThenLikeAgainLeavesTheCountAsItWasAndTheFileWithoutTheReaction() throws Exception {
        NewsDetailActivity detail = openDetail(1001);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        waitForCell(list, R.id.comment_id);
        int cell = position(list, "Mehmet K.");
        // The starting count is read from the backend, so the test works for any fixture number.
        // For example, 3 becomes 4 after the like and 3 again after the second tap.
        int likes = stored(1001, 9001).get("like").getAsInt();
        tap(view(list, cell, R.id.like));
        waitUntil("the like to reach the stand-in", () -> stored(1001, 9001).get("like").getAsInt() == likes + 1);
        // Each poll lays the list out again, because the count text changes only when the cell is
        // rebound.
        waitUntil("the count shown", () -> {
            layout(list);
            return ("" + (likes + 1)).equals(text(list, cell, R.id.like));
        });
        // The app records its own reactions in comment_likes.json in the files directory, keyed by
        // commentId.
        assertTrue(likesFile().contains("\"commentId\":9001"));

        // A second tap on the same reaction revokes it: a /commentRevoke request carries CommentId
        // in its body, the count returns to its start, and the file is left as an empty JSON
        // array.
        tap(view(list, cell, R.id.like));
        waitUntil("the revoke to reach the stand-in", () -> stored(1001, 9001).get("like").getAsInt() == likes);
        waitUntil("the count shown", () -> {
            layout(list);
            return ("" + likes).equals(text(list, cell, R.id.like));
        });
        assertEquals("[]", likesFile());
        assertTrue(last("/commentRevoke").body.contains("\"CommentId\":9001"));
    }

    @Test
    public void dislikeOnTheCommentsScreenCountsOnceAndASecondTapUndoesIt() throws Exception {
        CommentsActivity comments = openComments(1002);
        RecyclerView list = comments.recyclerView;
        // This is a reply row on the comments screen. Dislikes follow the same rules as likes and
        // use the same comment_likes.json file.
        int reply = position(list, "Deniz Ö.");
        int dislikes = stored(1002, 9011).get("dislike").getAsInt();
        tap(view(list, reply, R.id.dislike));
        waitUntil("the dislike", () -> stored(1002, 9011).get("dislike").getAsInt() == dislikes + 1);
        waitUntil("the count shown", () -> {
            layout(list);
            return ("" + (dislikes + 1)).equals(text(list, reply, R.id.dislike));
        });
        assertTrue(likesFile().contains("\"commentId\":9011"));
        tap(view(list, reply, R.id.dislike));
        waitUntil("the undo", () -> stored(1002, 9011).get("dislike").getAsInt() == dislikes);
        waitUntil("the count shown", () -> {
            layout(list);
            return ("" + dislikes).equals(text(list, reply, R.id.dislike));
        });
        assertEquals("[]", likesFile());
    }

    @Test
    public void theAddButtonOpensLoginWhenLoggedOutAndTheSheetPostsWhenLoggedIn() throws Exception {
        CommentsActivity comments = openComments(1002);
        // While logged out, the add button starts LoginActivity instead of opening the sheet.
        tap(comments.findViewById(R.id.add));
        assertEquals(LoginActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());

        storeUser();
        tap(comments.findViewById(R.id.add));
        // While logged in, the add button shows AddCommentFragment under the tag
        // "AddCommentFragment", and its close button removes it.
        AddCommentFragment sheet = (AddCommentFragment) comments.getSupportFragmentManager().findFragmentByTag("AddCommentFragment");
        tap(sheet.getView().findViewById(R.id.close));
        assertFalse(sheet.isAdded());
        tap(comments.findViewById(R.id.add));
        sheet = (AddCommentFragment) comments.getSupportFragmentManager().findFragmentByTag("AddCommentFragment");
        // Two letters keep the sheet's send button disabled.
        sheet.commentInput.setText("ab");
        assertFalse(sheet.sendButton.isEnabled());
        // The surrounding spaces are trimmed before sending, as the text held by the backend
        // shows.
        sheet.commentInput.setText("  Piyasalar sakin.  ");
        ShadowDialog.reset();
        tap(sheet.sendButton);
        waitUntil("the result popup", () -> ShadowDialog.getLatestDialog() instanceof popup.PopupDialog);
        assertEquals("Yorumunuz başarıyla gönderildi", popupTitle());
        assertEquals("Piyasalar sakin.", backend.comments(1002).get(0).get("comment").getAsString());
        // After a successful send the sheet is being removed or is already gone, depending on how
        // far the fragment transaction has run.
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
        tap(comments.findViewById(R.id.back));
        assertTrue(comments.isFinishing());
    }

    @Test
    public void aPostTheStandInRefusesShowsTheFailurePopup() throws Exception {
        storeUser();
        // The screen is built with no newsId extra. The finished flag shows that its load is over,
        // after which a post from it is refused and the failure popup appears.
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        waitUntil("the empty list", () -> comments.finished);
        ShadowDialog.reset();
        comments.postComment(0, "Haber kimliği yok.");
        waitUntil("the result popup", () -> ShadowDialog.getLatestDialog() instanceof popup.PopupDialog);
        assertEquals("Yorumunuz gönderilemedi", popupTitle());
    }

    /**
     * Writes the user JSON into the SecurePreferences "user" entry after encrypting it with
     * Crypto.encrypt. commit() is synchronous, so the read right after sees the value. Clearing
     * app.user first makes getAppUser load the user from what was just stored.
     */
    private void storeUser() throws Exception {
        app.getSharedPreferences("SecurePreferences", 0).edit().putString("user", Crypto.encrypt(app,
                "{\"UserId\":501,\"UserName\":\"Ali Yılmaz\",\"CookieId\":\"c0ffee00-0000-4000-8000-000000000501\"}")).commit();
        app.user = null;
        app.user = app.getAppUser();
    }

    /** A comment or reply as the stand-in holds it now. */
    private JsonObject stored(int newsId, int id) {
        // Searches the top-level comments first and then each one's reply array, returning the
        // first object whose id matches. Every top-level comment must carry a reply array, and an
        // id that is missing everywhere fails the test with an AssertionError.
        for (JsonObject c : backend.comments(newsId)) {
            if (c.get("id").getAsInt() == id) {
                return c;
            }
            for (JsonElement r : c.getAsJsonArray("reply")) {
                if (r.getAsJsonObject().get("id").getAsInt() == id) {
                    return r.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no comment " + id);
    }

    private String likesFile() throws Exception {
        // Reads the whole reactions file as UTF-8. It throws if the app has not created the file
        // yet.
        return new String(Files.readAllBytes(new File(app.getFilesDir(), "comment_likes.json").toPath()), StandardCharsets.UTF_8);
    }

    private NewsDetailActivity openDetail(int newsId) {
        // The detail receives a one-item News list with only the id set and index 0 pointing at
        // it. setup() takes the activity through create, start and resume.
        News news = new News();
        news.id = newsId;
        Intent intent = new Intent(app, NewsDetailActivity.class)
                .putExtra("data", new ArrayList<>(Collections.singletonList(news))).putExtra("index", 0);
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    private CommentsActivity openComments(int newsId) {
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class,
                new Intent(app, CommentsActivity.class).putExtra("newsId", newsId)).setup().get();
        // Waits for the first comment cell, so callers can look up rows by name straight away.
        waitForCell(comments.recyclerView, R.id.comment_id);
        return comments;
    }

    /** Waits for a row whose cell has the given type id, lays the list out over it and returns its position. */
    private static int waitForCell(RecyclerView list, int typeId) {
        waitUntil("a cell of type " + typeId, () -> positions(list, typeId).size() > 0);
        layout(list);
        return positions(list, typeId).get(0);
    }

    private static List<Integer> positions(RecyclerView list, int typeId) {
        List<Integer> found = new ArrayList<>();
        // Scans every adapter position. A list with no adapter yet yields an empty result instead
        // of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == typeId) {
                found.add(i);
            }
        }
        return found;
    }

    private static int count(RecyclerView list, int typeId) {
        return positions(list, typeId).size();
    }

    /** The position of the row whose name reads the given text. */
    private static int position(RecyclerView list, String name) {
        // Lays out first so that every position has a bound holder. Rows without a name view, such
        // as the header and show all, are skipped, and the first match wins.
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView view = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name);
            if (view != null && name.equals(view.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row named " + name);
    }

    private static void layout(RecyclerView list) {
        // Idling the main looper runs pending posts and adapter updates before measuring. The 1080
        // by 100000 layout is tall enough that every row gets a bound view holder, which the
        // position-based helpers rely on.
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
    }

    /** A slow upward drag, as a finger scrolls: it ends in the idle state that the paging listens for. */
    private static void dragUp(RecyclerView list) {
        // The touch starts at y=300 and five moves 500 ms apart step it up 40 px each, to 260,
        // 220, 180, 140 and 100, before the up at 3000 ms. Moving this slowly keeps the drag from
        // turning into a fling.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, 100, 300 - i * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static View view(RecyclerView list, int position, int id) {
        // Expects the position to have a bound holder, so a layout must have run since the adapter
        // last changed.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) view(list, position, id)).getText().toString();
    }


    private static String popupTitle() {
        // Reads the title of the latest dialog, so callers must first wait for the popup they
        // expect.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }
}
