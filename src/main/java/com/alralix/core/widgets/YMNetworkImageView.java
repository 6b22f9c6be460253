/*
 * Offers two ways to show a remote image. setImageUrl hands the URL straight to the drawee.
 * setImageWithRatio builds a controller whose listener resizes the view once the final image
 * arrives. Fresco must be initialised before these views are used.
 */
package com.alralix.core.widgets;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * An image view that loads a URL through Fresco (initialised by AppAlraLixCore).
 */
public class YMNetworkImageView extends SimpleDraweeView {
    public YMNetworkImageView(Context context) {
        super(context);
    }

    public YMNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YMNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        setImageURI(url);
    }

    /**
     * Loads the URL and, once the image is known, keeps the view at the image's aspect ratio.
     */
    public void setImageWithRatio(String url) {
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // A zero height would divide to infinity, so the ratio is then left
                        // unchanged; the float cast keeps the fraction, e.g. 1200 by 800 px gives
                        // 1.5 rather than 1.
                        if (imageInfo != null && imageInfo.getHeight() > 0) {
                            setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }
                    }
                })
                .build());
    }
}
