package app.ym.sondakika.ui.cell;

import com.google.android.exoplayer2.Player;

/**
 * Player listener whose only effect is the player view's keep-screen-on flag; the holder is kept
 * just for that view.
 */
public final class PlayerEventListener implements Player.Listener {

    public final NewsVideoItem.ViewHolder holder;

    public PlayerEventListener(NewsVideoItem.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // The screen may turn off only while the player is idle or has ended
        if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            this.holder.playerView.setKeepScreenOn(true);
        } else {
            this.holder.playerView.setKeepScreenOn(false);
        }
    }
}
