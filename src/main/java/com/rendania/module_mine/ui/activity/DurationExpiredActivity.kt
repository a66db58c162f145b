/*
 * Lists expired duration records. The result of the view model's request arrives through
 * durationInfoLiveData. Each non-empty success is converted by the view model and appended to the
 * adapter, and any other outcome shows the empty-state text instead of the list. Tapping a row
 * that carries a durationDetailsItemBean opens the detail screen with that bean.
 */
package com.rendania.module_mine.ui.activity

import android.view.View
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.module_mine.databinding.ActivityDurationExpiredBinding
import com.rendania.module_mine.ui.adapter.DurationExpiredDetailsAdapter
import com.rendania.module_mine.ui.bean.DurationDetailsBean
import com.rendania.module_mine.ui.vm.DurationExpiredViewModel
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.mvvm.vm.StateData.DataStatus
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DurationExpiredActivity : Hilt_DurationExpiredActivity<ActivityDurationExpiredBinding, DurationExpiredViewModel>() {
    override val mViewModel: DurationExpiredViewModel by viewModels()
    override var statusBarColorString: String = "#FFF6F6F7"
    /**
     * Created on first use; it starts empty and only grows through addData in refreshAdapterData.
     */
    private val adapter by lazy {
        DurationExpiredDetailsAdapter(arrayListOf())
            .apply {
            setOnItemClickListener(::onAdapterItemClick)
            }
    }

    override fun ActivityDurationExpiredBinding.initView() {
        initAdapter()
        logD("Now Activity Page: ${javaClass.simpleName}")
    }

    private fun initAdapter() {
        mBinding.rvExpiredData.adapter = adapter
    }

    private fun onAdapterItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from the activity's adapter field, not the callback parameter; tapping a row whose
        // durationDetailsItemBean is null does nothing.
        val item = this.adapter.data[position].durationDetailsItemBean
        if (item != null) {
            logD("position = $position,item = $item")
            DurationExpiredDetailsActivity.start(this, item)
        }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.durationInfoLiveData, ::dealDurationInfoData)
    }

    private fun dealDurationInfoData(data: StateData<DurationDetailsBean>) {
        when (data.status) {
            DataStatus.SUCCESS -> {
                // A success with null data leaves both views as they were.
                data.data?.let {
                    if (it.isNotEmpty()) {
                        refreshAdapterData(it)
                        mBinding.tvNoData.gone()
                        mBinding.rvExpiredData.visible()
                    } else {
                        mBinding.tvNoData.visible()
                        mBinding.rvExpiredData.gone()
                    }
                }
            }

            else -> {
                mBinding.tvNoData.visible()
                mBinding.rvExpiredData.gone()
            }
        }
    }

    private fun refreshAdapterData(durationDetailsBean: DurationDetailsBean) {
        // True when the list is still empty, or when the last shown item's start day differs from
        // the first new item's start day. For example, a last item on one day and a new batch
        // starting the next day give true; the flag is passed on to convertToAdapterData.
        val isAddDate = adapter.data.lastOrNull()?.let {
            !DateUtils.isSameDay(
                DateUtils.getDateFromDateString(it.durationDetailsItemBean?.startTime),
                DateUtils.getDateFromDateString(durationDetailsBean.firstOrNull()?.startTime)
            )
        } ?: true
        adapter.addData(mViewModel.convertToAdapterData(durationDetailsBean, isAddDate, 1))
    }

    override fun initRequestData() {
        // Starts the load whose result reaches dealDurationInfoData through the observer
        // registered in initObserve.
        mViewModel.reqDurationInfo()
    }
}
