/*
 * A ScrollView that listens for scrolls in its view tree and does three things. It slides and
 * fades a bottom menu by the scroll delta. For each registered child, the first time it becomes
 * visible, it records a seen entry and logs an event. It logs an end-of-content event once the
 * last child's bottom is reached. While a set WebView is visible, only the WebView's scrollY
 * drives the menu and both visibility checks are skipped. eventTypeStatus holds the logged flags
 * for both checks. clearEventStatus resets only the registered children, not the end flag.
 */
package com.alralix.core.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import androidx.annotation.RequiresApi;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.alralix.core.analytics.DataSender;
import com.alralix.core.analytics.DataSender.CustomEventType;
import com.alralix.core.db.AhsLoader;
import com.alralix.core.db.Seen;
import com.alralix.core.utils.Utils;

import java.util.HashMap;

public class YMScrollView extends ScrollView implements ViewTreeObserver.OnScrollChangedListener {

    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    private WebView webView;
    /**
     * Maps each registered child to the event to log; the value may be null, in which case only
     * the seen entry is recorded.
     */
    private HashMap<View, CustomEventType> childViews = new HashMap<>();
    /**
     * false means not yet logged and true means logged; the keys are the registered children plus
     * the last child used by detectEndOfNews.
     */
    private HashMap<View, Boolean> eventTypeStatus = new HashMap<>();
    private DataSender.LogScrollData endOfNewsScrollData;

    private View bottomMenu;
    /**
     * Translation in pixels that moves the menu fully off screen; 0 means not measured yet, which
     * makes slide measure instead of move.
     */
    private int screenOutPosition;
    /**
     * Previous scroll offset used to compute the delta; the WebView's offset and this view's
     * offset both write to it.
     */
    private int lastScrollPosition;
    /**
     * Number of fade steps across the full slide distance.
     */
    private int alphaStepCount = 100;
    private float translationStep;
    private float alphaStep;
    
    public YMScrollView(Context context) {
        this(context, null);
    }

    public YMScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YMScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YMScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Do nothing to prevent focus change
    }

    @Override
    public void onScrollChanged() {
        // Tree-wide scroll notifications also fire when the WebView scrolls, so its offset is used
        // whenever it is showing.
        if(webView != null && webView.getVisibility() == VISIBLE){
            onScroll(webView.getScrollY());
        }else {
            onScroll(getScrollY());
            detectVisibleChild();
            if(endOfNewsScrollData!= null){
                detectEndOfNews();
            }
        }
    }
    
    private void init() {
        if (isInEditMode())
            return;
        // The ViewTreeObserver fires for a scroll anywhere in the tree, not only in this view.
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    private void detectVisibleChild(){
        for(View child: childViews.keySet()){
            sendLogIfVisibleToUser(child);
        }
    }

    /**
     * The first call only records the last child as not yet logged, so the event can fire from the
     * next scroll on. It fires once per view, once the end is reached. Example: bottom 2000,
     * height 800, scrollY 1200 gives diff 0; bottom padding or margin makes it negative.
     */
    private void detectEndOfNews(){
        // A ScrollView normally holds one child, so this is its content root.
        View childAt = getChildAt(this.getChildCount() - 1);
        if(! eventTypeStatus.containsKey(childAt)){
            eventTypeStatus.put(childAt, false);
        }else {
            if(!eventTypeStatus.get(childAt)){
                final int diff = childAt.getBottom() - (this.getHeight() + this.getScrollY());
                if (diff <= 0) {
                    DataSender.logCustomEvent(endOfNewsScrollData);
                    eventTypeStatus.put(childAt, true);
                }
            }
        }
    }

    private void sendLogIfVisibleToUser(View child){
        Rect scrollBounds = new Rect();
        child.getGlobalVisibleRect(scrollBounds);

        // Utils decides visibility using this view's bottom edge as the limit.
        if ( Utils.isViewVisibleToUser(child, getBottom())) {
            CustomEventType eventType = childViews.get(child);
            // Unboxing is safe for registered children because addChildView always adds a flag
            // alongside the event.
            if(!eventTypeStatus.get(child)){
                if(child.getTag() != null){
                    // The tag is turned into a string for the seen record, so an Integer tag of 42
                    // is stored as "42".
                    AhsLoader.newSeen(getContext(), Seen.create(String.valueOf(child.getTag())));
                }
                if(eventType != null){
                    DataSender.logCustomEvent(eventType);
                }
                eventTypeStatus.put(child, true);
            }
        }
    }

    /**
     * Registering the same view again replaces its event and rearms its flag.
     */
    public void addChildView(View childView, CustomEventType eventType){
        childViews.put(childView, eventType);
        eventTypeStatus.put(childView, false);
    }

    public void setEndOfNewsScrollData(DataSender.LogScrollData logScrollData){
        endOfNewsScrollData = logScrollData;
    }

    /**
     * Lets each registered child log again the next time it becomes visible.
     */
    public void clearEventStatus() {
        for(View view: childViews.keySet()){
            eventTypeStatus.put(view, false);
        }
    }

    public void setBottomMenu(View view) {
        this.bottomMenu = view;
    }

    public void setWebView(WebView webView){
        this.webView = webView;
    }

    private void onScroll(int scrollY){
        if(bottomMenu == null)return;

        // Example: last offset 300 and new offset 340 give +40, which moves the menu 40 px further
        // down.
        int scroll = scrollY - lastScrollPosition;

        slide(scroll);
        lastScrollPosition = scrollY;
    }

    /**
     * Positive deltas push the menu down and fade it; negative deltas bring it back, clamped
     * between 0 and screenOutPosition. Example with screenOutPosition 250, step 2.5 and alpha step
     * 0.01: a translation of 100 with scroll 20 gives 40 steps, so alpha becomes 0.6 and the
     * translation 120. Alpha is taken from the translation before the move.
     */
    public void slide(final int scroll) {
        // A nonzero delta that arrives before measurement is dropped, and the menu stays where it
        // is.
        if (scroll == 0 || screenOutPosition == 0) {
            setUpMenuVariables();
            return;
        }
        if (scroll > 0) {
            // Example: 240 + 20 ≥ 250, so the menu is pinned fully out and made transparent.
            if(bottomMenu.getTranslationY() + scroll >= screenOutPosition){
                bottomMenu.setTranslationY(screenOutPosition);
                bottomMenu.setAlpha(0);
                return;
            }
        } else if(scroll < 0) {
            if(bottomMenu.getTranslationY() + scroll <= 0){
                bottomMenu.setTranslationY(0);
                bottomMenu.setAlpha(1);
                return;
            }
        }

        int steps = (int) (bottomMenu.getTranslationY()/translationStep);
        float alpha = 1f-(steps*alphaStep);
        bottomMenu.setTranslationY(bottomMenu.getTranslationY() + scroll);
        bottomMenu.setAlpha(alpha);
    }

    /**
     * Posting defers the read of the menu's height and margin to a later turn of the UI message
     * queue; until it runs, screenOutPosition stays 0.
     */
    private void setUpMenuVariables() {
        if(screenOutPosition == 0){
            post(new Runnable() {
                     @Override
                     public void run() {
                         // The menu's layout params must be MarginLayoutParams, or this cast
                         // throws.
                         ViewGroup.MarginLayoutParams bottomMenuLayoutParams = (ViewGroup.MarginLayoutParams) bottomMenu.getLayoutParams();
                        // Example: a bottom margin of 50 plus a height of 200 gives 250.
                        screenOutPosition = bottomMenuLayoutParams.bottomMargin+ bottomMenu.getHeight();
                        // Float division, so 250 / 100 gives 2.5 and a distance under 100 gives a step above 0.
                        translationStep = (float) screenOutPosition/alphaStepCount;
                         // 1 / 100 = 0.01, so 100 steps take the menu from opaque to transparent.
                         alphaStep = 1f / alphaStepCount;
                     }

                 }
            );
        }
    }
}
