/*
 * A FrameLayout that inflates an icon-and-text row and fills it from the custom attributes iv_icon
 * and iv_text at construction. The two getters expose the inner views so callers can change them
 * later. In edit mode init returns before inflating, so both getters then return null.
 */
package com.alralix.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alralix.core.R;

public class YMIconValueView extends FrameLayout {
    ImageView settings_icon;
    YMTextView settings_text;

    public YMIconValueView(@NonNull Context context) {
        this(context, null);
    }

    public YMIconValueView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YMIconValueView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YMIconValueView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (isInEditMode())
            return;

        // Inflation must come before the findViewById calls below, or both lookups would return
        // null.
        inflate(getContext(), R.layout.ym_icon_value_view, this);

        TypedArray attributeArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.YMIconValueView);

        // Gives 0 when iv_icon is not set, and that 0 is then passed to setImageResource.
        int iconResId = attributeArray.getResourceId(
                R.styleable.YMIconValueView_iv_icon, 0);
        // Returns null when iv_text is missing; setText(null) then shows empty text.
        String textContent = attributeArray.getString(
                R.styleable.YMIconValueView_iv_text);


        settings_icon = (ImageView) findViewById(R.id.settings_icon);
        settings_text = (YMTextView) findViewById(R.id.settings_text);

        settings_icon.setImageResource(iconResId);
        settings_text.setText(textContent);

        // The TypedArray goes back to the shared pool here, so it must not be read after this
        // line.
        attributeArray.recycle();

    }

    public ImageView getSettingsIcon() {
        return settings_icon;
    }

    public YMTextView getSettingsText() {
        return settings_text;
    }
}
