/*
 * Binds the view-type-4 chat row that shows a translated line with its original text beneath it,
 * plus an error state with a retry button. convert reads the item's multiTextBean, caps the bubble
 * width in a posted block and fills both texts. It then toggles the retry button, pointer icon and
 * tip text from showErrorTips. The retry button calls whatever callback setOnTranslatorSayAgain
 * stored.
 */
package co.rendania.new_user.ui.provider

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintProperties
import androidx.core.view.isVisible
import co.rendania.module_translate.R
import co.rendania.new_user.ui.bean.ProviderMultiEntity
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.button.CommonButton
import org.raphets.roundimageview.RoundImageView
import com.rendania.upup.comm.R as CommR

class TranslatorProgressOtherTalkingProvider : BaseItemProvider<ProviderMultiEntity>() {

    private var onTranslatorSayAgain: (() -> Unit)? = null

    override val layoutId = R.layout.item_translator_progress_other_talking

    override val itemViewType = 4

    override fun convert(helper: BaseViewHolder, item: ProviderMultiEntity) {
        // Rows without a multiTextBean are left unbound.
        val multiTextBean = item.multiTextBean ?: return
        val clGroup = helper.getView<ConstraintLayout>(R.id.cl_talk_group)
        val tvTranslatorText = helper.getView<TextView>(R.id.tv_translator_text)
        val tvOriginalText = helper.getView<TextView>(R.id.tv_original_text)
        val icTranslator = helper.getView<RoundImageView>(R.id.ic_translator)
        val tvTalkSpeedTips = helper.getView<TextView>(R.id.tv_talk_speed_tips)
        val ivPointer = helper.getView<ImageView>(R.id.iv_pointer)
        val cbSayAgain = helper.getView<CommonButton>(R.id.cb_say_again)
        // item.icon must be non-null here, or this line throws.
        icTranslator.setImageResource(item.icon!!)
        // Same deferred width cap as the picture row, at 71% of the screen width truncated to
        // whole pixels.
        tvTranslatorText.post {
            // Limit the bubble to 71% of the screen width
            ConstraintProperties(clGroup)
                .constrainMaxWidth((ScreenUtils.getScreenWidth() * 0.71).toInt())
                .apply()
            tvTranslatorText.text = item.content
            tvOriginalText.text = multiTextBean.originalText
        }
        // The callback field is read at click time, so a callback set after binding still fires,
        // and with none set the tap does nothing.
        cbSayAgain.clickDelay { onTranslatorSayAgain?.invoke() }

        // showErrorTips is nullable. Only true shows the button, while null hides the button and
        // takes the empty branch, leaving the pointer and tip as the layout or an earlier bind of
        // this recycled view left them.
        cbSayAgain.isVisible = multiTextBean.showErrorTips == true
        when (multiTextBean.showErrorTips) {
            true -> {
                ivPointer.visible()
                tvTalkSpeedTips.visible()
                // The error state replaces the tip text with a network-error string resource,
                // recolours it and swaps the pointer to the wrong-notification icon.
                tvTalkSpeedTips.text = BaseApp.context().getString(CommR.string.common_network_error_check_it)
                tvTalkSpeedTips.setTextColor(Color.parseColor("#FFFF4040"))
                ivPointer.setImageResource(R.mipmap.pop_notification_icon_wrong)
            }

            false -> {
                ivPointer.gone()
                tvTalkSpeedTips.gone()
            }

            else -> {}
        }
    }

    fun setOnTranslatorSayAgain(action: () -> Unit) {
        onTranslatorSayAgain = action
    }

}
