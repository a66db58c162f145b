/*
 * Holds the CREATE statements for two tables whose rows are derived from HistoryEntity entries,
 * two HistoryEntity indexes and an invalidation trigger. Every statement uses IF NOT EXISTS, so
 * the whole list can run again on a database that already has these objects.
 */
package co.rendania.module_translate.ui.db.history;

/**
 * SQL for the normalized history tables, their indexes and the trigger that
 * clears them when {@code messages} or {@code aiSummaryJson} change.
 */
public final class HistorySchema {

    /**
     * One row per history entry. historyId refers to HistoryEntity.date, so deleting the entry
     * cascades here when SQLite foreign-key enforcement is on.
     */
    public static final String CONTENT =
            "CREATE TABLE IF NOT EXISTS `HistoryContent` (" +
                    "`historyId` INTEGER NOT NULL, " +
                    "`messageCount` INTEGER NOT NULL, " +
                    "`summaryChars` INTEGER NOT NULL, " +
                    "`digest` TEXT NOT NULL, " +
                    "PRIMARY KEY(`historyId`), " +
                    "FOREIGN KEY(`historyId`) REFERENCES `HistoryEntity`(`date`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE)";

    /**
     * Holds each message's text as ordered pieces. The composite key allows one row per chunkIndex
     * of a message, and the same cascade removes the rows with their entry.
     */
    public static final String CHUNKS =
            "CREATE TABLE IF NOT EXISTS `HistoryMessageChunk` (" +
                    "`historyId` INTEGER NOT NULL, " +
                    "`messageIndex` INTEGER NOT NULL, " +
                    "`chunkIndex` INTEGER NOT NULL, " +
                    "`content` TEXT NOT NULL, " +
                    "PRIMARY KEY(`historyId`, `messageIndex`, `chunkIndex`), " +
                    "FOREIGN KEY(`historyId`) REFERENCES `HistoryEntity`(`date`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE)";

    private HistorySchema() {
    }

    /**
     * Builds a new array on each call. The trigger compares with IS NOT, which treats two NULLs as
     * equal, so it fires only when messages or aiSummaryJson really change; it then deletes both
     * kinds of derived rows for that date.
     */
    public static String[] statements() {
        return new String[] {
                CONTENT,
                CHUNKS,
                "CREATE INDEX IF NOT EXISTS `index_HistoryEntity_productTypeCode_translateModeName_date` ON `HistoryEntity` (`productTypeCode`, `translateModeName`, `date`)",
                "CREATE INDEX IF NOT EXISTS `index_HistoryEntity_productTypeCode_date` ON `HistoryEntity` (`productTypeCode`, `date`)",
                "CREATE TRIGGER IF NOT EXISTS history_content_invalidated " +
                        "AFTER UPDATE OF messages,aiSummaryJson ON HistoryEntity " +
                        "WHEN OLD.messages IS NOT NEW.messages OR OLD.aiSummaryJson IS NOT NEW.aiSummaryJson " +
                        "BEGIN DELETE FROM HistoryContent WHERE historyId=NEW.date; DELETE FROM HistoryMessageChunk WHERE historyId=NEW.date; END"
        };
    }
}
