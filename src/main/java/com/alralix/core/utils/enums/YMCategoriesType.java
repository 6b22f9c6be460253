/*
 * Seven category constants, passed through Bundles as Serializable values.
 */
package com.alralix.core.utils.enums;

import java.io.Serializable;

public enum YMCategoriesType implements Serializable {
    HEADLINES,
    CURRENT_EVENTS,
    ECONOMICS,
    WORLD,
    SPORTS,
    MAGAZINE,
    TECHNOLOGY
}
