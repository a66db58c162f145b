/*
 * Binds each message to one text line on the phone listen screen, with the sides reversed from the
 * earbuds adapter. Right-direction messages show their translation and the rest show their
 * recognized text. Font size and the dialogue-tab flag are adapter state read on every bind, and
 * their setters rebind all rows. Recycled holders are unregistered from SelectTextEventBus.
 */
package co.rendania.w4.ui.adapter

import android.text.SpannableString
import android.widget.TextView
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.ui.selecttext.SelectTextEventBus
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.tools.setTextAction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.utils.setUnderLineSpan

class ListenLivePhoneAdapter(
    private val callback: ((TextActionCallback) -> Unit)? = null,
) : BaseQuickAdapter<MsgBean, BaseViewHolder>(R.layout.item_w4_listen_live_msg_phone) {
    /**
     * Set through setDialogueTab and read only in the size branch of convert.
     */
    private var isDialogueTab: Boolean = false
    private var currentFontSize: SettingEnum.W4ListenFontSize =
        SettingEnum.W4ListenFontSize.Normal
    private var speakMsgBean: SpeakMsgBean? = null

    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        val isRight = item.direction == MsgDirection.Right

        val tvData = holder.getView<TextView>(R.id.tv_data)

        // Right rows show the translation and all other rows the recognized text; no row is hidden
        // here.
        tvData.text = if (isRight) item.translateResult.text else item.recognizeResult.text

        // Null language codes are checked as empty strings before setTextAction gets the side and
        // the support flag.
        val isSupportCodes = CustomTransUtils.isSupportCodes(item.srcCode ?: "", item.dstCode ?: "")
        tvData.setTextAction(isRight, item, isSupportCodes, callback)
        item.translateResult.customTranslateBean?.let {
            val spannableString = SpannableString(tvData.text)
            logD("customTranslateWordList = ${it.customTranslateWordList}")
            it.customTranslateWordList.forEachIndexed { index, s ->
                tvData.setUnderLineSpan(s, spannableString)
            }
        }
        // Custom words from both results are underlined in the same view, whichever text it shows.
        item.recognizeResult.customTranslateBean?.let {
            val spannableString = SpannableString(tvData.text)
            logD("customRecognizeWordList = ${it.customRecognizeWordList}")
            it.customRecognizeWordList.forEachIndexed { index, s ->
                tvData.setUnderLineSpan(s, spannableString)
            }
        }

        // In the dialogue tab only the last message is enlarged to 30; every other row takes the
        // listen font size, Small, Normal and Big meaning 12, 14 and 18. Both branches set a size
        // so a recycled row never keeps 30.
        if (isDialogueTab && getItemPosition(item) == data.lastIndex) {
            tvData.textSize = 30f
        } else {
            tvData.textSize = when (currentFontSize) {
                SettingEnum.W4ListenFontSize.Small -> 12f
                SettingEnum.W4ListenFontSize.Normal -> 14f
                SettingEnum.W4ListenFontSize.Big -> 18f
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // The holder is removed from SelectTextEventBus after the default recycling work.
        SelectTextEventBus.instance.unregister(holder)
    }

    fun setFontSize(fontSize: SettingEnum.W4ListenFontSize) {
        // Every bind reads currentFontSize, so a change rebinds all rows.
        currentFontSize = fontSize
        notifyDataSetChanged()
    }

    fun setDialogueTab(isDialogueTab: Boolean) {
        this.isDialogueTab = isDialogueTab
        notifyDataSetChanged()
    }

    fun setSpeakText(speakMsgBean: SpeakMsgBean) {
        this.speakMsgBean = speakMsgBean
        notifyDataSetChanged()
    }
}
