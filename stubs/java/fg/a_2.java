// Stands for com.mikepenz.fastadapter.adapters.ItemAdapter (R8-renamed: f = add, e = add(pos, list), b = count, c = item, j = remove).
package fg;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.List;

public class a_2<Item extends IItem> extends ItemAdapter<Item> {
    public void f(Item item) {
        add(item);
    }

    public void e(int position, List<Item> items) {
        add(position, items);
    }

    public int b() {
        return getAdapterItemCount();
    }

    public Item c(int position) {
        return getAdapterItem(position);
    }

    public void j(int position) {
        remove(position);
    }
}
