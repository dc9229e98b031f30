/*
 * Stores serialized content in the dto_cache table, keyed by an item type plus either a UUID or a
 * search string, and reads or deletes those rows as suspending calls. Every method hands a
 * Callable to CoroutinesRoom.execute, which runs it and resumes the caller's Continuation with the
 * result. Item types, UUIDs and Instants pass through one shared CustomTypeConverters instance on
 * the way in and on the way out. A lookup therefore matches a written row only when those
 * converters turn the same value into the same column value both times. Writes run inside a
 * database transaction, and each delete reuses one precompiled statement for its fixed SQL text.
 */
package xyz.calvevan.repo.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import xyz.calvevan.repo.model.DtoCacheItem;
import xyz.calvevan.repo.model.DtoCacheItemType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DtoCacheDao_Impl implements DtoCacheDao {
  // Database that every adapter and shared statement below is bound to; also used to begin and end
  // the transactions around each write.
  private final RoomDatabase __db;

  // Binds a DtoCacheItem's five fields into the INSERT OR REPLACE statement; used only by insert.
  private final EntityInsertionAdapter<DtoCacheItem> __insertionAdapterOfDtoCacheItem;

  // Single converter instance used by both writes and reads, so the type, UUID and timestamp
  // encodings in bind match the decodings in the get methods.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Deletes by type and item id; the search-field variant needs its own field because each shared
  // statement compiles exactly one SQL text.
  private final SharedSQLiteStatement __preparedStmtOfInvalidate;

  private final SharedSQLiteStatement __preparedStmtOfInvalidate_1;

  private final SharedSQLiteStatement __preparedStmtOfInvalidateAllOfType;

  private final SharedSQLiteStatement __preparedStmtOfInvalidateAll;

  private final SharedSQLiteStatement __preparedStmtOfInvalidateExpired;

  public DtoCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDtoCacheItem = new EntityInsertionAdapter<DtoCacheItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that conflicts with a uniqueness constraint on dto_cache deletes
        // the old row and inserts this one, so inserting the same item twice leaves the newer
        // content and expiry instead of failing.
        return "INSERT OR REPLACE INTO `dto_cache` (`item_type`,`item_id`,`content`,`search_field`,`expiry`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DtoCacheItem entity) {
        // Placeholders 1 to 5 follow the column list in order; each value that may be null is
        // bound with bindNull, because bindLong and bindString need a non-null value.
        final Integer _tmp = __customTypeConverters.fromDtoCacheItemTypeToInt(entity.getType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getItemId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        if (entity.getSearchField() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSearchField());
        }
        // Expiry is stored as the Long from toTimeStamp, so the column is numeric and
        // invalidateExpired can compare it with a plain less-than.
        final Long _tmp_2 = __customTypeConverters.toTimeStamp(entity.getExpiry());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfInvalidate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The leading newline and indentation are part of the SQL text; SQLite treats them as
        // whitespace.
        final String _query = "\n"
                + "        DELETE FROM dto_cache\n"
                + "        where item_type = ?\n"
                + "        and item_id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfInvalidate_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM dto_cache\n"
                + "        where item_type = ?\n"
                + "        and search_field = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfInvalidateAllOfType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM dto_cache\n"
                + "        where item_type = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfInvalidateAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM dto_cache\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfInvalidateExpired = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM dto_cache\n"
                + "        where expiry < ?\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DtoCacheItem item, final Continuation<? super Unit> arg1) {
    // The true flag marks the block as a write, so Room runs it as a transaction on its own
    // executor; the Unit result reaches the suspended caller through the Continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDtoCacheItem.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object invalidate(final DtoCacheItemType type, final UUID id,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement and its bindings are overwritten on
        // every call; the outer finally must release it even when the delete throws, so later
        // calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidate.acquire();
        int _argIndex = 1;
        final Integer _tmp = __customTypeConverters.fromDtoCacheItemTypeToInt(type);
        // A type that converts to null is bound as NULL, and because item_type = NULL is never
        // true in SQL, the delete then removes nothing.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = __customTypeConverters.fromUUID(id);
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
          __preparedStmtOfInvalidate.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Object invalidate(final DtoCacheItemType type, final String searchField,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Works like the id-keyed invalidate but matches search_field; a null searchField removes
        // nothing, since equality with NULL never holds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidate_1.acquire();
        int _argIndex = 1;
        final Integer _tmp = __customTypeConverters.fromDtoCacheItemTypeToInt(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (searchField == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, searchField);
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
          __preparedStmtOfInvalidate_1.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Object invalidateAllOfType(final DtoCacheItemType type,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Removes every row of one type, whatever its item id or search field.
        final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateAllOfType.acquire();
        int _argIndex = 1;
        final Integer _tmp = __customTypeConverters.fromDtoCacheItemTypeToInt(type);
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
          __preparedStmtOfInvalidateAllOfType.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object invalidateAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement has no placeholders, so nothing is bound and every dto_cache row is
        // deleted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateAll.acquire();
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
          __preparedStmtOfInvalidateAll.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object invalidateExpired(final Instant now, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateExpired.acquire();
        int _argIndex = 1;
        // now goes through toTimeStamp, the same converter insert uses for expiry, so both sides
        // of the comparison share one scale. Example: an item whose expiry converts to 1000 is
        // deleted when now converts to 1001, but kept when now converts to 1000.
        final Long _tmp = __customTypeConverters.toTimeStamp(now);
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
          __preparedStmtOfInvalidateExpired.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object get(final DtoCacheItemType type, final UUID id,
      final Continuation<? super DtoCacheItem> arg2) {
    final String _sql = "\n"
            + "        SELECT * FROM dto_cache\n"
            + "        where item_type = ?\n"
            + "        and item_id = ?\n"
            + "    ";
    // Arguments are bound here on the calling thread before the query runs; the query object is
    // released in the finally block only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp = __customTypeConverters.fromDtoCacheItemTypeToInt(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __customTypeConverters.fromUUID(id);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a plain read that is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DtoCacheItem>() {
      @Override
      @Nullable
      public DtoCacheItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so getColumnIndexOrThrow fails at once if the SELECT *
          // result lacks any of the five columns the constructor needs.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSearchField = CursorUtil.getColumnIndexOrThrow(_cursor, "search_field");
          final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
          final DtoCacheItem _result;
          // Only the first row is read; when no row matches, the suspend call returns null.
          if (_cursor.moveToFirst()) {
            final DtoCacheItemType _tmpType;
            final Integer _tmp_2;
            // Each column is read with a NULL check and then passed to the converter that reverses
            // the one bind used, so a NULL column reaches the converter as null.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = __customTypeConverters.fromIntToDtoCacheItemType(_tmp_2);
            final UUID _tmpItemId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfItemId);
            }
            _tmpItemId = __customTypeConverters.toUUID(_tmp_3);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpSearchField;
            if (_cursor.isNull(_cursorIndexOfSearchField)) {
              _tmpSearchField = null;
            } else {
              _tmpSearchField = _cursor.getString(_cursorIndexOfSearchField);
            }
            final Instant _tmpExpiry;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfExpiry)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfExpiry);
            }
            // fromTimeStamp reverses toTimeStamp from the insert binding. Expiry is not checked
            // here: an expired row is still returned until invalidateExpired deletes it.
            _tmpExpiry = __customTypeConverters.fromTimeStamp(_tmp_4);
            _result = new DtoCacheItem(_tmpType,_tmpItemId,_tmpContent,_tmpSearchField,_tmpExpiry);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @Override
  public Object get(final DtoCacheItemType type, final String searchField,
      final Continuation<? super DtoCacheItem> arg2) {
    final String _sql = "\n"
            + "        SELECT * FROM dto_cache\n"
            + "        where item_type = ?\n"
            + "        and search_field = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp = __customTypeConverters.fromDtoCacheItemTypeToInt(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null searchField is bound as NULL, matches no row, and makes the method return null.
    if (searchField == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchField);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DtoCacheItem>() {
      @Override
      @Nullable
      public DtoCacheItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSearchField = CursorUtil.getColumnIndexOrThrow(_cursor, "search_field");
          final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
          final DtoCacheItem _result;
          // Several rows can share a search_field; with no ORDER BY, the one returned is whichever
          // row SQLite yields first.
          if (_cursor.moveToFirst()) {
            final DtoCacheItemType _tmpType;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = __customTypeConverters.fromIntToDtoCacheItemType(_tmp_1);
            final UUID _tmpItemId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfItemId);
            }
            _tmpItemId = __customTypeConverters.toUUID(_tmp_2);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpSearchField;
            if (_cursor.isNull(_cursorIndexOfSearchField)) {
              _tmpSearchField = null;
            } else {
              _tmpSearchField = _cursor.getString(_cursorIndexOfSearchField);
            }
            final Instant _tmpExpiry;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfExpiry)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfExpiry);
            }
            _tmpExpiry = __customTypeConverters.fromTimeStamp(_tmp_3);
            _result = new DtoCacheItem(_tmpType,_tmpItemId,_tmpContent,_tmpSearchField,_tmpExpiry);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are supplied from outside; CustomTypeConverters is created directly in this
    // class's field.
    return Collections.emptyList();
  }
}
