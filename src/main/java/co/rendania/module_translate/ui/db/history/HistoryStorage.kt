/*
 * Saves and reads translation history through a HistoryDatabase and a HistoryStore, which keeps
 * each message and the optional AI summary as separate payloads keyed by history id and index,
 * with -1 for the summary. Every public operation runs between database.begin and database.end,
 * which commits on normal return and rolls back on any Throwable. Reads first call store.migrate
 * to get the message count, then open payloads one index at a time and parse them with one shared
 * Gson instance. save rewrites metadata, clears old content, streams every payload through one
 * digest and then publishes. preview builds a light entity that save refuses.
 */
package co.rendania.module_translate.ui.db.history

import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.TranslateResultBean
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.JsonParseException
import com.google.gson.stream.JsonReader
import com.rendania.upup.comm.constant.TranslateMode
import java.io.IOException
import java.io.Reader
import java.io.StringReader
import java.io.Writer
import java.util.Date
import java.util.concurrent.CancellationException

class HistoryStorage(
    private val database: HistoryDatabase,
    checkCancelled: () -> Unit = {},
) {
    // The store gets its own cancellation hook, built from the constructor argument. It is
    // separate from the per-call hook that forEachMessage accepts.
    private val store = HistoryStore(database) { checkCancelled() }
    // Through the InstanceCreator, Gson starts each MsgBean from a constructor call with mode
    // UNKNOWN. Fields missing from stored JSON therefore keep that constructor's defaults.
    private val gson = GsonBuilder()
        .registerTypeAdapter(
            MsgBean::class.java,
            InstanceCreator<MsgBean> { MsgBean(currentTranslateMode = TranslateMode.UNKNOWN) },
        )
        .create()

    // Streams one history to output as a JSON object with metadata, messages and aiSummaryJson
    // keys, without building the entity in memory. LinkedHashMap keeps the metadata keys in column
    // order.
    fun exportJson(id: Long, output: Writer) {
        transaction {
            // The count from migrate bounds the loop that copies message payloads below.
            val messageCount = store.migrate(id)
            val metadata = LinkedHashMap<String, Any?>()
            database.query(
                "SELECT date,productTypeCode,translateModeName,title,isMarked,startTime,recordFilePath,usedM4RefinedTranslation FROM HistoryEntity WHERE date=?",
                id,
            ).use { cursor ->
                if (!cursor.next()) throw IOException("History no longer exists")
                metadata["date"] = cursor.number(0)
                metadata["productTypeCode"] = cursor.text(1)
                metadata["translateModeName"] = cursor.text(2)
                metadata["title"] = cursor.text(3)
                // Flags are stored as integers, so any nonzero value is exported as true.
                metadata["isMarked"] = cursor.number(4) != 0L
                metadata["startTime"] = cursor.number(5)
                metadata["recordFilePath"] = cursor.text(6)
                metadata["usedM4RefinedTranslation"] = cursor.number(7) != 0L
            }
            // The JSON framing is written by hand around raw payload copies. For three messages
            // the loop writes m0,m1,m2, with a comma before every element except the first.
            output.write("""{"metadata":""")
            gson.toJson(metadata, output)
            output.write(""","messages":[""")
            for (index in 0 until messageCount) {
                if (index != 0) output.write(",")
                store.copyMessage(id, index, output)
            }
            // A summaryChars value of -1 writes a literal null. Otherwise payload -1 is passed
            // through HistoryJsonEscaper.copyString.
            output.write("],\"aiSummaryJson\":")
            database.query(
                "SELECT summaryChars FROM HistoryContent WHERE historyId=?",
                id,
            ).use { cursor ->
                check(cursor.next())
                // -1 means no AI summary was stored
                if (cursor.number(0) == -1L) output.write("null")
                else store.openPayload(id, -1).use { reader ->
                    HistoryJsonEscaper.copyString(reader, output)
                }
            }
            output.write("}")
        }
    }

    // Hands each message to consume in index order, all inside one transaction. The per-call
    // checkCancelled runs before each payload is opened, so cancellation stops before the next
    // read.
    fun forEachMessage(
        id: Long,
        checkCancelled: () -> Unit = {},
        missingIsEmpty: Boolean = false,
        consume: (Int, MsgBean) -> Unit,
    ) {
        transaction {
            // With missingIsEmpty, an absent row ends the call without calling consume. Without
            // it, the call goes straight to migrate.
            if (missingIsEmpty) {
                database.query(
                    "SELECT date FROM HistoryEntity WHERE date=?",
                    id,
                ).use { cursor ->
                    if (!cursor.next()) return@transaction
                }
            }
            val count = store.migrate(id)
            for (index in 0 until count) {
                checkCancelled()
                consume(index, readMessage(id, index))
            }
        }
    }

    // Inserts only when no row exists for this date and never touches an existing one. save opens
    // its own begin/end inside this outer transaction. save's check also requires
    // entity.contentLoaded to be true.
    fun importLegacy(entity: HistoryEntity) {
        transaction {
            val exists = database.query(
                "SELECT date FROM HistoryEntity WHERE date=?",
                entity.date.time,
            ).use { it.next() }
            if (!exists) save(entity, true)
        }
    }

    // Returns a copy whose messages and summary are read fresh from storage, with contentLoaded
    // set to true. A missing row makes metadata throw HistoryNotFoundException.
    fun load(entity: HistoryEntity): HistoryEntity = transaction {
        val date = entity.date.time
        val loaded = metadata(date)
        val count = store.migrate(date)
        val messages = ArrayList<MsgBean>()
        for (index in 0 until count) {
            messages.add(readMessage(date, index))
        }
        // Title, isMarked and the other metadata come from the stored row, not from the argument.
        loaded.copy(
            messages = messages,
            aiSummaryJson = readSummary(date),
        ).also { it.contentLoaded = true }
    }

    // Fills the given entity in place with at most one shortened message. The path follows
    // HistoryContent.messageCount: 0 gives an empty list, no content row reads the legacy messages
    // column, and any other count reads payload 0. A first message that cannot be read becomes an
    // empty placeholder, so a non-empty history always previews as exactly one message.
    fun preview(entity: HistoryEntity): HistoryEntity = transaction {
        val date = entity.date.time
        val messageCount = database.query(
            "SELECT messageCount FROM HistoryContent WHERE historyId=?",
            date,
        ).use { cursor -> if (cursor.next()) cursor.number(0).toInt() else null }
        var empty = messageCount == 0
        val first: MsgBean? = if (empty) {
            null
        } else if (messageCount == null) {
            // No content row: read the first message from the messages column
            database.query(
                "SELECT substr(messages,1,8192) FROM HistoryEntity WHERE date=?",
                date,
            ).use { cursor ->
                if (!cursor.next()) throw IOException("History no longer exists")
                // substr keeps only 8192 characters. A longer first element is cut mid-JSON, the
                // parse fails, and the catch turns it into null.
                val raw = cursor.text(0)
                // Only an exact "[]" counts as empty. For "[ ]", hasNext is false, first is null,
                // and the preview still holds one placeholder message.
                empty = raw.trim() == "[]"
                if (empty) null else try {
                    JsonReader(StringReader(raw)).use { reader ->
                        reader.beginArray()
                        if (reader.hasNext()) gson.fromJson<MsgBean>(reader, MsgBean::class.java) else null
                    }
                } catch (e: Exception) {
                    null
                }
            }
        } else {
            // readBounded throws ContentTooLargeException above 16384 characters, and the catch
            // turns that into the placeholder.
            try {
                store.openPayload(date, 0).use { reader ->
                    gson.fromJson(readBounded(reader, PREVIEW_READ_CHARS), MsgBean::class.java)
                }
            } catch (e: HistoryStore.ContentTooLargeException) {
                null
            }
        }
        entity.messages = if (empty) mutableListOf<MsgBean>() else mutableListOf(
            previewMessage(first ?: MsgBean(currentTranslateMode = TranslateMode.UNKNOWN)),
        )
        // With contentLoaded false, the check in save rejects this preview.
        entity.aiSummaryJson = null
        entity.contentLoaded = false
        entity
    }

    // Replaces all stored content of one history in a single transaction. With insert false, the
    // row must already exist. The UPDATE does not set title or isMarked, so an existing row keeps
    // its stored values for those; only a new row gets them from the insert.
    fun save(entity: HistoryEntity, insert: Boolean) {
        check(entity.contentLoaded) { "A history preview cannot replace persisted content" }
        val date = entity.date.time
        database.begin()
        try {
            if (!insert) {
                database.query(
                    "SELECT date FROM HistoryEntity WHERE date=?",
                    date,
                ).use { cursor ->
                    if (!cursor.next()) throw IOException("History no longer exists")
                }
            }
            // The legacy messages and aiSummaryJson columns are left as '[]' and NULL, since
            // content now lives in payloads.
            database.execute(
                "INSERT OR IGNORE INTO HistoryEntity(date,productTypeCode,translateModeName,title,isMarked,messages,startTime,recordFilePath,aiSummaryJson,usedM4RefinedTranslation) VALUES(?,?,?,?,?,'[]',?,?,NULL,?)",
                date,
                entity.productTypeCode,
                entity.translateModeName,
                entity.title,
                if (entity.isMarked) 1 else 0,
                entity.startTime,
                entity.recordFilePath,
                if (entity.usedM4RefinedTranslation) 1 else 0,
            )
            database.execute(
                "UPDATE HistoryEntity SET productTypeCode=?,translateModeName=?,messages='[]',startTime=?,recordFilePath=?,aiSummaryJson=NULL,usedM4RefinedTranslation=? WHERE date=?",
                entity.productTypeCode,
                entity.translateModeName,
                entity.startTime,
                entity.recordFilePath,
                if (entity.usedM4RefinedTranslation) 1 else 0,
                date,
            )
            // Old rows for this id are deleted first. If five messages were saved before and three
            // now, the chunks for indexes 3 and 4 do not remain.
            database.execute("DELETE FROM HistoryContent WHERE historyId=?", date)
            database.execute("DELETE FROM HistoryMessageChunk WHERE historyId=?", date)
            // One digest is fed by every writer in order: messages 0 to n-1, then the summary. It
            // is then passed to publish.
            val digest = HistoryStore.sha256()
            entity.messages.forEachIndexed { index, message ->
                val writer = store.payloadWriter(date, index, digest)
                gson.toJson(message, writer)
                // Each writer is closed before the next index is opened.
                writer.close()
            }
            entity.aiSummaryJson?.let { summary ->
                val writer = store.payloadWriter(date, -1, digest)
                writer.write(summary)
                writer.close()
            }
            // Summary length in characters, or -1 for none. This matches the -1 test in exportJson
            // and readSummary.
            store.publish(date, entity.messages.size, entity.aiSummaryJson?.length?.toLong() ?: -1L, digest)
        } catch (e: Throwable) {
            // Any Throwable, cancellation included, rolls back and is rethrown.
            database.end(false)
            throw e
        }
        database.end(true)
    }

    // end(true) sits outside the try, so a failure while committing is not followed by end(false).
    private fun <T> transaction(block: () -> T): T {
        database.begin()
        val result = try {
            block()
        } catch (e: Throwable) {
            database.end(false)
            throw e
        }
        database.end(true)
        return result
    }

    private fun metadata(id: Long) = database.query(
        "SELECT productTypeCode,translateModeName,title,isMarked,startTime,recordFilePath,usedM4RefinedTranslation FROM HistoryEntity WHERE date=?",
        id,
    ).use { cursor ->
        if (!cursor.next()) throw HistoryNotFoundException(id)
        HistoryEntity(
            date = Date(id),
            productTypeCode = cursor.text(0),
            translateModeName = cursor.text(1),
            title = cursor.text(2),
            isMarked = cursor.number(3) != 0L,
            startTime = cursor.number(4),
            recordFilePath = cursor.text(5),
            usedM4RefinedTranslation = cursor.number(6) != 0L,
        )
    }

    private fun readMessage(id: Long, index: Int): MsgBean = store.openPayload(id, index).use { reader ->
        try {
            // A payload holding JSON null becomes an IOException instead of a null MsgBean.
            gson.fromJson(reader, MsgBean::class.java) ?: throw IOException("Invalid null message")
        } catch (e: JsonParseException) {
            // Surface a cancellation that was wrapped by Gson
            var cause = e.cause
            // Walks the cause chain so a CancellationException raised while Gson reads the payload
            // is rethrown as itself rather than as a parse error.
            while (cause != null) {
                if (cause is CancellationException) throw cause
                cause = cause.cause
            }
            throw e
        }
    }

    private fun readSummary(id: Long): String? {
        database.query(
            "SELECT summaryChars FROM HistoryContent WHERE historyId=?",
            id,
        ).use { cursor ->
            if (!cursor.next()) throw IOException("History content no longer exists")
            if (cursor.number(0) == -1L) return null
        }
        // The whole summary payload is read into memory.
        return store.openPayload(id, -1).use { it.readText() }
    }

    companion object {
        private const val PREVIEW_READ_CHARS = 16384

        /**
         * Reads in chunks of up to 8192 characters and throws once a read would pass the limit.
         * With limit 16384, two full reads reach exactly 16384 and the next -1 returns the text,
         * while any further characters throw.
         */
        private fun readBounded(reader: Reader, limit: Int): String {
            val builder = StringBuilder()
            val buffer = CharArray(8192)
            while (true) {
                val read = reader.read(buffer)
                if (read == -1) return builder.toString()
                // The check runs before append, so the builder never grows past the limit.
                if (read > limit - builder.length) throw HistoryStore.ContentTooLargeException()
                builder.append(buffer, 0, read)
            }
        }

        /**
         * Keeps session, timing, direction and mode, plus at most the first 160 characters of the
         * recognized and translated text; null text stays null. Every other field takes MsgBean's
         * defaults.
         */
        fun previewMessage(message: MsgBean): MsgBean = MsgBean(
            session = message.session,
            recognizeResult = RecognizeResultBean(
                text = message.recognizeResult.text?.take(160),
            ),
            translateResult = TranslateResultBean(
                text = message.translateResult.text?.take(160),
            ),
            modeStartTime = message.modeStartTime,
            modeEndTime = message.modeEndTime,
            direction = message.direction,
            currentTranslateMode = message.currentTranslateMode,
        )
    }
}
