/*
 * Routes three callback interfaces to screens through one object. kind and target decide what
 * accept does, while onClick and onSubmit read only target. With kind 0, accept closes out a
 * CommentsActivity load. With any other kind it takes a ResolvedUrl and sends a RouterActivity to
 * a category list, a news detail or a web page, then finishes it. onClick turns taps on
 * SettingsFragment rows into dialogs, intents, navigation or logout, and onSubmit posts a reply
 * from a NewsFragment. Every path casts target without checking, so the caller must pair each
 * target with the method that will be called.
 */
package app.ym.sondakika.ui.activities;


import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;

import app.ym.sondakika.R;
import app.ym.sondakika.ui.cell.SettingItem;
import app.ym.sondakika.ui.cell.comment.CommentAddCell;
import app.ym.sondakika.ui.fragments.NewsFragment;
import app.ym.sondakika.ui.fragments.SettingsFragment;

import app.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;


import com.kodadimobil.network.model.Category;
import com.kodadimobil.network.model.ResolvedUrl;
import com.kodadimobil.network.model.Settings;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import l3.FeedbackFragment;
import l3.RateAppListener;
import dialogs.UpdateFragment;
import dialogs.VideoSettingClickListener;
import l3.ViewTypeFragment;

import events.CategorySelectedEvent;
import events.LoginStateEvent;

import io.reactivex.functions.Consumer;

import java.util.Date;


import timber.log.Timber;


import util.UiUtils;

/**
 * One instance serves one use: accept, onClick and onSubmit each cast target to a different class,
 * so calling a method the instance was not built for throws ClassCastException.
 */
public final class DispatchingCallback implements Consumer,
        CommentAddCell.ReplySubmitListener, OnClickListener<IItem> {
    /**
     * Read only by accept: 0 selects the comments-loaded branch, and every other value selects the
     * URL-routing branch.
     */
    public final int kind;
    public final Object target;

    public DispatchingCallback(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // obj is not read in this branch; only the activity's loading state and views
                // change.
                CommentsActivity commentsActivity = (CommentsActivity) this.target;
                // Setting finished together with clearing loading marks the list as fully loaded.
                // Refreshing is stopped so the swipe indicator does not stay on.
                commentsActivity.loading = false;
                commentsActivity.finished = true;
                commentsActivity.spinner.setVisibility(View.GONE);
                commentsActivity.swipeRefreshLayout.setRefreshing(false);
                return;
            default:
                // Any non-zero kind lands here, so obj must be a ResolvedUrl and target a
                // RouterActivity.
                final RouterActivity routerActivity = (RouterActivity) this.target;
                final ResolvedUrl resolvedUrl = (ResolvedUrl) obj;
                routerActivity.spinner.setVisibility(View.GONE);
                String categoryTitle;
                if (resolvedUrl.type.equalsIgnoreCase("newslist")) {
                    categoryTitle = resolvedUrl.category;
                    Timber.d("TAGx %s", categoryTitle);
                    // The first category whose title matches, ignoring case, is used; if none
                    // matches, nothing is opened and the activity just finishes below.
                    for (final Category category : routerActivity.app.config.categories) {
                        if (category.title.equalsIgnoreCase(categoryTitle)) {
                            // As task root no activity sits beneath this one in its task, so a new
                            // MainActivity is started with the category; otherwise the category is
                            // posted on the EventBus instead.
                            if (routerActivity.isTaskRoot()) {
                                final Intent intent = new Intent(routerActivity, MainActivity.class);
                                intent.putExtra("category", category);
                                routerActivity.startActivity(intent);
                                // break leaves only the for loop, so control still reaches finish.
                                break;
                            } else {
                                EventBus.getDefault().post(new CategorySelectedEvent(category));
                                break;
                            }
                        }
                    }
                    routerActivity.finish();
                    return;
                }
                // Types are compared ignoring case, and any type other than newslist and
                // newsdetail falls back to showing resolvedUrl.url in WebviewActivity.
                if (resolvedUrl.type.equalsIgnoreCase("newsdetail")) {
                    routerActivity.openNewsDetail(resolvedUrl.id);
                } else {
                    final String url = resolvedUrl.url;
                    Intent intent2 = new Intent(routerActivity, WebviewActivity.class);
                    intent2.putExtra("url", url);
                    routerActivity.startActivity(intent2);
                }
                routerActivity.finish();
                return;
        }
    }
    /**
     * Every path returns true, so the click counts as handled even for items that are not
     * SettingItem or whose key does nothing.
     */
    @Override
    public final boolean onClick(View view, IAdapter<IItem> adapter, IItem listItem, int i) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        if ((listItem instanceof SettingItem)) {
            SettingItem item = (SettingItem) listItem;
            FragmentManager fragmentManager;
            // Grouped labels share one action, and every action returns, so no case runs into the
            // next.
            switch (item.setting.key) {
                case VIDEO_SETTINGS:
                    AlertDialog.Builder builder = new AlertDialog.Builder(settingsFragment.requireActivity());
                    builder.setTitle("Videolar\u0131 oynat");
                    // The current selectedVideoSetting is preselected, and the listener receives
                    // the fragment, the row item and its adapter position i.
                    builder.setSingleChoiceItems(SettingsFragment.videoSettingOptions, settingsFragment.selectedVideoSetting,
                            new VideoSettingClickListener(settingsFragment, item, i));
                    builder.create().show();
                    return true;
                case PHONE:
                    Settings.Setting setting = item.setting;
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Only parentheses and spaces are stripped from the displayed title, so
                    // "(0123) 456 78" dials "012345678"; dashes or other characters pass into the
                    // tel: URI unchanged.
                    intent.setData(Uri.parse("tel:" + setting.title.replace("(", "").replace(")", "").replace(" ", "")));
                    settingsFragment.startActivity(intent);
                    return true;
                case NOTIFICATIONS_SETTINGS: {
                    // The NavController is looked up from the clicked view, so the view must sit
                    // inside a navigation host.
                    Navigation.findNavController(view).navigate(R.id.open_fragment_notifications_settings);
                    return true;
                }
                case PRIVACY:
                case TERMSOFUSE:
                case DOMAIN: {
                    Context context = settingsFragment.requireActivity();
                    String url = item.setting.url;
                    Intent webIntent = new Intent(context, WebviewActivity.class);
                    webIntent.putExtra("url", url);
                    context.startActivity(webIntent);
                    return true;
                }
                case MAIL:
                case FEEDBACK:
                    fragmentManager = settingsFragment.requireActivity().getSupportFragmentManager();
                    new FeedbackFragment().show(fragmentManager, "FeedbackFragment");
                    return true;
                case LOGOUT:
                    // The in-memory user and the stored user entry are both cleared before the
                    // event is posted, so a listener reading either one finds no user.
                    settingsFragment.app.user = null;
                    settingsFragment.requireActivity().getApplicationContext().getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE).edit().remove("user").apply();
                    // The settings fragment must sit two levels below a BottomSheetDialogFragment,
                    // because that grandparent is cast and dismissed right after the event.
                    EventBus.getDefault().post(new LoginStateEvent(false));
                    ((BottomSheetDialogFragment) settingsFragment.getParentFragment().getParentFragment()).dismiss();
                    return true;
                // getTime()/1000 gives seconds, matching 2592000 = 30 × 86400; a missing
                // last_rate_shown reads as 0, so the difference is large and the in-app review
                // flow runs.
                case VOTE: {
                    // Within 30 days of the last rating prompt the store page is opened instead
                    if (new Date().getTime() / 1000 - settingsFragment.requireActivity().getSharedPreferences("Sondakika.com", Context.MODE_PRIVATE).getLong("last_rate_shown", 0) < 2592000) {
                        settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settingsFragment.app.getApplicationContext().getPackageName())));
                        return true;
                    }
                    ReviewManager reviewManager = ReviewManagerFactory.create(settingsFragment.requireActivity());
                    // The review flow is requested asynchronously, and what follows its completion
                    // is left to RateAppListener.
                    reviewManager.requestReviewFlow().addOnCompleteListener(new RateAppListener(settingsFragment, reviewManager));
                    return true;
                }
                case UPDATES:
                    fragmentManager = settingsFragment.requireActivity().getSupportFragmentManager();
                    new UpdateFragment().show(fragmentManager, "UpdateFragment");
                    return true;
                case VIEW_SETTINGS:
                    fragmentManager = settingsFragment.requireActivity().getSupportFragmentManager();
                    new ViewTypeFragment().show(fragmentManager, "ViewTypeFragment");
                    return true;
                case VERSION:
                    // The version row takes no action but still consumes the click.
                    return true;
                default:
                    // Any other key opens its url through UiUtils.openUrl.
                    UiUtils.openUrl(settingsFragment.requireActivity(), item.setting.url);
                    return true;
            }
        }
        return true;
    }

    @Override
    public final void onSubmit(String str) {
        // onSubmit reads only target, which must be a NewsFragment hosted in a BaseActivity.
        NewsFragment newsFragment = (NewsFragment) this.target;
        ((BaseActivity) newsFragment.requireActivity()).hideKeyboard();
        // The keyboard is hidden first, and then str is passed unchanged to postComment with 0 as
        // the first argument.
        newsFragment.postComment(0, str);
    }

}
