/*
 * A bottom sheet that hosts its own settings navigation graph in a child NavHostFragment. It keeps
 * that host's controller so BackKeyListener can pop the inner back stack first. The sheet is
 * dismissed only when that stack has nothing left to pop.
 */
package l3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ym.sondakika.R;

public class SettingsBottomSheetFragment extends BaseBottomSheetFragment {

    /**
     * Set in onCreateView; null before that runs.
     */
    public NavController navController;

    @Override
    public final View onCreateView(LayoutInflater factory, ViewGroup container, Bundle savedInstanceState) {
        View rootView = factory.inflate(R.layout.settings, container, false);

        NavHostFragment navHostFragment = NavHostFragment.create(R.xml.navigation_settings);
        // commitNow runs the transaction at once, so the host is created before getNavController
        // is called on the next line.
        getChildFragmentManager().beginTransaction().replace(R.id.bottomSheetNavHost, navHostFragment).commitNow();
        this.navController = navHostFragment.getNavController();
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Installed in onResume so every back key on the dialog goes through BackKeyListener.
        requireDialog().setOnKeyListener(new BackKeyListener(this));
    }
}
