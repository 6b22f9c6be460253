package app.ym.sondakika.ui.cell;

import android.view.View;

import app.ym.sondakika.R;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class SoundToggleListener implements View.OnClickListener {

    public final NewsVideoItem.ViewHolder holder;
    public final NewsVideoItem item;

    public SoundToggleListener(NewsVideoItem.ViewHolder holder, NewsVideoItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Toggle the device mute state, then update the sound icon
        SimpleExoPlayer player = item.player;
        boolean mute = !player.isDeviceMuted();
        player.setDeviceMuted(mute);
        // The icon follows the state read back from the player, not the requested mute value.
        if (player.isDeviceMuted()) {
            this.holder.soundButton.setImageResource(R.drawable.sound_off);
        } else {
            this.holder.soundButton.setImageResource(R.drawable.sound_on);
        }
    }
}
