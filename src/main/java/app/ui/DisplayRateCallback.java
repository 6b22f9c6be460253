/*
 * An RxJava error consumer that ignores its kind. It hides the login screen's progress, shows a
 * fixed login-failure popup and logs the throwable's message, so the value passed in must be a
 * Throwable.
 */
package app.ui;


import app.ym.sondakika.ui.activities.LoginActivity;

import io.reactivex.functions.Consumer;

import timber.log.Timber;


public final class DisplayRateCallback implements Consumer {
    public final int kind;
	public final Object obj;
	
	public DisplayRateCallback(final int kind, final Object obj) {
		this.kind = kind;
		this.obj = obj;
	}

    @Override
    public final void accept(final Object o) {
    	final LoginActivity loginActivity = (LoginActivity)this.obj;
    	final Throwable t = (Throwable)o;
		loginActivity.hideProgress();
    	loginActivity.showPopup("Kullan\u0131c\u0131 ad\u0131 veya \u015fifre yanl\u0131\u015f", "", false);
		Timber.e("TAGx %s", t.getMessage());
    }
}
