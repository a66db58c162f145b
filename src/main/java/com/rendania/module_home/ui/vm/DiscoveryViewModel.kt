/*
 * Fetches production recommendation data for the current app language and publishes it as success
 * or error states through one LiveData. The repository flow is collected inside viewModelScope, so
 * the request stops when the ViewModel is cleared. A separate call stores a bean locally through
 * HomeSpManager, independent of the request.
 */
package com.rendania.module_home.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rendania.module_home.tool.HomeSpManager
import com.rendania.module_home.ui.bean.ProductionRecommendBean
import com.rendania.module_home.ui.repo.HomeRepository
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.utils.LanguageUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class DiscoveryViewModel(
    private val homeRepo: HomeRepository
) : BaseViewModel() {

    val productionInfoLiveData =
        MutableLiveData<StateData<ProductionRecommendBean>>()

    fun reqProductionInfo(needShowLoading: Boolean = false) {
        viewModelScope.launch {
            val langCode = LanguageUtil.getLangCode()
            // Any exception from the flow becomes an error state carrying its message, or a fixed
            // fallback text when the message is null, so observers get a result instead of a
            // crash.
            homeRepo.getProductionInfo(langCode).catch {
                productionInfoLiveData.postValue(
                    StateData.error(
                        msg = it.message ?: "error..."
                    )
                )
                // Only requests that asked for loading show a toast; other refreshes fail quietly
                // apart from the error state.
                if (needShowLoading) {
                    showToast(BaseApp.context().getString(R.string.common_network_error_check_it))
                }
            }.collect { final ->
                logD("final result = $final")
                // postValue hands each emitted bean to observers on the main thread.
                productionInfoLiveData.postValue(StateData.success(final))
            }
        }
    }

    fun updateLocalData(productionRecommendBean: ProductionRecommendBean){
        HomeSpManager.saveProductionRecommendBean(productionRecommendBean)
    }

}
