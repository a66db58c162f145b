/*
 * Binds coupon rows for a sectioned list in which one coupon can be marked as chosen. The list
 * library calls convert for each coupon row and convertHeader for each header row. Each coupon row
 * shows its points, a title from its coupon type, the products it applies to and its end date.
 * Which row shows the chosen icon depends on selectItem, and setSelect replaces it and then
 * redraws every row.
 */
package com.rendania.module_mine.ui.adapter

import android.graphics.Color
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_mine.R
import com.rendania.module_mine.ui.bean.CouponItem
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType

/**
 * @describe：优惠券 适配器
 */
class CouponOrderAdapter(data: MutableList<CouponItem>) : BaseSectionQuickAdapter<CouponItem, BaseViewHolder>(
    R.layout.header_coupon_not_available,
    R.layout.item_coupon_card, data,
) {
    /**
     * The chosen coupon is matched against rows by id, not by reference, so a fresh copy of the
     * same coupon still shows as chosen; null means no coupon is chosen.
     */
    var selectItem: CouponItem? = null

    /**
     * Header rows get no data bound, so they show the header layout unchanged.
     */
    override fun convertHeader(helper: BaseViewHolder, item: CouponItem) {
    }

    override fun convert(holder: BaseViewHolder, item: CouponItem) {
        if (selectItem != null && (item.id == selectItem!!.id)) {
            holder.getView<ImageView>(R.id.ivSelect).setImageResource(CommR.mipmap.uikit_control_picker_sel)
        } else {
            holder.getView<ImageView>(R.id.ivSelect).setImageResource(CommR.mipmap.uikit_control_picker_selction)
        }
        holder.getView<TextView>(R.id.tvPrice).text = item.couponPoints.toString()
        holder.getView<TextView>(R.id.tvGoToUse).text = BaseApp.context().getString(CommR.string.mine_use)
        // The label shrinks to 10sp when the localized text is longer than 8 characters, but it is
        // then hidden in every case, so only the select icon shows on the right.
        if (holder.getView<TextView>(R.id.tvGoToUse).text.length > 8) {
            holder.getView<TextView>(R.id.tvGoToUse).setTextSize( TypedValue.COMPLEX_UNIT_SP,10f)
        }
        holder.getView<TextView>(R.id.tvGoToUse).invisible()
        holder.getView<ImageView>(R.id.ivSelect).visible()

        // An unknown coupon type falls back to the same title as the normal offline package
        // coupon.
        holder.getView<TextView>(R.id.tv_coupon_title).text =
            when (item.couponType) {//优惠券类型
                "NORMAL_OFFLINE_PACKAGE_COUPON" -> context.getString(CommR.string.mine_offline_package_coupon)   //普通离线包
                "MEMBER_OFFLINE_PACKAGE_COUPON" -> context.getString(CommR.string.mine_coupon)  //会员离线包
                "AUDIO_DURATION_COUPON" -> context.getString(CommR.string.mine_audio_duration_coupon)//语音时长券
                else -> context.getString(CommR.string.mine_offline_package_coupon)
            }

        // Each known product code gives the applicable-products label followed by that product's
        // text, the code "000" means all products, and any other code shows the literal unknown.
        holder.getView<TextView>(R.id.tvCouponName).text =
            when (item.categoryCode) { //适用设备
                TmkProductType.W3.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.W3.getSpannableString()
                TmkProductType.WT2.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.WT2.getSpannableString()
                TmkProductType.M2.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.M2.getSpannableString()
                TmkProductType.M3.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.M3.getSpannableString()
                TmkProductType.ZERO.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.ZERO.getSpannableString()
                TmkProductType.W4Pro.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.W4Pro.getSpannableString()
                TmkProductType.W4.code -> context.getString(CommR.string.profile_applicable_products) + TmkProductType.W4.getSpannableString()
                TmkProductType.W4Plus.code -> context.getString(
                        CommR.string.profile_applicable_products
                    ) + TmkProductType.W4Plus.getSpannableString()
                TmkProductType.IxleFen.code -> context.getString(
                    CommR.string.profile_applicable_products
                ) + TmkProductType.IxleFen.getSpannableString()
                "000" -> context.getString(CommR.string.profile_applicable_to_all_products)
                else -> "unknown"
            }

        // The end time string is parsed to a date and formatted, and the result replaces the XXX
        // placeholder in the valid-until text.
        val simpleTime = DateUtils.getTimeShowText(DateUtils.getDateFromDateString(item.endTime))
        val expirationDate = context.getString(CommR.string.mine_valid_until).replace("XXX", simpleTime)
        holder.getView<TextView>(R.id.tvValidityPeriod).text = expirationDate
        val remainingDays = DateUtils.minutes2Days(item.remainingMinutes)
        logD("remainingDays= $remainingDays")
        // The range includes both ends: a remainingDays of 0 or 7.0 gets the highlight color,
        // while 7.5 or any negative value is drawn in black.
        if (remainingDays in 0f..7f) {
            holder.getView<TextView>(R.id.tvValidityPeriod).setTextColor(Color.parseColor("#FF4040"))
        } else {
            holder.getView<TextView>(R.id.tvValidityPeriod).setTextColor(Color.BLACK)
        }
    }

    /**
     * Replaces the chosen coupon and redraws the whole list, so both the old row and the new row
     * update their icons; passing null clears the choice.
     */
    fun setSelect(item: CouponItem?) {
        selectItem = item
        notifyDataSetChanged()
    }
}
