/*
 * Every constructor ends by applying the typeface resolved from its attributes; the code-only
 * constructor passes null.
 */
package com.alralix.core.widgets;

import android.content.Context;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.alralix.core.utils.TypefaceUtil;

/**
 * A text view whose font TypefaceUtil resolves from the XML attributes (the "font" attribute of
 * the YMTextView styleable). Those attributes are null when the view is built in code.
 */
public class YMTextView extends AppCompatTextView {
    public YMTextView(Context context) {
        super(context);
        setTypeface(context, null);
    }

    public YMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context, attrs);
    }

    public YMTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(context, attrs);
    }

    private void setTypeface(Context context, AttributeSet attrs) {
        // In the layout editor preview, font loading is skipped and the default typeface stays.
        if (isInEditMode())
            return;

        // Whatever TypefaceUtil returns is applied as is.
        Typeface typeface = TypefaceUtil.resolveTypeface(context, attrs);
        setTypeface(typeface);
    }
}
