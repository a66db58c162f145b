/*
 * Defines the SQLite schema behind HistoryRoomDatabase at version 5. HistoryEntity is keyed by
 * date, and HistoryContent and HistoryMessageChunk rows point at it through historyId, so they are
 * removed with it by cascade. createOpenHelper gives RoomOpenHelper a delegate that creates,
 * drops, opens and validates those three tables, then builds the platform helper from the
 * configuration's factory. Opening turns foreign keys on and starts the invalidation tracker over
 * the same three tables, so writes reach observers. clearAllTables, the converter and migration
 * lookups and the lazily built HistoryDao complete what RoomDatabase asks of a subclass.
 */
package co.rendania.module_translate.ui.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import co.rendania.module_translate.ui.dao.HistoryDao;
import co.rendania.module_translate.ui.dao.HistoryDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryRoomDatabase_Impl extends HistoryRoomDatabase {
  // Built on the first call to historyDao(). It is volatile so that a thread seeing it non-null
  // outside the lock also sees a fully constructed DAO.
  private volatile HistoryDao _historyDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 5 is the schema version RoomOpenHelper compares with the file's stored version to choose
    // between create, migrate or destructive reset. The first hash string passed after the
    // delegate must equal the one written into room_master_table below, so the two literals change
    // together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The primary key is date alone, so inserting a second history with a date already present
        // conflicts with the existing row. title, recordFilePath and aiSummaryJson may be null;
        // every other column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryEntity` (`date` INTEGER NOT NULL, `productTypeCode` TEXT NOT NULL, `translateModeName` TEXT NOT NULL, `title` TEXT, `isMarked` INTEGER NOT NULL, `messages` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `recordFilePath` TEXT, `aiSummaryJson` TEXT, `usedM4RefinedTranslation` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        // Both indexes lead with productTypeCode. A lookup that fixes it, and here also
        // translateModeName, can walk matching rows in date order straight from the index instead
        // of sorting the table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HistoryEntity_productTypeCode_translateModeName_date` ON `HistoryEntity` (`productTypeCode`, `translateModeName`, `date`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HistoryEntity_productTypeCode_date` ON `HistoryEntity` (`productTypeCode`, `date`)");
        // There is one content row per history, and its key historyId references
        // HistoryEntity.date. Deleting history 1000 removes this row only while foreign keys are
        // on for the connection.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryContent` (`historyId` INTEGER NOT NULL, `messageCount` INTEGER NOT NULL, `summaryChars` INTEGER NOT NULL, `digest` TEXT NOT NULL, PRIMARY KEY(`historyId`), FOREIGN KEY(`historyId`) REFERENCES `HistoryEntity`(`date`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite key is (historyId, messageIndex, chunkIndex). Message 2 of history 1000,
        // split into chunks 0 and 1, is stored as two rows, and writing the same triple again
        // conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryMessageChunk` (`historyId` INTEGER NOT NULL, `messageIndex` INTEGER NOT NULL, `chunkIndex` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`historyId`, `messageIndex`, `chunkIndex`), FOREIGN KEY(`historyId`) REFERENCES `HistoryEntity`(`date`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c1d0e7a3b52f49e8d2a61c0b7f3e915')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops the child tables along with the parent. The callbacks are then told of the
        // destructive migration, and the open helper rebuilds the schema through createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `HistoryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `HistoryContent`");
        db.execSQL("DROP TABLE IF EXISTS `HistoryMessageChunk`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the file is first created, right after createAllTables, so each
        // registered callback sees the fresh, empty schema.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned before anything else so that the tracker setup and the callbacks
        // below act on this connection.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking on this connection for the three tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops any FTS content-sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // This is the expected shape of HistoryEntity. Each column gives its type, its NOT NULL
        // flag and its primary key position, where 0 means not in the key, so only date, with 1,
        // forms the key. Capacity 10 matches the ten columns created above.
        final HashMap<String, TableInfo.Column> _columnsHistoryEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsHistoryEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryEntity.put("productTypeCode", new TableInfo.Column("productTypeCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryEntity.put("translateModeName", new TableInfo.Column("translateModeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryEntity.put("isMarked", new TableInfo.Column("isMarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryEntity.put("messages", new TableInfo.Column("messages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryEntity.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryEntity.put("recordFilePath", new TableInfo.Column("recordFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryEntity.put("aiSummaryJson", new TableInfo.Column("aiSummaryJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryEntity.put("usedM4RefinedTranslation", new TableInfo.Column("usedM4RefinedTranslation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryEntity = new HashSet<TableInfo.Index>(2);
        _indicesHistoryEntity.add(new TableInfo.Index("index_HistoryEntity_productTypeCode_translateModeName_date", false, Arrays.asList("productTypeCode", "translateModeName", "date"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesHistoryEntity.add(new TableInfo.Index("index_HistoryEntity_productTypeCode_date", false, Arrays.asList("productTypeCode", "date"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoHistoryEntity = new TableInfo("HistoryEntity", _columnsHistoryEntity, _foreignKeysHistoryEntity, _indicesHistoryEntity);
        // Reads the table as it exists in the file. Any difference in columns, keys or indexes
        // fails validation, and the message carries both descriptions so the mismatch can be read
        // off.
        final TableInfo _existingHistoryEntity = TableInfo.read(db, "HistoryEntity");
        if (!_infoHistoryEntity.equals(_existingHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HistoryEntity(co.rendania.module_translate.bean.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistoryEntity + "\n"
                  + " Found:\n" + _existingHistoryEntity);
        }
        // HistoryContent declares no indexes of its own, because its single key column historyId
        // is also its foreign key column.
        final HashMap<String, TableInfo.Column> _columnsHistoryContent = new HashMap<String, TableInfo.Column>(4);
        _columnsHistoryContent.put("historyId", new TableInfo.Column("historyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryContent.put("messageCount", new TableInfo.Column("messageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryContent.put("summaryChars", new TableInfo.Column("summaryChars", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryContent.put("digest", new TableInfo.Column("digest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryContent = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are, in order, the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. They mirror the CASCADE and NO
        // ACTION clauses in the CREATE statement, so changing one side alone fails validation.
        _foreignKeysHistoryContent.add(new TableInfo.ForeignKey("HistoryEntity", "CASCADE", "NO ACTION", Arrays.asList("historyId"), Arrays.asList("date")));
        final HashSet<TableInfo.Index> _indicesHistoryContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryContent = new TableInfo("HistoryContent", _columnsHistoryContent, _foreignKeysHistoryContent, _indicesHistoryContent);
        final TableInfo _existingHistoryContent = TableInfo.read(db, "HistoryContent");
        if (!_infoHistoryContent.equals(_existingHistoryContent)) {
          return new RoomOpenHelper.ValidationResult(false, "HistoryContent(co.rendania.module_translate.ui.db.history.HistoryContent).\n"
                  + " Expected:\n" + _infoHistoryContent + "\n"
                  + " Found:\n" + _existingHistoryContent);
        }
        final HashMap<String, TableInfo.Column> _columnsHistoryMessageChunk = new HashMap<String, TableInfo.Column>(4);
        _columnsHistoryMessageChunk.put("historyId", new TableInfo.Column("historyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1, 2 and 3 fix the key order historyId, messageIndex, chunkIndex. Reordering
        // them would no longer match the table on disk.
        _columnsHistoryMessageChunk.put("messageIndex", new TableInfo.Column("messageIndex", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMessageChunk.put("chunkIndex", new TableInfo.Column("chunkIndex", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryMessageChunk.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryMessageChunk = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHistoryMessageChunk.add(new TableInfo.ForeignKey("HistoryEntity", "CASCADE", "NO ACTION", Arrays.asList("historyId"), Arrays.asList("date")));
        final HashSet<TableInfo.Index> _indicesHistoryMessageChunk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryMessageChunk = new TableInfo("HistoryMessageChunk", _columnsHistoryMessageChunk, _foreignKeysHistoryMessageChunk, _indicesHistoryMessageChunk);
        final TableInfo _existingHistoryMessageChunk = TableInfo.read(db, "HistoryMessageChunk");
        if (!_infoHistoryMessageChunk.equals(_existingHistoryMessageChunk)) {
          return new RoomOpenHelper.ValidationResult(false, "HistoryMessageChunk(co.rendania.module_translate.ui.db.history.HistoryMessageChunk).\n"
                  + " Expected:\n" + _infoHistoryMessageChunk + "\n"
                  + " Found:\n" + _existingHistoryMessageChunk);
        }
        // Reached only when all three tables match. The first mismatch returns early, so the
        // tables after it are not checked.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6c1d0e7a3b52f49e8d2a61c0b7f3e915", "9a4f27c85e1b3d60f2c7a8e41d95b036");
    // The file name comes from the configuration. The helper built here calls back into
    // _openCallback on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these three tables are watched, since there are no views or FTS shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistoryEntity","HistoryContent","HistoryMessageChunk");
  }

  @Override
  public void clearAllTables() {
    // Clearing does blocking disk work and throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From API 21, foreign key checks can be deferred to commit inside the transaction. Older
    // releases instead turn foreign keys off around it, which also disables the cascades, so each
    // table is emptied by its own DELETE.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // This must run before beginTransaction, because SQLite ignores changes to foreign_keys
        // inside a transaction.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Parent rows go first. With deferred checks no violation is reported, because all three
      // tables are empty by commit.
      _db.execSQL("DELETE FROM `HistoryEntity`");
      _db.execSQL("DELETE FROM `HistoryContent`");
      _db.execSQL("DELETE FROM `HistoryMessageChunk`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE threw. It commits only if setTransactionSuccessful was reached, and
      // otherwise rolls back.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Checkpoints the write-ahead log so the deletions reach the main file before VACUUM
      // compacts it. VACUUM is skipped while an outer transaction is still open, since SQLite
      // refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // When the database is built, Room uses this map to check that every converter HistoryDao_Impl
    // needs was supplied.
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so this set stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migration steps are contributed, so any schema upgrade depends on migrations
    // configured on the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public HistoryDao historyDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside the lock
    // stops two racing threads from each creating one.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
