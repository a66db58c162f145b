/*
 * Binds a sectioned, load-more list of duration records. Header rows show the first
 * space-separated part of dateTitle. Content rows show an expiry time and a red, minus-prefixed
 * minutes-and-seconds amount. convert reads the nested durationDetailsItemBean and passes the
 * absolute gap between its duration and timeCost to setTimeCost, which splits that value into
 * units and sets both the text and the color.
 */
package com.rendania.module_mine.ui.adapter

import android.graphics.Color
import android.widget.TextView


import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_mine.R
import com.rendania.module_mine.ui.bean.DurationDetailsRecordBean
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R as CommR

import kotlin.math.abs
import kotlin.math.absoluteValue

class DurationExpiredDetailsAdapter(
    list: MutableList<DurationDetailsRecordBean>,
) : BaseSectionQuickAdapter<DurationDetailsRecordBean, BaseViewHolder>(R.layout.mine_layout_record_time_item, R.layout.mine_layout_duration_expired_details_item, list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DurationDetailsRecordBean) {
        // Rows without a nested bean return before any text is set, so a recycled view keeps
        // whatever the previous row wrote.
        val bean = item.durationDetailsItemBean ?: return
        logD("DurationExpiredDetailsAdapter dateTitle endTime = " + bean.endTime)

        val expiredTime: TextView = holder.getView(R.id.tv_end_time)
        expiredTime.text =
            expiredTime.context.getString(CommR.string.duration_expired_date)
                .plus(DateUtils.convertStandardDateToString(bean.endTime, "yyyy/MM/dd HH:mm:ss"))

        //设置时长消耗时间
        setTimeCost(abs(bean.duration - bean.timeCost), holder.getView(R.id.tv_details_title))
    }

    override fun convertHeader(helper: BaseViewHolder, item: DurationDetailsRecordBean) {
        val time = helper.getView<TextView>(R.id.tv_title)
        logD("DurationExpiredDetailsAdapter dateTitle = " + item.dateTitle)
        // Only the text before the first space is shown; a title with no space is shown whole.
        time.text = item.dateTitle.split(" ").first()
    }

    private fun setTimeCost(timeCost: Float, timeCostView: TextView) {
        logD("time cost = $timeCost")
        val builder = StringBuilder()
        builder.append("-")
        timeCostView.setTextColor(Color.parseColor("#FFFF4040"))
        // The amount is in fractional minutes and is truncated to whole seconds: 2.5 gives 150, so
        // minutes 2 and seconds 30; 0.999 gives 59 seconds only, and 0 leaves the text as a bare
        // "-".
        val originMinutes = (60 * timeCost).toInt().absoluteValue
        val minutes = originMinutes / 60
        val seconds = originMinutes % 60
        if (minutes != 0) {
            val minutesStr =
                context.getString(CommR.string.xx_minutes).replace("XX", minutes.toString())
            builder.append(minutesStr).append(" ")
        }
        if (seconds != 0) {
            builder.append(
                context.getString(CommR.string.xx_seconds).replace("XX", seconds.toString())
            )
        }
        timeCostView.text = builder.toString()
    }
}
