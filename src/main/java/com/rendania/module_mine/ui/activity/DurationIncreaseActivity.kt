/*
 * Shows the detail card for one duration entry, fed either by a paid-order item or by a duration
 * record from the launching Intent. initView fills fields from the paid order, then from the
 * record when its modType marks a system grant. For other record types, initRequestData requests
 * the order charge details by orderId, and the observer hands each result to
 * dealOrderChargeListData, which fills the card or shows the error group with a retry button.
 * Every path sets the title through dealDurationTitleText.
 */
package com.rendania.module_mine.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import androidx.activity.viewModels
import androidx.core.os.bundleOf

import com.rendania.module_mine.databinding.ActivityDurationIncreaseBinding
import com.rendania.module_mine.ui.bean.DurationDetailsBeanItem
import com.rendania.module_mine.ui.bean.DurationOrderBeanItem
import com.rendania.module_mine.ui.bean.DurationOrderDetailBean
import com.rendania.module_mine.ui.vm.DurationIncreaseViewModel
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.R

import dagger.hilt.android.AndroidEntryPoint

@SuppressLint("SetTextI18n")
@AndroidEntryPoint
class DurationIncreaseActivity : Hilt_DurationIncreaseActivity<ActivityDurationIncreaseBinding, DurationIncreaseViewModel>() {

    companion object {
        /**
         * Extra keys; each start overload puts exactly one of them, so a launch through these
         * methods leaves the other lazy property null.
         */
        const val KEY_DATA_DETAILS = "data_details"
        const val KEY_DATA_ORDER_PAID = "data_order_paid"

        /**
         * 启动入口
         * @param context 上下文
         * @param durationDetailsBeanItem 时长数据Bean
         *
         */
        fun start(context: Context, durationDetailsBeanItem: DurationDetailsBeanItem) {
            val intent = Intent(context, DurationIncreaseActivity::class.java).apply {
                putExtras(bundleOf(KEY_DATA_DETAILS to durationDetailsBeanItem))
            }
            context.startActivity(intent)
        }

        /**
         * 启动入口
         * @param context 上下文
         */
        fun start(context: Context, orderBean: DurationOrderBeanItem) {
            val intent = Intent(context, DurationIncreaseActivity::class.java).apply {
                putExtras(bundleOf(KEY_DATA_ORDER_PAID to orderBean))
            }
            context.startActivity(intent)
        }
    }

    override val mViewModel: DurationIncreaseViewModel by viewModels()

    override var statusBarColorString: String = "#FFF6F6F7"

    /**
     * Read lazily on first access, once intent is available; null when started through the order
     * overload or without this extra.
     */
    private val recordData: DurationDetailsBeanItem? by lazy {
        intent.getParcelableExtra<DurationDetailsBeanItem?>(KEY_DATA_DETAILS)
    }

    private val orderData: DurationOrderBeanItem? by lazy {
        intent.getParcelableExtra<DurationOrderBeanItem?>(KEY_DATA_ORDER_PAID)
    }

    /**
     * Both fillers run in this order, and each leaves the views untouched when its own extra is
     * null.
     */
    override fun ActivityDurationIncreaseBinding.initView() {
        logD("Now Activity Page: " + javaClass.simpleName)
        vTitleBar.vTitleTv.text = getString(R.string.time_cost_details)
        showPaidOrder()
        showFreeOrder()
    }

    /**
     * The "XX" placeholder in the chosen template becomes the signed duration, e.g. duration 30
     * gives "+30"; if neither extra picks a template, the current title is reused and changes only
     * if it still holds "XX".
     */
    @SuppressLint("SetTextI18n")
    private fun dealDurationTitleText(duration: Int) {
        // 1. 处理recordData相关逻辑
        recordData?.let { data ->
            logD("modType类型..." + data.modType)
            // The record picks the template first: modType 21 gives the media-duration text, and
            // any other type gives the audio/video text.
            val baseText = if (data.modType == 21) {
                getString(R.string.pag_xxx_media_duration)
            } else {
                getString(R.string.audio_video_duration)
            }
            mBinding.tvDurationTitle.text = baseText
        }

        // 2. 处理orderData相关逻辑
        orderData?.goodsType?.let { goodsType ->
            if (goodsType == 11) {
                // goodsType 11 on a paid order overrides whatever the record step set.
                mBinding.tvDurationTitle.text = getString(R.string.pag_xxx_media_duration)
            }
        }

        // 3. 统一替换"XX"为实际duration
        mBinding.tvDurationTitle.text = mBinding.tvDurationTitle.text
            .toString()
            .replace("XX", "+$duration")
    }

    /**
     * Only SUCCESS with non-null data fills the card; SUCCESS with null data changes nothing, and
     * any other status shows the error group and hides the card.
     */
    private fun dealOrderChargeListData(result: StateData<DurationOrderDetailBean>) {
        when (result.status) {
            StateData.DataStatus.SUCCESS -> {
                result.data?.let {
                    logD("result.data = $it")
                    mBinding.apply {
                        tvOrderNumber.text = it.orderNo
                        // gmtCreate is parsed to a Date and passed through getTimeShowText, unlike
                        // showPaidOrder, which formats it with a fixed pattern.
                        tvFinishTime.text = DateUtils.getTimeShowText(DateUtils.getDateFromDateString(it.gmtCreate))
                        tvFishCardNumber.text = "${it.couponPrice.toInt()} Fish"
                        tvActuallyPaid.text = "${it.actualPrice.toInt()} Fish"
                        dealDurationTitleText(it.duration.toInt())
                        tvChargeMethod.text = "${it.goodsPrice.toInt()} Fish"
                        tvExpiredTime.text = getString(R.string.expiry_date) + DateUtils.convertStandardDateToString(it.startTime, "yyyy/MM/dd") + "-" + DateUtils.convertStandardDateToString(it.endTime, "yyyy/MM/dd")
                        // Hiding the error group here matters after a retry, because the failure
                        // branch showed it and hid cvRoot.
                        clNetworkErrorGroup.gone()
                        // 显示数据
                        cvRoot.visible()
                    }
                }
            }
            else -> {
                logE("dealOrderChargeListData error...")
                mBinding.apply {
                    clNetworkErrorGroup.visible()
                    cvRoot.gone()
                }
            }
        }
    }

    /**
     * 显示赠送时长的订单信息
     */
    private fun showFreeOrder() {
        recordData?.let {
            logD("showFreeOrder it = $it")
            // 判断是否赠送时长
            if (it.modType == 22 || it.modType == 23) {
                mBinding.apply {
                    // The card number, paid amount and order number rows do not apply to a grant
                    // and are hidden.
                    llCardNumber.gone()
                    llOrderPaid.gone()
                    llOrderNumber.gone()
                    tvChargeMethodTitle.text = getString(R.string.how_to_obtain)
                    tvChargeMethod.text = getString(R.string.duration_system_grant)
                    dealDurationTitleText(it.timeCost.toInt())
                    tvExpiredTime.text = getString(R.string.expiry_date) + DateUtils.convertStandardDateToString(it.startTime, "yyyy/MM/dd") + "-" + DateUtils.convertStandardDateToString(it.endTime, "yyyy/MM/dd")
                    tvFinishTime.text = DateUtils.getTimeShowText(DateUtils.getDateFromDateString(it.gmtCreate))
                }
            }
        }
    }

    /**
     * 显示付费订单的信息
     */
    private fun showPaidOrder() {
        // A paid order carries all its fields in the parcel, so no request is made for it.
        orderData?.let {
            logD("支付订单信息$it")
            mBinding.apply {
                tvOrderNumber.text = it.orderNo
                tvFinishTime.text = DateUtils.convertStandardDateToString(it.gmtCreate, "yyyy/MM/dd HH:mm")
                tvFishCardNumber.text = "${it.couponPrice?.toInt() ?: 0} Fish"
                // A null coupon or actual price shows as 0, and the actual price is clamped at
                // zero, e.g. -5 shows as 0 Fish.
                tvActuallyPaid.text = "${it.actualPrice?.toInt()?.coerceAtLeast(0) ?: 0} Fish"
                dealDurationTitleText(it.duration?.toInt() ?: 0)
                tvChargeMethod.text = "${it.goodsPrice?.toInt()} Fish"
                tvExpiredTime.text = getString(R.string.expiry_date) + DateUtils.convertStandardDateToString(
                    it.startTime,
                    "yyyy/MM/dd"
                ) + "-" + DateUtils.convertStandardDateToString(it.endTime, "yyyy/MM/dd")
            }
        }
    }

    /**
     * Every value posted to orderChargeList, including those from retries, goes through
     * dealOrderChargeListData.
     */
    override fun initObserve() {
        observeLiveData(mViewModel.orderChargeList) {
            dealOrderChargeListData(it)
        }
    }

    override fun initRequestData() {
        recordData?.let {
            logD("recordData = $recordData")
            if (it.modType != 22 && it.modType != 23) {
                // The retry listener is attached only on this path, and it reuses the same orderId
                // for each new request.
                mViewModel.reqOrderChargeList(it.orderId)
                mBinding.apply {
                    tvRetry.clickDelay {
                        mViewModel.reqOrderChargeList(it.orderId)
                    }
                }
            }
        }
    }
}
