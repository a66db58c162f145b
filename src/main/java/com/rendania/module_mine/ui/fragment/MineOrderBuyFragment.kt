/*
 * Shows a user's purchase orders and duration orders in one pull-to-refresh list, newest first.
 * Both list requests go through OrderViewModel, but only orderBuyList is observed for data, and
 * processBuyList merges each successful page into mList. stateViewLD is observed only to stop the
 * refresh spinner. A pull to refresh resets paging and clears the list before asking again.
 * Tapping a row opens a detail screen chosen by which order field the row carries.
 */
package com.rendania.module_mine.ui.fragment

import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendania.module_mine.databinding.MineFragmentOrderBuyBinding
import com.rendania.module_mine.ui.activity.DurationIncreaseActivity
import com.rendania.module_mine.ui.activity.MineBuyDetailActivity
import com.rendania.module_mine.ui.adapter.OrderBuyAdapter
import com.rendania.module_mine.ui.bean.OrderData
import com.rendania.module_mine.ui.vm.OrderViewModel
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.StateLayoutEnum
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.utils.IntentHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineOrderBuyFragment :
    Hilt_MineOrderBuyFragment<MineFragmentOrderBuyBinding, OrderViewModel>() {

    override val mViewModel: OrderViewModel by viewModels()

    lateinit var mAdapter: OrderBuyAdapter

    /**
     * 数据总页数
     */
    var totalPage = 0

    /**
     * 记录当前的页数
     */
    var curPage = 1
    /**
     * Rows shown by mAdapter; every change here is followed by notifyDataSetChanged.
     */
    var mList: MutableList<OrderData> = mutableListOf()


    override fun MineFragmentOrderBuyBinding.initView() {
        initAdapter()
        /**
         * 下拉刷新
         */
        vSwipeRefreshLayout.setOnRefreshListener {
            // Reset page and clear rows first so the fresh responses are not appended after stale
            // ones.
            curPage = 1
            mList.clear()
            mAdapter.notifyDataSetChanged()
            mViewModel.reqOrderBuyList(curPage)
            mViewModel.reqDurationOrderList(curPage)
        }
    }


    /**
     * 初始化recyclerview的adapter
     */
    private fun initAdapter() {
        mAdapter = OrderBuyAdapter(mList)
        mBinding.vRecycleView.adapter = mAdapter
        mBinding.vRecycleView.layoutManager = LinearLayoutManager(context)
        // A row with buyOrderItem opens the buy detail screen, passing the item through
        // IntentHelper under the "OrderBuyDetail" key, not as an intent extra; a row with
        // durationOrder opens the duration screen; a row with both starts both.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val orderData = adapter.data[position] as OrderData
            orderData.buyOrderItem?.let {
                val intent = Intent(activity, MineBuyDetailActivity::class.java)
                IntentHelper.addObjectForKey(it, "OrderBuyDetail")
                activity?.startActivity(intent)
            }
            orderData.durationOrder?.let {
                logD("durationOrder= $it")
                //跳转到时长增购页面
                DurationIncreaseActivity.start(requireContext(), it)
            }
        }
    }


    private fun processBuyList(state: StateData<out MutableList<OrderData>>) {
        when (state.status) {
            StateData.DataStatus.SUCCESS -> {
                val orderBuy = state.data
                orderBuy?.let {
                    // curPage advances once for each successful, non-null response.
                    curPage++
                    mList.addAll(it)
                    // Sorting after the merge interleaves both order kinds by orderCreateTime,
                    // newest first.
                    mList.sortByDescending { data ->
                        DateUtils.getDateFromDateString(data.orderCreateTime)
                    }
                    mAdapter.notifyDataSetChanged()
                }
                //如果返回的list有数据，就隐藏无数据病理界面
                if (mList.isNotEmpty()) mBinding.tvNoData.gone()
            }

            else -> {
                // For any state other than SUCCESS, the no-data view shows only when
                // requestTimes() is above 1 and mList is empty; otherwise it stays hidden.
                if (mViewModel.requestTimes() > 1 && mList.isEmpty()) {
                    //请求次数>1,且数据列表为空，展示数据为空的病理界面
                    mBinding.tvNoData.visible()
                } else {
                    //否则在请求时就隐藏数据为空病理界面
                    mBinding.tvNoData.gone()
                }
            }
        }
    }

    private fun processStateView(state: StateLayoutEnum) {
        when(state) {
            StateLayoutEnum.LOADING -> {}
            // Every state except LOADING ends the pull-to-refresh spinner.
            StateLayoutEnum.ERROR -> mBinding.vSwipeRefreshLayout.isRefreshing = false
            else -> mBinding.vSwipeRefreshLayout.isRefreshing = false
        }

    }

    override fun initObserve() {
        observeLiveData(mViewModel.orderBuyList, ::processBuyList)
        observeLiveData(mViewModel.stateViewLD, ::processStateView)
    }

    override fun initRequestData() {
        // The first load uses curPage, which starts at 1.
        mViewModel.reqOrderBuyList(curPage)
        mViewModel.reqDurationOrderList(curPage)
    }


}
