/*
 * Binds each message to one text line on the earbuds listen screen. Left-direction messages show
 * their translation and the rest show their recognized text. The chosen font size is held in the
 * adapter and applied on every bind, and setFontSize rebinds all rows. The last row in data is
 * drawn blue and the others black.
 */
package co.rendania.w4.ui.adapter

import android.graphics.Color
import android.text.SpannableString
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.tools.setTextAction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.utils.setUnderLineSpan

class ListenLiveEarbudsAdapter(
    private val callback: ((TextActionCallback) -> Unit)? = null,
) : BaseQuickAdapter<MsgBean, BaseViewHolder>(R.layout.item_w4_listen_live_msg_earbuds) {
    private var currentFontSize: SettingEnum.W4ListenFontSize =
        SettingEnum.W4ListenFontSize.Normal

    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        val isLeft = item.direction == MsgDirection.Left

        val tvData = holder.getView<TextView>(R.id.tv_data)
        tvData.text = if (isLeft) item.translateResult.text else item.recognizeResult.text
        // A left row whose translation is exactly "..." is hidden; right rows are always shown.
        tvData.isVisible = !(isLeft && tvData.text.toString() == "...")
        // Null language codes are checked as empty strings, and the support flag and side are
        // handed to setTextAction.
        val isSupportCodes = CustomTransUtils.isSupportCodes(item.srcCode ?: "", item.dstCode ?: "")
        tvData.setTextAction(isLeft, item, isSupportCodes, callback)

        // Font sizes are in sp: Small 17, Normal 20, Big 24.
        when (currentFontSize) {
            SettingEnum.W4ListenFontSize.Small -> {
                tvData.textSize = 17f
            }
            SettingEnum.W4ListenFontSize.Normal -> {
                tvData.textSize = 20f
            }
            SettingEnum.W4ListenFontSize.Big -> {
                tvData.textSize = 24f
            }
        }

        item.translateResult.customTranslateBean?.let {
            val spannableString = SpannableString(tvData.text)
            logD("customTranslateWordList = ${it.customTranslateWordList}")
            it.customTranslateWordList.forEachIndexed { index, s ->
                tvData.setUnderLineSpan(s, spannableString)
            }
        }
        // Custom words from both the translation and the recognition result are underlined in the
        // same view, whichever text it shows.
        item.recognizeResult.customTranslateBean?.let {
            val spannableString = SpannableString(tvData.text)
            logD("customRecognizeWordList = ${it.customRecognizeWordList}")
            it.customRecognizeWordList.forEachIndexed { index, s ->
                tvData.setUnderLineSpan(s, spannableString)
            }
        }
        // getItemPosition finds the item's index, so only the row at data.lastIndex gets the blue
        // color; for example, with 5 items that is position 4.
        tvData.setTextColor(if (getItemPosition(item) == data.lastIndex) Color.parseColor("#FF0A85FF") else ContextCompat.getColor(tvData.context , R.color.black))
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }

    fun setFontSize(fontSize: SettingEnum.W4ListenFontSize) {
        currentFontSize = fontSize
        notifyDataSetChanged()
    }
}
