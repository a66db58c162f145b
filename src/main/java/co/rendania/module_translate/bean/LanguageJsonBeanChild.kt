/*
 * Leaf tree node holding a language code, name and keyword.
 */
package co.rendania.module_translate.bean

import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.Gson

data class LanguageJsonBeanChild(
    var code:String = "",
    var language :String = "",
    var keyWord :String = "",
):BaseNode(){
    override val childNode: MutableList<BaseNode> = ArrayList()

    fun deepCopy():LanguageJsonBeanChild{
        // Serialising then parsing yields a separate object, so editing the copy leaves this one
        // unchanged.
        return Gson().fromJson(Gson().toJson(this), LanguageJsonBeanChild::class.java)
    }
}
