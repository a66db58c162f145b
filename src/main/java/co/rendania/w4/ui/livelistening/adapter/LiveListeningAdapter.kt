/*
 * Binds each message row of the live listening list: trimmed recognized text, then the
 * translation, or a waiting view while the translation is "..." or empty. Text size comes from
 * mFontSize, 17 by default, which setFont updates. After setSpeakText every row is rebound, and
 * the row whose session equals the spoken message's session gets the spoken words colored inside
 * its translation.
 */
package co.rendania.w4.ui.livelistening.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.SpeakMsgBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible

class LiveListeningAdapter(
    list: MutableList<MsgBean> = mutableListOf()
) : BaseQuickAdapter<MsgBean, BaseViewHolder>(R.layout.item_live_listening_msg, list) {

    /**
     * Set only through setSpeakText; null turns highlighting off.
     */
    private var speakMsgBean: SpeakMsgBean? = null

    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        val tvRecognize = holder.getView<TextView>(R.id.tvRecognize)
        val tvTranslate = holder.getView<TextView>(R.id.tvTranslate)
        val vDivider = holder.getView<View>(R.id.vDivider)
        val llWaiting = holder.getView<View>(R.id.llWaiting)

        // Recognition text
        tvRecognize.text = item.recognizeResult.text?.trim() ?: ""
        tvRecognize.textSize = mFontSize.toFloat()

        // Translation text
        val translateText = item.translateResult.text

        // A "..." placeholder is treated as no translation yet.
        if (translateText == "..." || translateText.isNullOrEmpty()) {
            gone(tvTranslate)
            gone(vDivider)
            visible(llWaiting)
        } else {
            gone(llWaiting)
            visible(tvTranslate)
            tvTranslate.text = translateText
            tvTranslate.textSize = mFontSize.toFloat()
            visible(vDivider)
        }
        applySpeakHighlight(tvTranslate, item)
    }

    private var mFontSize: Int = 17

    private fun applySpeakHighlight(textView: TextView, item: MsgBean) {
        val speakText = speakMsgBean ?: return
        // Rows from other sessions keep plain text even if they contain the same words.
        if (speakText.session != item.session) return
        val keyword = speakText.speakText
        if (keyword.isNullOrEmpty()) return
        val text = textView.text ?: return
        // indexOf finds only the first occurrence; later repeats stay uncolored.
        val start = text.indexOf(keyword)
        // A keyword that does not appear leaves the text unchanged.
        if (start < 0) return
        val spannable = SpannableStringBuilder(text)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF0A85FF")),
            start,
            start + keyword.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    }

    fun setFont(font: Int) {
        if (mFontSize != font) {
            mFontSize = font
            notifyDataSetChanged()
        }
    }

    fun setSpeakText(speakMsgBean: SpeakMsgBean?) {
        this.speakMsgBean = speakMsgBean
        // Every row is rebound because the adapter does not track which row held the previous
        // highlight.
        notifyDataSetChanged()
    }

}
