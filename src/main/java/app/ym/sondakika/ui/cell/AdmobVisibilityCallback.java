package app.ym.sondakika.ui.cell;

import android.content.Context;

import x8.j_2;

/**
 * Drives the ad holder's separator: d passes true to applySeparator, while b, which receives an
 * error, passes false.
 */
public final class AdmobVisibilityCallback extends x8.c_2 {

    public final AdmobItem.ViewHolder holder;
    public final Context context;

    public AdmobVisibilityCallback(AdmobItem.ViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void d() {
        this.holder.applySeparator(this.context, true);
    }

    @Override
    public final void b(j_2 error) {
        this.holder.applySeparator(this.context, false);
    }
}
