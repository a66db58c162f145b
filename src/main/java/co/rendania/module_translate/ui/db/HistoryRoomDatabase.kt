/*
 * Builds the single Room database for translation history, stored in "history_database" at schema
 * version 5 with HistoryEntity, HistoryContent and HistoryMessageChunk. Older files are brought
 * forward through a chain of migrations, 1 to 2 up to 4 to 5. The HistorySchema statements run in
 * two places: the 4 to 5 migration for upgraded files and the onCreate callback for newly created
 * ones. getDatabase lazily creates the instance once and hands the same object to every caller.
 */
package co.rendania.module_translate.ui.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import co.rendania.module_translate.bean.HistoryEntity
import co.rendania.module_translate.tools.converter.RoomConverters
import co.rendania.module_translate.ui.dao.HistoryDao
import co.rendania.module_translate.ui.db.history.HistoryContent
import co.rendania.module_translate.ui.db.history.HistoryMessageChunk
import co.rendania.module_translate.ui.db.history.HistorySchema

@Database(
    entities = [
        HistoryEntity::class,
        HistoryContent::class,
        HistoryMessageChunk::class,
    ],
    version = 5,
    exportSchema = true,
)
@TypeConverters(RoomConverters::class)
abstract class HistoryRoomDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao

    companion object {
        /**
         * Volatile makes the write at INSTANCE = instance visible to threads that read INSTANCE
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: HistoryRoomDatabase? = null

        private val MIGRATION_1_2 =
            object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // NOT NULL needs the DEFAULT 0 so existing rows get a value when the column is
                    // added.
                    database.execSQL("ALTER TABLE HistoryEntity ADD COLUMN startTime INTEGER NOT NULL DEFAULT 0")
                }
            }

        private val MIGRATION_2_3 =
            object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Nullable column, so existing rows get NULL here.
                    database.execSQL("ALTER TABLE HistoryEntity ADD COLUMN aiSummaryJson TEXT")
                }
            }

        private val MIGRATION_3_4 =
            object : Migration(3, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE HistoryEntity ADD COLUMN usedM4RefinedTranslation INTEGER NOT NULL DEFAULT 0")
                }
            }

        val MIGRATION_4_5 =
            object : Migration(4, 5) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    HistorySchema.statements().forEach(database::execSQL)
                }
            }

        /**
         * Room chains these by their start and end versions. A version-1 file therefore runs all
         * four in turn to reach 5.
         */
        val MIGRATIONS = arrayOf(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)

        val CONTENT_CALLBACK =
            object : RoomDatabase.Callback() {
                // onCreate runs only when the file is first created, not after a migration, so
                // upgraded files depend on MIGRATION_4_5 for the same statements.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    HistorySchema.statements().forEach(db::execSQL)
                }
            }

        /**
         * Double-checked locking. The second check inside synchronized stops two threads that both
         * saw null from building two databases. The application context keeps the singleton from
         * holding a shorter-lived Context.
         */
        fun getDatabase(context: Context): HistoryRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                // This return leaves getDatabase itself, since synchronized is inline.
                INSTANCE?.let { return it }
                val instance =
                    Room.databaseBuilder(context.applicationContext, HistoryRoomDatabase::class.java, "history_database")
                        .addMigrations(*MIGRATIONS)
                        .addCallback(CONTENT_CALLBACK)
                        .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
