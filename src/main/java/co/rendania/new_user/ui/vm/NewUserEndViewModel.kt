/*
 * Sends the guide-completion request for a user id and reports the outcome through
 * userCompleteLiveData. Each result the repository flow emits is posted to the LiveData, while a
 * failure only resets NewUserActivity.awarding.
 */
package co.rendania.new_user.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.rendania.new_user.repo.TranslateRepo
import co.rendania.new_user.ui.activity.NewUserActivity

import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class NewUserEndViewModel(private val translateRepo: TranslateRepo) : BaseViewModel() {

    val userCompleteLiveData = MutableLiveData<Boolean>()

    /** 向服务端发送引导完成请求 */
    fun reqGuideComplete(id: Long) {
        // A value of -1 means there is no id, so no request is sent.
        if (id == -1L) {
            logE("id == -1,return")
            return
        }
        viewModelScope.launch {
            translateRepo
                .requestNewUserComplete(id)
                .catch {
                    // On error no value is posted, so observers of userCompleteLiveData receive
                    // nothing.
                    NewUserActivity.awarding = false
                }.collect { result ->
                    logD("reqGuideComplete success...result = $result")
                    // postValue lets the flow emit from any thread.
                    userCompleteLiveData.postValue(result)
                }
        }
    }
}
