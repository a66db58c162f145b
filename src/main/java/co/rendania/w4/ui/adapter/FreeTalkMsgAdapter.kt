/*
 * Binds free-talk chat messages to three row layouts: left-side messages, right-side messages and
 * phone-record rows, chosen by each MsgBean's item type. convert renders the translated text above
 * the recognized text and applies the font size, the selection markers, underlines for custom
 * words and the highlight of the text currently being spoken. Callers change shared state through
 * setFont, setSpeakText, isSelectState and the selection methods. Each of these changes triggers a
 * full notifyDataSetChanged, so every visible row is re-bound against the new state.
 */
package co.rendania.w4.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.tools.setTextAction

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.isGone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.utils.setUnderLineSpan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * callback is passed unchanged to setTextAction for both text views of each non-intro row, and
 * scope runs the delayed hiding of the play animation.
 */
class FreeTalkMsgAdapter(
    list: kotlin.collections.MutableList<MsgBean>,
    private val scope: CoroutineScope, private val callback: ((TextActionCallback) -> Unit)? = null
) : BaseMultiItemQuickAdapter<MsgBean, BaseViewHolder>(list) {
    /**
     * Setting this redraws every row, so the vChoose markers appear or disappear together.
     */
    var isSelectState: Boolean = false
        set(value) {
            field = value;notifyDataSetChanged()
        }
    var onCustomAction: OnLongClickCustomAction? = null
    /**
     * One job is shared by all rows, so starting a new delayed hide cancels the one still pending
     * for any earlier row.
     */
    private var playTimerJob: Job? = null
    private var speakMsgBean: SpeakMsgBean? = null

    /**
     * Holds only the translated text's size, and it applies at the next bind; vTextBottom keeps
     * its layout size.
     */
    private var mFontSize = 16

    /**
     * The keys must match MsgBean.itemType values, otherwise the base adapter finds no layout for
     * the row.
     */
    init {
        addItemType(MsgDirection.Left.value, R.layout.item_free_talk_msg_left)
        addItemType(MsgDirection.Right.value, R.layout.item_free_talk_msg_right)
        addItemType(MsgDirection.freeTalkPhone.value, R.layout.item_free_talk_msg_phone_record)
    }

    /**
     * Membership is tested with contains and remove, so MsgBean equality decides which rows show
     * as selected.
     */
    var selectedList: MutableList<MsgBean> = mutableListOf()//被选中列表


    /**
     * This tag marks a left bubble that currently has the speaking background, so the drawable is
     * only swapped when the state changes and recycled views get reset.
     */
    private val dirtyView = "dirty"
    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        // Phone-record rows show only recordText and skip all selection, speaking and custom-word
        // handling.
        if (item.itemType == MsgDirection.freeTalkPhone.value) {
            holder.getView<TextView>(R.id.vText).text = item.recordText
            return
        }
        //需要馒头的界面
        if (item.direction == MsgDirection.Left && !item.isIntroText) {
            val leftLayout = holder.getView<ConstraintLayout>(R.id.leftLayout)
            // When the list ends with a phone-record row, no left bubble can be the live one, and
            // the else branch resets any speaking background.
            if (data.last().itemType != MsgDirection.freeTalkPhone.value) {
                val lastIndex = data.withIndex().findLast {
                    it.value.direction == MsgDirection.Left
                }?.index ?: -1
                val curIndex = data.indexOf(item)
                // The speaking background goes only to the newest left message, and only when it
                // is also the last item overall. For example, with data [L, R, L] only index 2
                // qualifies, while with [L, L, R] no row qualifies.
                if (lastIndex == curIndex && data.last() == item) {
                    if (leftLayout.tag != dirtyView) {
                        leftLayout.tag = dirtyView;leftLayout.background =
                        ContextCompat.getDrawable(context, com.rendania.upup.comm.R.drawable.pop_other_img_speaking)
                    }
                } else {
                    if (leftLayout.tag == dirtyView) {
                        leftLayout.tag = null;leftLayout.background =
                        ContextCompat.getDrawable(context, com.rendania.upup.comm.R.drawable.pop_other_img_record)
                    }
                }
            } else {
                if (leftLayout.tag == dirtyView) {
                    leftLayout.tag = null;leftLayout.background =
                    ContextCompat.getDrawable(context, com.rendania.upup.comm.R.drawable.pop_other_img_record)
                }
            }
        }

        val textUp = holder.getView<TextView>(R.id.vTextUp)
        val textBottom = holder.getView<TextView>(R.id.vTextBottom)

        //|  字体点击默认为黑色
        textUp.setTextColor(ContextCompat.getColor(context, co.rendania.module_translate.R.color.black))
        holder.setText(R.id.vTextUp, item.translateResult.text)
        holder.setText(R.id.vTextBottom, item.recognizeResult.text)
        textUp.setTextSize(mFontSize.toFloat())
        textBottom.typeface = if (item.isIntroText) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // Intro rows show only the bold recognized text with its language tail in blue and hide
        // the translation and the spacers.
        if (item.isIntroText) {
            //说明是介绍句
            changeIntroFontStyle(
                item.recognizeResult.text ?: "", item.srcCode ?: "", item.direction, textBottom
            )
            holder.getView<View>(R.id.vTextUp).gone()
            holder.getView<View>(R.id.vSpaceLine).gone()
            holder.getView<View>(R.id.v_space_4).gone()
        } else {
            holder.getView<View>(R.id.vTextUp).visible()
            holder.getView<View>(R.id.vSpaceLine).visible()
            holder.getView<View>(R.id.v_space_4).visible()
            holder.setText(R.id.vTextBottom, item.recognizeResult.text)
        }
        // The debug view is always hidden, but it still receives the item's toString on each bind.
        holder.getView<View>(R.id.vTextDebug).gone()
        holder.setText(R.id.vTextDebug, item.toString())

        if (isSelectState) {
            holder.getView<View>(R.id.vChoose).visible()
        } else {
            holder.getView<View>(R.id.vChoose).gone()
        }
        //选择的处理
        if (selectedList.contains(item)) {//选中
            holder.getView<ImageView>(R.id.vChoose)
                .setImageResource(com.rendania.upup.comm.R.mipmap.uikit_control_picker_sel)
        } else {
            holder.getView<ImageView>(R.id.vChoose)
                .setImageResource(com.rendania.upup.comm.R.mipmap.uikit_control_picker_selction)
        }
        // 设置文本操作
        if (!item.isIntroText) {
            // isSupport is worked out once from the source and target codes and shared by both
            // text actions. Missing codes are passed as empty strings.
            val isSupport = CustomTransUtils.isSupportCodes(item.srcCode ?: "", item.dstCode ?: "")
            setTextAction(textBottom, false, item, isSupport, callback)
            setTextAction(textUp, true, item, isSupport, callback)
        }

        //TODO - 优化定制词
        item.translateResult.customTranslateBean?.let { result ->
            val spannable = SpannableString(textUp.text)
            // 显示定制词
            logD("customTranslateWordList = ${result.customTranslateWordList}")
            // The spannable is built from the text already set above, so the underlines cover the
            // current translation.
            result.customTranslateWordList.forEach { data -> setUnderLineSpan(textUp, data, spannable) }
        }
        val wordList = item.recognizeResult.customTranslateBean
        if (wordList != null) {
            val spannable = SpannableString(textBottom.text)
            // 显示定制词
            logD("customRecognizeWordList = ${wordList.customRecognizeWordList}")
            wordList.customRecognizeWordList.forEach { data -> setUnderLineSpan(textBottom, data, spannable) }
        }
        // Only the row whose session matches the last setSpeakText call gets playback styling.
        // Every other row hides its play animation.
        if (speakMsgBean != null && speakMsgBean!!.session == item.session) {
            val speakStartPosition = speakMsgBean!!.speakText
            // An empty speakText ends playback. The animation is hidden after 500 ms, and the
            // translation color returns to black.
            if (speakStartPosition.isNullOrEmpty()) {
                playTimerJob?.cancel()
                playTimerJob = scope.launch {
                    delay(500)
                    holder.getView<View>(R.id.playView).gone()
                }
                textUp.setTextColor(ContextCompat.getColor(context, R.color.black))
            } else {
                playTimerJob?.cancel()
                // Only the first occurrence of speakText in the translation is highlighted. For
                // example, "Hello world" with speakText "world" gives start 6 and a span from 6 to
                // 11. If the text is not found, the row is left unchanged.
                val startPosition = textUp.text.indexOf(speakMsgBean!!.speakText!!) //当前播放文字开始坐标
                if (startPosition >= 0) {
                    val v = holder.getView<LottieAnimationView>(R.id.playView)
                    if (v.isGone) {
                        v.visible()
                    }
                    val style = SpannableStringBuilder(textUp.text)
                    style.setSpan(ForegroundColorSpan(Color.parseColor("#FF0A85FF")), startPosition, startPosition + speakStartPosition.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textUp.text = style
                }
            }
        } else {
            holder.getView<View>(R.id.playView).gone()
        }
    }

    /**
     * 改变介绍句字体样式
     */
    private fun changeIntroFontStyle(
        messageText: String, msgCode: String, direction: MsgDirection, textView: TextView
    ) {
        val spannable = SpannableString(messageText)
        // The tail comes from the message's source code. Only its first occurrence is colored. If
        // the text does not contain the tail, the view keeps the plain text set in convert.
        val tail = TransStringUtil.getLanguageTail(msgCode)
        val color = Color.parseColor("#FF0A85FF")
        if (messageText.contains(tail)) {
            val start = messageText.indexOf(tail, ignoreCase = false)
            val end = tail.length + start
            spannable.setSpan(
                ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = spannable
        }
    }

    /**
     *
     * 全选数据
     */
    fun selectAll() {
        selectedList.clear()
        // Every item in data is copied, including phone-record and intro rows.
        selectedList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     *
     * 选中或取消
     */
    fun selectOrNot(item: MsgBean) {
        // This toggles the item, so calling it twice for the same item leaves the selection
        // unchanged.
        if (selectedList.contains(item)) {
            selectedList.remove(item)
        } else {
            selectedList.add(item)
        }
        notifyDataSetChanged()
    }

    fun setFont(fontType: SettingEnum.W4ListenFontSize) {
        // Small maps to 17, Normal to 20 and Big to 24. The starting value of 16 differs from all
        // three, so the first call always triggers a refresh.
        val fontSize = when (fontType) {
            SettingEnum.W4ListenFontSize.Small -> 17
            SettingEnum.W4ListenFontSize.Normal -> 20
            SettingEnum.W4ListenFontSize.Big -> 24
        }
        // Setting the current size again, for example Normal when the size is already 20, skips
        // the full refresh.
        if (mFontSize == fontSize) return
        mFontSize = fontSize
        notifyDataSetChanged()
    }

    fun setSpeakText(speakMsgBean: SpeakMsgBean) {
        // Only the latest bean is kept, and the next bind of the matching session's row decides
        // whether to highlight or to finish playback.
        this.speakMsgBean = speakMsgBean
        notifyDataSetChanged()
    }

    /**
     *
     * 未选择全部
     */
    fun unSelectAll() {
        // Only the selection is cleared; isSelectState is not changed, so the markers stay visible
        // but show as unselected.
        selectedList.clear()
        notifyDataSetChanged()
    }
}
