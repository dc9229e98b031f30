/*
 * Data access for the item_relationship table, which links a parent content item to a child item
 * and records the child's sort order and an optional three-part anchor (q, r, s). Each write
 * method binds its arguments into SQL and runs it inside its own database transaction, and each
 * read maps cursor rows back into ContentItemRelationshipEntity objects. UUIDs and ContentItemType
 * values pass through the shared CustomTypeConverters instance in both directions, so the stored
 * string and integer forms must stay in step with that converter. Most methods are suspending and
 * return their result through the Continuation, while deleteAll, updateAnchor and countAllTypes
 * block the calling thread.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import xyz.calvevan.data.entity.content.ContentItemRelationshipEntity;
import xyz.calvevan.dto2.content.ContentItemType;

/**
 * Implements ContentItemRelationshipDao against one RoomDatabase, and every field below is created
 * once in the constructor and reused by all calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentItemRelationshipDao_Impl implements ContentItemRelationshipDao {
  // The database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Binds an entity's eight columns into an INSERT OR IGNORE, so a row whose key already exists is
  // skipped rather than replaced.
  private final EntityInsertionAdapter<ContentItemRelationshipEntity> __insertionAdapterOfContentItemRelationshipEntity;

  // One converter instance shared by all binding and reading code; UUID and ContentItemType values
  // always pass through it, never straight to the statement.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Binds an entity into an UPDATE OR REPLACE that matches the existing row by its parent_id and
  // child_id pair.
  private final EntityDeletionOrUpdateAdapter<ContentItemRelationshipEntity> __updateAdapterOfContentItemRelationshipEntity;

  // Each SharedSQLiteStatement below holds one fixed SQL string that is compiled lazily and
  // reused; callers must acquire it, bind, execute and then release it so that it can be handed
  // out again.
  private final SharedSQLiteStatement __preparedStmtOfSetSortOrder;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForParent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAnchor;

  private final SharedSQLiteStatement __preparedStmtOfClearAllAnchors;

  // Builds every adapter and shared statement up front; the SQL text is fixed here, and only the
  // bound values change between calls.
  public ContentItemRelationshipDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter used by insertIfNotPresent and insertAll, each of which wraps it in its own
    // transaction.
    this.__insertionAdapterOfContentItemRelationshipEntity = new EntityInsertionAdapter<ContentItemRelationshipEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes used in bind below, from parent_id at 1 to
        // anchor_s at 8; with OR IGNORE, a conflicting row leaves the table unchanged, and the
        // insert reports -1 instead of a row id.
        return "INSERT OR IGNORE INTO `item_relationship` (`parent_id`,`parent_type`,`child_id`,`child_type`,`sort_order`,`anchor_q`,`anchor_r`,`anchor_s`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContentItemRelationshipEntity entity) {
        // A UUID is stored as the converter's string form; when the converter yields null, SQL
        // NULL is bound instead of a string.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getParentId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The content type is stored as the integer the converter returns, and NULL is bound when
        // it returns null.
        final Integer _tmp_1 = __customTypeConverters.fromContentTypeToInt(entity.getParentType());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.fromUUIDToString(entity.getChildId());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_2);
        }
        final Integer _tmp_3 = __customTypeConverters.fromContentTypeToInt(entity.getChildType());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_3);
        }
        // The sort order is a primitive int, so it is always bound and can never be NULL from this
        // path.
        statement.bindLong(5, entity.getOrder());
        // The three anchor parts are nullable Integers and are bound separately, so a partly set
        // anchor is written exactly as given.
        if (entity.getAnchorQ() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getAnchorQ());
        }
        if (entity.getAnchorR() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getAnchorR());
        }
        if (entity.getAnchorS() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getAnchorS());
        }
      }
    };
    // Update adapter used by update and updateAll; the first eight indexes are the new values and
    // the last two locate the row.
    this.__updateAdapterOfContentItemRelationshipEntity = new EntityDeletionOrUpdateAdapter<ContentItemRelationshipEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that if the new values collide with a uniqueness constraint on another
        // row, SQLite deletes that other row so the update can go through.
        return "UPDATE OR REPLACE `item_relationship` SET `parent_id` = ?,`parent_type` = ?,`child_id` = ?,`child_type` = ?,`sort_order` = ?,`anchor_q` = ?,`anchor_r` = ?,`anchor_s` = ? WHERE `parent_id` = ? AND `child_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContentItemRelationshipEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getParentId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final Integer _tmp_1 = __customTypeConverters.fromContentTypeToInt(entity.getParentType());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.fromUUIDToString(entity.getChildId());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_2);
        }
        final Integer _tmp_3 = __customTypeConverters.fromContentTypeToInt(entity.getChildType());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_3);
        }
        statement.bindLong(5, entity.getOrder());
        if (entity.getAnchorQ() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getAnchorQ());
        }
        if (entity.getAnchorR() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getAnchorR());
        }
        if (entity.getAnchorS() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getAnchorS());
        }
        // Indexes 9 and 10 bind the same entity's parent and child ids into the WHERE clause, so
        // this adapter always rewrites the row that already has those ids and cannot move a
        // relationship to a new key.
        final String _tmp_4 = __customTypeConverters.fromUUIDToString(entity.getParentId());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        final String _tmp_5 = __customTypeConverters.fromUUIDToString(entity.getChildId());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
      }
    };
    // Changes only sort_order for one (parent_id, child_id) pair and leaves the type and anchor
    // columns untouched.
    this.__preparedStmtOfSetSortOrder = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update item_relationship set sort_order = ? where parent_id = ? and child_id = ?";
        return _query;
      }
    };
    // Removes the single link between one parent and one child.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from item_relationship where parent_id = ? and child_id = ?";
        return _query;
      }
    };
    // Removes every link in which the given item is the parent, whatever the child's type.
    this.__preparedStmtOfDeleteAllForParent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from item_relationship where parent_id = ?";
        return _query;
      }
    };
    // Empties the table completely, with no WHERE clause.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from item_relationship";
        return _query;
      }
    };
    // Writes all three anchor columns at once for one (parent_id, child_id) pair, binding q, r and
    // s at indexes 1 to 3 and the key at 4 and 5.
    this.__preparedStmtOfUpdateAnchor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update item_relationship set anchor_q = ?, anchor_r = ?, anchor_s = ? where parent_id = ? and child_id = ?";
        return _query;
      }
    };
    // Resets the anchor columns to NULL on every row, and takes no arguments.
    this.__preparedStmtOfClearAllAnchors = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update item_relationship set anchor_q = null, anchor_r = null, anchor_s = null";
        return _query;
      }
    };
  }

  // Suspending insert that returns the new row id, or -1 when a row with the same key already
  // exists and OR IGNORE skips it.
  @Override
  public Object insertIfNotPresent(final ContentItemRelationshipEntity entity,
      final Continuation<? super Long> $completion) {
    // The true argument tells Room to run the callable on its transaction dispatcher, and the
    // explicit begin, success and end calls make the insert commit or roll back as one unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity, executes the INSERT and hands back the id that
          // SQLite reports.
          final Long _result = __insertionAdapterOfContentItemRelationshipEntity.insertAndReturnId(entity);
          // Marking the transaction successful before endTransaction commits it; if
          // insertAndReturnId throws, this line is skipped and the finally block rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction, so a failure part-way rolls back every row; rows
  // that hit an existing key are skipped silently, and an empty list commits nothing.
  @Override
  public Object insertAll(final List<ContentItemRelationshipEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and executes each entity in list order, reusing one compiled
          // statement.
          __insertionAdapterOfContentItemRelationshipEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites one existing row, matched by the entity's parent and child ids; if no row matches,
  // nothing changes and no error is raised.
  @Override
  public Object update(final ContentItemRelationshipEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows affected, which is discarded here, so callers cannot
          // tell whether a row was found.
          __updateAdapterOfContentItemRelationshipEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Applies the same update to every entity in the list inside a single transaction, so either all
  // of them are applied or none are.
  @Override
  public Object updateAll(final List<ContentItemRelationshipEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per entity, and entities that match no row are
          // skipped.
          __updateAdapterOfContentItemRelationshipEntity.handleMultiple(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default upsert inside Room's withTransaction, so every read and write
  // that default method makes against this DAO shares one transaction and commits together.
  @Override
  public Object upsert(final ContentItemRelationshipEntity entity,
      final Continuation<? super Unit> $completion) {
    // Passing this DAO as the receiver means the default method's inner calls go back through the
    // methods of this class.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ContentItemRelationshipDao.DefaultImpls.upsert(ContentItemRelationshipDao_Impl.this, entity, __cont), $completion);
  }

  // Sets the sort position of one child under one parent; if the pair has no row, the update
  // matches zero rows and returns normally.
  @Override
  public Object setSortOrder(final UUID parentId, final UUID childId, final int sortOrder,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is borrowed here and must be released in the outer finally, so the
        // next caller can reuse the compiled SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSortOrder.acquire();
        int _argIndex = 1;
        // Indexes follow the SQL text: sort_order at 1, then parent_id at 2 and child_id at 3.
        _stmt.bindLong(_argIndex, sortOrder);
        _argIndex = 2;
        final String _tmp = __customTypeConverters.fromUUIDToString(parentId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(childId);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        // The release sits in the outer finally so that it runs even when the execute or the
        // commit throws.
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
          __preparedStmtOfSetSortOrder.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the link between one parent and one child; deleting a pair that does not exist is a
  // no-op.
  @Override
  public Object delete(final UUID parentId, final UUID childId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Parent id binds to index 1 and child id to index 2, matching the order of the WHERE
        // clause.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUIDToString(parentId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(childId);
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every child link under one parent, for example all rows whose parent_id equals the
  // given UUID, in one statement and one transaction.
  @Override
  public Object deleteAllForParent(final UUID parentId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForParent.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUIDToString(parentId);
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
          __preparedStmtOfDeleteAllForParent.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking variant: it runs on the caller's thread, and the assertion throws when the call is
  // made from inside a suspending transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired once per call and released in the finally block below, even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Blocking update of one row's anchor: pathId is matched against parent_id and tileId against
  // child_id, so calling it with values 2, -1, -1 stores q = 2, r = -1, s = -1 on that row.
  @Override
  public void updateAnchor(final UUID pathId, final UUID tileId, final int q, final int r,
      final int s) {
    // Like deleteAll, this must not run from inside a suspending transaction, because it opens its
    // own blocking transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAnchor.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, q);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, r);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, s);
    _argIndex = 4;
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    final String _tmp_1 = __customTypeConverters.fromUUIDToString(tileId);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    // The update and the commit run inside a transaction, and the statement is still released if
    // either step throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAnchor.release(_stmt);
    }
  }

  // Suspending reset of every row's anchor to NULL; sort order and keys are kept.
  @Override
  public Object clearAllAnchors(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllAnchors.acquire();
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
          __preparedStmtOfClearAllAnchors.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one relationship by its parent and child ids and resolves to null when no row
  // matches.
  @Override
  public Object get(final UUID parentId, final UUID childId,
      final Continuation<? super ContentItemRelationshipEntity> $completion) {
    // The arguments are bound before the query runs, so the prepared query already carries its
    // values when it reaches the dispatcher.
    final String _sql = "select * from item_relationship where parent_id = ? and child_id = ?";
    // A RoomSQLiteQuery is taken from Room's pool with room for two arguments and must be released
    // after use, which the finally block in call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(parentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __customTypeConverters.fromUUIDToString(childId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // The cancellation signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument marks this as a plain read, so it runs on the query dispatcher without a
    // transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContentItemRelationshipEntity>() {
      @Override
      @Nullable
      public ContentItemRelationshipEntity call() throws Exception {
        // The false flag asks DBUtil not to copy the cursor into memory, so rows are read straight
        // from the database cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so reading does not
          // depend on the column order of select *; a missing column throws at this point.
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_type");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final ContentItemRelationshipEntity _result;
          // Only the first row is mapped; an empty result yields null, and any later matching rows
          // are ignored.
          if (_cursor.moveToFirst()) {
            final UUID _tmpParentId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfParentId);
            }
            // The stored string goes back through the converter, so a NULL column reaches it as
            // null and it decides the resulting UUID.
            _tmpParentId = __customTypeConverters.fromStringToUUID(_tmp_2);
            final ContentItemType _tmpParentType;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfParentType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfParentType);
            }
            _tmpParentType = __customTypeConverters.fromIntToContentType(_tmp_3);
            final UUID _tmpChildId;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfChildId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfChildId);
            }
            _tmpChildId = __customTypeConverters.fromStringToUUID(_tmp_4);
            final ContentItemType _tmpChildType;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfChildType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfChildType);
            }
            _tmpChildType = __customTypeConverters.fromIntToContentType(_tmp_5);
            final int _tmpOrder;
            // sort_order is read without a NULL check, because the entity field it fills is a
            // primitive int.
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final Integer _tmpAnchorQ;
            // Each anchor column is checked for NULL on its own, so a row can come back with some
            // anchor parts set and others null.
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
            _result = new ContentItemRelationshipEntity(_tmpParentId,_tmpParentType,_tmpChildId,_tmpChildType,_tmpOrder,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released whether the mapping succeeds or
          // throws; the query is not reused after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every relationship in which the given item is the child, that is, all of its parents,
  // ordered by sort_order ascending; no match gives an empty list, not null.
  @Override
  public Object getAllParents(final UUID childId,
      final Continuation<? super List<ContentItemRelationshipEntity>> $completion) {
    final String _sql = "select * from item_relationship where child_id = ? order by sort_order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(childId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContentItemRelationshipEntity>>() {
      @Override
      @NonNull
      public List<ContentItemRelationshipEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_type");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          // The list is sized to the cursor's row count, so adding rows never needs to grow it.
          final List<ContentItemRelationshipEntity> _result = new ArrayList<ContentItemRelationshipEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row exactly once and
          // ends at once on an empty cursor.
          while (_cursor.moveToNext()) {
            final ContentItemRelationshipEntity _item;
            final UUID _tmpParentId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfParentId);
            }
            _tmpParentId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final ContentItemType _tmpParentType;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfParentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfParentType);
            }
            _tmpParentType = __customTypeConverters.fromIntToContentType(_tmp_2);
            final UUID _tmpChildId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfChildId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfChildId);
            }
            _tmpChildId = __customTypeConverters.fromStringToUUID(_tmp_3);
            final ContentItemType _tmpChildType;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfChildType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfChildType);
            }
            _tmpChildType = __customTypeConverters.fromIntToContentType(_tmp_4);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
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
            _item = new ContentItemRelationshipEntity(_tmpParentId,_tmpParentType,_tmpChildId,_tmpChildType,_tmpOrder,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS);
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

  // Returns the parent's children whose type is in the given set, ordered by sort_order; the SQL
  // is assembled per call because the IN list length depends on the set size.
  @Override
  public Object getChildren(final UUID contentId, final Set<? extends ContentItemType> types,
      final Continuation<? super List<ContentItemRelationshipEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from item_relationship where parent_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and child_type in (");
    final int _inputSize = types.size();
    // One placeholder is added per type: with three types the text becomes child_type in (?,?,?),
    // and with an empty set no placeholders are added and the list is left as ().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by sort_order");
    final String _sql = _stringBuilder.toString();
    // The parent id takes one slot and each type one more, so three types give four arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(contentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Types bind from index 2 upward in the set's iteration order, which does not matter because
    // IN ignores order.
    _argIndex = 2;
    for (ContentItemType _item : types) {
      final Integer _tmp_1 = __customTypeConverters.fromContentTypeToInt(_item);
      // A type that converts to null binds as NULL.
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _tmp_1);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContentItemRelationshipEntity>>() {
      @Override
      @NonNull
      public List<ContentItemRelationshipEntity> call() throws Exception {
        // The mapping below is the same as in getAllParents; only the filter and the bound
        // arguments differ.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_type");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final List<ContentItemRelationshipEntity> _result = new ArrayList<ContentItemRelationshipEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContentItemRelationshipEntity _item_1;
            final UUID _tmpParentId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfParentId);
            }
            _tmpParentId = __customTypeConverters.fromStringToUUID(_tmp_2);
            final ContentItemType _tmpParentType;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfParentType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfParentType);
            }
            _tmpParentType = __customTypeConverters.fromIntToContentType(_tmp_3);
            final UUID _tmpChildId;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfChildId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfChildId);
            }
            _tmpChildId = __customTypeConverters.fromStringToUUID(_tmp_4);
            final ContentItemType _tmpChildType;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfChildType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfChildType);
            }
            _tmpChildType = __customTypeConverters.fromIntToContentType(_tmp_5);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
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
            _item_1 = new ContentItemRelationshipEntity(_tmpParentId,_tmpParentType,_tmpChildId,_tmpChildType,_tmpOrder,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every child of the given parent regardless of type, ordered by sort_order, and an
  // empty list when the parent has none.
  @Override
  public Object getAllChildren(final UUID contentId,
      final Continuation<? super List<ContentItemRelationshipEntity>> $completion) {
    final String _sql = "select * from item_relationship where parent_id = ? order by sort_order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(contentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContentItemRelationshipEntity>>() {
      @Override
      @NonNull
      public List<ContentItemRelationshipEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_type");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(_cursor, "child_type");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final List<ContentItemRelationshipEntity> _result = new ArrayList<ContentItemRelationshipEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContentItemRelationshipEntity _item;
            final UUID _tmpParentId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfParentId);
            }
            _tmpParentId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final ContentItemType _tmpParentType;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfParentType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfParentType);
            }
            _tmpParentType = __customTypeConverters.fromIntToContentType(_tmp_2);
            final UUID _tmpChildId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfChildId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfChildId);
            }
            _tmpChildId = __customTypeConverters.fromStringToUUID(_tmp_3);
            final ContentItemType _tmpChildType;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfChildType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfChildType);
            }
            _tmpChildType = __customTypeConverters.fromIntToContentType(_tmp_4);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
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
            _item = new ContentItemRelationshipEntity(_tmpParentId,_tmpParentType,_tmpChildId,_tmpChildType,_tmpOrder,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS);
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

  // Counts how many parents link to the given child, for example 0 when the child is not linked
  // anywhere.
  @Override
  public Object parentCount(final UUID childId, final Continuation<? super Integer> $completion) {
    final String _sql = "select count(*) from item_relationship where child_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(childId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The result type is a nullable Integer, so the branches below can hand back null rather than
    // a number.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A count(*) query yields one row; if the cursor were empty this method would return
          // null instead of 0.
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
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking count of rows whose parent and child types match both arguments exactly, computed on
  // the caller's thread.
  @Override
  public int countAllTypes(final ContentItemType parentType, final ContentItemType childType) {
    final String _sql = "select count(*) from item_relationship where parent_type = ? and child_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp = __customTypeConverters.fromContentTypeToInt(parentType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Integer _tmp_1 = __customTypeConverters.fromContentTypeToInt(childType);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // The assertion throws when the call comes from inside a suspending transaction, because this
    // query runs synchronously.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An empty cursor yields 0 here, unlike parentCount, which yields null in that case.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the parent's links to children of the given types; since the placeholder count depends
  // on the set, the statement is compiled per call instead of being drawn from a shared one.
  @Override
  public Object deleteAllOfType(final UUID parentId,
      final Set<? extends ContentItemType> childTypes,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from item_relationship where parent_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and child_type in (");
        final int _inputSize = childTypes.size();
        // With two types the SQL reads delete from item_relationship where parent_id = ? and
        // child_type in (?,?), and the parent id then binds at index 1 and the types at 2 and 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled from the text built just above, so each call gets a statement that fits its own
        // set size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUIDToString(parentId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Types bind in the set's iteration order, and a type the converter maps to null binds as
        // NULL.
        for (ContentItemType _item : childTypes) {
          final Integer _tmp_1 = __customTypeConverters.fromContentTypeToInt(_item);
          if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp_1);
          }
          _argIndex++;
        }
        // The delete runs in its own transaction and commits only if executeUpdateDelete returns
        // without throwing.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reports the type converters that the database builder must supply; the list is empty because
  // this class creates its CustomTypeConverters instance itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
