package co.rendania.module_translate.ui.vm

import co.rendania.module_translate.tools.TransManager
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.EngineHost
import co.rendania.speech.SpeechTestKit
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.speech.SpeechServer

/**
 * Text translation as its screen drives it: the typed text goes to the speech engine's
 * translator (the stand-in server), the result is shown, and starring it keeps it in the
 * favourites list.
 */
@RunWith(RobolectricTestRunner::class)
class TextTransTest {
    private lateinit var server: SpeechServer

    @Before
    fun engine() {
        val app = RuntimeEnvironment.getApplication()
        SpUtils.initMMKV(app)
        server = SpeechServer()
        AiSpeechManager.HttpApiBaseUrl = "http://127.0.0.1:1"
        AiSpeechManager.shareInstance().create(app, "test", EngineHost(server.host(), server.port()))
    }

    @After
    fun close() {
        AiSpeechManager.shareInstance().destroy()
        server.close()
    }

    @Test
    fun typedTextIsTranslatedAndStarredIntoTheFavourites() {
        val vm = VMTextTrans()
        // the other side's language is the one typed, the own side's the one shown
        vm.updateLanguage("fr-FR", "en-US")
        vm.doTranslate("good morning my friend")
        SpeechTestKit.await({ vm.liveTransResult.value?.status == StateData.DataStatus.SUCCESS }, 30000, "the translation")
        assertEquals("bonjour mon ami", vm.liveTransResult.value?.data)

        vm.doCollect()
        val starred = TransManager.textTransHistory.single()
        assertEquals("good morning my friend", starred.srcText)
        assertEquals("bonjour mon ami", starred.dstText)

        vm.deleteSomeTransHistory(listOf(starred))
        assertEquals(0, TransManager.textTransHistory.size)
    }

    @Test
    fun emptyTextAsksTheEngineNothing() {
        val vm = VMTextTrans()
        vm.doTranslate("")
        SpeechTestKit.await({ vm.liveTransResult.value?.status == StateData.DataStatus.SUCCESS }, 5000, "the empty result")
        assertEquals("", vm.liveTransResult.value?.data)
        vm.doCollect()
        assertEquals(0, TransManager.textTransHistory.size)
    }
}
