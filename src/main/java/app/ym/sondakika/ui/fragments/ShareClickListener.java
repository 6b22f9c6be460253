/*
 * Debounced click handler that passes a tap on the share view to the NewsDetailFragment it was
 * built with, by calling shareTapped.
 */
package app.ym.sondakika.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShareClickListener extends DebouncingOnClickListener {


    public final NewsDetailFragment fragment;

    public ShareClickListener(  NewsDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        this.fragment.shareTapped();
    }
}
