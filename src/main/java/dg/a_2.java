package dg;

/** Width (a) and height (b) of an ad slot in dp. */
public final class a_2 {
    public float a;
    public float b;
}
