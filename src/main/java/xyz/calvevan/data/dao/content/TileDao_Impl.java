/*
 * Keeps per-tile progress rows in the `tile` table and joins them with item_relationship, pathway,
 * pathway_record and continent to build map and progress views. The constructor prepares reusable
 * writers: an insert-or-ignore adapter, an update adapter keyed on content_id, five shared SQL
 * statements for targeted deletes and progress changes, and an upsert adapter that pairs a plain
 * INSERT with a plain UPDATE. Writes run through CoroutinesRoom.execute inside explicit
 * transactions. One-shot reads run through the same helper with a cancellation signal, and two
 * observers return Flows that run again when their listed tables change. Every bind and read
 * converts UUIDs and Instants through one CustomTypeConverters instance.
 */
package xyz.calvevan.data.dao.content;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import xyz.calvevan.data.content.TileProgressData;
import xyz.calvevan.data.entity.content.TileEntity;
import xyz.calvevan.data.map.MapTileData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TileDao_Impl implements TileDao {
  // Every adapter, shared statement and query in this class runs against this database, and it
  // also opens the explicit transactions.
  private final RoomDatabase __db;

  // insertIfNotPresent uses this adapter; it never replaces an existing row.
  private final EntityInsertionAdapter<TileEntity> __insertionAdapterOfTileEntity;

  // This instance turns UUID to String and Instant to Long and back, for every column bind and
  // cursor read in this class.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // update and updateAll use this adapter; it finds the target row by the entity's content id.
  private final EntityDeletionOrUpdateAdapter<TileEntity> __updateAdapterOfTileEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  // markNeedsProgressUpdate reuses this statement to set a single flag column on one tile.
  private final SharedSQLiteStatement __preparedStmtOfMarkNeedsProgressUpdate;

  // updateProgress reuses this statement to write new progress values and clear the needs-update
  // flag at the same time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  // clearProgress reuses this statement to reset a tile's progress counters to zero.
  private final SharedSQLiteStatement __preparedStmtOfClearProgress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // insertAll uses this adapter; it inserts new rows and updates rows whose key already exists.
  private final EntityUpsertionAdapter<TileEntity> __upsertionAdapterOfTileEntity;

  public TileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTileEntity = new EntityInsertionAdapter<TileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes SQLite keep an existing row when the new one breaks a uniqueness
        // constraint, instead of raising an error; insertAndReturnId then returns -1.
        return "INSERT OR IGNORE INTO `tile` (`content_id`,`content_version`,`progress`,`progress_ex_suspended`,`needs_progress_update`,`total_time`,`last_change`,`suspended`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TileEntity entity) {
        // The content id is stored as text; if the converter gives null, the column is bound as
        // SQL NULL.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getContentItemVersion());
        // The float progress values are widened to double for binding, and the cursor reads them
        // back with getFloat.
        statement.bindDouble(3, entity.getProgress());
        statement.bindDouble(4, entity.getProgressExcludingSuspended());
        // Booleans are stored as integers: true becomes 1 and false becomes 0, and reads treat any
        // non-zero value as true.
        final int _tmp_1 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.getTotalTimeSpentMillis());
        // last_change is stored as the converter's Long form of the Instant, or NULL when the
        // converter gives null.
        final Long _tmp_2 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final int _tmp_3 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
      }
    };
    this.__updateAdapterOfTileEntity = new EntityDeletionOrUpdateAdapter<TileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column, content_id included, is rewritten from the entity, and parameter 9 picks
        // the row to change, so a row whose content_id differs from the entity's is never touched.
        return "UPDATE OR ABORT `tile` SET `content_id` = ?,`content_version` = ?,`progress` = ?,`progress_ex_suspended` = ?,`needs_progress_update` = ?,`total_time` = ?,`last_change` = ?,`suspended` = ? WHERE `content_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TileEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getContentItemVersion());
        statement.bindDouble(3, entity.getProgress());
        statement.bindDouble(4, entity.getProgressExcludingSuspended());
        final int _tmp_1 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.getTotalTimeSpentMillis());
        final Long _tmp_2 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final int _tmp_3 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        // Parameter 9 is the WHERE value; it repeats the conversion used for parameter 1, so SET
        // and WHERE use the same id text.
        final String _tmp_4 = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A single-row delete that deleteItem runs, matched on the stored id text.
        final String _query = "delete from tile where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNeedsProgressUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the flag as 1 or 0 and parameter 2 is the content id;
        // markNeedsProgressUpdate binds them in that order.
        final String _query = "update tile set needs_progress_update = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This statement resets needs_progress_update to 0 while it writes the new progress, so a
        // tile flagged by markNeedsProgressUpdate is unflagged by the same write and there is no
        // separate step that could be missed.
        final String _query = "update tile set needs_progress_update = 0, progress = ?, progress_ex_suspended = ?, total_time = ?, last_change = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // progress, progress_ex_suspended and total_time go to 0, but needs_progress_update and
        // suspended stay as they were; last_change takes the caller's timestamp, so a cleared tile
        // still shows up in getAllItemsChangedSince.
        final String _query = "update tile set progress = 0, progress_ex_suspended = 0, total_time = 0, last_change = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from tile";
        return _query;
      }
    };
    // The upsert adapter tries the plain INSERT first and, when that insert fails on a
    // unique-constraint conflict, runs the UPDATE for the same entity; the INSERT has no OR IGNORE
    // so that the conflict raises an error the adapter can catch.
    this.__upsertionAdapterOfTileEntity = new EntityUpsertionAdapter<TileEntity>(new EntityInsertionAdapter<TileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `tile` (`content_id`,`content_version`,`progress`,`progress_ex_suspended`,`needs_progress_update`,`total_time`,`last_change`,`suspended`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TileEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getContentItemVersion());
        statement.bindDouble(3, entity.getProgress());
        statement.bindDouble(4, entity.getProgressExcludingSuspended());
        final int _tmp_1 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.getTotalTimeSpentMillis());
        final Long _tmp_2 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final int _tmp_3 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
      }
    }, new EntityDeletionOrUpdateAdapter<TileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This is the UPDATE half of the upsert; like the other update adapter, it rewrites every
        // column of the row matched by parameter 9.
        return "UPDATE `tile` SET `content_id` = ?,`content_version` = ?,`progress` = ?,`progress_ex_suspended` = ?,`needs_progress_update` = ?,`total_time` = ?,`last_change` = ?,`suspended` = ? WHERE `content_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TileEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getContentItemVersion());
        statement.bindDouble(3, entity.getProgress());
        statement.bindDouble(4, entity.getProgressExcludingSuspended());
        final int _tmp_1 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.getTotalTimeSpentMillis());
        final Long _tmp_2 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final int _tmp_3 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        // The WHERE id is converted separately from parameter 1, but from the same getter, so it
        // finds the row the failed insert clashed with when that clash was on content_id.
        final String _tmp_4 = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
      }
    });
  }

  @Override
  public Object insertIfNotPresent(final TileEntity entity,
      final Continuation<? super Long> $completion) {
    // The true flag asks CoroutinesRoom to run the callable in a transaction context; the explicit
    // begin and end inside make the insert atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The result is the rowid of the new tile, or -1 if OR IGNORE skipped it because a row
          // already existed.
          final Long _result = __insertionAdapterOfTileEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final TileEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If no row has this content id, handle changes nothing and raises no error.
          __updateAdapterOfTileEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<TileEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per list entry inside this single transaction, so
          // either every entry is committed or, on an exception, none are; an empty list commits
          // nothing.
          __updateAdapterOfTileEntity.handleMultiple(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteItem(final UUID id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before binding and released in the outer finally after the
        // transaction has ended, so the shared compiled statement is returned for later calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
        // If the converter gives null, NULL is bound, and `content_id = NULL` matches no row in
        // SQL, so nothing is deleted.
        final String _tmp = __customTypeConverters.fromUUIDToString(id);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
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
          __preparedStmtOfDeleteItem.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object markNeedsProgressUpdate(final UUID id, final boolean value,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNeedsProgressUpdate.acquire();
        int _argIndex = 1;
        // For example, value = true binds 1 to parameter 1, and the id text then goes to parameter
        // 2.
        final int _tmp = value ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(id);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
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
          __preparedStmtOfMarkNeedsProgressUpdate.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateProgress(final UUID id, final float progress,
      final float progressExcludingSuspended, final long totalTimeMillis, final Instant now,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        int _argIndex = 1;
        // Positions 1 to 5 follow the placeholders of the updateProgress SQL: progress,
        // progress_ex_suspended, total_time, last_change, content_id. For example, (0.5f, 0.4f,
        // 90000, now, id) sets those columns and resets the flag to 0.
        _stmt.bindDouble(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, progressExcludingSuspended);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, totalTimeMillis);
        _argIndex = 4;
        // A null timestamp from the converter is written as NULL, which `last_change > ?` in
        // getAllItemsChangedSince never matches.
        final Long _tmp = __customTypeConverters.fromInstantToLong(now);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 5;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(id);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        // The shared statement is released only after the transaction has ended, including when
        // executeUpdateDelete throws.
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
          __preparedStmtOfUpdateProgress.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearProgress(final UUID id, final Instant updateTimeStamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProgress.acquire();
        int _argIndex = 1;
        // Parameter 1 is the new last_change and parameter 2 is the id, which is the reverse of
        // how the SQL text reads from left to right.
        final Long _tmp = __customTypeConverters.fromInstantToLong(updateTimeStamp);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(id);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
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
          __preparedStmtOfClearProgress.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // This clears every tile row in one statement and one transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<TileEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Even though the method is called insertAll, existing tiles are updated, not skipped;
          // every entity is handled in the same transaction, so an error rolls back the whole
          // list.
          __upsertionAdapterOfTileEntity.upsert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final UUID contentId, final Continuation<? super TileEntity> $completion) {
    // A one-shot lookup of one tile by id. The statement is bound on the calling thread before the
    // query is handed to CoroutinesRoom.
    final String _sql = "select * from tile where content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(contentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // If the calling coroutine is cancelled, the signal lets the running query be aborted.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction; a single SELECT does not need one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TileEntity>() {
      @Override
      @Nullable
      public TileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final TileEntity _result;
          // When no row matches, moveToFirst returns false and the caller gets null.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            // Any non-zero stored value counts as true, not only 1.
            _tmpNeedsProgressUpdate = _tmp_2 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            // A NULL last_change reaches the converter as null.
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_3);
            final boolean _tmpSuspended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_4 != 0;
            _result = new TileEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpSuspended);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This one-shot query releases its statement right after use, whereas the Flow queries
          // wait until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsProgressUpdate(final UUID id,
      final Continuation<? super Boolean> $completion) {
    // The query reads only the flag column, so the cursor index is always 0.
    final String _sql = "select needs_progress_update from tile where content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            // There are three outcomes: null when the id has no row or the column is NULL, true
            // for a stored non-zero value such as 1, and false for 0.
            _result = _tmp_1 == null ? null : _tmp_1 != 0;
          } else {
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

  @Override
  public Object getAllItemsChangedSince(final Instant changedSince,
      final Continuation<? super List<TileEntity>> $completion) {
    // The comparison is strict, so a tile whose last_change equals changedSince is left out, and
    // tiles with NULL last_change never match.
    final String _sql = "select * from tile where last_change > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromInstantToLong(changedSince);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TileEntity>>() {
      @Override
      @NonNull
      public List<TileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          // The list is pre-sized from the row count; when no rows match, an empty list is
          // returned, not null.
          final List<TileEntity> _result = new ArrayList<TileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TileEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_2 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_3);
            final boolean _tmpSuspended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_4 != 0;
            _item = new TileEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpSuspended);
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
  public Object getAllForPathway(final UUID pathId,
      final Continuation<? super List<TileEntity>> $completion) {
    // This is an inner join: a tile with no relationship row under this parent is left out, and a
    // tile linked to the same parent twice appears twice. Rows come back in the relationship's
    // sort_order.
    final String _sql = "select t.* from tile t, item_relationship r where t.content_id = r.child_id and r.parent_id = ? order by r.sort_order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TileEntity>>() {
      @Override
      @NonNull
      public List<TileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final List<TileEntity> _result = new ArrayList<TileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TileEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_2 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_3);
            final boolean _tmpSuspended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_4 != 0;
            _item = new TileEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpSuspended);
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
  public Object getFirstUnfinishedTile(final UUID pathId,
      final Continuation<? super TileEntity> $completion) {
    // Only tiles with progress_ex_suspended below 1 count: 0.99 qualifies and 1.0 does not. The
    // lowest sort_order wins, and the result is null when every linked tile has reached 1 or the
    // pathway has none.
    final String _sql = "select t.* from tile t, item_relationship r where t.content_id = r.child_id and r.parent_id = ? and t.progress_ex_suspended < 1 order by r.sort_order asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TileEntity>() {
      @Override
      @Nullable
      public TileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final TileEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_2 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_3);
            final boolean _tmpSuspended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_4 != 0;
            _result = new TileEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpSuspended);
          } else {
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

  @Override
  public Object getTileForOrbInFirstPath(final UUID orbId,
      final Continuation<? super TileEntity> $completion) {
    // ro finds tiles that are parents of the orb, rt finds the pathways holding each tile, and pr
    // adds the pathway's record. The sort key `major_version_enrolled is null` is 0 for enrolled
    // pathways and 1 otherwise, so enrolled pathways come first, then the earliest
    // enrollment_timestamp, then sort_order. For example, with two enrolled pathways at timestamps
    // 200 and 100, the tile in the 100 pathway is returned.
    final String _sql = "select t.* from tile t join item_relationship ro on ro.parent_id = t.content_id join item_relationship rt on rt.child_id = t.content_id join pathway_record pr on pr.content_id = rt.parent_id where ro.child_id = ? order by pr.major_version_enrolled is null, pr.enrollment_timestamp, rt.sort_order limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(orbId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TileEntity>() {
      @Override
      @Nullable
      public TileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final TileEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_2 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_3);
            final boolean _tmpSuspended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_4 != 0;
            _result = new TileEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpSuspended);
          } else {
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

  @Override
  public Object getTileForOrbInPath(final UUID orbId, final UUID pathId,
      final Continuation<? super TileEntity> $completion) {
    // Both joins must hold at once: the tile is a parent of the orb and a child of the given
    // pathway. At most one tile is returned, and there is no ORDER BY to choose between several
    // matches.
    final String _sql = "select t.* from tile t join item_relationship ro on ro.parent_id = t.content_id join item_relationship rt on rt.child_id = t.content_id where ro.child_id = ? and rt.parent_id = ? limit 1";
    // Two arguments: position 1 is the orb id and position 2 is the pathway id, in the order the
    // placeholders appear.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(orbId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TileEntity>() {
      @Override
      @Nullable
      public TileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final TileEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_2);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_3 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_4);
            final boolean _tmpSuspended;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_5 != 0;
            _result = new TileEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpSuspended);
          } else {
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

  @Override
  public Flow<List<MapTileData>> observeMapTiles() {
    // Only rows with child_type 9 and a non-NULL anchor_q are kept, and the inner joins drop any
    // tile whose pathway, pathway record or continent row is missing. The enrolled column is the 0
    // or 1 result of `major_version_enrolled is not null`.
    final String _sql = "select t.content_id as tileId, r.parent_id as pathId, (pr.major_version_enrolled is not null) as enrolled, t.progress_ex_suspended as progress, t.suspended as suspended, p.colour as pathColor, c.colour as continentColor, r.anchor_q as anchorQ, r.anchor_r as anchorR, r.anchor_s as anchorS from tile t, item_relationship r, pathway p, pathway_record pr, continent c where r.child_type = 9 and t.content_id = r.child_id and r.parent_id = p.content_id and p.content_id = pr.content_id and pr.continent_id = c.id and r.anchor_q is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A write to any of these five tables makes the flow run the query again, because each of them
    // feeds the joined result.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tile", "item_relationship",
        "pathway", "pathway_record", "continent"}, new Callable<List<MapTileData>>() {
      @Override
      @NonNull
      public List<MapTileData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by fixed position 0 to 9 instead of by name, so any change to the
          // order of the SELECT list must be matched here.
          final int _cursorIndexOfTileId = 0;
          final int _cursorIndexOfPathId = 1;
          final int _cursorIndexOfEnrolled = 2;
          final int _cursorIndexOfProgress = 3;
          final int _cursorIndexOfSuspended = 4;
          final int _cursorIndexOfPathColor = 5;
          final int _cursorIndexOfContinentColor = 6;
          final int _cursorIndexOfAnchorQ = 7;
          final int _cursorIndexOfAnchorR = 8;
          final int _cursorIndexOfAnchorS = 9;
          final List<MapTileData> _result = new ArrayList<MapTileData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MapTileData _item;
            final UUID _tmpTileId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.fromStringToUUID(_tmp);
            final UUID _tmpPathId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPathId);
            }
            _tmpPathId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final boolean _tmpEnrolled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnrolled);
            // enrolled is the 0 or 1 result of the SQL expression, so a non-zero value means the
            // pathway record has a major_version_enrolled.
            _tmpEnrolled = _tmp_2 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final boolean _tmpSuspended;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_3 != 0;
            final String _tmpPathColor;
            if (_cursor.isNull(_cursorIndexOfPathColor)) {
              _tmpPathColor = null;
            } else {
              _tmpPathColor = _cursor.getString(_cursorIndexOfPathColor);
            }
            final String _tmpContinentColor;
            if (_cursor.isNull(_cursorIndexOfContinentColor)) {
              _tmpContinentColor = null;
            } else {
              _tmpContinentColor = _cursor.getString(_cursorIndexOfContinentColor);
            }
            final int _tmpAnchorQ;
            // The anchor coordinates are read as ints; the WHERE clause checks only anchor_q for
            // NULL.
            _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            final int _tmpAnchorR;
            _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            final int _tmpAnchorS;
            _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            _item = new MapTileData(_tmpTileId,_tmpPathId,_tmpEnrolled,_tmpProgress,_tmpSuspended,_tmpPathColor,_tmpContinentColor,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The flow runs the query again on every table change and reuses _statement each time, so
        // it is released only when the Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<TileProgressData>> observeEnrolledTileProgressOrderedByPathwayProgressChange() {
    // Only tiles of enrolled pathways are kept, and they are grouped by pathway with the most
    // recently changed pathway first (p.last_change desc) and then ordered by the tile's
    // sort_order within that pathway.
    final String _sql = "select t.content_id as tileId, t.progress_ex_suspended as progress, p.content_id as pathId, p.content_version as pathVersion, p.progress_ex_suspended as pathProgress, p.title as pathTitle, pr.enrollment_timestamp as enrolled, pr.suspended as pathSuspended, p.colour as colour, r.sort_order as sortOrder from tile t, item_relationship r, pathway p, pathway_record pr where r.child_type = 9 and t.content_id = r.child_id and r.parent_id = p.content_id and pr.content_id = p.content_id and pr.major_version_enrolled is not null order by p.last_change desc, r.sort_order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The continent table is not joined here, so it is not in the list; changes to it do not cause
    // a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tile", "item_relationship",
        "pathway", "pathway_record"}, new Callable<List<TileProgressData>>() {
      @Override
      @NonNull
      public List<TileProgressData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTileId = 0;
          final int _cursorIndexOfProgress = 1;
          final int _cursorIndexOfPathId = 2;
          final int _cursorIndexOfPathVersion = 3;
          final int _cursorIndexOfPathProgress = 4;
          final int _cursorIndexOfPathTitle = 5;
          // In this query, enrolled is the pathway record's enrollment timestamp, turned into an
          // Instant below, not the boolean flag used in observeMapTiles.
          final int _cursorIndexOfEnrolled = 6;
          final int _cursorIndexOfPathSuspended = 7;
          final int _cursorIndexOfColour = 8;
          final int _cursorIndexOfSortOrder = 9;
          final List<TileProgressData> _result = new ArrayList<TileProgressData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TileProgressData _item;
            final UUID _tmpTileId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.fromStringToUUID(_tmp);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final UUID _tmpPathId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPathId);
            }
            _tmpPathId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpPathVersion;
            _tmpPathVersion = _cursor.getInt(_cursorIndexOfPathVersion);
            final float _tmpPathProgress;
            _tmpPathProgress = _cursor.getFloat(_cursorIndexOfPathProgress);
            final String _tmpPathTitle;
            if (_cursor.isNull(_cursorIndexOfPathTitle)) {
              _tmpPathTitle = null;
            } else {
              _tmpPathTitle = _cursor.getString(_cursorIndexOfPathTitle);
            }
            final Instant _tmpEnrolled;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEnrolled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEnrolled);
            }
            _tmpEnrolled = __customTypeConverters.fromLongToInstant(_tmp_2);
            final boolean _tmpPathSuspended;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPathSuspended);
            _tmpPathSuspended = _tmp_3 != 0;
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item = new TileProgressData(_tmpTileId,_tmpProgress,_tmpPathId,_tmpPathVersion,_tmpPathProgress,_tmpPathTitle,_tmpEnrolled,_tmpPathSuspended,_tmpColour,_tmpSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getEnrolledTileProgressOrderedByPathwayProgressChange(
      final Continuation<? super List<TileProgressData>> $completion) {
    // This is the same SQL as the observer above, run once on demand, so the two return the same
    // rows in the same order at a given moment.
    final String _sql = "select t.content_id as tileId, t.progress_ex_suspended as progress, p.content_id as pathId, p.content_version as pathVersion, p.progress_ex_suspended as pathProgress, p.title as pathTitle, pr.enrollment_timestamp as enrolled, pr.suspended as pathSuspended, p.colour as colour, r.sort_order as sortOrder from tile t, item_relationship r, pathway p, pathway_record pr where r.child_type = 9 and t.content_id = r.child_id and r.parent_id = p.content_id and pr.content_id = p.content_id and pr.major_version_enrolled is not null order by p.last_change desc, r.sort_order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TileProgressData>>() {
      @Override
      @NonNull
      public List<TileProgressData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTileId = 0;
          final int _cursorIndexOfProgress = 1;
          final int _cursorIndexOfPathId = 2;
          final int _cursorIndexOfPathVersion = 3;
          final int _cursorIndexOfPathProgress = 4;
          final int _cursorIndexOfPathTitle = 5;
          final int _cursorIndexOfEnrolled = 6;
          final int _cursorIndexOfPathSuspended = 7;
          final int _cursorIndexOfColour = 8;
          final int _cursorIndexOfSortOrder = 9;
          final List<TileProgressData> _result = new ArrayList<TileProgressData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TileProgressData _item;
            final UUID _tmpTileId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.fromStringToUUID(_tmp);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final UUID _tmpPathId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPathId);
            }
            _tmpPathId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpPathVersion;
            _tmpPathVersion = _cursor.getInt(_cursorIndexOfPathVersion);
            final float _tmpPathProgress;
            _tmpPathProgress = _cursor.getFloat(_cursorIndexOfPathProgress);
            final String _tmpPathTitle;
            if (_cursor.isNull(_cursorIndexOfPathTitle)) {
              _tmpPathTitle = null;
            } else {
              _tmpPathTitle = _cursor.getString(_cursorIndexOfPathTitle);
            }
            final Instant _tmpEnrolled;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEnrolled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEnrolled);
            }
            _tmpEnrolled = __customTypeConverters.fromLongToInstant(_tmp_2);
            final boolean _tmpPathSuspended;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPathSuspended);
            _tmpPathSuspended = _tmp_3 != 0;
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item = new TileProgressData(_tmpTileId,_tmpProgress,_tmpPathId,_tmpPathVersion,_tmpPathProgress,_tmpPathTitle,_tmpEnrolled,_tmpPathSuspended,_tmpColour,_tmpSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This one-shot version releases its statement in finally, after the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final List<UUID> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built at call time with one placeholder per id; for example, three ids give
        // "delete from tile where content_id in (?,?,?)". Because the placeholder count changes
        // from call to call, no shared statement is used.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from tile where content_id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The ids are bound in list order starting at position 1, so the n-th id fills the n-th
        // placeholder; a null conversion binds NULL, which matches no row.
        for (UUID _item : ids) {
          final String _tmp = __customTypeConverters.fromUUIDToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction opens; only the delete itself
        // runs inside it.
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

  @Override
  public Object markCompleted(final UUID id, final Instant now,
      final Continuation<? super Unit> $completion) {
    // This delegates to the interface's default body and passes this DAO in, so that body can call
    // the other methods of this class.
    return TileDao.DefaultImpls.markCompleted(TileDao_Impl.this, id, now, $completion);
  }

  @Override
  public Object upsert(final TileEntity entity, final Continuation<? super Unit> $completion) {
    // The upsert for a single entity goes through the interface default, while insertAll uses the
    // upsertion adapter directly.
    return TileDao.DefaultImpls.upsert(TileDao_Impl.this, entity, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because CustomTypeConverters is created directly in a field and not
    // injected.
    return Collections.emptyList();
  }
}
