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
                // The cell's consumer target must be a NewsFragment; the activity is started
                // from that fragment, not from the cell.
                app.ym.sondakika.ui.fragments.NewsFragment fragment =
                        (app.ym.sondakika.ui.fragments.NewsFragment) cell.consumer.target;
                fragment.startActivity(new android.content.Intent(fragment.requireActivity(), app.ym.sondakika.ui.activities.LoginActivity.class));
                break;
            }
        }
    }
}
