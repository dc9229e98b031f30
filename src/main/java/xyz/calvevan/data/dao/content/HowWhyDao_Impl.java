/*
 * Stores and loads HowWhyEntity rows in the how_why table for Room, exposing each operation as a
 * suspending call or a Flow. Writes use three kinds of statement: an insertion adapter, an update
 * adapter that binds the same columns plus the key, and single-purpose shared statements that are
 * reused across calls. Every write runs inside a transaction that is committed only if its
 * statement finishes without throwing. Reads bind their arguments into a pooled query, decode each
 * column by name into a HowWhyEntity, then close the cursor and release the query. UUID and
 * Instant values cross the SQL boundary only through one CustomTypeConverters instance, which
 * every binding and decoding step shares.
 */
package xyz.calvevan.data.dao.content;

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

import xyz.calvevan.data.entity.content.HowWhyEntity;

/**
 * Implements HowWhyDao over a single RoomDatabase. Every field is final and assigned once during
 * construction. Per-call state lives either in local variables or in statements borrowed from a
 * shared wrapper and handed back before the call returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HowWhyDao_Impl implements HowWhyDao {
  // Database used to compile statements, open and close transactions, and run queries for every
  // method. The adapters and shared statements below are all bound to this same instance.
  private final RoomDatabase __db;

  // Insert adapter shared by insertIfNotPresent and insertAll. Its SQL ignores conflicts, so
  // neither caller can overwrite an existing row through it.
  private final EntityInsertionAdapter<HowWhyEntity> __insertionAdapterOfHowWhyEntity;

  // Single converter instance used by every bind and decode in this class. Keys are matched as the
  // strings it produces. If it changed the text it produces for a UUID, rows written before the
  // change would stop matching lookups bound after it.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Update adapter used by update and updateAll. It locates each row by the entity's content_id
  // and rewrites all 25 columns.
  private final EntityDeletionOrUpdateAdapter<HowWhyEntity> __updateAdapterOfHowWhyEntity;

  // Shared statement for deleteItem. It is acquired and released around each call, so the compiled
  // SQL can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  // Shared statement for markNeedsProgressUpdate. It changes only the flag column of one row.
  private final SharedSQLiteStatement __preparedStmtOfMarkNeedsProgressUpdate;

  // Shared statement for updateProgress. It writes new progress values and clears the flag in the
  // same statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  // Shared statement for clearProgress. It resets answer and grading data for one row.
  private final SharedSQLiteStatement __preparedStmtOfClearProgress;

  // Shared statement for the argument-free deleteAll. The list-taking deleteAll builds its own SQL
  // instead, because the number of placeholders varies.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wraps the database in adapters and statement holders. No SQL runs here, and each wrapper
  // takes its SQL text from its createQuery override.
  public HowWhyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHowWhyEntity = new EntityInsertionAdapter<HowWhyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR IGNORE, a row that would break a uniqueness or key constraint is skipped
        // and the stored row stays untouched. This adapter therefore never replaces progress that
        // is already saved. The column order here fixes placeholder positions 1 to 25, which bind
        // must follow exactly.
        return "INSERT OR IGNORE INTO `how_why` (`content_id`,`content_version`,`progress`,`progress_ex_suspended`,`needs_progress_update`,`total_time`,`last_change`,`first_answered`,`last_answered`,`last_grade`,`latest_answer`,`graded_count`,`score_correct`,`fb_correct`,`score_fact`,`fb_fact`,`score_critical`,`fb_critical`,`score_coms`,`fb_coms`,`score_evidence`,`fb_evidence`,`user_reviewed`,`suspended`,`grading_error`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HowWhyEntity entity) {
        // The key goes to position 1 as the converter's string. If the converter returns null, SQL
        // NULL is bound, and the constraints on the table decide whether that row is accepted.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // Version, both progress values and total time are primitives, so they never bind NULL.
        // The float progress values are widened to double for SQLite.
        statement.bindLong(2, entity.getContentItemVersion());
        statement.bindDouble(3, entity.getProgress());
        statement.bindDouble(4, entity.getProgressExcludingSuspended());
        // Booleans are stored as 1 or 0. Every reader turns them back with a non-zero test, so any
        // non-zero integer written elsewhere also reads as true.
        final int _tmp_1 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.getTotalTimeSpentMillis());
        // Every Instant passes through the converter, and a null result binds SQL NULL. A row
        // needs a non-null last_change to be readable again, because every read in this class
        // throws IllegalStateException when last_change decodes to null.
        final Long _tmp_2 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(entity.getFirstAnswered());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.fromInstantToLong(entity.getLastAnswered());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromInstantToLong(entity.getLastGraded());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_5);
        }
        // Nullable text and number fields bind NULL when absent. NULL, unlike 0 or an empty
        // string, is what the is null test in getAllUnreviewed and the null checks on read detect.
        if (entity.getLatestAnswer() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLatestAnswer());
        }
        // The graded count is a nullable Integer, kept as NULL rather than 0 when the entity has
        // none.
        if (entity.getGradedCount() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getGradedCount());
        }
        // Positions 13 to 22 alternate an integer score and a text feedback for five dimensions,
        // in the order correctness, factual, critical thinking, communication and evidence.
        // Swapping two of these lines would silently store each value in its neighbour's column.
        if (entity.getCorrectnessScore() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCorrectnessScore());
        }
        if (entity.getCorrectnessFeedback() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCorrectnessFeedback());
        }
        if (entity.getFactualScore() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getFactualScore());
        }
        if (entity.getFactualFeedback() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getFactualFeedback());
        }
        if (entity.getCriticalThinkingScore() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getCriticalThinkingScore());
        }
        if (entity.getCriticalThinkingFeedback() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCriticalThinkingFeedback());
        }
        if (entity.getCommunicationScore() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getCommunicationScore());
        }
        if (entity.getCommunicationFeedback() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCommunicationFeedback());
        }
        if (entity.getEvidenceScore() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getEvidenceScore());
        }
        if (entity.getEvidenceFeedback() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getEvidenceFeedback());
        }
        // user_reviewed is bound as NULL when the entity has no review time. getAllUnreviewed
        // selects rows by exactly that NULL.
        final Long _tmp_6 = __customTypeConverters.fromInstantToLong(entity.getUserReviewed());
        if (_tmp_6 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_6);
        }
        // Positions 24 and 25 close the list, one integer flag each, matching the last two columns
        // of the insert.
        final int _tmp_7 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(24, _tmp_7);
        final int _tmp_8 = entity.getGradingError() ? 1 : 0;
        statement.bindLong(25, _tmp_8);
      }
    };
    // Update adapter used by update and updateAll. With UPDATE OR ABORT, a constraint violation
    // stops the statement and throws. The caller's transaction then ends without being marked
    // successful and is rolled back.
    this.__updateAdapterOfHowWhyEntity = new EntityDeletionOrUpdateAdapter<HowWhyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list names the same 25 columns in the same order as the insert. Positions 1 to
        // 25 therefore bind the same way, and position 26 is the key in the WHERE clause.
        return "UPDATE OR ABORT `how_why` SET `content_id` = ?,`content_version` = ?,`progress` = ?,`progress_ex_suspended` = ?,`needs_progress_update` = ?,`total_time` = ?,`last_change` = ?,`first_answered` = ?,`last_answered` = ?,`last_grade` = ?,`latest_answer` = ?,`graded_count` = ?,`score_correct` = ?,`fb_correct` = ?,`score_fact` = ?,`fb_fact` = ?,`score_critical` = ?,`fb_critical` = ?,`score_coms` = ?,`fb_coms` = ?,`score_evidence` = ?,`fb_evidence` = ?,`user_reviewed` = ?,`suspended` = ?,`grading_error` = ? WHERE `content_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HowWhyEntity entity) {
        // Positions 1 to 25 repeat the insertion binding line for line. When a column is added,
        // both bind bodies and both SQL strings have to change together.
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
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(entity.getFirstAnswered());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.fromInstantToLong(entity.getLastAnswered());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromInstantToLong(entity.getLastGraded());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_5);
        }
        if (entity.getLatestAnswer() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLatestAnswer());
        }
        if (entity.getGradedCount() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getGradedCount());
        }
        if (entity.getCorrectnessScore() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCorrectnessScore());
        }
        if (entity.getCorrectnessFeedback() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCorrectnessFeedback());
        }
        if (entity.getFactualScore() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getFactualScore());
        }
        if (entity.getFactualFeedback() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getFactualFeedback());
        }
        if (entity.getCriticalThinkingScore() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getCriticalThinkingScore());
        }
        if (entity.getCriticalThinkingFeedback() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCriticalThinkingFeedback());
        }
        if (entity.getCommunicationScore() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getCommunicationScore());
        }
        if (entity.getCommunicationFeedback() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCommunicationFeedback());
        }
        if (entity.getEvidenceScore() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getEvidenceScore());
        }
        if (entity.getEvidenceFeedback() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getEvidenceFeedback());
        }
        final Long _tmp_6 = __customTypeConverters.fromInstantToLong(entity.getUserReviewed());
        if (_tmp_6 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_6);
        }
        final int _tmp_7 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(24, _tmp_7);
        final int _tmp_8 = entity.getGradingError() ? 1 : 0;
        statement.bindLong(25, _tmp_8);
        // The WHERE key comes from the same getter as position 1. The update therefore finds the
        // row by the entity's own id and writes that id back unchanged. For example, an entity
        // with id A rewrites row A, and if no row A exists, zero rows change and no error is
        // raised.
        final String _tmp_9 = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp_9 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_9);
        }
      }
    };
    // Delete statement whose only placeholder is the content id.
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from how_why where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNeedsProgressUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Position 1 is the 1 or 0 flag and position 2 is the key. No other column, including
        // last_change, is touched.
        final String _query = "update how_why set needs_progress_update = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Always sets needs_progress_update to 0 while writing the new values. A flag raised by
        // markNeedsProgressUpdate is cleared by the next updateProgress for the same id, so the
        // two calls are meant to happen in that order.
        final String _query = "update how_why set needs_progress_update = 0, progress = ?, progress_ex_suspended = ?, total_time = ?, last_change = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Resets the progress values and time to 0 and nulls the answer times, the last grade, the
        // latest answer and all five score and feedback pairs. It leaves graded_count,
        // user_reviewed, suspended, grading_error, needs_progress_update and content_version
        // untouched. last_change becomes the given time, so the row shows up in
        // getAllItemsChangedSince for earlier cutoffs. Because last_grade becomes NULL, the row
        // drops out of getAllUnreviewed.
        final String _query = "update how_why set progress = 0, progress_ex_suspended = 0, total_time = 0, last_change = ?, first_answered = null, last_answered = null, last_grade = null, latest_answer = null, score_correct = null, fb_correct = null, score_fact = null, fb_fact = null, score_critical = null, fb_critical = null, score_coms = null, fb_coms = null, score_evidence = null, fb_evidence = null  where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "delete from how_why";
        return _query;
      }
    };
  }

  // Inserts one entity unless a conflicting row already exists, and returns the insert's row id
  // through the continuation.
  @Override
  public Object insertIfNotPresent(final HowWhyEntity progress,
      final Continuation<? super Long> continuation) {
    // Passing true makes Room run the callable in its transaction context. When a caller already
    // holds a transaction, such as inside upsert, the work joins it.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Begin, mark successful, end: the transaction commits only if setTransactionSuccessful is
        // reached. An exception skips that step, and the finally block's endTransaction then rolls
        // the change back.
        __db.beginTransaction();
        try {
          // Returns the new row id. When the conflict clause skips the row, the Android statement
          // contract yields -1, which lets callers tell an ignored insert from a new one.
          final Long _result = __insertionAdapterOfHowWhyEntity.insertAndReturnId(progress);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction. Rows that conflict are skipped one by one, but any
  // other exception rolls back every row from the call. An empty list commits a transaction that
  // changes nothing.
  @Override
  public Object insertAll(final List<HowWhyEntity> progress,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHowWhyEntity.insert(progress);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates one row by content id. The count of affected rows is dropped, so callers cannot tell
  // whether a matching row existed.
  @Override
  public Object update(final HowWhyEntity progress, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfHowWhyEntity.handle(progress);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates every entity in one transaction. An abort on any item rolls back the items before it
  // in the same list.
  @Override
  public Object updateAll(final List<HowWhyEntity> progress,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfHowWhyEntity.handleMultiple(progress);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Delegates to the default implementation on HowWhyDao, passing this instance, inside
  // withTransaction. The DAO calls it makes join that transaction, and their own begin calls nest
  // within it. On Android, any nested step that is not marked successful causes the whole outer
  // transaction to roll back.
  @Override
  public Object upsert(final HowWhyEntity progress, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> HowWhyDao.DefaultImpls.upsert(HowWhyDao_Impl.this, progress, __cont), continuation);
  }

  // Deletes the row for one content id. A missing id changes nothing and raises no error.
  @Override
  public Object deleteItem(final UUID contentItemId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Borrows the shared compiled statement. The outer finally hands it back even when binding
        // or execution throws; otherwise later callers could not reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction opens, because setting placeholder values does
        // not touch the database.
        final String _tmp = __customTypeConverters.fromUUIDToString(contentItemId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is ignored, so deleting an id that is not there succeeds
            // silently.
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
    }, continuation);
  }

  // Sets or clears the flag for one row. needsProgressUpdate reads it back, and updateProgress
  // resets it to 0.
  @Override
  public Object markNeedsProgressUpdate(final UUID contentItemId, final boolean value,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNeedsProgressUpdate.acquire();
        int _argIndex = 1;
        // true binds 1 and false binds 0, the same encoding the insert and update adapters use for
        // this column.
        final int _tmp = value ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(contentItemId);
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
    }, continuation);
  }

  // Replaces the stored progress and time of one row and stamps its last_change. It also clears
  // the needs-update flag.
  @Override
  public Object updateProgress(final UUID contentItemId, final float progress,
      final float noSuspendProgress, final long totalTimeMillis, final Instant updateTimestamp,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        int _argIndex = 1;
        // Both progress values are bound as double and later read back with getFloat, so a value
        // such as 0.75f round-trips exactly.
        _stmt.bindDouble(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, noSuspendProgress);
        _argIndex = 3;
        // Total time is overwritten, not accumulated. Passing 5000 when 3000 is stored leaves
        // 5000, so callers must pass the running total.
        _stmt.bindLong(_argIndex, totalTimeMillis);
        _argIndex = 4;
        // This timestamp becomes last_change, the column getAllItemsChangedSince filters on. A
        // null conversion stores NULL there, and the row then can no longer be decoded by the
        // readers.
        final Long _tmp = __customTypeConverters.fromInstantToLong(updateTimestamp);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // Position 5 is the key. An id with no row makes the statement change nothing.
        _argIndex = 5;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(contentItemId);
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
    }, continuation);
  }

  // Resets answer and grading state for one row and records the reset time as last_change.
  @Override
  public Object clearProgress(final UUID contentItemId, final Instant updateTimeStamp,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProgress.acquire();
        int _argIndex = 1;
        // Position 1 is the new last_change and position 2 is the key, following the placeholder
        // order in the shared SQL.
        final Long _tmp = __customTypeConverters.fromInstantToLong(updateTimeStamp);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(contentItemId);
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
    }, continuation);
  }

  // Removes every row in one transaction with the shared statement; there are no arguments to
  // bind.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Because nothing is bound, the borrowed statement is executed as is and then released.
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
    }, continuation);
  }

  // Loads one row by content id, or null if there is none.
  @Override
  public Object get(final UUID contentId, final Continuation<? super HowWhyEntity> continuation) {
    // The query comes from Room's pool with room for one argument. It must be released after the
    // cursor is read, which happens in the callable's finally block.
    final String _sql = "select * from how_why where content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(contentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Passing false runs the read outside Room's transaction context. The cancellation signal is
    // handed to execute along with the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HowWhyEntity>() {
      @Override
      @Nullable
      public HowWhyEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the row is read, so select * keeps
          // working if the table's column order changes. A missing column makes
          // getColumnIndexOrThrow throw instead of reading the wrong column.
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfFirstAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "first_answered");
          final int _cursorIndexOfLastAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answered");
          final int _cursorIndexOfLastGraded = CursorUtil.getColumnIndexOrThrow(_cursor, "last_grade");
          final int _cursorIndexOfLatestAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_answer");
          final int _cursorIndexOfGradedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "graded_count");
          final int _cursorIndexOfCorrectnessScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_correct");
          final int _cursorIndexOfCorrectnessFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_correct");
          final int _cursorIndexOfFactualScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_fact");
          final int _cursorIndexOfFactualFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_fact");
          final int _cursorIndexOfCriticalThinkingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_critical");
          final int _cursorIndexOfCriticalThinkingFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_critical");
          final int _cursorIndexOfCommunicationScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coms");
          final int _cursorIndexOfCommunicationFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_coms");
          final int _cursorIndexOfEvidenceScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_evidence");
          final int _cursorIndexOfEvidenceFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_evidence");
          final int _cursorIndexOfUserReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reviewed");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfGradingError = CursorUtil.getColumnIndexOrThrow(_cursor, "grading_error");
          final HowWhyEntity _result;
          // Only the first row is read. If the cursor is empty the method returns null, which is
          // why the result is declared nullable.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            // The key must decode to a UUID. A NULL key, or one the converter turns into null,
            // throws IllegalStateException instead of building an entity without an id.
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_2;
            }
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            // Any non-zero stored integer reads as true; for example, 2 becomes true and 0 becomes
            // false.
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
            // last_change is the one timestamp required on read. If it decodes to null, the whole
            // call fails with IllegalStateException.
            final Instant _tmp_5 = __customTypeConverters.fromLongToInstant(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpLastChange = _tmp_5;
            }
            final Instant _tmpFirstAnswered;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFirstAnswered)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfFirstAnswered);
            }
            // The first-answered, last-answered, last-grade and user-reviewed times may be null,
            // and they pass the converter's result straight through.
            _tmpFirstAnswered = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpLastAnswered;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastAnswered)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastAnswered);
            }
            _tmpLastAnswered = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Instant _tmpLastGraded;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastGraded)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastGraded);
            }
            _tmpLastGraded = __customTypeConverters.fromLongToInstant(_tmp_8);
            final String _tmpLatestAnswer;
            if (_cursor.isNull(_cursorIndexOfLatestAnswer)) {
              _tmpLatestAnswer = null;
            } else {
              _tmpLatestAnswer = _cursor.getString(_cursorIndexOfLatestAnswer);
            }
            // Boxed Integer keeps NULL apart from 0. An unset score reaches the entity as null
            // rather than as a zero score.
            final Integer _tmpGradedCount;
            if (_cursor.isNull(_cursorIndexOfGradedCount)) {
              _tmpGradedCount = null;
            } else {
              _tmpGradedCount = _cursor.getInt(_cursorIndexOfGradedCount);
            }
            final Integer _tmpCorrectnessScore;
            if (_cursor.isNull(_cursorIndexOfCorrectnessScore)) {
              _tmpCorrectnessScore = null;
            } else {
              _tmpCorrectnessScore = _cursor.getInt(_cursorIndexOfCorrectnessScore);
            }
            final String _tmpCorrectnessFeedback;
            if (_cursor.isNull(_cursorIndexOfCorrectnessFeedback)) {
              _tmpCorrectnessFeedback = null;
            } else {
              _tmpCorrectnessFeedback = _cursor.getString(_cursorIndexOfCorrectnessFeedback);
            }
            final Integer _tmpFactualScore;
            if (_cursor.isNull(_cursorIndexOfFactualScore)) {
              _tmpFactualScore = null;
            } else {
              _tmpFactualScore = _cursor.getInt(_cursorIndexOfFactualScore);
            }
            final String _tmpFactualFeedback;
            if (_cursor.isNull(_cursorIndexOfFactualFeedback)) {
              _tmpFactualFeedback = null;
            } else {
              _tmpFactualFeedback = _cursor.getString(_cursorIndexOfFactualFeedback);
            }
            final Integer _tmpCriticalThinkingScore;
            if (_cursor.isNull(_cursorIndexOfCriticalThinkingScore)) {
              _tmpCriticalThinkingScore = null;
            } else {
              _tmpCriticalThinkingScore = _cursor.getInt(_cursorIndexOfCriticalThinkingScore);
            }
            final String _tmpCriticalThinkingFeedback;
            if (_cursor.isNull(_cursorIndexOfCriticalThinkingFeedback)) {
              _tmpCriticalThinkingFeedback = null;
            } else {
              _tmpCriticalThinkingFeedback = _cursor.getString(_cursorIndexOfCriticalThinkingFeedback);
            }
            final Integer _tmpCommunicationScore;
            if (_cursor.isNull(_cursorIndexOfCommunicationScore)) {
              _tmpCommunicationScore = null;
            } else {
              _tmpCommunicationScore = _cursor.getInt(_cursorIndexOfCommunicationScore);
            }
            final String _tmpCommunicationFeedback;
            if (_cursor.isNull(_cursorIndexOfCommunicationFeedback)) {
              _tmpCommunicationFeedback = null;
            } else {
              _tmpCommunicationFeedback = _cursor.getString(_cursorIndexOfCommunicationFeedback);
            }
            final Integer _tmpEvidenceScore;
            if (_cursor.isNull(_cursorIndexOfEvidenceScore)) {
              _tmpEvidenceScore = null;
            } else {
              _tmpEvidenceScore = _cursor.getInt(_cursorIndexOfEvidenceScore);
            }
            final String _tmpEvidenceFeedback;
            if (_cursor.isNull(_cursorIndexOfEvidenceFeedback)) {
              _tmpEvidenceFeedback = null;
            } else {
              _tmpEvidenceFeedback = _cursor.getString(_cursorIndexOfEvidenceFeedback);
            }
            final Instant _tmpUserReviewed;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfUserReviewed)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfUserReviewed);
            }
            _tmpUserReviewed = __customTypeConverters.fromLongToInstant(_tmp_9);
            final boolean _tmpSuspended;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_10 != 0;
            final boolean _tmpGradingError;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfGradingError);
            _tmpGradingError = _tmp_11 != 0;
            // The constructor takes values by position. Its argument order must match
            // HowWhyEntity's constructor, or values land in the wrong properties without any
            // error.
            _result = new HowWhyEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpFirstAnswered,_tmpLastAnswered,_tmpLastGraded,_tmpLatestAnswer,_tmpGradedCount,_tmpCorrectnessScore,_tmpCorrectnessFeedback,_tmpFactualScore,_tmpFactualFeedback,_tmpCriticalThinkingScore,_tmpCriticalThinkingFeedback,_tmpCommunicationScore,_tmpCommunicationFeedback,_tmpEvidenceScore,_tmpEvidenceFeedback,_tmpUserReviewed,_tmpSuspended,_tmpGradingError);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally returns both resources,
          // even when decoding throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports whether the flag is set for one content id, answering false when the row is missing.
  @Override
  public Object needsProgressUpdate(final UUID contentItemId,
      final Continuation<? super Boolean> continuation) {
    // Selects only the flag column, so the decoder reads it at index 0 rather than looking it up
    // by name.
    final String _sql = "select needs_progress_update from how_why where content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(contentItemId);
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
            // NULL, 0 and a missing row all give false, and any non-zero value gives true. For
            // example, a stored 1 gives true and an unknown id gives false.
            _result = _tmp_1 != null && _tmp_1 != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a Flow that emits the row for one content id, or null when it is absent. It emits
  // again after changes to how_why.
  @Override
  public Flow<HowWhyEntity> observe(final UUID contentId) {
    final String _sql = "select * from how_why where content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(contentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // createFlow runs the callable once when the Flow is collected and again whenever Room's
    // invalidation tracker reports a write to how_why. A write to any row, not only this id, can
    // trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"how_why"}, new Callable<HowWhyEntity>() {
      @Override
      @Nullable
      public HowWhyEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfFirstAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "first_answered");
          final int _cursorIndexOfLastAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answered");
          final int _cursorIndexOfLastGraded = CursorUtil.getColumnIndexOrThrow(_cursor, "last_grade");
          final int _cursorIndexOfLatestAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_answer");
          final int _cursorIndexOfGradedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "graded_count");
          final int _cursorIndexOfCorrectnessScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_correct");
          final int _cursorIndexOfCorrectnessFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_correct");
          final int _cursorIndexOfFactualScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_fact");
          final int _cursorIndexOfFactualFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_fact");
          final int _cursorIndexOfCriticalThinkingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_critical");
          final int _cursorIndexOfCriticalThinkingFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_critical");
          final int _cursorIndexOfCommunicationScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coms");
          final int _cursorIndexOfCommunicationFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_coms");
          final int _cursorIndexOfEvidenceScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_evidence");
          final int _cursorIndexOfEvidenceFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_evidence");
          final int _cursorIndexOfUserReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reviewed");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfGradingError = CursorUtil.getColumnIndexOrThrow(_cursor, "grading_error");
          final HowWhyEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_2;
            }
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
            final Instant _tmp_5 = __customTypeConverters.fromLongToInstant(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpLastChange = _tmp_5;
            }
            final Instant _tmpFirstAnswered;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFirstAnswered)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfFirstAnswered);
            }
            _tmpFirstAnswered = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpLastAnswered;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastAnswered)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastAnswered);
            }
            _tmpLastAnswered = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Instant _tmpLastGraded;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastGraded)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastGraded);
            }
            _tmpLastGraded = __customTypeConverters.fromLongToInstant(_tmp_8);
            final String _tmpLatestAnswer;
            if (_cursor.isNull(_cursorIndexOfLatestAnswer)) {
              _tmpLatestAnswer = null;
            } else {
              _tmpLatestAnswer = _cursor.getString(_cursorIndexOfLatestAnswer);
            }
            final Integer _tmpGradedCount;
            if (_cursor.isNull(_cursorIndexOfGradedCount)) {
              _tmpGradedCount = null;
            } else {
              _tmpGradedCount = _cursor.getInt(_cursorIndexOfGradedCount);
            }
            final Integer _tmpCorrectnessScore;
            if (_cursor.isNull(_cursorIndexOfCorrectnessScore)) {
              _tmpCorrectnessScore = null;
            } else {
              _tmpCorrectnessScore = _cursor.getInt(_cursorIndexOfCorrectnessScore);
            }
            final String _tmpCorrectnessFeedback;
            if (_cursor.isNull(_cursorIndexOfCorrectnessFeedback)) {
              _tmpCorrectnessFeedback = null;
            } else {
              _tmpCorrectnessFeedback = _cursor.getString(_cursorIndexOfCorrectnessFeedback);
            }
            final Integer _tmpFactualScore;
            if (_cursor.isNull(_cursorIndexOfFactualScore)) {
              _tmpFactualScore = null;
            } else {
              _tmpFactualScore = _cursor.getInt(_cursorIndexOfFactualScore);
            }
            final String _tmpFactualFeedback;
            if (_cursor.isNull(_cursorIndexOfFactualFeedback)) {
              _tmpFactualFeedback = null;
            } else {
              _tmpFactualFeedback = _cursor.getString(_cursorIndexOfFactualFeedback);
            }
            final Integer _tmpCriticalThinkingScore;
            if (_cursor.isNull(_cursorIndexOfCriticalThinkingScore)) {
              _tmpCriticalThinkingScore = null;
            } else {
              _tmpCriticalThinkingScore = _cursor.getInt(_cursorIndexOfCriticalThinkingScore);
            }
            final String _tmpCriticalThinkingFeedback;
            if (_cursor.isNull(_cursorIndexOfCriticalThinkingFeedback)) {
              _tmpCriticalThinkingFeedback = null;
            } else {
              _tmpCriticalThinkingFeedback = _cursor.getString(_cursorIndexOfCriticalThinkingFeedback);
            }
            final Integer _tmpCommunicationScore;
            if (_cursor.isNull(_cursorIndexOfCommunicationScore)) {
              _tmpCommunicationScore = null;
            } else {
              _tmpCommunicationScore = _cursor.getInt(_cursorIndexOfCommunicationScore);
            }
            final String _tmpCommunicationFeedback;
            if (_cursor.isNull(_cursorIndexOfCommunicationFeedback)) {
              _tmpCommunicationFeedback = null;
            } else {
              _tmpCommunicationFeedback = _cursor.getString(_cursorIndexOfCommunicationFeedback);
            }
            final Integer _tmpEvidenceScore;
            if (_cursor.isNull(_cursorIndexOfEvidenceScore)) {
              _tmpEvidenceScore = null;
            } else {
              _tmpEvidenceScore = _cursor.getInt(_cursorIndexOfEvidenceScore);
            }
            final String _tmpEvidenceFeedback;
            if (_cursor.isNull(_cursorIndexOfEvidenceFeedback)) {
              _tmpEvidenceFeedback = null;
            } else {
              _tmpEvidenceFeedback = _cursor.getString(_cursorIndexOfEvidenceFeedback);
            }
            final Instant _tmpUserReviewed;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfUserReviewed)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfUserReviewed);
            }
            _tmpUserReviewed = __customTypeConverters.fromLongToInstant(_tmp_9);
            final boolean _tmpSuspended;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_10 != 0;
            final boolean _tmpGradingError;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfGradingError);
            _tmpGradingError = _tmp_11 != 0;
            _result = new HowWhyEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpFirstAnswered,_tmpLastAnswered,_tmpLastGraded,_tmpLatestAnswer,_tmpGradedCount,_tmpCorrectnessScore,_tmpCorrectnessFeedback,_tmpFactualScore,_tmpFactualFeedback,_tmpCriticalThinkingScore,_tmpCriticalThinkingFeedback,_tmpCommunicationScore,_tmpCommunicationFeedback,_tmpEvidenceScore,_tmpEvidenceFeedback,_tmpUserReviewed,_tmpSuspended,_tmpGradingError);
          } else {
            // Emits null when the row is absent, for example after deleteItem or deleteAll, so
            // collectors must handle null.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The bound query stays alive because the same
          // callable runs again on the next invalidation.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable object is finalized, since each
      // emission reuses the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row whose last_change is strictly after the given time.
  @Override
  public Object getAllItemsChangedSince(final Instant changedSince,
      final Continuation<? super List<HowWhyEntity>> continuation) {
    // The strict comparison excludes a row whose last_change equals the cutoff. For example, with
    // cutoff t a row stamped t is skipped and one stamped one unit later is included.
    final String _sql = "select * from how_why where last_change > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // If the cutoff converts to null, the comparison with NULL is never true under SQL rules, and
    // the result is an empty list.
    final Long _tmp = __customTypeConverters.fromInstantToLong(changedSince);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HowWhyEntity>>() {
      @Override
      @NonNull
      public List<HowWhyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfFirstAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "first_answered");
          final int _cursorIndexOfLastAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answered");
          final int _cursorIndexOfLastGraded = CursorUtil.getColumnIndexOrThrow(_cursor, "last_grade");
          final int _cursorIndexOfLatestAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_answer");
          final int _cursorIndexOfGradedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "graded_count");
          final int _cursorIndexOfCorrectnessScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_correct");
          final int _cursorIndexOfCorrectnessFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_correct");
          final int _cursorIndexOfFactualScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_fact");
          final int _cursorIndexOfFactualFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_fact");
          final int _cursorIndexOfCriticalThinkingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_critical");
          final int _cursorIndexOfCriticalThinkingFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_critical");
          final int _cursorIndexOfCommunicationScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coms");
          final int _cursorIndexOfCommunicationFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_coms");
          final int _cursorIndexOfEvidenceScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_evidence");
          final int _cursorIndexOfEvidenceFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_evidence");
          final int _cursorIndexOfUserReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reviewed");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfGradingError = CursorUtil.getColumnIndexOrThrow(_cursor, "grading_error");
          // The list is sized from the cursor's row count. No matches give an empty list, never
          // null.
          final List<HowWhyEntity> _result = new ArrayList<HowWhyEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once,
          // including the first.
          while (_cursor.moveToNext()) {
            final HowWhyEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            // A single row with a NULL key throws and discards the entire list built so far.
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_2;
            }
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
            // The same non-null rule for last_change applies to every row in the list, so one row
            // without it fails the whole call.
            final Instant _tmp_5 = __customTypeConverters.fromLongToInstant(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpLastChange = _tmp_5;
            }
            final Instant _tmpFirstAnswered;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFirstAnswered)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfFirstAnswered);
            }
            _tmpFirstAnswered = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpLastAnswered;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastAnswered)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastAnswered);
            }
            _tmpLastAnswered = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Instant _tmpLastGraded;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastGraded)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastGraded);
            }
            _tmpLastGraded = __customTypeConverters.fromLongToInstant(_tmp_8);
            final String _tmpLatestAnswer;
            if (_cursor.isNull(_cursorIndexOfLatestAnswer)) {
              _tmpLatestAnswer = null;
            } else {
              _tmpLatestAnswer = _cursor.getString(_cursorIndexOfLatestAnswer);
            }
            final Integer _tmpGradedCount;
            if (_cursor.isNull(_cursorIndexOfGradedCount)) {
              _tmpGradedCount = null;
            } else {
              _tmpGradedCount = _cursor.getInt(_cursorIndexOfGradedCount);
            }
            final Integer _tmpCorrectnessScore;
            if (_cursor.isNull(_cursorIndexOfCorrectnessScore)) {
              _tmpCorrectnessScore = null;
            } else {
              _tmpCorrectnessScore = _cursor.getInt(_cursorIndexOfCorrectnessScore);
            }
            final String _tmpCorrectnessFeedback;
            if (_cursor.isNull(_cursorIndexOfCorrectnessFeedback)) {
              _tmpCorrectnessFeedback = null;
            } else {
              _tmpCorrectnessFeedback = _cursor.getString(_cursorIndexOfCorrectnessFeedback);
            }
            final Integer _tmpFactualScore;
            if (_cursor.isNull(_cursorIndexOfFactualScore)) {
              _tmpFactualScore = null;
            } else {
              _tmpFactualScore = _cursor.getInt(_cursorIndexOfFactualScore);
            }
            final String _tmpFactualFeedback;
            if (_cursor.isNull(_cursorIndexOfFactualFeedback)) {
              _tmpFactualFeedback = null;
            } else {
              _tmpFactualFeedback = _cursor.getString(_cursorIndexOfFactualFeedback);
            }
            final Integer _tmpCriticalThinkingScore;
            if (_cursor.isNull(_cursorIndexOfCriticalThinkingScore)) {
              _tmpCriticalThinkingScore = null;
            } else {
              _tmpCriticalThinkingScore = _cursor.getInt(_cursorIndexOfCriticalThinkingScore);
            }
            final String _tmpCriticalThinkingFeedback;
            if (_cursor.isNull(_cursorIndexOfCriticalThinkingFeedback)) {
              _tmpCriticalThinkingFeedback = null;
            } else {
              _tmpCriticalThinkingFeedback = _cursor.getString(_cursorIndexOfCriticalThinkingFeedback);
            }
            final Integer _tmpCommunicationScore;
            if (_cursor.isNull(_cursorIndexOfCommunicationScore)) {
              _tmpCommunicationScore = null;
            } else {
              _tmpCommunicationScore = _cursor.getInt(_cursorIndexOfCommunicationScore);
            }
            final String _tmpCommunicationFeedback;
            if (_cursor.isNull(_cursorIndexOfCommunicationFeedback)) {
              _tmpCommunicationFeedback = null;
            } else {
              _tmpCommunicationFeedback = _cursor.getString(_cursorIndexOfCommunicationFeedback);
            }
            final Integer _tmpEvidenceScore;
            if (_cursor.isNull(_cursorIndexOfEvidenceScore)) {
              _tmpEvidenceScore = null;
            } else {
              _tmpEvidenceScore = _cursor.getInt(_cursorIndexOfEvidenceScore);
            }
            final String _tmpEvidenceFeedback;
            if (_cursor.isNull(_cursorIndexOfEvidenceFeedback)) {
              _tmpEvidenceFeedback = null;
            } else {
              _tmpEvidenceFeedback = _cursor.getString(_cursorIndexOfEvidenceFeedback);
            }
            final Instant _tmpUserReviewed;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfUserReviewed)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfUserReviewed);
            }
            _tmpUserReviewed = __customTypeConverters.fromLongToInstant(_tmp_9);
            final boolean _tmpSuspended;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_10 != 0;
            final boolean _tmpGradingError;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfGradingError);
            _tmpGradingError = _tmp_11 != 0;
            // Each row becomes a new entity appended in cursor order. No ORDER BY is given, so
            // callers should not rely on any particular order.
            _item = new HowWhyEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpFirstAnswered,_tmpLastAnswered,_tmpLastGraded,_tmpLatestAnswer,_tmpGradedCount,_tmpCorrectnessScore,_tmpCorrectnessFeedback,_tmpFactualScore,_tmpFactualFeedback,_tmpCriticalThinkingScore,_tmpCriticalThinkingFeedback,_tmpCommunicationScore,_tmpCommunicationFeedback,_tmpEvidenceScore,_tmpEvidenceFeedback,_tmpUserReviewed,_tmpSuspended,_tmpGradingError);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Cursor and pooled query are both released in finally, as in get.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns rows that have a grade time but no review time.
  @Override
  public Object getAllUnreviewed(final Continuation<? super List<HowWhyEntity>> continuation) {
    // A row qualifies only when last_grade is set and user_reviewed is NULL. Setting user_reviewed
    // removes it, and so does clearProgress, which nulls last_grade.
    final String _sql = "select * from how_why where user_reviewed is null and last_grade is not null";
    // No arguments are bound, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HowWhyEntity>>() {
      @Override
      @NonNull
      public List<HowWhyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfFirstAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "first_answered");
          final int _cursorIndexOfLastAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answered");
          final int _cursorIndexOfLastGraded = CursorUtil.getColumnIndexOrThrow(_cursor, "last_grade");
          final int _cursorIndexOfLatestAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_answer");
          final int _cursorIndexOfGradedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "graded_count");
          final int _cursorIndexOfCorrectnessScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_correct");
          final int _cursorIndexOfCorrectnessFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_correct");
          final int _cursorIndexOfFactualScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_fact");
          final int _cursorIndexOfFactualFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_fact");
          final int _cursorIndexOfCriticalThinkingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_critical");
          final int _cursorIndexOfCriticalThinkingFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_critical");
          final int _cursorIndexOfCommunicationScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coms");
          final int _cursorIndexOfCommunicationFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_coms");
          final int _cursorIndexOfEvidenceScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_evidence");
          final int _cursorIndexOfEvidenceFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_evidence");
          final int _cursorIndexOfUserReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reviewed");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfGradingError = CursorUtil.getColumnIndexOrThrow(_cursor, "grading_error");
          final List<HowWhyEntity> _result = new ArrayList<HowWhyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HowWhyEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentItemId);
            }
            // A NULL or unconvertible key aborts the whole list with IllegalStateException, as in
            // the other list readers.
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_1;
            }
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
            final Instant _tmp_4 = __customTypeConverters.fromLongToInstant(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpLastChange = _tmp_4;
            }
            final Instant _tmpFirstAnswered;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFirstAnswered)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfFirstAnswered);
            }
            _tmpFirstAnswered = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpLastAnswered;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastAnswered)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastAnswered);
            }
            _tmpLastAnswered = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpLastGraded;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastGraded)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastGraded);
            }
            _tmpLastGraded = __customTypeConverters.fromLongToInstant(_tmp_7);
            final String _tmpLatestAnswer;
            if (_cursor.isNull(_cursorIndexOfLatestAnswer)) {
              _tmpLatestAnswer = null;
            } else {
              _tmpLatestAnswer = _cursor.getString(_cursorIndexOfLatestAnswer);
            }
            final Integer _tmpGradedCount;
            if (_cursor.isNull(_cursorIndexOfGradedCount)) {
              _tmpGradedCount = null;
            } else {
              _tmpGradedCount = _cursor.getInt(_cursorIndexOfGradedCount);
            }
            final Integer _tmpCorrectnessScore;
            if (_cursor.isNull(_cursorIndexOfCorrectnessScore)) {
              _tmpCorrectnessScore = null;
            } else {
              _tmpCorrectnessScore = _cursor.getInt(_cursorIndexOfCorrectnessScore);
            }
            final String _tmpCorrectnessFeedback;
            if (_cursor.isNull(_cursorIndexOfCorrectnessFeedback)) {
              _tmpCorrectnessFeedback = null;
            } else {
              _tmpCorrectnessFeedback = _cursor.getString(_cursorIndexOfCorrectnessFeedback);
            }
            final Integer _tmpFactualScore;
            if (_cursor.isNull(_cursorIndexOfFactualScore)) {
              _tmpFactualScore = null;
            } else {
              _tmpFactualScore = _cursor.getInt(_cursorIndexOfFactualScore);
            }
            final String _tmpFactualFeedback;
            if (_cursor.isNull(_cursorIndexOfFactualFeedback)) {
              _tmpFactualFeedback = null;
            } else {
              _tmpFactualFeedback = _cursor.getString(_cursorIndexOfFactualFeedback);
            }
            final Integer _tmpCriticalThinkingScore;
            if (_cursor.isNull(_cursorIndexOfCriticalThinkingScore)) {
              _tmpCriticalThinkingScore = null;
            } else {
              _tmpCriticalThinkingScore = _cursor.getInt(_cursorIndexOfCriticalThinkingScore);
            }
            final String _tmpCriticalThinkingFeedback;
            if (_cursor.isNull(_cursorIndexOfCriticalThinkingFeedback)) {
              _tmpCriticalThinkingFeedback = null;
            } else {
              _tmpCriticalThinkingFeedback = _cursor.getString(_cursorIndexOfCriticalThinkingFeedback);
            }
            final Integer _tmpCommunicationScore;
            if (_cursor.isNull(_cursorIndexOfCommunicationScore)) {
              _tmpCommunicationScore = null;
            } else {
              _tmpCommunicationScore = _cursor.getInt(_cursorIndexOfCommunicationScore);
            }
            final String _tmpCommunicationFeedback;
            if (_cursor.isNull(_cursorIndexOfCommunicationFeedback)) {
              _tmpCommunicationFeedback = null;
            } else {
              _tmpCommunicationFeedback = _cursor.getString(_cursorIndexOfCommunicationFeedback);
            }
            final Integer _tmpEvidenceScore;
            if (_cursor.isNull(_cursorIndexOfEvidenceScore)) {
              _tmpEvidenceScore = null;
            } else {
              _tmpEvidenceScore = _cursor.getInt(_cursorIndexOfEvidenceScore);
            }
            final String _tmpEvidenceFeedback;
            if (_cursor.isNull(_cursorIndexOfEvidenceFeedback)) {
              _tmpEvidenceFeedback = null;
            } else {
              _tmpEvidenceFeedback = _cursor.getString(_cursorIndexOfEvidenceFeedback);
            }
            final Instant _tmpUserReviewed;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUserReviewed)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfUserReviewed);
            }
            _tmpUserReviewed = __customTypeConverters.fromLongToInstant(_tmp_8);
            final boolean _tmpSuspended;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_9 != 0;
            final boolean _tmpGradingError;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfGradingError);
            _tmpGradingError = _tmp_10 != 0;
            // Rows are returned in the order SQLite yields them. There is no ORDER BY.
            _item = new HowWhyEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpFirstAnswered,_tmpLastAnswered,_tmpLastGraded,_tmpLatestAnswer,_tmpGradedCount,_tmpCorrectnessScore,_tmpCorrectnessFeedback,_tmpFactualScore,_tmpFactualFeedback,_tmpCriticalThinkingScore,_tmpCriticalThinkingFeedback,_tmpCommunicationScore,_tmpCommunicationFeedback,_tmpEvidenceScore,_tmpEvidenceFeedback,_tmpUserReviewed,_tmpSuspended,_tmpGradingError);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the how_why rows of every child linked to the given parent in item_relationship.
  @Override
  public Object getAllForParent(final UUID parentId,
      final Continuation<? super List<HowWhyEntity>> continuation) {
    // The comma join is an inner join, so children without a how_why row are left out. A child
    // linked to the same parent by two relationship rows appears twice. Selecting only h.* keeps
    // the column names identical to the other readers, so the same decoding applies.
    final String _sql = "select h.* from how_why h, item_relationship r where h.content_id = r.child_id and r.parent_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parent id is bound through the same UUID converter as content_id, so both tables must
    // store ids in that one string form for the join to match.
    final String _tmp = __customTypeConverters.fromUUIDToString(parentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HowWhyEntity>>() {
      @Override
      @NonNull
      public List<HowWhyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfFirstAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "first_answered");
          final int _cursorIndexOfLastAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answered");
          final int _cursorIndexOfLastGraded = CursorUtil.getColumnIndexOrThrow(_cursor, "last_grade");
          final int _cursorIndexOfLatestAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_answer");
          final int _cursorIndexOfGradedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "graded_count");
          final int _cursorIndexOfCorrectnessScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_correct");
          final int _cursorIndexOfCorrectnessFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_correct");
          final int _cursorIndexOfFactualScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_fact");
          final int _cursorIndexOfFactualFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_fact");
          final int _cursorIndexOfCriticalThinkingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_critical");
          final int _cursorIndexOfCriticalThinkingFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_critical");
          final int _cursorIndexOfCommunicationScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coms");
          final int _cursorIndexOfCommunicationFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_coms");
          final int _cursorIndexOfEvidenceScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_evidence");
          final int _cursorIndexOfEvidenceFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_evidence");
          final int _cursorIndexOfUserReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reviewed");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfGradingError = CursorUtil.getColumnIndexOrThrow(_cursor, "grading_error");
          final List<HowWhyEntity> _result = new ArrayList<HowWhyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HowWhyEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            // Each how_why row's key must decode to a UUID, whatever the relationship table holds.
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_2;
            }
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
            final Instant _tmp_5 = __customTypeConverters.fromLongToInstant(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpLastChange = _tmp_5;
            }
            final Instant _tmpFirstAnswered;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFirstAnswered)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfFirstAnswered);
            }
            _tmpFirstAnswered = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpLastAnswered;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastAnswered)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastAnswered);
            }
            _tmpLastAnswered = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Instant _tmpLastGraded;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastGraded)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastGraded);
            }
            _tmpLastGraded = __customTypeConverters.fromLongToInstant(_tmp_8);
            final String _tmpLatestAnswer;
            if (_cursor.isNull(_cursorIndexOfLatestAnswer)) {
              _tmpLatestAnswer = null;
            } else {
              _tmpLatestAnswer = _cursor.getString(_cursorIndexOfLatestAnswer);
            }
            final Integer _tmpGradedCount;
            if (_cursor.isNull(_cursorIndexOfGradedCount)) {
              _tmpGradedCount = null;
            } else {
              _tmpGradedCount = _cursor.getInt(_cursorIndexOfGradedCount);
            }
            final Integer _tmpCorrectnessScore;
            if (_cursor.isNull(_cursorIndexOfCorrectnessScore)) {
              _tmpCorrectnessScore = null;
            } else {
              _tmpCorrectnessScore = _cursor.getInt(_cursorIndexOfCorrectnessScore);
            }
            final String _tmpCorrectnessFeedback;
            if (_cursor.isNull(_cursorIndexOfCorrectnessFeedback)) {
              _tmpCorrectnessFeedback = null;
            } else {
              _tmpCorrectnessFeedback = _cursor.getString(_cursorIndexOfCorrectnessFeedback);
            }
            final Integer _tmpFactualScore;
            if (_cursor.isNull(_cursorIndexOfFactualScore)) {
              _tmpFactualScore = null;
            } else {
              _tmpFactualScore = _cursor.getInt(_cursorIndexOfFactualScore);
            }
            final String _tmpFactualFeedback;
            if (_cursor.isNull(_cursorIndexOfFactualFeedback)) {
              _tmpFactualFeedback = null;
            } else {
              _tmpFactualFeedback = _cursor.getString(_cursorIndexOfFactualFeedback);
            }
            final Integer _tmpCriticalThinkingScore;
            if (_cursor.isNull(_cursorIndexOfCriticalThinkingScore)) {
              _tmpCriticalThinkingScore = null;
            } else {
              _tmpCriticalThinkingScore = _cursor.getInt(_cursorIndexOfCriticalThinkingScore);
            }
            final String _tmpCriticalThinkingFeedback;
            if (_cursor.isNull(_cursorIndexOfCriticalThinkingFeedback)) {
              _tmpCriticalThinkingFeedback = null;
            } else {
              _tmpCriticalThinkingFeedback = _cursor.getString(_cursorIndexOfCriticalThinkingFeedback);
            }
            final Integer _tmpCommunicationScore;
            if (_cursor.isNull(_cursorIndexOfCommunicationScore)) {
              _tmpCommunicationScore = null;
            } else {
              _tmpCommunicationScore = _cursor.getInt(_cursorIndexOfCommunicationScore);
            }
            final String _tmpCommunicationFeedback;
            if (_cursor.isNull(_cursorIndexOfCommunicationFeedback)) {
              _tmpCommunicationFeedback = null;
            } else {
              _tmpCommunicationFeedback = _cursor.getString(_cursorIndexOfCommunicationFeedback);
            }
            final Integer _tmpEvidenceScore;
            if (_cursor.isNull(_cursorIndexOfEvidenceScore)) {
              _tmpEvidenceScore = null;
            } else {
              _tmpEvidenceScore = _cursor.getInt(_cursorIndexOfEvidenceScore);
            }
            final String _tmpEvidenceFeedback;
            if (_cursor.isNull(_cursorIndexOfEvidenceFeedback)) {
              _tmpEvidenceFeedback = null;
            } else {
              _tmpEvidenceFeedback = _cursor.getString(_cursorIndexOfEvidenceFeedback);
            }
            final Instant _tmpUserReviewed;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfUserReviewed)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfUserReviewed);
            }
            _tmpUserReviewed = __customTypeConverters.fromLongToInstant(_tmp_9);
            final boolean _tmpSuspended;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_10 != 0;
            final boolean _tmpGradingError;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfGradingError);
            _tmpGradingError = _tmp_11 != 0;
            // Every joined row produces its own entity, even when it repeats a child already in
            // the list.
            _item = new HowWhyEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpFirstAnswered,_tmpLastAnswered,_tmpLastGraded,_tmpLatestAnswer,_tmpGradedCount,_tmpCorrectnessScore,_tmpCorrectnessFeedback,_tmpFactualScore,_tmpFactualFeedback,_tmpCriticalThinkingScore,_tmpCriticalThinkingFeedback,_tmpCommunicationScore,_tmpCommunicationFeedback,_tmpEvidenceScore,_tmpEvidenceFeedback,_tmpUserReviewed,_tmpSuspended,_tmpGradingError);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a Flow of the rows for every child of a parent, re-emitted when either joined table
  // changes.
  @Override
  public Flow<List<HowWhyEntity>> observeAllForParent(final UUID parentId) {
    final String _sql = "select h.* from how_why h, item_relationship r where h.content_id = r.child_id and r.parent_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(parentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Both tables are watched because the join depends on item_relationship too. Adding or
    // removing a child link re-emits the list even when how_why itself is unchanged.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"how_why",
        "item_relationship"}, new Callable<List<HowWhyEntity>>() {
      @Override
      @NonNull
      public List<HowWhyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfFirstAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "first_answered");
          final int _cursorIndexOfLastAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answered");
          final int _cursorIndexOfLastGraded = CursorUtil.getColumnIndexOrThrow(_cursor, "last_grade");
          final int _cursorIndexOfLatestAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_answer");
          final int _cursorIndexOfGradedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "graded_count");
          final int _cursorIndexOfCorrectnessScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_correct");
          final int _cursorIndexOfCorrectnessFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_correct");
          final int _cursorIndexOfFactualScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_fact");
          final int _cursorIndexOfFactualFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_fact");
          final int _cursorIndexOfCriticalThinkingScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_critical");
          final int _cursorIndexOfCriticalThinkingFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_critical");
          final int _cursorIndexOfCommunicationScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_coms");
          final int _cursorIndexOfCommunicationFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_coms");
          final int _cursorIndexOfEvidenceScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score_evidence");
          final int _cursorIndexOfEvidenceFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_evidence");
          final int _cursorIndexOfUserReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "user_reviewed");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfGradingError = CursorUtil.getColumnIndexOrThrow(_cursor, "grading_error");
          // Each emission builds a new list, so earlier emitted lists are not modified by later
          // runs.
          final List<HowWhyEntity> _result = new ArrayList<HowWhyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HowWhyEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_2;
            }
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
            final Instant _tmp_5 = __customTypeConverters.fromLongToInstant(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpLastChange = _tmp_5;
            }
            final Instant _tmpFirstAnswered;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFirstAnswered)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfFirstAnswered);
            }
            _tmpFirstAnswered = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpLastAnswered;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastAnswered)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastAnswered);
            }
            _tmpLastAnswered = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Instant _tmpLastGraded;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastGraded)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastGraded);
            }
            _tmpLastGraded = __customTypeConverters.fromLongToInstant(_tmp_8);
            final String _tmpLatestAnswer;
            if (_cursor.isNull(_cursorIndexOfLatestAnswer)) {
              _tmpLatestAnswer = null;
            } else {
              _tmpLatestAnswer = _cursor.getString(_cursorIndexOfLatestAnswer);
            }
            final Integer _tmpGradedCount;
            if (_cursor.isNull(_cursorIndexOfGradedCount)) {
              _tmpGradedCount = null;
            } else {
              _tmpGradedCount = _cursor.getInt(_cursorIndexOfGradedCount);
            }
            final Integer _tmpCorrectnessScore;
            if (_cursor.isNull(_cursorIndexOfCorrectnessScore)) {
              _tmpCorrectnessScore = null;
            } else {
              _tmpCorrectnessScore = _cursor.getInt(_cursorIndexOfCorrectnessScore);
            }
            final String _tmpCorrectnessFeedback;
            if (_cursor.isNull(_cursorIndexOfCorrectnessFeedback)) {
              _tmpCorrectnessFeedback = null;
            } else {
              _tmpCorrectnessFeedback = _cursor.getString(_cursorIndexOfCorrectnessFeedback);
            }
            final Integer _tmpFactualScore;
            if (_cursor.isNull(_cursorIndexOfFactualScore)) {
              _tmpFactualScore = null;
            } else {
              _tmpFactualScore = _cursor.getInt(_cursorIndexOfFactualScore);
            }
            final String _tmpFactualFeedback;
            if (_cursor.isNull(_cursorIndexOfFactualFeedback)) {
              _tmpFactualFeedback = null;
            } else {
              _tmpFactualFeedback = _cursor.getString(_cursorIndexOfFactualFeedback);
            }
            final Integer _tmpCriticalThinkingScore;
            if (_cursor.isNull(_cursorIndexOfCriticalThinkingScore)) {
              _tmpCriticalThinkingScore = null;
            } else {
              _tmpCriticalThinkingScore = _cursor.getInt(_cursorIndexOfCriticalThinkingScore);
            }
            final String _tmpCriticalThinkingFeedback;
            if (_cursor.isNull(_cursorIndexOfCriticalThinkingFeedback)) {
              _tmpCriticalThinkingFeedback = null;
            } else {
              _tmpCriticalThinkingFeedback = _cursor.getString(_cursorIndexOfCriticalThinkingFeedback);
            }
            final Integer _tmpCommunicationScore;
            if (_cursor.isNull(_cursorIndexOfCommunicationScore)) {
              _tmpCommunicationScore = null;
            } else {
              _tmpCommunicationScore = _cursor.getInt(_cursorIndexOfCommunicationScore);
            }
            final String _tmpCommunicationFeedback;
            if (_cursor.isNull(_cursorIndexOfCommunicationFeedback)) {
              _tmpCommunicationFeedback = null;
            } else {
              _tmpCommunicationFeedback = _cursor.getString(_cursorIndexOfCommunicationFeedback);
            }
            final Integer _tmpEvidenceScore;
            if (_cursor.isNull(_cursorIndexOfEvidenceScore)) {
              _tmpEvidenceScore = null;
            } else {
              _tmpEvidenceScore = _cursor.getInt(_cursorIndexOfEvidenceScore);
            }
            final String _tmpEvidenceFeedback;
            if (_cursor.isNull(_cursorIndexOfEvidenceFeedback)) {
              _tmpEvidenceFeedback = null;
            } else {
              _tmpEvidenceFeedback = _cursor.getString(_cursorIndexOfEvidenceFeedback);
            }
            final Instant _tmpUserReviewed;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfUserReviewed)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfUserReviewed);
            }
            _tmpUserReviewed = __customTypeConverters.fromLongToInstant(_tmp_9);
            final boolean _tmpSuspended;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_10 != 0;
            final boolean _tmpGradingError;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfGradingError);
            _tmpGradingError = _tmp_11 != 0;
            _item = new HowWhyEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpFirstAnswered,_tmpLastAnswered,_tmpLastGraded,_tmpLatestAnswer,_tmpGradedCount,_tmpCorrectnessScore,_tmpCorrectnessFeedback,_tmpFactualScore,_tmpFactualFeedback,_tmpCriticalThinkingScore,_tmpCriticalThinkingFeedback,_tmpCommunicationScore,_tmpCommunicationFeedback,_tmpEvidenceScore,_tmpEvidenceFeedback,_tmpUserReviewed,_tmpSuspended,_tmpGradingError);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound query is kept for the next invalidation.
          _cursor.close();
        }
      }

      // Releases the pooled query once this callable object is finalized, mirroring observe.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes the rows for every id in the list in one transaction.
  @Override
  public Object deleteAll(final List<UUID> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built on each call with one placeholder per id. For example, three ids give
        // delete from how_why where content_id in (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from how_why where content_id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call rather than held as a shared statement, because the SQL text
        // changes with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are filled in list iteration order starting at 1. A null converter result
        // binds NULL, which never equals a key under SQL rules.
        for (UUID _item : ids) {
          final String _tmp = __customTypeConverters.fromUUIDToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // Compiling and binding finish before the transaction begins, and only the delete runs
        // inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Marks one item completed at the given time. Unlike upsert, this method opens no enclosing
  // transaction itself before calling the interface's default implementation.
  @Override
  public Object markCompleted(final UUID contentItemId, final Instant now,
      final Continuation<? super Unit> continuation) {
    return HowWhyDao.DefaultImpls.markCompleted(HowWhyDao_Impl.this, contentItemId, now, continuation);
  }

  // Returns an empty list, so the database is asked to supply no converter instances for this
  // class. The converter it uses is created in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
