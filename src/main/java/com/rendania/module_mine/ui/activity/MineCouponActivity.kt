/*
 * Shows the signed-in user's coupons that are not yet used, in a list with a header, and sends
 * each coupon's "go to use" button to a payment screen. Each onResume empties the list when
 * offline and asks the view model for coupons. The view model's coupon LiveData feeds
 * processCouponList, which filters, sorts and redraws the list. Its state LiveData shows or hides
 * the used-coupons entry.
 */
package com.rendania.module_mine.ui.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ActivityMineCouponBinding
import com.rendania.module_mine.ui.adapter.CouponAdapter
import com.rendania.module_mine.ui.bean.CouponItem
import com.rendania.module_mine.ui.bean.CouponListBean
import com.rendania.module_mine.ui.vm.MineViewModel
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.StateLayoutEnum
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MineCouponActivity :
    Hilt_MineCouponActivity<ActivityMineCouponBinding, MineViewModel>() {

    override val mViewModel: MineViewModel by viewModels()

    private var totalPage = 0
    override var statusBarColorString: String = "#F6F6F7"
    /**
     * The adapter holds this same list, so clearing or filling it and then calling
     * notifyDataSetChanged is how the screen is redrawn.
     */
    private val mCouponList = mutableListOf<CouponItem>()
    /**
     * Starts at 1 and is only raised in processCouponList.
     */
    private var curPage = 1

    private lateinit var mAdapter: CouponAdapter

    override fun ActivityMineCouponBinding.initView() {
        //初始化顶部控件
        mTitleTv?.text = getString(CommR.string.mine_coupon)
        initRecycleView()
        mAdapter.loadMoreModule.isEnableLoadMore = true
        // Load-more is not triggered while the items do not fill the screen.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Requests page curPage with a page size of 200; the !! throws if no user info is
            // available.
            mViewModel.reqPageCouponList(LoginServiceImplWrap.getUserInfo()?.id!!, curPage, 200)
        }
        mBinding.vStateLayout.statusLayout.setEmptyImageAndText(
            R.mipmap.coupon_img_unpty, getString(CommR.string.mine_no_coupons_available)
        )

        llUsedCoupon.setOnClickListener {
            startActivity(Intent(this@MineCouponActivity, MineCouponUsedActivity::class.java))
        }
        mBinding.vStateLayout.statusLayout.setRetryDo {
            // Retry reruns onResume, which repeats the network check and the coupon request.
            onResume()
        }
    }

    private fun initRecycleView() {
        // mCouponList is passed in, so the adapter and this activity share one list.
        mAdapter = CouponAdapter(mCouponList)
        val headerView: View =
            LayoutInflater.from(this).inflate(R.layout.empty_recycle_view_header, null) // 添加头布局
        mAdapter.setHeaderView(headerView)

        mBinding.vRecycleView.adapter = mAdapter
        //点击监听1
        mAdapter.addChildClickViewIds(R.id.tvGoToUse)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvGoToUse -> {
                    // The tapped row is read from mCouponList using the listener's position.
                    val currentCouponItem = mCouponList[position]
                    logD("currentCouponItem = $currentCouponItem")
                    // Audio-duration coupons go to DurationPayActivity; every other coupon stores
                    // its product type under "CURRENT_PRODUCT" and passes its id to
                    // MineOfflinePkgActivity.
                    if (currentCouponItem.couponType == "AUDIO_DURATION_COUPON") {
                        startActivity(Intent(this, DurationPayActivity::class.java))
                    } else {
                        IntentHelper.addObjectForKey(
                            TmkProductType.get(
                                currentCouponItem.categoryCode
                            ), "CURRENT_PRODUCT"
                        )
                        val intent = Intent(this, MineOfflinePkgActivity::class.java)
                        val bundle = bundleOf("SELECTED_COUPON_ID" to mCouponList[position].id)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun processCouponList(totalList: CouponListBean) {
        // For example, curPage 2 with totalPage 3 moves curPage to 3, and the next response then
        // turns load-more off.
        if (curPage >= totalPage) {
            mAdapter.loadMoreModule.isEnableLoadMore = false
        } else {
            curPage++
        }
        mAdapter.loadMoreModule.loadMoreComplete()
        // Only coupons whose useFlag is false are kept, and they replace the whole list rather
        // than being appended.
        val filteredList = totalList.filter { !it.useFlag }
        mCouponList.clear()
        mCouponList.addAll(filteredList)
        // Sorts by remainingMinutes ascending, then puts code "000" after other codes, because
        // false sorts before true; with two 30-minute coupons coded "101" and "000", "101" comes
        // first.
        mCouponList.sortWith(compareBy({ it.remainingMinutes }, { it.categoryCode == "000" }))
        mAdapter.notifyDataSetChanged()
    }

    private fun processStateLD(data: StateLayoutEnum) {
        when (data) {
            // The used-coupon entry is hidden while loading or after an error.
            StateLayoutEnum.ERROR, StateLayoutEnum.LOADING -> {
                mBinding.llUsedCoupon.gone()
            }

            else -> {
                mBinding.llUsedCoupon.visible()
            }
        }
    }

    override fun initObserve() {
        // The two LiveData sources drive all list and state updates after a request.
        observeLiveData(mViewModel.couponListBean, ::processCouponList)
        observeLiveData(mViewModel.stateViewLD, ::processStateLD)
    }

    override fun initRequestData() {
    }

    override fun onResume() {
        super.onResume()
        // The NetworkUtils.isConnected() check runs on IO, and the list is cleared back on Main because that touches
        // the adapter.
        lifecycleScope.launch(Dispatchers.IO) {
            if (!NetworkUtils.isConnected()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    mCouponList.clear()
                    mAdapter.notifyDataSetChanged()

                }
            }
        }
        // No request is made when there is no user info; false is the use flag passed to the view
        // model.
        LoginServiceImplWrap.getUserInfo()?.let {
            mViewModel.reqCouponListByUseFlag(it.id, false)
        }
    }
}
