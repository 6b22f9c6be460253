/*
 * Builds shareable cards for a News item passed in the intent and lets the user send it as text or
 * with a saved card image. showTitleItem, showImageItem and showFragment each draw the card
 * currently in mainLayout to a bitmap, save it through ImageSaver as share_2.png, share_3.png and
 * share_4.png, then move on, with 100 ms between steps. ShareModeEvent sets imageIndex, which
 * picks the file that moreTapped and twitterTapped attach. loading is set in onCreate and cleared
 * only in showFragment; while it is set, both share taps and back navigation are blocked.
 */
package app.ym.sondakika.ui.activities;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.ym.sondakika.R;
import app.ym.sondakika.ui.fragments.ShareFragment;

import app.ui.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kodadimobil.network.model.News;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import util.ImageSaver;

import java.io.File;
import java.util.List;

import events.ShareModeEvent;

import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;


public class ShareActivity extends BaseActivity {

    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.spinner)
    ProgressBar spinner;

    /**
     * Deserialized from the "news" extra in onCreate; its fields fill the cards and the share
     * text.
     */
    public News news;
    /**
     * Article bitmap from Glide; it stays null when news.image is empty or the load fails, which
     * hides the ImageView in the cards that show one.
     */
    public Bitmap image;
    /**
     * Set from ShareModeEvent.mode; 0 shares text only, and n attaches share_n.png, so for example
     * 3 attaches share_3.png.
     */
    public int imageIndex = 0;
    /**
     * True from onCreate until showFragment runs; moreTapped, twitterTapped and onBackPressed
     * return early while it is set.
     */
    public boolean loading;

    public static void showFragment(ShareActivity activity) {
        // Captures the image card added by showImageItem before the fragment replaces the
        // container.
        Bitmap bitmap = ShareActivity.captureLayout(activity.mainLayout);
        ImageSaver.save(activity, "share_4.png", bitmap);

        activity.spinner.setVisibility(View.GONE);
        activity.loading = false;
        Bundle bundle = new Bundle();
        bundle.putSerializable("news", activity.news);
        Fragment fragment = new ShareFragment();
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public static void showImageItem(ShareActivity activity) {
        Bitmap bitmap = ShareActivity.captureLayout(activity.mainLayout);
        ImageSaver.save(activity, "share_3.png", bitmap);

        // Capture comes first, then the swap, so share_3.png holds the card that showTitleItem
        // added, not the card inflated below.
        activity.mainLayout.removeAllViews();
        View view = activity.getLayoutInflater().inflate(R.layout.share_item4, activity.mainLayout, false);
        TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
        subtitle.setText(activity.news.subtitle);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        // A null image (empty image URL or failed load) hides the ImageView instead of leaving an empty box.
        if (activity.image == null) {
            image.setVisibility(View.GONE);
        } else {
            image.setImageBitmap(activity.image);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            // dimensionRatio takes the string from news.imageSize(), which ConstraintLayout uses
            // to size the image box.
            params.dimensionRatio = activity.news.imageSize();
        }
        activity.mainLayout.addView(view);
        // The 100 ms delay lets the newly added card be measured and laid out before showFragment
        // draws mainLayout; captureLayout needs a non-zero size.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showFragment(activity), 100L);
    }

    public static void showTitleItem(ShareActivity activity) {
        Bitmap bitmap = ShareActivity.captureLayout(activity.mainLayout);
        ImageSaver.save(activity, "share_2.png", bitmap);

        // share_2.png holds whatever card was in mainLayout when this step started.
        activity.mainLayout.removeAllViews();
        View view = activity.getLayoutInflater().inflate(R.layout.share_item3, activity.mainLayout, false);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(activity.news.title);
        TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
        subtitle.setText(activity.news.subtitle);
        activity.mainLayout.addView(view);
        new Handler(Looper.getMainLooper()).postDelayed(() -> showImageItem(activity), 100L);
    }

    /**
     * Shows share_item1 (title, subtitle, optional image). Called once the image has loaded or
     * failed to load, or at once when there is no image URL.
     */
    public final void showArticleItem() {
        mainLayout.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.share_item1, mainLayout, false);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(news.title);
        TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
        subtitle.setText(news.subtitle);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        if (this.image == null) {
            image.setVisibility(View.GONE);
        } else {
            image.setImageBitmap(this.image);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            params.dimensionRatio = news.imageSize();
        }
        mainLayout.addView(view);
        // ViewUpdateRunnable with kind 0 runs on the main looper after 100 ms, giving the new card
        // time to lay out first.
        new Handler(Looper.getMainLooper()).postDelayed(new ViewUpdateRunnable(0, this), 100L);
    }

    // Content uri of the saved capture chosen by imageIndex
    public final Uri createShareUri() {
        // The name follows the share_n.png pattern passed to ImageSaver.save; imageIndex 2 gives
        // share_2.png.
        String name = "share_" + imageIndex + ".png";
        ContextWrapper cw = new ContextWrapper(this);
        File file = new File(cw.getFilesDir().getAbsolutePath(), name);
        // The authority must match the FileProvider declared for this package, and the file must
        // lie in a path it exposes, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Timber.d("TAGx %s", file.getAbsolutePath());
        return uri;
    }

    @OnClick(R.id.more)
    public void moreTapped() {
        if (loading)
            return;

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Headlines.example");
        sendIntent.putExtra(Intent.EXTRA_TEXT, news.title + "\n" + news.url);
        sendIntent.setType("text/plain");
        if (imageIndex != 0) {
            Uri uri = createShareUri();
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.setType("image/*");
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(Intent.createChooser(sendIntent, "Paylaş"));
    }

    @OnClick(R.id.twitter)
    public void twitterTapped() {
        if (loading)
            return;

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, news.title + "\n" + news.url);
        sendIntent.setType("text/plain");
        // As in moreTapped, a positive index adds the capture and read permission; no subject
        // extra is set here.
        if (imageIndex > 0) {
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = createShareUri();
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.setType("image/*");
        }
        PackageManager pm = getPackageManager();
        // Resolves the send intent against installed activities and pins it to the Twitter package
        // on the first match whose class name contains "twitter".
        List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean found = false;
        for (ResolveInfo info : matches)
        {
            if (info.activityInfo.name.contains("twitter"))
            {
                sendIntent.setPackage("com.twitter.android");
                found = true;
                break;
            }
        }
        if (found)
            startActivity(Intent.createChooser(sendIntent, "Twitter'da paylaş"));
        else
            Toast.makeText(this, "Twitter uygulaması bulunamadı.", Toast.LENGTH_SHORT).show();
    }

    public static Bitmap captureLayout(LinearLayout mainLayout) {
        // createBitmap throws IllegalArgumentException if the layout has not been measured yet and
        // its width or height is 0.
        Bitmap b = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        mainLayout.draw(c);
        return b;
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored until the capture chain ends, so back cannot leave the screen while
        // captures are still pending.
        if (loading)
            return;
        super.onBackPressed();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so it applies when the content view is
        // inflated; tablets skip setTheme.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        if (!isTablet)
            setTheme(R.style.Theme_SonDakika);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // Registered after binding and unregistered in onDestroy; ShareModeEvent posts arrive on
        // the main thread.
        EventBus.getDefault().register(this);

        if (!isTablet) {
            androidx.appcompat.app.ActionBar ab = getSupportActionBar();
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setElevation(4.0F);
        }

        news = (News) getIntent().getSerializableExtra("news");
        mainLayout.setVisibility(View.INVISIBLE);
        loading = true;

        // An empty image URL skips Glide and builds the card at once, with image left null.
        if (news.image.isEmpty()) {
            showArticleItem();
        } else {
            // Glide ties the request to this activity's lifecycle and delivers the bitmap on the
            // main thread.
            Glide.with(this).asBitmap().load(news.image).into(new CustomTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    image = bitmap;
                    showArticleItem();
                }

                @Override
                public final void onLoadCleared(Drawable placeholder) {
                }

                // A failed load builds the layout with no image, so loading still ends.
                @Override
                public final void onLoadFailed(Drawable errorDrawable) {
                    showArticleItem();
                }
            });
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareModeEvent event) {
        imageIndex = event.mode;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through onBackPressed, so the loading guard applies to it too.
        if (id == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
