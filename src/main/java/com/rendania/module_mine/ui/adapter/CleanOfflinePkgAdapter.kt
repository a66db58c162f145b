/*
 * Binds downloaded offline language packs for a clean-up list. Each row shows the language pair as
 * readable names with upper-cased codes, the file size with a unit, and a selection tick. convert
 * splits the pair code, maps each half through getShowTextByLanCode and then formats the title.
 * The binding is attached once per holder in onItemViewHolderCreated.
 */
package com.rendania.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ItemCleanOfflinePkgBinding
import com.rendania.module_mine.tools.FileSizeUtil
import com.rendania.module_mine.ui.bean.CleanOfflinePkgBean
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseCustomViewHolder
import java.util.Locale

class CleanOfflinePkgAdapter :
    BaseQuickAdapter<CleanOfflinePkgBean, BaseCustomViewHolder<ItemCleanOfflinePkgBinding>>(
        R.layout.item_clean_offline_pkg
    ) {
    override fun convert(
        holder: BaseCustomViewHolder<ItemCleanOfflinePkgBinding>,
        item: CleanOfflinePkgBean
    ) {
        holder.binding.apply {
            // lanPair must have the form "from-to". Without a hyphen, the index 1 lookup below
            // throws, and any segments after the second are ignored.
            val fromLanCode = item.lanPair.split("-")[0]
            val toLanCode = item.lanPair.split("-")[1]
            val fromLanText = getShowTextByLanCode(fromLanCode)
            val toLanText = getShowTextByLanCode(toLanCode)
            // For lanPair "zh-en", the title becomes "<zh name>(ZH) - <en name>(EN)", with the
            // names taken from string resources.
            tvTitle.text =
                "${fromLanText}(${fromLanCode.uppercase(Locale.getDefault())}) - ${toLanText}(${
                    toLanCode.uppercase(
                        Locale.getDefault()
                    )
                })"
            // The raw fileSize is turned into text with a unit by FileSizeUtil.
            tvSize.text = FileSizeUtil.getSizeWithUnit(item.fileSize)

            ivSelected.setImageResource(
                if (item.isSelected)
                    R.mipmap.uikit_control_picker_sel
                else
                    R.mipmap.uikit_control_picker_selction
            )
        }
    }

    /**
     * zh 中文，en 英文，ja 日语，ko 韩语，ru 俄语，es 西班牙语，fr 法语，de 德语
     */
    fun getShowTextByLanCode(code: String): String {
        // Matching is exact on the lower-case codes listed above. Any other code, including an
        // upper-case "ZH", returns the literal "unknown".
        return when (code) {
            "zh" -> context.getString(CommR.string.mine_lan_zh)
            "en" -> context.getString(CommR.string.mine_lan_en)
            "ja" -> context.getString(CommR.string.mine_lan_ja)
            "ko" -> context.getString(CommR.string.mine_lan_ko)
            "ru" -> context.getString(CommR.string.mine_lan_ru)
            "es" -> context.getString(CommR.string.mine_lan_es)
            "fr" -> context.getString(CommR.string.mine_lan_fr)
            "de" -> context.getString(CommR.string.mine_lan_de)
            else -> "unknown"
        }
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemCleanOfflinePkgBinding>, viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Attaches the row binding that convert depends on for every bind.
        viewHolder.binding = ItemCleanOfflinePkgBinding.bind(viewHolder.itemView)
    }
}
