/*
 * Five row kinds for a settings list, with no attached data.
 */
package com.alralix.core.utils.enums;

public enum YMSettingsViewType {
    HEADER,
    TITLE,
    ITEM,
    SEPARATOR,
    FOOTER
}
