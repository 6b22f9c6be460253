/*
 * Ad sizes keyed by a width-by-height string. getSize looks a string up in a static map that is
 * filled from values() at class load. An unknown or null string gives null.
 */
package com.alralix.core.utils.enums;

import java.util.HashMap;
import java.util.Map;

public enum YMAdsizeType {

    LARGE_BANNER("320x100"),
    MEDIUM_RECTANGLE("300x250"),
    BANNER("320x50");

    static Map<String, YMAdsizeType> map = new HashMap<>();

    static {
        for (YMAdsizeType pageType : YMAdsizeType.values()) {
            map.put(pageType.getValue(), pageType);
        }
    }

    String type;

    YMAdsizeType(String type) {
        this.type = type;
    }

    public static YMAdsizeType getSize(String type) {
        return map.get(type);
    }

    public String getValue() {
        return type;
    }
}
