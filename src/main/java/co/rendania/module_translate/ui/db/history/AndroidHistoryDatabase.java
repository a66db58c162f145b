/*
 * Adapts a SupportSQLiteDatabase to the HistoryDatabase interface. SQL and its bound arguments
 * pass straight through, and each query result is wrapped in the small Cursor view that the
 * interface defines.
 */
package co.rendania.module_translate.ui.db.history;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AndroidHistoryDatabase implements HistoryDatabase {

    private final SupportSQLiteDatabase database;

    public AndroidHistoryDatabase(SupportSQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void begin() {
        database.beginTransaction();
    }

    @Override
    public void end(boolean success) {
        // Marks the transaction successful only when success is true. endTransaction runs in
        // finally, so the transaction is ended even if setTransactionSuccessful throws, and a
        // false flag ends it without committing.
        try {
            if (success) database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void execute(String sql, Object... arguments) {
        database.execSQL(sql, arguments);
    }

    @Override
    public Cursor query(String sql, Object... arguments) {
        android.database.Cursor cursor = database.query(new SimpleSQLiteQuery(sql, arguments));
        // The wrapped cursor starts before the first row, so next must return true before any
        // column is read. Indices are column positions in the select list.
        return new Cursor() {
            @Override public void close() { cursor.close(); }
            @Override public boolean isNull(int index) { return cursor.isNull(index); }
            @Override public boolean next() { return cursor.moveToNext(); }
            @Override public long number(int index) { return cursor.getLong(index); }
            @Override public String text(int index) { return cursor.getString(index); }
        };
    }
}
