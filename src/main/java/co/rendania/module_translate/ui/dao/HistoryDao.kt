/*
 * Room DAO for HistoryEntity rows, each keyed by its date. The list and lookup queries select a
 * trimmed column set, with messages fixed to '[]' and aiSummaryJson to NULL, so callers get
 * metadata without loading message bodies or summaries. Updates and deletes match rows on date,
 * and bulk deletes are split into chunks inside one transaction.
 */
package co.rendania.module_translate.ui.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import co.rendania.module_translate.bean.HistoryEntity
import java.util.Date

@Dao
abstract class HistoryDao {
    /** Returns metadata only; messages come back as an empty list. */
    @Query(
        "SELECT date,productTypeCode,translateModeName,title,isMarked," +
            "'[]' AS messages,startTime,recordFilePath,NULL AS aiSummaryJson," +
            "usedM4RefinedTranslation " +
            "FROM HistoryEntity ORDER BY date DESC"
    )
    abstract suspend fun getAllHistory(): List<HistoryEntity>

    @Query("SELECT count(*) FROM HistoryEntity")
    abstract suspend fun count(): Int

    /**
     * Same trimmed columns as getAllHistory, limited to one product code, newest first.
     */
    @Query(
        "SELECT date,productTypeCode,translateModeName,title,isMarked," +
            "'[]' AS messages,startTime,recordFilePath,NULL AS aiSummaryJson," +
            "usedM4RefinedTranslation " +
            "FROM HistoryEntity WHERE productTypeCode = :productCode ORDER BY date DESC"
    )
    abstract suspend fun queryAllHistoryByProduct(productCode: String): List<HistoryEntity>

    /**
     * Both the product code and the mode name must match exactly; either one not matching gives an
     * empty list.
     */
    @Query(
        "SELECT date,productTypeCode,translateModeName,title,isMarked," +
            "'[]' AS messages,startTime,recordFilePath,NULL AS aiSummaryJson," +
            "usedM4RefinedTranslation " +
            "FROM HistoryEntity WHERE productTypeCode = :productCode AND translateModeName = :translateMode ORDER BY date DESC"
    )
    abstract suspend fun queryHistoryByProductAndMode(productCode: String, translateMode: String): List<HistoryEntity>

    @Query(
        "SELECT date,productTypeCode,translateModeName,title,isMarked," +
            "'[]' AS messages,startTime,recordFilePath,NULL AS aiSummaryJson," +
            "usedM4RefinedTranslation FROM HistoryEntity WHERE date=:id"
    )
    /**
     * Returns null when no row has this date.
     */
    abstract suspend fun metadata(id: java.util.Date): HistoryEntity?

    @Query("DELETE FROM HistoryEntity WHERE date = :dateV")
    abstract suspend fun deleteHistoryByDate(dateV: Date)

    /**
     * Returns the number of rows changed, so 0 means no row had this date.
     */
    @Query("UPDATE HistoryEntity SET title=:title WHERE date=:id")
    abstract suspend fun updateTitle(id: java.util.Date, title: String?): Int

    @Query("UPDATE HistoryEntity SET isMarked=:marked WHERE date=:id")
    abstract suspend fun updateMark(id: java.util.Date, marked: Boolean): Int

    /**
     * Every chunk runs in one transaction, so a failure rolls back the chunks already deleted. For
     * example, 2,500 histories give chunks of 999, 999 and 502. An empty list makes no deleteDates
     * call.
     */
    @Transaction
    open suspend fun delete(histories: List<HistoryEntity>) {
        // Deletes in chunks to stay within SQLite's bound-parameter limit
        histories.map { it.date }.chunked(999).forEach { dates ->
            deleteDates(dates)
        }
    }

    /**
     * Widens the Int row count from deleteAllRows to Long.
     */
    suspend fun deleteAll(): Long = deleteAllRows().toLong()

    @Query("DELETE FROM HistoryEntity")
    abstract suspend fun deleteAllRows(): Int

    /**
     * Each date becomes one bound parameter, so callers must keep the list small; delete() keeps
     * it at 999 or fewer.
     */
    @Query("DELETE FROM HistoryEntity WHERE date IN (:dates)")
    abstract suspend fun deleteDates(dates: List<java.util.Date>)
}
