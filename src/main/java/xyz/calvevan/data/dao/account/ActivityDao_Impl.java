/*
 * Maps rows of the activity table to ActivityDayEntity objects and back, on top of a Room
 * RoomDatabase. Writes go through two statement adapters built in the constructor. These turn each
 * entity into fifteen bound columns through one shared CustomTypeConverters instance and run
 * inside a transaction on Room's coroutine executor. Reads take two forms: suspend calls that run
 * a query once and then close the cursor and release the pooled statement, and Flow results that
 * Room re-runs whenever the activity table changes, keeping the statement until the callable is
 * finalized. Every row read is rebuilt field by field through the same converters in reverse, and
 * a row whose day converts to null stops the read with an IllegalStateException.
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
import xyz.calvevan.data.entity.account.ActivityDayEntity;
import xyz.calvevan.dto2.profile.CrownType;

/**
 * Each method builds its own SQL, binds its arguments and converts columns itself. The only pieces
 * shared between methods are the database, the converter instance and the two write adapters
 * created once in the constructor.
 */
@SuppressWarnings("unchecked")
public final class ActivityDao_Impl implements ActivityDao {
  /**
   * Database that every statement, transaction and flow in this class runs against. Its
   * table-invalidation tracking is what makes the Flow queries re-run after writes.
   */
  private final RoomDatabase __db;

  /**
   * A single converter instance is created with this object and used for every bind and every
   * read. Dates, crown values and challenge result lists are therefore written and read back
   * through the same object, and the stored long and integer encodings are whatever it produces.
   */
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  /**
   * Insert adapter whose statement text comes from createQuery below. insertIfNotPresent is its
   * only user in this class.
   */
  private final EntityInsertionAdapter<ActivityDayEntity> __insertionAdapterOfActivityDayEntity;

  /**
   * Update adapter that rewrites every column of the row whose stored day equals the entity's own
   * day. update is its only user here.
   */
  private final EntityDeletionOrUpdateAdapter<ActivityDayEntity> __updateAdapterOfActivityDayEntity;

  public ActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in createQuery must match bind indexes 1 to 15 below. Adding, removing or
    // reordering a column means changing both together, or values silently land in the wrong
    // columns. The update adapter repeats the same layout and must be kept in step.
    this.__insertionAdapterOfActivityDayEntity = new EntityInsertionAdapter<ActivityDayEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE means a row that breaks a constraint of the table, such as a duplicate key, is
        // skipped without an error instead of aborting the statement. insertIfNotPresent relies on
        // this so that a conflicting row already stored stays exactly as it was.
        return "INSERT OR IGNORE INTO `activity` (`day`,`stamp`,`session_count`,`orb_count`,`streak_start`,`crown_type`,`challenge_points`,`challenge_result`,`learning_duration`,`new_review_correct`,`new_review_wrong`,`due_review_correct`,`due_review_wrong`,`page_count`,`video_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ActivityDayEntity entity) {
        // The day goes through the converter first. A null result is bound as SQL NULL, so the
        // boxed Long is only unboxed when it holds a value.
        final Long _tmp = __customTypeConverters.fromLocalDateToLong(entity.getLocalDate());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        // The boolean is stored as exactly 1 or 0. The stamp count queries below filter on stamp =
        // 1, which every stamped row written through these adapters satisfies.
        final int _tmp_1 = entity.getStamp() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        // Session and orb counts are plain ints widened to long for binding, so no value is lost
        // and no null check is needed.
        statement.bindLong(3, entity.getSessionCount());
        statement.bindLong(4, entity.getOrbCount());
        // The streak start may be null and is then stored as NULL. observeLongestStreak groups by
        // this column and drops NULL rows before grouping.
        final Long _tmp_2 = __customTypeConverters.fromLocalDateToLong(entity.getStreakStartLocalDate());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        // The crown goes through the converter to an Integer. observeCrownCount filters on the
        // stored integers 2 and 3, so the converter's choice of numbers decides which days that
        // count includes.
        final Integer _tmp_3 = __customTypeConverters.fromCrownTypeToInt(entity.getDailyChallengeCrown());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        // Points are a nullable Integer. The check comes first so the value is unboxed only when
        // present, and a missing value is stored as NULL instead of 0.
        if (entity.getDailyChallengePoints() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDailyChallengePoints());
        }
        // The UUID list is serialized to JSON only when it is non-null. A null list and a null
        // result from the converter both end up as NULL in column 8, and reading back hands that
        // NULL to jsonToUuidNullableList.
        final String _tmp_4;
        if (entity.getDailyChallengeResult() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = __customTypeConverters.uuidNullableListToJson(entity.getDailyChallengeResult());
        }
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        // Learning duration is a long bound as is. observeMostLearningTime and
        // observeTotalLearningTime aggregate this column.
        statement.bindLong(9, entity.getLearningDurationMillis());
        // Columns 10 to 13 hold the four review counters that observeMostReviews adds together per
        // row.
        statement.bindLong(10, entity.getNewReviewCountCorrect());
        statement.bindLong(11, entity.getNewReviewCountIncorrect());
        statement.bindLong(12, entity.getDueReviewCountCorrect());
        statement.bindLong(13, entity.getDueReviewCountIncorrect());
        // Page and video counts close the fifteen insert parameters. The statement has no
        // sixteenth placeholder here, unlike the update.
        statement.bindLong(14, entity.getPageCount());
        statement.bindLong(15, entity.getVideoCount());
      }
    };
    // Binds the same fifteen values in the same order as the insert adapter, then the key again as
    // parameter 16 for the WHERE clause. A change to one bind body needs the same change in the
    // other.
    this.__updateAdapterOfActivityDayEntity = new EntityDeletionOrUpdateAdapter<ActivityDayEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw. The exception
        // leaves update before setTransactionSuccessful, so its transaction rolls back. If no row
        // has the given day, zero rows change and no error is raised.
        return "UPDATE OR ABORT `activity` SET `day` = ?,`stamp` = ?,`session_count` = ?,`orb_count` = ?,`streak_start` = ?,`crown_type` = ?,`challenge_points` = ?,`challenge_result` = ?,`learning_duration` = ?,`new_review_correct` = ?,`new_review_wrong` = ?,`due_review_correct` = ?,`due_review_wrong` = ?,`page_count` = ?,`video_count` = ? WHERE `day` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ActivityDayEntity entity) {
        // Parameter 1 sets the day column. Parameter 16 below takes the same value, so the SET
        // leaves the key unchanged.
        final Long _tmp = __customTypeConverters.fromLocalDateToLong(entity.getLocalDate());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        // Stored as 1 or 0, the same encoding as in the insert adapter.
        final int _tmp_1 = entity.getStamp() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        statement.bindLong(3, entity.getSessionCount());
        statement.bindLong(4, entity.getOrbCount());
        final Long _tmp_2 = __customTypeConverters.fromLocalDateToLong(entity.getStreakStartLocalDate());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        // Crown and points are bound exactly as on insert. An update that passes a null crown or
        // null points clears the stored value to NULL rather than keeping the old one.
        final Integer _tmp_3 = __customTypeConverters.fromCrownTypeToInt(entity.getDailyChallengeCrown());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        if (entity.getDailyChallengePoints() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDailyChallengePoints());
        }
        // An entity with a null result list overwrites any stored JSON with NULL.
        final String _tmp_4;
        if (entity.getDailyChallengeResult() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = __customTypeConverters.uuidNullableListToJson(entity.getDailyChallengeResult());
        }
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        // Every counter is overwritten with the entity's value, not added to the stored one.
        // Callers that accumulate must read the row, add, and then update.
        statement.bindLong(9, entity.getLearningDurationMillis());
        statement.bindLong(10, entity.getNewReviewCountCorrect());
        statement.bindLong(11, entity.getNewReviewCountIncorrect());
        statement.bindLong(12, entity.getDueReviewCountCorrect());
        statement.bindLong(13, entity.getDueReviewCountIncorrect());
        statement.bindLong(14, entity.getPageCount());
        statement.bindLong(15, entity.getVideoCount());
        // Parameter 16 is the WHERE key and comes from the same getLocalDate call target as
        // parameter 1. For example, an entity for a stored day rewrites that row in place, while
        // an entity for an unstored day changes zero rows.
        final Long _tmp_5 = __customTypeConverters.fromLocalDateToLong(entity.getLocalDate());
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_5);
        }
      }
    };
  }

  /**
   * Returns the rowid from insertAndReturnId. When OR IGNORE skips the row, that call returns -1,
   * so a negative result means a conflicting row was already present. The true argument asks Room
   * to run the callable on its transaction executor.
   */
  @Override
  public Object insertIfNotPresent(final ActivityDayEntity activityDayEntity,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only when the insert returns normally. If it throws,
        // endTransaction in finally rolls back instead of committing.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfActivityDayEntity.insertAndReturnId(activityDayEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the update adapter in a transaction. The row count returned by handle is discarded, so
   * the caller gets Unit whether zero or one row matched.
   */
  @Override
  public Object update(final ActivityDayEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter's bind and executes the UPDATE
          // once.
          __updateAdapterOfActivityDayEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Delegates to the ActivityDao interface's default upsert body and wraps it in withTransaction.
   * Every database call that body makes on this object therefore joins one transaction and commits
   * or rolls back as a unit. The lambda passes the continuation Room supplies for the inner
   * suspend call.
   */
  @Override
  public Object upsert(final ActivityDayEntity entity, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ActivityDao.DefaultImpls.upsert(ActivityDao_Impl.this, entity, __cont), $completion);
  }

  /**
   * Suspend lookup of the row for one day. It returns null when no stored day value equals the
   * converted argument.
   */
  @Override
  public Object get(final LocalDate day, Continuation<? super ActivityDayEntity> $completion) {
    final String _sql = "select * from activity where day = ?";
    // Borrows a statement from Room's pool sized for one argument. It is released in the finally
    // block after the single run, so it must not be touched after the callable returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromLocalDateToLong(day);
    // If the converter yields null, NULL is bound. In SQL, day = NULL is never true, so the query
    // finds no row and the method returns null.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The signal is handed to execute together with the callable. The false argument means the
    // read runs without a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ActivityDayEntity>() {
      @Nullable
      @Override
      public ActivityDayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read.
          // getColumnIndexOrThrow throws when a name is missing from the result, so renaming a
          // table column without changing these strings fails at read time.
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "session_count");
          final int _cursorIndexOfOrbCount = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_count");
          final int _cursorIndexOfStreakStartLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_start");
          final int _cursorIndexOfDailyChallengeCrown = CursorUtil.getColumnIndexOrThrow(_cursor, "crown_type");
          final int _cursorIndexOfDailyChallengePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_points");
          final int _cursorIndexOfDailyChallengeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_result");
          final int _cursorIndexOfLearningDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_duration");
          final int _cursorIndexOfNewReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_correct");
          final int _cursorIndexOfNewReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_wrong");
          final int _cursorIndexOfDueReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_correct");
          final int _cursorIndexOfDueReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_wrong");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
          final ActivityDayEntity _result;
          // Only the first row is read. With no match the cursor is empty and the method yields
          // null instead of throwing.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // NULL is checked before getLong, so the converter receives null rather than a default
            // number for a missing day.
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmpLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp);
            // A row whose day is NULL, or whose value the converter maps to null, cannot build an
            // entity. Reading stops with IllegalStateException instead of passing null on.
            if (_tmpLocalDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            }
            final boolean _tmpStamp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStamp);
            // Any non-zero stored integer reads as true and 0 reads as false.
            _tmpStamp = _tmp_1 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final int _tmpOrbCount;
            _tmpOrbCount = _cursor.getInt(_cursorIndexOfOrbCount);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStreakStartLocalDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfStreakStartLocalDate);
            }
            // The streak start, crown, points and result list have no null check after conversion.
            // Each may be null in the returned entity.
            final LocalDate _tmpStreakStartLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeCrown)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDailyChallengeCrown);
            }
            // The stored crown integer, or null, goes back through the converter that wrote it.
            // The meaning of each number lives in that converter.
            final CrownType _tmpDailyChallengeCrown = __customTypeConverters.fromIntToCrownType(_tmp_3);
            final Integer _tmpDailyChallengePoints;
            if (_cursor.isNull(_cursorIndexOfDailyChallengePoints)) {
              _tmpDailyChallengePoints = null;
            } else {
              _tmpDailyChallengePoints = _cursor.getInt(_cursorIndexOfDailyChallengePoints);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeResult)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDailyChallengeResult);
            }
            // The JSON text, or null, is turned back into a UUID list by the converter that
            // produced it.
            final List<UUID> _tmpDailyChallengeResult = __customTypeConverters.jsonToUuidNullableList(_tmp_4);
            final long _tmpLearningDurationMillis;
            // Learning duration is read with getLong to match the long it was bound from. The int
            // counters use getInt.
            _tmpLearningDurationMillis = _cursor.getLong(_cursorIndexOfLearningDurationMillis);
            final int _tmpNewReviewCountCorrect;
            _tmpNewReviewCountCorrect = _cursor.getInt(_cursorIndexOfNewReviewCountCorrect);
            final int _tmpNewReviewCountIncorrect;
            _tmpNewReviewCountIncorrect = _cursor.getInt(_cursorIndexOfNewReviewCountIncorrect);
            final int _tmpDueReviewCountCorrect;
            _tmpDueReviewCountCorrect = _cursor.getInt(_cursorIndexOfDueReviewCountCorrect);
            final int _tmpDueReviewCountIncorrect;
            _tmpDueReviewCountIncorrect = _cursor.getInt(_cursorIndexOfDueReviewCountIncorrect);
            final int _tmpPageCount;
            _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
            final int _tmpVideoCount;
            _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
            // Arguments follow the adapters' column order. A change to the entity's constructor
            // must be mirrored here and in each of the five other row readers in this class.
            _result = new ActivityDayEntity(_tmpLocalDate,_tmpStamp,_tmpSessionCount,_tmpOrbCount,_tmpStreakStartLocalDate,_tmpDailyChallengeCrown,_tmpDailyChallengePoints,_tmpDailyChallengeResult,_tmpLearningDurationMillis,_tmpNewReviewCountCorrect,_tmpNewReviewCountIncorrect,_tmpDueReviewCountCorrect,_tmpDueReviewCountIncorrect,_tmpPageCount,_tmpVideoCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released whether reading succeeds or
          // throws. This keeps the pool from leaking statements on a failed read.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspend read of the half-open range [from, to), sorted ascending. For example, from = day 1
   * and to = day 8 returns the stored rows for days 1 to 7. When from equals to or lies after it,
   * the list is empty.
   */
  @Override
  public Object get(final LocalDate from, final LocalDate to,
      Continuation<? super List<ActivityDayEntity>> $completion) {
    // Both bounds and the sort order compare the converted long values. Range membership and order
    // therefore follow the converter's long encoding of dates.
    final String _sql = "select * from activity where day >= ? and day < ? order by day asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromLocalDateToLong(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The second placeholder gets the exclusive upper bound. A null conversion binds NULL, and a
    // comparison with NULL is never true, so the result is empty.
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.fromLocalDateToLong(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ActivityDayEntity>>() {
      @Override
      public List<ActivityDayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "session_count");
          final int _cursorIndexOfOrbCount = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_count");
          final int _cursorIndexOfStreakStartLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_start");
          final int _cursorIndexOfDailyChallengeCrown = CursorUtil.getColumnIndexOrThrow(_cursor, "crown_type");
          final int _cursorIndexOfDailyChallengePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_points");
          final int _cursorIndexOfDailyChallengeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_result");
          final int _cursorIndexOfLearningDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_duration");
          final int _cursorIndexOfNewReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_correct");
          final int _cursorIndexOfNewReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_wrong");
          final int _cursorIndexOfDueReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_correct");
          final int _cursorIndexOfDueReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_wrong");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
          // Sized to the row count so the list never grows while filling. An empty range gives an
          // empty list, never null.
          final List<ActivityDayEntity> _result = new ArrayList<ActivityDayEntity>(_cursor.getCount());
          // moveToNext starts before the first row and visits each row once. Each row is converted
          // exactly as in the single-day get.
          while (_cursor.moveToNext()) {
            final ActivityDayEntity _item;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmpLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp);
            // One unreadable day aborts the whole read. The caller gets the exception, not a
            // partial list.
            if (_tmpLocalDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            }
            final boolean _tmpStamp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStamp);
            _tmpStamp = _tmp_1 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final int _tmpOrbCount;
            _tmpOrbCount = _cursor.getInt(_cursorIndexOfOrbCount);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStreakStartLocalDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfStreakStartLocalDate);
            }
            final LocalDate _tmpStreakStartLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeCrown)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDailyChallengeCrown);
            }
            final CrownType _tmpDailyChallengeCrown = __customTypeConverters.fromIntToCrownType(_tmp_3);
            final Integer _tmpDailyChallengePoints;
            if (_cursor.isNull(_cursorIndexOfDailyChallengePoints)) {
              _tmpDailyChallengePoints = null;
            } else {
              _tmpDailyChallengePoints = _cursor.getInt(_cursorIndexOfDailyChallengePoints);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeResult)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDailyChallengeResult);
            }
            final List<UUID> _tmpDailyChallengeResult = __customTypeConverters.jsonToUuidNullableList(_tmp_4);
            final long _tmpLearningDurationMillis;
            _tmpLearningDurationMillis = _cursor.getLong(_cursorIndexOfLearningDurationMillis);
            final int _tmpNewReviewCountCorrect;
            _tmpNewReviewCountCorrect = _cursor.getInt(_cursorIndexOfNewReviewCountCorrect);
            final int _tmpNewReviewCountIncorrect;
            _tmpNewReviewCountIncorrect = _cursor.getInt(_cursorIndexOfNewReviewCountIncorrect);
            final int _tmpDueReviewCountCorrect;
            _tmpDueReviewCountCorrect = _cursor.getInt(_cursorIndexOfDueReviewCountCorrect);
            final int _tmpDueReviewCountIncorrect;
            _tmpDueReviewCountIncorrect = _cursor.getInt(_cursorIndexOfDueReviewCountIncorrect);
            final int _tmpPageCount;
            _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
            final int _tmpVideoCount;
            _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
            _item = new ActivityDayEntity(_tmpLocalDate,_tmpStamp,_tmpSessionCount,_tmpOrbCount,_tmpStreakStartLocalDate,_tmpDailyChallengeCrown,_tmpDailyChallengePoints,_tmpDailyChallengeResult,_tmpLearningDurationMillis,_tmpNewReviewCountCorrect,_tmpNewReviewCountIncorrect,_tmpDueReviewCountCorrect,_tmpDueReviewCountIncorrect,_tmpPageCount,_tmpVideoCount);
            // Rows are appended in cursor order, which is ascending day because of the ORDER BY.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Same cleanup as the single-day read: cursor closed and statement returned to the pool
          // even on failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Counts rows across the whole table whose stamp is stored as 1.
   */
  @Override
  public Object getStampCount(Continuation<? super Integer> $completion) {
    final String _sql = "select count(stamp) from activity where stamp = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate query without GROUP BY always returns exactly one row. The count read
          // here is 0 when nothing is stamped, so the else branch is only a fallback.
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

  /**
   * Same count restricted to [from, to). For example, with stamps on days 2, 3 and 9 and the range
   * from day 1 to day 8, the result is 2.
   */
  @Override
  public Object getStampCount(LocalDate from, LocalDate to, Continuation<? super Integer> $completion) {
    // Filtering happens in SQL, so only one integer crosses the cursor however many days lie in
    // the range.
    final String _sql = "select count(stamp) from activity where stamp = 1 and day >= ? and day < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromLocalDateToLong(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.fromLocalDateToLong(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Same single-row aggregate read as the unbounded count. With no stamped day in range it
        // reads 0.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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

  /**
   * Flow form of the total stamp count. Room runs the callable once when collected and again each
   * time the activity table is written, emitting the new count each time.
   */
  @Override
  public Flow<Integer> observeStampCount() {
    final String _sql = "select count(stamp) from activity where stamp = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what the flow watches. A query that also read another table would have
    // to list it here to re-run on that table's changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"activity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement stays bound because the flow
          // may run the same callable again after a later write.
          _cursor.close();
        }
      }

      // Releasing the statement is tied to finalization of the callable, so the pooled statement
      // is returned only after the flow and its callable are no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow counting days whose stored crown integer is 2 or 3. Any other value, and NULL, is left
   * out.
   */
  @Override
  public Flow<Integer> observeCrownCount() {
    // count(crown_type) skips NULLs, but the WHERE clause already excludes them, so this equals
    // the number of matching rows.
    final String _sql = "select count(crown_type) from activity where (crown_type = 2 or crown_type = 3)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"activity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow that groups days by their streak_start, counts the days in each group and emits the
   * largest count. For example, five rows sharing start A and three sharing start B emit 5.
   */
  @Override
  public Flow<Integer> observeLongestStreak() {
    // Rows with a NULL streak_start are dropped before grouping. If none remain, GROUP BY yields
    // no rows, moveToFirst fails and 0 is emitted; unlike the plain counts, this else branch is
    // reachable. Ties between groups still emit the shared count.
    final String _sql = "select count(day) from activity where streak_start is not null group by streak_start order by count(day) desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"activity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow emitting the largest per-day total of the four review counters. For example, a row with
   * 10 due correct, 2 due wrong, 3 new correct and 1 new wrong totals 16, and the highest such
   * total across rows is emitted.
   */
  @Override
  public Flow<Integer> observeMostReviews() {
    // With an empty table, max() still returns one row holding NULL. moveToFirst succeeds, and the
    // value comes from getInt on that NULL rather than from the 0 branch.
    final String _sql = "select max(due_review_correct + due_review_wrong + new_review_correct + new_review_wrong) from activity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"activity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // SQLite adds the four columns in 64-bit arithmetic. The result is then read back as
            // an int.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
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

  /**
   * Flow emitting the largest single-day learning_duration, read as a long. An empty table yields
   * one NULL row, as with the review maximum.
   */
  @Override
  public Flow<Long> observeMostLearningTime() {
    final String _sql = "select max(learning_duration) from activity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"activity"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final long _tmp;
            // getLong keeps the full range of the stored duration that the insert bound as a long.
            _tmp = _cursor.getLong(0);
            _result = _tmp;
          } else {
            _result = 0L;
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

  /**
   * Flow emitting the sum of learning_duration over every stored day. For example, days holding
   * 1,200,000 and 600,000 emit 1,800,000. An empty table makes sum() return one NULL row, read
   * through getLong.
   */
  @Override
  public Flow<Long> observeTotalLearningTime() {
    final String _sql = "select sum(learning_duration) from activity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"activity"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final long _tmp;
            _tmp = _cursor.getLong(0);
            _result = _tmp;
          } else {
            _result = 0L;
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

  /**
   * Flow of the row for one day, emitting null while no such row exists. A later insert for that
   * day triggers a re-run, after which the flow emits the entity.
   */
  @Override
  public Flow<ActivityDayEntity> observe(final LocalDate date) {
    final String _sql = "select * from activity where day = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once, before the flow is created, so every re-run queries the same day
    // value.
    final Long _tmp = __customTypeConverters.fromLocalDateToLong(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The callable is marked Nullable, so the flow's emissions can be null and collectors must
    // handle that.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"activity"}, new Callable<ActivityDayEntity>() {
      @Nullable
      @Override
      public ActivityDayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "session_count");
          final int _cursorIndexOfOrbCount = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_count");
          final int _cursorIndexOfStreakStartLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_start");
          final int _cursorIndexOfDailyChallengeCrown = CursorUtil.getColumnIndexOrThrow(_cursor, "crown_type");
          final int _cursorIndexOfDailyChallengePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_points");
          final int _cursorIndexOfDailyChallengeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_result");
          final int _cursorIndexOfLearningDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_duration");
          final int _cursorIndexOfNewReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_correct");
          final int _cursorIndexOfNewReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_wrong");
          final int _cursorIndexOfDueReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_correct");
          final int _cursorIndexOfDueReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_wrong");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
          final ActivityDayEntity _result;
          // Same first-row-only read as the suspend get. An empty cursor yields null on this run
          // and maybe an entity on a later one.
          if (_cursor.moveToFirst()) {
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmpLocalDate;
            _tmpLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_1);
            // The exception is thrown inside a flow run, so it reaches the collector of the flow.
            if (_tmpLocalDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            }
            final boolean _tmpStamp;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStamp);
            _tmpStamp = _tmp_2 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final int _tmpOrbCount;
            _tmpOrbCount = _cursor.getInt(_cursorIndexOfOrbCount);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStreakStartLocalDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfStreakStartLocalDate);
            }
            final LocalDate _tmpStreakStartLocalDate;
            _tmpStreakStartLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeCrown)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDailyChallengeCrown);
            }
            final CrownType _tmpDailyChallengeCrown;
            _tmpDailyChallengeCrown = __customTypeConverters.fromIntToCrownType(_tmp_4);
            final Integer _tmpDailyChallengePoints;
            if (_cursor.isNull(_cursorIndexOfDailyChallengePoints)) {
              _tmpDailyChallengePoints = null;
            } else {
              _tmpDailyChallengePoints = _cursor.getInt(_cursorIndexOfDailyChallengePoints);
            }
            final List<UUID> _tmpDailyChallengeResult;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeResult)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDailyChallengeResult);
            }
            _tmpDailyChallengeResult = __customTypeConverters.jsonToUuidNullableList(_tmp_5);
            final long _tmpLearningDurationMillis;
            _tmpLearningDurationMillis = _cursor.getLong(_cursorIndexOfLearningDurationMillis);
            final int _tmpNewReviewCountCorrect;
            _tmpNewReviewCountCorrect = _cursor.getInt(_cursorIndexOfNewReviewCountCorrect);
            final int _tmpNewReviewCountIncorrect;
            _tmpNewReviewCountIncorrect = _cursor.getInt(_cursorIndexOfNewReviewCountIncorrect);
            final int _tmpDueReviewCountCorrect;
            _tmpDueReviewCountCorrect = _cursor.getInt(_cursorIndexOfDueReviewCountCorrect);
            final int _tmpDueReviewCountIncorrect;
            _tmpDueReviewCountIncorrect = _cursor.getInt(_cursorIndexOfDueReviewCountIncorrect);
            final int _tmpPageCount;
            _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
            final int _tmpVideoCount;
            _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
            _result = new ActivityDayEntity(_tmpLocalDate,_tmpStamp,_tmpSessionCount,_tmpOrbCount,_tmpStreakStartLocalDate,_tmpDailyChallengeCrown,_tmpDailyChallengePoints,_tmpDailyChallengeResult,_tmpLearningDurationMillis,_tmpNewReviewCountCorrect,_tmpNewReviewCountIncorrect,_tmpDueReviewCountCorrect,_tmpDueReviewCountIncorrect,_tmpPageCount,_tmpVideoCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed per run. The statement is kept for the next run and released only
          // in finalize below.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow of rows in [from, to). Unlike the suspend get with the same parameters, this SQL has no
   * ORDER BY, so collectors should not rely on date order.
   */
  @Override
  public Flow<List<ActivityDayEntity>> observe(final LocalDate from, final LocalDate to) {
    final String _sql = "select * from activity where day >= ? and day < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both bounds are fixed when the flow is built. Re-runs after writes always use this same
    // range.
    final Long _tmp = __customTypeConverters.fromLocalDateToLong(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.fromLocalDateToLong(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"activity"}, new Callable<List<ActivityDayEntity>>() {
      @Override
      public List<ActivityDayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "session_count");
          final int _cursorIndexOfOrbCount = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_count");
          final int _cursorIndexOfStreakStartLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_start");
          final int _cursorIndexOfDailyChallengeCrown = CursorUtil.getColumnIndexOrThrow(_cursor, "crown_type");
          final int _cursorIndexOfDailyChallengePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_points");
          final int _cursorIndexOfDailyChallengeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_result");
          final int _cursorIndexOfLearningDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_duration");
          final int _cursorIndexOfNewReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_correct");
          final int _cursorIndexOfNewReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_wrong");
          final int _cursorIndexOfDueReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_correct");
          final int _cursorIndexOfDueReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_wrong");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
          // Each run builds a fresh list, so every emission is a new list object sized to that
          // run's row count.
          final List<ActivityDayEntity> _result = new ArrayList<ActivityDayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ActivityDayEntity _item;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmpLocalDate;
            _tmpLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_1);
            // One row with an unreadable day fails the whole emission, as in the suspend range
            // read.
            if (_tmpLocalDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            }
            final boolean _tmpStamp;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStamp);
            _tmpStamp = _tmp_2 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final int _tmpOrbCount;
            _tmpOrbCount = _cursor.getInt(_cursorIndexOfOrbCount);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStreakStartLocalDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfStreakStartLocalDate);
            }
            final LocalDate _tmpStreakStartLocalDate;
            _tmpStreakStartLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeCrown)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDailyChallengeCrown);
            }
            final CrownType _tmpDailyChallengeCrown;
            _tmpDailyChallengeCrown = __customTypeConverters.fromIntToCrownType(_tmp_4);
            final Integer _tmpDailyChallengePoints;
            if (_cursor.isNull(_cursorIndexOfDailyChallengePoints)) {
              _tmpDailyChallengePoints = null;
            } else {
              _tmpDailyChallengePoints = _cursor.getInt(_cursorIndexOfDailyChallengePoints);
            }
            final List<UUID> _tmpDailyChallengeResult;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeResult)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDailyChallengeResult);
            }
            _tmpDailyChallengeResult = __customTypeConverters.jsonToUuidNullableList(_tmp_5);
            final long _tmpLearningDurationMillis;
            _tmpLearningDurationMillis = _cursor.getLong(_cursorIndexOfLearningDurationMillis);
            final int _tmpNewReviewCountCorrect;
            _tmpNewReviewCountCorrect = _cursor.getInt(_cursorIndexOfNewReviewCountCorrect);
            final int _tmpNewReviewCountIncorrect;
            _tmpNewReviewCountIncorrect = _cursor.getInt(_cursorIndexOfNewReviewCountIncorrect);
            final int _tmpDueReviewCountCorrect;
            _tmpDueReviewCountCorrect = _cursor.getInt(_cursorIndexOfDueReviewCountCorrect);
            final int _tmpDueReviewCountIncorrect;
            _tmpDueReviewCountIncorrect = _cursor.getInt(_cursorIndexOfDueReviewCountIncorrect);
            final int _tmpPageCount;
            _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
            final int _tmpVideoCount;
            _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
            _item = new ActivityDayEntity(_tmpLocalDate,_tmpStamp,_tmpSessionCount,_tmpOrbCount,_tmpStreakStartLocalDate,_tmpDailyChallengeCrown,_tmpDailyChallengePoints,_tmpDailyChallengeResult,_tmpLearningDurationMillis,_tmpNewReviewCountCorrect,_tmpNewReviewCountIncorrect,_tmpDueReviewCountCorrect,_tmpDueReviewCountIncorrect,_tmpPageCount,_tmpVideoCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor closes here; the two-argument statement lives until finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow emitting the row with the smallest stored day value, or null while the table is empty.
   * Any write to the table re-runs it, even one that leaves the first row unchanged.
   */
  @Override
  public Flow<ActivityDayEntity> observeFirst() {
    // ORDER BY with LIMIT 1 selects the lowest converted day. Ties cannot arise when each day is
    // stored once.
    final String _sql = "select * from activity order by day asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"activity"}, new Callable<ActivityDayEntity>() {
      @Nullable
      @Override
      public ActivityDayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "session_count");
          final int _cursorIndexOfOrbCount = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_count");
          final int _cursorIndexOfStreakStartLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_start");
          final int _cursorIndexOfDailyChallengeCrown = CursorUtil.getColumnIndexOrThrow(_cursor, "crown_type");
          final int _cursorIndexOfDailyChallengePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_points");
          final int _cursorIndexOfDailyChallengeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_result");
          final int _cursorIndexOfLearningDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_duration");
          final int _cursorIndexOfNewReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_correct");
          final int _cursorIndexOfNewReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_wrong");
          final int _cursorIndexOfDueReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_correct");
          final int _cursorIndexOfDueReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_wrong");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
          final ActivityDayEntity _result;
          // At most one row comes back because of LIMIT 1, so moveToFirst decides between an
          // entity and null.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmpLocalDate;
            _tmpLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp);
            if (_tmpLocalDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            }
            final boolean _tmpStamp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStamp);
            _tmpStamp = _tmp_1 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final int _tmpOrbCount;
            _tmpOrbCount = _cursor.getInt(_cursorIndexOfOrbCount);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStreakStartLocalDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfStreakStartLocalDate);
            }
            final LocalDate _tmpStreakStartLocalDate;
            _tmpStreakStartLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeCrown)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDailyChallengeCrown);
            }
            final CrownType _tmpDailyChallengeCrown;
            _tmpDailyChallengeCrown = __customTypeConverters.fromIntToCrownType(_tmp_3);
            final Integer _tmpDailyChallengePoints;
            if (_cursor.isNull(_cursorIndexOfDailyChallengePoints)) {
              _tmpDailyChallengePoints = null;
            } else {
              _tmpDailyChallengePoints = _cursor.getInt(_cursorIndexOfDailyChallengePoints);
            }
            final List<UUID> _tmpDailyChallengeResult;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeResult)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDailyChallengeResult);
            }
            _tmpDailyChallengeResult = __customTypeConverters.jsonToUuidNullableList(_tmp_4);
            final long _tmpLearningDurationMillis;
            _tmpLearningDurationMillis = _cursor.getLong(_cursorIndexOfLearningDurationMillis);
            final int _tmpNewReviewCountCorrect;
            _tmpNewReviewCountCorrect = _cursor.getInt(_cursorIndexOfNewReviewCountCorrect);
            final int _tmpNewReviewCountIncorrect;
            _tmpNewReviewCountIncorrect = _cursor.getInt(_cursorIndexOfNewReviewCountIncorrect);
            final int _tmpDueReviewCountCorrect;
            _tmpDueReviewCountCorrect = _cursor.getInt(_cursorIndexOfDueReviewCountCorrect);
            final int _tmpDueReviewCountIncorrect;
            _tmpDueReviewCountIncorrect = _cursor.getInt(_cursorIndexOfDueReviewCountIncorrect);
            final int _tmpPageCount;
            _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
            final int _tmpVideoCount;
            _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
            _result = new ActivityDayEntity(_tmpLocalDate,_tmpStamp,_tmpSessionCount,_tmpOrbCount,_tmpStreakStartLocalDate,_tmpDailyChallengeCrown,_tmpDailyChallengePoints,_tmpDailyChallengeResult,_tmpLearningDurationMillis,_tmpNewReviewCountCorrect,_tmpNewReviewCountIncorrect,_tmpDueReviewCountCorrect,_tmpDueReviewCountIncorrect,_tmpPageCount,_tmpVideoCount);
          } else {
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

  /**
   * One-shot suspend form of observeFirst using the same SQL. It returns null on an empty table.
   */
  @Override
  public Object getFirst(Continuation<? super ActivityDayEntity> $completion) {
    final String _sql = "select * from activity order by day asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs without a transaction, like the other suspend reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ActivityDayEntity>() {
      @Nullable
      @Override
      public ActivityDayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "session_count");
          final int _cursorIndexOfOrbCount = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_count");
          final int _cursorIndexOfStreakStartLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_start");
          final int _cursorIndexOfDailyChallengeCrown = CursorUtil.getColumnIndexOrThrow(_cursor, "crown_type");
          final int _cursorIndexOfDailyChallengePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_points");
          final int _cursorIndexOfDailyChallengeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_result");
          final int _cursorIndexOfLearningDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_duration");
          final int _cursorIndexOfNewReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_correct");
          final int _cursorIndexOfNewReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_wrong");
          final int _cursorIndexOfDueReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_correct");
          final int _cursorIndexOfDueReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_wrong");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
          final ActivityDayEntity _result;
          // The single row is converted with the same steps as in the other readers, including the
          // day null check.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmpLocalDate;
            _tmpLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp);
            if (_tmpLocalDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            }
            final boolean _tmpStamp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStamp);
            _tmpStamp = _tmp_1 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final int _tmpOrbCount;
            _tmpOrbCount = _cursor.getInt(_cursorIndexOfOrbCount);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStreakStartLocalDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfStreakStartLocalDate);
            }
            final LocalDate _tmpStreakStartLocalDate;
            _tmpStreakStartLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeCrown)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDailyChallengeCrown);
            }
            final CrownType _tmpDailyChallengeCrown;
            _tmpDailyChallengeCrown = __customTypeConverters.fromIntToCrownType(_tmp_3);
            final Integer _tmpDailyChallengePoints;
            if (_cursor.isNull(_cursorIndexOfDailyChallengePoints)) {
              _tmpDailyChallengePoints = null;
            } else {
              _tmpDailyChallengePoints = _cursor.getInt(_cursorIndexOfDailyChallengePoints);
            }
            final List<UUID> _tmpDailyChallengeResult;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeResult)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDailyChallengeResult);
            }
            _tmpDailyChallengeResult = __customTypeConverters.jsonToUuidNullableList(_tmp_4);
            final long _tmpLearningDurationMillis;
            _tmpLearningDurationMillis = _cursor.getLong(_cursorIndexOfLearningDurationMillis);
            final int _tmpNewReviewCountCorrect;
            _tmpNewReviewCountCorrect = _cursor.getInt(_cursorIndexOfNewReviewCountCorrect);
            final int _tmpNewReviewCountIncorrect;
            _tmpNewReviewCountIncorrect = _cursor.getInt(_cursorIndexOfNewReviewCountIncorrect);
            final int _tmpDueReviewCountCorrect;
            _tmpDueReviewCountCorrect = _cursor.getInt(_cursorIndexOfDueReviewCountCorrect);
            final int _tmpDueReviewCountIncorrect;
            _tmpDueReviewCountIncorrect = _cursor.getInt(_cursorIndexOfDueReviewCountIncorrect);
            final int _tmpPageCount;
            _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
            final int _tmpVideoCount;
            _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
            _result = new ActivityDayEntity(_tmpLocalDate,_tmpStamp,_tmpSessionCount,_tmpOrbCount,_tmpStreakStartLocalDate,_tmpDailyChallengeCrown,_tmpDailyChallengePoints,_tmpDailyChallengeResult,_tmpLearningDurationMillis,_tmpNewReviewCountCorrect,_tmpNewReviewCountIncorrect,_tmpDueReviewCountCorrect,_tmpDueReviewCountIncorrect,_tmpPageCount,_tmpVideoCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement is released right away, since a suspend call runs its query only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspend read of every row with no filter and no ORDER BY. The list size equals the table's row
   * count and its order is whatever SQLite returns.
   */
  @Override
  public Object getAll(Continuation<? super List<ActivityDayEntity>> $completion) {
    final String _sql = "select * from activity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ActivityDayEntity>>() {
      @Override
      public List<ActivityDayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
          final int _cursorIndexOfSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "session_count");
          final int _cursorIndexOfOrbCount = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_count");
          final int _cursorIndexOfStreakStartLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_start");
          final int _cursorIndexOfDailyChallengeCrown = CursorUtil.getColumnIndexOrThrow(_cursor, "crown_type");
          final int _cursorIndexOfDailyChallengePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_points");
          final int _cursorIndexOfDailyChallengeResult = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_result");
          final int _cursorIndexOfLearningDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_duration");
          final int _cursorIndexOfNewReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_correct");
          final int _cursorIndexOfNewReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "new_review_wrong");
          final int _cursorIndexOfDueReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_correct");
          final int _cursorIndexOfDueReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_wrong");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
          // An empty table yields an empty list, not null.
          final List<ActivityDayEntity> _result = new ArrayList<ActivityDayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ActivityDayEntity _item;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmpLocalDate;
            _tmpLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp);
            // A single row with an unreadable day makes the whole read throw, so no partial list
            // is returned.
            if (_tmpLocalDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            }
            final boolean _tmpStamp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStamp);
            _tmpStamp = _tmp_1 != 0;
            final int _tmpSessionCount;
            _tmpSessionCount = _cursor.getInt(_cursorIndexOfSessionCount);
            final int _tmpOrbCount;
            _tmpOrbCount = _cursor.getInt(_cursorIndexOfOrbCount);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStreakStartLocalDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfStreakStartLocalDate);
            }
            final LocalDate _tmpStreakStartLocalDate;
            _tmpStreakStartLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeCrown)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDailyChallengeCrown);
            }
            final CrownType _tmpDailyChallengeCrown;
            _tmpDailyChallengeCrown = __customTypeConverters.fromIntToCrownType(_tmp_3);
            final Integer _tmpDailyChallengePoints;
            if (_cursor.isNull(_cursorIndexOfDailyChallengePoints)) {
              _tmpDailyChallengePoints = null;
            } else {
              _tmpDailyChallengePoints = _cursor.getInt(_cursorIndexOfDailyChallengePoints);
            }
            final List<UUID> _tmpDailyChallengeResult;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDailyChallengeResult)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDailyChallengeResult);
            }
            _tmpDailyChallengeResult = __customTypeConverters.jsonToUuidNullableList(_tmp_4);
            final long _tmpLearningDurationMillis;
            _tmpLearningDurationMillis = _cursor.getLong(_cursorIndexOfLearningDurationMillis);
            final int _tmpNewReviewCountCorrect;
            _tmpNewReviewCountCorrect = _cursor.getInt(_cursorIndexOfNewReviewCountCorrect);
            final int _tmpNewReviewCountIncorrect;
            _tmpNewReviewCountIncorrect = _cursor.getInt(_cursorIndexOfNewReviewCountIncorrect);
            final int _tmpDueReviewCountCorrect;
            _tmpDueReviewCountCorrect = _cursor.getInt(_cursorIndexOfDueReviewCountCorrect);
            final int _tmpDueReviewCountIncorrect;
            _tmpDueReviewCountIncorrect = _cursor.getInt(_cursorIndexOfDueReviewCountIncorrect);
            final int _tmpPageCount;
            _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
            final int _tmpVideoCount;
            _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
            _item = new ActivityDayEntity(_tmpLocalDate,_tmpStamp,_tmpSessionCount,_tmpOrbCount,_tmpStreakStartLocalDate,_tmpDailyChallengeCrown,_tmpDailyChallengePoints,_tmpDailyChallengeResult,_tmpLearningDurationMillis,_tmpNewReviewCountCorrect,_tmpNewReviewCountIncorrect,_tmpDueReviewCountCorrect,_tmpDueReviewCountIncorrect,_tmpPageCount,_tmpVideoCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs even when a row conversion throws, so the cursor and pooled statement are
          // not leaked.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list. Under Room's convention that means none of the converters used here
   * must be supplied from outside, because CustomTypeConverters is created directly in the field
   * initializer.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
