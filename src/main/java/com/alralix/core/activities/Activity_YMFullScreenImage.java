/*
 * Shows one network image full screen: it reads the image URL from the YM_IMAGE_URL intent extra
 * and passes it straight to the layout's YMNetworkImageView.
 */
package com.alralix.core.activities;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.alralix.core.R;
import com.alralix.core.widgets.YMNetworkImageView;

public class Activity_YMFullScreenImage extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ym_full_screen_image);

        String url = getIntent().getStringExtra("YM_IMAGE_URL");
        YMNetworkImageView networkImageView = (YMNetworkImageView) findViewById(R.id.network_image_view);

        networkImageView.setImageUrl(url);
    }
}
