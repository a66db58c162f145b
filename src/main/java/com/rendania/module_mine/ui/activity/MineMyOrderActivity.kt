/*
 * Shows the user's orders in a tabbed pager whose tabs are labelled charge and spending. initView
 * sets the title, attaches an OrderPagerAdapter to the ViewPager2 and links it to the TabLayout.
 */
package com.rendania.module_mine.ui.activity

import androidx.activity.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.rendania.module_mine.databinding.ActivityMineMyOrderBinding
import com.rendania.module_mine.ui.adapter.OrderPagerAdapter
import com.rendania.module_mine.ui.vm.MineViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineMyOrderActivity :
    Hilt_MineMyOrderActivity<ActivityMineMyOrderBinding, MineViewModel>() {

    /**
     * viewModels() creates the view model lazily, scoped to this activity.
     */
    override val mViewModel: MineViewModel by viewModels()

    override fun ActivityMineMyOrderBinding.initView() {

        // mTitleTv is nullable, so the title is set only when that view exists.
        mTitleTv?.text = getString(CommR.string.mine_my_order)
        logD("Now Activity Page: ${javaClass.simpleName}")

        val adapter = OrderPagerAdapter(this@MineMyOrderActivity)
        vViewPager2.adapter = adapter
        // The adapter must be set before attach(), since the mediator builds one tab per adapter
        // item and runs this lambda for each.
        TabLayoutMediator(
            vTabLayout,
            vViewPager2
        ) { tab, position ->
            vViewPager2.setCurrentItem(tab.position, true)
            // Any position above 1 gets no tab text.
            if (position == 0) {
                tab.text = getString(CommR.string.mine_charge)
            }
            if (position == 1) {
                tab.text = getString(CommR.string.mine_spending)
            }
        }.attach()
    }

    /**
     * The listener, observe and request hooks are empty, so all setup happens in initView.
     */
    override fun initListener() {

    }

    override fun initObserve() {
    }

    override fun initRequestData() {

    }
}
