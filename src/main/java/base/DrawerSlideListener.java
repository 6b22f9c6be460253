/*
 * Shifts the home view by the drawer's width times the slide offset, e.g. a 300 px drawer half
 * open moves it 150 px, and offset 0 puts it back in place.
 */
package base;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Moves the main content along with the drawer, so the drawer pushes the screen aside instead of
 * covering it.
 */
public final class DrawerSlideListener extends DrawerLayout.SimpleDrawerListener {
    public final View home;

    public DrawerSlideListener(View home) {
        this.home = home;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        home.setTranslationX(drawerView.getWidth() * slideOffset);
    }
}
