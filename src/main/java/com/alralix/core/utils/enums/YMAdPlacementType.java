/*
 * Three ad placement values, with no data or behavior attached.
 */
package com.alralix.core.utils.enums;

public enum YMAdPlacementType {
    underImage,
    underBody,
    bottom
}
