/*
 * Navigates up one step in whichever navigation graph holds the clicked view.
 */
package l3;

import android.view.View;

import androidx.navigation.Navigation;

public final class DeepLinkClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Navigation.findNavController(view).navigateUp();
    }
}
