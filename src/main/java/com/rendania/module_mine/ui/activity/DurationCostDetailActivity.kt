/*
 * Shows one duration record and its cost breakdown. start() passes the record to this screen as a
 * Parcelable extra. initView fills the duration, start time and end time text from that record.
 * initRequestData asks the view model for the record's cost items by its id, and initObserve
 * routes each result into the list adapter. If the extra is missing, the summary text stays unset
 * and no request is made.
 */
package com.rendania.module_mine.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.rendania.module_mine.databinding.ActivityDurationCostDetailBinding
import com.rendania.module_mine.ui.adapter.TimeCostDetailAdapter
import com.rendania.module_mine.ui.bean.DurationDetailsBeanItem
import com.rendania.module_mine.ui.bean.TimeCostDetailBeanItem
import com.rendania.module_mine.ui.vm.MineDurationDetailsViewModel
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

/**
 * description:时长消费详情
 */
@AndroidEntryPoint
class DurationCostDetailActivity : Hilt_DurationCostDetailActivity<ActivityDurationCostDetailBinding, MineDurationDetailsViewModel>() {

    companion object {
        /**
         * start() writes the record under this key and recordData reads it back, so both must use
         * the same constant.
         */
        const val KEY_DATA = "durationDetailsBeanItem"

        fun start(
            context: Context,
            durationDetailsBeanItem: DurationDetailsBeanItem
        ) {
            context.startActivity(
                Intent(context, DurationCostDetailActivity::class.java).apply {
                    putExtras(
                        bundleOf(Pair(KEY_DATA, durationDetailsBeanItem))
                    )
                }
            )
        }
    }

    override var statusBarColorString = "#FFF6F6F7"

    /**
     * The adapter is created once, attached to the RecyclerView in initView and filled in
     * dealRecordData.
     */
    private val adapter by lazy {
        TimeCostDetailAdapter()
    }

    override val mViewModel by viewModels<MineDurationDetailsViewModel>()

    /**
     * The extra is read on first access. It is null when the activity was started without it, and
     * then both the summary and the request are skipped.
     */
    private val recordData by lazy {
        intent.getParcelableExtra<DurationDetailsBeanItem>(KEY_DATA)
    }

    override fun ActivityDurationCostDetailBinding.initView() {
        logD("Now Activity Page: ${javaClass.simpleName}")
        vTitleBar.vTitleTv.text = getString(CommR.string.time_cost_details)
        rvDurationCostDetailsData.adapter = adapter

        // The regex removes both ASCII and full-width colons from the label text.
        tvDurationCostDetail.text =
            getString(CommR.string.duration_cost_detail).replace(
                Regex("[:：]"), ""
            )

        recordData?.let {
            logD("timeCost = ${it.timeCost}")
            // timeCost is multiplied by 60 and truncated to an Int before the split, so 2.5
            // becomes 150.
            val timeCost = DateUtils.getTimePair((it.timeCost * 60).toInt())
            val min = timeCost.first
            val sec = timeCost.second

            // The pair's first and second values replace the XX and YY placeholders as absolute
            // values, so no minus sign is shown.
            val convertDuration = getString(CommR.string.duration_xxx_mins_yyy_seconds_translation)
                .replace("XX", "${abs(min)}")
                .replace("YY", "${abs(sec)}")
            tvTimeCost.text = convertDuration

            // Both timestamps use the same pattern, each substituted into its own template at XX.
            val startTime = getString(CommR.string.duration_start_time)
                .replace("XX", DateUtils.convertStandardDateToString(it.startTime, "yyyy/MM/dd HH:mm:ss"))
            tvTimeStart.text = startTime

            val endTime = getString(CommR.string.duration_end_time)
                .replace("XX", DateUtils.convertStandardDateToString(it.endTime, "yyyy/MM/dd HH:mm:ss"))
            tvTimeEnd.text = endTime
        }
    }

    override fun initRequestData() {
        logD("recordData = $recordData")
        // The record's id is sent as durationRecordId.
        recordData?.let { mViewModel.reqDurationCostDetails(durationRecordId = it.id) }
    }

    override fun initObserve() {
        // observeLiveData hands each StateData the view model posts to dealRecordData.
        observeLiveData(mViewModel.singleRecordDetailsLiveData, ::dealRecordData)
    }

    private fun dealRecordData(result: StateData<List<TimeCostDetailBeanItem>?>) {
        logD("result = $result")
        when (result.status) {
            StateData.DataStatus.SUCCESS -> {
                // On SUCCESS, a non-null list replaces the adapter contents. A null list is only
                // logged, so the rows already shown stay.
                result.data?.let {
                    adapter.setList(it)
                } ?: logE("dealRecordData data is empty")
            }
            else -> {
                // Any status other than SUCCESS is only logged, and the current list is not
                // cleared.
                logE("dealRecordData error...")
            }
        }
    }
}
