/*
 * Serializable news item as sent by the server, with helpers that interpret its fields. imageSize
 * turns the "w,h" size text into a ConstraintLayout ratio, and adSize parses the same text into
 * numbers for ad rows. The three advertorial tests classify an item by comment_count, so exactly
 * one holds for any advertorial and none for ordinary news. dateToString formats the date with
 * Turkish month names.
 */
package com.kodadimobil.network.model;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class News implements Serializable {
    public int id;
    public int index;
    public int comment_count;
    public String title;
    public String subtitle;
    public String url;
    public String image;
    public String image_size;
    public String category;
    public String video;
    public String embedHtml;
    public String rotation_mode;
    public String advertorialText;
    public DateTime date;
    public boolean isAdvertorial;
    public boolean adaptive;
    public List<NewsBodyItem> body;
    public List<Object> images;
    public List<News> related;

    /** "w,h" of the server becomes the "w:h" ratio of a ConstraintLayout; 16:9 when missing. */
    public String imageSize() {
        return ratio(image_size);
    }

    /** Width and height of an ad row, from "w,h" or "WxH"; a 320x50 banner when missing. */
    public dg.AdSlotSize adSize() {
        dg.AdSlotSize size = new dg.AdSlotSize();
        size.width = 320;
        size.height = 50;
        if (image_size != null) {
            // The split accepts a comma, a lower-case x or a colon, e.g. "300,250", "300x250" and
            // "300:250" all give 300 by 250; an upper-case X does not split, so "300X250" keeps
            // the 320 by 50 default.
            String[] parts = image_size.split("[,x:]");
            if (parts.length == 2) {
                try {
                    // Width is assigned before height is parsed, so "300,abc" ends as 300 by 50.
                    size.width = Float.parseFloat(parts[0].trim());
                    size.height = Float.parseFloat(parts[1].trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return size;
    }

    /** An advertorial shown as a news row (comment_count 0). */
    public boolean isSponsored() {
        return isAdvertorial && comment_count == 0;
    }

    /** An advertorial drawn from its own image (comment_count 2). */
    public boolean isNativeAd() {
        return isAdvertorial && comment_count == 2;
    }

    /** Any other advertorial is an AdMob slot. */
    public boolean isAdMob() {
        return isAdvertorial && comment_count != 0 && comment_count != 2;
    }

    public String dateToString() {
        // A null date yields an empty string instead of throwing.
        return date == null ? "" : date.toString("dd MMMM yyyy HH:mm", new Locale("tr"));
    }

    static String ratio(String size) {
        if (size == null || size.trim().isEmpty()) {
            return "16:9";
        }
        // Only commas are replaced, e.g. " 4,3 " becomes "4:3"; text already in "w:h" form passes
        // through, while "4x3" is returned unchanged.
        return size.trim().replace(',', ':');
    }

    public static class NewsBodyItem implements Serializable {
        public String image;
        public String image_size;
        public String caption;
        public String p;
        public String h3;
        public String inpageAd;
        public String inpageSize;
        public List<String> ul;
        public List<String> ol;
        public Embed embed;
        public boolean adaptive;

        public String imageSize() {
            return ratio(image_size);
        }
    }

    public static class Embed implements Serializable {
        public String embedHtml;
        public String size;
    }
}
