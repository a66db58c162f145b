/*
 * Hosts the mine fragment inside a full activity with Hilt injection. initView hides the title
 * text and builds the fragment from its TheRouter route path. It then places the fragment in
 * flMineContainer and makes the back icon close the activity. setStatusBar separately sets the
 * status-bar colour, light font and system-window fitting.
 */
package com.rendania.module_mine.ui.activity

import com.therouter.TheRouter
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.gyf.immersionbar.ImmersionBar
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ActivityMineBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineActivity : Hilt_MineActivity<ActivityMineBinding, EmptyViewModel>() {
    override val mViewModel: EmptyViewModel by viewModels()


    override fun ActivityMineBinding.initView() {
        mTitleTv?.visibility = View.GONE
        // The path must match the fragment's registered route. The non-null cast throws if
        // createFragment yields null.
        val mineFragment: Fragment = TheRouter.build("/module_mine/MineFragment").createFragment<Fragment>() as Fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.flMineContainer, mineFragment)
            .commitAllowingStateLoss()
        vBackIv.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            finish()
        }
    }

    override fun initListener() {
    }

    override fun initRequestData() {
    }

    override fun initObserve() {
    }

    override fun setStatusBar() {
        // Configure the immersive status bar for this screen
        val bar = ImmersionBar.with(this)
        bar.barParams.statusBarColor = 0
        bar.statusBarDarkFont(false)
        // fitsSystemWindows keeps the layout padded clear of the status bar.
        bar.fitsSystemWindows(true)
        bar.init()
    }
}
