/*
 * Fills each language-pair row from a PkgGoodsInfo whose brief holds two codes joined by '-'. Each
 * side shows a localized language name from getShowTextByLanCode and the raw code uppercased in
 * parentheses.
 */
package com.rendania.module_mine.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_mine.R
import com.rendania.module_mine.ui.bean.PkgGoodsInfo
import com.rendania.upup.comm.R as CommR

import java.util.Locale

class LangPairAdapter(
    data: List<PkgGoodsInfo>
) : BaseQuickAdapter<PkgGoodsInfo, BaseViewHolder>(R.layout.item_language_pair_item, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: PkgGoodsInfo) {
        // brief must contain a '-', and only the first two pieces are used, so "en-zh" gives from
        // "en" and to "zh".
        val from = item.brief.split("-")[0]
        val to = item.brief.split("-")[1]
        val fromLanName = getShowTextByLanCode(from)
        val toLanName = getShowTextByLanCode(to)
        holder.getView<TextView>(R.id.tvFromLanName).text = fromLanName
        holder.getView<TextView>(R.id.tvToLanName).text = toLanName
        // Locale.ROOT keeps the uppercasing independent of the device language.
        holder.getView<TextView>(R.id.tvFromLanCode).text = "(" + from.uppercase(Locale.ROOT) + ")"
        holder.getView<TextView>(R.id.tvToLanCode).text = "(" + to.uppercase(Locale.ROOT) + ")"
    }


    /**
     * Matches lowercase two-letter codes exactly; any other code, including "EN", returns the
     * literal "unknown" rather than a string resource.
     */
    fun getShowTextByLanCode(code: String): String {
        return when (code) {
            "de" -> context.getString(CommR.string.mine_lan_de)
            "en" -> context.getString(CommR.string.mine_lan_en)
            "es" -> context.getString(CommR.string.mine_lan_es)
            "fr" -> context.getString(CommR.string.mine_lan_fr)
            "ja" -> context.getString(CommR.string.mine_lan_ja)
            "ko" -> context.getString(CommR.string.mine_lan_ko)
            "ru" -> context.getString(CommR.string.mine_lan_ru)
            "zh" -> context.getString(CommR.string.mine_lan_zh)
            else -> "unknown"
        }
    }
}
