/*
 * Renders TagBean items as tag chips. By isChecked, it switches the text colour and the background
 * between the checked and plain tag drawables. The binding is attached once in
 * onItemViewHolderCreated and reused by convert on each bind.
 */
package co.rendania.custom_translation.ui.adapter

import co.rendania.custom_translation.ui.bean.TagBean
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.ItemTagBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.comm.base.BaseCustomViewHolder

class TagAdapter : BaseQuickAdapter<TagBean, BaseCustomViewHolder<ItemTagBinding>>(R.layout.item_tag) {
    override fun convert(holder: BaseCustomViewHolder<ItemTagBinding>, item: TagBean) {
        val binding = holder.binding
        binding.tvTag.text = item.tag
        // Each branch resets both text colour and background, so a recycled chip never keeps the
        // previous tag's checked look.
        if (item.isChecked) {
            binding.tvTag.setTextColor(context.getColor(com.rendania.upup.comm.R.color.comm_btn_blue))
            binding.root.setBackground(context.getDrawable(R.drawable.shape_tag_item_checked))
        } else {
            binding.tvTag.setTextColor(context.getColor(R.color.black))
            binding.root.setBackground(context.getDrawable(R.drawable.shape_tag_item))
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseCustomViewHolder<ItemTagBinding>, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = ItemTagBinding.bind(viewHolder.itemView)
    }
    
}
