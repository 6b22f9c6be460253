/*
 * Plain holder for a settings screen: a title and its rows, each row keyed by a SettingsType
 * constant with display text, value, left and right icons and a link.
 */
package com.kodadimobil.network.model;

import java.util.List;

public class Settings {
    public String title;
    public List<Setting> items;

    public static class Setting {
        public SettingsType key;
        public String title;
        public String value;
        public String icon_left;
        public String icon_right;
        public String url;
    }

    public enum SettingsType {
        VIDEO_SETTINGS, NOTIFICATIONS_SETTINGS, VIEW_SETTINGS, PHONE, PRIVACY, TERMSOFUSE, DOMAIN,
        MAIL, FEEDBACK, VOTE, UPDATES, VERSION, LOGOUT
    }
}
