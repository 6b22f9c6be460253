/*
 * Records screen visits in LocalStorage and uploads them in batches. newScreen stores a stamped
 * screen, while newSeen and applyDestination attach data to the last stored screen. beforeDestroy
 * keeps the id of the last stored screen in preferences as a mark. The next beforeStart posts
 * every screen up to that id as one JSON body, deletes those screens on a successful response and
 * resets the mark to 0. Each public method blocks its caller until the chain ends, logs chain
 * errors instead of throwing, and does nothing when LocalStorageImp.sharedInstance returns null.
 */
package com.alralix.core.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.alralix.core.AppAlraLixCore;
import com.alralix.core.utils.DeviceInfoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class AhsLoader {
    /**
     * Preferences file holding the upload mark; 0 means no batch is pending.
     */
    private static final String KEY_PREFS_NAME = "batch.cache";
    private static final String KEY_PREFS_ID = "key-batch.until.id";

    static final String APP_NAME = "SonDakika";
    static final String AHS_VERSION = "1.1";
    /**
     * The sondakika.ahs system property, when set, replaces the default upload endpoint.
     */
    static final String BASE_URL = System.getProperty("sondakika.ahs", "http://d.news-portal.example/AppSession.js");

    private static final String KEY_APP = "app";
    private static final String KEY_APP_NAME = "name";
    private static final String KEY_APP_VERSION = "version";
    private static final String KEY_DEVICE = "device";
    private static final String KEY_OS_NAME = "osName";
    private static final String KEY_OS_VERSION = "osVersion";
    private static final String KEY_MODEL = "model";
    private static final String KEY_DEVICE_NAME = "deviceName";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_USER = "user";
    private static final String KEY_USER_ID = "id";
    private static final String KEY_AHS_VERSION = "ahsVersion";
    private static final String KEY_SCREENS = "screens";

    /**
     * One client shared by all uploads.
     */
    static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Minute-resolution timestamps in the US locale, shared by every newScreen call.
     */
    static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US);

    public static void newScreen(final Context baseContext, final Screen screen) {
        final LocalStorage localStorage = LocalStorageImp.sharedInstance(baseContext);
        if (localStorage != null) {
            // blockingSubscribe keeps the caller waiting until the Observable returned by create
            // completes or fails.
            Observable.just(screen).map(new Function<Screen, Screen>() {
                @Override
                public Screen apply(@NonNull Screen item) throws Exception {
                    item.guid(UUID.randomUUID().toString());
                    item.timestamp(sDateFormat.format(new Date()));
                    // All screens recorded in one app session share this session id from
                    // AppAlraLixCore.
                    item.sessionID(AppAlraLixCore.sharedSessionId());
                    return item;
                }
            }).flatMap(new Function<Screen, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(@NonNull Screen item) throws Exception {
                    return localStorage.create(Screen.class, item);
                }
            }).blockingSubscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean aBoolean) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    // Only the error's toString is logged, and the screen is not retried.
                    Log.e(AhsLoader.class.getSimpleName(), throwable.toString());
                }
            });
        }
    }

    public static void newSeen(final Context context, final Seen seen) {
        final LocalStorage localStorage = LocalStorageImp.sharedInstance(context);
        if (localStorage != null) {
            // Flattening all() and taking its last element picks the newest screen in the order
            // storage returns them.
            localStorage.all(Screen.class)
                    .flatMap(new Function<List<Screen>, ObservableSource<Screen>>() {
                        @Override
                        public ObservableSource<Screen> apply(@NonNull List<Screen> item) throws Exception {
                            return Observable.fromIterable(item);
                        }
                    }).lastOrError()
                    .flatMapObservable(new Function<Screen, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(@NonNull Screen item) throws Exception {
                            // Links the seen entry to that newest screen before storing it; with
                            // no stored screens, lastOrError fails with NoSuchElementException,
                            // which goes to the error logger, and nothing is stored.
                            seen.screen(item);
                            return localStorage.create(Seen.class, seen);
                        }
                    }).blockingSubscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean aBoolean) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    Log.e(AhsLoader.class.getSimpleName(), throwable.toString());
                }
            });
        }
    }

    public static void applyDestination(final Context context, final String destination) {
        final LocalStorage localStorage = LocalStorageImp.sharedInstance(context);
        if (localStorage != null) {
            // Same last-screen lookup as newSeen; with no screens nothing is changed and the error
            // is only logged.
            localStorage.all(Screen.class)
                    .flatMap(new Function<List<Screen>, ObservableSource<Screen>>() {
                        @Override
                        public ObservableSource<Screen> apply(@NonNull List<Screen> item) throws Exception {
                            return Observable.fromIterable(item);
                        }
                    }).lastOrError()
                    .flatMapObservable(new Function<Screen, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(@NonNull Screen item) throws Exception {
                            // Uses update rather than create because this screen already exists in
                            // storage.
                            item.destination(destination);
                            return localStorage.update(Screen.class, item);
                        }
                    }).blockingSubscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean aBoolean) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    Log.e(AhsLoader.class.getSimpleName(), throwable.toString());
                }
            });
        }
    }

    // Uploads the screens recorded up to the stored id and clears local storage on success
    public static void beforeStart(final Context context) {
        final LocalStorage localStorage = LocalStorageImp.sharedInstance(context);
        final SharedPreferences sharedPreference = context.getSharedPreferences(KEY_PREFS_NAME, Context.MODE_PRIVATE);
        if (localStorage != null) {
            // Mark written by beforeDestroy; 0 means no batch, or that the previous batch was
            // already uploaded.
            final long last = sharedPreference.getLong(KEY_PREFS_ID, 0L);
            localStorage.all(Screen.class)
                    .filter(new Predicate<List<Screen>>() {
                        @Override
                        public boolean test(@NonNull List<Screen> items) throws Exception {
                            // With last at 0 the list is dropped, toList emits an empty list,
                            // toRequestJson returns null and the map yields false, so nothing is
                            // sent or deleted.
                            return last != 0L;
                        }
                    }).flatMap(new Function<List<Screen>, ObservableSource<Screen>>() {
                @Override
                public ObservableSource<Screen> apply(@NonNull List<Screen> item) throws Exception {
                    return Observable.fromIterable(item);
                }
            }).filter(new Predicate<Screen>() {
                @Override
                public boolean test(@NonNull Screen screen) throws Exception {
                    // Only screens up to and including the mark are sent: with last = 7 and ids 5,
                    // 7, 9, screens 5 and 7 are sent and 9 waits for a later batch.
                    return screen.id() <= last;
                }
            }).toList().toObservable()
                    .map(new Function<List<Screen>, Boolean>() {
                        @Override
                        public Boolean apply(@NonNull List<Screen> screens) throws Exception {
                            JSONObject JSON = toRequestJson(context, screens);
                            if (JSON != null) {
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toString());
                                Request.Builder request = new Request.Builder()
                                        .url(BASE_URL)
                                        .post(body);
                                // execute runs synchronously on the io thread chosen by
                                // subscribeOn; a network failure throws into the error logger and
                                // leaves the mark untouched, so the next start sends the batch
                                // again.
                                Response response = httpClient.newCall(request.build()).execute();
                                // Closing the body frees the connection; the success flag comes
                                // from the response status, so it can still be read after closing.
                                response.body().close();
                                return response.isSuccessful();
                            }
                            return false;
                        }
                    }).subscribeOn(Schedulers.io()).blockingSubscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean success) throws Exception {
                    // blockingSubscribe runs this consumer on the calling thread, which stays
                    // blocked meanwhile.
                    if (success) {
                        // On success the screens sent (ids up to last) are deleted, and the
                        // deletion blocks until done.
                        localStorage.all(Screen.class).flatMap(new Function<List<Screen>, ObservableSource<Screen>>() {
                            @Override
                            public ObservableSource<Screen> apply(@NonNull List<Screen> item) throws Exception {
                                return Observable.fromIterable(item);
                            }
                        }).flatMap(new Function<Screen, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(@NonNull Screen item) throws Exception {
                                // Screens past the mark map to false and stay; in the example
                                // above 5 and 7 are deleted and 9 is kept.
                                return item.id() <= last ? localStorage.delete(Screen.class, item) : Observable.just(false);
                            }
                        }).blockingSubscribe();
                        // With the mark back at 0, later beforeStart calls send nothing until
                        // beforeDestroy sets a new mark.
                        sharedPreference.edit().putLong(KEY_PREFS_ID, 0L).apply();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    // The full stack trace is logged, including a RuntimeException from
                    // toRequestJson or an IOException from the call.
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    throwable.printStackTrace(pw);
                    Log.e(AhsLoader.class.getSimpleName(), sw.toString());
                }
            });
        }
    }

    // Stores the id of the last recorded screen for the next upload
    public static void beforeDestroy(final Context context) {
        final LocalStorage localStorage = LocalStorageImp.sharedInstance(context);
        final SharedPreferences sharedPreference = context.getSharedPreferences(KEY_PREFS_NAME, Context.MODE_PRIVATE);
        if (localStorage != null) {
            // lastElement completes empty when no screens exist, so the mark then stays as it was.
            localStorage.all(Screen.class)
                    .flatMap(new Function<List<Screen>, ObservableSource<Screen>>() {
                        @Override
                        public ObservableSource<Screen> apply(@NonNull List<Screen> screens) throws Exception {
                            return Observable.fromIterable(screens);
                        }
                    }).lastElement().toObservable()
                    .blockingSubscribe(new Consumer<Screen>() {
                        @Override
                        public void accept(@NonNull Screen screen) throws Exception {
                            // Stores the id of the last screen in storage order, which beforeStart
                            // uses as an inclusive upper bound.
                            sharedPreference.edit().putLong(KEY_PREFS_ID, screen.id()).apply();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            Log.e(AhsLoader.class.getSimpleName(), throwable.toString());
                        }
                    });
        }
    }

    private static JSONObject toRequestJson(Context context, List<Screen> screenList) {
        // An empty list returns null, which beforeStart treats as a failed upload.
        if (!screenList.isEmpty()) {
            try {
                JSONObject JSON;
                // The app version sent is always the literal 1.0.0.
                JSONObject app = new JSONObject()
                        .put(KEY_APP_NAME, APP_NAME)
                        .put(KEY_APP_VERSION, "1.0.0");
                JSONObject user = new JSONObject().put(KEY_USER_ID, DeviceInfoUtils.getDeviceId(context));

                JSONObject device = new JSONObject();
                device.put(KEY_OS_NAME, context.getString(com.alralix.core.R.string.ahs_android));
                device.put(KEY_OS_VERSION, DeviceInfoUtils.getOSVersion());
                device.put(KEY_MODEL, DeviceInfoUtils.getModel());
                device.put(KEY_DEVICE_NAME, DeviceInfoUtils.getDevice());
                String screenResolution = DeviceInfoUtils.getScreenResolution(context);
                // As in the manager, expects the resolution as width X height, so "720X1280" gives
                // width 720 and height 1280.
                device.put(KEY_WIDTH, screenResolution.split("X")[0]);
                device.put(KEY_HEIGHT, screenResolution.split("X")[1]);

                JSON = new JSONObject();

                // Screen.toJsonArray supplies the screens array; the remaining keys carry user,
                // device, format version and app.
                JSON.put(KEY_SCREENS, Screen.toJsonArray(screenList));
                JSON.put(KEY_USER, user);
                JSON.put(KEY_DEVICE, device);
                JSON.put(KEY_AHS_VERSION, AHS_VERSION);
                JSON.put(KEY_APP, app);
                return JSON;
            } catch (Exception ex) {
                // JSON failures are rethrown unchecked, so they reach the error logger in
                // beforeStart.
                throw new RuntimeException(ex);
            }
        }
        return null;
    }
}
