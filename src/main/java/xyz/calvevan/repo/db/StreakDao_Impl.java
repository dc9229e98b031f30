/*
 * Maps StreakEntity objects to and from rows of the StreakEntity table for Room, with one row per
 * day. Writes go through four prepared adapters built once in the constructor (insert-or-ignore,
 * insert-or-replace, delete by day, update by day) plus one shared delete-all statement, each run
 * inside its own transaction on Room's coroutine executor. Reads bind their LocalDate, Instant or
 * CrownType arguments through the same __customTypeConverters instance that the writers use, so
 * stored and queried values always pass through one conversion. Each read then decodes cursor rows
 * back into StreakEntity or a single aggregate. One-shot reads are suspend calls; observe* methods
 * return Flows that re-query whenever the table changes.
 */
package xyz.calvevan.repo.db;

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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import xyz.calvevan.dto.challenge.CrownType;
import xyz.calvevan.repo.model.StreakEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StreakDao_Impl implements StreakDao {
  // Database every adapter, statement and query here runs against; the constructor receives it
  // once and never replaces it.
  private final RoomDatabase __db;

  // Adapter behind insertWithoutError: its INSERT OR IGNORE leaves an existing conflicting row
  // untouched instead of failing.
  private final EntityInsertionAdapter<StreakEntity> __insertionAdapterOfStreakEntity;

  // Single converter instance used by every bind and decode step, so a day written by an adapter
  // is encoded exactly as a day passed to a query.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Adapter behind insert: its INSERT OR REPLACE overwrites a conflicting row with the new
  // entity's values.
  private final EntityInsertionAdapter<StreakEntity> __insertionAdapterOfStreakEntity_1;

  // Adapter behind delete; it binds only the entity's day, so the other fields of the passed
  // entity play no part in choosing the row.
  private final EntityDeletionOrUpdateAdapter<StreakEntity> __deletionAdapterOfStreakEntity;

  // Adapter behind update; it rewrites every column of the row whose day equals the entity's day.
  private final EntityDeletionOrUpdateAdapter<StreakEntity> __updateAdapterOfStreakEntity;

  // Reusable statement for deleteAll; it is borrowed with acquire and must be handed back with
  // release after each run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds all write adapters and the delete-all statement against the given database up front, so
  // later calls only bind values and execute; nothing is read or written here.
  public StreakDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStreakEntity = new EntityInsertionAdapter<StreakEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Ten columns, ten placeholders; bind below must fill positions 1 to 10 in exactly this
        // column order or values land in the wrong columns.
        return "INSERT OR IGNORE INTO `StreakEntity` (`day`,`reviewCount`,`sectionCount`,`sessionLength`,`currentStreakLength`,`lastChange`,`freeze`,`sessionCount`,`crownType`,`dailyChallengeScore`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the statement's placeholders; Room calls this once per insert
      // before executing the SQL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StreakEntity entity) {
        // The day goes through the shared converter as a Long; if the converter yields null, SQL
        // NULL is bound instead of calling bindLong.
        final Long _tmp = __customTypeConverters.toLocalDate(entity.getDay());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        // Counts and lengths are primitive getters, so they are bound directly with no null check.
        statement.bindLong(2, entity.getReviewCount());
        statement.bindLong(3, entity.getSectionCount());
        statement.bindLong(4, entity.getSessionLength());
        statement.bindLong(5, entity.getCurrentStreakLength());
        // lastChange is an Instant that the converter turns into a Long; a null result becomes SQL
        // NULL in column 6.
        final Long _tmp_1 = __customTypeConverters.toTimeStamp(entity.getLastChange());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        // SQLite has no boolean type, so freeze is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        final int _tmp_2 = entity.getFreeze() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        statement.bindLong(8, entity.getSessionCount());
        // The crown enum is stored as the Integer the converter returns, or NULL if it returns
        // none.
        final Integer _tmp_3 = __customTypeConverters.fromCrownTypeToInt(entity.getCrownType());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        // dailyChallengeScore is a nullable Integer; checking for null first keeps the unboxing in
        // bindLong from throwing, and a missing score stays NULL in the row.
        if (entity.getDailyChallengeScore() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDailyChallengeScore());
        }
      }
    };
    // Second insert adapter, used by insert; it differs from the first only in the conflict clause
    // of its SQL.
    this.__insertionAdapterOfStreakEntity_1 = new EntityInsertionAdapter<StreakEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a uniqueness conflict SQLite deletes the old row and inserts this one, so after
        // insert the row always holds the passed entity's values.
        return "INSERT OR REPLACE INTO `StreakEntity` (`day`,`reviewCount`,`sectionCount`,`sessionLength`,`currentStreakLength`,`lastChange`,`freeze`,`sessionCount`,`crownType`,`dailyChallengeScore`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Same ten bindings in the same order as the INSERT OR IGNORE adapter; a column added to one
      // must be added to both.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StreakEntity entity) {
        final Long _tmp = __customTypeConverters.toLocalDate(entity.getDay());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        statement.bindLong(2, entity.getReviewCount());
        statement.bindLong(3, entity.getSectionCount());
        statement.bindLong(4, entity.getSessionLength());
        statement.bindLong(5, entity.getCurrentStreakLength());
        final Long _tmp_1 = __customTypeConverters.toTimeStamp(entity.getLastChange());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final int _tmp_2 = entity.getFreeze() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        statement.bindLong(8, entity.getSessionCount());
        final Integer _tmp_3 = __customTypeConverters.fromCrownTypeToInt(entity.getCrownType());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        if (entity.getDailyChallengeScore() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDailyChallengeScore());
        }
      }
    };
    // Removes the single row matched by the entity's day value.
    this.__deletionAdapterOfStreakEntity = new EntityDeletionOrUpdateAdapter<StreakEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // If the day converts to null, the bound NULL makes day = ? never true, so nothing is
        // deleted.
        return "DELETE FROM `StreakEntity` WHERE `day` = ?";
      }

      // Binds only position 1, the sole placeholder in the DELETE.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StreakEntity entity) {
        final Long _tmp = __customTypeConverters.toLocalDate(entity.getDay());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
      }
    };
    // Update adapter: SET fills positions 1 to 10, and position 11 is the WHERE key.
    this.__updateAdapterOfStreakEntity = new EntityDeletionOrUpdateAdapter<StreakEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception, so the
        // surrounding transaction in update ends without being marked successful and rolls back.
        return "UPDATE OR ABORT `StreakEntity` SET `day` = ?,`reviewCount` = ?,`sectionCount` = ?,`sessionLength` = ?,`currentStreakLength` = ?,`lastChange` = ?,`freeze` = ?,`sessionCount` = ?,`crownType` = ?,`dailyChallengeScore` = ? WHERE `day` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StreakEntity entity) {
        // Positions 1 to 10 repeat the insert bindings so every column is overwritten, including
        // ones the caller did not mean to change.
        final Long _tmp = __customTypeConverters.toLocalDate(entity.getDay());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        statement.bindLong(2, entity.getReviewCount());
        statement.bindLong(3, entity.getSectionCount());
        statement.bindLong(4, entity.getSessionLength());
        statement.bindLong(5, entity.getCurrentStreakLength());
        final Long _tmp_1 = __customTypeConverters.toTimeStamp(entity.getLastChange());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final int _tmp_2 = entity.getFreeze() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        statement.bindLong(8, entity.getSessionCount());
        final Integer _tmp_3 = __customTypeConverters.fromCrownTypeToInt(entity.getCrownType());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        if (entity.getDailyChallengeScore() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDailyChallengeScore());
        }
        // The day is converted a second time for the WHERE clause; the row is found by the
        // entity's own day, so update cannot move a row to a different day.
        final Long _tmp_4 = __customTypeConverters.toLocalDate(entity.getDay());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_4);
        }
      }
    };
    // Shared statement with no placeholders, reused by every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Empties the table entirely; there is no WHERE clause.
        final String _query = "delete from StreakEntity";
        return _query;
      }
    };
  }

  // Suspend insert that keeps any existing row for the same key and reports the outcome through
  // the returned row id.
  @Override
  public Object insertWithoutError(final StreakEntity block,
      final Continuation<? super Long> arg1) {
    // The true flag marks the block as a write transaction, so Room runs it on its transaction
    // executor rather than on the calling thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The explicit transaction makes the insert atomic and lets endTransaction roll it back if
        // insertAndReturnId throws.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the new row id; when OR IGNORE skips the row because of a
          // conflict, SQLite reports -1.
          final Long _result = __insertionAdapterOfStreakEntity.insertAndReturnId(block);
          // Only a call that gets this far is committed; an exception skips the mark and
          // endTransaction rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and failure alike, so the transaction never stays open on this
          // connection.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Suspend insert that replaces any conflicting row; it returns no id.
  @Override
  public Object insert(final StreakEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the OR REPLACE adapter, so calling insert twice for the same day leaves one row
          // holding the second entity's values.
          __insertionAdapterOfStreakEntity_1.insert(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Suspend delete of the row keyed by the entity's day.
  @Override
  public Object delete(final StreakEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, which is dropped here; deleting a day that
          // has no row is a silent no-op.
          __deletionAdapterOfStreakEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Suspend update of the row keyed by the entity's day; every column is rewritten from the
  // entity.
  @Override
  public Object update(final StreakEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is dropped as well, so updating a day with no row neither
          // inserts it nor signals anything.
          __updateAdapterOfStreakEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs the interface's default upsert body, passing this instance as the DAO, inside one
  // database transaction.
  @Override
  public Object upsert(final StreakEntity block, final Continuation<? super Unit> arg1) {
    // withTransaction wraps the whole default body, so any reads and writes it makes through this
    // DAO share one transaction and commit or roll back together, even though each of those calls
    // also opens its own inner transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> StreakDao.DefaultImpls.upsert(StreakDao_Impl.this, block, __cont), arg1);
  }

  // Suspend removal of every row in the table.
  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is borrowed before the transaction begins and returned in the outer
        // finally, so it goes back to the shared slot even if the transaction or the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of deleted rows; that count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Must run after the inner finally has ended the transaction; releasing hands the
          // statement back for the next deleteAll call.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  // Suspend read of all rows whose day lies in the inclusive range from..to, returned in ascending
  // day order.
  @Override
  public Object get(final LocalDate from, final LocalDate to,
      final Continuation<? super List<StreakEntity>> arg2) {
    // BETWEEN includes both ends: if from and to bind as 100 and 102, rows with day 100, 101 and
    // 102 match. Matching and ordering act on the stored Long values, and from greater than to
    // gives an empty list.
    final String _sql = "Select * from StreakEntity where day between ? and ? order by day asc";
    // The query object comes from Room's pool sized for two arguments; it is released in the
    // finally block inside call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(from);
    // A converter result of null binds NULL, and BETWEEN against NULL is never true, so the list
    // comes back empty.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The index is set explicitly for the second placeholder; the to bound always fills position
    // 2.
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.toLocalDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // The signal is handed to CoroutinesRoom.execute together with the block.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read; the block runs on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StreakEntity>>() {
      @Override
      @NonNull
      public List<StreakEntity> call() throws Exception {
        // Runs the bound query; the cursor is closed and the query object released in the finally
        // below, also when decoding throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
          // throws if a column is missing from the result.
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
          final int _cursorIndexOfSessionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionLength");
          final int _cursorIndexOfCurrentStreakLength = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStreakLength");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCount");
          final int _cursorIndexOfCrownType = CursorUtil.getColumnIndexOrThrow(_cursor, "crownType");
          final int _cursorIndexOfDailyChallengeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyChallengeScore");
          // Pre-sizes the list to the row count so adding rows does not grow the backing array.
          final List<StreakEntity> _result = new ArrayList<StreakEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result skips the loop and returns
          // an empty list rather than null.
          while (_cursor.moveToNext()) {
            final StreakEntity _item;
            final LocalDate _tmpDay;
            final Long _tmp_2;
            // The day column is checked for NULL before getLong, because a NULL would otherwise
            // read as 0 and be passed to the converter as a real value.
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDay);
            }
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp_2);
            final int _tmpReviewCount;
            // Primitive columns are read without a NULL check; a NULL stored there reads back as
            // 0.
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final int _tmpSectionCount;
            _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
            final long _tmpSessionLength;
            _tmpSessionLength = _cursor.getLong(_cursorIndexOfSessionLength);
            final int _tmpCurrentStreakLength;
            _tmpCurrentStreakLength = _cursor.getInt(_cursorIndexOfCurrentStreakLength);
            final Instant _tmpLastChange;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            // A NULL timestamp is passed to the converter as null rather than as 0.
            _tmpLastChange = __customTypeConverters.fromTimeStamp(_tmp_3);
            final boolean _tmpFreeze;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFreeze);
            // Any non-zero stored value counts as frozen, matching the 1/0 encoding used by the
            // adapters.
            _tmpFreeze = _tmp_4 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final CrownType _tmpCrownType;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCrownType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCrownType);
            }
            // The crown integer is converted back to CrownType; a NULL column reaches the
            // converter as null.
            _tmpCrownType = __customTypeConverters.fromIntToCrownType(_tmp_5);
            final Integer _tmpDailyChallengeScore;
            // Score keeps NULL as null so a day without a challenge score stays distinguishable
            // from a score of 0.
            if (_cursor.isNull(_cursorIndexOfDailyChallengeScore)) {
              _tmpDailyChallengeScore = null;
            } else {
              _tmpDailyChallengeScore = _cursor.getInt(_cursorIndexOfDailyChallengeScore);
            }
            // Argument order must follow StreakEntity's constructor; swapping two int arguments
            // would still compile and silently mix fields.
            _item = new StreakEntity(_tmpDay,_tmpReviewCount,_tmpSectionCount,_tmpSessionLength,_tmpCurrentStreakLength,_tmpLastChange,_tmpFreeze,_tmpSessionCount,_tmpCrownType,_tmpDailyChallengeScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both clean-ups run whether decoding succeeds or throws; the query object goes back to
          // the pool after a single use.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Suspend read of the row for one day, or null when none exists.
  @Override
  public Object get(final LocalDate day, final Continuation<? super StreakEntity> arg1) {
    // Equality on the converted day; if several rows shared a day only the first would be decoded
    // below.
    final String _sql = "select * from StreakEntity where day = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(day);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StreakEntity>() {
      @Override
      @Nullable
      public StreakEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
          final int _cursorIndexOfSessionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionLength");
          final int _cursorIndexOfCurrentStreakLength = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStreakLength");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCount");
          final int _cursorIndexOfCrownType = CursorUtil.getColumnIndexOrThrow(_cursor, "crownType");
          final int _cursorIndexOfDailyChallengeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyChallengeScore");
          final StreakEntity _result;
          // moveToFirst returns false on an empty result, which selects the null branch; later
          // rows, if any, are ignored.
          if (_cursor.moveToFirst()) {
            final LocalDate _tmpDay;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDay);
            }
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp_1);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final int _tmpSectionCount;
            _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
            final long _tmpSessionLength;
            _tmpSessionLength = _cursor.getLong(_cursorIndexOfSessionLength);
            final int _tmpCurrentStreakLength;
            _tmpCurrentStreakLength = _cursor.getInt(_cursorIndexOfCurrentStreakLength);
            final Instant _tmpLastChange;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromTimeStamp(_tmp_2);
            final boolean _tmpFreeze;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFreeze);
            _tmpFreeze = _tmp_3 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final CrownType _tmpCrownType;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCrownType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCrownType);
            }
            _tmpCrownType = __customTypeConverters.fromIntToCrownType(_tmp_4);
            final Integer _tmpDailyChallengeScore;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeScore)) {
              _tmpDailyChallengeScore = null;
            } else {
              _tmpDailyChallengeScore = _cursor.getInt(_cursorIndexOfDailyChallengeScore);
            }
            // Decodes the single row with the same field-by-field rules as the list readers.
            _result = new StreakEntity(_tmpDay,_tmpReviewCount,_tmpSectionCount,_tmpSessionLength,_tmpCurrentStreakLength,_tmpLastChange,_tmpFreeze,_tmpSessionCount,_tmpCrownType,_tmpDailyChallengeScore);
          } else {
            // No row for the day: the caller gets null, not an exception or a default entity.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Flow of the rows in from..to, ordered by day, re-queried whenever the StreakEntity table
  // changes.
  @Override
  public Flow<List<StreakEntity>> observe(final LocalDate from, final LocalDate to) {
    // Same range query as the suspend get, so a one-shot read and this flow agree on which rows
    // fall in a range.
    final String _sql = "Select * from StreakEntity where day between ? and ? order by day asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.toLocalDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Room re-runs call after each write that touches the listed table and emits the new list; the
    // bound arguments stay fixed for the life of the flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"StreakEntity"}, new Callable<List<StreakEntity>>() {
      @Override
      @NonNull
      public List<StreakEntity> call() throws Exception {
        // Each emission opens a fresh cursor on the same bound query object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
          final int _cursorIndexOfSessionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionLength");
          final int _cursorIndexOfCurrentStreakLength = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStreakLength");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCount");
          final int _cursorIndexOfCrownType = CursorUtil.getColumnIndexOrThrow(_cursor, "crownType");
          final int _cursorIndexOfDailyChallengeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyChallengeScore");
          final List<StreakEntity> _result = new ArrayList<StreakEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StreakEntity _item;
            final LocalDate _tmpDay;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDay);
            }
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp_2);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final int _tmpSectionCount;
            _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
            final long _tmpSessionLength;
            _tmpSessionLength = _cursor.getLong(_cursorIndexOfSessionLength);
            final int _tmpCurrentStreakLength;
            _tmpCurrentStreakLength = _cursor.getInt(_cursorIndexOfCurrentStreakLength);
            final Instant _tmpLastChange;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromTimeStamp(_tmp_3);
            final boolean _tmpFreeze;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFreeze);
            _tmpFreeze = _tmp_4 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final CrownType _tmpCrownType;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCrownType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCrownType);
            }
            _tmpCrownType = __customTypeConverters.fromIntToCrownType(_tmp_5);
            final Integer _tmpDailyChallengeScore;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeScore)) {
              _tmpDailyChallengeScore = null;
            } else {
              _tmpDailyChallengeScore = _cursor.getInt(_cursorIndexOfDailyChallengeScore);
            }
            _item = new StreakEntity(_tmpDay,_tmpReviewCount,_tmpSectionCount,_tmpSessionLength,_tmpCurrentStreakLength,_tmpLastChange,_tmpFreeze,_tmpSessionCount,_tmpCrownType,_tmpDailyChallengeScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object must survive because call runs again
          // on every table change.
          _cursor.close();
        }
      }

      // The pooled query object is returned only when this callable is finalized, since the flow
      // may reuse it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Flow of the row for one day, emitting null whenever no such row exists.
  @Override
  public Flow<StreakEntity> observe(final LocalDate day) {
    // DISTINCT over all columns removes only rows identical in every column, and only the first
    // remaining row is read.
    final String _sql = "select distinct * from StreakEntity where day = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(day);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"StreakEntity"}, new Callable<StreakEntity>() {
      @Override
      @Nullable
      public StreakEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
          final int _cursorIndexOfSessionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionLength");
          final int _cursorIndexOfCurrentStreakLength = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStreakLength");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCount");
          final int _cursorIndexOfCrownType = CursorUtil.getColumnIndexOrThrow(_cursor, "crownType");
          final int _cursorIndexOfDailyChallengeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyChallengeScore");
          final StreakEntity _result;
          // Each re-query decodes just the first row or yields null.
          if (_cursor.moveToFirst()) {
            final LocalDate _tmpDay;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDay);
            }
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp_1);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final int _tmpSectionCount;
            _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
            final long _tmpSessionLength;
            _tmpSessionLength = _cursor.getLong(_cursorIndexOfSessionLength);
            final int _tmpCurrentStreakLength;
            _tmpCurrentStreakLength = _cursor.getInt(_cursorIndexOfCurrentStreakLength);
            final Instant _tmpLastChange;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromTimeStamp(_tmp_2);
            final boolean _tmpFreeze;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFreeze);
            _tmpFreeze = _tmp_3 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final CrownType _tmpCrownType;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCrownType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCrownType);
            }
            _tmpCrownType = __customTypeConverters.fromIntToCrownType(_tmp_4);
            final Integer _tmpDailyChallengeScore;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeScore)) {
              _tmpDailyChallengeScore = null;
            } else {
              _tmpDailyChallengeScore = _cursor.getInt(_cursorIndexOfDailyChallengeScore);
            }
            _result = new StreakEntity(_tmpDay,_tmpReviewCount,_tmpSectionCount,_tmpSessionLength,_tmpCurrentStreakLength,_tmpLastChange,_tmpFreeze,_tmpSessionCount,_tmpCrownType,_tmpDailyChallengeScore);
          } else {
            // Emits null while the day has no row, then the entity once one is written.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as the range flow: the query object is kept for repeated runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspend read of every row in ascending day order, with no range limit.
  @Override
  public Object getAll(final Continuation<? super List<StreakEntity>> arg0) {
    final String _sql = "Select * from StreakEntity order by day asc";
    // No placeholders, so the query object is acquired for zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StreakEntity>>() {
      @Override
      @NonNull
      public List<StreakEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
          final int _cursorIndexOfSessionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionLength");
          final int _cursorIndexOfCurrentStreakLength = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStreakLength");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCount");
          final int _cursorIndexOfCrownType = CursorUtil.getColumnIndexOrThrow(_cursor, "crownType");
          final int _cursorIndexOfDailyChallengeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyChallengeScore");
          final List<StreakEntity> _result = new ArrayList<StreakEntity>(_cursor.getCount());
          // Decoding follows the same per-column rules as the range read, including reading NULL
          // primitives as 0.
          while (_cursor.moveToNext()) {
            final StreakEntity _item;
            final LocalDate _tmpDay;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDay);
            }
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final int _tmpSectionCount;
            _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
            final long _tmpSessionLength;
            _tmpSessionLength = _cursor.getLong(_cursorIndexOfSessionLength);
            final int _tmpCurrentStreakLength;
            _tmpCurrentStreakLength = _cursor.getInt(_cursorIndexOfCurrentStreakLength);
            final Instant _tmpLastChange;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromTimeStamp(_tmp_1);
            final boolean _tmpFreeze;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFreeze);
            _tmpFreeze = _tmp_2 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final CrownType _tmpCrownType;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCrownType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfCrownType);
            }
            _tmpCrownType = __customTypeConverters.fromIntToCrownType(_tmp_3);
            final Integer _tmpDailyChallengeScore;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeScore)) {
              _tmpDailyChallengeScore = null;
            } else {
              _tmpDailyChallengeScore = _cursor.getInt(_cursorIndexOfDailyChallengeScore);
            }
            _item = new StreakEntity(_tmpDay,_tmpReviewCount,_tmpSectionCount,_tmpSessionLength,_tmpCurrentStreakLength,_tmpLastChange,_tmpFreeze,_tmpSessionCount,_tmpCrownType,_tmpDailyChallengeScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released after this single run.
          _statement.release();
        }
      }
    }, arg0);
  }

  // Suspend count of the distinct day values present in from..to.
  @Override
  public Object getActiveDaysCount(final LocalDate from, final LocalDate to,
      final Continuation<? super Integer> arg2) {
    // count(distinct day) ignores rows whose day is NULL and counts each day value once; it never
    // yields NULL, so an empty range gives 0.
    final String _sql = "select count(distinct day) as count from StreakEntity where day between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.toLocalDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs off the caller's thread like the other one-shot reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate query always returns exactly one row, so the else branch, which would
          // return null, does not run for this count.
          if (_cursor.moveToFirst()) {
            final Integer _tmp_2;
            // Column 0 is the only column; the NULL check covers the general aggregate case
            // although count itself returns 0 on no rows.
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(0);
            }
            _result = _tmp_2;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Flow counting the days in from..to that have at least one session, re-emitted on each table
  // change.
  @Override
  public Flow<Integer> observeCompletedCount(final LocalDate from, final LocalDate to) {
    // sessionCount > 0 selects days with a session, so rows created with a zero count are not
    // counted; with from after to the count is 0.
    final String _sql = "select count(distinct day) as count from StreakEntity where sessionCount > 0 and day between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.toLocalDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"StreakEntity"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // One aggregate row is always present, so each emission carries the current count.
          if (_cursor.moveToFirst()) {
            final Integer _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(0);
            }
            _result = _tmp_2;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when the callable is finalized, for the same reason as
      // the other flows.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Flow of the row for a day, but only while that row has a sessionCount above zero; otherwise it
  // emits null.
  @Override
  public Flow<StreakEntity> observeCompleted(final LocalDate day) {
    // A row whose sessionCount is 0 is filtered out by SQL, so this flow emits null for it just as
    // for a missing day.
    final String _sql = "select distinct * from StreakEntity where sessionCount > 0 and day = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(day);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"StreakEntity"}, new Callable<StreakEntity>() {
      @Override
      @Nullable
      public StreakEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
          final int _cursorIndexOfSessionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionLength");
          final int _cursorIndexOfCurrentStreakLength = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStreakLength");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCount");
          final int _cursorIndexOfCrownType = CursorUtil.getColumnIndexOrThrow(_cursor, "crownType");
          final int _cursorIndexOfDailyChallengeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyChallengeScore");
          final StreakEntity _result;
          // Decodes the first surviving row, if any.
          if (_cursor.moveToFirst()) {
            final LocalDate _tmpDay;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDay);
            }
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp_1);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final int _tmpSectionCount;
            _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
            final long _tmpSessionLength;
            _tmpSessionLength = _cursor.getLong(_cursorIndexOfSessionLength);
            final int _tmpCurrentStreakLength;
            _tmpCurrentStreakLength = _cursor.getInt(_cursorIndexOfCurrentStreakLength);
            final Instant _tmpLastChange;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromTimeStamp(_tmp_2);
            final boolean _tmpFreeze;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFreeze);
            _tmpFreeze = _tmp_3 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final CrownType _tmpCrownType;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCrownType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCrownType);
            }
            _tmpCrownType = __customTypeConverters.fromIntToCrownType(_tmp_4);
            final Integer _tmpDailyChallengeScore;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeScore)) {
              _tmpDailyChallengeScore = null;
            } else {
              _tmpDailyChallengeScore = _cursor.getInt(_cursorIndexOfDailyChallengeScore);
            }
            _result = new StreakEntity(_tmpDay,_tmpReviewCount,_tmpSectionCount,_tmpSessionLength,_tmpCurrentStreakLength,_tmpLastChange,_tmpFreeze,_tmpSessionCount,_tmpCrownType,_tmpDailyChallengeScore);
          } else {
            // Null covers both a missing day and a day whose sessionCount is not above zero.
            _result = null;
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

  // Suspend one-shot form of observeCompleted: the day's row if sessionCount is above zero, else
  // null.
  @Override
  public Object getIfCompleted(final LocalDate day, final Continuation<? super StreakEntity> arg1) {
    // Same SQL as observeCompleted, so both agree on what counts as completed.
    final String _sql = "select distinct * from StreakEntity where sessionCount > 0 and day = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(day);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StreakEntity>() {
      @Override
      @Nullable
      public StreakEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
          final int _cursorIndexOfSessionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionLength");
          final int _cursorIndexOfCurrentStreakLength = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStreakLength");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCount");
          final int _cursorIndexOfCrownType = CursorUtil.getColumnIndexOrThrow(_cursor, "crownType");
          final int _cursorIndexOfDailyChallengeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyChallengeScore");
          final StreakEntity _result;
          if (_cursor.moveToFirst()) {
            final LocalDate _tmpDay;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDay);
            }
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp_1);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final int _tmpSectionCount;
            _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
            final long _tmpSessionLength;
            _tmpSessionLength = _cursor.getLong(_cursorIndexOfSessionLength);
            final int _tmpCurrentStreakLength;
            _tmpCurrentStreakLength = _cursor.getInt(_cursorIndexOfCurrentStreakLength);
            final Instant _tmpLastChange;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromTimeStamp(_tmp_2);
            final boolean _tmpFreeze;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFreeze);
            _tmpFreeze = _tmp_3 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final CrownType _tmpCrownType;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCrownType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCrownType);
            }
            _tmpCrownType = __customTypeConverters.fromIntToCrownType(_tmp_4);
            final Integer _tmpDailyChallengeScore;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeScore)) {
              _tmpDailyChallengeScore = null;
            } else {
              _tmpDailyChallengeScore = _cursor.getInt(_cursorIndexOfDailyChallengeScore);
            }
            _result = new StreakEntity(_tmpDay,_tmpReviewCount,_tmpSectionCount,_tmpSessionLength,_tmpCurrentStreakLength,_tmpLastChange,_tmpFreeze,_tmpSessionCount,_tmpCrownType,_tmpDailyChallengeScore);
          } else {
            // Null is returned for a missing day and for a day with no session alike; callers
            // cannot tell the two apart.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Suspend read of all days in from..to with sessionCount above zero.
  @Override
  public Object getIfCompleted(final LocalDate from, final LocalDate to,
      final Continuation<? super List<StreakEntity>> arg2) {
    // Unlike the other range reads this query has no ORDER BY, so the list order is whatever
    // SQLite produces and callers must sort if they need day order.
    final String _sql = "select distinct * from StreakEntity where sessionCount > 0 and day between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.toLocalDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StreakEntity>>() {
      @Override
      @NonNull
      public List<StreakEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
          final int _cursorIndexOfSessionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionLength");
          final int _cursorIndexOfCurrentStreakLength = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStreakLength");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCount");
          final int _cursorIndexOfCrownType = CursorUtil.getColumnIndexOrThrow(_cursor, "crownType");
          final int _cursorIndexOfDailyChallengeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyChallengeScore");
          final List<StreakEntity> _result = new ArrayList<StreakEntity>(_cursor.getCount());
          // Each qualifying row becomes one entity; an empty range or no completed days yields an
          // empty list.
          while (_cursor.moveToNext()) {
            final StreakEntity _item;
            final LocalDate _tmpDay;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDay);
            }
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp_2);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final int _tmpSectionCount;
            _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
            final long _tmpSessionLength;
            _tmpSessionLength = _cursor.getLong(_cursorIndexOfSessionLength);
            final int _tmpCurrentStreakLength;
            _tmpCurrentStreakLength = _cursor.getInt(_cursorIndexOfCurrentStreakLength);
            final Instant _tmpLastChange;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromTimeStamp(_tmp_3);
            final boolean _tmpFreeze;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFreeze);
            _tmpFreeze = _tmp_4 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final CrownType _tmpCrownType;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCrownType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCrownType);
            }
            _tmpCrownType = __customTypeConverters.fromIntToCrownType(_tmp_5);
            final Integer _tmpDailyChallengeScore;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeScore)) {
              _tmpDailyChallengeScore = null;
            } else {
              _tmpDailyChallengeScore = _cursor.getInt(_cursorIndexOfDailyChallengeScore);
            }
            _item = new StreakEntity(_tmpDay,_tmpReviewCount,_tmpSectionCount,_tmpSessionLength,_tmpCurrentStreakLength,_tmpLastChange,_tmpFreeze,_tmpSessionCount,_tmpCrownType,_tmpDailyChallengeScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Cursor and pooled query object are both cleaned up after the single run.
          _statement.release();
        }
      }
    }, arg2);
  }

  // Suspend read of the highest reviewCount over all rows.
  @Override
  public Object getMaxReviewsPerDay(final Continuation<? super Integer> arg0) {
    // max over an empty table yields a single NULL row, so the method returns null, not 0, when no
    // days exist.
    final String _sql = "select max(reviewCount) from StreakEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // This NULL check is the path that returns null for an empty table.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Suspend read of the largest sessionLength over all rows, read as a long.
  @Override
  public Object getMaxTimePerDay(final Continuation<? super Long> arg0) {
    // Returns null on an empty table for the same reason as getMaxReviewsPerDay.
    final String _sql = "select max(sessionLength) from StreakEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Suspend read of the mean reviewCount over rows in from..to, truncated to a whole number.
  @Override
  public Object getAverageReviewsPerDay(final LocalDate from, final LocalDate to,
      final Continuation<? super Integer> arg2) {
    // avg yields a floating-point value, or NULL when no rows match, so an empty range returns
    // null.
    final String _sql = "select avg(reviewCount) from StreakEntity where day between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.toLocalDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              // getInt truncates the fractional average toward zero: reviewCount values 3 and 4
              // give avg 3.5, returned as 3.
              _tmp_2 = _cursor.getInt(0);
            }
            _result = _tmp_2;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Suspend read of the mean sectionCount over rows in from..to, truncated like the review
  // average.
  @Override
  public Object getAverageSectionsPerDay(final LocalDate from, final LocalDate to,
      final Continuation<? super Integer> arg2) {
    // Averages only existing rows, so days with no row do not pull the mean down; a range with
    // rows of 2, 0 and 5 averages 7/3 and returns 2.
    final String _sql = "select avg(sectionCount) from StreakEntity where day between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.toLocalDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(0);
            }
            _result = _tmp_2;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Suspend read of the mean sessionLength over rows in from..to as a long.
  @Override
  public Object getAverageTimePerDay(final LocalDate from, final LocalDate to,
      final Continuation<? super Long> arg2) {
    // The average is read with getLong, so its fraction is dropped: lengths 10 and 15 give 12.5,
    // returned as 12.
    final String _sql = "select avg(sessionLength) from StreakEntity where day between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.toLocalDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(0);
            }
            _result = _tmp_2;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Flow form of getAverageTimePerDay, re-emitted whenever the table changes.
  @Override
  public Flow<Long> observeAverageSessionDuration(final LocalDate from, final LocalDate to) {
    // Same SQL as getAverageTimePerDay, so both return the same truncated value; an empty range
    // emits null.
    final String _sql = "select avg(sessionLength) from StreakEntity where day between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.toLocalDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"StreakEntity"}, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(0);
            }
            _result = _tmp_2;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object stays alive across re-runs until the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Flow of the total reviewCount over rows in from..to.
  @Override
  public Flow<Integer> observeReviewCount(final LocalDate from, final LocalDate to) {
    // sum over no matching rows is NULL, so an empty range emits null rather than 0; reviewCount
    // values 3, 0 and 4 emit 7.
    final String _sql = "select sum(reviewCount) from StreakEntity where day between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.toLocalDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"StreakEntity"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(0);
            }
            _result = _tmp_2;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only at finalization, as in the other flows.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspend count of the rows that have a dailyChallengeScore stored.
  @Override
  public Object getChallengeParticipationCount(final Continuation<? super Integer> arg0) {
    // Counts non-null scores only, so a stored score of 0 still counts as taking part; the
    // aggregate row is always present and the count is 0 when none match.
    final String _sql = "select count(dailyChallengeScore) from StreakEntity where dailyChallengeScore is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Suspend sum of all stored daily challenge scores.
  @Override
  public Object getChallengeCumulativeScore(final Continuation<? super Integer> arg0) {
    // Rows without a score are left out; with no scored rows, sum yields NULL and the method
    // returns null, not 0.
    final String _sql = "select sum(dailyChallengeScore) from StreakEntity where dailyChallengeScore is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Suspend count of the rows whose crownType equals the given type.
  @Override
  public Object getCrownCount(final CrownType type, final Continuation<? super Integer> arg1) {
    // count(crownType) skips NULL columns, and if the type converts to null the bound NULL matches
    // nothing, so the count is 0.
    final String _sql = "select count(crownType) from StreakEntity where crownType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument passes through the same converter used on write, so the stored and queried
    // integers agree.
    final Integer _tmp = __customTypeConverters.fromCrownTypeToInt(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Flow counting the rows that hold any crown other than CrownType.NONE.
  @Override
  public Flow<Integer> observeTotalCrownCount() {
    // Rows with a NULL crownType are not counted, since <> against NULL is never true and count
    // skips NULLs anyway.
    final String _sql = "select count(crownType) from StreakEntity where crownType <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The NONE value is converted once when the flow is built and stays bound for every re-query.
    final Integer _tmpNoCrown = __customTypeConverters.fromCrownTypeToInt(CrownType.NONE);
    if (_tmpNoCrown == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmpNoCrown);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"StreakEntity"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // One aggregate row is always returned, so each emission is a count starting at 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Deferred release, matching the other observe methods.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspend read of the largest currentStreakLength stored on any day.
  @Override
  public Object getMaxStreak(final Continuation<? super Integer> arg0) {
    // Takes the maximum of the stored per-day values; an empty table returns null.
    final String _sql = "select max(currentStreakLength) from StreakEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Suspend read of every row whose lastChange is at or after the given instant, in no guaranteed
  // order.
  @Override
  public Object getAllChangedAfter(final Instant on,
      final Continuation<? super List<StreakEntity>> arg1) {
    // The comparison uses >=, so a row stamped exactly at on is included; rows with a NULL
    // lastChange never match.
    final String _sql = "select * from StreakEntity where lastChange >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The instant goes through the same converter that wrote lastChange, so the comparison is
    // between like-encoded Long values.
    final Long _tmp = __customTypeConverters.toTimeStamp(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StreakEntity>>() {
      @Override
      @NonNull
      public List<StreakEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewCount");
          final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
          final int _cursorIndexOfSessionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionLength");
          final int _cursorIndexOfCurrentStreakLength = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStreakLength");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionCount");
          final int _cursorIndexOfCrownType = CursorUtil.getColumnIndexOrThrow(_cursor, "crownType");
          final int _cursorIndexOfDailyChallengeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyChallengeScore");
          final List<StreakEntity> _result = new ArrayList<StreakEntity>(_cursor.getCount());
          // Every matching row is decoded in full; no rows gives an empty list.
          while (_cursor.moveToNext()) {
            final StreakEntity _item;
            final LocalDate _tmpDay;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDay);
            }
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp_1);
            final int _tmpReviewCount;
            _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
            final int _tmpSectionCount;
            _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
            final long _tmpSessionLength;
            _tmpSessionLength = _cursor.getLong(_cursorIndexOfSessionLength);
            final int _tmpCurrentStreakLength;
            _tmpCurrentStreakLength = _cursor.getInt(_cursorIndexOfCurrentStreakLength);
            final Instant _tmpLastChange;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromTimeStamp(_tmp_2);
            final boolean _tmpFreeze;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFreeze);
            _tmpFreeze = _tmp_3 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final CrownType _tmpCrownType;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCrownType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCrownType);
            }
            _tmpCrownType = __customTypeConverters.fromIntToCrownType(_tmp_4);
            final Integer _tmpDailyChallengeScore;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeScore)) {
              _tmpDailyChallengeScore = null;
            } else {
              _tmpDailyChallengeScore = _cursor.getInt(_cursorIndexOfDailyChallengeScore);
            }
            _item = new StreakEntity(_tmpDay,_tmpReviewCount,_tmpSectionCount,_tmpSessionLength,_tmpCurrentStreakLength,_tmpLastChange,_tmpFreeze,_tmpSessionCount,_tmpCrownType,_tmpDailyChallengeScore);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query object is returned after the single run.
          _statement.release();
        }
      }
    }, arg1);
  }

  // Lists no converter classes for the database to supply, since __customTypeConverters is built
  // in place with new by this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
