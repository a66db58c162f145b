/*
 * Lists translation modes as menu rows, each labelled with ModeJudgeUtil's show name for this
 * adapter class. The row equal to mChooseMode is drawn in blue with its vImageView shown, and
 * every other row is black with the image hidden.
 */
package co.rendania.module_translate.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import co.rendania.module_translate.R
import co.rendania.module_translate.tools.ModeJudgeUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.constant.TranslateMode

class HistoryMenuAdapter(list: MutableList<TranslateMode>) :
    BaseQuickAdapter<TranslateMode, BaseViewHolder>(R.layout.item_history_menu, list){

    /**
     * Starts as UNKNOWN, so no row is highlighted unless the list holds UNKNOWN. Assigning this
     * field directly skips the refresh that setChooseMode performs.
     */
    var mChooseMode: TranslateMode = TranslateMode.UNKNOWN
    override fun convert(holder: BaseViewHolder, item: TranslateMode) {
        val showName = ModeJudgeUtil.getShowNameByTransMode(item, HistoryMenuAdapter::class.java)
        holder.getView<TextView>(R.id.vMenuName).text = showName
        if (mChooseMode == item) {
            holder.getView<TextView>(R.id.vMenuName).setTextColor(Color.parseColor("#0A85FF"))
            holder.getView<View>(R.id.vImageView).visible()
        } else {
            holder.getView<TextView>(R.id.vMenuName).setTextColor(context.getColor(com.rendania.upup.comm.R.color.black))
            holder.getView<View>(R.id.vImageView).gone()
        }
    }

    fun setChooseMode(mode: TranslateMode) {
        mChooseMode = mode
        notifyDataSetChanged()
    }
}
