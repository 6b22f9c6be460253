// Stands for com.github.dhaval2404:imagepicker (not served): start() hands the fragment the Uri a test or a try set, as the picker activity would.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    private static Uri nextUri;

    /** The image the next pick returns; null makes it a cancelled pick. */
    public static void setNextUri(Uri uri) {
        nextUri = uri;
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static final class Builder {
        private final Fragment fragment;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder galleryOnly() {
            return this;
        }

        /**
         * The size limit is ignored here; the library compresses the picked image to stay under
         * it.
         */
        public Builder compress(int maxSizeKb) {
            return this;
        }

        public void start(int requestCode) {
            Uri uri = nextUri;
            fragment.onActivityResult(requestCode, uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                    uri == null ? null : new Intent().setData(uri));
        }
    }
}
