/*
 * Builds its layout in code: a padded horizontal row with a spinner followed by the message text.
 * setCancelable(false) blocks both the back key and outside taps, so whoever shows the dialog must
 * dismiss it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog with one line of text; BaseActivity reuses it and sets messageView's text on
 * every showProgress.
 */
public class LoadingDialog extends Dialog {
    public final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        // 24 dp converted to pixels, e.g. 72 px at density 3.0; the same value sets the gap to the
        // left of the text.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
    }
}
