/*
 * Shows a two-level language list in which parent nodes span the full row and child nodes sit
 * beneath them, each level drawn by its own provider. The chosen language code and the choose
 * listener are pushed into both providers, so both levels share one selection and one callback;
 * changing the code rebinds every row.
 */
package co.rendania.module_translate.ui.adapter

import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.LanguageJsonBeanParent
import co.rendania.module_translate.ui.provider.LanguageChildProvider
import co.rendania.module_translate.ui.provider.LanguageParentProvider

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class LanguageAdapterNew(private val w4SelfSelect: Boolean? = null) : BaseNodeAdapter() {

    var chooseListener:OnLanguageChooseListener? = null
    set(value) {
        field = value
        parentProvider.chooseListener = field
        childProvider.chooseListener = field
    }

    private val parentProvider = LanguageParentProvider(w4SelfSelect)
    private val childProvider = LanguageChildProvider(w4SelfSelect)

    init {
        addFullSpanNodeProvider(parentProvider)
        addNodeProvider(childProvider)
    }

    /**
     * Parent nodes map to type 0, child nodes to 1, and any other node to -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when(data[position]){
            is LanguageJsonBeanParent->0
            is LanguageJsonBeanChild->1
            else->-1
        }
    }

    fun setChooseLanguage(lanCode:String){
        parentProvider.chooseLanCode = lanCode
        childProvider.chooseLanCode = lanCode
        notifyDataSetChanged()
    }

    interface OnLanguageChooseListener{
        fun onChoose(item: BaseNode)
    }
}
