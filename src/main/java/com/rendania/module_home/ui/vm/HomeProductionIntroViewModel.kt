/*
 * Loads product introduction data for a product name and the current language, shows a loading
 * state around the request, and publishes the outcome as StateData. The grouped DTO can be
 * flattened into a single adapter list that mixes title rows and item rows. That list can then be
 * cached under a key the caller chooses. The request flow runs in viewModelScope.
 */
package com.rendania.module_home.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rendania.module_home.tool.HomeSpManager
import com.rendania.module_home.ui.bean.ProductionIntroAdapterBean
import com.rendania.module_home.ui.bean.ProductionIntroBean
import com.rendania.module_home.ui.bean.ProductionIntroDtoBean
import com.rendania.module_home.ui.bean.ProductionIntroItemBean
import com.rendania.module_home.ui.repo.HomeRepository
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.utils.LanguageUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class HomeProductionIntroViewModel(
    private val homeRepo: HomeRepository
) : BaseViewModel() {

    val productionIntroLiveData =
        MutableLiveData<StateData<ProductionIntroDtoBean>>()

    /**
     * Each module adds one title entry, followed by one entry per wiki item. For example, two
     * modules with 3 and 0 wiki items give 5 entries: title, three items, title. A null wiki list
     * adds only the title.
     */
    fun convertDtoToAdapterData(productionIntroDtoBean: ProductionIntroDtoBean): ProductionIntroAdapterBean {
        return ProductionIntroAdapterBean().apply {
            productionIntroDtoBean.asSequence().forEach {
                this.add(ProductionIntroBean(title = it.moduleName))
                it.wiki?.forEach { item ->
                    this.add(
                        ProductionIntroBean(
                            item = ProductionIntroItemBean(
                                item.title,
                                item.url,
                                item.wikiId,
                                item.moduleId,
                                item.product
                            )
                        )
                    )
                }
            }
        }
    }

    fun reqProductionInfo(production: String) {
        viewModelScope.launch {
            val langCode = LanguageUtil.getLangCode()
            homeRepo.getProductionIntro(production,langCode)
                .onStart { changeStateView(loading = true) }
                .catch {
                    changeStateView(hide = true)
                    // When the exception has no message, the error state falls back to a fixed
                    // text.
                    productionIntroLiveData.postValue(StateData.error(msg = it.message ?: "error..."))
                }.collect { final ->
                    logD("final result = $final")
                    changeStateView(hide = true)
                    productionIntroLiveData.postValue(StateData.success(final))
                }
        }
    }

    /**
     * Entries are stored per key, so different keys keep separate cached lists.
     */
    fun updateIntroDataCache(productionIntroAdapterBean: ProductionIntroAdapterBean, key: String){
        HomeSpManager.saveProductionIntroBean(productionIntroAdapterBean, key)
    }

}
