package onFloatViewInflated;

/**
 * One conversation record of the 2.x app, as its history JSON array holds it; HistoryMigrateUtil
 * reads the array into these before the migration.
 */
public class OldChatRecord {
}
