/*
 * Binds call-translation messages into a RecyclerView, choosing one of three layouts by message
 * direction: left and right speech bubbles, and an "Up" row with a send-remote-TTS button. convert
 * rebuilds each row from the item plus adapter-wide state: nickname visibility, font size,
 * selection mode and selected items, and the latest left and right SpeakMsgBean, which highlights
 * the matching session's text and shows a play icon. The selection, font and speak-text mutators
 * call notifyDataSetChanged so every visible row rebinds. Host code supplies the settings and send
 * callbacks through setters, and updateTtsMsg marks the Up row as sent on the main thread.
 */
package co.rendania.w4.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.rendania.upup.base.utils.logD

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import co.rendania.custom_translation.ui.bean.DeviceNickNameCache
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.SpeakMsgBean
import co.rendania.module_translate.interface_.OnLongClickCustomAction
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.w4.tools.TextActionCallback
import co.rendania.w4.tools.setTextAction

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.isPhoneOrTablet
import com.rendania.upup.comm.R as CommResources
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.setUnderLineSpan

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class W4CallTransAdapter(
    list: MutableList<MsgBean>,
    private val remoteTtsSwitch: Boolean,
    private val callback: ((tag: TextActionCallback) -> Unit)? = null
) : BaseMultiItemQuickAdapter<MsgBean, BaseViewHolder>(list) {
    var onCustomAction: OnLongClickCustomAction? = null
    /**
     * Latest speak state for right-hand rows; only a row whose session equals this bean's session
     * gets its recognized text highlighted.
     */
    private var rightSpeakMsgBean: SpeakMsgBean? = null
    private var leftSpeakMsgBean: SpeakMsgBean? = null
    /**
     * Membership is checked with contains and remove, so MsgBean equality decides which rows show
     * as selected; assigning a new list here does not rebind rows.
     */
    var selectedList: MutableList<MsgBean> = ArrayList()
    /**
     * Read on every bind, but changing it does not trigger a rebind by itself.
     */
    var mNicknameVisible = false
    /**
     * Affects the checkbox of every row, so the setter rebinds the whole list.
     */
    var isSelectState = false
        set(b) {
            field = b
            notifyDataSetChanged()
        }

    /**
     * The itemType of each MsgBean picks one of these layouts. convert looks up vUserName,
     * vTextUp, ivPlay and vTextBottom for every row type, so the Up layout must contain those ids
     * as well.
     */
    init {
        addItemType(MsgDirection.Left.value, R.layout.item_w4_call_msg_left)
        addItemType(MsgDirection.Right.value, R.layout.item_w4_call_msg_right)
        addItemType(MsgDirection.Up.value, R.layout.item_call_tts_msg)
    }

    /**
     * Cache keyed by recognizeResult.chkey; a hit overrides the item's own nickName at bind time.
     */
    var unNameIndexMap: DeviceNickNameCache = TransManager.getNickNameMapCache()
    override fun convert(holder: BaseViewHolder, item: MsgBean) {
        if(mNicknameVisible){
            holder.getView<View>(R.id.vUserName).visible()
        }else{
            holder.getView<View>(R.id.vUserName).gone()
        }
        // When chkey is in the cache, the cached name is shown; otherwise the row falls back to
        // item.nickName.
        if (unNameIndexMap.valueMap.containsKey(item.recognizeResult.chkey)) {
            holder.getView<TextView>(R.id.vUserName).text = unNameIndexMap.valueMap.getValue(item.recognizeResult.chkey)
        }else{
            holder.getView<TextView>(R.id.vUserName).text = item.nickName
        }
        initRemoteTtsItem(item, holder)

        val vATop = holder.getView<TextView>(R.id.vTextUp)
        val vPlay = holder.getView<LottieAnimationView>(R.id.ivPlay)
        val vRightB = holder.getView<TextView>(R.id.vTextBottom)
        // Set on every bind because recycled views keep the size of the row they last showed.
        vATop.textSize = mFontSize.toFloat()
        vRightB.textSize = mFontSize.toFloat()
        // On tablets, right-hand bubbles are capped at the screen width minus 80dp. For example,
        // an 800dp-wide screen caps both texts at 720dp converted to pixels.
        if (item.itemType == MsgDirection.Right.value && isPhoneOrTablet() == "Tablet") {
            val ll_bubble = holder.getView<ConstraintLayout>(R.id.ll_bubble)
            val vRight = holder.getView<TextView>(R.id.vTextUp)
            val vRightB = holder.getView<TextView>(R.id.vTextBottom)
            val maxWidth = SizeUtils.dp2px(context.resources.configuration.screenWidthDp - 80f)
            vRight.setMaxWidth(maxWidth)
            vRightB.setMaxWidth(maxWidth)
        }
        // This only decides whether the play icon shows; the highlight colour does not depend on
        // it.
        val isOpenTts = TransManager.getProductSetting(HomeServiceImplWrap.userProduct).isOpenTts
        // Left rows highlight the translation (vATop) in blue only when leftSpeakMsgBean has the
        // same session and non-empty speakText. Every other case resets the text to black and
        // hides play, because a recycled view would otherwise keep a stale highlight.
        if (item.itemType == MsgDirection.Left.value) {
            if (leftSpeakMsgBean != null) {
                if (leftSpeakMsgBean!!.session == item.session) {
                    if (leftSpeakMsgBean!!.speakText.isNullOrEmpty()) {
                        vATop.setTextColor(ContextCompat.getColor(context, R.color.black))
                        vPlay.gone()
                    } else {
                        vATop.setTextColor(Color.parseColor("#FF0A85FF"))
                        if (isOpenTts) {
                            vPlay.visible()
                        } else {
                            vPlay.gone()
                        }
                    }
                } else {
                    vATop.setTextColor(ContextCompat.getColor(context, R.color.black))
                    vPlay.gone()
                }
            } else {
                vATop.setTextColor(ContextCompat.getColor(context, R.color.black))
                vPlay.gone()
            }
        } else if (item.itemType == MsgDirection.Right.value) {
            if (rightSpeakMsgBean != null) {
                if (rightSpeakMsgBean!!.session == item.session) {
                    if (rightSpeakMsgBean!!.speakText.isNullOrEmpty()) {
                        vRightB.setTextColor(ContextCompat.getColor(context, R.color.black))
                        vPlay.gone()
                    } else {
                        vRightB.setTextColor(Color.parseColor("#FF0A85FF"))
                        if (isOpenTts) {
                            vPlay.visible()
                        } else {
                            vPlay.gone()
                        }
                    }
                } else {
                    vRightB.setTextColor(ContextCompat.getColor(context, R.color.black))
                    vPlay.gone()
                }
            } else {
                vRightB.setTextColor(ContextCompat.getColor(context, R.color.black))
                vPlay.gone()
            }
        }
        holder.setText(R.id.vTextUp, item.translateResult.text)
        holder.setText(R.id.vTextBottom, item.recognizeResult.text)
        // changeIntroFontStyle replaces the text only when it ends with the language tail;
        // otherwise the plain text already set stays.
        if (item.isIntroText) {
            changeIntroFontStyle(item.recognizeResult.text ?: "", item.srcCode ?: "", item.direction, vRightB)
        } else {
            holder.setText(R.id.vTextBottom, item.recognizeResult.text)
        }
        holder.getView<View>(R.id.vTextDebug).gone()
        holder.setText(R.id.vTextDebug, item.toString())
        // A "..." placeholder or an empty translation hides the translation line and both spacers
        // above it.
        if (item.translateResult.text == "..." || item.translateResult.text.isNullOrEmpty()) {
            holder.getView<View>(R.id.vTextUp).gone()
            holder.getView<View>(R.id.vSpaceLine).gone()
            holder.getView<View>(R.id.v_space_4).gone()
        } else {
            holder.getView<View>(R.id.vTextUp).visible()
            holder.getView<View>(R.id.vSpaceLine).visible()
            holder.getView<View>(R.id.v_space_4).visible()
        }
        if (isSelectState) {
            holder.getView<View>(R.id.vChoose).visible()
        } else {
            holder.getView<View>(R.id.vChoose).gone()
        }

        // The check image reflects membership in selectedList, whether or not select mode is on.
        if (selectedList.contains(item)) {
            holder.getView<ImageView>(R.id.vChoose)
                .setImageResource(com.rendania.upup.comm.R.mipmap.uikit_control_picker_sel)
        } else {
            holder.getView<ImageView>(R.id.vChoose)
                .setImageResource(com.rendania.upup.comm.R.mipmap.uikit_control_picker_selction)
        }

        // This runs after the intro styling, so a "..." recognition result is always replaced by
        // the listening tip for the source language.
        if (item.recognizeResult.text == "...") {

            holder.setText(R.id.vTextBottom, TransStringUtil.getListeningTip(item.srcCode ?: ""))
        }

        // Intro texts get no text actions. Support is decided from the source and destination
        // codes together.
        if (!item.isIntroText) {
            val isSupport =
                CustomTransUtils.isSupportCodes(item.srcCode ?: "", item.dstCode ?: "")
            setTextAction(vRightB, false, item, isSupport, callback)
            setTextAction(vATop, true, item, isSupport, callback)
        }

        // Each listed custom word is passed to setUnderLineSpan along with one SpannableString
        // built from the translation text already set, so all words share that one spannable.
        item.translateResult.customTranslateBean?.let {
            val customTranslateSpannableString = SpannableString(vATop.text)
            logD("customTranslateWordList = " + it.customTranslateWordList)
            it.customTranslateWordList.forEachIndexed { index, str ->
                setUnderLineSpan(vATop, str, customTranslateSpannableString)
            }
        }
        // The same underlining applies to the recognized text, using the recognition word list.
        item.recognizeResult.customTranslateBean?.let {
            val customTranslateSpannableString = SpannableString(vRightB.text)
            logD("customRecognizeWordList = " + it.customRecognizeWordList)
            it.customRecognizeWordList.forEachIndexed { idx, str ->
                setUnderLineSpan(vRightB, str, customTranslateSpannableString)
            }
        }
    }

    /**
     * Colours the language tail blue for Left messages, and black for any other direction,
     * including null. If str does not end with the tail, the TextView is left untouched. Example:
     * a 20-character str whose last 6 characters are the tail, occurring only once, gets the span
     * over indices 14 to 20.
     */
    private fun changeIntroFontStyle(
        str: String, language: String, itemType: MsgDirection?, textView: TextView
    ) {
        val spannableString = SpannableString(str)
        val languageTail = TransStringUtil.getLanguageTail(language)
        val langColor = if (itemType == MsgDirection.Left) {
            Color.parseColor("#0A85FF")
        } else {
            Color.parseColor("#000000")
        }
        if (str.endsWith(languageTail)) {
            val startIndex: Int = str.indexOf(languageTail)
            val endIndex: Int = startIndex + languageTail.length
            val colorSpan = ForegroundColorSpan(langColor)
            spannableString.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.setText(spannableString)
        }
    }

    /**
     * Acts only on Up rows. The status line shows when the adapter-wide remoteTtsSwitch is on or
     * this item has already been sent. A finished or not-yet-sent item shows the sent text with an
     * enabled green button; an item that is being sent shows the sending text with a disabled grey
     * button.
     */
    private fun initRemoteTtsItem(item: MsgBean, holder: BaseViewHolder) {
        if (item.direction == MsgDirection.Up) {
            val tvSetting = holder.getView<TextView>(R.id.tv_setting)
            val btnSend = holder.getView<Button>(R.id.btn_send_remote_tts)
            val tvSendStatus = holder.getView<TextView>(R.id.tv_send_status)
            tvSetting.setText(BaseApp.context().getString(CommResources.string.common_setting) + ">")
            var isShowStatus = false
            isShowStatus = if (remoteTtsSwitch || item.isSendTts) {
                true
            } else {
                false
            }
            tvSendStatus.setVisibility(if (isShowStatus) View.VISIBLE else View.GONE)
            if (item.isPlayEnd || !item.isSendTts) {
                tvSendStatus.setText(BaseApp.context().getString(CommResources.string.message_sent))
                val backgroundColor = Color.parseColor("#FF43A722")
                val disabledBackgroundColor = Color.parseColor("#FFD9D9D9")
                btnSend.setEnabled(true)
                // isEnabled is read right after setEnabled, so the tint always follows the enabled
                // state chosen just above.
                val backgroundTintList: ColorStateList = ColorStateList.valueOf(
                    if (btnSend.isEnabled) backgroundColor else disabledBackgroundColor
                )
                btnSend.backgroundTintList = backgroundTintList
                tvSendStatus.setTextColor(Color.parseColor("#ff595959"))
            } else {
                tvSendStatus.setText(BaseApp.context().getString(CommResources.string.message_Sending))
                tvSendStatus.setTextColor(Color.parseColor("#FF43A722"))
                val backgroundColor = Color.parseColor("#FF43A722")
                val disabledBackgroundColor = Color.parseColor("#FFD9D9D9")
                btnSend.setEnabled(false)
                val backgroundTintList: ColorStateList = ColorStateList.valueOf(
                    if (btnSend.isEnabled) backgroundColor else disabledBackgroundColor
                )
                btnSend.backgroundTintList = backgroundTintList
            }
            // Listeners are reattached on each bind and read the stored callbacks at click time,
            // so a callback set after binding still takes effect; a null callback makes the click
            // a no-op apart from the tracking call.
            tvSetting.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                if (settingCallback != null) {
                    settingCallback!!.invoke()
                }
            }
            btnSend.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                if (sendRemoteTtsCallback != null) {
                    sendRemoteTtsCallback!!.invoke()
                }
            }
        }
    }

    /**
     * Set through the setters below and invoked from the Up row's button and settings text.
     */
    private var sendRemoteTtsCallback: (() -> Unit)? = null
    private var settingCallback: (() -> Unit)? = null

    fun setSendRemoteTtsCallback(action: () -> Unit) {
        sendRemoteTtsCallback = action
    }

    fun setSettingCallback(action: () -> Unit) {
        settingCallback = action
    }

    /**
     * Copies the items present right now; items added later start unselected.
     */
    fun selectAll() {
        selectedList.clear()
        selectedList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Toggles one item's membership, then rebinds every row.
     */
    fun selectOrNot(item: MsgBean) {
        if (selectedList.contains(item)) {
            selectedList.remove(item)
        } else {
            selectedList.add(item)
        }
        notifyDataSetChanged()
    }

    fun unSelectAll() {
        selectedList.clear()
        notifyDataSetChanged()
    }

    /**
     * Default size, in the TextView's default unit of sp. setFont rebinds only when the value
     * actually changes.
     */
    private var mFontSize = 17
    fun setFont(font: Int) {
        if (mFontSize != font) {
            mFontSize = font
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the left-side speak state; only rows of the matching session change appearance on
     * the next bind.
     */
    fun setLeftSpeakText(speakMsgBean: SpeakMsgBean) {
        leftSpeakMsgBean = speakMsgBean
        notifyDataSetChanged()
    }

    fun setRightSpeakText(speakMsgBean: SpeakMsgBean) {
        rightSpeakMsgBean = speakMsgBean
        notifyDataSetChanged()
    }

    /**
     * Launches on the main dispatcher so it can be called from any thread. Only the first Up item
     * is marked as sent and updated; with no Up item, nothing changes.
     */
    fun updateTtsMsg(isPlayEnd: Boolean) {
        MainScope().launch {
            data.find { it.direction == MsgDirection.Up }?.let {
                it.isSendTts = true
                it.isPlayEnd = isPlayEnd
                notifyDataSetChanged()
            }
        }
    }
}
