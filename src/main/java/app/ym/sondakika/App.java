/*
 * Application subclass that builds process-wide state at launch and exposes it through the static
 * instance: the API service, the stored user, the app configuration with its category colors, and
 * the user's comment reactions. onCreate checks whether Google or Huawei mobile services are
 * present. It loads the config from preferences or the bundled raw resource, then calls
 * loadCategoryColors, which needs config already set. Comment reactions are read from
 * comment_likes.json, pruned to the last week and written back with saveCommentLikes; hasReaction
 * and removeReactions work on the same in-memory list. Finally it seeds default preferences and
 * starts push-token retrieval for the detected platform.
 */
package app.ym.sondakika;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.multidex.MultiDex;

import app.network.api.ApiClient;
import app.network.api.GsonHolder;
import app.network.api.NewsApi;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.kodadimobil.network.model.AppConfig;
import com.kodadimobil.network.model.Category;
import com.kodadimobil.network.model.comment.CommentReaction;
import com.kodadimobil.network.model.user.User;

import config.ConfigMissingException;

import fcm.TokenListener;

import hms.TokenThread;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okio.Okio;

import org.joda.time.DateTime;

import prefs.PreferenceHelper;

import security.Crypto;
import security.CryptoException;

import timber.log.Timber;

public class App extends SonDakikaApplication  {

    public static App instance;
    public AppConfig config;
    public User user;
    public NewsApi repository;

    /**
     * Maps lowercase category titles to color strings; the empty key holds the fallback color set
     * in loadCategoryColors.
     */
    public final HashMap<String, String> categoryColors = new HashMap<>();
    public int counter;
    public boolean ready;
    /**
     * 1 selects the Firebase push path and 2 the Huawei one; it stays 1 when neither service
     * reports itself available.
     */
    public int platform = 1;
    /**
     * Reactions the user made on comments, loaded and pruned in onCreate; changes made here reach
     * storage only when saveCommentLikes is called.
     */
    public final ArrayList<CommentReaction> commentLikes = new ArrayList<>();
    public final History history = new History();

    /** Links the user opened from the app, oldest first. */
    public static final class History {
        public final ArrayList<String> urls = new ArrayList<>();

        public void addUrl(String url) {
            urls.add(url);
        }
    }

    public final History getHistory() {
        return history;
    }

    /**
     * Linear scan where both the reaction type and the comment id must match, so different
     * reaction types on the same comment are told apart.
     */
    public final boolean hasReaction(int type, int commentId) {
        for (CommentReaction like : this.commentLikes) {
            if (like.commentId == commentId && like.type == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    public final NewsApi getRepository() {
        // The service is fetched once per App and then cached here; GsonHolder.api is checked
        // again inside the lock so two threads racing on first use build only one ApiClient.
        if (this.repository == null) {
            // Shared instance, created once under the holder's lock.
            NewsApi api = GsonHolder.api;
            if (api == null) {
                synchronized (GsonHolder.lock) {
                    if (GsonHolder.api == null) {
                        GsonHolder.api = new ApiClient().service;
                    }
                    api = GsonHolder.api;
                }
            }
            this.repository = api;
        }
        return this.repository;
    }

    /**
     * Named apart from the framework's hidden Context.getUser(), which SDK 35 compiles against.
     * Stays null when nothing is stored or decryption fails; the null is not cached, so each call
     * retries the read.
     */
    public final User getAppUser() {
        if (this.user == null) {
            Context context = getApplicationContext();
            // Reads the encrypted "user" entry from the private SecurePreferences file; a missing
            // entry and a CryptoException both end as an empty json and leave user null.
            String encrypted = context.getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE).getString("user", null);
            String json;
            try {
                if (!TextUtils.isEmpty(encrypted)) {
                    json = Crypto.decrypt(context, encrypted);
                } else {
                    json = "";
                }
            } catch (CryptoException e) {
                json = "";
            }
            if (!json.isEmpty()) {
                this.user = GsonHolder.gson.fromJson(json, User.class);
            }
        }
        return this.user;
    }

    public final void loadCategoryColors() {
        this.categoryColors.clear();
        // Fallback color under the empty key, so a lookup for a blank title still finds a value.
        // Requires config to be non-null; a later category whose lowercased title equals an
        // earlier one overwrites it, e.g. "Spor" and "SPOR" both land under "spor".
        this.categoryColors.put("", "FF7517");
        for (Category category : this.config.categories) {
            this.categoryColors.put(category.title.toLowerCase(),
                    category.color);
        }
    }

    public final void removeReactions(int commentId) {
        // Walks backwards so removing index i does not shift the unvisited elements: for ids [5,
        // 5, 7] and commentId 5, index 2 is kept, then 1 and 0 are removed.
        for (int i = commentLikes.size() - 1; i >= 0; i--) {
            CommentReaction like = commentLikes.get(i);
            if (like.commentId == commentId) {
                commentLikes.remove(i);
            }
        }
    }

    public final void saveCommentLikes() {
        String json = GsonHolder.gson.toJson(commentLikes);
        // Replaces the whole file in app-private storage with the full list as JSON; an
        // IOException is caught here and not rethrown.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("comment_likes.json", Context.MODE_PRIVATE))) {
            outputStreamWriter.write(json);
        } catch (IOException e) {
            e.toString();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        // Determine platform
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            this.platform = 1;
        } else if (HuaweiApiAvailability.getInstance()
                .isHuaweiMobileServicesAvailable(this) == 0) {
            this.platform = 2;
        }
        PreferenceHelper.putInt(this, platform, "platform");
        instance = this;


        this.repository = getRepository();
        this.user = getAppUser();

        Gson gson = new Gson();
        try {
            // Config saved in default preferences wins; an empty value throws
            // ConfigMissingException and any parse error is also caught, both leaving config null
            // so the bundled raw config is read instead.
            String json = PreferenceManager.getDefaultSharedPreferences(this).getString("config_v2.json", "");
            if (TextUtils.isEmpty(json)) {
                throw new ConfigMissingException();
            }
            this.config = gson.fromJson(json, TypeToken.get(AppConfig.class));
        } catch (Exception e) {
            this.config = null;
        }
        if (this.config == null) {
            InputStream inputStream = getResources().openRawResource(R.raw.config);
            try {
                String jsonText = Okio.buffer(Okio.source(inputStream)).readString(StandardCharsets.UTF_8);
                this.config = new GsonBuilder().create().fromJson(jsonText, AppConfig.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) { }
            }
        }

        // Runs only after config is set, since it iterates config.categories.
        loadCategoryColors();

        // read saved comment likes
        String savedCommentLikes = "";
        try {
            InputStream inputStream = openFileInput("comment_likes.json");
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String content;
                StringBuilder stringBuilder = new StringBuilder();
                while ((content = bufferedReader.readLine()) != null) {
                    // Each line is prefixed with a newline, so the text starts with "\n"; Gson
                    // skips that leading whitespace when parsing.
                    stringBuilder.append("\n");
                    stringBuilder.append(content);
                }
                inputStream.close();
                savedCommentLikes = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            e.toString();
        } catch (IOException e) {
            e.toString();
        }
        if (!savedCommentLikes.isEmpty()) {
            try {
                // Reactions dated before the cutoff are dropped.
                DateTime today = new DateTime();
                DateTime dateTime = today;
                // Cutoff is one week before now in the same chronology. A reaction dated eight
                // days ago is dropped and one dated six days ago is kept; one exactly at the
                // cutoff is kept too, because only strictly earlier dates fail the test.
                long cutoff = today.getChronology().weeks().add(today.getMillis(), -1);
                if (cutoff != today.getMillis()) {
                    dateTime = new DateTime(cutoff, today.getChronology());
                }

                Type type = new TypeToken<ArrayList<CommentReaction>>() {
                }.getType();
                List<CommentReaction> items = (List<CommentReaction>) GsonHolder.gson.fromJson(savedCommentLikes,
                        TypeToken.get(type));
                for (CommentReaction item : items) {
                    if (!(item.date.getMillis() < dateTime.getMillis())) {
                        commentLikes.add(item);
                    }
                }
            } catch (JsonSyntaxException e) {
            }
        }
        // Rewrites the file with the pruned list, so stale reactions leave storage as well; if the
        // file was missing or unparsable this writes an empty JSON array.
        saveCommentLikes();

        String pushCategories = PreferenceHelper.getPushCategories(this);
        // Default push categories are written only when none are stored, so the user's own
        // selection survives restarts.
        if (pushCategories == null) {
            PreferenceHelper.putString(this, "push_categories", "onemli;politika;ekonomi;magazin;spor");
        }

        SharedPreferences preferences = getSharedPreferences("Sondakika.com", Context.MODE_PRIVATE);
        // Testing for presence rather than value keeps any choice already stored; the default 2 is
        // written only once.
        if (!preferences.contains("selected_video_setting")) {
            PreferenceHelper.putInt(this, 2, "selected_video_setting");
        }

        FirebaseAnalytics.getInstance(this);
        // Platform 1 fetches the Firebase token through TokenListener; any other value uses the
        // Huawei TokenThread.
        if (this.platform == 1) {
            FirebaseApp.initializeApp(this);
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenListener(this));
        } else {
            (new TokenThread(this)).start();
        }

        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Logs a SHA digest of each signing certificate, Base64-encoded, under the TAGx tag;
            // any exception is logged with the same tag instead.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Timber.d("TAGx %s", Base64.encodeToString(md.digest(), Base64.DEFAULT) + "=");
            }
        } catch (Exception e) {
            Timber.e("TAGx error: %s", e);
        }
    }
}
