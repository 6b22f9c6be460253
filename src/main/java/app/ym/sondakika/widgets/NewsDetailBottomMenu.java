/*
 * Builds a horizontal bar in code with three equal-width icon buttons: back, share and send, in
 * that order. Each click passes the button's fixed DetailMenuEnum to the callback currently set.
 * Clicks before setCallback, or after it is set to null, do nothing. backButton keeps a public
 * reference to the first button.
 */
package app.ym.sondakika.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.ym.sondakika.R;

/**
 * The bar under a news detail: back, share and share-on-WhatsApp buttons, each reported to the
 * callback with its menu item.
 */
public class NewsDetailBottomMenu extends LinearLayout {

    public enum DetailMenuEnum {
        BACK,
        EXTERNAL,
        WHATSAPP
    }

    public interface NewsDetailMenuCallback {
        void onMenuItemClicked(DetailMenuEnum menuItem);
    }

    public View backButton;
    private NewsDetailMenuCallback callback;

    public NewsDetailBottomMenu(Context context) {
        super(context);
        init();
    }

    public NewsDetailBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = addButton(R.drawable.ic_arrow_back_black_24dp, DetailMenuEnum.BACK);
        addButton(android.R.drawable.ic_menu_share, DetailMenuEnum.EXTERNAL);
        addButton(android.R.drawable.ic_menu_send, DetailMenuEnum.WHATSAPP);
    }

    private View addButton(int icon, final DetailMenuEnum item) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        // Resource 0 clears the default button background, so only the icon shows.
        button.setBackgroundResource(0);
        // The enum name doubles as the accessibility label, e.g. "WHATSAPP".
        button.setContentDescription(item.name());
        button.setOnClickListener(v -> {
            if (callback != null) callback.onMenuItemClicked(item);
        });
        // Width 0 with weight 1 splits the bar's width equally among the three buttons.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setCallback(NewsDetailMenuCallback callback) {
        this.callback = callback;
    }
}
