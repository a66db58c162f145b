/*
 * Runs the voice input for an AI chat page as one shared object, created on first use.
 * startAiChatActivity stores the activity, repository and scope, then initSDK picks a path by
 * connected device type: M2, M2P, M3 and W4Pro go through a ModeUtil, and other devices create the
 * phone speech engine with one phone channel. The chat page drives it through EzListener
 * callbacks: a start first fetches the AI teach count and only then calls start(), while a stop
 * mutes or pauses input and can send the gathered text. onRecognizeResult joins final segments
 * with the current partial into mMsg for the UI, and mIsStopping drops results from a stop until
 * the next start.
 */
package co.rendania.module_translate.ui

import com.rendania.upup.base.utils.logD

import app.log.Logger2

import android.app.Activity
import android.content.Intent
import android.text.TextUtils


import co.rendania.handy_tool.TranslationModeUtil
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.W4AITeachModeUtil
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.EngineHost
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.SpeechResponse
import co.rendania.speech.SpeechSessionContext
import co.rendania.speech.jni.TmkCustomTranslationJni

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.net.helper.ReasonException
import com.rendania.upup.comm.repo.CommRepository
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import com.w.ez_chat.EzChatActivity
import com.w.ez_chat.record.EzDelegateInterface
import com.w.ez_chat.record.EzListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AIChatManager private constructor():
    AiSpeechManager.Listener
{

    // True once start() has run since the last destroy; the phone path uses it to choose between
    // unmuting the existing recorder and starting a new one.
    private var started = false
    // Both codes are read from TransManager when the object is built and are only read by
    // initChannel; nothing in this class reassigns them.
    private var srcCode : String = TransManager.lastlyUseLanguageOther
    private var dstCode : String = TransManager.lastlyUseLanguageMother
    // Assigned only by generateModeUtil on the earphone path; every use here is behind an
    // mIsEarphoneConning check.
    lateinit var modeUtil: ModeUtil

    // Set by startAiChatActivity and cleared by destroy; with a null scope aiDialogCount launches
    // nothing.
    private var mViewModelScope : CoroutineScope? = null
    private var mCommRepository : CommRepository? = null

    // start(code) runs once for each value the count flow emits; if the flow fails, a toast is
    // shown and recording does not start.
    private fun aiDialogCount(code: String){
        mViewModelScope?.launch {
            mCommRepository!!.getAiTeachCount()
                // 在 flow 中发生异常时处理异常
                .catch { e ->
                    logE(e,"aiDialogCount error: ${e.message}")
                    try {
                        // A failure that is not a ReasonException fails this cast, and the inner
                        // catch turns it into the network anomaly toast.
                        if ((e as ReasonException).reasonCode == 2132) {
                            mActivity!!.getString(R.string.ai_spoken_teacher_num_out).showToast()
                        } else {
                            mActivity!!.getString(R.string.common_network_anomaly).showToast()
                        }
                    } catch (e1: Exception) {
                        mActivity!!.getString(R.string.common_network_anomaly).showToast()
                    }
                }
                .collect { result ->
                    logD("aiDialogCount: " + result)
                    start(code)
                }
        }
    }


    // Set only for the M2 family and W4Pro; other device types keep whatever value it already had.
    var mTranslateMode : TranslateMode = TranslateMode.UNKNOWN
    // Source and target are both set to the same code. mIsStopping is cleared only after the
    // recorder is running, so recognition results count from this point on.
    internal fun start(code: String){
        if(mIsEarphoneConning) {
            modeUtil.updateLanguageWithoutTts(code, code)
        } else {
            TranslationModeUtil.updateLang(code, code)

        }

        AiSpeechManager.shareInstance().enableAllAudioChannel()
        if (mIsEarphoneConning){
            if(modeUtil is W4AITeachModeUtil){
               (modeUtil as W4AITeachModeUtil).startRecording()
            }
        }else {
            // stopSoundRecording only mutes the phone recorder, so later starts unmute it instead
            // of starting a second recorder.
            if (started) {
                AiSpeechManager.shareInstance().unmuteAllRecorder()
            } else {
                AiSpeechManager.shareInstance()
                    .startRecorder(
                        ISpeechConstant.RECORDER.PHONE.toString(),
                        hashMapOf<String, Any>("canRecordWhenSpeaking" to true, "recordWriteToFile" to ModeUtil.enableDebugAudioFile)
                    )
            }
        }

        started = true
        mIsStopping = false
    }

    private fun generateModeUtil(){
        when(HomeServiceImplWrap.getConnectingDeviceType()){
            TmkProductType.M2,TmkProductType.M2P,TmkProductType.M3 -> {
                mTranslateMode = TranslateMode.M2_TRANSLATE
                modeUtil = ModeUtil()
            }
            TmkProductType.W4Pro -> {
                mTranslateMode = TranslateMode.W4_PRO_SPEAK
                modeUtil = W4AITeachModeUtil()
            }
            else -> {
                modeUtil = ModeUtil()
            }
        }
    }
    // Steps run in order: clear the text, leave earphone mode, stop and destroy the speech engine,
    // then set mIsStopping so late callbacks are ignored, and drop the stored references.
    fun destroy() {
        try {
            mMsg = ""
            mMsgList.clear()
            if(mIsEarphoneConning) {
                modeUtil.stopMode()
                modeUtil.exitMode()
            }
            AiSpeechManager.shareInstance().stopAllWorker()
            AiSpeechManager.shareInstance().destroy()
            mIsStopping = true
            mViewModelScope = null
            mCommRepository = null
            mActivity = null
            started = false
        } catch (e:Exception) {
            e.printStackTrace()

        }
    }

    // The phone speaker key serves as channel key, recorder and speaker type, which binds this
    // channel to the PHONE recorder that start() opens.
    private fun initChannel(){
        val key: String = ISpeechConstant.SPEAKER.PHONE.toString()
        val audioChannelParam = HashMap<String, Any>()
        audioChannelParam["key"] = key
        audioChannelParam["role"] = AudioChannel.Role.Other.toString()
        audioChannelParam["srcCode"] = srcCode
        audioChannelParam["dstCode"] = dstCode
        audioChannelParam["recorder"] = key
        audioChannelParam["vadBegin"] = 16
        audioChannelParam["vadEnd"] = 60
        audioChannelParam["speakerType"] = key;
        audioChannelParam["minVadEnergy"] = AudioChannel.defalutMinVadEnergy
        audioChannelParam["writeToFile"] = false;
        audioChannelParam["shouldGenVadTag"] = true;
        AiSpeechManager.shareInstance().addChannel(audioChannelParam)
    }

    // initSDK runs this each time, including from refreshAllListener, so the main listener is
    // registered again on every refresh.
    private fun initEzListener(){
        EzListener.instance.registerMainListener(object : EzDelegateInterface.EzMainInterface {
            override fun pageFinish() {
                // The recorder is unmuted before destroy tears the engine down.
                AiSpeechManager.shareInstance().unmuteAllRecorder()
                instance.destroy()
            }
            override fun refreshListener() {
                refreshAllListener()
            }

            override fun startSoundRecording(code: String) {
                SensorsUtil.trackEvent("AIPageAIOralTutorStartConversation")
                aiDialogCount(code)

            }

            // The text is sent and tracked before mMsg and mMsgList are cleared; mIsStopping then
            // drops any further results until the next start().
            override fun stopSoundRecording(autoSendMsg: Boolean) {
                if(mIsEarphoneConning){
                    modeUtil.disableAllChannel()
                    if(modeUtil is W4AITeachModeUtil)
                        (modeUtil as W4AITeachModeUtil).pauseAll()
                }else
                    AiSpeechManager.shareInstance().muteAllRecorder()

                if(autoSendMsg){
                    EzListener.instance.sendTextToLLMServer(mMsg)
                    Logger2.log("AIChatManager", "stopSoundRecording: $mMsg")
                }
                if(!TextUtils.isEmpty(mMsg))
                    SensorsUtil.trackEvent("AIPageAIOralTutorSendButton")
                mMsgList.clear()
                mIsStopping = true
                mMsg = ""
            }

        })
    }

    private fun initSDK(activity: Activity){
        // Channels stay disabled until start() enables them, so no audio is processed before the
        // user starts recording.
        AiSpeechManager.shareInstance().disableAllAudioChannel()
        mIsEarphoneConning = when {
            HomeServiceImplWrap.getConnectingDeviceType() == TmkProductType.M3 ||
                    HomeServiceImplWrap.getConnectingDeviceType() == TmkProductType.M2  ||
                    HomeServiceImplWrap.getConnectingDeviceType() == TmkProductType.M2P ||
                    HomeServiceImplWrap.getConnectingDeviceType() == TmkProductType.W4Pro  -> {
                generateModeUtil()
                modeUtil.enterMode(activity)
                // Passes the shared instance into the mode.
                modeUtil.startMode(instance)

                true
            }
            else -> {
                initSpeech()
                initChannel()
                false
            }
        }
        initEzListener()

    }
    // Used only on the phone path: it registers this object for recognition callbacks and turns
    // speech synthesis off.
    private fun initSpeech(){
        AiSpeechManager.shareInstance()
            .create(BaseApp.context(), "YOUR_AI_SPEECH_APP_KEY", EngineHost("", 0))
        AiSpeechManager.shareInstance().setListener(this)
        AiSpeechManager.shareInstance().setSynthesizeDisabled(true)

    }


    // Leaves earphone mode and runs initSDK again with the stored activity; after destroy the
    // activity is null, so only the teardown happens.
    fun refreshAllListener(){

        if(mIsEarphoneConning){
            modeUtil.stopMode()
            modeUtil.exitMode()
        }
        mActivity?.let { initSDK(it) }
    }


    private var mIsStopping = false
    private val mMsgList: MutableList<String> = ArrayList()
    // Example: with mMsgList ["Hello "] and a partial "how are", mMsg becomes "Hello how are". A
    // final segment is added to the list after it is shown, so later partials build on it, and
    // null text changes nothing.
    override fun onRecognizeResult(chkey: String?,session: Long,srcCode: String?,dstCode: String?,
        isLast: Boolean,text: String?,engine: String?,
        ct: TmkCustomTranslationJni.TmkCustomTranslationResult?) {
        if (mIsStopping)
            return

        text?.let { it ->
            if(mMsgList.size == 0){
                mMsg = it
                EzListener.instance.refreshUI(it)
            }else{
                mMsg = ""
                for (i in 0 until mMsgList.size){
                    mMsg += mMsgList[i]
                }
                mMsg += it
                EzListener.instance.refreshUI(mMsg)
            }
        }
        if(isLast) {
            text?.let { mMsgList.add(it) }
        }
    }

    override fun onVadBegin(channel: AudioChannel,session: Long) {
    }

    override fun onVadEnd(channel: AudioChannel,session: Long) {
        // After a stop, a VAD end clears the buffers again, so no leftover text carries into the
        // next start.
        if(mIsStopping){
            mMsgList.clear()
            mMsg = ""
        }
    }

    // These Listener callbacks are left empty; only recognition results and VAD end have effect
    // here.
    override fun onTranslateResult(chkey: String?,session: Long,isLast: Boolean,text: String?,
        engine: String?,originalText: String?,correctedText: String?,
        ct: TmkCustomTranslationJni.TmkCustomTranslationResult?) {
    }

    override fun onSpeakStart(chkey: String?,session: Long,text: String?,speakerType: String?,extData: Any?) {
    }

    override fun onSpeakEnd(chkey: String?,session: Long,text: String?,speakerType: String?,extData: Any?) {
    }

    override fun onError(chkey: String?,session: Long,code: Int,message: String?) {
    }

    override fun onFinished(chkey: String?,session: Long,type: Int,engine: String?)
    {
    }

    override fun onActivity(channel: AudioChannel,session: Long,volume: Float) {
    }

    override fun onSynthesizeCompleted(chkey: String?,session: Long,data: ByteArray?,engine: String?) {
    }

    override fun onSpeechTranslationResult(channel: AudioChannel?,context: SpeechSessionContext?,
        msg: SpeechResponse.ResponseMessage?) {
    }

    // Set by initSDK; true only for the M2, M2P, M3 and W4Pro device types.
    private var mIsEarphoneConning = false
    internal var mActivity : Activity? = null
    // The fields must be set before initSDK, because the listener callbacks and refreshAllListener
    // read them once EzChatActivity is running.
    fun startAiChatActivity(activity: Activity,commRepository: CommRepository,viewModelScope:CoroutineScope){
        mViewModelScope = viewModelScope
        mCommRepository = commRepository
        mActivity = activity
        initSDK(activity)
        activity.startActivity(Intent(activity, EzChatActivity::class.java))
        SensorsUtil.trackEvent("AIPageAIOralTutor")
    }

    // Text currently shown in the UI and sent when the user stops with autoSendMsg.
    private var mMsg = ""
    companion object {
        /**
         * The constructor is private, so this synchronized lazy value is the only instance, and
         * destroy resets it for reuse instead of replacing it.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AIChatManager() }
    }

}
