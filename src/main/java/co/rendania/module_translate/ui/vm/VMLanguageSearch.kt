/*
 * Holds the language tree loaded from assets and filters it by a keyword for a search screen.
 * rawAllLanNode is built once when the view model is created, trimmed for certain products and
 * collapsed. doSearch tests each parent against the keyword, by its title or language tail and by
 * its children's names or accent tails, and posts either the untouched raw list or a list of new
 * expanded parents holding deep-copied, keyword-tagged children. The raw nodes are never modified
 * by a search.
 */
package co.rendania.module_translate.ui.vm

import androidx.lifecycle.MutableLiveData
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.LanguageJsonBeanParent
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransStringUtil
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

class VMLanguageSearch : BaseViewModel() {
    val liveAllLanNode = MutableLiveData<List<LanguageJsonBeanParent>>()
    /**
     * Computed once when the view model is constructed, so a later change in product type or asset
     * content is not picked up.
     */
    var rawAllLanNode = doMapAllLanNode()

    private fun doMapAllLanNode(): MutableList<LanguageJsonBeanParent> {
        var allLanNode = TransLanguageTool.getLanListFromAssets().toMutableList()
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.WT2 ||
            HomeServiceImplWrap.getUserProduct() == TmkProductType.ZERO ||
            HomeServiceImplWrap.getUserProduct() == TmkProductType.M2 ||
            HomeServiceImplWrap.getUserProduct() == TmkProductType.M2P ||
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W3 ||
            HomeServiceImplWrap.getUserProduct() == TmkProductType.M3 ||
            HomeServiceImplWrap.getUserProduct() == TmkProductType.UNKNOWN
        ) {
            // takeWhile stops at the first parent whose code, or any of whose children's codes,
            // starts with "sw". That parent and every parent after it are dropped, not just the
            // matching ones. For example, [en, fr, sw, zh] becomes [en, fr].
            allLanNode = allLanNode.takeWhile {
                !it.code.startsWith("sw") && !it.data.any { child -> child.code.startsWith("sw") }
            }.toMutableList()
        }

        allLanNode.forEach {
            it.isExpanded = false
            // childNode gets its own ArrayList copy of data, so later changes to one list do not
            // resize the other.
            it.childNode = ArrayList(it.data)
        }

        return allLanNode
    }

    /**
     * Returns a list with one new expanded parent when the parent's title or language tail
     * contains the keyword, and an empty list otherwise. All children are deep-copied before
     * keyWord is set on them, which keeps the raw tree unmarked. The same copied children back
     * both childNode and data.
     */
    private fun getBigCodeAndChild(
        keyWord: String,
        bigCodeNode: LanguageJsonBeanParent,
    ): List<LanguageJsonBeanParent> {
        val bigCodeNodeList: MutableList<LanguageJsonBeanParent> = ArrayList<LanguageJsonBeanParent>()
        if (bigCodeNode.title.contains(keyWord) || getParentTail(bigCodeNode).contains(keyWord)) {
            val newParentNode = LanguageJsonBeanParent()
            val beans = bigCodeNode.data.deepCopy()
            for (childItemNode in beans) {
                childItemNode.keyWord = keyWord
            }
            newParentNode.isExpanded = true
            newParentNode.keyWord = keyWord
            newParentNode.title = bigCodeNode.title
            newParentNode.code = bigCodeNode.code
            newParentNode.childNode = beans.toMutableList()
            newParentNode.data.addAll(beans)
            bigCodeNodeList.add(newParentNode)
        }
        return bigCodeNodeList
    }

    private fun getParentTail(node: LanguageJsonBeanParent): String {
        // Takes the text before the first hyphen, so "en-US" yields "en". It reads the first
        // child's code when childNode is not empty, and otherwise reads the parent's own code.
        val languageCode = if (node.childNode.isNotEmpty()) node.data.first().code.split("-")
            .first() else node.code.split("-").first()
        return TransStringUtil.getLanguageTail(languageCode)
    }

    /**
     * True as soon as any child's language name or accent tail contains the keyword. The match is
     * case-sensitive, like every contains check in this search.
     */
    private fun isAccentCode(
        keyWord: String,
        bigCodeNode: LanguageJsonBeanParent,
    ): Boolean {
        for (child in bigCodeNode.data) {
            if (child.language.contains(keyWord)) return true
            if (TransStringUtil.getAccentTail(child.code).contains(keyWord)) return true
        }
        return false
    }

    private fun isBigCode(
        keyWord: String,
        bigCodeNode: LanguageJsonBeanParent,
    ): Boolean {
        if (bigCodeNode.title.contains(keyWord)) {
            return true
        }
        if (getParentTail(bigCodeNode).contains(keyWord)) {
            return true
        }
        return false
    }

    /**
     * Copies each element through its own deepCopy, so the new list shares no child objects with
     * the source list.
     */
    fun MutableList<LanguageJsonBeanChild>.deepCopy(): MutableList<LanguageJsonBeanChild> {
        val newList = ArrayList<LanguageJsonBeanChild>()
        for (it in this) {
            newList.add(it.deepCopy())
        }
        return newList
    }

    /**
     * 语言搜索规则
     *
     *      1、搜索 大语种名称
     *          1.1 搜索语种名称
     *          1.2 匹配语种尾缀
     *
     *      2、搜索 口音即小语种
     *          2.1 搜索口音名称
     *          2.2 搜索口音尾缀
     *
     */
    fun doSearch(keyWord: String) {
        logD("搜索keyWord：$keyWord")
        val searchResult: MutableList<LanguageJsonBeanParent> = ArrayList<LanguageJsonBeanParent>()

        // A blank or whitespace-only keyword restores the full raw list instead of searching.
        if (keyWord.trim().isEmpty()) {
            liveAllLanNode.postValue(rawAllLanNode)
            return
        }

        // Exactly one of the three checks can hold for a parent. A parent that matches by itself,
        // whether or not its children also match, contributes all of its children. A parent that
        // matches only through its children contributes just those children.
        for (bigCodeNode in rawAllLanNode) {
            if (isBigCode(keyWord, bigCodeNode) && !isAccentCode(keyWord, bigCodeNode)) {
                logD("是大语种，不是口音")
                searchResult.addAll(getBigCodeAndChild(keyWord, bigCodeNode))
            }
            if (isAccentCode(keyWord, bigCodeNode) && !isBigCode(keyWord, bigCodeNode)) {
                logD("是口音，不是大语种")
                searchResult.addAll(getChildCodeList(keyWord, bigCodeNode))
            }
            if (isBigCode(keyWord, bigCodeNode) && isAccentCode(keyWord, bigCodeNode)) {
                logD("是口音，也是大语种")
                searchResult.addAll(getBigCodeAndChild(keyWord, bigCodeNode))
            }
        }

        // postValue lets doSearch be called off the main thread, and the result is delivered to
        // observers on the main thread.
        liveAllLanNode.postValue(searchResult)
    }

    /**
     * Keeps only the children whose language name or accent tail contains the keyword. For
     * example, if "英" matches two of five children, the new parent holds those two copies. When
     * nothing matches, an empty list is returned, so the parent does not appear in the results.
     */
    fun getChildCodeList(
        keyWord: String,
        bigCodeNode: LanguageJsonBeanParent,
    ): MutableList<LanguageJsonBeanParent> {
        var result: MutableList<LanguageJsonBeanParent> = ArrayList<LanguageJsonBeanParent>()

        val newParentNode = LanguageJsonBeanParent()
        newParentNode.isExpanded = true
        newParentNode.keyWord = keyWord
        newParentNode.title = bigCodeNode.title
        newParentNode.code = bigCodeNode.code

        bigCodeNode.data.forEach {
            val languageTail = TransStringUtil.getAccentTail(it.code)
            if (it.language.contains(keyWord) || languageTail.contains(keyWord)) {
                val copiedNode = it.deepCopy()
                copiedNode.keyWord = keyWord
                newParentNode.data.add(copiedNode)
            }
        }

        if (newParentNode.data.isNotEmpty()) {
            newParentNode.childNode = newParentNode.data.toMutableList()
            result.add(newParentNode)
        }
        return result
    }
}
