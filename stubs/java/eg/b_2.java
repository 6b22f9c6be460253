// Stands for com.mikepenz.fastadapter.FastAdapter (R8-renamed: w() = with, k = the click listener, s() = notifyAdapterDataSetChanged).
package eg;

import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.util.List;

public class b_2 extends FastAdapter<IItem> {
    public OnClickListener k;

    public b_2() {
        withOnClickListener((v, adapter, item, position) -> k != null && k.onClick(v, adapter, item, position));
    }

    public static b_2 w(IAdapter adapter) {
        b_2 fastAdapter = new b_2();
        fastAdapter.addAdapter(0, adapter);
        return fastAdapter;
    }

    public void s() {
        notifyAdapterDataSetChanged();
    }

    // Stands for FastAdapter.ViewHolder (r(item) = bindView, s(item) = unbindView).
    public abstract static class d_2 extends FastAdapter.ViewHolder<j_2> {
        public d_2(View view) {
            super(view);
        }

        public abstract void r(j_2 item);

        public abstract void s(j_2 item);

        @Override
        public void bindView(j_2 item, List<Object> payloads) {
            r(item);
        }

        @Override
        public void unbindView(j_2 item) {
            s(item);
        }
    }
}
