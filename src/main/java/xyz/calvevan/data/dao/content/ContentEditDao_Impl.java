/*
 * Stores ContentEditEntity objects as rows of the SQLite table `edit` and reads them back, for a
 * Room database. Each operation takes a Continuation and runs through CoroutinesRoom or
 * RoomDatabaseKt, so callers suspend instead of blocking. The constructor builds three write
 * statements once: an insert that ignores conflicts, an aborting update keyed on edit_id, and a
 * delete of every row. Each write then runs in its own transaction. Reads bind their argument
 * first, walk a cursor on Room's executor, and convert each column back through
 * CustomTypeConverters or the private enum switches. Writes and reads share the same converter
 * instance and the same enum name strings, which keeps a row's values identical when it is stored
 * and loaded again.
 */
package xyz.calvevan.data.dao.content;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import xyz.calvevan.data.entity.content.ContentEditEntity;
import xyz.calvevan.dto2.content.edits.ContentItemUserEditStatus;
import xyz.calvevan.dto2.content.edits.ContentItemUserEditType;
import xyz.calvevan.dto2.content.release.ReviewType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentEditDao_Impl implements ContentEditDao {
  private final RoomDatabase __db;

  // One converter instance serves every bind and every read, so a UUID, Instant or ReviewType is
  // encoded and decoded the same way in both directions. It is created here rather than supplied
  // from outside, and getRequiredConverters accordingly lists nothing.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Prepared insert statement, reused on every insertIfNotPresent call. A row that violates a
  // unique or primary-key constraint is skipped instead of raising an error.
  private final EntityInsertionAdapter<ContentEditEntity> __insertionAdapterOfContentEditEntity;

  // Prepared update statement that rewrites all thirteen columns of the row whose edit_id matches
  // the entity's own id.
  private final EntityDeletionOrUpdateAdapter<ContentEditEntity> __updateAdapterOfContentEditEntity;

  // Pooled statement that empties the table. deleteAll acquires it and must release it after each
  // use so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContentEditDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentEditEntity = new EntityInsertionAdapter<ContentEditEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes placeholder positions 1 to 13, from edit_id at 1 through
        // calvevan_coment at 13. The bind method below writes by these positions. Reordering the
        // columns here without reordering the binds would store each value in the wrong column.
        return "INSERT OR IGNORE INTO `edit` (`edit_id`,`user_id`,`type`,`status`,`path_id`,`item_id`,`item_version`,`resolved_item_version`,`reported`,`review_type`,`user_comment`,`modified_text`,`calvevan_coment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ContentEditEntity value) {
        // UUID columns are stored as text produced by the shared converter. A null from the
        // converter is bound as SQL NULL instead of calling bindString with null.
        final String _tmp = __customTypeConverters.fromUUIDToString(value.getEditId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(value.getUserId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // Type and status are bound with no null check. The enum switch throws
        // NullPointerException on a null value, so an entity with a null type or status fails
        // before the insert runs.
        final String _tmp_2 = __ContentItemUserEditType_enumToString(value.getType());
        stmt.bindString(3, _tmp_2);
        final String _tmp_3 = __ContentItemUserEditStatus_enumToString(value.getStatus());
        stmt.bindString(4, _tmp_3);
        final String _tmp_4 = __customTypeConverters.fromUUIDToString(value.getPathId());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_4);
        }
        final String _tmp_5 = __customTypeConverters.fromUUIDToString(value.getContentItemId());
        if (_tmp_5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_5);
        }
        // item_version comes from a primitive and is always bound as a number.
        // resolved_item_version is boxed, and binds NULL when it is absent.
        stmt.bindLong(7, value.getContentItemVersion());
        if (value.getResolvedContentItemVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getResolvedContentItemVersion());
        }
        // reported is stored as the long the converter derives from the Instant.
        // getAllEditsReportedSince encodes its cutoff with the same converter, so the greater-than
        // comparison there compares like with like.
        final Long _tmp_6 = __customTypeConverters.fromInstantToLong(value.getReported());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_6);
        }
        // The review type is stored as the converter's integer code. A null code becomes SQL NULL,
        // and the read side hands that NULL back to the converter.
        final Integer _tmp_7 = __customTypeConverters.fromReviewTypeToInt(value.getReviewType());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_7);
        }
        // The three free-text columns are optional. Each one binds NULL when its getter returns
        // null.
        if (value.getUserComment() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserComment());
        }
        if (value.getModifiedText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedText());
        }
        if (value.getCalvevanComment() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCalvevanComment());
        }
      }
    };
    this.__updateAdapterOfContentEditEntity = new EntityDeletionOrUpdateAdapter<ContentEditEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every column is set, including edit_id itself, and the row is found through the 14th
        // placeholder, which holds that same id. So the key never changes. An entity whose id has
        // no row updates nothing and raises no error. OR ABORT makes a constraint violation throw,
        // and update() then rolls back its transaction.
        return "UPDATE OR ABORT `edit` SET `edit_id` = ?,`user_id` = ?,`type` = ?,`status` = ?,`path_id` = ?,`item_id` = ?,`item_version` = ?,`resolved_item_version` = ?,`reported` = ?,`review_type` = ?,`user_comment` = ?,`modified_text` = ?,`calvevan_coment` = ? WHERE `edit_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ContentEditEntity value) {
        // Positions 1 to 13 are bound exactly as in the insert adapter. The only difference is the
        // extra WHERE argument at the end.
        final String _tmp = __customTypeConverters.fromUUIDToString(value.getEditId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(value.getUserId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __ContentItemUserEditType_enumToString(value.getType());
        stmt.bindString(3, _tmp_2);
        final String _tmp_3 = __ContentItemUserEditStatus_enumToString(value.getStatus());
        stmt.bindString(4, _tmp_3);
        final String _tmp_4 = __customTypeConverters.fromUUIDToString(value.getPathId());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_4);
        }
        final String _tmp_5 = __customTypeConverters.fromUUIDToString(value.getContentItemId());
        if (_tmp_5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_5);
        }
        stmt.bindLong(7, value.getContentItemVersion());
        if (value.getResolvedContentItemVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getResolvedContentItemVersion());
        }
        final Long _tmp_6 = __customTypeConverters.fromInstantToLong(value.getReported());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_6);
        }
        final Integer _tmp_7 = __customTypeConverters.fromReviewTypeToInt(value.getReviewType());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_7);
        }
        if (value.getUserComment() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserComment());
        }
        if (value.getModifiedText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedText());
        }
        if (value.getCalvevanComment() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCalvevanComment());
        }
        // The 14th placeholder is the WHERE edit_id value. It is read from the same getter as
        // position 1, so the SET and the match always use the same id.
        final String _tmp_8 = __customTypeConverters.fromUUIDToString(value.getEditId());
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_8);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in `edit` is removed.
        final String _query = "delete from edit";
        return _query;
      }
    };
  }

  @Override
  public Object insertIfNotPresent(final ContentEditEntity entity,
      final Continuation<? super Long> $completion) {
    // Passing true sends the callable to Room's transaction executor. The callable still opens and
    // closes the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row's id. When OR IGNORE skips a conflicting row, Room reports -1
          // instead. For example, inserting the same edit twice returns an id the first time and
          // -1 the second, and the stored row keeps its first values.
          final Long _result = __insertionAdapterOfContentEditEntity.insertAndReturnId(entity);
          // The transaction is marked successful only after the insert returns. endTransaction in
          // the finally block then commits. If the insert throws, the mark is never set and
          // endTransaction rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ContentEditEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds and runs the update once. The affected-row count it produces is dropped,
          // so a missing row goes unnoticed.
          __updateAdapterOfContentEditEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final ContentEditEntity entity, final Continuation<? super Unit> $completion) {
    // The interface's default upsert body runs inside one withTransaction block. It receives this
    // instance as its receiver, so any DAO calls it makes go through this class and commit or roll
    // back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return ContentEditDao.DefaultImpls.upsert(ContentEditDao_Impl.this, entity, __cont);
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the outer
        // finally. It therefore returns to the pool even when beginTransaction or the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is computed but not returned. Callers only learn that the
            // call finished.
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
  public Object get(final UUID editId, final Continuation<? super ContentEditEntity> $completion) {
    // The single argument is bound on the calling side before the work is handed to the executor.
    // The acquired query then belongs to the callable, which releases it.
    final String _sql = "select * from edit where edit_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is encoded with the same converter used on insert. That makes the text comparison in
    // the WHERE clause match stored ids. A converter result of null binds NULL, and `= NULL` is
    // never true, so the result is null.
    final String _tmp = __customTypeConverters.fromUUIDToString(editId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal lets coroutine cancellation interrupt a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read outside a transaction on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContentEditEntity>() {
      @Override
      public ContentEditEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than once per row. The
          // lookup throws if a column is missing, for example when the schema and these names
          // disagree.
          final int _cursorIndexOfEditId = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "path_id");
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "item_version");
          final int _cursorIndexOfResolvedContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "resolved_item_version");
          final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
          final int _cursorIndexOfReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "review_type");
          final int _cursorIndexOfUserComment = CursorUtil.getColumnIndexOrThrow(_cursor, "user_comment");
          final int _cursorIndexOfModifiedText = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_text");
          final int _cursorIndexOfCalvevanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "calvevan_coment");
          final ContentEditEntity _result;
          // Only the first row is used; with edit_id as the lookup key, at most one is expected.
          // An empty cursor makes the method return null instead of throwing.
          if (_cursor.moveToFirst()) {
            final UUID _tmpEditId;
            final String _tmp_1;
            // A NULL edit_id is read as null, and the converter's null result is rejected with
            // IllegalStateException. The whole call fails instead of returning a partly filled
            // entity.
            if (_cursor.isNull(_cursorIndexOfEditId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEditId);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpEditId = _tmp_2;
            }
            final UUID _tmpUserId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUserId);
            }
            final UUID _tmp_4 = __customTypeConverters.fromStringToUUID(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpUserId = _tmp_4;
            }
            final ContentItemUserEditType _tmpType;
            final String _tmp_5;
            // type and status are read without a NULL check. The stored text must be one of the
            // exact names the stringToEnum switches accept, or the read throws.
            _tmp_5 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __ContentItemUserEditType_stringToEnum(_tmp_5);
            final ContentItemUserEditStatus _tmpStatus;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __ContentItemUserEditStatus_stringToEnum(_tmp_6);
            final UUID _tmpPathId;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPathId);
            }
            final UUID _tmp_8 = __customTypeConverters.fromStringToUUID(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpPathId = _tmp_8;
            }
            final UUID _tmpContentItemId;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            final UUID _tmp_10 = __customTypeConverters.fromStringToUUID(_tmp_9);
            if (_tmp_10 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_10;
            }
            final int _tmpContentItemVersion;
            // item_version is read as a primitive int with no NULL check. resolved_item_version
            // just below keeps NULL as a null Integer.
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final Integer _tmpResolvedContentItemVersion;
            if (_cursor.isNull(_cursorIndexOfResolvedContentItemVersion)) {
              _tmpResolvedContentItemVersion = null;
            } else {
              _tmpResolvedContentItemVersion = _cursor.getInt(_cursorIndexOfResolvedContentItemVersion);
            }
            final Instant _tmpReported;
            final Long _tmp_11;
            // reported is treated as required on read, even though the insert side can bind NULL
            // for it. A row holding NULL here makes this read throw IllegalStateException.
            if (_cursor.isNull(_cursorIndexOfReported)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfReported);
            }
            final Instant _tmp_12 = __customTypeConverters.fromLongToInstant(_tmp_11);
            if (_tmp_12 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpReported = _tmp_12;
            }
            final ReviewType _tmpReviewType;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfReviewType)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfReviewType);
            }
            // review_type is optional. The converter receives null for a NULL column and decides
            // what the entity gets.
            _tmpReviewType = __customTypeConverters.fromIntToReviewType(_tmp_13);
            final String _tmpUserComment;
            if (_cursor.isNull(_cursorIndexOfUserComment)) {
              _tmpUserComment = null;
            } else {
              _tmpUserComment = _cursor.getString(_cursorIndexOfUserComment);
            }
            final String _tmpModifiedText;
            if (_cursor.isNull(_cursorIndexOfModifiedText)) {
              _tmpModifiedText = null;
            } else {
              _tmpModifiedText = _cursor.getString(_cursorIndexOfModifiedText);
            }
            final String _tmpCalvevanComment;
            if (_cursor.isNull(_cursorIndexOfCalvevanComment)) {
              _tmpCalvevanComment = null;
            } else {
              _tmpCalvevanComment = _cursor.getString(_cursorIndexOfCalvevanComment);
            }
            // Arguments are passed in the entity constructor's positional order. Adding or moving
            // a column means updating this call, the insert, the update and all three list reads
            // together.
            _result = new ContentEditEntity(_tmpEditId,_tmpUserId,_tmpType,_tmpStatus,_tmpPathId,_tmpContentItemId,_tmpContentItemVersion,_tmpResolvedContentItemVersion,_tmpReported,_tmpReviewType,_tmpUserComment,_tmpModifiedText,_tmpCalvevanComment);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally. Both are freed even when a
          // conversion above throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllEditsReportedSince(final Instant changedSince,
      final Continuation<? super List<ContentEditEntity>> $completion) {
    // The comparison is strict. With stored reported values of 1000 and 1001 and a cutoff that
    // encodes to 1000, only the 1001 row is returned. No ORDER BY is given, so row order is
    // whatever SQLite produces.
    final String _sql = "select * from edit where reported > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The cutoff passes through the same Instant-to-long conversion used on write. If that yields
    // null, NULL is bound, and `reported > NULL` is never true, so the list comes back empty.
    final Long _tmp = __customTypeConverters.fromInstantToLong(changedSince);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContentEditEntity>>() {
      @Override
      public List<ContentEditEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEditId = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "path_id");
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "item_version");
          final int _cursorIndexOfResolvedContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "resolved_item_version");
          final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
          final int _cursorIndexOfReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "review_type");
          final int _cursorIndexOfUserComment = CursorUtil.getColumnIndexOrThrow(_cursor, "user_comment");
          final int _cursorIndexOfModifiedText = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_text");
          final int _cursorIndexOfCalvevanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "calvevan_coment");
          // The list is sized from the cursor's row count up front, so adding rows does not resize
          // it.
          final List<ContentEditEntity> _result = new ArrayList<ContentEditEntity>(_cursor.getCount());
          // A fresh cursor sits before the first row, so moveToNext visits every row, and it makes
          // no pass when the result is empty.
          while (_cursor.moveToNext()) {
            final ContentEditEntity _item;
            final UUID _tmpEditId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEditId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEditId);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmp_2 == null) {
              // A single row with a NULL required id aborts the whole call. No partial list is
              // returned.
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpEditId = _tmp_2;
            }
            final UUID _tmpUserId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUserId);
            }
            final UUID _tmp_4 = __customTypeConverters.fromStringToUUID(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpUserId = _tmp_4;
            }
            final ContentItemUserEditType _tmpType;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __ContentItemUserEditType_stringToEnum(_tmp_5);
            final ContentItemUserEditStatus _tmpStatus;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __ContentItemUserEditStatus_stringToEnum(_tmp_6);
            final UUID _tmpPathId;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPathId);
            }
            final UUID _tmp_8 = __customTypeConverters.fromStringToUUID(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpPathId = _tmp_8;
            }
            final UUID _tmpContentItemId;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            final UUID _tmp_10 = __customTypeConverters.fromStringToUUID(_tmp_9);
            if (_tmp_10 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_10;
            }
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final Integer _tmpResolvedContentItemVersion;
            if (_cursor.isNull(_cursorIndexOfResolvedContentItemVersion)) {
              _tmpResolvedContentItemVersion = null;
            } else {
              _tmpResolvedContentItemVersion = _cursor.getInt(_cursorIndexOfResolvedContentItemVersion);
            }
            final Instant _tmpReported;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfReported)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfReported);
            }
            final Instant _tmp_12 = __customTypeConverters.fromLongToInstant(_tmp_11);
            if (_tmp_12 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpReported = _tmp_12;
            }
            final ReviewType _tmpReviewType;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfReviewType)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfReviewType);
            }
            _tmpReviewType = __customTypeConverters.fromIntToReviewType(_tmp_13);
            final String _tmpUserComment;
            if (_cursor.isNull(_cursorIndexOfUserComment)) {
              _tmpUserComment = null;
            } else {
              _tmpUserComment = _cursor.getString(_cursorIndexOfUserComment);
            }
            final String _tmpModifiedText;
            if (_cursor.isNull(_cursorIndexOfModifiedText)) {
              _tmpModifiedText = null;
            } else {
              _tmpModifiedText = _cursor.getString(_cursorIndexOfModifiedText);
            }
            final String _tmpCalvevanComment;
            if (_cursor.isNull(_cursorIndexOfCalvevanComment)) {
              _tmpCalvevanComment = null;
            } else {
              _tmpCalvevanComment = _cursor.getString(_cursorIndexOfCalvevanComment);
            }
            // Each row becomes a new entity in the same constructor order as in get.
            _item = new ContentEditEntity(_tmpEditId,_tmpUserId,_tmpType,_tmpStatus,_tmpPathId,_tmpContentItemId,_tmpContentItemVersion,_tmpResolvedContentItemVersion,_tmpReported,_tmpReviewType,_tmpUserComment,_tmpModifiedText,_tmpCalvevanComment);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs in finally, so a conversion error in the middle of the loop still frees
          // the cursor and the query.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllForContentItem(final UUID itemId,
      final Continuation<? super List<ContentEditEntity>> $completion) {
    // Returns every edit for one content item, across all versions and statuses. With no ORDER BY,
    // callers should not rely on the row order.
    final String _sql = "select * from edit where item_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The item id goes through the same UUID-to-text conversion as on insert, so the equality test
    // matches the stored form. A null result binds NULL and the list comes back empty.
    final String _tmp = __customTypeConverters.fromUUIDToString(itemId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContentEditEntity>>() {
      @Override
      public List<ContentEditEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEditId = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "path_id");
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "item_version");
          final int _cursorIndexOfResolvedContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "resolved_item_version");
          final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
          final int _cursorIndexOfReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "review_type");
          final int _cursorIndexOfUserComment = CursorUtil.getColumnIndexOrThrow(_cursor, "user_comment");
          final int _cursorIndexOfModifiedText = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_text");
          final int _cursorIndexOfCalvevanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "calvevan_coment");
          // Presized from the row count; an item with no edits yields an empty list, not null.
          final List<ContentEditEntity> _result = new ArrayList<ContentEditEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContentEditEntity _item;
            final UUID _tmpEditId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEditId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEditId);
            }
            final UUID _tmp_2 = __customTypeConverters.fromStringToUUID(_tmp_1);
            // As in the other reads, a NULL in any required UUID column fails the whole list with
            // IllegalStateException.
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpEditId = _tmp_2;
            }
            final UUID _tmpUserId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUserId);
            }
            final UUID _tmp_4 = __customTypeConverters.fromStringToUUID(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpUserId = _tmp_4;
            }
            final ContentItemUserEditType _tmpType;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __ContentItemUserEditType_stringToEnum(_tmp_5);
            final ContentItemUserEditStatus _tmpStatus;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __ContentItemUserEditStatus_stringToEnum(_tmp_6);
            final UUID _tmpPathId;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPathId);
            }
            final UUID _tmp_8 = __customTypeConverters.fromStringToUUID(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpPathId = _tmp_8;
            }
            final UUID _tmpContentItemId;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            final UUID _tmp_10 = __customTypeConverters.fromStringToUUID(_tmp_9);
            if (_tmp_10 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_10;
            }
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final Integer _tmpResolvedContentItemVersion;
            if (_cursor.isNull(_cursorIndexOfResolvedContentItemVersion)) {
              _tmpResolvedContentItemVersion = null;
            } else {
              _tmpResolvedContentItemVersion = _cursor.getInt(_cursorIndexOfResolvedContentItemVersion);
            }
            final Instant _tmpReported;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfReported)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfReported);
            }
            // A NULL reported in any matching row throws here and discards the rows already read.
            final Instant _tmp_12 = __customTypeConverters.fromLongToInstant(_tmp_11);
            if (_tmp_12 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpReported = _tmp_12;
            }
            final ReviewType _tmpReviewType;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfReviewType)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfReviewType);
            }
            _tmpReviewType = __customTypeConverters.fromIntToReviewType(_tmp_13);
            final String _tmpUserComment;
            if (_cursor.isNull(_cursorIndexOfUserComment)) {
              _tmpUserComment = null;
            } else {
              _tmpUserComment = _cursor.getString(_cursorIndexOfUserComment);
            }
            final String _tmpModifiedText;
            if (_cursor.isNull(_cursorIndexOfModifiedText)) {
              _tmpModifiedText = null;
            } else {
              _tmpModifiedText = _cursor.getString(_cursorIndexOfModifiedText);
            }
            final String _tmpCalvevanComment;
            if (_cursor.isNull(_cursorIndexOfCalvevanComment)) {
              _tmpCalvevanComment = null;
            } else {
              _tmpCalvevanComment = _cursor.getString(_cursorIndexOfCalvevanComment);
            }
            // The field order matches get and getAllEditsReportedSince, so all three reads build
            // identical entities from identical rows.
            _item = new ContentEditEntity(_tmpEditId,_tmpUserId,_tmpType,_tmpStatus,_tmpPathId,_tmpContentItemId,_tmpContentItemVersion,_tmpResolvedContentItemVersion,_tmpReported,_tmpReviewType,_tmpUserComment,_tmpModifiedText,_tmpCalvevanComment);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the query returns the query object to Room's
          // shared pool for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<ContentEditEntity>> $completion) {
    // Newest report first, by the stored long for reported. Rows with equal reported values come
    // back in no guaranteed order.
    final String _sql = "select * from edit order by reported desc";
    // Acquired with zero argument slots, since this query has no placeholders and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContentEditEntity>>() {
      @Override
      public List<ContentEditEntity> call() throws Exception {
        // Reads the whole table into memory in one pass. The result size grows with every stored
        // edit until deleteAll clears it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEditId = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "path_id");
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "item_version");
          final int _cursorIndexOfResolvedContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "resolved_item_version");
          final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
          final int _cursorIndexOfReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "review_type");
          final int _cursorIndexOfUserComment = CursorUtil.getColumnIndexOrThrow(_cursor, "user_comment");
          final int _cursorIndexOfModifiedText = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_text");
          final int _cursorIndexOfCalvevanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "calvevan_coment");
          // An empty table gives an empty list; null is never returned.
          final List<ContentEditEntity> _result = new ArrayList<ContentEditEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContentEditEntity _item;
            final UUID _tmpEditId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfEditId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEditId);
            }
            // The temporaries here are numbered one lower than in the other reads, because this
            // method has no bound argument using _tmp. The conversion steps are otherwise the
            // same.
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpEditId = _tmp_1;
            }
            final UUID _tmpUserId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUserId);
            }
            final UUID _tmp_3 = __customTypeConverters.fromStringToUUID(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpUserId = _tmp_3;
            }
            final ContentItemUserEditType _tmpType;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __ContentItemUserEditType_stringToEnum(_tmp_4);
            final ContentItemUserEditStatus _tmpStatus;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __ContentItemUserEditStatus_stringToEnum(_tmp_5);
            final UUID _tmpPathId;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPathId);
            }
            final UUID _tmp_7 = __customTypeConverters.fromStringToUUID(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpPathId = _tmp_7;
            }
            final UUID _tmpContentItemId;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            final UUID _tmp_9 = __customTypeConverters.fromStringToUUID(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpContentItemId = _tmp_9;
            }
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final Integer _tmpResolvedContentItemVersion;
            if (_cursor.isNull(_cursorIndexOfResolvedContentItemVersion)) {
              _tmpResolvedContentItemVersion = null;
            } else {
              _tmpResolvedContentItemVersion = _cursor.getInt(_cursorIndexOfResolvedContentItemVersion);
            }
            final Instant _tmpReported;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfReported)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfReported);
            }
            final Instant _tmp_11 = __customTypeConverters.fromLongToInstant(_tmp_10);
            if (_tmp_11 == null) {
              // A NULL reported value throws here just as in the filtered reads. The descending
              // sort does not skip such rows.
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpReported = _tmp_11;
            }
            final ReviewType _tmpReviewType;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfReviewType)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfReviewType);
            }
            // The review type conversion accepts null, so rows without a review type load
            // normally.
            _tmpReviewType = __customTypeConverters.fromIntToReviewType(_tmp_12);
            final String _tmpUserComment;
            if (_cursor.isNull(_cursorIndexOfUserComment)) {
              _tmpUserComment = null;
            } else {
              _tmpUserComment = _cursor.getString(_cursorIndexOfUserComment);
            }
            final String _tmpModifiedText;
            if (_cursor.isNull(_cursorIndexOfModifiedText)) {
              _tmpModifiedText = null;
            } else {
              _tmpModifiedText = _cursor.getString(_cursorIndexOfModifiedText);
            }
            final String _tmpCalvevanComment;
            if (_cursor.isNull(_cursorIndexOfCalvevanComment)) {
              _tmpCalvevanComment = null;
            } else {
              _tmpCalvevanComment = _cursor.getString(_cursorIndexOfCalvevanComment);
            }
            // Rows are appended in cursor order, which keeps the descending reported order in the
            // returned list.
            _item = new ContentEditEntity(_tmpEditId,_tmpUserId,_tmpType,_tmpStatus,_tmpPathId,_tmpContentItemId,_tmpContentItemVersion,_tmpResolvedContentItemVersion,_tmpReported,_tmpReviewType,_tmpUserComment,_tmpModifiedText,_tmpCalvevanComment);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup in finally frees the cursor and the query whether the loop finishes or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty because the single CustomTypeConverters instance is created inside this class. Nothing
  // has to be supplied to it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Stores each type constant as its own name; for example TYPO is written as "TYPO". A null
  // argument makes the switch throw NullPointerException before any case is tried.
  private String __ContentItemUserEditType_enumToString(final ContentItemUserEditType _value) {
    switch (_value) {
      case UNKNOWN:
        return "UNKNOWN";
      case TYPO:
        return "TYPO";
      case OTHER:
        return "OTHER";
      default:
        // Reached only by a constant not listed above. A constant added to the enum must get its
        // own case here, or writing it fails.
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Stores each status as its exact constant name. For example CLOSED_ACCEPTED_DUPLICATE becomes
  // "CLOSED_ACCEPTED_DUPLICATE", which is different from the "CLOSED_ACCEPTED" written for the
  // plain accepted status.
  private String __ContentItemUserEditStatus_enumToString(final ContentItemUserEditStatus _value) {
    switch (_value) {
      case UNKNOWN:
        return "UNKNOWN";
      case OPEN:
        return "OPEN";
      case CLOSED_ACCEPTED:
        return "CLOSED_ACCEPTED";
      case CLOSED_REJECTED:
        return "CLOSED_REJECTED";
      case CLOSED_ACCEPTED_DUPLICATE:
        return "CLOSED_ACCEPTED_DUPLICATE";
      default:
        // Throws for any status constant without a case above, so the entity is never written with
        // a made-up name.
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The reverse of the type switch, matching exact, case-sensitive names. "TYPO" maps back to
  // TYPO, "typo" throws IllegalArgumentException, and a null string throws NullPointerException
  // from the switch.
  private ContentItemUserEditType __ContentItemUserEditType_stringToEnum(final String _value) {
    switch (_value) {
      case "TYPO":
        return ContentItemUserEditType.TYPO;
      case "OTHER":
        return ContentItemUserEditType.OTHER;
      case "UNKNOWN":
        return ContentItemUserEditType.UNKNOWN;
      default:
        // A stored name that no case above knows fails the whole read, not just this one field.
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Matches whole strings only. "CLOSED_ACCEPTED" and "CLOSED_ACCEPTED_DUPLICATE" are separate
  // cases, so neither is mistaken for the other even though one is a prefix of the other.
  private ContentItemUserEditStatus __ContentItemUserEditStatus_stringToEnum(final String _value) {
    switch (_value) {
      case "CLOSED_REJECTED":
        return ContentItemUserEditStatus.CLOSED_REJECTED;
      case "OPEN":
        return ContentItemUserEditStatus.OPEN;
      case "UNKNOWN":
        return ContentItemUserEditStatus.UNKNOWN;
      case "CLOSED_ACCEPTED":
        return ContentItemUserEditStatus.CLOSED_ACCEPTED;
      case "CLOSED_ACCEPTED_DUPLICATE":
        return ContentItemUserEditStatus.CLOSED_ACCEPTED_DUPLICATE;
      default:
        // Unknown or differently cased status text stops the read with IllegalArgumentException.
        // Values written through the matching enumToString switch always match one of the cases
        // above.
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
