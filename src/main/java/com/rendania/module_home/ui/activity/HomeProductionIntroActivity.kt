/*
 * Shows the introduction entries for a product type taken from the launching intent. initView
 * first fills the list from a cache that is read once. initRequestData then requests fresh data,
 * and dealIntroData routes the result into a list, empty or network-error state. Each successful
 * list is written back to the cache, and tapping an entry records an analytics event before
 * opening its web page.
 */
package com.rendania.module_home.ui.activity

import androidx.activity.viewModels
import com.rendania.module_home.databinding.ActivityHomeProductionIntroBinding
import com.rendania.module_home.tool.HomeSpManager
import com.rendania.module_home.ui.adapter.ProductionIntroAdapter
import com.rendania.module_home.ui.bean.ProductionIntroBean
import com.rendania.module_home.ui.bean.ProductionIntroDtoBean
import com.rendania.module_home.ui.bean.ProductionIntroItemBean
import com.rendania.module_home.ui.vm.HomeProductionIntroViewModel
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeProductionIntroActivity : Hilt_HomeProductionIntroActivity<ActivityHomeProductionIntroBinding, HomeProductionIntroViewModel>() {

    override val mViewModel: HomeProductionIntroViewModel by viewModels()

    /**
     * A click on an entry whose item is null does nothing; otherwise null content or link values
     * are passed to the web page as empty strings.
     */
    private val adapter by lazy {
        ProductionIntroAdapter(arrayListOf()).apply {
            setOnItemClickListener { _, _, position ->
                val productionIntroBean = (data[position] as ProductionIntroBean).item
                productionIntroBean?.let { bean ->
                    trackItemEvent(bean)
                    CommWebActivity.start(
                        bean.content.orEmpty(),
                        bean.link.orEmpty()
                    )
                }
            }
        }
    }

    /**
     * A missing extra becomes the text "null" through toString, so device is null whenever
     * TmkProductType.get finds no match for the given text.
     */
    private val device by lazy {
        TmkProductType.get(intent.getStringExtra("device_type").toString())
    }

    /**
     * Evaluated once per activity, so later cache updates from showList do not change this value;
     * it is null when device is null.
     */
    private val dataCache by lazy {
        device?.let { HomeSpManager.getProductionIntroBean(it.code) }
    }


    /**
     * Cached entries appear before the request in initRequestData, so the screen is not blank
     * while it loads.
     */
    override fun ActivityHomeProductionIntroBinding.initView() {
        tvProductionChoose.text = device?.getSpannableString()
        rvIntroData.adapter = adapter
        dataCache?.let {
            adapter.setList(it)
        }
    }

    /**
     * A non-empty success replaces the list, but an empty success shows the placeholder even over
     * cached entries. A null success or any other status switches the view only when there is no
     * cache, so cached entries stay visible on failure.
     */
    private fun dealIntroData(result: StateData<ProductionIntroDtoBean>) {
        logD("dealIntroData result = $result")
        when(result.status) {
            StateData.DataStatus.SUCCESS -> {
                val data = result.data
                if (data != null) {
                    if (data.isEmpty()) {
                        showNoData()
                        return
                    }
                    showList(data)
                } else {
                    if (dataCache == null || dataCache.isNullOrEmpty()) {
                        showNoData()
                    }

                    logD("dealIntroData error,no data")
                }
            }

            else -> {
                if (dataCache == null || dataCache.isNullOrEmpty()) {
                    showNoNetwork()
                }
                logD("dealIntroData error")
            }
        }
    }

    /**
     * The converted rows are cached under the device code before the list is replaced; with no
     * device, nothing is cached.
     */
    private fun showList(data: ProductionIntroDtoBean) {
        mBinding.tvEmptyPlaceholder.gone()
        mBinding.clNetworkErrorGroup.gone()
        mBinding.rvIntroData.visible()
        val bean = mViewModel.convertDtoToAdapterData(data)
        device?.let { mViewModel.updateIntroDataCache(bean, it.code) }
        adapter.setList(bean)
    }

    private fun showNoData() {
        mBinding.rvIntroData.gone()
        mBinding.tvEmptyPlaceholder.visible()
        mBinding.clNetworkErrorGroup.gone()
    }

    private fun showNoNetwork() {
        mBinding.rvIntroData.gone()
        mBinding.tvEmptyPlaceholder.gone()
        mBinding.clNetworkErrorGroup.visible()
    }

    /**
     * For example, module 3, no matching product and wiki 7 gives the title "3-null-7", because
     * null values are written as "null"; a null product is looked up as "-1".
     */
    private fun trackItemEvent(productionIntroBean: ProductionIntroItemBean) {
        val type = TmkProductType.get(productionIntroBean.product ?: "-1")
        val moduleName = type?.productName
        val moduleId = productionIntroBean.moduleId
        val wikiId = productionIntroBean.wikiId

        SensorsUtil.trackEvent(
            "SpecificTutorialOfProductEncyclopedia",
            hashMapOf("tutorial_title" to "$moduleId-$moduleName-$wikiId")
        )
    }

    override fun initListener() {
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvRetry.clickDelay {
            // Retry uses the same "001" fallback code as initRequestData, so it repeats the first
            // request.
            val code = device?.code ?: "001"
            mViewModel.reqProductionInfo(code)
        }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.productionIntroLiveData, ::dealIntroData)
    }

    override fun initRequestData() {
        val code = device?.code ?: "001"
        mViewModel.reqProductionInfo(code)
    }

}
