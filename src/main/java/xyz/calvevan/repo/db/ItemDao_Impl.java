/*
 * Stores item amounts keyed by ItemType in ItemEntity and keeps a queue of pending per-type
 * changes in itemsyncentity, all through Room on the supplied database. Every write goes through
 * CoroutinesRoom.execute with the transaction flag set and runs begin, mark successful, end, so an
 * exception leaves nothing applied. One shared CustomTypeConverters instance converts ItemType
 * values, Instants and UUIDs to the stored ints, longs and strings, both when binding and when
 * reading rows back. The two SharedSQLiteStatements and each RoomSQLiteQuery are acquired per call
 * and must be released afterwards so they can be reused.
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
import androidx.room.RoomDatabaseKt;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import xyz.calvevan.dto.item.ItemType;
import xyz.calvevan.repo.model.ItemEntity;
import xyz.calvevan.repo.model.ItemSyncEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemDao_Impl implements ItemDao {
  // Database that every adapter, statement and query below is bound to and runs on.
  private final RoomDatabase __db;

  // Inserts with OR IGNORE, so a conflicting row already stored is left untouched; Android then
  // reports -1 as the inserted id, which is how insertWithoutError signals that case.
  private final EntityInsertionAdapter<ItemEntity> __insertionAdapterOfItemEntity;

  // One converter instance shared by all adapters and queries. toItemType yields the int stored
  // for an ItemType and fromItemType turns it back; toTimeStamp and fromTimeStamp do the same
  // between Instant and a nullable Long.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Same columns and binding as the IGNORE adapter but OR REPLACE: a conflicting row is removed
  // and the new one written, so insert leaves exactly the given values in the table.
  private final EntityInsertionAdapter<ItemEntity> __insertionAdapterOfItemEntity_1;

  // Deletes by type alone; amount and lastUpdated of the passed entity are never bound, so any
  // entity with the right type removes the row.
  private final EntityDeletionOrUpdateAdapter<ItemEntity> __deletionAdapterOfItemEntity;

  // Binds type twice, as the new value in slot 1 and in the WHERE clause in slot 4, both from the
  // same entity, so an update can never move a row to another type; if no row has that type,
  // nothing changes.
  private final EntityDeletionOrUpdateAdapter<ItemEntity> __updateAdapterOfItemEntity;

  private final SharedSQLiteStatement __preparedStmtOfQueueUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUpdatesByType;

  public ItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemEntity = new EntityInsertionAdapter<ItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order fixes bind slots 1 to 3 in bind below.
        return "INSERT OR IGNORE INTO `ItemEntity` (`type`,`amount`,`lastUpdated`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItemEntity entity) {
        final int _tmp = __customTypeConverters.toItemType(entity.getType());
        statement.bindLong(1, _tmp);
        statement.bindLong(2, entity.getAmount());
        final Long _tmp_1 = __customTypeConverters.toTimeStamp(entity.getLastUpdated());
        // A null from toTimeStamp is stored as SQL NULL, so lastUpdated may be absent and the
        // readers below have to allow for it.
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfItemEntity_1 = new EntityInsertionAdapter<ItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ItemEntity` (`type`,`amount`,`lastUpdated`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItemEntity entity) {
        final int _tmp = __customTypeConverters.toItemType(entity.getType());
        statement.bindLong(1, _tmp);
        statement.bindLong(2, entity.getAmount());
        final Long _tmp_1 = __customTypeConverters.toTimeStamp(entity.getLastUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfItemEntity = new EntityDeletionOrUpdateAdapter<ItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ItemEntity` WHERE `type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItemEntity entity) {
        final int _tmp = __customTypeConverters.toItemType(entity.getType());
        statement.bindLong(1, _tmp);
      }
    };
    this.__updateAdapterOfItemEntity = new EntityDeletionOrUpdateAdapter<ItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `ItemEntity` SET `type` = ?,`amount` = ?,`lastUpdated` = ? WHERE `type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItemEntity entity) {
        final int _tmp = __customTypeConverters.toItemType(entity.getType());
        statement.bindLong(1, _tmp);
        statement.bindLong(2, entity.getAmount());
        final Long _tmp_1 = __customTypeConverters.toTimeStamp(entity.getLastUpdated());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final int _tmp_2 = __customTypeConverters.toItemType(entity.getType());
        statement.bindLong(4, _tmp_2);
      }
    };
    // Shared so one prepared INSERT is reused across queueUpdate calls; acquire and release must
    // bracket every use.
    this.__preparedStmtOfQueueUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        INSERT INTO itemsyncentity (id, type, change, timestamp)\n"
                + "        VALUES (?, ?, ?, ?)\n"
                + "    ";
        return _query;
      }
    };
    // Removes every queued change of one type in a single statement.
    this.__preparedStmtOfDeleteUpdatesByType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM itemsyncentity\n"
                + "        WHERE type = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  // Runs the OR IGNORE insert and returns the row id, or -1 when a conflicting row already exists,
  // letting callers tell a new row from an existing one.
  @Override
  public Object insertWithoutError(final ItemEntity block, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // endTransaction in finally without setTransactionSuccessful rolls back, so an exception
        // from the insert leaves the table unchanged and is rethrown to the suspended caller.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfItemEntity.insertAndReturnId(block);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final ItemEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the OR REPLACE adapter, so this overwrites instead of failing when the row
          // exists.
          __insertionAdapterOfItemEntity_1.insert(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final ItemEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds only the type, so the row with the entity's type is deleted; a missing
          // row is not an error.
          __deletionAdapterOfItemEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final ItemEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfItemEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object upsert(final ItemEntity block, final Continuation<? super Unit> arg1) {
    // Delegates to the default upsert body declared on ItemDao, passing this instance, and runs it
    // inside withTransaction so everything it does against this database commits or rolls back as
    // one unit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ItemDao.DefaultImpls.upsert(ItemDao_Impl.this, block, __cont), arg1);
  }

  @Override
  public Object queueUpdate(final UUID id, final ItemType type, final int change,
      final Instant timestamp, final Continuation<? super Unit> arg4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Arguments are bound before the transaction starts; argIndex follows the column order id,
        // type, change, timestamp of the INSERT.
        final SupportSQLiteStatement _stmt = __preparedStmtOfQueueUpdate.acquire();
        int _argIndex = 1;
        // A UUID is stored in its string form; a null result binds NULL.
        final String _tmp = __customTypeConverters.fromUUID(id);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final int _tmp_1 = __customTypeConverters.toItemType(type);
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, change);
        _argIndex = 4;
        final Long _tmp_2 = __customTypeConverters.toTimeStamp(timestamp);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_2);
        }
        // The outer finally releases the statement even if beginTransaction itself throws; the
        // inner one ends the transaction first, rolling back unless executeInsert succeeded.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfQueueUpdate.release(_stmt);
        }
      }
    }, arg4);
  }

  @Override
  public Object deleteUpdatesByType(final ItemType type, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpdatesByType.acquire();
        int _argIndex = 1;
        final int _tmp = __customTypeConverters.toItemType(type);
        _stmt.bindLong(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            // The count of removed rows is discarded; deleting when nothing is queued is not an
            // error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteUpdatesByType.release(_stmt);
        }
      }
    }, arg1);
  }

  // The query is acquired and bound on the calling thread, then run through CoroutinesRoom; the
  // cancellation signal lets a cancelled coroutine interrupt the query. Only the first matching
  // row is read, and null is returned when there is none.
  @Override
  public Object getByType(final ItemType type, final Continuation<? super ItemEntity> arg1) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM itementity\n"
            + "        WHERE type = ?\n"
            + "    ";
    // The 1 is the number of arguments; the pooled query is released in the finally below once the
    // single read is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = __customTypeConverters.toItemType(type);
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ItemEntity>() {
      @Override
      @Nullable
      public ItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final ItemEntity _result;
          if (_cursor.moveToFirst()) {
            final ItemType _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __customTypeConverters.fromItemType(_tmp_1);
            final int _tmpAmount;
            _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            final Instant _tmpLastUpdated;
            final Long _tmp_2;
            // A NULL lastUpdated is passed to fromTimeStamp as null instead of being read as a
            // number.
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _tmpLastUpdated = __customTypeConverters.fromTimeStamp(_tmp_2);
            _result = new ItemEntity(_tmpType,_tmpAmount,_tmpLastUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns a Flow that reruns the query whenever Room reports a change to itementity and emits
  // the amount for the type, or null when no row exists or amount is NULL.
  @Override
  public Flow<Integer> observeByType(final ItemType type) {
    final String _sql = "\n"
            + "        SELECT en.amount\n"
            + "        FROM itementity en\n"
            + "        WHERE en.type = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = __customTypeConverters.toItemType(type);
    _statement.bindLong(_argIndex, _tmp);
    // Only itementity is watched, so queueing or deleting sync changes never makes this flow emit.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"itementity"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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

      // The query must outlive every rerun of call, so it is released only when this Callable is
      // finalized rather than after each read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns all queued changes for a type, oldest timestamp first, so they can be replayed in the
  // order they were made; yields an empty list, not null, when none are queued.
  @Override
  public Object getUpdatesByType(final ItemType type,
      final Continuation<? super List<ItemSyncEntity>> arg1) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM itemsyncentity\n"
            + "        WHERE type = ?\n"
            + "        ORDER BY timestamp ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = __customTypeConverters.toItemType(type);
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ItemSyncEntity>>() {
      @Override
      @NonNull
      public List<ItemSyncEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Capacity is the row count, so the list does not need to grow while it is filled.
          final List<ItemSyncEntity> _result = new ArrayList<ItemSyncEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemSyncEntity _item;
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            // A NULL id is handed to toUUID as null instead of being read as a string.
            _tmpId = __customTypeConverters.toUUID(_tmp_1);
            final ItemType _tmpType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __customTypeConverters.fromItemType(_tmp_2);
            final int _tmpChange;
            _tmpChange = _cursor.getInt(_cursorIndexOfChange);
            final Instant _tmpTimestamp;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = __customTypeConverters.fromTimeStamp(_tmp_3);
            _item = new ItemSyncEntity(_tmpId,_tmpType,_tmpChange,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Empty: no type converter has to be handed to the database from outside for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
