/*
 * Reads the theme's listDivider drawable once in the constructor. After the children draw, it
 * paints that drawable across the list's padded width, directly below each attached child's bottom
 * margin. The last attached child gets none, so a list with one child shows no divider.
 */
package app.ym.sondakika.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider under every row but the last.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public SimpleDividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        // The TypedArray must be recycled; the drawable already read from it stays usable.
        a.recycle();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A theme without listDivider leaves this null, and the decoration then draws nothing.
        if (divider == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // At least 1 px, e.g. a drawable reporting -1 for its intrinsic height still draws a
        // one-pixel line.
        int height = Math.max(divider.getIntrinsicHeight(), 1);
        // Only attached children are visited, so "last" means the last one on screen, not the last
        // in the adapter.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }
}
