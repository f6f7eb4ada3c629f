package com.fenneza.hdwallpapersbycategory

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obsavo.android.logic.impl.ListAdapter

/**
 * Pages the list's fragments, and follows the list when it is filled anew. A page is known by its
 * fragment, so new fragments replace the old ones.
 */
class FragmentStateViewPageAdapter(fragment: Fragment, private val list: ListAdapter<Fragment>) : FragmentStateAdapter(fragment) {

    init {
        list.setOnChangedListener { notifyDataSetChanged() }
    }

    override fun getItemCount(): Int = list.size

    override fun createFragment(position: Int): Fragment = list.getItem(position)

    /**
     * Ids come from the fragment's identity, not its position. A refilled list gets new ids, so
     * the pager drops the old fragments instead of reusing them.
     */
    override fun getItemId(position: Int): Long = System.identityHashCode(list.getItem(position)).toLong()

    /**
     * Must agree with getItemId. Each check scans the whole list.
     */
    override fun containsItem(itemId: Long): Boolean = (0 until list.size).any { getItemId(it) == itemId }
}
