/*
 * Binds each product type in the list to an item_new_bottom_product_choose row, choosing the
 * product picture by type and filling the name label. BaseQuickAdapter calls convert for each row
 * it binds, so the picture and name are set again whenever a row is reused for another item.
 */
package com.rendania.module_home.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_home.R
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.utils.IxleFenColorUtil
import com.rendania.upup.comm.utils.W4PlusColorUtil

class ProductChooseBottomAdapter(list: MutableList<TmkProductType>) :
    BaseQuickAdapter<TmkProductType, BaseViewHolder>(R.layout.item_new_bottom_product_choose, list) {

    override fun convert(holder: BaseViewHolder, item: TmkProductType) {
        val productImg = holder.getView<ImageView>(R.id.vProductImg)
        // Picks the picture by enum value. M2 and M2P share one image, and any type without a
        // branch reaches the empty else, which sets no image in this call.
        when (item) {
            TmkProductType.IxleFen -> {
                // IxleFen and W4Plus images come from their color utils at bind time, not from a
                // fixed resource.
                productImg.setImageResource(IxleFenColorUtil.productImage())
            }

            TmkProductType.W4 -> {
                productImg.setImageResource(AppResources.mipmap.home_product_img_w4)
            }

            TmkProductType.W4Pro -> {
                productImg.setImageResource(AppResources.mipmap.home_product_img_w4pro)
            }

            TmkProductType.W4Plus -> {
                productImg.setImageResource(W4PlusColorUtil.productImage())
            }

            TmkProductType.M2, TmkProductType.M2P -> {
                productImg.setImageResource(AppResources.mipmap.home_product_img_m2)
            }

            TmkProductType.M3 -> {
                productImg.setImageResource(AppResources.mipmap.home_product_img_m3)
            }

            TmkProductType.WT2 -> {
                productImg.setImageResource(AppResources.mipmap.home_product_img_wt2plus)
            }

            TmkProductType.W3 -> {
                productImg.setImageResource(AppResources.mipmap.home_product_img_edge)
            }

            // Here ZERO takes its picture from offline_img_zero_android, which is not the mipmap
            // ProductChooseTopAdapter uses for the same type.
            TmkProductType.ZERO -> {
                productImg.setImageResource(AppResources.mipmap.offline_img_zero_android)
            }

            else -> {}
        }
        // The name is set for every type, outside the when, whether or not a picture branch
        // matched.
        holder.getView<TextView>(R.id.tv_name).text = item.getSpannableString()

    }
}
