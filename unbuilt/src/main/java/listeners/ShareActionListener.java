/*
 * The default case turns off track type 3 in the player's track parameters and then dismisses k.
 * It reaches the player through the c_2 that encloses the i_2 target.
 */
import playback.PlaybackController;
import tracks.TrackParameters;
            default: { // update the track parameters and dismiss
                com.google.android.exoplayer2.ui.c_2 playerView =
                        ((com.google.android.exoplayer2.ui.c_2.i_2) target).this$0$;
                PlaybackController player = playerView.I0;
                // When no controller is set, or command 29 is not reported as available, the click
                // changes nothing and does not dismiss.
                if (player != null && player.isCommandAvailable(29)) {
                    // The parameters are read and written back through I0, the same controller
                    // checked above.
                    TrackParameters parameters = playerView.I0.getTrackParameters();
                    playerView.I0.setTrackParameters(parameters.buildUpon().forTrackType(3).disable().build());
                    playerView.k.dismiss();
                }
                break;
            }
