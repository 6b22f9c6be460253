/*
 * An appcompat SearchView that restyles its inner query field at construction. The query text and
 * hint take the colorPrimaryDark color and the font becomes roboto_regular from TypefaceUtil. All
 * of this is skipped in the layout preview.
 */
package com.alralix.core.widgets;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import androidx.appcompat.R;
import androidx.appcompat.widget.SearchView;
import android.util.AttributeSet;
import android.widget.EditText;

import com.alralix.core.utils.TypefaceUtil;

public class YMSearchView extends SearchView {
    public YMSearchView(Context context) {
        super(context);
        init(context);
    }

    public YMSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YMSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (isInEditMode())
            return;


        // R here is appcompat's R, so this is the SearchView's own inner text field; the app's
        // colors therefore need the fully qualified com.alralix.core.R.
        EditText searchEditText = (EditText) findViewById(R.id.search_src_text);
        searchEditText.setTextColor(ContextCompat.getColor(context, com.alralix.core.R.color.colorPrimaryDark));
        searchEditText.setHintTextColor(ContextCompat.getColor(context, com.alralix.core.R.color.colorPrimaryDark));
        Typeface typeface = TypefaceUtil.getFont(context, TypefaceUtil.TYPEFACES.roboto_regular);
        searchEditText.setTypeface(typeface);
    }
}
