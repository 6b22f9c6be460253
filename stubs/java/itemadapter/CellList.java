// Stands for com.mikepenz.fastadapter.adapters.ItemAdapter (renamed: getItemCount/getItem = getAdapterItemCount/getAdapterItem).
package itemadapter;

import com.mikepenz.fastadapter.adapters.ItemAdapter;

import listadapter.Cell;

public class CellList<Item extends Cell> extends ItemAdapter<Item> {
    public int getItemCount() {
        return getAdapterItemCount();
    }

    public Item getItem(int position) {
        return getAdapterItem(position);
    }
}
