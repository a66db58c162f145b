/*
 * Binds each MsgBean to one row layout that shows the translated text on top and the recognized
 * text below. Each bind reads adapter-level state: the completed-text switch, selection mode,
 * selectedList and the two font sizes. Every setter and selection method therefore triggers a
 * rebind so rows pick up the change. Styling depends on whether the item's mode equals the speak
 * mode from W4Utils. updateCurrentMsg moves the isCurrentMsg highlight from the first flagged item
 * to the target position.
 */
package co.rendania.w4.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.tools.setCustomTransTextAction
import co.rendania.w4.util.W4Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.dp2px
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.R.mipmap.uikit_control_picker_sel
import com.rendania.upup.comm.R.mipmap.uikit_control_picker_selction
import com.rendania.upup.comm.utils.setUnderLineSpan

class W4MsgAdapterListen(
    list: MutableList<MsgBean>,
    private val callback: ((TextActionCallback) -> Unit)? = null
) :
    BaseQuickAdapter<MsgBean, BaseViewHolder>(
        R.layout.w4_item_msg_listen,
        list
    ) {

    /**
     * Membership is checked with contains/remove, so MsgBean equality decides which rows show the
     * checked icon.
     */
    var selectedList = mutableListOf<MsgBean>()

    //是否是选择状态
    var isSelectState = false
        set(value) {
            // Rebinding every row is needed because each row's vChoose visibility is decided from
            // this flag inside convert.
            field = value
            notifyDataSetChanged()
        }

    var showCompletedText = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Index 0 is the top (translated) size and index 1 the bottom (recognized) size, in sp.
     * convert reads both, so the list needs at least two entries.
     */
    var mFontList = mutableListOf<Float>(16f, 14f)

    var onCustomAction: OnLongClickCustomAction? = null


    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        val vTextTop = holder.getView<TextView>(R.id.vTextTop)
        val vTextBottom = holder.getView<TextView>(R.id.vTextBottom)
        val view = holder.getView<View>(R.id.v_self_msg_bg)
        val clLayout = holder.getView<ConstraintLayout>(R.id.cl_main)

        // With showCompletedText on, completedText is preferred and falls back to text when it is
        // null. With it off, text is always used.
        vTextTop.text = if (showCompletedText) item.translateResult.completedText
            ?: item.translateResult.text
        else item.translateResult.text

        
        gone(holder.getView(R.id.vTextDebug))
        setRecognizeText(vTextBottom, item)
        // 设置字号大小
        vTextTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontList[0])
        vTextBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontList[1])

        // Null language codes are passed as empty strings, so the support check still runs.
        if (CustomTransUtils.isSupportCodes(
                item.srcCode ?: "",
                item.dstCode ?: ""
            )
        ) {
            vTextBottom.setCustomTransTextAction(item,callback)
        }

        //处理多选
        if (isSelectState) visible(holder.getView(R.id.vChoose))
        else gone(holder.getView(R.id.vChoose))
        // The checked or unchecked icon is set on every bind, even while vChoose is hidden,
        // because recycled views keep their previous image.
        if (selectedList.contains(item)) {
            holder.getView<ImageView>(R.id.vChoose).setImageResource(uikit_control_picker_sel)
        } else {
            holder.getView<ImageView>(R.id.vChoose).setImageResource(uikit_control_picker_selction)
        }

        // Speak-mode rows show the background view, get 8dp padding, and make the bottom text bold
        // black. Other rows drop the padding and swap emphasis: the top text is bold black and the
        // bottom text is grey.
        if (item.currentTranslateMode == W4Utils.getTranslateSpeakMode()) {
            visible(view)
            clLayout.setPadding(
                8f.dp2px, 8f.dp2px, 8f.dp2px, 8f.dp2px
            )
            vTextBottom.typeface = Typeface.DEFAULT_BOLD
            vTextBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontList[1])
            vTextBottom.setTextColor(Color.BLACK)
            vTextTop.typeface = Typeface.DEFAULT
            vTextTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontList[0])
            vTextTop.setTextColor(Color.parseColor("#FF595959"))
        } else {
            gone(view)
            clLayout.setPadding(
                0, 0, 0, 0
            )
            vTextBottom.typeface = Typeface.DEFAULT
            vTextBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontList[1])
            vTextBottom.setTextColor(Color.parseColor("#FF595959"))
            vTextTop.typeface = Typeface.DEFAULT_BOLD
            vTextTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontList[0])
            vTextTop.setTextColor(Color.BLACK)
        }

        //设置字体颜色
        if (item.isCurrentMsg) {
            val blueColor = Color.parseColor("#FF0A85FF")
            vTextTop.setTextColor(blueColor)
            vTextBottom.setTextColor(blueColor)
        } else {
            vTextTop.setTextColor(vTextTop.currentTextColor)
            vTextBottom.setTextColor(vTextBottom.currentTextColor)
        }

        // 自定义翻译词加下划线
        item.translateResult.customTranslateBean?.run {
            val spanTextTop = SpannableString(vTextTop.text)
            customTranslateWordList.forEachIndexed { _, s ->
                vTextTop.setUnderLineSpan(s, spanTextTop)
            }
        }

        item.recognizeResult.customTranslateBean?.run {
            val spanTextBottom = SpannableString(vTextBottom.text)
            customRecognizeWordList.forEachIndexed { _, s ->
                vTextBottom.setUnderLineSpan(s, spanTextBottom)
            }
        }
    }

    /**
     * Example: with showCompletedText on, a null completedText and a null text, the chain ends in
     * an empty string rather than null.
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
        // The list is cleared before adding all items, so calling this twice does not leave
        // duplicate entries.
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
     * The comparison uses list equality, so passing equal sizes in a new list skips the full
     * rebind.
     */
    fun setFont(fontList: MutableList<Float>) {
        if (mFontList == fontList) return
        mFontList = fontList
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
        // Out-of-range positions return early, so the existing current item keeps its highlight.
        if (aimPosition < 0 || aimPosition >= data.size) {
            return
        }
        // Only the first flagged item is cleared and redrawn. Its index is looked up so that only
        // that row and the target row are rebound.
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
