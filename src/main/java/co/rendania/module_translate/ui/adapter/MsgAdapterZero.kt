/*
 * Lists messages as single lines of the form "direction: recognized text". The direction prefix is
 * passed to HighLightTextView as its sign text, and one shared font size is applied to every row.
 */
package co.rendania.module_translate.ui.adapter

import android.graphics.Color

import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.MsgBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.comm.widget.HighLightTextView

class MsgAdapterZero(list: MutableList<MsgBean>) :
    BaseQuickAdapter<MsgBean, BaseViewHolder>(AppResources.layout.item_msg_zero, list) {

    /**
     * Applied to every row. setFont updates it and rebinds all rows, even when the value is
     * unchanged.
     */
    var mFont: Float = 14.0f

    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        val textView = holder.getView<HighLightTextView>(AppResources.id.vText)

        textView.setHighlightColor(Color.parseColor("#73000000"))
        textView.setSignText("${item.direction}:")
        textView.text = "${item.direction}: ${item.recognizeResult.text}"
        textView.textSize = mFont
    }

    fun setFont(font: Float) {
        mFont = font
        notifyDataSetChanged()
    }
}
