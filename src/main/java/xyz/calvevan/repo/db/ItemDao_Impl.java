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
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ItemEntity> __insertionAdapterOfItemEntity;

  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  private final EntityInsertionAdapter<ItemEntity> __insertionAdapterOfItemEntity_1;

  private final EntityDeletionOrUpdateAdapter<ItemEntity> __deletionAdapterOfItemEntity;

  private final EntityDeletionOrUpdateAdapter<ItemEntity> __updateAdapterOfItemEntity;

  private final SharedSQLiteStatement __preparedStmtOfQueueUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUpdatesByType;

  public ItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemEntity = new EntityInsertionAdapter<ItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `ItemEntity` (`type`,`amount`,`lastUpdated`) VALUES (?,?,?)";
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
    this.__preparedStmtOfQueueUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        INSERT INTO itemsyncentity (id, itemType, count, preTimestamp)\n"
                + "        VALUES (?, ?, ?, ?)\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUpdatesByType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM itemsyncentity\n"
                + "        WHERE itemType = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object insertWithoutError(final ItemEntity block, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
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
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ItemDao.DefaultImpls.upsert(ItemDao_Impl.this, block, __cont), arg1);
  }

  @Override
  public Object queueUpdate(final UUID id, final ItemType type, final int change,
      final Instant timestamp, final Continuation<? super Unit> arg4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfQueueUpdate.acquire();
        int _argIndex = 1;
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

  @Override
  public Object getByType(final ItemType type, final Continuation<? super ItemEntity> arg1) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM itementity\n"
            + "        WHERE itemType = ?\n"
            + "    ";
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
          final ItemEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_xyzCalvevanRepoModelItemEntity(_cursor);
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

  @Override
  public Flow<Integer> observeByType(final ItemType type) {
    final String _sql = "\n"
            + "        SELECT en.count\n"
            + "        FROM itementity en\n"
            + "        WHERE en.itemType = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = __customTypeConverters.toItemType(type);
    _statement.bindLong(_argIndex, _tmp);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getUpdatesByType(final ItemType type,
      final Continuation<? super List<ItemSyncEntity>> arg1) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM itemsyncentity\n"
            + "        WHERE itemType = ?\n"
            + "        ORDER BY preTimestamp ASC\n"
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
          final List<ItemSyncEntity> _result = new ArrayList<ItemSyncEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemSyncEntity _item;
            _item = __entityCursorConverter_xyzCalvevanRepoModelItemSyncEntity(_cursor);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private ItemEntity __entityCursorConverter_xyzCalvevanRepoModelItemEntity(
      @NonNull final Cursor cursor) {
    final ItemEntity _entity;
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(cursor, "amount");
    final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndex(cursor, "lastUpdated");
    final ItemType _tmpType;
    if (_cursorIndexOfType == -1) {
      _tmpType = null;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfType);
      _tmpType = __customTypeConverters.fromItemType(_tmp);
    }
    final int _tmpAmount;
    if (_cursorIndexOfAmount == -1) {
      _tmpAmount = 0;
    } else {
      _tmpAmount = cursor.getInt(_cursorIndexOfAmount);
    }
    final Instant _tmpLastUpdated;
    if (_cursorIndexOfLastUpdated == -1) {
      _tmpLastUpdated = null;
    } else {
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfLastUpdated)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfLastUpdated);
      }
      _tmpLastUpdated = __customTypeConverters.fromTimeStamp(_tmp_1);
    }
    _entity = new ItemEntity(_tmpType,_tmpAmount,_tmpLastUpdated);
    return _entity;
  }

  private ItemSyncEntity __entityCursorConverter_xyzCalvevanRepoModelItemSyncEntity(
      @NonNull final Cursor cursor) {
    final ItemSyncEntity _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfChange = CursorUtil.getColumnIndex(cursor, "change");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(cursor, "timestamp");
    final UUID _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfId);
      }
      _tmpId = __customTypeConverters.toUUID(_tmp);
    }
    final ItemType _tmpType;
    if (_cursorIndexOfType == -1) {
      _tmpType = null;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfType);
      _tmpType = __customTypeConverters.fromItemType(_tmp_1);
    }
    final int _tmpChange;
    if (_cursorIndexOfChange == -1) {
      _tmpChange = 0;
    } else {
      _tmpChange = cursor.getInt(_cursorIndexOfChange);
    }
    final Instant _tmpTimestamp;
    if (_cursorIndexOfTimestamp == -1) {
      _tmpTimestamp = null;
    } else {
      final Long _tmp_2;
      if (cursor.isNull(_cursorIndexOfTimestamp)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getLong(_cursorIndexOfTimestamp);
      }
      _tmpTimestamp = __customTypeConverters.fromTimeStamp(_tmp_2);
    }
    _entity = new ItemSyncEntity(_tmpId,_tmpType,_tmpChange,_tmpTimestamp);
    return _entity;
  }
}
