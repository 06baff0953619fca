/*
 * Adapts a list of fragments and an optional list of page titles to a ViewPager; setNewData
 * replaces both lists and notifies, while addData only appends. Because getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged makes the pager rebuild every page. Pages leaving the
 * screen are hidden rather than detached while their fragment is still in the list, and
 * instantiateItem shows them again. release and releaseWithoutNotify also remove every fragment
 * from the FragmentManager; clear empties only the lists.
 */
package com.dranolix.base

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Fragment分页适配器，支持标题
 */
open class CommonPagerAdapter @JvmOverloads constructor(private val fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    private val mFragments by lazy { mutableListOf<Fragment>() }
    private val titles by lazy { mutableListOf<String>() }

    fun setNewData(
        fragments: List<Fragment>,
        titles: List<String> = mutableListOf(),
    ): CommonPagerAdapter {
        mFragments.clear()
        mFragments.addAll(fragments)
        this.titles.clear()
        this.titles.addAll(titles)

        notifyDataSetChanged()
        return this
    }

    /**
     * No notifyDataSetChanged here; the caller must notify after appending.
     */
    fun addData(
        fragment: Fragment,
        title: String,
    ): CommonPagerAdapter {
        mFragments.add(fragment)
        titles.add(title)
        return this
    }

    fun getmFragments(): MutableList<Fragment> {
        return mFragments
    }

    fun getFragmentTitles(): Array<String> {
        return if (titles.isEmpty())
            arrayOf()
        else
            titles.toTypedArray()
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getItemId(position: Int): Long {
        // FragmentPagerAdapter builds each fragment's tag from this id, so a fragment is found
        // again by identity rather than by its position.
        return getItem(position).hashCode().toLong()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles may be fewer than fragments: with 3 fragments and 2 titles, position 2 falls back
        // to the superclass title.
        return if (position <= titles.size - 1) titles[position] else super.getPageTitle(position)
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            // A fragment still in the list is only hidden so its view and state survive; one
            // dropped by setNewData takes the superclass path. An IndexOutOfBoundsException from
            // either path is swallowed.
            if (mFragments.contains(`object`)) {
                fm.beginTransaction()
                    .hide(`object` as Fragment)
                    .commitAllowingStateLoss()
            } else {
                super.destroyItem(container, position, `object`);
            }
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass reuses the fragment by tag or creates it from getItem; show undoes a hide
        // done earlier by destroyItem.
        val fragment = super.instantiateItem(container, position) as Fragment
        fm.beginTransaction().show(fragment).commitAllowingStateLoss()
        return fragment
    }

    /**
     * 清除缓存，释放资源
     */
    @SuppressLint("CommitTransaction")
    fun release() {
        // With an empty list the FragmentManager is left untouched and nothing is notified.
        if (mFragments.size == 0) return
        releaseWithoutNotify()
        notifyDataSetChanged()
    }

    /**
     * 清除缓存，释放资源(不刷新UI)
     */
    @SuppressLint("CommitTransaction")
    fun releaseWithoutNotify() {
        val transaction = fm.beginTransaction()
        for (fragment in fm.fragments) {
            transaction.detach(fragment).remove(fragment);
        }
        fm.fragments.clear()
        // The removals run at once, so the manager holds none of these fragments before the lists
        // are emptied.
        transaction.commitNowAllowingStateLoss();
        mFragments.clear()
        titles.clear()
    }

    /**
     * 清理
     */
    fun clear() {
        // Unlike release, fragments already added stay in the FragmentManager.
        mFragments.clear()
        titles.clear()
        notifyDataSetChanged()
    }
}
