/*
 * Reads and writes the exp29_unlocked_tile_entity table through Room. Each Exp29UnlockedTile maps
 * to an id column, holding its tile UUID as text, and an unlocked column, holding its Instant as a
 * long. One shared CustomTypeConverters instance performs both conversions when writes are bound
 * and when ids are read back. Writes run as suspend calls inside a transaction, and upsert runs
 * the interface's default body within a single Room transaction. Ids and the row count are exposed
 * as Flows that re-query when the table changes, and ids also as a one-shot suspend read.
 */
package xyz.calvevan.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import xyz.calvevan.data.dao.content.CustomTypeConverters;
import xyz.calvevan.data.entity.content.Exp29UnlockedTile;

public final class ExperimentDao_Impl implements ExperimentDao {
  private final RoomDatabase db;

  /**
   * Prepared INSERT OR IGNORE: a row that conflicts with an existing one is skipped rather than
   * raising an error.
   */
  private final EntityInsertionAdapter<Exp29UnlockedTile> insertionAdapterOfExp29UnlockedTile;

  /**
   * Shared by both adapters and all three queries, so UUID and Instant values are encoded and
   * decoded the same way everywhere.
   */
  private final CustomTypeConverters customTypeConverters = new CustomTypeConverters();

  private final EntityDeletionOrUpdateAdapter<Exp29UnlockedTile> __updateAdapterOfExp29UnlockedTile;

  public ExperimentDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfExp29UnlockedTile = new EntityInsertionAdapter<Exp29UnlockedTile>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `exp29_unlocked_tile_entity` (`id`,`unlocked`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Exp29UnlockedTile value) {
        final String _tmp;
        _tmp = customTypeConverters.fromUUIDToString(value.getTileId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = customTypeConverters.fromInstantToLong(value.getUnlocked());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
      }
    };
    // Rewrites the row whose id equals the tile's own id, writing that id back together with the
    // new unlocked time.
    this.__updateAdapterOfExp29UnlockedTile = new EntityDeletionOrUpdateAdapter<Exp29UnlockedTile>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `exp29_unlocked_tile_entity` SET `id` = ?,`unlocked` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Exp29UnlockedTile value) {
        final String _tmp;
        _tmp = customTypeConverters.fromUUIDToString(value.getTileId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = customTypeConverters.fromInstantToLong(value.getUnlocked());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        // The third parameter fills the WHERE clause. It repeats the tile id, so the row is found
        // by the same key that the first parameter writes.
        final String _tmp_2;
        _tmp_2 = customTypeConverters.fromUUIDToString(value.getTileId());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
      }
    };
  }

  @Override
  public Object insertIfNotPresent(final Exp29UnlockedTile exp29UnlockedTile,
      final Continuation<? super Long> $completion) {
    // Passing true runs the callable as a transactional write. The explicit begin and end wrap the
    // insert, so it commits only if setTransactionSuccessful is reached.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // insertAndReturnId yields the new row id, or -1 when OR IGNORE skipped the row, which
          // lets callers tell whether a row was added.
          long _result = insertionAdapterOfExp29UnlockedTile.insertAndReturnId(exp29UnlockedTile);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Exp29UnlockedTile exp29UnlockedTile,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle returns the count of changed rows, and that count is discarded. Updating a tile
          // that has no row completes silently and inserts nothing.
          __updateAdapterOfExp29UnlockedTile.handle(exp29UnlockedTile);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final Exp29UnlockedTile exp29UnlockedTile,
      final Continuation<? super Unit> $completion) {
    // withTransaction wraps whatever the interface's default upsert does, so its calls back into
    // this DAO join one transaction and commit or roll back together.
    return RoomDatabaseKt.withTransaction(db, (__cont) -> ExperimentDao.DefaultImpls.upsert(ExperimentDao_Impl.this, exp29UnlockedTile, __cont), $completion);
  }

  @Override
  public Flow<List<UUID>> observeExp29UnlockedTileIds() {
    final String _sql = "select id from exp29_unlocked_tile_entity";
    // The Flow keeps this statement and reuses it on each re-query, so it is released only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching the table name makes the Flow re-run the query and emit a fresh list after any
    // write to exp29_unlocked_tile_entity.
    return CoroutinesRoom.createFlow(db, false, new String[] {"exp29_unlocked_tile_entity"}, new Callable<List<UUID>>() {
      @Override
      public List<UUID> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<UUID> _result = new ArrayList<UUID>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UUID _item;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            final UUID _tmp_1 = customTypeConverters.fromStringToUUID(_tmp);
            // A NULL id column, or a string the converter maps to null, aborts the whole emission
            // with IllegalStateException instead of adding a null element.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _item = _tmp_1;
            }
            _result.add(_item);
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
  public Flow<Integer> observeExp29UnlockedTileCount() {
    // count(id) skips rows whose id is NULL, so it can be lower than the number of rows.
    final String _sql = "select count(id) from exp29_unlocked_tile_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[] {"exp29_unlocked_tile_entity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate query returns one row, for example 0 on an empty table; the else branch
          // supplies 0 only if no row comes back.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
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
  public Object getExp29UnlockedTileIds(final Continuation<? super List<UUID>> $completion) {
    final String _sql = "select id from exp29_unlocked_tile_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancellation of the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<UUID>>() {
      @Override
      public List<UUID> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<UUID> _result = new ArrayList<UUID>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UUID _item;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            final UUID _tmp_1 = customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _item = _tmp_1;
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, unlike the Flow variants, so its statement is released right
          // after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The list is empty because this class creates CustomTypeConverters itself, so no converter
   * instance has to be supplied when the database is built.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
