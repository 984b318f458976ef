/*
 * Serves a list of fragments as ViewPager pages, one per position in list order.
 */
package com.dratetra.djylib.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // With this behaviour, fragments get setUserVisibleHint calls when their page becomes
        // current or leaves.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // Kept by reference. getItem is asked only for positions not yet created, so replacing an
        // entry later doesn't swap a page already shown.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
