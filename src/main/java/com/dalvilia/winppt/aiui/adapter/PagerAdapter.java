/*
 * The adapter never builds fragments itself: getItem returns the stored instances, and getCount
 * reads the same list.
 */
package com.dalvilia.winppt.aiui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager adapter over a list of fragments, one page each. It keeps the caller's list, not a
 * copy, so a page appended to that list shows after notifyDataSetChanged.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Null until setFragments, and getCount then returns 0, so getItem is not reached before a
     * list is set.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Uses the pager adapter's default behaviour, in which every created page is resumed.
     */
    @SuppressWarnings("deprecation")
    public PagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * @param behavior e.g. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the shown page is resumed
     */
    public PagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        // The default getItemPosition keeps existing pages, so replacing an already shown fragment
        // in the list does not rebuild its page; only the count changes.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
