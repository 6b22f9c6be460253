// ExoPlayer library code that R8 inlined into SoundToggleListener.onClick (StreamVolumeManager.setMuted and
// verifyApplicationThread); in the build it is player.setDeviceMuted(mute). Kept here verbatim; not compiled.

import android.media.AudioManager;

import t8.f0_2;

import u6.d0;
import u6.x1_2;

        // B0 runs before every read of player.B, here and again before the icon check.
        player.B0();
        /**
         * Each click flips the state: when h reads true the stream is unmuted, otherwise it is
         * muted.
         */
        boolean mute = !player.B.h;
        player.B0();
        x1_2 volumeManager = player.B;
        int sdkInt = f0_2.a;
        AudioManager audioManager = volumeManager.d;
        // adjustStreamVolume accepts mute and unmute directions only from API 23; older releases
        // fall back to setStreamMute.
        if (sdkInt >= 23) {
            // -100 and 100 are AudioManager.ADJUST_MUTE and ADJUST_UNMUTE, and flag 1 is
            // FLAG_SHOW_UI, so the system volume UI appears.
            audioManager.adjustStreamVolume(volumeManager.f, mute ? -100 : 100, 1);
        } else {
            audioManager.setStreamMute(volumeManager.f, mute);
        }
        /**
         * Runs on both branches, and only after the stream change has been requested.
         */
        volumeManager.c();
        currentPlayer.B0();
