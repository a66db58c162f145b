/*
 * Binds each MsgBean into a split-screen row that shows its recognized text and, when there is
 * one, its translation below a divider. Font size and the currently spoken segment are kept in
 * adapter state. setFont and setSpeakText change that state and rebind every row, and convert
 * reads it on each bind. After the text is set, applySpeakHighlight colors the spoken text inside
 * the translation, but only for the message whose session matches the spoken one.
 */
package co.rendania.w4.ui.facetoface.adapter

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.tools.TransStringUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 面对面分屏显示的 Adapter：每条消息显示识别文本和翻译文本。
 */
class FaceToFaceSplitAdapter(
    private val isRotated: Boolean,
) : BaseQuickAdapter<MsgBean, BaseViewHolder>(R.layout.item_face_to_face_split) {

    /**
     * Text size in sp, applied to both text views on every bind; it stays 17 until setFont changes
     * it.
     */
    private var mFontSize: Int = 17
    /**
     * Segment currently being spoken; while null, no row is highlighted.
     */
    private var speakMsgBean: SpeakMsgBean? = null

    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        val tvRecognize = holder.getView<TextView>(R.id.tvRecognize)
        val tvTranslate = holder.getView<TextView>(R.id.tvTranslate)
        val vDivider = holder.getView<View>(R.id.vDivider)

        tvRecognize.textSize = mFontSize.toFloat()
        tvTranslate.textSize = mFontSize.toFloat()

        // 识别区：文本为 "..." 时显示监听提示
        val recognizeText = item.recognizeResult.text?.trim().orEmpty()
        // A trimmed recognize text of exactly "..." is replaced by a listening tip built from the
        // source language code, which is passed as an empty string when srcCode is null.
        if (recognizeText == "...") {
            tvRecognize.text = TransStringUtil.getListeningTip(item.srcCode.orEmpty())
        } else {
            tvRecognize.text = recognizeText
        }

        // 翻译区：无翻译结果时隐藏翻译和分割线
        val translateText = item.translateResult.text
        // Both "..." and null or empty text count as no translation yet. The divider is hidden
        // together with the translation so no lone divider is left in the row.
        if (translateText == "..." || translateText.isNullOrEmpty()) {
            tvTranslate.visibility = View.GONE
            vDivider.visibility = View.GONE
        } else {
            tvTranslate.visibility = View.VISIBLE
            vDivider.visibility = View.VISIBLE
            tvTranslate.text = translateText
        }

        // Runs after the translation text is set so the span covers the current text; it also runs
        // when tvTranslate is hidden.
        applySpeakHighlight(tvTranslate, item)
    }

    private fun applySpeakHighlight(textView: TextView, item: MsgBean) {
        val bean = speakMsgBean ?: return
        if (bean.session != item.session) return
        val speakText = bean.speakText
        if (speakText.isNullOrEmpty()) return
        val text = textView.text ?: return
        // Only the first match is colored: for the translation "ab ab" and the speak text "ab",
        // start is 0 and end is 2, so the second "ab" stays plain.
        val start = text.indexOf(speakText)
        if (start < 0) return
        val end = start + speakText.length
        val spannable = SpannableStringBuilder(text)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF0A85FF")),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    }

    /**
     * Rebinds all rows only when the size actually changes.
     */
    fun setFont(font: Int) {
        if (mFontSize != font) {
            mFontSize = font
            notifyDataSetChanged()
        }
    }

    /**
     * Always rebinds all rows, because the previously highlighted row and the newly highlighted
     * row can differ.
     */
    fun setSpeakText(speakMsgBean: SpeakMsgBean?) {
        this.speakMsgBean = speakMsgBean
        notifyDataSetChanged()
    }
}
