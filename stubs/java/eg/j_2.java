// Stands for com.mikepenz.fastadapter.IItem (R8-renamed; every app item is a gg.a_2).
package eg;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItem;

public interface j_2 extends IItem<gg.a_2, RecyclerView.ViewHolder> {
}
