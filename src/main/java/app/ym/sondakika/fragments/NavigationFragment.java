/*
 * Drives a side navigation list of news categories in a RecyclerView, with a search header at
 * position 0 and built-in categories after it. onActivityCreated builds or restores the list and
 * wires the adapter; setAppConfig passes server categories to loadCategoriesIfNeeded, which sorts
 * them, inserts them into that same list and, on first load, reports a default category. Row
 * clicks go through onCategorySelected and header searches through onSearchQueryText, both
 * reaching the host's NavigationListener. setAppConfig has an effect on the list only after
 * onActivityCreated, because before then the list is null.
 */
package app.ym.sondakika.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ym.sondakika.R;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alralix.core.analytics.DataSender;
import com.alralix.core.models.AppConfigResponseModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NavigationFragment extends Fragment {
    /**
     * Bundle keys for the category list, the highlighted position and the first-load flag across
     * recreation.
     */
    private static final String ARGS_STATE_CATEGORIES = "bundle.array.state";
    private static final String ARGS_SELECTED_POSITION = "bundle.item.selected";
    private static final String ARGS_FIRST_LOAD = "bundle.first.load";
    /**
     * Keys read from each server category map in loadCategoriesIfNeeded.
     */
    private static final String KEY_IMAGE = "image";
    private static final String KEY_ID = "id";
    private static final String KEY_COLOR = "color";
    private static final String KEY_INDEX = "index";
    private static final String KEY_TITLE = "title";
    private static final String KEY_REDIRECT_URL = "redirectUrl";

    /**
     * One static client shared by every category row for icon downloads.
     */
    static OkHttpClient httpClient = new OkHttpClient();
    private RecyclerView viewRecycler;
    /**
     * The same list instance is handed to the adapter, so inserts here show up in the adapter once
     * it is notified.
     */
    private List<CategoryEntity> categories;
    private NavigationAdapter adapter;

    private LinearLayoutManager layoutManager;
    /**
     * Adapter position of the highlighted row; 0 means none, since position 0 is always the
     * header.
     */
    private int selectedPosition;
    private NavigationListener callback;
    private AppConfigResponseModel appConfig;

    /**
     * Stays true until a default category has been reported to the callback, and is kept in saved
     * state so that happens only once.
     */
    boolean firstLoad = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.view_navigation, parent, false);
        viewRecycler = (RecyclerView) view.findViewById(R.id.viewRecycler);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each value is restored only if its key was saved; a missing category key leaves the list
        // null and the adapter shows no rows.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(ARGS_STATE_CATEGORIES))
                categories = savedInstanceState.getParcelableArrayList(ARGS_STATE_CATEGORIES);

            if (savedInstanceState.containsKey(ARGS_SELECTED_POSITION))
                selectedPosition = savedInstanceState.getInt(ARGS_SELECTED_POSITION);

            if (savedInstanceState.containsKey(ARGS_FIRST_LOAD))
                firstLoad = savedInstanceState.getBoolean(ARGS_FIRST_LOAD);
        } else {
            categories = new ArrayList<>();
            // Placeholder at position 0, which the adapter always renders as the search header
            // rather than as a category.
            categories.add(new CategoryEntity(0, 0, 0, 0));
            categories.add(new CategoryEntity(R.color.category_head, R.string.category_head, R.string.value_head, R.drawable.category_head));
            categories.add(new CategoryEntity(R.color.category_recent_event, R.string.category_recent_event, R.string.value_recent_event, R.drawable.category_recent_event));
            categories.add(new CategoryEntity(R.color.category_economy, R.string.category_economy, R.string.value_economy, R.drawable.category_economy));
            categories.add(new CategoryEntity(R.color.category_world, R.string.category_world, R.string.value_world, R.drawable.category_world));
            categories.add(new CategoryEntity(R.color.category_sport, R.string.category_sport, R.string.value_sport, R.drawable.category_sport));
            categories.add(new CategoryEntity(R.color.category_magazine, R.string.category_magazine, R.string.value_magazine, R.drawable.category_magazine));
            categories.add(new CategoryEntity(R.color.category_technology, R.string.category_technology, R.string.value_technology, R.drawable.category_technology));
        }

        // The RecyclerView's own size does not depend on its contents, and with no item animator
        // the inserts from loadCategoriesIfNeeded appear at once.
        viewRecycler.setHasFixedSize(true);
        viewRecycler.setItemAnimator(null);
        viewRecycler.setItemViewCacheSize(10);
        viewRecycler.setDrawingCacheEnabled(true);
        viewRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Predictive animations are switched off by this manager (see
        // AdaptiveLinearLayoutManager).
        layoutManager = new AdaptiveLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new NavigationAdapter(getContext(), categories);

        viewRecycler.setAdapter(adapter);
        viewRecycler.setLayoutManager(layoutManager);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(ARGS_FIRST_LOAD, firstLoad);
        // putParcelableArrayList needs an ArrayList, hence the copy; an empty list is not saved,
        // so after recreation the list would stay null.
        if (categories != null && !categories.isEmpty())
            outState.putParcelableArrayList(ARGS_STATE_CATEGORIES, new ArrayList<>(categories));
        // Position 0 is not saved because the field already defaults to 0 on restore.
        if (selectedPosition != 0)
            outState.putInt(ARGS_SELECTED_POSITION, selectedPosition);
    }

    public void setCallback(NavigationListener callback) {
        this.callback = callback;
    }

    /**
     * The config is kept; only its categories value is used here, and only when the config is
     * non-null.
     */
    public void setAppConfig(AppConfigResponseModel appConfig) {
        this.appConfig = appConfig;
        if (appConfig != null)
            loadCategoriesIfNeeded(appConfig.categories);
    }

    /**
     * Expects an ArrayList of maps; any other non-null type throws ClassCastException at the cast.
     * With null input, only the first-load selection below runs.
     */
    public void loadCategoriesIfNeeded(Object categories) {
        if (categories != null) {
            final ArrayList array = (ArrayList) categories;
            List<CategoryEntity> networkCategories = null;

            loadArrayAndTest(array);

            // An empty array leaves networkCategories null, so nothing is inserted.
            if (array.size() > 0) {
                networkCategories = new ArrayList<>();

                for (Object item : array) {
                    if (item instanceof Map) {
                        Map<String, Object> dictionary = (Map<String, Object>) item;
                        // Casting to int unboxes, so a missing id or index throws
                        // NullPointerException and a non-number value throws ClassCastException.
                        // Entries that are not maps are skipped.
                        CategoryEntity networkCategory = new CategoryEntity(((Number) dictionary.get(KEY_ID)).intValue(),
                                ((Number) dictionary.get(KEY_INDEX)).intValue(), (String) dictionary.get(KEY_TITLE),
                                (String) dictionary.get(KEY_IMAGE), (String) dictionary.get(KEY_COLOR),
                                (String) dictionary.get(KEY_REDIRECT_URL));
                        networkCategories.add(networkCategory);
                    }
                }
            }

            if (networkCategories != null) {
                // Sorts ascending by server index before insertion.
                Collections.sort(networkCategories, new Comparator<CategoryEntity>() {
                    @Override
                    public int compare(CategoryEntity o1, CategoryEntity o2) {
                        return o1.index() - o2.index();
                    }
                });
                if (this.categories != null) {
                    // Insert each server category at its index, kept after the header and before the last item
                    for (int i = networkCategories.size() - 1; i >= 0; i--) {
                        // Items are inserted from the highest index down. Each insert at a lower
                        // position pushes rows inserted earlier down by one. Example with 8 rows
                        // and indexes 3 and 5: index 5 goes in at 5, then index 3 goes in at 3 and
                        // moves the first item to 6.
                        CategoryEntity item = networkCategories.get(i);
                        int index;
                        // Clamp example with 8 rows: index 0 or below goes to 1, right after the
                        // header; index 20 goes to 7, in front of the row that was last.
                        if (item.index() <= 0)
                            index = 1;
                        else if (item.index() > (this.categories.size() - 1))
                            index = this.categories.size() - 1;
                        else
                            index = item.index();
                        this.categories.add(index, item);
                        // Notifying after each single insert keeps adapter positions in step with
                        // the list.
                        adapter.notifyItemInserted(index);
                    }
                }
            }
        }
        // On first load, picks the first row after the header whose redirectUrl is empty. If every
        // row has one, nothing is chosen and firstLoad stays true.
        if (firstLoad && this.categories != null) {
            for (int i = 1; i < this.categories.size(); i++) {
                CategoryEntity item = this.categories.get(i);
                if (TextUtils.isEmpty(item.redirectUrl())) {
                    // With no callback yet, the method returns without clearing firstLoad, so a
                    // later call can still make the default choice.
                    if (callback != null) {
                        callback.onCategorySelected(item);
                        selectedPosition = i;
                        firstLoad = false;
                        // Rebinding that row lets onBindViewHolder set its selected state from
                        // selectedPosition.
                        adapter.notifyItemChanged(selectedPosition);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Called from a category row click with the row's adapter position. The clicked view is
     * highlighted first, then the listener is told.
     */
    public void onCategorySelected(View view, int position, CategoryEntity category) {
        view.setSelected(true);
        if (callback != null)
            callback.onCategorySelected(category);
        // The previously selected row is looked up by adapter position. Nothing is cleared when
        // there is no selection or that row is not laid out.
        if (selectedPosition != 0 && layoutManager.findViewByPosition(selectedPosition) != null) {
            View itemCurrent = layoutManager.findViewByPosition(selectedPosition);
            if (itemCurrent != view)
                itemCurrent.setSelected(false);
        }
        // Later binds highlight only this position, so a recycled view does not keep the
        // highlight.
        selectedPosition = position;
    }

    /**
     * True only while the fragment is attached to an activity.
     */
    public boolean isAvailable() {
        return isAdded() && getActivity() != null;
    }

    /**
     * Inner class, so binding reads the fragment's selectedPosition directly.
     */
    class NavigationAdapter extends Adapter<CategoryEntity> {

        NavigationAdapter(Context context, List<CategoryEntity> data) {
            super(context, data);
        }

        @Override
        CategoryEntity getItemAtPosition(int position) {
            return dataSet != null ? dataSet.get(position) : null;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 (header) only at position 0; all other positions use type 1 (category).
            return position == 0 ? 0 : 1;
        }

        @Override
        public ViewHolder<CategoryEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);

            // Inflates the search header layout for type 0 and a category row for every other
            // type.
            return viewType == 0 ? new HeaderViewHolder(inflater.inflate(R.layout.navigation_header, parent, false))
                    : new CategoryViewHolder(inflater.inflate(R.layout.navigation_category_item, parent, false));
        }
    }

    /**
     * Base adapter that passes window attach and detach on to its holders, so each holder sets
     * listeners and in-flight work only while visible.
     */
    abstract class Adapter<T> extends RecyclerView.Adapter<ViewHolder<T>> {
        List<T> dataSet;
        Context context;
        boolean firstLoad;

        Adapter(Context context, List<T> data) {
            this.dataSet = data;
            this.context = context;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            firstLoad = true;
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder<T> holder) {
            super.onViewAttachedToWindow(holder);
            holder.attached();
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder<T> holder) {
            super.onViewDetachedFromWindow(holder);
            holder.detached();
        }

        @Override
        public void onBindViewHolder(ViewHolder<T> holder, int position) {
            // Binds the item, then sets the highlight on every bind so a reused view takes the
            // state of its new position.
            holder.onBind(getItemAtPosition(position));
            // Only the row at the selected position is selected; a recycled row loses its old state.
            holder.itemView.setSelected(position == selectedPosition);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so no row is created.
            return dataSet != null ? dataSet.size() : 0;
        }

        abstract T getItemAtPosition(int position);

    }

    /**
     * Holder base with empty attached and detached hooks that subclasses override.
     */
    abstract class ViewHolder<T> extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBind(T data);

        public void attached() {

        }

        public void detached() {

        }
    }

    /**
     * Search header row; submitted text goes to the fragment and to DataSender.
     */
    class HeaderViewHolder extends ViewHolder<CategoryEntity> implements SearchView.OnQueryTextListener {
        SearchView viewSearch;

        HeaderViewHolder(View itemView) {
            super(itemView);
            viewSearch = (SearchView) itemView.findViewById(R.id.viewSearch);
            // Looks up the SearchView's inner text field by its appcompat id to recolor its hint
            // and text; if the field is missing, the colors are left as they are.
            SearchView.SearchAutoComplete textQueryComplete = (SearchView.SearchAutoComplete) viewSearch.findViewById(R.id.search_src_text);
            if (textQueryComplete != null) {
                int textHintColor = ResourcesCompat.getColor(getResources(), R.color.sondakika_semi_dark_gray, getContext().getTheme());
                int textColor = ResourcesCompat.getColor(getResources(), R.color.sondakika_white, getContext().getTheme());
                textQueryComplete.setHintTextColor(textHintColor);
                textQueryComplete.setTextColor(textColor);

            }
        }

        @Override
        public void attached() {
            // The query listener is set only while the header is attached and is removed again in
            // detached.
            viewSearch.setOnQueryTextListener(this);
        }

        @Override
        public void detached() {
            viewSearch.setOnQueryTextListener(null);
        }

        @Override
        public void onBind(CategoryEntity data) {
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // The trimmed query is sent to the callback and logged, then the field is cleared
            // without a second submit. Returning false leaves default submit handling to the
            // SearchView.
            final String trimmed = query.trim();
            onSearchQueryText(trimmed);
            DataSender.logSearch(new DataSender.Query(trimmed));
            viewSearch.setQuery(null, false);
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
    }

    /**
     * Category row with two binding modes: a non-empty title marks a server category with a remote
     * icon and hex color, otherwise the row uses the entry's resource ids.
     */
    class CategoryViewHolder extends ViewHolder<CategoryEntity> implements View.OnClickListener {
        private TextView viewTitle;
        private ImageView viewImage;
        private CategoryEntity data;
        /**
         * Checked on OkHttp's callback thread to decide whether the downloaded bitmap is still
         * wanted.
         */
        boolean attached = false;

        CategoryViewHolder(View itemView) {
            super(itemView);
            viewTitle = (TextView) itemView.findViewById(R.id.viewTitle);
            viewImage = (ImageView) itemView.findViewById(R.id.viewImage);
        }

        @Override
        public void attached() {
            itemView.setOnClickListener(this);
            attached = true;
        }

        @Override
        public void detached() {
            itemView.setOnClickListener(null);
            attached = false;
            // The tag holds the Call from the latest bind; cancelling it on detach stops a
            // download for a row that is off screen.
            Object call = viewImage.getTag();
            if (call != null) {
                Call httpCall = (Call) call;

                if (!httpCall.isCanceled())
                    httpCall.cancel();
            }
        }

        @Override
        public void onClick(View v) {
            // Sends the bound category and current adapter position to the fragment.
            onCategorySelected(v, getAdapterPosition(), data);
        }

        @Override
        public void onBind(CategoryEntity data) {
            this.data = data;
            // Server category branch: title text, icon fetched asynchronously, and background
            // colored from the server color string.
            if (!TextUtils.isEmpty(data.title())) {
                viewTitle.setText(data.title());
                final Request.Builder builder = new Request.Builder().url(data.image()).get();
                final Call call = httpClient.newCall(builder.build());
                // The Call is stored on the image view so that detached can cancel it.
                viewImage.setTag(call);
                // Failures are ignored, and the row keeps whatever image it had.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        // The body is decoded off the main thread; the bitmap is posted to the
                        // view only if the row is still attached.
                        if (response.isSuccessful()) {
                            final Bitmap icon = BitmapFactory.decodeStream(response.body().byteStream());
                            if (attached)
                                viewImage.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewImage.setImageBitmap(icon);
                                    }
                                });

                        }
                        // The body is closed whether or not the status was successful.
                        response.body().close();
                    }
                });

                viewImage.setImageURI(Uri.parse(data.image()));

                int intColor;

                try {
                    // Any exception from parsing, including a null or badly formatted string,
                    // falls back to the category_default color.
                    intColor = Color.parseColor(data.color());
                } catch (Exception e) {
                    e.printStackTrace();
                    intColor = ContextCompat.getColor(itemView.getContext(), R.color.category_default);
                }

                StateListDrawable background = categoryBackground(intColor, itemView.getContext());

                ViewCompat.setBackground(itemView, background);

            } else {
                // Built-in category branch: title, icon and color all come from the entry's
                // resource ids.
                viewTitle.setText(data.stringRes());
                viewImage.setImageResource(data.drawableRes());
                StateListDrawable background = categoryBackground(ContextCompat.getColor(itemView.getContext(), data.colorRes()), itemView.getContext());

                ViewCompat.setBackground(itemView, background);
            }
        }
    }

    /**
     * Forwards a header search to the listener; it is dropped if no callback is set.
     */
    public void onSearchQueryText(String query) {
        if (callback != null)
            callback.onSearched(query);
    }

    /**
     * LinearLayoutManager that reports no support for predictive item animations.
     */
    class AdaptiveLinearLayoutManager extends LinearLayoutManager {

        public AdaptiveLinearLayoutManager(Context context) {
            super(context);
        }

        public AdaptiveLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public AdaptiveLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

    /**
     * Builds a row background that changes with the selected state. Unselected is a flat
     * navigation-colored rectangle. Selected stacks a category-colored rectangle under a
     * navigation-colored one inset from the left by R.dimen.dp4, leaving a colored strip on the
     * left edge. Example: a 12px margin on a 300px-wide row gives 12px of category color and 288px
     * of navigation color.
     */
    public static StateListDrawable categoryBackground(int color, Context context) {

        Resources res = context.getResources();
        int margin = res.getDimensionPixelSize(R.dimen.dp4);
        int backgroundColor = ResourcesCompat.getColor(res, R.color.colorNavigation, context.getTheme());

        ShapeDrawable notSelectedBackgroundLayer = new ShapeDrawable(new RectShape());
        Paint paint = notSelectedBackgroundLayer.getPaint();
        paint.setColor(backgroundColor);

        // This single layer fills the whole bounds, with no insets.
        LayerDrawable notSelected = new LayerDrawable(new Drawable[]{notSelectedBackgroundLayer});
        notSelected.setLayerInset(0, 0, 0, 0, 0);

        ShapeDrawable selectedBackgroundLayer = new ShapeDrawable(new RectShape());
        selectedBackgroundLayer.getPaint().setColor(color);

        ShapeDrawable selectedForegroundLayer = new ShapeDrawable(new RectShape());
        selectedForegroundLayer.getPaint().setColor(backgroundColor);

        LayerDrawable selected = new LayerDrawable(new Drawable[]{selectedBackgroundLayer, selectedForegroundLayer});
        selected.setLayerInset(0, 0, 0, 0, 0);
        // Only the top layer is inset, and only on the left, so the category color shows through
        // on that side alone.
        selected.setLayerInset(1, margin, 0, 0, 0);

        StateListDrawable stateBackground = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so the selected state must be added
        // before the catch-all fallback.
        stateBackground.addState(new int[]{android.R.attr.state_selected}, selected);
        stateBackground.addState(StateSet.WILD_CARD, notSelected);

        return stateBackground;
    }

    public static void loadArrayAndTest(ArrayList array) {

    }

    /**
     * Implemented by the host. onCategorySelected comes from row clicks and from the first-load
     * default; onSearched comes from header submits.
     */
    public interface NavigationListener {
        void onCategorySelected(CategoryEntity category);

        void onSearched(String query);
    }
}
