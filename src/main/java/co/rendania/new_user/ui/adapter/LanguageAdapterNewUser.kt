/*
 * Shows a two-level language list. Parents span the full width, and each level is drawn by its own
 * provider. The chosen code and the listener are pushed into both providers, so a row at either
 * level can mark the choice and report clicks.
 */
package co.rendania.new_user.ui.adapter

import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.LanguageJsonBeanParent
import co.rendania.new_user.ui.provider.LanguageChildNewUserProvider
import co.rendania.new_user.ui.provider.LanguageParentNewUserProvider
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class LanguageAdapterNewUser(
) : BaseNodeAdapter() {

    private var parentProvider = LanguageParentNewUserProvider()

    private var childProvider = LanguageChildNewUserProvider()

    /**
     * 选中监听
     */
    var chooseListener : OnLanguageChooseListener? = null
        set(value) {
            // Forwards the listener to both providers, so clicks on parents and children reach it.
            field = value
            parentProvider.chooseListener = value
            childProvider.chooseListener = field
        }

    init {
        addFullSpanNodeProvider(parentProvider)
        addNodeProvider(childProvider)
    }

    override fun getItemType(
        data: List<BaseNode>,
        position: Int
    ): Int {
        // Parents map to type 0 and children to type 1; any other node gets -1.
        val item = data[position]
        return when (item) {
            is LanguageJsonBeanParent -> 0
            is LanguageJsonBeanChild -> 1
            else -> -1
        }
    }

    /**
     * 设置选中的语种
     * @param lanCode String
     */
    fun setChooseLanguage(lanCode: String) {
        // Both providers get the code, and every row is redrawn to show the new choice.
        parentProvider.chooseLanCode = lanCode
        childProvider.chooseLanCode = lanCode
        notifyDataSetChanged()
    }

    interface OnLanguageChooseListener{
        fun onChoose(item : BaseNode)
    }

}
