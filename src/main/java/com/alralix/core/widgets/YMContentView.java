/*
 * A LinearLayout that inflates a title, a body text and a network image, then fills them through
 * three setters. Each setter hides its view when the value is empty and shows it otherwise before
 * applying the value. init skips inflation in the layout editor and when there is no context. In
 * those cases the child fields stay null and every setter returns at once. The image setter also
 * stores the URL as the image's tag and registers this view as its click listener.
 */
package com.alralix.core.widgets;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alralix.core.R;

public class YMContentView extends LinearLayout implements View.OnClickListener {

    YMTextView newsContentTitle;
    YMTextView newsContentText;
    YMNetworkImageView newsContentImage;

    public YMContentView(Context context) {
        this(context, null);
    }

    public YMContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, with null attributes and a
     * defStyleAttr of 0 where not given.
     */
    public YMContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YMContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        if (isInEditMode())
            return;

        Context context = getContext();
        if (context == null)
            return;

        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        inflate(context, R.layout.ym_content_view, this);

        newsContentTitle = (YMTextView) findViewById(R.id.news_content_title);
        newsContentText = (YMTextView) findViewById(R.id.news_content_text);
        newsContentImage = (YMNetworkImageView) findViewById(R.id.news_content_image);
    }

    public void setNewsContentTitleText(String title) {
        if (newsContentTitle == null)
            return;
        // TextUtils.isEmpty treats null and "" alike: "" gives GONE, "Breaking" gives VISIBLE.
        int visibility = TextUtils.isEmpty(title) ? GONE : VISIBLE;
        // Visibility is only set when it differs from the view's current state.
        if (visibility != newsContentTitle.getVisibility())
            newsContentTitle.setVisibility(visibility);
        newsContentTitle.setText(title);
    }

    public void setNewsContentText(String text) {
        if (newsContentText == null)
            return;
        int visibility = TextUtils.isEmpty(text) ? GONE : VISIBLE;
        if (visibility != newsContentText.getVisibility())
            newsContentText.setVisibility(visibility);
        newsContentText.setText(text);
    }

    public void setNewsContentImageURL(String imageUrl) {
        if (newsContentImage == null)
            return;
        int visibility = TextUtils.isEmpty(imageUrl) ? GONE : VISIBLE;
        if (visibility != newsContentImage.getVisibility())
            newsContentImage.setVisibility(visibility);
        // The image is loaded even for an empty URL while its view is GONE; the tag keeps the same
        // URL so a click handler can read it back from the view.
        newsContentImage.setImageWithRatio(imageUrl);
        newsContentImage.setTag(imageUrl);
        newsContentImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
