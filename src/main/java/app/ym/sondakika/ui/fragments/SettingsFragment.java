/*
 * Builds the settings screen as a single FastAdapter list: a top header, then the sections that
 * Gson parses from the raw settings JSON resource, an optional logout row and a footer. Each
 * section may add a title row, then one row per setting. The version row and the video-setting row
 * get their displayed values filled in here. Row clicks go to a DispatchingCallback and the close
 * button to a SettingsActionListener.
 */
package app.ym.sondakika.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;
import app.ym.sondakika.ui.activities.DispatchingCallback;
import app.ym.sondakika.ui.cell.SettingFooterItem;
import app.ym.sondakika.ui.cell.SettingItem;
import app.ym.sondakika.ui.cell.SettingSectionHeaderItem;

import l3.TabletAwareFragment;

import com.kodadimobil.network.model.Settings;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import items.SettingsHeaderItem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import listeners.SettingsActionListener;

import prefs.PreferenceHelper;

import com.google.gson.Gson;

public class SettingsFragment extends TabletAwareFragment {
  /**
   * Labels for the video playback preference, indexed by the stored selected_video_setting value,
   * so that value is expected to be 0, 1 or 2.
   */
  public static final String[] videoSettingOptions = new String[] {
          "Her zaman",
          "Sadece wi-fi üzerinden",
          "Hiçbir zaman"
  };

  public ItemAdapter itemAdapter;

  public FastAdapter wrapperAdapter;

  public int selectedVideoSetting = 0;
  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.settings_fragment, container, false);
    view.findViewById(R.id.close).setOnClickListener(new SettingsActionListener(1, this));
    RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
    selectedVideoSetting = PreferenceHelper.getInt(requireActivity(), "selected_video_setting");
    itemAdapter = new ItemAdapter<>();
    wrapperAdapter = FastAdapter.with(itemAdapter);
    wrapperAdapter.withOnClickListener(new DispatchingCallback(3, this));
    itemAdapter.add(new SettingsHeaderItem());
    InputStream rawJson = getResources().openRawResource(R.raw.settings);
    try {
      String json = new String(rawJson.readAllBytes(), StandardCharsets.UTF_8);
      Settings[] settings = new Gson().fromJson(json, Settings[].class);
      for (Settings item : settings) {
        // An empty title places the section's rows straight after the previous ones, with no
        // header row.
        if (item.title.length() > 0) {
          SettingSectionHeaderItem headerItem = new SettingSectionHeaderItem();
          headerItem.title = item.title;
          itemAdapter.add(headerItem);
        }
        // Countdown to the section's last row: with 3 settings, size starts at 2 and the
        // post-decrement test is true only on the third row, which hides its divider. An empty
        // section gives -1 and adds nothing.
        int size = item.items.size() - 1;
        for (Settings.Setting setting : item.items) {
          if (setting.key == Settings.SettingsType.VERSION) {
            setting.value = "4.3.2 (215)";
          } else if (setting.key == Settings.SettingsType.VIDEO_SETTINGS) {
            setting.value = videoSettingOptions[selectedVideoSetting];
          }
          SettingItem cellItem = new SettingItem();
          cellItem.setting = setting;
          if (size-- == 0) {
            cellItem.hideDivider = true;
          }
          itemAdapter.add(cellItem);
        }
      }
      // The logout row is added only when app.user is set, after all parsed sections.
      if (app.user != null) {
        Settings.Setting setting = new Settings.Setting();
        setting.key = Settings.SettingsType.LOGOUT;
        setting.icon_left = "ic_exit";
        setting.icon_right = "";
        setting.title = "Çıkış yap";
        SettingItem cellItem = new SettingItem();
        cellItem.setting = setting;
        itemAdapter.add(cellItem);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    // The stream is closed after parsing finishes or an IOException is caught. The footer is added
    // in both cases, so a read failure still leaves the header and footer on screen.
    if (rawJson != null) {
      try {
        rawJson.close();
      } catch (IOException e) {
      }
    }

    SettingFooterItem footerItem = new SettingFooterItem();
    itemAdapter.add(footerItem);

    recyclerView.setAdapter(wrapperAdapter);
    return view;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
  }
}
