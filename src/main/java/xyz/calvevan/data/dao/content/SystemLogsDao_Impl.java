/*
 * Reads and writes audit-log rows in the `audit` table for the SystemLogsDao interface, using one
 * RoomDatabase. The constructor builds reusable writers: an insert-or-ignore adapter, an update
 * adapter that finds rows by timestamp and type, and two shared delete statements. Each suspend
 * method runs one of these through CoroutinesRoom.execute inside its own explicit transaction.
 * observeAllOfType returns a Flow that runs its query again whenever the `audit` table changes.
 * Every bind and read converts Instants with CustomTypeConverters and enum values with the private
 * switch helpers at the end of the class.
 */
package xyz.calvevan.data.dao.content;

import android.database.Cursor;
import androidx.annotation.NonNull;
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
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import xyz.calvevan.data.entity.content.AuditTrailType;
import xyz.calvevan.data.entity.content.SystemLogEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemLogsDao_Impl implements SystemLogsDao {
  // Every adapter and shared statement is bound to this database, and every transaction and query
  // in the class runs against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SystemLogEntity> __insertionAdapterOfSystemLogEntity;

  // One converter instance handles the Instant to Long conversion for all binds and reads in this
  // class, so no converter has to be supplied from outside.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  private final EntityDeletionOrUpdateAdapter<SystemLogEntity> __updateAdapterOfSystemLogEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOfType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SystemLogsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemLogEntity = new EntityInsertionAdapter<SystemLogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a uniqueness constraint instead of raising
        // an error, so insertIfNotPresent never overwrites an existing entry.
        return "INSERT OR IGNORE INTO `audit` (`timestamp`,`type`,`message`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SystemLogEntity entity) {
        // The parameter positions 1 to 3 must follow the column order in the INSERT text; if the
        // converter yields null, the timestamp is bound as SQL NULL.
        final Long _tmp = __customTypeConverters.fromInstantToLong(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        // type is never bound as NULL; an AuditTrailType with no case in the switch throws
        // IllegalArgumentException here, and the insert does not happen.
        statement.bindString(2, __AuditTrailType_enumToString(entity.getType()));
        if (entity.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMessage());
        }
      }
    };
    this.__updateAdapterOfSystemLogEntity = new EntityDeletionOrUpdateAdapter<SystemLogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE parameters are filled from the same entity getters as the SET values, so the
        // matched row has to already hold this timestamp and type; the message column is the one
        // value this statement can change on that row.
        return "UPDATE OR ABORT `audit` SET `timestamp` = ?,`type` = ?,`message` = ? WHERE `timestamp` = ? AND `type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SystemLogEntity entity) {
        final Long _tmp = __customTypeConverters.fromInstantToLong(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        statement.bindString(2, __AuditTrailType_enumToString(entity.getType()));
        if (entity.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMessage());
        }
        // Parameters 4 and 5 repeat the timestamp and type used for 1 and 2, and take the same
        // null handling.
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getTimestamp());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        statement.bindString(5, __AuditTrailType_enumToString(entity.getType()));
      }
    };
    this.__preparedStmtOfDeleteAllOfType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The shared statement is compiled once and reused; deleteAllOfType takes it with acquire
        // and gives it back with release.
        final String _query = "delete from audit where type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from audit";
        return _query;
      }
    };
  }

  @Override
  public Object insertIfNotPresent(final SystemLogEntity entity,
      final Continuation<? super Long> $completion) {
    // The true flag asks CoroutinesRoom to run the callable in a transaction context, and the
    // callable also opens the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the new rowid, or -1 when OR IGNORE skipped the row.
          final Long _result = __insertionAdapterOfSystemLogEntity.insertAndReturnId(entity);
          // If this line is not reached, endTransaction in the finally block rolls back, so an
          // exception from the insert leaves the table unchanged.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final SystemLogEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If no row has this timestamp and type, handle changes nothing and raises no error.
          __updateAdapterOfSystemLogEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllOfType(final AuditTrailType type,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The outer finally releases the statement only after the transaction has ended, so the
        // same compiled statement can be reused by a later call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOfType.acquire();
        int _argIndex = 1;
        // The enum is turned into text before the transaction starts, so an unmapped value throws
        // before any delete runs.
        _stmt.bindString(_argIndex, __AuditTrailType_enumToString(type));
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
    }, $completion);
  }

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

  @Override
  public Flow<List<SystemLogEntity>> observeAllOfType(final AuditTrailType type) {
    // Rows of the requested type come back newest first, sorted on the stored long timestamp.
    final String _sql = "select * from audit where type = ? order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __AuditTrailType_enumToString(type));
    // The table list {"audit"} tells Room's invalidation tracker which writes cause the Callable
    // to run again and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"audit"}, new Callable<List<SystemLogEntity>>() {
      @Override
      @NonNull
      public List<SystemLogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final List<SystemLogEntity> _result = new ArrayList<SystemLogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SystemLogEntity _item;
            final Instant _tmpTimestamp;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = __customTypeConverters.fromLongToInstant(_tmp);
            final AuditTrailType _tmpType;
            // If the type column holds a string the switch does not map, IllegalArgumentException
            // is thrown, and that emission of the flow fails instead of skipping the row.
            _tmpType = __AuditTrailType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item = new SystemLogEntity(_tmpTimestamp,_tmpType,_tmpMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-run of the flow's query reuses _statement, so it is released here when the
        // Callable is finalized, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public Object upsert(final SystemLogEntity entity, final Continuation<? super Unit> $completion) {
    // This delegates to the interface's default body and passes this DAO in, so that body can call
    // the other methods of this class.
    return SystemLogsDao.DefaultImpls.upsert(SystemLogsDao_Impl.this, entity, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because CustomTypeConverters is created directly in a field and not
    // injected.
    return Collections.emptyList();
  }

  // This maps each constant to its stored name; PROGRESS_SYNC is the one constant handled, and any
  // other value throws IllegalArgumentException.
  private String __AuditTrailType_enumToString(@NonNull final AuditTrailType _value) {
    switch (_value) {
      case PROGRESS_SYNC: return "PROGRESS_SYNC";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // This is the reverse mapping, so the stored text must exactly match "PROGRESS_SYNC" or an
  // exception is thrown.
  private AuditTrailType __AuditTrailType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "PROGRESS_SYNC": return AuditTrailType.PROGRESS_SYNC;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
