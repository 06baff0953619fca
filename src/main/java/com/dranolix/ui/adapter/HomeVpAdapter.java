/*
 * Backs a ViewPager whose first page is a home tab and whose remaining pages map to goods
 * categories; the fragment list supplies the pages and the category list supplies the titles.
 */
package com.dranolix.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranolix.bean.goods.GoodsCategory;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class HomeVpAdapter extends FragmentPagerAdapter {

    private List<SupportFragment> mFragments;
    private List<GoodsCategory> mGoodsCategories;

    public HomeVpAdapter(FragmentManager fm, List<SupportFragment> fragments,List<GoodsCategory> categories) {
        super(fm);
        mFragments = fragments;
        mGoodsCategories=categories;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are offset by one: position 0 gets a fixed title and position 3 uses category
        // index 2. The category list must therefore cover every page after the first.
        if (position == 0) {
            return "首页";
        } else {
            return mGoodsCategories.get(position - 1).getName();
        }
    }
}
