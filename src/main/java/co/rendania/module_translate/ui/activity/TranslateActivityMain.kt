package co.rendania.module_translate.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.TmkEventListener
import co.rendania.module_translate.databinding.TranslateActivityMainBinding
import co.rendania.module_translate.tools.ModeJudgeUtil
import co.rendania.module_translate.ui.adapter.FragmentPagerAdapter
import co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog
import co.rendania.module_translate.ui.fragment.TransFragmentCosplay
import co.rendania.module_translate.ui.fragment.TransFragmentListen
import co.rendania.module_translate.ui.fragment.TransFragmentZeroMeeting
import co.rendania.module_translate.ui.fragment.other.TransIntroductionFragment
import co.rendania.module_translate.ui.vm.TransDeviceViewModel
import co.rendania.module_translate.ui.vm.TransViewModel
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.comm.model.LanguageUpdateEvent
import com.rendania.upup.comm.model.ShowOfflineLanDialogEvent
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The conversation screen. Its launchers hand it "Product", "TranslateMode" and
 * "FirstIncomeIntroduce". The swipe modes (touch, speaker, simul) get the two-side and same-side
 * pages; listen, cosplay, conference and interview get their own page. The mode starts when the
 * screen opens, or after the mode's intro on its first use, and stops when the screen closes.
 */
@KeepAtRuntime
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(key, T::class.java)
        else intent.getParcelableExtra<Parcelable>(key) as? T

    override fun TranslateActivityMainBinding.initView() {
        mViewModel.setProductAndMode(mProductType, mTranslateMode)
        vmDevice.translateMode = mTranslateMode
        if (ModeJudgeUtil.isCanSwipeMode(mTranslateMode)) {
            llFrame.gone()
            vViewPager2.adapter = FragmentPagerAdapter(this@TranslateActivityMain, mTranslateMode)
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
        ModeJudgeUtil.isListenMode(mTranslateMode) -> TransFragmentListen.newInstance(mTranslateMode)
        ModeJudgeUtil.isCosplayMode(mTranslateMode) -> TransFragmentCosplay.newInstance(mTranslateMode)
        else -> TransFragmentZeroMeeting(mTranslateMode)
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

    // The pages' language picker (LanguageChooseDialog) posts the pair it closes on: the running mode takes it
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageUpdate(event: LanguageUpdateEvent) = mViewModel.updateLanguage(event.fromCode, event.toCode)

    // In offline mode the pages' language taps (and an offline pair's first open) post it: the offline pair sheet, whose pick comes back as a LanguageUpdateEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowOfflineLanDialog(event: ShowOfflineLanDialogEvent) {
        if (event.shouldShow) BottomOfflineLanChooseDialog.newInstance(mTranslateMode, mViewModel.selfCode, mViewModel.otherCode).show(supportFragmentManager, "OfflineLan")
    }

    override fun initRequestData() {
    }

    // Back from the settings screen, which the pages open with the recorders muted
    override fun onResume() {
        super.onResume()
        if (started) mViewModel.resumeMode()
        // the pages' subtitles in the product's font size, as the settings screen may have changed it
        mViewModel.liveFontEnum.value = mViewModel.setting.fontSize
    }

    override fun onDestroy() {
        if (started) {
            TmkBleManager.removeEventListener(deviceListener)
            mViewModel.stopMode()
            mViewModel.exitMode()
        }
        super.onDestroy()
    }
}
