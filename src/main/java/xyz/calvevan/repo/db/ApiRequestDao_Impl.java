/*
 * Stores queued API requests in the ApiRequestEntity table through Room. Delete and update find a
 * row by its timestamp alone. Every write adapter binds the same six columns in one order, and
 * findAll reads them back by name. Each write runs inside a transaction on Room's coroutine
 * executor. upsert instead wraps the interface's own default upsert in a transaction, so its
 * inserts and updates commit or roll back together. findAll reads once and does not observe later
 * changes.
 */
package xyz.calvevan.repo.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import xyz.calvevan.api.HttpMethod;
import xyz.calvevan.repo.model.ApiRequestEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApiRequestDao_Impl implements ApiRequestDao {
  private final RoomDatabase __db;

  // Insert that skips a row violating a table constraint; insertWithoutError uses it and then gets
  // -1 as the row id instead of an exception.
  private final EntityInsertionAdapter<ApiRequestEntity> __insertionAdapterOfApiRequestEntity;

  // Converts the HttpMethod column to and from its stored int; one instance serves all adapters
  // and reads.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Insert that deletes a row it conflicts with and writes the new one, so insert does not fail on
  // a constraint clash.
  private final EntityInsertionAdapter<ApiRequestEntity> __insertionAdapterOfApiRequestEntity_1;

  private final EntityDeletionOrUpdateAdapter<ApiRequestEntity> __deletionAdapterOfApiRequestEntity;

  // Update matched on timestamp; an entity with no matching row changes nothing and raises no
  // error.
  private final EntityDeletionOrUpdateAdapter<ApiRequestEntity> __updateAdapterOfApiRequestEntity;

  public ApiRequestDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApiRequestEntity = new EntityInsertionAdapter<ApiRequestEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `ApiRequestEntity` (`timestamp`,`url`,`type`,`retries`,`maxRetries`,`payload`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ApiRequestEntity entity) {
        // Placeholders are 1-based and follow the column order in the query above; binding out of
        // order would store values in the wrong columns.
        statement.bindLong(1, entity.getTimestamp());
        // A null url or payload is stored as SQL NULL and read back as null by findAll.
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        // The method is stored as the int the converter returns, never as NULL, and findAll turns
        // it back through fromHttpMethodType.
        final int _tmp = __customTypeConverters.toHttpMethodType(entity.getType());
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getRetries());
        statement.bindLong(5, entity.getMaxRetries());
        if (entity.getPayload() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, entity.getPayload());
        }
      }
    };
    this.__insertionAdapterOfApiRequestEntity_1 = new EntityInsertionAdapter<ApiRequestEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ApiRequestEntity` (`timestamp`,`url`,`type`,`retries`,`maxRetries`,`payload`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ApiRequestEntity entity) {
        statement.bindLong(1, entity.getTimestamp());
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        final int _tmp = __customTypeConverters.toHttpMethodType(entity.getType());
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getRetries());
        statement.bindLong(5, entity.getMaxRetries());
        if (entity.getPayload() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, entity.getPayload());
        }
      }
    };
    this.__deletionAdapterOfApiRequestEntity = new EntityDeletionOrUpdateAdapter<ApiRequestEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the timestamp of the passed entity matters, so a delete with a stale copy of the
        // request still removes the row.
        return "DELETE FROM `ApiRequestEntity` WHERE `timestamp` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ApiRequestEntity entity) {
        statement.bindLong(1, entity.getTimestamp());
      }
    };
    this.__updateAdapterOfApiRequestEntity = new EntityDeletionOrUpdateAdapter<ApiRequestEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement; the surrounding
        // transaction then ends without being marked successful.
        return "UPDATE OR ABORT `ApiRequestEntity` SET `timestamp` = ?,`url` = ?,`type` = ?,`retries` = ?,`maxRetries` = ?,`payload` = ? WHERE `timestamp` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ApiRequestEntity entity) {
        statement.bindLong(1, entity.getTimestamp());
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        final int _tmp = __customTypeConverters.toHttpMethodType(entity.getType());
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getRetries());
        statement.bindLong(5, entity.getMaxRetries());
        if (entity.getPayload() == null) {
          statement.bindNull(6);
        } else {
          statement.bindBlob(6, entity.getPayload());
        }
        // The seventh placeholder is the WHERE key and takes the same timestamp as the SET, so an
        // update cannot move a row to a new timestamp; an entity with a changed timestamp misses
        // its old row.
        statement.bindLong(7, entity.getTimestamp());
      }
    };
  }

  @Override
  public Object insertWithoutError(final ApiRequestEntity block,
      final Continuation<? super Long> arg1) {
    // The true flag runs the callable on Room's transaction executor, so the suspending caller
    // waits without blocking its thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfApiRequestEntity.insertAndReturnId(block);
          // Marked successful only after the insert returns; if it throws, endTransaction in
          // finally rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final ApiRequestEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Unlike insertWithoutError, this returns no row id.
          __insertionAdapterOfApiRequestEntity_1.insert(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final ApiRequestEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, which is dropped here, so deleting an
          // absent request is silent.
          __deletionAdapterOfApiRequestEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final ApiRequestEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfApiRequestEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object upsert(final ApiRequestEntity block, final Continuation<? super Unit> arg1) {
    // Runs the interface's default upsert inside one transaction so its separate DAO calls commit
    // together; the inner beginTransaction calls nest, and nothing commits until this outer
    // transaction ends.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ApiRequestDao.DefaultImpls.upsert(ApiRequestDao_Impl.this, block, __cont), arg1);
  }

  @Override
  public Object findAll(final Continuation<? super List<ApiRequestEntity>> arg0) {
    final String _sql = "SELECT * FROM ApiRequestEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine triggers this signal, which cancels the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read, not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ApiRequestEntity>>() {
      @Override
      @NonNull
      public List<ApiRequestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the SELECT * column order does not matter,
          // but a missing column throws.
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "retries");
          final int _cursorIndexOfMaxRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "maxRetries");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          // Sized from the cursor's row count; an empty table gives an empty list, never null.
          final List<ApiRequestEntity> _result = new ArrayList<ApiRequestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ApiRequestEntity _item;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final HttpMethod _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __customTypeConverters.fromHttpMethodType(_tmp);
            final int _tmpRetries;
            _tmpRetries = _cursor.getInt(_cursorIndexOfRetries);
            final int _tmpMaxRetries;
            _tmpMaxRetries = _cursor.getInt(_cursorIndexOfMaxRetries);
            final byte[] _tmpPayload;
            if (_cursor.isNull(_cursorIndexOfPayload)) {
              _tmpPayload = null;
            } else {
              _tmpPayload = _cursor.getBlob(_cursorIndexOfPayload);
            }
            // Constructor arguments must stay in the entity's parameter order: timestamp, url,
            // type, retries, maxRetries, payload.
            _item = new ApiRequestEntity(_tmpTimestamp,_tmpUrl,_tmpType,_tmpRetries,_tmpMaxRetries,_tmpPayload);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement came from Room's shared pool via acquire, so it is handed back here once
          // the single read is done.
          _statement.release();
        }
      }
    }, arg0);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because this DAO builds its own CustomTypeConverters instance rather than taking one
    // from the database builder.
    return Collections.emptyList();
  }
}
