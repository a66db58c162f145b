/*
 * Binds MsgBean items into chat-style rows, choosing a left or right bubble layout from each
 * item's itemType. Each bind fills the speaker name, the translation (vTextUp) and the recognized
 * text (vTextBottom), and hides empty or placeholder translations. It also applies select-mode,
 * playback and font state held on the adapter. Setters for that state call notifyDataSetChanged so
 * every row is redrawn. The nickname map comes from TransManager and is refreshed only through
 * updateNickName, and holders are unregistered from SelectTextEventBus when recycled.
 */
package co.rendania.module_translate.ui.adapter

import com.rendania.upup.base.utils.logD

import android.annotation.SuppressLint
import android.text.SpannableString
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.rendania.custom_translation.ui.bean.DeviceNickNameCache
import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.selecttext.SelectTextEventBus
import co.rendania.module_translate.ui.widget.LottiePlayAudioView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.isPhoneOrTablet

/**
 * @description: 区分左右
 */
class MsgAdapterSameSide(list: MutableList<MsgBean>,private val isHistoryMode:Boolean = false) :
    BaseMultiItemQuickAdapter<MsgBean, ViewHolderText>(list) {

    /**
     * Registers the two row layouts keyed by MsgDirection values, and an item's itemType selects
     * between them.
     */
    init {
        addItemType(MsgDirection.Left.value, AppResources.layout.item_msg_left)
        addItemType(MsgDirection.Right.value, AppResources.layout.item_msg_right)
    }

    /**
     * Text size applied to both text views through setTextSize(Float), which Android treats as sp.
     */
    var mFontSize: Int = 17   //默认字体大小

    var onCustomAction: OnLongClickCustomAction? = null

    var selectedList = mutableListOf<MsgBean>()
    var isSelectState = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Toggled through setNicknameVisible and read on each bind to show or hide vUserName.
     */
    var mNicknameVisible = false
    /**
     * Holds the cache object returned by TransManager at construction. It is fetched again only by
     * updateNickName.
     */
    var unNameIndexMap:DeviceNickNameCache = TransManager.getNickNameMapCache()

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolderText, item: MsgBean) {

        if (mNicknameVisible) {
            visible(holder.getView(AppResources.id.vUserName))
        } else {
            gone(holder.getView(AppResources.id.vUserName))
        }
        // 根据chKey取映射表的名称
        if (unNameIndexMap.valueMap.containsKey(item.recognizeResult.chkey)) {
            // A name mapped for the item's chkey wins; otherwise the item's own nickName is shown.
            // The text is set whether or not the name view is visible.
            holder.getView<TextView>(AppResources.id.vUserName).text = unNameIndexMap.valueMap.getValue(item.recognizeResult.chkey)
        } else {
            holder.getView<TextView>(AppResources.id.vUserName).text = item.nickName
        }

        // Here tvBottom holds the translation view vTextUp and tvTop holds the recognized-text
        // view vTextBottom. The underline steps at the end rely on this pairing.
        val tvBottom: TextView = holder.getView(AppResources.id.vTextUp)
        val tvTop: TextView = holder.getView(AppResources.id.vTextBottom)

        // Only right-hand rows on a device reported as "Tablet" get a width cap here.
        if (item.itemType == MsgDirection.Right.value && isPhoneOrTablet() == "Tablet") {
            val clTrans: ConstraintLayout = holder.getView(AppResources.id.ll_bubble)
            val tvBottom: TextView = holder.getView(AppResources.id.vTextUp)
            val tvTop: TextView = holder.getView(AppResources.id.vTextBottom)
            val screenWidth = context.resources.configuration.screenWidthDp // 获取屏幕宽度
            // For example, an 800dp-wide screen gives 720dp, which dp2px converts to pixels for
            // both text views' maxWidth.
            val availableWidth = screenWidth - 80f  // 40dp 的左右边距

            val maxWidth =  SizeUtils.dp2px(availableWidth)
            tvBottom.maxWidth = maxWidth
            tvTop.maxWidth = maxWidth
        }
        if(item.itemType == MsgDirection.Left.value) {
        } else if (item.itemType == MsgDirection.Right.value){
        }
        holder.setText(AppResources.id.vTextUp, item.translateResult.text)
        holder.setText(AppResources.id.vTextBottom, item.recognizeResult.text)

        holder.getView<TextView>(AppResources.id.vTextUp).setTextSize(mFontSize.toFloat())
        holder.getView<TextView>(AppResources.id.vTextBottom).setTextSize(mFontSize.toFloat())

        // The debug view is always hidden but is still filled with the item's toString output.
        gone(holder.getView(AppResources.id.vTextDebug))
        holder.setText(AppResources.id.vTextDebug,"${item.toString()}")

        // A translation that is "..." or null or empty hides the play button, the translation text
        // and both spacers.
        if ("..."==(item.translateResult.text)||item.translateResult.text.isNullOrEmpty()) {
            gone(holder.getView(AppResources.id.v_play_btn))
            gone(holder.getView(AppResources.id.vTextUp))
            gone(holder.getView(AppResources.id.vSpaceLine))
            gone(holder.getView(AppResources.id.v_space_4))
        } else {
            visible(holder.getView(AppResources.id.v_play_btn))
            visible(holder.getView(AppResources.id.vTextUp))
            visible(holder.getView(AppResources.id.vSpaceLine))
            visible(holder.getView(AppResources.id.v_space_4))
        }

        if (isSelectState) {
            visible(holder.getView(AppResources.id.vChoose))
        } else {
            gone(holder.getView(AppResources.id.vChoose))
        }
        if (selectedList.contains(item)) {
            holder.getView<ImageView>(AppResources.id.vChoose).setImageResource(com.rendania.upup.comm.AppResources.mipmap.uikit_control_picker_sel)
        } else {
            holder.getView<ImageView>(AppResources.id.vChoose).setImageResource(com.rendania.upup.comm.AppResources.mipmap.uikit_control_picker_selction)
        }

        // This runs after the translation check, so the play button's visibility set here is the
        // one that sticks: hidden in history mode, shown otherwise.
        if (isHistoryMode){
            gone(holder.getView(AppResources.id.v_play_btn))
            holder.getView<TextView>(AppResources.id.vTextUp).setPadding(0,0,0,SizeUtils.dp2px(0f))

        }else{
            visible(holder.getView(AppResources.id.v_play_btn))
        }
        // Skipped when the recognized text is null. When the text is exactly "...", a listening
        // tip for srcCode replaces it, using an empty code if srcCode is null.
        item.recognizeResult.text?.run {
            if ("..." == (item.recognizeResult.text)) {
                holder.setText(
                    AppResources.id.vTextBottom, TransStringUtil.getListeningTip(
                        item.srcCode ?: ""
                    )
                )
            }
        }




        holder.onCustomAction = onCustomAction
        // The recognized text and the translation are registered for selection with different
        // arguments. The recognized view gets true plus isHistoryMode, and the translation view
        // gets false plus isSelectState.
        holder.selectText(item, AppResources.id.vTextBottom,true,isHistoryMode)
        holder.selectText(item, AppResources.id.vTextUp,false,isSelectState)

        // Both play states are set explicitly so a reused holder does not keep the previous item's
        // animation.
        if (item.isPlaying) {
            holder.getView<LottiePlayAudioView>(AppResources.id.v_play_btn).updatePlayState(LottiePlayAudioView.PlayState.Playing)
        } else {
            holder.getView<LottiePlayAudioView>(AppResources.id.v_play_btn).updatePlayState(LottiePlayAudioView.PlayState.NotPlay)
        }

        // Translation keywords go to vTextUp through tvBottom, and recognition keywords go to
        // vTextBottom through tvTop. Each uses a SpannableString of that view's current text.
        item.translateResult.customTranslateBean?.let { bean ->
            val spannable = SpannableString(tvBottom.text)
            logD("customTranslateWordList = " + bean.customTranslateWordList)
            bean.customTranslateWordList.forEachIndexed { i, key ->
                holder.setUnderLineSpan(tvBottom, key, spannable)
            }
        }

        item.recognizeResult.customTranslateBean?.let { bean ->
            val spannable = SpannableString(tvTop.text)
            logD("customRecognizeWordList = " + bean.customRecognizeWordList)
            bean.customRecognizeWordList.forEachIndexed { i, key ->
                holder.setUnderLineSpan(tvTop, key, spannable)
            }
        }

    }

    override fun onViewRecycled(holder: ViewHolderText) {
        super.onViewRecycled(holder)
        // Unregisters the recycled holder from SelectTextEventBus's instance.
        SelectTextEventBus.instance.unregister(holder)
    }

    /**
     * Clears first and then copies all items, so repeated calls leave no duplicates.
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
     * Adds or removes one item by equality, then redraws every row.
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
     * Redraws only when the size changes, so setFont(17) on the default does nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setFont(fontSize: Int) {
        if (mFontSize!=fontSize) {
            mFontSize = fontSize
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNicknameVisible(flag:Boolean){
        mNicknameVisible = flag
        notifyDataSetChanged()
    }

    /**
     * Fetches the nickname cache again and redraws, so names mapped after construction appear.
     */
    fun updateNickName(){
        unNameIndexMap = TransManager.getNickNameMapCache()
        notifyDataSetChanged()
    }
}
