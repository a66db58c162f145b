/*
 * Binds chat-style message rows in left or right bubbles, each showing a translated text above the
 * recognised text, with an optional role-play section below them. convert fills or hides the two
 * texts and underlines custom-dictionary matches. It then hands the row to initCosplayItem, which
 * sets the role label, colour and icon, and picks one of three states: error, reply text or
 * loading. Font size, selection mode and the selected list are adapter state whose setters and
 * helpers end with a full rebind. Each holder is unregistered from SelectTextEventBus when it is
 * recycled.
 */
package co.rendania.module_translate.ui.adapter

import com.rendania.upup.base.utils.logD

import android.graphics.Paint
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.rendania.custom_translation.ui.bean.DeviceNickNameCache
import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.CosplayCode
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.selecttext.SelectTextEventBus

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.isPhoneOrTablet
import com.rendania.upup.comm.R as CommResources

class MsgAdapterCosplay(list: MutableList<MsgBean>, private val isHistoryMode: Boolean = false) :
    BaseMultiItemQuickAdapter<MsgBean, ViewHolderText>(list) {

    var selectedList = mutableListOf<MsgBean>()
    var mNicknameVisible = false

    var isSelectState = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Font size in sp for the translated text, applied only to rows without cosplay text; it is 17
     * until setFont changes it.
     */
    private var mFontSize = 17

    /**
     * Loaded once at construction and replaced only by updateNickName.
     */
    var unNameIndexMap: DeviceNickNameCache = TransManager.getNickNameMapCache()

    /**
     * Each bean's itemType selects the layout: the Left and Right values of MsgDirection map to
     * the left and right bubble layouts.
     */
    init {
        addItemType(MsgDirection.Left.value, AppResources.layout.item_msg_cosplay_left)
        addItemType(MsgDirection.Right.value, AppResources.layout.item_msg_cosplay_right)
    }

    override fun convert(holder: ViewHolderText, item: MsgBean) {
        val vTextUp = holder.getView<TextView>(AppResources.id.vTextUp)
        val vTextBottom = holder.getView<TextView>(AppResources.id.vTextBottom)
        // Only right bubbles on a tablet get a width cap, which is the screen width in dp minus
        // 80, converted to pixels. For example, an 800dp-wide screen gives a 720dp cap for both
        // texts. Left and right bubbles use separate layouts, so the cap stays with right-bubble
        // views when they are reused.
        if (item.itemType == MsgDirection.Right.value && isPhoneOrTablet() == "Tablet") {
            val llBubble = holder.getView<ConstraintLayout>(AppResources.id.ll_bubble)
            val translateView = holder.getView<TextView>(AppResources.id.vTextUp)
            val recognizeView = holder.getView<TextView>(AppResources.id.vTextBottom)
            val windowSizeW = context.resources.configuration.screenWidthDp
            val dialogWidth = SizeUtils.dp2px(windowSizeW - 80f)
            translateView.maxWidth = dialogWidth
            recognizeView.maxWidth = dialogWidth
        }
        // The texts are set before the spans below are built, because each SpannableString copies
        // the text already in the view.
        holder.setText(AppResources.id.vTextUp, item.translateResult.text)
        holder.setText(AppResources.id.vTextBottom, item.recognizeResult.text)


        val textResult = item.translateResult.text
        // A translation of "..." is handled like a missing one: the text and both spacers are
        // hidden, so the bubble shows only the recognised text.
        if (textResult == "..." || textResult.isNullOrEmpty()) {
            holder.getView<View>(AppResources.id.vTextUp).gone()
            holder.getView<View>(AppResources.id.vSpaceLine).gone()
            holder.getView<View>(AppResources.id.v_space_4).gone()
        } else {
            holder.getView<View>(AppResources.id.vTextUp).visible()
            holder.getView<View>(AppResources.id.vSpaceLine).visible()
            holder.getView<View>(AppResources.id.v_space_4).visible()
        }

        // A recognised text of "..." is replaced by a listening tip for the source language; a
        // null srcCode is passed as an empty string.
        if (item.recognizeResult.text.equals("..."))
            holder.setText(AppResources.id.vTextBottom, TransStringUtil.getListeningTip(item.srcCode ?: ""))

        //用户自定义
        var wordIndex = 0
        //翻译处理
        val customTranslateBean = item.translateResult.customTranslateBean
        // Each custom-dictionary entry is underlined through the holder, on a span built from the
        // translated text; rows without a custom bean get no spans.
        if (customTranslateBean != null) {
            val translateResultSpan = SpannableString(vTextUp.text)
            logD("customTranslateWordList = " + customTranslateBean.customTranslateWordList)
            for (matchWordIndex in customTranslateBean.customTranslateWordList) {
                wordIndex++
                holder.setUnderLineSpan(vTextUp, matchWordIndex, translateResultSpan)
            }
        }

        //识别处理
        val customRecognizeBean = item.recognizeResult.customTranslateBean
        // The recognised text gets the same treatment, using the recognise word list of that
        // result's custom bean.
        if (customRecognizeBean != null) {
            val recognizeResultSpan = SpannableString(vTextBottom.text)
            logD("customRecognizeWordList = " + customRecognizeBean.customRecognizeWordList)
            for (matchWordIndex in customRecognizeBean.customRecognizeWordList) {
                wordIndex++
                holder.setUnderLineSpan(vTextBottom, matchWordIndex, recognizeResultSpan)
            }
        }
        // 虚拟人
        initCosplayItem(item, holder)
    }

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
     * Returns early when the size is unchanged, which skips a full rebind.
     */
    fun setFont(font: Int) {
        if (mFontSize == font) return
        mFontSize = font
        notifyDataSetChanged()
    }

    /**
     * Each recycled holder is removed from SelectTextEventBus before it is reused for another
     * message.
     */
    override fun onViewRecycled(holder: ViewHolderText) {
        super.onViewRecycled(holder)
        SelectTextEventBus.instance.unregister(holder)
    }

    private fun initCosplayItem(item: MsgBean, holder: ViewHolderText) {
        // The role type sets the header label (role name plus the AIGC label in brackets), the
        // reply colour and the header icon. Any other value leaves these views as a reused row
        // last had them.
        when(item.cosplayUserType){
            "COSPLAY_HUMOR_TYPE" ->{
                holder.getView<TextView>(AppResources.id.iv_top_tip).text = context.getString(CommResources.string.cosplay_role_translation_2)+"("+context.getString(CommResources.string.AiLab_funTranslation_LabelOfAIGC)+")"
                holder.getView<TextView>(AppResources.id.vTextCosplay).setTextColor(context.resources.getColor(CommResources.color.ps_color_3A931E))
                holder.getView<ImageView>(AppResources.id.iv_top_icon).setImageDrawable(context.resources.getDrawable(AppResources.mipmap.ai_character_img_02))
            }
            "COSPLAY_LOVE_TYPE" ->{
                holder.getView<TextView>(AppResources.id.iv_top_tip).text = context.getString(CommResources.string.cosplay_role_translation_1)+"("+context.getString(CommResources.string.AiLab_funTranslation_LabelOfAIGC)+")"
                holder.getView<TextView>(AppResources.id.vTextCosplay).setTextColor(context.resources.getColor(CommResources.color.ps_color_EB5C09))
                holder.getView<ImageView>(AppResources.id.iv_top_icon).setImageDrawable(context.resources.getDrawable(AppResources.mipmap.ai_character_img_01))
            }
            "COSPLAY_WORK_TYPE" ->{
                holder.getView<TextView>(AppResources.id.iv_top_tip).text = context.getString(CommResources.string.cosplay_role_translation_3)+"("+context.getString(CommResources.string.AiLab_funTranslation_LabelOfAIGC)+")"
                holder.getView<TextView>(AppResources.id.vTextCosplay).setTextColor(context.resources.getColor(CommResources.color.ps_color_08A3D0))
                holder.getView<ImageView>(AppResources.id.iv_top_icon).setImageDrawable(context.resources.getDrawable(AppResources.mipmap.ai_character_img_03))
            }
        }
        if (item.cosplayText != null){
            // Text that contains the cosplay error code shows the error view and stops any loading
            // animation left over from a reused row.
            if (item.cosplayText != null && item.cosplayText!!.contains(CosplayCode.cosplayError)){
                holder.getView<View>(AppResources.id.tv_error).visible()
                holder.getView<View>(AppResources.id.vTextCosplay).gone()
                holder.getView<View>(AppResources.id.v_animation_play).gone()
                holder.getView<LottieAnimationView>(AppResources.id.v_animation_play).cancelAnimation()
            }else{
                // Non-empty text shows the role-play reply; empty text means the reply is still
                // pending, so the loading animation is shown instead.
                if (item.cosplayText!!.isNotEmpty()){
                    holder.getView<View>(AppResources.id.tv_error).gone()
                    holder.getView<View>(AppResources.id.vTextCosplay).visible()
                    holder.getView<View>(AppResources.id.v_animation_play).gone()
                    holder.getView<LottieAnimationView>(AppResources.id.v_animation_play).cancelAnimation()
                }else{
                    holder.getView<View>(AppResources.id.tv_error).gone()
                    holder.getView<View>(AppResources.id.v_animation_play).visible()
                    // The animation is loaded from assets by file name and restarted each time
                    // this row is bound.
                    holder.getView<LottieAnimationView>(AppResources.id.v_animation_play).setAnimation("ani_character_pop_loading.json")
                    holder.getView<LottieAnimationView>(AppResources.id.v_animation_play).playAnimation()
                    holder.getView<LottieAnimationView>(AppResources.id.v_animation_play).resumeAnimation()
                    holder.getView<View>(AppResources.id.vTextCosplay).gone()
                }
            }
            // The text is set in all three states, even when its view is hidden.
            holder.getView<TextView>(AppResources.id.vTextCosplay).text = item.cosplayText
            holder.getView<View>(AppResources.id.cl_cosplay).visible()
            // While a cosplay reply exists, the original translation is shrunk to 10sp, struck
            // through and greyed; the OR adds only the strike-through bit to the paint flags.
            holder.getView<TextView>(AppResources.id.vTextUp).textSize = 10f
            holder.getView<TextView>(AppResources.id.vTextUp).paint.flags = holder.getView<TextView>(AppResources.id.vTextUp).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.getView<TextView>(AppResources.id.vTextUp).setTextColor(context.resources.getColor(CommResources.color.comm_text_grey))
        }else{
            // Restores the chosen font size, clears the strike-through and sets black, so a reused
            // row does not keep the cosplay styling.
            holder.getView<View>(AppResources.id.cl_cosplay).gone()
            holder.getView<TextView>(AppResources.id.vTextUp).textSize = mFontSize.toFloat()
            // ANDing with the inverted flag clears only the strike-through bit and keeps the other
            // paint flags.
            holder.getView<TextView>(AppResources.id.vTextUp).paint.flags = holder.getView<TextView>(AppResources.id.vTextUp).paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            holder.getView<TextView>(AppResources.id.vTextUp).setTextColor(context.resources.getColor(CommResources.color.black))
        }
    }

    /**
     * Reloads the nickname cache from TransManager and rebinds all rows.
     */
    fun updateNickName() {
        unNameIndexMap = TransManager.getNickNameMapCache()
        notifyDataSetChanged()
    }

}
