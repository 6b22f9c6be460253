/*
 * Rebuilds a ShareActivity's layout in a second step. Kind 0 saves a capture of the current layout
 * as share_1.png, swaps in a title-and-image view for the news item, and schedules showTitleItem
 * on the main thread; other kinds do nothing.
 */
package app.ym.sondakika.ui.activities;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ym.sondakika.R;


import util.ImageSaver;


public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewUpdateRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        ShareActivity shareActivity;
        switch (this.kind) {
            case 0:
                shareActivity = (ShareActivity) this.target;
                // The capture must come before removeAllViews, since it reads the layout's current
                // children.
                ImageSaver.save(shareActivity, "share_1.png", ShareActivity.captureLayout(shareActivity.mainLayout));
                shareActivity.mainLayout.removeAllViews();
                // Inflated with attachToRoot false, so mainLayout supplies layout params but the
                // view joins it only through addView below.
                View view = shareActivity.getLayoutInflater().inflate(R.layout.share_item2, shareActivity.mainLayout, false);
                ((TextView) view.findViewById(R.id.title)).setText(shareActivity.news.title);
                boolean hasImage = true;
                ImageView imageView = (ImageView) view.findViewById(R.id.image);
                if (shareActivity.image == null) {
                    hasImage = false;
                }
                // With an image, its constraint ratio comes from news.imageSize(); without one,
                // the image view is hidden.
                if (hasImage) {
                    imageView.setImageBitmap(shareActivity.image);
                    ((ConstraintLayout.LayoutParams) imageView.getLayoutParams()).dimensionRatio = shareActivity.news.imageSize();
                } else {
                    imageView.setVisibility(View.GONE);
                }
                shareActivity.mainLayout.addView(view);
                // showTitleItem runs on the main thread no sooner than 100 ms later, after this
                // run has returned.
                new Handler(Looper.getMainLooper()).postDelayed(() -> ShareActivity.showTitleItem(shareActivity), 100);
                return;
        }
    }
}
