/*
 * Routes app analytics events to up to three backends (a Google Analytics Tracker, Firebase
 * Analytics and a pluggable FabricDataSender) through static log methods that null-check each
 * backend before using it. Callers build an event object with a static factory on one of the
 * nested Log*Data classes or with Query, then pass it to the matching log method. Every event
 * class except LogScreenData extends CustomEventType. That base derives the GA category, action
 * and label, the Firebase name and parameter Bundle, and the Fabric name and attributes from three
 * strings (event name, type and value) through AnalyticsDataConverter, and subclasses override
 * single mappings where needed. The backend references live in static fields, so configTrackers
 * has to run before any event can reach a backend.
 */
package com.alralix.core.analytics;

import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alralix.core.models.base.BaseResponseModel;

import java.util.HashMap;

/**
 * Everything here is static or nested. The log methods read only the three static backend
 * references that configTrackers sets.
 */
public class DataSender {

    /**
     * Every method body is empty, so an instance of this class itself sends nothing. A subclass
     * that overrides these methods receives each event object after the GA and Firebase sends.
     */
    public static class FabricDataSender {
        public void logCustomEvent(FabricCustomEventType customEventData) {};
        public void logScreenViews(LogScreenData eventData) {};
        public void logShare(LogShareData eventData) {};
        public void logSearch(Query eventData) {};
        public void logAppOpen(LogAppOpenData eventData) {};
    }

    /**
     * Null until configTrackers supplies a tracker. Each log method tests it, either directly or
     * through logGACustomEvent, so a null tracker silently drops the GA hits.
     */
    private static Tracker mTracker;
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Null means Fabric is skipped. Each public log method checks it just before forwarding the
     * event.
     */
    private static FabricDataSender fabricDataSender;

    /**
     * Replaces all three backends at once. Passing null for any of them turns that backend off for
     * later events, and events logged before the first call reach no backend. The fields are
     * static, so one call configures every caller in the process.
     */
    public static void configTrackers(Tracker tracker, FirebaseAnalytics firebaseAnalytics, FabricDataSender fabricDataSender){
        mTracker = tracker;
        mFirebaseAnalytics = firebaseAnalytics;
        // The parameter shadows the static field, so the class name is needed to assign the field.
        DataSender.fabricDataSender = fabricDataSender;
    }

    /**
     * Builds one GA event hit from the event's GACategory, GAAction and GALabel. With
     * CustomEventType defaults these are the event name, type and value. For example,
     * LogPopupData.forAppRate(ACCEPT) gives category "popup", action "app_rate" and label
     * "accept".
     */
    private static void logGACustomEvent(GACustomEventType eventData){
        if (mTracker == null) return;
        mTracker.send(new HitBuilders.EventBuilder().setCategory(eventData.GACategory()).setAction(eventData.GAAction()).setLabel(eventData.GALabel()).build());
    }

    /**
     * Sends the event under its firebaseEventName with the Bundle from firebaseParameters. With
     * CustomEventType defaults, LogRefreshData.forListRefresh("sport") is sent as "refresh" with
     * refresh_source "sport", because that class overrides the Bundle.
     */
    private static void logFirebaseCustomEvent(FirebaseCustomEventType eventData) {
        if (mFirebaseAnalytics == null) return;
        mFirebaseAnalytics.logEvent(eventData.firebaseEventName(), eventData.firebaseParameters());
    }

    /**
     * Sends one event object to GA, then Firebase, then Fabric, and skips each unconfigured
     * backend on its own. For LogPaginationData.forList("sport", 20), GA gets category and action
     * "pagination" with label "20". Firebase gets event "pagination" with pagination_source
     * "sport" and pagination_offset "20".
     */
    public static void logCustomEvent(CustomEventType customEventData) {
        logGACustomEvent(customEventData);
        logFirebaseCustomEvent(customEventData);
        if (fabricDataSender != null) {
            fabricDataSender.logCustomEvent(customEventData);
        }
    }

    /**
     * LogScreenData does not implement GACustomEventType, so GA is handled here as a screen view
     * rather than going through logGACustomEvent.
     */
    public static void logScreenViews(LogScreenData eventData) {
        if (mTracker != null) {
            // The screen name is set on the shared tracker before the hit is built, because
            // ScreenViewBuilder carries no name of its own. For example, forSearch("x") sets the
            // screen name "ara".
            mTracker.setScreenName(eventData.GAValue());
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        // Screens go to Firebase as custom events whose name encodes the screen, e.g.
        // forSettings("c") is logged as "ayarlar/c". See firebaseEventName.
        logFirebaseCustomEvent(eventData);
        if (fabricDataSender != null) {
            fabricDataSender.logScreenViews(eventData);
        }
    }

    /**
     * GA gets the generic event: category "share", action the network description and label the
     * news web URL. Firebase instead gets its standard SHARE event, with content type (e.g.
     * "Twitter") and item id (the web URL), rather than the firebaseParameters Bundle.
     */
    public static void logShare(LogShareData eventData) {
        logGACustomEvent(eventData);
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, eventData.getFirebaseContentType());
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventData.getFirebaseContentId());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
        }
        if (fabricDataSender != null) {
            fabricDataSender.logShare(eventData);
        }
    }

    /**
     * GA gets category "search", action "didSearch" and label getValue(), which turns a null query
     * into "". The Firebase SEARCH term reads queryStr directly, so a null query is stored in the
     * Bundle as null.
     */
    public static void logSearch(Query eventData) {
        logGACustomEvent(eventData);
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, eventData.queryStr);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
        }
        if (fabricDataSender != null) {
            fabricDataSender.logSearch(eventData);
        }
    }

    /**
     * GA gets category "app_open", with the source as action and the screen value as label.
     * Firebase logs under getEventName(), which is also "app_open", with the three app_open_*
     * parameters.
     */
    public static void logAppOpen(LogAppOpenData eventData) {
        logGACustomEvent(eventData);
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(eventData.getEventName(), eventData.firebaseParameters());
        }
        if (fabricDataSender != null) {
            fabricDataSender.logAppOpen(eventData);
        }
    }

    /**
     * Default mappings used by CustomEventType. Each builds its output only from the event's
     * getEventName, getType and getValue, so a subclass that implements those three gets
     * consistent GA, Firebase and Fabric output without overriding anything else.
     */
    public static class AnalyticsDataConverter {
        public static Bundle firebaseParameters(FirebaseCustomEventType eventType) {
            Bundle bundle = new Bundle();
            // Keys are prefixed with the event name. LogPopupData.forNotificationAsk(DECLINE)
            // yields popup_type "notification_ask" and popup_value "decline".
            bundle.putString(eventType.getEventName() + "_type",eventType.getType());
            bundle.putString(eventType.getEventName() + "_value",eventType.getValue());
            return bundle;
        }
        public static String firebaseEventName(FirebaseCustomEventType eventType) {
            return eventType.getEventName();
        }
        /**
         * GA defaults: action is the type, label is the value, and category (below) is the event
         * name.
         */
        public static String GAAction(GACustomEventType eventType) {
            return eventType.getType();
        }
        public static String GALabel(GACustomEventType eventType) {
            return eventType.getValue();
        }
        public static String GACategory(GACustomEventType eventType) {
            return eventType.getEventName();
        }
        /**
         * Joins event name and type with a hyphen, e.g. "popup-app_rate".
         */
        public static String getFabricName(FabricCustomEventType eventType){
            return eventType.getEventName() + "-" + eventType.getType();
        }
        /**
         * Carries only the value, because the type is already part of the Fabric name.
         * LogPopupData.forAppRate(ACCEPT) gives the single entry popup_value "accept".
         */
        public static HashMap<String, String> getFabricAttributes(FabricCustomEventType eventType){
            HashMap<String, String> returnValue = new HashMap<>();
            returnValue.put(eventType.getEventName()+"_value",eventType.getValue());
            return returnValue;
        }
    }


    /**
     * The three strings every event supplies. All default GA, Firebase and Fabric mappings are
     * computed from them.
     */
    public interface EventType {
        String getType();
        String getValue();
        String getEventName();
    }

    /**
     * GA view of an event. logGACustomEvent reads these three methods for the hit.
     */
    public interface GACustomEventType extends EventType {
        String GAAction();
        String GALabel();
        String GACategory();
    }

    /**
     * Firebase view of an event. Only logFirebaseCustomEvent reads both methods; logAppOpen reads
     * only the Bundle.
     */
    public interface FirebaseCustomEventType extends EventType {
        Bundle firebaseParameters();
        String firebaseEventName();
    }

    /**
     * Fabric view of an event. DataSender itself never calls these methods; they are there for a
     * FabricDataSender subclass.
     */
    public interface FabricCustomEventType extends EventType {
        String getFabricName();
        HashMap<String, String> getFabricAttributes();
    }

    /**
     * Event for loading another page of a list, identified by list category and offset.
     */
    public static class LogPaginationData extends CustomEventType {
        String category;
        /**
         * Sent as decimal text through getValue, e.g. 20 becomes "20" and -5 becomes "-5".
         */
        int offset;

        private LogPaginationData(String category, int offset) {
            this.category = category;
            this.offset  = offset;
        }

        public static LogPaginationData forList(String category, int offset){
            return new LogPaginationData(category, offset);
        }

        /**
         * The type repeats the event name, so the default GA action is "pagination", the same as
         * the category.
         */
        @Override
        public String getType() {
            return getEventName();
        }

        @Override
        public String getValue() {
            return Integer.toString(offset);
        }

        @Override
        public String getEventName() {
            return "pagination";
        }

        /**
         * Replaces the default _type/_value keys with source and offset, e.g. pagination_source
         * "sport" and pagination_offset "20".
         */
        @Override
        public Bundle firebaseParameters() {
            Bundle bundle = new Bundle();
            bundle.putString(getEventName() + "_source",category);
            bundle.putString(getEventName() + "_offset",getValue());
            return bundle;
        }

        /**
         * Plain event name, instead of the default "pagination-pagination".
         */
        @Override
        public String getFabricName() {
            return getEventName();
        }

        /**
         * Same two keys as the Firebase Bundle. The capacity hint matches the two entries.
         */
        @Override
        public HashMap<String, String> getFabricAttributes() {
            HashMap<String, String> returnValue = new HashMap<>(2);
            returnValue.put(getEventName() + "_source",category);
            returnValue.put(getEventName() + "_offset",getValue());
            return returnValue;
        }
    }

    /**
     * Event for a list refresh. The category passed to forListRefresh becomes the value and the
     * only parameter.
     */
    public static class LogRefreshData extends CustomEventType {
        private String param;

        private LogRefreshData(String param) {
            this.param = param;
        }

        public static LogRefreshData forListRefresh(String category){
            return new LogRefreshData(category);
        }

        @Override
        public String getType() {
            return getEventName();
        }

        @Override
        public String getValue() {
            return param;
        }

        @Override
        public String getEventName() {
            return "refresh";
        }

        /**
         * Only the source key is sent, e.g. refresh_source "sport". The default refresh_type entry
         * is left out.
         */
        @Override
        public Bundle firebaseParameters() {
            Bundle bundle = new Bundle();
            bundle.putString(getEventName() + "_source",getValue());
            return bundle;
        }

        @Override
        public String getFabricName() {
            return getEventName();
        }

        @Override
        public HashMap<String, String> getFabricAttributes() {
            HashMap<String, String> returnValue = new HashMap<>(1);
            returnValue.put(getEventName() + "_source",getValue());
            return returnValue;
        }
    }

    /**
     * Screen-view event. It is the only event class not built on CustomEventType, so
     * logScreenViews builds its GA hit from GAValue. The news model is set only by forNewsDetail,
     * and the NEWS_DETAIL branches below read its fields, so forNewsDetail needs a non-null model.
     */
    public static class LogScreenData implements FirebaseCustomEventType {
        private String param;
        private BaseResponseModel news;
        /**
         * Chooses every label this class produces; set by the factory and never changed.
         */
        private ScreenType screenType;

        private LogScreenData(String param, ScreenType screenType) {
            this.param = param;
            this.screenType = screenType;
        }

        private LogScreenData(String param, BaseResponseModel news, ScreenType screenType) {
            this.param = param;
            this.news = news;
            this.screenType = screenType;
        }

        public static LogScreenData forNewsList(String category){
            return new LogScreenData(category, ScreenType.NEWS_LIST);
        }

        public static LogScreenData forNewsDetail(String category,BaseResponseModel news){
            return new LogScreenData(category, news, ScreenType.NEWS_DETAIL);
        }

        public static LogScreenData forSearch(String query){
            return new LogScreenData(query, ScreenType.SEARCH);
        }

        public static LogScreenData forSettings(String cat){
            return new LogScreenData(cat, ScreenType.SETTINGS);
        }

        public static LogScreenData forOther(String screen){
            return new LogScreenData(screen, ScreenType.OTHER);
        }
        /**
         * Fixed source label per screen type. OTHER falls through to the default "diğer".
         */
        private String getSource(){
            String returnValue = "";
            switch (screenType) {
                case NEWS_LIST:
                    returnValue = "haber_liste";
                    break;
                case NEWS_DETAIL:
                    returnValue = "haber_detay";
                    break;
                case SEARCH:
                    returnValue = "ara";
                    break;
                case SETTINGS:
                    returnValue = "ayarlar";
                    break;
                default:
                    returnValue = "diğer";
            }
            return returnValue;
        }

        /**
         * These return null, but DataSender's own methods never call getType or getValue for
         * screen events.
         */
        @Override
        public String getType() {
            return null;
        }

        @Override
        public String getValue() {
            return null;
        }

        @Override
        public String getEventName() {
            return "screen_views";
        }

        /**
         * For a news detail the category is the source and the news title is the content. For
         * every other screen the fixed source label is the source and param is the content, e.g.
         * forSearch("x") gives view_source "ara" and view_content "x".
         */
        @Override
        public Bundle firebaseParameters() {
            Bundle bundle = new Bundle();
            if (screenType == ScreenType.NEWS_DETAIL) {
                bundle.putString("view_source",param);
                bundle.putString("view_content",news.newsTitle);
            }
            else {
                bundle.putString("view_source",getSource());
                bundle.putString("view_content",param);
            }

            return bundle;
        }

        /**
         * The Firebase event name varies per screen. For example, forNewsList("sport") gives
         * "sport", forNewsDetail("sport", n) gives "sport/" plus n's title, forSearch("x") gives
         * "ara:x", and forOther("s") gives "diğer/s".
         */
        @Override
        public String firebaseEventName() {
            String returnValue = "";
            switch (screenType) {
                case NEWS_LIST:
                    returnValue = param;
                    break;
                case NEWS_DETAIL:
                    returnValue = param + "/" + news.newsTitle;
                    break;
                case SEARCH:
                    returnValue = getSource() + ":" + param;
                    break;
                default:
                    returnValue = getSource() + "/" + param;
            }
            return returnValue;

        }

        /**
         * The Fabric type, the Fabric name and GAValue all return the same source label.
         */
        public String fabricType() {
            return getSource();
        }

        public String fabricName() {
            return getSource();
        }

        /**
         * The news id as text for a news detail, "" for every other screen type.
         */
        public String fabricID() {
            String returnValue = "";
            if (screenType == ScreenType.NEWS_DETAIL) {
                returnValue = Integer.toString(news.newsId);
            }
            return returnValue;
        }

        /**
         * Returns null unless this is a news detail with a non-null title, so a caller must handle
         * a null map.
         */
        public HashMap<String, String> getFabricAttributes() {
            HashMap<String, String> returnValue = null;
            if (screenType == ScreenType.NEWS_DETAIL && news.newsTitle != null) {
                returnValue = new HashMap<>(1);
                returnValue.put(getEventName() + "web_url",news.newsWebUrl);
            }
            return returnValue;
        }

        /**
         * Used by logScreenViews as the GA screen name, e.g. "haber_liste" for a news list.
         */
        public String GAValue() {
            return fabricName();
        }

        private enum ScreenType {
            NEWS_LIST,
            NEWS_DETAIL,
            SEARCH,
            SETTINGS,
            OTHER
        }
    }

    /**
     * Event for how the app was opened. It records a type, a screen value and a source, which the
     * factories fix per entry route.
     */
    public static class LogAppOpenData extends CustomEventType {
        private String _type;
        private String _value;
        private String _source;

        /**
         * Raw constructor taking the final strings; used only by forNone.
         */
        private LogAppOpenData(String type, String value, String source) {
            _type = type;
            _value = value;
            _source = source;
        }

        /**
         * Builds the value from the type's screen prefix plus param. For example, NEWS with "123"
         * gives type "news" and value "news:123", while a null param gives "news:".
         */
        private LogAppOpenData(AppOpenType type, String param, String source){
            _type = type.description();
            _value = type.screen() + (param != null ? param : "");
            _source = source;
        }

        public static LogAppOpenData forRemoteNotification(AppOpenType type,String param){
            return new LogAppOpenData(type,param,"remote_notification");
        }

        public static LogAppOpenData forLocalNotification(AppOpenType type,String param){
            return new LogAppOpenData(type,param,"local_notification");
        }

        public static LogAppOpenData forShortcut(AppOpenType type,String param){
            return new LogAppOpenData(type,param,"shortcut");
        }

        public static LogAppOpenData forHandoff(AppOpenType type,String param){
            return new LogAppOpenData(type,param,"handoff");
        }

        public static LogAppOpenData forUrl(AppOpenType type,String param){
            return new LogAppOpenData(type,param,"url");
        }

        /**
         * Yields type "none", value "none" and source "none".
         */
        public static LogAppOpenData forNone(){
            return new LogAppOpenData(AppOpenType.NONE.description(),AppOpenType.NONE.screen(),AppOpenType.NONE.description());
        }

        @Override
        public String getType() {
            return _type;
        }

        @Override
        public String getValue() {
            return _value;
        }

        @Override
        public String getEventName() {
            return "app_open";
        }

        /**
         * Sends all three fields, keyed as app_open_type, app_open_screen and app_open_source.
         */
        @Override
        public Bundle firebaseParameters() {
            Bundle bundle = new Bundle();
            bundle.putString(getEventName() + "_type",getType());
            bundle.putString(getEventName() + "_screen",getValue());
            bundle.putString(getEventName() + "_source",_source);
            return bundle;
        }

        @Override
        public String getFabricName() {
            return getEventName();
        }

        @Override
        public HashMap<String, String> getFabricAttributes() {
            HashMap<String, String> returnValue = new HashMap<>(3);
            returnValue.put(getEventName() + "_type",getType());
            returnValue.put(getEventName() + "_screen",getValue());
            returnValue.put(getEventName() + "_source",_source);
            return returnValue;
        }

        /**
         * GA action is the entry route, e.g. "shortcut". The category stays the default
         * "app_open".
         */
        @Override
        public String GAAction() {
            return _source;
        }

        /**
         * GA label is the screen value, e.g. "category:sport" for forUrl(CATEGORY, "sport").
         */
        @Override
        public String GALabel() {
            return _value;
        }
    }

    /**
     * What an app open leads to. description() names it, and screen() gives the prefix that
     * LogAppOpenData puts before the parameter.
     */
    public enum AppOpenType {
        CATEGORY,
        NEWS,
        SEARCH,
        NONE;

        /**
         * "none" is both the initial value and the NONE result. Every constant has its own case.
         */
        String description() {
            String returnValue = "none";
            switch (this) {
                case CATEGORY:
                    returnValue = "category";
                    break;
                case NEWS:
                    returnValue = "news";
                    break;
                case SEARCH:
                    returnValue = "search";
                    break;
                case NONE:
                    returnValue = "none";
                    break;
            }
            return returnValue;
        }

        /**
         * The prefixes end in a colon so the parameter can follow directly. NONE yields "none"
         * with no colon.
         */
        String screen() {
            String returnValue = "none";
            switch (this) {
                case CATEGORY:
                    returnValue = "category:";
                    break;
                case NEWS:
                    returnValue = "news:";
                    break;
                case SEARCH:
                    returnValue = "search:";
                    break;
                case NONE:
                    returnValue = "none";
                    break;
            }
            return returnValue;
        }
    }

    /**
     * Pop-up event built entirely on the CustomEventType defaults. The type is the pop-up name and
     * the value is the user's response, so valueType must be non-null.
     */
    public static class LogPopupData extends CustomEventType {
        private String typeName;
        private LogEventValue valueType;

        private LogPopupData(String typeName, LogEventValue valueType) {
            this.typeName = typeName;
            this.valueType = valueType;
        }

        public static LogPopupData forAppRate(LogEventValue valueType){
            return new LogPopupData("app_rate", valueType);
        }

        public static LogPopupData forNotificationAsk(LogEventValue valueType){
            return new LogPopupData("notification_ask", valueType);
        }

        /**
         * Any title becomes the type, so it also ends up in the Fabric name, e.g. "popup-"
         * followed by the title.
         */
        public static LogPopupData forOther(String title, LogEventValue valueType){
            return new LogPopupData(title, valueType);
        }

        @Override
        public String getType() {
            return typeName;
        }

        @Override
        public String getValue() {
            return valueType.description();
        }

        @Override
        public String getEventName() {
            return "popup";
        }
    }

    /**
     * Settings-screen event. The constructors leave unset fields null. Click-style types read
     * neither valueType nor categoryName, DARK_MODE and WHILE_AWAY need valueType, and MENU and
     * NOTIFICATION need valueType with an optional categoryName.
     */
    public static class LogSettingsData extends CustomEventType {
        private LogSettingsType settingsType;
        private LogEventValue valueType;
        private String categoryName;

        private LogSettingsData(LogSettingsType settingsType) {
            this.settingsType = settingsType;
        }

        private LogSettingsData(LogSettingsType settingsType, String categoryName, LogEventValue valueType) {
            this.settingsType = settingsType;
            this.categoryName = categoryName;
            this.valueType = valueType;
        }

        private LogSettingsData(LogSettingsType settingsType, LogEventValue valueType) {
            this.settingsType = settingsType;
            this.valueType = valueType;
        }

        public static LogSettingsData forFeatures(){
            return new LogSettingsData(LogSettingsType.FEATURES);
        }

        public static LogSettingsData forInfoUrl(){
            return new LogSettingsData(LogSettingsType.INFO_URL);
        }

        public static LogSettingsData forInfoTwitter(){
            return new LogSettingsData(LogSettingsType.INFO_TWITTER);
        }

        public static LogSettingsData forFeedback(){
            return new LogSettingsData(LogSettingsType.FEEDBACK);
        }

        public static LogSettingsData forRate(){
            return new LogSettingsData(LogSettingsType.RATE);
        }

        /**
         * Toggle-style setting. valueType is typically ON or OFF.
         */
        public static LogSettingsData forDarkMode(LogEventValue valueType){
            return new LogSettingsData(LogSettingsType.DARK_MODE, valueType);
        }

        public static LogSettingsData forWhileAway(LogEventValue valueType){
            return new LogSettingsData(LogSettingsType.WHILE_AWAY, valueType);
        }

        /**
         * The factory takes the value first, but the constructor takes the category name before
         * the value.
         */
        public static LogSettingsData forMenu(LogEventValue valueType, String categoryName){
            return new LogSettingsData(LogSettingsType.MENU, categoryName,valueType);
        }

        public static LogSettingsData forNotification(LogEventValue valueType, String categoryName){
            return new LogSettingsData(LogSettingsType.NOTIFICATION, categoryName, valueType);
        }

        /**
         * Fixed label per settings type. Every constant has a case, so "" is never returned.
         */
        @Override
        public String getType() {
            String returnValue = "";

            switch (settingsType) {
                case FEATURES:
                    returnValue = "yenilikler";
                    break;
                case INFO_URL:
                    returnValue = "info_url";
                    break;
                case INFO_TWITTER:
                    returnValue = "info_twitter";
                    break;
                case FEEDBACK:
                    returnValue = "feedback";
                    break;
                case RATE:
                    returnValue = "rate";
                    break;
                case DARK_MODE:
                    returnValue = "dark_mode";
                    break;
                case WHILE_AWAY:
                    returnValue = "sen_yokken";
                    break;
                case MENU:
                    returnValue = "menü_ayarları";
                    break;
                case NOTIFICATION:
                    returnValue = "bildirim_ayarları";
                    break;
            }
            return returnValue;
        }

        /**
         * Click-style types always report "clicked", whatever valueType holds, which is why their
         * factories can leave it null.
         */
        @Override
        public String getValue() {
            String returnValue = "";

            switch (settingsType) {
                case FEATURES:
                case INFO_URL:
                case INFO_TWITTER:
                case FEEDBACK:
                case RATE:
                    returnValue = LogEventValue.CLICKED.description();
                    break;
                case DARK_MODE:
                case WHILE_AWAY:
                    returnValue = valueType.description();
                    break;
                case MENU:
                case NOTIFICATION:
                    // With a category, the category name is followed directly by the value
                    // description, with no separator.
                    returnValue = (categoryName == null ? valueType.description() : (categoryName + valueType.description()));
                    break;
            }

            return returnValue;
        }

        @Override
        public String getEventName() {
            return "settings";
        }

        /**
         * Alternative value used as the GA label and as the Fabric attribute. Click types give
         * their type label, toggles give the value description, and menu or notification with a
         * category gives "category_value", e.g. "c_on".
         */
        private String getAlterValue() {
            String returnValue = "";

            switch (settingsType) {
                case FEATURES:
                case INFO_URL:
                case INFO_TWITTER:
                case FEEDBACK:
                case RATE:
                    returnValue = getType();
                    break;
                case DARK_MODE:
                case WHILE_AWAY:
                    returnValue = valueType.description();
                    break;
                case MENU:
                case NOTIFICATION:
                    // Unlike getValue, an underscore separates the category and the value here.
                    // Without a category, the type label is used instead.
                    returnValue = (categoryName == null ? getType() : (categoryName + "_" + valueType.description()));
                    break;
            }

            return returnValue;
        }

        /**
         * For example, forFeedback() gives "settings-clicked", forDarkMode(ON) gives
         * "settings-dark_mode", forMenu(ON, "c") gives "settings-menü_ayarları", and forMenu(ON,
         * null) gives "settings-on".
         */
        @Override
        public String getFabricName() {
            String returnValue = "";

            switch (settingsType) {
                case FEATURES:
                case INFO_URL:
                case INFO_TWITTER:
                case FEEDBACK:
                case RATE:
                    returnValue = getEventName() + "-" + getValue();
                    break;
                case DARK_MODE:
                case WHILE_AWAY:
                    returnValue = getEventName() + "-" + getType();
                    break;
                case MENU:
                case NOTIFICATION:
                    returnValue = (categoryName == null ? (getEventName() + "-" + valueType.description()) : (getEventName() + "-" + getType()));
                    break;
            }

            return returnValue;
        }

        /**
         * Single entry settings_value holding getAlterValue, e.g. "feedback" for forFeedback().
         */
        @Override
        public HashMap<String, String> getFabricAttributes() {
            HashMap<String, String> returnValue = new HashMap<>(1);
            returnValue.put(getEventName() +"_value", getAlterValue());
            return returnValue;
        }

        /**
         * Click types, and menu or notification without a category, use "clicked" as the action.
         * The rest use the type label, so forDarkMode(OFF) sends action "dark_mode" with label
         * "off".
         */
        @Override
        public String GAAction() {
            String returnValue = "";

            switch (settingsType) {
                case FEATURES:
                case INFO_URL:
                case INFO_TWITTER:
                case FEEDBACK:
                case RATE:
                    returnValue = LogEventValue.CLICKED.description();
                    break;
                case DARK_MODE:
                case WHILE_AWAY:
                    returnValue = getType();
                    break;
                case MENU:
                case NOTIFICATION:
                    returnValue = (categoryName == null ? (LogEventValue.CLICKED.description()) : (getType()));
                    break;
            }

            return returnValue;
        }

        /**
         * GA label and Fabric attribute share getAlterValue, so they always match.
         */
        @Override
        public String GALabel() {
            return getAlterValue();
        }


        private enum LogSettingsType {
            FEATURES,
            INFO_URL,
            INFO_TWITTER,
            FEEDBACK,
            RATE,
            DARK_MODE,
            WHILE_AWAY,
            MENU,
            NOTIFICATION
        }
    }

    /**
     * Navigation event. PEEK_NEWS carries a URL string in param, and every other type carries a
     * LogEventValue that must be non-null.
     */
    public static class LogNavigationData extends CustomEventType {
        private LogNavigationType navigationType;
        private LogEventValue valueType;
        private String param;

        private LogNavigationData(LogNavigationType navigationType, LogEventValue valueType) {
            this.navigationType = navigationType;
            this.valueType = valueType;
        }

        private LogNavigationData(LogNavigationType navigationType, String param) {
            this.navigationType = navigationType;
            this.param = param;
        }

        public static LogNavigationData forChangeNews(LogEventValue valueType){
            return new LogNavigationData(LogNavigationType.CHANGE_NEWS, valueType);
        }

        public static LogNavigationData forBack(LogEventValue valueType){
            return new LogNavigationData(LogNavigationType.BACK, valueType);
        }

        public static LogNavigationData forChangeCategory(LogEventValue valueType){
            return new LogNavigationData(LogNavigationType.CHANGE_CATEGORY, valueType);
        }

        /**
         * Only this factory uses the string constructor, so valueType stays null for PEEK_NEWS.
         */
        public static LogNavigationData forPeekNews(String urlStr){
            return new LogNavigationData(LogNavigationType.PEEK_NEWS, urlStr);
        }

        @Override
        public String getType() {
            String returnValue = "";

            switch (navigationType) {
                case CHANGE_NEWS:
                    returnValue = "change_news";
                    break;
                case BACK:
                    returnValue = "back";
                    break;
                case PEEK_NEWS:
                    returnValue = "peek_news";
                    break;
                case CHANGE_CATEGORY:
                    returnValue = "change_category";
                    break;
            }
            return returnValue;
        }

        /**
         * Switches on the navigation type so that PEEK_NEWS never touches the null valueType. A
         * null URL is sent as "".
         */
        @Override
        public String getValue() {
            String returnValue = "";

            switch (navigationType) {
                case CHANGE_NEWS:
                case BACK:
                case CHANGE_CATEGORY:
                    returnValue = valueType.description();
                    break;
                case PEEK_NEWS:
                    returnValue = (param == null ? "" : param);
                    break;
            }

            return returnValue;
        }

        @Override
        public String getEventName() {
            return "navigation";
        }


        private enum LogNavigationType {
            CHANGE_NEWS,
            BACK,
            PEEK_NEWS,
            CHANGE_CATEGORY
        }
    }

    /**
     * User-action event. Layout, gesture, rotation and close-while-away carry a LogEventValue,
     * video, picture and news clicks carry a string, and forFeatures carries neither.
     */
    public static class LogActionData extends CustomEventType {
        private LogActionType actionType;
        private LogEventValue valueType;
        private String param;

        /**
         * String-carrying constructor, used by forVideo, forZoomPicture and the two news-click
         * factories.
         */
        private LogActionData(String param, LogActionType actionType) {
            this.param = param;
            this.actionType = actionType;
        }

        private LogActionData(LogEventValue valueType, LogActionType actionType) {
            this.valueType = valueType;
            this.actionType = actionType;
        }

        private LogActionData(LogActionType actionType) {
            this.actionType = actionType;
        }

        public static LogActionData forChangeLayout(LogEventValue valueType){
            return new LogActionData(valueType, LogActionType.CHANGE_LAYOUT);
        }

        public static LogActionData forDarkModeGesture(LogEventValue valueType){
            return new LogActionData(valueType, LogActionType.DARK_MODE_GESTURE);
        }

        public static LogActionData forRotation(LogEventValue valueType){
            return new LogActionData(valueType, LogActionType.ROTATION);
        }

        public static LogActionData forCloseWhileAway(LogEventValue valueType){
            return new LogActionData(valueType, LogActionType.CLOSE_WHILE_AWAY);
        }

        /**
         * The only factory that uses the bare constructor.
         */
        public static LogActionData forFeatures(){
            return new LogActionData(LogActionType.FEATURES);
        }

        public static LogActionData forVideo(String urlStr){
            return new LogActionData(urlStr, LogActionType.VIDEO);
        }

        public static LogActionData forZoomPicture(String urlStr){
            return new LogActionData(urlStr, LogActionType.ZOOM_PICTURE);
        }

        public static LogActionData forClickedRelatedNews(String title){
            return new LogActionData(title, LogActionType.RELATED_NEWS);
        }

        public static LogActionData forClickedOtherNews(String title){
            return new LogActionData(title, LogActionType.OTHER_NEWS);
        }

        @Override
        public String getType() {
            String returnValue = "";
            switch (actionType) {
                case CHANGE_LAYOUT:
                    returnValue = "change_layout";
                    break;
                case DARK_MODE_GESTURE:
                    returnValue = "dark_mode_gesture";
                    break;
                case ROTATION:
                    returnValue = "rotation";
                    break;
                case FEATURES:
                    returnValue = "yenilikler";
                    break;
                case CLOSE_WHILE_AWAY:
                    returnValue = "sen_yokken";
                    break;
                case VIDEO:
                    returnValue = "video";
                    break;
                case ZOOM_PICTURE:
                    returnValue = "zoom_pic";
                    break;
                case RELATED_NEWS:
                    returnValue = "clicked_related_news";
                    break;
                case OTHER_NEWS:
                    returnValue = "clicked_other_news";
                    break;
            }
            return returnValue;
        }

        /**
         * Chooses the field by action type, so each factory's unset field is never read.
         */
        @Override
        public String getValue() {
            String returnValue = "";

            switch (actionType) {
                case CHANGE_LAYOUT:
                case DARK_MODE_GESTURE:
                case ROTATION:
                case FEATURES:
                case CLOSE_WHILE_AWAY:
                    // forFeatures() sets no value, which is sent as "".
                    returnValue = valueType == null ? "" : valueType.description();
                    break;
                case VIDEO:
                case ZOOM_PICTURE:
                case RELATED_NEWS:
                case OTHER_NEWS:
                    // A null URL or title is sent as "".
                    returnValue = param == null ? "" : param;
                    break;
            }

            return returnValue;

        }

        @Override
        public String getEventName() {
            return "action";
        }

        /**
         * GA groups actions under "user_action", while Firebase and Fabric keep the event name
         * "action".
         */
        @Override
        public String GACategory() {
            return "user_action";
        }

        private enum LogActionType {
            CHANGE_LAYOUT,
            DARK_MODE_GESTURE,
            ROTATION,
            FEATURES,
            CLOSE_WHILE_AWAY,
            VIDEO,
            ZOOM_PICTURE,
            RELATED_NEWS,
            OTHER_NEWS
        };
    }

    /**
     * News-share event. getValue and the Fabric getters read the news model, so forNewsShare needs
     * a non-null news model.
     */
    public static class LogShareData extends CustomEventType {
        private ShareType shareType;
        private BaseResponseModel news;

        private LogShareData(ShareType shareType, BaseResponseModel news) {
            this.shareType = shareType;
            this.news = news;
        }

        public static LogShareData forNewsShare(ShareType shareType, BaseResponseModel news){
            return new LogShareData(shareType, news);
        }

        @Override
        public String getType() {
            return shareType.description();
        }

        @Override
        public String getValue() {
            return news.newsWebUrl;
        }

        @Override
        public String getEventName() {
            return "share";
        }

        /**
         * Read by logShare for Firebase's standard SHARE parameters: the network description and
         * the news web URL.
         */
        public String getFirebaseContentType() {
            return getType();
        }

        public String getFirebaseContentId() {
            return getValue();
        }

        /**
         * These getters are for a FabricDataSender subclass: the method is the network
         * description, the content type comes from ShareType, and the name and id come from the
         * news model.
         */
        public String getFabricMethod() {
            return getType();
        }

        public String getFabricContentType() {
            return shareType.contentType();
        }

        public String getFabricContentName() {
            return news.newsTitle;
        }

        public String getFabricContentId() {
            return Integer.toString(news.newsId);
        }

        /**
         * Uses the fixed key "web_url" without the event-name prefix the default uses.
         */
        @Override
        public HashMap<String, String> getFabricAttributes() {
            HashMap<String, String> returnValue = new HashMap<>();
            returnValue.put("web_url",getValue());
            return returnValue;
        }
    }

    /**
     * Share target. description() is the display name, used as type and Firebase content type, and
     * contentType() is the Fabric content kind.
     */
    public enum ShareType {
        TWITTER,
        FACEBOOK,
        WHATSAPP,
        OTHER;

        String description() {
            String returnValue = "";
            switch (this) {
                case TWITTER:
                    returnValue = "Twitter";
                    break;
                case FACEBOOK:
                    returnValue = "Facebook";
                    break;
                case WHATSAPP:
                    returnValue = "Whatsapp";
                    break;
                case OTHER:
                    returnValue = "Other";
                    break;
            }
            return returnValue;
        }

        /**
         * For example, WHATSAPP maps to "message". Every constant has a case.
         */
        String contentType() {
            String returnValue = "";
            switch (this) {
                case TWITTER:
                    returnValue = "tweet";
                    break;
                case FACEBOOK:
                    returnValue = "facebook-post";
                    break;
                case WHATSAPP:
                    returnValue = "message";
                    break;
                case OTHER:
                    returnValue = "other-share";
                    break;
            }
            return returnValue;
        }
    }

    /**
     * Scroll event. SCROLL_POSITION carries a section name in param plus a position bucket, and
     * the other types carry a section or URL in param.
     */
    public static class LogScrollData extends CustomEventType {
        private LogScrollType scrollType;
        private String param;
        /**
         * Set only by forPosition, after construction. The other types never read it.
         */
        private ScrollPositionType scrollPositionType;

        private LogScrollData(LogScrollType scrollType,String param) {
            this.scrollType = scrollType;
            this.param = param;
        }

        public static LogScrollData forPosition(ScrollPositionType scrollPositionType, String section){
            LogScrollData data = new LogScrollData(LogScrollType.SCROLL_POSITION, section);
            data.scrollPositionType = scrollPositionType;
            return data;
        }

        public static LogScrollData forEndOfNews(String section){
            return new LogScrollData(LogScrollType.END_OF_NEWS, section);
        }

        public static LogScrollData forRelatedNews(String urlStr){
            return new LogScrollData(LogScrollType.RELATED_NEWS, urlStr);
        }

        public static LogScrollData forOtherNews(String urlStr){
            return new LogScrollData(LogScrollType.OTHER_NEWS, urlStr);
        }

        @Override
        public String getType() {
            return scrollType.description();
        }

        @Override
        public String getValue() {
            // For a position scroll the value is the bucket, e.g. "%66". Otherwise it is param,
            // with null as "".
            return scrollType == LogScrollType.SCROLL_POSITION ? scrollPositionType.description() : (param == null ? "" : param);
        }

        @Override
        public String getEventName() {
            return "scroll";
        }

        /**
         * For a position scroll the source is the section name. Every other scroll type reports
         * "news_detail".
         */
        private String getSource() {
            return scrollType == LogScrollType.SCROLL_POSITION ? param == null ? "" : param : "news_detail";
        }

        @Override
        public String GAAction() {
            return getValue();
        }

        @Override
        public String GALabel() {
            return getSource();
        }

        /**
         * A position scroll gets its own GA category, "scroll-scroll_position". The others use
         * "scroll". forPosition(PERCENT_66, "home") sends action "%66" and label "home".
         */
        @Override
        public String GACategory() {
            return scrollType == LogScrollType.SCROLL_POSITION ? (getEventName() + "-" + getType()) : getEventName();
        }

        /**
         * Adds scroll_source to the default scroll_type and scroll_value entries, e.g.
         * "scroll_position", "%66" and "home".
         */
        @Override
        public Bundle firebaseParameters() {
            Bundle bundle = super.firebaseParameters();
            bundle.putString(getEventName() + "_source",getSource());
            return bundle;
        }

        /**
         * The default map holds scroll_value, and this adds scroll_source to it.
         */
        @Override
        public HashMap<String, String> getFabricAttributes() {
            HashMap<String, String> returnValue = super.getFabricAttributes();
            returnValue.put(getEventName() + "_source",getSource());
            return returnValue;
        }


        /**
         * Scroll kind. description() supplies the event type string.
         */
        private enum LogScrollType {
            SCROLL_POSITION,
            END_OF_NEWS,
            RELATED_NEWS,
            OTHER_NEWS;

            String description() {
                String returnValue = "";
                switch (this) {
                    case SCROLL_POSITION:
                        returnValue = "scroll_position";
                        break;
                    case END_OF_NEWS:
                        returnValue = "scrolled_end_of_news";
                        break;
                    case RELATED_NEWS:
                        returnValue = "reached_related_news";
                        break;
                    case OTHER_NEWS:
                        returnValue = "reached_other_news";
                        break;
                }
                return returnValue;
            }
        }
    }

    /**
     * Search event. logSearch sends the raw public field to Firebase and getValue to GA.
     */
    public static class Query extends CustomEventType {
        /**
         * Public and mutable, so a caller can change it after construction and before logging.
         */
        public String queryStr = null;

        public Query(String queryStr) {
            this.queryStr = queryStr;
        }

        @Override
        public String getType() {
            return "didSearch";
        }

        @Override
        public String getValue() {
            return (queryStr  == null ? "" : queryStr);
        }

        @Override
        public String getEventName() {
            return "search";
        }
    }

    /**
     * Scroll-depth bucket. description() gives labels "%33", "%66" and "%100".
     */
    public enum ScrollPositionType {
        PERCENT_33,
        PERCENT_66,
        PERCENT_100;

        String description() {
            String returnValue = "";
            switch (this) {
                case PERCENT_33:
                    returnValue = "%33";
                    break;
                case PERCENT_66:
                    returnValue = "%66";
                    break;
                case PERCENT_100:
                    returnValue = "%100";
                    break;
            }
            return returnValue;
        }
    }

    /**
     * Shared response and state values used by several event classes as the event value.
     */
    public enum LogEventValue {
        LIST,
        GRID,
        CLICKED_MAIN,
        ON,
        OFF,
        CLOSE_MAIN,
        LANDSCAPE,
        PORTRAIT,
        NEXT_BUTTON,
        PREVIOUS_BUTTON,
        SWIPE,
        NATIVE,
        BUTTON,
        CLICKED,
        APPEAR,
        DISAPPEAR,
        ACCEPT,
        DECLINE,
        MOVE;

        /**
         * Maps each constant to its lowercase label, e.g. NEXT_BUTTON to "next_button". Every
         * constant has a case, so "" is never returned.
         */
        String description() {
            String returnValue = "";
            switch (this) {
                case LIST:
                    returnValue = "list";
                    break;
                case GRID:
                    returnValue = "grid";
                    break;
                case CLICKED_MAIN:
                    returnValue = "clicked_main";
                    break;
                case ON:
                    returnValue = "on";
                    break;
                case OFF:
                    returnValue = "off";
                    break;
                case CLOSE_MAIN:
                    returnValue = "close_main";
                    break;
                case LANDSCAPE:
                    returnValue = "landscape";
                    break;
                case PORTRAIT:
                    returnValue = "portrait";
                    break;
                case NEXT_BUTTON:
                    returnValue = "next_button";
                    break;
                case PREVIOUS_BUTTON:
                    returnValue = "previous_button";
                    break;
                case SWIPE:
                    returnValue = "swipe";
                    break;
                case NATIVE:
                    returnValue = "native";
                    break;
                case BUTTON:
                    returnValue = "button";
                    break;
                case CLICKED:
                    returnValue = "clicked";
                    break;
                case APPEAR:
                    returnValue = "appear";
                    break;
                case DISAPPEAR:
                    returnValue = "disappear";
                    break;
                case ACCEPT:
                    returnValue = "accept";
                    break;
                case DECLINE:
                    returnValue = "decline";
                    break;
                case MOVE:
                    returnValue = "move";
                    break;
            }
            return returnValue;
        }
    }


    /**
     * Base for all event classes except LogScreenData. It implements all three backend views by
     * delegating to AnalyticsDataConverter, so a subclass needs only getType, getValue and
     * getEventName, and overrides a mapping when one backend needs a different shape.
     */
    public static abstract class CustomEventType
    implements FabricCustomEventType, FirebaseCustomEventType, GACustomEventType {

        @Override
        public String GAAction() {
            return AnalyticsDataConverter.GAAction(this);
        }

        @Override
        public String GALabel() {
            return AnalyticsDataConverter.GALabel(this);
        }

        @Override
        public String GACategory() {
            return AnalyticsDataConverter.GACategory(this);
        }

        @Override
        public Bundle firebaseParameters() {
            return AnalyticsDataConverter.firebaseParameters(this);
        }

        @Override
        public String firebaseEventName() {
            return AnalyticsDataConverter.firebaseEventName(this);
        }

        @Override
        public String getFabricName() {
            return AnalyticsDataConverter.getFabricName(this);
        }

        @Override
        public HashMap<String, String> getFabricAttributes() {
            return AnalyticsDataConverter.getFabricAttributes(this);
        }
    }
}
