/*
 * Binds messages as rows with the translated text above the recognized text, using adjustable font
 * sizes, selection checkboxes, a play button and underlines on custom-translated words. Each bind
 * hands the holder the long-press action and attaches text selection to the recognized line.
 * onViewRecycled unregisters the holder from SelectTextEventBus, so recycled holders stop
 * receiving selection events. isHistoryMode hides the play button, and selection and font changes
 * refresh every row.
 */
package co.rendania.module_translate.ui.adapter

import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.module_translate.ui.selecttext.SelectTextEventBus
import co.rendania.module_translate.ui.widget.LottiePlayAudioView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible

class HistoryMsgAdapterListen(
    list: MutableList<MsgBean>,
    private val isHistoryMode: Boolean = false
) : BaseQuickAdapter<MsgBean, ViewHolderText>(R.layout.item_history_msg_listen, list) {

    var selectedList = mutableListOf<MsgBean>()

    var isSelectState = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onCustomAction: OnLongClickCustomAction? = null

    /**
     * Index 0 is the sp size of the translated top text and index 1 the size of the recognized
     * bottom text. A list with fewer than two entries throws in convert.
     */
    var mFontList: List<Float> = mutableListOf(16f, 14f)

    override fun convert(holder: ViewHolderText, item: MsgBean) {
        val translateTextView = holder.getView<TextView>(R.id.vTextTop)
        val recognizeTextView = holder.getView<TextView>(R.id.vTextBottom)

        holder.getView<View>(R.id.vTextDebug).gone()
        holder.getView<TextView>(R.id.vTextTop).text = item.translateResult.text
        holder.getView<TextView>(R.id.vTextTop).setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontList[0])

        holder.getView<TextView>(R.id.vTextBottom).text = item.recognizeResult.text
        holder.getView<TextView>(R.id.vTextBottom).setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontList[1])

        holder.onCustomAction = onCustomAction
        // Text selection is attached only to the recognized bottom line, and isHistoryMode is
        // passed through to the holder.
        holder.selectText(item, R.id.vTextBottom, true, isHistoryMode)

        if (isHistoryMode) {
            holder.getView<View>(R.id.v_play_btn).gone()
        } else {
            holder.getView<View>(R.id.v_play_btn).visible()
        }

        if (isSelectState) {
            holder.getView<View>(R.id.vChoose).visible()
        } else {
            holder.getView<View>(R.id.vChoose).gone()
        }

        if (selectedList.contains(item)) {
            holder.getView<ImageView>(R.id.vChoose).setImageResource(com.rendania.upup.comm.R.mipmap.uikit_control_picker_sel)
        } else {
            holder.getView<ImageView>(R.id.vChoose).setImageResource(com.rendania.upup.comm.R.mipmap.uikit_control_picker_selction)
        }

        // The play state is set on every bind from item.isPlaying, so a recycled row does not keep
        // another message's animation.
        if (item.isPlaying) {
            holder.getView<LottiePlayAudioView>(R.id.v_play_btn).updatePlayState(LottiePlayAudioView.PlayState.Playing)
        } else {
            holder.getView<LottiePlayAudioView>(R.id.v_play_btn).updatePlayState(LottiePlayAudioView.PlayState.NotPlay)
        }
        // One SpannableString of the text already set above is built per line and shared across
        // all its custom words when passed to setUnderLineSpan.
        item.translateResult.customTranslateBean?.let {
            val spannableString = SpannableString(translateTextView.text)
            it.customTranslateWordList.forEach { word ->
                holder.setUnderLineSpan(translateTextView, word, spannableString)
            }
        }
        item.recognizeResult.customTranslateBean?.let {
            val spannableString = SpannableString(recognizeTextView.text)
            it.customRecognizeWordList.forEach { word ->
                holder.setUnderLineSpan(recognizeTextView, word, spannableString)
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolderText) {
        super.onViewRecycled(holder)
        SelectTextEventBus.instance.unregister(holder)
    }

    /**
     * This list has no header rows, so every message in data is selected.
     */
    fun selectAll() {
        selectedList.clear()
        selectedList.addAll(data)
        notifyDataSetChanged()
    }

    fun unSelectAll() {
        selectedList.clear()
        notifyDataSetChanged()
    }

    fun selectOrNot(item: MsgBean) {
        if (selectedList.contains(item)) {
            selectedList.remove(item)
        } else {
            selectedList.add(item)
        }
        notifyDataSetChanged()
    }

    /**
     * The lists are compared with equality, so passing an equal list such as [16f, 14f] again
     * skips the full refresh.
     */
    fun setFont(fontList: List<Float>) {
        if (mFontList != fontList) {
            mFontList = fontList
            notifyDataSetChanged()
        }
    }
}
