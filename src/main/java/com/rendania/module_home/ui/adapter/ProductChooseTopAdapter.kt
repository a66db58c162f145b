/*
 * Binds product types to item_new_product_choose cards, setting a background from the card's
 * position, a product picture from its type, a name and a connect label. For the background, the
 * item's position is looked up in data: the first three positions each get their own gradient, and
 * every other position gets a plain rounded drawable. The type-to-picture mapping is the same as
 * in ProductChooseBottomAdapter except for the ZERO image, and the labels are filled last.
 */
package com.rendania.module_home.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_home.R
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.utils.IxleFenColorUtil
import com.rendania.upup.comm.utils.W4PlusColorUtil

class ProductChooseTopAdapter(list: MutableList<TmkProductType>) :
    BaseQuickAdapter<TmkProductType, BaseViewHolder>(R.layout.item_new_product_choose, list) {

    override fun convert(holder: BaseViewHolder, item: TmkProductType) {
        val productImg = holder.getView<ImageView>(R.id.vProductImg)
        val clRoot = holder.getView<ConstraintLayout>(R.id.rootLayout)

        // The position is found by value, so i is the index of the first equal entry in data, or
        // -1 if the item is absent.
        val i = data.indexOf(item)
        // Holds one pair of start and end colors per highlighted position, and it is rebuilt on
        // every bind.
        val colors = listOf(
            intArrayOf(Color.parseColor("#D6E6FF"), Color.parseColor("#FFFFFFFF")),
            intArrayOf(Color.parseColor("#FFD9F0FF"), Color.parseColor("#FFFFFFFF")),
            intArrayOf(Color.parseColor("#FFCFF3EE"), Color.parseColor("#FFFFFFFF")),
        )
        // Only indexes 0 to 2 get a gradient. For example, i = 1 takes the second pair, while i =
        // 3 or i = -1 falls back to the rounded drawable.
        val bg = if (i in 0..colors.lastIndex) {
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors[i]).apply {
                shape = GradientDrawable.RECTANGLE
                // GradientDrawable takes its corner radius in pixels, so the 12 dp value is
                // converted first.
                cornerRadius = 12f.dp2px.toFloat()
            }
        } else {
            ContextCompat.getDrawable(context, AppResources.drawable.comm_round_corner_12_ffffff)
        }
        clRoot.background = bg

        when (item) {
            TmkProductType.IxleFen -> {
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

            TmkProductType.ZERO -> {
                productImg.setImageResource(AppResources.mipmap.home_product_img_zero_android)
            }

            else -> {}
        }
        holder.getView<TextView>(R.id.tv_name).text = item.getSpannableString()
        // The ">" is appended in code, after the localized string from resources.
        holder.getView<AppCompatTextView>(R.id.tv_connect).text =
            context.getString(AppResources.string.mine_go_to_connect) + ">"

    }
}
