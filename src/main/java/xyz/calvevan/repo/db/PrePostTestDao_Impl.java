/*
 * Persists per-path pre/post test records in the `pre_post_test` table and their links to reviews
 * in `pre_post_test_to_review`, all on one RoomDatabase. The constructor builds the insert, update
 * and delete statements once, and each suspend method runs one of them through
 * CoroutinesRoom.execute, inside a transaction whenever it writes, then resumes the caller through
 * its Continuation. Every read binds its parameter, runs a SELECT and turns each cursor row into a
 * PathPrePostTestEntity with the same column-by-column mapping. UUID and Instant values pass
 * through the one shared CustomTypeConverters instance in both directions, so stored and queried
 * values use the same representation. observePrePostTest is the exception: it returns a Flow that
 * re-runs its query whenever `pre_post_test` changes.
 */
package xyz.calvevan.repo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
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

import xyz.calvevan.repo.model.PathPrePostTestEntity;
import xyz.calvevan.repo.model.TestToReviewMapping;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, so a new warning of either
 * kind added in an edit will not be reported.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrePostTestDao_Impl implements PrePostTestDao {
  // The single database every adapter, shared statement, query and transaction in this class runs
  // against; it is passed to each adapter so they all bind to the same connection pool.
  private final RoomDatabase __db;

  // Inserts one `pre_post_test` row per entity with INSERT OR ABORT, so a constraint conflict such
  // as a duplicate key makes the insert throw instead of replacing the existing row.
  private final EntityInsertionAdapter<PathPrePostTestEntity> __insertionAdapterOfPathPrePostTestEntity;

  // Inserts link rows between a path's test and a review, again with INSERT OR ABORT, so a
  // conflicting pair raises an exception rather than being silently skipped.
  private final EntityInsertionAdapter<TestToReviewMapping> __insertionAdapterOfTestToReviewMapping;

  // One converter instance shared by every bind and every read in this class; a UUID written by
  // fromUUID and a time written by toTimeStamp are read back by toUUID and fromTimeStamp on the
  // same object, so the two directions must stay consistent.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Rewrites every column of an existing `pre_post_test` row, matched on the entity's own pathId.
  private final EntityDeletionOrUpdateAdapter<PathPrePostTestEntity> __updateAdapterOfPathPrePostTestEntity;

  // Rewrites a link row, matched on the pair of pathId and reviewId taken from the entity itself.
  private final EntityDeletionOrUpdateAdapter<TestToReviewMapping> __updateAdapterOfTestToReviewMapping;

  // Reusable DELETE that removes review rows reached through a path's link rows; it is acquired,
  // bound and released per call rather than compiled each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReviewsForTest;

  // Reusable DELETE for every link row of one path.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReviewsMappingsForTest;

  // Reusable DELETE for the test row of one path.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTestForPath;

  // Builds all adapters and shared statements up front; none of them touch the database until a
  // method below uses them, so construction does no I/O.
  public PrePostTestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order below must follow the column order in the INSERT text: parameter 1 is pathId,
    // 2 version, and so on up to 10 for lastUserChange.
    this.__insertionAdapterOfPathPrePostTestEntity = new EntityInsertionAdapter<PathPrePostTestEntity>(__db) {
      @Override
      protected String createQuery() {
        // Ten columns, ten placeholders; adding a field means changing this text and the bind
        // method together, or indexes will shift onto the wrong columns.
        return "INSERT OR ABORT INTO `pre_post_test` (`pathId`,`version`,`postTestTileTrigger`,`postTestTriggerDelayMillis`,`preTestCompleted`,`postTestScheduled`,`cancelled`,`scorePreTest`,`scorePostTest`,`lastUserChange`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PathPrePostTestEntity entity) {
        // The UUID is stored as the string fromUUID returns; when that string is null the
        // parameter is bound as SQL NULL instead of calling bindString with null.
        final String _tmp = __customTypeConverters.fromUUID(entity.getPathId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // Version is an int widened to a long for binding and read back with getInt.
        statement.bindLong(2, entity.getVersion());
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getPostTestTileTrigger());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // The delay is a primitive long, so it is never null and is bound directly.
        statement.bindLong(4, entity.getPostTestTriggerDelayMillis());
        // Instants are stored as the Long that toTimeStamp returns; a null Long, for example when
        // the pre-test is not yet completed, becomes SQL NULL, which the queries below test with
        // `is null`.
        final Long _tmp_2 = __customTypeConverters.toTimeStamp(entity.getPreTestCompleted());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        final Long _tmp_3 = __customTypeConverters.toTimeStamp(entity.getPostTestScheduled());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        // SQLite has no boolean type, so cancelled is stored as 1 or 0; the readers treat any
        // nonzero value as true.
        final int _tmp_4 = entity.getCancelled() ? 1 : 0;
        statement.bindLong(7, _tmp_4);
        // Scores are nullable Floats; null becomes SQL NULL, otherwise the float is widened to a
        // double for bindDouble and getFloat later narrows it back to the same float value.
        if (entity.getScorePreTest() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getScorePreTest());
        }
        if (entity.getScorePostTest() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getScorePostTest());
        }
        // lastUserChange drives getAllPathTestsModifiedSince, so a null here keeps the row out of
        // that query forever.
        final Long _tmp_5 = __customTypeConverters.toTimeStamp(entity.getLastUserChange());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_5);
        }
      }
    };
    // Three columns bound in the order pathId, reviewId, sortOrder, matching the INSERT text.
    this.__insertionAdapterOfTestToReviewMapping = new EntityInsertionAdapter<TestToReviewMapping>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `pre_post_test_to_review` (`pathId`,`reviewId`,`sortOrder`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TestToReviewMapping entity) {
        // Both ids go through fromUUID, the same conversion the delete subquery and queries use
        // when they compare pathId and reviewId, so stored and compared strings match.
        final String _tmp = __customTypeConverters.fromUUID(entity.getPathId());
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
        // sortOrder is a plain integer bound as a long; nothing in this class reads it back or
        // orders by it.
        statement.bindLong(3, entity.getSortOrder());
      }
    };
    // Parameters 1 to 10 are the SET values in column order and parameter 11 is the WHERE key, so
    // the bind method writes pathId twice.
    this.__updateAdapterOfPathPrePostTestEntity = new EntityDeletionOrUpdateAdapter<PathPrePostTestEntity>(__db) {
      @Override
      protected String createQuery() {
        // Because the WHERE uses the entity's current pathId, an entity whose pathId matches no
        // row updates zero rows and raises no error.
        return "UPDATE OR ABORT `pre_post_test` SET `pathId` = ?,`version` = ?,`postTestTileTrigger` = ?,`postTestTriggerDelayMillis` = ?,`preTestCompleted` = ?,`postTestScheduled` = ?,`cancelled` = ?,`scorePreTest` = ?,`scorePostTest` = ?,`lastUserChange` = ? WHERE `pathId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PathPrePostTestEntity entity) {
        // Binds the new pathId into the SET clause; since the same value is bound again as the
        // key, the update can never move a row to a different pathId.
        final String _tmp = __customTypeConverters.fromUUID(entity.getPathId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // Same conversions as the insert binder, so a value written by either path reads back
        // identically.
        statement.bindLong(2, entity.getVersion());
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getPostTestTileTrigger());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindLong(4, entity.getPostTestTriggerDelayMillis());
        final Long _tmp_2 = __customTypeConverters.toTimeStamp(entity.getPreTestCompleted());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        final Long _tmp_3 = __customTypeConverters.toTimeStamp(entity.getPostTestScheduled());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        final int _tmp_4 = entity.getCancelled() ? 1 : 0;
        statement.bindLong(7, _tmp_4);
        if (entity.getScorePreTest() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getScorePreTest());
        }
        if (entity.getScorePostTest() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getScorePostTest());
        }
        final Long _tmp_5 = __customTypeConverters.toTimeStamp(entity.getLastUserChange());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_5);
        }
        // Parameter 11 is the WHERE key; it repeats pathId rather than holding an older value, so
        // the row is found by the id it already has.
        final String _tmp_6 = __customTypeConverters.fromUUID(entity.getPathId());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_6);
        }
      }
    };
    // Five parameters: three SET values and a two-part key of pathId and reviewId.
    this.__updateAdapterOfTestToReviewMapping = new EntityDeletionOrUpdateAdapter<TestToReviewMapping>(__db) {
      @Override
      protected String createQuery() {
        // Matching on both ids means an update only rewrites sortOrder in practice, since the SET
        // values for the two ids equal the key values.
        return "UPDATE OR ABORT `pre_post_test_to_review` SET `pathId` = ?,`reviewId` = ?,`sortOrder` = ? WHERE `pathId` = ? AND `reviewId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TestToReviewMapping entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getPathId());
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
        statement.bindLong(3, entity.getSortOrder());
        // Parameters 4 and 5 repeat pathId and reviewId as the WHERE key, in that order.
        final String _tmp_2 = __customTypeConverters.fromUUID(entity.getPathId());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __customTypeConverters.fromUUID(entity.getReviewId());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
      }
    };
    // Deletes `reviewentity` rows whose id appears as reviewId in this path's link rows. It
    // depends on those link rows, so it must run before deleteAllReviewsMappingsForTest; in the
    // opposite order the subquery finds nothing and the reviews remain.
    this.__preparedStmtOfDeleteAllReviewsForTest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A review linked to two paths is also reached through either path's links, so deleting
        // one path's reviews removes it for both.
        final String _query = "DELETE from reviewentity where id in (select reviewId from pre_post_test_to_review where pathId = ?)";
        return _query;
      }
    };
    // Removes only link rows; the reviews they pointed to stay in `reviewentity` unless
    // deleteAllReviewsForTest ran first.
    this.__preparedStmtOfDeleteAllReviewsMappingsForTest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from pre_post_test_to_review where pathId = ?";
        return _query;
      }
    };
    // Removes the test row itself; link and review rows for the same path are handled by the two
    // statements above.
    this.__preparedStmtOfDeleteTestForPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from pre_post_test where pathId = ?";
        return _query;
      }
    };
  }

  // The Object return follows the Kotlin suspend convention: the result arrives through
  // $completion. The true flag tells CoroutinesRoom the work is a transaction, so it runs off the
  // caller's thread on the database's transaction executor.
  @Override
  public Object insert(final PathPrePostTestEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the transaction back, so a failed insert leaves no partial row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPathPrePostTestEntity.insert(entity);
          __db.setTransactionSuccessful();
          // Unit is returned because the Kotlin signature yields nothing; callers only learn of
          // failure through a thrown exception.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transaction pattern as the entity insert, applied to a single link row.
  @Override
  public Object insert(final TestToReviewMapping entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTestToReviewMapping.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction. If any row conflicts, the ABORT exception skips
  // setTransactionSuccessful and every row from this call is rolled back; with three mappings
  // where the third duplicates an existing pair, none of the three remain. An empty list commits
  // nothing.
  @Override
  public Object insertAllMappings(final List<TestToReviewMapping> reviews,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTestToReviewMapping.insert(reviews);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates the test row that has the entity's pathId; handle returns the number of changed rows,
  // but that count is dropped, so a missing row is not reported.
  @Override
  public Object update(final PathPrePostTestEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint failure during the update throws before setTransactionSuccessful and is
          // rolled back by endTransaction.
          __updateAdapterOfPathPrePostTestEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates the link row found by the entity's pathId and reviewId; like the entity update, a
  // missing row changes nothing and raises no error.
  @Override
  public Object update(final TestToReviewMapping entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTestToReviewMapping.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the reviews linked to a path. The shared statement is acquired and bound before the
  // transaction opens, and the outer finally releases it so it can be reused even when the delete
  // throws.
  @Override
  public Object deleteAllReviewsForTest(final UUID pathId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReviewsForTest.acquire();
        // A null converted id is bound as NULL, and `pathId = NULL` matches no link row in SQL, so
        // nothing is deleted.
        final String _tmp = __customTypeConverters.fromUUID(pathId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        // Two nested finally blocks: the inner one ends the transaction, the outer one releases
        // the statement, so both run in that order on success and on failure.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of deleted rows, which is discarded here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllReviewsForTest.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every link row of the path in one transaction; to also remove the linked reviews, call
  // deleteAllReviewsForTest before this.
  @Override
  public Object deleteAllReviewsMappingsForTest(final UUID pathId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquiring the shared statement gives a compiled statement to reuse; it must be handed
        // back through release in the finally below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReviewsMappingsForTest.acquire();
        final String _tmp = __customTypeConverters.fromUUID(pathId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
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
          __preparedStmtOfDeleteAllReviewsMappingsForTest.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the path's test row. Link rows and reviews of that path are untouched, so a full
  // cleanup calls deleteAllReviewsForTest, then deleteAllReviewsMappingsForTest, then this.
  @Override
  public Object deleteTestForPath(final UUID pathId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens outside the try because binding the already acquired statement needs no
        // cleanup beyond the release below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTestForPath.acquire();
        final String _tmp = __customTypeConverters.fromUUID(pathId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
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
          __preparedStmtOfDeleteTestForPath.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow rather than suspending. CoroutinesRoom.createFlow runs the callable when
  // collected and again each time `pre_post_test` is changed, emitting the first matching row or
  // null.
  @Override
  public Flow<PathPrePostTestEntity> observePrePostTest(final UUID pathId) {
    final String _sql = "SELECT * from pre_post_test where pathId = ?";
    // The query is built and bound once here and reused for every emission, which is why it is not
    // released after each run as the one-shot queries below do.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The parameter is bound at call time, so a Flow always watches the pathId it was created
    // with.
    final String _tmp = __customTypeConverters.fromUUID(pathId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // The false flag runs each query outside a transaction; the table list is what invalidation
    // watches, so a change to `pre_post_test_to_review` alone does not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pre_post_test"}, new Callable<PathPrePostTestEntity>() {
      @Override
      public PathPrePostTestEntity call() throws Exception {
        // The two trailing arguments mean the cursor is not copied into memory first and no
        // cancellation signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, not position, so the order SELECT * returns does not
          // matter; a missing column throws instead of reading the wrong one.
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPostTestTileTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTileTrigger");
          final int _cursorIndexOfPostTestTriggerDelayMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTriggerDelayMillis");
          final int _cursorIndexOfPreTestCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "preTestCompleted");
          final int _cursorIndexOfPostTestScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestScheduled");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfScorePreTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePreTest");
          final int _cursorIndexOfScorePostTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePostTest");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          final PathPrePostTestEntity _result;
          // Only the first row is read; when no row matches the Flow emits null instead of
          // throwing.
          if (_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPathId);
            }
            final UUID _tmpPathId;
            // toUUID receives null when the column is NULL, so the entity's pathId is whatever the
            // converter returns for null.
            _tmpPathId = __customTypeConverters.toUUID(_tmp_1);
            final int _tmpVersion;
            // getInt has no null check, so a NULL version would read as 0.
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPostTestTileTrigger)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPostTestTileTrigger);
            }
            final UUID _tmpPostTestTileTrigger;
            _tmpPostTestTileTrigger = __customTypeConverters.toUUID(_tmp_2);
            final long _tmpPostTestTriggerDelayMillis;
            // A NULL delay column would likewise read as 0 through getLong.
            _tmpPostTestTriggerDelayMillis = _cursor.getLong(_cursorIndexOfPostTestTriggerDelayMillis);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPreTestCompleted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfPreTestCompleted);
            }
            final Instant _tmpPreTestCompleted;
            // fromTimeStamp receives the stored Long or null, reversing the toTimeStamp conversion
            // used on insert.
            _tmpPreTestCompleted = __customTypeConverters.fromTimeStamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPostTestScheduled)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfPostTestScheduled);
            }
            final Instant _tmpPostTestScheduled;
            _tmpPostTestScheduled = __customTypeConverters.fromTimeStamp(_tmp_4);
            final boolean _tmpCancelled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCancelled);
            // Any nonzero stored value counts as cancelled; 1 and 2 both give true, only 0 gives
            // false.
            _tmpCancelled = _tmp_5 != 0;
            final Float _tmpScorePreTest;
            if (_cursor.isNull(_cursorIndexOfScorePreTest)) {
              _tmpScorePreTest = null;
            } else {
              // The isNull check keeps a NULL score as a null Float; getFloat alone would turn it
              // into 0.0.
              _tmpScorePreTest = _cursor.getFloat(_cursorIndexOfScorePreTest);
            }
            final Float _tmpScorePostTest;
            if (_cursor.isNull(_cursorIndexOfScorePostTest)) {
              _tmpScorePostTest = null;
            } else {
              _tmpScorePostTest = _cursor.getFloat(_cursorIndexOfScorePostTest);
            }
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            final Instant _tmpLastUserChange;
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_6);
            // The constructor arguments follow the column order of the table; reordering them
            // would silently swap same-typed fields such as the two Instants or the two scores.
            _result = new PathPrePostTestEntity(_tmpPathId,_tmpVersion,_tmpPostTestTileTrigger,_tmpPostTestTriggerDelayMillis,_tmpPreTestCompleted,_tmpPostTestScheduled,_tmpCancelled,_tmpScorePreTest,_tmpScorePostTest,_tmpLastUserChange);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query object is given back only when this callable is garbage collected, since
      // the Flow may call it again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of the test row for a path, resolving to that row or null when none exists.
  @Override
  public Object getPrePostTest(final UUID pathId,
      final Continuation<? super PathPrePostTestEntity> $completion) {
    final String _sql = "SELECT * from pre_post_test where pathId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __customTypeConverters.fromUUID(pathId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // The cancellation signal lets CoroutinesRoom cancel the running SQLite query when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PathPrePostTestEntity>() {
      @Override
      public PathPrePostTestEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPostTestTileTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTileTrigger");
          final int _cursorIndexOfPostTestTriggerDelayMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTriggerDelayMillis");
          final int _cursorIndexOfPreTestCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "preTestCompleted");
          final int _cursorIndexOfPostTestScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestScheduled");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfScorePreTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePreTest");
          final int _cursorIndexOfScorePostTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePostTest");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          final PathPrePostTestEntity _result;
          // Only the first matching row is mapped; an empty result gives null.
          if (_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPathId);
            }
            final UUID _tmpPathId;
            _tmpPathId = __customTypeConverters.toUUID(_tmp_1);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPostTestTileTrigger)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPostTestTileTrigger);
            }
            final UUID _tmpPostTestTileTrigger;
            _tmpPostTestTileTrigger = __customTypeConverters.toUUID(_tmp_2);
            final long _tmpPostTestTriggerDelayMillis;
            _tmpPostTestTriggerDelayMillis = _cursor.getLong(_cursorIndexOfPostTestTriggerDelayMillis);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPreTestCompleted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfPreTestCompleted);
            }
            final Instant _tmpPreTestCompleted;
            _tmpPreTestCompleted = __customTypeConverters.fromTimeStamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPostTestScheduled)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfPostTestScheduled);
            }
            final Instant _tmpPostTestScheduled;
            _tmpPostTestScheduled = __customTypeConverters.fromTimeStamp(_tmp_4);
            final boolean _tmpCancelled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCancelled);
            // Nonzero means cancelled, the same rule the insert binder's 1 or 0 encoding relies
            // on.
            _tmpCancelled = _tmp_5 != 0;
            final Float _tmpScorePreTest;
            if (_cursor.isNull(_cursorIndexOfScorePreTest)) {
              _tmpScorePreTest = null;
            } else {
              _tmpScorePreTest = _cursor.getFloat(_cursorIndexOfScorePreTest);
            }
            final Float _tmpScorePostTest;
            if (_cursor.isNull(_cursorIndexOfScorePostTest)) {
              _tmpScorePostTest = null;
            } else {
              _tmpScorePostTest = _cursor.getFloat(_cursorIndexOfScorePostTest);
            }
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            final Instant _tmpLastUserChange;
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_6);
            _result = new PathPrePostTestEntity(_tmpPathId,_tmpVersion,_tmpPostTestTileTrigger,_tmpPostTestTriggerDelayMillis,_tmpPreTestCompleted,_tmpPostTestScheduled,_tmpCancelled,_tmpScorePreTest,_tmpScorePostTest,_tmpLastUserChange);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query object released once the single read finishes,
          // whether it returned or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Finds the test whose post-test is started by the given tile. A row qualifies only if it is not
  // cancelled, its pre-test is completed and no post-test is scheduled yet; once postTestScheduled
  // is set the same tile no longer returns it.
  @Override
  public Object getPostTestTriggeredByTile(final UUID tileId,
      final Continuation<? super PathPrePostTestEntity> $completion) {
    // A row with tile T, cancelled 0, preTestCompleted set and postTestScheduled NULL matches tile
    // T; set cancelled to 1 or fill postTestScheduled and it drops out.
    final String _sql = "SELECT * from pre_post_test where postTestTileTrigger = ? and cancelled = 0 and preTestCompleted is not null and postTestScheduled is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __customTypeConverters.fromUUID(tileId);
    // When the converted tile id is null the parameter becomes NULL, and `= NULL` matches no row,
    // so the result is null.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PathPrePostTestEntity>() {
      @Override
      public PathPrePostTestEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPostTestTileTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTileTrigger");
          final int _cursorIndexOfPostTestTriggerDelayMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTriggerDelayMillis");
          final int _cursorIndexOfPreTestCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "preTestCompleted");
          final int _cursorIndexOfPostTestScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestScheduled");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfScorePreTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePreTest");
          final int _cursorIndexOfScorePostTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePostTest");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          final PathPrePostTestEntity _result;
          // Only the first qualifying row is used; if two paths share a tile trigger, which one
          // comes first is up to SQLite, since the query has no ORDER BY.
          if (_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPathId);
            }
            final UUID _tmpPathId;
            _tmpPathId = __customTypeConverters.toUUID(_tmp_1);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPostTestTileTrigger)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPostTestTileTrigger);
            }
            final UUID _tmpPostTestTileTrigger;
            _tmpPostTestTileTrigger = __customTypeConverters.toUUID(_tmp_2);
            final long _tmpPostTestTriggerDelayMillis;
            _tmpPostTestTriggerDelayMillis = _cursor.getLong(_cursorIndexOfPostTestTriggerDelayMillis);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPreTestCompleted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfPreTestCompleted);
            }
            final Instant _tmpPreTestCompleted;
            _tmpPreTestCompleted = __customTypeConverters.fromTimeStamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPostTestScheduled)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfPostTestScheduled);
            }
            final Instant _tmpPostTestScheduled;
            _tmpPostTestScheduled = __customTypeConverters.fromTimeStamp(_tmp_4);
            final boolean _tmpCancelled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCancelled);
            // Cancelled is always false for rows returned here, because the WHERE clause already
            // requires 0.
            _tmpCancelled = _tmp_5 != 0;
            final Float _tmpScorePreTest;
            if (_cursor.isNull(_cursorIndexOfScorePreTest)) {
              _tmpScorePreTest = null;
            } else {
              _tmpScorePreTest = _cursor.getFloat(_cursorIndexOfScorePreTest);
            }
            final Float _tmpScorePostTest;
            if (_cursor.isNull(_cursorIndexOfScorePostTest)) {
              _tmpScorePostTest = null;
            } else {
              _tmpScorePostTest = _cursor.getFloat(_cursorIndexOfScorePostTest);
            }
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            final Instant _tmpLastUserChange;
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_6);
            _result = new PathPrePostTestEntity(_tmpPathId,_tmpVersion,_tmpPostTestTileTrigger,_tmpPostTestTriggerDelayMillis,_tmpPreTestCompleted,_tmpPostTestScheduled,_tmpCancelled,_tmpScorePreTest,_tmpScorePostTest,_tmpLastUserChange);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor and query are released together after this one read.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every test row in the table, including cancelled ones, as a list; an empty table gives
  // an empty list, not null.
  @Override
  public Object getAllTests(
      final Continuation<? super List<PathPrePostTestEntity>> $completion) {
    final String _sql = "SELECT * from pre_post_test";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathPrePostTestEntity>>() {
      @Override
      public List<PathPrePostTestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPostTestTileTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTileTrigger");
          final int _cursorIndexOfPostTestTriggerDelayMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTriggerDelayMillis");
          final int _cursorIndexOfPreTestCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "preTestCompleted");
          final int _cursorIndexOfPostTestScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestScheduled");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfScorePreTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePreTest");
          final int _cursorIndexOfScorePostTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePostTest");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          // The list is presized to the cursor's row count so adding each row does not resize it.
          final List<PathPrePostTestEntity> _result = new ArrayList<PathPrePostTestEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once
          // and stops after the last.
          while (_cursor.moveToNext()) {
            final PathPrePostTestEntity _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPathId);
            }
            final UUID _tmpPathId;
            // Column indexes found above are reused for every row; only the values are read per
            // row.
            _tmpPathId = __customTypeConverters.toUUID(_tmp);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPostTestTileTrigger)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPostTestTileTrigger);
            }
            final UUID _tmpPostTestTileTrigger;
            _tmpPostTestTileTrigger = __customTypeConverters.toUUID(_tmp_1);
            final long _tmpPostTestTriggerDelayMillis;
            _tmpPostTestTriggerDelayMillis = _cursor.getLong(_cursorIndexOfPostTestTriggerDelayMillis);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPreTestCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfPreTestCompleted);
            }
            final Instant _tmpPreTestCompleted;
            _tmpPreTestCompleted = __customTypeConverters.fromTimeStamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPostTestScheduled)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfPostTestScheduled);
            }
            final Instant _tmpPostTestScheduled;
            _tmpPostTestScheduled = __customTypeConverters.fromTimeStamp(_tmp_3);
            final boolean _tmpCancelled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCancelled);
            // As elsewhere, any nonzero stored value maps to true.
            _tmpCancelled = _tmp_4 != 0;
            final Float _tmpScorePreTest;
            if (_cursor.isNull(_cursorIndexOfScorePreTest)) {
              _tmpScorePreTest = null;
            } else {
              _tmpScorePreTest = _cursor.getFloat(_cursorIndexOfScorePreTest);
            }
            final Float _tmpScorePostTest;
            if (_cursor.isNull(_cursorIndexOfScorePostTest)) {
              _tmpScorePostTest = null;
            } else {
              _tmpScorePostTest = _cursor.getFloat(_cursorIndexOfScorePostTest);
            }
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            final Instant _tmpLastUserChange;
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_5);
            // Each row becomes a new entity, so the list holds one object per row with no sharing
            // between them.
            _item = new PathPrePostTestEntity(_tmpPathId,_tmpVersion,_tmpPostTestTileTrigger,_tmpPostTestTriggerDelayMillis,_tmpPreTestCompleted,_tmpPostTestScheduled,_tmpCancelled,_tmpScorePreTest,_tmpScorePostTest,_tmpLastUserChange);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query happen even if mapping a row throws partway
          // through the list.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns rows whose lastUserChange is strictly after since. A row changed exactly at since is
  // left out, and rows with a NULL lastUserChange never match.
  @Override
  public Object getAllPathTestsModifiedSince(final Instant since,
      final Continuation<? super List<PathPrePostTestEntity>> $completion) {
    final String _sql = "select * from pre_post_test where lastUserChange > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // since goes through the same toTimeStamp conversion as stored values, so the comparison is
    // between two longs in the same units; if the conversion yields null the comparison matches
    // nothing and the list is empty.
    final Long _tmp = __customTypeConverters.toTimeStamp(since);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathPrePostTestEntity>>() {
      @Override
      public List<PathPrePostTestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPostTestTileTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTileTrigger");
          final int _cursorIndexOfPostTestTriggerDelayMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTriggerDelayMillis");
          final int _cursorIndexOfPreTestCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "preTestCompleted");
          final int _cursorIndexOfPostTestScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestScheduled");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfScorePreTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePreTest");
          final int _cursorIndexOfScorePostTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePostTest");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          // Rows are collected in whatever order SQLite returns, since the query has no ORDER BY.
          final List<PathPrePostTestEntity> _result = new ArrayList<PathPrePostTestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathPrePostTestEntity _item;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPathId);
            }
            final UUID _tmpPathId;
            _tmpPathId = __customTypeConverters.toUUID(_tmp_1);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPostTestTileTrigger)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPostTestTileTrigger);
            }
            final UUID _tmpPostTestTileTrigger;
            _tmpPostTestTileTrigger = __customTypeConverters.toUUID(_tmp_2);
            final long _tmpPostTestTriggerDelayMillis;
            _tmpPostTestTriggerDelayMillis = _cursor.getLong(_cursorIndexOfPostTestTriggerDelayMillis);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPreTestCompleted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfPreTestCompleted);
            }
            final Instant _tmpPreTestCompleted;
            _tmpPreTestCompleted = __customTypeConverters.fromTimeStamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPostTestScheduled)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfPostTestScheduled);
            }
            final Instant _tmpPostTestScheduled;
            _tmpPostTestScheduled = __customTypeConverters.fromTimeStamp(_tmp_4);
            final boolean _tmpCancelled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCancelled);
            // Cancelled rows are included here; this query filters only on lastUserChange.
            _tmpCancelled = _tmp_5 != 0;
            final Float _tmpScorePreTest;
            if (_cursor.isNull(_cursorIndexOfScorePreTest)) {
              _tmpScorePreTest = null;
            } else {
              _tmpScorePreTest = _cursor.getFloat(_cursorIndexOfScorePreTest);
            }
            final Float _tmpScorePostTest;
            if (_cursor.isNull(_cursorIndexOfScorePostTest)) {
              _tmpScorePostTest = null;
            } else {
              _tmpScorePostTest = _cursor.getFloat(_cursorIndexOfScorePostTest);
            }
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            final Instant _tmpLastUserChange;
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_6);
            _item = new PathPrePostTestEntity(_tmpPathId,_tmpVersion,_tmpPostTestTileTrigger,_tmpPostTestTriggerDelayMillis,_tmpPreTestCompleted,_tmpPostTestScheduled,_tmpCancelled,_tmpScorePreTest,_tmpScorePostTest,_tmpLastUserChange);
            // Each qualifying row is appended in cursor order.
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

  // Returns tests whose pre-test is still open: not cancelled, no completion time and no pre-test
  // score. A row with either preTestCompleted or scorePreTest filled in is excluded.
  @Override
  public Object getAllPreTests(
      final Continuation<? super List<PathPrePostTestEntity>> $completion) {
    // All three conditions must hold; for example, a row with a pre-test score but a NULL
    // completion time is not returned.
    final String _sql = "select * from pre_post_test where cancelled = 0 AND preTestCompleted is null AND scorePreTest is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathPrePostTestEntity>>() {
      @Override
      public List<PathPrePostTestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPostTestTileTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTileTrigger");
          final int _cursorIndexOfPostTestTriggerDelayMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTriggerDelayMillis");
          final int _cursorIndexOfPreTestCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "preTestCompleted");
          final int _cursorIndexOfPostTestScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestScheduled");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfScorePreTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePreTest");
          final int _cursorIndexOfScorePostTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePostTest");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          // An empty list is returned when no pre-test is open.
          final List<PathPrePostTestEntity> _result = new ArrayList<PathPrePostTestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathPrePostTestEntity _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPathId);
            }
            final UUID _tmpPathId;
            _tmpPathId = __customTypeConverters.toUUID(_tmp);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPostTestTileTrigger)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPostTestTileTrigger);
            }
            final UUID _tmpPostTestTileTrigger;
            _tmpPostTestTileTrigger = __customTypeConverters.toUUID(_tmp_1);
            final long _tmpPostTestTriggerDelayMillis;
            _tmpPostTestTriggerDelayMillis = _cursor.getLong(_cursorIndexOfPostTestTriggerDelayMillis);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPreTestCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfPreTestCompleted);
            }
            final Instant _tmpPreTestCompleted;
            _tmpPreTestCompleted = __customTypeConverters.fromTimeStamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPostTestScheduled)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfPostTestScheduled);
            }
            final Instant _tmpPostTestScheduled;
            _tmpPostTestScheduled = __customTypeConverters.fromTimeStamp(_tmp_3);
            final boolean _tmpCancelled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCancelled);
            // Always false in this result, because the WHERE clause requires cancelled = 0.
            _tmpCancelled = _tmp_4 != 0;
            final Float _tmpScorePreTest;
            if (_cursor.isNull(_cursorIndexOfScorePreTest)) {
              _tmpScorePreTest = null;
            } else {
              _tmpScorePreTest = _cursor.getFloat(_cursorIndexOfScorePreTest);
            }
            final Float _tmpScorePostTest;
            if (_cursor.isNull(_cursorIndexOfScorePostTest)) {
              _tmpScorePostTest = null;
            } else {
              _tmpScorePostTest = _cursor.getFloat(_cursorIndexOfScorePostTest);
            }
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            final Instant _tmpLastUserChange;
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_5);
            _item = new PathPrePostTestEntity(_tmpPathId,_tmpVersion,_tmpPostTestTileTrigger,_tmpPostTestTriggerDelayMillis,_tmpPreTestCompleted,_tmpPostTestScheduled,_tmpCancelled,_tmpScorePreTest,_tmpScorePostTest,_tmpLastUserChange);
            // Rows are appended in cursor order with no sorting.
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

  // Returns post-tests that are due but not yet scored: not cancelled, pre-test completed,
  // post-test scheduled, no post-test score, and a scheduled time strictly before on.
  @Override
  public Object getAllDuePostTests(final Instant on,
      final Continuation<? super List<PathPrePostTestEntity>> $completion) {
    // With postTestScheduled stored as 1000 and on converting to 1000, the row is not returned; it
    // becomes due only once on converts to a larger value such as 1001.
    final String _sql = "select * from pre_post_test where cancelled = 0 AND postTestScheduled is not null AND preTestCompleted is not null and scorePostTest is null and  postTestScheduled < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // on is converted with toTimeStamp so it compares against postTestScheduled in the same units;
    // a null result binds NULL and the `<` comparison then matches no row.
    final Long _tmp = __customTypeConverters.toTimeStamp(on);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathPrePostTestEntity>>() {
      @Override
      public List<PathPrePostTestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPostTestTileTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTileTrigger");
          final int _cursorIndexOfPostTestTriggerDelayMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestTriggerDelayMillis");
          final int _cursorIndexOfPreTestCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "preTestCompleted");
          final int _cursorIndexOfPostTestScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "postTestScheduled");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfScorePreTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePreTest");
          final int _cursorIndexOfScorePostTest = CursorUtil.getColumnIndexOrThrow(_cursor, "scorePostTest");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          // Presized to the number of due rows; an empty cursor gives an empty list.
          final List<PathPrePostTestEntity> _result = new ArrayList<PathPrePostTestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathPrePostTestEntity _item;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPathId);
            }
            final UUID _tmpPathId;
            _tmpPathId = __customTypeConverters.toUUID(_tmp_1);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPostTestTileTrigger)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPostTestTileTrigger);
            }
            final UUID _tmpPostTestTileTrigger;
            _tmpPostTestTileTrigger = __customTypeConverters.toUUID(_tmp_2);
            final long _tmpPostTestTriggerDelayMillis;
            _tmpPostTestTriggerDelayMillis = _cursor.getLong(_cursorIndexOfPostTestTriggerDelayMillis);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPreTestCompleted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfPreTestCompleted);
            }
            final Instant _tmpPreTestCompleted;
            _tmpPreTestCompleted = __customTypeConverters.fromTimeStamp(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPostTestScheduled)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfPostTestScheduled);
            }
            final Instant _tmpPostTestScheduled;
            _tmpPostTestScheduled = __customTypeConverters.fromTimeStamp(_tmp_4);
            final boolean _tmpCancelled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCancelled);
            // Always false here, since the query already requires cancelled = 0.
            _tmpCancelled = _tmp_5 != 0;
            final Float _tmpScorePreTest;
            if (_cursor.isNull(_cursorIndexOfScorePreTest)) {
              _tmpScorePreTest = null;
            } else {
              _tmpScorePreTest = _cursor.getFloat(_cursorIndexOfScorePreTest);
            }
            final Float _tmpScorePostTest;
            if (_cursor.isNull(_cursorIndexOfScorePostTest)) {
              _tmpScorePostTest = null;
            } else {
              // Always null for returned rows, because the query requires scorePostTest to be
              // NULL.
              _tmpScorePostTest = _cursor.getFloat(_cursorIndexOfScorePostTest);
            }
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            final Instant _tmpLastUserChange;
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_6);
            _item = new PathPrePostTestEntity(_tmpPathId,_tmpVersion,_tmpPostTestTileTrigger,_tmpPostTestTriggerDelayMillis,_tmpPreTestCompleted,_tmpPostTestScheduled,_tmpCancelled,_tmpScorePreTest,_tmpScorePostTest,_tmpLastUserChange);
            _result.add(_item);
          }
          // The list holds due tests in the order SQLite returns them.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list: the only converter this class uses is created in its own field rather
  // than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
