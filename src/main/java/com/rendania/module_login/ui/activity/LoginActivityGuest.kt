/*
 * Runs the guest welcome screen. On entry it records the entry time, sends an analytics event and
 * shows a privacy-consent dialog unless consent was already recorded. An upward fling on the
 * container asks the view model for a guest login with an anonymous id. The result comes back
 * through userLiveData to processLoginData, which saves the user, reports analytics, routes to the
 * main screen and finishes. Agreeing in either dialog ticks the policy box and starts the SDKs
 * that wait for consent, and a hidden logo tap sequence turns on a stored debug flag.
 */
package com.rendania.module_login.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.therouter.TheRouter
import com.rendania.module_login.databinding.LoginActivityGuestBinding
import com.rendania.module_login.tool.LoginActivityUtil
import com.rendania.module_login.tool.UserManager
import com.rendania.module_login.ui.vm.LoginViewModel
import com.rendania.module_login.util.LoginStringUtil
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.base.utils.startActivityByRoute
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.CommApp
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelLinkBinding
import com.rendania.upup.comm.helper.FacebookSdkInitializer
import com.rendania.upup.comm.helper.WeChatHelper
import com.rendania.upup.comm.model.LoginMethod
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.exit
import dagger.hilt.android.AndroidEntryPoint
import io.github.armcha.autolink.MODE_CUSTOM
import kotlin.math.abs
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

@AndroidEntryPoint
class LoginActivityGuest : Hilt_LoginActivityGuest<LoginActivityGuestBinding, LoginViewModel>() {

    override val mViewModel: LoginViewModel by viewModels()

    /**
     * Logo tap counter that is never reset. Together with longClickTime it gates the debug unlock:
     * after 3 taps a long press sets longClickTime to 1, then after exactly 6 taps in total a
     * second long press turns debug on.
     */
    var clickTime: Int = 0
    var longClickTime: Int = 0
    /**
     * Set in initView and read in processLoginData to measure how long the user stayed on this
     * page.
     */
    private var welcomeEnterTime: Long = 0L

    override fun initObserve() {
        // Written as false every time observers are set up, before any login result arrives.
        SpUtils.putBoolean("REPORT_APP_CONSENTS",false)
        // Called on every emission, but processLoginData acts only when the state carries non-null
        // data.
        observeLiveData(mViewModel.userLiveData, ::processLoginData)
    }

    override fun LoginActivityGuestBinding.initView() {
        // The timestamp is taken before the enter event, so the later leave event measures from
        // this point.
        welcomeEnterTime = System.currentTimeMillis()
        SensorsUtil.trackEvent("V4WelcomePageEnter", hashMapOf<String, Any>())
        mViewModel.initAutoLinkTextView(this@LoginActivityGuest, autoLinkTextView)
        showPolicyDialog()
        initGuestSwipeGesture()
        // Back leaves the app through exit() instead of returning to an earlier screen.
        onBackPressedDispatcher.addCallback(this@LoginActivityGuest) {
            exit()
        }
    }

    //游客登录滑动手势
    @SuppressLint("ClickableViewAccessibility")
    private fun initGuestSwipeGesture() {
        val gestureDetector = GestureDetector(
            this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent?, e2: MotionEvent,
                    velocityX: Float, velocityY: Float
                ): Boolean {
                    // With no initial down event there is no start point to measure the swipe
                    // from, so the fling is not handled.
                    if (e1 == null) return false
                    // Screen y grows downward, so this is positive only when the finger moved up.
                    val y = e1.y - e2.y
                    val height = mBinding.container.height
                    // Both conditions must hold. For a 2000 px container the finger must travel
                    // more than 300 px upward, and the vertical speed must be above 300 px/s in
                    // either sign.
                    if (y > (height * 0.15) && abs(velocityY) > 300f) { // 上滑
                        performGuestLogin()
                        return true
                    }
                    return false
                }
            })
        // Returning true consumes the whole touch stream, so the detector also receives the move
        // and up events it needs to detect a fling.
        mBinding.container.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
            true
        }

    }

    fun processLoginData(stateData: StateData<UserBean>) {
        // Only a result that carries a user is acted on; states without data are ignored.
        stateData.data?.let { user ->
            logD("游客登录成功:" + stateData.data)
            UserManager.loginMethod = LoginMethod.Guest
            //记录是否为游客模式冷启动第一次进入
            val coldStartCount = SpUtils.getInt("GUEST_COLD_START_COUNT", 0)
            // Only the first guest login stores 1. Later logins leave the value unchanged.
            if(coldStartCount == 0){
                SpUtils.put("GUEST_COLD_START_COUNT", 1)
            }
            // The user is saved before the analytics login and navigation, so the next screen can
            // read it.
            UserManager.saveUser(user)
            //登录成功神策游客登录
            SensorsDataAPI.sharedInstance().login(user.id.toString())
            //页面停留时长
            val timeSpentSec = (System.currentTimeMillis() - welcomeEnterTime) / 1000.0
            SensorsUtil.trackEvent("V4WelcomePageLeave",
                hashMapOf("TimeSpent" to timeSpentSec))
            // A non-empty device list sends the user through LoginActivityUtil.startMainTab;
            // otherwise the main tab route is opened directly.
            if (HomeServiceImplWrap.haveUsedDevices.isNotEmpty()) {
                LoginActivityUtil.startMainTab()
            } else {
                TheRouter.build("/module_main/MainTabActivity").navigation()
            }
            // Finishing removes this screen, so back from the main screen cannot return to it.
            finish()
        }
    }

    /**
     * 首次进入，同意隐私弹窗
     */
    private fun showPolicyDialog() {
        // Returns early once alreadyShowPrivacy is true, which both confirm handlers set.
        if (UserManager.alreadyShowPrivacy) return
        // These phrases become the custom link mode. Matches in the content are shown bold,
        // underlined and blue, and a tapped match's text goes to openUrlByText.
        val list = mutableListOf<String>()
        list.addAll(LoginStringUtil.useTermText)
        list.addAll(LoginStringUtil.policyText)
        list.add(getString(AppResources.string.login_user_protocol))
        list.add(getString(AppResources.string.login_privacy_protocol))
        list.add(getString(AppResources.string.data_handle_policy))
        val custom = MODE_CUSTOM(*list.toTypedArray())
        val title = getString(AppResources.string.login_protocol_title)
        val content = getString(AppResources.string.login_protocol_alert_content)
        val confirmText = getString(AppResources.string.common_agree)
        val cancelText = getString(AppResources.string.common_disagree)
        val dialog = Dialog(this, AppResources.style.comm_transparent_dialog)
        // Tapping outside does not close the dialog, so the user has to choose a button.
        dialog.setCanceledOnTouchOutside(false)
        val dialogBinding = CommDialogConfirmCancelLinkBinding.inflate(dialog.layoutInflater)
        dialogBinding.vTitleTv.text = title
        dialogBinding.vContentTv.addAutoLinkMode(custom)
        dialogBinding.vContentTv.addSpan(custom, StyleSpan(Typeface.BOLD), UnderlineSpan())
        dialogBinding.vContentTv.customModeColor = ContextCompat.getColor(this, AppResources.color.comm_blue)
        // The mode, span and colour are set before the text, so the content is rendered with them.
        dialogBinding.vContentTv.text = content
        dialogBinding.vContentTv.onAutoLinkClick {
            mViewModel.openUrlByText(this@LoginActivityGuest, it.originalText)
        }
        dialogBinding.vCancelTv.text = cancelText
        dialogBinding.vConfirmTv.text = confirmText
        dialogBinding.vConfirmTv.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Ticking checkPolicy here is what lets the next swipe pass the check in
            // performGuestLogin.
            mBinding.checkPolicy.isChecked = true
            UserManager.alreadyShowPrivacy = true
            initSomeNeedAgree()
            dialog.dismiss()
        }
        dialogBinding.vCancelTv.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Declining does not leave the app straight away; it opens the stricter second dialog.
            showPolicyDialogAgain()
            dialog.dismiss()
        }
        // The close icon is hidden, so only the two buttons dismiss the dialog.
        dialogBinding.vCloseIv.visibility = View.GONE
        dialogBinding.vCloseIv.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            dialog.dismiss()
        }
        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }

    /**
     * 二次进入，必须同意隐私才能进入的弹窗
     */
    fun showPolicyDialogAgain() {

        // Built like the first dialog but with must-agree text. It does not check
        // alreadyShowPrivacy, so it appears whenever the first dialog is declined.
        val list = mutableListOf<String>()
        list.addAll(LoginStringUtil.useTermText)
        list.addAll(LoginStringUtil.policyText)
        list.add(getString(AppResources.string.login_user_protocol))
        list.add(getString(AppResources.string.login_privacy_protocol))
        list.add(getString(AppResources.string.data_handle_policy))
        val custom = MODE_CUSTOM(*list.toTypedArray())
        val title = getString(AppResources.string.login_protocol_title)
        val content = getString(AppResources.string.login_must_agree_protocol)
        val confirmText = getString(AppResources.string.ai_consent_btn_agree)
        val cancelText = getString(AppResources.string.login_quit_app)
        val dialog = Dialog(this, AppResources.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(false)
        val dialogBinding = CommDialogConfirmCancelLinkBinding.inflate(dialog.layoutInflater)
        dialogBinding.vTitleTv.text = title
        dialogBinding.vContentTv.addAutoLinkMode(custom)
        dialogBinding.vContentTv.addSpan(custom, StyleSpan(Typeface.BOLD), UnderlineSpan())
        dialogBinding.vContentTv.customModeColor = ContextCompat.getColor(this, AppResources.color.comm_blue)
        dialogBinding.vContentTv.text = content
        dialogBinding.vContentTv.onAutoLinkClick {
            mViewModel.openUrlByText(this@LoginActivityGuest, it.originalText)
        }
        dialogBinding.vCancelTv.text = cancelText
        dialogBinding.vConfirmTv.text = confirmText
        dialogBinding.vConfirmTv.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            mBinding.checkPolicy.isChecked = true
            UserManager.alreadyShowPrivacy = true
            initSomeNeedAgree()
            dialog.dismiss()
        }
        dialogBinding.vCancelTv.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Declining here leaves the app instead of showing another dialog.
            exit()
            dialog.dismiss()
        }
        dialogBinding.vCloseIv.visibility = View.GONE
        dialogBinding.vCloseIv.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            dialog.dismiss()
        }
        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }


    private fun performGuestLogin() {
        //判断有无选择协议
        if (!mBinding.checkPolicy.isChecked) {
            // Without the ticked box the policy row shakes and a toast asks for consent; no
            // request is sent.
            val shakeAnimation = AnimationUtils.loadAnimation(baseContext, AppResources.anim.comm_shake_checkbox)
            mBinding.policyLayout.startAnimation(shakeAnimation)
            val msg =getString(AppResources.string.login_please_agree_protocol)
            showToast(msg)
        } else {
            // The result is not returned here. It arrives later through userLiveData into
            // processLoginData.
            mViewModel.reqGuestLogin(UserManager.getAnonId())
        }
    }

    override fun initListener() {

        // Only reports the toggle to analytics. The checked state itself is read in
        // performGuestLogin.
        mBinding.checkPolicy.setOnCheckedChangeListener { buttonView, _ ->
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        mBinding.guestLogo.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            clickTime += 1
            // Once the debug flag is stored, every logo tap opens the control panel.
            if (SpUtils.getBoolean("IS_DEBUG_STATUS",false)) {
                startActivityByRoute("/library_comm/ControlPanel")
            }
        }

        mBinding.guestLogo.setOnLongClickListener {
            // Each branch needs an exact tap count. For example, a long press after 4 taps changes
            // nothing, and with longClickTime at 1 it only works at exactly 6 taps.
            if (longClickTime == 0 && clickTime == 3) {
                longClickTime += 1
            } else if (longClickTime == 1 && clickTime == 6) {
                // Both flags are stored through SpUtils, so debug mode stays on after a restart.
                SpUtils.put("IS_DEBUG_STATUS", true)
                SpUtils.putBoolean("LC_TEST_FEEDBACK",true)
                showToast("✅调试模式已激活\n再次点击可进入调试界面\n重新打开仍生效")
            }
            // Returning true marks the long press as handled in every case, whether or not a
            // branch matched.
            return@setOnLongClickListener true
        }
    }

    override fun initRequestData() {

    }

    @SuppressLint("ObsoleteSdkInt")
    override fun setStatusBar() {
        // Makes both system bars transparent and applies a half-transparent light status bar
        // colour with light icons.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            transparentNavigationBar()
            statusBarAlpha(0.5F)
            statusBarColor("#F4FBFE")
            statusBarDarkFont(false)
            navigationBarColor("#00000000")
            init()
        }
        // The bottom padding is replaced by the system bar inset, so content clears the
        // transparent navigation bar while the other sides keep their padding.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
            insets
        }
    }

    //初始化同意协议才需要同意的东西
    fun initSomeNeedAgree() {
        // Only the two confirm handlers call this. Each init call's return value is logged, and
        // WeChat registration runs last.
        FacebookSdkInitializer.initializeIfPrivacyAgreed()
        logD(CommApp.mCommonApplication.initSensorsDataSDK())
        logD(CommApp.mCommonApplication.initTencentBugly())
        logD(CommApp.mCommonApplication.initSpeechEngine())
        WeChatHelper.registerApp()
    }
}
