// Stands for com.mikepenz.fastadapter.adapters.ItemAdapter (renamed: size/getItem/getItems = getAdapterItemCount/getAdapterItem/getAdapterItems).
package items;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.List;

public class ItemListBase extends ItemAdapter<IItem> {
    public int size() {
        return getAdapterItemCount();
    }

    public IItem getItem(int position) {
        return getAdapterItem(position);
    }

    public List<IItem> getItems() {
        return getAdapterItems();
    }
}
