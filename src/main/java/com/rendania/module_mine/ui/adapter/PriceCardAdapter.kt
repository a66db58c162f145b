/*
 * Binds each PriceInfoBean to a price card row. convert styles the card as chosen or not, fills in
 * the duration, validity and price texts from string templates, and shows the struck-through
 * original price and corner badge only when there is a real discount. The view binding is attached
 * in onItemViewHolderCreated, and convert relies on it.
 */
package com.rendania.module_mine.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ItemDurationPriceInfoBinding
import com.rendania.module_mine.ui.bean.PriceInfoBean
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseCustomViewHolder

class PriceCardAdapter:
    BaseQuickAdapter<PriceInfoBean, BaseCustomViewHolder<ItemDurationPriceInfoBinding>>(R.layout.item_duration_price_info) {
    override fun convert(
        holder: BaseCustomViewHolder<ItemDurationPriceInfoBinding>,
        item: PriceInfoBean
    ) {
        // Both branches set the background and both text colours, so a recycled row never keeps
        // the look of the item it showed before.
        if (!item.isChosen) {
            holder.binding.clCard.background =
                AppCompatResources.getDrawable(context, R.drawable.bg_price_info)
            holder.binding.tvDurationPriceTitle.setTextColor(Color.BLACK)
            holder.binding.tvDurationRemainTime.setTextColor(Color.BLACK)
        } else {
            holder.binding.clCard.background =
                AppCompatResources.getDrawable(context, R.drawable.bg_price_info_chosen)
            holder.binding.tvDurationPriceTitle.setTextColor(Color.parseColor("#FF0A85FF"))
            holder.binding.tvDurationRemainTime.setTextColor(Color.parseColor("#FF0A85FF"))
        }
        // XX in the template becomes the whole minutes. toInt drops the fraction, so a duration of
        // 30.9 shows as 30.
        holder.binding.tvDurationPriceTitle.text = context.getString(CommR.string.xx_minutes).replace("XX", item.duration.toInt().toString())
        holder.binding.tvDurationRemainTime.text = BaseApp.context().getString(CommR.string.duration_validity_period).replace("XX", item.validDays.toString())
        holder.binding.tvPrice.text = "${item.price.toInt()} Fish"
        // Assigning flags replaces every paint flag with strike-through alone rather than adding
        // it.
        holder.binding.tvPriceRaw.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // A null oriPrice gives the text "null Fish", which the check below then hides.
        holder.binding.tvPriceRaw.text = "${item.oriPrice?.toInt()} Fish"
        // These views show only for a positive original price above the current one. For example,
        // oriPrice 100 with price 80 shows both, while 80 with 80 hides them.
        if (item.oriPrice != null && item.oriPrice!! > 0 && item.oriPrice!! > item.price) {
            holder.binding.tvPriceRaw.visible()
            holder.binding.clCornerMark.visible()
        } else {
            holder.binding.tvPriceRaw.gone()
            holder.binding.clCornerMark.gone()
        }
        // The badge text is set even when the badge is hidden. A price of zero reads as free, and
        // any other price as a discount.
        if (item.price.toFloat() == 0f) {
            holder.binding.tvCornerMark.text = context.getString(CommR.string.duration_limited_time_free)
        }else{
            holder.binding.tvCornerMark.text = context.getString(CommR.string.duration_limited_time_discount)
        }
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemDurationPriceInfoBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = ItemDurationPriceInfoBinding.bind(viewHolder.itemView)
    }
}
