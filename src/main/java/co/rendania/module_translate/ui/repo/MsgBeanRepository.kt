/*
 * Reads, searches, exports and writes translation history using a Room DAO and a HistoryStorage
 * built over the same Room database. List queries fetch entities through the DAO, then turn each
 * into a preview through storage on the IO dispatcher; full content comes from loadHistory. Each
 * storage use builds a fresh HistoryStorage whose callback checks the calling coroutine for
 * cancellation. Storage writes (insert, update, insertAll) share one mutex across all instances,
 * while DAO deletions and title or mark updates do not take it.
 */
package co.rendania.module_translate.ui.repo

import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.ui.dao.HistoryDao
import co.rendania.module_translate.ui.db.HistoryRoomDatabase
import co.rendania.module_translate.ui.db.history.AndroidHistoryDatabase
import co.rendania.module_translate.ui.db.history.HistoryStorage
import com.blankj.utilcode.util.TimeUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.m.BaseRepository
import com.rendania.upup.base.utils.logE
import java.io.Writer
import java.util.Date
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MsgBeanRepository(private val historyDao: HistoryDao) : BaseRepository() {

    data class SearchHit(
        val history: HistoryEntity,
        val historyId: Long,
        val messageIndex: Int
    )

    private suspend fun storage(): HistoryStorage {
        /**
         * Captured when storage() is called, so the callback checks the coroutine that asked for
         * this storage.
         */
        val context = coroutineContext
        // The storage checks for cancellation of the calling coroutine through this callback
        return HistoryStorage(
            AndroidHistoryDatabase(HistoryRoomDatabase.getDatabase(BaseApp.context()).openHelper.writableDatabase)
        ) { context.ensureActive() }
    }

    /**
     * Checks for cancellation before each item, so a long list stops early when the caller is
     * cancelled.
     */
    private suspend fun previews(items: List<HistoryEntity>): List<HistoryEntity> = withContext(Dispatchers.IO) {
        val storage = storage()
        items.map {
            ensureActive()
            storage.preview(it)
        }
    }

    companion object {
        /**
         * Kept in the companion so every repository instance uses the same lock, and writes from
         * different instances cannot interleave.
         */
        private val writeMutex = Mutex()
    }

    private suspend fun persist(historyEntity: HistoryEntity, insert: Boolean): Boolean {
        // Throws IllegalStateException for entities whose contentLoaded is false, such as the hits
        // built by search.
        if (!historyEntity.contentLoaded) error("Cannot persist a history preview")
        // Copies the message list, so changes the caller makes to the list while waiting for the
        // lock do not reach the save; the message objects themselves are shared.
        val snapshot = historyEntity.copy(messages = historyEntity.messages.toMutableList())
        writeMutex.withLock {
            withContext(Dispatchers.IO) {
                storage().save(snapshot, insert)
            }
        }
        // Failures surface as exceptions, so the result is true whenever the method returns.
        return true
    }

    suspend fun getAllHistory(): List<HistoryEntity> =
        previews(historyDao.getAllHistory())

    suspend fun queryAllHistoryByProduct(productCode: String): List<HistoryEntity> =
        previews(historyDao.queryAllHistoryByProduct(productCode))

    suspend fun queryHistoryByProductAndMode(productCode: String, translateMode: String): List<HistoryEntity> =
        previews(historyDao.queryHistoryByProductAndMode(productCode, translateMode))

    /**
     * Every message of each history is scanned; a message matches when its recognized or
     * translated text contains the keyword, case-sensitive, and each match becomes one hit.
     */
    suspend fun search(
        histories: List<HistoryEntity>,
        keyword: String
    ): List<SearchHit> = withContext(Dispatchers.IO) {
        val out = mutableListOf<SearchHit>()
        val storage = storage()
        val context = coroutineContext
        histories.forEach { history ->
            storage.forEachMessage(history.date.time, { context.ensureActive() }, true) { messageIndex, bean ->
                if (bean.recognizeResult.text?.contains(keyword) == true
                    || bean.translateResult.text?.contains(keyword) == true
                ) {
                    // A modeStartTime of 0 falls back to session; a modeStartTime of 1500 is used
                    // as it is.
                    val sessionMillis = bean.modeStartTime.takeIf { it > 0L } ?: bean.session
                    // The hit is a copy holding only one preview message and marked not loaded, so
                    // persist rejects it; historyId keeps the original date millis for
                    // loadHistory.
                    out.add(
                        SearchHit(
                            history = history.copy(
                                date = Date(sessionMillis),
                                messages = mutableListOf(HistoryStorage.previewMessage(bean))
                            ).also { it.contentLoaded = false },
                            historyId = history.date.time,
                            messageIndex = messageIndex
                        )
                    )
                }
            }
        }
        out
    }

    suspend fun loadHistory(id: Long): HistoryEntity = withContext(Dispatchers.IO) {
        // Ids are history date millis, so the lookup needs only an entity carrying that date.
        storage().load(HistoryEntity(date = Date(id)))
    }

    suspend fun exportJson(id: Long, out: Writer) {
        withContext(Dispatchers.IO) {
            storage().exportJson(id, out)
        }
    }

    suspend fun exportText(histories: List<HistoryEntity>, out: Writer) = withContext(Dispatchers.IO) {
        val storage = storage()
        val context = coroutineContext
        histories.forEach { history ->
            var includeHeader = true
            // The header is written before a history's first message only; a history with no
            // messages gets no header but still gets the trailing separator.
            storage.forEachMessage(history.date.time, { context.ensureActive() }) { _, bean ->
                if (includeHeader) {
                    // Uses the first message's modeStartTime, or the history date when that is 0
                    // or less.
                    out.write("Time: ${TimeUtils.millis2String(bean.modeStartTime.takeIf { it > 0L } ?: history.date.time)}\n")
                    includeHeader = false
                }
                // A missing text is written as the literal word null.
                out.write(bean.recognizeResult.text ?: "null")
                out.write(" \n")
                out.write(bean.translateResult.text ?: "null")
                out.write(" \n\n")
            }
            out.write("\n\n\n\n")
        }
    }

    suspend fun insert(historyEntity: HistoryEntity): Boolean = persist(historyEntity, true)

    suspend fun update(historyEntity: HistoryEntity): Boolean = persist(historyEntity, false)

    suspend fun insertAll(list: List<HistoryEntity>) {
        // Holds the same lock as persist, and checks for cancellation between legacy entities.
        writeMutex.withLock {
            withContext(Dispatchers.IO) {
                val storage = storage()
                list.forEach {
                    ensureActive()
                    storage.importLegacy(it)
                }
            }
        }
    }

    suspend fun deleteHistoryByDate(date: Date) {
        try {
            historyDao.deleteHistoryByDate(date)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.logE("deleteHistoryByDate error：${e.message}")
        }
    }


    suspend fun deleteHistoryList(historyEntities: List<HistoryEntity>) {
        // Goes straight to the DAO without taking the write lock.
        historyDao.delete(historyEntities)
    }

    suspend fun updateHistoryList(historyEntities: List<HistoryEntity>) {
        historyEntities.forEach {
            // Header entries are skipped, and only the title is written for the others.
            if (!it.isHeader) {
                historyDao.updateTitle(it.date, it.title)
            }
        }
    }

    suspend fun updateHistoryMarks(historyEntities: List<HistoryEntity>) {
        historyEntities.forEach { historyDao.updateMark(it.date, it.isMarked) }
    }
}
