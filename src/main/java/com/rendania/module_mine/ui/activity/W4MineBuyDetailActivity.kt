/*
 * Displays one past purchase order, read from IntentHelper under the key "OrderBuyDetail" rather
 * than from the view model, which this screen never calls. Prices show as whole numbers with a
 * Fish suffix. The product name is the category's display text plus a resource suffix, and the
 * finish time is parsed from the modification timestamp. The coupon row is hidden when the order
 * lists no coupon ids.
 */
package com.rendania.module_mine.ui.activity

import androidx.activity.viewModels
import com.rendania.module_mine.databinding.ActivityW4MineBuyDetailBinding
import com.rendania.module_mine.ui.bean.BuyOrderItem
import com.rendania.module_mine.ui.vm.MineViewModel
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.InternationalUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class W4MineBuyDetailActivity :
    Hilt_W4MineBuyDetailActivity<ActivityW4MineBuyDetailBinding, MineViewModel>() {

    override val mViewModel: MineViewModel by viewModels()

    /**
     * 历史订单详情
     * */
    lateinit var mDetail : BuyOrderItem
    override fun ActivityW4MineBuyDetailBinding.initView() {
        mTitleTv?.text = getString(R.string.mine_purchase_detail)

        // The cast throws if nothing is stored under this key or the object has another type, so
        // it must be stored before this activity starts.
        mDetail = IntentHelper.getObjectForKey("OrderBuyDetail") as BuyOrderItem
        // 售价
        tvPrice.text = "${mDetail.orderPrice.toInt()} Fish"
        // 实付价
        tvActuallyPaid.text = "${mDetail.actualPrice.toInt()} Fish"
        // 优惠积分
        tvCouponPoints.text = "${mDetail.pkgCouponPoints} Fish"
        // 订单号
        tvOrderNumber.text = mDetail.orderNo
        // 商品名称
        val currentPkgItem = InternationalUtil.getProductByCategoryCode(mDetail.pkgCategoryCode)
        tvProductName.text = currentPkgItem.getSpannableString().toString() +
                getString(R.string.mine_offline_translate_resources)

        // 完成时间
        val string = mDetail.gmtModify
        val date = DateUtils.getDateFromDateString(string)
        tvFinishTime.text = DateUtils.getTimeShowText(date)
        // 不使用优惠券时隐藏优惠券信息栏
        if (mDetail.userCouponIds.isNullOrEmpty()){
            llCoupon.gone()
        }
    }

    override fun initListener() {
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    override fun setStatusBar() {
        // The colour is assigned before super.setStatusBar() so that the base setup runs with it
        // already in place.
        statusBarColorString = "#F6F6F7"
        super.setStatusBar()

    }

}
