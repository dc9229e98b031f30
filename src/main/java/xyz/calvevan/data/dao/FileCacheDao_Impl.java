/*
 * Implements FileCacheDao on a Room database, storing CachedObjectEntity rows in the
 * cached_objects table, where each row is identified by cache_key together with object_type. The
 * constructor builds three statement adapters that bind an entity's fields into insert, delete and
 * update SQL, and each write method runs one adapter inside a transaction through
 * CoroutinesRoom.execute. getEntity and getExpiredEntities bind their arguments, run a query and
 * rebuild entities from the cursor columns. File ids and expiries pass through a shared
 * CustomTypeConverters instance, and the object type is stored as its constant name by the two
 * private switch helpers.
 */
package xyz.calvevan.data.dao;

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

import xyz.calvevan.data.dao.content.CustomTypeConverters;
import xyz.calvevan.data.entity.CacheObjectType;
import xyz.calvevan.data.entity.CachedObjectEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileCacheDao_Impl implements FileCacheDao {
  // Every adapter, transaction and query in this class runs against this one database.
  private final RoomDatabase db;

  // Conflicting rows are skipped rather than replaced because the insert uses OR IGNORE; Room then
  // reports -1 as the row id.
  private final EntityInsertionAdapter<CachedObjectEntity> __insertionAdapterOfCachedObjectEntity;

  // One converter instance is shared by all three adapters and both readers, so each path turns
  // UUIDs into strings and Instants into longs in the same way.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Rows are matched on cache_key and object_type only, so an entity's file id and expiry play no
  // part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<CachedObjectEntity> __deletionAdapterOfCachedObjectEntity;

  // The same two key columns locate the row. The other fields of the entity supply the new values.
  private final EntityDeletionOrUpdateAdapter<CachedObjectEntity> __updateAdapterOfCachedObjectEntity;

  public FileCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfCachedObjectEntity = new EntityInsertionAdapter<CachedObjectEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The four placeholders follow the column order, which is why bind uses indices 1 to 4 in
        // that order.
        return "INSERT OR IGNORE INTO `cached_objects` (`cache_key`,`file_id`,`expiry`,`object_type`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedObjectEntity entity) {
        statement.bindString(1, entity.getCacheKey());
        // The converter can return null, and bindString does not take null, so a missing value
        // becomes an explicit SQL NULL.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getFileId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // A null result binds NULL. The reader later rejects that row because it requires a
        // non-null expiry.
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getExpiry());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        // The type is stored as the constant's name, so VIDEO is written as "VIDEO".
        statement.bindString(4, __CacheObjectType_enumToString(entity.getObjectType()));
      }
    };
    this.__deletionAdapterOfCachedObjectEntity = new EntityDeletionOrUpdateAdapter<CachedObjectEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `cached_objects` WHERE `cache_key` = ? AND `object_type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedObjectEntity entity) {
        statement.bindString(1, entity.getCacheKey());
        statement.bindString(2, __CacheObjectType_enumToString(entity.getObjectType()));
      }
    };
    this.__updateAdapterOfCachedObjectEntity = new EntityDeletionOrUpdateAdapter<CachedObjectEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 4 carry the new values and 5 to 6 carry the key. OR ABORT makes a
        // constraint conflict throw, and the transaction opened in update is then rolled back.
        return "UPDATE OR ABORT `cached_objects` SET `cache_key` = ?,`file_id` = ?,`expiry` = ?,`object_type` = ? WHERE `cache_key` = ? AND `object_type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedObjectEntity entity) {
        statement.bindString(1, entity.getCacheKey());
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getFileId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getExpiry());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        statement.bindString(4, __CacheObjectType_enumToString(entity.getObjectType()));
        // The key values are read from the same entity as the new values. If an entity's cacheKey
        // or objectType is changed, no stored row matches and nothing is updated.
        statement.bindString(5, entity.getCacheKey());
        statement.bindString(6, __CacheObjectType_enumToString(entity.getObjectType()));
      }
    };
  }

  @Override
  public Object insertIfNotPresent(final CachedObjectEntity obj,
      final Continuation<? super Long> $completion) {
    // Passing true runs the callable as a write inside a transaction, and $completion resumes the
    // caller with the returned id.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // setTransactionSuccessful has to run before endTransaction in the finally block. If it is
        // skipped, for example because insertAndReturnId threw, the insert is rolled back.
        db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedObjectEntity.insertAndReturnId(obj);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteEntity(final CachedObjectEntity item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle returns the number of rows affected, and that count is discarded, so deleting a
          // row that does not exist is not an error.
          __deletionAdapterOfCachedObjectEntity.handle(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedObjectEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The affected-row count is dropped here too, so an update that matches nothing
          // completes normally.
          __updateAdapterOfCachedObjectEntity.handle(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final CachedObjectEntity obj, final Continuation<? super Unit> $completion) {
    // Calls the interface's default upsert body inside one withTransaction, so any DAO calls that
    // body makes commit or roll back together.
    return RoomDatabaseKt.withTransaction(db, (__cont) -> FileCacheDao.DefaultImpls.upsert(FileCacheDao_Impl.this, obj, __cont), $completion);
  }

  @Override
  public Object getEntity(final String cacheKey, final CacheObjectType objectType,
      final Continuation<? super CachedObjectEntity> $completion) {
    final String _sql = "select * from cached_objects where cache_key = ? and object_type = ?";
    // The statement is taken from Room's pool with two argument slots. It must be released, which
    // happens in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cacheKey);
    _argIndex = 2;
    _statement.bindString(_argIndex, __CacheObjectType_enumToString(objectType));
    // The signal lets cancellation of the calling coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read without opening a write transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<CachedObjectEntity>() {
      @Override
      @Nullable
      public CachedObjectEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_key");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "object_type");
          final CachedObjectEntity _result;
          // Only the first row is read. If the cursor is empty the result is null rather than an
          // exception.
          if (_cursor.moveToFirst()) {
            final String _tmpCacheKey;
            _tmpCacheKey = _cursor.getString(_cursorIndexOfCacheKey);
            final java.util.UUID _tmpFileId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFileId);
            }
            // A NULL file_id, or one the converter cannot map, leaves the UUID null. That is
            // rejected here because the entity needs a non-null id.
            _tmpFileId = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmpFileId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final java.time.Instant _tmpExpiry;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiry)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpiry);
            }
            // The same rule applies to expiry: a NULL column or a null conversion throws instead
            // of producing a partial entity.
            final java.time.Instant _tmp_2 = __customTypeConverters.fromLongToInstant(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpExpiry = _tmp_2;
            }
            final CacheObjectType _tmpObjectType;
            // A stored type string that matches no case makes the helper throw
            // IllegalArgumentException.
            _tmpObjectType = __CacheObjectType_stringToEnum(_cursor.getString(_cursorIndexOfObjectType));
            _result = new CachedObjectEntity(_tmpCacheKey,_tmpFileId,_tmpExpiry,_tmpObjectType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally returns the pooled query
          // even when a row fails to convert.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getExpiredEntities(final Instant now,
      final Continuation<? super List<CachedObjectEntity>> $completion) {
    // The comparison is strict. If now converts to 100, a row with expiry 99 is returned and a row
    // with exactly 100 is not.
    final String _sql = "select * from cached_objects where expiry < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromInstantToLong(now);
    // A null now binds NULL. A comparison with NULL is never true in SQL, so the query returns an
    // empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<CachedObjectEntity>>() {
      @Override
      @NonNull
      public List<CachedObjectEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_key");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "object_type");
          // The list is sized from the row count up front, so it does not grow while rows are
          // added.
          final List<CachedObjectEntity> _result = new ArrayList<CachedObjectEntity>(_cursor.getCount());
          // moveToNext starts before the first row and visits every row. No rows gives an empty
          // list, never null.
          while (_cursor.moveToNext()) {
            final CachedObjectEntity _item;
            final String _tmpCacheKey;
            _tmpCacheKey = _cursor.getString(_cursorIndexOfCacheKey);
            final java.util.UUID _tmpFileId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFileId);
            }
            _tmpFileId = __customTypeConverters.fromStringToUUID(_tmp_1);
            // One malformed row throws out of the loop, so the caller gets no partial list.
            if (_tmpFileId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final java.time.Instant _tmpExpiry;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpiry)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpiry);
            }
            final java.time.Instant _tmp_3 = __customTypeConverters.fromLongToInstant(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpExpiry = _tmp_3;
            }
            final CacheObjectType _tmpObjectType;
            _tmpObjectType = __CacheObjectType_stringToEnum(_cursor.getString(_cursorIndexOfObjectType));
            _item = new CachedObjectEntity(_tmpCacheKey,_tmpFileId,_tmpExpiry,_tmpObjectType);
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

  // Any constant without a case here reaches default and throws. A constant added to
  // CacheObjectType therefore needs a case in both this helper and the reverse one.
  private String __CacheObjectType_enumToString(@NonNull final CacheObjectType _value) {
    switch (_value) {
      case IMAGE:
        return "IMAGE";
      case AUDIO:
        return "AUDIO";
      case GEOMAP_STYLE:
        return "GEOMAP_STYLE";
      case GEOMAP_TILES:
        return "GEOMAP_TILES";
      case VIDEO:
        return "VIDEO";
      case TRANSCRIPT:
        return "TRANSCRIPT";
      case CHALLENGE:
        return "CHALLENGE";
      case CHALLENGE_COHORT_RESULT:
        return "CHALLENGE_COHORT_RESULT";
      case TEAM_DTO:
        return "TEAM_DTO";
      case EXP_IN_NEWS:
        return "EXP_IN_NEWS";
      case VIDEO_METADATA:
        return "VIDEO_METADATA";
      case API_DTO:
        return "API_DTO";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is exact and case-sensitive, so a stored "video" throws instead of mapping to VIDEO.
  private CacheObjectType __CacheObjectType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "IMAGE":
        return CacheObjectType.IMAGE;
      case "AUDIO":
        return CacheObjectType.AUDIO;
      case "GEOMAP_STYLE":
        return CacheObjectType.GEOMAP_STYLE;
      case "GEOMAP_TILES":
        return CacheObjectType.GEOMAP_TILES;
      case "VIDEO":
        return CacheObjectType.VIDEO;
      case "TRANSCRIPT":
        return CacheObjectType.TRANSCRIPT;
      case "CHALLENGE":
        return CacheObjectType.CHALLENGE;
      case "CHALLENGE_COHORT_RESULT":
        return CacheObjectType.CHALLENGE_COHORT_RESULT;
      case "TEAM_DTO":
        return CacheObjectType.TEAM_DTO;
      case "EXP_IN_NEWS":
        return CacheObjectType.EXP_IN_NEWS;
      case "VIDEO_METADATA":
        return CacheObjectType.VIDEO_METADATA;
      case "API_DTO":
        return CacheObjectType.API_DTO;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // The list is empty because this DAO creates its own CustomTypeConverters in the field above
  // instead of expecting one supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
