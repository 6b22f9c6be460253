/*
 * Routes a view click to an action picked by kind and applied to a caller-supplied target.
 */
package app.ui;

import android.view.View;


import popup.PopupDialog;

public final class ClickHandler implements
		View.OnClickListener {

	public final int kind;
	public final Object target;

	public ClickHandler(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(final View view) {
		// Kind 0 dismisses a dialog; any other kind does nothing.
		switch (kind) {
			// Requires target to be a PopupDialog; otherwise the cast throws.
			case 0: {
				((PopupDialog) target).dismiss();
				break;
			}
		}
	}
}
