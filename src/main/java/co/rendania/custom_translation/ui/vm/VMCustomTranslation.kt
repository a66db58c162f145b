package co.rendania.custom_translation.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.custom_translation.repo.CustomTranslationRepo
import co.rendania.custom_translation.ui.bean.CustomTranslateBean
import co.rendania.custom_translation.ui.bean.CustomTranslationBean
import co.rendania.custom_translation.ui.bean.CustomTranslationBeanOps
import co.rendania.custom_translation.ui.bean.CustomTranslationLanguagePair
import co.rendania.custom_translation.ui.bean.SelectLanguageItem
import co.rendania.custom_translation.util.CustomTransUtils
import co.rendania.handy_tool.TranslationModeUtil
import co.rendania.module_translate.tools.TransManager
import co.rendania.speech.AiSpeechManager
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The custom-translation glossary: the user's entries on the server (list, add, edit, delete),
 * kept in TransManager's cache and pushed to the speech engine's custom translation, and the
 * machine translation the editor shows next to an entry.
 */
class VMCustomTranslation(
    private val context: Context,
    private val repo: CustomTranslationRepo,
) : BaseViewModel() {

    companion object {
        /** The languages an entry can be written in: the custom translation engine's (zh, en, es). */
        val selectLanguageItemList: List<SelectLanguageItem> = listOf(
            SelectLanguageItem("zh", "zh-CN"),
            SelectLanguageItem("en", "en-US"),
            SelectLanguageItem("es", "es-ES"),
        )

        /** The same languages as the message rows name them: Chinese whole, the others by language alone. */
        val briefSupportLangCodeSet: Set<String> = setOf("zh-CN", "en", "es")
    }

    /** The whole list, after each query. */
    val customTranslationBeanLiveData = MutableLiveData<List<CustomTranslationBean>>()

    /** One entry added, changed or removed. */
    val dataOperationLiveData = MutableLiveData<CustomTranslationBeanOps>()

    /** True when the list could not be fetched. */
    val queryCustomErrorLiveData = MutableLiveData<Boolean>()

    /** Starts the speech engine that translateText uses. */
    fun initSDK() {
        TranslationModeUtil.enterMode(context)
    }

    /** The pair the glossary is being used in; the engine gets that pair's entries. */
    fun updateLanguagePair(srcCode: String, dstCode: String) {
        TransManager.saveCustomWordLanguagePair(CustomTranslationLanguagePair(srcCode, dstCode))
        CustomTransUtils.updateSDK(Pair(srcCode, dstCode))
    }

    /** The machine translation of text, or null, handed to callback. */
    fun translateText(text: String, srcCode: String, dstCode: String, callback: (String?) -> Unit) {
        if (text.isEmpty()) {
            callback(null)
            return
        }
        AiSpeechManager.shareInstance().translate(text, srcCode, dstCode) {
            callback(it)
            null
        }
    }

    fun queryCustomListById() {
        viewModelScope.launch {
            repo.queryCustomListById()
                ?.catch { e ->
                    logE(e, "queryCustomListById error")
                    queryCustomErrorLiveData.postValue(true)
                }
                ?.collect { list ->
                    val data = list ?: mutableListOf()
                    cache(data)
                    customTranslationBeanLiveData.postValue(data)
                }
        }
    }

    /** Adds an entry; notifyList posts it to the list page as an INSERT. */
    fun saveCustomListById(
        srcCode: String,
        dstCode: String,
        original: String,
        translation: String?,
        customTranslation: String?,
        notifyList: Boolean = false,
    ) {
        viewModelScope.launch {
            repo.saveCustomListById(srcCode, dstCode, original, translation, customTranslation)
                ?.catch { e -> logE(e, "saveCustomListById error") }
                ?.collect { bean ->
                    if (bean != null) {
                        cache(TransManager.customWordData.filter { !(it.id <= 0 && it.original == original && it.srcCode == srcCode && it.dstCode == dstCode) }.toMutableList().apply { add(bean) })
                        if (notifyList) {
                            dataOperationLiveData.postValue(CustomTranslationBeanOps(bean.id, bean, CustomTranslationBeanOps.Operation.INSERT))
                        }
                    }
                }
        }
    }

    fun updateCustomListById(
        id: Long,
        srcCode: String,
        dstCode: String,
        original: String,
        translation: String?,
        customTranslation: String?,
    ) {
        viewModelScope.launch {
            repo.updateCustomListById(id, srcCode, dstCode, original, translation, customTranslation)
                ?.catch { e -> logE(e, "updateCustomListById error") }
                ?.collect { bean ->
                    if (bean != null) {
                        cache(TransManager.customWordData.map { if (it.id == bean.id) bean else it }.toMutableList())
                        dataOperationLiveData.postValue(CustomTranslationBeanOps(bean.id, bean, CustomTranslationBeanOps.Operation.UPDATE))
                    }
                }
        }
    }

    fun deleteCustomListById(item: CustomTranslateBean) {
        viewModelScope.launch {
            repo.deleteCustomListById(item.id)
                ?.catch { e -> logE(e, "deleteCustomListById error") }
                ?.collect { deleted ->
                    if (deleted == true) {
                        cache(TransManager.customWordData.filter { it.id != item.id }.toMutableList())
                        dataOperationLiveData.postValue(CustomTranslationBeanOps(item.id, null, CustomTranslationBeanOps.Operation.DELETE))
                    }
                }
        }
    }

    /**
     * Entries kept on this phone before they reached the server (the cache of a user with no
     * account) are saved to the server once; the flag is then set.
     */
    fun saveFirstData() {
        val local = TransManager.customWordData.filter { it.id <= 0 }
        local.forEach {
            saveCustomListById(it.srcCode, it.dstCode, it.original, it.translation, it.customTranslation, true)
        }
        TransManager.saveCustomWordFirstDataSaved(true)
    }

    fun convertData(list: List<CustomTranslationBean>): MutableList<CustomTranslateBean> =
        list.map { convertSingleData(it) }.toMutableList()

    fun convertSingleData(bean: CustomTranslationBean): CustomTranslateBean = CustomTranslateBean(
        id = bean.id,
        sourceText = bean.original,
        targetText = bean.customTranslation.ifEmpty { bean.translation },
        sourceCode = bean.srcCode,
        targetCode = bean.dstCode,
        translationText = bean.translation,
        customTranslationText = bean.customTranslation,
    )

    /** The cache the pages show before the server answers, and the engine's entries for the pair in use. */
    private fun cache(list: MutableList<CustomTranslationBean>) {
        TransManager.saveCustomWordData(list)
        val pair = TransManager.customWordLanguagePair
        logD("custom words cached: ${list.size}, pair = $pair")
        CustomTransUtils.updateSDK(Pair(pair.srcCode, pair.dstCode))
    }
}
