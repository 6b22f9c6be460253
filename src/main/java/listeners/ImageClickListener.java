/*
 * On each click, opens one fixed web address via UiUtils.openUrl, with the stored target as the
 * Context.
 */
package listeners;

import android.content.Context;
import android.view.View;

import util.UiUtils;

/**
 * Opens the studio's site; kind is kept but not read.
 */
public final class ImageClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ImageClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A target that is not a Context throws ClassCastException only here, at click time.
        UiUtils.openUrl((Context) target, "https://portfolio.example/brokoli");
    }
}
