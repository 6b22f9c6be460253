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
        // Key code 4 is KEYCODE_BACK. It is consumed on both down and up, so the dialog never
        // handles back itself.
        if (i == 4) {
            consumed = true;
            // Action 0 is ACTION_DOWN, so this runs on release. X() runs only when l() returns
            // false.
            if (keyEvent.getAction() != 0 && !fragment.navController.popBackStack()) {
                fragment.dismiss();
            }
        }

        return consumed;
    }
}
