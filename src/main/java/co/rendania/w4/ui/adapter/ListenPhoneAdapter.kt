/*
 * Binds each MsgBean to a single TextView row of a RecyclerView list. convert chooses the text by
 * direction, applies one of three font sizes, attaches setTextAction and underlines
 * custom-translation words. setFontSize stores the size and rebinds every row so convert picks it
 * up.
 */
package co.rendania.w4.ui.adapter

import android.text.SpannableString
import android.view.View
import android.widget.TextView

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

/**
 * isSelf hides placeholder rows and is passed to setTextAction together with the optional
 * callback.
 */
class ListenPhoneAdapter(private var isSelf: Boolean,private val callback:((TextActionCallback)->Unit) ?= null) : BaseQuickAdapter<MsgBean, BaseViewHolder>(R.layout.item_free_listen_msg_phone,) {
    /**
     * Starts at Normal, which maps to 14sp.
     */
    private var currentFontSize: SettingEnum.W4ListenFontSize =
        SettingEnum.W4ListenFontSize.Normal
    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        val tvContent = holder.getView<TextView>(R.id.tv_data)
        // Right messages show the translation; every other direction shows the recognized text.
        tvContent.text =
            if (item.direction == MsgDirection.Right) item.translateResult.text else item.recognizeResult.text

        // For isSelf, a row whose text is exactly "..." is hidden.
        tvContent.visibility = if (isSelf && tvContent.text.toString() == "...") View.GONE else View.VISIBLE
        // The when covers every enum value, so a new size needs its own branch here.
        tvContent.textSize = when (currentFontSize) {
            SettingEnum.W4ListenFontSize.Small -> 12f
            SettingEnum.W4ListenFontSize.Normal -> 14f
            SettingEnum.W4ListenFontSize.Big -> 18f
        }
        tvContent.setTextAction(isSelf, item, CustomTransUtils.isSupportCodes(
            item.srcCode ?: "",
            item.dstCode ?: ""
        ), callback)
        // Each custom word is passed with one shared SpannableString copied from the row text; the
        // recognize list below gets its own fresh copy.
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

    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * Rebinds all rows so convert applies the new size.
     */
    fun setFontSize(fontSize: SettingEnum.W4ListenFontSize) {
        this.currentFontSize = fontSize
        notifyDataSetChanged()
    }
}
