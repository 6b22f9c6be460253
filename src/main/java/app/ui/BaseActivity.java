/*
 * Base activity that records whether the device is a tablet, locks phones to portrait, plays slide
 * transitions on open and close, and keeps one loading dialog for progress messages; on API level
 * 26 the lock and both transitions are skipped.
 */
package app.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ym.sondakika.App;
import app.ym.sondakika.R;

import dialog.LoadingDialog;

public class BaseActivity extends AppCompatActivity implements LoadingHost {
    public boolean isTablet;
    public LoadingDialog progressDialog;
    public final App app;

    {
        // Instance initializers run before any constructor body, so app is already set when
        // onCreate runs.
        app = App.getInstance();
    }

    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = this.getCurrentFocus();
        // Nothing happens when no view has focus.
        if (currentFocus != null) inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void showProgress(String message) {
        // The dialog is built on the first call and reused afterwards, then shown before its text
        // is replaced.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }

        this.progressDialog.show();
        this.progressDialog.messageView.setText(message);
    }

    public final void hideProgress() {
        // Does nothing if showProgress was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit slide is set after super.finish so it replaces the default closing animation.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Comes from a resource flag, so its value follows the resource qualifiers that match the
        // device.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        if (!isTablet && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Phones are locked to portrait except on API level 26, and tablets
            // keep free rotation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }

    }
}
