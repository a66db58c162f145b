/*
 * Lists the translator choices. onItemViewHolderCreated binds each new holder's view to
 * ItemTranslatorBinding once, and convert then fills the locale, name, tips and two images from
 * each TranslatorBean through that stored binding. The choose box passes its own item to the
 * callback set by setOnChooseClicked.
 */
package co.rendania.new_user.ui.adapter

import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.ItemTranslatorBinding
import co.rendania.new_user.ui.bean.TranslatorBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.comm.base.BaseCustomViewHolder

class ChooseTranslatorAdapter :
    BaseQuickAdapter<TranslatorBean, BaseCustomViewHolder<ItemTranslatorBinding>>(R.layout.item_translator) {
    private var chooseClicked: ((TranslatorBean) -> Unit)? = null
    override fun convert(holder: BaseCustomViewHolder<ItemTranslatorBinding>, item: TranslatorBean) {
        holder.binding.apply {
            tvLanguage.text = item.localeName
            tvName.text = item.name
            tvIntroTips.text = item.instructionTips
            rivNation.setImageResource(item.icon)
            rivTranslator.setImageResource(item.translatorIcon)
            // The callback is read at click time, so one set after binding still takes effect;
            // until one is set, clicks do nothing.
            cbChoose.setOnClickListener { chooseClicked?.invoke(item) }
        }
    }

    fun setOnChooseClicked(action: (TranslatorBean) -> Unit) {
        chooseClicked = action
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemTranslatorBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = ItemTranslatorBinding.bind(viewHolder.itemView)
    }
}
