/*
 * Binds MsgBean items into list rows that show the recognized text above its translation, using
 * BaseQuickAdapter with one row layout. Every bind reads state held on the adapter: font size,
 * select mode, the selected items and history mode. Each setter changes that state and then calls
 * notifyDataSetChanged to redraw all rows. Keywords from an item's custom translation data are
 * passed to the holder's setUnderLineSpan, and holders are unregistered from SelectTextEventBus
 * when recycled.
 */
package co.rendania.module_translate.ui.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.CustomTranslateBean
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.module_translate.ui.selecttext.SelectTextEventBus
import co.rendania.module_translate.ui.widget.LottiePlayAudioView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible

/**
 * isHistoryMode is fixed at construction. When it is true, convert leaves the bottom text color
 * alone, and the flag is also passed to selectText.
 */
class MsgAdapterListen(list: MutableList<MsgBean>,private val isHistoryMode:Boolean = false) :
    BaseQuickAdapter<MsgBean, ViewHolderText>(
        AppResources.layout.item_msg_listen, list
    ) {
    /**
     * Translation text size in sp, applied on every bind. Change it through setFont so rows are
     * redrawn.
     */
    var mFont: Float = 20f

    var onCustomAction: OnLongClickCustomAction? = null


    /**
     * Membership is tested with contains, so it follows MsgBean equality rather than instance
     * identity.
     */
    var selectedList = mutableListOf<MsgBean>()
    /**
     * Setting this redraws every row, so the vChoose icon appears or disappears at once.
     */
    var isSelectState = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: ViewHolderText, item: MsgBean) {

        val tvTop: TextView = holder.getView(AppResources.id.vTextTop)
        val tvBottom: TextView = holder.getView(AppResources.id.vTextBottom)

        gone(holder.getView(AppResources.id.vTextDebug))
        holder.getView<TextView>(AppResources.id.vTextBottom).text = item.translateResult.text
        holder.getView<TextView>(AppResources.id.vTextBottom).setTextSize(TypedValue.COMPLEX_UNIT_SP, mFont)
        holder.getView<TextView>(AppResources.id.vTextTop).text = item.recognizeResult.text

        holder.onCustomAction = onCustomAction
        holder.selectText(item, AppResources.id.vTextBottom,true,isHistoryMode)


        if (isSelectState) {
            visible(holder.getView(AppResources.id.vChoose))
        } else {
            gone(holder.getView(AppResources.id.vChoose))
        }
        // The icon is chosen on every bind, whether or not vChoose is shown.
        if (selectedList.contains(item)) {
            holder.getView<ImageView>(AppResources.id.vChoose).setImageResource(com.rendania.upup.comm.AppResources.mipmap.uikit_control_picker_sel)
        } else {
            holder.getView<ImageView>(AppResources.id.vChoose).setImageResource(com.rendania.upup.comm.AppResources.mipmap.uikit_control_picker_selction)
        }

        // Both states are set explicitly because holders are reused and would otherwise keep the
        // previous item's play animation.
        if (item.isPlaying) {
            holder.getView<LottiePlayAudioView>(AppResources.id.v_play_btn).updatePlayState(LottiePlayAudioView.PlayState.Playing)
        } else {
            holder.getView<LottiePlayAudioView>(AppResources.id.v_play_btn).updatePlayState(LottiePlayAudioView.PlayState.NotPlay)
        }

        // Underline the custom-translation keywords
        item.translateResult.customTranslateBean?.let { bean:CustomTranslateBean ->
            val spannable = SpannableString(tvBottom.text)
            // Each keyword is applied against the same SpannableString built from the bottom text.
            bean.customTranslateWordList.forEachIndexed { i, key ->
                holder.setUnderLineSpan(tvBottom, key, spannable)
            }
        }
        item.recognizeResult.customTranslateBean?.let { bean:CustomTranslateBean ->
            val spannable = SpannableString(tvTop.text)
            bean.customRecognizeWordList.forEachIndexed { i, key ->
                holder.setUnderLineSpan(tvTop, key, spannable)
            }
        }
        // Outside history mode, the last row (layoutPosition equal to data.size - 1) gets the
        // new_trans_tts color and every other row gets black. With 5 items, only position 4 is
        // colored.
        if (!isHistoryMode) {
            if (holder.layoutPosition == data.size - 1) {
                tvBottom.setTextColor(context.getColor(AppResources.color.new_trans_tts))
            } else {
                tvBottom.setTextColor(context.getColor(AppResources.color.black))
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolderText) {
        super.onViewRecycled(holder)
        // Drops the holder from SelectTextEventBus's instance so a recycled row stops receiving
        // its events.
        SelectTextEventBus.instance.unregister(holder)
    }

    /**
     * Clears selectedList and then copies every current item into it, so repeated calls leave no
     * duplicates.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        selectedList.clear()
        selectedList.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun unSelectAll() {
        selectedList.clear()
        notifyDataSetChanged()
    }

    /**
     * Toggles one item: it is removed if an equal item is present, and added otherwise.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectOrNot(item: MsgBean) {
        if (selectedList.contains(item)) {
            selectedList.remove(item)
        } else {
            selectedList.add(item)
        }
        notifyDataSetChanged()
    }

    /**
     * Skips the full redraw when the size is unchanged. For example, setFont(20f) on the default
     * does nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setFont(fontSizeSp: Float) {
        if (mFont != fontSizeSp) {
            mFont = fontSizeSp
            notifyDataSetChanged()
        }
    }
}
