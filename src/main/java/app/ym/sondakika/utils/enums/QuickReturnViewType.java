/*
 * Declares five constants for selecting a quick-return view type.
 */
package app.ym.sondakika.utils.enums;

public enum QuickReturnViewType {
    HEADER,
    FOOTER,
    BOTH,
    GOOGLE_PLUS,
    TWITTER
}
