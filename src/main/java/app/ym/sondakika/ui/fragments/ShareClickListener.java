package app.ym.sondakika.ui.fragments;

import binding.ClickAction;

/**
 * Forwards clicks on the share view to shareTapped.
 */
public final class ShareClickListener extends ClickAction {


    public final NewsDetailFragment fragment;

    public ShareClickListener(  NewsDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        this.fragment.shareTapped();
    }
}
