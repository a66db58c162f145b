/*
 * Renders and handles taps on child language rows (view type 1) in a node-based list. convert
 * shows the language name and an accent note, highlights search keywords, and marks the row whose
 * code equals chooseLanCode. onClick stores the tapped code, notifies chooseListener, then passes
 * the chosen code to the owning LanguageAdapterNewUser.
 */
package co.rendania.new_user.ui.provider

import android.graphics.Color
import android.view.View
import android.widget.TextView
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.new_user.ui.adapter.LanguageAdapterNewUser
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.utils.RichTextUtils

class LanguageChildNewUserProvider : BaseNodeProvider() {
    var chooseListener: LanguageAdapterNewUser.OnLanguageChooseListener? = null
    /**
     * An empty value means nothing is selected. The isNotEmpty check in convert stops rows with an
     * empty code from matching it.
     */
    var chooseLanCode: String = ""

    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.layout_language_child_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as LanguageJsonBeanChild
        val childText: TextView = helper.getView(R.id.tv_child)
        childText.text = data.language
        val childNote: TextView = helper.getView(R.id.tv_child_note)
        childNote.text = TransStringUtil.getAccentTail(data.code)

        // Highlighting runs only while a non-blank search keyword is set, and it reuses the plain
        // text already assigned above.
        if (data.keyWord.trim().isNotEmpty()) {
            childText.text = RichTextUtils.highlightText(data.keyWord, childText.text.toString())
            childNote.text = RichTextUtils.highlightText(data.keyWord, childNote.text.toString())
        }

        if (data.code == chooseLanCode && chooseLanCode.isNotEmpty()) {
            helper.getView<View>(R.id.img_state).visible()
            helper.getView<TextView>(R.id.tv_child).setTextColor(Color.parseColor("#FF0A85FF"))
        } else {
            helper.getView<View>(R.id.img_state).gone()
            helper.getView<TextView>(R.id.tv_child).setTextColor(Color.BLACK)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        // The cast is nullable, so a provider without an adapter still records the choice and
        // notifies the listener.
        val adapter: LanguageAdapterNewUser? = getAdapter() as LanguageAdapterNewUser?

        data as LanguageJsonBeanChild
        chooseLanCode = data.code
        chooseListener?.onChoose(data)

        adapter?.setChooseLanguage(data.code)
    }
}
