/*
 * Renders and handles taps on parent language rows (view type 0) in the same node list as the
 * child provider. convert sets the title, a fold arrow that follows the expansion state, and a
 * language note taken from a code prefix. It also highlights keywords, hides the divider on the
 * first item, and shows a selected mark only for parents without children. onClick toggles
 * expansion and, when the parent has no children, reports it as the chosen language.
 */
package co.rendania.new_user.ui.provider

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.LanguageJsonBeanParent
import co.rendania.module_translate.tools.TransStringUtil
import co.rendania.new_user.ui.adapter.LanguageAdapterNewUser
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.utils.RichTextUtils

class LanguageParentNewUserProvider : BaseNodeProvider() {
    var chooseListener: LanguageAdapterNewUser.OnLanguageChooseListener? = null
    var chooseLanCode: String = ""

    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.layout_language_parent_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data = item as LanguageJsonBeanParent
        val parentText: TextView = helper.getView(R.id.tv_parent)
        val parentNote: TextView = helper.getView(R.id.tv_parent_note)
        val viewLine: View = helper.getView(R.id.view_line)
        parentText.text = data.title

        val img: ImageView = helper.getView(R.id.img_toggle)
        // Arrow visibility follows childNode, whereas the note and selection checks below use
        // data.data.
        if (data.childNode.isEmpty()) {
            img.gone()
        } else {
            img.visible()
        }
        if (data.isExpanded) {
            img.setImageResource(R.mipmap.language_icon_fold_up)
        } else {
            img.setImageResource(R.mipmap.language_icon_fold_down)
        }
        // 取到第一个子的code，然后拿到-前的那一个，就是当前父级语言
        val realCode = if (data.data.isNotEmpty()) {
            // For example, a first child code "en-US" gives "en", and a code without "-" is used
            // whole.
            data.data.first().code.split("-").first()
        } else {
            data.code.split("-").first()
        }
        parentNote.text = TransStringUtil.getLanguageTail(realCode)

        // 当数据过滤的时候，做富文本搜索
        if (data.keyWord.trim().isNotEmpty()) {
            parentNote.text = RichTextUtils.highlightText(data.keyWord, parentNote.text.toString())
            parentText.text = RichTextUtils.highlightText(data.keyWord, parentText.text.toString())
        }

        // 第一项不显示分割线
        val adapter = getAdapter()
        // getItemPosition looks up the item in the adapter's current list, so whichever parent is
        // first after filtering or collapsing loses its divider.
        if (adapter != null && adapter.getItemPosition(item) == 0) {
            viewLine.invisible()
        } else {
            viewLine.visible()
        }

        // 处理选中态：只有没有子项的父级才显示选中
        if (data.code == chooseLanCode && chooseLanCode.isNotEmpty() && data.data.isEmpty()) {
            helper.getView<View>(R.id.img_state).visible()
            helper.getView<TextView>(R.id.tv_parent).setTextColor(Color.parseColor("#FF0A85FF"))
        } else {
            helper.getView<View>(R.id.img_state).gone()
            helper.getView<TextView>(R.id.tv_parent).setTextColor(Color.BLACK)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        val adapter: LanguageAdapterNewUser? = getAdapter() as LanguageAdapterNewUser?
        adapter?.expandOrCollapse(position)
        // 如果点击的是父，并且没有子目录，需要记录下
        data as LanguageJsonBeanParent
        // expandOrCollapse runs on every tap before this check. Unlike in the child provider, this
        // provider's chooseLanCode is not set here.
        if (data.data.isEmpty()) {
            chooseListener?.onChoose(data)
            adapter?.setChooseLanguage(data.code)
        }
    }
}
