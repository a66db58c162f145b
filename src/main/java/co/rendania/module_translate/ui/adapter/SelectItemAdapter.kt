/*
 * Single-choice list adapter for a popup in which each row shows either a participant-count label
 * or a full language name. A tap checks only the tapped item and redraws the whole list, so that
 * convert paints the checked row blue with its tick shown. Each holder's view binding is created
 * once in onItemViewHolderCreated and reused by every later convert.
 */
package co.rendania.module_translate.ui.adapter

import android.graphics.Color
import android.view.View
import co.rendania.module_translate.tools.TransLanguageTool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseCustomViewHolder
import com.rendania.upup.comm.bean.CommonSelectBean
import com.rendania.upup.comm.databinding.ItemPopSelectBinding

class SelectItemAdapter : BaseQuickAdapter<CommonSelectBean,BaseCustomViewHolder<ItemPopSelectBinding>>(R.layout.item_pop_select) {

    override fun setOnItemClick(v: View, position: Int) {
        // The superclass call runs before updateDataStatus, so any item-click listener set on the
        // adapter still sees the checked flags as they were before this tap.
        super.setOnItemClick(v, position)
        updateDataStatus(position)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseCustomViewHolder<ItemPopSelectBinding>, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // convert reads holder.binding without any null check, so this assignment must happen
        // before the first bind of each holder.
        viewHolder.binding=ItemPopSelectBinding.bind(viewHolder.itemView)
    }

    /**
     * Clearing every flag before setting one keeps at most one item checked. The whole list is
     * refreshed because the previously checked position is not tracked; position must be a valid
     * index into data.
     */
    private fun updateDataStatus(position: Int) {
        for (item in data) {
            item.isChecked = false
        }
        data[position].isChecked = true
        this.notifyDataSetChanged()
    }

    override fun convert(holder: BaseCustomViewHolder<ItemPopSelectBinding>, item: CommonSelectBean) {
        when(item.type){
            CommonSelectBean.Type.PARTNER->{
                // The "XXX" placeholder in the string resource is replaced with the count, so
                // partnerNumber 3 puts "3" where "XXX" stood.
                holder.binding.tvInfo.text=
                    BaseApp.context().getString(R.string.participants_choice).replace("XXX",item.partnerNumber.toString())
            }
            CommonSelectBean.Type.LANGUAGE->{
                holder.binding.tvInfo.text = TransLanguageTool.getFullLanguageName(item.languageCode)
            }
        }
        // Both branches set the colour and the tick visibility because holders are recycled;
        // without the else branch, a reused row could keep a stale blue label and tick.
        if (item.isChecked) {
            holder.binding.tvInfo.setTextColor(Color.parseColor("#FF0A85FF"))
            holder.binding.ivChecked.visible()
        } else {
            holder.binding.tvInfo.setTextColor(Color.BLACK)
            holder.binding.ivChecked.gone()
        }
    }
}
