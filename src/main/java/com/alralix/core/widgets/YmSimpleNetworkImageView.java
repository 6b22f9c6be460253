/*
 * Wraps one network image view inflated from a layout, letting callers set its image URL and the
 * weight it takes inside a parent LinearLayout. The weight is stored first and only written into
 * the layout params in onAttachedToWindow, because the params exist only once a parent holds the
 * view. The cast there requires that parent to hand out LinearLayout.LayoutParams.
 */
package com.alralix.core.widgets;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alralix.core.R;

public class YmSimpleNetworkImageView extends LinearLayout {
    YMNetworkImageView imageView;
    int weight = 1;

    public YmSimpleNetworkImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YmSimpleNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public YmSimpleNetworkImageView(Context context) {
        this(context, null);
    }

    public YmSimpleNetworkImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        inflate(getContext(), R.layout.simple_networkimage_viewer, this);
        imageView = (YMNetworkImageView) findViewById(R.id.news_image);
    }

    public void setImageView(String imageUrl) {
        imageView.setImageUrl(imageUrl);
    }

    /**
     * Takes effect on the next attach to a window; calling it while already attached does not
     * change the current params.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LayoutParams params = (LayoutParams) getLayoutParams();
        // The existing params object is changed in place, and the parent picks up the weight on
        // its next layout pass.
        params.weight = weight;
    }
}
