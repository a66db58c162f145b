/*
 * Shows each time cost detail entry as a row with a package type title and the time used, split
 * into minutes and seconds. convert picks the title from cardDetailType and fills a
 * minutes-and-seconds template. The binding is attached per holder in onItemViewHolderCreated
 * before convert uses it.
 */
package com.rendania.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.MineCostDurationDetailsItemBinding
import com.rendania.module_mine.ui.bean.TimeCostDetailBeanItem
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseCustomViewHolder
import kotlin.math.absoluteValue

class TimeCostDetailAdapter :
    BaseQuickAdapter<TimeCostDetailBeanItem, BaseCustomViewHolder<MineCostDurationDetailsItemBinding>>(
        R.layout.mine_cost_duration_details_item
    ) {


    override fun convert(
        holder: BaseCustomViewHolder<MineCostDurationDetailsItemBinding>,
        item: TimeCostDetailBeanItem
    ) {
        val binding = holder.binding
        // Types 11 and 14 share one label. Any other type gets a fixed fallback text that is not a
        // string resource.
        binding.tvDetailsTitle.text = when (item.cardDetailType) {
            11, 14 -> {
                context.getString(CommR.string.duration_adding_package)
            }

            12 -> {
                context.getString(CommR.string.duration_basic_duration)
            }

            13 -> {
                context.getString(CommR.string.duration_plus_duration)
            }

            else -> {
                "未知加量包"
            }
        }
        // timeCost is multiplied by 60 and truncated before DateUtils.getTimePair splits it. For
        // example, 1.5 becomes 90.
        val timePair = DateUtils.getTimePair((item.timeCost * 60).toInt())
        val minute = timePair.first
        val seconds = timePair.second
        // Absolute values are used, so a negative cost shows without a sign. XX takes the first
        // value of the pair and YY the second.
        binding.tvCostContent.text = context.getString(CommR.string.duration_xxx_mins_yyy_seconds).replace("XX", minute.absoluteValue.toString())
            .replace("YY", seconds.absoluteValue.toString())
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<MineCostDurationDetailsItemBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = MineCostDurationDetailsItemBinding.bind(viewHolder.itemView)
    }
}
