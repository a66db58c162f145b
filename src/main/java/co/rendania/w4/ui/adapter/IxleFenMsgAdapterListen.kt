/*
 * Binds chat-style message rows, each showing recognized text and its translation, in one of two
 * layouts chosen by message direction. The flags isSelectState and showCompletedText, the font
 * list and selectedList are shared by every row and read on each convert. For that reason their
 * setters and the selection methods call notifyDataSetChanged to rebind all rows. updateCurrentMsg
 * moves the isCurrentMsg highlight by clearing the first flagged item and flagging the new one,
 * then refreshes only those two rows.
 */
package co.rendania.w4.ui.adapter

import android.graphics.Color
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.tools.setCustomTransTextAction
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.utils.setUnderLineSpan

class IxleFenMsgAdapterListen(
    list: MutableList<MsgBean>,
    private val callback: ((TextActionCallback) -> Unit)? = null,
) : BaseMultiItemQuickAdapter<MsgBean, BaseViewHolder>(list) {

    /**
     * Membership is tested with contains and remove, so MsgBean equality decides which rows show
     * as picked; assigning a new list does not rebind by itself.
     */
    var selectedList = mutableListOf<MsgBean>()
    var isSelectState = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** 是否显示完整文本 */
    var showCompletedText = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Index 0 is the translation size and index 1 the recognition size, in sp; convert reads both,
     * so the list needs at least two entries.
     */
    var mFontList: MutableList<Float> = mutableListOf(16f, 14f)

    var onCustomAction: OnLongClickCustomAction? = null

    init {
        // The item type of each MsgBean selects the layout, with the Left and Right direction
        // values mapped to separate row layouts.
        addItemType(MsgDirection.Left.value, R.layout.w4_item_msg_live_talk_left)
        addItemType(MsgDirection.Right.value, R.layout.w4_item_msg_live_talk_right)
    }

    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        val vTextRecognize = holder.getView<TextView>(R.id.vTextRecognize)
        val vTextTranslate = holder.getView<TextView>(R.id.vTextTranslate)

        setRecognizeText(vTextRecognize, item)
        // In completed-text mode a null completedText falls back to the plain translation text.
        vTextTranslate.text = if (showCompletedText) item.translateResult.completedText ?: item.translateResult.text else item.translateResult.text
        vTextRecognize.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontList.get(1))
        vTextTranslate.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontList.get(0))

        // Null language codes are checked as empty strings, and custom text actions are attached
        // only when CustomTransUtils supports the pair.
        val isSupportCodes = CustomTransUtils.isSupportCodes(item.srcCode ?: "", item.dstCode ?: "")
        if (isSupportCodes) {
            vTextTranslate.setCustomTransTextAction(item, callback)
        }

        if (isSelectState) {
            holder.getView<View>(R.id.vChoose).visible()
        } else {
            holder.getView<View>(R.id.vChoose).gone()
        }

        if (selectedList.contains(item)) {
            holder.getView<ImageView>(R.id.vChoose)
                .setImageResource(com.rendania.upup.comm.R.mipmap.uikit_control_picker_sel)
        } else {
            holder.getView<ImageView>(R.id.vChoose)
                .setImageResource(com.rendania.upup.comm.R.mipmap.uikit_control_picker_selction)
        }
        // Colors are reset on every bind before the current-message override, so a recycled row
        // that was current goes back to black.
        vTextRecognize.setTextColor(Color.parseColor("#FF595959"))
        vTextTranslate.setTextColor(Color.BLACK)
        if (item.isCurrentMsg) {
            vTextTranslate.setTextColor(Color.parseColor("#FF0A85FF"))
        }

        // Each custom word is passed to setUnderLineSpan with a SpannableString copy of the
        // translation shown.
        item.translateResult.customTranslateBean?.let {
            val spannableString = SpannableString(vTextTranslate.text)
            it.customTranslateWordList.forEachIndexed { index, s ->
                vTextTranslate.setUnderLineSpan(s, spannableString)
            }
        }
    }

    private fun setRecognizeText(textView: TextView, item: MsgBean) {
        textView.text = if (showCompletedText)
            item.recognizeResult.completedText ?: item.recognizeResult.text ?: ""
        else
            item.recognizeResult.text ?: ""
    }

    fun selectAll() {
        selectedList.clear()
        selectedList.addAll(data)
        notifyDataSetChanged()
    }

    fun selectOrNot(item: MsgBean) {
        if (selectedList.contains(item)) {
            selectedList.remove(item)
        } else {
            selectedList.add(item)
        }
        notifyDataSetChanged()
    }

    /**
     * The != check compares list contents, so passing equal sizes such as [16, 14] again skips the
     * rebind; otherwise the caller's list itself is kept.
     */
    fun setFont(fontList: MutableList<Float>) {
        if (mFontList != fontList) {
            mFontList = fontList
            notifyDataSetChanged()
        }
    }

    fun unSelectAll() {
        selectedList.clear()
        notifyDataSetChanged()
    }


    fun updateCurrentMsg(index: Int) {
        // Indexes outside the data are ignored; with 3 items, index 3 or -1 returns without
        // touching any flag.
        if (index < 0 || index >= data.size) return
        data.find { it.isCurrentMsg }?.let {
            it.isCurrentMsg = false
            notifyItemChanged(data.indexOf(it))
        }
        data[index].isCurrentMsg = true
        notifyItemChanged(index)
    }

}
