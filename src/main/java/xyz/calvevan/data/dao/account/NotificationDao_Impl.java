/*
 * Stores in-app notifications in the in_app_notification table through Room, mapping each
 * NotificationEntity to seven columns: ids become strings, created a long, type an int and the two
 * flags 1 or 0. The constructor builds one insertion adapter, one update adapter and three shared
 * statements that the suspend writes reuse, while reads and the variable-length delete compile
 * their SQL on each call. Writes run in a transaction on Room's executor.
 * observeLatestMapNotification returns a Flow that re-queries on every change to the table, so
 * inserts, markConsumed and deletes all push a fresh value to its collectors.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import xyz.calvevan.data.dao.content.CustomTypeConverters;
import xyz.calvevan.data.entity.notification.NotificationEntity;
import xyz.calvevan.data.entity.notification.NotificationType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  // Database shared by every adapter, shared statement, pooled query and the observing Flow in
  // this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

  // Converts UUID, Instant and NotificationType to and from column values; it is created per DAO
  // instance, so getRequiredConverters returns an empty list.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  private final EntityDeletionOrUpdateAdapter<NotificationEntity> __updateAdapterOfNotificationEntity;

  // Each of the three shared statements is compiled once, then acquired and released around every
  // call, so repeated calls reuse the compiled form.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfMarkConsumed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWithNid1;

  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Parameters follow the column list in order. OR IGNORE leaves an existing row with the same
    // key unchanged and makes the insert report -1.
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `in_app_notification` (`id`,`created`,`type`,`map_notification`,`consumed`,`nid1`,`nid2`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotificationEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getCreated());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        final Integer _tmp_2 = __customTypeConverters.fromNotificationTypeToInt(entity.getType());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_2);
        }
        // Booleans are stored as 1 or 0; the observe query depends on these exact values when it
        // filters on map_notification = 1 and consumed = 0.
        final int _tmp_3 = entity.getMapNotification() ? 1 : 0;
        statement.bindLong(4, _tmp_3);
        final int _tmp_4 = entity.getConsumed() ? 1 : 0;
        statement.bindLong(5, _tmp_4);
        // nid1 and nid2 may be null and are then stored as SQL NULL. A row with a NULL nid1 is
        // never matched by the type-and-nid1 queries below, because = NULL is never true.
        final String _tmp_5 = __customTypeConverters.fromUUIDToString(entity.getNotificationId1());
        if (_tmp_5 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_5);
        }
        final String _tmp_6 = __customTypeConverters.fromUUIDToString(entity.getNotificationId2());
        if (_tmp_6 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_6);
        }
      }
    };
    // OR ABORT throws on a constraint violation; an id with no matching row updates nothing and
    // raises no error.
    this.__updateAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `in_app_notification` SET `id` = ?,`created` = ?,`type` = ?,`map_notification` = ?,`consumed` = ?,`nid1` = ?,`nid2` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotificationEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getCreated());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        final Integer _tmp_2 = __customTypeConverters.fromNotificationTypeToInt(entity.getType());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_2);
        }
        final int _tmp_3 = entity.getMapNotification() ? 1 : 0;
        statement.bindLong(4, _tmp_3);
        final int _tmp_4 = entity.getConsumed() ? 1 : 0;
        statement.bindLong(5, _tmp_4);
        final String _tmp_5 = __customTypeConverters.fromUUIDToString(entity.getNotificationId1());
        if (_tmp_5 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_5);
        }
        final String _tmp_6 = __customTypeConverters.fromUUIDToString(entity.getNotificationId2());
        if (_tmp_6 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_6);
        }
        // Parameter 8 is the WHERE key, taken from the same id as parameter 1, so the row is
        // located by the entity's own id.
        final String _tmp_7 = __customTypeConverters.fromUUIDToString(entity.getId());
        if (_tmp_7 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_7);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from in_app_notification where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkConsumed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets only the consumed flag. The row stays stored but drops out of
        // observeLatestMapNotification, whose filter requires consumed = 0.
        final String _query = "update in_app_notification set consumed = 1 where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllWithNid1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both conditions must hold, so a row of a different type with the same nid1 is kept.
        final String _query = "delete from in_app_notification where type = ? and nid1 = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertIfNotPresent(final NotificationEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new rowid, or -1 if a row with the same key already existed.
          final Long _result = __insertionAdapterOfNotificationEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final NotificationEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is dropped, so updating a notification that does not exist
          // fails silently.
          __updateAdapterOfNotificationEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final NotificationEntity entity,
      final Continuation<? super Unit> $completion) {
    // withTransaction suspends and runs the default body in one transaction. Any DAO calls it
    // makes commit or roll back together, because the nested CoroutinesRoom.execute calls run
    // inside the open transaction rather than starting a separate one.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> NotificationDao.DefaultImpls.upsert(NotificationDao_Impl.this, entity, __cont), $completion);
  }

  @Override
  public Object delete(final UUID id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Bound before the transaction starts; the outer finally returns the statement for reuse
        // whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUIDToString(id);
        // A null id binds NULL, and the delete then removes nothing.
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object markConsumed(final UUID id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Marking an id that has no row changes nothing and raises no error; marking an already
        // consumed row leaves it unchanged.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkConsumed.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUIDToString(id);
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
          __preparedStmtOfMarkConsumed.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllWithNid1(final NotificationType type, final UUID nid1,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWithNid1.acquire();
        int _argIndex = 1;
        final Integer _tmp = __customTypeConverters.fromNotificationTypeToInt(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // Parameters are bound in SQL order: 1 is type and 2 is nid1.
        _argIndex = 2;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(nid1);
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
          __preparedStmtOfDeleteAllWithNid1.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<NotificationEntity> observeLatestMapNotification() {
    // Picks the unconsumed map notification with the highest rowid. Once that one is marked
    // consumed, the next re-query emits the one below it, or null when none remain.
    final String _sql = "select * from in_app_notification where map_notification = 1 and consumed = 0 order by rowid desc limit 1";
    // Acquired once for the whole life of the Flow and released only in finalize, because the same
    // bound query runs again on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction. The table list tells Room which invalidations re-run the
    // callable and emit a new value.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"in_app_notification"}, new Callable<NotificationEntity>() {
      @Override
      @Nullable
      public NotificationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMapNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "map_notification");
          final int _cursorIndexOfConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed");
          final int _cursorIndexOfNotificationId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "nid1");
          final int _cursorIndexOfNotificationId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "nid2");
          final NotificationEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.fromStringToUUID(_tmp);
            final Instant _tmpCreated;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = __customTypeConverters.fromLongToInstant(_tmp_1);
            final NotificationType _tmpType;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = __customTypeConverters.fromIntToNotificationType(_tmp_2);
            final boolean _tmpMapNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMapNotification);
            // Any nonzero stored value reads as true.
            _tmpMapNotification = _tmp_3 != 0;
            final boolean _tmpConsumed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfConsumed);
            _tmpConsumed = _tmp_4 != 0;
            final UUID _tmpNotificationId1;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNotificationId1)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfNotificationId1);
            }
            _tmpNotificationId1 = __customTypeConverters.fromStringToUUID(_tmp_5);
            final UUID _tmpNotificationId2;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNotificationId2)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNotificationId2);
            }
            _tmpNotificationId2 = __customTypeConverters.fromStringToUUID(_tmp_6);
            _result = new NotificationEntity(_tmpId,_tmpCreated,_tmpType,_tmpMapNotification,_tmpConsumed,_tmpNotificationId1,_tmpNotificationId2);
          } else {
            // When no row matches, null is emitted to collectors and the flow keeps running.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query statement must outlive every
          // emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object count(final NotificationType type, final UUID nid1,
      final Continuation<? super Integer> $completion) {
    // count(*) always returns exactly one non-null row. The null branches below are therefore not
    // reached in practice, and the result is 0 when nothing matches, including when type or nid1
    // is null.
    final String _sql = "select count(*) from in_app_notification where type = ? and nid1 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp = __customTypeConverters.fromNotificationTypeToInt(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __customTypeConverters.fromUUIDToString(nid1);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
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
            final Integer _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(0);
            }
            _result = _tmp_2;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this pooled statement serves a single run, unlike the Flow
          // query.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteIfNid1NotIn(final NotificationType type, final List<UUID> nid1List,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The SQL is built inside the callable because the number of placeholders depends on the
        // list size; the statement is compiled fresh on each call and not shared.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from in_app_notification where type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and nid1 not in (");
        final int _inputSize = nid1List.size();
        // For a list of three ids this yields "nid1 not in (?,?,?)" with parameters 2, 3 and 4. An
        // empty list yields "not in ()", which SQLite accepts as always true, so every row of the
        // type is deleted. With a non-empty list, rows whose nid1 is NULL are kept.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final Integer _tmp = __customTypeConverters.fromNotificationTypeToInt(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Items take parameter slots from 2 upward in list order, because parameter 1 holds type.
        for (UUID _item : nid1List) {
          final String _tmp_1 = __customTypeConverters.fromUUIDToString(_item);
          if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp_1);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Returns the number of rows deleted, so 0 means every notification of this type already
          // had its nid1 in the list.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
