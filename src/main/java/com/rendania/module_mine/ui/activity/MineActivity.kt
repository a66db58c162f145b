package com.rendania.module_mine.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.room.g_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.gyf.immersionbar.i_2
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ActivityMineBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineActivity : BaseActivity<ActivityMineBinding, EmptyViewModel>() {
    override val mViewModel: EmptyViewModel by viewModels()


    override fun ActivityMineBinding.initView() {
        mTitleTv?.visibility = View.GONE
        val mineFragment: Fragment = g_2.g(
            "/module_mine/MineFragment",
            "null cannot be cast to non-null type androidx.fragment.app.Fragment"
        )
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
        val bar = i_2.B(this)
        bar.h_2.a = 0
        bar.e(false)
        bar.y()
        bar.j()
    }
}
