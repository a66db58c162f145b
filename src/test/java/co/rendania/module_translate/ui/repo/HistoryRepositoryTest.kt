/*
 * Every test starts from an empty table and keys each session by its date in millis. That same
 * value is later used as historyId, as the loadHistory argument and as the metadata key. The
 * repository and the direct DAO checks share one DAO, so what one writes the other reads.
 */
package co.rendania.module_translate.ui.repo

import app.di.AppComponentImpl
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.TranslateResultBean
import co.rendania.module_translate.ui.dao.HistoryDao
import co.rendania.module_translate.ui.db.HistoryRoomDatabase
import com.rendania.upup.App
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.util.Date

/**
 * History as the translation screens keep it: the app's DI graph hands out the Room DAO, the
 * repository saves a session's messages into the chunk store and lists, searches, stars, renames
 * and deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryRepositoryTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * This single DAO instance backs both the repository and the direct dao checks below.
     */
    private val dao = (app.generatedComponent() as AppComponentImpl).historyDao.get() as HistoryDao
    private val repository = MsgBeanRepository(dao)

    /**
     * runBlocking<Unit> makes the method return Unit, which JUnit requires; deleteAll itself
     * returns the removed count.
     */
    @Before
    fun emptyHistory() = runBlocking<Unit> {
        // the database outlives one test's application, as it outlives a screen
        dao.deleteAll()
    }

    /**
     * Every message gets session 1, en-US to fr-FR and one mode; only the two texts differ between
     * calls.
     */
    private fun message(said: String, translated: String) = MsgBean(
        session = 1L,
        recognizeResult = RecognizeResultBean(text = said),
        translateResult = TranslateResultBean(text = translated),
        srcCode = "en-US",
        dstCode = "fr-FR",
        currentTranslateMode = TranslateMode.W4_PRO_DUPLEX_SIMUL,
    )

    /**
     * date and startTime both take the same millis, and the title starts empty.
     */
    private fun session(millis: Long, mode: TranslateMode, vararg messages: MsgBean) = HistoryEntity(
        date = Date(millis),
        productTypeCode = TmkProductType.W4Pro.code,
        translateModeName = mode.modeName,
        title = "",
        messages = messages.toMutableList(),
        startTime = millis,
    )

    @Test
    fun savedSessionIsListedSearchedOpenedStarredRenamedAndDeleted() = runBlocking {
        val history = session(1_000L, TranslateMode.W4_PRO_DUPLEX_SIMUL, message("good morning", "bonjour"), message("thank you", "merci"))
        assertTrue(repository.insert(history))

        val listed = repository.getAllHistory().single()
        assertEquals(1_000L, listed.date.time)
        // Listing gives entries whose contentLoaded is false; the messages come only through
        // loadHistory.
        assertFalse(listed.contentLoaded)

        val hit = repository.search(listOf(listed), "merci").single()
        // "merci" is the translation of the second message, so the zero-based index is 1 and the
        // id is the session's 1_000 millis.
        assertEquals(1, hit.messageIndex)
        assertEquals(1_000L, hit.historyId)

        val opened = repository.loadHistory(1_000L)
        assertEquals(listOf("good morning", "thank you"), opened.messages.map { it.recognizeResult.text })
        assertEquals("bonjour", opened.messages[0].translateResult.text)

        // Both copies come from the same listed entry, and the second still has isMarked false.
        // The star surviving the rename shows that each call writes only its own field.
        repository.updateHistoryMarks(listOf(listed.copy(isMarked = true)))
        repository.updateHistoryList(listOf(listed.copy(title = "Paris")))
        val starred = dao.metadata(Date(1_000L))!!
        assertTrue(starred.isMarked)
        assertEquals("Paris", starred.title)

        repository.deleteHistoryList(listOf(listed))
        assertEquals(0, dao.count())
        val db = HistoryRoomDatabase.getDatabase(app).openHelper.readableDatabase
        // dao.count covers only the sessions, so the message chunks are counted with raw SQL to
        // show the delete removed them too.
        db.query("SELECT count(*) FROM HistoryMessageChunk").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
    }

    @Test
    fun queriesFilterByProductAndModeNewestFirst() = runBlocking {
        repository.insert(session(1L, TranslateMode.W4_PRO_DUPLEX_SIMUL, message("a", "b")))
        repository.insert(session(2L, TranslateMode.W4_PRO_LISTEN, message("c", "d")))
        // The override makes this newest session a W3 one.
        repository.insert(session(3L, TranslateMode.W4_PRO_DUPLEX_SIMUL, message("e", "f")).apply { productTypeCode = TmkProductType.W3.code })

        // Newest first: 3, 2, 1. The product filter drops 3 (W3), and the mode filter then drops 2
        // (LISTEN).
        assertEquals(listOf(3L, 2L, 1L), repository.getAllHistory().map { it.date.time })
        assertEquals(listOf(2L, 1L), repository.queryAllHistoryByProduct(TmkProductType.W4Pro.code).map { it.date.time })
        assertEquals(listOf(1L), repository.queryHistoryByProductAndMode(TmkProductType.W4Pro.code, TranslateMode.W4_PRO_DUPLEX_SIMUL.modeName).map { it.date.time })
        assertNull(dao.metadata(Date(9L)))
        // deleteAll reports how many sessions it removed.
        assertEquals(3L, dao.deleteAll())
    }

    @Test
    fun updatingADeletedSessionFailsAndKeepsNothing() = runBlocking {
        val history = session(5L, TranslateMode.W4_PRO_DUPLEX_SIMUL, message("x", "y"))
        repository.insert(history)
        repository.deleteHistoryByDate(Date(5L))
        try {
            repository.update(history)
            // AssertionError is not an IOException, so it escapes the catch and fails the test.
            throw AssertionError("update of a deleted history saved it")
        } catch (e: IOException) {
            assertEquals("History no longer exists", e.message)
        }
        // The failed update must not re-create the session.
        assertEquals(0, dao.count())
        // the title survives a rewrite of the messages
        repository.insert(history)
        dao.updateTitle(Date(5L), "kept")
        // Only the messages change: the directly set title stays and the single new message
        // replaces the old one.
        repository.update(history.copy(messages = mutableListOf(message("z", "w"))))
        assertEquals("kept", dao.metadata(Date(5L))!!.title)
        assertEquals("z", repository.loadHistory(5L).messages.single().recognizeResult.text)
    }
}
