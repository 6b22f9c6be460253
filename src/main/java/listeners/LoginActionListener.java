package listeners;

import android.view.View;

/**
 * Click listener whose action is chosen by {@code kind}.
 */
public final class LoginActionListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public LoginActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: { // launch LoginActivity from the news fragment
                app.ym.sondakika.ui.cell.comment.CommentLoginCell cell =
                        (app.ym.sondakika.ui.cell.comment.CommentLoginCell) target;
                int position = app.ym.sondakika.ui.cell.comment.CommentLoginCell.ViewHolder.DEFAULT_POSITION;
                // The cell's loginHandler host must be a NewsFragment; the activity is started
                // from that fragment, not from the cell.
                app.ym.sondakika.ui.fragments.NewsFragment fragment =
                        (app.ym.sondakika.ui.fragments.NewsFragment) cell.loginHandler.host;
                int index = app.ym.sondakika.ui.fragments.NewsFragment.DEFAULT_INDEX;
                fragment.startActivity(new android.content.Intent(fragment.Q(), app.ym.sondakika.ui.activities.LoginActivity.class));
                break;
            }
            default: {
                com.google.android.exoplayer2.ui.c_2.f_2 featureItem =
                        (com.google.android.exoplayer2.ui.c_2.f_2) target;
                int selectedIndex = com.google.android.exoplayer2.ui.c_2.f_2.y;
                int itemIndex = featureItem.c();
                com.google.android.exoplayer2.ui.c_2 playerView = featureItem.this$0;
                android.view.View presentationView = playerView.z;
                // Item indexes 0 and 1 each pass a different member to f; any other index takes
                // the dismiss path.
                if (itemIndex == 0) {
                    playerView.f(playerView.g, presentationView);
                } else if (itemIndex == 1) {
                    playerView.f(playerView.i, presentationView);
                } else {
                    playerView.k.dismiss();
                }
                break;
            }
        }
    }
}
