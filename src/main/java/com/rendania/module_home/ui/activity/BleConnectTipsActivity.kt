/*
 * Shows troubleshooting text and an animation matched to the user's saved product. Callers launch
 * it with start and a page-type extra. initView picks the title and body strings from that type
 * together with HomeServiceImplWrap.userProduct, then loads and plays a product-specific PAG
 * animation. Any page type other than ble_connect, including a missing extra, gets the same text
 * as bt_connect. The data and observer hooks are empty, and the view model is an EmptyViewModel.
 */
package com.rendania.module_home.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.rendania.module_home.databinding.ActivityBleConnectTipsBinding
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import org.libpag.PAGFile

class BleConnectTipsActivity :
    BaseActivity<ActivityBleConnectTipsBinding, EmptyViewModel>() {
    companion object {
        /**
         * Extra key and the two recognised values. Other strings are accepted but fall through to
         * the default branch.
         */
        const val KEY_TYPE = "page_type"
        const val PAGE_TYPE_BLE_CONNECT = "ble_connect"
        const val PAGE_TYPE_BT_CONNECT = "bt_connect"

        /**
         * @param page "ble_connect" 表示BLE连接问题, "bt_connect" 表示蓝牙音频连接问题
         */
        fun start(context: Context, page: String) {
            // Passes the page string through unchecked, so an unknown value still opens the screen
            // with the default text.
            val intent = Intent(context, BleConnectTipsActivity::class.java)
            intent.putExtra(KEY_TYPE, page)
            context.startActivity(intent)
        }
    }

    override val mViewModel: EmptyViewModel by viewModels()

    /**
     * Read lazily from the launching intent. It is null when the extra is absent, which selects
     * the final else branch.
     */
    private val pageType: String? by lazy { intent.getStringExtra(KEY_TYPE) }

    /**
     * Runs on the binding receiver, so the view names refer to this screen's layout.
     */
    override fun ActivityBleConnectTipsBinding.initView() {
        vTitleBar.vTitleTv.text = getString(R.string.common_have_a_problem)
        vTitleBar.vBackIv.setOnClickListener { finish() }
        // 根据 type 设置不同内容
        if (pageType == PAGE_TYPE_BLE_CONNECT) {
            // Only W4Plus and W4Pro get their own strings. Every other product value, UNKNOWN
            // included, gets the Lite strings.
            tvTipsMain.text = when (HomeServiceImplWrap.userProduct) {
                TmkProductType.W4Plus -> getString(R.string.device_w4_plus_solve_problem_title)
                TmkProductType.W4Pro -> getString(R.string.device_w4_solve_problem_title)
                else -> getString(R.string.device_w4_lite_solve_problem_title)
            }
            tvTipsContent.text = when (HomeServiceImplWrap.userProduct) {
                TmkProductType.W4Plus -> getString(R.string.device_w4_plus_solve_problem_content)
                // replace changes every occurrence of "30" in the W4Pro text, not just the first
                // one. For example, "300" would become "100".
                TmkProductType.W4Pro -> getString(R.string.device_w4_solve_problem_content).replace("30", "10")
                else -> getString(R.string.device_w4_lite_solve_problem_content)
            }
        } else if (pageType == PAGE_TYPE_BT_CONNECT) {
            // Not-found title, chosen by product with the same W4Plus, W4Pro and Lite fallback as
            // above.
            tvTipsMain.text = when (HomeServiceImplWrap.userProduct) {
                TmkProductType.W4Plus -> getString(R.string.device_w4_plus_not_found)
                TmkProductType.W4Pro -> getString(R.string.device_not_found)
                else -> getString(R.string.device_w4_lite_not_found)
            }
            // The same all-occurrences "30" to "10" substitution is applied to the shared
            // Bluetooth check text, whatever the product.
            tvTipsContent.text = getString(R.string.bluetooth_check).replace("30", "10")
        } else {
            // Same strings as the bt_connect branch, so a missing or unrecognised page type looks
            // like the audio connection problem.
            tvTipsMain.text = when (HomeServiceImplWrap.userProduct) {
                TmkProductType.W4Plus -> getString(R.string.device_w4_plus_not_found)
                TmkProductType.W4Pro -> getString(R.string.device_not_found)
                else -> getString(R.string.device_w4_lite_not_found)
            }
            tvTipsContent.text = getString(R.string.bluetooth_check).replace("30", "10")
        }
        // 按产品加载对应的 pag 动画
        val pagFile = if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) {
        // The asset is chosen in the order W4Pro, then W4Plus, with every other product falling
        // back to the W4 question animation. Assets are read through the application context.
        PAGFile.Load(BaseApp.context().assets, "home_ani_w4_openning.pag")
        } else {
            if( HomeServiceImplWrap.userProduct==TmkProductType.W4Plus){
                PAGFile.Load(BaseApp.context().assets, "home_ani_w4plus_qestion_bmp.pag")
            }else {
                PAGFile.Load(BaseApp.context().assets, "home_ani_w4_qestion_bmp.pag")
            }
        }
        mBinding.ivW4Intro.setComposition(pagFile)
        // In PAGView, a repeat count of 0 makes the animation loop indefinitely.
        mBinding.ivW4Intro.setRepeatCount(0)
        mBinding.ivW4Intro.play()
    }

    /**
     * No data to load: the screen uses only local strings and assets.
     */
    override fun initRequestData() {

    }

    /**
     * Nothing to observe, matching the EmptyViewModel.
     */
    override fun initObserve() {

    }

}
