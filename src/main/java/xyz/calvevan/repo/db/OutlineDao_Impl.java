/*
 * Stores and reads the hex-grid outline points of courses in Room's OutlinePointEntity table. The
 * constructor builds one statement helper per kind of write, all on the same __db and one
 * CustomTypeConverters instance, which turns the course UUID into text and the vertex into an int.
 * Each suspend method hands a Callable to CoroutinesRoom.execute, which suspends the caller until
 * the result is ready. Writes run between beginTransaction and endTransaction, and getOutline runs
 * as a cancellable read. upsert instead wraps the interface's own default upsert in a single
 * transaction.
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
import xyz.calvevan.repo.model.OutlinePointEntity;
import xyz.calvevan.util.hex2.HexagonVertex;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OutlineDao_Impl implements OutlineDao {
  // The database every adapter and statement is built against, and whose transactions the methods
  // open and close.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OutlinePointEntity> __insertionAdapterOfOutlinePointEntity;

  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  private final EntityInsertionAdapter<OutlinePointEntity> __insertionAdapterOfOutlinePointEntity_1;

  private final EntityDeletionOrUpdateAdapter<OutlinePointEntity> __deletionAdapterOfOutlinePointEntity;

  private final EntityDeletionOrUpdateAdapter<OutlinePointEntity> __updateAdapterOfOutlinePointEntity;

  // Compiled once per DAO instance and reused by deleteOutline and deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOutline;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OutlineDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Used only by insertWithoutError: with OR IGNORE, a row that violates a constraint is skipped
    // instead of raising an error.
    this.__insertionAdapterOfOutlinePointEntity = new EntityInsertionAdapter<OutlinePointEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity left at id 0 is inserted with a
        // NULL id rather than 0.
        return "INSERT OR IGNORE INTO `OutlinePointEntity` (`id`,`courseId`,`gridX`,`gridY`,`vertex`,`multiplier`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OutlinePointEntity entity) {
        statement.bindLong(1, entity.getId());
        // The course id is bound as converter text; a null result is bound as SQL NULL, since
        // bindString takes no null.
        final String _tmp = __customTypeConverters.fromUUID(entity.getCourseId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, entity.getGridX());
        statement.bindLong(4, entity.getGridY());
        // The vertex is stored as the int the converter returns, in column 5, and getOutline reads
        // it back through fromHexagonVertex.
        final int _tmp_1 = __customTypeConverters.toHexagonVertex(entity.getVertex());
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.getMultiplier());
      }
    };
    // Used only by insert: with OR REPLACE, an existing row that conflicts on the id or a unique
    // key is deleted and this one is written in its place.
    this.__insertionAdapterOfOutlinePointEntity_1 = new EntityInsertionAdapter<OutlinePointEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `OutlinePointEntity` (`id`,`courseId`,`gridX`,`gridY`,`vertex`,`multiplier`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OutlinePointEntity entity) {
        statement.bindLong(1, entity.getId());
        final String _tmp = __customTypeConverters.fromUUID(entity.getCourseId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, entity.getGridX());
        statement.bindLong(4, entity.getGridY());
        final int _tmp_1 = __customTypeConverters.toHexagonVertex(entity.getVertex());
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.getMultiplier());
      }
    };
    // Deletes by id alone, so only the entity's id matters and its other fields are ignored.
    this.__deletionAdapterOfOutlinePointEntity = new EntityDeletionOrUpdateAdapter<OutlinePointEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `OutlinePointEntity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OutlinePointEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // With OR ABORT, a constraint violation undoes this statement, and the exception it throws
    // ends update() without marking the transaction successful; the seven placeholders are the six
    // columns plus the id in the WHERE.
    this.__updateAdapterOfOutlinePointEntity = new EntityDeletionOrUpdateAdapter<OutlinePointEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `OutlinePointEntity` SET `id` = ?,`courseId` = ?,`gridX` = ?,`gridY` = ?,`vertex` = ?,`multiplier` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OutlinePointEntity entity) {
        statement.bindLong(1, entity.getId());
        final String _tmp = __customTypeConverters.fromUUID(entity.getCourseId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, entity.getGridX());
        statement.bindLong(4, entity.getGridY());
        final int _tmp_1 = __customTypeConverters.toHexagonVertex(entity.getVertex());
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.getMultiplier());
        // The WHERE takes the same id as the SET, so an update rewrites the row with that id and
        // never changes which id it has.
        statement.bindLong(7, entity.getId());
      }
    };
    // Removes every point of one course; SQLite ignores case in table names, so outlinepointentity
    // is the same table as `OutlinePointEntity`.
    this.__preparedStmtOfDeleteOutline = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE from outlinepointentity\n"
                + "        WHERE courseId = ?\n"
                + "    ";
        return _query;
      }
    };
    // Empties the table for all courses at once.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE from outlinepointentity\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object insertWithoutError(final OutlinePointEntity block,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the new row id; when OR IGNORE skips the row, Android's
          // executeInsert reports -1, so callers can tell a skipped insert from a stored one.
          final Long _result = __insertionAdapterOfOutlinePointEntity.insertAndReturnId(block);
          // Reached only when the insert did not throw; without it, the endTransaction in the
          // finally rolls the insert back instead of committing it.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final OutlinePointEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // This insert returns no id, and an existing row with the same id is replaced rather
          // than kept.
          __insertionAdapterOfOutlinePointEntity_1.insert(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final OutlinePointEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the id-only delete; an entity whose id matches no row deletes nothing and
          // does not throw.
          __deletionAdapterOfOutlinePointEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final OutlinePointEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity whose id matches no row changes nothing.
          __updateAdapterOfOutlinePointEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object upsert(final OutlinePointEntity block, final Continuation<? super Unit> arg1) {
    // withTransaction runs the interface's default upsert with this DAO as its receiver, so every
    // DAO call it makes joins one transaction and they commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> OutlineDao.DefaultImpls.upsert(OutlineDao_Impl.this, block, __cont), arg1);
  }

  @Override
  public Object deleteOutline(final UUID courseId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The course id is bound before the transaction opens; release in the outer finally
        // returns the statement even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOutline.acquire();
        int _argIndex = 1;
        // A null courseId binds NULL, and courseId = NULL matches no row in SQL, so nothing is
        // deleted.
        final String _tmp = __customTypeConverters.fromUUID(courseId);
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
          __preparedStmtOfDeleteOutline.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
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
    }, arg0);
  }

  @Override
  public Object getOutline(final UUID courseId,
      final Continuation<? super List<OutlinePointEntity>> arg1) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        from outlinepointentity op\n"
            + "        WHERE op.courseId = ?\n"
            + "    ";
    // Takes a pooled query object sized for one bind argument; it is released in the finally
    // below, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(courseId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal lets Room cancel the running query when the calling coroutine is cancelled; false
    // means this read opens no transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OutlinePointEntity>>() {
      @Override
      @NonNull
      public List<OutlinePointEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfGridX = CursorUtil.getColumnIndexOrThrow(_cursor, "gridX");
          final int _cursorIndexOfGridY = CursorUtil.getColumnIndexOrThrow(_cursor, "gridY");
          final int _cursorIndexOfVertex = CursorUtil.getColumnIndexOrThrow(_cursor, "vertex");
          final int _cursorIndexOfMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplier");
          // Sized to the row count, so a course with no points gives an empty list, not null.
          final List<OutlinePointEntity> _result = new ArrayList<OutlinePointEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OutlinePointEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final UUID _tmpCourseId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCourseId);
            }
            // A NULL courseId column reaches toUUID as null.
            _tmpCourseId = __customTypeConverters.toUUID(_tmp_1);
            final int _tmpGridX;
            _tmpGridX = _cursor.getInt(_cursorIndexOfGridX);
            final int _tmpGridY;
            _tmpGridY = _cursor.getInt(_cursorIndexOfGridY);
            final HexagonVertex _tmpVertex;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVertex);
            // Turns the stored int back into a vertex, the reverse of the conversion in the
            // adapters' bind.
            _tmpVertex = __customTypeConverters.fromHexagonVertex(_tmp_2);
            final int _tmpMultiplier;
            _tmpMultiplier = _cursor.getInt(_cursorIndexOfMultiplier);
            _item = new OutlinePointEntity(_tmpId,_tmpCourseId,_tmpGridX,_tmpGridY,_tmpVertex,_tmpMultiplier);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both steps run whether the loop finished or threw, so neither the cursor nor the
          // pooled query is leaked.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because the one converter used here, CustomTypeConverters, is constructed by this
    // class itself.
    return Collections.emptyList();
  }
}
