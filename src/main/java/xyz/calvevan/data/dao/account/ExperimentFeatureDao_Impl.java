/*
 * Stores and reads rows of the experimental_feature table, where each row pairs a
 * RetentionExperimentFeature with the Instant it was enabled. Both values pass through one shared
 * CustomTypeConverters instance: the feature becomes an Integer and the Instant becomes a Long on
 * the way in, and they are converted back on the way out. Every write runs in its own transaction
 * through CoroutinesRoom.execute, so callers suspend rather than block. Reads are either one-shot
 * suspending queries, a Flow that re-queries whenever the table changes, or the blocking
 * totalCount. Reusable delete statements are acquired per call and must be released afterwards,
 * whether or not the call succeeds.
 */
package xyz.calvevan.data.dao.account;

import android.database.Cursor;
import android.os.CancellationSignal;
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
import xyz.calvevan.data.dao.content.CustomTypeConverters;
import xyz.calvevan.data.entity.account.ExperimentalFeatureEntity;
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExperimentFeatureDao_Impl implements ExperimentFeatureDao {
  // Every adapter, shared statement and query in this class runs against this database, and each
  // transaction is begun and ended on it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR IGNORE statement, so a row that would break a table constraint
  // is skipped instead of failing the call.
  private final EntityInsertionAdapter<ExperimentalFeatureEntity> __insertionAdapterOfExperimentalFeatureEntity;

  // Holds the converters used by every bind and every row read, so one instance serves the whole
  // class.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  private final EntityDeletionOrUpdateAdapter<ExperimentalFeatureEntity> __updateAdapterOfExperimentalFeatureEntity;

  // Holds one compiled statement that deleteAll reuses across calls; each use must be paired with
  // a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public ExperimentFeatureDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExperimentalFeatureEntity = new EntityInsertionAdapter<ExperimentalFeatureEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the placeholder indices that bind fills: feature is 1 and
        // enabled is 2.
        return "INSERT OR IGNORE INTO `experimental_feature` (`feature`,`enabled`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExperimentalFeatureEntity entity) {
        // When the converter returns null, SQL NULL is bound instead of calling bindLong.
        final Integer _tmp = __customTypeConverters.fromRetentionExperimentFeatureToInt(entity.getFeature());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getEnabled());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfExperimentalFeatureEntity = new EntityDeletionOrUpdateAdapter<ExperimentalFeatureEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The third placeholder is the WHERE key, so the row is found by the entity's own feature
        // value; if no row matches, nothing is written and no row is inserted.
        return "UPDATE OR ABORT `experimental_feature` SET `feature` = ?,`enabled` = ? WHERE `feature` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExperimentalFeatureEntity entity) {
        final Integer _tmp = __customTypeConverters.fromRetentionExperimentFeatureToInt(entity.getFeature());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getEnabled());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        // Converts the same feature a second time for the WHERE clause, which keeps placeholder 3
        // equal to placeholder 1.
        final Integer _tmp_2 = __customTypeConverters.fromRetentionExperimentFeatureToInt(entity.getFeature());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from experimental_feature";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The comparison is strict, so a row whose stored enabled value equals the bound value is
        // kept.
        final String _query = "delete from experimental_feature where enabled < ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertIfNotPresent(final ExperimentalFeatureEntity entity,
      final Continuation<? super Long> $completion) {
    // The true flag makes Room run the callable as a write transaction on its own executor instead
    // of on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back. When the row is ignored, Android's executeInsert reports -1 rather than a
        // row id.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfExperimentalFeatureEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ExperimentalFeatureEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE OR ABORT built above; its count of changed rows is discarded,
          // so the caller only ever sees Unit.
          __updateAdapterOfExperimentalFeatureEntity.handle(entity);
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
        // The statement is released in the outer finally, so it goes back to the shared pool even
        // when the transaction throws.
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
  public Object deleteOlderThan(final Instant instant,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        // The cutoff is bound before the transaction opens. A null Instant, or a null converter
        // result, binds NULL, and then "enabled < NULL" matches no rows.
        int _argIndex = 1;
        final Long _tmp = __customTypeConverters.fromInstantToLong(instant);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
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
          __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getFeatureExists(final RetentionExperimentFeature feature,
      final Continuation<? super Integer> $completion) {
    // EXISTS yields exactly one row holding 0 or 1, so callers receive 0 or 1; the null branches
    // below only apply if that row is missing or NULL.
    final String _sql = "select exists(select * from experimental_feature where feature = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp = __customTypeConverters.fromRetentionExperimentFeatureToInt(feature);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The cancellation signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query is used once, so the statement is released as soon as the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Integer> observeFeatureExists(final RetentionExperimentFeature feature) {
    final String _sql = "select exists(select * from experimental_feature where feature = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp = __customTypeConverters.fromRetentionExperimentFeatureToInt(feature);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The returned Flow runs call again each time experimental_feature is invalidated by a write.
    // That reuses the same bound statement for every emission, so it is only closed through the
    // cursor in finally and not released there.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"experimental_feature"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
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
        // The statement is released only when the callable is finalized, because the Flow may
        // still need it for later emissions.
        _statement.release();
      }
    });
  }

  @Override
  public int totalCount() {
    // Unlike the other reads, this one blocks the calling thread and returns a plain int.
    final String _sql = "select count(*) from experimental_feature";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checks that the call is not made from inside a suspending Room transaction, where a blocking
    // query would be out of place.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // count(*) always returns one row, so this 0 fallback covers only a cursor with no rows at
        // all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getAll(final Continuation<? super List<ExperimentalFeatureEntity>> $completion) {
    final String _sql = "select * from experimental_feature";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExperimentalFeatureEntity>>() {
      @Override
      @NonNull
      public List<ExperimentalFeatureEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop, and the lookup throws if
          // either column is absent.
          final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          // The list is sized from the cursor's row count, for example 3 rows give an initial
          // capacity of 3.
          final List<ExperimentalFeatureEntity> _result = new ArrayList<ExperimentalFeatureEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExperimentalFeatureEntity _item;
            final RetentionExperimentFeature _tmpFeature;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFeature)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFeature);
            }
            // A NULL feature column reaches the converter as null, so the entity's feature is
            // whatever the converter returns for null.
            _tmpFeature = __customTypeConverters.fromIntToRetentionExperimentFeature(_tmp);
            final Instant _tmpEnabled;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEnabled);
            }
            _tmpEnabled = __customTypeConverters.fromLongToInstant(_tmp_1);
            _item = new ExperimentalFeatureEntity(_tmpFeature,_tmpEnabled);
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
  public Object upsert(final ExperimentalFeatureEntity entity,
      final Continuation<? super Unit> $completion) {
    // The body lives in ExperimentFeatureDao.DefaultImpls, which receives this instance so it can
    // call back into this DAO's own methods.
    return ExperimentFeatureDao.DefaultImpls.upsert(ExperimentFeatureDao_Impl.this, entity, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // An empty list means no converter instances have to be supplied from outside, since
    // CustomTypeConverters is created locally in the field above.
    return Collections.emptyList();
  }
}
