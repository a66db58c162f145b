/*
 * Binds the list row with item type 2, which shows a text bubble, an icon and a start button in
 * the translator tutorial. Each bind reads the entity's translatorTextBean and does nothing if it
 * is null. It then sets the icon and button label, and posts a step that caps the bubble width and
 * colours the text. A button click writes showBottomContent = false back into the bean, hides the
 * button and runs whichever callback matches buttonType. Register the callbacks through the two
 * setters beforehand, or a click only hides the button.
 */
package co.rendania.new_user.ui.provider

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import co.rendania.module_translate.R
import co.rendania.new_user.tools.Utils
import co.rendania.new_user.ui.bean.ProviderMultiEntity
import co.rendania.new_user.ui.bean.TranslatorTextBean
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.comm.button.CommonButton
import org.raphets.roundimageview.RoundImageView
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintProperties

class TranslatorStartProvider : BaseItemProvider<ProviderMultiEntity>() {
    private var onStartTalk: (() -> Unit)? = null
    private var onProgressStartTalk: (() -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ProviderMultiEntity) {
        val translatorTextBean = item.translatorTextBean
        translatorTextBean?.apply {

            val constraintLayout = helper.getView<ConstraintLayout>(R.id.cl_talk_group)
            val textView = helper.getView<TextView>(R.id.tv_translator_text)

            val imageView = helper.getView<RoundImageView>(R.id.ic_translator)
            // Throws a NullPointerException if the entity has no icon.
            imageView.setImageResource(item.icon!!)

            val commonButtonStart = helper.getView<CommonButton>(R.id.cb_start_talk)
            commonButtonStart.text = when (buttonType) {
                TranslatorTextBean.ButtonType.InitialStart -> BaseApp.context()
                    .getString(com.rendania.upup.comm.R.string.tutorial_zone_start_speak)
                TranslatorTextBean.ButtonType.StartProgress -> BaseApp.context()
                    .getString(com.rendania.upup.comm.R.string.translator_start_conversation)
            }

            // Runs after the view is laid out, so the text is filled in only after the width cap
            // is applied. For example, a 1080 px wide screen gives a maximum width of 766 px.
            textView.post {
                // Limit the text group to 71% of the screen width
                val width = (ScreenUtils.getScreenWidth() * 0.71).toInt()
                val set = ConstraintProperties(constraintLayout)
                set.constrainMaxWidth(width)
                set.apply()
                setSpannableString(textView, item, this)
            }

            commonButtonStart.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                // Stored in the bean rather than the view, so a recycled holder that binds this
                // entity again keeps the button hidden.
                showBottomContent = false
                commonButtonStart.gone()
                when (buttonType) {
                    TranslatorTextBean.ButtonType.InitialStart -> onStartTalk?.invoke()
                    TranslatorTextBean.ButtonType.StartProgress -> onProgressStartTalk?.invoke()
                }
            }
            // Set on every bind because holders are reused, and a holder last used for a hidden
            // button must be shown again.
            commonButtonStart.visibility = if (showBottomContent) View.VISIBLE else View.GONE

        }
    }

    private fun setSpannableString(
        textView: TextView,
        item: ProviderMultiEntity,
        translatorTextBean: TranslatorTextBean
    ) {
        // The first-line split applies only when both conditions hold. For example, "Hello\nHola"
        // gives a start of 6, so only "Hola" is coloured.
        if (item.content.contains("\n") && translatorTextBean.needChangeTextColor) {
            // Colour everything after the first line break
            val startLength = item.content.indexOf("\n") + 1
            val spannableString = SpannableString(item.content)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF0A85FF")),
                startLength,
                item.content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = spannableString
        } else {
            textView.text = item.content
        }
        // Built from the text already set, so the line-break span from the branch above is copied
        // and kept.
        val spannableString = SpannableString(textView.text)
        Utils.getHighLightKeyword().forEach {
            if (item.content.contains(it)) {
                // Colours only the first occurrence of each keyword. The index comes from
                // item.content, which holds the same characters as the displayed text.
                val startLength = item.content.indexOf(it)
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF0A85FF")),
                    startLength,
                    startLength + it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = spannableString
            }
        }
    }

    /**
     * The multi-type adapter sends entities whose item type is 2 to this provider.
     */
    override val itemViewType: Int get() {
        return 2
    }

    override val layoutId: Int get() {
        return R.layout.item_translator_text_start
    }

    /**
     * Runs on a click when buttonType is InitialStart.
     */
    fun setOnStartTalk(action: () -> Unit) {
        this.onStartTalk = action
    }

    /**
     * Runs on a click when buttonType is StartProgress.
     */
    fun setOnProgressStartTalk(action: () -> Unit) {
        this.onProgressStartTalk = action
    }
}
