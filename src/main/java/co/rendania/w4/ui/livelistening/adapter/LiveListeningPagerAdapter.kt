/*
 * Supplies the two pages of a ViewPager2: the translation list at position 0 and the recap at
 * position 1. Each page is built fresh through its fragment's newInstance.
 */
package co.rendania.w4.ui.livelistening.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import co.rendania.w4.ui.livelistening.RecapFragment
import co.rendania.w4.ui.livelistening.TranslationListFragment

class LiveListeningPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Fixed at two, matching the positions createFragment handles.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> TranslationListFragment.newInstance()
            1 -> RecapFragment.newInstance()
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }

}
