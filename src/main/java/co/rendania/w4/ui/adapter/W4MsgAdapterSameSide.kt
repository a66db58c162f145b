/*
 * Binds each MsgBean into a left or right chat bubble, choosing the layout by the item's itemType,
 * with translated text above recognized text. Each bind also handles the speaker name, play-button
 * state, multi-select icon, current-message color and underlined custom words. Adapter state
 * drives convert, and the setters and selection methods notify the view so rows rebind:
 * showCompletedText, isSelectState, selectedList and mFontSize. Speaker names come from a nickname
 * map keyed by recognizeResult.chkey, which overrides the item's own nickName. updateCurrentMsg
 * moves the isCurrentMsg flag from the first flagged item to the target position.
 */
package co.rendania.w4.ui.adapter

import android.graphics.Color
import android.text.SpannableString
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.g_2

import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.widget.LottiePlayAudioView
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.tools.setCustomTransTextAction

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.isPhoneOrTablet
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R.mipmap.uikit_control_picker_sel
import com.rendania.upup.comm.R.mipmap.uikit_control_picker_selction
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.utils.setUnderLineSpan

class W4MsgAdapterSameSide(
    list: MutableList<MsgBean>,
    private val callback: ((TextActionCallback) -> Unit)? = null,
    private val translateMode: TranslateMode = TranslateMode.UNKNOWN
) : BaseMultiItemQuickAdapter<MsgBean, BaseViewHolder>(list) {

    /**
     * Membership is checked with contains/remove, so MsgBean equality decides which rows show as
     * checked.
     */
    var selectedList = mutableListOf<MsgBean>()

    //是否是选择状态
    var isSelectState = false
        set(value) {
            // Rebinding all rows is needed because vChoose visibility is read from this flag in
            // convert.
            field = value
            notifyDataSetChanged()
        }


    var showCompletedText = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Assigned through TextView.textSize, so the value is in sp and is applied to both lines of
     * every bubble.
     */
    private var mFontSize = 17

    /**
     * The setter does not notify, so a change only shows on rows bound afterwards.
     */
    var mNicknameVisible = false

    /**
     * Read from the cache once at construction; assigning a new map also shows only on later
     * binds.
     */
    var unNameIndexMap = TransManager.getNickNameMapCache()

    /**
     * Every item's itemType must match one of these two registered values so that a layout exists
     * for it.
     */
    init {
        addItemType(MsgDirection.Left.value, R.layout.w4_item_msg_left)
        addItemType(MsgDirection.Right.value, R.layout.w4_item_msg_right)
    }

    var onCustomAction: OnLongClickCustomAction? = null

    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        if (mNicknameVisible) visible(holder.getView(R.id.vUserName)) else gone(holder.getView(R.id.vUserName))
        // A name mapped for the item's chkey takes precedence; otherwise the item's nickName is
        // shown.
        if (unNameIndexMap.valueMap.containsKey(item.recognizeResult.chkey)) {
            holder.getView<TextView>(R.id.vUserName).text =
                unNameIndexMap.valueMap.getValue(item.recognizeResult.chkey)
        } else {
            holder.getView<TextView>(R.id.vUserName).text = item.nickName
        }
        val vTextUp = holder.getView<TextView>(R.id.vTextUp)
        val vTextBottom = holder.getView<TextView>(R.id.vTextBottom)
        logD("当前的翻译模式 $translateMode")

        if (listOf( TranslateMode.W4_PRO_CALL).contains(translateMode)) {
        } else {
        }

        if (CustomTransUtils.isSupportCodes(item.srcCode ?: "", item.dstCode ?: "")) {
            vTextBottom.setCustomTransTextAction(item,callback)
        }

        // On tablets, right bubbles cap both text widths at the screen width minus 80dp, converted
        // to px. Example: a 900dp-wide screen gives 820dp worth of pixels.
        if (item.itemType == MsgDirection.Right.value) {
            if(isPhoneOrTablet() == "Tablet") {
                holder.getView<ConstraintLayout>(R.id.ll_bubble).run {
                }
                val vUp = holder.getView<TextView>(R.id.vTextUp)
                val vBottom = holder.getView<TextView>(R.id.vTextBottom)
                val realWidth = SizeUtils.dp2px(context.resources.configuration.screenWidthDp - 80f)
                vUp.maxWidth = realWidth
                vBottom.maxWidth = realWidth
            }
        } else if (item.itemType == MsgDirection.Left.value) {
        }

        //设置当前选中字体颜色
        if (item.isCurrentMsg) vTextUp.setTextColor(Color.parseColor("#FF0A85FF"))
        else vTextUp.setTextColor(Color.BLACK)

        // Completed text falls back to plain text when null, but only while showCompletedText is
        // on.
        vTextUp.text = if (showCompletedText) item.translateResult.completedText
            ?: item.translateResult.text
        else item.translateResult.text

        setRecognizeText(holder.getView(R.id.vTextBottom), item)

        // 设置字号大小
        holder.getView<TextView>(R.id.vTextUp).textSize = mFontSize.toFloat()
        holder.getView<TextView>(R.id.vTextBottom).textSize = mFontSize.toFloat()

        gone(holder.getView(R.id.vTextDebug))
        holder.setText(R.id.vTextDebug, item.toString())
        // A "..." placeholder or an empty translation hides the play button, the top text and both
        // spacers. Rows with real text show them again, since the views are recycled.
        if (item.translateResult.text == "..." || item.translateResult.text.isNullOrEmpty()) {
            gone(holder.getView(R.id.v_play_btn))
            gone(holder.getView(R.id.vTextUp))
            gone(holder.getView(R.id.vSpaceLine))
            gone(holder.getView(R.id.v_space_4))
        } else {
            visible(holder.getView(R.id.v_play_btn))
            visible(holder.getView(R.id.vTextUp))
            visible(holder.getView(R.id.vSpaceLine))
            visible(holder.getView(R.id.v_space_4))
        }
        //处理多选
        if (isSelectState) visible(holder.getView(R.id.vChoose))
        else gone(holder.getView(R.id.vChoose))
        // The icon is set on every bind, even while vChoose is hidden, so recycled rows never keep
        // a stale checked state.
        if (selectedList.contains(item)) {
            holder.getView<ImageView>(R.id.vChoose).setImageResource(uikit_control_picker_sel)
        } else {
            holder.getView<ImageView>(R.id.vChoose).setImageResource(uikit_control_picker_selction)
        }


        val y = SizeUtils.dp2px(0f)
        holder.getView<TextView>(R.id.vTextUp).setPadding(
            0,
            0,
            0,
            y
        )

        gone(holder.getView(R.id.v_play_btn))

        // A recognized placeholder of "..." replaces the text set by setRecognizeText with the
        // listening tip for the source language. An empty string is passed when srcCode is null.
        if (item.recognizeResult.text == "...") holder.setText(
            R.id.vTextBottom,
            TransStringUtil.getListeningTip(item.srcCode ?: "")
        )

        // The play state is re-applied on each bind from isPlaying, so a recycled view never keeps
        // another item's animation state.
        if (item.isPlaying) {
            holder.getView<LottiePlayAudioView>(R.id.v_play_btn)
                .updatePlayState(LottiePlayAudioView.PlayState.Playing)
        } else {
            holder.getView<LottiePlayAudioView>(R.id.v_play_btn)
                .updatePlayState(LottiePlayAudioView.PlayState.NotPlay)
        }


        // 自定义翻译词加下划线
        item.translateResult.customTranslateBean?.run {
            val spanTextTop = SpannableString(vTextUp.text)
            g_2.z("customTranslateWordList = ", customTranslateWordList, null, 2, null)
            customTranslateWordList.forEachIndexed { _, s ->
                vTextUp.setUnderLineSpan(s, spanTextTop)
            }
        }



        item.recognizeResult.customTranslateBean?.run {
            val spanTextBottom = SpannableString(vTextBottom.text)
            g_2.z("customRecognizeWordList = ", customRecognizeWordList, null, 2, null)
            customRecognizeWordList.forEachIndexed { _, s ->
                vTextBottom.setUnderLineSpan(s, spanTextBottom)
            }
        }

    }

    /**
     * Example: with showCompletedText on and both completedText and text null, an empty string is
     * shown.
     */
    private fun setRecognizeText(textView: TextView, item: MsgBean) {
        textView.text = if (showCompletedText) item.recognizeResult.completedText
            ?: item.recognizeResult.text ?: ""
        else item.recognizeResult.text ?: ""

    }

    /**
     * 全选
     */
    fun selectAll() {
        // Clearing first keeps the list free of duplicates when selectAll is called repeatedly.
        selectedList.clear()
        selectedList.addAll(data)
        notifyDataSetChanged()
    }


    /**
     * 选择或者不选择
     *
     */
    fun selectOrNot(item: MsgBean) {
        if (selectedList.contains(item)) {
            selectedList.remove(item)
        } else {
            selectedList.add(item)
        }
        notifyDataSetChanged()

    }

    /**
     * An equal size returns early and avoids a full rebind.
     */
    fun setFont(font: Int) {
        if (mFontSize == font) return
        mFontSize = font
        notifyDataSetChanged()
    }

    /**
     * 取消全选
     */
    fun unSelectAll() {
        selectedList.clear()
        notifyDataSetChanged()
    }

    /**
     * 更新当前选中的项
     */
    fun updateCurrentMsg(aimPosition: Int) {
        // Invalid positions return early, so the previous current message keeps its highlight.
        if (aimPosition < 0 || aimPosition >= data.size) {
            return
        }
        // Only the first flagged item is cleared. Its index is looked up so that only that row and
        // the target row are rebound.
        val alreadyMsg = data.find { it.isCurrentMsg }
        if (alreadyMsg != null) {
            alreadyMsg.isCurrentMsg = false
            notifyItemChanged(data.indexOf(alreadyMsg))
        }
        data[aimPosition].run {
            this.isCurrentMsg = true
            notifyItemChanged(aimPosition)
        }
    }

}
