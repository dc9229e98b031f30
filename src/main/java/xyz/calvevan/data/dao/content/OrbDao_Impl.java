/*
 * Maps rows of the orb table to OrbEntity and MapOrbData objects and back, using Room's SQLite
 * wrappers. Writes go through an insertion adapter, an update adapter, eight reusable
 * single-statement updates built in the constructor, and one IN-list delete built per call. Each
 * write is wrapped in a database transaction on Room's coroutine transaction path. Reads bind a
 * converted UUID or Instant and run once through CoroutinesRoom.execute, or, for the observe
 * methods, through a Flow that re-runs the query whenever a listed table changes. Every UUID,
 * Instant and Duration passes through the one shared CustomTypeConverters instance. Several
 * queries climb item_relationship one or two levels, from orb to tile and from tile to path, and
 * the knowledge bank queries also join tile and pathway_record to read their suspended flags.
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

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import xyz.calvevan.data.entity.content.OrbEntity;
import xyz.calvevan.data.map.MapOrbData;

/**
 * Implements OrbDao against a RoomDatabase. Most methods take a Continuation and return Object so
 * Kotlin callers can suspend on them. getFirstUnfinishedOrbForTile instead blocks and returns
 * directly, and the observe methods return Flows. All fields are final and set at construction;
 * the shared statements are the only members borrowed and handed back on each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrbDao_Impl implements OrbDao {
  // Database that every query and transaction here runs against. The adapters and shared
  // statements are built on this same instance, so the transactions begun on it also cover their
  // writes.
  private final RoomDatabase __db;

  // Writes a whole OrbEntity with INSERT OR IGNORE, so an entity that would conflict with an
  // existing row is skipped rather than replacing that row or failing. insertIfNotPresent and
  // insertAll both go through it.
  private final EntityInsertionAdapter<OrbEntity> __insertionAdapterOfOrbEntity;

  // Rewrites all fourteen columns of the row whose content_id equals the entity's id. An entity
  // with no matching row changes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<OrbEntity> __updateAdapterOfOrbEntity;

  // Single converter instance used by every bind and every read in this class. It decides how
  // UUID, Instant and Duration values are stored, so any change to it changes what every
  // comparison and ordering here sees.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Each SharedSQLiteStatement below holds one fixed SQL string. A caller acquires it, binds
  // arguments, executes it and then releases it in a finally block, so the compiled statement can
  // be handed to the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  // Sets needs_progress_update for one content_id to the bound 0 or 1.
  private final SharedSQLiteStatement __preparedStmtOfMarkNeedsProgressUpdate;

  // Writes new progress figures for one row and clears needs_progress_update in the same
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  // Resets one row's progress, time, completion and review-scheduling columns in a single
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfClearProgress;

  // Stamps a completion time only on a row whose completed column is still NULL.
  private final SharedSQLiteStatement __preparedStmtOfMarkCompleted;

  // Empties the orb table without touching item_relationship or any other table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Writes the four review-scheduling columns for one content_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateKnowledgeBankData;

  // Back-fills completed from last_change on every qualifying row at once, not on a single id.
  private final SharedSQLiteStatement __preparedStmtOfFixMissingCompletedTimestamps;

  // Builds the two adapters and the eight shared statements against the given database. No SQL
  // runs here: each object only supplies its text through createQuery, to be compiled when it is
  // first used.
  public OrbDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrbEntity = new EntityInsertionAdapter<OrbEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and placeholder order fix the bind positions used in bind below:
        // content_id is position 1 and spacing_min is position 14. Adding a column means changing
        // this list, the VALUES placeholders and bind together, in matching order. Otherwise
        // values land in the wrong columns.
        return "INSERT OR IGNORE INTO `orb` (`content_id`,`content_version`,`progress`,`progress_ex_suspended`,`needs_progress_update`,`total_time`,`last_change`,`completed`,`fallback_color`,`learnable`,`active_reviews`,`next_review_min`,`next_review_median`,`spacing_min`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final OrbEntity value) {
        // content_id goes through the UUID converter. When the converter yields null, a SQL NULL
        // is bound instead of a string, so the null case is handled here and not by the statement.
        final String _tmp = __customTypeConverters.fromUUIDToString(value.getContentItemId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.getContentItemVersion());
        stmt.bindDouble(3, value.getProgress());
        stmt.bindDouble(4, value.getProgressExcludingSuspended());
        // SQLite has no boolean type, so the flag is stored as the integer 1 for true and 0 for
        // false. The readers below turn any non-zero value back into true.
        final int _tmp_1 = value.getNeedsProgressUpdate() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // total_time is bound as the raw long from the entity, with no converter in between.
        stmt.bindLong(6, value.getTotalTimeSpentMillis());
        final Long _tmp_2 = __customTypeConverters.fromInstantToLong(value.getLastChange());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(value.getCompleted());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        // fallback_color is bound as plain text with no converter. A null color is stored as SQL
        // NULL.
        if (value.getFallbackColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFallbackColor());
        }
        // Both counts are stored as plain integers. Negative values, such as the -1 that
        // clearProgress writes to active_reviews, pass through unchanged.
        stmt.bindLong(10, value.getLearnableItemsCount());
        stmt.bindLong(11, value.getActiveReviewsCount());
        // The two Instant columns follow the same pattern as last_change: the converter's long is
        // bound, or SQL NULL if it returns null.
        final Long _tmp_4 = __customTypeConverters.fromInstantToLong(value.getNextReviewMin());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromInstantToLong(value.getNextReviewMedian());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_5);
        }
        // spacing_min is the only Duration column. It holds whatever long fromDurationToLong
        // returns, and a null result becomes SQL NULL.
        final Long _tmp_6 = __customTypeConverters.fromDurationToLong(value.getSpacingMin());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_6);
        }
      }
    };
    this.__updateAdapterOfOrbEntity = new EntityDeletionOrUpdateAdapter<OrbEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail this statement with an exception
        // instead of skipping it silently. The WHERE clause needs a fifteenth parameter, which
        // bind fills with the same id as column one.
        return "UPDATE OR ABORT `orb` SET `content_id` = ?,`content_version` = ?,`progress` = ?,`progress_ex_suspended` = ?,`needs_progress_update` = ?,`total_time` = ?,`last_change` = ?,`completed` = ?,`fallback_color` = ?,`learnable` = ?,`active_reviews` = ?,`next_review_min` = ?,`next_review_median` = ?,`spacing_min` = ? WHERE `content_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final OrbEntity value) {
        final String _tmp = __customTypeConverters.fromUUIDToString(value.getContentItemId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Positions 2 to 14 are bound exactly as in the insertion adapter. A change to one bind
        // method has to be mirrored in the other, or inserts and updates will store the same
        // entity differently.
        stmt.bindLong(2, value.getContentItemVersion());
        stmt.bindDouble(3, value.getProgress());
        stmt.bindDouble(4, value.getProgressExcludingSuspended());
        final int _tmp_1 = value.getNeedsProgressUpdate() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getTotalTimeSpentMillis());
        final Long _tmp_2 = __customTypeConverters.fromInstantToLong(value.getLastChange());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(value.getCompleted());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        if (value.getFallbackColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFallbackColor());
        }
        stmt.bindLong(10, value.getLearnableItemsCount());
        stmt.bindLong(11, value.getActiveReviewsCount());
        final Long _tmp_4 = __customTypeConverters.fromInstantToLong(value.getNextReviewMin());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromInstantToLong(value.getNextReviewMedian());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_5);
        }
        final Long _tmp_6 = __customTypeConverters.fromDurationToLong(value.getSpacingMin());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_6);
        }
        // Position 15 feeds the WHERE clause. It is bound from the same getContentItemId as
        // position 1, so content_id is rewritten to its own value. For an entity with id X, the
        // statement becomes SET content_id = X, ... WHERE content_id = X.
        final String _tmp_7 = __customTypeConverters.fromUUIDToString(value.getContentItemId());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row whose content_id matches the bound value. An id that is not stored
        // deletes nothing and raises no error.
        final String _query = "delete from orb where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNeedsProgressUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the flag as 0 or 1, and parameter 2 is the converted content id.
        final String _query = "update orb set needs_progress_update = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameters in order are progress, progress_ex_suspended, total_time, last_change and
        // content_id. needs_progress_update is set to the literal 0, so recording progress also
        // clears any pending flag that markNeedsProgressUpdate set.
        final String _query = "update orb set needs_progress_update = 0, progress = ?, progress_ex_suspended = ?, total_time = ?, last_change = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only last_change and content_id are parameters. content_version, needs_progress_update,
        // fallback_color and learnable keep their values. active_reviews becomes -1, and completed
        // and the three scheduling columns become NULL.
        final String _query = "update orb set progress = 0, progress_ex_suspended = 0, total_time = 0, last_change = ?, completed = null, active_reviews = -1, next_review_min = null, next_review_median = null, spacing_min = null where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkCompleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The completed is null guard makes the first completion time stick. A call at T1 sets
        // completed and last_change to T1. A later call at T2 matches no row, so neither column
        // moves to T2.
        final String _query = "update orb set completed = ?, last_change = ? where content_id = ? and completed is null";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from orb";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateKnowledgeBankData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The newlines and spaces around the statement do not change its meaning to SQLite.
        // Parameters in order are active_reviews, next_review_min, next_review_median, spacing_min
        // and content_id.
        final String _query = "\n"
                + "        update orb set active_reviews=?, next_review_min = ?, next_review_median = ?, spacing_min = ? where content_id =?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfFixMissingCompletedTimestamps = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Takes no parameters. A row qualifies only when completed is NULL, last_change is set and
        // progress_ex_suspended equals exactly 1, so a row at 0.99 is left alone. The number of
        // rows changed is what fixMissingCompletedTimestamps returns.
        final String _query = "\n"
                + "        update orb set completed = last_change where completed is null and last_change is not null and progress_ex_suspended = 1\n"
                + "    ";
        return _query;
      }
    };
  }

  // Suspends until the insert finishes and yields the SQLite row id from insertAndReturnId. Under
  // INSERT OR IGNORE, an entity that conflicts with an existing row is skipped and the returned id
  // is -1. Callers can use that to tell whether anything was written.
  @Override
  public Object insertIfNotPresent(final OrbEntity entity,
      final Continuation<? super Long> $completion) {
    // The true argument marks this as a transactional call, so Room dispatches the callable on its
    // transaction path rather than its plain query path.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The order is begin, mark successful, end. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally rolls the work
        // back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfOrbEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list inside one transaction. Under INSERT OR IGNORE, conflicting entities
  // are skipped one by one while the others are kept. No ids are returned, so a caller cannot tell
  // which entities were skipped.
  @Override
  public Object insertAll(final List<OrbEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An exception from any single insert skips setTransactionSuccessful, so every row
          // inserted earlier in this call is rolled back.
          __insertionAdapterOfOrbEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the UPDATE OR ABORT adapter for one entity inside a transaction. The affected-row count
  // from handle is discarded, so updating an id that is not stored completes without error.
  @Override
  public Object update(final OrbEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfOrbEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Applies the update statement to each entity in the list within one transaction. If any
  // statement aborts on a constraint, the exception skips setTransactionSuccessful and the whole
  // batch is rolled back.
  @Override
  public Object updateAll(final List<OrbEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfOrbEntity.handleMultiple(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default upsert body, taken from OrbDao.DefaultImpls, inside
  // RoomDatabaseKt.withTransaction. Every DAO call made by that body therefore shares one
  // suspending transaction, and either all of its writes commit or none do.
  @Override
  public Object upsert(final OrbEntity entity, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> OrbDao.DefaultImpls.upsert(OrbDao_Impl.this, entity, __cont), $completion);
  }

  // Binds the converted id before the transaction starts. acquire hands out the shared statement,
  // and the outer finally gives it back even if the delete or the transaction throws, so a failure
  // cannot leave it checked out.
  @Override
  public Object deleteItem(final UUID id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        final String _tmp = __customTypeConverters.fromUUIDToString(id);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        // The inner try ends the transaction and the outer try releases the statement, so each
        // clean-up step still runs when the step before it fails.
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

  // Stores value as 1 or 0 in needs_progress_update for one id. A true written here lasts only
  // until the next updateProgress for the same id, which writes 0. needsProgressUpdate reads the
  // flag back.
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

  // Overwrites the progress figures and last_change with the passed values rather than adding to
  // them: total_time becomes totalTimeMillis, not the old total plus it. The float arguments are
  // widened to double for binding. So 0.5f is stored as exactly 0.5 and 1.0f as exactly 1.0, while
  // 0.1f is stored as 0.10000000149011612.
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
        _stmt.bindDouble(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, progressExcludingSuspended);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, totalTimeMillis);
        _argIndex = 4;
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

  // Returns one row to a not-started state and uses updateTimeStamp as the new last_change, so
  // getAllItemsChangedSince will report the reset. Because completed becomes NULL, a later
  // markCompleted for this id can record a fresh completion time.
  @Override
  public Object clearProgress(final UUID id, final Instant updateTimeStamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProgress.acquire();
        int _argIndex = 1;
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

  // Records the completion of one orb. It only takes effect while completed is still NULL, and
  // markCompleted's guard in the SQL does the checking, not Java code.
  @Override
  public Object markCompleted(final UUID id, final Instant now,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCompleted.acquire();
        int _argIndex = 1;
        // The same now value is converted and bound twice, once for completed and once for
        // last_change, so both columns receive the identical stored number.
        final Long _tmp = __customTypeConverters.fromInstantToLong(now);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(now);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final String _tmp_2 = __customTypeConverters.fromUUIDToString(id);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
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
          __preparedStmtOfMarkCompleted.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every orb row in one statement inside a transaction. Rows in item_relationship that
  // point at the deleted orbs are not touched by this SQL.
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

  // Writes the scheduling figures for one content id. Any of the three object arguments that
  // converts to null is stored as SQL NULL. A contentId with no row updates nothing.
  @Override
  public Object updateKnowledgeBankData(final UUID contentId, final int activeReviews,
      final Instant nextReviewMin, final Instant nextReviewMedian, final Duration spacingMin,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKnowledgeBankData.acquire();
        int _argIndex = 1;
        // activeReviews is bound as a long straight from the int, so a value such as -1 is stored
        // as -1 with no conversion.
        _stmt.bindLong(_argIndex, activeReviews);
        _argIndex = 2;
        final Long _tmp = __customTypeConverters.fromInstantToLong(nextReviewMin);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(nextReviewMedian);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        final Long _tmp_2 = __customTypeConverters.fromDurationToLong(spacingMin);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_2);
        }
        _argIndex = 5;
        final String _tmp_3 = __customTypeConverters.fromUUIDToString(contentId);
        if (_tmp_3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_3);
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
          __preparedStmtOfUpdateKnowledgeBankData.release(_stmt);
        }
      }
    }, $completion);
  }

  // Back-fills missing completion times across the whole table inside a transaction, and reports
  // how many rows it changed.
  @Override
  public Object fixMissingCompletedTimestamps(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfFixMissingCompletedTimestamps.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of changed rows. A result of 0 means no row
            // with progress_ex_suspended at 1 still had NULL completed together with a non-NULL
            // last_change.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfFixMissingCompletedTimestamps.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one row by content id and returns null when none exists. The query object is acquired
  // and bound before dispatch and released in the callable's finally, so it must not be used after
  // the callable finishes.
  @Override
  public Object get(final UUID contentId, final Continuation<? super OrbEntity> $completion) {
    final String _sql = "select * from orb where content_id = ?";
    // acquire takes a pooled query object sized for one argument. The count must match the number
    // of placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(contentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Passing a cancellation signal to CoroutinesRoom.execute lets cancellation of the waiting
    // coroutine also cancel the query in progress.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OrbEntity>() {
      @Override
      @Nullable
      public OrbEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of select * does not matter. Each of the
          // fourteen names must still be present, or getColumnIndexOrThrow throws
          // IllegalArgumentException.
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfFallbackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_color");
          final int _cursorIndexOfLearnableItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnable");
          final int _cursorIndexOfActiveReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_reviews");
          final int _cursorIndexOfNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_min");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_min");
          final OrbEntity _result;
          // Only the first row is read. If several rows shared this content_id, the rest would be
          // ignored.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentId);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              // content_id is required. A NULL column, or a value the converter maps to null,
              // makes the read throw IllegalStateException instead of returning a partial entity.
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_2;
            }
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentVersion);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            // Any non-zero integer counts as true, so a stored 2 would also read back as true.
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
            // last_change must read back as a non-null Instant. A row holding NULL there, or a
            // value the converter turns into null, makes this lookup throw IllegalStateException.
            final Instant _tmp_5 = __customTypeConverters.fromLongToInstant(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpLastChange = _tmp_5;
            }
            final Instant _tmpCompleted;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            // completed may be absent: the converter's result is passed on as it is, with no null
            // check.
            _tmpCompleted = __customTypeConverters.fromLongToInstant(_tmp_6);
            final String _tmpFallbackColor;
            if (_cursor.isNull(_cursorIndexOfFallbackColor)) {
              _tmpFallbackColor = null;
            } else {
              _tmpFallbackColor = _cursor.getString(_cursorIndexOfFallbackColor);
            }
            final int _tmpLearnableItemsCount;
            _tmpLearnableItemsCount = _cursor.getInt(_cursorIndexOfLearnableItemsCount);
            final int _tmpActiveReviewsCount;
            _tmpActiveReviewsCount = _cursor.getInt(_cursorIndexOfActiveReviewsCount);
            final Instant _tmpNextReviewMin;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReviewMin)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReviewMin);
            }
            _tmpNextReviewMin = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Instant _tmpNextReviewMedian;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToInstant(_tmp_8);
            final Duration _tmpSpacingMin;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSpacingMin)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfSpacingMin);
            }
            _tmpSpacingMin = __customTypeConverters.fromLongToDuration(_tmp_9);
            // Arguments follow OrbEntity's constructor parameter order, which here matches the
            // column list of the insert statement. The fourteen values must stay in this sequence.
            _result = new OrbEntity(_tmpContentItemId, _tmpContentItemVersion, _tmpProgress, _tmpProgressExcludingSuspended, _tmpNeedsProgressUpdate, _tmpTotalTimeSpentMillis, _tmpLastChange, _tmpCompleted, _tmpFallbackColor, _tmpLearnableItemsCount, _tmpActiveReviewsCount, _tmpNextReviewMin, _tmpNextReviewMedian, _tmpSpacingMin);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Closing the cursor and releasing the query in finally returns the RoomSQLiteQuery to
          // its pool whether the mapping succeeded or threw.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads only the flag column, so it is read by position 0 rather than by name. An id with no row
  // yields false, the same answer as a row whose flag is 0, so a caller cannot tell a missing orb
  // from one with no pending update.
  @Override
  public Object needsProgressUpdate(final UUID id, final Continuation<? super Boolean> $completion) {
    final String _sql = "select needs_progress_update from orb where content_id = ?";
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(0);
            _result = _tmp_1 != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // count(*) without GROUP BY returns exactly one row, so on an empty table the query itself
  // yields 0. The else branch only covers a cursor with no rows at all.
  @Override
  public Object countAll(final Continuation<? super Integer> $completion) {
    final String _sql = "select count(*) from orb";
    // Zero arguments, because the SQL has no placeholders.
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

  // Blocking counterpart of the other reads: it runs on the calling thread and returns directly.
  // Among the tile's children in item_relationship, it picks the one with the lowest sort_order
  // whose progress_ex_suspended is below 1. For children at orders 0, 1 and 2 with progress 1.0,
  // 0.5 and 0, the child at order 1 is returned. If every child is at 1, the result is null.
  @Override
  public OrbEntity getFirstUnfinishedOrbForTile(final UUID tileId) {
    // The comma join with the matching WHERE condition pairs each orb with its relationship rows,
    // so it behaves as an inner join.
    final String _sql = "\n"
            + "        select o.* from orb o, item_relationship ro where o.content_id = ro.child_id and ro.parent_id = ? and o.progress_ex_suspended < 1 order by ro.sort_order asc limit 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(tileId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Gives Room the chance to throw if this blocking query is made while a suspending transaction
    // is in progress that this thread is not part of.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
      final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
      final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfFallbackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_color");
      final int _cursorIndexOfLearnableItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnable");
      final int _cursorIndexOfActiveReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_reviews");
      final int _cursorIndexOfNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_min");
      final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
      final int _cursorIndexOfSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_min");
      final OrbEntity _result;
      // The row is mapped by the same rules as in get, so NULL content_id or last_change throws
      // here as well.
      if (_cursor.moveToFirst()) {
        final UUID _tmpContentItemId;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfContentId);
        }
        final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
        } else {
          _tmpContentItemId = _tmp_2;
        }
        final int _tmpContentItemVersion;
        _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentVersion);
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
        final Instant _tmpCompleted;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCompleted)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfCompleted);
        }
        _tmpCompleted = __customTypeConverters.fromLongToInstant(_tmp_6);
        final String _tmpFallbackColor;
        if (_cursor.isNull(_cursorIndexOfFallbackColor)) {
          _tmpFallbackColor = null;
        } else {
          _tmpFallbackColor = _cursor.getString(_cursorIndexOfFallbackColor);
        }
        final int _tmpLearnableItemsCount;
        _tmpLearnableItemsCount = _cursor.getInt(_cursorIndexOfLearnableItemsCount);
        final int _tmpActiveReviewsCount;
        _tmpActiveReviewsCount = _cursor.getInt(_cursorIndexOfActiveReviewsCount);
        final Instant _tmpNextReviewMin;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfNextReviewMin)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfNextReviewMin);
        }
        _tmpNextReviewMin = __customTypeConverters.fromLongToInstant(_tmp_7);
        final Instant _tmpNextReviewMedian;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
        }
        _tmpNextReviewMedian = __customTypeConverters.fromLongToInstant(_tmp_8);
        final Duration _tmpSpacingMin;
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfSpacingMin)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfSpacingMin);
        }
        _tmpSpacingMin = __customTypeConverters.fromLongToDuration(_tmp_9);
        _result = new OrbEntity(_tmpContentItemId, _tmpContentItemVersion, _tmpProgress, _tmpProgressExcludingSuspended, _tmpNeedsProgressUpdate, _tmpTotalTimeSpentMillis, _tmpLastChange, _tmpCompleted, _tmpFallbackColor, _tmpLearnableItemsCount, _tmpActiveReviewsCount, _tmpNextReviewMin, _tmpNextReviewMedian, _tmpSpacingMin);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose last_change is strictly later than changedSince. If changedSince
  // converts to 1000, a row stored at 1000 is left out and one at 1001 is included. No ORDER BY is
  // given, so the order of the list is whatever SQLite produces.
  @Override
  public Object getAllItemsChangedSince(final Instant changedSince,
      final Continuation<? super List<OrbEntity>> $completion) {
    final String _sql = "select * from orb where last_change > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromInstantToLong(changedSince);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OrbEntity>>() {
      @Override
      @NonNull
      public List<OrbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfFallbackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_color");
          final int _cursorIndexOfLearnableItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnable");
          final int _cursorIndexOfActiveReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_reviews");
          final int _cursorIndexOfNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_min");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_min");
          // The list is presized from getCount. Each row is mapped by the same rules as get, so a
          // single row with NULL content_id or last_change aborts the whole list with an
          // exception.
          final List<OrbEntity> _result = new ArrayList<OrbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrbEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentId);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_2;
            }
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentVersion);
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
            final Instant _tmpCompleted;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            _tmpCompleted = __customTypeConverters.fromLongToInstant(_tmp_6);
            final String _tmpFallbackColor;
            if (_cursor.isNull(_cursorIndexOfFallbackColor)) {
              _tmpFallbackColor = null;
            } else {
              _tmpFallbackColor = _cursor.getString(_cursorIndexOfFallbackColor);
            }
            final int _tmpLearnableItemsCount;
            _tmpLearnableItemsCount = _cursor.getInt(_cursorIndexOfLearnableItemsCount);
            final int _tmpActiveReviewsCount;
            _tmpActiveReviewsCount = _cursor.getInt(_cursorIndexOfActiveReviewsCount);
            final Instant _tmpNextReviewMin;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReviewMin)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReviewMin);
            }
            _tmpNextReviewMin = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Instant _tmpNextReviewMedian;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToInstant(_tmp_8);
            final Duration _tmpSpacingMin;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSpacingMin)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfSpacingMin);
            }
            _tmpSpacingMin = __customTypeConverters.fromLongToDuration(_tmp_9);
            _item = new OrbEntity(_tmpContentItemId, _tmpContentItemVersion, _tmpProgress, _tmpProgressExcludingSuspended, _tmpNeedsProgressUpdate, _tmpTotalTimeSpentMillis, _tmpLastChange, _tmpCompleted, _tmpFallbackColor, _tmpLearnableItemsCount, _tmpActiveReviewsCount, _tmpNextReviewMin, _tmpNextReviewMedian, _tmpSpacingMin);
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

  // Lists the orbs that item_relationship places directly under tileId, ordered by sort_order. The
  // join emits one row per relationship row, so an orb linked to the same tile twice appears
  // twice. An unknown tile gives an empty list.
  @Override
  public Object getAllForTile(final UUID tileId,
      final Continuation<? super List<OrbEntity>> $completion) {
    final String _sql = "\n"
            + "        select o.* from orb o\n"
            + "        inner join item_relationship ro on ro.child_id = o.content_id\n"
            + "        where ro.parent_id = ?\n"
            + "        order by ro.sort_order asc\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(tileId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OrbEntity>>() {
      @Override
      @NonNull
      public List<OrbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfFallbackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_color");
          final int _cursorIndexOfLearnableItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnable");
          final int _cursorIndexOfActiveReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_reviews");
          final int _cursorIndexOfNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_min");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_min");
          final List<OrbEntity> _result = new ArrayList<OrbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrbEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentId);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_2;
            }
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentVersion);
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
            final Instant _tmpCompleted;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            _tmpCompleted = __customTypeConverters.fromLongToInstant(_tmp_6);
            final String _tmpFallbackColor;
            if (_cursor.isNull(_cursorIndexOfFallbackColor)) {
              _tmpFallbackColor = null;
            } else {
              _tmpFallbackColor = _cursor.getString(_cursorIndexOfFallbackColor);
            }
            final int _tmpLearnableItemsCount;
            _tmpLearnableItemsCount = _cursor.getInt(_cursorIndexOfLearnableItemsCount);
            final int _tmpActiveReviewsCount;
            _tmpActiveReviewsCount = _cursor.getInt(_cursorIndexOfActiveReviewsCount);
            final Instant _tmpNextReviewMin;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReviewMin)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReviewMin);
            }
            _tmpNextReviewMin = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Instant _tmpNextReviewMedian;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToInstant(_tmp_8);
            final Duration _tmpSpacingMin;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSpacingMin)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfSpacingMin);
            }
            _tmpSpacingMin = __customTypeConverters.fromLongToDuration(_tmp_9);
            _item = new OrbEntity(_tmpContentItemId, _tmpContentItemVersion, _tmpProgress, _tmpProgressExcludingSuspended, _tmpNeedsProgressUpdate, _tmpTotalTimeSpentMillis, _tmpLastChange, _tmpCompleted, _tmpFallbackColor, _tmpLearnableItemsCount, _tmpActiveReviewsCount, _tmpNextReviewMin, _tmpNextReviewMedian, _tmpSpacingMin);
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

  // Counts orbs two levels below pathId: from path to tile through rt, then from tile to orb
  // through ro. count(o.content_id) counts join rows, not distinct orbs. An orb under tiles T1 and
  // T2 of the same path counts 2 here but 1 in getOrbCountForPath.
  @Override
  public Object getCountForPath(final UUID pathId, final Continuation<? super Integer> $completion) {
    final String _sql = "\n"
            + "        select count(o.content_id) from orb o\n"
            + "        inner join item_relationship ro on ro.child_id = o.content_id\n"
            + "        inner join item_relationship rt on ro.parent_id = rt.child_id\n"
            + "        where rt.parent_id = ?\n"
            + "        order by ro.sort_order asc\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(0);
            _result = _tmp_1;
          } else {
            // A count query returns one row, so this else branch only covers a cursor with no
            // rows.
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

  // Returns the orbs two levels under pathId. Ordering uses only each orb's sort_order within its
  // own tile, so orbs from different tiles interleave: T1's sort 0 and T2's sort 0 both come
  // before T1's sort 1, and their relative order is whatever SQLite produces. An orb reached
  // through two tiles appears once per tile.
  @Override
  public Object getOrbsForPath(final UUID pathId, final Continuation<? super List<OrbEntity>> $completion) {
    final String _sql = "\n"
            + "        select o.* from orb o\n"
            + "        inner join item_relationship ro on ro.child_id = o.content_id\n"
            + "        inner join item_relationship rt on ro.parent_id = rt.child_id\n"
            + "        where rt.parent_id = ?\n"
            + "        order by ro.sort_order asc\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OrbEntity>>() {
      @Override
      @NonNull
      public List<OrbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfFallbackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_color");
          final int _cursorIndexOfLearnableItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnable");
          final int _cursorIndexOfActiveReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_reviews");
          final int _cursorIndexOfNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_min");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_min");
          final List<OrbEntity> _result = new ArrayList<OrbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrbEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentId);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_2;
            }
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentVersion);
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
            final Instant _tmpCompleted;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            _tmpCompleted = __customTypeConverters.fromLongToInstant(_tmp_6);
            final String _tmpFallbackColor;
            if (_cursor.isNull(_cursorIndexOfFallbackColor)) {
              _tmpFallbackColor = null;
            } else {
              _tmpFallbackColor = _cursor.getString(_cursorIndexOfFallbackColor);
            }
            final int _tmpLearnableItemsCount;
            _tmpLearnableItemsCount = _cursor.getInt(_cursorIndexOfLearnableItemsCount);
            final int _tmpActiveReviewsCount;
            _tmpActiveReviewsCount = _cursor.getInt(_cursorIndexOfActiveReviewsCount);
            final Instant _tmpNextReviewMin;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReviewMin)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReviewMin);
            }
            _tmpNextReviewMin = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Instant _tmpNextReviewMedian;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToInstant(_tmp_8);
            final Duration _tmpSpacingMin;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSpacingMin)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfSpacingMin);
            }
            _tmpSpacingMin = __customTypeConverters.fromLongToDuration(_tmp_9);
            _item = new OrbEntity(_tmpContentItemId, _tmpContentItemVersion, _tmpProgress, _tmpProgressExcludingSuspended, _tmpNeedsProgressUpdate, _tmpTotalTimeSpentMillis, _tmpLastChange, _tmpCompleted, _tmpFallbackColor, _tmpLearnableItemsCount, _tmpActiveReviewsCount, _tmpNextReviewMin, _tmpNextReviewMedian, _tmpSpacingMin);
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

  // Uses the same join as getCountForPath but with count(distinct o.content_id). Each orb is
  // counted once however many tiles of the path link to it, so the result equals the number of
  // distinct ids that getOrbsForPath returns.
  @Override
  public Object getOrbCountForPath(final UUID pathId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "\n"
            + "        select count(distinct o.content_id) from orb o\n"
            + "        inner join item_relationship ro on ro.child_id = o.content_id\n"
            + "        inner join item_relationship rt on ro.parent_id = rt.child_id\n"
            + "        where rt.parent_id = ?\n"
            + "        order by ro.sort_order asc\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(0);
            _result = _tmp_1;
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

  // Selects rows whose progress_ex_suspended equals exactly 1, whatever the completed column
  // holds. A row at 1 with NULL completed is still returned; that is the kind of row
  // fixMissingCompletedTimestamps fills in.
  @Override
  public Object getAllCompleted(final Continuation<? super List<OrbEntity>> $completion) {
    final String _sql = "select * from orb where progress_ex_suspended = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OrbEntity>>() {
      @Override
      @NonNull
      public List<OrbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfFallbackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_color");
          final int _cursorIndexOfLearnableItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnable");
          final int _cursorIndexOfActiveReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_reviews");
          final int _cursorIndexOfNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_min");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_min");
          final List<OrbEntity> _result = new ArrayList<OrbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrbEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentId);
            }
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_1;
            }
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentVersion);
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
            final Instant _tmpCompleted;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            _tmpCompleted = __customTypeConverters.fromLongToInstant(_tmp_5);
            final String _tmpFallbackColor;
            if (_cursor.isNull(_cursorIndexOfFallbackColor)) {
              _tmpFallbackColor = null;
            } else {
              _tmpFallbackColor = _cursor.getString(_cursorIndexOfFallbackColor);
            }
            final int _tmpLearnableItemsCount;
            _tmpLearnableItemsCount = _cursor.getInt(_cursorIndexOfLearnableItemsCount);
            final int _tmpActiveReviewsCount;
            _tmpActiveReviewsCount = _cursor.getInt(_cursorIndexOfActiveReviewsCount);
            final Instant _tmpNextReviewMin;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewMin)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewMin);
            }
            _tmpNextReviewMin = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpNextReviewMedian;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Duration _tmpSpacingMin;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSpacingMin)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfSpacingMin);
            }
            _tmpSpacingMin = __customTypeConverters.fromLongToDuration(_tmp_8);
            _item = new OrbEntity(_tmpContentItemId, _tmpContentItemVersion, _tmpProgress, _tmpProgressExcludingSuspended, _tmpNeedsProgressUpdate, _tmpTotalTimeSpentMillis, _tmpLastChange, _tmpCompleted, _tmpFallbackColor, _tmpLearnableItemsCount, _tmpActiveReviewsCount, _tmpNextReviewMin, _tmpNextReviewMedian, _tmpSpacingMin);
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

  // Emits the fully progressed orbs whose tile and pathway are both unsuspended, newest completion
  // first. The chain runs from orb to tile through rt and from tile to path through rp, with tile
  // and pathway_record joined to read their suspended flags. DISTINCT applies to the whole row,
  // and every selected column comes from orb, so an orb reached through several relationships
  // collapses to one entry.
  @Override
  public Flow<List<OrbEntity>> observeKnowledgeBankData() {
    final String _sql = "\n"
            + "        select distinct(o.content_id), o.* from orb o\n"
            + "        inner join item_relationship rt on o.content_id = rt.child_id\n"
            + "        inner join item_relationship rp on rt.parent_id = rp.child_id\n"
            + "        inner join tile t on rt.parent_id = t.content_id\n"
            + "        inner join pathway_record pr on rp.parent_id = pr.content_id\n"
            + "        where o.progress_ex_suspended = 1 and pr.suspended = 0 and t.suspended = 0 \n"
            + "        order by o.completed desc\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow watches the four listed tables. Any write to orb, item_relationship, tile or
    // pathway_record makes Room run the callable again and emit a fresh list, even if that write
    // does not change this result.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"orb",
        "item_relationship","tile","pathway_record"}, new Callable<List<OrbEntity>>() {
      @Override
      @NonNull
      public List<OrbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The result holds content_id twice, once from the distinct column and once from o.*.
          // Both copies carry the same value, so whichever index the name lookup finds gives the
          // same UUID.
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfFallbackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_color");
          final int _cursorIndexOfLearnableItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnable");
          final int _cursorIndexOfActiveReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_reviews");
          final int _cursorIndexOfNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_min");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_min");
          final List<OrbEntity> _result = new ArrayList<OrbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrbEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentId);
            }
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_1;
            }
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentVersion);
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
            final Instant _tmpCompleted;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            _tmpCompleted = __customTypeConverters.fromLongToInstant(_tmp_5);
            final String _tmpFallbackColor;
            if (_cursor.isNull(_cursorIndexOfFallbackColor)) {
              _tmpFallbackColor = null;
            } else {
              _tmpFallbackColor = _cursor.getString(_cursorIndexOfFallbackColor);
            }
            final int _tmpLearnableItemsCount;
            _tmpLearnableItemsCount = _cursor.getInt(_cursorIndexOfLearnableItemsCount);
            final int _tmpActiveReviewsCount;
            _tmpActiveReviewsCount = _cursor.getInt(_cursorIndexOfActiveReviewsCount);
            final Instant _tmpNextReviewMin;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewMin)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewMin);
            }
            _tmpNextReviewMin = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpNextReviewMedian;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Duration _tmpSpacingMin;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSpacingMin)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfSpacingMin);
            }
            _tmpSpacingMin = __customTypeConverters.fromLongToDuration(_tmp_8);
            _item = new OrbEntity(_tmpContentItemId, _tmpContentItemVersion, _tmpProgress, _tmpProgressExcludingSuspended, _tmpNeedsProgressUpdate, _tmpTotalTimeSpentMillis, _tmpLastChange, _tmpCompleted, _tmpFallbackColor, _tmpLearnableItemsCount, _tmpActiveReviewsCount, _tmpNextReviewMin, _tmpNextReviewMedian, _tmpSpacingMin);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query object stays bound because the
          // Flow calls this callable again after every change.
          _cursor.close();
        }
      }

      // The query object is released only when this callable is finalized, once nothing references
      // it any more. Releasing it inside call would return it to the pool while later emissions
      // still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot version of observeKnowledgeBankData with the same joins, filters and ordering. It
  // reads once and releases the query in finally.
  @Override
  public Object getKnowledgeBankData(final Continuation<? super List<OrbEntity>> $completion) {
    final String _sql = "\n"
            + "        select distinct(o.content_id), o.* from orb o\n"
            + "        inner join item_relationship rt on o.content_id = rt.child_id\n"
            + "        inner join item_relationship rp on rt.parent_id = rp.child_id\n"
            + "        inner join tile t on rt.parent_id = t.content_id\n"
            + "        inner join pathway_record pr on rp.parent_id = pr.content_id\n"
            + "        where o.progress_ex_suspended = 1 and pr.suspended = 0 and t.suspended = 0\n"
            + "        order by o.completed desc\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OrbEntity>>() {
      @Override
      @NonNull
      public List<OrbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfFallbackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_color");
          final int _cursorIndexOfLearnableItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnable");
          final int _cursorIndexOfActiveReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_reviews");
          final int _cursorIndexOfNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_min");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_min");
          final List<OrbEntity> _result = new ArrayList<OrbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrbEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentId);
            }
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_1;
            }
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentVersion);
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
            final Instant _tmpCompleted;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            _tmpCompleted = __customTypeConverters.fromLongToInstant(_tmp_5);
            final String _tmpFallbackColor;
            if (_cursor.isNull(_cursorIndexOfFallbackColor)) {
              _tmpFallbackColor = null;
            } else {
              _tmpFallbackColor = _cursor.getString(_cursorIndexOfFallbackColor);
            }
            final int _tmpLearnableItemsCount;
            _tmpLearnableItemsCount = _cursor.getInt(_cursorIndexOfLearnableItemsCount);
            final int _tmpActiveReviewsCount;
            _tmpActiveReviewsCount = _cursor.getInt(_cursorIndexOfActiveReviewsCount);
            final Instant _tmpNextReviewMin;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewMin)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewMin);
            }
            _tmpNextReviewMin = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpNextReviewMedian;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Duration _tmpSpacingMin;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSpacingMin)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfSpacingMin);
            }
            _tmpSpacingMin = __customTypeConverters.fromLongToDuration(_tmp_8);
            _item = new OrbEntity(_tmpContentItemId, _tmpContentItemVersion, _tmpProgress, _tmpProgressExcludingSuspended, _tmpNeedsProgressUpdate, _tmpTotalTimeSpentMillis, _tmpLastChange, _tmpCompleted, _tmpFallbackColor, _tmpLearnableItemsCount, _tmpActiveReviewsCount, _tmpNextReviewMin, _tmpNextReviewMedian, _tmpSpacingMin);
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

  // For one pathway, emits its fully progressed orbs in unsuspended tiles, newest completion
  // first. Unlike observeKnowledgeBankData, it neither checks pr.suspended nor uses DISTINCT. So
  // it still emits for a suspended pathway, and it repeats an orb that is linked to two of that
  // pathway's tiles.
  @Override
  public Flow<List<OrbEntity>> observeKnowledgeBankDataForPath(final UUID pathId) {
    final String _sql = "\n"
            + "        select o.* from orb o\n"
            + "        inner join item_relationship rt on o.content_id = rt.child_id\n"
            + "        inner join item_relationship rp on rt.parent_id = rp.child_id\n"
            + "        inner join tile t on rt.parent_id = t.content_id\n"
            + "        inner join pathway_record pr on rp.parent_id = pr.content_id\n"
            + "        where o.progress_ex_suspended = 1 and t.suspended = 0 \n"
            + "        and pr.content_id = ?\n"
            + "        order by o.completed desc\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // pathId is bound once, when the Flow is created, and every re-run of the query reuses that
    // same binding.
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"orb",
        "item_relationship","tile","pathway_record"}, new Callable<List<OrbEntity>>() {
      @Override
      @NonNull
      public List<OrbEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfFallbackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_color");
          final int _cursorIndexOfLearnableItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnable");
          final int _cursorIndexOfActiveReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_reviews");
          final int _cursorIndexOfNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_min");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_min");
          final List<OrbEntity> _result = new ArrayList<OrbEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OrbEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentId);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_2;
            }
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentVersion);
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
            final Instant _tmpCompleted;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            _tmpCompleted = __customTypeConverters.fromLongToInstant(_tmp_6);
            final String _tmpFallbackColor;
            if (_cursor.isNull(_cursorIndexOfFallbackColor)) {
              _tmpFallbackColor = null;
            } else {
              _tmpFallbackColor = _cursor.getString(_cursorIndexOfFallbackColor);
            }
            final int _tmpLearnableItemsCount;
            _tmpLearnableItemsCount = _cursor.getInt(_cursorIndexOfLearnableItemsCount);
            final int _tmpActiveReviewsCount;
            _tmpActiveReviewsCount = _cursor.getInt(_cursorIndexOfActiveReviewsCount);
            final Instant _tmpNextReviewMin;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReviewMin)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReviewMin);
            }
            _tmpNextReviewMin = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Instant _tmpNextReviewMedian;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToInstant(_tmp_8);
            final Duration _tmpSpacingMin;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSpacingMin)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfSpacingMin);
            }
            _tmpSpacingMin = __customTypeConverters.fromLongToDuration(_tmp_9);
            _item = new OrbEntity(_tmpContentItemId, _tmpContentItemVersion, _tmpProgress, _tmpProgressExcludingSuspended, _tmpNeedsProgressUpdate, _tmpTotalTimeSpentMillis, _tmpLastChange, _tmpCompleted, _tmpFallbackColor, _tmpLearnableItemsCount, _tmpActiveReviewsCount, _tmpNextReviewMin, _tmpNextReviewMedian, _tmpSpacingMin);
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

  // Emits one MapOrbData per orb-to-parent relationship, grouped by parent id and ordered by
  // sort_order within each parent. It re-queries when orb or item_relationship changes. The
  // progress it carries is progress_ex_suspended under an alias, and an orb with two parents
  // yields two entries with different tileId values.
  @Override
  public Flow<List<MapOrbData>> observeMapOrbs() {
    final String _sql = "\n"
            + "        select o.content_id as orbId, ro.parent_id as tileId, o.learnable as learnableContent, o.progress_ex_suspended as progress, o.next_review_min as nextReviewMin from orb o\n"
            + "        inner join item_relationship ro on ro.child_id = o.content_id\n"
            + "        order by ro.parent_id, ro.sort_order\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"orb",
        "item_relationship"}, new Callable<List<MapOrbData>>() {
      @Override
      @NonNull
      public List<MapOrbData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MapOrbData> _result = new ArrayList<MapOrbData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MapOrbData _item;
            final UUID _tmpOrbId;
            final String _tmp;
            // Columns are read by position 0 to 4, matching the select list: orbId, tileId,
            // learnableContent, progress, nextReviewMin. Reordering the select list without
            // changing these indices would read the wrong columns.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpOrbId = _tmp_1;
            }
            final UUID _tmpTileId;
            final String _tmp_2;
            if (_cursor.isNull(1)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(1);
            }
            // The parent id is required just like the orb id. A NULL parent_id, or one the
            // converter maps to null, throws IllegalStateException and ends this emission.
            final UUID _tmp_3 = __customTypeConverters.fromStringToUUID(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpTileId = _tmp_3;
            }
            final int _tmpLearnableContent;
            _tmpLearnableContent = _cursor.getInt(2);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(3);
            final Instant _tmpNextReviewMin;
            final Long _tmp_4;
            if (_cursor.isNull(4)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(4);
            }
            _tmpNextReviewMin = __customTypeConverters.fromLongToInstant(_tmp_4);
            // MapOrbData takes nextReviewMin before progress, the reverse of their column
            // positions 4 and 3.
            _item = new MapOrbData(_tmpOrbId, _tmpTileId, _tmpLearnableContent, _tmpNextReviewMin, _tmpProgress);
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

  // Same projection and mapping as observeMapOrbs, limited to one parent tile and read once. An
  // unknown tile yields an empty list.
  @Override
  public Object getMapOrbDataForTile(final UUID tileId,
      final Continuation<? super List<MapOrbData>> $completion) {
    final String _sql = "\n"
            + "        select o.content_id as orbId, ro.parent_id as tileId, o.learnable as learnableContent, o.progress_ex_suspended as progress, o.next_review_min as nextReviewMin from orb o\n"
            + "        inner join item_relationship ro on ro.child_id = o.content_id\n"
            + "        where ro.parent_id = ?\n"
            + "        order by ro.sort_order\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(tileId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MapOrbData>>() {
      @Override
      @NonNull
      public List<MapOrbData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MapOrbData> _result = new ArrayList<MapOrbData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MapOrbData _item;
            final UUID _tmpOrbId;
            final String _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpOrbId = _tmp_2;
            }
            final UUID _tmpTileId;
            final String _tmp_3;
            if (_cursor.isNull(1)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(1);
            }
            final UUID _tmp_4 = __customTypeConverters.fromStringToUUID(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpTileId = _tmp_4;
            }
            final int _tmpLearnableContent;
            _tmpLearnableContent = _cursor.getInt(2);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(3);
            final Instant _tmpNextReviewMin;
            final Long _tmp_5;
            if (_cursor.isNull(4)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(4);
            }
            _tmpNextReviewMin = __customTypeConverters.fromLongToInstant(_tmp_5);
            _item = new MapOrbData(_tmpOrbId, _tmpTileId, _tmpLearnableContent, _tmpNextReviewMin, _tmpProgress);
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

  // Returns the ids whose two progress columns differ. Values are compared as stored doubles, so a
  // row holding 0.5 and 0.5 is excluded while one holding 0.5 and 0.75 is included.
  @Override
  public Object getAllOrbIdsWithProgressDiff(final Continuation<? super List<UUID>> $completion) {
    final String _sql = "\n"
            + "        select content_id from orb where progress_ex_suspended <> progress\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UUID>>() {
      @Override
      @NonNull
      public List<UUID> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<UUID> _result = new ArrayList<UUID>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UUID _item;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _item = _tmp_1;
            }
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

  // Picks the row with the largest stored completed value. Rows with NULL completed are excluded,
  // and if none remain the result is null. The ordering follows the long form that the converter
  // gives each Instant.
  @Override
  public Object getLastCompleted(final Continuation<? super OrbEntity> $completion) {
    final String _sql = "select * from orb where completed is not null order by completed desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OrbEntity>() {
      @Override
      @Nullable
      public OrbEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfFallbackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_color");
          final int _cursorIndexOfLearnableItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnable");
          final int _cursorIndexOfActiveReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_reviews");
          final int _cursorIndexOfNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_min");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_min");
          final OrbEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentId);
            }
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_1;
            }
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentVersion);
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
            final Instant _tmpCompleted;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            _tmpCompleted = __customTypeConverters.fromLongToInstant(_tmp_5);
            final String _tmpFallbackColor;
            if (_cursor.isNull(_cursorIndexOfFallbackColor)) {
              _tmpFallbackColor = null;
            } else {
              _tmpFallbackColor = _cursor.getString(_cursorIndexOfFallbackColor);
            }
            final int _tmpLearnableItemsCount;
            _tmpLearnableItemsCount = _cursor.getInt(_cursorIndexOfLearnableItemsCount);
            final int _tmpActiveReviewsCount;
            _tmpActiveReviewsCount = _cursor.getInt(_cursorIndexOfActiveReviewsCount);
            final Instant _tmpNextReviewMin;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewMin)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewMin);
            }
            _tmpNextReviewMin = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpNextReviewMedian;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToInstant(_tmp_7);
            final Duration _tmpSpacingMin;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSpacingMin)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfSpacingMin);
            }
            _tmpSpacingMin = __customTypeConverters.fromLongToDuration(_tmp_8);
            _result = new OrbEntity(_tmpContentItemId, _tmpContentItemVersion, _tmpProgress, _tmpProgressExcludingSuspended, _tmpNeedsProgressUpdate, _tmpTotalTimeSpentMillis, _tmpLastChange, _tmpCompleted, _tmpFallbackColor, _tmpLearnableItemsCount, _tmpActiveReviewsCount, _tmpNextReviewMin, _tmpNextReviewMedian, _tmpSpacingMin);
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

  // Overload of deleteAll that removes only the listed ids. The SQL is rebuilt on every call
  // because the IN list needs one placeholder per id, so it cannot be a shared statement. For
  // three ids the text becomes delete from orb where content_id in (?,?,?).
  @Override
  public Object deleteAll(final List<UUID> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from orb where content_id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement creates a fresh statement on each call, so there is no acquire and
        // release pairing as with the shared statements.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order starting at position 1. A duplicated id binds the same value
        // twice, and its row is deleted only once.
        for (UUID _item : ids) {
          final String _tmp = __customTypeConverters.fromUUIDToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // The transaction starts only after all binding is done, so a converter failure throws
        // before any transaction is opened.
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

  // An empty list tells Room that no converter instances have to be supplied from outside; the
  // converter used here is the one this class creates in its own field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
