/*
 * Feeds the category drawer list with two kinds of rows: a fixed search header at position 0 and
 * one category row per list entry after it, so every position above 0 maps to
 * categories.get(position - 1). getView builds the header once and reuses it. It paints each
 * category row with a colour looked up by the lower-cased title, falling back first to the entry
 * under the empty key and then to gray. selectedIndex decides which row gets the highlighted
 * background and coloured title; callers set it and then refresh the list.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import app.ym.sondakika.App;
import app.ym.sondakika.R;

import com.kodadimobil.network.model.Category;

import events.SearchEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows of the category drawer. Position 0 is the search header; positions 1..n are the
 * categories, so a list position is the 1-based index MainActivity.selectCategory takes.
 */
public class CategoryAdapter extends BaseAdapter {
    public final Context context;
    public final List<Category> categories;
    /**
     * Starts at 1, the first category, because 0 is the header; it is only compared, never
     * bounded, so a value past the end highlights nothing.
     */
    public int selectedIndex = 1;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // One extra row for the header, so an empty category list still yields one row.
        return categories.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The header has no data item, so callers of getItem must handle null at position 0.
        return position == 0 ? null : categories.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep recycling apart, so a convertView handed back for the header is
        // never a category row and the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /** The header is not a row to pick: taps go to its search field. */
    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // Reusing the header keeps its listener and any text already typed.
            if (convertView != null) return convertView;
            View header = LayoutInflater.from(context).inflate(R.layout.drawer_header, parent, false);
            EditText searchText = header.findViewById(R.id.searchText);
            // The keyboard's search key posts the query; MainActivity runs the search.
            searchText.setOnEditorActionListener((v, actionId, event) -> {
                // Returning false for other actions leaves them to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                String query = v.getText().toString().trim();
                // Blank or whitespace-only queries are consumed without posting anything.
                if (!query.isEmpty()) EventBus.getDefault().post(new SearchEvent(query));
                return true;
            });
            return header;
        }

        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.drawer_row, parent, false);
        Category category = categories.get(position - 1);
        TextView title = row.findViewById(R.id.categoryTitle);
        View colorBar = row.findViewById(R.id.categoryColor);
        title.setText(category.title);

        // The key is lower-cased, e.g. "Sports" and "SPORTS" both read the "sports" entry; a null
        // title goes straight to the fallback.
        String color = category.title == null ? null : App.getInstance().categoryColors.get(category.title.toLowerCase());
        if (color == null) color = App.getInstance().categoryColors.get("");
        // Stored colours lack the hash, e.g. "ff0000" becomes "#ff0000"; Color.parseColor throws
        // IllegalArgumentException on malformed text.
        int categoryColor = color == null ? Color.GRAY : Color.parseColor("#" + color);
        colorBar.setBackgroundColor(categoryColor);

        boolean selected = position == selectedIndex;
        row.setBackgroundResource(selected ? R.color.drawer_row_selected : android.R.color.transparent);
        // A selected title takes the category colour; an unselected one takes the shared drawer
        // text colour.
        title.setTextColor(selected ? categoryColor : context.getResources().getColor(R.color.drawer_row_text));
        return row;
    }
}
