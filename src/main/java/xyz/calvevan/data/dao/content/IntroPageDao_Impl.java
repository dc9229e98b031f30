/*
 * Stores and reads one progress row per content item in the orb_intro table through Room: read
 * times, two progress fractions, total time, a needs-progress-update flag and a last-change time.
 * Each public method takes a Continuation and hands a Callable to CoroutinesRoom.execute, so the
 * SQL runs on Room's executors rather than the caller's thread. Writes go through three entity
 * adapters (abort-on-conflict insert, ignore-on-conflict insert, update matched by content_id) or
 * through reusable shared statements, each wrapped in its own begin, mark-successful and end
 * transaction. Reads bind their arguments first and then map cursor rows back into
 * IntroPageEntity. updateProgress and clearProgress both stamp last_change, which is what
 * getAllItemsChangedSince filters on.
 */
package xyz.calvevan.data.dao.content;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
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
import xyz.calvevan.data.entity.content.IntroPageEntity;

/**
 * Holds one adapter or shared statement per fixed write, all built in the constructor against the
 * same database, while read queries and the list delete build a fresh statement on every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IntroPageDao_Impl implements IntroPageDao {
  // Every adapter, shared statement and query runs against this database, and transactions are
  // opened on it directly.
  private final RoomDatabase __db;

  // Batch insert with INSERT OR ABORT: a row that collides with an existing key throws, and
  // insertAll then never reaches setTransactionSuccessful, so the whole batch is rolled back.
  private final EntityInsertionAdapter<IntroPageEntity> __insertionAdapterOfIntroPageEntity;

  // One converter instance serves every UUID-to-text and Instant-to-long conversion, both when
  // binding and when reading cursors; if its text form for ids changed, WHERE content_id = ? would
  // stop matching rows written in the old form.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Same columns as the abort adapter but INSERT OR IGNORE, so a conflicting row is skipped
  // instead of failing; only insertIfNotPresent uses it.
  private final EntityInsertionAdapter<IntroPageEntity> __insertionAdapterOfIntroPageEntity_1;

  // Rewrites every column of the row whose content_id equals the entity's id; an entity with no
  // stored row changes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<IntroPageEntity> __updateAdapterOfIntroPageEntity;

  // Each shared statement compiles its SQL once and hands back the same statement on acquire while
  // no other caller holds it, so every caller releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  // Sets the flag column of one row to a bound 1 or 0.
  private final SharedSQLiteStatement __preparedStmtOfMarkNeedsProgressUpdate;

  // Writes new progress values and also clears the pending flag in the same statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  // Resets the read history of one row.
  private final SharedSQLiteStatement __preparedStmtOfClearProgress;

  // Deletes every row in the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapter and statement objects here; their SQL is supplied by createQuery when
  // a statement is first acquired.
  public IntroPageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIntroPageEntity = new EntityInsertionAdapter<IntroPageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the placeholder positions 1 to 10 that bind fills, so a new
        // column must be added to both in the same order.
        return "INSERT OR ABORT INTO `orb_intro` (`content_id`,`content_version`,`first_read`,`last_read`,`times_read`,`progress`,`progress_ex_suspended`,`last_change`,`needs_progress_update`,`total_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IntroPageEntity entity) {
        // The id goes through the converter, and a null result binds SQL NULL instead of failing;
        // each Instant column below follows the same null check.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getContentItemVersion());
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getFirstRead());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = __customTypeConverters.fromInstantToLong(entity.getLastRead());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        statement.bindLong(5, entity.getTimesRead());
        // Progress floats bind as REAL doubles and are narrowed back with getFloat on read.
        statement.bindDouble(6, entity.getProgress());
        statement.bindDouble(7, entity.getProgressExcludingSuspended());
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        // The boolean is stored as 1 or 0, and readers treat any non-zero value as true.
        final int _tmp_4 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        statement.bindLong(10, entity.getTotalTimeSpentMillis());
      }
    };
    // Binds exactly like the abort adapter; only the conflict clause differs.
    this.__insertionAdapterOfIntroPageEntity_1 = new EntityInsertionAdapter<IntroPageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR IGNORE SQLite inserts nothing on conflict, and insertAndReturnId then yields -1
        // instead of a row id.
        return "INSERT OR IGNORE INTO `orb_intro` (`content_id`,`content_version`,`first_read`,`last_read`,`times_read`,`progress`,`progress_ex_suspended`,`last_change`,`needs_progress_update`,`total_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IntroPageEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getContentItemVersion());
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getFirstRead());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = __customTypeConverters.fromInstantToLong(entity.getLastRead());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        statement.bindLong(5, entity.getTimesRead());
        statement.bindDouble(6, entity.getProgress());
        statement.bindDouble(7, entity.getProgressExcludingSuspended());
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final int _tmp_4 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        statement.bindLong(10, entity.getTotalTimeSpentMillis());
      }
    };
    // Used by update and updateAll; matching is by content_id alone.
    this.__updateAdapterOfIntroPageEntity = new EntityDeletionOrUpdateAdapter<IntroPageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // content_id appears both in SET and in WHERE, so bind fills 11 placeholders: positions 1
        // to 10 hold the new values and position 11 holds the key to match.
        return "UPDATE OR ABORT `orb_intro` SET `content_id` = ?,`content_version` = ?,`first_read` = ?,`last_read` = ?,`times_read` = ?,`progress` = ?,`progress_ex_suspended` = ?,`last_change` = ?,`needs_progress_update` = ?,`total_time` = ? WHERE `content_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final IntroPageEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getContentItemVersion());
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getFirstRead());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = __customTypeConverters.fromInstantToLong(entity.getLastRead());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        statement.bindLong(5, entity.getTimesRead());
        statement.bindDouble(6, entity.getProgress());
        statement.bindDouble(7, entity.getProgressExcludingSuspended());
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final int _tmp_4 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        statement.bindLong(10, entity.getTotalTimeSpentMillis());
        // Placeholder 11 takes the entity's own id again, so the id column is rewritten to the
        // value it already has and only that one row is touched.
        final String _tmp_5 = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_5);
        }
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deleting an id that has no row affects zero rows and is not an error.
        final String _query = "delete from orb_intro where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNeedsProgressUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order is the flag value first, then the id.
        final String _query = "update orb_intro set needs_progress_update = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Recording progress also sets needs_progress_update back to 0 in the same statement, so
        // no separate markNeedsProgressUpdate(id, false) call is needed; first_read, last_read and
        // times_read are left unchanged.
        final String _query = "update orb_intro set needs_progress_update = 0, progress = ?, progress_ex_suspended = ?, total_time = ?, last_change = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Zeroes progress, time and read count and nulls both read times, but stamps last_change
        // with the given time, so the reset itself shows up in getAllItemsChangedSince;
        // content_version and needs_progress_update are not touched.
        final String _query = "update orb_intro set progress = 0, progress_ex_suspended = 0, total_time = 0, last_change = ?, first_read = null, last_read = null, times_read = 0 where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "delete from orb_intro";
        return _query;
      }
    };
  }

  // Inserts the list in one transaction through the abort adapter. Example: with three entities
  // where the second id already exists, the insert throws and endTransaction rolls back the first,
  // leaving the table as it was. An empty list commits without writing anything.
  @Override
  public Object insertAll(final List<IntroPageEntity> entity,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the callable on Room's transaction dispatcher; the begin and end pair
    // inside is what makes the write atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // setTransactionSuccessful is reached only if every insert returns normally, and
          // endTransaction in the finally block then commits or rolls back to match.
          __insertionAdapterOfIntroPageEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts one row only if no conflicting row exists and returns the new row id, or -1 when a row
  // already exists, leaving that row as it was.
  @Override
  public Object insertIfNotPresent(final IntroPageEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfIntroPageEntity_1.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates each entity in turn inside one transaction; entities with no stored row are passed
  // over by SQL, and a constraint failure on any of them rolls back all the others.
  @Override
  public Object updateAll(final List<IntroPageEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the one compiled UPDATE once per entity, rebinding all 11
          // placeholders each time.
          __updateAdapterOfIntroPageEntity.handleMultiple(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates one row fully from the entity; with no matching row nothing changes.
  @Override
  public Object update(final IntroPageEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfIntroPageEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row for one id; the id is bound before the transaction opens.
  @Override
  public Object deleteItem(final UUID id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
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
          // The outer finally releases the shared statement even when the transaction throws, so
          // the next caller can acquire it again.
          __preparedStmtOfDeleteItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets the flag for one row to 1 when value is true and 0 otherwise; if no row has that id
  // nothing changes, so this call never creates a row.
  @Override
  public Object markNeedsProgressUpdate(final UUID id, final boolean value,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNeedsProgressUpdate.acquire();
        int _argIndex = 1;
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

  // Overwrites progress, progress excluding suspended, total time and last_change for one id, and
  // clears the pending flag. Example: progress 0.5f, total 90000 ms and now are stored, and a
  // later get returns needsProgressUpdate false.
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
        // A float binds as the double nearest to it, so 0.1f is stored as that float's exact value
        // rather than the decimal 0.1.
        _stmt.bindDouble(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, progressExcludingSuspended);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, totalTimeMillis);
        _argIndex = 4;
        // A null result from the converter binds NULL, which leaves last_change NULL; such a row
        // never matches the last_change > ? filter.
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

  // Resets the read history of one id and stamps the reset with updateTimeStamp.
  @Override
  public Object clearProgress(final UUID id, final Instant updateTimeStamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProgress.acquire();
        int _argIndex = 1;
        // The timestamp is bound first and the id second, matching the order of the placeholders
        // in the SQL.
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

  // Empties the table in one transaction; this overload takes no ids and matches every row.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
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

  // Returns the row for one id, or null when none exists.
  @Override
  public Object get(final UUID contentId, final Continuation<? super IntroPageEntity> $completion) {
    final String _sql = "select * from orb_intro where content_id = ?";
    // The pooled query object is bound here on the caller's side before Room schedules the read,
    // and it is released only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(contentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // false means no transaction; the cancellation signal lets the running query stop if the
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IntroPageEntity>() {
      @Override
      @NonNull
      public IntroPageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before any row is read; a missing column
          // throws instead of reading the wrong position.
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfFirstRead = CursorUtil.getColumnIndexOrThrow(_cursor, "first_read");
          final int _cursorIndexOfLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read");
          final int _cursorIndexOfTimesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "times_read");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final IntroPageEntity _result;
          // Only the first row is mapped, and a cursor with no rows gives a null result.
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
            final Instant _tmpFirstRead;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFirstRead)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfFirstRead);
            }
            _tmpFirstRead = __customTypeConverters.fromLongToInstant(_tmp_2);
            final Instant _tmpLastRead;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastRead)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastRead);
            }
            _tmpLastRead = __customTypeConverters.fromLongToInstant(_tmp_3);
            final int _tmpTimesRead;
            _tmpTimesRead = _cursor.getInt(_cursorIndexOfTimesRead);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final Instant _tmpLastChange;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_4);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            // Any non-zero stored value reads as true, matching the 1 or 0 the adapters write.
            _tmpNeedsProgressUpdate = _tmp_5 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            _result = new IntroPageEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpFirstRead,_tmpLastRead,_tmpTimesRead,_tmpProgress,_tmpProgressExcludingSuspended,_tmpLastChange,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released whether mapping succeeds or throws, and
          // the query object must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads only the flag column and returns one of three results instead of a plain boolean.
  @Override
  public Object needsProgressUpdate(final UUID id,
      final Continuation<? super Boolean> $completion) {
    final String _sql = "select needs_progress_update from orb_intro where content_id = ?";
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
            // Example: a stored 1 gives true and 0 gives false, while a NULL column or a missing
            // row gives null, so callers can tell an unknown item from an unflagged one.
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

  // Returns every row whose last_change is strictly later than changedSince.
  @Override
  public Object getAllItemsChangedSince(final Instant changedSince,
      final Continuation<? super List<IntroPageEntity>> $completion) {
    // Because the comparison is strict, a row stamped exactly at changedSince is left out, and
    // rows with NULL last_change never match; if the converter returns null for changedSince, the
    // comparison with NULL is never true and the list is empty.
    final String _sql = "select * from orb_intro where last_change > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromInstantToLong(changedSince);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<IntroPageEntity>>() {
      @Override
      @NonNull
      public List<IntroPageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfFirstRead = CursorUtil.getColumnIndexOrThrow(_cursor, "first_read");
          final int _cursorIndexOfLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read");
          final int _cursorIndexOfTimesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "times_read");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          // The list is sized to the cursor's row count, and an empty cursor yields an empty list,
          // never null.
          final List<IntroPageEntity> _result = new ArrayList<IntroPageEntity>(_cursor.getCount());
          // Each row is mapped the same way as in get, with the same null checks for the id and
          // the three timestamps.
          while (_cursor.moveToNext()) {
            final IntroPageEntity _item;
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
            final Instant _tmpFirstRead;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFirstRead)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfFirstRead);
            }
            _tmpFirstRead = __customTypeConverters.fromLongToInstant(_tmp_2);
            final Instant _tmpLastRead;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastRead)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastRead);
            }
            _tmpLastRead = __customTypeConverters.fromLongToInstant(_tmp_3);
            final int _tmpTimesRead;
            _tmpTimesRead = _cursor.getInt(_cursorIndexOfTimesRead);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final Instant _tmpLastChange;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_4);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_5 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            _item = new IntroPageEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpFirstRead,_tmpLastRead,_tmpTimesRead,_tmpProgress,_tmpProgressExcludingSuspended,_tmpLastChange,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis);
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

  // Deletes the rows for all given ids with a single statement inside one transaction.
  @Override
  public Object deleteAll(final List<UUID> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Example: three ids build "delete from orb_intro where content_id in (?,?,?)", and the
        // loop below binds them to positions 1, 2 and 3.
        _stringBuilder.append("delete from orb_intro where content_id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call instead of shared, because the SQL text depends on the size
        // of the list.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order with one placeholder each; a repeated id takes two
        // placeholders but still removes its row only once.
        for (UUID _item : ids) {
          final String _tmp = __customTypeConverters.fromUUIDToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // Binding is finished before the transaction opens, so only the delete itself runs inside
        // it.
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
    // Delegates to the interface's DefaultImpls body and passes this instance as the receiver, so
    // any DAO calls that body makes run against this class.
    return IntroPageDao.DefaultImpls.markCompleted(IntroPageDao_Impl.this, id, now, $completion);
  }

  @Override
  public Object upsert(final IntroPageEntity entity, final Continuation<? super Unit> $completion) {
    // Same delegation as markCompleted: the upsert logic lives in the interface's default body and
    // uses this instance for its database calls.
    return IntroPageDao.DefaultImpls.upsert(IntroPageDao_Impl.this, entity, $completion);
  }

  // Returns an empty list, so the database builder is not required to supply any converter
  // instances for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
