/*
 * Five notification types; their ordinals form the saved preference keys.
 */
package com.alralix.core.utils.enums;

public enum YMNotificationSettingType {
    IMPORTANT,
    ECONOMICS,
    POLITICS,
    SPORTS,
    MAGAZINE
}
