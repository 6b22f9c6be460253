package app.ym.sondakika.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

import bindings.ViewFinder;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Binds the fields and click handlers by view id. Each description string names the field or
   * method that needs the view.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    target.email = ViewFinder.castView(ViewFinder.findRequiredView(source, "field 'email'", R.id.username), R.id.username, "field 'email'", EditText.class);
    target.password = ViewFinder.castView(ViewFinder.findRequiredView(source, "field 'password'", R.id.password), R.id.password, "field 'password'", EditText.class);

    // The eye view serves both as the eyeButton field and as the eyeTapped click target.
    View eyeView = ViewFinder.findRequiredView(source, "field 'eyeButton' and method 'eyeTapped'", R.id.eye);
    target.eyeButton = ViewFinder.castView(eyeView, R.id.eye, "field 'eyeButton'", ImageView.class);
    // The click views are kept in final fields. Each listener holds the target activity.
    eyeButtonView = eyeView;
    eyeButtonView.setOnClickListener(new EyeTappedListener(target));

    closeView = ViewFinder.findRequiredView(source, "method 'closeTapped'", R.id.close);
    closeView.setOnClickListener(new CloseTappedListener(target));

    forgotView = ViewFinder.findRequiredView(source, "method 'forgotTapped'", R.id.forgot);
    forgotView.setOnClickListener(new ForgotTappedListener(target));


    signupView = ViewFinder.findRequiredView(source, "method 'signupTapped'", R.id.signup);
    signupView.setOnClickListener(new SignupTappedListener(target));


    loginView = ViewFinder.findRequiredView(source, "method 'loginTapped'", R.id.login);
    loginView.setOnClickListener(new LoginTappedListener(target));


    facebookView = ViewFinder.findRequiredView(source, "method 'faceTapped'", R.id.facebook_login);
    facebookView.setOnClickListener(new FacebookTappedListener(target));


    googleView = ViewFinder.findRequiredView(source, "method 'googleTapped'", R.id.google_login);
    googleView.setOnClickListener(new GoogleTappedListener(target));

  }

  public final View eyeButtonView;

  public final View closeView;

  public final View forgotView;

  public final View signupView;

  public final View loginView;

  public final View facebookView;

  public final View googleView;

  @Override public void unbind() {}
}
