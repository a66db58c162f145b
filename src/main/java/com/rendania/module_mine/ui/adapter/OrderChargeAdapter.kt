/*
 * Binds the load-more list of charge orders. Each row shows the points with a '+', a formatted
 * creation time, and an icon, method label and paid amount. These last three are chosen by
 * matching depositType against ChargeMethod values. After the when sets the amount text, its
 * visibility is set separately, from amountWithCurrency alone.
 */
package com.rendania.module_mine.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_mine.R
import com.rendania.module_mine.constant.ChargeMethod
import com.rendania.module_mine.ui.bean.ChargeOrderItem
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.comm.R as CommR

class OrderChargeAdapter(
    data: MutableList<ChargeOrderItem>
) : BaseQuickAdapter<ChargeOrderItem, BaseViewHolder>(R.layout.item_order_charge, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ChargeOrderItem) {
        holder.getView<TextView>(R.id.tvAmountFish).text = "+" + item.points
        // gmtCreate is first parsed into a date, then DateUtils turns that date into the display
        // text.
        val date = DateUtils.getDateFromDateString(item.gmtCreate)
        holder.getView<TextView>(R.id.tvChargeDate).text = DateUtils.getTimeShowText(date)
        // A depositType that matches no ChargeMethod value clears the icon, method text
        // and amount.
        when (item.depositType) {
            // Fish-card and system-present charges show no paid amount, so their amount text is
            // cleared.
            ChargeMethod.FishCard.value -> {
                holder.getView<ImageView>(R.id.ivChargeMethod).setImageResource(R.mipmap.order_charge_icon_fishcard)
                holder.getView<TextView>(R.id.tvChargeMethod).setText(CommR.string.mine_order_fish_card)
                holder.getView<TextView>(R.id.tvAmountCharge).text = ""
            }
            // Apple, Google and WeChat payments show the localized paid label, ": " and
            // amountWithCurrency, e.g. "Paid: 6.00 USD" when the label reads "Paid".
            ChargeMethod.ApplePay.value -> {
                holder.getView<ImageView>(R.id.ivChargeMethod).setImageResource(R.mipmap.order_charge_icon_apple)
                holder.getView<TextView>(R.id.tvChargeMethod).setText(CommR.string.mine_order_apple)
                holder.getView<TextView>(R.id.tvAmountCharge).text =context.getString(CommR.string.mine_order_paid)+": "+item.amountWithCurrency
            }
            ChargeMethod.GooglePay.value -> {
                holder.getView<ImageView>(R.id.ivChargeMethod).setImageResource(R.mipmap.order_charge_icon_google)
                holder.getView<TextView>(R.id.tvChargeMethod).setText(CommR.string.mine_order_google)
                holder.getView<TextView>(R.id.tvAmountCharge).text = context.getString(CommR.string.mine_order_paid)+": "+item.amountWithCurrency
            }
            ChargeMethod.WechatPay.value -> {
                holder.getView<ImageView>(R.id.ivChargeMethod).setImageResource(R.mipmap.order_charge_icon_wechat)
                holder.getView<TextView>(R.id.tvChargeMethod).setText(CommR.string.mine_order_wechat)
                holder.getView<TextView>(R.id.tvAmountCharge).text = context.getString(CommR.string.mine_order_paid)+": "+item.amountWithCurrency
            }
            ChargeMethod.SystemPresent.value -> {
                holder.getView<ImageView>(R.id.ivChargeMethod).setImageResource(R.mipmap.order_charge_icon_admin)
                holder.getView<TextView>(R.id.tvChargeMethod).setText(CommR.string.mine_order_system)
                holder.getView<TextView>(R.id.tvAmountCharge).text = ""
            }
            else -> {
                holder.getView<ImageView>(R.id.ivChargeMethod).setImageDrawable(null)
                holder.getView<TextView>(R.id.tvChargeMethod).text = ""
                holder.getView<TextView>(R.id.tvAmountCharge).text = ""
            }
        }
        // Visibility depends only on amountWithCurrency, not on the method. A fish-card row with a
        // non-empty amount keeps its empty view visible, and a paid row with a null or empty
        // amount is hidden.
        if (item.amountWithCurrency.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.tvAmountCharge).gone()
        } else {
            // Rows are recycled, so this branch is needed to undo a gone set on an earlier row.
            holder.getView<TextView>(R.id.tvAmountCharge).visible()
        }
    }
}
