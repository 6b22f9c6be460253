package l3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.j0_2;

import app.ym.sondakika.R;

public class SettingsBottomSheetFragment extends BaseBottomSheetFragment {

    public r1.t_2 navController;

    @Override
    public final View B(LayoutInflater factory, ViewGroup container, Bundle savedInstanceState) {
        View rootView = factory.inflate(R.layout.settings, container, false);

        t1.e_2 navHostFragment = new t1.e_2();
        j0_2 childFragmentManager = j();
        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(childFragmentManager);
        // The nav host goes into bottomSheetNavHost through the child fragment manager.
        transaction.d(R.id.bottomSheetNavHost, navHostFragment);

        transaction.h();

        r1.t_2 navController = navHostFragment.X;
        // X is read right after h(). If it is still null the method throws rather than continue
        // without a controller.
        if (navController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()".toString());
        }

        this.navController = navController;
        r1.u_2 navInflater = (r1.u_2) this.navController.B.getValue();
        r1.t_2 controller = this.navController;
        r1.r graph = navInflater.b(R.navigation.navigation_settings);

        // The settings graph is set with no start arguments.
        controller.r(graph, null);
        return rootView;
    }

    @Override
    public final void J() {
        E = true;
        // Installed in J so every back key on J0 goes through BackKeyListener.
        J0.setOnKeyListener(new BackKeyListener(this));
    }

    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }
}
