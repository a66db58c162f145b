/*
 * Binds and handles taps on the parent rows (view type 0) of the same node-based language list.
 * convert sets the title, a language tail computed from the part before the first "-" of a code, a
 * fold arrow shown only when child nodes exist and flipped by expansion state, a divider hidden on
 * the first item, keyword highlighting, and the same selected styling as the child rows, keyed on
 * chooseLanCode and w4SelfSelect. onClick toggles expansion on every tap and selects the parent
 * only when its code is non-empty.
 */
package co.rendania.module_translate.ui.provider

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.rendania.module_translate.R
import co.rendania.module_translate.bean.LanguageJsonBeanParent
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.module_translate.ui.adapter.LanguageAdapterNew

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.utils.RichTextUtils

class LanguageParentProvider(
    private val w4SelfSelect: Boolean? = null
) : BaseNodeProvider() {
    var chooseLanCode = ""
    var chooseListener: LanguageAdapterNew.OnLanguageChooseListener? = null
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.layout_language_parent_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as LanguageJsonBeanParent
        val tvParent = helper.getView<TextView>(R.id.tv_parent)
        val tvParentNote = helper.getView<TextView>(R.id.tv_parent_note)
        val viewLine = helper.getView<View>(R.id.view_line)
        tvParent.text = data.title
        val imgToggle = helper.getView<ImageView>(R.id.img_toggle)
        // The arrow image is still set below even when hidden, so it is already correct if the row
        // is later rebound with children.
        if (data.childNode.isEmpty()) {
            imgToggle.gone()

        } else {
            imgToggle.visible()
        }
        if (data.isExpanded) {
            imgToggle.setImageResource(R.mipmap.language_icon_fold_up)
        } else {
            imgToggle.setImageResource(R.mipmap.language_icon_fold_down)
        }
        // The first entry in data.data wins over the parent's own code; "zh-CN" gives "zh", a code
        // without "-" such as "pt" stays "pt", and an empty code gives an empty string.
        val code = if (data.data.isNotEmpty()) {
            data.data.first().code.split("-").first()
        } else {
            data.code.split("-").first()
        }
        tvParentNote.text = TransStringUtil.getLanguageTail(code)
        if (data.keyWord.trim().isNotEmpty()) {
            tvParentNote.text = RichTextUtils.highlightText(data.keyWord, tvParentNote.text.toString())
            tvParent.text = RichTextUtils.highlightText(data.keyWord, tvParent.text.toString())
        }
        // Only the list's first row hides its divider; with no adapter the comparison is null
        // against 0, so the divider stays visible.
        if (getAdapter()?.getItemPosition(item) == 0) {
            viewLine.invisible()
        } else {
            viewLine.visible()
        }
        // Same selection rule as the child rows: an exact, non-empty match against chooseLanCode.
        if (data.code == chooseLanCode && chooseLanCode.isNotEmpty()) {

            helper.getView<View>(R.id.img_state).visible()
            when (w4SelfSelect) {
                true -> {
                    helper.getView<TextView>(R.id.tv_parent)
                        .setTextColor(Color.parseColor("#FF00A896"))
                    helper.getView<ImageView>(R.id.img_state)
                        .setImageResource(R.mipmap.online_language_icon_selction2)
                }

                false -> {
                    helper.getView<TextView>(R.id.tv_parent)
                        .setTextColor(Color.parseColor("#FF0A85FF"))
                    helper.getView<ImageView>(R.id.img_state)
                        .setImageResource(R.mipmap.uikit_control_picker2_sel)
                }

                else -> {
                    helper.getView<TextView>(R.id.tv_parent)
                        .setTextColor(Color.parseColor("#FF0A85FF"))
                }
            }

        } else {
            // Resets the state icon and colour so a recycled holder does not keep a previous
            // selection.
            helper.getView<View>(R.id.img_state).gone()
            helper.getView<TextView>(R.id.tv_parent).setTextColor(Color.BLACK)
        }

    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        // Expansion is toggled by adapter position before any selection is made, and nothing
        // happens here when the adapter is null.
        val adapter = getAdapter() as LanguageAdapterNew?
        adapter?.expandOrCollapse(position)
        val observer = data as LanguageJsonBeanParent
        // A parent with an empty code acts only as a group header. Unlike the child provider, this
        // method never assigns chooseLanCode, so parent rows show as selected only when that field
        // is set from outside.
        if (observer.code.isNotEmpty()) {
            chooseListener?.onChoose(data)
            adapter?.setChooseLanguage(observer.code)
        }

    }

}
