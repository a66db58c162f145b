/*
 * Runs a free-talk translation screen for W4 earbuds. It opens on an intro view where the user
 * sees which earbud records and can change it. The start button checks network access or offline
 * mode, then asks the view model to set up the engine, services and mode. The view model answers
 * through LiveData: room success swaps in the main content, a ViewPager2 of a talk page and a
 * listen-translate page tied to a TabLayout, and stop or room-close events pause recording. Pause
 * and resume go through the isPlaying flag, so the view model only sees real transitions, and
 * every finish() call exits the mode and saves history first.
 */
package co.rendania.w4.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import co.rendania.app.ui.activity.SettingActivity
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.databinding.ActivityFreeTalkBinding
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import co.rendania.module_translate.ui.uiutil.TestTool
import co.rendania.w4.service.W4ListenRecordService
import co.rendania.w4.ui.adapter.W4ModePageAdapter
import co.rendania.w4.ui.dialog.EarbudSelectDialog
import co.rendania.w4.ui.fragment.ListenTranslateFragment
import co.rendania.w4.ui.fragment.TalkFragment
import co.rendania.w4.ui.vm.FreeTalkLCViewModel
import co.rendania.w4.util.W4Utils

import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.setStatusBarOffset
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.CommApp
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelHorizontalBinding
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.SensorsUtil

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 自由MODE
 */
class FreeTalkLCActivity : Hilt_FreeTalkLCActivity<ActivityFreeTalkBinding, FreeTalkLCViewModel>() {

    /**
     * Activity-scoped view model obtained through the androidx viewModels delegate; it outlives
     * configuration changes.
     */
    override val mViewModel by viewModels<FreeTalkLCViewModel>()

    override var translateMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.SPEAK


    /**
     * Mirrors the page last reported to onPageSelected: 0 is the talk page and 1 is the listen
     * page.
     */
    private var currentFragmentIndex = 0

    // 选中的耳机
    private var currentSelectRole: TmkBleDevice.Role? = null
    /**
     * Cleared by both the BLE and the Bluetooth disconnect handlers below.
     */
    private var canInsertData = true
    /**
     * Starts true, so resumeRecord does nothing until some pauseRecord has run; each path that
     * reaches the view model flips this flag first.
     */
    private var isPlaying = true

    //页面用viewpager2
    // lazy才执行->初始化fragment
    private val listenTranslateFragment by lazy { ListenTranslateFragment.newInstance() }
    /**
     * Lazy creation: initViewPager, initRequestData and changeAdapterFontSize each force the
     * fragment into existence on first access.
     */
    private val talkFragment by lazy { TalkFragment.newInstance() }

    // 默认需要重发一次开始指令
    private var needResendStartCmd = true
    /**
     * Mirrors productSetting.isOpenTts each time updateSettingValue runs.
     */
    private var ttsStart = true

    /**
     * Kept as a field so a later call can tell whether the dialog is already on screen.
     */
    var mLcRoomCloseDialog: Dialog? = null

    /**
     * 关闭会话弹窗
     */
    fun showLcRoomCloseDialog(value: Float) {
        // 判空: 在异步回调中访问Activity前确保其处于可用状态，避免 Activity 已经销毁或正在销毁时执行 UI 操作
        if (isFinishing || isDestroyed) return
        // 判空：对弹窗实例进行了判空和显示状态判断，防止重复弹窗或操作空引用
        if (mLcRoomCloseDialog?.isShowing == true) return
        // Any exception while building or showing the dialog is swallowed, so a failure here never
        // crashes the activity.
        try {
            // Here any previous instance is not showing, so it is dismissed and dropped before a
            // new dialog is built.
            mLcRoomCloseDialog?.dismiss()
            mLcRoomCloseDialog = null

            // The content text comes from the activity context, while the other three strings come
            // from the application context.
            val content = getString(CommR.string.lc_room_close_content)
            val cancel = BaseApp.context().getString(CommR.string.common_continue)
            val confirm = BaseApp.context().getString(CommR.string.exit_activity)
            val title: CharSequence = BaseApp.context().getString(CommR.string.common_alert_tip)


            // The dialog cannot be cancelled or closed by an outside tap, so the user has to pick
            // continue or exit.
            mLcRoomCloseDialog =
                Dialog(this, CommR.style.comm_transparent_dialog).apply {
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                    val dialogBingding =
                        CommDialogConfirmCancelHorizontalBinding.inflate(layoutInflater)
                            .apply {
                                vTitleTv.text = title
                                if (title.isEmpty()) vTitleTv.gone()
                                vContentTv.text = content
                                // The labels cross over: the cancel view shows the exit text and
                                // the confirm view shows the continue text, and each listener
                                // below matches its label.
                                vCancelTv.text = confirm
                                vCloseIv.visibility = View.GONE
                                vConfirmTv.text = cancel
                                vConfirmTv.setOnClickListener {
                                    // Resumes recording only if something had paused it, because
                                    // resumeRecord checks isPlaying.
                                    resumeRecord()
                                    dismiss()
                                }

                                vCancelTv.setOnClickListener {
                                    // finish() also runs exitMode and saveHistory through the
                                    // override below.
                                    finish()
                                    dismiss()
                                }

                                vCloseIv.setOnClickListener {
                                    dismiss()
                                }
                                // Posted so the start gravity is applied after the text view has
                                // been laid out.
                                vContentTv.post { vContentTv.gravity = Gravity.START }
                            }
                    setContentView(dialogBingding.root)
                }
            mLcRoomCloseDialog?.show()
        } catch (e: Exception) {

        }

    }

    /**
     * Observer for lcNetWorkLiveData; the text view it fills is inside the panel that
     * testViewLcNetwork shows when the LC_SHOW_NETWORK flag is set.
     */
    fun refreshLcNetwork(text: String?) {
        mBinding.tvTestLc.text = text
    }

    /**
     * The Unit parameter lets the method be passed as the observer of lcRoomSuccessLiveData, and
     * the offline start path also calls it directly. Each call runs initMainContent again.
     */
    fun showContentView(unit: Unit) {
        mBinding.introContent.visibility = View.GONE
        mBinding.mainContent.visibility = View.VISIBLE
        // The title stays hidden in offline mode, since it only offers the AI choice that online
        // mode uses.
        if (!TransManager.isOfflineMode()) {
            mBinding.tvTitle.visibility = View.VISIBLE
        }
        initMainContent()
    }

    private fun addIntroData() {
        // The left message carries the phone recording tip with the language pair otherCode to
        // selfCode.
        val msg1 = TestTool.makeFreeTalkAdapterMsg(
            System.currentTimeMillis(),
            mViewModel.W4FreeTalkPhoneRecordTip,
            null,
            true,
            mViewModel.otherCode,
            mViewModel.selfCode,
            MsgDirection.Left
        )
        // The right message carries the headset tip with the language pair reversed, selfCode to
        // otherCode.
        val msg2 = TestTool.makeFreeTalkAdapterMsg(
            System.currentTimeMillis(),
            mViewModel.W4FreeTalkHeadsetRecordTip,
            null,
            true,
            mViewModel.selfCode,
            mViewModel.otherCode,
            MsgDirection.Right
        )
        mViewModel.addOneMsg(msg1)
        mViewModel.addOneMsg(msg2)
        // Messages are added first, and the list is refreshed once after both are added.
        mViewModel.updateMsgList()
    }

    private fun initMainContent() {
        //初始化viewpager
        initViewPager()

        initTab()

        val useModel = CommSpUtil.getUseAi()

        // Only the two known stored values map to a title; any other stored value leaves the title
        // empty.
        val tmpTitle =
            when (useModel) {
                "USE_RENDANIA" -> {
                    getString(CommR.string.rendania_ai_title)
                }
                "USE_AI_1" -> {
                    getString(CommR.string.ai1_title)
                }
                else -> {
                    ""
                }
            }

        mViewModel.createGptTipDialog(this, mBinding.tvTitle, mBinding.vTitleLayout, mViewModel)

        mBinding.tvTitle.text = tmpTitle
        mViewModel.updateRecordText(false)


        // Order matters for display: the two intro bubbles come first, then the phone listen tip,
        // then one more list refresh.
        addIntroData()
        // 从手机说
        val msg2 =
            TestTool.makeFreeTalkPhoneAdapterMsg(mViewModel.W4FreeTalkPhoneListenTip)
        mViewModel.addOneMsg(msg2)

        mViewModel.updateMsgList()

    }

    /**
     * The first tab gets its selected style passed in here. TabLayout selects the first tab added,
     * but the listener is attached only after both tabs exist, so onTabSelected never styles that
     * tab.
     */
    private fun addTab(text: String, @DrawableRes iconRes: Int, @ColorRes colorRes: Int) {
        val tab = mBinding.tabLayout.newTab()
        // Inflated with a null parent; the tab takes ownership of the view as its custom view.
        val customView = LayoutInflater.from(this).inflate(R.layout.layout_free_talk_tab, null)
        tab.customView = customView
        customView.findViewById<TextView>(R.id.tvText).text = text

        customView.findViewById<TextView>(R.id.tvText)
            .setTextColor(ContextCompat.getColor(this, colorRes))

        customView.findViewById<ImageView>(R.id.ivIcon).setImageResource(iconRes)


        mBinding.tabLayout.addTab(tab)
    }

    private fun initTab() {
        mBinding.tabLayout.tabRippleColor = null
        mBinding.tabLayout.canSelectTab = true

        val tab1Text = getString(CommR.string.translate_free_talk_conversation) // tab1 文本
        val tab2Text = getString(CommR.string.translate_free_talk_listen)  // tab2 文本

        addTab(tab1Text, R.mipmap.freemode_tab_icon_chat_sel, R.color.tabSelect)
        addTab(tab2Text, R.mipmap.freemode_tab_icon_listen_def, R.color.tabUnSelect)




        // A tab click sets the pager item, and onPageSelected then selects the same tab again.
        // That second selection goes to the empty onTabReselected, so the two never loop.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SuppressLint("ResourceAsColor")
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, true)

                // 埋点
                if (tab?.position == 0) {
                    SensorsUtil.trackEvent("W4FreeTalkTranslationPageSwitchToTalk")
                } else {
                    SensorsUtil.trackEvent("W4FreeTalkTranslationPageSwitchToListenTranslation")
                }

                // A null tab falls back to page 0.
                mBinding.vpModeContainer.currentItem = tab?.position ?: 0
            }

            @SuppressLint("ResourceAsColor")
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, isSelected = false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * 初始化viewpager
     */
    private fun initViewPager() {
        // The list order fixes the positions: 0 is talk and 1 is listen, which matches the
        // position branches in updateTabStyle.
        val fragmentList = mutableListOf<Fragment>(
            talkFragment,                       // 第一个tab页面
            listenTranslateFragment              // 第二个tab页面
        )

        mBinding.vpModeContainer.adapter =
            W4ModePageAdapter(fragmentList, this) // 把fragment页面添加到adapter
        // Swiping is disabled, so only tab clicks change pages.
        mBinding.vpModeContainer.isUserInputEnabled = false  //设置viewpage2禁止滑动,可以触摸
        // With a limit of 2, both fragments stay alive off-screen and keep their state when the
        // user switches tabs.
        mBinding.vpModeContainer.offscreenPageLimit = 2 // 把缓存的页面个数换成最大

        // 页面切换时同步选中对应tab
        mBinding.vpModeContainer.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding.tabLayout.getTabAt(position)?.select()
                // 更新ViewModel
                mViewModel.updateCurrentPage(position)

                // 更新当前选中的位置
                currentFragmentIndex = position
                super.onPageSelected(position)
            }
        })
    }

    // 根据tab选中状态，更新图标和文字颜色
    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        // Styling reaches only tabs that have a custom view, which covers the tabs addTab creates.
        tab?.customView?.let { view ->
            val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
            val tvText = view.findViewById<TextView>(R.id.tvText)

            // 根据 tab.position 设置不同的图标
            val (iconRes, colorRes) = when (tab.position) {
                0 -> if (isSelected) R.mipmap.freemode_tab_icon_chat_sel to R.color.tabSelect else R.mipmap.freemode_tab_icon_chat_def to R.color.tabUnSelect
                1 -> if (isSelected) R.mipmap.freemode_tab_icon_listen_sel to R.color.tabSelect else R.mipmap.freemode_tab_icon_listen_def to R.color.tabUnSelect
                else -> 0 to 0
            }

            ivIcon.setImageResource(iconRes)
            tvText.setTextColor(ContextCompat.getColor(this, colorRes))


        }
    }


    /**
     * The tip2 text is built first. The tip3 source strings must be stored before updateTip3View
     * is called, because that method searches and replaces using them.
     */
    fun initIntroView() {
        updateTip2View()

        // 初始化标题1和标题2的文本内容
        tip3FullText = getString(CommR.string.translate_free_talk_self_intro)
        tip3BoldText = getString(CommR.string.translate_free_talk_self_intro_highlight_key)
        tip3HighlightText = getString(CommR.string.translate_free_talk_self_intro_x_recording)

        // 检查左右耳连接状态
        val (isLeftConnected, isRightConnected) = mViewModel.checkEarbudConnection()

        // 优先检查右耳连接（默认值：右耳）
        when {
            // The right earbud wins when both are connected. If neither is connected, no role is
            // set and tip3 is not rendered here.
            isRightConnected -> {
                mViewModel.setEarbudRecord(TmkBleDevice.Role.Right)
                updateTip3View(TmkBleDevice.Role.Right) // 右耳
            }

            isLeftConnected -> {
                mViewModel.setEarbudRecord(TmkBleDevice.Role.Left)
                updateTip3View(TmkBleDevice.Role.Left)  // 左耳
            }
        }
    }

    /**
     * Connection state is read again at open time, so the dialog reflects earbuds that connected
     * or dropped since the intro was drawn.
     */
    fun showEarDialog() {
        SensorsUtil.trackEvent("EarbudsRecordingSettingEntrance")
        val (isLeftConnected, isRightConnected) = mViewModel.checkEarbudConnection()
        val dialog = EarbudSelectDialog()
        // On confirm, the recording role, the tip text and the remembered preselection are all
        // updated together.
        dialog.onConfirmListener = { role ->
            mViewModel.setEarbudRecord(role)
            updateTip3View(role)
            currentSelectRole = role
        }

        dialog.earBudConnect(isLeftConnected, isRightConnected)

        currentSelectRole?.let { dialog.initRole(it) }

        dialog.show(supportFragmentManager, "")
    }

    //初始化引导页面
    fun updateTip2View() {
        // Only the first occurrence of the key phrase is bolded; if the phrase is absent, the text
        // is shown plain.
        val tip2FullText = getString(CommR.string.translate_free_talk_other_intro)
        val hightLightText = getString(CommR.string.translate_free_talk_other_intro_highlight_key)

        val spanText = SpannableString(tip2FullText)

        // 设置“标题1”为粗体
        val boldStart = tip2FullText.indexOf(hightLightText)
        if (boldStart >= 0) {
            spanText.setSpan(
                StyleSpan(Typeface.BOLD),
                boldStart,
                boldStart + hightLightText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
        mBinding.tip2.text = spanText
    }

    // 初始化标题1和标题2的文本内容
    private var tip3FullText: String = ""
    /**
     * These three start empty and are filled by initIntroView.
     */
    private var tip3BoldText: String = ""
    private var tip3HighlightText: String = ""

    //初始化引导页面
    fun updateTip3View(role: TmkBleDevice.Role? = TmkBleDevice.Role.Right) {

        // A null role keeps the original full text and the original highlight.
        var tip3FullTextTemp = tip3FullText
        var tip3HighlightTextTemp = tip3HighlightText

        if (role != null) {
            // The highlight becomes R or L followed by the recording string with XXX removed. For
            // a resource reading "XXX rec", Right gives "R rec".
            tip3HighlightTextTemp =
                if (role == TmkBleDevice.Role.Right) {
                    "R" + getString(CommR.string.translate_free_talk_self_intro_x_recording)
                        .replace("XXX", "")
                } else {
                    "L" + getString(CommR.string.translate_free_talk_self_intro_x_recording)
                        .replace("XXX", "")
                }

            // This replacement takes effect only if the full text literally contains the original
            // highlight. Otherwise the text is unchanged, the later indexOf returns -1, and no
            // link is added.
            tip3FullTextTemp = tip3FullText.replace(tip3HighlightText, tip3HighlightTextTemp)
        }


        val spanText = SpannableString(tip3FullTextTemp)

        // 设置“标题1”为粗体
        val boldStart = tip3FullTextTemp.indexOf(tip3BoldText)

        // Only the first occurrence of the bold key is styled.
        if (boldStart >= 0) {
            spanText.setSpan(
                StyleSpan(Typeface.BOLD),
                boldStart,
                boldStart + tip3BoldText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 设置"标题2"为蓝色可点击
        val highlightStart = tip3FullTextTemp.indexOf(tip3HighlightTextTemp)

        // Color, underline and click handling all cover the same range, the first match of the
        // role-specific highlight.
        if (highlightStart >= 0) {
            //  此处修改标题2的颜色和图标
            spanText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0A85FF)),
                highlightStart,
                highlightStart + tip3HighlightTextTemp.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 添加下划线
            spanText.setSpan(
                UnderlineSpan(),
                highlightStart,
                highlightStart + tip3HighlightTextTemp.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 添加点击事件
            spanText.setSpan(
                object : ClickableSpan() {
                    // Tapping the highlight reopens earbud selection, and its confirm calls
                    // updateTip3View again to redraw this text.
                    override fun onClick(widget: View) {
                        // 点击标题2时的交互
                        showEarDialog()

                    }

                    // Color and underline are set again here, because ClickableSpan draws with the
                    // default link color.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true // 添加下划线
                        ds.color = ContextCompat.getColor(this@FreeTalkLCActivity, R.color.color_0A85FF) // 设置文字颜色
                        ds.bgColor = Color.TRANSPARENT // 设置背景色透明，避免点击时背景闪烁
                    }
                },
                highlightStart,
                highlightStart + tip3HighlightTextTemp.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )


        }
        mBinding.tip3.text = spanText

        // 必须添加（否则ClickableSpan不生效）
        mBinding.tip3.movementMethod = LinkMovementMethod.getInstance()

        // 消除点击高亮背景色（可选）
        mBinding.tip3.highlightColor =
            ContextCompat.getColor(this, android.R.color.transparent)
    }


    /**
     * The mode is exited and history saved before the activity closes. This runs on every exit
     * path: the back icon, the room-close dialog, the call-mode dialog and the disconnect dialog.
     */
    override fun finish() {
        mViewModel.exitMode()
        mViewModel.saveHistory(null)
        super.finish()
    }


    /**
     * Everything is wired only once audio permission is granted; if it is denied, the start button
     * gets no listener. initIntroView runs whichever way the permission check goes.
     */
    override fun ActivityFreeTalkBinding.initView() {
        checkAudioRecordPermissions({
            TransManager.setW4ListenModeFirstEntered()
            logD("w4 listen mode permission granted...")
            // 测试用
            if (SpUtils.getBoolean("MODE_VIEW_SWITCH", false)) {
                testView()
            }
            if (SpUtils.getBoolean("LC_SHOW_NETWORK", false)) {
                testViewLcNetwork()
            }

            // Starting needs a connection unless offline mode is on; otherwise only a toast is
            // shown.
            mBinding.startTv.setOnClickListener {
                //判断网络
                if (NetworkUtils.isConnected() || TransManager.isOfflineMode()) {

                    SensorsUtil.trackEvent("W4FreeTalkStartButton")

                    // Current TTS and break-time settings are applied before any engine or mode
                    // starts.
                    updateSettingValue()

                    // 仅离线模式不请求申请引擎key并初始化
                    if (!TransManager.isOfflineMode()) {

                        // The shared speech engine is initialized once per process; the flag
                        // prevents a second initialization.
                        if (!CommApp.isSpeechEngineInit) {
                            CommApp.mCommonApplication.initSpeechEngine()
                        }
                        mViewModel.updateUseAiModelType()

                        //直播服务初始化
                        mViewModel.initLingcastEngine()
                        // Both branches run initMode and initLingCast; only a granted notification
                        // permission also starts the record service. The main content appears
                        // later, when lcRoomSuccessLiveData fires.
                        checkNotificationPermissions(
                            {
                                logD("listen mode checkNotificationPermissions onGranted")
                                if (!startedService) {
                                    W4ListenRecordService.start(this@FreeTalkLCActivity, serviceConnection)
                                }


                                mViewModel.initMode()
                                mViewModel.initLingCast()

                            }, {
                                logD("listen mode checkNotificationPermissions onDenied")
                                mViewModel.initMode()
                                mViewModel.initLingCast()
                            })

                    }else{
                        // The offline path skips engine and service setup and shows the main
                        // content right away.
                        mViewModel.initMode()
                        mViewModel.startNextMode()
                        showContentView(Unit)
                    }



                }else{
                    showToast(getString(CommR.string.common_network_error_check_it))
                }
            }

            // Sets the title icon from the stored AI choice.
            updateAiSelectTitleImg(mBinding.tvTitle, CommSpUtil.getUseAi())

        }, {
            logD("w4 listen mode permission denied...")
        })

        initIntroView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that anything the base class runs during creation sees
        // the listen mode; the view model gets the same value right after.
        mTranslateMode = W4Utils.getTranslateListenMode()
        super.onCreate(savedInstanceState)
        mBinding.vTitleLayout.setStatusBarOffset()
        mViewModel.mTranslateMode = W4Utils.getTranslateListenMode()
        SensorsUtil.trackEvent("W4FreeTalkModeEntrance")
    }

    /**
     * Pairs with the pause done before opening settings: returning here resumes recording and
     * reapplies any settings changed there.
     */
    override fun onResume() {
        super.onResume()
        resumeRecord()
        updateSettingValue()
    }

    /**
     * Transparent status bar with dark icons; the title layout gets a status-bar offset in
     * onCreate to make room for it.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarAlpha(0.2f)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .init()
    }


    /**
     * 初始化点击事件
     */
    override fun initListener() {
        // 返回
        mBinding.vBackIv.setOnClickListener {
            // finish() does not return early, so the exit event below is still tracked.
            finish()
            SensorsUtil.trackEvent(
                "W4FreeTalkTranslationPageExitButton",
                hashMapOf("customswitch" to TransManager.customSwitch)
            )
        }

        //ai选择
        mBinding.tvTitle.setOnClickListener {
            // Both AI callbacks set the title, refresh the model type in the view model and update
            // the title icon from the stored choice.
            val aiPop = PopSelectAiHelper(
                this,
                W4Utils.getTranslateListenMode(),
                object : PopSelectAiHelper.OnSelectAiClickListener {
                    override fun onAi1Clicked() {
                        mBinding.tvTitle.text = getString(CommR.string.ai1_title)
                        mViewModel.updateUseAiModelType()
                        updateAiSelectTitleImg(mBinding.tvTitle, CommSpUtil.getUseAi())
                    }

                    override fun onRendaniaAiClicked() {
                        mBinding.tvTitle.text = getString(CommR.string.rendania_ai_title)
                        mViewModel.updateUseAiModelType()
                        updateAiSelectTitleImg(mBinding.tvTitle, CommSpUtil.getUseAi())
                    }
                }
            )
            aiPop.showAsDropDown(mBinding.vTitleLayout)
        }


        //设置，500ms 内防重复点击
        mBinding.vTitleRightIcon.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Shared 500 ms debounce: with a last click at 1000, a click at 1300 is ignored and
            // one at 1600 goes through. Checkable views skip the check.
            if (currentTimeMillis - ViewClickDelay.lastClickTime > 500L || it is Checkable) {
                ViewClickDelay.lastClickTime = currentTimeMillis
                logD("click setting icon")
                // Paused so nothing records while settings are open; onResume resumes.
                pauseRecord()
                val intent = Intent(this, SettingActivity::class.java)
                intent.putExtra("key_page_from", "param_listen_mode")
                startActivity(intent)
                SensorsUtil.trackEvent("W4FreeTalkTranslationPageSettingButton")
            }
        }

    }

    override fun initObserve() {
        super.initObserve()
        // Stop events pause recording, network text fills the debug panel, room close asks whether
        // to exit, and room success shows the main content.
        observeLiveData(mViewModel.lcStartOrStopLiveData, ::lcStartOrStop)
        observeLiveData(mViewModel.lcNetWorkLiveData, ::refreshLcNetwork)
        observeLiveData(mViewModel.lcRoomCloseLiveData, ::showLcRoomCloseDialog)
        observeLiveData(mViewModel.lcRoomSuccessLiveData, ::showContentView)
    }

    override fun initRequestData() {
        // This first access creates both fragments, which then share the same long-press callback.
        talkFragment.setOnLongClickCustomAction(callback)
        listenTranslateFragment.setOnLongClickCustomAction(callback)
    }

    override fun workModeChangedEvent(
        w4WorkMode: W4ProBleDevice.WorkMode?,
        w4BlePeripheral: W4ProBleDevice?
    ) {
        super.workModeChangedEvent(w4WorkMode, w4BlePeripheral)
        // A null mode is only logged. CALL asks to leave and pauses recording, SPEAK goes on to
        // the resend check below, and any other mode ends the coroutine.
        w4WorkMode?.let {
            lifecycleScope.launch {
                logD("listenMode workModeChangedEvent workMode = $it")

                when (it) {
                    W4ProBleDevice.WorkMode.CALL -> {
                        showModeChangeDialog {
                            finish()
                        }
                        pauseRecord()
                    }

                    W4ProBleDevice.WorkMode.SPEAK -> {


                    }

                    else -> {
                        return@launch
                    }
                }

                // The resend applies only to the W4Pro product and only once per instance.
                if (it == W4ProBleDevice.WorkMode.SPEAK &&
                    HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro &&
                    needResendStartCmd
                ) {
                    // Cleared before sending, so repeated SPEAK events do not resend even if the
                    // completion callback never runs.
                    needResendStartCmd = false
                    mViewModel.sendDataStartCmd {
                        needResendStartCmd = false
                    }
                }
            }
        } ?: logE("listen workModeChangedEvent w4WorkMode is null")

    }

    override fun bleDisconnectedEvent() {
        // Only the W4 product turns off automatic reconnection here; the dialog then offers to
        // close the screen.
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4) {
            vmDevice.setIsNeedReconnect(false)
        }
        showBleDisconnectDialog {
            finish()
        }
        pauseRecord()
        canInsertData = false
    }

    override fun btDisconnectedEvent() {
        super.btDisconnectedEvent()
        pauseRecord()

        canInsertData = false
    }


    /**
     * Only stop events act; a start event does not resume recording.
     */
    private fun lcStartOrStop(isStart: Boolean) {
        logD("play state change $isStart")
        if (!isStart) {
            pauseRecord()
        }
    }

    private fun pauseRecord() {
        if (isPlaying) {
            isPlaying = false
            mViewModel.pauseRecord()
        }
    }

    private fun resumeRecord() {
        if (!isPlaying) {
            isPlaying = true
            mViewModel.resumeRecord()
        }
    }


    /**
     * Forwards the new font size to both pages so each adapter can redraw its messages.
     */
    override fun changeAdapterFontSize(setting: ProductSetting) {
        talkFragment.changeAdapterFontSize(setting)
        listenTranslateFragment.changeAdapterFontSize(setting)
    }

    /**
     * The type argument is not used; only the volume is passed on to the earbuds.
     */
    override fun systemVolumeChange(volume: Float, type: Int) {
        ModeUtil.setEarbudsVolume(volume)
        logD("currentEarbudsVolume = $volume")
    }

    // 耳机测试
    private fun testView() {
        // Shows one debug panel per connected W4Pro earbud, matched by role; devices with any
        // other role are skipped.
        mBinding.nsvLeft.visible()
        mBinding.nsvRight.visible()

        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().toList()
            .forEachIndexed { _, device ->
                if (device.role == TmkBleDevice.Role.Left) {
                    showTestView(device, mBinding.tvTestLeft)
                }
                if (device.role == TmkBleDevice.Role.Right) {
                    showTestView(device, mBinding.tvTestRight)
                }

            }
    }

    private fun showTestView(device: W4ProBleDevice, tvTest: TextView) {
        val showStr =
            "耳机Mac = ${device.mac},workMode = ${device.workMode}"
        tvTest.text = showStr
    }

    private fun testViewLcNetwork() {
        mBinding.nsvLcTest.visible()
    }

    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)
        // A lost connection is reported only in online mode, since offline mode does not need the
        // network.
        if (!isConnected && !TransManager.isOfflineMode()) {
            showToast(getString(CommR.string.common_network_anomaly))
        }
    }


    private fun updateSettingValue() {

        // Settings are read for the current user product.
        var productSetting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        mViewModel.updateTtsSpeed()

        mViewModel.isOpenTts = productSetting.isOpenTts

        if (productSetting.isOpenTts) {
            ModeUtil.enableTtsAndPlay()
            ttsStart = true
        } else {
            ModeUtil.disableTtsAndPlay()
            ttsStart = false
        }

        if (!TransManager.isOfflineMode(HomeServiceImplWrap.getUserProduct())) {
            // The break time is timeValue multiplied by 1000 and truncated to Int, so 1.5 becomes
            // 1500. Offline mode always uses a fixed 1000.
            mViewModel.setBreakTime((productSetting.breakTime.timeValue * 1000).toInt())
        } else {
            mViewModel.setBreakTime(1000)
        }
    }


    override fun deleteTextMsg(item: MsgBean) {
        // The UI message is converted to the view model's W4 message type before deletion.
        mViewModel.deleteMsg(W4Utils.convertMsgBeanToW4Msg(item))
    }

    override fun editTextMsg(item: MsgBean, oldText: String, newText: String) {
        // Both the old and the new text are passed along with the converted message.
        mViewModel.editMsg(W4Utils.convertMsgBeanToW4Msg(item), oldText, newText)
    }


    /**
     * EventBus delivers this on the main thread. The codes are stored first so updateLanguage and
     * any later intro messages use the new pair.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: W4LanguageUpdateEvent) {
        mViewModel.selfCode = event.fromCode
        mViewModel.otherCode = event.toCode
        logD("listen mode selfCode = ${mViewModel.selfCode}, otherCode = ${mViewModel.otherCode}")
        mViewModel.updateLanguage(mViewModel.selfCode, mViewModel.otherCode)
    }
}
