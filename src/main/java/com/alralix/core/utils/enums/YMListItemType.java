/*
 * Three list row kinds, with no data or behavior attached.
 */
package com.alralix.core.utils.enums;

public enum YMListItemType {
    STANDARD,
    AD,
    PROGRESS
}
