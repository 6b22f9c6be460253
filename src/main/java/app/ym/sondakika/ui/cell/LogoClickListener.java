package app.ym.sondakika.ui.cell;

import android.content.Context;
import android.view.View;

import util.ResourceUtils;

public final class LogoClickListener implements View.OnClickListener {

    public final SettingFooterItem.ViewHolder holder;
    public final SettingFooterItem item;
    public final Context context;

    public LogoClickListener(SettingFooterItem.ViewHolder holder, SettingFooterItem item, Context context) {
        this.holder = holder;
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The index is stored on the item, so the cycle position survives holder rebinding.
        // Cycle through the logo images 0..3
        if (++item.logoIndex > 3) {
            item.logoIndex = 0;
        }
        // Drawables brokoli_0 to brokoli_3 must exist for every reachable index.
        String name = "brokoli_" + item.logoIndex;
        this.holder.logo.setImageResource(ResourceUtils.getDrawableId(this.context, name));
    }
}
