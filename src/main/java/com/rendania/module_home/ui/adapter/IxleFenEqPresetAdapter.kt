/*
 * Shows EQ choices (built-in presets, saved custom presets and an add-custom entry) as text chips
 * and highlights the one held in selectedItem. Setting selectedItem redraws only the old and new
 * rows, found in data with indexOf. convert then compares each row with selectedItem to pick the
 * background and text color. Labels come from string resources, except custom presets, which show
 * their stored name.
 */
package com.rendania.module_home.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_home.R
import com.rendania.module_home.ui.bean.EqItem
import com.rendania.module_home.ui.bean.EqPreset
import com.rendania.upup.comm.R as CommR

class IxleFenEqPresetAdapter(list: MutableList<EqItem>) :
    BaseQuickAdapter<EqItem, BaseViewHolder>(R.layout.item_live_talk_eq_preset, list) {

    /**
     * Matching uses equality, so a value not present in data is stored but no row is highlighted.
     */
    var selectedItem: EqItem? = null
        set(value) {
            // The old index has to be read before field is replaced. For example, moving the
            // selection from row 2 to row 5 refreshes rows 2 and 5, and setting null refreshes
            // only row 2.
            val oldPos = data.indexOf(field)
            field = value
            val newPos = value?.let { data.indexOf(it) } ?: -1
            if (oldPos >= 0) notifyItemChanged(oldPos)
            if (newPos >= 0) notifyItemChanged(newPos)
        }

    override fun convert(holder: BaseViewHolder, item: EqItem) {
        val tvPresetName = holder.getView<TextView>(R.id.tvPresetName)

        // 设置显示名称
        tvPresetName.text = getItemName(item)

        // 设置背景和样式
        if (item == selectedItem && item !is EqItem.AddCustom) {
            // 选中状态（添加自定义项不显示选中状态）
            tvPresetName.setBackgroundResource(R.drawable.bg_eq_preset_selected)
            // The hex color literals exceed Int range and are typed as Long, so toInt is needed to
            // get the ARGB int.
            tvPresetName.setTextColor(0xFF2979FF.toInt())
        } else {
            // 未选中状态
            tvPresetName.setBackgroundResource(R.drawable.bg_eq_preset_unselected)
            tvPresetName.setTextColor(0xFF1A1A1A.toInt())
        }
    }

    private fun getItemName(item: EqItem): String {
        // This when has no else, so it must cover every EqItem subtype and needs a new branch for
        // each one added.
        return when (item) {
            is EqItem.Preset -> getPresetName(item.preset)
            is EqItem.Custom -> item.customPreset.name
            is EqItem.AddCustom -> context.getString(CommR.string.m4_eq_add_custom)
        }
    }

    private fun getPresetName(preset: EqPreset): String {
        // Each EqPreset constant maps to its own string; CUSTOM uses the generic custom label.
        return when (preset) {
            EqPreset.NORMAL -> context.getString(CommR.string.device_detail_eq_default)
            EqPreset.ROCK -> context.getString(CommR.string.device_detail_eq_rock)
            EqPreset.POP -> context.getString(CommR.string.device_detail_eq_pop)
            EqPreset.CLASSIC -> context.getString(CommR.string.m4_eq_preset_classic)
            EqPreset.JAZZ -> context.getString(CommR.string.m4_eq_preset_jazz)
            EqPreset.COUNTRY -> context.getString(CommR.string.m4_eq_preset_country)
            EqPreset.CUSTOM -> context.getString(CommR.string.common_custom)
        }
    }
}
