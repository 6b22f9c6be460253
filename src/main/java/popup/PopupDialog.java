/*
 * Dialog whose content, size, position and cancel behaviour come from a public Builder. The caller
 * fills the Builder fields, assigns builder and then shows the dialog, and onCreate applies those
 * fields to the window. Because onCreate dereferences builder, showing without assigning it throws
 * a NullPointerException.
 */
package popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Result popup: shows the builder's content view, builder.width wide (-1 = the whole window) less
 * builder.margin on each side. The builder must be set before show().
 */
public class PopupDialog extends Dialog {
    public Builder builder;

    public PopupDialog(Context context) {
        super(context);
    }

    public PopupDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window features once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(builder.contentView);
        // The single cancelable flag controls both back-press dismissal and dismissal by touching
        // outside the dialog.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        Window window = getWindow();
        // The transparent InsetDrawable leaves margin pixels of empty space on every side. With
        // width -1 the visible popup is the window width less twice the margin: for example, a
        // margin of 16 on a 400 px window leaves 368 px.
        window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), builder.margin));
        // Height always wraps the content; width is passed through unchanged, so it may be a pixel
        // count or a LayoutParams constant.
        window.setLayout(builder.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(builder.gravity);
    }

    /**
     * Plain field holder. PopupDialog itself never reads context or theme.
     */
    public static class Builder {
        public Context context;
        public int gravity;
        public View contentView;
        public int width;
        public int margin;
        public boolean cancelable;
        public int theme;
    }
}
