/*
 * Keeps parallel lists of argument bundles and titles, indexed by page. addFragment inserts into
 * both at the same position and notifies the pager. getItem asks the factory for a fresh detail
 * fragment built from the bundle at that index. The state adapter saves and destroys off-screen
 * fragments, so pages are rebuilt from their bundles.
 */
package com.alralix.core.adapters;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of detail fragments: one argument bundle per page, each page made by the factory.
 */
public class SimpleFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final FragmentFactory factory;
    private final List<Bundle> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public SimpleFragmentStatePagerAdapter(FragmentManager fragmentManager, FragmentFactory factory) {
        super(fragmentManager);
        this.factory = factory;
    }

    public void addFragment(int position, Bundle args, String title) {
        // position must lie in 0..size or List.add throws IndexOutOfBoundsException; using the
        // same index for both lists keeps each title aligned with its page.
        pages.add(position, args);
        titles.add(position, title);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return factory.getDetailFragment(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
