/*
 * Renders translation history as date sections of cards. setList groups entries by the date part
 * of their time text and puts a header entity before each group. convert fills a card from the
 * entry's first message and applies highlight, mark, mode tag and selection styling. Selection
 * lives in selectedList and isSelectState, and each change to them calls notifyDataSetChanged so
 * every visible card redraws its checkbox.
 */
package co.rendania.module_translate.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.tools.ModeJudgeUtil
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.DateUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.widget.HighLightTextView

class HistoryListAdapter(list: MutableList<HistoryEntity>) : BaseSectionQuickAdapter<HistoryEntity, BaseViewHolder>(
    R.layout.item_history_card_header,
    R.layout.item_history_card,
    list
) {

    /**
     * Passed as sign text to both HighLightTextViews on every bind. setHighLightText does not
     * refresh, so a new value only shows on cards bound after it is set.
     */
    private var mHighLightText: String? = null

    /**
     * Membership is tested with contains and remove, so matching follows HistoryEntity equality.
     */
    var selectedList = mutableListOf<HistoryEntity>()

    /**
     * The setter rebinds all rows so each card swaps between its date and its checkbox.
     */
    var isSelectState = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: HistoryEntity) {
        holder.getView<TextView>(R.id.vTitle).text = item.title

        val messages = item.messages
        mHighLightText?.apply {
            holder.getView<HighLightTextView>(R.id.vTextTrans).setSignText(this)
            holder.getView<HighLightTextView>(R.id.vTextRecognize).setSignText(this)
        }

        // The recognize line and date are cleared first, so a recycled card whose item has no
        // messages does not keep another item's text.
        holder.getView<HighLightTextView>(R.id.vTextTrans).text = messages.firstOrNull()?.translateResult?.text ?: ""
        holder.getView<HighLightTextView>(R.id.vTextRecognize).text = ""
        holder.getView<TextView>(R.id.vDate).text = ""
        if (messages.isNotEmpty()) {
            holder.getView<HighLightTextView>(R.id.vTextRecognize).text = messages[0].recognizeResult.text
            // getTimeShowText output is split on a space, with index 1 used as the time here and
            // index 0 used as the date in setList. This relies on the text holding at least one
            // space.
            holder.getView<TextView>(R.id.vDate).text = DateUtils.getTimeShowText(item.date).split(" ")[1]
        }

        if (isSelectState) {
            holder.getView<View>(R.id.vDate).gone()
            holder.getView<View>(R.id.vChoose).visible()
        } else {
            holder.getView<View>(R.id.vChoose).gone()
            holder.getView<View>(R.id.vDate).visible()
        }
        if (selectedList.contains(item)) {
            holder.getView<ImageView>(R.id.vChoose).setImageResource(com.rendania.upup.comm.R.mipmap.uikit_control_picker_sel)
        } else {
            holder.getView<ImageView>(R.id.vChoose).setImageResource(com.rendania.upup.comm.R.mipmap.uikit_control_picker_selction)
        }
        if (item.isMarked) {
            holder.getView<View>(R.id.vMark).visible()
            holder.getView<TextView>(R.id.vTitle).setTextColor(Color.parseColor("#0A85FF"))
        } else {
            holder.getView<View>(R.id.vMark).invisible()
            holder.getView<TextView>(R.id.vTitle).setTextColor(Color.parseColor("#595959"))
        }
        // Conference and interview cards hide the translation line and prefix the recognized text
        // with the message direction. For example, a direction A and the text "hello" show as "A:
        // hello", and an empty message list shows "".
        if (listOf(TranslateMode.CONFERENCE.modeName, TranslateMode.INTERVIEW.modeName).contains(item.translateModeName)) {
            holder.getView<View>(R.id.vTextTrans).gone()
            holder.getView<HighLightTextView>(R.id.vTextRecognize).text = "${messages.firstOrNull()?.let {
                "${it.direction}: ${it.recognizeResult.text}"
            } ?: ""}"
        } else {
            holder.getView<View>(R.id.vTextTrans).visible()
        }

        val modeTag = holder.getView<TextView>(R.id.tv_mode_tag)
        // IxleFen cards put the time in the title and show a mode tag whose background depends on
        // the mode. Modes without a tag style hide the tag. Outside select state vDate is hidden,
        // since the title already shows the time.
        if (item.productTypeCode == TmkProductType.IxleFen.code) {  // run live talk config
            holder.getView<View>(R.id.tv_ai_summary).visible()

            holder.getView<TextView>(R.id.vTitle).text = DateUtils.getTimeShowText(item.date).split(" ")[1]
            if(isSelectState) modeTag.gone() else modeTag.visible()
            val transMode: TranslateMode = ModeJudgeUtil.getModeByModeName(item.translateModeName)
            modeTag.text = ModeJudgeUtil.getShowNameByTransMode(transMode, null)
            // Only the live-talk modes listed here have a tag background. Any other mode hides the
            // tag even though its text was set above.
            when(transMode){
                TranslateMode.LIVE_TALK_SPEAK, TranslateMode.LIVE_TALK_LISTEN -> modeTag.setBackgroundResource(R.drawable.bg_mode_tag_live_listening)
                TranslateMode.LIVE_TALK_FACE_TO_FACE -> modeTag.setBackgroundResource(R.drawable.bg_mode_tag_face_to_face)
                TranslateMode.LIVE_TALK_MUSIC -> modeTag.setBackgroundResource(R.drawable.bg_mode_tag_av_translate)
                TranslateMode.LIVE_TALK_CALL -> modeTag.setBackgroundResource(R.drawable.bg_mode_tag_call_translate)
                else -> modeTag.gone()
            }
            if(!isSelectState){
                holder.getView<View>(R.id.vDate).gone()
            }
        } else {
            // Non-IxleFen cards show the AI summary view unless the product type is ZERO or the
            // "IS_SHOW_AI_SUMMARIZE" preference is false. The preference defaults to true.
            holder.getView<View>(R.id.tv_ai_summary).isVisible =
                item.productTypeCode != TmkProductType.ZERO.code &&
                        (SpUtils.getBoolean("IS_SHOW_AI_SUMMARIZE", true))
            modeTag.gone()
        }
    }

    /**
     * Header rows carry only a date, formatted as yyyy/MM/dd.
     */
    override fun convertHeader(holder: BaseViewHolder, item: HistoryEntity) {
        holder.getView<TextView>(R.id.vDate).text = DateUtils.getFormatString(item.date, "yyyy/MM/dd")
    }

    fun setHighLightText(text: String?) {
        mHighLightText = text
    }

    fun getHighLightText(): String? = mHighLightText

    /**
     * Header entries are filtered out, so only real cards count as selected.
     */
    fun selectAll() {
        selectedList.clear()
        selectedList.addAll(data.filter { !it.isHeader })
        notifyDataSetChanged()
    }

    fun unSelectAll() {
        selectedList.clear()
        notifyDataSetChanged()
    }

    fun selectOrNot(item: HistoryEntity) {
        if (selectedList.contains(item)) {
            selectedList.remove(item)
        } else {
            selectedList.add(item)
        }
        notifyDataSetChanged()
    }

    /**
     * A null list throws at the !!. Entries are grouped by the date part of their time text in a
     * mutableMapOf, which keeps insertion order. Groups therefore appear in the order each date is
     * first met, with items in input order. For example, inputs dated A, B, A become header A, A1,
     * A3, header B, B2. Each header is a HistoryEntity built only from the date parsed back with
     * "yyyy/MM/dd".
     */
    override fun setList(list: Collection<HistoryEntity>?) {
        val arrangedList = mutableListOf<HistoryEntity>()
        val collection = list!!
        val dateMap = mutableMapOf<String, ArrayList<HistoryEntity>>()
        collection.forEach {
            val date = DateUtils.getTimeShowText(it.date).split(" ")[0]
            dateMap[date]?.run {
                this.add(it)
            } ?: run {
                dateMap[date] = arrayListOf(it)
            }
        }
        dateMap.forEach {
            val key = it.key
            val value = it.value
            println("Date: $key")
            arrangedList.add(HistoryEntity(date = DateUtils.strToDate(key, "yyyy/MM/dd")))
            value.forEach {
                arrangedList.add(it)
            }
        }
        super.setList(arrangedList)
    }
}
