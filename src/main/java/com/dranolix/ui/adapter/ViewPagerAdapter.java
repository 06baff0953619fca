/*
 * Serves a fixed list of fragments to a ViewPager, with each page title taken from a parallel list
 * at the same index.
 */
package com.dranolix.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;
    private List<String> mTitles;

    //构造器传入fragment列表和title
    public ViewPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm);
        mList = list;
        mTitles = titles;
    }
    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }
    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return mList==null?0:mList.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles must have at least as many entries as mList, since titles are read by page
        // index.
        return mTitles.get(position);
    }
}
