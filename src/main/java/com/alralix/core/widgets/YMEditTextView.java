/*
 * An AppCompatEditText that applies a typeface resolved by TypefaceUtil from its XML attributes at
 * construction; the code-only constructor passes null attributes.
 */
package com.alralix.core.widgets;

import android.content.Context;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.alralix.core.utils.TypefaceUtil;

public class YMEditTextView extends AppCompatEditText {
    public YMEditTextView(Context context) {
        super(context);
        setTypeface(context, null);
    }

    public YMEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context, attrs);
    }

    public YMEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(context, attrs);
    }

    /**
     * Overloads the inherited setTypeface(Typeface); it returns early in edit mode, so the layout
     * preview never calls TypefaceUtil.
     */
    private void setTypeface(Context context, AttributeSet attrs) {
        if (isInEditMode())
            return;

        Typeface typeface = TypefaceUtil.resolveTypeface(context, attrs);
        setTypeface(typeface);
    }
}
