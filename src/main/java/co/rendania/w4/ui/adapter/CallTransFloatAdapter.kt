/*
 * Lists call-translation messages, one text line per row, and shows either the recognized text or
 * the translation depending on the message direction. The text size in sp comes from one
 * adapter-wide value. changeFontSize replaces that value and rebinds every row. Each holder gets
 * its view binding when it is created, so convert can reach tvText through holder.binding. Rows
 * whose recognized text is only "..." are hidden, except for the Up notice.
 */
package co.rendania.w4.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.databinding.TranslateItemCallTransBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.base.BaseCustomViewHolder

class CallTransFloatAdapter :
    BaseQuickAdapter<MsgBean, BaseCustomViewHolder<TranslateItemCallTransBinding>>(
        AppResources.layout.translate_item_call_trans, null
    ) {

    /**
     * Text size in sp shared by all rows, 17 until changeFontSize sets another value.
     */
    private var fontSize = 17

    override fun convert(
        holder: BaseCustomViewHolder<TranslateItemCallTransBinding>,
        item: MsgBean
    ) {
        // Right rows and the Up opening notice show the recognized text in white and Left rows
        // show the translation in blue. Other directions leave the text and color unchanged.
        if (item.direction == MsgDirection.Right || item.direction == MsgDirection.Up) {
            holder.binding.tvText.setTextColor(Color.parseColor("#FFFFFF"))
            holder.binding.tvText.text = item.recognizeResult.text
        } else if (item.direction == MsgDirection.Left) {
            holder.binding.tvText.setTextColor(Color.parseColor("#43A5FF"))
            holder.binding.tvText.text = item.translateResult.text
        }
        // Set on every bind, so a rebind after changeFontSize resizes rows that are already on
        // screen.
        holder.binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())

        // A recognized text of exactly "..." counts as a placeholder and hides the row; an Up row
        // stays visible even with that text.
        if (item.recognizeResult.text.toString() == "..." && item.direction != MsgDirection.Up) {
            holder.binding.root.gone()
        } else {
            // Visibility is set back explicitly because a recycled holder may still be gone from
            // an earlier placeholder row.
            holder.binding.root.visible()
        }
    }


    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<TranslateItemCallTransBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Binds once per new holder, so later convert calls reuse the same binding.
        viewHolder.binding = (TranslateItemCallTransBinding.bind(viewHolder.itemView))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeFontSize(fontSize: Int) {
        this.fontSize = fontSize
        notifyDataSetChanged()
    }
}
