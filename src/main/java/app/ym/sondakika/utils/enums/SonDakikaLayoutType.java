/*
 * Declares two constants, BASIC and TIMELINE, for selecting a layout.
 */
package app.ym.sondakika.utils.enums;

public enum SonDakikaLayoutType {
    BASIC,
    TIMELINE
}
