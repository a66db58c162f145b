package co.rendania.module_translate.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.TmkEventListener
import co.rendania.module_translate.databinding.TranslateActivityMainBinding
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.ui.fragment.other.TransIntroductionFragment
import co.rendania.module_translate.ui.vm.TransDeviceViewModel
import co.rendania.module_translate.ui.vm.TransViewModel
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

/**
 * The conversation screen. Its launchers hand it "Product", "TranslateMode" and
 * "FirstIncomeIntroduce". The swipe modes (touch, speaker, simul) get the two-side and same-side
 * pages; listen, cosplay, conference and interview get their own page. The mode starts when the
 * screen opens, or after the mode's intro on its first use, and stops when the screen closes.
 */
class TranslateActivityMain : Hilt_TranslateActivityMain<TranslateActivityMainBinding, TransViewModel>() {

    override val mViewModel: TransViewModel by viewModels()
    private val vmDevice: TransDeviceViewModel by viewModels()

    private var mProductType = TmkProductType.UNKNOWN
    private var mTranslateMode = TranslateMode.UNKNOWN
    private var started = false

    /** The page layout shown; no value is read yet. */
    enum class ShowMode

    // Each earbud that drops or comes back goes to the reconnect rules.
    private val deviceListener = object : TmkEventListener {
        override fun onConnectionStateChanged(device: TmkBleDevice) = vmDevice.onBleEvent(device)
        override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {}
        override fun onErrorEvent(error: TmkBleError) {}
        override fun onBluetoothAdapterStateChanged(state: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, which runs initView.
        mProductType = parcelableExtra("Product") ?: HomeServiceImplWrap.getUserProduct()
        mTranslateMode = parcelableExtra("TranslateMode") ?: TranslateMode.UNKNOWN
        super.onCreate(savedInstanceState)
    }

    private inline fun <reified T : Parcelable> parcelableExtra(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(key, T::class.java)
        else intent.getParcelableExtra<Parcelable>(key) as? T

    override fun TranslateActivityMainBinding.initView() {
        mViewModel.setProductAndMode(mProductType, mTranslateMode)
        vmDevice.translateMode = mTranslateMode
        if (ModeJudgeUtil.isCanSwipeMode(mTranslateMode)) {
            llFrame.gone()
            vViewPager2.adapter = Class.forName("co.rendania.module_translate.ui.adapter.FragmentPagerAdapter")
                .getConstructor(AppCompatActivity::class.java, TranslateMode::class.java)
                .newInstance(this@TranslateActivityMain, mTranslateMode) as RecyclerView.Adapter<*>
            vViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    mViewModel.curPageIndex = position
                    llIndicator1.isSelected = position == 0
                    llIndicator2.isSelected = position == 1
                }
            })
        } else {
            vViewPager2.gone()
            llIndicatorTotal.gone()
            supportFragmentManager.beginTransaction().replace(llFrame.id, singlePage()).commitNow()
        }
        if (intent.getBooleanExtra("FirstIncomeIntroduce", false)) {
            showIntroduction()
        } else {
            startTranslate()
        }
    }

    private fun singlePage(): Fragment = when {
        ModeJudgeUtil.isListenMode(mTranslateMode) -> pageNamed("TransFragmentListen")
        ModeJudgeUtil.isCosplayMode(mTranslateMode) -> pageNamed("TransFragmentCosplay")
        else -> Class.forName("$PAGES.TransFragmentZeroMeeting")
            .getConstructor(TranslateMode::class.java).newInstance(mTranslateMode) as Fragment
    }

    // The pages and their pager wait out of the build (see README): named until they come in, then
    // their classes again. Each page reads its mode from the "TranslateMode" argument.
    private fun pageNamed(name: String): Fragment =
        (Class.forName("$PAGES.$name").getDeclaredConstructor().newInstance() as Fragment).apply {
            arguments = bundleOf("TranslateMode" to mTranslateMode)
        }

    // The mode's intro covers the screen on its first use; continuing starts the mode.
    private fun showIntroduction() {
        mBinding.llGuide.visible()
        val intro = TransIntroductionFragment.newInstance(mTranslateMode)
        intro.mOnEventListener = object : TransIntroductionFragment.OnIntroEvent {
            override fun onBack() = finish()
            override fun onContinue() {
                supportFragmentManager.beginTransaction().remove(intro).commit()
                mBinding.llGuide.gone()
                startTranslate()
            }
            override fun onDismiss() {}
        }
        supportFragmentManager.beginTransaction().replace(mBinding.llGuide.id, intro).commit()
    }

    private fun startTranslate() {
        started = true
        TmkBleManager.addEventListener(deviceListener)
        mViewModel.enterMode(this)
        mViewModel.startMode(mTranslateMode)
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    override fun onDestroy() {
        if (started) {
            TmkBleManager.removeEventListener(deviceListener)
            mViewModel.stopMode()
            mViewModel.exitMode()
        }
        super.onDestroy()
    }

    companion object {
        private const val PAGES = "co.rendania.module_translate.ui.fragment"
    }
}
