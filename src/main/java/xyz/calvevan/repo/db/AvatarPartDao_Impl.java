/*
 * Stores avatar parts in the avatar_part table through Room, matching rows by part_id. Writes are
 * an insert that skips conflicting rows, an update and an upsert that runs the interface's default
 * logic in a transaction. Reads are a single row by id, a one-off list, and two Flows (all rows
 * and the row count) that Room re-runs whenever avatar_part changes. Type, media id, pack id and
 * gradient pass through CustomTypeConverters on every write and read, so the stored formats hold
 * only while those converters stay the same.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import xyz.calvevan.repo.model.AvatarPartEntity;
import xyz.calvevan.repo.model.AvatarPartType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AvatarPartDao_Impl implements AvatarPartDao {
  private final RoomDatabase __db;

  // INSERT OR IGNORE adapter behind insertIfNotPresent: a row that conflicts with a constraint is
  // left untouched and the returned id is -1.
  private final EntityInsertionAdapter<AvatarPartEntity> __insertionAdapterOfAvatarPartEntity;

  // One converter instance shared by the adapters and every read below.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Update matched on part_id; a missing part changes no row and raises no error.
  private final EntityDeletionOrUpdateAdapter<AvatarPartEntity> __updateAdapterOfAvatarPartEntity;

  // Each adapter fixes its SQL once here and is reused for every call to its method.
  public AvatarPartDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvatarPartEntity = new EntityInsertionAdapter<AvatarPartEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `avatar_part` (`part_id`,`part_type`,`media_id`,`gradient`,`pack_id`,`public_available`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AvatarPartEntity entity) {
        // Every nullable value, including a converter result, is bound as SQL NULL when null, so
        // the column must allow NULL for such an entity to be written.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // The part type goes through the converter to a nullable Integer, so it is stored as a
        // number.
        final Integer _tmp = __customTypeConverters.fromAvatarPartTypeToInt(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getMediaId());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // The gradient list is stored as one JSON string, and jsonToList turns it back when rows
        // are read.
        final String _tmp_2 = __customTypeConverters.listToJson(entity.getGradient());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __customTypeConverters.fromUUID(entity.getPackId());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the reads treat any
        // non-zero value as true.
        final int _tmp_4 = entity.getPublicAvailable() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
      }
    };
    this.__updateAdapterOfAvatarPartEntity = new EntityDeletionOrUpdateAdapter<AvatarPartEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT turns a constraint violation into an exception and undoes just this statement;
        // the transaction in update then ends unsuccessful and rolls back.
        return "UPDATE OR ABORT `avatar_part` SET `part_id` = ?,`part_type` = ?,`media_id` = ?,`gradient` = ?,`pack_id` = ?,`public_available` = ? WHERE `part_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AvatarPartEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        final Integer _tmp = __customTypeConverters.fromAvatarPartTypeToInt(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getMediaId());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.listToJson(entity.getGradient());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __customTypeConverters.fromUUID(entity.getPackId());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final int _tmp_4 = entity.getPublicAvailable() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        // Binding 7 is the WHERE key and repeats entity.getId(), so an entity cannot rename its
        // part; a changed id matches only the row with the new id, if one exists. A null id gives
        // WHERE part_id = NULL, which matches no row in SQL.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
      }
    };
  }

  @Override
  public Object insertIfNotPresent(final AvatarPartEntity entity,
      final Continuation<? super Long> arg1) {
    // The true flag sends the write to Room's transaction executor; the caller suspends instead of
    // blocking.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new rowid, or -1 when the conflict rule skipped the row, so callers can
          // test for -1 to learn that the insert did nothing.
          final Long _result = __insertionAdapterOfAvatarPartEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final AvatarPartEntity entity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows from handle is dropped, so updating an absent part is
          // silent.
          __updateAdapterOfAvatarPartEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object upsert(final AvatarPartEntity entity, final Continuation<? super Unit> arg1) {
    // Wraps the interface's default upsert in one transaction so its separate DAO calls commit or
    // roll back together; the inner calls' own transactions nest inside this one.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AvatarPartDao.DefaultImpls.upsert(AvatarPartDao_Impl.this, entity, __cont), arg1);
  }

  @Override
  public Object get(final String partId, final Continuation<? super AvatarPartEntity> arg1) {
    final String _sql = "SELECT * FROM avatar_part WHERE part_id = ?";
    // 1 is the number of ? placeholders; the pooled statement must be released after use, which
    // the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null partId binds NULL, and part_id = NULL matches no row, so the lookup returns null.
    if (partId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read outside a transaction; the signal lets coroutine cancellation abort
    // the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AvatarPartEntity>() {
      @Override
      @Nullable
      public AvatarPartEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "part_type");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfGradient = CursorUtil.getColumnIndexOrThrow(_cursor, "gradient");
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_id");
          final int _cursorIndexOfPublicAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "public_available");
          final AvatarPartEntity _result;
          // Only the first row is read; if none matches, the result is null rather than an
          // exception.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final AvatarPartType _tmpType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfType);
            }
            // The converter receives null when the column is NULL, so it decides what a missing
            // type becomes.
            _tmpType = __customTypeConverters.fromIntToAvatarPartType(_tmp);
            final UUID _tmpMediaId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMediaId);
            }
            // media_id and pack_id are stored as text and turned back into UUIDs by toUUID.
            _tmpMediaId = __customTypeConverters.toUUID(_tmp_1);
            final List<String> _tmpGradient;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGradient)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGradient);
            }
            // A NULL gradient column hands null to jsonToList, and what comes back depends on that
            // converter.
            _tmpGradient = __customTypeConverters.jsonToList(_tmp_2);
            final UUID _tmpPackId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPackId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPackId);
            }
            _tmpPackId = __customTypeConverters.toUUID(_tmp_3);
            final boolean _tmpPublicAvailable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPublicAvailable);
            // Any non-zero stored value reads as true, matching the 1 or 0 written by the
            // adapters.
            _tmpPublicAvailable = _tmp_4 != 0;
            _result = new AvatarPartEntity(_tmpId,_tmpType,_tmpMediaId,_tmpGradient,_tmpPackId,_tmpPublicAvailable);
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
  public Flow<List<AvatarPartEntity>> observeAll() {
    final String _sql = "SELECT * FROM avatar_part";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs this callable whenever a write touches avatar_part, so collectors get a fresh
    // full list after each insert, update or upsert.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"avatar_part"}, new Callable<List<AvatarPartEntity>>() {
      @Override
      @NonNull
      public List<AvatarPartEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are found by name, so a renamed or dropped column throws here at read
          // time.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "part_type");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfGradient = CursorUtil.getColumnIndexOrThrow(_cursor, "gradient");
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_id");
          final int _cursorIndexOfPublicAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "public_available");
          // An empty table emits an empty list, not null.
          final List<AvatarPartEntity> _result = new ArrayList<AvatarPartEntity>(_cursor.getCount());
          // Every row goes through the same column-by-column decoding, and NULL text columns are
          // read as null before they reach the converters.
          while (_cursor.moveToNext()) {
            final AvatarPartEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final AvatarPartType _tmpType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = __customTypeConverters.fromIntToAvatarPartType(_tmp);
            final UUID _tmpMediaId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMediaId);
            }
            _tmpMediaId = __customTypeConverters.toUUID(_tmp_1);
            final List<String> _tmpGradient;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGradient)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGradient);
            }
            _tmpGradient = __customTypeConverters.jsonToList(_tmp_2);
            final UUID _tmpPackId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPackId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPackId);
            }
            _tmpPackId = __customTypeConverters.toUUID(_tmp_3);
            final boolean _tmpPublicAvailable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPublicAvailable);
            _tmpPublicAvailable = _tmp_4 != 0;
            // The same row mapping appears in get and getAll, so a column change has to be made in
            // all three places.
            _item = new AvatarPartEntity(_tmpId,_tmpType,_tmpMediaId,_tmpGradient,_tmpPackId,_tmpPublicAvailable);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement is reused by every re-run of the
          // flow.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when this callable is garbage-collected, since
        // the flow may run the query again at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public Object getAll(final Continuation<? super List<AvatarPartEntity>> arg0) {
    // Same query as observeAll but read once; the result does not follow later changes.
    final String _sql = "SELECT * FROM avatar_part";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AvatarPartEntity>>() {
      @Override
      @NonNull
      public List<AvatarPartEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "part_type");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfGradient = CursorUtil.getColumnIndexOrThrow(_cursor, "gradient");
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_id");
          final int _cursorIndexOfPublicAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "public_available");
          final List<AvatarPartEntity> _result = new ArrayList<AvatarPartEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AvatarPartEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final AvatarPartType _tmpType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = __customTypeConverters.fromIntToAvatarPartType(_tmp);
            final UUID _tmpMediaId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMediaId);
            }
            _tmpMediaId = __customTypeConverters.toUUID(_tmp_1);
            final List<String> _tmpGradient;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGradient)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGradient);
            }
            _tmpGradient = __customTypeConverters.jsonToList(_tmp_2);
            final UUID _tmpPackId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPackId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPackId);
            }
            _tmpPackId = __customTypeConverters.toUUID(_tmp_3);
            final boolean _tmpPublicAvailable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPublicAvailable);
            _tmpPublicAvailable = _tmp_4 != 0;
            _item = new AvatarPartEntity(_tmpId,_tmpType,_tmpMediaId,_tmpGradient,_tmpPackId,_tmpPublicAvailable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the flows, a one-shot read can release its statement as soon as the cursor is
          // closed.
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Flow<Integer> observePartCount() {
    // The newlines and spaces around the SQL text are whitespace to SQLite and do not change the
    // query.
    final String _sql = "\n"
            + "        SELECT count(*) FROM avatar_part\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits the row count again after every change to avatar_part, for example 3 and then 4 after
    // a part is added.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"avatar_part"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) yields a single row, whose value is read by position from column 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because this DAO creates its own CustomTypeConverters instead of needing one from the
    // database builder.
    return Collections.emptyList();
  }
}
