/*
 * Gives ViewPager2 one ScreenSlidePageFragment per HorizontalPagerContent, with page i showing
 * contents[i]. Pages are built through newInstance, so their content travels in the fragment
 * arguments.
 */
package co.rendania.module_translate.ui.fragment.other

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyPagerAdapter(
    fragment: Fragment,
    private val contents: List<HorizontalPagerContent>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return contents.size
    }

    override fun createFragment(position: Int): Fragment {
        return ScreenSlidePageFragment.newInstance(contents[position])
    }
}
