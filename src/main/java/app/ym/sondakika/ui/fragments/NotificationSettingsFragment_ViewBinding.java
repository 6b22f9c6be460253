/*
 * Binds the five category switches of the notification settings layout to
 * NotificationSettingsFragment's fields by id, and has nothing to release on unbind.
 */
package app.ym.sondakika.ui.fragments;

import android.view.View;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class NotificationSettingsFragment_ViewBinding implements Unbinder {
  public NotificationSettingsFragment_ViewBinding(NotificationSettingsFragment target, View source) {
    // Each lookup fails if the id is missing or the view is not a SwitchMaterial, and the quoted
    // text only names the field in that error. The ids are the same ones the fragment's @BindView
    // annotations name.
    target.switchMain = Utils.castView(Utils.findRequiredView(source, R.id.switchMain, "field 'switchMain'"), R.id.switchMain,
        "field 'switchMain'", SwitchMaterial.class);
    target.switchEkonomi = Utils.castView(Utils.findRequiredView(source, R.id.switchEkonomi, "field 'switchEkonomi'"), R.id.switchEkonomi,
        "field 'switchEkonomi'", SwitchMaterial.class);
    target.switchSpor = Utils.castView(Utils.findRequiredView(source, R.id.switchSpor, "field 'switchSpor'"), R.id.switchSpor,
        "field 'switchSpor'", SwitchMaterial.class);
    target.switchPolitika = Utils.castView(Utils.findRequiredView(source, R.id.switchPolitika, "field 'switchPolitika'"),
        R.id.switchPolitika, "field 'switchPolitika'", SwitchMaterial.class);
    target.switchMagazin = Utils.castView(Utils.findRequiredView(source, R.id.switchMagazin, "field 'switchMagazin'"), R.id.switchMagazin,
        "field 'switchMagazin'", SwitchMaterial.class);
  }

  @Override public void unbind() {}
}
