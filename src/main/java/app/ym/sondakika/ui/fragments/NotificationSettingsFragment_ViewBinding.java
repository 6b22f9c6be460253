package app.ym.sondakika.ui.fragments;

import android.view.View;

import app.ym.sondakika.R;

import butterknife.Unbinder;

import com.google.android.material.switchmaterial.SwitchMaterial;

import p3.c_2;

public class NotificationSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Looks up each of the five category switches by id and assigns it to its field. All five must
   * be bound before onCreateView restores the saved categories into them.
   */
  public NotificationSettingsFragment_ViewBinding(NotificationSettingsFragment target, View source) {
    target.switchMain = c_2.a(c_2.b(source, "field 'switchMain'", R.id.switchMain), R.id.switchMain,
        "field 'switchMain'", SwitchMaterial.class);
    target.switchEkonomi = c_2.a(c_2.b(source, "field 'switchEkonomi'", R.id.switchEkonomi), R.id.switchEkonomi,
        "field 'switchEkonomi'", SwitchMaterial.class);
    target.switchSpor = c_2.a(c_2.b(source, "field 'switchSpor'", R.id.switchSpor), R.id.switchSpor,
        "field 'switchSpor'", SwitchMaterial.class);
    target.switchPolitika = c_2.a(c_2.b(source, "field 'switchPolitika'", R.id.switchPolitika),
        R.id.switchPolitika, "field 'switchPolitika'", SwitchMaterial.class);
    target.switchMagazin = c_2.a(c_2.b(source, "field 'switchMagazin'", R.id.switchMagazin), R.id.switchMagazin,
        "field 'switchMagazin'", SwitchMaterial.class);
  }

  @Override public void unbind() {}
}
