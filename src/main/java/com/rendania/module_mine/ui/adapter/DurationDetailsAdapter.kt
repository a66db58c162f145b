/*
 * Binds a paged, date-grouped history of time gains and deductions. Header rows carry a date
 * title, and item rows carry a DurationDetailsItemBean. For each item row, convert fills in the
 * signed amount, the time lines and the source label through three private helpers, and it binds
 * nothing when the bean is null. LoadMoreModule adds the library's load-more support for paging.
 */
package com.rendania.module_mine.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_mine.R
import com.rendania.module_mine.ui.bean.DurationDetailsBeanItem
import com.rendania.module_mine.ui.bean.DurationDetailsRecordBean
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R as CommR

import kotlin.math.absoluteValue

/**
 * Description: 时长明细
 */

class DurationDetailsAdapter(list: MutableList<DurationDetailsRecordBean>) :
    BaseSectionQuickAdapter<DurationDetailsRecordBean, BaseViewHolder>(
        R.layout.mine_layout_record_time_item, R.layout.mine_layout_duration_details_item, list
    ),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: DurationDetailsRecordBean) {
        val bean = item.durationDetailsItemBean
        if (bean != null) {
            setTimeCost(bean.timeCost, holder.getView(R.id.tv_details_title))
            setTimeDuration(
                holder.getView(R.id.tv_start_time),
                holder.getView(R.id.tv_end_time), bean
            )
            setPayType(holder.getView(R.id.tv_pay_content), bean.modType)
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: DurationDetailsRecordBean) {
        val view : TextView = helper.getView(R.id.tv_title)
        // Only the text before the first space is shown, so a title "A B" shows A.
        val title = item.dateTitle.split(" ").firstOrNull() ?: item.dateTitle
        view.text = title
    }

    private fun setPayType(textView: TextView, modType: Int) {
        var payType = ""
        // Codes 22 and 23 share the system-grant text, and 12 uses a fixed Chinese label instead
        // of a resource. Any unlisted code gets a fixed Chinese label meaning other.
        when (modType) {
            11 ->payType = context.getString(CommR.string.duration_cost)
            12 ->payType = "系统扣除"
            21 ->  payType = context.getString(CommR.string.mine_fish_redeem)
            22->payType = context.getString(CommR.string.duration_system_grant)
            23 ->payType = context.getString(CommR.string.duration_system_grant)
            else -> payType = "其他"
        }
        textView.text = payType
    }

    /**
     * 设置时长变化
     * [time] 后台分钟数
     * [textView] textView
     */
    @SuppressLint("StringFormatInvalid")
    private fun setTimeCost(
        time: Float,
        textView: TextView
    ) {
        logD("time cost = $time")
        val builder = StringBuilder()
        // A value of zero falls into the else branch, so it gets the minus sign and the deduction
        // color.
        if (time > 0f) {
            builder.append("+")
            textView.setTextColor(Color.parseColor("#FF0A85FF"))
        } else {
            builder.append("-")
            textView.setTextColor(Color.parseColor("#FFFF4040"))
        }
        //转化为秒
        val minutes = (time * 60).toInt().absoluteValue
        //分钟部分
        val hours = minutes / 60
        //秒部分
        val mins = minutes % 60

        // time is read as minutes and turned into whole seconds, then split. For example, -2.5
        // gives 150 seconds, so 2 goes into the minutes string and 30 into the seconds string, and
        // the result is a minus sign, the minutes text, a space and the seconds text. A part that
        // is zero is left out.
        if (hours != 0) {
            val hours = context.getString(CommR.string.xx_minutes).replace("XX", "$hours")
            builder.append(hours)
            builder.append(" ")
        }
        if (mins != 0) {
            val minutes = context.getString(CommR.string.xx_seconds).replace("XX", "$mins")
            builder.append(minutes)
        }
        builder.also { textView.text = it.toString() }
    }

    /**
     * 根据是否扣费设置时长变化区别
     * [startTimeView] 开始时间
     * [endTextView] 结束时间
     */
    @SuppressLint("StringFormatInvalid")
    private fun setTimeDuration(
        startTimeView: TextView,
        endTextView: TextView, item: DurationDetailsBeanItem
    ) {
        // Only deductions show a start time and an end time; a zero or positive change shows one
        // obtained-time line from gmtCreate, to the minute, and hides the end line.
        if (item.timeCost < 0f) {
            // modType 12 is the system-deduction case, and its single line uses gmtCreate with the
            // end line hidden.
            if (item.modType == 12){
                val simpleTime = DateUtils.getTimeShowText(DateUtils.getDateFromDateString(item.gmtCreate))
                val startTime = "系统扣除：$simpleTime"
                startTimeView.text = startTime
                endTextView.gone()
            }else {
                val startTimeValue = item.startTime
                // A null start or end time leaves that view's existing text in place, and the end
                // view is made visible either way.
                if(null != startTimeValue) {
                    val time = DateUtils.convertStandardDateToString(
                        startTimeValue, "yyyy/MM/dd HH:mm:ss")
                    val startTime = context.getString(CommR.string.duration_start_time).replace("XX", time)
                    startTimeView.text = startTime
                }
                val endTimeValue = item.endTime
                if(null != endTimeValue) {
                    val time = DateUtils.convertStandardDateToString(
                        endTimeValue, "yyyy/MM/dd HH:mm:ss")
                    val endTime = context.getString(CommR.string.duration_end_time).replace("XX", time)
                    endTextView.text = endTime
                }
                endTextView.visible()
            }

        } else {
            val obtainTime = context.getString(CommR.string.duration_obtain_time)
                .replace("XX", DateUtils.convertStandardDateToString(item.gmtCreate, "yyyy/MM/dd HH:mm"))
            startTimeView.text = obtainTime
            logD("item.gmtCreate = ${item.gmtCreate}")
            endTextView.gone()
        }

    }
}
