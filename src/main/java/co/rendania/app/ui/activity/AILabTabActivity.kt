/*
 * Shows one routed fragment full-screen beneath a transparent status bar, with a back button that
 * closes the screen. initView pads the top to the status-bar height and places the fragment;
 * initListener only wires the back button, and the request and observe hooks do nothing.
 */
package co.rendania.app.ui.activity

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.ActivityAiLabTabBinding
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AILabTabActivity : Hilt_AILabTabActivity<ActivityAiLabTabBinding, EmptyViewModel>() {

    override val mViewModel by viewModels<EmptyViewModel>()

    override fun ActivityAiLabTabBinding.initView() {
        // Since setStatusBar makes the bar transparent, this spacer keeps content from drawing
        // under it.
        vAiLabStatusBarSpacer.layoutParams.height = ImmersionBar.getStatusBarHeight(this@AILabTabActivity)

        // AI tab fragment looked up by its route path
        val fragment: Fragment = TheRouter.build("/module_translate/HomeAITabFragment").createFragment()!!
        // Using replace means a fragment restored after recreation is swapped out rather than
        // stacked; commitAllowingStateLoss avoids throwing if state was already saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flAiLabContainer, fragment)
            .commitAllowingStateLoss()
    }

    override fun initRequestData() = Unit

    override fun initListener() {
        mBinding.ivAiLabBack.clickDelay { finish() }
    }

    override fun initObserve() = Unit

    override fun setStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        // Status bar color 0: transparent
        immersionBar.barParams.statusBarColor = 0
        // These settings take effect only when init() runs, so it must stay last.
        immersionBar.statusBarDarkFont(false)
        immersionBar.transparentStatusBar()
        immersionBar.init()
    }
}
