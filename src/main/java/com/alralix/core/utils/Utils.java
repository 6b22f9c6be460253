package com.alralix.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.alralix.core.AppDataCache;
import com.alralix.core.AppAlraLixCore;
import com.alralix.core.BaseActivity;
import com.alralix.core.R;
import com.alralix.core.models.AppConfigResponseModel;
import com.alralix.core.models.NewsResponseModel;
import com.alralix.core.models.NewsResponseModel.NewsModel;
import com.alralix.core.models.base.BaseAdModel;
import com.alralix.core.models.base.BaseBodyResponseModel;
import com.alralix.core.models.base.BaseResponseModel;
import com.alralix.core.models.external.NewsAdModel;
import com.alralix.core.utils.conversion.IJsonConverter;
import com.alralix.core.utils.conversion.JsonConverterFactory;
import com.alralix.core.utils.enums.YMListItemType;
import com.alralix.core.utils.enums.YMNewsCategoryType;
import com.alralix.core.utils.enums.YMNotificationSettingType;
import com.alralix.core.utils.managers.SharedPreferencesManager;
import com.alralix.core.widgets.YMNavigationView;
import com.alralix.core.widgets.YMTextView;
import com.alralix.core.widgets.YmSimpleNetworkImageView;

import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;

/**
 * Utility helper class.
 */
public class Utils {

    private static final String TAG = "YM_UTILS";

    /**
     * Check if collection is not null and not empty.
     *
     * @param collection collection to be checked.
     * @return {@code true} if not null and empty, otherwise {@code false}
     */
    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * Checks if device works on Lollipop(Android 5) or greater. Material animations available for these devices.
     *
     * @return true if current build is android 5 or greater, otherwise false.
     */
    public static boolean isCompatibleForTransitionAnim() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Checks if news are unique based on their ids.
     *
     * @param newsList  news list that checks whether contains {@link NewsModel} within it.
     * @param checkNews news to look for in the list.
     * @return {@code true} if {@code checkNews} is found at list, otherwise {@code false}
     */
    public static boolean isContainNews(LinkedList<NewsModel> newsList, NewsModel checkNews) {
        boolean contains = false;
        for (NewsModel news : newsList) {
            // Matching is by newsId only, so a different instance with the same id counts as
            // contained.
            if (news.newsId == checkNews.newsId) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Show or Hide the keyboard on the fly.
     *
     * @param activity activity
     * @param show  a boolean that if it is true then shows the keyboard otherwise hides.
     */
    public static void toggleKeyboard(Activity activity, boolean show) {

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = activity.getCurrentFocus();

        // Without a focused view the keyboard is neither shown nor hidden.
        if (v != null) {
            if (show) {
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * Check if the device supports Google Play Services.
     *
     * @param activity the {@link BaseActivity} to check Google Play Services compatibility.
     * @return {@code true} for supported, otherwise unsupported.
     */
    public static boolean checkPlayServicesConnected(BaseActivity activity) {

        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        boolean isSuccessful = true;

        if (resultCode != ConnectionResult.SUCCESS) {
            isSuccessful = false;
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                // 9000 is the request code passed with the error dialog. The method returns false
                // whether the dialog is shown or the activity finishes.
                googleApiAvailability.getErrorDialog(activity, resultCode, 9000).show();
            } else {
                Log.i(TAG, "This device is not supported.");
                // When the error cannot be resolved, the calling activity closes at once.
                activity.finish();
            }
        }

        return isSuccessful;
    }

    /**
     * Helper method to check network is available or not.
     *
     * @param context is context from calling activity
     * @return {@code true} if network is available, otherwise {@code false}
     */
    public static boolean isConnectedToInternet(@NonNull Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives false.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Checks whether application is granted access to use a {@link Manifest} permission group element
     * or not.
     *
     * @param context        used to access {@link Context#checkSelfPermission(String)} and
     *                       device {@link PackageManager}.
     * @param permissionType one of {@link Manifest} permission type.
     * @return true if permission is granted, otherwise false.
     */
    public static boolean checkRuntimePermission(Context context, final String permissionType) {
        return ContextCompat.checkSelfPermission(context, permissionType)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Gets whether you should show a UI with rationale before requesting a permission.
     *
     * @param activity   used to get {@link ActivityCompat#shouldShowRequestPermissionRationale(Activity,
     *                   String)}.
     * @param permission permission element given from {@link Manifest} permission class.
     * @return the result of {@link ActivityCompat#shouldShowRequestPermissionRationale(Activity, String)}.
     */
    public static boolean shouldPermissionShowRequestRationale(Activity activity,
                                                               final String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Check if the main string contains the given search string in case insensitive way.
     * <p>
     * Method removes the diacritically marks in both strings(main text and search) and
     * compares the strings in case insensitive way. Convenient for searching string in EditText.
     *
     * @param text   the main text that needs to be search.
     * @param search the string that needs to be found from {@code text}.
     * @return true if search string found from main text, otherwise false. If contains empty string
     * returns always {@code true}.
     */
    public static boolean containsCaseInsensitive(@Nullable String text, @Nullable String search) {
        // A null text never matches, even for an empty search. A null or empty search matches any
        // non-null text.
        return text != null
                && (search == null
                || search.isEmpty()
                || removeDiacriticalMarks(text).contains(removeDiacriticalMarks(search)));
    }

    /**
     * Removes all diacritical marks from the given string and lower-cases it.
     *
     * @param string string to remove diacritical marks.
     * @return a new string that is free from diacritical marks.
     */
    public static String removeDiacriticalMarks(@NonNull String string) {
        // Upper- then lower-casing with the English locale turns the Turkish dotless ı into i, and
        // turns İ into i plus a combining dot that the next step removes. NFD then splits letters
        // such as ç and ğ into a base letter and a combining mark, and the pattern drops the
        // marks. For "Çığ" the result is "cig".
        string = string.toUpperCase(Locale.ENGLISH).toLowerCase(Locale.ENGLISH);
        return Normalizer.normalize(
                string,
                Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * Generic implementation of the snack bar with special roboto font usage.
     *
     * @param parentView the parent view which {@link Snackbar} to pop up.
     * @param message    {@link Snackbar} message.
     */
    public static void showSnackbar(View parentView, String message) {
        Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        TextView snackbarText = (TextView) view.findViewById(com.google.android.material.R.id.snackbar_text);
        snackbarText.setTypeface(TypefaceUtil.getFont(parentView.getContext(), TypefaceUtil.TYPEFACES.roboto_regular));
        view.setBackgroundColor(ContextCompat.getColor(parentView.getContext(), R.color.colorPrimaryDark));
        snackbarText.setTextColor(ContextCompat.getColor(parentView.getContext(), R.color.colorPrimaryLight));
        snackbar.show();
    }

    /**
     * Sets Navigation Drawer menu items font style.
     *
     * @param <NV>   extends {@link NavigationView}.
     * @param nv the {@link NavigationView} which needs to be set font style.
     * @param context  to get access {@link android.content.res.AssetManager}.
     */
    public static <NV extends NavigationView> void setNavigationDrawerFontType(NV nv, Context context) {
        Menu m = nv.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            // Each submenu item gets the font, and the item holding the submenu gets it as well.
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem, context);
                }
            }
            applyFontToMenuItem(mi, context);
        }

    }

    /**
     * Sets the action layout text of navigation drawer items.
     * <p>
     * The text is hidden when the number is zero.
     *
     * @param nv         navigation view that holds the action layout.
     * @param layoutId   the id of the layout matching at menu xml files.
     * @param number     number to show in the action layout.
     */
    public static void setNavigationItemActionText(YMNavigationView nv, @IdRes final int layoutId,
                                                   int number) {

        YMTextView textView = nv.findActionLayout(layoutId);

        // Only zero hides the badge; negative numbers are shown as text.
        if (number != 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(number));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies font to menu item by adding it title in {@link SpannableString}.
     *
     * @param mi      {@link MenuItem} that need set font style.
     * @param context used to get the font via {@link TypefaceUtil#getFont(Context, TypefaceUtil.TYPEFACES)}.
     */
    private static void applyFontToMenuItem(MenuItem mi, Context context) {
        Typeface font = TypefaceUtil.getFont(context, TypefaceUtil.TYPEFACES.roboto_regular);
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The span covers the whole title.
        mNewTitle.setSpan(
                new TypefaceUtil.YMTypefaceSpan(font),
                0,
                mNewTitle.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Returns next and previous newer for specific news.
     * <p>
     * It is convenient for {@link androidx.viewpager.widget.ViewPager} implementations that is oscillating
     * between next or previous selectable news.
     *
     * @param itemList collection of newer which specific news across for determining next and previous index.
     * @param position of selected news which is used for determining next and previous index.
     * @return {@link Pair} of previous and next items if item list is not empty. If no element exist, return
     * {@code null}
     */
    public static Pair getNavigatorNews(List itemList, int position) {
        if (isCollectionNotEmpty(itemList)) {
            // The list items themselves are returned, previous first, so a single-item list yields
            // the same item twice.
            final Pair<Integer, Integer> pagerIndexes = getPagerIndexes(itemList.size(), position);
            final int nextNews = pagerIndexes.second;
            final int previousNews = pagerIndexes.first;
            return Pair.create(itemList.get(previousNews), itemList.get(nextNews));
        }
        return null;
    }

    /**
     * Gets indexes that cycles in each other according to item size and current position.
     *
     * @param size          the total number that contains by item.
     * @param currentIndex  the current index of selected item.
     * @return {@link Pair} indexes that for next and previous.
     */
    public static Pair<Integer, Integer> getPagerIndexes(int size, int currentIndex) {

        int nextIndex;
        // Indexes wrap at both ends. For size 4, index 0 gives (3, 1) and index 3 gives (2, 0);
        // for size 1 both are 0. The pair is (previous, next).
        if (currentIndex == size - 1) {
            nextIndex = 0;
        } else {
            nextIndex = currentIndex + 1;
        }

        // previous index
        int previousIndex = currentIndex == 0 ? size - 1 : currentIndex - 1;

        return Pair.create(previousIndex, nextIndex);
    }

    /**
     * Pick number of {@code count} random items from total {@code items}.
     *
     * @param items  list of items that contains {@link NewsModel} news itemList.
     * @param count number of {@code items} to pick randomly from it.
     * @return new {@link List} of {@code items} that is consists of only {@code count} items
     * which is picked randomly.
     */
    public static List<?> pickRandomNews(List<?> items, int count) {
        List<?> randomNews = null;
        if (items != null) {
            randomNews = new ArrayList<>(items);
            Collections.shuffle(randomNews);
            // count must be between 0 and items.size(), or subList throws. The result is a view
            // over a shuffled copy, so items itself is never reordered. A null items gives null.
            randomNews = randomNews.subList(0, count);
        }
        return randomNews;
    }

    /**
     * Check if time exceeds to reach the providing hour.
     *
     * @param time  start time in milliseconds as text.
     * @param hours time in hours needs to be checked.
     * @return {@code true} if amount of time exceeds providing hours, otherwise {@code false}.
     */
    public static boolean isTimeExceeded(String time, int hours) {
        // time must hold epoch milliseconds as decimal digits, or Long.valueOf throws
        // NumberFormatException. toHours truncates: 1 h 59 min elapsed counts as 1 hour, so with
        // hours 2 the result is false. Null or empty time gives false.
        return !TextUtils.isEmpty(time) && TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - Long.valueOf(time)) >= hours;
    }

    /**
     * Gets the news date text and adjusts it's date time according to date.
     *
     * @param context     used to get the date texts from resources.
     * @param newsModel   the information of newsModel contains {@link BaseResponseModel#newsDate} and
     *                    {@link BaseResponseModel#newsCategory} that needed to provide context
     *                    information to determine color and text.
     * @return the News date text if can not parsed, the original text will provided, otherwise
     * new potentially adjusted text.
     */
    public static Pair<Integer, String> getNewsColoredDate(Context context, BaseResponseModel newsModel) {

        // The pattern expects a dotted year, month and day, then hours and minutes. The default
        // locale and time zone apply.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String result = newsModel.newsDate;

        // Advertorials get a fixed text and their date is never parsed.
        if ((newsModel instanceof NewsModel) && ((NewsModel) newsModel).isAdvertorial) {
            result = context.getString(R.string.util_advertorial_date_text);
        } else {
            try {
                Date parsedDate = sdf.parse(newsModel.newsDate);

                // get hour of news.
                final String newsTimeText = String.format("%02d:%02d",
                        sdf.getCalendar().get(HOUR_OF_DAY),
                        sdf.getCalendar().get(MINUTE));

                Calendar now = Calendar.getInstance();
                Calendar calendarObject = Calendar.getInstance();
                calendarObject.setTime(parsedDate);

                // Both calendars move to midnight, so the checks below count calendar days rather
                // than 24-hour spans. A news item from 23:50 read at 00:10 the next day already
                // counts as yesterday. Seconds and milliseconds stay only on now, which keeps it
                // at or just after midnight and does not change the outcome.
                now.set(Calendar.HOUR_OF_DAY, 0);
                now.set(Calendar.MINUTE, 0);
                calendarObject.set(Calendar.HOUR_OF_DAY, 0);
                calendarObject.set(Calendar.MINUTE, 0);

                // 3 days passed
                if (now.getTimeInMillis() >= calendarObject.getTimeInMillis() + 3 * DateUtils.DAY_IN_MILLIS) {
                    // Three or more days back, the full date and time are shown.
                    result = sdf.format(parsedDate);
                }
                // 2 days
                else if (now.getTimeInMillis() >= calendarObject.getTimeInMillis() + 2 * DateUtils.DAY_IN_MILLIS) {
                    // Two days back, the resource string receives the HH:mm text.
                    result = context.getString(R.string.util_day_before_yesterday, newsTimeText);
                }
                // 1 day
                else if (now.getTimeInMillis() >= calendarObject.getTimeInMillis() + DateUtils.DAY_IN_MILLIS) {
                    // One day back gets the yesterday text; anything from today shows only HH:mm.
                    result = context.getString(R.string.util_yesterday, newsTimeText);
                } else {
                    result = newsTimeText;
                }
            } catch (ParseException e) {
                // An unparseable date leaves the raw newsDate as the result, and the category
                // colour is still returned.
                e.printStackTrace();
            }
        }

        // The first value is a colour resource id, not a resolved colour.
        return Pair.create(getCategoryColor(newsModel), result);
    }

    private static int getCategoryColor(BaseResponseModel newsModel) {

        int mCategoryColor;

        // Categories missing from the mapping fall back to the default colour, as do enum
        // constants not listed below.
        YMNewsCategoryType categoryType = YMNewsCategoryType.getMappedValues().get(newsModel.newsCategory);

        if (categoryType == null) {
            mCategoryColor = R.color.category_default;
        } else {
            switch (categoryType) {
                case CURRENT_EVENTS:
                    mCategoryColor = R.color.category_recent_event;
                    break;
                case SPORTS:
                    mCategoryColor = R.color.category_sport;
                    break;
                case WORLD:
                    mCategoryColor = R.color.category_world;
                    break;
                case ECONOMICS:
                    mCategoryColor = R.color.category_economy;
                    break;
                case TECHNOLOGY:
                    mCategoryColor = R.color.category_technology;
                    break;
                case MAGAZINE:
                    mCategoryColor = R.color.category_magazine;
                    break;
                default:
                    mCategoryColor = R.color.category_default;
                    break;
            }
        }
        return mCategoryColor;
    }

    public static int getCategoryDotResource(BaseResponseModel newsModel) {

        int mCategoryDotResource;

        // This uses the same mapping as getCategoryColor but returns a drawable id. Unmapped
        // categories get the default dot.
        YMNewsCategoryType categoryType = YMNewsCategoryType.getMappedValues().get(newsModel.newsCategory);

        if (categoryType == null) {
            mCategoryDotResource = R.drawable.news_dot_default;
        } else {
            switch (categoryType) {
                case CURRENT_EVENTS:
                    mCategoryDotResource = R.drawable.news_dot_current_events;
                    break;
                case SPORTS:
                    mCategoryDotResource = R.drawable.news_dot_sports;
                    break;
                case WORLD:
                    mCategoryDotResource = R.drawable.news_dot_world;
                    break;
                case ECONOMICS:
                    mCategoryDotResource = R.drawable.news_dot_economics;
                    break;
                case TECHNOLOGY:
                    mCategoryDotResource = R.drawable.news_dot_technology;
                    break;
                case MAGAZINE:
                    mCategoryDotResource = R.drawable.news_dot_magazine;
                    break;
                default:
                    mCategoryDotResource = R.drawable.news_dot_default;
                    break;
            }
        }
        return mCategoryDotResource;
    }

    public static void saveStringPreference(String preferenceKey, Object
            value) {

        SharedPreferencesManager managerInstance
                = AppAlraLixCore.instance.getPreferencesManager();

        IJsonConverter jsonConverterFactory = JsonConverterFactory.getInstance();

        // The value is stored as JSON; getStringPreference reads it back through deserializeJSON.
        String jsonValue = jsonConverterFactory.toJson(value);

        managerInstance.saveStringValue(preferenceKey, jsonValue);
    }

    public static <T> T getStringPreference(String key, Class clazz) {

        SharedPreferencesManager generalManagerInstance
                = AppAlraLixCore.instance.getPreferencesManager();

        String result = generalManagerInstance.getStringValue(key);

        // A missing or empty stored value yields null.
        return deserializeJSON(result, clazz);
    }

    public static synchronized void removePreference(String key) {
        SharedPreferencesManager managerInstance
                = AppAlraLixCore.instance.getPreferencesManager();
        managerInstance.removeValue(key);
    }

    // JSON Implementation section

    /**
     * Serialize any {@link Object} to {@link String} value according to preference.
     *
     * @param value data as object that needs to convert string.
     */
    public static String serializeJSON(Object value) {
        IJsonConverter jsonConverterFactory = JsonConverterFactory.getInstance();
        return jsonConverterFactory.toJson(value);
    }

    /**
     * Deserialize {@link String} value to {@link Class<T>} model object according to preference.
     *
     * @param value json string data that needs to convert object.
     * @param clazz class which used to specifying the type of value.
     * @return <T> generic object that represents clazz type.
     */
    public static <T> T deserializeJSON(String value, Class clazz) {
        T result = null;
        // Null or empty input returns null without calling the converter.
        if (!TextUtils.isEmpty(value)) {
            IJsonConverter jsonConverterFactory = JsonConverterFactory.getInstance();
            result = (T) jsonConverterFactory.fromJson(value, clazz);
        }

        return result;
    }

    /**
     * Gets all the advertisements of fetched ad from {@link com.alralix.core.models.AppConfigResponseModel} object.
     *
     * @param appConfigData contains overall app initial startup resource.
     * @return a sparse array of advertisement where {@link BaseAdModel#adIndex} used to key inside of
     * sparse array structure against complexity solution to reach ad.
     */
    public static SparseArray<BaseAdModel> getNewsListAds(AppConfigResponseModel appConfigData) {
        SparseArray<BaseAdModel> result = new SparseArray<>();
        if (appConfigData.newsAds != null) {
            for (BaseAdModel newsAdy
                    : appConfigData.newsAds.inlineAds) {
                // Ads are keyed by adIndex, and a later ad with the same adIndex replaces the
                // earlier one. Without newsAds the array is empty.
                result.put(newsAdy.adIndex, newsAdy);
            }
        }
        return result;
    }

    /**
     * Cache specific news category with provided list of news.
     *
     * @param cacheManager    the manager to provide access to {@link AppDataCache#setDataForKey(String, Object)} method.
     * @param cacheKey        to cache data by specified key.
     * @param itemsToBeCached source of the list which is needed to cache by specified key.
     * @param <NM>            used to generalize the news incoming data upon instantiating method.
     */
    public static <NM> void cacheNewsData(AppDataCache cacheManager,
                                          String cacheKey,
                                          List<NM> itemsToBeCached) {
        // Items are copied into a new LinkedList, so later changes to itemsToBeCached do not alter
        // the cached collection. Nothing is stored when cacheManager is null.
        LinkedList<NM> mNewsCollection = new LinkedList<>();
        for (NM checkNews : itemsToBeCached) {
            mNewsCollection.add(checkNews);
        }

        if (cacheManager != null) {
            cacheManager.setDataForKey(cacheKey, mNewsCollection);
        }
    }


    /**
     * Parse {@link NewsResponseModel.NewsModel} list according to Ad-y Depend Layout logic
     * which is inserting ad when in every given five positions.
     *
     * @param newsList news list that contains {@link NewsResponseModel.NewsModel} data.
     * @param webAds   contains ad list to extract to put in where dependency is satisfied.
     * @return {@link LinkedList<NewsAdModel>} list of ad-y dependable data that can be used by ad-y inhibited
     * list adapter on the way
     */
    public static LinkedList<NewsAdModel> getAdyNewsModel(
            List<NewsResponseModel.NewsModel> newsList,
            List<BaseAdModel> webAds) {
        LinkedList<NewsAdModel> result = null;
        if (newsList != null) {
            result = new LinkedList<>();

            // register all the news at first
            for (int i = 0; i < newsList.size(); i++) {
                // News entries carry their index in newsList; ad entries carry their adIndex
                // instead.
                result.add(new NewsAdModel(i,
                        newsList.get(i),
                        YMListItemType.STANDARD,
                        null));
            }

            // register the advertise news directly into right news item
            if (webAds != null && webAds.size() != 0) {
                // One ad follows every fifth news item, so a list of n news gets n / 5 ads, and
                // fewer than five news get none. For 12 news, two ads go in and the result holds
                // 14 items.
                final int adCount = newsList.size() / 5;
                int repetition = 0;
                for (int i = 1; i <= adCount; i++) {
                    int position;
                    // Each earlier ad shifts the list by one, so the i-th ad lands at 6 * i - 1:
                    // positions 5, 11, 17 and so on, leaving five news between ads. Both branches
                    // give the same value for i == 1. Since i never exceeds n / 5, the position
                    // never passes the current list size.
                    if (i == 1) {
                        position = i * 5;
                    } else {
                        position = (i * 5) + (i - 1);
                    }
                    BaseAdModel ad = webAds.get(repetition);

                    NewsAdModel adModel = new NewsAdModel(ad.adIndex,
                            null,
                            YMListItemType.AD,
                            ad);

                    result.add(position, adModel);

                    // Ads are taken round-robin: with two ads and three slots the order is ad 0,
                    // ad 1, ad 0.
                    if (repetition < webAds.size() - 1) {
                        repetition++;
                    } else {
                        repetition = 0;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Gets the actual position of item inside of ad-y list regardless of item type.
     *
     * @param items      list of ad-y dependable items that has size bigger than normal news list.
     * @param targetItem the item that actual position needs to be found.
     * @return the value that is bigger than or equal to zero when found, otherwise returns the negative value.
     */
    public static int getActualPosition(LinkedList<NewsAdModel> items, BaseResponseModel targetItem) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Ad entries hold a null newsModel, so the STANDARD check must come before the
                // newsId comparison.
                if (items.get(i).itemType == YMListItemType.STANDARD
                        && items.get(i).newsModel.newsId == targetItem.newsId) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Finds specified news item from list of news item and returns it's index.
     *
     * @param items    list that critical news is found.
     * @param findItem news item that index of item in the list needs to found.
     * @return index of news item when maps that item inside of list, otherwise negative value that is -1.
     */
    public static int getNewsPosition(LinkedList<NewsResponseModel.NewsModel> items,
                                      BaseResponseModel findItem) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).newsId == findItem.newsId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Gets list item type layout resource id according to the given {@code viewType}.
     *
     * @param viewType        the type of view which needs to view by looking layout that maps behind.
     * @param defaultItemView layout returned for item types other than ad and progress.
     * @return List item type layout resource.
     */
    public static int getListItemType(int viewType, int defaultItemView) {
        int result = defaultItemView;
        // viewType must be a YMListItemType ordinal; any other value throws
        // ArrayIndexOutOfBoundsException.
        final YMListItemType manifestedItemType = YMListItemType.values()[viewType];
        switch (manifestedItemType) {
            case AD:
                result = R.layout.list_item_ad;
                break;
            case PROGRESS:
                result = R.layout.list_item_progress;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Gets String Notification settings according to saved type of notification settings.
     *
     * @param context  context to retrieve Notification string settings from resource .xml files.
     * @param settings types of settings that to be concatenate to string.
     * @return the notification setting names separated by semicolons.
     */
    public static String getAllowedNotifications(Context context, Set<YMNotificationSettingType> settings) {
        StringBuilder notificationText = new StringBuilder();
        // The string array must list its entries in the same order as the
        // YMNotificationSettingType constants, because each type is looked up by its ordinal.
        String[] notifArray = context.getResources().getStringArray(R.array.notifications);
        for (YMNotificationSettingType type : settings) {
            notificationText.append(notifArray[type.ordinal()]).append(";");
        }

        String notifications = notificationText.toString();

        if (!TextUtils.isEmpty(notifications)) {
            // This drops the trailing separator, so two types give "A;B" and an empty set gives an
            // empty string.
            notifications = notifications.substring(0, notifications.lastIndexOf(";"));
        }

        return notifications;
    }

    /**
     * Add images to body portion of news detail.
     * <p>
     * Shows the news image and at most two body images; duplicate urls are shown once.
     *
     * @param container container it self to add {@link YmSimpleNetworkImageView}.
     * @param newsModel news data that contains body images to show.
     */
    public static void addImagesBodyImages(LinearLayout container, NewsModel newsModel) {
        Set<String> newsImageResources = getNewsImages(newsModel);

        // The weight sum equals the image count, so each view with weight 1 gets an equal share of
        // the container.
        container.setWeightSum(newsImageResources.size());
        // Views are cleared first so repeated calls do not stack images.
        container.removeAllViews();

        for (String imageUrl : newsImageResources) {
            YmSimpleNetworkImageView newsImage = new YmSimpleNetworkImageView(container.getContext());
            newsImage.setImageView(imageUrl);
            newsImage.setWeight(1);
            container.addView(newsImage);
        }
    }

    /**
     * Generate a news image set for news body section.
     * <p>
     * This method uses {@link Set} interface in order to provide
     * uniquely added images.
     *
     * @param newsModel news model that contains body list in order to extract unique list of
     *                  body images.
     * @return {@link Set<String>} image set which is contains news head body collection.
     */
    @SuppressWarnings("unchecked")
    private static Set<String> getNewsImages(NewsModel newsModel) {
        // A HashSet keeps urls unique but does not keep their order.
        Set<String> result = new HashSet<>();
        result.add(newsModel.newsImageUrl);
        if (isCollectionNotEmpty(newsModel.newsBodyList)) {
            int counter = 0;
            for (BaseBodyResponseModel newsBodyModel : newsModel.newsBodyList) {
                // Only non-empty body images count, and at most two are taken even if one repeats
                // a url already added. The set holds up to three urls and may hold fewer.
                if (!TextUtils.isEmpty(newsBodyModel.bodyImage) && counter < 2) {
                    result.add(newsBodyModel.bodyImage);
                    counter++;
                }
            }
        }
        return result;
    }

    /**
     * Check the provided view is visible on screen for user or not.
     * <p>
     * The view counts as visible when it is {@link View#VISIBLE} and the top of its global
     * visible rectangle is above the given position.
     *
     * @param view    view which needs to check is it visible or not.
     * @param scrollY position in Y Axis that the top of the view is compared with.
     * @return true if view is visible for user, otherwise false.
     */
    public static boolean isViewVisibleToUser(View view, int scrollY) {

        boolean isVisible = false;
        if (view.getVisibility() == View.VISIBLE) {
            Rect scrollBounds = new Rect();
            view.getGlobalVisibleRect(scrollBounds);
            // top comes from getGlobalVisibleRect in window coordinates, so scrollY must use the
            // same frame.
            if (view.getVisibility() == View.VISIBLE && scrollY > scrollBounds.top) {

                isVisible = true;
            }
        }

        return isVisible;
    }

    /**
     * Gets message descriptor text for user feedback which reside basic information about environment.
     * <p>
     * It includes information about Device Model, Device Brand, Android Platform build information,
     * Mobile Application Version and Build information.
     *
     * @param appName the name of application.
     * @return {@link String} text that provides basic information of application environment.
     */
    public static String getFeedbackExtraText(String appName) {
        // Six empty lines come before the device details.
        String extraText = "\n\n\n\n\n\n";
        extraText += "Device : " + DeviceInfoUtils.getModel() + " " + DeviceInfoUtils.getBrand() + "\n";
        extraText += "Android : " + DeviceInfoUtils.getOSVersion() + "\n";
        extraText += "App : " + appName + "\n";
        extraText += "Version : " + DeviceInfoUtils.getVersionName() + "\n";
        extraText += "Build : " + DeviceInfoUtils.getVersionCode() + "\n";
        return extraText;
    }

}
