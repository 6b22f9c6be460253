/*
 * Shows push-notification category switches and saves them when the view is torn down.
 * onCreateView reads the semicolon-separated category list from preferences and turns on the
 * matching switches. onDestroyView rebuilds that list from the switch states and stores it under
 * push_categories, then requests a push token on the path chosen by the stored platform value.
 */
package app.ym.sondakika.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.ym.sondakika.R;

import l3.DeepLinkClickListener;
import l3.TabletAwareFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.List;

import hms.TokenThread;

import fcm.TokenListener;

import prefs.PreferenceHelper;

public class NotificationSettingsFragment extends TabletAwareFragment {

  @BindView(R.id.switchMain) SwitchMaterial switchMain;

  @BindView(R.id.switchEkonomi) SwitchMaterial switchEkonomi;

  @BindView(R.id.switchSpor) SwitchMaterial switchSpor;

  @BindView(R.id.switchPolitika) SwitchMaterial switchPolitika;

  @BindView(R.id.switchMagazin) SwitchMaterial switchMagazin;

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.notification_settings_fragment, container, false);
    ButterKnife.bind(this, view);
    view.findViewById(R.id.back).setOnClickListener(new DeepLinkClickListener());
    // An empty stored value splits to a single empty entry, which matches no category, so no
    // switch is turned on. Switches are only ever turned on here, never off, so unlisted ones keep
    // the state the layout gives them.
    List<String> categories = Arrays.asList(PreferenceHelper.getPushCategories(requireActivity()).split(";"));
    if (categories.contains("onemli")) {
      switchMain.setChecked(true);
    }
    if (categories.contains("ekonomi")) {
      switchEkonomi.setChecked(true);
    }
    if (categories.contains("spor")) {
      switchSpor.setChecked(true);
    }
    if (categories.contains("politika")) {
      switchPolitika.setChecked(true);
    }
    if (categories.contains("magazin")) {
      switchMagazin.setChecked(true);
    }
    return view;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Each checked switch adds a leading separator, and the first character is then dropped: with
    // main and spor checked the string is ;onemli;spor, saved as onemli;spor. The order is fixed
    // as onemli, ekonomi, politika, spor, magazin, whatever order was read.
    String value = "";
    if (switchMain.isChecked()) {
      value += ";onemli";
    }
    if (switchEkonomi.isChecked()) {
      value += ";ekonomi";
    }
    if (switchPolitika.isChecked()) {
      value += ";politika";
    }
    if (switchSpor.isChecked()) {
      value += ";spor";
    }
    if (switchMagazin.isChecked()) {
      value += ";magazin";
    }
    // With nothing checked the string stays empty, and an empty list is saved.
    if (!value.isEmpty()) {
      value = value.substring(1);
    }
    PreferenceHelper.putString(requireActivity(), "push_categories", value);
    // Platform 1 takes the FirebaseMessaging token path and 2 starts a TokenThread. Any
    // other value saves the categories without requesting a token.
    int platform = PreferenceHelper.getInt(requireActivity(), "platform");
    if (platform == 1) {
      FragmentActivity activity = requireActivity();
      FirebaseMessaging messaging = FirebaseMessaging.getInstance();
      messaging.getToken().addOnCompleteListener(new TokenListener(activity));
    }
    else if (platform == 2) {
      FragmentActivity activity = requireActivity();
      new TokenThread(activity).start();
    }
  }
}

