/*
 * Shows the user's coupons as cards and supports paged loading through LoadMoreModule. Each bind
 * fills in the points value, a title chosen from the coupon type, an applicable-product line
 * chosen from the category code, and a validity text built from the end time. The remaining
 * minutes decide whether the validity line is highlighted as close to expiry. A used coupon is
 * greyed out and relabelled.
 */
package com.rendania.module_mine.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_mine.R
import com.rendania.module_mine.ui.bean.CouponItem
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType

class CouponAdapter(data: MutableList<CouponItem>) :
    BaseQuickAdapter<CouponItem, BaseViewHolder>(R.layout.item_coupon_card, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CouponItem) {
        // The selection marker is hidden for every coupon in this list.
        gone(holder.getView(R.id.ivSelect))

        holder.getView<TextView>(R.id.tvPrice).text = item.couponPoints.toString()
        // Any unrecognised coupon type falls back to the same title as
        // NORMAL_OFFLINE_PACKAGE_COUPON.
        holder.getView<TextView>(R.id.tv_coupon_title).text = item.couponType.let {
            when (it) {
                "NORMAL_OFFLINE_PACKAGE_COUPON" -> context.getString(CommR.string.mine_offline_package_coupon)
                "AUDIO_DURATION_COUPON" -> context.getString(CommR.string.mine_audio_duration_coupon)
                "MEMBER_OFFLINE_PACKAGE_COUPON" -> context.getString(CommR.string.mine_coupon)
                else -> context.getString(CommR.string.mine_offline_package_coupon)
            }
        }
        // Each known product code gives the "applicable products" prefix followed by that
        // product's getSpannableString() text. The code "000" gives the all-products text, and any
        // other code shows "unknown".
        holder.getView<TextView>(R.id.tvCouponName).text =
            when (item.categoryCode) {
                TmkProductType.W3.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.W3.getSpannableString()
                TmkProductType.WT2.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.WT2.getSpannableString()
                TmkProductType.M2.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.M2.getSpannableString()
                TmkProductType.M3.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.M3.getSpannableString()
                TmkProductType.ZERO.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.ZERO.getSpannableString()
                TmkProductType.W4Pro.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.W4Pro.getSpannableString()
                TmkProductType.W4.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.W4.getSpannableString()
                TmkProductType.W4Plus.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.W4Plus.getSpannableString()
                TmkProductType.IxleFen.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.IxleFen.getSpannableString()
                "000" -> context.getString(CommR.string.profile_applicable_to_all_products)
                else -> {
                    "unknown"
                }
            }
        // The end-time string is parsed into a date by DateUtils and then formatted by it for
        // display.
        val validityPeriodText: String = DateUtils.getTimeShowText(
            DateUtils.getDateFromDateString(item.endTime)
        )
        var validityPeriod = context.getString(CommR.string.mine_valid_until)
        // The resource string holds an "XXX" placeholder that is replaced with the formatted date.
        // If the placeholder is absent, the text is left unchanged.
        validityPeriod = validityPeriod.replace(oldValue = "XXX", newValue = validityPeriodText)
        holder.getView<TextView>(R.id.tvValidityPeriod).text = validityPeriod
        //卡券剩余分钟数过换算为天数
        val remainingDays: Float = DateUtils.minutes2Days(item.remainingMinutes)
        logD("remainingDays= $remainingDays")
        // The range is inclusive at both ends, so a coupon with anywhere from 0 to 7 days left
        // gets the warning colour. A value above 7, or a negative one, falls into the else branch
        // and shows black.
        if (0f <= remainingDays && remainingDays <= 7f)
            holder.getView<TextView>(R.id.tvValidityPeriod).setTextColor(Color.parseColor("#FF4040"))
        else holder.getView<TextView>(R.id.tvValidityPeriod).setTextColor(Color.BLACK)

        // For a used coupon, the price, the points label, the name and the validity text turn grey
        // and the action text reads "used". The expiry time is hidden, the top band is tinted
        // grey, and the action button gets the grey rounded background.
        if (item.useFlag) {
            holder.getView<TextView>(R.id.tvPrice).setTextColor(context.getColor(CommR.color.comm_text_grey))
            holder.getView<TextView>(R.id.tvFish).setTextColor(context.getColor(CommR.color.comm_text_grey))
            holder.getView<TextView>(R.id.tvCouponName).setTextColor(context.getColor(CommR.color.comm_text_grey))
            holder.getView<TextView>(R.id.tvValidityPeriod)
                .setTextColor(context.getColor(CommR.color.comm_text_grey))
            holder.getView<TextView>(R.id.tvGoToUse).setText(CommR.string.mine_used)
            gone(holder.getView(R.id.tvExpirationTime))
            holder.getView<View>(R.id.v_top_bg)
                .setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFBFBFBF")))
            holder.getView<TextView>(R.id.tvGoToUse)
                .setBackground(ContextCompat.getDrawable(context, CommR.drawable.comm_round_grey_bg_70_26))
        }
    }

}
