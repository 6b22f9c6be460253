// Stands for butterknife.internal.DebouncingOnClickListener (R8-renamed; the click method is a()).
package p3;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b_2 extends DebouncingOnClickListener {
    public abstract void a();

    @Override
    public void doClick(View v) {
        a();
    }
}
