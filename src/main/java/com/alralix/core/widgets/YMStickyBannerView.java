/*
 * A clickable LinearLayout banner that inflates a title text and opens Activity_YMWebView when
 * tapped. The view's tag is passed as the extra "YM_WEB_ACTIVITY_URL". A caller must set the tag
 * before any click, since onClick calls toString on it.
 */
package com.alralix.core.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alralix.core.R;
import com.alralix.core.activities.Activity_YMWebView;

public class YMStickyBannerView extends LinearLayout implements View.OnClickListener {

    YMTextView titleTextView;

    public YMStickyBannerView(Context context) {
        // This constructor does not call init: no layout is inflated, no click listener is set,
        // and setText has no effect.
        super(context);
    }

    public YMStickyBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YMStickyBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YMStickyBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        if (isInEditMode())
            return;

        inflate(getContext(), R.layout.sticky_banner_view, this);
        titleTextView = (YMTextView)findViewById(R.id.banner_text_view);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any tag object works through its toString, so a tag must be set before a click can
        // succeed.
        String url = getTag().toString();
        Intent intent = new Intent(getContext(), Activity_YMWebView.class);
        intent.putExtra("YM_WEB_ACTIVITY_URL", url);
        getContext().startActivity(intent);
    }

    public void setText(String text) {
        // The null check covers edit mode and the code-only constructor, where nothing was
        // inflated.
        if(titleTextView != null){
            titleTextView.setText(text);
        }
    }
}
