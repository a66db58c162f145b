/*
 * Backs a text translation screen: it keeps the pair of language codes, runs translations on an IO
 * coroutine and reports progress through LiveData as loading, success or error states. Each
 * successful result is held as a pending history entry, which only reaches the stored history list
 * when doCollect is called afterwards. The language pair is reposted as a two-element array
 * whenever it changes, including once at construction. Only the most recently launched translation
 * may post a result or set the pending entry.
 */
package co.rendania.module_translate.ui.vm

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.TextTransHistoryBean
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.utils.AiSpeechLogUtil
import com.blankj.utilcode.util.NetworkUtils
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.SensorsUtil
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VMTextTrans : BaseViewModel() {

    // 默认语言取最近使用语言列表的第一项
    var selfCode: String = TransManager.textTransSelfRecentLanList.getOrNull(0)?.code ?: "zh-CN"
    /**
     * Falls back to fixed codes when the recent-language lists are empty.
     */
    var otherCode: String = TransManager.textTransOtherRecentLanList.getOrNull(0)?.code ?: "en-US"

    // 翻译结果 translate result.
    var liveTransResult: MutableLiveData<StateData<String>> = MutableLiveData()

    // translate language information
    // array's element -> first self, second other side
    var liveSelfOtherLanguage: MutableLiveData<Array<LanguageJsonBeanChild>> = MutableLiveData()

    /**
     * Identifies the latest launched translation; callbacks compare against it to discard stale
     * results.
     */
    private var transJob: Job? = null

    /**
     * Overwritten by every successful translation and never cleared here, so doCollect always
     * saves the latest one.
     */
    var curHistory: TextTransHistoryBean? = null

    var liveTransHistory: MutableLiveData<List<TextTransHistoryBean>> = MutableLiveData()

    init {
        // Posts the initial pair so observers receive the languages before any change.
        updateLanguage(selfCode, otherCode)
    }

    private fun saveOneTransHistory(oneHistory: TextTransHistoryBean) {
        val dataList = TransManager.textTransHistory
        // Inserting at index 0 keeps the history newest first.
        dataList.add(0, oneHistory)
        TransManager.saveTextTransHistory(dataList)
    }

    fun deleteSomeTransHistory(beanList: List<TextTransHistoryBean>) {
        val originList = TransManager.textTransHistory
        // 按 id 匹配删除
        originList.removeAll { local -> beanList.any { it.id == local.id } }
        TransManager.saveTextTransHistory(originList)
    }

    fun queryTextTransHistory() {
        liveTransHistory.postValue(TransManager.textTransHistory)
    }

    /**
     * 更新语言信息
     * update language
     */
    fun updateLanguage(self: String, other: String) {
        logD("更新语言，selfCode:${self} toCode:${other}")
        // An empty argument keeps the current code, so callers can change one side only.
        if (self.isNotEmpty() == true) {
            this.selfCode = self
        }
        if (other.isNotEmpty() == true) {
            this.otherCode = other
        }
        val selfLan = LanguageJsonBeanChild(
            this.selfCode,
            TransLanguageTool.getLanguageNameByCode(this.selfCode)
        )
        val otherLan = LanguageJsonBeanChild(
            this.otherCode,
            TransLanguageTool.getLanguageNameByCode(this.otherCode)
        )
        // The array starts filled with selfLan, then index 1 is replaced, giving self at 0 and
        // other at 1.
        val array = Array<LanguageJsonBeanChild>(2) { selfLan }
        array[1] = otherLan
        liveSelfOtherLanguage.postValue(array)
    }

    /**
     * 执行翻译请求
     * do translate request.
     */
    @SuppressLint("MissingPermission")
    fun doTranslate(text: String = "") {
        transJob = viewModelScope.launch(Dispatchers.IO) {
            // Captured so the callback can tell whether a newer call has replaced this job.
            val thisJob = coroutineContext[Job]
            liveTransResult.postValue(StateData.loading(""))

            // Empty input posts success with an empty string right after loading and sends no
            // request.
            if (text.isEmpty()) {
                liveTransResult.postValue(StateData.success(""))
                return@launch
            }

            // When NetworkUtils.isConnected() is false the request is never sent and the UI gets an error with an empty
            // message.
            if (!NetworkUtils.isConnected()) {
                logD("网络不可用！！！return")
                liveTransResult.postValue(StateData.error(msg = ""))
                return@launch
            }

            // The arguments go as otherCode then selfCode, and the history bean below stores them
            // in the same order.
            AiSpeechManager.shareInstance().translate(
                text,
                otherCode,
                selfCode
            ) {
                // The callback runs only if transJob is still this coroutine's job. For example,
                // if call A is followed by call B, A's late callback finds B's job and is ignored,
                // and after cancelTransJob transJob is null, so the result is ignored too.
                transJob?.takeIf { it === thisJob }?.apply {
                    SensorsUtil.trackEvent("AIPageTextTranslationInputText")
                    logD("翻译结果：$it")

                    if (it.isNullOrEmpty()) {
                        showDebugToast("翻译结果为空")
                        logE("翻译结果为null/empty")
                        liveTransResult.postValue(StateData.error(msg = ""))
                        return@translate null
                    }

                    // The shown and saved text is the result after sensitive-word handling for
                    // selfCode.
                    val sensitiveDealed = LanguageUtil.dealSensitiveWord(it, selfCode)
                    logD("处理后的翻译结果为：$sensitiveDealed")
                    liveTransResult.postValue(StateData.success(sensitiveDealed))
                    curHistory = TextTransHistoryBean(
                        Date().time,
                        otherCode,
                        selfCode,
                        text,
                        sensitiveDealed
                    )
                }
            }
        }
    }

    fun cancelTransJob() {
        // Setting transJob to null also mutes a callback that arrives after cancellation.
        transJob?.cancel()
        transJob = null
    }

    /**
     * 交换语言
     * exchange language.
     */
    fun exchangeLan() {
        // The codes are swapped first, then both are persisted and reposted through
        // updateLanguage.
        val temp = selfCode
        selfCode = otherCode
        otherCode = temp
        TransManager.saveSelfUseLanTT(selfCode)
        TransManager.saveOtherUseLanTT(otherCode)
        updateLanguage(selfCode, otherCode)
    }

    fun doCollect() {
        // Does nothing before the first successful translation; calling it twice saves the same
        // entry twice.
        curHistory?.let {
            saveOneTransHistory(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The speech log level is reset to 0 when the view model is cleared.
        AiSpeechLogUtil.setLogLevel(0)
    }

}
