/*
 * Unit-checks the translate tools that other modules call: name lookups in the shipped language
 * list, the recently used mother-language list, and settings kept per product type. MMKV is
 * initialised before each test, since the recents and settings are read and written through
 * SpUtils. The offline test resets its switch at the end, because the value persists beyond that
 * test.
 */
package co.rendania.module_translate.tools

import co.rendania.module_translate.bean.CommonLanguageBean
import co.rendania.module_translate.bean.SettingEnum
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The translate tools the other modules reach through the translate service: language names from
 * the shipped language list, the recently used languages and the per-product settings.
 */
@RunWith(RobolectricTestRunner::class)
class TransToolsTest {

    @Before
    fun storage() {
        SpUtils.initMMKV(RuntimeEnvironment.getApplication())
    }

    @Test
    fun languageNamesComeFromTheShippedLanguageList() {
        assertEquals("French", TransLanguageTool.getLanguageNameByCode("fr-FR"))
        assertEquals("English(United States)", TransLanguageTool.getFullLanguageName("en-US"))
        assertEquals("Japanese", TransLanguageTool.getLanguageNameByCode("ja"))
        // An unknown code gives an empty name rather than an exception.
        assertEquals("", TransLanguageTool.getLanguageNameByCode("xx-XX"))
        assertEquals("zh-CN", TransStringUtil.getDefaultFullCode("zh"))
        // Only a short code gets a default full code; a code that is already full gives an empty
        // string.
        assertEquals("", TransStringUtil.getDefaultFullCode("zh-CN"))
    }

    @Test
    fun recentLanguagesAreNewestFirstWithoutRepeatsAndAtMostThree() {
        // Before anything is saved, the last used mother language is the default self language.
        assertEquals(TransLanguageTool.getDefaultSelfLan(), TransManager.lastlyUseLanguageMother)
        listOf("en-US", "fr-FR", "es-ES", "en-US", "de-DE").forEach {
            TransManager.saveRecentlyUseMotherLan(CommonLanguageBean(code = it))
        }
        // Traced: en-US, fr-FR, es-ES gives [es, fr, en]. A repeat en-US moves to the front,
        // giving [en, es, fr]. Then de-DE gives [de, en, es], and fr-FR drops out at the cap of
        // three.
        assertEquals(listOf("de-DE", "en-US", "es-ES"), TransManager.recentlyUseMotherLanList.map { it.code })
        assertEquals("de-DE", TransManager.lastlyUseLanguageMother)
    }

    @Test
    fun settingsAndTheOfflineSwitchAreKeptPerProduct() {
        val w4 = TransManager.getProductSetting(TmkProductType.W4Pro)
        assertEquals(SettingEnum.BreakTime.Normal, w4.breakTime)
        w4.breakTime = SettingEnum.BreakTime.LongLong
        // The object from getProductSetting has to be saved back for the change to be read again.
        TransManager.saveProductSetting(w4)
        assertEquals(SettingEnum.BreakTime.LongLong, TransManager.getProductSetting(TmkProductType.W4Pro).breakTime)
        // The W3 product keeps its own default, so the setting is stored per product.
        assertEquals(SettingEnum.BreakTime.Normal, TransManager.getProductSetting(TmkProductType.W3).breakTime)

        TransManager.saveIsOfflineMode(true, TmkProductType.W4Pro)
        assertTrue(TransManager.isOfflineMode(TmkProductType.W4Pro))
        assertFalse(TransManager.isOfflineMode(TmkProductType.W3))
        // the switch lives for the process: back online for the tests that follow
        TransManager.saveIsOfflineMode(false, TmkProductType.W4Pro)
    }
}
