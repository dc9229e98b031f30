/*
 * Maps rows of the pathway_record table to and from PathwayRecordEntity objects for the
 * PathwayRecordDao interface, on top of a Room database. The constructor prepares reusable write
 * statements once: two insert adapters that differ only in their conflict clause, an update
 * adapter keyed on record_id, and three shared delete and update statements. Every suspend method
 * hands a Callable to CoroutinesRoom.execute; writes run inside a transaction that commits only if
 * the work finishes, and reads bind a pooled query and convert each cursor row column by column.
 * The observe methods return Flows that re-run their query whenever the watched tables change. One
 * CustomTypeConverters instance converts UUIDs, Instants and UpdateStatus values for both binding
 * and reading.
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
import xyz.calvevan.data.content.RecordWithProgressAndTitle;
import xyz.calvevan.data.entity.content.PathwayRecordEntity;
import xyz.calvevan.data.entity.content.UpdateStatus;

/**
 * All eleven pathway_record columns are mapped by hand in this class, so a column added to the
 * entity must be added to every insert list, every bind body and every read block below, each with
 * the same placeholder order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PathwayRecordDao_Impl implements PathwayRecordDao {
  // Every adapter, shared statement and query below is tied to this database, and all transactions
  // begin and end on it.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE and serves only insertIfNotPresent, so a conflicting row is skipped
  // instead of raising an error.
  private final EntityInsertionAdapter<PathwayRecordEntity> __insertionAdapterOfPathwayRecordEntity;

  // Shared by every bind and read path in this class. It is created together with the DAO, which
  // is why getRequiredConverters lists no converter for the database to supply.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Same column list and bind order as the adapter above, but with INSERT OR ABORT; serves only
  // insertAll, where a conflict must fail the call.
  private final EntityInsertionAdapter<PathwayRecordEntity> __insertionAdapterOfPathwayRecordEntity_1;

  // Serves update and updateAll; it rewrites all eleven columns of the row whose record_id matches
  // the entity's.
  private final EntityDeletionOrUpdateAdapter<PathwayRecordEntity> __updateAdapterOfPathwayRecordEntity;

  // Reused by delete; acquire and release keep one compiled statement available for repeated
  // calls.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reused by updateStatus to change one column without reading or rewriting the rest of the row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Runs no SQL. Each adapter and shared statement compiles its createQuery text only when it is
  // first acquired, so a syntax error in that text shows up on first use, not here.
  public PathwayRecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPathwayRecordEntity = new EntityInsertionAdapter<PathwayRecordEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The order of the column list sets what placeholders 1 to 11 mean; the bind method below
        // must fill them in exactly this order.
        return "INSERT OR IGNORE INTO `pathway_record` (`record_id`,`major_version_enrolled`,`enrollment_timestamp`,`major_version_available`,`content_id`,`content_version`,`suspended`,`continent_id`,`update_status`,`average_rating`,`min_content_version`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PathwayRecordEntity entity) {
        // Placeholder 1 (record_id) comes from getDirectoryRecordId through the converter; when
        // the converter yields null, NULL is bound instead of a string.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getDirectoryRecordId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // A null enrolled version is stored as NULL. getEnrolledCount and
        // observeAllWithProgressAndTitle count or list only rows where this column is not NULL, so
        // a record saved with null here is left out of both.
        if (entity.getEnrolledMajorVersion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getEnrolledMajorVersion());
        }
        // The Instant goes through the shared converter to a Long. fromLongToInstant turns it back
        // when the row is read, so the two converter methods must stay inverses of each other.
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getEnrollmentTimestamp());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        // The available major version is a primitive int, so it is always bound as a number and
        // this column is never written as NULL.
        statement.bindLong(4, entity.getAvailableMajorVersion());
        final String _tmp_2 = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        statement.bindLong(6, entity.getContentItemVersion());
        // SQLite stores the flag as an integer: true becomes 1 and false becomes 0. Reads treat
        // any nonzero value as true, so a stored 2 would also read back as true.
        final int _tmp_3 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        final String _tmp_4 = __customTypeConverters.fromUUIDToString(entity.getContinentId());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        // The status is stored as whatever integer fromUpdateStatusToInt returns. getAllEnqueued
        // filters on the literal integer 1, so changing this converter's mapping changes which
        // rows that query returns.
        final Integer _tmp_5 = __customTypeConverters.fromUpdateStatusToInt(entity.getUpdateStatus());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_5);
        }
        // The rating is bound as a double and read back with getFloat. A float widens to double
        // without loss, so 4.5f is stored as 4.5 and read back as 4.5f.
        if (entity.getAverageRating() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getAverageRating());
        }
        // The min_content_version column is filled from getMinContentLevel; both reads and writes
        // use this pairing.
        if (entity.getMinContentLevel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMinContentLevel());
        }
      }
    };
    // Same bind body as the IGNORE adapter; only the conflict clause in createQuery differs, so
    // edits to one bind body must be copied to the other.
    this.__insertionAdapterOfPathwayRecordEntity_1 = new EntityInsertionAdapter<PathwayRecordEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT a constraint conflict stops the statement and throws, which then ends the
        // surrounding transaction without committing it.
        return "INSERT OR ABORT INTO `pathway_record` (`record_id`,`major_version_enrolled`,`enrollment_timestamp`,`major_version_available`,`content_id`,`content_version`,`suspended`,`continent_id`,`update_status`,`average_rating`,`min_content_version`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PathwayRecordEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getDirectoryRecordId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getEnrolledMajorVersion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getEnrolledMajorVersion());
        }
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getEnrollmentTimestamp());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        statement.bindLong(4, entity.getAvailableMajorVersion());
        final String _tmp_2 = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        statement.bindLong(6, entity.getContentItemVersion());
        final int _tmp_3 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        final String _tmp_4 = __customTypeConverters.fromUUIDToString(entity.getContinentId());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        final Integer _tmp_5 = __customTypeConverters.fromUpdateStatusToInt(entity.getUpdateStatus());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_5);
        }
        if (entity.getAverageRating() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getAverageRating());
        }
        if (entity.getMinContentLevel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMinContentLevel());
        }
      }
    };
    this.__updateAdapterOfPathwayRecordEntity = new EntityDeletionOrUpdateAdapter<PathwayRecordEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twelve placeholders: eleven for SET in the insert column order and a twelfth for the
        // record_id in the WHERE clause.
        return "UPDATE OR ABORT `pathway_record` SET `record_id` = ?,`major_version_enrolled` = ?,`enrollment_timestamp` = ?,`major_version_available` = ?,`content_id` = ?,`content_version` = ?,`suspended` = ?,`continent_id` = ?,`update_status` = ?,`average_rating` = ?,`min_content_version` = ? WHERE `record_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PathwayRecordEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getDirectoryRecordId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getEnrolledMajorVersion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getEnrolledMajorVersion());
        }
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getEnrollmentTimestamp());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        statement.bindLong(4, entity.getAvailableMajorVersion());
        final String _tmp_2 = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        statement.bindLong(6, entity.getContentItemVersion());
        final int _tmp_3 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
        final String _tmp_4 = __customTypeConverters.fromUUIDToString(entity.getContinentId());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        final Integer _tmp_5 = __customTypeConverters.fromUpdateStatusToInt(entity.getUpdateStatus());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_5);
        }
        if (entity.getAverageRating() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getAverageRating());
        }
        if (entity.getMinContentLevel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMinContentLevel());
        }
        // Placeholder 12 reuses getDirectoryRecordId, so the row is found by the entity's own id
        // and record_id is rewritten with the same value. An entity whose id is not in the table
        // updates zero rows without error.
        final String _tmp_6 = __customTypeConverters.fromUUIDToString(entity.getDirectoryRecordId());
        if (_tmp_6 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_6);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // One placeholder, the record id, bound by delete before the statement runs.
        final String _query = "delete from pathway_record where record_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so running this statement removes every row of pathway_record.
        final String _query = "delete from pathway_record";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the status and placeholder 2 the record id; updateStatus binds them in
        // that order.
        final String _query = "update pathway_record set update_status = ? where record_id = ?";
        return _query;
      }
    };
  }

  // Returns the new row id from insertAndReturnId. Because the statement is INSERT OR IGNORE, a
  // conflicting entity is not written and the returned id is -1 instead of an exception.
  @Override
  public Object insertIfNotPresent(final PathwayRecordEntity entity,
      final Continuation<? super Long> $completion) {
    // The true flag makes CoroutinesRoom.execute run the callable as a write on Room's transaction
    // dispatcher, and the suspended caller resumes with its result.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Begin, mark successful only after the insert returns, then end in finally: the work is
        // committed if the insert finished and rolled back if anything threw.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfPathwayRecordEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction. If one entity hits a conflict under OR ABORT, the
  // exception skips setTransactionSuccessful, so rows inserted earlier from the same list are
  // rolled back too. An empty list writes nothing.
  @Override
  public Object insertAll(final List<PathwayRecordEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter runs the same compiled statement once per entity in list order.
          __insertionAdapterOfPathwayRecordEntity_1.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites every column of the row matching the entity's record_id; fields left null in the
  // entity become NULL in the row.
  @Override
  public Object update(final PathwayRecordEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and that count is dropped here, so a caller
          // cannot tell whether a row was found.
          __updateAdapterOfPathwayRecordEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates each entity by its own record_id inside one transaction, so either all of the list's
  // updates are committed or, on any exception, none are.
  @Override
  public Object updateAll(final List<PathwayRecordEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Entities whose ids are not in the table simply change no row; only an exception rolls
          // the batch back.
          __updateAdapterOfPathwayRecordEntity.handleMultiple(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes at most the one row with this record_id; deleting an id that is not present changes
  // nothing and returns normally.
  @Override
  public Object delete(final UUID recordId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens before the transaction starts; the statement is returned to the shared
        // slot in the outer finally, even if binding or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUIDToString(recordId);
        // If the converter yields null, NULL is bound, and in SQL record_id = NULL is never true,
        // so no row is deleted.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is not used; success means only that the statement ran.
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

  // Clears the table in one statement inside a transaction; an exception rolls the delete back and
  // leaves every row.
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

  // Changes only update_status for one record, leaving all other columns as they are, unlike
  // update(), which rewrites every column.
  @Override
  public Object updateStatus(final UUID recordId, final UpdateStatus updateStatus,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // The status goes through the same converter used by the insert and update adapters, so
        // rows written either way hold matching integers.
        final Integer _tmp = __customTypeConverters.fromUpdateStatusToInt(updateStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // The second placeholder is the record id in the WHERE clause; a record id that matches no
        // row leaves the table unchanged.
        _argIndex = 2;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(recordId);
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
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one record by its id and resumes with null when no row matches.
  @Override
  public Object get(final UUID recordId,
      final Continuation<? super PathwayRecordEntity> $completion) {
    final String _sql = "select * from pathway_record where record_id = ?";
    // The query object comes from a shared pool with room for one argument; the finally block in
    // the callable must release it, or it is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(recordId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The false flag below marks a plain read: the callable runs outside a transaction on Room's
    // query dispatcher, and cancelling the coroutine cancels this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PathwayRecordEntity>() {
      @Override
      @NonNull
      public PathwayRecordEntity call() throws Exception {
        // The cursor is closed in the finally block below, whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is looked up by name once per query; a missing column makes
          // getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfDirectoryRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
          final int _cursorIndexOfEnrolledMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_enrolled");
          final int _cursorIndexOfEnrollmentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_timestamp");
          final int _cursorIndexOfAvailableMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_available");
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_id");
          final int _cursorIndexOfUpdateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "update_status");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "average_rating");
          final int _cursorIndexOfMinContentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "min_content_version");
          final PathwayRecordEntity _result;
          // moveToFirst is false on an empty cursor, which is how a missing record becomes a null
          // result.
          if (_cursor.moveToFirst()) {
            final UUID _tmpDirectoryRecordId;
            final String _tmp_1;
            // Nullable text columns are read only after an isNull check and then passed through
            // the converter, which receives null for a NULL column.
            if (_cursor.isNull(_cursorIndexOfDirectoryRecordId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDirectoryRecordId);
            }
            _tmpDirectoryRecordId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final Integer _tmpEnrolledMajorVersion;
            if (_cursor.isNull(_cursorIndexOfEnrolledMajorVersion)) {
              _tmpEnrolledMajorVersion = null;
            } else {
              _tmpEnrolledMajorVersion = _cursor.getInt(_cursorIndexOfEnrolledMajorVersion);
            }
            final Instant _tmpEnrollmentTimestamp;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEnrollmentTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEnrollmentTimestamp);
            }
            // The stored Long becomes an Instant through fromLongToInstant, the reverse of
            // fromInstantToLong used when binding.
            _tmpEnrollmentTimestamp = __customTypeConverters.fromLongToInstant(_tmp_2);
            final int _tmpAvailableMajorVersion;
            // Read without an isNull check: a NULL in this column would read as 0, since the
            // entity field is a primitive int.
            _tmpAvailableMajorVersion = _cursor.getInt(_cursorIndexOfAvailableMajorVersion);
            final UUID _tmpContentItemId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_3);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final boolean _tmpSuspended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSuspended);
            // Any nonzero integer becomes true; only 0 gives false.
            _tmpSuspended = _tmp_4 != 0;
            final UUID _tmpContinentId;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfContinentId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfContinentId);
            }
            _tmpContinentId = __customTypeConverters.fromStringToUUID(_tmp_5);
            final UpdateStatus _tmpUpdateStatus;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdateStatus)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfUpdateStatus);
            }
            // The stored integer becomes an UpdateStatus through fromIntToUpdateStatus; a NULL
            // column passes null to the converter.
            _tmpUpdateStatus = __customTypeConverters.fromIntToUpdateStatus(_tmp_6);
            final Float _tmpAverageRating;
            if (_cursor.isNull(_cursorIndexOfAverageRating)) {
              _tmpAverageRating = null;
            } else {
              // Stored as a double by the adapters and narrowed back to float here.
              _tmpAverageRating = _cursor.getFloat(_cursorIndexOfAverageRating);
            }
            final Integer _tmpMinContentLevel;
            if (_cursor.isNull(_cursorIndexOfMinContentLevel)) {
              _tmpMinContentLevel = null;
            } else {
              _tmpMinContentLevel = _cursor.getInt(_cursorIndexOfMinContentLevel);
            }
            // Constructor arguments follow the table's column order; swapping two of the same
            // type, such as the three UUIDs, would still compile but would mix up fields.
            _result = new PathwayRecordEntity(_tmpDirectoryRecordId,_tmpEnrolledMajorVersion,_tmpEnrollmentTimestamp,_tmpAvailableMajorVersion,_tmpContentItemId,_tmpContentItemVersion,_tmpSuspended,_tmpContinentId,_tmpUpdateStatus,_tmpAverageRating,_tmpMinContentLevel);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, on both the normal and the
          // exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every record with the given continent id, or an empty list, never null, when none
  // match.
  @Override
  public Object getByContinent(final UUID continentId,
      final Continuation<? super List<PathwayRecordEntity>> $completion) {
    final String _sql = "select * from pathway_record where continent_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null converter result binds NULL, and continent_id = NULL matches no row, so the list
    // comes back empty.
    final String _tmp = __customTypeConverters.fromUUIDToString(continentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayRecordEntity>>() {
      @Override
      @NonNull
      public List<PathwayRecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDirectoryRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
          final int _cursorIndexOfEnrolledMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_enrolled");
          final int _cursorIndexOfEnrollmentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_timestamp");
          final int _cursorIndexOfAvailableMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_available");
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_id");
          final int _cursorIndexOfUpdateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "update_status");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "average_rating");
          final int _cursorIndexOfMinContentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "min_content_version");
          // getCount only sizes the list up front; rows are added one at a time by the loop below.
          final List<PathwayRecordEntity> _result = new ArrayList<PathwayRecordEntity>(_cursor.getCount());
          // moveToNext is false right away on an empty cursor, leaving the list empty. The SQL has
          // no ORDER BY, so the list order is whatever SQLite returns.
          while (_cursor.moveToNext()) {
            final PathwayRecordEntity _item;
            final UUID _tmpDirectoryRecordId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDirectoryRecordId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDirectoryRecordId);
            }
            _tmpDirectoryRecordId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final Integer _tmpEnrolledMajorVersion;
            if (_cursor.isNull(_cursorIndexOfEnrolledMajorVersion)) {
              _tmpEnrolledMajorVersion = null;
            } else {
              _tmpEnrolledMajorVersion = _cursor.getInt(_cursorIndexOfEnrolledMajorVersion);
            }
            final Instant _tmpEnrollmentTimestamp;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEnrollmentTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEnrollmentTimestamp);
            }
            _tmpEnrollmentTimestamp = __customTypeConverters.fromLongToInstant(_tmp_2);
            final int _tmpAvailableMajorVersion;
            _tmpAvailableMajorVersion = _cursor.getInt(_cursorIndexOfAvailableMajorVersion);
            final UUID _tmpContentItemId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_3);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final boolean _tmpSuspended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_4 != 0;
            final UUID _tmpContinentId;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfContinentId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfContinentId);
            }
            _tmpContinentId = __customTypeConverters.fromStringToUUID(_tmp_5);
            final UpdateStatus _tmpUpdateStatus;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdateStatus)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfUpdateStatus);
            }
            _tmpUpdateStatus = __customTypeConverters.fromIntToUpdateStatus(_tmp_6);
            final Float _tmpAverageRating;
            if (_cursor.isNull(_cursorIndexOfAverageRating)) {
              _tmpAverageRating = null;
            } else {
              _tmpAverageRating = _cursor.getFloat(_cursorIndexOfAverageRating);
            }
            final Integer _tmpMinContentLevel;
            if (_cursor.isNull(_cursorIndexOfMinContentLevel)) {
              _tmpMinContentLevel = null;
            } else {
              _tmpMinContentLevel = _cursor.getInt(_cursorIndexOfMinContentLevel);
            }
            // Same column-to-constructor mapping as get, applied once per row.
            _item = new PathwayRecordEntity(_tmpDirectoryRecordId,_tmpEnrolledMajorVersion,_tmpEnrollmentTimestamp,_tmpAvailableMajorVersion,_tmpContentItemId,_tmpContentItemVersion,_tmpSuspended,_tmpContinentId,_tmpUpdateStatus,_tmpAverageRating,_tmpMinContentLevel);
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

  // Looks up a record by content id and resumes with null when none match.
  @Override
  public Object getByContentId(final UUID contentItemId,
      final Continuation<? super PathwayRecordEntity> $completion) {
    // Nothing here limits the result to one row; if several rows share the content id, only the
    // first one the cursor yields is returned, and without ORDER BY SQLite chooses which.
    final String _sql = "select * from pathway_record where content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(contentItemId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PathwayRecordEntity>() {
      @Override
      @NonNull
      public PathwayRecordEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDirectoryRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
          final int _cursorIndexOfEnrolledMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_enrolled");
          final int _cursorIndexOfEnrollmentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_timestamp");
          final int _cursorIndexOfAvailableMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_available");
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_id");
          final int _cursorIndexOfUpdateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "update_status");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "average_rating");
          final int _cursorIndexOfMinContentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "min_content_version");
          final PathwayRecordEntity _result;
          // An empty cursor leaves the result null, as in get.
          if (_cursor.moveToFirst()) {
            final UUID _tmpDirectoryRecordId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDirectoryRecordId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDirectoryRecordId);
            }
            _tmpDirectoryRecordId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final Integer _tmpEnrolledMajorVersion;
            if (_cursor.isNull(_cursorIndexOfEnrolledMajorVersion)) {
              _tmpEnrolledMajorVersion = null;
            } else {
              _tmpEnrolledMajorVersion = _cursor.getInt(_cursorIndexOfEnrolledMajorVersion);
            }
            final Instant _tmpEnrollmentTimestamp;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEnrollmentTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEnrollmentTimestamp);
            }
            _tmpEnrollmentTimestamp = __customTypeConverters.fromLongToInstant(_tmp_2);
            final int _tmpAvailableMajorVersion;
            _tmpAvailableMajorVersion = _cursor.getInt(_cursorIndexOfAvailableMajorVersion);
            final UUID _tmpContentItemId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_3);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final boolean _tmpSuspended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_4 != 0;
            final UUID _tmpContinentId;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfContinentId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfContinentId);
            }
            _tmpContinentId = __customTypeConverters.fromStringToUUID(_tmp_5);
            final UpdateStatus _tmpUpdateStatus;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdateStatus)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfUpdateStatus);
            }
            _tmpUpdateStatus = __customTypeConverters.fromIntToUpdateStatus(_tmp_6);
            final Float _tmpAverageRating;
            if (_cursor.isNull(_cursorIndexOfAverageRating)) {
              _tmpAverageRating = null;
            } else {
              _tmpAverageRating = _cursor.getFloat(_cursorIndexOfAverageRating);
            }
            final Integer _tmpMinContentLevel;
            if (_cursor.isNull(_cursorIndexOfMinContentLevel)) {
              _tmpMinContentLevel = null;
            } else {
              _tmpMinContentLevel = _cursor.getInt(_cursorIndexOfMinContentLevel);
            }
            _result = new PathwayRecordEntity(_tmpDirectoryRecordId,_tmpEnrolledMajorVersion,_tmpEnrollmentTimestamp,_tmpAvailableMajorVersion,_tmpContentItemId,_tmpContentItemVersion,_tmpSuspended,_tmpContinentId,_tmpUpdateStatus,_tmpAverageRating,_tmpMinContentLevel);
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

  // Counts records whose enrolled major version is not NULL, the same filter
  // observeAllWithProgressAndTitle uses.
  @Override
  public Object getEnrolledCount(final Continuation<? super Integer> $completion) {
    // count(*) returns exactly one row; for example, five records of which three have a non-null
    // major_version_enrolled give 3, and an empty table gives 0.
    final String _sql = "select count(*) from pathway_record where major_version_enrolled is not null";
    // Zero arguments to bind, so the pooled query is used as is.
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
            // The count is read from column 0, the only column the SELECT returns.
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
    }, $completion);
  }

  // Returns every row of the table in no particular order, or an empty list when the table is
  // empty.
  @Override
  public Object getAll(final Continuation<? super List<PathwayRecordEntity>> $completion) {
    final String _sql = "select * from pathway_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayRecordEntity>>() {
      @Override
      @NonNull
      public List<PathwayRecordEntity> call() throws Exception {
        // The whole table is loaded into memory at once; each row goes through the same conversion
        // as get.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDirectoryRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
          final int _cursorIndexOfEnrolledMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_enrolled");
          final int _cursorIndexOfEnrollmentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_timestamp");
          final int _cursorIndexOfAvailableMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_available");
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_id");
          final int _cursorIndexOfUpdateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "update_status");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "average_rating");
          final int _cursorIndexOfMinContentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "min_content_version");
          final List<PathwayRecordEntity> _result = new ArrayList<PathwayRecordEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathwayRecordEntity _item;
            final UUID _tmpDirectoryRecordId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDirectoryRecordId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDirectoryRecordId);
            }
            _tmpDirectoryRecordId = __customTypeConverters.fromStringToUUID(_tmp);
            final Integer _tmpEnrolledMajorVersion;
            if (_cursor.isNull(_cursorIndexOfEnrolledMajorVersion)) {
              _tmpEnrolledMajorVersion = null;
            } else {
              _tmpEnrolledMajorVersion = _cursor.getInt(_cursorIndexOfEnrolledMajorVersion);
            }
            final Instant _tmpEnrollmentTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnrollmentTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEnrollmentTimestamp);
            }
            _tmpEnrollmentTimestamp = __customTypeConverters.fromLongToInstant(_tmp_1);
            final int _tmpAvailableMajorVersion;
            _tmpAvailableMajorVersion = _cursor.getInt(_cursorIndexOfAvailableMajorVersion);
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
            final boolean _tmpSuspended;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_3 != 0;
            final UUID _tmpContinentId;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContinentId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfContinentId);
            }
            _tmpContinentId = __customTypeConverters.fromStringToUUID(_tmp_4);
            final UpdateStatus _tmpUpdateStatus;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUpdateStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfUpdateStatus);
            }
            _tmpUpdateStatus = __customTypeConverters.fromIntToUpdateStatus(_tmp_5);
            final Float _tmpAverageRating;
            if (_cursor.isNull(_cursorIndexOfAverageRating)) {
              _tmpAverageRating = null;
            } else {
              _tmpAverageRating = _cursor.getFloat(_cursorIndexOfAverageRating);
            }
            final Integer _tmpMinContentLevel;
            if (_cursor.isNull(_cursorIndexOfMinContentLevel)) {
              _tmpMinContentLevel = null;
            } else {
              _tmpMinContentLevel = _cursor.getInt(_cursorIndexOfMinContentLevel);
            }
            // Every entity is built fully before being added, so an exception from a converter
            // ends the read with no partial list returned.
            _item = new PathwayRecordEntity(_tmpDirectoryRecordId,_tmpEnrolledMajorVersion,_tmpEnrollmentTimestamp,_tmpAvailableMajorVersion,_tmpContentItemId,_tmpContentItemVersion,_tmpSuspended,_tmpContinentId,_tmpUpdateStatus,_tmpAverageRating,_tmpMinContentLevel);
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

  // Returns rows whose stored update_status integer equals 1.
  @Override
  public Object getAllEnqueued(final Continuation<? super List<PathwayRecordEntity>> $completion) {
    // The literal 1 is compared with the integer that fromUpdateStatusToInt writes, so this filter
    // depends on that converter's mapping.
    final String _sql = "select * from pathway_record where update_status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayRecordEntity>>() {
      @Override
      @NonNull
      public List<PathwayRecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDirectoryRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
          final int _cursorIndexOfEnrolledMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_enrolled");
          final int _cursorIndexOfEnrollmentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_timestamp");
          final int _cursorIndexOfAvailableMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_available");
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_id");
          final int _cursorIndexOfUpdateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "update_status");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "average_rating");
          final int _cursorIndexOfMinContentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "min_content_version");
          final List<PathwayRecordEntity> _result = new ArrayList<PathwayRecordEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathwayRecordEntity _item;
            final UUID _tmpDirectoryRecordId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDirectoryRecordId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDirectoryRecordId);
            }
            _tmpDirectoryRecordId = __customTypeConverters.fromStringToUUID(_tmp);
            final Integer _tmpEnrolledMajorVersion;
            if (_cursor.isNull(_cursorIndexOfEnrolledMajorVersion)) {
              _tmpEnrolledMajorVersion = null;
            } else {
              _tmpEnrolledMajorVersion = _cursor.getInt(_cursorIndexOfEnrolledMajorVersion);
            }
            final Instant _tmpEnrollmentTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnrollmentTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEnrollmentTimestamp);
            }
            _tmpEnrollmentTimestamp = __customTypeConverters.fromLongToInstant(_tmp_1);
            final int _tmpAvailableMajorVersion;
            _tmpAvailableMajorVersion = _cursor.getInt(_cursorIndexOfAvailableMajorVersion);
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
            final boolean _tmpSuspended;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_3 != 0;
            final UUID _tmpContinentId;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContinentId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfContinentId);
            }
            _tmpContinentId = __customTypeConverters.fromStringToUUID(_tmp_4);
            final UpdateStatus _tmpUpdateStatus;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUpdateStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfUpdateStatus);
            }
            _tmpUpdateStatus = __customTypeConverters.fromIntToUpdateStatus(_tmp_5);
            final Float _tmpAverageRating;
            if (_cursor.isNull(_cursorIndexOfAverageRating)) {
              _tmpAverageRating = null;
            } else {
              _tmpAverageRating = _cursor.getFloat(_cursorIndexOfAverageRating);
            }
            final Integer _tmpMinContentLevel;
            if (_cursor.isNull(_cursorIndexOfMinContentLevel)) {
              _tmpMinContentLevel = null;
            } else {
              _tmpMinContentLevel = _cursor.getInt(_cursorIndexOfMinContentLevel);
            }
            // Same per-row mapping as getAll, applied only to the filtered rows.
            _item = new PathwayRecordEntity(_tmpDirectoryRecordId,_tmpEnrolledMajorVersion,_tmpEnrollmentTimestamp,_tmpAvailableMajorVersion,_tmpContentItemId,_tmpContentItemVersion,_tmpSuspended,_tmpContinentId,_tmpUpdateStatus,_tmpAverageRating,_tmpMinContentLevel);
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

  // Emits the current list of enrolled records joined with their pathway progress and title, then
  // emits again whenever either table changes.
  @Override
  public Flow<List<RecordWithProgressAndTitle>> observeAllWithProgressAndTitle() {
    // An inner join: an enrolled record with no pathway row sharing its content_id is left out,
    // and a record matching two pathway rows appears twice.
    final String _sql = "select r.record_id as recordId, p.progress_ex_suspended as progress, p.title as title from pathway_record r join pathway p on p.content_id = r.content_id where r.major_version_enrolled is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both table names are passed so that writes to pathway, not only to pathway_record, cause a
    // new query and emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pathway_record",
        "pathway"}, new Callable<List<RecordWithProgressAndTitle>>() {
      @Override
      @NonNull
      public List<RecordWithProgressAndTitle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are taken by position rather than name, so these indices must follow the order
          // of recordId, progress and title in the SELECT.
          final int _cursorIndexOfRecordId = 0;
          final int _cursorIndexOfProgress = 1;
          final int _cursorIndexOfTitle = 2;
          final List<RecordWithProgressAndTitle> _result = new ArrayList<RecordWithProgressAndTitle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordWithProgressAndTitle _item;
            final UUID _tmpRecordId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRecordId);
            }
            _tmpRecordId = __customTypeConverters.fromStringToUUID(_tmp);
            final float _tmpProgress;
            // Read without a NULL check; a NULL progress reads as 0.0f.
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final String _tmpTitle;
            // The title is nullable and passes through as null when the pathway row has none.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item = new RecordWithProgressAndTitle(_tmpRecordId,_tmpProgress,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object stays bound because the
          // Flow runs the callable again on each change.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized, not after each
      // emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the first record with this content id, or null when none exists, and emits again after
  // each write to pathway_record.
  @Override
  public Flow<PathwayRecordEntity> observeByContentId(final UUID contentItemId) {
    final String _sql = "select * from pathway_record where content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The content id is bound once, when the Flow is created, and reused for every re-run.
    final String _tmp = __customTypeConverters.fromUUIDToString(contentItemId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Only pathway_record is watched, since this query reads no other table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pathway_record"}, new Callable<PathwayRecordEntity>() {
      @Override
      @Nullable
      public PathwayRecordEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDirectoryRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
          final int _cursorIndexOfEnrolledMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_enrolled");
          final int _cursorIndexOfEnrollmentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_timestamp");
          final int _cursorIndexOfAvailableMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_available");
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_id");
          final int _cursorIndexOfUpdateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "update_status");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "average_rating");
          final int _cursorIndexOfMinContentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "min_content_version");
          final PathwayRecordEntity _result;
          // On an empty cursor the result is null, so the Flow emits null while no matching row
          // exists.
          if (_cursor.moveToFirst()) {
            final UUID _tmpDirectoryRecordId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDirectoryRecordId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDirectoryRecordId);
            }
            _tmpDirectoryRecordId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final Integer _tmpEnrolledMajorVersion;
            if (_cursor.isNull(_cursorIndexOfEnrolledMajorVersion)) {
              _tmpEnrolledMajorVersion = null;
            } else {
              _tmpEnrolledMajorVersion = _cursor.getInt(_cursorIndexOfEnrolledMajorVersion);
            }
            final Instant _tmpEnrollmentTimestamp;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEnrollmentTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEnrollmentTimestamp);
            }
            _tmpEnrollmentTimestamp = __customTypeConverters.fromLongToInstant(_tmp_2);
            final int _tmpAvailableMajorVersion;
            _tmpAvailableMajorVersion = _cursor.getInt(_cursorIndexOfAvailableMajorVersion);
            final UUID _tmpContentItemId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_3);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final boolean _tmpSuspended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_4 != 0;
            final UUID _tmpContinentId;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfContinentId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfContinentId);
            }
            _tmpContinentId = __customTypeConverters.fromStringToUUID(_tmp_5);
            final UpdateStatus _tmpUpdateStatus;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdateStatus)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfUpdateStatus);
            }
            _tmpUpdateStatus = __customTypeConverters.fromIntToUpdateStatus(_tmp_6);
            final Float _tmpAverageRating;
            if (_cursor.isNull(_cursorIndexOfAverageRating)) {
              _tmpAverageRating = null;
            } else {
              _tmpAverageRating = _cursor.getFloat(_cursorIndexOfAverageRating);
            }
            final Integer _tmpMinContentLevel;
            if (_cursor.isNull(_cursorIndexOfMinContentLevel)) {
              _tmpMinContentLevel = null;
            } else {
              _tmpMinContentLevel = _cursor.getInt(_cursorIndexOfMinContentLevel);
            }
            _result = new PathwayRecordEntity(_tmpDirectoryRecordId,_tmpEnrolledMajorVersion,_tmpEnrollmentTimestamp,_tmpAvailableMajorVersion,_tmpContentItemId,_tmpContentItemVersion,_tmpSuspended,_tmpContinentId,_tmpUpdateStatus,_tmpAverageRating,_tmpMinContentLevel);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The query object is not released here; it is kept for the next emission and released
          // in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the record with this id after each write to pathway_record, including null once no such
  // row exists.
  @Override
  public Flow<PathwayRecordEntity> observe(final UUID recordId) {
    final String _sql = "select * from pathway_record where record_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(recordId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Re-runs only on changes to pathway_record; the bound record id is fixed for the Flow's whole
    // lifetime.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pathway_record"}, new Callable<PathwayRecordEntity>() {
      @Override
      @NonNull
      public PathwayRecordEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDirectoryRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
          final int _cursorIndexOfEnrolledMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_enrolled");
          final int _cursorIndexOfEnrollmentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_timestamp");
          final int _cursorIndexOfAvailableMajorVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "major_version_available");
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_id");
          final int _cursorIndexOfUpdateStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "update_status");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "average_rating");
          final int _cursorIndexOfMinContentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "min_content_version");
          final PathwayRecordEntity _result;
          // moveToFirst decides between a built entity and a null emission.
          if (_cursor.moveToFirst()) {
            final UUID _tmpDirectoryRecordId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDirectoryRecordId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDirectoryRecordId);
            }
            _tmpDirectoryRecordId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final Integer _tmpEnrolledMajorVersion;
            if (_cursor.isNull(_cursorIndexOfEnrolledMajorVersion)) {
              _tmpEnrolledMajorVersion = null;
            } else {
              _tmpEnrolledMajorVersion = _cursor.getInt(_cursorIndexOfEnrolledMajorVersion);
            }
            final Instant _tmpEnrollmentTimestamp;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEnrollmentTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEnrollmentTimestamp);
            }
            _tmpEnrollmentTimestamp = __customTypeConverters.fromLongToInstant(_tmp_2);
            final int _tmpAvailableMajorVersion;
            _tmpAvailableMajorVersion = _cursor.getInt(_cursorIndexOfAvailableMajorVersion);
            final UUID _tmpContentItemId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_3);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final boolean _tmpSuspended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_4 != 0;
            final UUID _tmpContinentId;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfContinentId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfContinentId);
            }
            _tmpContinentId = __customTypeConverters.fromStringToUUID(_tmp_5);
            final UpdateStatus _tmpUpdateStatus;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdateStatus)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfUpdateStatus);
            }
            _tmpUpdateStatus = __customTypeConverters.fromIntToUpdateStatus(_tmp_6);
            final Float _tmpAverageRating;
            if (_cursor.isNull(_cursorIndexOfAverageRating)) {
              _tmpAverageRating = null;
            } else {
              _tmpAverageRating = _cursor.getFloat(_cursorIndexOfAverageRating);
            }
            final Integer _tmpMinContentLevel;
            if (_cursor.isNull(_cursorIndexOfMinContentLevel)) {
              _tmpMinContentLevel = null;
            } else {
              _tmpMinContentLevel = _cursor.getInt(_cursorIndexOfMinContentLevel);
            }
            _result = new PathwayRecordEntity(_tmpDirectoryRecordId,_tmpEnrolledMajorVersion,_tmpEnrollmentTimestamp,_tmpAvailableMajorVersion,_tmpContentItemId,_tmpContentItemVersion,_tmpSuspended,_tmpContinentId,_tmpUpdateStatus,_tmpAverageRating,_tmpMinContentLevel);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor each time frees its window while the bound query stays ready for
          // the next run.
          _cursor.close();
        }
      }

      // The pooled query object is returned only when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Contains no SQL of its own; it passes this DAO instance to the default body declared on
  // PathwayRecordDao, so that body runs against the methods of this class.
  @Override
  public Object upsert(final PathwayRecordEntity entity,
      final Continuation<? super Unit> $completion) {
    return PathwayRecordDao.DefaultImpls.upsert(PathwayRecordDao_Impl.this, entity, $completion);
  }

  // Returns an empty list because the converters are created inside this class, so the database
  // builder needs no converter instance for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
