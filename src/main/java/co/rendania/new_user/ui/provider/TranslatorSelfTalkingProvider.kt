/*
 * Binds the item of view type 3 from the item's selfTalkBean. It shows the user's own spoken text
 * with retry and next-step buttons, a language switch, and feedback on a network error or speaking
 * speed. convert first hides the feedback views, then sets the buttons, listeners and feedback
 * right away. It posts the width cap and text colour to run afterwards. Tapping either button
 * hides both buttons and clears their flags in the bean before calling the owner's callback, so a
 * later rebind of that item keeps them hidden. The three setters store the callbacks that these
 * clicks and the language views call.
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
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.button.CommonButton

class TranslatorSelfTalkingProvider : BaseItemProvider<ProviderMultiEntity>() {
    private var onSayAgain: (() -> Unit)? = null
    /**
     * Called by the next-step button after both buttons are hidden and their flags cleared; until
     * it is set, a tap only hides them.
     */
    private var onNextStep: (() -> Unit)? = null
    private var onChangeSelfLanguage: (() -> Unit)? = null
    override val itemViewType: Int get() {
        return 3
    }

    override val layoutId: Int get() {
        return R.layout.item_translator_self_talking
    }


    @SuppressLint("SetTextI18n", "CutPasteId")
    override fun convert(helper: BaseViewHolder, item: ProviderMultiEntity) {

        item.selfTalkBean?.let { selfTalkBean ->
            val clGroup = helper.getView<ConstraintLayout>(R.id.cl_talk_group)
            val tvTranslatorText = helper.getView<TextView>(R.id.tv_translator_text)
            val cbYourself = helper.getView<CommonButton>(R.id.cb_say_again)
            val cbNextStep = helper.getView<TextView>(R.id.cb_next_step)
            val tvCurrentLanguage = helper.getView<TextView>(R.id.tv_current_language)
            val ivChangeLanguage = helper.getView<ImageView>(R.id.iv_change_language)
            val tvTalkSpeedTips = helper.getView<TextView>(R.id.tv_talk_speed_tips)
            val ivPointer = helper.getView<ImageView>(R.id.iv_pointer)
            val divider = helper.getView<MaterialDivider>(R.id.divider)
            // Reset first because a recycled holder may still show the tips of its previous item;
            // without this, a bean whose two feedback values are both null would show stale tips.
            ivPointer.gone()
            tvTalkSpeedTips.gone()
            divider.gone()

            // Posted to run after convert returns, so the text and its colour are set after the
            // buttons and feedback below.
            tvTranslatorText.post {
                // Caps the group at 84% of the screen width, truncated by toInt(); for example,
                // 1080 gives 907.
                ConstraintProperties(clGroup)
                    .constrainMaxWidth((ScreenUtils.getScreenWidth() * 0.84).toInt())
                    .apply()
                tvTranslatorText.text = item.content
                // Gray is used only when the text equals the louder prompt in the user's own
                // language and the role is Self. Any other Self text is black, and other roles
                // keep the colour the view already had.
                if (tvTranslatorText.text.toString() ==
                    TransStringUtil.getDefaultStringById(
                        com.rendania.upup.comm.R.string.tutorial_zone_prompt_louder_tip,
                        selfTalkBean.selfLangCode
                    ) && item.role == ProviderMultiEntity.Role.Self
                ) {
                    tvTranslatorText.setTextColor(Color.parseColor("#FF8C8C8C"))
                    //没有翻译
                } else if (item.role == ProviderMultiEntity.Role.Self) {
                    //正常翻译的
                    tvTranslatorText.setTextColor(Color.BLACK)
                }
            }
            cbNextStep.text = TransStringUtil.getDefaultStringById(com.rendania.upup.comm.R.string.common_next_step)

            // Driven by the bean flags, which the click handlers below set to false, so the
            // buttons stay hidden after rebinding.
            cbYourself.visibility = if (selfTalkBean.showRetryButton) VISIBLE else GONE
            cbNextStep.visibility = if (selfTalkBean.showNextButton) VISIBLE else GONE
            // Both buttons are hidden and the flags cleared before the callback runs, so the
            // callback sees the bean already updated.
            cbYourself.setOnClickListener {
                cbNextStep.gone()
                cbYourself.gone()

                selfTalkBean.showRetryButton = false
                selfTalkBean.showNextButton = false
                onSayAgain?.invoke()
            }
            cbNextStep.setOnClickListener {
                cbNextStep.gone()
                cbYourself.gone()

                selfTalkBean.showRetryButton = false
                selfTalkBean.showNextButton = false
                onNextStep?.invoke()
            }
            tvCurrentLanguage.text =
                TransLanguageTool.getFullLanguageName(selfTalkBean.selfLangCode, true)
            logD("当前选择的语言：${TransLanguageTool.getFullLanguageName(selfTalkBean.selfLangCode)} code = ${selfTalkBean.selfLangCode}")
            tvCurrentLanguage.setOnClickListener {
                onChangeSelfLanguage?.invoke()
            }
            ivChangeLanguage.setOnClickListener {
                onChangeSelfLanguage?.invoke()
            }
            // A false showTextTips hides the pointer and tips but leaves the divider as the reset
            // above left it, hidden.
            selfTalkBean.showTextTips?.let { showTextTips ->
                if (showTextTips) {
                    //显示错误提示
                    divider.visible()
                    ivPointer.visible()
                    tvTalkSpeedTips.visible()
                    tvTalkSpeedTips.text = TransStringUtil.getDefaultStringById(com.rendania.upup.comm.R.string.common_network_error_check_it)
                    tvTalkSpeedTips.setTextColor(Color.parseColor("#FFFF4040"))
                    ivPointer.setImageResource(R.mipmap.pop_notification_icon_wrong)
                } else {
                    ivPointer.gone()
                    tvTalkSpeedTips.gone()
                }
            }

            //语速提醒
            selfTalkBean.normalSpeakSpeed?.let { isNormal ->
                tvTalkSpeedTips.visible()
                ivPointer.visible()
                divider.visible()
                // Runs after the network block, so a non-null normalSpeakSpeed replaces its text,
                // colour and icon; for example, showTextTips true with normalSpeakSpeed true ends
                // with the keep-speed tip in green and the right icon.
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

    /**
     * The listeners read these fields when tapped, so a callback set after binding is still used.
     */
    fun setOnSayAgain(action: () -> Unit) {
        onSayAgain = action
    }

    fun setOnNextStep(action: () -> Unit) {
        onNextStep = action
    }

    fun setOnChangeSelfLanguage(action: () -> Unit) {
        onChangeSelfLanguage = action
    }
}
