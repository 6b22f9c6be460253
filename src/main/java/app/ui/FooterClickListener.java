/*
 * A click listener whose kind picks one of three actions on obj. Kind 0 selects category 1 on the
 * main activity, kind 1 opens a fixed URL with obj as the context, and any other kind resets a
 * feedback form's screenshot attachment.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.ym.sondakika.R;
import app.ym.sondakika.ui.activities.MainActivity;

import l3.FeedbackFragment;

import util.UiUtils;

public final class FooterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object obj;

    public FooterClickListener(final int kind, final Object obj) {
        super();
        this.kind = kind;
        this.obj = obj;
    }

    public final void onClick(final View view) {
    	switch (this.kind) {
    	case 0:
	        ((MainActivity)this.obj).selectCategory(1);
        	return;
        case 1:
        	final Context context = (Context)this.obj;
	        UiUtils.openUrl(context, "https://portfolio.example/studio");
	        return;
    	default:
    	final FeedbackFragment feedbackFragment = (FeedbackFragment)this.obj;
        feedbackFragment.attachmentText.setText("Ekran G\u00f6r\u00fcnt\u00fcs\u00fc Y\u00fckleyin");
        feedbackFragment.attachmentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upload, 0, 0, 0);
        // The preview also leaves the layout. The label and icon go back to the
        // upload prompt.
        feedbackFragment.screenshotView.setVisibility(View.GONE);
        // Clearing the URI leaves the form with no attachment, which matches the restored upload
        // prompt.
        feedbackFragment.screenshotUri = null;
    	return;
    	}
    }
}
