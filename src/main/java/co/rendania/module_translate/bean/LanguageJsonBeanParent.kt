/*
 * Expandable group node with a title, code, keyword and its language entries.
 */
package co.rendania.module_translate.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class LanguageJsonBeanParent(
    var title:String = "",
    var data: MutableList<LanguageJsonBeanChild> = mutableListOf(),
    var code:String = "",
    var keyWord:String = ""
):BaseExpandNode(){
    /**
     * Starts empty and is not filled from data, so children must be added here separately.
     */
    override var childNode: MutableList<BaseNode> = ArrayList()
}
