/*
 * Binds W4CommonMsgBean rows into a single-TextView landscape layout; the isLeft flag picks the
 * colour set for one side. The text colour depends on the row's position: older rows are greyed so
 * only the newest lines stand out. Rows marked intro or with empty text are hidden. Custom words
 * are then underlined with the private setUnderLineSpan, which puts a span on every occurrence.
 * setFont updates the shared font size and redraws all rows.
 */
package co.rendania.w4.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import co.rendania.module_translate.R
import co.rendania.module_translate.bean.W4CommonMsgBean
import co.rendania.module_translate.databinding.ItemW4MsgLandBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.base.BaseCustomViewHolder

/**
 * The adapter starts with no data; rows are added later through the base adapter.
 */
class W4SimulMsgLandAdapter @JvmOverloads constructor(private val isLeft: Boolean = false) :
    BaseQuickAdapter<W4CommonMsgBean, BaseCustomViewHolder<ItemW4MsgLandBinding>>(
        R.layout.item_w4_msg_land,
        null
    ) {
    //字体大小
    private var mFontSize: Int = 20
    private var languageCode: String = ""
    override fun convert(holder: BaseCustomViewHolder<ItemW4MsgLandBinding>, item: W4CommonMsgBean) {
        holder.binding.tvLanguage.text = item.text
        holder.binding.tvLanguage.textSize = mFontSize.toFloat()
        holder.binding.tvLanguage.visibility =
            if (item.isIntro || item.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The row's position in data, used to decide which rows are greyed.
        val itemPosition = getItemPosition(item)

        // Non-intro rows before the last two are grey. For example, with 5 rows, positions 0 to 2
        // are grey.
        if (!item.isIntro && itemPosition < data.size - 2) {
            holder.binding.tvLanguage.setTextColor(Color.parseColor("#FF8C8C8C"))
        } else if (data.size >= 2 && (itemPosition == data.size - 2 && data[data.size - 1].isRecognize == item.isRecognize)) {
            holder.binding.tvLanguage.setTextColor(Color.parseColor("#FF8C8C8C"))
        } else if (item.isIntro) {
            holder.binding.tvLanguage.setTextColor(Color.BLACK)
        } else if (isLeft && item.isRecognize) {
            holder.binding.tvLanguage.setTextColor(Color.BLACK)
        } else if (isLeft && !item.isRecognize) {
            holder.binding.tvLanguage.setTextColor(Color.parseColor("#FF00A896"))
        } else if (!isLeft && item.isRecognize) {
            holder.binding.tvLanguage.setTextColor(Color.BLACK)
        } else if (!isLeft && !item.isRecognize) {
            holder.binding.tvLanguage.setTextColor(Color.parseColor("#FF097AEC"))
        }else {
            logE("isLeft = $isLeft,languageCode = $languageCode,item.srcCode = ${item.srcCode},item.dstCode = ${item.dstCode}")
        }
        //设置自定义词下划线
        item.translateResult.customTranslateBean?.let {
            // Both underline passes read tvLanguage's current text, so the recognize pass starts
            // from the text as the translate pass left it.
            val translateString = SpannableString(holder.binding.tvLanguage.text)
            logD("customTranslateWordList = ${it.customTranslateWordList}")
            it.customTranslateWordList.forEachIndexed { _, keywords ->
                holder.binding.tvLanguage.setUnderLineSpan(keywords, translateString)
            }
        }

        //设置自定义词下划线
        item.recognizeResult.customTranslateBean?.let {
            val recognizeString = SpannableString(holder.binding.tvLanguage.text)
            logD("customRecognizeWordList = ${it.customRecognizeWordList}")
            it.customRecognizeWordList.forEachIndexed { _, keywords ->
                holder.binding.tvLanguage.setUnderLineSpan(keywords, recognizeString)
            }
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseCustomViewHolder<ItemW4MsgLandBinding>, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Creates the view binding once per holder, so convert can use holder.binding directly.
        viewHolder.binding = ItemW4MsgLandBinding.bind(viewHolder.itemView)
    }
    /**
     * Finds each occurrence of keyWords in the view's text and adds an UnderlineSpan to the shared
     * SpannableString.
     */
    private fun TextView.setUnderLineSpan(keyWords: String,  spannableString: SpannableString) {
            val text = this.text.toString()

            var start = text.indexOf(keyWords)
            var searchFrom = 0

            logD("setUnderLineSpan，text = $text,keyWords:$keyWords，start:$start")
            while (start != -1) {
                val end = start + keyWords.length
                spannableString.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                this.text = spannableString
                // The next search starts one character after the last match, so overlapping
                // matches count. For example, "aa" in "aaa" is underlined at 0 to 2 and again at 1
                // to 3.
                searchFrom = start + 1

                start = text.indexOf(keyWords, searchFrom)
            }
    }

    /**
     * Redraws only on a real change of size.
     */
    fun setFont(font: Int) {
        if (mFontSize != font) {
            mFontSize = font
            notifyDataSetChanged()
        }
    }

    /**
     * Stored code is read only by the error log in convert.
     */
    fun setLanguageCode(code: String) {
        languageCode = code
    }
}
