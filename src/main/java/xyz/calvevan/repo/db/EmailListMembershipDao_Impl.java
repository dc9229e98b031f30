/*
 * Persists EmailListEntity rows (list id, name, description, expected frequency and a membership
 * flag). It exposes them through suspending writes, suspending single-row reads, and a Flow that
 * re-emits the whole table when it changes. The two insertion adapters differ only in conflict
 * policy: insertWithoutError keeps an existing row, and insert replaces it. Delete and update both
 * find the row by listId alone. upsert runs the interface's default upsert inside withTransaction,
 * so the calls it makes on this DAO commit or roll back together. isMember is stored as 1 or 0 and
 * read back as true for any nonzero value.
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
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import xyz.calvevan.repo.model.EmailListEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmailListMembershipDao_Impl implements EmailListMembershipDao {
  private final RoomDatabase __db;

  // INSERT OR IGNORE adapter; used only by insertWithoutError.
  private final EntityInsertionAdapter<EmailListEntity> __insertionAdapterOfEmailListEntity;

  // INSERT OR REPLACE adapter with the same bindings as the field above; used only by insert.
  private final EntityInsertionAdapter<EmailListEntity> __insertionAdapterOfEmailListEntity_1;

  private final EntityDeletionOrUpdateAdapter<EmailListEntity> __deletionAdapterOfEmailListEntity;

  private final EntityDeletionOrUpdateAdapter<EmailListEntity> __updateAdapterOfEmailListEntity;

  public EmailListMembershipDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmailListEntity = new EntityInsertionAdapter<EmailListEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a constraint, such as a listId already
        // present, without raising an error, so the existing row stays unchanged.
        return "INSERT OR IGNORE INTO `EmailListEntity` (`listId`,`name`,`description`,`expectedFrequency`,`isMember`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EmailListEntity entity) {
        // listId is a primitive long and is bound directly, with no null branch.
        statement.bindLong(1, entity.getListId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getExpectedFrequency() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getExpectedFrequency());
        }
        // SQLite has no boolean type, so isMember is stored as 1 for true and 0 for false.
        final int _tmp = entity.isMember() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfEmailListEntity_1 = new EntityInsertionAdapter<EmailListEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes the conflicting row and inserts this one, so all five columns take
        // the new values.
        return "INSERT OR REPLACE INTO `EmailListEntity` (`listId`,`name`,`description`,`expectedFrequency`,`isMember`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EmailListEntity entity) {
        statement.bindLong(1, entity.getListId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getExpectedFrequency() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getExpectedFrequency());
        }
        final int _tmp = entity.isMember() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfEmailListEntity = new EntityDeletionOrUpdateAdapter<EmailListEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key is bound; the entity's other fields are ignored, and a listId with no
        // matching row deletes nothing.
        return "DELETE FROM `EmailListEntity` WHERE `listId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EmailListEntity entity) {
        statement.bindLong(1, entity.getListId());
      }
    };
    this.__updateAdapterOfEmailListEntity = new EntityDeletionOrUpdateAdapter<EmailListEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an error. listId is bound
        // twice from the same entity, once to set it and once to find the row, so the key never
        // changes; if no row has that listId, nothing is updated.
        return "UPDATE OR ABORT `EmailListEntity` SET `listId` = ?,`name` = ?,`description` = ?,`expectedFrequency` = ?,`isMember` = ? WHERE `listId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EmailListEntity entity) {
        statement.bindLong(1, entity.getListId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getExpectedFrequency() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getExpectedFrequency());
        }
        final int _tmp = entity.isMember() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getListId());
      }
    };
  }

  @Override
  public Object insertWithoutError(final EmailListEntity block,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the new row id; when OR IGNORE skips a duplicate, Android's
          // executeInsert reports -1, which lets the caller tell whether a row was added.
          final Long _result = __insertionAdapterOfEmailListEntity.insertAndReturnId(block);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insert(final EmailListEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Unlike insertWithoutError, a duplicate listId overwrites the stored row.
          __insertionAdapterOfEmailListEntity_1.insert(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final EmailListEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfEmailListEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final EmailListEntity block, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this one entity; if it throws, the surrounding transaction
          // rolls back.
          __updateAdapterOfEmailListEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object upsert(final EmailListEntity block, final Continuation<? super Unit> arg1) {
    // Delegates to the default upsert in EmailListMembershipDao's DefaultImpls, passing this
    // instance so its calls reach the methods above; withTransaction puts all of them in one
    // transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> EmailListMembershipDao.DefaultImpls.upsert(EmailListMembershipDao_Impl.this, block, __cont), arg1);
  }

  @Override
  public Flow<List<EmailListEntity>> observeAll() {
    // emailListentity and EmailListEntity name the same table, because SQLite matches identifiers
    // without regard to case.
    final String _sql = "SELECT * from emailListentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs the Callable again each time the named table changes and emits the new list;
    // the false flag means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"emailListentity"}, new Callable<List<EmailListEntity>>() {
      @Override
      @NonNull
      public List<EmailListEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExpectedFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedFrequency");
          final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
          // The list is sized from the cursor's row count before copying; an empty table yields an
          // empty list, never null.
          final List<EmailListEntity> _result = new ArrayList<EmailListEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EmailListEntity _item;
            final long _tmpListId;
            _tmpListId = _cursor.getLong(_cursorIndexOfListId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpExpectedFrequency;
            if (_cursor.isNull(_cursorIndexOfExpectedFrequency)) {
              _tmpExpectedFrequency = null;
            } else {
              _tmpExpectedFrequency = _cursor.getString(_cursorIndexOfExpectedFrequency);
            }
            final boolean _tmpIsMember;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMember);
            // Any nonzero value reads as true, which matches the 1 and 0 written by the adapters.
            _tmpIsMember = _tmp != 0;
            _item = new EmailListEntity(_tmpListId,_tmpName,_tmpDescription,_tmpExpectedFrequency,_tmpIsMember);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same query object serves every emission of the Flow, so it is released only when the
        // Callable itself is finalized, not after each read.
        _statement.release();
      }
    });
  }

  @Override
  public Object getCount(final Continuation<? super Integer> arg0) {
    // count(listId) counts rows whose listId is not NULL; an aggregate with no GROUP BY returns
    // exactly one row, so an empty table gives 0.
    final String _sql = "select count(listId) from emailListentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object get(final long id, final Continuation<? super EmailListEntity> arg1) {
    final String _sql = "SELECT * from emailListentity where listId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is a primitive long and is bound directly; when no row has that id, the suspend call
    // returns null.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EmailListEntity>() {
      @Override
      @Nullable
      public EmailListEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExpectedFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedFrequency");
          final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
          final EmailListEntity _result;
          // Only the first row is read; listId is the key the delete and update adapters match on.
          if (_cursor.moveToFirst()) {
            final long _tmpListId;
            _tmpListId = _cursor.getLong(_cursorIndexOfListId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpExpectedFrequency;
            if (_cursor.isNull(_cursorIndexOfExpectedFrequency)) {
              _tmpExpectedFrequency = null;
            } else {
              _tmpExpectedFrequency = _cursor.getString(_cursorIndexOfExpectedFrequency);
            }
            final boolean _tmpIsMember;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMember);
            _tmpIsMember = _tmp != 0;
            _result = new EmailListEntity(_tmpListId,_tmpName,_tmpDescription,_tmpExpectedFrequency,_tmpIsMember);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No external converters are needed; the only non-text field, isMember, is converted inline.
    return Collections.emptyList();
  }
}
