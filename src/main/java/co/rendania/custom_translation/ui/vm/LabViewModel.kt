/*
 * Holds the screen state for downloading a custom library, fetching remote config and opening the
 * AI chat. Downloads go through CustomTransUtils and report back as a (success, needOpenSwitch)
 * pair on dealResultLiveData. Config results are posted to getConfig as StateData. A config
 * failure also writes three SpUtils flags as false.
 */
package co.rendania.custom_translation.ui.vm

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.ui.AIChatManager

import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.model.ConfigBean
import com.rendania.upup.comm.repo.CommRepository

import java.io.File

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class LabViewModel(
    private val commRepository: CommRepository
) : BaseViewModel() {
    private val tag = "LabViewModel"

    /**
     * First value is the download result; second is the caller's needOpenSwitch, passed back
     * unchanged so observers know what to do next.
     */
    val dealResultLiveData = MutableLiveData<Pair<Boolean, Boolean>>()

    val getConfig = MutableLiveData<StateData<ConfigBean>>()

    /**
     * 取消下载
     */
    fun cancelDownload() {
        CustomTransUtils.cancelDownload()
    }


    /**
     * 检查文件是否下载
     */
    fun checkFileExist(): Boolean {
        // listFiles gives null for a missing folder, and == true turns that into false; any single
        // entry in the folder makes this true.
        val exist = File(CustomTransUtils.customLibDownloadFolder).listFiles()?.isNotEmpty() == true
        logD("exist = $exist", tag)
        return exist
    }

    fun reqGetConfig() {
        viewModelScope.launch {
            commRepository.requestGetConfig()
                .catch {
                    logD("error = $it")
                    // The error state is posted before the AI flags are cleared, and no cached
                    // config is kept.
                    getConfig.postValue(StateData.error(msg = "error"))
                    // 请求失败时隐藏 AI 相关入口
                    SpUtils.putBoolean("IS_SHOW_AI_TEACHER_BUTTON", false)
                    SpUtils.putBoolean("IS_SHOW_AI_COSPLAY_BUTTON", false)
                    SpUtils.putBoolean("IS_SHOW_AI_SUMMARIZE", false)
                }
                .collect {
                    logD("getConfig = $it")
                    getConfig.postValue(StateData.success(it))
                }
        }
    }

    fun startAiChatActivity(activity: Activity) {
        AIChatManager.instance.startAiChatActivity(activity, commRepository, viewModelScope)
    }

    fun startDownload(needOpenSwitch: Boolean) {
        // If the folder already has files, nothing is posted and no loading state is shown.
        if (checkFileExist()) {
            return
        }
        CustomTransUtils.startDownloadLibTask({
            // The first lambda shows the loading view; onEnd hides it and posts the result
            // together with the switch flag.
            changeStateView(loading = true)
        }, onEnd = { success ->
            changeStateView(hide = true)
            dealResultLiveData.postValue(success to needOpenSwitch)
        })
    }

}
