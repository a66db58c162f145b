/*
 * Shows the four translation-mode entries (simul, listen, touch, speaker) and turns them on or off
 * from the count of connected Bluetooth devices reported to onBleConnListUpdated. Tapping an
 * enabled entry hands the fragment to a companion function, which builds an Intent for
 * TranslateActivityMain with the product, the mode and a first-introduction flag. Tapping the
 * vMaskMode child of an entry shows a toast naming how many devices that mode needs. Simul mode
 * can first send a new W3 user to a tutorial route. Each onResume checks whether the one-time
 * guide pointing at the simul entry should appear.
 */
package co.rendania.module_translate.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import co.rendania.blemanager.TmkBleManager

import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.IncludeModeWSeriesBinding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.activity.TranslateActivityMain

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.GuideDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.therouter.TheRouter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.isChromeBook
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.rendania.upup.comm.model.GuideEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.newUserEnd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The view binding and an EmptyViewModel are the generic arguments; the fragment keeps no view
 * model state of its own.
 */
class ModeWSeriesFragment :
    Hilt_ModeWSeriesFragment<IncludeModeWSeriesBinding, EmptyViewModel>() {
    /**
     * Keeps the last built guide so a later resume can see whether it is still showing and not
     * stack a second one.
     */
    private var dialog: GuideDialog? = null

    /**
     * Read once when the fragment is created. WT2 selects the WT2_* modes in every launcher, and
     * any other product selects the WTX_* modes. The simul tutorial gate reads
     * HomeServiceImplWrap.userProduct again instead of using this field.
     */
    private val mProductType: TmkProductType = HomeServiceImplWrap.userProduct

    override val mViewModel: EmptyViewModel by viewModels()

    /**
     * Every entry starts disabled, so none can be used until a device count arrives. A Japanese
     * locale swaps the icons of three entries; the speaker entry keeps its icon.
     */
    override fun IncludeModeWSeriesBinding.initView() {
        makeAllModeUnavailable()
        if (LanguageUtil.isJapanese()) {
            llModeSimul.vLeftImg.setImageResource(R.mipmap.home_mode_icon_simulmode_jp)
            llModeTouch.vLeftImg.setImageResource(R.mipmap.home_mode_icon_touchmode_jp)
            llModeListen.vLeftImg.setImageResource(R.mipmap.home_mode_icon_listenmode_jp)
        }
    }

    /**
     * The companion functions need the fragment for its context and product type, so each handler
     * passes it in as `this`.
     */
    override fun initListener() {
        mBinding.llModeSimul.clickDelay { openSimulMode(this) }
        mBinding.llModeListen.clickDelay { openListenMode(this) }
        mBinding.llModeTouch.clickDelay { openTouchMode(this) }
        mBinding.llModeSpeaker.clickDelay { openSpeakMode(this) }

        // The mask toasts match the count table in onBleConnListUpdated: simul needs two devices,
        // listen at least one, speaker one or two, and touch two (WT2) or two or more (other
        // products).
        val maskModeSimul = mBinding.llModeSimul.findViewById<View>(R.id.vMaskMode)
        maskModeSimul.clickDelay { showTwoDevicesToast() }

        val maskModeListen = mBinding.llModeListen.findViewById<View>(R.id.vMaskMode)
        maskModeListen.clickDelay { showAtLeastOneDeviceToast() }

        val maskModeSpeaker = mBinding.llModeSpeaker.findViewById<View>(R.id.vMaskMode)
        maskModeSpeaker.clickDelay { showOneOrTwoDevicesToast() }

        val maskModeTouch = mBinding.llModeTouch.findViewById<View>(R.id.vMaskMode)
        maskModeTouch.clickDelay { showTwoAboveDevicesToast(this) }
    }

    override fun initObserve() {

    }

    override fun initRequestData() {
    }

    /**
     * Runs on the main dispatcher through GlobalScope, so the coroutine is not tied to the view
     * and can run after the view is gone. Example: one device enables speaker and listen, two
     * enable all four, and three or more enable only listen and touch.
     */
    override fun onBleConnListUpdated(mConnList: MutableList<TmkBleDevice>) {
        logD("设备数量更新，总数：${mConnList.size}  \n$mConnList")
        GlobalScope.launch(Dispatchers.Main) {
            // Stops here when the view has been destroyed before the coroutine ran, since mBinding
            // would then fail.
            if (_binding == null) return@launch
            // Resetting first clears entries enabled by an earlier count, for example simul and
            // touch when the count drops from 2 to 1.
            makeAllModeUnavailable()
            when (mConnList.size) {
                2 -> {
                    makeAllModeAvailable()
                }

                1 -> {
                    mBinding.llModeSpeaker.enable()
                    mBinding.llModeListen.enable()
                }

                // Leaves everything disabled, as the reset above already did.
                0 -> {
                    makeAllModeUnavailable()
                }

                else -> {
                    // Reached for three or more devices; speaker and simul stay disabled.
                    mBinding.llModeListen.enable()
                    mBinding.llModeTouch.enable()
                }
            }
        }
    }

    /**
     * The _binding check makes this a no-op once the view is destroyed; inside the block mBinding
     * is then known to be usable.
     */
    private fun makeAllModeAvailable() {
        _binding?.let {
            mBinding.llModeListen.enable()
            mBinding.llModeSpeaker.enable()
            mBinding.llModeSimul.enable()
            mBinding.llModeTouch.enable()
        }
    }

    /**
     * Guarded in the same way, because initView and the device-count coroutine both call it.
     */
    private fun makeAllModeUnavailable() {
        _binding?.let {
            mBinding.llModeListen.disable()
            mBinding.llModeSpeaker.disable()
            mBinding.llModeSimul.disable()
            mBinding.llModeTouch.disable()
        }
    }

    companion object {
        /**
         * The tutorial branch runs only when all five conditions hold: the tutorial has not
         * started, the device is not a ChromeBook, offline mode is off, the product is W3 and the
         * network is connected. That branch always returns without launching translation.
         * Otherwise WT2 gets WT2_SIMUL and any other product gets WTX_DUPLEX_SIMUL.
         */
        private fun openSimulMode(viewHolder: ModeWSeriesFragment) {
            //判断当前的产品
            if (!TransManager.newUserStartedStatus && !isChromeBook() && !TransServiceImplWrap.isOfflineMode && HomeServiceImplWrap.userProduct == TmkProductType.W3 && com.blankj.utilcode.util.NetworkUtils.isConnected()) {
                // The new-user flow starts only with exactly two connected earbuds. Setting
                // newUserStartedStatus afterwards fails the gate's first condition, so later taps
                // go straight to the simul screen.
                if (TmkBleManager.getConnectedDevices().size == 2) {
                    SensorsUtil.trackEvent("NoviceVillageEntranceClickOnTheSimulMode")
                    TheRouter.build("/new_user/NewUser").navigation()
                    TransManager.setNewUserStartedStatus(true)
                } else {
                    // With zero, one or three or more devices, the status flag stays unset, so the
                    // next tap runs the same check again.
                    viewHolder.showConnectDeviceTipsDialog()
                }
                return
            }
            // Does nothing when the fragment is detached and has no context.
            viewHolder.context?.let {
                val intent: Intent
                val mode: TranslateMode
                when (viewHolder.mProductType) {
                    TmkProductType.WT2 -> {
                        mode = TranslateMode.WT2_SIMUL
                        intent = Intent(it, TranslateActivityMain::class.java)
                        // FirstIncomeIntroduce is the inverse of alreadyShowModeIntro for this
                        // product and mode pair. This fragment never records that the introduction
                        // was shown.
                        if (TransManager.alreadyShowModeIntro(
                                viewHolder.mProductType, mode
                            )
                        ) {
                            intent.putExtra(
                                "FirstIncomeIntroduce", false
                            )
                        } else {
                            intent.putExtra(
                                "FirstIncomeIntroduce", true
                            )
                        }
                        // The casts select the Parcelable overload of putExtra. They compile for
                        // any type but throw ClassCastException at runtime if the value is not
                        // Parcelable.
                        intent.putExtra("Product", viewHolder.mProductType as Parcelable)
                        intent.putExtra("TranslateMode", mode as Parcelable)
                    }

                    else -> {
                        mode = TranslateMode.WTX_DUPLEX_SIMUL
                        intent = Intent(it, TranslateActivityMain::class.java)
                        if (TransManager.alreadyShowModeIntro(
                                viewHolder.mProductType, mode
                            )
                        ) {
                            intent.putExtra(
                                "FirstIncomeIntroduce", false
                            )
                        } else {
                            intent.putExtra(
                                "FirstIncomeIntroduce", true
                            )
                        }
                        intent.putExtra("Product", viewHolder.mProductType as Parcelable)
                        intent.putExtra("TranslateMode", mode as Parcelable)
                    }
                }
                it.startActivity(intent)
            }
        }

        /**
         * Only the WT2 wording says exactly two devices. Other products get the "two or more"
         * wording, which matches touch being enabled for three or more devices.
         */
        private fun showTwoAboveDevicesToast(viewHolder: ModeWSeriesFragment) {
            when (viewHolder.mProductType) {
                TmkProductType.WT2 -> showToast(
                    BaseApp.context().getString(CommR.string.device_connect_two_to_use)
                )

                else -> showToast(
                    BaseApp.context().getString(CommR.string.device_connect_two_above_to_use)
                )
            }
        }

        /**
         * Builds the same extras as simul mode, with WT2_LISTEN or WTX_LISTEN. It has no device or
         * tutorial check of its own and relies on the entry having been enabled.
         */
        private fun openListenMode(viewHolder: ModeWSeriesFragment) {
            viewHolder.context?.let {
                val intent: Intent
                val mode: TranslateMode

                when (viewHolder.mProductType) {
                    TmkProductType.WT2 -> {
                        mode = TranslateMode.WT2_LISTEN

                        intent = Intent(it, TranslateActivityMain::class.java)


                        if (TransManager.alreadyShowModeIntro(
                                viewHolder.mProductType, mode
                            )
                        ) {
                            intent.putExtra("FirstIncomeIntroduce", false)
                        } else {
                            intent.putExtra("FirstIncomeIntroduce", true)
                        }

                        intent.putExtra("Product", viewHolder.mProductType as Parcelable)
                        intent.putExtra("TranslateMode", mode as Parcelable)
                    }

                    else -> {
                        mode = TranslateMode.WTX_LISTEN
                        intent = Intent(it, TranslateActivityMain::class.java)
                        if (TransManager.alreadyShowModeIntro(
                                viewHolder.mProductType, mode
                            )
                        ) {
                            intent.putExtra("FirstIncomeIntroduce", false)
                        } else {
                            intent.putExtra("FirstIncomeIntroduce", true)
                        }
                        intent.putExtra("Product", viewHolder.mProductType as Parcelable)
                        intent.putExtra("TranslateMode", mode as Parcelable)
                    }
                }
                it.startActivity(intent)
            }
        }

        private fun showOneOrTwoDevicesToast() {
            showToast(BaseApp.context().getString(CommR.string.device_connect_one_or_two_to_use))
        }

        /**
         * Maps WT2 to WT2_MANUAL and other products to WTX_TOUCH_SIMUL. The extras follow the same
         * rules as the other launchers.
         */
        private fun openTouchMode(viewHolder: ModeWSeriesFragment) {
            viewHolder.context?.let {
                val intent: Intent
                val mode: TranslateMode
                when (viewHolder.mProductType) {
                    TmkProductType.WT2 -> {
                        mode = TranslateMode.WT2_MANUAL
                        intent = Intent(it, TranslateActivityMain::class.java)
                        if (TransManager.alreadyShowModeIntro(
                                viewHolder.mProductType, mode
                            )
                        ) {
                            intent.putExtra("FirstIncomeIntroduce", false)
                        } else {
                            intent.putExtra("FirstIncomeIntroduce", true)
                        }
                        intent.putExtra("Product", viewHolder.mProductType as Parcelable)
                        intent.putExtra("TranslateMode", mode as Parcelable)
                    }

                    else -> {
                        mode = TranslateMode.WTX_TOUCH_SIMUL
                        intent = Intent(it, TranslateActivityMain::class.java)
                        if (TransManager.alreadyShowModeIntro(
                                viewHolder.mProductType, mode
                            )
                        ) {
                            intent.putExtra("FirstIncomeIntroduce", false)
                        } else {
                            intent.putExtra("FirstIncomeIntroduce", true)
                        }
                        intent.putExtra("Product", viewHolder.mProductType as Parcelable)
                        intent.putExtra("TranslateMode", mode as Parcelable)
                    }
                }
                it.startActivity(intent)
            }
        }

        private fun showAtLeastOneDeviceToast() {
            showToast(BaseApp.context().getString(CommR.string.device_connect_at_least_one_to_use))
        }

        /**
         * Maps WT2 to WT2_SPEAK and other products to WTX_SPEAK_SIMUL.
         */
        private fun openSpeakMode(viewHolder: ModeWSeriesFragment) {
            viewHolder.context?.let {
                val intent: Intent
                val mode: TranslateMode

                when (viewHolder.mProductType) {
                    TmkProductType.WT2 -> {
                        mode = TranslateMode.WT2_SPEAK
                        intent = Intent(it, TranslateActivityMain::class.java)
                        if (TransManager.alreadyShowModeIntro(
                                viewHolder.mProductType, mode
                            )
                        ) intent.putExtra("FirstIncomeIntroduce", false)
                        else intent.putExtra("FirstIncomeIntroduce", true)
                        intent.putExtra("Product", viewHolder.mProductType as Parcelable)
                        intent.putExtra("TranslateMode", mode as Parcelable)
                    }

                    else -> {
                        mode = TranslateMode.WTX_SPEAK_SIMUL
                        intent = Intent(it, TranslateActivityMain::class.java)
                        if (TransManager.alreadyShowModeIntro(
                                viewHolder.mProductType, mode
                            )
                        ) {
                            intent.putExtra("FirstIncomeIntroduce", false)
                        } else {
                            intent.putExtra("FirstIncomeIntroduce", true)
                        }
                        intent.putExtra("Product", viewHolder.mProductType as Parcelable)
                        intent.putExtra("TranslateMode", mode as Parcelable)
                    }
                }
                it.startActivity(intent)
            }
        }

        private fun showTwoDevicesToast() {
            showToast(BaseApp.context().getString(CommR.string.device_connect_two_to_use))
        }


    }


    /**
     * Checking on every resume lets the guide appear when the user comes back from the tutorial
     * screen.
     */
    override fun onResume() {
        super.onResume()
        showNewUserCompleteGuide()
    }

    /**
     * Shown when the simul tutorial gate passes but the device count is not two. The "XXX"
     * placeholder in the message is replaced with the W3 product name, and an empty title hides
     * its view.
     */
    private fun showConnectDeviceTipsDialog() {
        context?.let {
            val content = getString(CommR.string.discover_connect_xxx_first_then_tutorial_zone_access)
                .replace("XXX", TmkProductType.W3.productName)
            val cancelText = getString(CommR.string.common_cancel)
            val confirmText = getString(CommR.string.mine_go_to_connect)
            val title = BaseApp.context().getString(CommR.string.common_alert_tip)
            // Besides the two text buttons, which are visible, a touch outside the dialog also
            // closes it because setCanceledOnTouchOutside is true.
            val tipsDialog = Dialog(it, CommR.style.comm_transparent_dialog)
            tipsDialog.setCancelable(false)
            tipsDialog.setCanceledOnTouchOutside(true)
            val binding = CommDialogConfirmCancelBinding.inflate(LayoutInflater.from(it))
            binding.vTitleTv.text = title
            if (title.isEmpty()) {
                binding.vTitleTv.gone()
            }
            binding.vContentTv.text = content
            binding.vCancelTv.text = cancelText
            binding.vCloseIv.visibility = View.GONE
            binding.vConfirmTv.text = confirmText
            // Every button only closes the dialog
            binding.vConfirmTv.setOnClickListener { tipsDialog.dismiss() }
            binding.vCancelTv.setOnClickListener { tipsDialog.dismiss() }
            binding.vCloseIv.setOnClickListener { tipsDialog.dismiss() }
            tipsDialog.setContentView(binding.root)
            tipsDialog.show()
        }

    }

    /**
     * The 300 ms wait runs in lifecycleScope, so it is cancelled if the fragment is destroyed
     * first. The guide is a mask with a rectangular cut-out (12 dp corners) around llModeSimul.
     * The guide view is aligned below that entry and shifted up by 24 dp.
     */
    private fun showNewUserCompleteGuide() {
        lifecycleScope.launch {
            delay(300)
            if (newUserEnd && !HomeServiceImplWrap.newUserGuideEndShowed && !isChromeBook()) {
                // The flag is saved before the guide is built, so the guide is offered once only,
                // even if it then fails to show or is closed another way.
                HomeServiceImplWrap.saveNewUserGuideEndShowed(true)
                // Skips building a second guide while one from an earlier resume is still on
                // screen.
                if (dialog != null && dialog!!.isShow) {
                    return@launch
                }
                dialog = GuideDialog.build()
                    .setCustomView(object :
                        OnBindView<CustomDialog>(CommR.layout.dialog_new_user_complete_guide) {
                        override fun onBind(dialog: CustomDialog, v: View) {
                            // The tip's "XXX" placeholder is replaced with the default-language
                            // simul translation name.
                            v.findViewById<TextView>(CommR.id.tv_tips).text = TransStringUtil.getDefaultStringById(
                                CommR.string.home_finish_tutorial_zone_xxx_mode_tip
                            ).replace("XXX", TransStringUtil.getDefaultStringById(CommR.string.trans_simul_translation))

                            // A tap on the guide view and a tap on the mask both end the guide in
                            // the same way.
                            v.setOnClickListener { dismissOnClick(dialog, it) }
                        }
                    })
                    .setMaskColor(Color.parseColor("#A8000000"))
                    .setStageLightType(GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE)
                    .setStageLightFilletRadius(com.blankj.utilcode.util.SizeUtils.dp2px(12f).toFloat())
                    .setAlignBaseViewGravity(mBinding.llModeSimul)
                    .setAlignBaseViewGravity(Gravity.BOTTOM)
                    .setBaseViewMarginTop(com.blankj.utilcode.util.SizeUtils.dp2px(-24f))
                    .setOnBackgroundMaskClickListener { dialog, view ->
                        dismissOnTouch(
                            dialog, view
                        )
                    }
                    .setCancelable(true)

                dialog?.show()
            }
        }
    }


    /**
     * Clears newUserEnd so no later resume offers the guide again. It then posts GuideEvent so
     * listeners elsewhere learn the guide is over.
     */
    private fun dismissOnClick(dialog: CustomDialog, view: View) {
        dialog.dismiss()
        newUserEnd = false
        // 引导结束
        EventBusUtils.postEvent(GuideEvent())
    }

    /**
     * Same steps as dismissOnClick, but returns a Boolean because the mask-click listener needs a
     * result.
     */
    private fun dismissOnTouch(dialog: CustomDialog, view: View): Boolean {
        dialog.dismiss()
        newUserEnd = false
        // 引导结束
        EventBusUtils.postEvent(GuideEvent())
        return false
    }
}
