/*
 * Serves a caller-supplied list of fragments to a ViewPager2, one page per list entry, in list
 * order.
 */
package co.rendania.w4.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class W4ModePageAdapter(
    private val fragmentList: List<Fragment>, hostActivity: FragmentActivity
) : FragmentStateAdapter(hostActivity) {
    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
