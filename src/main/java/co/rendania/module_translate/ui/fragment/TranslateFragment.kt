/*
 * Entry screen of the translate module, where clicks on three views each start a separate
 * activity; its view model is empty, and its data and observer hooks do nothing.
 */
package co.rendania.module_translate.ui.fragment

import android.content.Intent
import androidx.fragment.app.viewModels
import co.rendania.btkit.sample.BleScanActivity
import co.rendania.example.TranslateExampleActivity
import co.rendania.module_translate.databinding.TranslateFragmentHomeBinding
import co.rendania.module_translate.ui.activity.TranslateActivityTest
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 翻译 模块 首页默认，测试阶段，放一些demo和临时测试页面的入口
 *
 */
@AndroidEntryPoint
class TranslateFragment : Hilt_TranslateFragment<TranslateFragmentHomeBinding, EmptyViewModel>() {

    /**
     * The viewModels delegate scopes this view model to the fragment.
     */
    override val mViewModel: EmptyViewModel by viewModels()

    override fun TranslateFragmentHomeBinding.initView() {
        // BLE 扫描页面
        mBinding.openBleScanPage.setOnClickListener {
            // activity is null once the fragment is detached, so a late click starts nothing
            // instead of crashing.
            activity?.let { it.startActivity(Intent(it, BleScanActivity::class.java)) }
        }
        // 模式 页面
        mBinding.openModePage.setOnClickListener {
            activity?.let { it.startActivity(Intent(it, TranslateActivityTest::class.java)) }
        }
        // 示例 页面
        mBinding.openSamplePage.setOnClickListener {
            activity?.let { it.startActivity(Intent(it, TranslateExampleActivity::class.java)) }
        }
    }

    /**
     * Nothing is fetched for this screen.
     */
    override fun initRequestData() {

    }

    override fun initObserve() {

    }

}
