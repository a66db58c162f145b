/*
 * ViewPager2 adapter that builds one ScreenSlidePageFragment per HorizontalPagerContent in list
 * order, and an empty list shows no pages.
 */
package co.rendania.module_translate.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyPagerAdapter(
    fragment: FragmentActivity,
    private val contents: List<HorizontalPagerContent>
) : FragmentStateAdapter(
    fragment
) {
    override fun createFragment(position: Int): Fragment {
        return ScreenSlidePageFragment.newInstance(contents[position])
    }

    override fun getItemCount(): Int {
        return contents.size
    }
}
