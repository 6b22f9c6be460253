// Stands for com.mikepenz.fastadapter.items.AbstractItem (R8-renamed: b() = getType, c() = getLayoutRes, m(View) = getViewHolder).
package gg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import items.ListItem;
import listadapter.Cell;

public abstract class a_2 extends AbstractItem<a_2, RecyclerView.ViewHolder> implements ListItem, Cell {
    public abstract int b();

    public abstract int c();

    public abstract RecyclerView.ViewHolder m(View view);

    @Override
    public int getType() {
        return b();
    }

    @Override
    public int getLayoutRes() {
        return c();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return m(view);
    }
}
