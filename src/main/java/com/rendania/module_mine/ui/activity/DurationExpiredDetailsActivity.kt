/*
 * Shows the details of one duration item handed over as a Parcelable intent extra: a title chosen
 * by modType, the validity period, and the used and remaining time split into minutes and seconds.
 * Callers open it through start so the extra is stored under KEY_DATA. Without the extra, the
 * screen only logs an error and keeps its layout defaults.
 */
package com.rendania.module_mine.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.rendania.module_mine.databinding.ActivityDurationExpiredDetailsBinding
import com.rendania.module_mine.ui.bean.DurationDetailsBeanItem
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DurationExpiredDetailsActivity : Hilt_DurationExpiredDetailsActivity<ActivityDurationExpiredDetailsBinding, EmptyViewModel>() {
    override val mViewModel: EmptyViewModel by viewModels()
    override var statusBarColorString: String = "#FFF6F6F7"

    /**
     * Read from the intent once, on first access; null when the extra is missing.
     */
    private val data: DurationDetailsBeanItem? by lazy { intent.getParcelableExtra(KEY_DATA) }

    override fun ActivityDurationExpiredDetailsBinding.initView() {
        logD("Now Activity Page: ${javaClass.simpleName}")
        vTitleBar.vTitleTv.text = getString(R.string.time_cost_details)
        data?.let {
            logD("时长详情 detail data = $it")
            // Only modType 11 puts the amount into its own string. Every other type prefixes the
            // minutes string, and the amount is truncated by toInt, so a duration of 30.7 shows as
            // 30.
            var titleStr = when (it.modType) {
                12 -> getString(R.string.duration_basic_duration)
                13 -> getString(R.string.duration_plus_duration)
                11 -> getString(R.string.pag_xxx_media_duration)
                else -> getString(R.string.order_video_audio_package)
            }
            if (it.modType == 11) {
                tvTitle.text = titleStr.replace("XX", it.duration.toInt().toString())
            } else {
                tvTitle.text = getString(R.string.xx_minutes).replace("XX", it.duration.toInt().toString()) + titleStr
            }
            // duration and timeCost are scaled by 60 into whole seconds. For example, duration
            // 30.0 and timeCost 12.5 give 750 s used (12 min 30 s) and 1050 s remaining (17 min 30
            // s).
            var timePair = getTimePair((it.timeCost * 60).toInt())
            var usedMinute = timePair.first
            var usedSecond = timePair.second
            timePair = getTimePair(((it.duration - it.timeCost) * 60).toInt())
            var expiredMinute = timePair.first
            var expiredSecond = timePair.second
            tvExpiredTime.text = getString(R.string.expiry_date) +
                    "${DateUtils.convertStandardDateToString(it.startTime, "yyyy/MM/dd")}" +
                    "-${DateUtils.convertStandardDateToString(it.endTime, "yyyy/MM/dd")}"
            tvTimeUsed.text = getString(R.string.duration_expired_used).replace("XX","$usedMinute").replace("YY", "$usedSecond")
            tvInvalidTime.text = getString(R.string.duration_expired_expired).replace("XX","$expiredMinute").replace("YY", "$expiredSecond")
        } ?: kotlin.run {
            logE("data is null")
        }
    }

    /**
     * Splits seconds with integer division and remainder, so 750 gives (12, 30); a negative input
     * such as -90 yields (-1, -30).
     */
    private fun getTimePair(time: Int): Pair<Int, Int> {
        val minute = time / 60
        val second = time % 60
        return Pair(minute, second)
    }

    /**
     * Nothing to observe: all content comes from the intent extra.
     */
    override fun initObserve() {

    }

    override fun initRequestData() {

    }

    companion object {
        const val KEY_DATA = "durationDetailsBeanItem"

        /**
         * bundleOf accepts the item because it is Parcelable, and the same KEY_DATA is used when
         * the screen reads it back.
         */
        fun start(context: Context, durationDetailsBeanItem: DurationDetailsBeanItem) {
            context.startActivity(
                Intent(context, DurationExpiredDetailsActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            KEY_DATA to durationDetailsBeanItem
                        )
                    )
                }
            )
        }
    }
}
