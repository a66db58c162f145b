/*
 * Shows a paged list of duration usage records with load-more paging. initRequestData fetches the
 * first page, and the load-more listener fetches each next page. initObserve hands each
 * durationDetailsLiveData state to dealDurationDetailsData, which appends results through
 * refreshAdapterData and tells the load-more module whether more pages may follow. Tapping an item
 * opens one of two detail screens depending on its modType, and the title's right text opens the
 * expired-duration screen.
 */
package com.rendania.module_mine.ui.activity

import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import com.rendania.module_mine.databinding.ActivityDurationDetailsBinding
import com.rendania.module_mine.ui.adapter.DurationDetailsAdapter
import com.rendania.module_mine.ui.bean.DurationDetailsBean
import com.rendania.module_mine.ui.bean.mockData1
import com.rendania.module_mine.ui.bean.mockData2
import com.rendania.module_mine.ui.bean.mockData3
import com.rendania.module_mine.ui.vm.MineDurationDetailsViewModel
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineDurationDetailsActivity : Hilt_MineDurationDetailsActivity<ActivityDurationDetailsBinding, MineDurationDetailsViewModel>() {

    override val mViewModel : MineDurationDetailsViewModel by viewModels()
    override var statusBarColorString: String = "#FFF6F6F7"

    private val adapter by lazy { DurationDetailsAdapter(arrayListOf()) }
    /**
     * Page last requested; it is raised before each load-more call and lowered again on error.
     */
    private var pageNum = 1

    /**
     * modType values that open DurationIncreaseActivity on click; every other type opens
     * DurationCostDetailActivity.
     */
    private val increaseTypeList = mutableListOf(21, 22, 23)

    override fun ActivityDurationDetailsBinding.initView() {
        logD("Now Activity Page: ${javaClass.simpleName}")
        vTitleBar.vTitleTv.text = getString(CommR.string.duration_used_detail)
        vTitleBar.vTitleRightTv.text = getString(CommR.string.common_obsolete)
        vTitleBar.vTitleRightTv.setTextColor(Color.BLACK)
        rvDurationDetailsData.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val detailsBean = adapter.getItem(position)
            logD("position = $position,item = ${detailsBean.durationDetailsItemBean}")
            // Rows without a durationDetailsItemBean do nothing when tapped.
            detailsBean.durationDetailsItemBean?.let {
                if (increaseTypeList.contains(it.modType)) {
                    DurationIncreaseActivity.start(this@MineDurationDetailsActivity, it)
                } else {
                    DurationCostDetailActivity.start(this@MineDurationDetailsActivity, it)
                }
            }
        }
    }

    private fun dealDurationDetailsData(stateData: StateData<DurationDetailsBean>) {
        when (stateData.status) {
            StateData.DataStatus.ERROR -> {
                logD(stateData.toString(), "duration data error...")
                // Undoes the load-more increment so a retry asks for the same page: a failed
                // request for page 3 leaves pageNum at 2, and the retry sends ++pageNum, which is
                // 3 again.
                pageNum--
                adapter.loadMoreModule.loadMoreFail()
            }
            StateData.DataStatus.SUCCESS -> {
                stateData.data?.let { durationDetailsBean ->
                    refreshAdapterData(durationDetailsBean)
                    // Paging ends when a page comes back empty or the view model reports loading
                    // complete; otherwise the module waits for another load.
                    if (durationDetailsBean.isNotEmpty() && !mViewModel.loadComplete()) {
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                        logD("loadMoreEnd...")
                    }
                }
            }
            else -> {}
        }
    }

    private fun refreshAdapterData(durationDetailsBean: DurationDetailsBean) {
        // increase is true when the adapter is still empty, or when the last shown record and the
        // first new record fall on different days; if both fall on the same day it is false. The
        // flag goes to convertToAdapterData together with the new records.
        val increase = adapter.data.lastOrNull()
            ?.let {
                val lastDate = DateUtils.getDateFromDateString(it.durationDetailsItemBean?.gmtCreate)
                val currentDate = DateUtils.getDateFromDateString(durationDetailsBean.firstOrNull()?.gmtCreate)
                !DateUtils.isSameDay(lastDate, currentDate)
            } ?: true
        logD("durationDetailsBean = $durationDetailsBean")

        val list = mViewModel.convertToAdapterData(durationDetailsBean, increase)

        // Rows are appended, so earlier pages stay in the list.
        adapter.addData(list)
    }

    private fun testData(){
        val durationBean = DurationDetailsBean().apply {
            addAll(listOf(mockData1, mockData2, mockData3))
        }
        refreshAdapterData(durationBean)
    }

    override fun initListener() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The page number is raised before the request is sent, so after page 1 the first
            // load-more asks for page 2.
            mViewModel.reqDurationDetails(++pageNum)
        }
        mBinding.vTitleBar.vTitleRightTv.clickDelay {
            startActivity(Intent(this, DurationExpiredActivity::class.java))
            SensorsUtil.trackEvent("AudioVideoDurationPurchaseExpiredFunctionEntry")
        }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.durationDetailsLiveData) {
            dealDurationDetailsData(it)
        }
    }

    override fun initRequestData() {
        mViewModel.reqDurationDetails(pageNum)
    }
}
