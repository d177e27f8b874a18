package com.zalsaria.live.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of pages. A new adapter shows the pages it is given (Home rebuilds its
 * tabs with new pages), not pages a previous adapter left in the fragment manager.
 */
public class PageAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;

    public PageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
