/*
 * Loads font files from the app's assets and keeps each Typeface in a static map keyed by the enum
 * value, so each font is read from assets once per process. resolveTypeface reads the YMTextView
 * font attribute from XML (default roboto_regular) and looks the font up by index. YMTypefaceSpan
 * applies a chosen Typeface to a span of text and simulates any bold or italic that the previous
 * typeface had but the new one lacks.
 */
package com.alralix.core.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

import com.alralix.core.R;

import java.util.HashMap;

public class TypefaceUtil {

    public final static TYPEFACES defaultTypeface = TYPEFACES.roboto_regular;


    /**
     * To keep cache of Typeface
     */
    private static HashMap<Integer, Typeface> typefaces = new HashMap<Integer, Typeface>();


    /**
     * Get Typeface object for given position in the enum.
     * @param position position in the enum
     */
    private static Typeface getFont(Context context, int position) {
        // The attribute value is used as an index into values(), so it relies on each mVal
        // equaling its ordinal; a value outside 0 to 8 throws ArrayIndexOutOfBoundsException.
        TYPEFACES typefaceValue = TYPEFACES.values()[position];
        Typeface typeface = typefaces.get(typefaceValue.getValue());
        if(typeface == null) {
            AssetManager assetManager = context.getAssets();
            // createFromAsset throws if the file named by getFontPath is not in the assets folder.
            typeface = Typeface.createFromAsset(assetManager, typefaceValue.getFontPath());
            typefaces.put(typefaceValue.getValue(), typeface);
        }
        return typeface;
    }


    /**
     * Looks fonts up by enum constant and shares the same cache as the index-based overload.
     */
    public static Typeface getFont(Context context, TYPEFACES typeFaceType) {
        Typeface typeface = typefaces.get(typeFaceType.getValue());
        if(typeface == null) {
            AssetManager assetManager = context.getAssets();
            typeface = Typeface.createFromAsset(assetManager, typeFaceType.getFontPath());
            typefaces.put(typeFaceType.getValue(), typeface);
        }
        return typeface;
    }


    public static Typeface resolveTypeface(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YMTextView);
        // If the view sets no font attribute, this falls back to defaultTypeface's value, 0.
        int font = a.getInt(R.styleable.YMTextView_font, defaultTypeface.getValue());
        // The TypedArray must be recycled once read; the int has already been copied out.
        a.recycle();
        return TypefaceUtil.getFont(context, font);

    }

    public enum TYPEFACES {

        /**
         * The numbers must follow declaration order because getFont indexes values() directly; for
         * example, font=4 selects ubuntu_bold.
         */
        roboto_regular(0, "Roboto-Regular.ttf"),
        roboto_slab_regular(1, "RobotoSlab-Regular.ttf"),
        roboto_slab_light(2, "RobotoSlab-Light.ttf"),
        roboto_slab_thin(3, "RobotoSlab-Thin.ttf"),
        ubuntu_bold(4, "Ubuntu-Bold.ttf"),
        ubuntu_light(5, "Ubuntu-Light.ttf"),
        ubuntu_regular(6, "Ubuntu-Regular.ttf"),
        roboto_bold(7, "Roboto-Bold.ttf"),
        georgia_italic(8, "Georgia-Italic.ttf");

        int mVal;
        String mFontPath;

        TYPEFACES (int value, String font) {
            mVal = value;
            mFontPath = font;
        }

        public int getValue() {
            return mVal;
        }

        public String getFontPath() {
            return mFontPath;
        }

    }


    public static class YMTypefaceSpan extends TypefaceSpan {
        private final Typeface newType;

        public YMTypefaceSpan(Typeface type) {
            // An empty family name goes to the superclass; the real typeface is applied by the
            // overridden update methods.
            super("");
            newType = type;
        }


        private static void applyCustomTypeFace(Paint paint, Typeface tf) {
            final Typeface old = paint.getTypeface();
            // A paint with no typeface counts as style 0, NORMAL.
            final int oldStyle = old == null ? 0 : old.getStyle();
            // Styles the previous typeface had but the new one lacks are simulated
            final int fake = oldStyle & ~tf.getStyle();
            // Example: an old BOLD_ITALIC (3) and a new ITALIC (2) give fake = 1, so only fake
            // bold is turned on.
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                // A negative skew leans glyphs to the right to imitate italic.
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(tf);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Drawing and measuring both get the same typeface, so measured widths match the drawn
            // text.
            applyCustomTypeFace(ds, newType);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyCustomTypeFace(paint, newType);
        }


    }

}
