/*
 * Shows a list of selectable languages. Each row's label comes from TransStringUtil.getShowText
 * applied to the item's language code. The checked row gets blue bold text and a visible check
 * mark. The binding is attached once per holder in onItemViewHolderCreated and read by convert on
 * every bind.
 */
package co.rendania.custom_translation.ui.adapter

import android.view.View
import co.rendania.custom_translation.ui.bean.SelectLanguageItem
import co.rendania.module_translate.databinding.ItemLanguageCommonBinding
import co.rendania.module_translate.tools.TransStringUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseCustomViewHolder

class SelectLanguageAdapter :
    BaseQuickAdapter<SelectLanguageItem, BaseCustomViewHolder<ItemLanguageCommonBinding>>(co.rendania.module_translate.R.layout.item_language_common) {
    
    override fun convert(holder: BaseCustomViewHolder<ItemLanguageCommonBinding>, item: SelectLanguageItem) {
        val binding = holder.binding
        binding.tvLang.text = TransStringUtil.getShowText(item.langCode)
        
        // Both branches set the colour, typeface and check-mark visibility, because a recycled row
        // keeps whatever styling its previous item left. Without the else branch, unchecked
        // languages could show stale checked styling.
        if (item.isChecked) {
            binding.tvLang.setTextColor(context.getColor(R.color.comm_text_blue))
            binding.tvLang.setTypeface(null, android.graphics.Typeface.BOLD)
            binding.ivChecked.visibility = View.VISIBLE
        } else {
            binding.tvLang.setTextColor(context.getColor(R.color.black))
            binding.tvLang.setTypeface(null, android.graphics.Typeface.NORMAL)
            binding.ivChecked.visibility = View.GONE
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseCustomViewHolder<ItemLanguageCommonBinding>, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = ItemLanguageCommonBinding.bind(viewHolder.itemView)
    }
}
