/*
 * Lists accent entries and marks the one whose code equals selectedAccentCode with a visible check
 * mark, a bold title and the #FF0A85FF colour. Every other entry gets a normal title in #FF595959
 * with the mark gone. Each holder's view binding is created once in onItemViewHolderCreated and
 * then reused by convert.
 */
package co.rendania.module_translate.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface

import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.databinding.ItemAccentBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.base.BaseCustomViewHolder

class OfflineAccentAdapter() : BaseQuickAdapter<LanguageJsonBeanChild, BaseCustomViewHolder<ItemAccentBinding>>(AppResources.layout.item_accent, null) {

    /**
     * Starts empty, so no row is marked until a code is set. The setter rebinds all rows only when
     * the value actually changes.
     */
    @set:SuppressLint("NotifyDataSetChanged")
    var selectedAccentCode: String = ""
        set(value) {
            if (field == value) return
            field = value
            this.notifyDataSetChanged()
        }

    override fun convert(holder: BaseCustomViewHolder<ItemAccentBinding>, item: LanguageJsonBeanChild) {
        var binding = holder.binding

        binding.tvTitle.text = item.language
        if (item.code == selectedAccentCode) {
            binding.vChoose.visible()

            binding.tvTitle.setTypeface(null, Typeface.BOLD)
            binding.tvTitle.setTextColor(Color.parseColor("#FF0A85FF"))
        } else {
            binding.vChoose.gone()

            binding.tvTitle.setTypeface(null, Typeface.NORMAL)
            binding.tvTitle.setTextColor(Color.parseColor("#FF595959"))
        }

        // For a row equal to the last item, the divider is made invisible, so it still keeps its
        // space. Every other row shows it.
        if (item == data.last()) {
            binding.vSpaceLine.invisible()
        } else {
            binding.vSpaceLine.visible()
        }
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemAccentBinding>,
        viewType: Int,
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // convert reads holder.binding, so it must be set here when the holder is created.
        viewHolder.binding = ItemAccentBinding.bind(viewHolder.itemView)
    }
}
