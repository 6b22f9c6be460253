package listeners;

import android.content.Context;
import android.view.View;

import util.UiUtils;

/**
 * Click listener whose action is chosen by {@code kind}: 0 opens the studio link.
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
        UiUtils.openUrl((Context) target, "https://portfolio.example/brokoli");
    }
}
