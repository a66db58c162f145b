/*
 * Shows product types as choices, each with an image, a name from getSpannableString, and a check
 * mark on the row whose layoutPosition equals selectIndex. setSelect stores the index and redraws
 * every row, which clears the old mark. Images come from this adapter's own mapping, which uses
 * different drawables than ProductCarouselAdapter for several types.
 */
package com.rendania.module_home.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_home.R
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.utils.IxleFenColorUtil
import com.rendania.upup.comm.utils.W4PlusColorUtil

class ProductChooseAdapter(list: MutableList<TmkProductType>) :
    BaseQuickAdapter<TmkProductType, BaseViewHolder>(R.layout.item_product_choose, list) {

    /**
     * Starts at -1, so no row shows the mark until a selection is made.
     */
    var selectIndex = -1

    override fun convert(
        holder: BaseViewHolder,
        item: TmkProductType
    ) {
        val productImg = holder.getView<ImageView>(R.id.vProductImg)
        // selectIndex is compared with the adapter position, not the index into data; the two
        // match only when no header rows come before the items.
        if (holder.layoutPosition == selectIndex) {
            holder.getView<View>(R.id.ivSelect).visible()
        } else {
            holder.getView<View>(R.id.ivSelect).gone()
        }
        // Types without a branch skip setImageResource, so the view keeps whatever drawable it
        // already holds.
        when(item){
            TmkProductType.W4Pro -> productImg.setImageResource(CommR.mipmap.home_product_img_w4pro)
            TmkProductType.W4Plus -> productImg.setImageResource(W4PlusColorUtil.productImage())
            TmkProductType.IxleFen -> productImg.setImageResource(IxleFenColorUtil.productImage())
            TmkProductType.W4 -> productImg.setImageResource(CommR.mipmap.home_product_img_w4)
            TmkProductType.M2,TmkProductType.M2P -> productImg.setImageResource(CommR.mipmap.offline_img_m2_big)
            TmkProductType.M3 -> productImg.setImageResource(CommR.mipmap.offline_img_m3_big)
            TmkProductType.WT2 -> productImg.setImageResource(CommR.mipmap.offline_img_wt2plus_big)
            TmkProductType.W3 -> productImg.setImageResource(CommR.mipmap.offline_img_w3_big)
            TmkProductType.ZERO -> productImg.setImageResource(CommR.mipmap.offline_img_zero_android)
            else -> {}
        }
        val nameView  = holder.getView<AppCompatTextView>(R.id.tv_name)
        nameView.text = item.getSpannableString()
    }

    /**
     * The previous index is not kept, so every row is redrawn. Assigning selectIndex directly
     * changes nothing on screen until the next bind.
     */
    fun setSelect(index:Int) {
        selectIndex = index
        notifyDataSetChanged()
    }

}
