/*
 * Reads and writes rows of the `PathwayTileEntity` table, one tile of one path per row. Each write
 * binds an entity's fields into a prepared statement in column order, turning UUIDs into strings,
 * the boolean into 0 or 1 and the stage change into an int. `getAll` turns the columns back into
 * entities the opposite way. Each suspend method hands a Callable to `CoroutinesRoom.execute`,
 * which runs it against `__db` and resumes the caller's Continuation with the result. The
 * adapters, the shared delete statement and the one `CustomTypeConverters` instance are built once
 * in the constructor and reused by every call.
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
import androidx.room.SharedSQLiteStatement;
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
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import xyz.calvevan.repo.model.MapTileStateChange;
import xyz.calvevan.repo.model.PathwayTileEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PathwayTileDao_Impl implements PathwayTileDao {
  // Every adapter, statement and query below runs against this database, and transactions are
  // opened on it.
  private final RoomDatabase __db;

  // Used by `insertWithoutError` and `insertAllPathwayTiles`. Because of OR IGNORE, a row that
  // clashes with an existing key is skipped instead of raising an error.
  private final EntityInsertionAdapter<PathwayTileEntity> __insertionAdapterOfPathwayTileEntity;

  // A single converter instance is shared by all adapters and by `getAll`, so writing and reading
  // a column go through the same pair of conversions.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Used only by `insert`. OR REPLACE deletes a clashing row and stores the new one in its place.
  private final EntityInsertionAdapter<PathwayTileEntity> __insertionAdapterOfPathwayTileEntity_1;

  // Deletes by `id` only, for `delete`.
  private final EntityDeletionOrUpdateAdapter<PathwayTileEntity> __deletionAdapterOfPathwayTileEntity;

  // Updates the row with the entity's `id`, for `update`.
  private final EntityDeletionOrUpdateAdapter<PathwayTileEntity> __updateAdapterOfPathwayTileEntity;

  // A single compiled statement that `deletePositions` acquires and releases on each call, so
  // concurrent calls may get separate statement objects.
  private final SharedSQLiteStatement __preparedStmtOfDeletePositions;

  public PathwayTileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPathwayTileEntity = new EntityInsertionAdapter<PathwayTileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // `nullif(?, 0)` stores NULL instead of an id of 0, so the database assigns the id. Any
        // other id is inserted as given, and a clash on it is ignored.
        return "INSERT OR IGNORE INTO `PathwayTileEntity` (`id`,`pathId`,`tileId`,`sortOrder`,`gridX`,`gridY`,`teleportTile`,`stageChange`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PathwayTileEntity entity) {
        // Positions 1 to 8 follow the column list in `createQuery`. Adding or reordering a column
        // means changing both places together.
        statement.bindLong(1, entity.getId());
        // When the converter gives null, the column is bound as SQL NULL rather than as a string.
        final String _tmp = __customTypeConverters.fromUUID(entity.getPathId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getTileId());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindLong(4, entity.getSortOrder());
        statement.bindLong(5, entity.getGridX());
        statement.bindLong(6, entity.getGridY());
        // The boolean is stored as 1 or 0, and `getAll` reads any non-zero value back as true.
        final int _tmp_2 = entity.getTeleportTile() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        // The stage change is stored as the int from the converter, and `getAll` maps it back with
        // `fromMMapTileStateChange`. The two conversions must stay inverse.
        final int _tmp_3 = __customTypeConverters.toMapTileStateChange(entity.getStageChange());
        statement.bindLong(8, _tmp_3);
      }
    };
    this.__insertionAdapterOfPathwayTileEntity_1 = new EntityInsertionAdapter<PathwayTileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same binding as the ignoring adapter. Here, an entity with id 5 whose row already exists
        // replaces that whole row, while id 0 still inserts a new row.
        return "INSERT OR REPLACE INTO `PathwayTileEntity` (`id`,`pathId`,`tileId`,`sortOrder`,`gridX`,`gridY`,`teleportTile`,`stageChange`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PathwayTileEntity entity) {
        statement.bindLong(1, entity.getId());
        final String _tmp = __customTypeConverters.fromUUID(entity.getPathId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getTileId());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindLong(4, entity.getSortOrder());
        statement.bindLong(5, entity.getGridX());
        statement.bindLong(6, entity.getGridY());
        final int _tmp_2 = entity.getTeleportTile() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3 = __customTypeConverters.toMapTileStateChange(entity.getStageChange());
        statement.bindLong(8, _tmp_3);
      }
    };
    this.__deletionAdapterOfPathwayTileEntity = new EntityDeletionOrUpdateAdapter<PathwayTileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `PathwayTileEntity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PathwayTileEntity entity) {
        // Only the id is bound, so the other fields of the entity play no part. An id with no row
        // deletes nothing and raises no error.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfPathwayTileEntity = new EntityDeletionOrUpdateAdapter<PathwayTileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT throws on a constraint violation, which fails the caller's transaction. The id
        // is bound both to SET and to WHERE from the same getter, so this statement never moves a
        // row to another id.
        return "UPDATE OR ABORT `PathwayTileEntity` SET `id` = ?,`pathId` = ?,`tileId` = ?,`sortOrder` = ?,`gridX` = ?,`gridY` = ?,`teleportTile` = ?,`stageChange` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PathwayTileEntity entity) {
        statement.bindLong(1, entity.getId());
        final String _tmp = __customTypeConverters.fromUUID(entity.getPathId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getTileId());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindLong(4, entity.getSortOrder());
        statement.bindLong(5, entity.getGridX());
        statement.bindLong(6, entity.getGridY());
        final int _tmp_2 = entity.getTeleportTile() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3 = __customTypeConverters.toMapTileStateChange(entity.getStageChange());
        statement.bindLong(8, _tmp_3);
        // The WHERE key: for an entity with id 7, only row 7 changes. If there is no row 7, zero
        // rows change and no error is raised.
        statement.bindLong(9, entity.getId());
      }
    };
    this.__preparedStmtOfDeletePositions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite matches table names without regard to case, so this hits the same table as the
        // adapters. It removes every tile whose `pathId` equals the given id.
        final String _query = "delete from pathwaytileentity where pathId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertWithoutError(final PathwayTileEntity block,
      final Continuation<? super Long> arg1) {
    // The true argument marks the work as part of a transaction, which `execute` uses in choosing
    // where to run it.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the insert throws, `setTransactionSuccessful` is skipped and `endTransaction` rolls
        // the transaction back.
        __db.beginTransaction();
        try {
          // Gives the new row id, or -1 when OR IGNORE skipped the row because of a clash.
          final Long _result = __insertionAdapterOfPathwayTileEntity.insertAndReturnId(block);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final PathwayTileEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The REPLACE adapter; the new row id is discarded.
          __insertionAdapterOfPathwayTileEntity_1.insert(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertAllPathwayTiles(final List<PathwayTileEntity> tiles,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction. Clashing tiles are skipped one by one while
          // the others are kept, and an empty list commits with no change.
          __insertionAdapterOfPathwayTileEntity.insert(tiles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final PathwayTileEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // `handle` runs the delete-by-id statement for this one entity.
          __deletionAdapterOfPathwayTileEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final PathwayTileEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity whose id matches no row leaves the table unchanged and still commits.
          __updateAdapterOfPathwayTileEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object upsert(final PathwayTileEntity block, final Continuation<? super Unit> arg1) {
    // `withTransaction` runs the interface's default upsert body in one suspending transaction, so
    // every DAO call that body makes commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PathwayTileDao.DefaultImpls.upsert(PathwayTileDao_Impl.this, block, __cont), arg1);
  }

  @Override
  public Object deletePositions(final UUID courseId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The acquired statement must go back through `release` in the outer finally, or the
        // shared statement stays taken.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePositions.acquire();
        int _argIndex = 1;
        // A null id binds NULL. Since `pathId = NULL` is never true in SQL, the delete then
        // removes nothing.
        final String _tmp = __customTypeConverters.fromUUID(courseId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Release happens after `endTransaction`, including when the update throws.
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
          __preparedStmtOfDeletePositions.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getAll(final Continuation<? super List<PathwayTileEntity>> arg0) {
    final String _sql = "select * from pathwaytileentity";
    // The SQL has no `?` placeholders, so zero arguments are acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False: the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayTileEntity>>() {
      @Override
      @NonNull
      public List<PathwayTileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop. A missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathId");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfGridX = CursorUtil.getColumnIndexOrThrow(_cursor, "gridX");
          final int _cursorIndexOfGridY = CursorUtil.getColumnIndexOrThrow(_cursor, "gridY");
          final int _cursorIndexOfTeleportTile = CursorUtil.getColumnIndexOrThrow(_cursor, "teleportTile");
          final int _cursorIndexOfStageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "stageChange");
          // Sized from the row count so the list does not grow while filling. With no rows, an
          // empty list is returned.
          final List<PathwayTileEntity> _result = new ArrayList<PathwayTileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathwayTileEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final UUID _tmpPathId;
            final String _tmp;
            // A NULL column is passed to `toUUID` as null rather than read as text.
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPathId);
            }
            _tmpPathId = __customTypeConverters.toUUID(_tmp);
            final UUID _tmpTileId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_1);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final int _tmpGridX;
            _tmpGridX = _cursor.getInt(_cursorIndexOfGridX);
            final int _tmpGridY;
            _tmpGridY = _cursor.getInt(_cursorIndexOfGridY);
            final boolean _tmpTeleportTile;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTeleportTile);
            // Inverse of the 1/0 binding: a stored 2 would also read as true.
            _tmpTeleportTile = _tmp_2 != 0;
            final MapTileStateChange _tmpStageChange;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStageChange);
            _tmpStageChange = __customTypeConverters.fromMMapTileStateChange(_tmp_3);
            // Arguments follow the constructor's parameter order, which is not the cursor's column
            // order.
            _item = new PathwayTileEntity(_tmpId,_tmpPathId,_tmpTileId,_tmpSortOrder,_tmpGridX,_tmpGridY,_tmpTeleportTile,_tmpStageChange);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when mapping throws. `_statement` is
          // pooled and must not be used after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because the DAO builds its own `CustomTypeConverters` rather than receiving one from
    // the database.
    return Collections.emptyList();
  }
}
