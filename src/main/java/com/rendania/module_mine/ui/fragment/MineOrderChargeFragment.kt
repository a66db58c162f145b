/*
 * Shows the user's charge orders as a paged list that grows as each page from the view model is
 * appended. Refresh starts again from page 1, and load-more requests curPage. Each list result
 * recomputes the page count, advances curPage and appends rows. Each state value drives the
 * refresh spinner and the load-more footer.
 */
package com.rendania.module_mine.ui.fragment

import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.MineFragmentOrderChargeBinding
import com.rendania.module_mine.ui.activity.MineOrderDetailActivity
import com.rendania.module_mine.ui.adapter.OrderChargeAdapter
import com.rendania.module_mine.ui.bean.ChargeOrderItem
import com.rendania.module_mine.ui.bean.TotalChargeOrderListBean
import com.rendania.module_mine.ui.vm.OrderViewModel
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.StateLayoutEnum
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.utils.IntentHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.ceil

@AndroidEntryPoint
class MineOrderChargeFragment :
    Hilt_MineOrderChargeFragment<MineFragmentOrderChargeBinding, OrderViewModel>() {

    var totalPage: Int = 0
    override val mViewModel: OrderViewModel by viewModels()
    var curPage: Int = 1
    /**
     * This same list object is handed to the adapter, so changing it and then calling notify is
     * what updates the screen.
     */
    var mList: MutableList<ChargeOrderItem> = mutableListOf()

    lateinit var mAdapter: OrderChargeAdapter;
    override fun MineFragmentOrderChargeBinding.initView() {
        // 底部充值列表
        initAdapter()
        vSwipeRefreshLayout.setOnRefreshListener {
            // The page is reset and old rows are dropped before the request, so the new first page
            // is not appended after stale data. Load-more is turned back on because reaching the
            // last page may have turned it off.
            curPage = 1
            mList.clear()
            mAdapter.notifyDataSetChanged()
            mAdapter.loadMoreModule.isEnableLoadMore = true
            mViewModel.reqOrderChargeList(curPage)
        }
        vStateLayout.statusLayout.setEmptyImageAndText(R.mipmap.order_img_unpty, getString(CommR.string.mine_no_recharge_data_for_now))
        vStateLayout.statusLayout.setRetryDo{
            initRequestData()
        }
    }

    override fun initListener() {
        super.initListener()
    }

    override fun initObserve() {

        observeLiveData(mViewModel.orderChargeList, ::processChargeList)
        observeLiveData(mViewModel.stateViewLD, ::processStateView)
    }

    override fun initRequestData() {
        mViewModel.reqOrderChargeList(curPage)
    }

    private fun countPage() {
        // curPage moves forward only after a page arrives, so it names the next page to request.
        // For example, a total of 65 gives 3 pages, and after page 3 arrives the check 3 >= 3
        // stops load-more. A total of 0 gives 0 pages and stops it at once.
        if (curPage >= totalPage) {
            mAdapter.loadMoreModule.isEnableLoadMore = false
        } else {
            curPage ++
        }
    }


    private fun initAdapter() {
        mAdapter = OrderChargeAdapter(mList)
        mBinding.vRecycleView.adapter = mAdapter
        mBinding.vRecycleView.layoutManager = LinearLayoutManager(context)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as ChargeOrderItem
            val intent = Intent(activity, MineOrderDetailActivity::class.java)
            // The item is handed over through IntentHelper under this key, not as an Intent extra.
            IntentHelper.addObjectForKey(item, "OrderChargeDetail")
            activity?.startActivity(intent)
        }

        mAdapter.loadMoreModule.isEnableLoadMore = true
        // Load-more does not trigger while the rows do not fill the screen.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // 加载更多
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.reqOrderChargeList(curPage)
        }
    }

    /**
     * 处理充值列表
     */
    private fun processChargeList(totalList: TotalChargeOrderListBean) {
        // A page is taken to hold 30 items, and the result is rounded up, so 61 items give 3
        // pages.
        totalPage = ceil(totalList.total.toDouble() / 30).toInt()
        countPage()
        mAdapter.loadMoreModule.loadMoreComplete()
        mList.addAll(totalList.data)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 处理状态
     */
    private fun processStateView(state: StateLayoutEnum) {
        when (state) {
            StateLayoutEnum.LOADING -> {
                mBinding.vSwipeRefreshLayout.isRefreshing = true
            }
            StateLayoutEnum.ERROR -> {
                mBinding.vSwipeRefreshLayout.isRefreshing = false
                // A failed request marks the load-more footer as failed rather than complete.
                mAdapter.loadMoreModule.loadMoreFail()
            }
            else -> {
                mBinding.vSwipeRefreshLayout.isRefreshing = false
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }


}
