package app.ym.sondakika.ui.cell;

import android.media.AudioManager;
import android.view.View;

import app.ym.sondakika.R;

import t8.f0_2;

import u6.d0;
import u6.x1_2;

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
        NewsVideoItem item = this.item;
        d0 player = item.player;
        // B0 runs before every read of player.B, here and again before the icon check.
        player.B0();
        boolean mute = !player.B.h;
        player.B0();
        x1_2 volumeManager = player.B;
        int sdkInt = f0_2.a;
        AudioManager audioManager = volumeManager.d;
        // adjustStreamVolume accepts mute and unmute directions only from API 23; older releases
        // fall back to setStreamMute.
        if (sdkInt >= 23) {
            audioManager.adjustStreamVolume(volumeManager.f, mute ? -100 : 100, 1);
        } else {
            audioManager.setStreamMute(volumeManager.f, mute);
        }
        volumeManager.c();
        d0 currentPlayer = item.player;
        currentPlayer.B0();
        // The icon follows the state read back after c(), not the requested mute value.
        if (currentPlayer.B.h) {
            this.holder.soundButton.setImageResource(R.drawable.sound_off);
        } else {
            this.holder.soundButton.setImageResource(R.drawable.sound_on);
        }
    }
}
