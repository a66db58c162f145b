/*
 * Lays out production intro entries as a sectioned list. Entries without an item render as headers
 * through convertHeader, and entries with one render as content rows through convert. Each content
 * row's background and divider depend on whether its neighbours in data are also content rows, so
 * a run of content rows between headers looks like one rounded card with dividers inside.
 */
package com.rendania.module_home.ui.adapter

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.divider.MaterialDivider
import com.rendania.module_home.R
import com.rendania.module_home.ui.bean.ProductionIntroBean
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.AppResources

class ProductionIntroAdapter(list: MutableList<ProductionIntroBean>) :
    BaseSectionQuickAdapter<ProductionIntroBean, BaseViewHolder>(
        R.layout.item_production_intro_title,
        R.layout.item_production_intro_content,
        list
    ) {

    override fun convert(holder: BaseViewHolder, item: ProductionIntroBean) {
        val tv = holder.getView<TextView>(R.id.tv_intro_title)
        val cl_root = holder.getView<ConstraintLayout>(R.id.cl_root)
        val divider = holder.getView<MaterialDivider>(R.id.divider)
        // Entries whose item is null get no text or background here.
        item.item?.let {
            tv.text = it.content
            changeRootBg(cl_root, divider, item)
        }

    }

    private fun changeRootBg(
        root: ConstraintLayout,
        divider: MaterialDivider,
        item: ProductionIntroBean
    ) {
        // Neighbours are found by the item's position by value. getOrNull returns null past either
        // end of the list, so the list edges count like headers. For example, in header, A, B,
        // header, C: A gets the top-rounded shape with a divider, B gets the bottom-rounded shape
        // without one, and C gets the fully rounded shape without one.
        val dataIndex = data.indexOf(item)
        val prev = data.getOrNull(dataIndex - 1)
        val next = data.getOrNull(dataIndex + 1)

        when {
            //上下都是item
            next?.item != null && prev?.item != null -> {
                root.background = ContextCompat.getDrawable(BaseApp.context(), AppResources.drawable.comm_rect_white)
                divider.visible()
            }
            //上是item，下是header
            next?.item == null && prev?.item != null -> {
                root.background = ContextCompat.getDrawable(BaseApp.context(), AppResources.drawable.comm_half_bottom_round_white_12)
                divider.gone()
            }
            //上是header，下是item
            next?.item != null && prev?.item == null -> {
                root.background = ContextCompat.getDrawable(BaseApp.context(), AppResources.drawable.comm_half_top_white_12dp)
                divider.visible()
            }
            //上下都是header
            else -> {
                root.background = ContextCompat.getDrawable(BaseApp.context(), AppResources.drawable.comm_rect_white_12_corner)
                divider.gone()
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: ProductionIntroBean) {
        helper.getView<TextView>(R.id.tv_title).text = item.title
    }
}
