/*
 * Binds each MsgBean to a single TextView row of a RecyclerView list. convert chooses the text by
 * message direction and applies the font size and the press actions from setTextAction. It then
 * sets bold on the last row, underlines custom-translation words and adds blue colouring. The blue
 * goes either on the last row in music mode or on the part of a row that matches the stored
 * SpeakMsgBean. setFontSize and setSpeakText only store state and rebind every row, so convert
 * reads that state again on each call.
 */
package co.rendania.w4.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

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

/**
 * isSelf hides placeholder rows and is passed to setTextAction. isMusicMode switches the colouring
 * at the end of convert from speech highlighting to last-row highlighting. callback, when given,
 * goes to setTextAction for each row.
 */
class ListenEarbudsAdapter(private var isSelf: Boolean,private var isMusicMode:Boolean = false,private val callback:((TextActionCallback)->Unit) ?= null) : BaseQuickAdapter<MsgBean, BaseViewHolder>(R.layout.item_free_listen_msg_earbuds,) {
    /**
     * Starts at Normal, which convert maps to 16sp.
     */
    private var currentFontSize: SettingEnum.W4ListenFontSize =
        SettingEnum.W4ListenFontSize.Normal
    /**
     * Null until setSpeakText is called; while null, no row gets a speech highlight.
     */
    private var speakMsgBean: SpeakMsgBean? = null
    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        val tvContent = holder.getView<TextView>(R.id.tv_data)
        // Left messages show the translation; every other direction shows the recognized text.
        tvContent.text =
            if (item.direction == MsgDirection.Left) item.translateResult.text else item.recognizeResult.text
        // For isSelf, a row whose text is exactly "..." is hidden instead of shown as a
        // placeholder.
        tvContent.visibility = if (isSelf && tvContent.text.toString() == "...") View.GONE else View.VISIBLE
        tvContent.setTextAction(isSelf, item, CustomTransUtils.isSupportCodes(
            item.srcCode ?: "",
            item.dstCode ?: ""
        ), callback)
        when (currentFontSize) {
            SettingEnum.W4ListenFontSize.Small -> {
                tvContent.textSize = 14F
            }
            SettingEnum.W4ListenFontSize.Normal -> {
                tvContent.textSize = 16F
            }
            SettingEnum.W4ListenFontSize.Big -> {
                tvContent.textSize = 18F
            }
        }
        // Bold marks the newest row. While the last item is still "...", the typeface from an
        // earlier bind is left in place on every row.
        if (data.last().translateResult.text != "...") { //如果是...就不更新条目了
            if (getItemPosition(item) == data.lastIndex) {
                tvContent.setTypeface(null, Typeface.BOLD);
            } else {
                tvContent.setTypeface(null, Typeface.NORMAL);
            }
        }
        // Each custom word goes to setUnderLineSpan with one shared SpannableString copied from
        // the row text at this point; the recognize list below gets its own fresh copy.
        item.translateResult.customTranslateBean?.let {
            val spannableString = SpannableString(tvContent.text)
            logD("customTranslateWordList = ${it.customTranslateWordList}")
            for (string in it.customTranslateWordList) {
                tvContent.setUnderLineSpan(string,spannableString)
            }
        }
        item.recognizeResult.customTranslateBean?.let {
            val spannableString = SpannableString(tvContent.text)
            logD("customRecognizeWordList = ${it.customRecognizeWordList}")
            for (string in it.customRecognizeWordList) {
                tvContent.setUnderLineSpan(string,spannableString)
            }
        }
        // In music mode the last row is blue and all others are reset to black, and no speech
        // highlight is applied.
        if (isMusicMode){
            if (getItemPosition(item) == data.lastIndex) {
                tvContent.setTextColor(Color.parseColor("#FF0A85FF"))
            } else {
                tvContent.setTextColor(ContextCompat.getColor(tvContent.context, R.color.black))
            }
        }else{
            speakMsgBean?.let { speakMsg ->
                if (speakMsg.session == item.session) {
                    if(speakMsg.speakText != null && speakMsg.speakText!!.isNotEmpty()){
                        // Only the first match is highlighted. For example, text "hello world"
                        // with speakText "world" gives index 6 and a blue span over 6..11. If the
                        // text is not found, nothing changes.
                        val speakIndex: Int = tvContent.text.indexOf(speakMsg.speakText!!)
                        if (speakIndex >= 0) {
                            val ssb = SpannableStringBuilder(tvContent.text)
                            val blueSpan = ForegroundColorSpan(Color.parseColor("#FF0A85FF"))
                            ssb.setSpan(blueSpan,
                                speakIndex,
                                speakIndex + (speakMsg.speakText?.length ?: 0),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            tvContent.text = ssb
                        }
                    }else{
                        // A null or empty speakText resets the matching row to black.
                        tvContent.setTextColor(ContextCompat.getColor(tvContent.context, R.color.black))
                    }
                }
            }
        }
    }

    /**
     * Removes the holder from SelectTextEventBus when its view is recycled.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        SelectTextEventBus.instance.unregister(holder)
    }

    /**
     * Rebinds all rows so convert applies the new size.
     */
    fun setFontSize(fontSize: SettingEnum.W4ListenFontSize) {
        this.currentFontSize = fontSize
        notifyDataSetChanged()
    }

    /**
     * Stores the spoken message and rebinds all rows so convert can recolour the row with the same
     * session.
     */
    fun setSpeakText(speakMsgBean: SpeakMsgBean) {
        this.speakMsgBean = speakMsgBean
        notifyDataSetChanged()
    }
}
