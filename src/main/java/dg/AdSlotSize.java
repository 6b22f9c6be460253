/*
 * Mutable holder that News.adSize fills, starting from 320 by 50.
 */
package dg;

/** Width and height of an ad slot in dp. */
public final class AdSlotSize {
    public float width;
    public float height;
}
