/*
 * Shows the signed-in user's used coupons in a list. initView builds the adapter around
 * mCouponList and makes the empty-state retry call initRequestData. initRequestData asks
 * MineViewModel for coupons, and initObserve sends each couponListBean emission to
 * processCouponList, which refills the shared list and redraws the adapter. processCouponList
 * relies on mAdapter already having been set by initView.
 */
package com.rendania.module_mine.ui.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ActivityMineCouponUesdBinding
import com.rendania.module_mine.ui.adapter.CouponAdapter
import com.rendania.module_mine.ui.bean.CouponItem
import com.rendania.module_mine.ui.bean.CouponListBean
import com.rendania.module_mine.ui.vm.MineViewModel
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineCouponUsedActivity : Hilt_MineCouponUsedActivity<ActivityMineCouponUesdBinding, MineViewModel>() {
    override val mViewModel : MineViewModel by viewModels()

    /**
     * Backing list shared by reference with the adapter; it is changed in place rather than
     * replaced, so the adapter sees every update once notified.
     */
    private val mCouponList = mutableListOf<CouponItem>()
    var curPage = 1
    lateinit var mAdapter : CouponAdapter

    override fun ActivityMineCouponUesdBinding.initView() {
        mTitleTv?.text = getString(CommR.string.mine_used)
        initRecycleView()

        // The empty image and text show when the state layout reports no data, and its retry
        // action simply repeats the initial request.
        mBinding.vStateLayout.statusLayout.setEmptyImageAndText(R.mipmap.coupon_img_unpty, getString(CommR.string.mine_no_used_coupons))
        mBinding.vStateLayout.statusLayout.setRetryDo {
            initRequestData()
        }

    }


    private fun initRecycleView(){
        mAdapter = CouponAdapter(mCouponList)
        val headerView = LayoutInflater.from(this).inflate(R.layout.empty_recycle_view_header, null)
        mAdapter.setHeaderView(headerView)
        mBinding.vRecycleView.adapter = mAdapter
        mBinding.vRecycleView.layoutManager = LinearLayoutManager(this)
    }


    override fun initRequestData() {
        // No request is sent when there is no user info, so the list stays as it was.
        LoginServiceImplWrap.userInfo?.let {
            mViewModel.reqCouponListByUseFlag(it.id, true)
        }
    }

    private fun processCouponList(totalList : CouponListBean){
        mCouponList.clear()
        // Keeps only entries whose useFlag is exactly true, so entries with null or false are
        // dropped even though the request already asks for used coupons.
        val usedList = totalList.filter { it.useFlag == true }
        mCouponList.addAll(usedList)
        mAdapter.notifyDataSetChanged()
    }

    override fun initObserve() {
        observeLiveData(mViewModel.couponListBean, ::processCouponList)
    }
}
