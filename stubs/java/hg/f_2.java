// Stands for com.mikepenz.fastadapter.listeners.OnClickListener (R8-renamed: c(view, item, position) = onClick).
package hg;

import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import eg.j_2;

public interface f_2 extends OnClickListener<j_2> {
    void c(View view, j_2 item, int position);

    @Override
    default boolean onClick(View view, IAdapter<j_2> adapter, j_2 item, int position) {
        c(view, item, position);
        return true;
    }
}
