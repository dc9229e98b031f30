/*
 * Stores and reads challenge rows for the ChallengeDao interface, mapping each row of the
 * challenge table to a ChallengeEntity and back. Writes go through two statement adapters built in
 * the constructor, which bind every entity field as a SQL parameter using one shared
 * CustomTypeConverters instance: UUIDs become strings, dates and instants become longs, the result
 * list becomes JSON, and booleans become 1 or 0. Each read binds its argument the same way, runs
 * on Room's coroutine executor, and rebuilds entities column by column, throwing
 * IllegalStateException when challenge_id, day or team_id decode to null. Suspend methods resume
 * through their Continuation, while observeGlobal returns a Flow that re-runs its query whenever
 * the challenge table changes.
 */
package xyz.calvevan.data.dao.account;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import xyz.calvevan.data.dao.content.CustomTypeConverters;
import xyz.calvevan.data.entity.account.ChallengeEntity;

/**
 * One instance serves one RoomDatabase, and every statement, query and transaction below runs
 * against that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChallengeDao_Impl implements ChallengeDao {
  // Database handle shared by both adapters, every transaction call and every query.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR IGNORE, so a row that would break a constraint is skipped
  // rather than raising an error, and insertAndReturnId then reports -1.
  private final EntityInsertionAdapter<ChallengeEntity> __insertionAdapterOfChallengeEntity;

  // Update adapter that finds its row by challenge_id and overwrites all twelve columns.
  private final EntityDeletionOrUpdateAdapter<ChallengeEntity> __updateAdapterOfChallengeEntity;

  // The adapters and the read methods share this one converter, so a value is encoded on write
  // exactly as it is decoded on read. It is a field initializer, so it is set before the
  // constructor body builds the adapters that use it.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Builds the two adapters. Each one overrides createQuery for its SQL and bind for how an entity
  // fills that SQL's parameters.
  public ChallengeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChallengeEntity = new EntityInsertionAdapter<ChallengeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists twelve columns and twelve placeholders. The bind method below must fill parameters
        // 1 to 12 in this same column order, or values land in the wrong columns.
        return "INSERT OR IGNORE INTO `challenge` (`challenge_id`,`day`,`is_global`,`team_id`,`started`,`completed`,`score`,`skipped`,`failed_at`,`skipped_path`,`result`,`submitted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull ChallengeEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getChallengeId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The day is stored as the Long that the converter produces from the LocalDate. A null
        // from the converter is stored as SQL NULL.
        final Long _tmp_1 = __customTypeConverters.fromLocalDateToLong(entity.getLocalDate());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. For example, a global
        // challenge binds 1 to is_global.
        final int _tmp_2 = entity.getGlobal() ? 1 : 0;
        statement.bindLong(3, _tmp_2);
        final String _tmp_3 = __customTypeConverters.fromUUIDToString(entity.getTeamId());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_3);
        }
        // The started and completed instants both pass through the same Instant-to-Long converter
        // and may be NULL.
        final Long _tmp_4 = __customTypeConverters.fromInstantToLong(entity.getChallengeStarted());
        if (_tmp_4 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromInstantToLong(entity.getChallengeCompleted());
        if (_tmp_5 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_5);
        }
        // The score is an Integer. A null score is stored as NULL rather than 0, and a present
        // score is widened to long for bindLong.
        if (entity.getScore() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getScore());
        }
        final int _tmp_6 = entity.getSkipped() ? 1 : 0;
        statement.bindLong(8, _tmp_6);
        // The failed_at and skipped_path columns use the same UUID-to-string conversion as the
        // ids, and either may be NULL.
        final String _tmp_7 = __customTypeConverters.fromUUIDToString(entity.getFailedAt());
        if (_tmp_7 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_7);
        }
        final String _tmp_8 = __customTypeConverters.fromUUIDToString(entity.getSkippedPath());
        if (_tmp_8 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_8);
        }
        // A null result list skips the converter and binds NULL. Any other list, including an
        // empty one, is stored as the JSON string that the converter returns.
        final String _tmp_9;
        if (entity.getResult() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = __customTypeConverters.uuidNullableListToJson(entity.getResult());
        }
        if (_tmp_9 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_9);
        }
        // Parameter 12 stores the submitted flag as 1 or 0.
        final int _tmp_10 = entity.getSubmitted() ? 1 : 0;
        statement.bindLong(12, _tmp_10);
      }
    };
    // Update adapter. Its handle method runs one UPDATE for each entity it is given.
    this.__updateAdapterOfChallengeEntity = new EntityDeletionOrUpdateAdapter<ChallengeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Takes thirteen placeholders: twelve SET values and then the WHERE key. OR ABORT undoes
        // this statement on a constraint violation and raises an error. If no row has the id,
        // nothing changes.
        return "UPDATE OR ABORT `challenge` SET `challenge_id` = ?,`day` = ?,`is_global` = ?,`team_id` = ?,`started` = ?,`completed` = ?,`score` = ?,`skipped` = ?,`failed_at` = ?,`skipped_path` = ?,`result` = ?,`submitted` = ? WHERE `challenge_id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull ChallengeEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getChallengeId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final Long _tmp_1 = __customTypeConverters.fromLocalDateToLong(entity.getLocalDate());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        final int _tmp_2 = entity.getGlobal() ? 1 : 0;
        statement.bindLong(3, _tmp_2);
        final String _tmp_3 = __customTypeConverters.fromUUIDToString(entity.getTeamId());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.fromInstantToLong(entity.getChallengeStarted());
        if (_tmp_4 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromInstantToLong(entity.getChallengeCompleted());
        if (_tmp_5 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_5);
        }
        if (entity.getScore() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getScore());
        }
        final int _tmp_6 = entity.getSkipped() ? 1 : 0;
        statement.bindLong(8, _tmp_6);
        final String _tmp_7 = __customTypeConverters.fromUUIDToString(entity.getFailedAt());
        if (_tmp_7 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_7);
        }
        final String _tmp_8 = __customTypeConverters.fromUUIDToString(entity.getSkippedPath());
        if (_tmp_8 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_8);
        }
        final String _tmp_9;
        if (entity.getResult() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = __customTypeConverters.uuidNullableListToJson(entity.getResult());
        }
        if (_tmp_9 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_9);
        }
        final int _tmp_10 = entity.getSubmitted() ? 1 : 0;
        statement.bindLong(12, _tmp_10);
        // Parameter 13 binds the entity's own challenge_id again for the WHERE clause. For an
        // entity with id X, the statement runs SET challenge_id = X ... WHERE challenge_id = X, so
        // an update can only rewrite the row that already has that id.
        final String _tmp_11 = __customTypeConverters.fromUUIDToString(entity.getChallengeId());
        if (_tmp_11 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_11);
        }
      }
    };
  }

  // Suspends until the insert finishes on Room's write path, where the true flag marks this as a
  // transactional call. It resumes with the new rowid, or -1 when OR IGNORE skipped the row.
  @Override
  public Object insertIfNotPresent(final ChallengeEntity challenge,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Runs in an explicit transaction. setTransactionSuccessful is called only after the
        // insert returns, so if the insert throws, endTransaction in the finally rolls back
        // instead of committing.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity through the adapter and executes the insert.
          final Long _result = __insertionAdapterOfChallengeEntity.insertAndReturnId(challenge);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the update runs in its own transaction. It resumes with Unit, so the caller is
  // not told how many rows changed, including when no row matched.
  @Override
  public Object update(final ChallengeEntity challenge,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same commit pattern as the insert: the transaction is marked successful only after
        // handle returns, and it is always ended in the finally.
        __db.beginTransaction();
        try {
          __updateAdapterOfChallengeEntity.handle(challenge);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Passes this instance to the interface's default upsert, so every DAO call that method makes
  // goes back through this class and the transaction opened here.
  @Override
  public Object upsert(final ChallengeEntity challenge,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default upsert inside a single transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ChallengeDao.DefaultImpls.upsert(ChallengeDao_Impl.this, challenge, __cont), $completion);
  }

  // Returns the row whose challenge_id equals the given id, or null when there is none. The id is
  // bound in the same string form the insert adapter writes.
  @Override
  public Object get(final UUID id, final Continuation<? super ChallengeEntity> $completion) {
    final String _sql = "select * from challenge where challenge_id = ?";
    // Takes a pooled query holding one argument slot. It is released in the finally inside call,
    // after the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // This signal is handed to the executor so that cancelling the calling coroutine can cancel
    // the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChallengeEntity>() {
      @Override
      @Nullable
      public ChallengeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up by name once before any row is read.
          // getColumnIndexOrThrow fails right away if the table lacks a column the entity needs.
          final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_global");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfChallengeStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfChallengeCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped");
          final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
          final int _cursorIndexOfSkippedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped_path");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted");
          final ChallengeEntity _result;
          // Only the first row is used. An empty cursor makes moveToFirst return false, and the
          // method then returns null.
          if (_cursor.moveToFirst()) {
            final UUID _tmpChallengeId;
            final String _tmp_1;
            // A NULL challenge_id reaches the converter as null. If the converter also returns
            // null, the row is rejected with IllegalStateException, because the entity needs a
            // non-null id.
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChallengeId);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpChallengeId = _tmp_2;
            }
            final LocalDate _tmpLocalDate;
            final Long _tmp_3;
            // The day is required in the same way. A NULL column, or a value the converter maps to
            // null, throws instead of producing an entity.
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmp_4 = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            } else {
              _tmpLocalDate = _tmp_4;
            }
            final boolean _tmpGlobal;
            final int _tmp_5;
            // Any non-zero integer reads as true, so 1 gives true and 0 gives false, matching how
            // the adapters write the flag.
            _tmp_5 = _cursor.getInt(_cursorIndexOfGlobal);
            _tmpGlobal = _tmp_5 != 0;
            final UUID _tmpTeamId;
            final String _tmp_6;
            // team_id is the third required column and fails the same way as challenge_id when it
            // decodes to null.
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTeamId);
            }
            final UUID _tmp_7 = __customTypeConverters.fromStringToUUID(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpTeamId = _tmp_7;
            }
            final Instant _tmpChallengeStarted;
            final Long _tmp_8;
            // The started and completed times may be absent. The converter receives null for a
            // NULL column, and its result is passed on without any null check.
            if (_cursor.isNull(_cursorIndexOfChallengeStarted)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfChallengeStarted);
            }
            _tmpChallengeStarted = __customTypeConverters.fromLongToInstant(_tmp_8);
            final Instant _tmpChallengeCompleted;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfChallengeCompleted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfChallengeCompleted);
            }
            _tmpChallengeCompleted = __customTypeConverters.fromLongToInstant(_tmp_9);
            final Integer _tmpScore;
            // A NULL score stays a null Integer and is not read as 0.
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final boolean _tmpSkipped;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSkipped);
            _tmpSkipped = _tmp_10 != 0;
            final UUID _tmpFailedAt;
            final String _tmp_11;
            // failed_at and skipped_path are optional UUIDs, passed on as whatever the converter
            // returns, including null.
            if (_cursor.isNull(_cursorIndexOfFailedAt)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFailedAt);
            }
            _tmpFailedAt = __customTypeConverters.fromStringToUUID(_tmp_11);
            final UUID _tmpSkippedPath;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfSkippedPath)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfSkippedPath);
            }
            _tmpSkippedPath = __customTypeConverters.fromStringToUUID(_tmp_12);
            final List<UUID> _tmpResult;
            final String _tmp_13;
            // The result JSON is decoded by the converter. Unlike the write side, which skips the
            // converter for a null list, a NULL column is passed to the converter as null.
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfResult);
            }
            _tmpResult = __customTypeConverters.jsonToUuidNullableList(_tmp_13);
            final boolean _tmpSubmitted;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSubmitted);
            _tmpSubmitted = _tmp_14 != 0;
            // The constructor arguments follow the table's column order: id, day, global, team,
            // started, completed, score, skipped, failed_at, skipped_path, result, submitted.
            _result = new ChallengeEntity(_tmpChallengeId,_tmpLocalDate,_tmpGlobal,_tmpTeamId,_tmpChallengeStarted,_tmpChallengeCompleted,_tmpScore,_tmpSkipped,_tmpFailedAt,_tmpSkippedPath,_tmpResult,_tmpSubmitted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to its pool even when a decode step
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Finds the global challenge for one day, or returns null. If the converter turns the date into
  // null, the parameter binds NULL, and because day = NULL is never true in SQL, no row matches.
  @Override
  public Object getGlobal(final LocalDate localDate,
      final Continuation<? super ChallengeEntity> $completion) {
    // LIMIT 1 with no ORDER BY means that if several global rows share a day, the query does not
    // say which one comes back.
    final String _sql = "select * from challenge where day = ? and is_global = 1 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromLocalDateToLong(localDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same non-transactional, cancellable read as get, with the same argument binding before the
    // call.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChallengeEntity>() {
      @Override
      @Nullable
      public ChallengeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_global");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfChallengeStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfChallengeCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped");
          final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
          final int _cursorIndexOfSkippedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped_path");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted");
          final ChallengeEntity _result;
          // Row decoding here matches get. The required columns throw on null, and the optional
          // ones pass nulls through.
          if (_cursor.moveToFirst()) {
            final UUID _tmpChallengeId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChallengeId);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpChallengeId = _tmp_2;
            }
            final LocalDate _tmpLocalDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmp_4 = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            } else {
              _tmpLocalDate = _tmp_4;
            }
            final boolean _tmpGlobal;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfGlobal);
            _tmpGlobal = _tmp_5 != 0;
            final UUID _tmpTeamId;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTeamId);
            }
            final UUID _tmp_7 = __customTypeConverters.fromStringToUUID(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpTeamId = _tmp_7;
            }
            final Instant _tmpChallengeStarted;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfChallengeStarted)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfChallengeStarted);
            }
            _tmpChallengeStarted = __customTypeConverters.fromLongToInstant(_tmp_8);
            final Instant _tmpChallengeCompleted;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfChallengeCompleted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfChallengeCompleted);
            }
            _tmpChallengeCompleted = __customTypeConverters.fromLongToInstant(_tmp_9);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final boolean _tmpSkipped;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSkipped);
            _tmpSkipped = _tmp_10 != 0;
            final UUID _tmpFailedAt;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFailedAt)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFailedAt);
            }
            _tmpFailedAt = __customTypeConverters.fromStringToUUID(_tmp_11);
            final UUID _tmpSkippedPath;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfSkippedPath)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfSkippedPath);
            }
            _tmpSkippedPath = __customTypeConverters.fromStringToUUID(_tmp_12);
            final List<UUID> _tmpResult;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfResult);
            }
            _tmpResult = __customTypeConverters.jsonToUuidNullableList(_tmp_13);
            final boolean _tmpSubmitted;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSubmitted);
            _tmpSubmitted = _tmp_14 != 0;
            // Builds the single matching entity with the same argument order as in get.
            _result = new ChallengeEntity(_tmpChallengeId,_tmpLocalDate,_tmpGlobal,_tmpTeamId,_tmpChallengeStarted,_tmpChallengeCompleted,_tmpScore,_tmpSkipped,_tmpFailedAt,_tmpSkippedPath,_tmpResult,_tmpSubmitted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement both happen in the finally, so each
          // suspend call uses its pooled query exactly once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Not a suspend method. It returns a Flow whose first value comes from running the query on
  // collection, and then a new value each time the challenge table is invalidated. It emits null
  // while no global row exists for the day.
  @Override
  public Flow<ChallengeEntity> observeGlobal(final LocalDate localDate) {
    final String _sql = "select * from challenge where day = ? and is_global = 1 limit 1";
    // The statement is acquired and bound once here and then reused on every re-run of the query,
    // so it is not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromLocalDateToLong(localDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Watching the challenge table means a change to any row there re-runs the query, even rows
    // for other days, and the Flow emits the freshly read entity again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"challenge"}, new Callable<ChallengeEntity>() {
      @Override
      @Nullable
      public ChallengeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_global");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfChallengeStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfChallengeCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped");
          final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
          final int _cursorIndexOfSkippedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped_path");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted");
          final ChallengeEntity _result;
          // Same decoding as getGlobal. A NULL required column throws inside the Flow instead of
          // emitting a value.
          if (_cursor.moveToFirst()) {
            final UUID _tmpChallengeId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChallengeId);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpChallengeId = _tmp_2;
            }
            final LocalDate _tmpLocalDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmp_4 = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            } else {
              _tmpLocalDate = _tmp_4;
            }
            final boolean _tmpGlobal;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfGlobal);
            _tmpGlobal = _tmp_5 != 0;
            final UUID _tmpTeamId;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTeamId);
            }
            final UUID _tmp_7 = __customTypeConverters.fromStringToUUID(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpTeamId = _tmp_7;
            }
            final Instant _tmpChallengeStarted;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfChallengeStarted)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfChallengeStarted);
            }
            _tmpChallengeStarted = __customTypeConverters.fromLongToInstant(_tmp_8);
            final Instant _tmpChallengeCompleted;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfChallengeCompleted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfChallengeCompleted);
            }
            _tmpChallengeCompleted = __customTypeConverters.fromLongToInstant(_tmp_9);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final boolean _tmpSkipped;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSkipped);
            _tmpSkipped = _tmp_10 != 0;
            final UUID _tmpFailedAt;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFailedAt)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFailedAt);
            }
            _tmpFailedAt = __customTypeConverters.fromStringToUUID(_tmp_11);
            final UUID _tmpSkippedPath;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfSkippedPath)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfSkippedPath);
            }
            _tmpSkippedPath = __customTypeConverters.fromStringToUUID(_tmp_12);
            final List<UUID> _tmpResult;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfResult);
            }
            _tmpResult = __customTypeConverters.jsonToUuidNullableList(_tmp_13);
            final boolean _tmpSubmitted;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSubmitted);
            _tmpSubmitted = _tmp_14 != 0;
            // Each emission is a newly built entity, not an object shared with an earlier
            // emission.
            _result = new ChallengeEntity(_tmpChallengeId,_tmpLocalDate,_tmpGlobal,_tmpTeamId,_tmpChallengeStarted,_tmpChallengeCompleted,_tmpScore,_tmpSkipped,_tmpFailedAt,_tmpSkippedPath,_tmpResult,_tmpSubmitted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay usable for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The shared statement goes back to its pool only when this callable is garbage-collected,
      // which ties its lifetime to the Flow that holds the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every challenge whose completed time is strictly after since, as a list. The
  // comparison uses the long values produced by the Instant converter.
  @Override
  public Object getAllCompletedSince(final Instant since,
      final Continuation<? super List<ChallengeEntity>> $completion) {
    // A strict greater-than means a row completed exactly at since is left out, while a row one
    // unit later is included. Rows with a NULL completed value never match, because a comparison
    // with NULL is not true.
    final String _sql = "select * from challenge where completed > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromInstantToLong(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // A cancellable read, like get, but it can return many rows.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChallengeEntity>>() {
      @Override
      @NonNull
      public List<ChallengeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_global");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfChallengeStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfChallengeCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped");
          final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
          final int _cursorIndexOfSkippedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped_path");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted");
          // The list is sized to the cursor's row count. With no matches, the method returns an
          // empty list, never null.
          final List<ChallengeEntity> _result = new ArrayList<ChallengeEntity>(_cursor.getCount());
          // moveToNext walks every row from before the first one. A single row that fails decoding
          // throws and drops the whole list.
          while (_cursor.moveToNext()) {
            final ChallengeEntity _item;
            final UUID _tmpChallengeId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChallengeId);
            }
            // Every row must have a non-null challenge_id, day and team_id, as in the single-row
            // reads.
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpChallengeId = _tmp_2;
            }
            final LocalDate _tmpLocalDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmp_4 = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            } else {
              _tmpLocalDate = _tmp_4;
            }
            final boolean _tmpGlobal;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfGlobal);
            _tmpGlobal = _tmp_5 != 0;
            final UUID _tmpTeamId;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTeamId);
            }
            final UUID _tmp_7 = __customTypeConverters.fromStringToUUID(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpTeamId = _tmp_7;
            }
            final Instant _tmpChallengeStarted;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfChallengeStarted)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfChallengeStarted);
            }
            _tmpChallengeStarted = __customTypeConverters.fromLongToInstant(_tmp_8);
            final Instant _tmpChallengeCompleted;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfChallengeCompleted)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfChallengeCompleted);
            }
            _tmpChallengeCompleted = __customTypeConverters.fromLongToInstant(_tmp_9);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final boolean _tmpSkipped;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSkipped);
            _tmpSkipped = _tmp_10 != 0;
            final UUID _tmpFailedAt;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFailedAt)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFailedAt);
            }
            _tmpFailedAt = __customTypeConverters.fromStringToUUID(_tmp_11);
            final UUID _tmpSkippedPath;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfSkippedPath)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfSkippedPath);
            }
            _tmpSkippedPath = __customTypeConverters.fromStringToUUID(_tmp_12);
            final List<UUID> _tmpResult;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfResult);
            }
            _tmpResult = __customTypeConverters.jsonToUuidNullableList(_tmp_13);
            final boolean _tmpSubmitted;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSubmitted);
            _tmpSubmitted = _tmp_14 != 0;
            // Each decoded row becomes its own entity and is appended in cursor order. The query
            // has no ORDER BY, so that order is not fixed.
            _item = new ChallengeEntity(_tmpChallengeId,_tmpLocalDate,_tmpGlobal,_tmpTeamId,_tmpChallengeStarted,_tmpChallengeCompleted,_tmpScore,_tmpSkipped,_tmpFailedAt,_tmpSkippedPath,_tmpResult,_tmpSubmitted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and statement are released after the loop or after a failed row, whichever
          // comes first.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list, so the database supplies no converter instances to this class. The
  // CustomTypeConverters it uses is created directly in its field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
