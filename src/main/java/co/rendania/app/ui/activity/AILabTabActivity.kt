package co.rendania.app.ui.activity

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.room.g_2
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.ActivityAiLabTabBinding
import com.gyf.immersionbar.a_2
import com.gyf.immersionbar.i_2
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AILabTabActivity : BaseActivity<ActivityAiLabTabBinding, EmptyViewModel>() {

    override val mViewModel by viewModels<EmptyViewModel>()

    override fun ActivityAiLabTabBinding.initView() {
        val barConfig = a_2(this@AILabTabActivity)
        vAiLabStatusBarSpacer.layoutParams.height = barConfig.a

        // AI tab fragment looked up by its route path
        val fragment: Fragment = g_2.g(
            "/module_translate/HomeAITabFragment",
            "null cannot be cast to non-null type androidx.fragment.app.Fragment"
        )
        // replace drops any fragment already in flAiLabContainer, so running initView again still
        // leaves a single AI tab. Committing with state loss avoids an exception after state is
        // saved, but the change may be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flAiLabContainer, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * This screen loads and observes nothing; all content comes from the hosted fragment.
     */
    override fun initRequestData() = Unit

    override fun initListener() {
        mBinding.ivAiLabBack.clickDelay { finish() }
    }

    override fun initObserve() = Unit

    override fun setStatusBar() {
        val immersionBar = i_2.B(this)
        // Status bar color 0: transparent
        immersionBar.h_2.a = 0
        immersionBar.e(false)
        immersionBar.y()
        immersionBar.j()
    }
}
