// Stands for butterknife.internal.DebouncingOnClickListener (renamed; the click method is doClick()).
package bindings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class ClickAction extends DebouncingOnClickListener {
    public abstract void doClick();

    @Override
    public void doClick(View v) {
        doClick();
    }
}
