/*
 * Reads and writes rows of the HistoryEntity table, where each row is keyed by its date, for
 * callers that suspend. The four fixed writes reuse shared prepared statements, bind their
 * arguments, and run inside a transaction through CoroutinesRoom.execute. Every read builds a
 * RoomSQLiteQuery, walks the cursor and maps columns by fixed position into HistoryEntity. The one
 * RoomConverters instance turns Date values into timestamps for binding and back again when
 * reading. Every read selects the literal text [] as messages and NULL as aiSummaryJson, so the
 * entities it returns carry row metadata but no stored messages and no summary.
 */
package co.rendania.module_translate.ui.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import co.rendania.module_translate.bean.HistoryEntity;
import co.rendania.module_translate.bean.MsgBean;
import co.rendania.module_translate.tools.converter.RoomConverters;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalStateException;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Extends HistoryDao and overrides its queries. delete(List) still reaches HistoryDao's own delete
 * body through super, and it runs that body inside a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl extends HistoryDao {
  // The database that every statement here is compiled against and every transaction is opened on.
  private final RoomDatabase __db;

  // The only converter used for the date column, which is bound and read as a Long timestamp, and
  // for turning the messages text into a List of MsgBean.
  private final RoomConverters __roomConverters = new RoomConverters();

  // A shared statement is handed out by acquire and returned by release. Each method below
  // releases in a finally block, so the statement stays available for reuse even when execution
  // throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHistoryByDate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMark;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  // Only the SQL text of each shared statement is set here. Arguments are bound on every call
  // inside the methods that use it.
  public HistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteHistoryByDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder takes the date as the Long from dateToTimestamp. A null timestamp
        // binds SQL NULL, and since date = NULL is never true in SQL, no row is removed.
        final String _query = "DELETE FROM HistoryEntity WHERE date = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order is title first, then date. The binding indexes 1 and 2 in updateTitle
        // follow this order, so swapping the clauses here means swapping the binds there.
        final String _query = "UPDATE HistoryEntity SET title=? WHERE date=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMark = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // isMarked is stored as an integer, and updateMark binds 1 or 0 into the first
        // placeholder.
        final String _query = "UPDATE HistoryEntity SET isMarked=? WHERE date=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so every history row is removed.
        final String _query = "DELETE FROM HistoryEntity";
        return _query;
      }
    };
  }

  // The list is passed unchanged to HistoryDao's delete. withTransaction wraps that call, so all
  // the work it does is committed together or rolled back together.
  @Override
  public Object delete(final List<HistoryEntity> histories,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> HistoryDao_Impl.super.delete(histories, __cont), $completion);
  }

  @Override
  public Object deleteHistoryByDate(final Date dateV, final Continuation<? super Unit> $completion) {
    // The true argument marks this call as a write, so Room runs the Callable on its transaction
    // context and not on the plain query context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoryByDate.acquire();
        int _argIndex = 1;
        // A date converts to its timestamp, for example a Date at epoch millisecond 1000 binds as
        // 1000. A null result binds NULL, which matches no row.
        final Long _tmp = __roomConverters.dateToTimestamp(dateV);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // The inner finally always ends the transaction. setTransactionSuccessful is only reached
        // when executeUpdateDelete returns, so a thrown error rolls the delete back. The outer
        // finally then gives the statement back.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteHistoryByDate.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTitle(final Date id, final String title, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
        int _argIndex = 1;
        // A null title binds SQL NULL, which clears the stored title of the matching row and does
        // not skip the update.
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, title);
        }
        _argIndex = 2;
        final Long _tmp = __roomConverters.dateToTimestamp(id);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows changed. Because date is the row key,
            // the result is 1 when a row with that date exists and 0 when none does.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateTitle.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMark(final Date id, final boolean marked, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMark.acquire();
        int _argIndex = 1;
        // The boolean becomes an integer flag: true binds 1 and false binds 0. The readers turn
        // any nonzero value back into true.
        final int _tmp = marked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final Long _tmp_1 = __roomConverters.dateToTimestamp(id);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
            // As with updateTitle, the count returned is 0 when no row has the given date, which
            // lets callers tell a missing row from a done update.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMark.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllRows(final Continuation<? super Integer> $completion) {
    // Returns how many rows were removed, for example 7 when the table held 7 rows and 0 when it
    // was already empty.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRows.acquire();
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllRows.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllHistory(final Continuation<? super List<HistoryEntity>> $completion) {
    // Rows come back newest date first. messages is the constant text [] and aiSummaryJson is NULL
    // for every row, so this list never carries a session's message body or summary.
    final String _sql = "SELECT date,productTypeCode,translateModeName,title,isMarked,'[]' AS messages,startTime,recordFilePath,NULL AS aiSummaryJson,usedM4RefinedTranslation FROM HistoryEntity ORDER BY date DESC";
    // The argument count is 0 because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is handed to CoroutinesRoom.execute together with the query, which
    // ties the read to the calling coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks the call as a read, so it runs outside the transaction context.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryEntity>>() {
      @Override
      @NonNull
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These positions follow the SELECT list exactly, date at 0 through
          // usedM4RefinedTranslation at 9. Adding, removing or reordering a column in the SQL
          // means updating every one of these indexes.
          final int _cursorIndexOfDate = 0;
          final int _cursorIndexOfProductTypeCode = 1;
          final int _cursorIndexOfTranslateModeName = 2;
          final int _cursorIndexOfTitle = 3;
          final int _cursorIndexOfIsMarked = 4;
          final int _cursorIndexOfMessages = 5;
          final int _cursorIndexOfStartTime = 6;
          final int _cursorIndexOfRecordFilePath = 7;
          final int _cursorIndexOfAiSummaryJson = 8;
          final int _cursorIndexOfUsedM4RefinedTranslation = 9;
          // The list is sized to the cursor's row count before the loop, so adding rows never has
          // to grow it.
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryEntity _item;
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            // If the converter gives null for the stored value, the check below throws
            // IllegalStateException, and the whole read fails with no partial list.
            final Date _tmp_1 = __roomConverters.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDate = _tmp_1;
            }
            final String _tmpProductTypeCode;
            _tmpProductTypeCode = _cursor.getString(_cursorIndexOfProductTypeCode);
            final String _tmpTranslateModeName;
            _tmpTranslateModeName = _cursor.getString(_cursorIndexOfTranslateModeName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpIsMarked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarked);
            // Any nonzero integer reads as true. For example, 1 gives true and 0 gives false,
            // which matches the 1 and 0 that updateMark writes.
            _tmpIsMarked = _tmp_2 != 0;
            final List<MsgBean> _tmpMessages;
            final String _tmp_3;
            // This column is always the literal [] from the SELECT, so each row's message list is
            // built by the converter from that same text.
            _tmp_3 = _cursor.getString(_cursorIndexOfMessages);
            _tmpMessages = __roomConverters.jsonToMsgList(_tmp_3);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final String _tmpRecordFilePath;
            if (_cursor.isNull(_cursorIndexOfRecordFilePath)) {
              _tmpRecordFilePath = null;
            } else {
              _tmpRecordFilePath = _cursor.getString(_cursorIndexOfRecordFilePath);
            }
            final String _tmpAiSummaryJson;
            if (_cursor.isNull(_cursorIndexOfAiSummaryJson)) {
              _tmpAiSummaryJson = null;
            } else {
              _tmpAiSummaryJson = _cursor.getString(_cursorIndexOfAiSummaryJson);
            }
            final boolean _tmpUsedM4RefinedTranslation;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUsedM4RefinedTranslation);
            // Read the same way as isMarked: a nonzero integer becomes true.
            _tmpUsedM4RefinedTranslation = _tmp_4 != 0;
            _item = new HistoryEntity(_tmpDate,_tmpProductTypeCode,_tmpTranslateModeName,_tmpTitle,_tmpIsMarked,_tmpMessages,_tmpStartTime,_tmpRecordFilePath,_tmpAiSummaryJson,_tmpUsedM4RefinedTranslation);
            _result.add(_item);
          }
          // With an empty table the loop never runs, and the result is an empty list, never null.
          return _result;
        } finally {
          // The cursor is closed and the query object released even when mapping throws, for
          // example on a null date.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    // count(*) returns exactly one row holding the number of rows, for example 0 for an empty
    // table.
    final String _sql = "SELECT count(*) FROM HistoryEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The else branch gives 0 if the cursor has no first row, so the result is never null.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryAllHistoryByProduct(final String productCode,
      final Continuation<? super List<HistoryEntity>> $completion) {
    // Same columns and newest-first order as getAllHistory, limited to rows whose productTypeCode
    // equals the argument.
    final String _sql = "SELECT date,productTypeCode,translateModeName,title,isMarked,'[]' AS messages,startTime,recordFilePath,NULL AS aiSummaryJson,usedM4RefinedTranslation FROM HistoryEntity WHERE productTypeCode = ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null productCode binds NULL. productTypeCode = NULL is never true, so the result is an
    // empty list and not the rows with a null product.
    if (productCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productCode);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryEntity>>() {
      @Override
      @NonNull
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same fixed positions as in getAllHistory, because the SELECT list is identical.
          final int _cursorIndexOfDate = 0;
          final int _cursorIndexOfProductTypeCode = 1;
          final int _cursorIndexOfTranslateModeName = 2;
          final int _cursorIndexOfTitle = 3;
          final int _cursorIndexOfIsMarked = 4;
          final int _cursorIndexOfMessages = 5;
          final int _cursorIndexOfStartTime = 6;
          final int _cursorIndexOfRecordFilePath = 7;
          final int _cursorIndexOfAiSummaryJson = 8;
          final int _cursorIndexOfUsedM4RefinedTranslation = 9;
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryEntity _item;
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmp_1 = __roomConverters.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              // As in getAllHistory, one row whose date the converter maps to null aborts the
              // whole query.
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDate = _tmp_1;
            }
            final String _tmpProductTypeCode;
            _tmpProductTypeCode = _cursor.getString(_cursorIndexOfProductTypeCode);
            final String _tmpTranslateModeName;
            _tmpTranslateModeName = _cursor.getString(_cursorIndexOfTranslateModeName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpIsMarked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarked);
            _tmpIsMarked = _tmp_2 != 0;
            final List<MsgBean> _tmpMessages;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMessages);
            _tmpMessages = __roomConverters.jsonToMsgList(_tmp_3);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final String _tmpRecordFilePath;
            if (_cursor.isNull(_cursorIndexOfRecordFilePath)) {
              _tmpRecordFilePath = null;
            } else {
              _tmpRecordFilePath = _cursor.getString(_cursorIndexOfRecordFilePath);
            }
            final String _tmpAiSummaryJson;
            if (_cursor.isNull(_cursorIndexOfAiSummaryJson)) {
              _tmpAiSummaryJson = null;
            } else {
              _tmpAiSummaryJson = _cursor.getString(_cursorIndexOfAiSummaryJson);
            }
            final boolean _tmpUsedM4RefinedTranslation;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUsedM4RefinedTranslation);
            _tmpUsedM4RefinedTranslation = _tmp_4 != 0;
            _item = new HistoryEntity(_tmpDate,_tmpProductTypeCode,_tmpTranslateModeName,_tmpTitle,_tmpIsMarked,_tmpMessages,_tmpStartTime,_tmpRecordFilePath,_tmpAiSummaryJson,_tmpUsedM4RefinedTranslation);
            _result.add(_item);
          }
          // Holds every matching row in date order, or an empty list when none match.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryHistoryByProductAndMode(final String productCode,
      final String translateMode, final Continuation<? super List<HistoryEntity>> $completion) {
    // Both filters must match. The product is bound at index 1 and the mode name at index 2, in
    // the order of their placeholders.
    final String _sql = "SELECT date,productTypeCode,translateModeName,title,isMarked,'[]' AS messages,startTime,recordFilePath,NULL AS aiSummaryJson,usedM4RefinedTranslation FROM HistoryEntity WHERE productTypeCode = ? AND translateModeName = ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productCode);
    }
    _argIndex = 2;
    // A null mode binds NULL and so matches no row, even when productCode alone would match rows.
    if (translateMode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, translateMode);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryEntity>>() {
      @Override
      @NonNull
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions again mirror the shared SELECT list, so a change to one read's columns has
          // to be repeated in all four reads.
          final int _cursorIndexOfDate = 0;
          final int _cursorIndexOfProductTypeCode = 1;
          final int _cursorIndexOfTranslateModeName = 2;
          final int _cursorIndexOfTitle = 3;
          final int _cursorIndexOfIsMarked = 4;
          final int _cursorIndexOfMessages = 5;
          final int _cursorIndexOfStartTime = 6;
          final int _cursorIndexOfRecordFilePath = 7;
          final int _cursorIndexOfAiSummaryJson = 8;
          final int _cursorIndexOfUsedM4RefinedTranslation = 9;
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryEntity _item;
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmp_1 = __roomConverters.fromTimestamp(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDate = _tmp_1;
            }
            final String _tmpProductTypeCode;
            _tmpProductTypeCode = _cursor.getString(_cursorIndexOfProductTypeCode);
            final String _tmpTranslateModeName;
            _tmpTranslateModeName = _cursor.getString(_cursorIndexOfTranslateModeName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpIsMarked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarked);
            _tmpIsMarked = _tmp_2 != 0;
            final List<MsgBean> _tmpMessages;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMessages);
            _tmpMessages = __roomConverters.jsonToMsgList(_tmp_3);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final String _tmpRecordFilePath;
            if (_cursor.isNull(_cursorIndexOfRecordFilePath)) {
              _tmpRecordFilePath = null;
            } else {
              _tmpRecordFilePath = _cursor.getString(_cursorIndexOfRecordFilePath);
            }
            final String _tmpAiSummaryJson;
            if (_cursor.isNull(_cursorIndexOfAiSummaryJson)) {
              _tmpAiSummaryJson = null;
            } else {
              _tmpAiSummaryJson = _cursor.getString(_cursorIndexOfAiSummaryJson);
            }
            final boolean _tmpUsedM4RefinedTranslation;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUsedM4RefinedTranslation);
            _tmpUsedM4RefinedTranslation = _tmp_4 != 0;
            _item = new HistoryEntity(_tmpDate,_tmpProductTypeCode,_tmpTranslateModeName,_tmpTitle,_tmpIsMarked,_tmpMessages,_tmpStartTime,_tmpRecordFilePath,_tmpAiSummaryJson,_tmpUsedM4RefinedTranslation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object metadata(final Date id, final Continuation<? super HistoryEntity> $completion) {
    // Looks up a single row by its date key. messages and aiSummaryJson are replaced just as in
    // the list reads, so only the metadata comes back.
    final String _sql = "SELECT date,productTypeCode,translateModeName,title,isMarked,'[]' AS messages,startTime,recordFilePath,NULL AS aiSummaryJson,usedM4RefinedTranslation FROM HistoryEntity WHERE date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The date is converted exactly as the writes convert it, so a Date saved earlier finds its
    // own row. A null timestamp binds NULL and finds nothing.
    final Long _tmp = __roomConverters.dateToTimestamp(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HistoryEntity>() {
      // Marked Nullable because no matching row gives null and not an exception.
      @Override
      @Nullable
      public HistoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = 0;
          final int _cursorIndexOfProductTypeCode = 1;
          final int _cursorIndexOfTranslateModeName = 2;
          final int _cursorIndexOfTitle = 3;
          final int _cursorIndexOfIsMarked = 4;
          final int _cursorIndexOfMessages = 5;
          final int _cursorIndexOfStartTime = 6;
          final int _cursorIndexOfRecordFilePath = 7;
          final int _cursorIndexOfAiSummaryJson = 8;
          final int _cursorIndexOfUsedM4RefinedTranslation = 9;
          final HistoryEntity _result;
          // Only the first row is mapped. With date as the key at most one row can match, and an
          // empty cursor takes the else branch.
          if (_cursor.moveToFirst()) {
            final Date _tmpDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfDate);
            }
            // The converter result is checked here too: a row that converts to a null date throws
            // and does not return a partial entity.
            final Date _tmp_1 = __roomConverters.fromTimestamp(_tmp_5);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            } else {
              _tmpDate = _tmp_1;
            }
            final String _tmpProductTypeCode;
            _tmpProductTypeCode = _cursor.getString(_cursorIndexOfProductTypeCode);
            final String _tmpTranslateModeName;
            _tmpTranslateModeName = _cursor.getString(_cursorIndexOfTranslateModeName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpIsMarked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarked);
            _tmpIsMarked = _tmp_2 != 0;
            final List<MsgBean> _tmpMessages;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfMessages);
            _tmpMessages = __roomConverters.jsonToMsgList(_tmp_3);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final String _tmpRecordFilePath;
            if (_cursor.isNull(_cursorIndexOfRecordFilePath)) {
              _tmpRecordFilePath = null;
            } else {
              _tmpRecordFilePath = _cursor.getString(_cursorIndexOfRecordFilePath);
            }
            final String _tmpAiSummaryJson;
            if (_cursor.isNull(_cursorIndexOfAiSummaryJson)) {
              _tmpAiSummaryJson = null;
            } else {
              _tmpAiSummaryJson = _cursor.getString(_cursorIndexOfAiSummaryJson);
            }
            final boolean _tmpUsedM4RefinedTranslation;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUsedM4RefinedTranslation);
            _tmpUsedM4RefinedTranslation = _tmp_4 != 0;
            _result = new HistoryEntity(_tmpDate,_tmpProductTypeCode,_tmpTranslateModeName,_tmpTitle,_tmpIsMarked,_tmpMessages,_tmpStartTime,_tmpRecordFilePath,_tmpAiSummaryJson,_tmpUsedM4RefinedTranslation);
          } else {
            // No row has this date, so the caller receives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Deletes every row whose date is in the given list, in one statement that runs inside a single
  // transaction.
  @Override
  public Object deleteDates(final List<? extends Date> dates,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is rebuilt on each call with one placeholder per date. For example, three dates
        // give DELETE FROM HistoryEntity WHERE date IN (?,?,?). An empty list gives IN () and
        // binds nothing.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM HistoryEntity WHERE date IN (");
        final int _inputSize = dates.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // This statement is compiled fresh from the SQL built just above. It is not one of the
        // shared statements, because its placeholder count changes from call to call.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding indexes start at 1 and follow the list's iteration order, one per placeholder. A
        // date that converts to null binds NULL, which IN never matches.
        for (Date _item : dates) {
          final Long _tmp = __roomConverters.dateToTimestamp(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // Only the execution is inside the transaction. A thrown error ends it without
        // setTransactionSuccessful, so none of the listed rows is removed.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns an empty list, so no converter has to be supplied to the database from outside. This
  // class builds its own RoomConverters in the field above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
