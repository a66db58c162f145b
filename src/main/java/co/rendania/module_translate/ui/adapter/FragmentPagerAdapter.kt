/*
 * Supplies a two-page ViewPager2 with translation fragments, each built from the one TranslateMode
 * given to the constructor. Touch and speaker modes put the same-side fragment at position 0 and
 * the two-side fragment at 1, and every other mode swaps that order.
 */
package co.rendania.module_translate.ui.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.ui.fragment.TransFragmentSameSide
import co.rendania.module_translate.ui.fragment.TransFragmentTwoSide
import com.rendania.upup.comm.constant.TranslateMode

class FragmentPagerAdapter(activity: AppCompatActivity, translateMode: TranslateMode) :
    FragmentStateAdapter(activity) {

    private val mTranslateMode by lazy {
        translateMode
    }

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (ModeJudgeUtil.isTouchMode(mTranslateMode) || ModeJudgeUtil.isSpeakerMode(
                mTranslateMode
            )
        ) {
            when (position) {
                0 -> {
                    return TransFragmentSameSide.newInstance(mTranslateMode)
                }

                1 -> {
                    return TransFragmentTwoSide.newInstance(mTranslateMode)
                }

                else -> {
                    // Positions other than 0 and 1 reach null, and the trailing !! then throws. A
                    // getItemCount of 2 keeps the pager from asking for those positions.
                    null
                }
            }
        } else {
            when (position) {
                0 -> {
                    return TransFragmentTwoSide.newInstance(mTranslateMode)
                }

                1 -> {
                    return TransFragmentSameSide.newInstance(mTranslateMode)
                }

                else -> {
                    null
                }
            }
        }!!
    }
}
