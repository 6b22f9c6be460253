/*
 * Debounced click handler that passes a tap on the back view to the NewsDetailFragment it was
 * built with, by calling backTapped.
 */
package app.ym.sondakika.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {


    public final NewsDetailFragment fragment;

    public BackClickListener(  NewsDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        this.fragment.backTapped();
    }
}
