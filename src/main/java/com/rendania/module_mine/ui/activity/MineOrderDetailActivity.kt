/*
 * Shows one recharge order's details from a ChargeOrderItem that the opener stores in
 * IntentHelper. All work happens in initView: it fills the text fields and then uses depositType
 * to pick the payment-method label and decide which rows to hide. The screen makes no requests and
 * needs no observers or listeners, so those hooks are left empty.
 */
package com.rendania.module_mine.ui.activity

import android.text.TextUtils
import androidx.activity.viewModels
import com.rendania.module_mine.constant.ChargeMethod
import com.rendania.module_mine.databinding.ActivityMineOrderDetailBinding
import com.rendania.module_mine.ui.bean.ChargeOrderItem
import com.rendania.module_mine.ui.vm.MineViewModel
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.utils.IntentHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint
class MineOrderDetailActivity : Hilt_MineOrderDetailActivity<ActivityMineOrderDetailBinding, MineViewModel>() {

    lateinit var mDetail: ChargeOrderItem
    override val mViewModel: MineViewModel by viewModels()

    override var statusBarColorString: String = "#F6F6F7"

    override fun ActivityMineOrderDetailBinding.initView() {
        // The opener must store a ChargeOrderItem under this key before launching the screen, or
        // the cast fails.
        mDetail = IntentHelper.getObjectForKey("OrderChargeDetail") as ChargeOrderItem
        mTitleTv?.text = getString(CommR.string.mine_recharge_detail)
        // Points are shown with a plus sign, so 50 points shows as "+50".
        tvFishNumber.text = "+${mDetail.points}"
        tvOrderNumber.text = mDetail.orderNo
        // The create time fills the paid-time row and the modify time fills the finish-time row.
        val timeCreate: Date = DateUtils.getDateFromDateString(mDetail.gmtCreate)
        val timePaid: Date = DateUtils.getDateFromDateString(mDetail.gmtModify)
        tvPaidTime.text = DateUtils.getTimeShowText(timeCreate)
        tvFinishTime.text = DateUtils.getTimeShowText(timePaid)
        tvActuallyPaid.text = mDetail.amountWithCurrency

        val method: Int = mDetail.depositType
        // The card-number row stays visible only for FishCard orders, where it shows the receipt.
        if (method != ChargeMethod.FishCard.value) {
            llCardNumber.gone()  //只有鱼卡充值的代金卡不隐藏卡号，其他都隐藏
        } else {
            tvFishCardNumber.text = mDetail.receipt
        }

        //系统赠送和鱼卡充值，不显示“实付”
        if (method == ChargeMethod.FishCard.value) {
            tvChargeMethod.setText(CommR.string.mine_order_fish_card)
            llOrderPaid.gone()
        } else if (method == ChargeMethod.ApplePay.value) {
            tvChargeMethod.setText(CommR.string.mine_order_apple)
        } else if (method == ChargeMethod.GooglePay.value) {
            tvChargeMethod.setText(CommR.string.mine_order_google)
        } else if (method == ChargeMethod.WechatPay.value) {
            tvChargeMethod.setText(CommR.string.mine_order_wechat)
        } else if (method == ChargeMethod.SystemPresent.value) {
            tvChargeMethod.setText(CommR.string.mine_order_system)
            llOrderPaid.gone()
        }

        //如果实际支付的法币金额为空的话，隐藏“实付”
        if (TextUtils.isEmpty(mDetail.amountWithCurrency)) {
            llOrderPaid.gone()
        }

    }

    override fun initRequestData() {}

    override fun initObserve() {}

    override fun initListener() {}

}
