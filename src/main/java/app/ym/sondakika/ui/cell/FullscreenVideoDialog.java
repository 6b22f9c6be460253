/*
 * Full-screen, title-less black dialog for a video cell. On back press, Dialog's own handling runs
 * first, then the holder is told to leave fullscreen for the stored item.
 */
package app.ym.sondakika.ui.cell;

import android.app.Dialog;
import android.content.Context;

public final class FullscreenVideoDialog extends Dialog {

    public final NewsVideoItem.ViewHolder holder;
    public final NewsVideoItem item;

    public FullscreenVideoDialog(NewsVideoItem.ViewHolder holder, Context context, NewsVideoItem item) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.holder.exitFullscreen(this.item);
    }

}
