/*
 * Binds saved text-translation history rows, each with a language-pair title, the source and
 * translated text, and a play icon, and tracks which rows the user has picked. isSelectState swaps
 * every row between a checkbox and the play icon, and selectedList holds the picked beans; both
 * are read only in convert, so each change ends with a full rebind. The play animation follows
 * each bean's isPlaying flag, so callers change that flag and rebind to start or stop it.
 */
package co.rendania.module_translate.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.TextTransHistoryBean
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.ui.widget.LottiePlayAudioView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.R as CommResources

class HistoryTextTransAdapter(list: MutableList<TextTransHistoryBean>) :
    BaseQuickAdapter<TextTransHistoryBean, BaseViewHolder>(AppResources.layout.item_text_trans_history, list) {

    var selectedList = mutableListOf<TextTransHistoryBean>()
    /**
     * Setting the flag rebinds every row, because convert is the only place that shows or hides
     * the checkbox and the play icon.
     */
    var isSelectState = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: TextTransHistoryBean) {

        // Both codes become display names and are joined with " - " for the row title.
        val selfCode = TransLanguageTool.getLanguageNameByCode(item.selfCode)
        val otherCode = TransLanguageTool.getLanguageNameByCode(item.otherCode)

        holder.getView<TextView>(AppResources.id.vTitle).text = "$selfCode - $otherCode"
        holder.getView<TextView>(AppResources.id.vTextTrans).text = item.srcText
        holder.getView<TextView>(AppResources.id.vTextRecognize).text = item.dstText

        val resultPlayView = holder.getView<LottiePlayAudioView>(AppResources.id.iv_play_result)
        resultPlayView.setPlayPngAni(AppResources.mipmap.trantext_result_icon_volume_def, "ani_volum_playing01.json")
        resultPlayView.setSize(22f)
        val choseView = holder.getView<ImageView>(AppResources.id.vChoose)
        if (isSelectState) {
            choseView.visible()
            // The play icon is made invisible rather than gone, so it keeps its space and the row
            // does not reflow in selection mode.
            resultPlayView.invisible()
        } else {
            choseView.gone()
            resultPlayView.visible()
        }
        // Membership uses the list's contains, so a row counts as picked when its bean equals one
        // in selectedList.
        if (selectedList.contains(item)) {
            holder.getView<ImageView>(AppResources.id.vChoose).setImageResource(CommResources.mipmap.uikit_control_picker_sel)
        } else {
            holder.getView<ImageView>(AppResources.id.vChoose).setImageResource(CommResources.mipmap.uikit_control_picker_selction)
        }
        if (item.isPlaying){
            resultPlayView.updatePlayState(LottiePlayAudioView.PlayState.Playing)
        }else{
            resultPlayView.updatePlayState(LottiePlayAudioView.PlayState.NotPlay)
        }

    }

    fun selectAll() {
        selectedList.clear()
        // Copies the data present at call time; rows added later start unpicked.
        selectedList.addAll(data)
        notifyDataSetChanged()
    }

    fun unSelectAll() {
        selectedList.clear()
        notifyDataSetChanged()
    }

    /**
     * Toggles one bean, so a second call for the same bean removes it again.
     */
    fun selectOrNot(item: TextTransHistoryBean) {
        if (selectedList.contains(item)) {
            selectedList.remove(item)
        } else {
            selectedList.add(item)
        }
        notifyDataSetChanged()
    }

}
