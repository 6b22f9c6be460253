package l3;

import android.content.Context;

import app.ym.sondakika.App;
import app.ym.sondakika.R;

public class TabletAwareFragment extends androidx.fragment.app.q_2 {
    public final App app = App.getInstance();
    public boolean isTablet;

    @Override
    public void z(Context context) {
        super.z(context);
        // Cached from the isTablet boolean resource each time z runs.
        this.isTablet = q().getBoolean(R.bool.isTablet);
    }
}
