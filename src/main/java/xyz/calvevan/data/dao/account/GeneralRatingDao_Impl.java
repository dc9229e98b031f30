/*
 * Persists rating rows in the general_rating table through Room, mapping each GeneralRatingEntity
 * to four columns (id, rating, comment, last_change) with CustomTypeConverters on the way in and
 * back out. Writes use one insertion adapter, one update adapter and one shared delete statement.
 * These are built once in the constructor and reused for the life of the object, while reads
 * compile pooled queries on each call. Every public operation is a suspending call that passes its
 * work to CoroutinesRoom.execute: writes are flagged to run in a transaction, and reads get a
 * cancellation signal. upsert alone defers to the interface's default body.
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
import xyz.calvevan.data.dao.content.CustomTypeConverters;
import xyz.calvevan.data.entity.account.GeneralRatingEntity;
import xyz.calvevan.dto2.rating.GeneralRatingType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GeneralRatingDao_Impl implements GeneralRatingDao {
  // Database that every adapter, statement and query in this class is bound to; all work runs
  // through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GeneralRatingEntity> __insertionAdapterOfGeneralRatingEntity;

  // Converts the rating type and Instant to and from column values; it is created here for each
  // DAO instance rather than supplied by the database, which is why getRequiredConverters returns
  // an empty list.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  private final EntityDeletionOrUpdateAdapter<GeneralRatingEntity> __updateAdapterOfGeneralRatingEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GeneralRatingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds columns 1 to 4 in the same order as the column list in the query. OR IGNORE leaves a
    // row whose key already exists untouched, and the insert then reports -1 instead of throwing.
    this.__insertionAdapterOfGeneralRatingEntity = new EntityInsertionAdapter<GeneralRatingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `general_rating` (`id`,`rating`,`comment`,`last_change`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GeneralRatingEntity entity) {
        // A null result from the converter is stored as SQL NULL, because bindLong takes a
        // primitive and cannot receive null.
        final Integer _tmp = __customTypeConverters.fromGeneralRatingTypeToInt(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        // rating is a primitive int, so it is always bound as a number and needs no null branch.
        statement.bindLong(2, entity.getRating());
        if (entity.getComment() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getComment());
        }
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
      }
    };
    // OR ABORT makes a constraint violation fail this statement with an exception; an entity whose
    // id matches no row updates nothing and does not fail.
    this.__updateAdapterOfGeneralRatingEntity = new EntityDeletionOrUpdateAdapter<GeneralRatingEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `general_rating` SET `id` = ?,`rating` = ?,`comment` = ?,`last_change` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GeneralRatingEntity entity) {
        final Integer _tmp = __customTypeConverters.fromGeneralRatingTypeToInt(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        statement.bindLong(2, entity.getRating());
        if (entity.getComment() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getComment());
        }
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        // Parameter 5 is the WHERE key, converted from the same id as parameter 1. The row is
        // therefore found by the entity's own id, and its id column is rewritten to the same
        // value.
        final Integer _tmp_2 = __customTypeConverters.fromGeneralRatingTypeToInt(entity.getId());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
      }
    };
    // Has no WHERE clause, so it clears every rating row; it is compiled once and reused through
    // acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from general_rating";
        return _query;
      }
    };
  }

  @Override
  public Object insertIfNotPresent(final GeneralRatingEntity entity,
      final Continuation<? super Long> $completion) {
    // true runs the callable inside a transaction on Room's executor; the caller suspends until it
    // finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally rolls the work back.
        __db.beginTransaction();
        try {
          // Returns the new rowid, or -1 when OR IGNORE skipped the row because its key was
          // already present.
          final Long _result = __insertionAdapterOfGeneralRatingEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final GeneralRatingEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The updated-row count from handle is discarded, so a missing row is not reported to
          // the caller.
          __updateAdapterOfGeneralRatingEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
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
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement goes back for reuse even when the delete throws.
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
  public Object get(final GeneralRatingType id,
      final Continuation<? super GeneralRatingEntity> $completion) {
    // The statement is taken from Room's pool and bound here on the caller's thread; the callable
    // releases it after the cursor has been read.
    final String _sql = "select * from general_rating where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp = __customTypeConverters.fromGeneralRatingTypeToInt(id);
    // A null id is bound as NULL; id = NULL is never true in SQL, so the query finds no row and
    // the method returns null.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Lets cancelling the calling coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GeneralRatingEntity>() {
      @Override
      @Nullable
      public GeneralRatingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read; a missing column
          // throws rather than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final GeneralRatingEntity _result;
          // When no row matches, _result stays null, and the caller receives null as the suspend
          // result.
          if (_cursor.moveToFirst()) {
            final GeneralRatingType _tmpId;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.fromIntToGeneralRatingType(_tmp_1);
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final Instant _tmpLastChange;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_2);
            _result = new GeneralRatingEntity(_tmpId,_tmpRating,_tmpComment,_tmpLastChange);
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
      final Continuation<? super List<GeneralRatingEntity>> $completion) {
    // The comparison is strictly greater. If changedSince converts to 100, a row stored with
    // last_change 100 is left out and one with 101 is returned. A null changedSince binds NULL,
    // which matches nothing and yields an empty list.
    final String _sql = "select * from general_rating where last_change > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromInstantToLong(changedSince);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GeneralRatingEntity>>() {
      @Override
      @NonNull
      public List<GeneralRatingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          // Sized from the row count up front; an empty result returns an empty list, never null.
          final List<GeneralRatingEntity> _result = new ArrayList<GeneralRatingEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GeneralRatingEntity _item;
            final GeneralRatingType _tmpId;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.fromIntToGeneralRatingType(_tmp_1);
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final Instant _tmpLastChange;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_2);
            _item = new GeneralRatingEntity(_tmpId,_tmpRating,_tmpComment,_tmpLastChange);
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

  @Override
  public Object upsert(final GeneralRatingEntity entity,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default upsert body with this DAO as the receiver. Unlike the other
    // writes it is not wrapped in a transaction here, so any calls it makes back into this DAO
    // each commit on their own.
    return GeneralRatingDao.DefaultImpls.upsert(GeneralRatingDao_Impl.this, entity, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
