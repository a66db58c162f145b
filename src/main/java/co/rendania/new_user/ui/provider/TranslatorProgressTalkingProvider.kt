/*
 * Binds a chat-style item of view type 5 from the item's multiTextBean. The item shows a
 * recognised phrase, a second text, a hint line and optional feedback about a network error or
 * speaking speed. convert sets the language label, the say-again button and the click listeners at
 * once. It then posts the width cap, the texts and the feedback views to run after the current
 * message. The owner registers the say-again and change-language callbacks through the two
 * setters, and clicks do nothing until these are set; an item whose multiTextBean is null leaves
 * the recycled views as they were.
 */
package co.rendania.new_user.ui.provider

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintProperties
import co.rendania.module_translate.R
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.new_user.ui.bean.ProviderMultiEntity
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.divider.MaterialDivider
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.button.CommonButton

class TranslatorProgressTalkingProvider : BaseItemProvider<ProviderMultiEntity>() {
    /**
     * Called by the say-again button; it stays null, and a tap does nothing, until setOnSayAgain
     * runs.
     */
    private var onSayAgain: (() -> Unit)? = null
    /**
     * Shared by the language label and the change-language icon, so both taps lead to the same
     * action.
     */
    private var onChangeSelfLanguage: (() -> Unit)? = null
    /**
     * Must differ from the view types of the other providers on the same adapter;
     * TranslatorProvider uses 0 and TranslatorSelfTalkingProvider uses 3.
     */
    override val itemViewType: Int get() {
        return 5
    }

    override val layoutId: Int get() {
        return R.layout.item_translator_progress_talking
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ProviderMultiEntity) {
        item.multiTextBean?.let { talkTextBean ->
            val clGroup = helper.getView<ConstraintLayout>(R.id.cl_talk_group)
            val tvTranslatorText = helper.getView<TextView>(R.id.tv_translator_text)
            val tvTranslatorTipsText = helper.getView<TextView>(R.id.tv_translator_tips_text)
            val tvOriginalText = helper.getView<TextView>(R.id.tv_original_text)
            val cbSayAgain = helper.getView<CommonButton>(R.id.cb_say_again)
            val tvCurrentLanguage = helper.getView<TextView>(R.id.tv_current_language)
            val ivChangeLanguage = helper.getView<ImageView>(R.id.iv_change_language)
            val ivPointer = helper.getView<ImageView>(R.id.iv_pointer)
            val tvTalkSpeedTips = helper.getView<TextView>(R.id.tv_talk_speed_tips)
            val divider = helper.getView<MaterialDivider>(R.id.divider)
            // Refreshed on every bind from selfLangCode, because a recycled holder may still show
            // another item's language.
            tvCurrentLanguage.text = TransLanguageTool.getFullLanguageName(talkTextBean.selfLangCode, true)
            tvCurrentLanguage.setOnClickListener {
                onChangeSelfLanguage?.invoke()
            }
            ivChangeLanguage.setOnClickListener {
                onChangeSelfLanguage?.invoke()
            }
            cbSayAgain.visibility = if (talkTextBean.showBottomButton) VISIBLE else GONE
            cbSayAgain.setOnClickListener {
                onSayAgain?.invoke()
            }
            // The posted block runs after convert returns, so the width cap and every text and
            // feedback view below are set later than the label and button above.
            tvTranslatorText.post {
                // Caps the group at 84% of ScreenUtils.getScreenWidth(), truncated by toInt(); for example, 1000 gives
                // 840.
                ConstraintProperties(clGroup)
                    .constrainMaxWidth((ScreenUtils.getScreenWidth() * 0.84).toInt())
                    .apply()
                // tvOriginalText is shown only when originalText is non-empty, while the next two
                // lines fill it from item.content and fill tvTranslatorText from originalText.
                tvOriginalText.visibility = if (talkTextBean.originalText.isNotEmpty()) VISIBLE else GONE
                tvTranslatorText.text = talkTextBean.originalText
                tvOriginalText.text = item.content
                tvTranslatorTipsText.text = talkTextBean.tipsText
                // Non-empty content swaps the tips line for the divider and main text, and empty
                // content shows only the tips line; the blocks below may still change the divider.
                if (item.content.isNotEmpty()) {
                    tvTranslatorTipsText.gone()
                    divider.visible()
                    tvTranslatorText.visible()
                } else {
                    tvTranslatorTipsText.visible()
                    divider.gone()
                    tvTranslatorText.gone()
                }

                // A non-null showErrorTips turns the divider on even when content is empty, and a
                // null one hides it again, undoing the choice made just above.
                talkTextBean.showErrorTips?.let { showTips ->
                    divider.visible()
                    if (showTips) {
                        //显示错误提示
                        ivPointer.visible()
                        tvTalkSpeedTips.visible()
                        tvTalkSpeedTips.text = TransStringUtil.getDefaultStringById(com.rendania.upup.comm.R.string.common_network_error_check_it)
                        tvTalkSpeedTips.setTextColor(Color.parseColor("#FFFF4040"))
                        ivPointer.setImageResource(R.mipmap.pop_notification_icon_wrong)
                    } else {
                        ivPointer.gone()
                        tvTalkSpeedTips.gone()
                    }
                } ?: run {
                    ivPointer.gone()
                    tvTalkSpeedTips.gone()
                    divider.gone()
                }
                // Runs after the error block, so a non-null normalSpeakSpeed replaces its text,
                // color and icon; for example, showErrorTips true with normalSpeakSpeed false ends
                // with the slow-down tip in red.
                talkTextBean.normalSpeakSpeed?.let { isNormal ->
                    //语速提醒
                    tvTalkSpeedTips.visible()
                    ivPointer.visible()
                    divider.visible()
                    if (isNormal) {
                        tvTalkSpeedTips.text =
                            TransStringUtil.getDefaultStringById(com.rendania.upup.comm.R.string.tutorial_zone_keep_current_speech_rate_tip)
                        tvTalkSpeedTips.setTextColor(Color.parseColor("#FF49B625"))
                        ivPointer.setImageResource(R.mipmap.pop_notification_icon_right)
                    } else {
                        tvTalkSpeedTips.text =
                            TransStringUtil.getDefaultStringById(com.rendania.upup.comm.R.string.tutorial_zone_prompt_slowly_tip)
                        tvTalkSpeedTips.setTextColor(Color.parseColor("#FFFF4040"))
                        ivPointer.setImageResource(R.mipmap.pop_notification_icon_wrong)
                    }
                }
            }
        }
    }

    /**
     * The listeners read these fields when tapped, so a callback set after binding is still used.
     */
    fun setOnSayAgain(action : () -> Unit){
        onSayAgain = action
    }
    fun setOnChangeSelfLanguage(action : () -> Unit){
        onChangeSelfLanguage = action
    }
}
