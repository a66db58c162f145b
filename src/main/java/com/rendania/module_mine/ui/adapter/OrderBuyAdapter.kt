/*
 * Binds the purchase-order list, where each OrderData's itemType picks one of the two layouts
 * registered in init. Normal rows read buyOrderItem to show a product label, a price and a nested
 * language-pair list built from LangPairAdapter. Duration rows read durationOrder to show a fixed
 * package name, the price, the validity range, the grant source and the added minutes.
 */
package com.rendania.module_mine.ui.adapter

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_mine.R
import com.rendania.module_mine.ui.bean.OrderData
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType


class OrderBuyAdapter(list: MutableList<OrderData>) :
    BaseMultiItemQuickAdapter<OrderData, BaseViewHolder>(list) {

    /**
     * addItemType links each itemType to its layout, so any OrderData must report TYPE_NORMAL or
     * TYPE_DURATION to be inflated.
     */
    init {
        addItemType(TYPE_NORMAL, R.layout.item_order_buy)
        addItemType(TYPE_DURATION, R.layout.item_order_duration)
    }

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_DURATION = 1
    }

    override fun convert(holder: BaseViewHolder, item: OrderData) {
        // Each branch returns early when its nested payload is null, leaving the recycled row's
        // previous text in place.
        when (item.itemType) {
            TYPE_NORMAL -> {
                val buyOrderItem = item.buyOrderItem ?: return
                // The first TmkProductType whose code equals pkgCategoryCode supplies its
                // spannable label; unmatched codes show "unknown".
                holder.getView<TextView>(R.id.tvProductName).text = when (buyOrderItem.pkgCategoryCode) {
                    TmkProductType.WT2.code -> TmkProductType.WT2.getSpannableString()
                    TmkProductType.ZERO.code -> TmkProductType.ZERO.getSpannableString()
                    TmkProductType.M2.code -> TmkProductType.M2.getSpannableString()
                    TmkProductType.M3.code -> TmkProductType.M3.getSpannableString()
                    TmkProductType.W3.code -> TmkProductType.W3.getSpannableString()
                    TmkProductType.W4Pro.code -> TmkProductType.W4Pro.getSpannableString()
                    TmkProductType.W4.code -> TmkProductType.W4.getSpannableString()
                    TmkProductType.W4Plus.code -> TmkProductType.W4Plus.getSpannableString()
                    TmkProductType.IxleFen.code -> TmkProductType.IxleFen.getSpannableString()
                    else -> "unknown"
                }

                // toInt truncates toward zero, so 12.9 shows "-12" and 0.5 shows "0".
                holder.getView<TextView>(R.id.tvAmountFish).text = if (buyOrderItem.actualPrice.toInt() != 0) {
                    "-${buyOrderItem.actualPrice.toInt()}"
                } else {
                    "0"
                }

                // A fresh adapter and layout manager are attached on every bind, replacing
                // whatever the recycled nested list held.
                val adapter = LangPairAdapter(buyOrderItem.pkgGoodsInfo)
                val rvLanPair = holder.getView<RecyclerView>(R.id.rvLanPair)
                rvLanPair.adapter = adapter
                rvLanPair.layoutManager = LinearLayoutManager(rvLanPair.context)
                // Touches on the language list are passed on to the item view
                rvLanPair.setOnTouchListener { view, event ->
                    holder.itemView.onTouchEvent(event)
                }
            }

            TYPE_DURATION -> {
                val durationOrder = item.durationOrder ?: return
                holder.getView<TextView>(R.id.tvProductName).text =
                    context.getString(CommR.string.order_video_audio_package)
                // A null or negative price becomes 0, so -3 shows "0" while 8.6 shows "-8".
                val actualPrice = durationOrder.actualPrice?.toInt()?.coerceAtLeast(0) ?: 0
                val actualPriceStr = if (actualPrice == 0) "0" else "-$actualPrice"
                holder.getView<TextView>(R.id.tvAmountFish).text = actualPriceStr
                // The validity text joins the start and end dates, each formatted as yyyy/MM/dd,
                // with a '-' between them.
                holder.getView<TextView>(R.id.tv_expired_time).text =
                    context.getString(CommR.string.expiry_date)
                        .plus(
                            DateUtils.convertStandardDateToString(
                                durationOrder.startTime,
                                "yyyy/MM/dd"
                            )
                        )
                        .plus("-")
                        .plus(
                            DateUtils.convertStandardDateToString(
                                durationOrder.endTime,
                                "yyyy/MM/dd"
                            )
                        )
                logD("current startTime = ${durationOrder.startTime}, endTime = ${durationOrder.endTime}")
                // Only goodsType 11 shows the redeem label; every other value, including unknown
                // ones, shows the system-grant label.
                holder.getView<TextView>(R.id.tv_order_type).text = when (durationOrder.goodsType) {
                    11 -> context.getString(CommR.string.mine_fish_redeem)
                    else -> context.getString(CommR.string.duration_system_grant)
                }
                // Duration is truncated to whole minutes, with null treated as 0, and the unit
                // suffix is a hard-coded literal rather than a string resource.
                holder.getView<TextView>(R.id.tv_order_duration).text = "+" + (durationOrder.duration?.toInt() ?: 0) + "分钟"
            }
        }
    }
}
