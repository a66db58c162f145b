/*
 * Builds the language list for the new-user dialog. Each loaded parent is collapsed, gets its data
 * copied into childNode and, if its code is empty, takes its first item's code. The list then
 * keeps only parents matching TransStringUtil.newUserSupportCodes, expands those matching the
 * selected language, and is cached in rawAllLanNode.
 */
package co.rendania.new_user.ui.vm

import co.rendania.module_translate.bean.LanguageJsonBeanParent
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransStringUtil

import com.rendania.upup.base.mvvm.vm.BaseViewModel

class NewUserDialogViewModel : BaseViewModel() {

    /** 在 [doMapAllLanNode] 函数中赋值，保存原始数据 */
    var rawAllLanNode: List<LanguageJsonBeanParent> = ArrayList()

    /** 映射语言节点数据，并展开与所选语言匹配的节点 */
    fun doMapAllLanNode(selectedLangCode: String): List<LanguageJsonBeanParent> {
        val allLanguage = TransLanguageTool.newUserListFromAssets
        allLanguage.forEach { parent ->
            parent.isExpanded = false
            parent.childNode = parent.data.toMutableList()
            if (parent.code.isEmpty()) {
                // Requires a non-empty data list here, since first() throws on an empty one.
                parent.code = parent.data.first().code
            }
        }

        return allLanguage
            .filter { parent ->
                // 新版本引导页支持的语言 - [TransStringUtil.newUserSupportCodes]
                TransStringUtil.newUserSupportCodes.any { parent.code.contains(it) }
            }
            .toMutableList()
            .apply {
                forEach {
                    // Only the part before the first hyphen is compared, so "zh-CN" becomes "zh".
                    // The match uses contains, so several parents can be expanded at once.
                    if (it.code.contains(selectedLangCode.split("-").first())) {
                        it.isExpanded = true
                    }
                }
            }
            .also { rawAllLanNode = it }
    }
}
