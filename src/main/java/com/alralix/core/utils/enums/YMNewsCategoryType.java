/*
 * Pairs each news category with a label string. At class load it builds a static map from label
 * back to constant, so a label such as "Spor" resolves through getMappedValues().get("Spor").
 */
package com.alralix.core.utils.enums;

import java.util.HashMap;
import java.util.Map;

public enum YMNewsCategoryType {

    CURRENT_EVENTS("Güncel"),
    ECONOMICS("Ekonomi"),
    WORLD("Dünya"),
    SPORTS("Spor"),
    SPORTS_TRANSFER("Spor - Transfer"),
    MAGAZINE("Magazin"),
    TECHNOLOGY("Teknoloji"),
    THIRD_PAPER("3. Sayfa"),
    LOCAL("Yerel"),
    CULTURE("Kültür Sanat"),
    HEALTH("Sağlık"),
    FUNNY("Komik - İlginç"),
    /**
     * ADS takes the label "0", so a "0" string resolves to it.
     */
    ADS("0");

    final static Map<String, YMNewsCategoryType> mappedValues = new HashMap<>();

    static{
        YMNewsCategoryType[] values = YMNewsCategoryType.values();
        for(YMNewsCategoryType value : values){
            mappedValues.put(value.getType(), value);
        }
    }

    private String type;

    YMNewsCategoryType(String type) {
        this.type = type;
    }

    /**
     * Returns the shared static map itself, so a change made through it affects every later
     * lookup.
     */
    public static Map<String, YMNewsCategoryType> getMappedValues() {
        return mappedValues;
    }

    public String getType() {
        return type;
    }
}
