/*
 * Maps daily challenge rows and their review rows between two SQLite tables and entity objects,
 * offering coroutine writes, one-shot reads and Flow-based observation. Every write runs an insert
 * or update adapter, or a shared DELETE statement, inside its own transaction through
 * CoroutinesRoom.execute. Every read binds its parameter on the calling thread and then turns the
 * cursor into entities inside a Callable that runs later. All conversion of UUIDs, dates,
 * instants, the flavour enum and the result list goes through one shared CustomTypeConverters
 * instance, so each binding on write must be undone by the matching converter on read. Pooled
 * statements are released in finally blocks, or, for Flows, when their Callable is finalized.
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
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import xyz.calvevan.dto.challenge.DailyChallengeFlavour;
import xyz.calvevan.repo.model.DailyChallengeEntity;
import xyz.calvevan.repo.model.DailyChallengeReviewEntity;

/**
 * Implements DailyChallengeDao over the RoomDatabase given to the constructor. Every adapter and
 * shared statement is built once there and reused by every later call on this instance, so no
 * query text is assembled per call except for the reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DailyChallengeDao_Impl implements DailyChallengeDao {
  // Every adapter, shared statement and query runs against this database, and the write methods
  // use it directly to open and close their transactions.
  private final RoomDatabase __db;

  // Writes a whole DailyChallengeEntity as one INSERT OR REPLACE row. Only
  // insertEntity(DailyChallengeEntity) uses it.
  private final EntityInsertionAdapter<DailyChallengeEntity> __insertionAdapterOfDailyChallengeEntity;

  // One converter instance shared by all adapters and queries. Field initializers run before the
  // constructor body, so it already exists when the adapters below are built, although they only
  // call it while binding.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Inserts single review rows for insertEntity(DailyChallengeReviewEntity), with the same
  // replace-on-conflict behaviour as the challenge adapter.
  private final EntityInsertionAdapter<DailyChallengeReviewEntity> __insertionAdapterOfDailyChallengeReviewEntity;

  // Rewrites every column of an existing daily_challenge row found by challenge_id. Only
  // updateEntity uses it.
  private final EntityDeletionOrUpdateAdapter<DailyChallengeEntity> __updateAdapterOfDailyChallengeEntity;

  // This and the next three DELETE statements are lent out through acquire and release. Acquire
  // hands out the cached statement when it is free and a new one otherwise, so concurrent calls
  // never share bindings.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChallengeReviews;

  // Takes one parameter, the challenge id in the converter's text form.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChallengeReviewsForChallenge;

  // Takes one parameter, the challenge id in the same text form used by the insert adapter.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChallenge;

  // Takes no parameters and affects every row of daily_challenge.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChallenges;

  // Only query text and binding code are supplied here. Each statement is compiled when it is
  // first acquired, so constructing this object does not touch the database.
  public DailyChallengeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyChallengeEntity = new EntityInsertionAdapter<DailyChallengeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR REPLACE, a new row that clashes with a stored one on a primary key or
        // unique constraint makes SQLite delete the old row first. Inserting an entity whose key
        // is already stored therefore overwrites all seventeen columns instead of failing.
        return "INSERT OR REPLACE INTO `daily_challenge` (`challenge_id`,`day`,`title`,`description`,`version`,`flavour`,`choose_limit`,`answer_limit`,`started`,`completed`,`score`,`skipped`,`failed_at`,`skipped_path`,`result`,`last_user_change`,`submitted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the seventeen placeholders in the exact order of the INSERT column list. Parameter
      // indexes start at 1, so index n binds the nth listed column. Adding or reordering a column
      // means changing the SQL, these indexes, the update binding and every cursor read together.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailyChallengeEntity entity) {
        // The id is stored in the converter's text form. A null converter result is written as SQL
        // NULL rather than passed to bindString.
        final String _tmp = __customTypeConverters.fromUUID(entity.getChallengeId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // toLocalDate is the converter direction that yields the Long stored in day, and
        // fromLocalDate reads it back. Whatever numbering it produces also decides which row
        // observeLatestEntity treats as latest.
        final Long _tmp_1 = __customTypeConverters.toLocalDate(entity.getDay());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        // Title and description are nullable text, and a null value is stored as NULL.
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        // version and the two limits are primitives bound as they are, so these columns never
        // receive NULL from this adapter.
        statement.bindLong(5, entity.getVersion());
        // The flavour converter returns a primitive int, so this column always holds a number.
        // fromIntToMDailyChallengeFlavour must reverse the same mapping when the row is read.
        final int _tmp_2 = __customTypeConverters.fromDailyChallengeFlavourToInt(entity.getFlavour());
        statement.bindLong(6, _tmp_2);
        statement.bindLong(7, entity.getChoosePathwayLimitMs());
        statement.bindLong(8, entity.getAnswerLimitMs());
        // Instants pass through toTimeStamp to a Long. started, completed and last_user_change
        // each become NULL when the converter gives null.
        final Long _tmp_3 = __customTypeConverters.toTimeStamp(entity.getChallengeStarted());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.toTimeStamp(entity.getChallengeCompleted());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        // score is a nullable Integer. A null score is stored as NULL, and any other value is
        // widened to long for binding.
        if (entity.getScore() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getScore());
        }
        // Booleans are stored as 1 or 0, and every reader treats any nonzero value as true.
        final int _tmp_5 = entity.getSkipped() ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        // failed_at and skipped_path hold UUIDs in the same text form as challenge_id.
        final String _tmp_6 = __customTypeConverters.fromUUID(entity.getFailedAt());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_6);
        }
        final String _tmp_7 = __customTypeConverters.fromUUID(entity.getSkippedPath());
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_7);
        }
        // The result list is stored as a single JSON text column by listToJson and parsed back by
        // jsonToList.
        final String _tmp_8 = __customTypeConverters.listToJson(entity.getResult());
        if (_tmp_8 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_8);
        }
        final Long _tmp_9 = __customTypeConverters.toTimeStamp(entity.getLastUserChange());
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_9);
        }
        // submitted takes the last placeholder, 17, which matches the last listed column.
        final int _tmp_10 = entity.getSubmitted() ? 1 : 0;
        statement.bindLong(17, _tmp_10);
      }
    };
    // Review rows carry their own challenge_id next to review_id, round and path_id. This adapter
    // does not check that the challenge row exists.
    this.__insertionAdapterOfDailyChallengeReviewEntity = new EntityInsertionAdapter<DailyChallengeReviewEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Four columns. A clash on a key or unique constraint replaces the stored review row
        // instead of raising an error.
        return "INSERT OR REPLACE INTO `daily_challenge_review` (`challenge_id`,`review_id`,`round`,`path_id`) VALUES (?,?,?,?)";
      }

      // Binds challenge_id, review_id, round and path_id to placeholders 1 to 4 in that order. The
      // UUIDs use the same converter as the challenge table, so getAllReviewEntities can find
      // these rows by a challenge's id.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailyChallengeReviewEntity entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getChallengeId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getReviewId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // round is a primitive int and is always bound as a number.
        statement.bindLong(3, entity.getRound());
        final String _tmp_2 = __customTypeConverters.fromUUID(entity.getPathId());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
      }
    };
    // An update that changes columns in place, unlike INSERT OR REPLACE, which deletes the old row
    // and inserts a new one.
    this.__updateAdapterOfDailyChallengeEntity = new EntityDeletionOrUpdateAdapter<DailyChallengeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation end this statement with an error and undo
        // its changes. updateEntity then never reaches setTransactionSuccessful, so its
        // transaction rolls back. If no row has the given challenge_id, nothing changes and no
        // error is raised.
        return "UPDATE OR ABORT `daily_challenge` SET `challenge_id` = ?,`day` = ?,`title` = ?,`description` = ?,`version` = ?,`flavour` = ?,`choose_limit` = ?,`answer_limit` = ?,`started` = ?,`completed` = ?,`score` = ?,`skipped` = ?,`failed_at` = ?,`skipped_path` = ?,`result` = ?,`last_user_change` = ?,`submitted` = ? WHERE `challenge_id` = ?";
      }

      // Placeholders 1 to 17 repeat the insert binding for the SET list, and placeholder 18 is the
      // WHERE key.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailyChallengeEntity entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getChallengeId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final Long _tmp_1 = __customTypeConverters.toLocalDate(entity.getDay());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        statement.bindLong(5, entity.getVersion());
        final int _tmp_2 = __customTypeConverters.fromDailyChallengeFlavourToInt(entity.getFlavour());
        statement.bindLong(6, _tmp_2);
        statement.bindLong(7, entity.getChoosePathwayLimitMs());
        statement.bindLong(8, entity.getAnswerLimitMs());
        final Long _tmp_3 = __customTypeConverters.toTimeStamp(entity.getChallengeStarted());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.toTimeStamp(entity.getChallengeCompleted());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        if (entity.getScore() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getScore());
        }
        final int _tmp_5 = entity.getSkipped() ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        final String _tmp_6 = __customTypeConverters.fromUUID(entity.getFailedAt());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_6);
        }
        final String _tmp_7 = __customTypeConverters.fromUUID(entity.getSkippedPath());
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_7);
        }
        final String _tmp_8 = __customTypeConverters.listToJson(entity.getResult());
        if (_tmp_8 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_8);
        }
        final Long _tmp_9 = __customTypeConverters.toTimeStamp(entity.getLastUserChange());
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_9);
        }
        final int _tmp_10 = entity.getSubmitted() ? 1 : 0;
        statement.bindLong(17, _tmp_10);
        // The WHERE value is the entity's own id, the same value bound to placeholder 1. The row
        // is therefore found by its current id and challenge_id is written back unchanged, so this
        // path cannot move a row to a new id.
        final String _tmp_11 = __customTypeConverters.fromUUID(entity.getChallengeId());
        if (_tmp_11 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_11);
        }
      }
    };
    // Clears the whole review table without any condition.
    this.__preparedStmtOfDeleteAllChallengeReviews = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite ignores the newline and spaces around the statement, so the padding does not
        // affect how it runs.
        final String _query = "\n"
                + "        DELETE from daily_challenge_review\n"
                + "    ";
        return _query;
      }
    };
    // Deletes only the reviews whose challenge_id equals the bound value.
    this.__preparedStmtOfDeleteAllChallengeReviewsForChallenge = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE from daily_challenge_review where challenge_id = ?\n"
                + "    ";
        return _query;
      }
    };
    // Removes the challenge row only. This statement leaves rows in daily_challenge_review alone,
    // and those rows have their own delete methods.
    this.__preparedStmtOfDeleteChallenge = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE from daily_challenge where challenge_id = ?\n"
                + "    ";
        return _query;
      }
    };
    // Clears every challenge row without any condition.
    this.__preparedStmtOfDeleteAllChallenges = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE from daily_challenge\n"
                + "    ";
        return _query;
      }
    };
  }

  // Suspends until the row is written. The true flag tells CoroutinesRoom.execute that the
  // Callable performs a transactional write, and the continuation receives Unit once it finishes.
  @Override
  public Object insertEntity(final DailyChallengeEntity entity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // beginTransaction must come before the write and endTransaction must run in finally. If
        // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
        // back.
        __db.beginTransaction();
        try {
          // insert acquires the adapter's statement, binds this entity, executes it and releases
          // the statement again.
          __insertionAdapterOfDailyChallengeEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // The single-review insert follows the same transaction pattern. Storing several reviews through
  // repeated calls opens one transaction per review.
  @Override
  public Object insertEntity(final DailyChallengeReviewEntity entity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDailyChallengeReviewEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Suspends until the update has run. handle returns the number of rows it changed, and that
  // number is not passed on, so the caller cannot tell an update that matched no row from one that
  // did.
  @Override
  public Object updateEntity(final DailyChallengeEntity entity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDailyChallengeEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // The order is acquire, then transaction, then release in the outer finally. This returns the
  // statement to its shared slot even when the delete or the commit throws.
  @Override
  public Object deleteAllChallengeReviews(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChallengeReviews.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of deleted rows, and that count is not passed
            // on.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllChallengeReviews.release(_stmt);
        }
      }
    }, arg0);
  }

  // The id is bound before the transaction starts. If the converter yields null, NULL is bound,
  // and because challenge_id = NULL is never true in SQL, nothing is deleted.
  @Override
  public Object deleteAllChallengeReviewsForChallenge(final UUID challengeId,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The acquired statement keeps its bindings until it is released, so the id must be bound
        // to this same instance after acquire and before it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChallengeReviewsForChallenge.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUID(challengeId);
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
          __preparedStmtOfDeleteAllChallengeReviewsForChallenge.release(_stmt);
        }
      }
    }, arg1);
  }

  // Removes the challenge with this id. An unknown id deletes zero rows and the call still
  // completes normally.
  @Override
  public Object deleteChallenge(final UUID challengeId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChallenge.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUID(challengeId);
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
          __preparedStmtOfDeleteChallenge.release(_stmt);
        }
      }
    }, arg1);
  }

  // Empties daily_challenge with one statement in its own transaction. Clearing the reviews as
  // well is a separate call with a separate transaction, so the two tables are cleared together
  // atomically only if the caller wraps both calls in an outer transaction.
  @Override
  public Object deleteAllChallenges(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChallenges.acquire();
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
          __preparedStmtOfDeleteAllChallenges.release(_stmt);
        }
      }
    }, arg0);
  }

  // Looks up one challenge by id and returns it, or null when no row matches. The false flag makes
  // CoroutinesRoom.execute treat the Callable as a plain read, not as part of a write transaction.
  @Override
  public Object getEntity(final UUID id, final Continuation<? super DailyChallengeEntity> arg1) {
    final String _sql = "\n"
            + "        SELECT * from daily_challenge\n"
            + "        WHERE challenge_id = ?\n"
            + "    ";
    // Takes a pooled query object sized for one argument. It must be released exactly once, which
    // the Callable's finally does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Uses the same converter as the insert adapter's challenge_id binding, so the lookup value
    // and the stored value share one text form.
    final String _tmp = __customTypeConverters.fromUUID(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // A new signal is made for each call, and execute cancels it, along with the running read, if
    // the waiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DailyChallengeEntity>() {
      @Override
      @NonNull
      public DailyChallengeEntity call() throws Exception {
        // The cursor is opened without copying. The finally below closes it whether mapping
        // succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * returns them in table order.
          // getColumnIndexOrThrow fails at once if a column was renamed or dropped, instead of
          // quietly reading the wrong field.
          final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfFlavour = CursorUtil.getColumnIndexOrThrow(_cursor, "flavour");
          final int _cursorIndexOfChoosePathwayLimitMs = CursorUtil.getColumnIndexOrThrow(_cursor, "choose_limit");
          final int _cursorIndexOfAnswerLimitMs = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_limit");
          final int _cursorIndexOfChallengeStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfChallengeCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped");
          final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
          final int _cursorIndexOfSkippedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped_path");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_user_change");
          final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted");
          final DailyChallengeEntity _result;
          // Only the first row is mapped, any further rows are ignored, and an empty cursor yields
          // null.
          if (_cursor.moveToFirst()) {
            final UUID _tmpChallengeId;
            final String _tmp_1;
            // Each nullable column is checked with isNull first, so SQL NULL reaches the converter
            // as a Java null rather than as whatever getString or getLong would return.
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChallengeId);
            }
            _tmpChallengeId = __customTypeConverters.toUUID(_tmp_1);
            final LocalDate _tmpDay;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDay);
            }
            // fromLocalDate turns the stored Long back into a LocalDate, the reverse of
            // toLocalDate on write.
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp_2);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpVersion;
            // version, flavour and both limits are read without a null check, which matches their
            // primitive bindings on write.
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final DailyChallengeFlavour _tmpFlavour;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFlavour);
            // This must invert fromDailyChallengeFlavourToInt: whatever int a flavour was stored
            // as has to map back to that same flavour, or the entity is rebuilt with a different
            // one.
            _tmpFlavour = __customTypeConverters.fromIntToMDailyChallengeFlavour(_tmp_3);
            final long _tmpChoosePathwayLimitMs;
            _tmpChoosePathwayLimitMs = _cursor.getLong(_cursorIndexOfChoosePathwayLimitMs);
            final long _tmpAnswerLimitMs;
            _tmpAnswerLimitMs = _cursor.getLong(_cursorIndexOfAnswerLimitMs);
            final Instant _tmpChallengeStarted;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfChallengeStarted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfChallengeStarted);
            }
            _tmpChallengeStarted = __customTypeConverters.fromTimeStamp(_tmp_4);
            final Instant _tmpChallengeCompleted;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfChallengeCompleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfChallengeCompleted);
            }
            _tmpChallengeCompleted = __customTypeConverters.fromTimeStamp(_tmp_5);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              // score keeps its null, so a NULL column becomes a null Integer rather than 0.
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final boolean _tmpSkipped;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSkipped);
            // Because any nonzero value counts as true, the writer's 1 reads back as true and its
            // 0 as false.
            _tmpSkipped = _tmp_6 != 0;
            final UUID _tmpFailedAt;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfFailedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfFailedAt);
            }
            _tmpFailedAt = __customTypeConverters.toUUID(_tmp_7);
            final UUID _tmpSkippedPath;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSkippedPath)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSkippedPath);
            }
            _tmpSkippedPath = __customTypeConverters.toUUID(_tmp_8);
            final List<String> _tmpResult;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfResult);
            }
            // jsonToList parses the text written by listToJson, and a NULL column is handed to it
            // as null.
            _tmpResult = __customTypeConverters.jsonToList(_tmp_9);
            final Instant _tmpLastUserChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_10);
            final boolean _tmpSubmitted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSubmitted);
            _tmpSubmitted = _tmp_11 != 0;
            // The arguments follow the entity constructor's order, which matches the column order
            // of the INSERT. For example, choose_limit feeds _tmpChoosePathwayLimitMs and started
            // feeds _tmpChallengeStarted.
            _result = new DailyChallengeEntity(_tmpChallengeId,_tmpDay,_tmpTitle,_tmpDescription,_tmpVersion,_tmpFlavour,_tmpChoosePathwayLimitMs,_tmpAnswerLimitMs,_tmpChallengeStarted,_tmpChallengeCompleted,_tmpScore,_tmpSkipped,_tmpFailedAt,_tmpSkippedPath,_tmpResult,_tmpLastUserChange,_tmpSubmitted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, so the pooled query goes back
          // to the pool only once nothing reads from it.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Uses the same row mapping as the id lookup but selects by day. The day only matches if it was
  // stored through the same toLocalDate converter. The query has no ORDER BY, so when several rows
  // share a day, SQLite's scan order decides which one is returned.
  @Override
  public Object getEntity(final LocalDate day,
      final Continuation<? super DailyChallengeEntity> arg1) {
    final String _sql = "\n"
            + "        SELECT * from daily_challenge\n"
            + "        WHERE day = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // If the converter gives null, NULL is bound, and since day = NULL never matches, the method
    // returns null.
    final Long _tmp = __customTypeConverters.toLocalDate(day);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DailyChallengeEntity>() {
      @Override
      @Nullable
      public DailyChallengeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfFlavour = CursorUtil.getColumnIndexOrThrow(_cursor, "flavour");
          final int _cursorIndexOfChoosePathwayLimitMs = CursorUtil.getColumnIndexOrThrow(_cursor, "choose_limit");
          final int _cursorIndexOfAnswerLimitMs = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_limit");
          final int _cursorIndexOfChallengeStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfChallengeCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped");
          final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
          final int _cursorIndexOfSkippedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped_path");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_user_change");
          final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted");
          final DailyChallengeEntity _result;
          // moveToFirst returns false on an empty result, which sends control to the null branch.
          if (_cursor.moveToFirst()) {
            final UUID _tmpChallengeId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChallengeId);
            }
            _tmpChallengeId = __customTypeConverters.toUUID(_tmp_1);
            final LocalDate _tmpDay;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDay);
            }
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp_2);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final DailyChallengeFlavour _tmpFlavour;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFlavour);
            _tmpFlavour = __customTypeConverters.fromIntToMDailyChallengeFlavour(_tmp_3);
            final long _tmpChoosePathwayLimitMs;
            _tmpChoosePathwayLimitMs = _cursor.getLong(_cursorIndexOfChoosePathwayLimitMs);
            final long _tmpAnswerLimitMs;
            _tmpAnswerLimitMs = _cursor.getLong(_cursorIndexOfAnswerLimitMs);
            final Instant _tmpChallengeStarted;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfChallengeStarted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfChallengeStarted);
            }
            _tmpChallengeStarted = __customTypeConverters.fromTimeStamp(_tmp_4);
            final Instant _tmpChallengeCompleted;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfChallengeCompleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfChallengeCompleted);
            }
            _tmpChallengeCompleted = __customTypeConverters.fromTimeStamp(_tmp_5);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final boolean _tmpSkipped;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSkipped);
            _tmpSkipped = _tmp_6 != 0;
            final UUID _tmpFailedAt;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfFailedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfFailedAt);
            }
            _tmpFailedAt = __customTypeConverters.toUUID(_tmp_7);
            final UUID _tmpSkippedPath;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSkippedPath)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSkippedPath);
            }
            _tmpSkippedPath = __customTypeConverters.toUUID(_tmp_8);
            final List<String> _tmpResult;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfResult);
            }
            _tmpResult = __customTypeConverters.jsonToList(_tmp_9);
            final Instant _tmpLastUserChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_10);
            final boolean _tmpSubmitted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSubmitted);
            _tmpSubmitted = _tmp_11 != 0;
            _result = new DailyChallengeEntity(_tmpChallengeId,_tmpDay,_tmpTitle,_tmpDescription,_tmpVersion,_tmpFlavour,_tmpChoosePathwayLimitMs,_tmpAnswerLimitMs,_tmpChallengeStarted,_tmpChallengeCompleted,_tmpScore,_tmpSkipped,_tmpFailedAt,_tmpSkippedPath,_tmpResult,_tmpLastUserChange,_tmpSubmitted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Released here because this Callable runs only once, whereas the Flow-based reads below
          // keep their statement across runs.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns a Flow that reruns the lookup and emits the current row, or null, each time Room
  // reports a change to daily_challenge. The query is built and bound once, when this method is
  // called, and every rerun reuses it.
  @Override
  public Flow<DailyChallengeEntity> observeEntity(final UUID id) {
    final String _sql = "\n"
            + "        SELECT * from daily_challenge\n"
            + "        WHERE challenge_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The table array lists only daily_challenge, so writes to daily_challenge_review never cause
    // a new emission. A write to any daily_challenge row, even an unrelated one, causes a rerun
    // that may emit an equal value again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"daily_challenge"}, new Callable<DailyChallengeEntity>() {
      @Override
      @Nullable
      public DailyChallengeEntity call() throws Exception {
        // Each run opens and closes its own cursor over the shared bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfFlavour = CursorUtil.getColumnIndexOrThrow(_cursor, "flavour");
          final int _cursorIndexOfChoosePathwayLimitMs = CursorUtil.getColumnIndexOrThrow(_cursor, "choose_limit");
          final int _cursorIndexOfAnswerLimitMs = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_limit");
          final int _cursorIndexOfChallengeStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfChallengeCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped");
          final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
          final int _cursorIndexOfSkippedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped_path");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_user_change");
          final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted");
          final DailyChallengeEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpChallengeId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChallengeId);
            }
            _tmpChallengeId = __customTypeConverters.toUUID(_tmp_1);
            final LocalDate _tmpDay;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDay);
            }
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp_2);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final DailyChallengeFlavour _tmpFlavour;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFlavour);
            _tmpFlavour = __customTypeConverters.fromIntToMDailyChallengeFlavour(_tmp_3);
            final long _tmpChoosePathwayLimitMs;
            _tmpChoosePathwayLimitMs = _cursor.getLong(_cursorIndexOfChoosePathwayLimitMs);
            final long _tmpAnswerLimitMs;
            _tmpAnswerLimitMs = _cursor.getLong(_cursorIndexOfAnswerLimitMs);
            final Instant _tmpChallengeStarted;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfChallengeStarted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfChallengeStarted);
            }
            _tmpChallengeStarted = __customTypeConverters.fromTimeStamp(_tmp_4);
            final Instant _tmpChallengeCompleted;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfChallengeCompleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfChallengeCompleted);
            }
            _tmpChallengeCompleted = __customTypeConverters.fromTimeStamp(_tmp_5);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final boolean _tmpSkipped;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSkipped);
            _tmpSkipped = _tmp_6 != 0;
            final UUID _tmpFailedAt;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfFailedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfFailedAt);
            }
            _tmpFailedAt = __customTypeConverters.toUUID(_tmp_7);
            final UUID _tmpSkippedPath;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSkippedPath)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSkippedPath);
            }
            _tmpSkippedPath = __customTypeConverters.toUUID(_tmp_8);
            final List<String> _tmpResult;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfResult);
            }
            _tmpResult = __customTypeConverters.jsonToList(_tmp_9);
            final Instant _tmpLastUserChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_10);
            final boolean _tmpSubmitted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSubmitted);
            _tmpSubmitted = _tmp_11 != 0;
            _result = new DailyChallengeEntity(_tmpChallengeId,_tmpDay,_tmpTitle,_tmpDescription,_tmpVersion,_tmpFlavour,_tmpChoosePathwayLimitMs,_tmpAnswerLimitMs,_tmpChallengeStarted,_tmpChallengeCompleted,_tmpScore,_tmpSkipped,_tmpFailedAt,_tmpSkippedPath,_tmpResult,_tmpLastUserChange,_tmpSubmitted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the statement must stay usable for the
          // next emission.
          _cursor.close();
        }
      }

      // A Flow has no fixed last run, so the pooled statement is released only when this Callable
      // is garbage collected. The release therefore happens at some unpredictable time after
      // collection stops.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the challenge for one day and updates it on every change to daily_challenge. The date is
  // converted and bound once, so the Flow keeps watching that same day even as the calendar moves
  // on.
  @Override
  public Flow<DailyChallengeEntity> observeEntity(final LocalDate day) {
    final String _sql = "\n"
            + "        SELECT * from daily_challenge\n"
            + "        WHERE day = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL, which matches no row, so the Flow then emits only null.
    final Long _tmp = __customTypeConverters.toLocalDate(day);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"daily_challenge"}, new Callable<DailyChallengeEntity>() {
      @Override
      @Nullable
      public DailyChallengeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfFlavour = CursorUtil.getColumnIndexOrThrow(_cursor, "flavour");
          final int _cursorIndexOfChoosePathwayLimitMs = CursorUtil.getColumnIndexOrThrow(_cursor, "choose_limit");
          final int _cursorIndexOfAnswerLimitMs = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_limit");
          final int _cursorIndexOfChallengeStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfChallengeCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped");
          final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
          final int _cursorIndexOfSkippedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped_path");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_user_change");
          final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted");
          final DailyChallengeEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpChallengeId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChallengeId);
            }
            _tmpChallengeId = __customTypeConverters.toUUID(_tmp_1);
            final LocalDate _tmpDay;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDay);
            }
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp_2);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final DailyChallengeFlavour _tmpFlavour;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFlavour);
            _tmpFlavour = __customTypeConverters.fromIntToMDailyChallengeFlavour(_tmp_3);
            final long _tmpChoosePathwayLimitMs;
            _tmpChoosePathwayLimitMs = _cursor.getLong(_cursorIndexOfChoosePathwayLimitMs);
            final long _tmpAnswerLimitMs;
            _tmpAnswerLimitMs = _cursor.getLong(_cursorIndexOfAnswerLimitMs);
            final Instant _tmpChallengeStarted;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfChallengeStarted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfChallengeStarted);
            }
            _tmpChallengeStarted = __customTypeConverters.fromTimeStamp(_tmp_4);
            final Instant _tmpChallengeCompleted;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfChallengeCompleted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfChallengeCompleted);
            }
            _tmpChallengeCompleted = __customTypeConverters.fromTimeStamp(_tmp_5);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final boolean _tmpSkipped;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSkipped);
            _tmpSkipped = _tmp_6 != 0;
            final UUID _tmpFailedAt;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfFailedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfFailedAt);
            }
            _tmpFailedAt = __customTypeConverters.toUUID(_tmp_7);
            final UUID _tmpSkippedPath;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSkippedPath)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSkippedPath);
            }
            _tmpSkippedPath = __customTypeConverters.toUUID(_tmp_8);
            final List<String> _tmpResult;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfResult);
            }
            _tmpResult = __customTypeConverters.jsonToList(_tmp_9);
            final Instant _tmpLastUserChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_10);
            final boolean _tmpSubmitted;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSubmitted);
            _tmpSubmitted = _tmp_11 != 0;
            _result = new DailyChallengeEntity(_tmpChallengeId,_tmpDay,_tmpTitle,_tmpDescription,_tmpVersion,_tmpFlavour,_tmpChoosePathwayLimitMs,_tmpAnswerLimitMs,_tmpChallengeStarted,_tmpChallengeCompleted,_tmpScore,_tmpSkipped,_tmpFailedAt,_tmpSkippedPath,_tmpResult,_tmpLastUserChange,_tmpSubmitted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // As in the id-based Flow, the statement outlives this cursor and is released in
          // finalize below.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the row with the largest stored day value and re-evaluates it on every change to
  // daily_challenge.
  @Override
  public Flow<DailyChallengeEntity> observeLatestEntity() {
    // DESC with LIMIT 1 picks the highest stored number. SQLite sorts NULL below every value, so
    // with one row whose day is 5 and one whose day is NULL, the row with 5 wins. A NULL-day row
    // is returned only when no row has a day, and an empty table emits null.
    final String _sql = "\n"
            + "        SELECT * from daily_challenge\n"
            + "        ORDER BY day DESC LIMIT 1\n"
            + "    ";
    // The statement is acquired with zero argument slots, so nothing needs binding before the Flow
    // starts.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"daily_challenge"}, new Callable<DailyChallengeEntity>() {
      @Override
      @Nullable
      public DailyChallengeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfFlavour = CursorUtil.getColumnIndexOrThrow(_cursor, "flavour");
          final int _cursorIndexOfChoosePathwayLimitMs = CursorUtil.getColumnIndexOrThrow(_cursor, "choose_limit");
          final int _cursorIndexOfAnswerLimitMs = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_limit");
          final int _cursorIndexOfChallengeStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfChallengeCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped");
          final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
          final int _cursorIndexOfSkippedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped_path");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_user_change");
          final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted");
          final DailyChallengeEntity _result;
          // If two rows tie on the highest day, the query does not define which of them is taken.
          if (_cursor.moveToFirst()) {
            final UUID _tmpChallengeId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfChallengeId);
            }
            _tmpChallengeId = __customTypeConverters.toUUID(_tmp);
            final LocalDate _tmpDay;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDay);
            }
            _tmpDay = __customTypeConverters.fromLocalDate(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final DailyChallengeFlavour _tmpFlavour;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFlavour);
            _tmpFlavour = __customTypeConverters.fromIntToMDailyChallengeFlavour(_tmp_2);
            final long _tmpChoosePathwayLimitMs;
            _tmpChoosePathwayLimitMs = _cursor.getLong(_cursorIndexOfChoosePathwayLimitMs);
            final long _tmpAnswerLimitMs;
            _tmpAnswerLimitMs = _cursor.getLong(_cursorIndexOfAnswerLimitMs);
            final Instant _tmpChallengeStarted;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfChallengeStarted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfChallengeStarted);
            }
            _tmpChallengeStarted = __customTypeConverters.fromTimeStamp(_tmp_3);
            final Instant _tmpChallengeCompleted;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfChallengeCompleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfChallengeCompleted);
            }
            _tmpChallengeCompleted = __customTypeConverters.fromTimeStamp(_tmp_4);
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final boolean _tmpSkipped;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSkipped);
            _tmpSkipped = _tmp_5 != 0;
            final UUID _tmpFailedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFailedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfFailedAt);
            }
            _tmpFailedAt = __customTypeConverters.toUUID(_tmp_6);
            final UUID _tmpSkippedPath;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSkippedPath)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSkippedPath);
            }
            _tmpSkippedPath = __customTypeConverters.toUUID(_tmp_7);
            final List<String> _tmpResult;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfResult);
            }
            _tmpResult = __customTypeConverters.jsonToList(_tmp_8);
            final Instant _tmpLastUserChange;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_9);
            final boolean _tmpSubmitted;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfSubmitted);
            _tmpSubmitted = _tmp_10 != 0;
            _result = new DailyChallengeEntity(_tmpChallengeId,_tmpDay,_tmpTitle,_tmpDescription,_tmpVersion,_tmpFlavour,_tmpChoosePathwayLimitMs,_tmpAnswerLimitMs,_tmpChallengeStarted,_tmpChallengeCompleted,_tmpScore,_tmpSkipped,_tmpFailedAt,_tmpSkippedPath,_tmpResult,_tmpLastUserChange,_tmpSubmitted);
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

  // Collects every review row for one challenge. The result is never null: when nothing matches,
  // the loop body never runs and an empty list is returned. There is no ORDER BY, so the order of
  // reviews, including by round, is not guaranteed.
  @Override
  public Object getAllReviewEntities(final UUID challengeId,
      final Continuation<? super List<DailyChallengeReviewEntity>> arg1) {
    final String _sql = "\n"
            + "        SELECT * from daily_challenge_review\n"
            + "        WHERE challenge_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the challenge id in the same text form the review adapter stored, so this lookup finds
    // rows written through insertEntity.
    final String _tmp = __customTypeConverters.fromUUID(challengeId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DailyChallengeReviewEntity>>() {
      @Override
      @NonNull
      public List<DailyChallengeReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfReviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "review_id");
          final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "path_id");
          // Sizing the list to the row count up front avoids growing it while rows are added.
          final List<DailyChallengeReviewEntity> _result = new ArrayList<DailyChallengeReviewEntity>(_cursor.getCount());
          // A new cursor starts before the first row, so moveToNext visits each row once and
          // returns false after the last.
          while (_cursor.moveToNext()) {
            final DailyChallengeReviewEntity _item;
            final UUID _tmpChallengeId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfChallengeId);
            }
            _tmpChallengeId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpReviewId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReviewId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfReviewId);
            }
            _tmpReviewId = __customTypeConverters.toUUID(_tmp_2);
            final int _tmpRound;
            // round is read as a primitive int, which matches its unconditional binding on insert.
            _tmpRound = _cursor.getInt(_cursorIndexOfRound);
            final UUID _tmpPathId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPathId);
            }
            _tmpPathId = __customTypeConverters.toUUID(_tmp_3);
            // The argument order challenge id, review id, round, path id mirrors the column order
            // of the review insert.
            _item = new DailyChallengeReviewEntity(_tmpChallengeId,_tmpReviewId,_tmpRound,_tmpPathId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released only after the cursor is closed, on the success and failure paths alike, just
          // as in the single-row reads.
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns an empty list because this class creates its CustomTypeConverters with new instead of
  // receiving one. Nothing has to be registered on the database builder for it.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
