package l3;

import android.content.Context;

import app.ym.sondakika.App;
import app.ym.sondakika.R;

public class TabletAwareFragment extends androidx.fragment.app.Fragment {
    public final App app = App.getInstance();
    public boolean isTablet;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached from the isTablet boolean resource each time onAttach runs.
        this.isTablet = getResources().getBoolean(R.bool.isTablet);
    }
}
