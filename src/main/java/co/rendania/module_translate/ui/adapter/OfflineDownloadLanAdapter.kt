/*
 * Lists language pairs, each item a string of two language codes joined by "-". Each row shows
 * both codes through InternationalUtil.getShowTextByLanCode as the title and through
 * TransStringUtil.getLanguageTail as the subtitle. The pair that matches selectedLan, in either
 * order, gets a check mark, a bold title and a highlighted subtitle. View bindings are attached
 * once per holder in onItemViewHolderCreated.
 */
package co.rendania.module_translate.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface

import co.rendania.module_translate.AppResources
import co.rendania.module_translate.databinding.ItemOfflineLanAvailableBinding
import co.rendania.module_translate.tools.TransStringUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.base.BaseCustomViewHolder
import com.rendania.upup.comm.utils.InternationalUtil

class OfflineDownloadLanAdapter() :
    BaseQuickAdapter<String, BaseCustomViewHolder<ItemOfflineLanAvailableBinding>>(AppResources.layout.item_offline_lan_available, null) {

    /**
     * Rebinds all rows only when the value changes. The empty start value matches no pair, so
     * nothing is marked at first.
     */
    @set:SuppressLint("NotifyDataSetChanged")
    var selectedLan: String = ""
        set(value) {
            if (field == value) return
            field = value
            this.notifyDataSetChanged()
        }

    override fun convert(holder: BaseCustomViewHolder<ItemOfflineLanAvailableBinding>, item: String) {
        // Only the first two pieces are used, so each item needs at least one "-". For "en-zh",
        // lanA is "en" and lanB is "zh".
        val lanA = item.split("-")[0]
        val lanB = item.split("-")[1]

        val lanANameWithDialog = InternationalUtil.getShowTextByLanCode(lanA)
        val lanAName = TransStringUtil.getLanguageTail(lanA)
        val lanBNameWithDialog = InternationalUtil.getShowTextByLanCode(lanB)
        val lanBName = TransStringUtil.getLanguageTail(lanB)

        var binding = holder.binding

        binding.tvTitle.text = "${lanANameWithDialog} - ${lanBNameWithDialog}"
        binding.tvSubtitle.text = "${lanAName} - ${lanBName}"

        // A pair matches in either order, so selectedLan "zh-en" also marks the item "en-zh".
        if (selectedLan == "$lanA-$lanB" || selectedLan == "$lanB-$lanA") {
            binding.vChoose.visible()
            binding.tvTitle.setTypeface(null, Typeface.BOLD)
            binding.tvSubtitle.setTextColor(Color.parseColor("#FF0A85FF"))
        } else {
            binding.vChoose.gone()
            binding.tvTitle.setTypeface(null, Typeface.NORMAL)
            binding.tvSubtitle.setTextColor(Color.parseColor("#FF595959"))
        }

        // For the row equal to the last item, the divider is made invisible but keeps its space.
        if (item == data.last()) {
            binding.vSpaceLine.invisible()
        } else {
            binding.vSpaceLine.visible()
        }
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemOfflineLanAvailableBinding>,
        viewType: Int,
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = ItemOfflineLanAvailableBinding.bind(viewHolder.itemView)

    }
}
