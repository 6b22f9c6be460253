package l3;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final SettingsBottomSheetFragment owner;

    public BackKeyListener(SettingsBottomSheetFragment settingsBottomSheetFragment) {
        this.owner = settingsBottomSheetFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        SettingsBottomSheetFragment fragment = this.owner;
        boolean consumed = false;
        // Back is consumed on both down and up, so the dialog never
        // handles back itself.
        if (i == KeyEvent.KEYCODE_BACK) {
            consumed = true;
            // This runs on release. dismiss() runs only when popBackStack() returns
            // false.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN && !fragment.navController.popBackStack()) {
                fragment.dismiss();
            }
        }

        return consumed;
    }
}
