/*
 * Drives an AI summary request and tracks how many summaries the user may still generate.
 * reqUserAiSummaryCount loads the remaining count into userAvailableCount. reqAiSummary refuses to
 * start unless that count is positive, publishes loading, success or error states to
 * aiSummaryLiveData, and on success asks the repository to increment usage, which in turn
 * refreshes the count. Failures and timeouts end as an error state plus a toast, and
 * consumeSummaryResult clears a finished state once the UI has handled it.
 */
package co.rendania.module_translate.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.module_translate.bean.AiSummaryBean
import co.rendania.new_user.repo.TranslateRepo
import com.blankj.utilcode.util.AppUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.net.helper.ReasonException
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException

const val TAG = "AiSummaryViewModel"

class AiSummaryViewModel(private val translateRepo: TranslateRepo) : BaseViewModel() {

    private companion object {
        /**
         * AI One-shot 请求统一超时时间（毫秒）
         *
         * 当前所有 AI 请求（摘要、次数查询）
         * 均使用同一个超时上限，若超过该时间则视为请求失败。
         */
        @Deprecated("暂时没用到")
        const val REQUEST_TIMEOUT_MS = 90_000L
    }

    /**
     * AI 摘要业务实体结果
     */
    val aiSummaryLiveData = MutableLiveData<StateData<AiSummaryBean>>()

    /**
     * 当前正在进行的 AI 总结请求 Job
     *
     * 用于避免重复请求
     */
    private var summaryJob: Job? = null

    /**
     * 记录用户可用次数
     * 用于判断用户是否可以发起摘要请求
     */
    private var userAvailableCount: Int = 0

    /**
     * Publishes the error state before showing the toast. If the exception has no message, the
     * generic text is used so the error state always carries a message.
     */
    private fun finishWithFailure(failure: Exception) {
        val message = failure.message ?: "AI request failed"
        aiSummaryLiveData.value = StateData.error(msg = message)
        showRequestFailure(failure)
    }


    /**
     * 递增 AI 摘要使用次数（摘要生成成功时调用），成功后刷新可用次数
     */
    private fun reqIncreaseAiSummaryCount() {
        // A failure here is only logged. The count is refreshed once for each value the flow
        // emits, so an emission is what triggers the re-query.
        viewModelScope.launch {
            translateRepo.requestIncreaseAiSummaryCount()
                .catch {
                    logE("reqIncreaseAiSummaryCount error: $it", "AiSummaryViewModel")
                }
                .collect {
                    logD("reqIncreaseAiSummaryCount success: $it", "AiSummaryViewModel")
                    reqUserAiSummaryCount()
                }
        }
    }

    /**
     * 统一失败提示
     *
     * 行为规则：
     * - 如果是次数不足（reasonCode == 2132）：提示免费次数已用完
     * - 其他所有 失败/超时/异常：统一提示生成失败
     *
     * @param failure 请求失败异常
     */
    private fun showRequestFailure(failure: Exception) {
        logE("AI summary request failed: $failure", "AiSummaryViewModel")
        val tipsId = if (failure is ReasonException && failure.reasonCode == 2132) {
            R.string.free_usage_limit_reached
        } else {
            R.string.generation_failed
        }
        showToast(BaseApp.context().getString(tipsId))
    }

    /**
     * Clears only SUCCESS and ERROR states, so an observer attaching later, which LiveData gives
     * the last value, does not replay an old result. A LOADING state or an empty value is left
     * untouched.
     */
    fun consumeSummaryResult() {
        val currentStatus = aiSummaryLiveData.value?.status
        if (currentStatus == StateData.DataStatus.SUCCESS || currentStatus == StateData.DataStatus.ERROR) {
            aiSummaryLiveData.value = null
        }
    }

    /**
     * 发起 AI 总结请求
     *
     * 行为说明：
     * - 若已有请求正在进行，直接忽略（避免重复请求）
     * - 可用次数不足时提示并返回
     * - 通过 ViewModel 协程启动请求
     * - 超时或异常时统一回调 Error
     *
     * @param dstCode              输出语言
     * @param tips                 tips 标志
     * @param proceedings          对话内容
     * @param numbers              数量
     * @param sector               领域
     * @param topic                主题
     * @param langCodeList         语言代码列表
     * @param sessionId            会话 ID
     * @param meetingDate          会议日期
     */
    fun reqAiSummary(
        dstCode: String,
        tips: Boolean,
        proceedings: String,
        numbers: Int = 0,
        sector: String = "",
        topic: String = "",
        langCodeList: List<String>,
        sessionId: String,
        meetingDate: String
    ) {
        // Guards against a second tap while a summary is still running. A completed or cancelled
        // job is not active, so it no longer blocks a new request.
        if (summaryJob?.isActive == true) {
            return
        }

        // userAvailableCount starts at 0 and is reset to 0 on any count failure, so
        // reqUserAiSummaryCount must succeed before any summary can be requested.
        if (userAvailableCount <= 0) {
            showToast(BaseApp.context().getString(R.string.free_usage_limit_reached))
            return
        }

        summaryJob = viewModelScope.launch {
            aiSummaryLiveData.value = StateData.loading(null)
            try {
                // single() throws if the flow completes without a value or emits more than one.
                // That exception is caught by the Exception branch below and becomes an error
                // state.
                val result = withTimeout(REQUEST_TIMEOUT_MS) {
                    translateRepo.requestAiSummary(
                        dstCode,
                        tips,
                        proceedings,
                        numbers,
                        sector,
                        topic,
                        langCodeList,
                        sessionId,
                        meetingDate
                    ).single()
                }
                aiSummaryLiveData.value = StateData.success(result)
                // Usage is incremented only after the success state has been published, so a
                // failed or timed-out summary does not use up a count.
                reqIncreaseAiSummaryCount()
            } catch (ce: CancellationException) {
                // On the JVM, coroutine cancellation uses this same exception type. A timeout is
                // reported like any other failure, but any other cancellation, such as the view
                // model scope being cleared, is rethrown so the coroutine actually stops.
                if (ce is TimeoutCancellationException) {
                    finishWithFailure(ce)
                } else {
                    throw ce
                }
            } catch (e: Exception) {
                finishWithFailure(e)
            }
        }
    }

    /**
     * 获取用户可用 AI 摘要次数
     *
     * @param action 请求成功后的后续动作
     */
    fun reqUserAiSummaryCount(action: (() -> Unit)? = null) {
        // action runs only after the count has been stored successfully. On a timeout or error,
        // the count drops to 0 and a toast is shown, so later summary requests are refused until a
        // refresh succeeds.
        viewModelScope.launch {
            val appVersion = AppUtils.getAppVersionName()
            logD("reqUserAiSummaryCount version: " + appVersion)
            try {
                val result = withTimeout(REQUEST_TIMEOUT_MS) {
                    translateRepo.requestUserAiSummaryCount(appVersion).single()
                }
                userAvailableCount = result.toInt()
                action?.invoke()
            } catch (ce: CancellationException) {
                if (ce is TimeoutCancellationException) {
                    userAvailableCount = 0
                    showRequestFailure(ce)
                } else {
                    throw ce
                }
            } catch (e: Exception) {
                userAvailableCount = 0
                showRequestFailure(e)
            }
        }
    }

}
