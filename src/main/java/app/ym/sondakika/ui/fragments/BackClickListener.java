package app.ym.sondakika.ui.fragments;

import binding.ClickAction;

/**
 * Forwards clicks on the back view to backTapped.
 */
public final class BackClickListener extends ClickAction {


    public final NewsDetailFragment fragment;

    public BackClickListener(  NewsDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        this.fragment.backTapped();
    }
}
