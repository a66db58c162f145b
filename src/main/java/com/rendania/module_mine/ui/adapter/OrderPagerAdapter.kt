/*
 * Supplies the two pages of the order screen to a ViewPager2: position 0 creates the charge-order
 * fragment and position 1 the buy-order fragment.
 */
package com.rendania.module_mine.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.rendania.module_mine.ui.fragment.MineOrderBuyFragment
import com.rendania.module_mine.ui.fragment.MineOrderChargeFragment

class OrderPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // getItemCount is 2, so only 0 and 1 are requested; any other position falls back to the
        // charge fragment.
        return when (position) {
            0 -> MineOrderChargeFragment()
            1 -> MineOrderBuyFragment()
            else -> MineOrderChargeFragment()
        }
    }
}
