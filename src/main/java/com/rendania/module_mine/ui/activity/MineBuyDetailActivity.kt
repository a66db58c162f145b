/*
 * Shows the details of one purchased order. initView takes a BuyOrderItem that was stored in
 * IntentHelper under "OrderBuyDetail". It fills in the price, coupon, order number, product name
 * and finish time, then lists the package's language pairs through LangPairAdapter. The listener,
 * observer and request hooks are empty, so the screen shows only that stored object.
 */
package com.rendania.module_mine.ui.activity

import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ActivityMineBuyDetailBinding
import com.rendania.module_mine.ui.bean.BuyOrderItem
import com.rendania.module_mine.ui.bean.PkgGoodsInfo
import com.rendania.module_mine.ui.vm.MineViewModel
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.InternationalUtil

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

@AndroidEntryPoint
class MineBuyDetailActivity :
    Hilt_MineBuyDetailActivity<ActivityMineBuyDetailBinding, MineViewModel>() {
    override val mViewModel: MineViewModel by viewModels<MineViewModel>()
    lateinit var mDetail: BuyOrderItem
    override fun ActivityMineBuyDetailBinding.initView() {
        mTitleTv?.text = getString(CommR.string.mine_purchase_detail)
        // The cast throws if nothing, or another type, is stored under this key. mDetail is unset
        // until this line runs.
        mDetail = IntentHelper.getObjectForKey("OrderBuyDetail") as BuyOrderItem
        // When the price has a fraction, toInt drops it, so 12.9 shows as "12 Fish".
        tvPrice.text = "${mDetail.orderPrice.toInt()} Fish"
        tvActuallyPaid.text = "${mDetail.actualPrice.toInt()} Fish"
        // A positive coupon value is shown as a deduction, so 5 becomes "-5 Fish". Zero or
        // negative values print as they are.
        tvCouponPoints.text = if (mDetail.pkgCouponPoints > 0) {
            "-${mDetail.pkgCouponPoints} Fish"
        } else {
            "${mDetail.pkgCouponPoints} Fish"
        }
        tvOrderNumber.text = mDetail.orderNo
        val productType = InternationalUtil.getProductByCategoryCode(mDetail.pkgCategoryCode)
        tvProductName.text =
            "${productType.getSpannableString()}${getString(CommR.string.mine_offline_translate_resources)}"
        val date = DateUtils.getDateFromDateString(mDetail.gmtModify)
        tvFinishTime.text = DateUtils.getTimeShowText(date)
        // toMutableList hands the adapter its own new list rather than the list held by mDetail.
        val adapter = LangPairAdapter(mDetail.pkgGoodsInfo.toMutableList())
        rvLanDetail.adapter = adapter
        rvLanDetail.layoutManager = LinearLayoutManager(this@MineBuyDetailActivity)
    }

    override fun setStatusBar() {
        // This is assigned before super.setStatusBar() runs, so that call already has the color.
        statusBarColorString = "#F6F6F7"
        super.setStatusBar()
    }

    override fun initListener() {

    }

    override fun initObserve() {

    }

    override fun initRequestData() {

    }

    class LangPairAdapter(data: MutableList<PkgGoodsInfo>) :
        BaseQuickAdapter<PkgGoodsInfo, BaseViewHolder>(
            layoutResId = R.layout.item_language_pair_item_blue,
            data
        ) {
        override fun convert(holder: BaseViewHolder, item: PkgGoodsInfo) {
            // brief holds a language pair as "from-to"
            val splitStr = item.brief.split("-")
            // "en-zh" splits into "en" and "zh". A brief without "-" leaves one element, and
            // splitStr[1] then throws.
            val fromLan = splitStr[0]
            val toLan = splitStr[1]
            val fromLanName = InternationalUtil.getShowTextByLanCode(fromLan)
            val toLanName = InternationalUtil.getShowTextByLanCode(toLan)
            val tvFromLanName = holder.getView<TextView>(R.id.tvFromLanName)
            val tvToLanName = holder.getView<TextView>(R.id.tvToLanName)
            tvFromLanName.text = fromLanName
            tvToLanName.text = toLanName
            val tvFromLanCode = holder.getView<TextView>(R.id.tvFromLanCode)
            val tvToLanCode = holder.getView<TextView>(R.id.tvToLanCode)
            // Locale.ROOT keeps the device language from changing letters, so "en" shows as
            // "(EN)".
            tvFromLanCode.text = "(${fromLan.uppercase(Locale.ROOT)})"
            tvToLanCode.text = "(${toLan.uppercase(Locale.ROOT)})"
        }

    }
}
