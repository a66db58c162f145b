/*
 * Runs a spoken AI tutoring chat: the user records speech, the recognized text becomes a question
 * row, and the presenter's reply fills a placeholder answer row. That reply is then read aloud,
 * optionally translated, and optionally paired with a suggested example reply shown in a speaking
 * dialog. Adapter rows carry a type string from Enums.EnumMsgType; placeholder rows of type AE and
 * QE are appended before a result arrives and are later filled, turned into Err, or removed.
 * Presenter callbacks find rows by position and update their flags before notifying the adapter.
 * Language, scene and the translate and example toggles persist in ChatConfig, and a BLE listener
 * reports earbud disconnection.
 */
package com.w.ez_chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.text.Layout
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import channel.AudioChannelListener
import channel.ChannelRegistry
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.W4EventListener
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.speech.AiSpeechManager
import com.airbnb.lottie.LottieAnimationView
import com.nordatec.mybase.utils.ViewUtils
import com.gyf.immersionbar.ImmersionBar
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.databinding.CommDialogConfirmBinding
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelHorizontalBinding
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.AppInstallChecker
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.widget.PopWindowUtil
import com.w.ez_chat.adapters.ChatListAdapter
import com.w.ez_chat.base.BaseActivity
import com.w.ez_chat.base.net.CxHttpUtils
import com.w.ez_chat.bean.ChatInfo
import com.w.ez_chat.bean.ChatKV
import com.w.ez_chat.databinding.ActivityEzChatBinding
import com.w.ez_chat.record.EzDelegateInterface
import com.w.ez_chat.record.EzListener
import dialog.SceneDialog
import dialog.SpeakDialog
import files.FileCleaner
import app.compat.PermissionChecker
import utils.ChatConfig
import utils.ChatConfigApp
import utils.ChatErrorHandler
import utils.ToastUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Acts as both the activity and the IBaseView the PreMain presenter calls back into, so every
 * override below is a presenter result or error that lands here.
 */
class EzChatActivity : BaseActivity<IBaseView, PreMain>(), IBaseView {

    lateinit var binding: ActivityEzChatBinding
    /**
     * Labels for the three languages shown in the speaking dialog's tag; index-aligned with
     * languages and languages2.
     */
    lateinit var languages3: Array<String>
    /**
     * When true, each new answer is sent for translation and new rows start with translation
     * shown; persisted under ezchat_translatestate.
     */
    var translateState = true
    lateinit var languages: Array<String>;//展示语言
    /**
     * Language codes sharing indices with languages and languages3, so a stored index such as 2
     * maps to the label languages[2] and the code "es".
     */
    var languages2: Array<String> = arrayOf("zh", "en", "es"); //转码语言
    private var systemLanguage: String = ""
    /**
     * Seconds left before a recording is submitted automatically; the chronometer tick listener
     * decrements it and resetCountDown puts it back to 30.
     */
    var time = 30
    var mPermissionDialog: Dialog? = null
    private var mDialogDisconnect: Dialog? = null
    var mPermissionTopPop: PopupWindow? = null
    /**
     * Latest partial speech text pushed by the SDK's refreshUI; submitting a recording hands this
     * value to resultAsr as the final question.
     */
    var refreshText = "";
    var chatAdapter: ChatListAdapter? = null
    private var modelBackMsg = ""
    private var exampleMsg = ""
    private var exampleTranslateMsg = ""
    /**
     * Set to true while the example reply is being spoken and cleared when playback stops or a new
     * answer arrives.
     */
    var examplePlayState = false
    private var currentMessages: MutableList<ChatInfo> = ArrayList()
    /**
     * Sliding window of recent question/answer pairs, capped at three entries by resultMessage and
     * emptied when the scene changes.
     */
    private var currentMessagesKV: MutableList<ChatKV> = ArrayList()
    private var fileName = SimpleDateFormat("yyyyMMddhhmmss").format(Date())

    private var rl_s1: RelativeLayout? = null
    private var rl_s2: RelativeLayout? = null
    private var rl_s3: RelativeLayout? = null
    private var rl_s4: RelativeLayout? = null
    private var rl_s5: RelativeLayout? = null
    private var rl_s6: RelativeLayout? = null
    /**
     * Scene row currently highlighted in the scene dialog; resetScenceView assigns it whenever it
     * receives a non-null row.
     */
    var currentRL: RelativeLayout? = null
    private var iv_close_scence: ImageView? = null;
    private var viewScence: View? = null
    private var viewSpeak: View? = null
    var dialogScence: SceneDialog? = null
    var dialogSpeak: SpeakDialog? = null
    private var aiConfirmDialog: Dialog? = null

    var tv_example: TextView? = null;
    var tv_example_tag: TextView? = null
    var tv_example_translate: TextView? = null
    /**
     * When true, speaking goes through the example dialog and an example reply is fetched after
     * each answer; persisted under ezchat_examplestate.
     */
    var exampleState = true
    /**
     * Adapter index of the row whose audio is playing; startPlayTts sets it and stopMediaPlayer
     * resets it to 0.
     */
    var currentPlayIndex = 0
    lateinit var ezListener: EzListener
    private var iv_play: ImageView? = null
    var iv_talkabout: ImageView? = null
    private var iv_hide: ImageView? = null
    private var iv_loading2: LottieAnimationView? = null

    var iv_play2: LottieAnimationView? = null
    private var lav_waitExam: LottieAnimationView? = null

    /**
     * Receives BLE manager events for the whole activity lifetime: it is added in onCreate and
     * removed in onDestroy.
     */
    private val w4BleListener = object : W4EventListener {
        override fun onBluetoothAdapterStateChanged(state: Int) {
            // When system Bluetooth turns off, every BLE device is disconnected explicitly after
            // the event is logged.
            if (state == BluetoothAdapter.STATE_OFF) {
                printPageLog(
                    TmkBleManager.getConnectedDevices()
                        .firstOrNull()?.productType?.name ?: "unknown",
                    "蓝牙状态：系统蓝牙关闭",
                    TAG,
                    "AI页"
                )
                TmkBleManager.disconnectAllDevices()
            }
        }

        override fun onErrorEvent(error: TmkBleError) {
        }

        override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {
        }

        override fun onConnectionStateChanged(device: TmkBleDevice) {
            // The earbuds' classic Bluetooth link (calls and media) as the system reports it.
            val curBtStatus = BluetoothAdapter.getDefaultAdapter()
                ?.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
            // Count of BLE devices still connected after this change, used below together with the
            // headset profile state.
            var connectDeviceSize = TmkBleManager.getConnectedDevices().size
            printPageLog(
                device.productType.name,
                "onConnectionStateChanged, bt status = $curBtStatus new status = ${device.tmkConnectionState}, connect size = $connectDeviceSize",
                TAG, "AI页",
            )
            // The dialog appears if the headset profile is not connected, or if this device went
            // to DISCONNECT and no BLE device is left. For example, headset connected, device
            // DISCONNECT and one device still listed gives no dialog; the same with zero devices
            // shows it.
            if (!curBtStatus
                || (device.tmkConnectionState == TmkConnectionState.DISCONNECT && connectDeviceSize == 0)
            ) {
                showBleDisConnectDialog()
            }
        }
    }

    override fun getData() {
    }

    override fun initView() {
        // The system language overrides the stored source language on every entry: zh gives index
        // 0, en gives 1, es gives 2, and any other language falls back to index 1 (en).
        systemLanguage = Locale.getDefault().language
        logD("系统语言$systemLanguage")
        when (systemLanguage) {
            languages2[0] -> {
                // ChatConfig's putInt and putString take the value first and the key second, the
                // reverse of the getters.
                ChatConfig.getInstance("").putInt(0, "ezchat_fromL")
                ChatConfig.getInstance("").putString("ezchat_fromL2", languages2[0])
            }

            languages2[1] -> {
                ChatConfig.getInstance("").putInt(1, "ezchat_fromL")
                ChatConfig.getInstance("").putString("ezchat_fromL2", languages2[1])
            }

            languages2[2] -> {
                ChatConfig.getInstance("").putInt(2, "ezchat_fromL")
                ChatConfig.getInstance("").putString("ezchat_fromL2", languages2[2])
            }

            else -> {
                ChatConfig.getInstance("").putInt(1, "ezchat_fromL")
                ChatConfig.getInstance("").putString("ezchat_fromL2", languages2[1])
            }
        }

        // Restores the saved scene by matching its enum name to one of the six scene rows in the
        // scene dialog.
        val es = ChatConfig.getInstance("").getString("ezchat_scence_type", "")
        if (es.isNotEmpty()) {
            when (es.toString()) {
                Enums.EnumScence.FREE_CHAT.toString() -> {
                    //自由对话
                    currentRL = rl_s1
                }

                Enums.EnumScence.BUY_COFFEE.toString() -> {
                    //买咖啡
                    currentRL = rl_s2
                }

                Enums.EnumScence.SCHOOL_LIBRARY.toString() -> {
                    //图书馆
                    currentRL = rl_s3
                }

                Enums.EnumScence.INTERVIEW_NEW_EMPLOYEE.toString() -> {
                    //面试
                    currentRL = rl_s4
                }

                Enums.EnumScence.AIRPORT_BOARDING_GATE.toString() -> {
                    //登机口
                    currentRL = rl_s5
                }

                Enums.EnumScence.DATE.toString() -> {
                    //约会
                    currentRL = rl_s6
                }

            }
        } else {
            // With no saved scene, FREE_CHAT is stored and currentRL stays null;
            // resetScenceView(null) then highlights the first row.
            ChatConfig.getInstance("").putString("ezchat_scence_type", Enums.EnumScence.FREE_CHAT.toString())
        }
        resetScenceView(currentRL)
        initAdapter()

        translateState = ChatConfig.getInstance("").getBoolean("ezchat_translatestate", true)
        exampleState = ChatConfig.getInstance("").getBoolean("ezchat_examplestate", true)
        // Appends an empty AE placeholder that the first answer fills, then asks the presenter for
        // the scene's opening line by sending empty text.
        addChat("", Enums.EnumMsgType.AE.toString())
        mPresenter.getMessageByScence("")
        // The AI warning dialog is shown while ezchat_ai_warn reads false; confirming it leads to
        // checkPermissions, otherwise permissions are checked right away.
        if (!ChatConfig.getInstance("").getBoolean("ezchat_ai_warn", false)) {
            //首次进来AI，先弹窗提示
            showGuideIntroDialog()
        } else {
            checkPermissions()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TmkBleManager.addEventListener(w4BleListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        AiSpeechManager.shareInstance().destroy()
        TmkBleManager.removeEventListener(w4BleListener)
        SensorsUtil.trackEvent("AIPageAIOralTutorBack")

        // Expects every connected device to be a W4ProBleDevice and resets each one to its default
        // mode as the page closes.
        TmkBleManager.getConnectedDevices().map {
            it as W4ProBleDevice
        }.forEach {
            it.setModeDefault()
        }
    }

    override fun initActivityView(savedInstanceState: Bundle?) {
        ezListener = EzListener.instance
        // Hooks the speech SDK's callbacks: refreshUI streams partial recognition text and
        // sendTextToLLMServer hands over final text for the model.
        ezListener.registerSDKListener(object : EzDelegateInterface.EzSDKInterface {
            override fun refreshUI(message: String) {
                logD("getMessage,${message}", TAG)
                // The SDK may call back off the main thread; lifecycleScope runs on the main
                // dispatcher, so both text views are updated on the UI thread.
                lifecycleScope.launch {
                    refreshText = message
                    binding.tvSpeakTag.text = message
                    tv_example_tag?.text = message
                }
            }

            override fun sendTextToLLMServer(message: String) {
                // Blank or whitespace-only text is never sent; instead the pending AE placeholder
                // is turned into an error row.
                if (message.trim().isNotEmpty() && message.trim() != "") {
                    mPresenter.getMessageByScence(message)
                } else {
                    errorMessageAErr()
                }
            }
        })

        languages = arrayOf(
            getString(R.string.ez_app_17), getString(R.string.ez_app_18), getString(R.string.ez_app_19)
        )
        languages3 = arrayOf(
            getString(R.string.ez_app_14), getString(R.string.ez_app_15), getString(R.string.ez_app_16)
        )

        binding = ActivityEzChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.titleBar(binding.stateBar)
        immersionBar.init()

        ChatConfigApp.app = application
        // Unregistering before registering keeps the shared lifecycle callbacks from being added
        // twice when the activity is created again.
        application.unregisterActivityLifecycleCallbacks(ChatConfigApp.lifecycleCallbacks)
        application.registerActivityLifecycleCallbacks(ChatConfigApp.lifecycleCallbacks)
        ChatConfig.getInstance("EZCHAT_AAR")
        // Clears the channel registry so exactly one AudioChannelListener remains after this
        // screen starts.
        ChannelRegistry.instance.listeners.clear()
        ChannelRegistry.instance.listeners.add(AudioChannelListener())
        ToastUtils.gravity = Gravity.CENTER
        ToastUtils.offset = 0
        // 初始化
        if (ChatConfig.getInstance("").getInt("ezchat_fromL", -1) == -1) {
            //初始化数据
            ChatConfig.getInstance("").putInt(0, "ezchat_fromL")
            ChatConfig.getInstance("").putInt(1, "ezchat_toL")
            ChatConfig.getInstance("").putString("ezchat_fromL2", languages2[0])
            ChatConfig.getInstance("").putString("ezchat_toL2", languages2[1])

        }
        // The stored indices pick labels from languages, so they must stay within 0..2 to match
        // the three-entry arrays.
        binding.cb1.text = languages[ChatConfig.getInstance("").getInt("ezchat_fromL", 0)]
        binding.cb2.text = languages[ChatConfig.getInstance("").getInt("ezchat_toL", 1)]

        CxHttpUtils.init()
        // Creates the shared error handler once, re-checking inside the lock so two threads cannot
        // both create it.
        if (ChatErrorHandler.instance == null) {
            synchronized(ChatErrorHandler::class.java) {
                if (ChatErrorHandler.instance == null) {
                    ChatErrorHandler.instance = ChatErrorHandler()
                }
            }
        }
        val errorHandler = ChatErrorHandler.instance
        errorHandler.application = ChatConfigApp.getApplication()
        val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Installs the handler only if it is not already the default, so it never records itself
        // as the handler to delegate to.
        if (currentHandler !== errorHandler) {
            errorHandler.defaultHandler = currentHandler
            Thread.setDefaultUncaughtExceptionHandler(errorHandler)
        }

        initDialogView()
        // Shows the target language label in the speaking dialog until partial speech text
        // replaces it.
        tv_example_tag?.text = languages3[ChatConfig.getInstance("").getInt("ezchat_toL", 1)]
    }

    /**
     * Inflates the scene and speaking dialog layouts once and caches their child views. Click
     * handlers and text updates elsewhere reach these views through the nullable fields set here.
     */
    private fun initDialogView() {
        dialogScence = SceneDialog(this, R.style.dialogTransparent)
        viewScence = View.inflate(this, R.layout.dialog_scence, null)
        dialogScence?.layoutView = viewScence
        iv_close_scence = viewScence?.findViewById(R.id.iv_close_scence)

        rl_s1 = viewScence?.findViewById(R.id.rl_s1)
        rl_s2 = viewScence?.findViewById(R.id.rl_s2)
        rl_s3 = viewScence?.findViewById(R.id.rl_s3)
        rl_s4 = viewScence?.findViewById(R.id.rl_s4)
        rl_s5 = viewScence?.findViewById(R.id.rl_s5)
        rl_s6 = viewScence?.findViewById(R.id.rl_s6)
        viewScence?.findViewById<TextView>(R.id.tv_ai_model_info)?.apply {
            // The AI model info text is hidden when isGooglePlayInstall() is true and shown
            // otherwise.
            visibility = if (AppInstallChecker.isGooglePlayInstall()) View.GONE else View.VISIBLE
        }

        dialogSpeak = SpeakDialog(this, R.style.dialogTransparent)
        viewSpeak = View.inflate(this, R.layout.dialog_speak, null)
        dialogSpeak?.layoutView = viewSpeak
        tv_example = viewSpeak?.findViewById(R.id.tv_example)
        tv_example_tag = viewSpeak?.findViewById(R.id.tv_example_tag)
        tv_example_translate = viewSpeak?.findViewById(R.id.tv_example_translate)
        iv_play = viewSpeak?.findViewById(R.id.iv_play)
        iv_talkabout = viewSpeak?.findViewById(R.id.iv_talkabout)
        iv_hide = viewSpeak?.findViewById(R.id.iv_hide)
        iv_loading2 = viewSpeak?.findViewById(R.id.iv_loading2)
        iv_play2 = viewSpeak?.findViewById(R.id.iv_play2)
        lav_waitExam = viewSpeak?.findViewById(R.id.lav_waitExam)
    }

    /**
     * Gives both language selectors a 16dp radio indicator on their right side.
     */
    private fun initTopRadioImage() {
        val drawable1 = resources.getDrawable(R.drawable.selector_radio_check)
        drawable1.setBounds(
            0, 0, dip2px(this, 16.0), dip2px(this, 16.0)
        ) //必须设置图片大小，否则不显示
        binding.cb1.setCompoundDrawables(null, null, drawable1, null)
        val drawable2 = resources.getDrawable(R.drawable.selector_radio_check)
        drawable2.setBounds(
            0, 0, dip2px(this, 16.0), dip2px(this, 16.0)
        ) //必须设置图片大小，否则不显示
        binding.cb2.setCompoundDrawables(null, null, drawable2, null)
    }

    /**
     * Appends a row whose second ChatInfo argument is true only for A-type rows, and which takes
     * its translate flag from the current translateState; the list then scrolls to the new last
     * row.
     */
    private fun addChat(msg: String, type: String) {
        val info = ChatInfo(
            msg, type == Enums.EnumMsgType.A.toString(), type, "", "", "", false, translateState
        )
        chatAdapter?.add(info)
        chatAdapter?.items?.let {
            binding.rvView.smoothScrollToPosition(it.size - 1)
        }
    }

    /**
     * Handles a model reply. It pairs the reply with the latest question, fills or appends the
     * answer row, starts speech and translation, and fetches an example reply when examples are
     * on.
     */
    override fun resultMessage(msg: String) {
        if (msg.isEmpty()) {
            return
        }
        try {
            var chatInfo: ChatInfo? = null
            val items = chatAdapter?.items
            if (items?.isNotEmpty() == true) {
                // Walks the list backwards so the pair uses the most recent question row, not the
                // first one.
                for (i in items.indices.reversed()) {
                    val item = items[i]
                    if (item.chatType == Enums.EnumMsgType.Q.toString()) {
                        chatInfo = item
                        break
                    }
                }
                if (chatInfo != null) {
                    // 找到最后一个符合条件的项
                    val chatKV = ChatKV(chatInfo.message, msg)
                    // Keeps the window at three pairs: a fourth pair drops the oldest before being
                    // added.
                    if (currentMessagesKV.size >= 3) {
                        currentMessagesKV.removeAt(0)
                    }
                    currentMessagesKV.add(chatKV)
                }
            }
            val lastItem = chatAdapter?.items?.lastOrNull()
            // Fills the trailing AE placeholder in place; without one, a fresh A row is appended
            // instead.
            if (lastItem != null && lastItem.chatType == Enums.EnumMsgType.AE.toString()) {
                lastItem.chatType = Enums.EnumMsgType.A.toString()
                lastItem.message = msg
                val positionStart: Int = chatAdapter?.itemCount ?: 0
                // Targets the last row index, clamped to 0; with 5 items, row 4 is refreshed.
                chatAdapter?.notifyItemChanged(if (positionStart == 0) 0 else positionStart - 1)
            } else {
                addChat(msg, Enums.EnumMsgType.A.toString())
            }
            binding.rvView.smoothScrollToPosition(if (chatAdapter != null) chatAdapter!!.dataSize - 1 else 0)
            modelBackMsg = msg
            // lastPosition is the index of the last item, clamped to 0. With 5 items after the
            // placeholder is filled, lastPosition = 4. TTS and translation report back with this
            // position.
            val lastPosition = if (chatAdapter?.dataSize!! - 1 < 0) 0 else chatAdapter?.dataSize!! - 1
            lifecycleScope.launch(Dispatchers.IO) {
                mPresenter.playTtsContent(msg, lastPosition, Enums.EnumTranslateType.Message)
            }
            if (translateState) {
                mPresenter.toTranslate(msg, Enums.EnumTranslateType.Message, lastPosition)
            }
            // A new answer makes any earlier example and its translation stale, so both are
            // cleared before a new example is requested.
            exampleMsg = ""
            examplePlayState = false
            tv_example?.text = ""
            exampleTranslateMsg = ""
            tv_example_translate?.visibility = View.VISIBLE
            tv_example_translate?.text = exampleTranslateMsg
            if (exampleState) {
                lifecycleScope.launch {
                    // Waits 300 ms before asking for an example reply to this answer.
                    delay(300)
                    withContext(Dispatchers.Main) {
                    }
                    mPresenter.getMessageExample(msg)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Drops a trailing AE placeholder and redraws the list; it does nothing if the last row has
     * another type.
     */
    override fun errorMessageA() {
        val info = chatAdapter?.items?.lastOrNull()
        if (info?.chatType == Enums.EnumMsgType.AE.toString()) {
            chatAdapter?.items!!.remove(info)
            chatAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Drops a trailing QE placeholder, used when speech recognition returns nothing.
     */
    override fun errorMessageQ() {
        val info = chatAdapter?.items?.lastOrNull()
        if (info?.chatType == Enums.EnumMsgType.QE.toString()) {
            chatAdapter?.items!!.remove(info)
            chatAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Turns the trailing AE placeholder into an Err row with the ez_app_26 text and no
     * translation, so the user sees a failure in place of a reply.
     */
    override fun errorMessageAErr() {
        try {
            val info = chatAdapter?.items?.lastOrNull()
            if (info?.chatType == Enums.EnumMsgType.AE.toString()) {
                info.message = getString(R.string.ez_app_26)
                info.chatType = Enums.EnumMsgType.Err.toString()
                info.translateState = false
                val positionStart: Int = chatAdapter?.itemCount ?: 0
                chatAdapter?.notifyItemChanged(if (positionStart == 0) 0 else positionStart - 1)
            }
        } catch (e: Exception) {
            // If the conversion throws, the placeholder is removed instead.
            errorMessageA()
        }
    }

    /**
     * Starts a new conversation for the chosen scene: it clears rows, playback index, example
     * state and the pair window, then adds a placeholder and requests the opening line.
     */
    fun getScenceMessage() {
        refreshText = ""
        chatAdapter?.clear()
        currentPlayIndex = 0
        exampleMsg = ""
        exampleTranslateMsg = ""
        examplePlayState = false
        currentMessagesKV.clear()
        addChat("", Enums.EnumMsgType.AE.toString())
        mPresenter.getMessageByScence("")
    }

    /**
     * Handles final recognized text: empty text drops the QE placeholder; otherwise a Q row is
     * filled or added and an AE placeholder waits for the reply.
     */
    override fun resultAsr(msg: String) {
        modelBackMsg = ""
        exampleMsg = ""
        exampleTranslateMsg = ""
        if (msg == "") {
            errorMessageQ()
        } else {
            val lastItem = chatAdapter?.items?.lastOrNull()
            if (lastItem != null && lastItem.chatType == Enums.EnumMsgType.QE.toString()) {
                lastItem.chatType = Enums.EnumMsgType.Q.toString()
                lastItem.message = msg
                lastItem.messageVoiceState = false
            } else {
                addChat(msg, Enums.EnumMsgType.Q.toString())
            }
            // After the question is placed, any QE rows still in the list are removed so only one
            // question shows for this turn.
            chatAdapter?.items?.removeAll { it.chatType == Enums.EnumMsgType.QE.toString() }
            addChat("", Enums.EnumMsgType.AE.toString())
            binding.rvView.smoothScrollToPosition(if (chatAdapter != null) chatAdapter!!.dataSize - 1 else 0)
            // The text is sent to the presenter here only when isInitMainListener() is false.
            if (!ezListener.isInitMainListener()) {
                mPresenter.getMessageByScence(msg)
            }
        }
    }

    /**
     * Applies a translation result. Message results go to the row at position, and Example results
     * go to the speaking dialog's translation text.
     */
    override fun resultTranslate(message: String, type: Enums.EnumTranslateType, position: Int) {
        if (type == Enums.EnumTranslateType.Message) {
            if (chatAdapter?.items?.size!! <= position) {
                return
            }
            val item = chatAdapter?.items?.get(position)
            if (item != null) {
                // A translation identical to the original is treated as no translation: the row
                // hides its translation and stores an empty string.
                if (message == item.message) {
                    item.translateState = false
                    item.translateMessage = ""
                } else {
                    item.translateState = true
                    item.translateMessage = message
                }
            }
            chatAdapter?.notifyItemChanged(position)
        } else if (type == Enums.EnumTranslateType.Example) {
            exampleTranslateMsg = message
            tv_example_translate?.visibility = View.VISIBLE
            tv_example_translate?.text = exampleTranslateMsg
            lav_waitExam?.visibility = View.GONE
            lav_waitExam?.cancelAnimation()
        }
        // The list is not scrolled when the adapter is present but holds no rows.
        if (chatAdapter != null && chatAdapter?.dataSize == 0) {
            return
        }
        binding.rvView.smoothScrollToPosition(if (chatAdapter != null) chatAdapter!!.dataSize - 1 else 0)
    }

    /**
     * On a failed message translation the row's translation display is switched off; for an
     * example, only the waiting animation stops.
     */
    override fun errorTranslate(position: Int, type: Enums.EnumTranslateType) {
        if (type == Enums.EnumTranslateType.Message) {
            if (chatAdapter?.items?.size!! <= position) {
                return
            }
            val item = if (chatAdapter?.items?.size == position && position != 0) {
                chatAdapter?.items?.get(position - 1)
            } else {
                chatAdapter?.items?.get(position)
            }
            if (item != null) {
                item.translateState = false
            }
            chatAdapter?.notifyItemChanged(position)
        } else {
            lav_waitExam?.visibility = View.GONE
            lav_waitExam?.cancelAnimation()
        }
    }

    /**
     * Stores and shows an example reply without speaking or translating it.
     */
    override fun resultExampleMsg(msg: String) {
        exampleMsg = msg
        tv_example?.text = msg
    }

    /**
     * Stores and shows an example reply, then requests its translation and speaks it at position 0
     * with type Example.
     */
    override fun resultExampleMsg2(msg: String) {
        exampleMsg = msg
        tv_example?.text = msg
        mPresenter.toTranslate(exampleMsg, Enums.EnumTranslateType.Example, 0)
        lifecycleScope.launch(Dispatchers.IO) {
            mPresenter.playTtsContent(
                exampleMsg, 0, Enums.EnumTranslateType.Example
            )
        }
    }

    override fun errorExample() {
        lav_waitExam?.visibility = View.GONE
        lav_waitExam?.cancelAnimation()
    }

    /**
     * Stores the expression text returned for the row at position and redraws that row;
     * out-of-range positions are ignored.
     */
    override fun resultExpression(msg: String, position: Int) {
        if (chatAdapter?.items?.size!! <= position) {
            return
        }
        val item1 = if (chatAdapter?.items?.size == position && position != 0) {
            chatAdapter?.items?.get(position - 1)
        } else {
            chatAdapter?.items?.get(position)
        }
        item1?.ruleMessage = msg
        chatAdapter?.notifyItemChanged(position)
    }

    private val GET_RECODE_AUDIO = 1
    /**
     * Requested together when speaking is attempted; onRequestPermissionsResult looks only at the
     * first entry, RECORD_AUDIO.
     */
    private val PERMISSION_ALL = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.MODIFY_AUDIO_SETTINGS,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE
    )

    private var listener = object {
        fun backAnswer(strAnswer: String) {}

        fun backTalkVoice(fileName: String) {
            logD("=================================================")
            lifecycleScope.launch(Dispatchers.IO) {
            }
        }

        fun recordOfByte(data: ByteArray, begin: Int, end: Int) {}

        fun stopState(state: Int) {}
    }

    /**
     * Work here runs only when the activity is finishing, not when it is merely hidden: the page
     * is reported finished and both dialogs are dismissed.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            ezListener.pageFinish()
            dialogSpeak?.dismiss()
            dialogScence?.dismiss()
        }
    }

    override fun initClick() {
        // Each chronometer tick takes one second off time. When it reaches 0, the recording is
        // submitted by the same path a user would take, the dialog button with examples on or the
        // send button otherwise.
        binding.chronometer.setOnChronometerTickListener {
            if (--time == 0) {
                if (exampleState) {
                    iv_talkabout?.performClick()
                } else {
                    binding.ivSend.performClick()
                }
                binding.chronometer.stop()
            }
        }
        binding.ivBack.onClick {
            // Deletes the folder named by FileCleaner.folderName under the app's external DCIM
            // directory before leaving.
            FileCleaner.delete(File(getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.path + FileCleaner.folderName))
            finish()
        }
        binding.ivScence.onClick {
            lifecycleScope.launch {
                dialogScence?.show()
            }
        }
        binding.ivSpeak.onClick {
            // The presenter can block speaking; nothing is cleared or requested when isCanSpeak()
            // is false.
            if (!mPresenter.isCanSpeak()) {
                return@onClick
            }
            refreshText = ""
            tv_example_tag?.text = ""
            binding.tvSpeakTag.text = ""
            // Stops any playing answer audio before the microphone opens.
            stopMediaPlayer()
            verifyPermissions(this@EzChatActivity)
        }
        // Source language picker: the chosen index is stored along with its code from languages2,
        // and both toggles are re-read from storage.
        binding.lly1.onClick {
            binding.cb1.setTextColor(resources.getColor(R.color.color_8C8C8C))
            lifecycleScope.launch {
                showPopupWindowWithButtons(this@EzChatActivity,
                    languages.map { it }.toTypedArray(),
                    binding.cb1,
                    ChatConfig.getInstance("").getInt("ezchat_fromL", 0),
                    { _, position ->
                        binding.cb1.setTextColor(resources.getColor(R.color.color_underline))
                        binding.cb1.text = languages[position]
                        ChatConfig.getInstance("").putInt(position, "ezchat_fromL")
                        ChatConfig.getInstance("").putString("ezchat_fromL2", languages2[position])
                        translateState = ChatConfig.getInstance("").getBoolean("ezchat_translatestate", true)
                        exampleState = ChatConfig.getInstance("").getBoolean("ezchat_examplestate", true)
                    },
                    {
                        binding.cb1.setTextColor(resources.getColor(R.color.color_underline))
                    },
                    this,
                    binding.stateBar,
                    false
                )
            }
        }
        // Target language picker: the chosen index and code are stored, and the dialog tag shows
        // the matching languages3 label.
        binding.lly2.onClick {
            showPopupWindowWithButtons(this@EzChatActivity,
                languages.map { it }.toTypedArray(),
                binding.cb2,
                ChatConfig.getInstance("").getInt("ezchat_toL", 1),
                { _, position ->
                    tv_example_tag?.text = languages3[position]
                    binding.cb2.text = languages[position]
                    ChatConfig.getInstance("").putInt(position, "ezchat_toL")
                    ChatConfig.getInstance("").putString("ezchat_toL2", languages2[position])
                },
                { },
                this,
                binding.stateBar,
                false

            )
        }
        // Each scene row stores its scene, highlights itself, restarts the conversation and
        // records an analytics event naming the scene.
        rl_s1?.onClick {
            ChatConfig.getInstance("").putString("ezchat_scence_type", Enums.EnumScence.FREE_CHAT.toString())
            resetScenceView(rl_s1)
            this@EzChatActivity.getScenceMessage()
            SensorsUtil.trackEvent("AIPageAIOralTutorSceneSelection",  //AI口语导师模式切换
                hashMapOf("switch_scene" to "自由对话"))
        }
        rl_s2?.onClick {
            ChatConfig.getInstance("").putString("ezchat_scence_type", Enums.EnumScence.BUY_COFFEE.toString())
            resetScenceView(rl_s2)
            this@EzChatActivity.getScenceMessage()
            SensorsUtil.trackEvent("AIPageAIOralTutorSceneSelection",  //AI口语导师模式切换
                hashMapOf("switch_scene" to "买咖啡"))
        }
        rl_s3?.onClick {
            ChatConfig.getInstance("").putString("ezchat_scence_type", Enums.EnumScence.SCHOOL_LIBRARY.toString())
            resetScenceView(rl_s3)
            this@EzChatActivity.getScenceMessage()
            SensorsUtil.trackEvent("AIPageAIOralTutorSceneSelection",   //AI口语导师模式切换
                hashMapOf("switch_scene" to "图书馆"))
        }
        rl_s4?.onClick {
            ChatConfig.getInstance("").putString(
                "ezchat_scence_type", Enums.EnumScence.INTERVIEW_NEW_EMPLOYEE.toString()
            )
            resetScenceView(rl_s4)
            this@EzChatActivity.getScenceMessage()
            SensorsUtil.trackEvent("AIPageAIOralTutorSceneSelection",   //AI口语导师模式切换
                hashMapOf("switch_scene" to "面试"))
        }
        rl_s5?.onClick {
            ChatConfig.getInstance("").putString(
                "ezchat_scence_type", Enums.EnumScence.AIRPORT_BOARDING_GATE.toString()
            )
            resetScenceView(rl_s5)
            this@EzChatActivity.getScenceMessage()
            SensorsUtil.trackEvent("AIPageAIOralTutorSceneSelection",  //AI口语导师模式切换
                hashMapOf("switch_scene" to "登机口"))
        }
        rl_s6?.onClick {
            ChatConfig.getInstance("").putString("ezchat_scence_type", Enums.EnumScence.DATE.toString())
            resetScenceView(rl_s6)
            this@EzChatActivity.getScenceMessage()
            SensorsUtil.trackEvent("AIPageAIOralTutorSceneSelection",  //AI口语导师模式切换
                hashMapOf("switch_scene" to "约会"))
        }
        // Closes the speaking dialog without submitting: it stops example audio and returns the
        // record button to its idle tag "0".
        iv_hide?.onClick {
            stopExamplePlayer()
            iv_loading2?.cancelAnimation()
            iv_loading2?.visibility = View.GONE
            iv_talkabout?.tag = "0"
            iv_talkabout?.setImageDrawable(resources.getDrawable(R.mipmap.ic_talkabout))
            dialogSpeak?.dismiss()
        }
        tv_example?.movementMethod = ScrollingMovementMethod.getInstance()
        tv_example_translate?.movementMethod = ScrollingMovementMethod.getInstance()
        // Tapping the example text replays it, ignoring taps that come within 500 ms of the
        // previous one.
        tv_example?.onClick {
            if (ViewUtils.isDoubleTimeClickLone(500)) {
                return@onClick
            }
            mPresenter.playTtsContent(exampleMsg, 0, Enums.EnumTranslateType.Example)
        }
        iv_close_scence?.onClick {
            dialogScence?.dismiss()
        }
        // Cancels a recording in the no-example layout: stopSoundRecording(false) discards it and
        // the bottom bar switches back.
        binding.ivClose.onClick {
            if (ezListener.isInitMainListener()) {
                ezListener.stopSoundRecording(false)
            } else {
                logE("ivClose !isInitMainListener")
            }
            binding.ivLoading.cancelAnimation()
            binding.rlBottomItem2.visibility = View.GONE
            binding.rlBottomItem1.visibility = View.VISIBLE
        }
        // Submits the no-example recording: refreshText becomes the question first, and then
        // recording stops with true.
        binding.ivSend.onClick {
            if (ezListener.isInitMainListener()) {
                resultAsr(refreshText)
                ezListener.stopSoundRecording(true)
            } else {
                logE("ivSend !isInitMainListener")
            }
            binding.chronometer.stop()
            binding.tvSpeakTag.text = ""
            binding.tvSpeakTag.scrollTo(0, 0)
            binding.ivLoading.cancelAnimation()
            binding.rlBottomItem2.visibility = View.GONE
            binding.rlBottomItem1.visibility = View.VISIBLE
        }
        binding.ivMenu.onClick {
            showPopupWindowWithButtons(this@EzChatActivity,
                arrayOf(getString(R.string.ez_app_33), getString(R.string.ez_app_34)),
                binding.ivMenu,
                if (translateState) (if (exampleState) 0 else 1) else (if (exampleState) 3 else 2),
                { _, position ->
                    when (position) {
                        0 -> {
                            translateState = true
                            exampleState = true
                            ChatConfig.getInstance("").putBoolean("ezchat_translatestate", true)
                            ChatConfig.getInstance("").putBoolean("ezchat_examplestate", true)
                        }

                        1 -> {
                            translateState = true
                            exampleState = false
                            ChatConfig.getInstance("").putBoolean("ezchat_translatestate", true)
                            ChatConfig.getInstance("").putBoolean("ezchat_examplestate", false)
                        }

                        2 -> {
                            translateState = false
                            exampleState = false
                            ChatConfig.getInstance("").putBoolean("ezchat_translatestate", false)
                            ChatConfig.getInstance("").putBoolean("ezchat_examplestate", false)
                        }

                        3 -> {
                            translateState = false
                            exampleState = true
                            ChatConfig.getInstance("").putBoolean("ezchat_translatestate", false)
                            ChatConfig.getInstance("").putBoolean("ezchat_examplestate", true)
                        }
                    }
                },
                { },
                this,
                binding.stateBar,
                true

            )
        }
        // Record button in the speaking dialog, with its tag as state: "0" starts recording and
        // "1" submits. Taps within 1000 ms are ignored.
        iv_talkabout?.onClick {
            if (ViewUtils.isDoubleTimeClickLone(1000)) {
                return@onClick
            }
            stopExamplePlayer()
            if (iv_talkabout?.tag == "0") {
                resetCountDown()
                iv_loading2?.visibility = View.VISIBLE
                iv_talkabout?.tag = "1"
                iv_talkabout?.setImageDrawable(resources.getDrawable(R.mipmap.ic_send_speak))
                iv_loading2?.playAnimation()
                if (ezListener.isInitMainListener()) {
                    // Recording uses the stored target language code, defaulting to "zh".
                    val lang = ChatConfig.getInstance("").getString("ezchat_toL2", "zh")
                    ezListener.startSoundRecording(lang)
                } else {
                    logE("!isInitMainListener")
                }
            } else {
                binding.chronometer.stop()
                tv_example_tag?.text = ""
                tv_example_tag?.scrollTo(0, 0)
                iv_loading2?.cancelAnimation()
                iv_loading2?.visibility = View.GONE
                iv_talkabout?.tag = "0"
                iv_talkabout?.setImageDrawable(resources.getDrawable(R.mipmap.ic_talkabout))
                dialogSpeak?.dismiss()
                if (ezListener.isInitMainListener()) {
                    // The partial text is submitted as the question before recording stops with
                    // true.
                    resultAsr(refreshText)
                    ezListener.stopSoundRecording(true)
                } else {
                    // Without an initialized listener, a QE placeholder is added for the question.
                    addChat("", Enums.EnumMsgType.QE.toString())
                }
            }
        }
        // Any dismissal of the speaking dialog ends the session. A recording in progress (tag "1")
        // is stopped without sending, playback and animations stop, and the button returns to "0".
        dialogSpeak?.setOnDismissListener {
            if (ezListener.isInitMainListener()) {
                if (iv_talkabout?.tag == "1") {
                    ezListener.stopSoundRecording(false)
                } else {
                    logE("dialogSpeak setOnDismissListener !isInitMainListener")
                }
            } else {
                logE("dialogSpeak setOnDismissListener !isInitMainListener")
            }
            binding.chronometer.stop()
            stopMediaPlayer()
            stopExamplePlayer()
            iv_loading2?.cancelAnimation()
            iv_loading2?.visibility = View.GONE
            iv_talkabout?.tag = "0"
            iv_talkabout?.setImageDrawable(resources.getDrawable(R.mipmap.ic_talkabout))
            dialogSpeak?.dismiss()
        }
    }


    /**
     * Builds a vertical list and routes row taps: voice and rule taps play audio, translate taps
     * fetch or toggle a translation, rule-mean taps fetch or toggle an expression.
     */
    private fun initAdapter() {
        binding.rvView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        chatAdapter = ChatListAdapter(this)
        binding.rvView.adapter = chatAdapter
        chatAdapter?.OnClickItem(object : ChatListAdapter.OnItemClickListener {
            override fun onToPlayVoice(item: ChatInfo?, position: Int) {
                updateVoicePlay(item, position)
            }

            override fun onTranslateClick(item: ChatInfo?, position: Int) {
                if (chatAdapter?.items?.size == position) {
                    return
                }
                val item1 = chatAdapter?.items?.get(position)
                // With no stored translation, the row is marked as translating and a request is
                // sent; with one, the tap only toggles its visibility.
                if (item1!!.translateMessage?.isEmpty() == true) {
                    item1.translateState = true
                    chatAdapter?.notifyItemChanged(position)
                    binding.rvView.smoothScrollToPosition(position)
                    item1.message?.let {
                        mPresenter.toTranslate(
                            it, Enums.EnumTranslateType.Message, position
                        )
                    }
                } else {
                    item1.translateState = !item1.translateState
                    chatAdapter?.notifyItemChanged(position)
                }
            }

            override fun onRuleRead(item: ChatInfo?, position: Int) {
                updateVoicePlay(item, position)
            }

            override fun onRuleMean(item: ChatInfo?, position: Int) {
                var position1 = position
                // A position equal to the row count is moved back to the last row.
                if (chatAdapter?.items?.size == position && position != 0) {
                    position1 -= 1
                }
                val item1 = chatAdapter?.items?.get(position1)
                // Flips the expression panel and fetches its text on first open, while ruleMessage
                // is still empty.
                item1?.ruleMessageState = !item?.ruleMessageState!!
                chatAdapter?.notifyItemChanged(position1)
                if (item != null && item.ruleMessage?.isEmpty() == true) {
                    item.message?.let {
                        mPresenter.getMessageExpression(
                            it,
                            position1
                        )
                    }
                } else {
                    chatAdapter?.notifyItemChanged(position1)
                }
            }
        })
    }

    /**
     * Clears the playing flag on the row at currentPlayIndex, marks the tapped row as playing, and
     * speaks its text on the IO dispatcher; startPlayTts later records the new index.
     */
    private fun updateVoicePlay(item: ChatInfo?, position: Int) {
        val itemCount = chatAdapter?.items?.size
        val item01 = chatAdapter?.items?.get(currentPlayIndex)
        if (item01 != null && item01.messageVoiceState) {
            chatAdapter?.items!![currentPlayIndex]!!.messageVoiceState = false
            chatAdapter?.notifyItemChanged(currentPlayIndex)
        }
        item?.messageVoiceState = true
        item?.message?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                mPresenter.playTtsContent(
                    it, position, Enums.EnumTranslateType.Message
                )
            }
        }
    }

    /**
     * Stops a no-example recording without sending it and restores the default bottom bar.
     */
    fun stopNoExampleRecording() {
        ezListener.stopSoundRecording(false)
        binding.ivLoading.cancelAnimation()
        binding.rlBottomItem2.visibility = View.GONE
        binding.rlBottomItem1.visibility = View.VISIBLE
    }

    /**
     * Restarts the 30-tick countdown that auto-submits a recording.
     */
    private fun resetCountDown() {
        time = 30
        binding.chronometer.start()
    }

    /**
     * Measures text height as the top of the line after the last one, which is the bottom of the
     * last line, plus compound padding; before layout it returns 0.
     */
    fun getTextViewContentHeight(textView: TextView): Int {
        val layout: Layout? = textView.layout
        return if (layout != null) {
            val desired: Int = layout.getLineTop(textView.lineCount)
            val padding: Int = textView.compoundPaddingTop + textView.compoundPaddingBottom
            desired + padding
        } else {
            0
        }
    }

    fun checkPermissions() {
        // Runs once the activity is started. A top banner explaining microphone use is built only
        // when RECORD_AUDIO is missing; the request's callback shows the denied dialog.
        lifecycleScope.launchWhenStarted {
            if (!PermissionChecker.check(this@EzChatActivity, "android.permission.RECORD_AUDIO")) {
                mPermissionTopPop = PopWindowUtil.buildTopNotification(
                    this@EzChatActivity,
                    getString(CommR.string.common_device_permission_request)
                        .replace(
                            "XXX", getString(CommR.string.common_permission_microphone)
                        ),
                    getString(CommR.string.device_mic_permission_content)
                )
            }
            val checker = PermissionChecker(this@EzChatActivity)
            checker.permission("android.permission.RECORD_AUDIO")
            checker.request {
                showDeniedDialog()
            }
            // The banner is shown 200 ms after the request is made, over the activity's root view.
            delay(200)
            mPermissionTopPop?.showAtLocation(binding.root, Gravity.TOP, 0, 0)
        }
    }

    /**
     * Opens the speaking flow only when seven permissions are granted; otherwise it requests the
     * full PERMISSION_ALL list, including INTERNET.
     */
    private fun verifyPermissions(activity: Activity?) {
        if (ContextCompat.checkSelfPermission(
                activity!!, Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.MODIFY_AUDIO_SETTINGS
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_WIFI_STATE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CHANGE_WIFI_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            //具有权限
            toShowSpeakView()
        } else {
            //不具有获取权限
            ActivityCompat.requestPermissions(activity, PERMISSION_ALL, GET_RECODE_AUDIO)
        }
    }

    /**
     * The request code is not checked, so any permission result with the first entry granted opens
     * the speaking flow.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // an interrupted request delivers empty results
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            toShowSpeakView()
        }
    }

    /**
     * Starts speaking. With examples on, it opens the dialog and loads or replays the example;
     * with examples off, it starts recording under the bottom bar with the countdown running.
     */
    private fun toShowSpeakView() {
        if (exampleState) {
            dialogSpeak?.show()
            // The wait animation runs until an example translation is available.
            if (exampleTranslateMsg.isEmpty()) {
                lav_waitExam?.visibility = View.VISIBLE
                lav_waitExam?.playAnimation()
            } else {
                lav_waitExam?.visibility = View.GONE
                lav_waitExam?.cancelAnimation()
            }
            if (exampleMsg.isEmpty()) {
                // With no example yet, one is requested from the last model reply; with no reply
                // either, there is nothing to wait for, so the animation stops.
                if (modelBackMsg.length > 0) {
                    mPresenter.getMessageExample2(modelBackMsg)
                } else {
                    lav_waitExam?.visibility = View.GONE
                    lav_waitExam?.cancelAnimation()
                }
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    mPresenter.playTtsContent(
                        exampleMsg, 0, Enums.EnumTranslateType.Example
                    )
                }
                // An existing example is spoken again and translated only if no translation is
                // stored.
                if (exampleTranslateMsg == "") {
                    mPresenter.toTranslate(exampleMsg, Enums.EnumTranslateType.Example, 0)
                }
            }
        } else {
            resetCountDown()
            lav_waitExam?.cancelAnimation()
            lav_waitExam?.visibility = View.GONE
            binding.ivLoading.playAnimation()
            binding.rlBottomItem1.visibility = View.GONE
            binding.rlBottomItem2.visibility = View.VISIBLE
            if (ezListener.isInitMainListener()) {
                val lang = ChatConfig.getInstance("").getString("ezchat_toL2", "zh")
                ezListener.startSoundRecording(lang)
            } else {
                logE("toShowSpeakView !isInitMainListener")
            }
        }
    }

    override fun createPresenter(): PreMain {
        return PreMain()
    }

    override fun showToastShort(msg: String?) {
        ToastUtils.show(Toast.LENGTH_SHORT, msg)
    }

    override fun showToastLong(msg: String?) {
        ToastUtils.show(Toast.LENGTH_LONG, msg)
    }

    override fun showToastLong(msg: Int) {
        ToastUtils.show(Toast.LENGTH_LONG, getString(msg))
    }

    override fun showDialogLoading(msg: String?) {
        startLodingDialog()
    }

    override fun hideDialogLoading() {
        stopLodingDialog()
    }

    /**
     * Converts dp to pixels with rounding; at density 2.75, 16dp gives 16 × 2.75 + 0.5 = 44.5,
     * truncated to 44.
     */
    private fun dip2px(context: Context, dpValue: Double): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * When speech fails for a message, the row's playing flag is cleared; for an example, example
     * playback is stopped.
     */
    override fun errorTTS(position: Int, type: Enums.EnumTranslateType) {
        if (type == Enums.EnumTranslateType.Message) {
            if (chatAdapter?.items?.size!! <= position) {
                return
            }
            if (chatAdapter?.items?.size == position && position != 0) {
                chatAdapter?.items?.get(position - 1)?.apply {
                    messageVoiceState = false
                }
            } else {
                chatAdapter?.items?.get(position)?.apply {
                    messageVoiceState = false
                }
            }
            chatAdapter?.notifyItemChanged(position)
        } else {
            stopExamplePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        stopMediaPlayer()
    }

    /**
     * Takes the playing index, resets it to 0, clears that row's playing flag and stops speech. It
     * returns early when the list is empty, since the reset index 0 then equals the size.
     */
    fun stopMediaPlayer() {
        lifecycleScope.launch {
            val playIndex = currentPlayIndex
            currentPlayIndex = 0
            if (chatAdapter?.items?.size == currentPlayIndex) {
                return@launch
            }
            if (chatAdapter?.items?.getOrNull(playIndex)?.messageVoiceState == true) {
                chatAdapter?.items?.get(playIndex)?.messageVoiceState = false
                chatAdapter?.notifyItemChanged(playIndex)
            }
            mPresenter.stopPlayTts()
        }
    }

    /**
     * Speech start and stop callbacks run through lifecycleScope, so their view and flag changes
     * happen on the main thread.
     */
    override fun startPlayTts(position: Int, isExample: Boolean) {
        lifecycleScope.launch {
            if (isExample) {
                examplePlayState = true
                iv_play2?.visibility = View.VISIBLE
                iv_play2?.playAnimation()
            } else {
                // Records which row is playing so a later stop can clear its flag.
                currentPlayIndex = position
            }
        }
    }

    override fun stopPlayTts(position: Int, isExample: Boolean) {
        lifecycleScope.launch {
            if (isExample) {
                examplePlayState = false
                iv_play2?.cancelAnimation()
                iv_play2?.visibility = View.GONE
            } else {
                // getOrNull keeps this safe when the list shrank after playback started.
                chatAdapter?.items?.getOrNull(currentPlayIndex)?.messageVoiceState = false
                chatAdapter?.notifyItemChanged(currentPlayIndex)
            }
        }
    }

    /**
     * Stops example speech and hides its animation, leaving answer row flags untouched.
     */
    fun stopExamplePlayer() {
        lifecycleScope.launch {
            examplePlayState = false
            iv_play2?.cancelAnimation()
            iv_play2?.visibility = View.GONE
            mPresenter.stopPlayTts()
        }
    }

    override fun speakDialogIsShow(): Boolean {
        return dialogSpeak?.isShowing == true
    }


    @SuppressLint("NewApi")
    fun resetScenceView(rl: RelativeLayout?) {
        rl_s1?.background = resources.getDrawable(R.drawable.shape_bottom_item_bg_corners12)
        rl_s2?.background = resources.getDrawable(R.drawable.shape_bottom_item_bg_corners12)
        rl_s3?.background = resources.getDrawable(R.drawable.shape_bottom_item_bg_corners12)
        rl_s4?.background = resources.getDrawable(R.drawable.shape_bottom_item_bg_corners12)
        rl_s5?.background = resources.getDrawable(R.drawable.shape_bottom_item_bg_corners12)
        rl_s6?.background = resources.getDrawable(R.drawable.shape_bottom_item_bg_corners12)
        if (rl != null) {
            rl.background =
                resources.getDrawable(R.drawable.shape_bottom_item_bg_corners12_checked)
            currentRL = rl
            if (rl.id == rl_s1?.id) {
                binding.ivScencebg.setImageDrawable(resources.getDrawable(R.mipmap.ic_scence1))
            } else if (rl.id == rl_s2?.id) {
                binding.ivScencebg.setImageDrawable(resources.getDrawable(R.mipmap.ic_scence2))
            } else if (rl.id == rl_s3?.id) {
                binding.ivScencebg.setImageDrawable(resources.getDrawable(R.mipmap.ic_scence3))
            } else if (rl.id == rl_s4?.id) {
                binding.ivScencebg.setImageDrawable(resources.getDrawable(R.mipmap.ic_scence4))
            } else if (rl.id == rl_s5?.id) {
                binding.ivScencebg.setImageDrawable(resources.getDrawable(R.mipmap.ic_scence5))
            } else if (rl.id == rl_s6?.id) {
                binding.ivScencebg.setImageDrawable(resources.getDrawable(R.mipmap.ic_scence6))
            }
        } else {
            rl_s1?.background =
                resources.getDrawable(R.drawable.shape_bottom_item_bg_corners12_checked)
        }
        dialogScence?.dismiss()
    }

    /**
     * Shows a single non-cancelable disconnect notice; any earlier one is dismissed first, so
     * repeated events never stack dialogs.
     */
    private fun showBleDisConnectDialog() {
        lifecycleScope.launch {
            if (isFinishing || isDestroyed) return@launch

            mDialogDisconnect?.dismiss()
            mDialogDisconnect = null

            val context = BaseApp.context()
            // The content string's XXX is replaced with the user's product name.
            val content = context.getString(CommR.string.Disconnect_pop_up_prompt)
                .replace("XXX", HomeServiceImplWrap.getUserProduct().getProductNameString())
            val title = context.getString(CommR.string.common_alert_tip)
            val okText = context.getString(CommR.string.common_ok)

            Dialog(this@EzChatActivity, CommR.style.comm_transparent_dialog).apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                val binding = CommDialogConfirmBinding.inflate(layoutInflater)
                binding.vCloseIv.gone()

                if (title.isEmpty()) {
                    binding.vTitleTv.height = 0
                }
                binding.vTitleTv.text = title
                binding.vContentTv.run {
                    text = content
                    gravity = Gravity.START
                }

                binding.vConfirmTv.apply {
                    text = okText
                    setOnClickListener {
                        dismiss()
                    }
                }

                binding.vCloseIv.setOnClickListener {
                    this@apply.dismiss()
                }

                setContentView(binding.root)
            }.also {
                mDialogDisconnect = it
            }

            mDialogDisconnect?.show()
        }
    }

    /**
     * Builds the microphone-denied dialog once and reuses it while it is cached; its confirm
     * button opens the device settings.
     */
    fun showDeniedDialog() {

        if (mPermissionDialog == null) {
            //重新监测音频采集权限
            val contentMsg = getString(CommR.string.common_unable_to_access_mic_content)
            val goSettingMsg = getString(CommR.string.common_go_setting)
            val cancelMsg = getString(CommR.string.common_cancel)
            val title = BaseApp.context().getString(CommR.string.common_alert_tip)

            val dialog = Dialog(this, CommR.style.comm_transparent_dialog)
                dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val binding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
            binding.vTitleTv.text = title
            if (title.isEmpty()) binding.vTitleTv.gone()
            binding.vContentTv.text = contentMsg
            binding.vCancelTv.text = cancelMsg
            binding.vCloseIv.visibility = View.GONE
            binding.vConfirmTv.text = goSettingMsg
            binding.vConfirmTv.setOnClickListener {
                dialog.dismiss()
                ViewUtils.goToMobileSettings(this)
            }
            binding.vCancelTv.setOnClickListener {
                dialog.dismiss()
            }
            binding.vCloseIv.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setContentView(binding.root)
            mPermissionDialog = dialog
        }

        // Dropping the cached dialog on dismissal means the next call builds a fresh one.
        mPermissionDialog?.setOnDismissListener {
            mPermissionDialog = null
        }
        mPermissionDialog?.show()
    }

    @SuppressLint("NewApi")
    private fun showGuideIntroDialog() {
        lifecycleScope.launchWhenResumed {

            if (isFinishing || isDestroyed) return@launchWhenResumed

            aiConfirmDialog?.run {
                if (isShowing) return@launchWhenResumed
            }

            val title = ""
            val contentMsg = this@EzChatActivity.getString(CommR.string.ai_feature_warning)
            val goSettingMsg = this@EzChatActivity.getString(CommR.string.common_ok)
            val cancelMsg = this@EzChatActivity.getString(CommR.string.common_cancel)
            Dialog(this@EzChatActivity, CommR.style.comm_transparent_dialog).apply {
                setCanceledOnTouchOutside(false)
                setCancelable(true)
                val binding = CommDialogConfirmCancelHorizontalBinding.inflate(layoutInflater)
                binding.run {
                    vTitleTv.text = title
                    if (title.isEmpty()) vTitleTv.gone()
                    vContentTv.text = contentMsg
                    vCancelTv.text = cancelMsg
                    vCloseIv.visibility = View.GONE
                    vConfirmTv.text = goSettingMsg
                    // Confirming continues to the permission check; cancelling only closes the
                    // dialog.
                    vConfirmTv.setOnClickListener {
                        this@apply.dismiss()
                        checkPermissions()
                    }
                    vCancelTv.setOnClickListener {
                        this@apply.dismiss()
                    }
                    vCloseIv.setOnClickListener {
                        this@apply.dismiss()
                    }

                    // Centers the text after the view is laid out.
                    vContentTv.post {
                        vContentTv.gravity = Gravity.CENTER
                    }
                }
                setContentView(binding.root)
            }.also {
                aiConfirmDialog = it
            }
            aiConfirmDialog?.show()
        }
    }

}
