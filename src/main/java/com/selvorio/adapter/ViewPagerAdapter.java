/*
 * Serves fragments and page titles to a pager from two lists indexed alike; the page count comes
 * from the fragment list alone.
 */
package com.selvorio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;


    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Titles share indexes with fragments, so titles needs an entry for each page.
        return titles.get(i);
    }

    protected ViewPagerAdapter() {
        super(null);
    }
}
