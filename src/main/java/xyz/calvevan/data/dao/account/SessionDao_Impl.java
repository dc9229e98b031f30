/*
 * Maps SessionEntity objects to rows of the SQLite `session` table and back, for callers using
 * Kotlin coroutines through Room. Writes go through one of four routes: two entity adapters that
 * bind all 29 columns, three reusable shared statements, or SQL built per call for lists of ids.
 * Every write runs inside a database transaction on a Room executor. Reads bind their one argument
 * on the calling thread, then on a background executor walk a cursor, look up column indexes by
 * name and convert each column through one shared CustomTypeConverters instance. A read throws
 * IllegalStateException when a value the entity requires converts to null.
 */
package xyz.calvevan.data.dao.account;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import xyz.calvevan.data.dao.content.CustomTypeConverters;
import xyz.calvevan.data.entity.account.SessionContentType;
import xyz.calvevan.data.entity.account.SessionEntity;
import xyz.calvevan.data.entity.account.SessionOrigin;

/**
 * Each overriding method takes a Continuation as its last argument and returns Object, which is
 * how a Kotlin suspend function looks from Java. The value comes back either directly or, once the
 * work on Room's executor finishes, through that continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDao_Impl implements SessionDao {
  // Database that every adapter and shared statement below is tied to. It also supplies the
  // transactions (begin, mark successful, end) and the executors that each call runs on.
  private final RoomDatabase __db;

  // Reused for every insertIfNotPresent call. Its SQL uses INSERT OR IGNORE, so an insert that
  // would violate a table constraint is skipped without an error instead of replacing the existing
  // row.
  private final EntityInsertionAdapter<SessionEntity> __insertionAdapterOfSessionEntity;

  // Used only by update. It rewrites all 29 columns of the row matched by id.
  private final EntityDeletionOrUpdateAdapter<SessionEntity> __updateAdapterOfSessionEntity;

  // Shared statement for delete. It is compiled once and handed out through acquire and release,
  // so each caller must release it after use or later callers cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared statement for cancelAllUnfinishedSessions. It follows the same acquire and release
  // rules as the delete statement.
  private final SharedSQLiteStatement __preparedStmtOfCancelAllUnfinishedSessions;

  // Shared statement for deleteAllOldSynced. It follows the same acquire and release rules as the
  // other shared statements.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOldSynced;

  // One converter instance shared by every bind and every read here. Each UUID, enum, date,
  // instant and list, whether a column value or a query argument, passes through it. That is why a
  // converted query parameter can be compared directly with a stored column.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Only builds the adapters and shared statements. Each one returns its SQL from createQuery, and
  // Room compiles that SQL when the statement is first acquired rather than in this constructor.
  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter. createQuery and bind must agree on the column order, because placeholders
    // are filled purely by position.
    this.__insertionAdapterOfSessionEntity = new EntityInsertionAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        // The 29 column names here line up one to one with bind indices 1 through 29 below. Moving
        // a column in this list without moving its bind call would store values in the wrong
        // columns, and SQLite would not complain where the types happen to fit.
        return "INSERT OR IGNORE INTO `session` (`id`,`origin`,`content_type`,`local_date`,`streak_start`,`stamp_start`,`path_id`,`orb_id`,`due_reviews`,`due_review_pathways`,`due_reviews_orbs`,`due_reviews_orbs_nextReviewMin`,`due_reviews_orbs_spacingMin`,`how_why_results`,`how_why_results_pathways`,`orb_complete`,`complete`,`cancelled`,`start`,`end`,`learning_time`,`r_new_correct`,`r_new_wrong`,`r_due_correct`,`r_due_wrong`,`page_count`,`video_count`,`completed_ids`,`synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 29 from the entity. Nullable converter results are written as SQL
      // NULL, booleans become 1 or 0, and primitive counters are bound directly as longs.
      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        // Column 1, id. A null converter result is bound as NULL through bindNull, so a null value
        // never reaches bindString.
        String _tmp = __customTypeConverters.fromUUIDToString(value.getId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Columns 2 and 3 store the two enums as integers from the converter. Readers turn those
        // integers back into enums with the matching fromInt methods, so both directions must stay
        // in step.
        Integer _tmp_1 = __customTypeConverters.fromSessionOriginToInt(value.getOrigin());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        Integer _tmp_2 = __customTypeConverters.fromSessionContentTypeToInt(value.getContentType());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_2);
        }
        // local_date and streak_start share the LocalDate-to-long conversion. The date filters in
        // the queries below compare local_date against a parameter converted the same way, so
        // changing this conversion changes which rows every date query matches.
        Long _tmp_3 = __customTypeConverters.fromLocalDateToLong(value.getLocalDate());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_3);
        }
        Long _tmp_4 = __customTypeConverters.fromLocalDateToLong(value.getStreakStart());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_4);
        }
        // Column 6 is a boolean stored as 1 for true and 0 for false. The readers treat any
        // nonzero value as true.
        final int _tmp_5 = value.getStampStart() ? 1 : 0;
        stmt.bindLong(6, _tmp_5);
        // Columns 7 and 8 are optional UUIDs stored as strings. Readers pass a null back into the
        // entity rather than throwing.
        String _tmp_6 = __customTypeConverters.fromUUIDToString(value.getPathId());
        if (_tmp_6 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_6);
        }
        String _tmp_7 = __customTypeConverters.fromUUIDToString(value.getOrbId());
        if (_tmp_7 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_7);
        }
        // Column 9 is bound with bindString and no null branch, unlike the list columns that
        // follow. The same holds for completed_ids at column 28.
        stmt.bindString(9, __customTypeConverters.uuidListToJson(value.getDueReviews()));
        // The due-review pathways and orbs lists use the nullable-list converter and bind NULL
        // when it returns null. The readers, however, throw if these columns convert back to null.
        String _tmp_8 = __customTypeConverters.uuidNullableListToJson(value.getDueReviewPathways());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_8);
        }
        String _tmp_9 = __customTypeConverters.uuidNullableListToJson(value.getDueReviewOrbs());
        if (_tmp_9 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_9);
        }
        // Lists of instants and durations have their own JSON converters, separate from the
        // single-instant-to-long conversion used for start and end.
        String _tmp_10 = __customTypeConverters.instantNullableListToJson(value.getDueReviewOrbsNextReviewMin());
        if (_tmp_10 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_10);
        }
        String _tmp_11 = __customTypeConverters.durationNullableListToJson(value.getDueReviewOrbsSpacingMin());
        if (_tmp_11 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_11);
        }
        // how_why_results is checked for null before conversion, so a null list is stored as NULL
        // without calling the converter at all.
        String _tmp_12;
        if (value.getHowWhyResults() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = __customTypeConverters.uuidNullableListToJson(value.getHowWhyResults());
        }
        if (_tmp_12 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_12);
        }
        // The pathways variant of how_why_results, in column 15, follows the same null-first
        // check.
        String _tmp_13;
        if (value.getHowWhyResultsPathways() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = __customTypeConverters.uuidNullableListToJson(value.getHowWhyResultsPathways());
        }
        if (_tmp_13 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_13);
        }
        // Columns 16 to 18 are the orb-complete, complete and cancelled flags. The queries below
        // filter on complete and cancelled using exactly the 1 and 0 values written here.
        final int _tmp_14 = value.getOrbComplete() ? 1 : 0;
        stmt.bindLong(16, _tmp_14);
        final int _tmp_15 = value.getComplete() ? 1 : 0;
        stmt.bindLong(17, _tmp_15);
        final int _tmp_16 = value.getCancelled() ? 1 : 0;
        stmt.bindLong(18, _tmp_16);
        // start and end are stored as longs. A NULL end is accepted by every reader, but a NULL
        // start makes every reader throw IllegalStateException.
        Long _tmp_17 = __customTypeConverters.fromInstantToLong(value.getStart());
        if (_tmp_17 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_17);
        }
        Long _tmp_18 = __customTypeConverters.fromInstantToLong(value.getEnd());
        if (_tmp_18 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_18);
        }
        // Learning time and the six counters are primitives bound as they are; the int getters
        // widen to long. No range check is applied, so negative values are stored unchanged.
        stmt.bindLong(21, value.getLearningTimeMillis());
        stmt.bindLong(22, value.getNewReviewCountCorrect());
        stmt.bindLong(23, value.getNewReviewCountIncorrect());
        stmt.bindLong(24, value.getDueReviewCountCorrect());
        stmt.bindLong(25, value.getDueReviewCountIncorrect());
        stmt.bindLong(26, value.getPageCount());
        stmt.bindLong(27, value.getVideoCount());
        // completed_ids, like due_reviews, always goes through bindString.
        stmt.bindString(28, __customTypeConverters.uuidListToJson(value.getCompletedIds()));
        // Column 29, synced, is what getAllSyncable, markSynced and deleteAllOldSynced read and
        // write.
        final int _tmp_19 = value.getSynced() ? 1 : 0;
        stmt.bindLong(29, _tmp_19);
      }
    };
    // Update adapter. Its bind repeats the insertion layout for slots 1 to 29 and adds the WHERE
    // argument as slot 30.
    this.__updateAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: if a constraint fails, the statement aborts with an exception. update
        // then never reaches setTransactionSuccessful, so its whole transaction rolls back. Column
        // order in SET must match bind indices 1 to 29.
        return "UPDATE OR ABORT `session` SET `id` = ?,`origin` = ?,`content_type` = ?,`local_date` = ?,`streak_start` = ?,`stamp_start` = ?,`path_id` = ?,`orb_id` = ?,`due_reviews` = ?,`due_review_pathways` = ?,`due_reviews_orbs` = ?,`due_reviews_orbs_nextReviewMin` = ?,`due_reviews_orbs_spacingMin` = ?,`how_why_results` = ?,`how_why_results_pathways` = ?,`orb_complete` = ?,`complete` = ?,`cancelled` = ?,`start` = ?,`end` = ?,`learning_time` = ?,`r_new_correct` = ?,`r_new_wrong` = ?,`r_due_correct` = ?,`r_due_wrong` = ?,`page_count` = ?,`video_count` = ?,`completed_ids` = ?,`synced` = ? WHERE `id` = ?";
      }

      // Binds exactly as the insertion adapter does, then binds the entity's id again for the
      // WHERE clause. Because the same id is both set and matched, the row keeps its id. An entity
      // whose id matches no row updates nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, SessionEntity value) {
        String _tmp = __customTypeConverters.fromUUIDToString(value.getId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        Integer _tmp_1 = __customTypeConverters.fromSessionOriginToInt(value.getOrigin());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        Integer _tmp_2 = __customTypeConverters.fromSessionContentTypeToInt(value.getContentType());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_2);
        }
        Long _tmp_3 = __customTypeConverters.fromLocalDateToLong(value.getLocalDate());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_3);
        }
        Long _tmp_4 = __customTypeConverters.fromLocalDateToLong(value.getStreakStart());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_4);
        }
        // Booleans are again written as 1 or 0, matching the insertion adapter so inserted and
        // updated rows read back identically.
        final int _tmp_5 = value.getStampStart() ? 1 : 0;
        stmt.bindLong(6, _tmp_5);
        String _tmp_6 = __customTypeConverters.fromUUIDToString(value.getPathId());
        if (_tmp_6 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_6);
        }
        String _tmp_7 = __customTypeConverters.fromUUIDToString(value.getOrbId());
        if (_tmp_7 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_7);
        }
        // As on insert, due_reviews and completed_ids are bound with bindString and no null
        // branch.
        stmt.bindString(9, __customTypeConverters.uuidListToJson(value.getDueReviews()));
        String _tmp_8 = __customTypeConverters.uuidNullableListToJson(value.getDueReviewPathways());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_8);
        }
        String _tmp_9 = __customTypeConverters.uuidNullableListToJson(value.getDueReviewOrbs());
        if (_tmp_9 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_9);
        }
        String _tmp_10 = __customTypeConverters.instantNullableListToJson(value.getDueReviewOrbsNextReviewMin());
        if (_tmp_10 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_10);
        }
        String _tmp_11 = __customTypeConverters.durationNullableListToJson(value.getDueReviewOrbsSpacingMin());
        if (_tmp_11 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_11);
        }
        // how_why_results and its pathways variant are again tested for null before conversion.
        String _tmp_12;
        if (value.getHowWhyResults() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = __customTypeConverters.uuidNullableListToJson(value.getHowWhyResults());
        }
        if (_tmp_12 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_12);
        }
        String _tmp_13;
        if (value.getHowWhyResultsPathways() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = __customTypeConverters.uuidNullableListToJson(value.getHowWhyResultsPathways());
        }
        if (_tmp_13 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_13);
        }
        final int _tmp_14 = value.getOrbComplete() ? 1 : 0;
        stmt.bindLong(16, _tmp_14);
        final int _tmp_15 = value.getComplete() ? 1 : 0;
        stmt.bindLong(17, _tmp_15);
        final int _tmp_16 = value.getCancelled() ? 1 : 0;
        stmt.bindLong(18, _tmp_16);
        Long _tmp_17 = __customTypeConverters.fromInstantToLong(value.getStart());
        if (_tmp_17 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_17);
        }
        Long _tmp_18 = __customTypeConverters.fromInstantToLong(value.getEnd());
        if (_tmp_18 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_18);
        }
        // Counters and learning time are bound directly, with no conversion, in slots 21 to 27.
        stmt.bindLong(21, value.getLearningTimeMillis());
        stmt.bindLong(22, value.getNewReviewCountCorrect());
        stmt.bindLong(23, value.getNewReviewCountIncorrect());
        stmt.bindLong(24, value.getDueReviewCountCorrect());
        stmt.bindLong(25, value.getDueReviewCountIncorrect());
        stmt.bindLong(26, value.getPageCount());
        stmt.bindLong(27, value.getVideoCount());
        stmt.bindString(28, __customTypeConverters.uuidListToJson(value.getCompletedIds()));
        final int _tmp_19 = value.getSynced() ? 1 : 0;
        stmt.bindLong(29, _tmp_19);
        // Slot 30 feeds WHERE `id` = ?. It is converted independently of slot 1 but from the same
        // getter, so both slots always hold the same string.
        String _tmp_20 = __customTypeConverters.fromUUIDToString(value.getId());
        if (_tmp_20 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_20);
        }
      }
    };
    // Deletes at most the rows whose stored id string equals the converted argument.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from session where id = ?";
        return _query;
      }
    };
    // Sets cancelled = 1 on rows for one given date whose complete flag is 0. Rows already
    // cancelled match again and stay at 1, and rows on any other date are left alone.
    this.__preparedStmtOfCancelAllUnfinishedSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update session set cancelled = 1 where complete = 0 and local_date = ?";
        return _query;
      }
    };
    // Removes rows already flagged synced whose local_date is strictly smaller than the converted
    // argument. The == operator is SQLite's equality, the same as =.
    this.__preparedStmtOfDeleteAllOldSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from session where synced == 1 and local_date < ?";
        return _query;
      }
    };
  }

  // Inserts one session and returns its row id. With INSERT OR IGNORE, Room's insertAndReturnId
  // reports -1 when the row was skipped, so a caller can tell an existing session from a newly
  // added one.
  @Override
  public Object insertIfNotPresent(final SessionEntity entity,
      final Continuation<? super Long> $completion) {
    // The true flag makes Room run this callable on its transaction executor rather than its query
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Order matters here. If the insert throws, setTransactionSuccessful is skipped and
        // endTransaction in finally rolls back. Otherwise endTransaction commits.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSessionEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites the stored row that has the entity's id with all 29 of its values, inside a
  // transaction on Room's transaction executor.
  @Override
  public Object update(final SessionEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds through the update adapter and executes the statement. The affected-row
          // count it returns is dropped, so update gives no signal when no row matched.
          __updateAdapterOfSessionEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the default upsert body declared on SessionDao, passing this DAO, inside Room's
  // withTransaction. Every DAO call that body makes therefore commits or rolls back together. The
  // steps themselves are defined by SessionDao.DefaultImpls.upsert.
  @Override
  public Object upsert(final SessionEntity entity, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SessionDao.DefaultImpls.upsert(SessionDao_Impl.this, entity, __cont), $completion);
  }

  // Deletes the row with the given id, reusing the shared delete statement.
  @Override
  public Object delete(final UUID id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. It is released
        // in the outer finally even when the transaction fails, so it can be handed to the next
        // caller.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // The id goes through the same converter as the stored id column, so the string comparison
        // in WHERE lines up. A null conversion binds NULL, and `id = NULL` is never true in SQL,
        // so nothing is deleted.
        String _tmp = __customTypeConverters.fromUUIDToString(id);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, and that count is discarded.
            // Deleting an id that is not present is a silent no-op.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Cancels the open sessions of one date by flipping their cancelled flag; it deletes nothing.
  // Example: if today converts to D, a row with local_date D and complete 0 gets cancelled 1. A
  // row with complete 0 whose local_date is not D is not touched.
  @Override
  public Object cancelAllUnfinishedSessions(final LocalDate today,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCancelAllUnfinishedSessions.acquire();
        int _argIndex = 1;
        // The date uses the same conversion as the stored local_date column. A null conversion
        // binds NULL, which makes `local_date = ?` false for every row.
        Long _tmp = __customTypeConverters.fromLocalDateToLong(today);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // The number of rows changed is not returned to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releases the shared statement whether or not the transaction succeeded.
          __preparedStmtOfCancelAllUnfinishedSessions.release(_stmt);
        }
      }
    }, $completion);
  }

  // Purges synced history older than the given date. Example: if the argument converts to D, a
  // synced row stored with D - 1 is deleted, while a synced row at D, or an unsynced row at any
  // value, stays. Which calendar dates count as older depends on the converter producing values
  // that grow with the date.
  @Override
  public Object deleteAllOldSynced(final LocalDate today, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOldSynced.acquire();
        int _argIndex = 1;
        // A null conversion binds NULL, and `local_date < NULL` is never true, so nothing is
        // deleted.
        Long _tmp = __customTypeConverters.fromLocalDateToLong(today);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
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
          // Released in the outer finally, as with the other shared statements.
          __preparedStmtOfDeleteAllOldSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one session by id, or returns null when none exists. The query and its argument are
  // prepared on the calling thread, and the cursor work runs on Room's query executor. The
  // cancellation signal lets cancelling the coroutine stop the read.
  @Override
  public Object get(final UUID id, final Continuation<? super SessionEntity> $completion) {
    final String _sql = "select * from session where id = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. It goes back to
    // the pool through release in the finally block, and only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    String _tmp = __customTypeConverters.fromUUIDToString(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionEntity>() {
      @Override
      public SessionEntity call() throws Exception {
        // Runs the bound query. The cursor is read to completion inside this try so that the
        // finally below always closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the order of columns returned by select *
          // does not matter. A missing column makes getColumnIndexOrThrow throw before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date");
          final int _cursorIndexOfStreakStart = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_start");
          final int _cursorIndexOfStampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_start");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "path_id");
          final int _cursorIndexOfOrbId = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_id");
          final int _cursorIndexOfDueReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews");
          final int _cursorIndexOfDueReviewPathways = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_pathways");
          final int _cursorIndexOfDueReviewsOrbs = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews_orbs");
          final int _cursorIndexOfDueReviewsOrbsNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews_orbs_nextReviewMin");
          final int _cursorIndexOfDueReviewsOrbsSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews_orbs_spacingMin");
          final int _cursorIndexOfHowWhyResults = CursorUtil.getColumnIndexOrThrow(_cursor, "how_why_results");
          final int _cursorIndexOfHowWhyResultsPathways = CursorUtil.getColumnIndexOrThrow(_cursor, "how_why_results_pathways");
          final int _cursorIndexOfOrbComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_complete");
          final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfLearningTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_time");
          final int _cursorIndexOfNewReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_new_correct");
          final int _cursorIndexOfNewReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_new_wrong");
          final int _cursorIndexOfDueReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_due_correct");
          final int _cursorIndexOfDueReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_due_wrong");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
          final int _cursorIndexOfCompletedIds = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_ids");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final SessionEntity _result;
          // moveToFirst is false on an empty result, which yields null rather than an exception.
          // Only the first row is ever read.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp;
            // Required columns use a two-step pattern. NULL is read as null, the value is
            // converted, and IllegalStateException is thrown if the converted result is null, so a
            // converter returning null fails the same way as a NULL column.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpId = _tmp_1;
            }
            final SessionOrigin _tmpOrigin;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOrigin);
            }
            // origin and content type must convert to a non-null enum. An integer the converter
            // maps to null makes the whole read fail.
            final SessionOrigin _tmp_3 = __customTypeConverters.fromIntToSessionOrigin(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.data.entity.account.SessionOrigin', but it was NULL.");
            } else {
              _tmpOrigin = _tmp_3;
            }
            final SessionContentType _tmpContentType;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfContentType);
            }
            final SessionContentType _tmp_5 = __customTypeConverters.fromIntToSessionContentType(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.data.entity.account.SessionContentType', but it was NULL.");
            } else {
              _tmpContentType = _tmp_5;
            }
            // local_date is required even though the writers would store NULL for a null date.
            final LocalDate _tmpLocalDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmp_7 = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            } else {
              _tmpLocalDate = _tmp_7;
            }
            final LocalDate _tmpStreakStart;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfStreakStart)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfStreakStart);
            }
            // streak_start is optional: its converted value, null included, goes straight into the
            // entity.
            _tmpStreakStart = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpStampStart;
            final int _tmp_9;
            // Flags are read with getInt and no null check, and any nonzero value becomes true, so
            // 1, 2 and -1 all read as true.
            _tmp_9 = _cursor.getInt(_cursorIndexOfStampStart);
            _tmpStampStart = _tmp_9 != 0;
            final UUID _tmpPathId;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPathId);
            }
            // path and orb ids are optional UUIDs. A null converter result is kept as null instead
            // of throwing.
            _tmpPathId = __customTypeConverters.fromStringToUUID(_tmp_10);
            final UUID _tmpOrbId;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfOrbId)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfOrbId);
            }
            _tmpOrbId = __customTypeConverters.fromStringToUUID(_tmp_11);
            final List<UUID> _tmpDueReviews;
            final String _tmp_12;
            // due_reviews is read with getString directly, without the isNull branch used for the
            // other text columns. Its converted list must be non-null.
            _tmp_12 = _cursor.getString(_cursorIndexOfDueReviews);
            final List<UUID> _tmp_13 = __customTypeConverters.jsonToUuidList(_tmp_12);
            if (_tmp_13 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpDueReviews = _tmp_13;
            }
            final List<UUID> _tmpDueReviewPathways;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDueReviewPathways)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfDueReviewPathways);
            }
            // The due-review pathways, orbs, next-review and spacing lists sit in nullable columns
            // but are required here. A null converter result throws, so a row written with any of
            // them NULL cannot be read back by this method.
            final List<UUID> _tmp_15 = __customTypeConverters.jsonToUuidNullableList(_tmp_14);
            if (_tmp_15 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpDueReviewPathways = _tmp_15;
            }
            final List<UUID> _tmpDueReviewOrbs;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfDueReviewsOrbs)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfDueReviewsOrbs);
            }
            final List<UUID> _tmp_17 = __customTypeConverters.jsonToUuidNullableList(_tmp_16);
            if (_tmp_17 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpDueReviewOrbs = _tmp_17;
            }
            final List<Instant> _tmpDueReviewOrbsNextReviewMin;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfDueReviewsOrbsNextReviewMin)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfDueReviewsOrbsNextReviewMin);
            }
            // Instant and duration lists are decoded with their own JSON converters, mirroring the
            // list converters used when binding.
            final List<Instant> _tmp_19 = __customTypeConverters.jsonToInstantNullableList(_tmp_18);
            if (_tmp_19 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.time.Instant>', but it was NULL.");
            } else {
              _tmpDueReviewOrbsNextReviewMin = _tmp_19;
            }
            final List<Duration> _tmpDueReviewOrbsSpacingMin;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfDueReviewsOrbsSpacingMin)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfDueReviewsOrbsSpacingMin);
            }
            final List<Duration> _tmp_21 = __customTypeConverters.jsonToDurationNullableList(_tmp_20);
            if (_tmp_21 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.time.Duration>', but it was NULL.");
            } else {
              _tmpDueReviewOrbsSpacingMin = _tmp_21;
            }
            final List<UUID> _tmpHowWhyResults;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfHowWhyResults)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfHowWhyResults);
            }
            // how_why_results and its pathways variant stay nullable in the entity, and their
            // converted values, null included, are passed through. The results list is decoded
            // with jsonToUuidList, and the pathways list with jsonToUuidNullableList.
            _tmpHowWhyResults = __customTypeConverters.jsonToUuidList(_tmp_22);
            final List<UUID> _tmpHowWhyResultsPathways;
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfHowWhyResultsPathways)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfHowWhyResultsPathways);
            }
            _tmpHowWhyResultsPathways = __customTypeConverters.jsonToUuidNullableList(_tmp_23);
            // The three status flags use the same nonzero-is-true rule as stamp_start.
            final boolean _tmpOrbComplete;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfOrbComplete);
            _tmpOrbComplete = _tmp_24 != 0;
            final boolean _tmpComplete;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfComplete);
            _tmpComplete = _tmp_25 != 0;
            final boolean _tmpCancelled;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfCancelled);
            _tmpCancelled = _tmp_26 != 0;
            final Instant _tmpStart;
            final Long _tmp_27;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getLong(_cursorIndexOfStart);
            }
            // start is required. A row with NULL start, or one the converter cannot turn into an
            // Instant, makes this read throw.
            final Instant _tmp_28 = __customTypeConverters.fromLongToInstant(_tmp_27);
            if (_tmp_28 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpStart = _tmp_28;
            }
            final Instant _tmpEnd;
            final Long _tmp_29;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getLong(_cursorIndexOfEnd);
            }
            // end is optional and stays null for a row with no stored end.
            _tmpEnd = __customTypeConverters.fromLongToInstant(_tmp_29);
            final long _tmpLearningTimeMillis;
            // Learning time and counters are read as primitives with no null handling, matching
            // the primitives bound on insert and update.
            _tmpLearningTimeMillis = _cursor.getLong(_cursorIndexOfLearningTimeMillis);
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
            final List<UUID> _tmpCompletedIds;
            final String _tmp_30;
            _tmp_30 = _cursor.getString(_cursorIndexOfCompletedIds);
            // completed_ids is required, like due_reviews.
            final List<UUID> _tmp_31 = __customTypeConverters.jsonToUuidList(_tmp_30);
            if (_tmp_31 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpCompletedIds = _tmp_31;
            }
            final boolean _tmpSynced;
            final int _tmp_32;
            _tmp_32 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_32 != 0;
            // Constructor arguments are positional and must follow SessionEntity's parameter
            // order. Swapping two values of the same type, such as two int counters, would still
            // compile and silently mix them up.
            _result = new SessionEntity(_tmpId,_tmpOrigin,_tmpContentType,_tmpLocalDate,_tmpStreakStart,_tmpStampStart,_tmpPathId,_tmpOrbId,_tmpDueReviews,_tmpDueReviewPathways,_tmpDueReviewOrbs,_tmpDueReviewOrbsNextReviewMin,_tmpDueReviewOrbsSpacingMin,_tmpHowWhyResults,_tmpHowWhyResultsPathways,_tmpOrbComplete,_tmpComplete,_tmpCancelled,_tmpStart,_tmpEnd,_tmpLearningTimeMillis,_tmpNewReviewCountCorrect,_tmpNewReviewCountIncorrect,_tmpDueReviewCountCorrect,_tmpDueReviewCountIncorrect,_tmpPageCount,_tmpVideoCount,_tmpCompletedIds,_tmpSynced);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query object returns to the pool. Both steps run even
          // when a required-column check throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the open session for a date: complete 0, cancelled 0, and the largest stored start
  // value; null when there is none. Example: two open rows on that date with stored start values
  // 100 and 250 return the row with 250.
  @Override
  public Object getLatestUnfinished(final LocalDate today,
      final Continuation<? super SessionEntity> $completion) {
    // order by start desc together with limit 1 means at most one row comes back, so the converted
    // start values decide which open session wins.
    final String _sql = "select * from session where complete = 0 and cancelled = 0 and local_date = ? order by start desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The date is converted exactly as in the write paths, so the equality test matches rows
    // stored for that same date.
    Long _tmp = __customTypeConverters.fromLocalDateToLong(today);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false selects Room's query executor, because this method only reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionEntity>() {
      @Override
      public SessionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date");
          final int _cursorIndexOfStreakStart = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_start");
          final int _cursorIndexOfStampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_start");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "path_id");
          final int _cursorIndexOfOrbId = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_id");
          final int _cursorIndexOfDueReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews");
          final int _cursorIndexOfDueReviewPathways = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_pathways");
          final int _cursorIndexOfDueReviewsOrbs = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews_orbs");
          final int _cursorIndexOfDueReviewsOrbsNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews_orbs_nextReviewMin");
          final int _cursorIndexOfDueReviewsOrbsSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews_orbs_spacingMin");
          final int _cursorIndexOfHowWhyResults = CursorUtil.getColumnIndexOrThrow(_cursor, "how_why_results");
          final int _cursorIndexOfHowWhyResultsPathways = CursorUtil.getColumnIndexOrThrow(_cursor, "how_why_results_pathways");
          final int _cursorIndexOfOrbComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_complete");
          final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfLearningTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_time");
          final int _cursorIndexOfNewReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_new_correct");
          final int _cursorIndexOfNewReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_new_wrong");
          final int _cursorIndexOfDueReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_due_correct");
          final int _cursorIndexOfDueReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_due_wrong");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
          final int _cursorIndexOfCompletedIds = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_ids");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final SessionEntity _result;
          // The single row is converted under the same rules as get: required columns throw on
          // null, and optional ones pass null through.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpId = _tmp_1;
            }
            final SessionOrigin _tmpOrigin;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOrigin);
            }
            final SessionOrigin _tmp_3 = __customTypeConverters.fromIntToSessionOrigin(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.data.entity.account.SessionOrigin', but it was NULL.");
            } else {
              _tmpOrigin = _tmp_3;
            }
            final SessionContentType _tmpContentType;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfContentType);
            }
            final SessionContentType _tmp_5 = __customTypeConverters.fromIntToSessionContentType(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.data.entity.account.SessionContentType', but it was NULL.");
            } else {
              _tmpContentType = _tmp_5;
            }
            final LocalDate _tmpLocalDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmp_7 = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            } else {
              _tmpLocalDate = _tmp_7;
            }
            final LocalDate _tmpStreakStart;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfStreakStart)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfStreakStart);
            }
            // The optional columns here (streak_start, path and orb ids, both how-why lists and
            // end) are exactly the ones get also leaves nullable.
            _tmpStreakStart = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpStampStart;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfStampStart);
            _tmpStampStart = _tmp_9 != 0;
            final UUID _tmpPathId;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPathId);
            }
            _tmpPathId = __customTypeConverters.fromStringToUUID(_tmp_10);
            final UUID _tmpOrbId;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfOrbId)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfOrbId);
            }
            _tmpOrbId = __customTypeConverters.fromStringToUUID(_tmp_11);
            final List<UUID> _tmpDueReviews;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfDueReviews);
            final List<UUID> _tmp_13 = __customTypeConverters.jsonToUuidList(_tmp_12);
            if (_tmp_13 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpDueReviews = _tmp_13;
            }
            final List<UUID> _tmpDueReviewPathways;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDueReviewPathways)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfDueReviewPathways);
            }
            final List<UUID> _tmp_15 = __customTypeConverters.jsonToUuidNullableList(_tmp_14);
            if (_tmp_15 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpDueReviewPathways = _tmp_15;
            }
            final List<UUID> _tmpDueReviewOrbs;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfDueReviewsOrbs)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfDueReviewsOrbs);
            }
            final List<UUID> _tmp_17 = __customTypeConverters.jsonToUuidNullableList(_tmp_16);
            if (_tmp_17 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpDueReviewOrbs = _tmp_17;
            }
            final List<Instant> _tmpDueReviewOrbsNextReviewMin;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfDueReviewsOrbsNextReviewMin)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfDueReviewsOrbsNextReviewMin);
            }
            final List<Instant> _tmp_19 = __customTypeConverters.jsonToInstantNullableList(_tmp_18);
            if (_tmp_19 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.time.Instant>', but it was NULL.");
            } else {
              _tmpDueReviewOrbsNextReviewMin = _tmp_19;
            }
            final List<Duration> _tmpDueReviewOrbsSpacingMin;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfDueReviewsOrbsSpacingMin)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfDueReviewsOrbsSpacingMin);
            }
            final List<Duration> _tmp_21 = __customTypeConverters.jsonToDurationNullableList(_tmp_20);
            if (_tmp_21 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.time.Duration>', but it was NULL.");
            } else {
              _tmpDueReviewOrbsSpacingMin = _tmp_21;
            }
            final List<UUID> _tmpHowWhyResults;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfHowWhyResults)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfHowWhyResults);
            }
            _tmpHowWhyResults = __customTypeConverters.jsonToUuidList(_tmp_22);
            final List<UUID> _tmpHowWhyResultsPathways;
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfHowWhyResultsPathways)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfHowWhyResultsPathways);
            }
            _tmpHowWhyResultsPathways = __customTypeConverters.jsonToUuidNullableList(_tmp_23);
            final boolean _tmpOrbComplete;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfOrbComplete);
            _tmpOrbComplete = _tmp_24 != 0;
            final boolean _tmpComplete;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfComplete);
            _tmpComplete = _tmp_25 != 0;
            final boolean _tmpCancelled;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfCancelled);
            _tmpCancelled = _tmp_26 != 0;
            final Instant _tmpStart;
            final Long _tmp_27;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getLong(_cursorIndexOfStart);
            }
            final Instant _tmp_28 = __customTypeConverters.fromLongToInstant(_tmp_27);
            if (_tmp_28 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpStart = _tmp_28;
            }
            final Instant _tmpEnd;
            final Long _tmp_29;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getLong(_cursorIndexOfEnd);
            }
            _tmpEnd = __customTypeConverters.fromLongToInstant(_tmp_29);
            final long _tmpLearningTimeMillis;
            _tmpLearningTimeMillis = _cursor.getLong(_cursorIndexOfLearningTimeMillis);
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
            final List<UUID> _tmpCompletedIds;
            final String _tmp_30;
            _tmp_30 = _cursor.getString(_cursorIndexOfCompletedIds);
            final List<UUID> _tmp_31 = __customTypeConverters.jsonToUuidList(_tmp_30);
            if (_tmp_31 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpCompletedIds = _tmp_31;
            }
            final boolean _tmpSynced;
            final int _tmp_32;
            _tmp_32 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_32 != 0;
            // Same positional constructor call as in get. Any change to SessionEntity's parameter
            // list has to be made in all four readers.
            _result = new SessionEntity(_tmpId,_tmpOrigin,_tmpContentType,_tmpLocalDate,_tmpStreakStart,_tmpStampStart,_tmpPathId,_tmpOrbId,_tmpDueReviews,_tmpDueReviewPathways,_tmpDueReviewOrbs,_tmpDueReviewOrbsNextReviewMin,_tmpDueReviewOrbsSpacingMin,_tmpHowWhyResults,_tmpHowWhyResultsPathways,_tmpOrbComplete,_tmpComplete,_tmpCancelled,_tmpStart,_tmpEnd,_tmpLearningTimeMillis,_tmpNewReviewCountCorrect,_tmpNewReviewCountIncorrect,_tmpDueReviewCountCorrect,_tmpDueReviewCountIncorrect,_tmpPageCount,_tmpVideoCount,_tmpCompletedIds,_tmpSynced);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor, then releases the pooled query, even after an exception.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every session for one date, in any state, ordered from the largest stored start value
  // down. An empty list, not null, is returned when nothing matches.
  @Override
  public Object getAllFor(final LocalDate today, final Continuation<? super List<SessionEntity>> $completion) {
    // There is no filter on complete, cancelled or synced, so finished, cancelled and open rows
    // all appear.
    final String _sql = "select * from session where local_date = ? order by start desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    Long _tmp = __customTypeConverters.fromLocalDateToLong(today);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionEntity>>() {
      @Override
      public List<SessionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date");
          final int _cursorIndexOfStreakStart = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_start");
          final int _cursorIndexOfStampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_start");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "path_id");
          final int _cursorIndexOfOrbId = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_id");
          final int _cursorIndexOfDueReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews");
          final int _cursorIndexOfDueReviewPathways = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_pathways");
          final int _cursorIndexOfDueReviewsOrbs = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews_orbs");
          final int _cursorIndexOfDueReviewsOrbsNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews_orbs_nextReviewMin");
          final int _cursorIndexOfDueReviewsOrbsSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews_orbs_spacingMin");
          final int _cursorIndexOfHowWhyResults = CursorUtil.getColumnIndexOrThrow(_cursor, "how_why_results");
          final int _cursorIndexOfHowWhyResultsPathways = CursorUtil.getColumnIndexOrThrow(_cursor, "how_why_results_pathways");
          final int _cursorIndexOfOrbComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_complete");
          final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfLearningTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_time");
          final int _cursorIndexOfNewReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_new_correct");
          final int _cursorIndexOfNewReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_new_wrong");
          final int _cursorIndexOfDueReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_due_correct");
          final int _cursorIndexOfDueReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_due_wrong");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
          final int _cursorIndexOfCompletedIds = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_ids");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          // The list is presized to the cursor's row count, so adding items never has to grow it.
          final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once. A single
          // row failing a required-column check throws and discards the whole list.
          while (_cursor.moveToNext()) {
            final SessionEntity _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpId = _tmp_1;
            }
            final SessionOrigin _tmpOrigin;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOrigin);
            }
            final SessionOrigin _tmp_3 = __customTypeConverters.fromIntToSessionOrigin(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.data.entity.account.SessionOrigin', but it was NULL.");
            } else {
              _tmpOrigin = _tmp_3;
            }
            final SessionContentType _tmpContentType;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfContentType);
            }
            final SessionContentType _tmp_5 = __customTypeConverters.fromIntToSessionContentType(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.data.entity.account.SessionContentType', but it was NULL.");
            } else {
              _tmpContentType = _tmp_5;
            }
            final LocalDate _tmpLocalDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmp_7 = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            } else {
              _tmpLocalDate = _tmp_7;
            }
            final LocalDate _tmpStreakStart;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfStreakStart)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfStreakStart);
            }
            _tmpStreakStart = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpStampStart;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfStampStart);
            _tmpStampStart = _tmp_9 != 0;
            final UUID _tmpPathId;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPathId);
            }
            _tmpPathId = __customTypeConverters.fromStringToUUID(_tmp_10);
            final UUID _tmpOrbId;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfOrbId)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfOrbId);
            }
            _tmpOrbId = __customTypeConverters.fromStringToUUID(_tmp_11);
            final List<UUID> _tmpDueReviews;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfDueReviews);
            final List<UUID> _tmp_13 = __customTypeConverters.jsonToUuidList(_tmp_12);
            if (_tmp_13 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpDueReviews = _tmp_13;
            }
            final List<UUID> _tmpDueReviewPathways;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDueReviewPathways)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfDueReviewPathways);
            }
            final List<UUID> _tmp_15 = __customTypeConverters.jsonToUuidNullableList(_tmp_14);
            if (_tmp_15 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpDueReviewPathways = _tmp_15;
            }
            final List<UUID> _tmpDueReviewOrbs;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfDueReviewsOrbs)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfDueReviewsOrbs);
            }
            final List<UUID> _tmp_17 = __customTypeConverters.jsonToUuidNullableList(_tmp_16);
            if (_tmp_17 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpDueReviewOrbs = _tmp_17;
            }
            final List<Instant> _tmpDueReviewOrbsNextReviewMin;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfDueReviewsOrbsNextReviewMin)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfDueReviewsOrbsNextReviewMin);
            }
            final List<Instant> _tmp_19 = __customTypeConverters.jsonToInstantNullableList(_tmp_18);
            if (_tmp_19 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.time.Instant>', but it was NULL.");
            } else {
              _tmpDueReviewOrbsNextReviewMin = _tmp_19;
            }
            final List<Duration> _tmpDueReviewOrbsSpacingMin;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfDueReviewsOrbsSpacingMin)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfDueReviewsOrbsSpacingMin);
            }
            final List<Duration> _tmp_21 = __customTypeConverters.jsonToDurationNullableList(_tmp_20);
            if (_tmp_21 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.time.Duration>', but it was NULL.");
            } else {
              _tmpDueReviewOrbsSpacingMin = _tmp_21;
            }
            final List<UUID> _tmpHowWhyResults;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfHowWhyResults)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfHowWhyResults);
            }
            _tmpHowWhyResults = __customTypeConverters.jsonToUuidList(_tmp_22);
            final List<UUID> _tmpHowWhyResultsPathways;
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfHowWhyResultsPathways)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfHowWhyResultsPathways);
            }
            _tmpHowWhyResultsPathways = __customTypeConverters.jsonToUuidNullableList(_tmp_23);
            final boolean _tmpOrbComplete;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfOrbComplete);
            _tmpOrbComplete = _tmp_24 != 0;
            final boolean _tmpComplete;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfComplete);
            _tmpComplete = _tmp_25 != 0;
            final boolean _tmpCancelled;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfCancelled);
            _tmpCancelled = _tmp_26 != 0;
            final Instant _tmpStart;
            final Long _tmp_27;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getLong(_cursorIndexOfStart);
            }
            final Instant _tmp_28 = __customTypeConverters.fromLongToInstant(_tmp_27);
            if (_tmp_28 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpStart = _tmp_28;
            }
            final Instant _tmpEnd;
            final Long _tmp_29;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getLong(_cursorIndexOfEnd);
            }
            _tmpEnd = __customTypeConverters.fromLongToInstant(_tmp_29);
            final long _tmpLearningTimeMillis;
            _tmpLearningTimeMillis = _cursor.getLong(_cursorIndexOfLearningTimeMillis);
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
            final List<UUID> _tmpCompletedIds;
            final String _tmp_30;
            _tmp_30 = _cursor.getString(_cursorIndexOfCompletedIds);
            final List<UUID> _tmp_31 = __customTypeConverters.jsonToUuidList(_tmp_30);
            if (_tmp_31 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpCompletedIds = _tmp_31;
            }
            final boolean _tmpSynced;
            final int _tmp_32;
            _tmp_32 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_32 != 0;
            // Each row becomes a new SessionEntity appended in cursor order, which keeps the
            // descending start order set by the query.
            _item = new SessionEntity(_tmpId,_tmpOrigin,_tmpContentType,_tmpLocalDate,_tmpStreakStart,_tmpStampStart,_tmpPathId,_tmpOrbId,_tmpDueReviews,_tmpDueReviewPathways,_tmpDueReviewOrbs,_tmpDueReviewOrbsNextReviewMin,_tmpDueReviewOrbsSpacingMin,_tmpHowWhyResults,_tmpHowWhyResultsPathways,_tmpOrbComplete,_tmpComplete,_tmpCancelled,_tmpStart,_tmpEnd,_tmpLearningTimeMillis,_tmpNewReviewCountCorrect,_tmpNewReviewCountIncorrect,_tmpDueReviewCountCorrect,_tmpDueReviewCountIncorrect,_tmpPageCount,_tmpVideoCount,_tmpCompletedIds,_tmpSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup matches the single-row readers: close the cursor first, then release the
          // pooled query.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Selects rows not yet synced that are settled in one of three ways: complete, cancelled, or
  // dated before the argument. Example: with the argument converting to D, an open row at D is
  // left out, an open row at D - 1 is included, and a completed row at D is included.
  @Override
  public Object getAllSyncable(final LocalDate today,
      final Continuation<? super List<SessionEntity>> $completion) {
    // The parentheses matter. Without them AND would bind tighter than OR, and synced rows that
    // are cancelled or older than the date would also be returned.
    final String _sql = "select * from session where synced == 0 and (complete = 1 or cancelled = 1 or local_date < ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null conversion makes `local_date < ?` false, so only complete or cancelled unsynced rows
    // would match.
    Long _tmp = __customTypeConverters.fromLocalDateToLong(today);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionEntity>>() {
      @Override
      public List<SessionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "local_date");
          final int _cursorIndexOfStreakStart = CursorUtil.getColumnIndexOrThrow(_cursor, "streak_start");
          final int _cursorIndexOfStampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_start");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "path_id");
          final int _cursorIndexOfOrbId = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_id");
          final int _cursorIndexOfDueReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews");
          final int _cursorIndexOfDueReviewPathways = CursorUtil.getColumnIndexOrThrow(_cursor, "due_review_pathways");
          final int _cursorIndexOfDueReviewsOrbs = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews_orbs");
          final int _cursorIndexOfDueReviewsOrbsNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews_orbs_nextReviewMin");
          final int _cursorIndexOfDueReviewsOrbsSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "due_reviews_orbs_spacingMin");
          final int _cursorIndexOfHowWhyResults = CursorUtil.getColumnIndexOrThrow(_cursor, "how_why_results");
          final int _cursorIndexOfHowWhyResultsPathways = CursorUtil.getColumnIndexOrThrow(_cursor, "how_why_results_pathways");
          final int _cursorIndexOfOrbComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_complete");
          final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfLearningTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_time");
          final int _cursorIndexOfNewReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_new_correct");
          final int _cursorIndexOfNewReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_new_wrong");
          final int _cursorIndexOfDueReviewCountCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_due_correct");
          final int _cursorIndexOfDueReviewCountIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "r_due_wrong");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "video_count");
          final int _cursorIndexOfCompletedIds = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_ids");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          // Rows come back in whatever order SQLite yields, because this query has no order by.
          final List<SessionEntity> _result = new ArrayList<SessionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionEntity _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpId = _tmp_1;
            }
            final SessionOrigin _tmpOrigin;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfOrigin);
            }
            final SessionOrigin _tmp_3 = __customTypeConverters.fromIntToSessionOrigin(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.data.entity.account.SessionOrigin', but it was NULL.");
            } else {
              _tmpOrigin = _tmp_3;
            }
            final SessionContentType _tmpContentType;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfContentType);
            }
            final SessionContentType _tmp_5 = __customTypeConverters.fromIntToSessionContentType(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.data.entity.account.SessionContentType', but it was NULL.");
            } else {
              _tmpContentType = _tmp_5;
            }
            final LocalDate _tmpLocalDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            final LocalDate _tmp_7 = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
            } else {
              _tmpLocalDate = _tmp_7;
            }
            final LocalDate _tmpStreakStart;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfStreakStart)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfStreakStart);
            }
            _tmpStreakStart = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpStampStart;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfStampStart);
            _tmpStampStart = _tmp_9 != 0;
            final UUID _tmpPathId;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPathId);
            }
            _tmpPathId = __customTypeConverters.fromStringToUUID(_tmp_10);
            final UUID _tmpOrbId;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfOrbId)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfOrbId);
            }
            _tmpOrbId = __customTypeConverters.fromStringToUUID(_tmp_11);
            final List<UUID> _tmpDueReviews;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfDueReviews);
            final List<UUID> _tmp_13 = __customTypeConverters.jsonToUuidList(_tmp_12);
            if (_tmp_13 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpDueReviews = _tmp_13;
            }
            final List<UUID> _tmpDueReviewPathways;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDueReviewPathways)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfDueReviewPathways);
            }
            final List<UUID> _tmp_15 = __customTypeConverters.jsonToUuidNullableList(_tmp_14);
            if (_tmp_15 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpDueReviewPathways = _tmp_15;
            }
            final List<UUID> _tmpDueReviewOrbs;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfDueReviewsOrbs)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfDueReviewsOrbs);
            }
            final List<UUID> _tmp_17 = __customTypeConverters.jsonToUuidNullableList(_tmp_16);
            if (_tmp_17 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpDueReviewOrbs = _tmp_17;
            }
            final List<Instant> _tmpDueReviewOrbsNextReviewMin;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfDueReviewsOrbsNextReviewMin)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfDueReviewsOrbsNextReviewMin);
            }
            final List<Instant> _tmp_19 = __customTypeConverters.jsonToInstantNullableList(_tmp_18);
            if (_tmp_19 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.time.Instant>', but it was NULL.");
            } else {
              _tmpDueReviewOrbsNextReviewMin = _tmp_19;
            }
            final List<Duration> _tmpDueReviewOrbsSpacingMin;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfDueReviewsOrbsSpacingMin)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfDueReviewsOrbsSpacingMin);
            }
            final List<Duration> _tmp_21 = __customTypeConverters.jsonToDurationNullableList(_tmp_20);
            if (_tmp_21 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.time.Duration>', but it was NULL.");
            } else {
              _tmpDueReviewOrbsSpacingMin = _tmp_21;
            }
            final List<UUID> _tmpHowWhyResults;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfHowWhyResults)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfHowWhyResults);
            }
            _tmpHowWhyResults = __customTypeConverters.jsonToUuidList(_tmp_22);
            final List<UUID> _tmpHowWhyResultsPathways;
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfHowWhyResultsPathways)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfHowWhyResultsPathways);
            }
            _tmpHowWhyResultsPathways = __customTypeConverters.jsonToUuidNullableList(_tmp_23);
            final boolean _tmpOrbComplete;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfOrbComplete);
            _tmpOrbComplete = _tmp_24 != 0;
            final boolean _tmpComplete;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfComplete);
            _tmpComplete = _tmp_25 != 0;
            final boolean _tmpCancelled;
            final int _tmp_26;
            _tmp_26 = _cursor.getInt(_cursorIndexOfCancelled);
            _tmpCancelled = _tmp_26 != 0;
            final Instant _tmpStart;
            final Long _tmp_27;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getLong(_cursorIndexOfStart);
            }
            final Instant _tmp_28 = __customTypeConverters.fromLongToInstant(_tmp_27);
            if (_tmp_28 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpStart = _tmp_28;
            }
            final Instant _tmpEnd;
            final Long _tmp_29;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getLong(_cursorIndexOfEnd);
            }
            _tmpEnd = __customTypeConverters.fromLongToInstant(_tmp_29);
            final long _tmpLearningTimeMillis;
            _tmpLearningTimeMillis = _cursor.getLong(_cursorIndexOfLearningTimeMillis);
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
            final List<UUID> _tmpCompletedIds;
            final String _tmp_30;
            _tmp_30 = _cursor.getString(_cursorIndexOfCompletedIds);
            final List<UUID> _tmp_31 = __customTypeConverters.jsonToUuidList(_tmp_30);
            if (_tmp_31 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.util.UUID>', but it was NULL.");
            } else {
              _tmpCompletedIds = _tmp_31;
            }
            final boolean _tmpSynced;
            final int _tmp_32;
            _tmp_32 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_32 != 0;
            // Each syncable row is fully materialised with the same conversion rules, so one
            // unreadable row makes the whole sync batch fail.
            _item = new SessionEntity(_tmpId,_tmpOrigin,_tmpContentType,_tmpLocalDate,_tmpStreakStart,_tmpStampStart,_tmpPathId,_tmpOrbId,_tmpDueReviews,_tmpDueReviewPathways,_tmpDueReviewOrbs,_tmpDueReviewOrbsNextReviewMin,_tmpDueReviewOrbsSpacingMin,_tmpHowWhyResults,_tmpHowWhyResultsPathways,_tmpOrbComplete,_tmpComplete,_tmpCancelled,_tmpStart,_tmpEnd,_tmpLearningTimeMillis,_tmpNewReviewCountCorrect,_tmpNewReviewCountIncorrect,_tmpDueReviewCountCorrect,_tmpDueReviewCountIncorrect,_tmpPageCount,_tmpVideoCount,_tmpCompletedIds,_tmpSynced);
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

  // Deletes every row whose id is in the list, using one statement in one transaction. The IN list
  // gets one placeholder per element: a list of 3 ids builds `delete from session where id in
  // (?,?,?)` and binds slots 1, 2 and 3 in iteration order.
  @Override
  public Object deleteAll(final List<UUID> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built on each call because the placeholder count depends on the list size, so
        // no shared statement can be reused here.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from session where id in (");
        final int _inputSize = ids.size();
        // With an empty list no placeholders are appended and no arguments are bound.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled from the fresh SQL string. This happens inside the callable, so it runs on the
        // transaction executor.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The bind index starts at 1 and advances once per element, including elements whose
        // converted id is null. Those are bound as NULL and match no row.
        for (UUID _item : ids) {
          String _tmp = __customTypeConverters.fromUUIDToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Duplicate ids only repeat a value inside IN, so the row is still deleted once. Ids
          // with no row are ignored.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets synced = 1 for every listed id, building its IN list per call exactly as deleteAll does.
  // Marked rows drop out of getAllSyncable and become eligible for deleteAllOldSynced once their
  // date is below that method's argument.
  @Override
  public Object markSynced(final List<UUID> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("update session set synced = 1 where id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (UUID _item : ids) {
          // Ids are converted the same way as the stored id column, so the string comparison in
          // WHERE matches.
          String _tmp = __customTypeConverters.fromUUIDToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Ids with no row are skipped silently, and rows already synced stay at 1. The
          // changed-row count is not returned.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns an empty list because the only converter class used here is created by this class
  // itself, so no converter instance has to be provided from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
