/*
 * Room-generated data access for the thing_version table, whose rows pair a thing's UUID and a
 * ThingType with an integer version. The constructor builds one insert adapter, one update adapter
 * and two reusable delete statements against the given database. Each suspend method wraps its
 * work in a Callable that CoroutinesRoom.execute runs, and the writes run inside a transaction.
 * One CustomTypeConverters instance turns UUIDs to and from text and ThingType to and from an
 * integer, both when binding parameters and when reading rows. A row is therefore looked up by the
 * same encoded thingId and type that it was written with.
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
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import xyz.calvevan.repo.model.ThingType;
import xyz.calvevan.repo.model.ThingVersion;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThingVersionDao_Impl implements ThingVersionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ThingVersion> __insertionAdapterOfThingVersion;

  // Built directly with its no-argument constructor, and this one instance encodes every bound
  // parameter and decodes every column read below.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  private final EntityDeletionOrUpdateAdapter<ThingVersion> __updateAdapterOfThingVersion;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOfType;

  public ThingVersionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThingVersion = new EntityInsertionAdapter<ThingVersion>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE means a row that conflicts with an existing one leaves the table unchanged
        // instead of throwing.
        return "INSERT OR IGNORE INTO `thing_version` (`thingId`,`type`,`version`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ThingVersion entity) {
        // Parameter 1 is the UUID as text, bound as SQL NULL when the converter returns null. The
        // type code and the version follow as integers at 2 and 3.
        final String _tmp = __customTypeConverters.fromUUID(entity.getThingId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final int _tmp_1 = __customTypeConverters.fromThingTypeToInt(entity.getType());
        statement.bindLong(2, _tmp_1);
        statement.bindLong(3, entity.getVersion());
      }
    };
    this.__updateAdapterOfThingVersion = new EntityDeletionOrUpdateAdapter<ThingVersion>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE clause finds the row by thingId and type. An entity with no matching row
        // changes nothing and raises no error.
        return "UPDATE OR ABORT `thing_version` SET `thingId` = ?,`type` = ?,`version` = ? WHERE `thingId` = ? AND `type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ThingVersion entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getThingId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final int _tmp_1 = __customTypeConverters.fromThingTypeToInt(entity.getType());
        statement.bindLong(2, _tmp_1);
        statement.bindLong(3, entity.getVersion());
        // Parameters 4 and 5 rebind the same entity's thingId and type for the WHERE clause, so
        // the first two SET values always equal the key they match and only version can actually
        // change.
        final String _tmp_2 = __customTypeConverters.fromUUID(entity.getThingId());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final int _tmp_3 = __customTypeConverters.fromThingTypeToInt(entity.getType());
        statement.bindLong(5, _tmp_3);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from thing_version";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOfType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single parameter is bound on each call in deleteAllOfType with the type's integer
        // code.
        final String _query = "delete from thing_version where type = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertWithoutError(final ThingVersion entity,
      final Continuation<? super Long> arg1) {
    // Passing true tells Room this work is a write transaction, so it runs on Room's transaction
    // dispatcher rather than the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE skipped the insert because of a conflict,
          // so callers can tell whether a row was added.
          final Long _result = __insertionAdapterOfThingVersion.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran. If the insert throws,
          // that step is skipped and the work rolls back.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final ThingVersion entity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, but that count is dropped here, so callers
          // cannot tell whether any row matched.
          __updateAdapterOfThingVersion.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is compiled once and reused. Releasing it in the outer finally
        // hands it back for the next call even when the delete throws.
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
    }, arg0);
  }

  @Override
  public Object deleteAllOfType(final ThingType type, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The reused statement gets the new type code bound on every call, which overwrites the
        // code from the previous call before it executes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOfType.acquire();
        int _argIndex = 1;
        final int _tmp = __customTypeConverters.fromThingTypeToInt(type);
        _stmt.bindLong(_argIndex, _tmp);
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
          __preparedStmtOfDeleteAllOfType.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object get(final UUID thingId, final ThingType type,
      final Continuation<? super ThingVersion> arg2) {
    // Parameters are bound on the caller's thread before execute, and the pooled query is released
    // only after its cursor has been read.
    final String _sql = "select * from thing_version where thingId = ? and type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(thingId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final int _tmp_1 = __customTypeConverters.fromThingTypeToInt(type);
    _statement.bindLong(_argIndex, _tmp_1);
    // Lets cancelling the calling coroutine stop the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ThingVersion>() {
      @Override
      @Nullable
      public ThingVersion call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfThingId = CursorUtil.getColumnIndexOrThrow(_cursor, "thingId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final ThingVersion _result;
          // Only the first row is read and any further matches are ignored. When nothing matches,
          // the suspended result is null.
          if (_cursor.moveToFirst()) {
            final UUID _tmpThingId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfThingId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfThingId);
            }
            _tmpThingId = __customTypeConverters.toUUID(_tmp_2);
            final ThingType _tmpType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __customTypeConverters.fromIntToThingType(_tmp_3);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _result = new ThingVersion(_tmpThingId,_tmpType,_tmpVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query both run whether reading succeeds or
          // throws, so the pooled RoomSQLiteQuery goes back to its pool on every call.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @Override
  public Object upsert(final ThingVersion entity, final Continuation<? super Unit> arg1) {
    // There is no generated body here. The call forwards to the default implementation declared in
    // ThingVersionDao and passes this instance, so that body can use the other methods above.
    return ThingVersionDao.DefaultImpls.upsert(ThingVersionDao_Impl.this, entity, arg1);
  }

  // Empty because the only converter is the CustomTypeConverters instance that this class creates
  // itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
