/*
 * A single-choice list of radio rows, each showing a name and a selected or unselected radio icon.
 * checkItem keeps exactly one row selected by clearing every flag, marking the chosen position,
 * and resubmitting the list.
 */
package co.rendania.module_translate.ui.adapter

import co.rendania.module_translate.R
import co.rendania.module_translate.bean.BottomRadioSettingBean
import co.rendania.module_translate.databinding.ItemBottomRadioSettingBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.comm.base.BaseCustomViewHolder

class BottomRadioSettingAdapter :
    BaseQuickAdapter<BottomRadioSettingBean, BaseCustomViewHolder<ItemBottomRadioSettingBinding>>(
        R.layout.item_bottom_radio_setting
    ) {


    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemBottomRadioSettingBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = ItemBottomRadioSettingBinding.bind(viewHolder.itemView)
    }

    override fun convert(
        holder: BaseCustomViewHolder<ItemBottomRadioSettingBinding>,
        item: BottomRadioSettingBean
    ) {
        holder.binding.run {
            tvName.text = item.showName
            ivRadio.setImageResource(if (item.isSelected) R.mipmap.uikit_control_radio_sel else R.mipmap.uikit_control_radio_selction)
        }
    }

    fun checkItem(position: Int) {
        // Positions outside 0 until size are ignored, so nothing changes.
        if (position >= 0 && position < data.size) {
            // toMutableList copies the list but not the beans, so the flags below change the same
            // objects the adapter already holds.
            val new = data.toMutableList()
            new.forEach {
                it.isSelected = false
            }
            new[position].isSelected = true
            // setList replaces the adapter's data and redraws the rows with the new selection.
            setList(new)
        }
    }
}
