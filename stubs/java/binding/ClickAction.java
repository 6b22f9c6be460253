// Stands for butterknife.internal.DebouncingOnClickListener (renamed; subclasses override one of doClick()/perform()/onClick()).
package binding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class ClickAction extends DebouncingOnClickListener {
    public void doClick() {
    }

    public void perform() {
    }

    public void onClick() {
    }

    @Override
    public void doClick(View v) {
        doClick();
        perform();
        onClick();
    }
}
