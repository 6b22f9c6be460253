// Stands for com.mikepenz.fastadapter.FastAdapter (renamed: wrap = with, callback = the click listener, notifyChanged/s = notifyAdapterDataSetChanged).
package listadapter;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;

public class CellAdapter extends FastAdapter<IItem> {
    public OnClickListener callback;

    public CellAdapter() {
        withOnClickListener((v, adapter, item, position) -> callback != null && callback.onClick(v, adapter, item, position));
    }

    public static CellAdapter wrap(IAdapter adapter) {
        CellAdapter cellAdapter = new CellAdapter();
        cellAdapter.addAdapter(0, adapter);
        return cellAdapter;
    }

    public void notifyChanged() {
        notifyAdapterDataSetChanged();
    }

    public void s() {
        notifyAdapterDataSetChanged();
    }
}
