/*
 * Provides a base view model that flattens duration records into rows for a sectioned list,
 * inserting a date header row whenever a record's day differs from the previous record's. Header
 * rows hold display text from DateUtils.getTimeShowText, and record rows hold the record with its
 * startTime.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.DurationDetailsBean
import com.rendania.module_mine.ui.bean.DurationDetailsRecordBean
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.DateUtils

open class BaseDurationViewModel : BaseViewModel() {

    /**
     * 将[detailsBean]转换为用于列表显示的数据，同一天的记录归在同一个日期标题下；
     * [dateTitleType]为0时按gmtCreate分组，否则按endTime分组
     */
    fun convertToAdapterData(
        detailsBean: DurationDetailsBean,
        needAddHeader: Boolean,
        dateTitleType: Int = 0
    ): List<DurationDetailsRecordBean> {
        // This is a local copy so the flag can change. Passing false drops only the header before
        // the first record, because the flag becomes true after the first item.
        var needAddHeader1 = needAddHeader
        val returnList = ArrayList<DurationDetailsRecordBean>()
        // Empty input yields an empty list. Each record is compared only with the one before it,
        // so the input must be ordered by date to get one header per day. For example, Mon, Mon,
        // Tue gives [Mon header, r1, r2, Tue header, r3], but Mon, Tue, Mon gives three headers.
        detailsBean.asSequence().forEachIndexed { index, item ->
            val dateString = if (dateTitleType == 0) item.gmtCreate else item.endTime
            when (index) {
                0 -> {
                    if (needAddHeader1)
                        returnList.add(
                            DurationDetailsRecordBean(
                                if (dateTitleType == 0) DateUtils.getTimeShowText(DateUtils.getDateFromDateString(item.gmtCreate)) else DateUtils.getTimeShowText(
                                    DateUtils.getDateFromDateString(item.endTime)
                                )
                            )
                        )
                    returnList.add(DurationDetailsRecordBean(item.startTime, item))
                    needAddHeader1 = true
                }

                else -> {
                    // The last element is a record row here, never a header, because every header
                    // is followed at once by its record, so its item bean is present.
                    if (DateUtils.isSameDay(
                            DateUtils.getDateFromDateString(dateString),
                            DateUtils.getDateFromDateString(if (dateTitleType == 0) returnList[returnList.size - 1].durationDetailsItemBean?.gmtCreate else returnList[returnList.size - 1].durationDetailsItemBean?.endTime)
                        )
                    ) {
                        if (DateUtils.isSameDay(
                                DateUtils.getDateFromDateString(dateString),
                                DateUtils.getDateFromDateString(if (dateTitleType == 0) returnList[returnList.size - 1].durationDetailsItemBean?.gmtCreate else returnList[returnList.size - 1].durationDetailsItemBean?.endTime)
                            )
                        ) returnList.add(DurationDetailsRecordBean(item.startTime, item))
                    } else {
                        // The flag is always true after the first item, so every change of day
                        // starts a new header.
                        if (needAddHeader1)
                            returnList.add(
                                DurationDetailsRecordBean(
                                    if (dateTitleType == 0) DateUtils.getTimeShowText(
                                        DateUtils.getDateFromDateString(
                                            item.gmtCreate
                                        )
                                    ) else DateUtils.getTimeShowText(DateUtils.getDateFromDateString(item.endTime))
                                )
                            )
                        returnList.add(DurationDetailsRecordBean(item.startTime, item))
                        needAddHeader1 = true
                    }
                }
            }
        }
        return returnList
    }
}
