/*
 * Lists phone-side listening messages, showing the translation when isSelf is true and the
 * recognized text otherwise. Each bind hides a "..." placeholder in self mode and attaches text
 * actions through setTextAction. It sets a 12, 14 or 18 sp size from the stored setting and passes
 * custom translated and recognized words to setUnderLineSpan. setFontSize replaces that setting
 * and rebinds every row, so convert applies it.
 */
package co.rendania.w4.ui.adapter

import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.rendania.upup.base.utils.logD
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.tools.setTextAction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.comm.utils.setUnderLineSpan

class CommonPhoneAdapter(
    private var isSelf: Boolean,
    private val callback: ((TextActionCallback) -> Unit)? = null

) : BaseQuickAdapter<MsgBean, BaseViewHolder>(
    AppResources.layout.item_w4_listen_msg_phone, null
) {
    /**
     * Shared size setting; Normal gives 14 sp until setFontSize changes it.
     */
    private var currentFontSize: SettingEnum.W4ListenFontSize = SettingEnum.W4ListenFontSize.Normal
    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        val textView = holder.getView<TextView>(AppResources.id.tv_data)
        textView.text = if (isSelf) item.translateResult.text else item.recognizeResult.text
        // Only self mode hides the "..." placeholder; the other side shows it as text.
        textView.visibility = if (isSelf && textView.text.toString() == "...") View.GONE else View.VISIBLE
        val isCustomTranslateSupport =
            CustomTransUtils.isSupportCodes(item.srcCode ?: "", item.dstCode ?: "")
        textView.setTextAction(isSelf, item, isCustomTranslateSupport, callback)
        when (currentFontSize) {
            // One-argument setTextSize takes sp, so Small is 12 sp.
            SettingEnum.W4ListenFontSize.Small -> textView.setTextSize(12f)
            SettingEnum.W4ListenFontSize.Normal -> textView.setTextSize(14f)
            SettingEnum.W4ListenFontSize.Big -> textView.setTextSize(18f)
        }

        //显示自定义翻译的结果
        item.translateResult.customTranslateBean?.let { customTranslateBean ->
            val spannableString = SpannableString(textView.text)
            logD("customTranslateWordList = " + customTranslateBean.customTranslateWordList)
            // Each custom translated word is passed to setUnderLineSpan with a spannable copy of
            // the row's text.
            customTranslateBean.customTranslateWordList.forEachIndexed { _, it ->
                textView.setUnderLineSpan(it, spannableString)
            }
        }

        //显示自定义原文的结果
            item.recognizeResult.customTranslateBean?.let { customTranslateBean ->
                val spannableString = SpannableString(textView.text)

                logD("customRecognizeWordList = " + customTranslateBean.customRecognizeWordList)
                // The recognized-word list gets the same treatment, with a fresh copy of the
                // current text.
                customTranslateBean.customRecognizeWordList .forEachIndexed{ _,it->
                    textView.setUnderLineSpan(it, spannableString)

                }
        }

    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }

    fun setFontSize(fontSize: SettingEnum.W4ListenFontSize) {
        currentFontSize = fontSize
        // Rebinds every row so the new size shows at once.
        notifyDataSetChanged()
    }

}
