/*
 * Persists continent rows in the `continent` table and exposes a live feed of map outlines built
 * from those rows and the `pathway_record` table. Whole-row writes use insertion and update
 * adapters that bind all twelve columns in a fixed order. Narrow writes (anchor, outline,
 * clear-all, delete-all) reuse shared prepared statements that are acquired, bound, run in a
 * transaction and released. Reads decode rows with the same CustomTypeConverters instance used for
 * writing, so UUID text, priority numbers and outline JSON round-trip consistently.
 * observeOutlines only lists continents that have both anchor_q and map_outline set, so
 * updateAnchor, updateOutline and clearAllAnchorsAndOutlines decide which continents appear in
 * that feed.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import xyz.calvevan.data.entity.content.ContinentEntity;
import xyz.calvevan.data.map.MapOutlineData;
import xyz.calvevan.data.map.placement.CubeOutlinePoint;
import xyz.calvevan.dto2.Priority;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContinentDao_Impl implements ContinentDao {
  // Database handle shared by every adapter, statement and query in this class.
  private final RoomDatabase __db;

  // Whole-row insert used by insertIfNotPresent; a conflicting row is skipped rather than
  // replaced.
  private final EntityInsertionAdapter<ContinentEntity> __insertionAdapterOfContinentEntity;

  // One converter instance for both directions, so an outline written by cubeOutlineListToJson is
  // read back by jsonToCubeOutlineList from the same text.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Whole-row update matched on the continent id, used by update.
  private final EntityDeletionOrUpdateAdapter<ContinentEntity> __updateAdapterOfContinentEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Sets only the three anchor columns of one continent, leaving title, outline and the other
  // columns untouched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAnchor;

  // Sets only the stored outline and its hash of one continent.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOutline;

  // Resets anchors and outlines on every row at once; takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfClearAllAnchorsAndOutlines;

  public ContinentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContinentEntity = new EntityInsertionAdapter<ContinentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twelve placeholders in the listed column order; the bind method below must fill
        // positions 1 to 12 in that same order.
        return "INSERT OR IGNORE INTO `continent` (`id`,`kinnuverse`,`colour`,`title`,`description`,`version`,`priority`,`anchor_q`,`anchor_r`,`anchor_s`,`map_outline`,`map_hash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContinentEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContinentId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The boolean is stored as 1 or 0. Reads treat any non-zero value as true.
        final int _tmp_1 = entity.getKinnuverse() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        if (entity.getColour() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getColour());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        // version is a primitive int, so it is always bound and never NULL.
        statement.bindLong(6, entity.getVersion());
        // Priority is stored as the number the converter returns. A null from the converter
        // becomes SQL NULL.
        final Integer _tmp_2 = __customTypeConverters.fromPriorityToInt(entity.getPriority());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        // Each anchor coordinate is a nullable Integer and is bound on its own, so a row can hold
        // some coordinates and lack others.
        if (entity.getAnchorQ() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getAnchorQ());
        }
        if (entity.getAnchorR() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAnchorR());
        }
        if (entity.getAnchorS() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getAnchorS());
        }
        // The outline list is stored as the converter's JSON text. A null result is stored as
        // NULL, which keeps the row out of observeOutlines.
        final String _tmp_3 = __customTypeConverters.cubeOutlineListToJson(entity.getOutline());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        // A null map hash is stored as NULL; otherwise the Integer is widened to long for binding.
        if (entity.getMapHash() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getMapHash());
        }
      }
    };
    this.__updateAdapterOfContinentEntity = new EntityDeletionOrUpdateAdapter<ContinentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Thirteen placeholders: the twelve new values, then the entity's own id for the WHERE
        // clause. If no row matches, nothing changes and no error is raised.
        return "UPDATE OR ABORT `continent` SET `id` = ?,`kinnuverse` = ?,`colour` = ?,`title` = ?,`description` = ?,`version` = ?,`priority` = ?,`anchor_q` = ?,`anchor_r` = ?,`anchor_s` = ?,`map_outline` = ?,`map_hash` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContinentEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContinentId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final int _tmp_1 = entity.getKinnuverse() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        if (entity.getColour() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getColour());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        statement.bindLong(6, entity.getVersion());
        final Integer _tmp_2 = __customTypeConverters.fromPriorityToInt(entity.getPriority());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        if (entity.getAnchorQ() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getAnchorQ());
        }
        if (entity.getAnchorR() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAnchorR());
        }
        if (entity.getAnchorS() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getAnchorS());
        }
        final String _tmp_3 = __customTypeConverters.cubeOutlineListToJson(entity.getOutline());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        if (entity.getMapHash() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getMapHash());
        }
        // The id is bound again at position 13 for the WHERE clause, so positions 1 and 13 always
        // carry the same value.
        final String _tmp_4 = __customTypeConverters.fromUUIDToString(entity.getContinentId());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from continent";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAnchor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All three coordinates are written together, and placeholder 4 selects the continent.
        final String _query = "update continent set anchor_q = ?, anchor_r = ?, anchor_s = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOutline = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order is outline, hash, then id.
        final String _query = "update continent set map_outline = ?, map_hash = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllAnchorsAndOutlines = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Anchors and hash become NULL, but map_outline becomes the empty JSON array '[]' rather
        // than NULL. With anchor_q NULL, every row drops out of observeOutlines. get and getAll
        // then decode the outline from '[]' instead of from NULL.
        final String _query = "update continent set anchor_q = null, anchor_r = null, anchor_s = null, map_outline = '[]', map_hash = null";
        return _query;
      }
    };
  }

  @Override
  public Object insertIfNotPresent(final ContinentEntity entity,
      final Continuation<? super Long> $completion) {
    // Returns the new row id, or -1 when OR IGNORE skipped the row. The transaction commits only
    // if the insert did not throw.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfContinentEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ContinentEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows is dropped, so updating an unknown continent is a silent
          // no-op.
          __updateAdapterOfContinentEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final ContinentEntity entity, final Continuation<? super Unit> $completion) {
    // The interface's default upsert runs inside withTransaction, so any DAO calls it makes commit
    // or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ContinentDao.DefaultImpls.upsert(ContinentDao_Impl.this, entity, __cont), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is released in the outer finally, so it returns to the shared statement
        // even when the transaction throws.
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
  public Object updateAnchor(final UUID continentId, final int q, final int r, final int s,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Arguments are bound right after acquire. Because the shared statement goes to one caller
        // at a time until release, these bindings cannot mix with another call's.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAnchor.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, q);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, r);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, s);
        _argIndex = 4;
        // The continent id fills the fourth placeholder, the WHERE clause. A null from the
        // converter binds NULL, and `id = NULL` matches no row.
        final String _tmp = __customTypeConverters.fromUUIDToString(continentId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // The result is Unit whatever the row count, so a continentId with no row completes
            // without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateAnchor.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateOutline(final UUID continentId, final List<CubeOutlinePoint> outline,
      final Integer mapHash, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOutline.acquire();
        int _argIndex = 1;
        // The outline is serialized with the same converter the insert adapter uses, so updated
        // and inserted outlines share one stored form.
        final String _tmp = __customTypeConverters.cubeOutlineListToJson(outline);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // A null mapHash clears the stored hash instead of keeping the old one.
        if (mapHash == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, mapHash);
        }
        _argIndex = 3;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(continentId);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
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
          __preparedStmtOfUpdateOutline.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAllAnchorsAndOutlines(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // No arguments to bind, so the transaction starts straight after acquire.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllAnchorsAndOutlines.acquire();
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
          __preparedStmtOfClearAllAnchorsAndOutlines.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final UUID continentId,
      final Continuation<? super ContinentEntity> $completion) {
    final String _sql = "select * from continent where id = ?";
    // One argument slot for the id. The query is bound here on the caller's thread and released
    // inside call() after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(continentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContinentEntity>() {
      @Override
      @Nullable
      public ContinentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails with an exception if a named column is missing from the
          // result, instead of reading the wrong index.
          final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKinnuverse = CursorUtil.getColumnIndexOrThrow(_cursor, "kinnuverse");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfMapHash = CursorUtil.getColumnIndexOrThrow(_cursor, "map_hash");
          final ContinentEntity _result;
          // Only the first matching row is read. With no match, the suspend call resumes with
          // null.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContinentId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContinentId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContinentId);
            }
            _tmpContinentId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final boolean _tmpKinnuverse;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfKinnuverse);
            // Any non-zero stored value reads as true, matching the 1 or 0 written on insert.
            _tmpKinnuverse = _tmp_2 != 0;
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final Priority _tmpPriority;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPriority)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfPriority);
            }
            // The converter receives null when the priority column is NULL, so whatever it returns
            // for null becomes the entity's priority.
            _tmpPriority = __customTypeConverters.fromIntToPriority(_tmp_3);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOutline);
            }
            // The outline JSON is decoded by the converter. After clearAllAnchorsAndOutlines this
            // is '[]' rather than NULL.
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_4);
            final Integer _tmpMapHash;
            if (_cursor.isNull(_cursorIndexOfMapHash)) {
              _tmpMapHash = null;
            } else {
              _tmpMapHash = _cursor.getInt(_cursorIndexOfMapHash);
            }
            // Constructor arguments follow the same order as the twelve columns read above.
            _result = new ContinentEntity(_tmpContinentId,_tmpKinnuverse,_tmpColour,_tmpTitle,_tmpDescription,_tmpVersion,_tmpPriority,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpOutline,_tmpMapHash);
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
  public Object getAll(final Continuation<? super List<ContinentEntity>> $completion) {
    final String _sql = "select * from continent";
    // Zero argument slots. The whole table is read, and an empty table yields an empty list rather
    // than null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContinentEntity>>() {
      @Override
      @NonNull
      public List<ContinentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKinnuverse = CursorUtil.getColumnIndexOrThrow(_cursor, "kinnuverse");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfMapHash = CursorUtil.getColumnIndexOrThrow(_cursor, "map_hash");
          // The list is presized from the cursor count, then filled row by row in cursor order.
          final List<ContinentEntity> _result = new ArrayList<ContinentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContinentEntity _item;
            final UUID _tmpContinentId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContinentId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContinentId);
            }
            _tmpContinentId = __customTypeConverters.fromStringToUUID(_tmp);
            final boolean _tmpKinnuverse;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfKinnuverse);
            _tmpKinnuverse = _tmp_1 != 0;
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final Priority _tmpPriority;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPriority)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfPriority);
            }
            _tmpPriority = __customTypeConverters.fromIntToPriority(_tmp_2);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_3);
            final Integer _tmpMapHash;
            if (_cursor.isNull(_cursorIndexOfMapHash)) {
              _tmpMapHash = null;
            } else {
              _tmpMapHash = _cursor.getInt(_cursorIndexOfMapHash);
            }
            _item = new ContinentEntity(_tmpContinentId,_tmpKinnuverse,_tmpColour,_tmpTitle,_tmpDescription,_tmpVersion,_tmpPriority,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpOutline,_tmpMapHash);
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
  public Flow<List<MapOutlineData>> observeOutlines() {
    // Each continent appears only if anchor_q and map_outline are both non-NULL. noBlur and
    // enrolled come from the same EXISTS test: true when any pathway_record for that continent has
    // a non-NULL major_version_enrolled. progress is the constant 0.0, editorsChoice the constant
    // 0, and colour is selected twice, as colour and continentColor. For example, a continent with
    // one record whose major_version_enrolled is 3 yields noBlur and enrolled both true.
    final String _sql = "select c.id as id, c.title as label, exists(select 1 from pathway_record r where r.continent_id = c.id and r.major_version_enrolled is not null) as noBlur, 0.0 as progress, exists(select 1 from pathway_record r where r.continent_id = c.id and r.major_version_enrolled is not null) as enrolled, c.colour as colour, c.colour as continentColor, 0 as editorsChoice, c.map_outline as outline from continent c where c.anchor_q is not null and c.map_outline is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow watches both pathway_record and continent, so a write to either table re-runs the
    // query and emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pathway_record",
        "continent"}, new Callable<List<MapOutlineData>>() {
      @Override
      @NonNull
      public List<MapOutlineData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are fixed positions in the SELECT list rather than looked up by name, so
          // reordering the selected columns would silently shift every field.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfLabel = 1;
          final int _cursorIndexOfNoBlur = 2;
          final int _cursorIndexOfProgress = 3;
          final int _cursorIndexOfEnrolled = 4;
          final int _cursorIndexOfColour = 5;
          final int _cursorIndexOfContinentColor = 6;
          final int _cursorIndexOfEditorsChoice = 7;
          final int _cursorIndexOfOutline = 8;
          final List<MapOutlineData> _result = new ArrayList<MapOutlineData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MapOutlineData _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.fromStringToUUID(_tmp);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final boolean _tmpNoBlur;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNoBlur);
            // Non-zero means at least one enrolled pathway record was found for this continent.
            _tmpNoBlur = _tmp_1 != 0;
            final float _tmpProgress;
            // The query always supplies 0.0 here, so every item starts with zero progress.
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final boolean _tmpEnrolled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnrolled);
            _tmpEnrolled = _tmp_2 != 0;
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final String _tmpContinentColor;
            if (_cursor.isNull(_cursorIndexOfContinentColor)) {
              _tmpContinentColor = null;
            } else {
              _tmpContinentColor = _cursor.getString(_cursorIndexOfContinentColor);
            }
            final boolean _tmpEditorsChoice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            // The query always supplies 0, so this is always false.
            _tmpEditorsChoice = _tmp_3 != 0;
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_4);
            // Constructor arguments follow the nine selected columns in order.
            _item = new MapOutlineData(_tmpId,_tmpLabel,_tmpNoBlur,_tmpProgress,_tmpEnrolled,_tmpColour,_tmpContinentColor,_tmpEditorsChoice,_tmpOutline);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is finalized, not after each run, because
      // the flow may run the same query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because this class constructs its own CustomTypeConverters instead of taking one
  // supplied to the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
