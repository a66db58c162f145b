/*
 * Binds face-to-face chat messages into one of five row layouts: left or right message bubbles,
 * left or right intro bubbles, and a single plain-text row. getDefItemViewType picks the layout
 * from isIntroText, the alignment overrides and displayField. convert then fills the views, and
 * displayField also decides which of the recognized text, translation, waiting indicator and play
 * button are shown. Font size and the spoken segment are adapter state changed through setFont and
 * setSpeakText, and both calls rebind all rows. The other settings are plain vars, so a change to
 * them appears only after a rebind.
 */
package co.rendania.w4.ui.facetoface.adapter

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.w4.tools.TextActionCallback

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible

class FaceToFaceStandardAdapter(
    list: MutableList<MsgBean>,
    private val callback: ((TextActionCallback) -> Unit)? = null
) : BaseMultiItemQuickAdapter<MsgBean, BaseViewHolder>(list) {
    var onCustomAction: OnLongClickCustomAction? = null
    // false=左对齐, true=右对齐, null=按消息方向
    var forceAlignRight: Boolean? = null
    /** 引导 bubble 方向是否反转 */
    var reverseIntroDirection: Boolean = false
    /**
     * Receives true when the tapped intro bubble uses the right-side layout and false for the left
     * one.
     */
    var onIntroClickListener: ((Boolean) -> Unit)? = null
    var alignRecognizeRight: Boolean? = null
    /**
     * Text size in sp for message and plain rows; intro rows do not use it.
     */
    private var mFontSize: Int = 17
    /**
     * Spoken segment used for highlighting; null turns highlighting off for every row.
     */
    private var speakMsgBean: SpeakMsgBean? = null
    /** 控制各语言列显示哪些字段 */
    var displayField: DisplayField = DisplayField.FULL

    /**
     * Only SELF_LANGUAGE and OTHER_LANGUAGE change the view type, to TYPE_PLAIN. The other values
     * only change which views a direction bubble shows.
     */
    enum class DisplayField {
        FULL,               // 默认：识别+翻译+播放+等待
        RECOGNIZE_ONLY,     // 仅识别：只显示识别文本
        TRANSLATE_ONLY,     // 仅翻译：只显示翻译文本+等待
        SELF_LANGUAGE,      // 本机语言列：Right=识别, Left=翻译
        OTHER_LANGUAGE      // 对方语言列：Left=识别, Right=翻译
    }

    /**
     * Direction bubbles are registered under MsgDirection values, which must differ from 100, 101
     * and 201 for the layouts to stay distinct.
     */
    init {
        addItemType(MsgDirection.Left.value, R.layout.item_face_to_face_msg_left)
        addItemType(MsgDirection.Right.value, R.layout.item_face_to_face_msg_right)
        addItemType(TYPE_INTRO_RIGHT, R.layout.item_face_to_face_intro_right)
        addItemType(TYPE_INTRO_LEFT, R.layout.item_face_to_face_intro_left)
        addItemType(TYPE_PLAIN, R.layout.item_face_to_face_plain)
    }

    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        // The branch follows the view type that getDefItemViewType chose, not item.direction.
        when (val itemViewType = holder.itemViewType) {
            TYPE_INTRO_RIGHT, TYPE_INTRO_LEFT -> {
                // Intro rows reuse the message fields: the recognized text fills the language
                // label and the translated text fills the hint.
                holder.getViewOrNull<TextView>(R.id.tvLanguage)?.text = item.recognizeResult.text
                holder.getViewOrNull<TextView>(R.id.tvHint)?.text = item.translateResult.text
                // The listener is set again on every bind, so a recycled bubble reports its
                // current side.
                holder.getViewOrNull<android.view.View>(R.id.clBubble)
                    ?.setOnClickListener { onIntroClickListener?.invoke(itemViewType == TYPE_INTRO_RIGHT) }
            }
            TYPE_PLAIN -> {
                bindPlainItem(holder, item)
            }
            else -> {
                // Each displayField branch sets the visibility of all five views it uses, because
                // recycled views keep the state from their previous bind.
                val tvRecognize = holder.getView<TextView>(R.id.tvRecognize)
                val tvTranslate = holder.getView<TextView>(R.id.tvTranslate)
                val vDivider = holder.getView<android.view.View>(R.id.vDivider)
                val llWaiting = holder.getView<android.view.View>(R.id.llWaiting)
                val ivPlayPause = holder.getView<ImageView>(R.id.ivPlayPause)
                when (displayField) {
                    DisplayField.RECOGNIZE_ONLY -> {
                        // 只显示识别文本
                        setRecognizeTextWithRefineIcon(tvRecognize, item)
                        tvRecognize.textSize = mFontSize.toFloat()
                        tvRecognize.visible()
                        tvTranslate.gone(); vDivider.gone(); llWaiting.gone(); ivPlayPause.gone()
                    }
                    DisplayField.TRANSLATE_ONLY -> {
                        tvRecognize.gone(); vDivider.gone(); llWaiting.gone()
                        val tt = item.translateResult.text
                        // With no translation yet, the waiting indicator takes the place of the
                        // text.
                        if (tt == "..." || tt.isNullOrEmpty()) {
                            tvTranslate.gone(); llWaiting.visible(); ivPlayPause.gone()
                        } else {
                            tvTranslate.visible(); tvTranslate.text = tt; tvTranslate.textSize = mFontSize.toFloat()
                            ivPlayPause.gone()
                        }
                    }
                    // Both column modes share one helper, which reads displayField itself to
                    // decide which side shows the recognized text.
                    DisplayField.SELF_LANGUAGE -> bindLanguageColumnBubble(tvRecognize, tvTranslate, vDivider, llWaiting, ivPlayPause, item)
                    DisplayField.OTHER_LANGUAGE -> bindLanguageColumnBubble(tvRecognize, tvTranslate, vDivider, llWaiting, ivPlayPause, item)
                    DisplayField.FULL -> {
                        setRecognizeTextWithRefineIcon(tvRecognize, item)
                        tvRecognize.textSize = mFontSize.toFloat()
                        tvRecognize.visible()
                        val translateText = item.translateResult.text
                        if (translateText == "..." || translateText.isNullOrEmpty()) {
                            tvTranslate.gone(); vDivider.gone(); llWaiting.visible(); ivPlayPause.gone()
                        } else {
                            tvTranslate.visible(); tvTranslate.text = translateText; tvTranslate.textSize = mFontSize.toFloat()
                            vDivider.visible(); llWaiting.gone()
                            // The play button appears only once the translation result is marked
                            // last; partial results keep it hidden.
                            if (item.translateResult.isLast) ivPlayPause.visible() else ivPlayPause.gone()
                        }
                    }
                }
                // Runs for every displayField, even when tvTranslate is hidden.
                applySpeakHighlight(tvTranslate, item)
            }
        }
    }

    private fun applySpeakHighlight(textView: TextView, item: MsgBean) {
        val bean = speakMsgBean ?: return
        if (bean.session != item.session) return

        val grayColor = Color.parseColor("#8E8E93")
        val blackColor = Color.parseColor("#FF1A1A1A")
        val blueColor = Color.parseColor("#FF0A85FF")

        val speakText = bean.speakText
        // With no spoken segment, the whole text is set to the dark color instead of being
        // highlighted.
        if (speakText.isNullOrEmpty()) {
            textView.setTextColor(blackColor)
            return
        }

        val text = textView.text ?: return
        // For "Hello world" with the speak text "world", start is 6 and end is 11. Characters 0 to
        // 6 get black and 6 to 11 get blue, and there is no gray span because end equals the
        // length. Only the first match is used.
        val start = text.indexOf(speakText)
        if (start < 0) return
        val end = start + speakText.length

        val spannable = SpannableStringBuilder(text)
        // Zero-length spans at either edge are skipped.
        if (start > 0) spannable.setSpan(ForegroundColorSpan(blackColor), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(blueColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (end < spannable.length) spannable.setSpan(ForegroundColorSpan(grayColor), end, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
    }

    /**
     * 绑定语言列气泡（SELF_LANGUAGE / OTHER_LANGUAGE）：
     * - 匹配的方向显示识别文本 tvRecognize：黑色粗体
     * - 不匹配的方向显示翻译文本 tvTranslate：黑色粗体，来自 msg.translateResult
     */
    private fun bindLanguageColumnBubble(
        tvRecognize: TextView, tvTranslate: TextView,
        vDivider: android.view.View, llWaiting: android.view.View, ivPlayPause: android.widget.ImageView,
        item: MsgBean
    ) {
        vDivider.gone(); ivPlayPause.gone()
        // SELF_LANGUAGE shows the recognized text on Right messages and OTHER_LANGUAGE shows it on
        // Left messages. The other direction shows the translation or the waiting indicator.
        val show = if (displayField == DisplayField.SELF_LANGUAGE) {
            item.direction == MsgDirection.Right
        } else {
            item.direction == MsgDirection.Left
        }
        if (show) {
            setRecognizeTextWithRefineIcon(tvRecognize, item)
            tvRecognize.textSize = mFontSize.toFloat()
            tvRecognize.setTextColor(Color.parseColor("#FF1A1A1A"))
            tvRecognize.setTypeface(tvRecognize.typeface, android.graphics.Typeface.BOLD)
            tvRecognize.visible(); tvTranslate.gone(); llWaiting.gone()
        } else {
            tvRecognize.gone()
            val tt = item.translateResult.text
            // "..." and null or empty text both mean no translation yet, so the waiting indicator
            // is shown.
            if (tt == "..." || tt.isNullOrEmpty()) {
                tvTranslate.gone(); llWaiting.visible()
            } else {
                tvTranslate.visible(); tvTranslate.text = tt; tvTranslate.textSize = mFontSize.toFloat()
                tvTranslate.setTextColor(Color.parseColor("#FF1A1A1A"))
                tvTranslate.setTypeface(tvTranslate.typeface, android.graphics.Typeface.BOLD)
                llWaiting.gone()
            }
        }
    }

    /**
     * Reached only for TYPE_PLAIN, which getDefItemViewType returns in the two language-column
     * modes. Any mode other than SELF_LANGUAGE is treated here as OTHER_LANGUAGE.
     */
    private fun bindPlainItem(holder: BaseViewHolder, item: MsgBean) {
        val tvPlainText = holder.getView<TextView>(R.id.tvPlainText)
        val llWaiting = holder.getView<android.view.View>(R.id.llWaiting)
        val show = if (displayField == DisplayField.SELF_LANGUAGE) {
            item.direction == MsgDirection.Right
        } else {
            item.direction == MsgDirection.Left
        }
        // Size and color are set before branching, so both outcomes start from the same style.
        tvPlainText.textSize = mFontSize.toFloat()
        tvPlainText.setTextColor(Color.parseColor("#FF1A1A1A"))
        if (show) {
            setRecognizeTextWithRefineIcon(tvPlainText, item)
            tvPlainText.visible(); llWaiting.gone()
        } else {
            val tt = item.translateResult.text
            if (tt == "..." || tt.isNullOrEmpty()) {
                tvPlainText.gone(); llWaiting.visible()
            } else {
                tvPlainText.visible(); tvPlainText.text = tt; llWaiting.gone()
                // Only the translated side is highlighted; recognized text never reaches
                // applySpeakHighlight in plain rows.
                applySpeakHighlight(tvPlainText, item)
            }
        }
    }

    private fun setRecognizeTextWithRefineIcon(textView: TextView, item: MsgBean) {
        // Trims surrounding whitespace and shows an empty string when the text is null.
        textView.text = item.recognizeResult.text?.trim().orEmpty()
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)
        // forceAlignRight decides the intro side when it is set. Otherwise the side follows the
        // direction, flipped by reverseIntroDirection. For example, a Right intro with
        // forceAlignRight null and reverseIntroDirection true becomes TYPE_INTRO_LEFT.
        if (item.isIntroText) {
            val rotated = forceAlignRight
            if (rotated != null) return if (rotated) TYPE_INTRO_RIGHT else TYPE_INTRO_LEFT
            val isRight = item.direction == MsgDirection.Right
            val toRight = if (reverseIntroDirection) !isRight else isRight
            return if (toRight) TYPE_INTRO_RIGHT else TYPE_INTRO_LEFT
        }
        // 语言列模式下所有项都渲染为单一文字
        if (displayField == DisplayField.SELF_LANGUAGE || displayField == DisplayField.OTHER_LANGUAGE) {
            return TYPE_PLAIN
        }
        // Outside the language-column modes, a non-null forceAlignRight puts every bubble on one
        // side. When it is null, the view type comes from the base class for that item.
        val rotated = forceAlignRight
        return if (rotated != null) {
            if (rotated) MsgDirection.Right.value else MsgDirection.Left.value
        } else super.getDefItemViewType(position)
    }

    /**
     * Rebinds all rows only when the size changes.
     */
    fun setFont(font: Int) {
        if (mFontSize != font) { mFontSize = font; notifyDataSetChanged() }
    }

    /**
     * Always rebinds all rows so that both the old and the new highlighted message redraw.
     */
    fun setSpeakText(speakMsgBean: SpeakMsgBean?) {
        this.speakMsgBean = speakMsgBean
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_INTRO_RIGHT = 100
        const val TYPE_INTRO_LEFT = 101
        const val TYPE_MSG = 200
        const val TYPE_PLAIN = 201
    }
}
