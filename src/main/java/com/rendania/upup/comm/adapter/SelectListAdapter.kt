/*
 * Renders strings as rows. The row at selectedIndex gets a tinted background, accent text and a
 * shown right icon, and every other row gets a white background, dark text and a gone icon.
 */
package com.rendania.upup.comm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.comm.R
import com.rendania.upup.comm.R.id.mRootLayout
import com.rendania.upup.comm.R.id.mTv
import com.rendania.upup.comm.R.id.vRightIv

class SelectListAdapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.comm_item_select, list) {

    /**
     * Starts at 0, so the first row is highlighted until another index is set.
     */
    private var selectedIndex = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(mTv, item)

        if (selectedIndex == holder.layoutPosition) {
            holder.setBackgroundColor(mRootLayout, 0x1A8273EF)
                .setTextColor(mTv, 0xFF8273EF.toInt())
            holder.setVisible(vRightIv, true)
        } else {
            holder.setBackgroundColor(mRootLayout, 0xFFFFFFFF.toInt())
                .setTextColor(mTv, 0xCC000000.toInt())
            holder.setGone(vRightIv, true)
        }
    }

    fun setSelectedItem(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    fun resetSelectedItem() {
        // No redraw happens here, so rows already bound keep their old look until the next
        // refresh.
        selectedIndex = 0
    }
}
