/*
 * Runs a first-use guide. It starts the simultaneous mode in `WSeriesSimualModeUtil` with the
 * local language and "en-US", then speaks a step-one prompt on the BLE speaker. When that prompt
 * finishes, it chains a step-two prompt exactly once. Separately, it collects start data from
 * `TranslateRepo` into `newUserLiveData` and downloads an intro video into an internal folder,
 * posting the saved path to `downloadLiveData`. The instance passes itself as the speech listener,
 * but its callbacks only log. `enterMode` is expected before `exitMode`.
 */
package co.rendania.new_user.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.tools.WSeriesSimualModeUtil
import co.rendania.new_user.repo.TranslateRepo
import co.rendania.new_user.tools.PlayerUtils
import co.rendania.new_user.ui.bean.NewUserDataBean
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.SpeechResponse
import co.rendania.speech.SpeechSessionContext
import co.rendania.speech.jni.TmkCustomTranslationJni
import com.blankj.utilcode.util.PathUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.utils.DownloadUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import tv.danmaku.ijk.media.player.IMediaPlayer

class NewUserViewModel(
    private val translateRepo: TranslateRepo
) : BaseViewModel() , AiSpeechManager.Listener {

    private val modeUtil: WSeriesSimualModeUtil by lazy { WSeriesSimualModeUtil() }
    /**
     * Lazy, so the local code is read once on first use and kept for the lifetime of this
     * instance, even if `TransStringUtil` later returns something else.
     */
    private val selfCode by lazy { localLanguage }
    /**
     * Built from the last "/"-separated segment of `videoLink`, appended to `downloadFolder`,
     * which gives ".../guide_intro/newuser_video_start.mp4". The lazy delegate lets it be read
     * safely even though `videoLink` is declared below.
     */
    val filePath: String by lazy { downloadFolder + videoLink.split("/").last() }
    private val videoLink : String by lazy {
        "https://cdn.product.example/app/newuser_video_start.mp4"
    }

    private val downloadFolder = "${PathUtils.getInternalAppFilesPath()}/guide_intro/"

    private val downloader = DownloadUtil.get()

    val newUserLiveData = MutableLiveData<StateData<NewUserDataBean>>()
    val downloadLiveData = MutableLiveData<String>()
    /**
     * Counts how many times the step-two prompt has been started. It is never reset, so a second
     * `enterMode` on the same instance plays step one only.
     */
    private val atomicInteger = AtomicInteger(0)

    private val localLanguage: String
        get() = TransStringUtil.getNewUserLocalCodes()

    private fun setVolume() {
        val deviceArr = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        for (gltBleScanDeviceObj in deviceArr.toMutableList()) {
            gltBleScanDeviceObj.setDeviceVolume(0.7f)
        }
    }

    fun createPlayer(): IMediaPlayer = PlayerUtils.createPlayer()

    /**
     * The 200 delay runs inside `viewModelScope`, so it is cancelled with the ViewModel. The
     * completion callback recurses once: step one ends with the counter at 0, so it bumps the
     * counter to 1 and plays step two; when step two ends the counter is already 1 and nothing
     * follows.
     */
    private fun startPlayText(text: String) {
        viewModelScope.launch{
            delay(200)
            AiSpeechManager.shareInstance().playText(
                text,
                selfCode,
                ISpeechConstant.SPEAKER.BLE.toString(),
                null
            ) { _ ->
                // The second step's prompt is played only once
                if (atomicInteger.get() == 0){
                    atomicInteger.incrementAndGet()
                    val step2Des = BaseApp.context().getString(R.string.tutorail_zone_home_step2_des)
                    startPlayText(step2Des)
                }
            }
        }
    }

    fun enterMode(context: Context) {
        // Order matters: the mode is entered before it is started, and this ViewModel is handed in
        // as the listener for speech events.
        modeUtil.enterMode(context)
        modeUtil.startMode(selfCode , "en-US" , this)
        val step1Des = BaseApp.context().getString(R.string.tutrail_zone_home_step1_des)
        startPlayText(step1Des)
    }

    fun exitMode(){
        // Undoes `enterMode` in reverse order: stop first, then exit.
        modeUtil.stopMode()
        modeUtil.exitMode()
        logD("exitMode...")
    }

    override fun onVadBegin(channel: AudioChannel, session: Long) {
        logD("onVadBegin")
    }
    override fun onVadEnd(channel: AudioChannel, session: Long) {
        logD("onVadEnd")

    }
    override fun onActivity(channel: AudioChannel, session: Long, volume: Float) {
    }
    override fun onRecognizeResult(chkey: String?, session: Long, srcCode: String?, dstCode: String?, isLast: Boolean, text: String?, engine: String?, ct: TmkCustomTranslationJni.TmkCustomTranslationResult?) {
    }
    override fun onTranslateResult(chkey: String?, session: Long, isLast: Boolean, text: String?, engine: String?, originalText: String?, correctedText: String?, ct: TmkCustomTranslationJni.TmkCustomTranslationResult?) {
    }
    override fun onSynthesizeCompleted(chkey: String?, session: Long, data: ByteArray?, engine: String?) {
    }
    override fun onSpeechTranslationResult(channel: AudioChannel?, context: SpeechSessionContext?, msg: SpeechResponse.ResponseMessage?) {
    }
    override fun onSpeakStart(chkey: String?, session: Long, text: String?, speakerType: String?, extData: Any?) {
    }
    override fun onSpeakEnd(chkey: String?, session: Long, text: String?, speakerType: String?, extData: Any?) {
    }
    override fun onError(chkey: String?, session: Long, code: Int, message: String?) {
    }
    override fun onFinished(chkey: String?, session: Long, type: Int, engine: String?) {
    }

    fun reqNewUserStart() {
        viewModelScope.launch {
            // Errors are only logged and swallowed, so on failure `newUserLiveData` receives
            // nothing, not even an error state. Each emitted value is posted as a success.
            translateRepo.requestNewUserStart()
                .catch { e ->
                    logE(e, "reqNewUserStart error")
                }.collect {
                    newUserLiveData.postValue(StateData.success(it))
                }
        }
    }

    fun startDownload(){
        viewModelScope.launch {
            // The listener runs three ways. Progress calls `changeStateView(false, true)`. Success
            // and failure both call `changeStateView(true)`. Only success posts the file path.
            downloader.download(videoLink, downloadFolder,object : DownloadUtil.OnDownloadListener{
                override fun onDownloadSuccess(url: String?, file: String?) {
                    logD("onDownloadSuccess,url = $url, | filePath = $file")
                    // Both the URL and the file path must be non-empty; otherwise the success
                    // callback neither changes the view state nor posts anything.
                    if (!url.isNullOrEmpty() && !file.isNullOrEmpty()){
                        changeStateView(true)
                        downloadLiveData.postValue(file)
                    }
                }

                override fun onDownloading(url: String?, progress: Int) {
                    logD("onDownloading,url = $url,progress = $progress")
                    changeStateView(false, true)
                }

                override fun onDownloadFailed(e: Exception) {
                    logE(e,"onDownloadFailed...")
                    showToast("资源下载失败")
                    changeStateView(true)
                }

            })
        }
    }

}
