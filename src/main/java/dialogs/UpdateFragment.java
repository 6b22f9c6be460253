/*
 * Bottom sheet that inflates the updates layout, wires its close button to dismiss, and fills a
 * vertical RecyclerView through FastAdapter. It makes one item per row of the static UPDATES
 * table. Each row is read by index: element 0 becomes the item's title and element 1 its subtitle,
 * so every row needs at least two entries.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;
import app.ym.sondakika.ui.cell.UpdateItem;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import l3.BaseBottomSheetFragment;

/**
 * Sheet listing what changed in the recent versions, one UpdateItem row per change.
 */
public class UpdateFragment extends BaseBottomSheetFragment {

    /**
     * Array order is display order, top first; editing this array is enough to change the list.
     */
    public static final String[][] UPDATES = {
            {"4.3.2 (215)", "Hata düzeltmeleri ve performans iyileştirmeleri"},
            {"4.3.0", "Yeni ayarlar ekranı ve bildirim tercihleri"},
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.updates, container, false);
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        ItemAdapter<UpdateItem> itemAdapter = new ItemAdapter<>();
        for (String[] update : UPDATES) {
            UpdateItem item = new UpdateItem();
            item.title = update[0];
            item.subtitle = update[1];
            itemAdapter.add(item);
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(FastAdapter.with(itemAdapter));
        return view;
    }
}
