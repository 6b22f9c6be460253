/*
 * Handles a pick in the video setting dialog, where which is the chosen option's index. It stores
 * which in prefs under "selected_video_setting", mirrors it into the fragment's field, and turns
 * it into the row's label through SettingsFragment.videoSettingOptions. It then redraws the row at
 * position and closes the dialog.
 */
package dialogs;

import android.content.DialogInterface;

import app.ym.sondakika.ui.cell.SettingItem;
import app.ym.sondakika.ui.fragments.SettingsFragment;

import prefs.PreferenceHelper;

/**
 * Stores the chosen video autoplay option and shows it on the settings row.
 */
public final class VideoSettingClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final SettingItem item;
    public final int position;

    public VideoSettingClickListener(SettingsFragment fragment, SettingItem item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // PreferenceHelper.putInt takes the value before the key.
        PreferenceHelper.putInt(fragment.requireContext(), which, "selected_video_setting");
        fragment.selectedVideoSetting = which;
        // which must index videoSettingOptions, so the dialog has to list its choices in that
        // array's order.
        item.setting.value = SettingsFragment.videoSettingOptions[which];
        fragment.wrapperAdapter.notifyAdapterItemChanged(position);
        dialog.dismiss();
    }
}
