/*
 * Stores and reads pathway rows in an SQLite database through a RoomDatabase, mapping them to
 * PathwayEntity, Pathway2 and PathwayStats2 objects for the PathwayDao2 interface. Writes bind an
 * entity's fields into prepared INSERT or UPDATE statements, or run fixed shared statements, each
 * inside an explicit transaction started from a suspending call. One-shot reads bind their
 * arguments on the calling thread, run the query through CoroutinesRoom, rebuild objects column by
 * column and then release the pooled query. Flow reads re-run their query whenever a listed table
 * changes, so they keep their bound statement until the callable is finalized. All UUID, timestamp
 * and enum-like conversions go through one shared CustomTypeConverters instance, so written and
 * compared forms agree.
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

import xyz.calvevan.dto.PathwayType;
import xyz.calvevan.dto.path.ContentDepth;
import xyz.calvevan.repo.model.OfflineState;
import xyz.calvevan.repo.model.Pathway2;
import xyz.calvevan.repo.model.PathwayEntity;
import xyz.calvevan.repo.model.PathwayStats2;

/**
 * Holds one adapter or shared statement per write operation, all built once in the constructor
 * against the same database, so repeated calls reuse compiled statements instead of preparing the
 * SQL again each time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PathwayDao2_Impl implements PathwayDao2 {
  // The database that every statement, transaction and query in this class runs against; it is set
  // once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Binds all 18 columns of a PathwayEntity into the INSERT; among the shown methods only insert
  // uses it.
  private final EntityInsertionAdapter<PathwayEntity> __insertionAdapterOfPathwayEntity;

  // Binds the same 18 columns plus the id a second time for the WHERE clause; only update uses it,
  // so the target row is found by the id the entity already carries.
  private final EntityDeletionOrUpdateAdapter<PathwayEntity> __updateAdapterOfPathwayEntity;

  // One converter instance shared by every binder and cursor reader, so the text written for a
  // UUID or the number written for a timestamp is the same form the queries compare against and
  // read back.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Shared compiled DELETE over the whole table; acquired and released around each
  // deleteAllPathEntities call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPathEntities;

  // Shared compiled UPDATE that clears enrolment; acquired and released around each
  // unenrollFromAllPathways call.
  private final SharedSQLiteStatement __preparedStmtOfUnenrollFromAllPathways;

  // Builds each adapter and shared statement against the given database; their SQL comes from the
  // createQuery overrides, and the field converter is already set when the binders first run.
  public PathwayDao2_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPathwayEntity = new EntityInsertionAdapter<PathwayEntity>(__db) {
      @Override
      protected String createQuery() {
        // The 18 placeholders are filled by position in bind below, so this column list and the
        // sequence of bind calls must stay in the same order. OR ABORT makes a constraint
        // violation, such as a repeated unique or primary key if the table declares one, fail with
        // an exception rather than replace the existing row.
        return "INSERT OR ABORT INTO `PathwayEntity` (`id`,`title`,`shortTitle`,`description`,`featureImageMediaId`,`featureImageSquaredMediaId`,`featureImageBitmapMediaId`,`baseColor`,`version`,`pathwayType`,`expertImageMediaId`,`expertSubtitle`,`difficulty`,`emoji`,`offlineState`,`enrolled`,`lastUserChange`,`created`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Walks the entity's getters in column order, converting UUIDs, enums, booleans and instants
      // to storable values before binding each one to its placeholder.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final PathwayEntity value) {
        // Nullable text and UUID columns follow one pattern: convert, then bindNull when the
        // result is null, because bindString does not accept a null value.
        final String _tmp = __customTypeConverters.fromUUID(value.getId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getShortTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(value.getFeatureImageMediaId());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.fromUUID(value.getFeatureImageSquaredMediaId());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __customTypeConverters.fromUUID(value.getFeatureImageBitmapMediaId());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.getBaseColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBaseColor());
        }
        // version and difficulty are bound as plain numbers with no null branch, so the readers
        // can use getInt on them without a null check.
        stmt.bindLong(9, value.getVersion());
        // pathwayType and offlineState are turned into numbers by the converter; the readers map
        // them back with fromPathwayType and fromOfflineState, so both directions must agree on
        // the numbering.
        stmt.bindLong(10, __customTypeConverters.toPathwayType(value.getPathwayType()));
        final String _tmp_4 = __customTypeConverters.fromUUID(value.getExpertImageMediaId());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getExpertSubtitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExpertSubtitle());
        }
        stmt.bindLong(13, value.getDifficulty());
        if (value.getEmoji() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEmoji());
        }
        stmt.bindLong(15, __customTypeConverters.toOfflineState(value.getOfflineState()));
        // enrolled is written as exactly 1 or 0; the enrolled = 1 filters in the queries below
        // depend on true being stored as 1.
        final int _tmp_5 = value.getEnrolled() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        // A null lastUserChange is stored as SQL NULL, and such a row is never returned by
        // getAllPathEntitiesModifiedSince because a comparison with NULL is not true.
        final Long _tmp_6 = __customTypeConverters.toTimeStamp(value.getLastUserChange());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_6);
        }
        // The created column is filled from getFirstEnrolled, and getPathEntity reads created back
        // into the same constructor slot, so this pairing has to be kept on both sides.
        final Long _tmp_7 = __customTypeConverters.toTimeStamp(value.getFirstEnrolled());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_7);
        }
      }
    };
    // Update adapter whose bind repeats the insert binding for placeholders 1 to 18 and then binds
    // the key once more for the WHERE clause.
    this.__updateAdapterOfPathwayEntity = new EntityDeletionOrUpdateAdapter<PathwayEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every column is set, id included, and the row is matched on the id bound in the
        // nineteenth placeholder; if no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `PathwayEntity` SET `id` = ?,`title` = ?,`shortTitle` = ?,`description` = ?,`featureImageMediaId` = ?,`featureImageSquaredMediaId` = ?,`featureImageBitmapMediaId` = ?,`baseColor` = ?,`version` = ?,`pathwayType` = ?,`expertImageMediaId` = ?,`expertSubtitle` = ?,`difficulty` = ?,`emoji` = ?,`offlineState` = ?,`enrolled` = ?,`lastUserChange` = ?,`created` = ? WHERE `id` = ?";
      }

      // Must bind exactly the same way as the insert binder for the first 18 placeholders,
      // otherwise an updated row would be stored differently from an inserted one.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final PathwayEntity value) {
        final String _tmp = __customTypeConverters.fromUUID(value.getId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getShortTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(value.getFeatureImageMediaId());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.fromUUID(value.getFeatureImageSquaredMediaId());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __customTypeConverters.fromUUID(value.getFeatureImageBitmapMediaId());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.getBaseColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBaseColor());
        }
        stmt.bindLong(9, value.getVersion());
        stmt.bindLong(10, __customTypeConverters.toPathwayType(value.getPathwayType()));
        final String _tmp_4 = __customTypeConverters.fromUUID(value.getExpertImageMediaId());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getExpertSubtitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExpertSubtitle());
        }
        stmt.bindLong(13, value.getDifficulty());
        if (value.getEmoji() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEmoji());
        }
        stmt.bindLong(15, __customTypeConverters.toOfflineState(value.getOfflineState()));
        final int _tmp_5 = value.getEnrolled() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final Long _tmp_6 = __customTypeConverters.toTimeStamp(value.getLastUserChange());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_6);
        }
        final Long _tmp_7 = __customTypeConverters.toTimeStamp(value.getFirstEnrolled());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_7);
        }
        // The id is converted again for the WHERE placeholder; since it is the same value bound to
        // the SET id, the row keeps its own key while every other column is overwritten.
        final String _tmp_8 = __customTypeConverters.fromUUID(value.getId());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
      }
    };
    // Statement with no placeholders, so nothing is bound between acquire and execution.
    this.__preparedStmtOfDeleteAllPathEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of the pathway table with no filter.
        final String _query = "delete from pathwayentity";
        return _query;
      }
    };
    // Statement with no placeholders; it affects only rows currently marked as enrolled.
    this.__preparedStmtOfUnenrollFromAllPathways = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows already unenrolled keep their lastUserChange. Setting it to 0 on the others means
        // getAllPathEntitiesModifiedSince excludes them whenever its bound time is 0 or greater,
        // since 0 > 0 is false.
        final String _query = "update pathwayentity set enrolled = 0, lastUserChange = 0 where enrolled = 1";
        return _query;
      }
    };
  }

  // Runs on Room's coroutine path with the transaction flag true, and wraps the adapter call in an
  // explicit transaction: if the insert throws, setTransactionSuccessful is skipped and
  // endTransaction rolls the work back before the exception reaches the caller.
  @Override
  public Object insert(final PathwayEntity pathEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction must be paired with endTransaction in finally; without
        // setTransactionSuccessful before it, the insert is discarded.
        __db.beginTransaction();
        try {
          // The adapter acquires its compiled INSERT, binds this entity through bind above,
          // executes it and returns the statement for reuse.
          __insertionAdapterOfPathwayEntity.insert(pathEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transaction pattern as insert; the adapter's handle runs the UPDATE keyed by the entity's
  // id, and its affected-row count is not returned, so a caller cannot tell whether any row
  // matched.
  @Override
  public Object update(final PathwayEntity pathEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPathwayEntity.handle(pathEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Acquires the shared DELETE, runs it inside a transaction, and releases it in the outer finally
  // so the statement goes back for reuse even when the delete throws.
  @Override
  public Object deleteAllPathEntities(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire happens before the transaction begins and release after it ends; the nested
        // finally blocks keep that order on both success and failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPathEntities.acquire();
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
          __preparedStmtOfDeleteAllPathEntities.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears enrolment of all enrolled rows with one statement inside one transaction, so either
  // every enrolled row is cleared or, if it fails, none is.
  @Override
  public Object unenrollFromAllPathways(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, transaction, release nesting as deleteAllPathEntities; the update runs
        // once however many rows are enrolled, including none.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnenrollFromAllPathways.acquire();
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
          __preparedStmtOfUnenrollFromAllPathways.release(_stmt);
        }
      }
    }, $completion);
  }

  // Binds the id on the calling thread before the query is scheduled; a null converted id binds
  // SQL NULL, and id = NULL matches no row, so the result is null.
  @Override
  public Object getPathEntity(final UUID pathId,
      final Continuation<? super PathwayEntity> $completion) {
    final String _sql = "select * from pathwayentity where id = ?";
    // The pooled query is sized for one argument; it is released in the finally block once the
    // callable has run, so it is used for one read only.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal is handed to CoroutinesRoom so cancelling the calling coroutine can stop the
    // read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The transaction flag is false: a single SELECT needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PathwayEntity>() {
      @Override
      public PathwayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once before any row is read; getColumnIndexOrThrow
          // throws when a name is missing, so a renamed table column fails here instead of reading
          // the wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFeatureImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageMediaId");
          final int _cursorIndexOfFeatureImageSquaredMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageSquaredMediaId");
          final int _cursorIndexOfFeatureImageBitmapMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageBitmapMediaId");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "baseColor");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPathwayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathwayType");
          final int _cursorIndexOfExpertImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "expertImageMediaId");
          final int _cursorIndexOfExpertSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "expertSubtitle");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "emoji");
          final int _cursorIndexOfOfflineState = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineState");
          final int _cursorIndexOfEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "enrolled");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final PathwayEntity _result;
          // Only the first row is read; with an equality match on id, later rows could appear only
          // if ids repeat, and they would be ignored.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp;
            // Each nullable column is tested with isNull first, so a SQL NULL reaches toUUID, or
            // the field, as a Java null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpShortTitle;
            if (_cursor.isNull(_cursorIndexOfShortTitle)) {
              _tmpShortTitle = null;
            } else {
              _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final UUID _tmpFeatureImageMediaId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFeatureImageMediaId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFeatureImageMediaId);
            }
            _tmpFeatureImageMediaId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpFeatureImageSquaredMediaId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFeatureImageSquaredMediaId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFeatureImageSquaredMediaId);
            }
            _tmpFeatureImageSquaredMediaId = __customTypeConverters.toUUID(_tmp_2);
            final UUID _tmpFeatureImageBitmapMediaId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFeatureImageBitmapMediaId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFeatureImageBitmapMediaId);
            }
            _tmpFeatureImageBitmapMediaId = __customTypeConverters.toUUID(_tmp_3);
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            // version is read with getInt and no null check, matching the binder, which never
            // writes NULL here.
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final PathwayType _tmpPathwayType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPathwayType);
            // The stored number is mapped back to a PathwayType by the same converter instance
            // that wrote it.
            _tmpPathwayType = __customTypeConverters.fromPathwayType(_tmp_4);
            final UUID _tmpExpertImageMediaId;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExpertImageMediaId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfExpertImageMediaId);
            }
            _tmpExpertImageMediaId = __customTypeConverters.toUUID(_tmp_5);
            final String _tmpExpertSubtitle;
            if (_cursor.isNull(_cursorIndexOfExpertSubtitle)) {
              _tmpExpertSubtitle = null;
            } else {
              _tmpExpertSubtitle = _cursor.getString(_cursorIndexOfExpertSubtitle);
            }
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final String _tmpEmoji;
            if (_cursor.isNull(_cursorIndexOfEmoji)) {
              _tmpEmoji = null;
            } else {
              _tmpEmoji = _cursor.getString(_cursorIndexOfEmoji);
            }
            final OfflineState _tmpOfflineState;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfOfflineState);
            // offlineState is read as an int with no null check and converted back, mirroring the
            // numeric value bound on insert.
            _tmpOfflineState = __customTypeConverters.fromOfflineState(_tmp_6);
            final boolean _tmpEnrolled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfEnrolled);
            // Any non-zero value reads as enrolled; a stored 2 would give true here, yet the
            // enrolled = 1 filters elsewhere would not count that row.
            _tmpEnrolled = _tmp_7 != 0;
            final Instant _tmpLastUserChange;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            // lastUserChange keeps NULL as a null Long so fromTimeStamp can decide what a missing
            // time becomes.
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_8);
            final Instant _tmpFirstEnrolled;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfCreated);
            }
            // The created column is read into the firstEnrolled slot, mirroring how the binder
            // writes getFirstEnrolled into created.
            _tmpFirstEnrolled = __customTypeConverters.fromTimeStamp(_tmp_9);
            // The 18 values are collected first and passed in the constructor's parameter order,
            // which matches the column order of the INSERT.
            _result = new PathwayEntity(_tmpId,_tmpTitle,_tmpShortTitle,_tmpDescription,_tmpFeatureImageMediaId,_tmpFeatureImageSquaredMediaId,_tmpFeatureImageBitmapMediaId,_tmpBaseColor,_tmpVersion,_tmpPathwayType,_tmpExpertImageMediaId,_tmpExpertSubtitle,_tmpDifficulty,_tmpEmoji,_tmpOfflineState,_tmpEnrolled,_tmpLastUserChange,_tmpFirstEnrolled);
          } else {
            // No row for the id yields null, which is what the suspended call returns.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally, so a throwing converter
          // leaks neither; the statement must not be used after this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns rows whose lastUserChange is strictly greater than the converted time; with on
  // converted to 1000, a row holding 1000 is left out and one holding 1001 is included, while rows
  // with NULL lastUserChange never appear.
  @Override
  public Object getAllPathEntitiesModifiedSince(final Instant on,
      final Continuation<? super List<PathwayEntity>> $completion) {
    final String _sql = "SELECT * from pathwayentity where lastUserChange > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // If on converts to null, the comparison is against NULL, no row satisfies it, and the list
    // comes back empty.
    final Long _tmp = __customTypeConverters.toTimeStamp(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayEntity>>() {
      @Override
      public List<PathwayEntity> call() throws Exception {
        // Same name-based column lookup as getPathEntity, done once before the row loop rather
        // than per row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFeatureImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageMediaId");
          final int _cursorIndexOfFeatureImageSquaredMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageSquaredMediaId");
          final int _cursorIndexOfFeatureImageBitmapMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageBitmapMediaId");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "baseColor");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPathwayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathwayType");
          final int _cursorIndexOfExpertImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "expertImageMediaId");
          final int _cursorIndexOfExpertSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "expertSubtitle");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "emoji");
          final int _cursorIndexOfOfflineState = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineState");
          final int _cursorIndexOfEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "enrolled");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          // The list is presized to the cursor's row count; no matching rows give an empty list,
          // never null.
          final List<PathwayEntity> _result = new ArrayList<PathwayEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row, the first
          // included, exactly once.
          while (_cursor.moveToNext()) {
            final PathwayEntity _item;
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpShortTitle;
            if (_cursor.isNull(_cursorIndexOfShortTitle)) {
              _tmpShortTitle = null;
            } else {
              _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final UUID _tmpFeatureImageMediaId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFeatureImageMediaId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFeatureImageMediaId);
            }
            _tmpFeatureImageMediaId = __customTypeConverters.toUUID(_tmp_2);
            final UUID _tmpFeatureImageSquaredMediaId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFeatureImageSquaredMediaId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFeatureImageSquaredMediaId);
            }
            _tmpFeatureImageSquaredMediaId = __customTypeConverters.toUUID(_tmp_3);
            final UUID _tmpFeatureImageBitmapMediaId;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFeatureImageBitmapMediaId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfFeatureImageBitmapMediaId);
            }
            _tmpFeatureImageBitmapMediaId = __customTypeConverters.toUUID(_tmp_4);
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final PathwayType _tmpPathwayType;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPathwayType);
            _tmpPathwayType = __customTypeConverters.fromPathwayType(_tmp_5);
            final UUID _tmpExpertImageMediaId;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfExpertImageMediaId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfExpertImageMediaId);
            }
            _tmpExpertImageMediaId = __customTypeConverters.toUUID(_tmp_6);
            final String _tmpExpertSubtitle;
            if (_cursor.isNull(_cursorIndexOfExpertSubtitle)) {
              _tmpExpertSubtitle = null;
            } else {
              _tmpExpertSubtitle = _cursor.getString(_cursorIndexOfExpertSubtitle);
            }
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final String _tmpEmoji;
            if (_cursor.isNull(_cursorIndexOfEmoji)) {
              _tmpEmoji = null;
            } else {
              _tmpEmoji = _cursor.getString(_cursorIndexOfEmoji);
            }
            final OfflineState _tmpOfflineState;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfOfflineState);
            _tmpOfflineState = __customTypeConverters.fromOfflineState(_tmp_7);
            final boolean _tmpEnrolled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfEnrolled);
            _tmpEnrolled = _tmp_8 != 0;
            final Instant _tmpLastUserChange;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_9);
            final Instant _tmpFirstEnrolled;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpFirstEnrolled = __customTypeConverters.fromTimeStamp(_tmp_10);
            // Same column-to-field mapping as getPathEntity, applied to every row, with created
            // again feeding the firstEnrolled slot.
            _item = new PathwayEntity(_tmpId,_tmpTitle,_tmpShortTitle,_tmpDescription,_tmpFeatureImageMediaId,_tmpFeatureImageSquaredMediaId,_tmpFeatureImageBitmapMediaId,_tmpBaseColor,_tmpVersion,_tmpPathwayType,_tmpExpertImageMediaId,_tmpExpertSubtitle,_tmpDifficulty,_tmpEmoji,_tmpOfflineState,_tmpEnrolled,_tmpLastUserChange,_tmpFirstEnrolled);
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

  // count(id) counts rows whose id is not NULL, and an aggregate with no GROUP BY returns one row,
  // so an empty table gives 0.
  @Override
  public Object getPathEntityCount(final Continuation<? super Integer> $completion) {
    final String _sql = "select count(id) from pathwayentity";
    // Zero arguments: nothing is bound, and the statement is released after the single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The count sits in column 0, the only selected column, so it is read by position rather
          // than by name.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  // Reads one pathway into Pathway2, which takes 17 values; pa.* also returns created, but no
  // index is looked up for it, so that column is ignored.
  @Override
  public Object getPath(final UUID pathId, final Continuation<? super Pathway2> $completion) {
    // The SQL text carries line breaks and padding that SQLite ignores; only the single
    // placeholder matters for binding.
    final String _sql = "\n"
            + "        \n"
            + "        SELECT pa.*\n"
            + "    \n"
            + "        \n"
            + "        from pathwayentity pa\n"
            + "    \n"
            + "        where pa.id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null converted id binds NULL, no row matches, and the method returns null.
    final String _tmp = __customTypeConverters.fromUUID(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Pathway2>() {
      @Override
      public Pathway2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Lookup by name works even though the query selects pa.*, because the columns keep
          // their table names in the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFeatureImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageMediaId");
          final int _cursorIndexOfFeatureImageSquaredMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageSquaredMediaId");
          final int _cursorIndexOfFeatureImageBitmapMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageBitmapMediaId");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "baseColor");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPathwayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathwayType");
          final int _cursorIndexOfExpertImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "expertImageMediaId");
          final int _cursorIndexOfExpertSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "expertSubtitle");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "emoji");
          final int _cursorIndexOfOfflineState = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineState");
          final int _cursorIndexOfEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "enrolled");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          final Pathway2 _result;
          // At most the first row is read; a missing id gives null.
          if (_cursor.moveToFirst()) {
            final Pathway2 _tmpPathway;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpShortTitle;
            if (_cursor.isNull(_cursorIndexOfShortTitle)) {
              _tmpShortTitle = null;
            } else {
              _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final UUID _tmpFeatureImageMediaId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFeatureImageMediaId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFeatureImageMediaId);
            }
            _tmpFeatureImageMediaId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpFeatureImageSquaredMediaId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFeatureImageSquaredMediaId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFeatureImageSquaredMediaId);
            }
            _tmpFeatureImageSquaredMediaId = __customTypeConverters.toUUID(_tmp_2);
            final UUID _tmpFeatureImageBitmapMediaId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFeatureImageBitmapMediaId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFeatureImageBitmapMediaId);
            }
            _tmpFeatureImageBitmapMediaId = __customTypeConverters.toUUID(_tmp_3);
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final PathwayType _tmpPathwayType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPathwayType);
            _tmpPathwayType = __customTypeConverters.fromPathwayType(_tmp_4);
            final UUID _tmpExpertImageMediaId;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExpertImageMediaId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfExpertImageMediaId);
            }
            _tmpExpertImageMediaId = __customTypeConverters.toUUID(_tmp_5);
            final String _tmpExpertSubtitle;
            if (_cursor.isNull(_cursorIndexOfExpertSubtitle)) {
              _tmpExpertSubtitle = null;
            } else {
              _tmpExpertSubtitle = _cursor.getString(_cursorIndexOfExpertSubtitle);
            }
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final String _tmpEmoji;
            if (_cursor.isNull(_cursorIndexOfEmoji)) {
              _tmpEmoji = null;
            } else {
              _tmpEmoji = _cursor.getString(_cursorIndexOfEmoji);
            }
            final OfflineState _tmpOfflineState;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfOfflineState);
            _tmpOfflineState = __customTypeConverters.fromOfflineState(_tmp_6);
            final boolean _tmpEnrolled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfEnrolled);
            _tmpEnrolled = _tmp_7 != 0;
            final Instant _tmpLastUserChange;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_8);
            // Pathway2 is built from the same fields as PathwayEntity except the
            // created/firstEnrolled value.
            _tmpPathway = new Pathway2(_tmpId,_tmpTitle,_tmpShortTitle,_tmpDescription,_tmpFeatureImageMediaId,_tmpFeatureImageSquaredMediaId,_tmpFeatureImageBitmapMediaId,_tmpBaseColor,_tmpVersion,_tmpPathwayType,_tmpExpertImageMediaId,_tmpExpertSubtitle,_tmpDifficulty,_tmpEmoji,_tmpOfflineState,_tmpEnrolled,_tmpLastUserChange);
            _result = _tmpPathway;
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

  // Returns a Flow that runs this query when collected and again whenever pathwayentity is
  // invalidated, emitting a fresh Pathway2 each time, or null once the row is gone.
  @Override
  public Flow<Pathway2> observePath(final UUID pathId) {
    final String _sql = "\n"
            + "        \n"
            + "        SELECT pa.*\n"
            + "    \n"
            + "        \n"
            + "        from pathwayentity pa\n"
            + "    \n"
            + "        where pa.id = ?\n"
            + "    ";
    // The statement is acquired and bound once for the life of the flow, because every re-run uses
    // this same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Only pathwayentity is watched, so writes to other tables never trigger a new emission from
    // this flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pathwayentity"}, new Callable<Pathway2>() {
      @Override
      public Pathway2 call() throws Exception {
        // No cancellation signal is created here; the flow's collection governs when the query
        // runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFeatureImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageMediaId");
          final int _cursorIndexOfFeatureImageSquaredMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageSquaredMediaId");
          final int _cursorIndexOfFeatureImageBitmapMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageBitmapMediaId");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "baseColor");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPathwayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathwayType");
          final int _cursorIndexOfExpertImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "expertImageMediaId");
          final int _cursorIndexOfExpertSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "expertSubtitle");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "emoji");
          final int _cursorIndexOfOfflineState = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineState");
          final int _cursorIndexOfEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "enrolled");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          final Pathway2 _result;
          if (_cursor.moveToFirst()) {
            final Pathway2 _tmpPathway;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpShortTitle;
            if (_cursor.isNull(_cursorIndexOfShortTitle)) {
              _tmpShortTitle = null;
            } else {
              _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final UUID _tmpFeatureImageMediaId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFeatureImageMediaId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFeatureImageMediaId);
            }
            _tmpFeatureImageMediaId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpFeatureImageSquaredMediaId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFeatureImageSquaredMediaId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFeatureImageSquaredMediaId);
            }
            _tmpFeatureImageSquaredMediaId = __customTypeConverters.toUUID(_tmp_2);
            final UUID _tmpFeatureImageBitmapMediaId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFeatureImageBitmapMediaId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFeatureImageBitmapMediaId);
            }
            _tmpFeatureImageBitmapMediaId = __customTypeConverters.toUUID(_tmp_3);
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final PathwayType _tmpPathwayType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPathwayType);
            _tmpPathwayType = __customTypeConverters.fromPathwayType(_tmp_4);
            final UUID _tmpExpertImageMediaId;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExpertImageMediaId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfExpertImageMediaId);
            }
            _tmpExpertImageMediaId = __customTypeConverters.toUUID(_tmp_5);
            final String _tmpExpertSubtitle;
            if (_cursor.isNull(_cursorIndexOfExpertSubtitle)) {
              _tmpExpertSubtitle = null;
            } else {
              _tmpExpertSubtitle = _cursor.getString(_cursorIndexOfExpertSubtitle);
            }
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final String _tmpEmoji;
            if (_cursor.isNull(_cursorIndexOfEmoji)) {
              _tmpEmoji = null;
            } else {
              _tmpEmoji = _cursor.getString(_cursorIndexOfEmoji);
            }
            final OfflineState _tmpOfflineState;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfOfflineState);
            _tmpOfflineState = __customTypeConverters.fromOfflineState(_tmp_6);
            final boolean _tmpEnrolled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfEnrolled);
            _tmpEnrolled = _tmp_7 != 0;
            final Instant _tmpLastUserChange;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_8);
            _tmpPathway = new Pathway2(_tmpId,_tmpTitle,_tmpShortTitle,_tmpDescription,_tmpFeatureImageMediaId,_tmpFeatureImageSquaredMediaId,_tmpFeatureImageBitmapMediaId,_tmpBaseColor,_tmpVersion,_tmpPathwayType,_tmpExpertImageMediaId,_tmpExpertSubtitle,_tmpDifficulty,_tmpEmoji,_tmpOfflineState,_tmpEnrolled,_tmpLastUserChange);
            _result = _tmpPathway;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Unlike the one-shot reads, only the cursor is closed after each run; releasing the
          // statement here would leave the next re-run without its bound query.
          _cursor.close();
        }
      }

      // The bound statement goes back to the pool only when this callable is garbage collected,
      // which is the point after which no re-run can use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads every pathway as Pathway2; there is no ORDER BY, so the list order is whatever SQLite
  // returns.
  @Override
  public Object getAllPaths(final Continuation<? super List<Pathway2>> $completion) {
    final String _sql = "\n"
            + "        \n"
            + "        SELECT pa.*\n"
            + "    \n"
            + "        \n"
            + "        from pathwayentity pa\n"
            + "    \n"
            + "    ";
    // No placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Pathway2>>() {
      @Override
      public List<Pathway2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFeatureImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageMediaId");
          final int _cursorIndexOfFeatureImageSquaredMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageSquaredMediaId");
          final int _cursorIndexOfFeatureImageBitmapMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageBitmapMediaId");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "baseColor");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPathwayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathwayType");
          final int _cursorIndexOfExpertImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "expertImageMediaId");
          final int _cursorIndexOfExpertSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "expertSubtitle");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "emoji");
          final int _cursorIndexOfOfflineState = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineState");
          final int _cursorIndexOfEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "enrolled");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          // Presized to the row count; an empty table gives an empty list.
          final List<Pathway2> _result = new ArrayList<Pathway2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Pathway2 _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpShortTitle;
            if (_cursor.isNull(_cursorIndexOfShortTitle)) {
              _tmpShortTitle = null;
            } else {
              _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final UUID _tmpFeatureImageMediaId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFeatureImageMediaId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFeatureImageMediaId);
            }
            _tmpFeatureImageMediaId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpFeatureImageSquaredMediaId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFeatureImageSquaredMediaId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFeatureImageSquaredMediaId);
            }
            _tmpFeatureImageSquaredMediaId = __customTypeConverters.toUUID(_tmp_2);
            final UUID _tmpFeatureImageBitmapMediaId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFeatureImageBitmapMediaId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFeatureImageBitmapMediaId);
            }
            _tmpFeatureImageBitmapMediaId = __customTypeConverters.toUUID(_tmp_3);
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final PathwayType _tmpPathwayType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPathwayType);
            _tmpPathwayType = __customTypeConverters.fromPathwayType(_tmp_4);
            final UUID _tmpExpertImageMediaId;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExpertImageMediaId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfExpertImageMediaId);
            }
            _tmpExpertImageMediaId = __customTypeConverters.toUUID(_tmp_5);
            final String _tmpExpertSubtitle;
            if (_cursor.isNull(_cursorIndexOfExpertSubtitle)) {
              _tmpExpertSubtitle = null;
            } else {
              _tmpExpertSubtitle = _cursor.getString(_cursorIndexOfExpertSubtitle);
            }
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final String _tmpEmoji;
            if (_cursor.isNull(_cursorIndexOfEmoji)) {
              _tmpEmoji = null;
            } else {
              _tmpEmoji = _cursor.getString(_cursorIndexOfEmoji);
            }
            final OfflineState _tmpOfflineState;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfOfflineState);
            _tmpOfflineState = __customTypeConverters.fromOfflineState(_tmp_6);
            final boolean _tmpEnrolled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfEnrolled);
            _tmpEnrolled = _tmp_7 != 0;
            final Instant _tmpLastUserChange;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_8);
            // Each row becomes its own Pathway2 with the same 17-field mapping as getPath.
            _item = new Pathway2(_tmpId,_tmpTitle,_tmpShortTitle,_tmpDescription,_tmpFeatureImageMediaId,_tmpFeatureImageSquaredMediaId,_tmpFeatureImageBitmapMediaId,_tmpBaseColor,_tmpVersion,_tmpPathwayType,_tmpExpertImageMediaId,_tmpExpertSubtitle,_tmpDifficulty,_tmpEmoji,_tmpOfflineState,_tmpEnrolled,_tmpLastUserChange);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released after this single run, so it cannot back a second call.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow form of getAllPaths; every change to pathwayentity re-reads the whole table and emits a
  // new list.
  @Override
  public Flow<List<Pathway2>> observeAllPaths() {
    final String _sql = "\n"
            + "        \n"
            + "        SELECT pa.*\n"
            + "    \n"
            + "        \n"
            + "        from pathwayentity pa\n"
            + "    \n"
            + "    ";
    // Acquired with zero arguments, yet it still has to live until finalize because each emission
    // re-runs it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pathwayentity"}, new Callable<List<Pathway2>>() {
      @Override
      public List<Pathway2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFeatureImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageMediaId");
          final int _cursorIndexOfFeatureImageSquaredMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageSquaredMediaId");
          final int _cursorIndexOfFeatureImageBitmapMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageBitmapMediaId");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "baseColor");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPathwayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathwayType");
          final int _cursorIndexOfExpertImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "expertImageMediaId");
          final int _cursorIndexOfExpertSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "expertSubtitle");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "emoji");
          final int _cursorIndexOfOfflineState = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineState");
          final int _cursorIndexOfEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "enrolled");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          // Each emission builds a new list from a fresh cursor, so lists from earlier emissions
          // are not modified later.
          final List<Pathway2> _result = new ArrayList<Pathway2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Pathway2 _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpShortTitle;
            if (_cursor.isNull(_cursorIndexOfShortTitle)) {
              _tmpShortTitle = null;
            } else {
              _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final UUID _tmpFeatureImageMediaId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFeatureImageMediaId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFeatureImageMediaId);
            }
            _tmpFeatureImageMediaId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpFeatureImageSquaredMediaId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFeatureImageSquaredMediaId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFeatureImageSquaredMediaId);
            }
            _tmpFeatureImageSquaredMediaId = __customTypeConverters.toUUID(_tmp_2);
            final UUID _tmpFeatureImageBitmapMediaId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFeatureImageBitmapMediaId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFeatureImageBitmapMediaId);
            }
            _tmpFeatureImageBitmapMediaId = __customTypeConverters.toUUID(_tmp_3);
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final PathwayType _tmpPathwayType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPathwayType);
            _tmpPathwayType = __customTypeConverters.fromPathwayType(_tmp_4);
            final UUID _tmpExpertImageMediaId;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExpertImageMediaId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfExpertImageMediaId);
            }
            _tmpExpertImageMediaId = __customTypeConverters.toUUID(_tmp_5);
            final String _tmpExpertSubtitle;
            if (_cursor.isNull(_cursorIndexOfExpertSubtitle)) {
              _tmpExpertSubtitle = null;
            } else {
              _tmpExpertSubtitle = _cursor.getString(_cursorIndexOfExpertSubtitle);
            }
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final String _tmpEmoji;
            if (_cursor.isNull(_cursorIndexOfEmoji)) {
              _tmpEmoji = null;
            } else {
              _tmpEmoji = _cursor.getString(_cursorIndexOfEmoji);
            }
            final OfflineState _tmpOfflineState;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfOfflineState);
            _tmpOfflineState = __customTypeConverters.fromOfflineState(_tmp_6);
            final boolean _tmpEnrolled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfEnrolled);
            _tmpEnrolled = _tmp_7 != 0;
            final Instant _tmpLastUserChange;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_8);
            _item = new Pathway2(_tmpId,_tmpTitle,_tmpShortTitle,_tmpDescription,_tmpFeatureImageMediaId,_tmpFeatureImageSquaredMediaId,_tmpFeatureImageBitmapMediaId,_tmpBaseColor,_tmpVersion,_tmpPathwayType,_tmpExpertImageMediaId,_tmpExpertSubtitle,_tmpDifficulty,_tmpEmoji,_tmpOfflineState,_tmpEnrolled,_tmpLastUserChange);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays alive for the next invalidation.
          _cursor.close();
        }
      }

      // Releases the statement once the flow's callable is collected, as in observePath.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Only the id column is selected, so it is read by position 0; a NULL id reaches toUUID as null
  // and whatever it returns is added to the list.
  @Override
  public Object getEnrolledPathIds(final Continuation<? super List<UUID>> $completion) {
    // enrolled = 1 matches exactly the value the binders write for true.
    final String _sql = "SELECT id from pathwayentity where enrolled = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UUID>>() {
      @Override
      public List<UUID> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the number of enrolled rows; none enrolled gives an empty list.
          final List<UUID> _result = new ArrayList<UUID>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UUID _item;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _item = __customTypeConverters.toUUID(_tmp);
            _result.add(_item);
          }
          // The result holds just ids; full rows for them come from getPath or getPathEntity.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow form of getEnrolledPathIds; any pathwayentity write, including unenrollFromAllPathways,
  // re-runs it and emits the current id list.
  @Override
  public Flow<List<UUID>> observeEnrolledPathIds() {
    final String _sql = "SELECT id from pathwayentity where enrolled = 1";
    // Bound once with no arguments and kept until finalize, because the flow reuses it on each
    // re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pathwayentity"}, new Callable<List<UUID>>() {
      @Override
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
            _item = __customTypeConverters.toUUID(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed per run; the statement lives on for the next change.
          _cursor.close();
        }
      }

      // Returns the statement to the pool only when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the number of enrolled rows after every pathwayentity change; after
  // unenrollFromAllPathways, for example, the next emission is 0.
  @Override
  public Flow<Integer> observeEnrolledPathsCount() {
    // The aggregate has no GROUP BY, so it yields exactly one row whose value is 0 when nothing is
    // enrolled.
    final String _sql = "SELECT count(id) from pathwayentity where enrolled = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pathwayentity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Column 0 is the only selected column, so the count is read by position.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  // Aggregates one pathway's sections, reading progress and reviews into a PathwayStats2 with one
  // query. The inner joins keep only sections whose tile is linked to the path through
  // maptileentity; the left joins add optional section stats, review links, reviews and review
  // stats, so a section appears on one row per linked review. That repetition is why sections are
  // counted with count(distinct). A path with no tile carrying a section yields no row and the
  // method returns null.
  @Override
  public Object getPathStats(final UUID pathId, final ContentDepth defaultContentDepth,
      final Instant dueOn, final Continuation<? super PathwayStats2> $completion) {
    // sectionReadCount counts distinct sections having any sectionstatsentity row, whatever
    // timesRead holds. totalReviewCount counts rows that have a review whose stats are missing or
    // not suspended, because COALESCE treats a missing stats row as suspended 0.
    // answeredAtLeastOnceReviewCount also needs lastReview set, so a review with no stats row is
    // not counted. reviewsDueCount counts a row when not suspended and either nextReview is before
    // dueOn or the review has no nextReview but its section was read; with dueOn 500, nextReview
    // 400 counts and 500 does not.
    final String _sql = "\n"
            + "        \n"
            + "        SELECT pa.id as pathId, \n"
            + "        count(distinct se.id) as sectionsCount, \n"
            + "        count(distinct ss.sectionId) as sectionReadCount,\n"
            + "        sum((case when re.id is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as totalReviewCount, \n"
            + "        sum((case when rs.lastReview is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as answeredAtLeastOnceReviewCount, \n"
            + "        sum((case when COALESCE(rs.suspended,0) == 0 and (rs.nextReview < ? or (re.id is not null and rs.nextReview is null and ss.timesRead > 0)) then 1 else 0 end)) as reviewsDueCount,\n"
            + "        st.readTime as sectionReadingTimeMillis\n"
            + "        \n"
            + "    \n"
            + "        \n"
            + "        from pathwayentity pa\n"
            + "    \n"
            + "        \n"
            + "        inner join maptileentity mt on pa.id = mt.pathId\n"
            + "        inner join sectionentity se on se.tileId = mt.tileId\n"
            + "    \n"
            + "        \n"
            + "        left join sectionstatsentity ss on ss.sectionId = se.id\n"
            + "        left join sectionreviews sr on sr.sectionId = se.id\n"
            + "        left join reviewentity re on re.id = sr.reviewId\n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        \n"
            + "    \n"
            + "        \n"
            + "        left join (\n"
            + "            select sum(ss1.cumulativeTimeInMs) as readTime from sectionstatsentity ss1\n"
            + "             inner join maptileentity mt1 on mt1.tileId = ss1.tileId\n"
            + "          where mt1.pathId = ?\n"
            + "          ) st\n"
            + "    \n"
            + "        where pa.id = ?\n"
            + "        and \n"
            + "        (\n"
            + "            re.id is null or\n"
            + "            (COALESCE(ss.timesRead,0) > 0 and re.contentDepth = ss.contentDepth) or\n"
            + "            (COALESCE(ss.timesRead,0) = 0 and re.contentDepth = ?)\n"
            + "        )\n"
            + "    \n"
            + "        group by pa.id\n"
            + "    ";
    // Four placeholders, bound by position in text order: dueOn inside reviewsDueCount, pathId
    // inside the st subquery, pathId again in the outer WHERE, and the default content depth in
    // the filter. Moving a placeholder in the SQL requires moving its binding too.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null dueOn binds NULL; nextReview < NULL is never true, so only unscheduled reviews of
    // read sections count as due.
    final Long _tmp = __customTypeConverters.toTimeStamp(dueOn);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The same id is bound twice because the st subquery and the outer WHERE each have their own
    // placeholder.
    final String _tmp_1 = __customTypeConverters.fromUUID(pathId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // This second binding restricts the outer rows to the requested path; the subquery binding
    // above only scopes the summed reading time.
    final String _tmp_2 = __customTypeConverters.fromUUID(pathId);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    // The default depth is converted to a number with no null branch. The WHERE filter keeps rows
    // without a review, rows whose review depth equals the depth the section was read at when
    // timesRead > 0, and rows whose review depth equals this default when the section is unread or
    // has no stats row.
    _statement.bindLong(_argIndex, __customTypeConverters.toContentDepth(defaultContentDepth));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // One-shot read with the transaction flag false; the bound statement is released after this
    // single run.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PathwayStats2>() {
      @Override
      public PathwayStats2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final PathwayStats2 _result;
          // group by pa.id folds all joined rows into at most one row for the path; none when the
          // id is unknown or has no tile with a section.
          if (_cursor.moveToFirst()) {
            final UUID _tmpPathId;
            final String _tmp;
            // Result columns are read by position, 0 to 6, in SELECT order, so adding or moving a
            // selected column shifts every index after it.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _tmpPathId = __customTypeConverters.toUUID(_tmp);
            final int _tmpSectionsCount;
            _tmpSectionsCount = _cursor.getInt(1);
            final int _tmpSectionReadCount;
            _tmpSectionReadCount = _cursor.getInt(2);
            final int _tmpTotalReviewCount;
            _tmpTotalReviewCount = _cursor.getInt(3);
            final int _tmpAnsweredAtLeastOnceReviewCount;
            _tmpAnsweredAtLeastOnceReviewCount = _cursor.getInt(4);
            final int _tmpNeedReview;
            // Column 5 is reviewsDueCount, passed on as the need-review figure.
            _tmpNeedReview = _cursor.getInt(5);
            final long _tmpSectionReadingTime;
            // readTime comes from a sum over this path's section stats that is NULL when there are
            // none; it is read with getLong and no null check. The st subquery runs independently
            // of the outer joins and is attached as one value to every row.
            _tmpSectionReadingTime = _cursor.getLong(6);
            // The constructor order differs from the column order: reading time is passed before
            // the answered-at-least-once and due counts.
            _result = new PathwayStats2(_tmpPathId,_tmpSectionsCount,_tmpSectionReadCount,_tmpTotalReviewCount,_tmpSectionReadingTime,_tmpAnsweredAtLeastOnceReviewCount,_tmpNeedReview);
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

  // Flow form of getPathStats with the same SQL and bindings. dueOn is bound once at creation, so
  // reviews becoming due as time passes do not re-emit by themselves; only writes to the watched
  // tables do.
  @Override
  public Flow<PathwayStats2> observePathStats(final UUID pathId,
      final ContentDepth defaultContentDepth, final Instant dueOn) {
    final String _sql = "\n"
            + "        \n"
            + "        SELECT pa.id as pathId, \n"
            + "        count(distinct se.id) as sectionsCount, \n"
            + "        count(distinct ss.sectionId) as sectionReadCount,\n"
            + "        sum((case when re.id is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as totalReviewCount, \n"
            + "        sum((case when rs.lastReview is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as answeredAtLeastOnceReviewCount, \n"
            + "        sum((case when COALESCE(rs.suspended,0) == 0 and (rs.nextReview < ? or (re.id is not null and rs.nextReview is null and ss.timesRead > 0)) then 1 else 0 end)) as reviewsDueCount,\n"
            + "        st.readTime as sectionReadingTimeMillis\n"
            + "        \n"
            + "    \n"
            + "        \n"
            + "        from pathwayentity pa\n"
            + "    \n"
            + "        \n"
            + "        inner join maptileentity mt on pa.id = mt.pathId\n"
            + "        inner join sectionentity se on se.tileId = mt.tileId\n"
            + "    \n"
            + "        \n"
            + "        left join sectionstatsentity ss on ss.sectionId = se.id\n"
            + "        left join sectionreviews sr on sr.sectionId = se.id\n"
            + "        left join reviewentity re on re.id = sr.reviewId\n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        \n"
            + "    \n"
            + "        \n"
            + "        left join (\n"
            + "            select sum(ss1.cumulativeTimeInMs) as readTime from sectionstatsentity ss1\n"
            + "             inner join maptileentity mt1 on mt1.tileId = ss1.tileId\n"
            + "          where mt1.pathId = ?\n"
            + "          ) st\n"
            + "    \n"
            + "        where pa.id = ?\n"
            + "        and \n"
            + "        (\n"
            + "            re.id is null or\n"
            + "            (COALESCE(ss.timesRead,0) > 0 and re.contentDepth = ss.contentDepth) or\n"
            + "            (COALESCE(ss.timesRead,0) = 0 and re.contentDepth = ?)\n"
            + "        )\n"
            + "    \n"
            + "        group by pa.id\n"
            + "    ";
    // Bound once with the same four arguments as getPathStats and kept for every re-run until
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toTimeStamp(dueOn);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __customTypeConverters.fromUUID(pathId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = __customTypeConverters.fromUUID(pathId);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, __customTypeConverters.toContentDepth(defaultContentDepth));
    // The list names every table in the FROM and JOIN clauses, so a write to reviewstatsentity or
    // sectionstatsentity re-runs the query; a table left out here would stop its changes from
    // refreshing the stats.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pathwayentity","maptileentity","sectionentity","sectionstatsentity","sectionreviews","reviewentity","reviewstatsentity"}, new Callable<PathwayStats2>() {
      @Override
      public PathwayStats2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final PathwayStats2 _result;
          // At most one grouped row, read by position exactly as in getPathStats.
          if (_cursor.moveToFirst()) {
            final UUID _tmpPathId;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _tmpPathId = __customTypeConverters.toUUID(_tmp);
            final int _tmpSectionsCount;
            _tmpSectionsCount = _cursor.getInt(1);
            final int _tmpSectionReadCount;
            _tmpSectionReadCount = _cursor.getInt(2);
            final int _tmpTotalReviewCount;
            _tmpTotalReviewCount = _cursor.getInt(3);
            final int _tmpAnsweredAtLeastOnceReviewCount;
            _tmpAnsweredAtLeastOnceReviewCount = _cursor.getInt(4);
            final int _tmpNeedReview;
            _tmpNeedReview = _cursor.getInt(5);
            final long _tmpSectionReadingTime;
            _tmpSectionReadingTime = _cursor.getLong(6);
            // Same constructor order as getPathStats: reading time before the answered and due
            // counts.
            _result = new PathwayStats2(_tmpPathId,_tmpSectionsCount,_tmpSectionReadCount,_tmpTotalReviewCount,_tmpSectionReadingTime,_tmpAnsweredAtLeastOnceReviewCount,_tmpNeedReview);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must survive for the next table
          // change.
          _cursor.close();
        }
      }

      // Releases the statement once the flow's callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the pathways linked to the given tile. The inner join to sectionentity drops the
  // tile's paths when the tile has no sections, and group by pa.id collapses the
  // one-row-per-section repetition; a tile with three sections on one path gives three joined rows
  // but one Pathway2.
  @Override
  public Object getAllPathsForTile(final UUID tileId,
      final Continuation<? super List<Pathway2>> $completion) {
    final String _sql = "\n"
            + "        \n"
            + "        SELECT pa.*\n"
            + "    \n"
            + "        \n"
            + "        from pathwayentity pa\n"
            + "    \n"
            + "        \n"
            + "        inner join maptileentity mt on pa.id = mt.pathId\n"
            + "        inner join sectionentity se on se.tileId = mt.tileId\n"
            + "    \n"
            + "        where mt.tileId = ?\n"
            + "        group by pa.id\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null converted tile id binds NULL, nothing matches, and the list comes back empty.
    final String _tmp = __customTypeConverters.fromUUID(tileId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Pathway2>>() {
      @Override
      public List<Pathway2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // pa.* keeps the pathway's own column names, so the same name-based lookup as getPath
          // applies despite the joins.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFeatureImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageMediaId");
          final int _cursorIndexOfFeatureImageSquaredMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageSquaredMediaId");
          final int _cursorIndexOfFeatureImageBitmapMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "featureImageBitmapMediaId");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "baseColor");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPathwayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathwayType");
          final int _cursorIndexOfExpertImageMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "expertImageMediaId");
          final int _cursorIndexOfExpertSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "expertSubtitle");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "emoji");
          final int _cursorIndexOfOfflineState = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineState");
          final int _cursorIndexOfEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "enrolled");
          final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserChange");
          // Presized to the grouped row count, which is the number of distinct paths found.
          final List<Pathway2> _result = new ArrayList<Pathway2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Pathway2 _item;
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpShortTitle;
            if (_cursor.isNull(_cursorIndexOfShortTitle)) {
              _tmpShortTitle = null;
            } else {
              _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final UUID _tmpFeatureImageMediaId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFeatureImageMediaId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFeatureImageMediaId);
            }
            _tmpFeatureImageMediaId = __customTypeConverters.toUUID(_tmp_2);
            final UUID _tmpFeatureImageSquaredMediaId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFeatureImageSquaredMediaId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFeatureImageSquaredMediaId);
            }
            _tmpFeatureImageSquaredMediaId = __customTypeConverters.toUUID(_tmp_3);
            final UUID _tmpFeatureImageBitmapMediaId;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFeatureImageBitmapMediaId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfFeatureImageBitmapMediaId);
            }
            _tmpFeatureImageBitmapMediaId = __customTypeConverters.toUUID(_tmp_4);
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final PathwayType _tmpPathwayType;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPathwayType);
            _tmpPathwayType = __customTypeConverters.fromPathwayType(_tmp_5);
            final UUID _tmpExpertImageMediaId;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfExpertImageMediaId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfExpertImageMediaId);
            }
            _tmpExpertImageMediaId = __customTypeConverters.toUUID(_tmp_6);
            final String _tmpExpertSubtitle;
            if (_cursor.isNull(_cursorIndexOfExpertSubtitle)) {
              _tmpExpertSubtitle = null;
            } else {
              _tmpExpertSubtitle = _cursor.getString(_cursorIndexOfExpertSubtitle);
            }
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final String _tmpEmoji;
            if (_cursor.isNull(_cursorIndexOfEmoji)) {
              _tmpEmoji = null;
            } else {
              _tmpEmoji = _cursor.getString(_cursorIndexOfEmoji);
            }
            final OfflineState _tmpOfflineState;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfOfflineState);
            _tmpOfflineState = __customTypeConverters.fromOfflineState(_tmp_7);
            final boolean _tmpEnrolled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfEnrolled);
            _tmpEnrolled = _tmp_8 != 0;
            final Instant _tmpLastUserChange;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLastUserChange)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfLastUserChange);
            }
            _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_9);
            // Each grouped row maps to a Pathway2 exactly as in getAllPaths.
            _item = new Pathway2(_tmpId,_tmpTitle,_tmpShortTitle,_tmpDescription,_tmpFeatureImageMediaId,_tmpFeatureImageSquaredMediaId,_tmpFeatureImageBitmapMediaId,_tmpBaseColor,_tmpVersion,_tmpPathwayType,_tmpExpertImageMediaId,_tmpExpertSubtitle,_tmpDifficulty,_tmpEmoji,_tmpOfflineState,_tmpEnrolled,_tmpLastUserChange);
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

  // Returns no converter classes for the database to supply, since this class creates its
  // CustomTypeConverters directly in a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
