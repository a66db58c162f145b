/*
 * Binds each MsgBean to a left or right chat bubble by its item type, with the translated text on
 * top and the recognized text below. Each row also gets a nickname, font sizes, styling for intro
 * text, text actions and underlines for custom words. The font size, nickname visibility,
 * selection mode and selected list are shared by all rows. Every method that changes them calls
 * notifyDataSetChanged, so convert runs again for each visible row. Inside convert, the texts are
 * set first because the intro colouring, the listening tip, the text actions and the underline
 * spans all read or replace what the TextViews already hold.
 */
package co.rendania.w4.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.rendania.custom_translation.ui.bean.DeviceNickNameCache
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.tools.setTextAction

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.isPhoneOrTablet
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.utils.setUnderLineSpan

class W4SimulMsgAdapter @JvmOverloads constructor(
    list: MutableList<MsgBean>,
    private val callback: ((TextActionCallback) -> Unit)? = null
) : BaseMultiItemQuickAdapter<MsgBean, BaseViewHolder>(list) {

    /**
     * Font size in sp for the translated text; the recognized text uses this value capped at 17.
     */
    private var mFontSize = 17

    /**
     * Nickname cache keyed by the recognize result's chkey; a match here overrides the item's own
     * nickName.
     */
    var unNameIndexMap: DeviceNickNameCache = TransManager.getNickNameMapCache()

    init {
        addItemType(MsgDirection.Left.value, R.layout.item_w4_msg_left)
        addItemType(MsgDirection.Right.value, R.layout.item_w4_msg_right)
    }

    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        if (mNicknameVisible) {
            holder.getView<View>(R.id.vUserName).visible()
        } else {
            holder.getView<View>(R.id.vUserName).gone()
        }
        if (unNameIndexMap.valueMap.containsKey(item.recognizeResult.chkey)) {
            holder.getView<TextView>(R.id.vUserName).text =
                unNameIndexMap.valueMap.getValue(item.recognizeResult.chkey)
        } else {
            holder.getView<TextView>(R.id.vUserName).text = item.nickName
        }

        val vTextUp: TextView = holder.getView(R.id.vTextUp)
        val vTextBottom: TextView = holder.getView(R.id.vTextBottom)

        // Only right-side bubbles on a device reported as "Tablet" get a maximum text width.
        if (item.itemType == MsgDirection.Right.value && isPhoneOrTablet() == "Tablet") {
            //1、调整控件
            val ffLlLayRight = holder.getView<ConstraintLayout>(R.id.ll_bubble)

            val vTextUp1 = holder.getView<TextView>(R.id.vTextUp)
            val vTextBottom1 = holder.getView<TextView>(R.id.vTextBottom)

            // The width is the screen width in dp minus 80, converted to px. For example, an
            // 800dp-wide screen gives a maximum width of dp2px(720).
            val layWidth = SizeUtils.dp2px((context.resources.configuration.screenWidthDp - 80).toFloat())

            vTextUp1.setMaxWidth(layWidth)
            vTextBottom1.setMaxWidth(layWidth)
        }

        holder.setText(R.id.vTextUp, item.translateResult.text)
        holder.setText(R.id.vTextBottom, item.recognizeResult.text)

        //设置字体大小
        holder.getView<TextView>(R.id.vTextUp).setTextSize(mFontSize.toFloat())
        holder.getView<TextView>(R.id.vTextBottom).typeface = if (item.isIntroText) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // With mFontSize 20 the bottom text is 17sp; with 14 it is 14sp.
        holder.getView<TextView>(R.id.vTextBottom).setTextSize(
            if (mFontSize < 17) mFontSize
                .toFloat() else 17f
        )
        // Intro text is bold and gets a coloured language tail. If the tail is missing,
        // changeIntroFontStyle leaves the plain text set just above.
        if (item.isIntroText) {
            changeIntroFontStyle(item.recognizeResult.text ?: "", item.srcCode ?: "", item.direction, vTextBottom)
        } else {
            holder.setText(R.id.vTextBottom, item.recognizeResult.text)
        }
        holder.getView<TextView>(R.id.vTextDebug).gone()
        holder.setText(R.id.vTextDebug, item.toString())
        // A placeholder "..." or an empty translation hides the top text together with its
        // separator views.
        if (item.translateResult.text == "..." || item.translateResult.text.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.vTextUp).gone()
            holder.getView<View>(R.id.vSpaceLine).gone()
            holder.getView<View>(R.id.v_space_4).gone()
        } else {
            holder.getView<TextView>(R.id.vTextUp).visible()
            holder.getView<View>(R.id.vSpaceLine).visible()
            holder.getView<View>(R.id.v_space_4).visible()
        }
        // Checkboxes show only in selection mode. Their icon follows whether selectedList contains
        // the item.
        if (isSelectState) {
            holder.getView<ImageView>(R.id.vChoose).visible()
        } else {
            holder.getView<ImageView>(R.id.vChoose).gone()
        }
        if (selectedList.contains(item)) {
            holder.getView<ImageView>(R.id.vChoose)
                .setImageResource(com.rendania.upup.comm.R.mipmap.uikit_control_picker_sel)
        } else {
            holder.getView<ImageView>(R.id.vChoose)
                .setImageResource(com.rendania.upup.comm.R.mipmap.uikit_control_picker_selction)
        }
        // A recognize placeholder "..." is replaced by a listening tip for the source language,
        // after all other text assignments.
        if (item.recognizeResult.text == "...") {
            holder.setText(
                R.id.vTextBottom, TransStringUtil
                    .getListeningTip(item.srcCode ?: "")
            )
        }

        // Intro rows get no text actions. Other rows get them on both texts, told whether the
        // source/destination pair supports custom codes.
        if (!item.isIntroText) {
            //设置文字的超链接样式
            val isSupportCodes =
                CustomTransUtils.isSupportCodes(item.srcCode ?: "", item.dstCode ?: "")

            vTextBottom.setTextAction(false, item, isSupportCodes, callback)
            vTextUp.setTextAction(true, item, isSupportCodes, callback)
        }
        //设置自定义词下划线
        item.translateResult.customTranslateBean?.let {
            // Copies whatever text vTextUp holds after the text actions, then underlines each
            // custom translated word in it.
            val translateString = SpannableString(vTextUp.text)
            logD("customTranslateWordList = ${it.customTranslateWordList}")
            it.customTranslateWordList.forEachIndexed { _, keywords ->
                vTextUp.setUnderLineSpan(keywords, translateString)
            }
        }

        // Does the same for the recognized text, using the recognize-side custom word list.
        item.recognizeResult.customTranslateBean?.let {
            val recognizeString = SpannableString(vTextBottom.text)
            logD("customRecognizeWordList = ${it.customRecognizeWordList}")
            it.customRecognizeWordList.forEachIndexed { _, keywords ->
                vTextBottom.setUnderLineSpan(keywords, recognizeString)
            }
        }


    }

    /**
     * 为介绍语的文字设置颜色样式
     */
    private fun changeIntroFontStyle(words: String, code: String, itemType: MsgDirection, textView: TextView) {
        // Only the first occurrence of the language tail is coloured: blue for left bubbles, green
        // for right bubbles.
        val tailString = TransStringUtil.getLanguageTail(code)
        val spannableString = SpannableString(words)
        val spans = if (itemType == MsgDirection.Left) Color.parseColor("#FF0A85FF") else Color.parseColor("#FF00A896")
        //自定义颜色
        if (words.contains(tailString)) {
            val start = words.indexOf(tailString)
            spannableString.setSpan(
                ForegroundColorSpan(spans), start, start + tailString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = spannableString
        }
    }


    /**
     * 是否显示昵称
     */
    var mNicknameVisible: Boolean = false

    var onCustomAction: OnLongClickCustomAction? = null

    /**
     * Switching selection mode redraws every row so the checkboxes appear or disappear.
     */
    var isSelectState: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    /**
     * 存结果集
     */
    var selectedList: MutableList<MsgBean> = mutableListOf()

    /**
     * 全选
     */
    fun selectAll() {
        // Replaces the selection with every item currently in data.
        selectedList.clear()
        selectedList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 全不选
     */
    fun unSelectAll() {
        selectedList.clear()
        notifyDataSetChanged()
    }

    /**
     * 选中当前item
     */
    fun selectOrNot(item: MsgBean) {
        // Toggles the item in or out of the selection, then redraws all rows.
        if (selectedList.contains(item)) {
            selectedList.remove(item)
        } else {
            selectedList.add(item)
        }
        notifyDataSetChanged()
    }

    /**
     * 设置文本字号
     */
    fun setFont(font: Int) {
        // Refreshes only when the size actually changes.
        if (mFontSize != font) {
            mFontSize = font
            notifyDataSetChanged()
        }

    }
}
