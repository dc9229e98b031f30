/*
 * Stores and reads per-content ratings in the `rating` table, where each row holds a content id,
 * an integer rating and a `last_change` time. Every operation runs through CoroutinesRoom on the
 * shared RoomDatabase. Writes open a transaction and commit only if the statement completes
 * without throwing. Reads bind their arguments on the calling thread, then run the query on Room's
 * executor with a cancellation signal. UUIDs and Instants pass through one CustomTypeConverters
 * instance used by every adapter and query, so a stored id and a query argument take the same
 * form. upsert hands off to the interface's default implementation inside a single transaction.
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
import androidx.room.RoomDatabaseKt;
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
import xyz.calvevan.data.entity.content.ContentRatingEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentRatingDao_Impl implements ContentRatingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContentRatingEntity> __insertionAdapterOfContentRatingEntity;

  // The same converter instance serves writing and reading, so the text fromUUIDToString produces
  // on insert is exactly what get later compares against content_id.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Whole-row update keyed by the entity's own content id; used by update and reachable from the
  // default upsert.
  private final EntityDeletionOrUpdateAdapter<ContentRatingEntity> __updateAdapterOfContentRatingEntity;

  // Shared prepared delete: acquire hands it to one caller at a time, and release returns it for
  // reuse.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContentRatingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentRatingEntity = new EntityInsertionAdapter<ContentRatingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a row that breaks a table constraint instead of raising an error, so an
        // existing rating is never overwritten by this insert.
        return "INSERT OR IGNORE INTO `rating` (`content_id`,`rating`,`last_change`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContentRatingEntity entity) {
        // Placeholders 1 to 3 follow the column order in the INSERT. A null from the converter is
        // bound as SQL NULL rather than failing.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The rating is a primitive, so it is always bound as a number and never as NULL.
        statement.bindLong(2, entity.getRating());
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfContentRatingEntity = new EntityDeletionOrUpdateAdapter<ContentRatingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Four placeholders: the three new column values, then the entity's id again for the WHERE
        // clause. If no row has that content_id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `rating` SET `content_id` = ?,`rating` = ?,`last_change` = ? WHERE `content_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContentRatingEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getRating());
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        // The id is converted a second time for the WHERE placeholder, so positions 1 and 4 always
        // carry the same value.
        final String _tmp_2 = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from rating";
        return _query;
      }
    };
  }

  @Override
  public Object insertIfNotPresent(final ContentRatingEntity entity,
      final Continuation<? super Long> $completion) {
    // Passing true runs the callable as a transactional write. The result is the new row id, or -1
    // when OR IGNORE skipped the row.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
        // finally then commits, or rolls back when an exception skipped that call.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfContentRatingEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ContentRatingEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is dropped here. An entity whose id
          // matches no row completes silently.
          __updateAdapterOfContentRatingEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final ContentRatingEntity entity,
      final Continuation<? super Unit> $completion) {
    // withTransaction wraps the interface's default upsert, so any DAO calls it makes share one
    // outer transaction and commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ContentRatingDao.DefaultImpls.upsert(ContentRatingDao_Impl.this, entity, __cont), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the shared statement even if beginTransaction or the delete throws.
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
  public Object get(final UUID contentId,
      final Continuation<? super ContentRatingEntity> $completion) {
    // The query is built and bound on the caller's thread. The RoomSQLiteQuery is released only
    // inside call(), after its cursor is closed.
    final String _sql = "select * from rating where content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(contentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read. The cancellation signal lets a cancelled
    // coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContentRatingEntity>() {
      @Override
      @Nullable
      public ContentRatingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final ContentRatingEntity _result;
          // Only the first matching row is read. With no match, the suspend call resumes with
          // null.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            final Instant _tmpLastChange;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_2);
            _result = new ContentRatingEntity(_tmpContentItemId,_tmpRating,_tmpLastChange);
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

  @Override
  public Object getAllRatingsChangedSince(final Instant changedSince,
      final Continuation<? super List<ContentRatingEntity>> $completion) {
    // Both placeholders receive the same changedSince value. If it converts to null, `? is null`
    // is true and every row is returned. Otherwise only rows with a strictly later last_change
    // match. For example, with 1000 bound, a row at 1001 is included, a row at 1000 is excluded,
    // and a row with NULL last_change is excluded because NULL > 1000 is not true.
    final String _sql = "select * from rating where ? is null or last_change > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromInstantToLong(changedSince);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.fromInstantToLong(changedSince);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContentRatingEntity>>() {
      @Override
      @NonNull
      public List<ContentRatingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          // The list is presized from the cursor count. An empty result yields an empty list,
          // never null.
          final List<ContentRatingEntity> _result = new ArrayList<ContentRatingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContentRatingEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_2);
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            final Instant _tmpLastChange;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_3);
            _item = new ContentRatingEntity(_tmpContentItemId,_tmpRating,_tmpLastChange);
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

  // Empty because this class constructs its own CustomTypeConverters instead of taking one
  // supplied to the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
