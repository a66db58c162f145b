/*
 * Binds and handles taps on the child rows (view type 1) of a node-based language list. convert
 * shows the language name and an accent tail derived from its code, highlights the search keyword
 * when one is set, and marks the row selected when its code equals chooseLanCode, with colour and
 * icon picked by w4SelfSelect. onClick records the tapped code, notifies chooseListener, then
 * passes the code to the owning LanguageAdapterNew.
 */
package co.rendania.module_translate.ui.provider

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.rendania.module_translate.R
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.adapter.LanguageAdapterNew

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.utils.RichTextUtils

/**
 * True gives teal text with one selection icon, false gives blue text with another, and null gives
 * blue text with img_state shown but no image set here.
 */
class LanguageChildProvider(
    private val w4SelfSelect: Boolean? = null
) : BaseNodeProvider() {
    /**
     * An empty string means nothing is selected; the isNotEmpty check stops a row with an empty
     * code from matching.
     */
    var chooseLanCode = ""
    var chooseListener: LanguageAdapterNew.OnLanguageChooseListener? = null
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.layout_language_child_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as LanguageJsonBeanChild
        val tvChild = helper.getView<TextView>(R.id.tv_child)
        tvChild.text = data.language
        val tvChildNote = helper.getView<TextView>(R.id.tv_child_note)
        tvChildNote.text = TransStringUtil.getAccentTail(data.code)
        // The keyword is trimmed only for this emptiness test; the untrimmed keyword is what
        // highlightText receives.
        if (data.keyWord.trim().isNotEmpty()) {
            tvChild.text = RichTextUtils.highlightText(data.keyWord, tvChild.text.toString())
            tvChildNote.text = RichTextUtils.highlightText(data.keyWord, tvChildNote.text.toString())
        }
        // For example, with chooseLanCode "en-US" only a child whose code is exactly "en-US" gets
        // the selected styling.
        if (data.code == chooseLanCode && chooseLanCode.isNotEmpty()) {
            helper.getView<View>(R.id.img_state).visible()
            when (w4SelfSelect) {
                true -> {
                    helper.getView<TextView>(R.id.tv_child)
                        .setTextColor(Color.parseColor("#FF00A896"))
                    helper.getView<ImageView>(R.id.img_state)
                        .setImageResource(R.mipmap.online_language_icon_selction2)
                }

                false -> {
                    helper.getView<TextView>(R.id.tv_child)
                        .setTextColor(Color.parseColor("#FF0A85FF"))
                    helper.getView<ImageView>(R.id.img_state)
                        .setImageResource(R.mipmap.uikit_control_picker2_sel)
                }

                else -> {
                    helper.getView<TextView>(R.id.tv_child)
                        .setTextColor(Color.parseColor("#FF0A85FF"))
                }
            }

        } else {
            // Recycled view holders can carry the previous row's selected look, so both the icon
            // and the text colour are reset here.
            helper.getView<View>(R.id.img_state).gone()
            helper.getView<TextView>(R.id.tv_child).setTextColor(Color.BLACK)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        // A null adapter is allowed by the nullable cast, but an adapter of another type throws
        // ClassCastException.
        val adapter = getAdapter() as LanguageAdapterNew?
        val observer = data as LanguageJsonBeanChild
        // The local choice is stored first, then the listener is told, then the adapter is told.
        chooseLanCode = observer.code
        chooseListener?.onChoose(data)
        adapter?.setChooseLanguage(observer.code)

    }

}
