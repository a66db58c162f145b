/*
 * Lists earbud-side listening messages, showing the translation when isSelf is true and the
 * recognized text otherwise. Each bind hides the "..." placeholder in self mode, attaches text
 * actions, sets a 20, 24 or 28 sp size, underlines custom words, and highlights the part being
 * spoken in blue. setFontSize and setSpeakText store adapter-wide state and rebind every row, so
 * convert reads that state on the next pass. Recycled holders are unregistered from
 * SelectTextEventBus.
 */
package co.rendania.w4.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rendania.upup.base.utils.logD
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.ui.selecttext.SelectTextEventBus
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.tools.setTextAction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.comm.utils.setUnderLineSpan

class CommonEarbudsAdapter(
    private var isSelf: Boolean,
    private var isMusicMode: Boolean = false,
    private val callback: ((TextActionCallback) -> Unit)? = null

) : BaseQuickAdapter<MsgBean, BaseViewHolder>(
    AppResources.layout.item_w4_listen_msg_earbuds, null
) {
    /**
     * Size setting read by every bind; Normal gives 24 sp.
     */
    private var currentFontSize: SettingEnum.W4ListenFontSize = SettingEnum.W4ListenFontSize.Normal
    /**
     * The message currently being spoken; null means no row is highlighted.
     */
    private var speakMsgBean: SpeakMsgBean? = null

    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        val textView = holder.getView<TextView>(AppResources.id.tv_data)
        textView.text = if (isSelf) item.translateResult.text else item.recognizeResult.text
        // The placeholder is hidden only in self mode; the other side still shows "...".
        textView.visibility = if (isSelf && textView.text.toString() == "...") View.GONE else View.VISIBLE
        val isCustomTranslateSupport =
            CustomTransUtils.isSupportCodes(item.srcCode ?: "", item.dstCode ?: "")
        textView.setTextAction(isSelf, item, isCustomTranslateSupport, callback)
        when (currentFontSize) {
            // setTextSize with one argument takes sp, so these sizes scale with the system font
            // setting.
            SettingEnum.W4ListenFontSize.Small -> textView.setTextSize(20f)
            SettingEnum.W4ListenFontSize.Normal -> textView.setTextSize(24f)
            SettingEnum.W4ListenFontSize.Big -> textView.setTextSize(28f)
        }

        //显示自定义翻译的结果
        item.translateResult.customTranslateBean?.let { customTranslateBean ->
            val spannableString = SpannableString(textView.text)
            logD("customTranslateWordList = " + customTranslateBean.customTranslateWordList)
            // Each custom translated word goes to setUnderLineSpan along with a spannable copy of
            // the current text.
            customTranslateBean.customTranslateWordList.forEachIndexed { _, it ->
                textView.setUnderLineSpan(it, spannableString)
            }
        }

        //显示自定义原文的结果
        item.recognizeResult.customTranslateBean?.let { customTranslateBean ->
            val spannableString = SpannableString(textView.text)
            logD("customRecognizeWordList = " + customTranslateBean.customRecognizeWordList)
            // Same pass for the custom recognized words, so both lists can mark the same row.
            customTranslateBean.customRecognizeWordList .forEachIndexed{ _,it->
                textView.setUnderLineSpan(it, spannableString)

            }
        }
        
        //播放特定的文本
        speakMsgBean?.let {
            // Only the row from the same session as the spoken message is restyled.
            if (it.session == item.session) {
                if (!it.speakText.isNullOrEmpty()) {
                    // Finds only the first match; if the spoken text is not in the row, nothing is
                    // highlighted.
                    val index = textView.text.indexOf(it.speakText!!)
                    if (index >= 0) {
                        val spannableString = SpannableStringBuilder(textView.text)
                        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF0A85FF"))
                        // For example, "hello world" with spoken text "world" gives index 6 and
                        // colors characters 6 to 11.
                        spannableString.setSpan(foregroundColorSpan, index, index + it.speakText!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.text = spannableString
                    }
                } else {
                    // An empty spoken text sets the row's text color to black instead of adding a
                    // highlight.
                    textView.setTextColor(ContextCompat.getColor(textView.context, AppResources.color.black))
                }
            }
        }

    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Drops the holder from the select-text event bus when its view is recycled.
        SelectTextEventBus.instance.unregister(holder)
    }

    fun setFontSize(fontSize: SettingEnum.W4ListenFontSize) {
        currentFontSize = fontSize
        notifyDataSetChanged()
    }

    fun setSpeakText(speakMsgBean:SpeakMsgBean){
        this.speakMsgBean = speakMsgBean
        // Rebinds all rows so the highlight follows the newly spoken text.
        notifyDataSetChanged()
    }
}
