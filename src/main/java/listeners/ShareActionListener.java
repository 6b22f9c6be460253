package listeners;

import android.view.View;

import clipboard.ClipboardHelper;

import playback.PlaybackController;

import tracks.TrackParameters;

/**
 * Click listener whose action is chosen by {@code kind}.
 */
public final class ShareActionListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ShareActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {

            case 0: { // pass the comment id to the cell's listener
                app.ym.sondakika.ui.cell.comment.CommentReplyCell cell =
                        (app.ym.sondakika.ui.cell.comment.CommentReplyCell) target;
                int position = app.ym.sondakika.ui.cell.comment.CommentReplyCell.ViewHolder.NONE;
                cell.listener.onPrimaryClick(cell.comment.id);
                break;
            }
            case 1: { // copy the news URL
                app.ym.sondakika.ui.fragments.ShareFragment.BannerAdapter adapter =
                        (app.ym.sondakika.ui.fragments.ShareFragment.BannerAdapter) target;
                app.ym.sondakika.ui.fragments.ShareFragment fragment = adapter.owner;
                // The fragment's news must carry the URL that is copied, with a Turkish
                // confirmation text.
                ClipboardHelper.copyText(fragment.Q(), fragment.news.url, "Ba\u011flant\u0131 kopyaland\u0131");
                break;
            }
            default: { // update the track parameters and dismiss
                com.google.android.exoplayer2.ui.c_2 playerView =
                        ((com.google.android.exoplayer2.ui.c_2.i_2) target).this$0$;
                PlaybackController player = playerView.I0;
                // When no controller is set, or command 29 is not reported as available, the click
                // changes nothing and does not dismiss.
                if (player != null && player.isCommandAvailable(29)) {
                    TrackParameters parameters = playerView.I0.getTrackParameters();
                    playerView.I0.setTrackParameters(parameters.buildUpon().forTrackType(3).disable().build());
                    playerView.k.dismiss();
                }
                break;
            }
        }
    }
}
