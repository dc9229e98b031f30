/*
 * Implements the avatar part DAO with Room, storing parts in avatar_part and packs in avatar_pack.
 * Writes go through insertion and update adapters or shared statements built once in the
 * constructor, and each write runs in its own transaction as a suspend call through
 * CoroutinesRoom.execute. Reads bind their arguments before running, turn each cursor row back
 * into an entity, and return the pooled query when they finish. Three observe methods return Flows
 * that run their query again whenever the tables they list change. Every UUID, part type and
 * gradient list passes through the one customTypeConverters instance, so the strings and integers
 * the binders write must be what the readers parse back.
 */
package xyz.calvevan.data.dao.account;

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
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import xyz.calvevan.data.dao.content.CustomTypeConverters;
import xyz.calvevan.data.entity.account.AvatarPackEntity;
import xyz.calvevan.data.entity.account.AvatarPartEntity;
import xyz.calvevan.data.entity.account.AvatarPartType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AvatarPartDao_Impl implements AvatarPartDao {
  // Database that every adapter, shared statement and query in this class is built on; each write
  // begins and ends its transaction through it.
  private final RoomDatabase db;

  // INSERT OR IGNORE statement for parts, compiled once and reused. A part that hits an existing
  // key is skipped without an error, which insertIfNotPresent and insertAllParts depend on.
  private final EntityInsertionAdapter<AvatarPartEntity> insertPartAdapter;

  // INSERT OR ABORT statement for packs. A constraint conflict throws instead of being skipped, so
  // insertPackEntity fails on a clash rather than quietly keeping the old row.
  private final EntityInsertionAdapter<AvatarPackEntity> insertPackAdapter;

  // Updates one part row found by its pack_id and part_id pair; every column, the key columns
  // included, is rewritten from the entity.
  private final EntityDeletionOrUpdateAdapter<AvatarPartEntity> updatePartAdapter;

  // Updates one pack row found by pack_id, rewriting all seven columns from the entity.
  private final EntityDeletionOrUpdateAdapter<AvatarPackEntity> updatePackAdapter;

  // Delete statement shared between calls; deleteAllPartsForPack must acquire it before binding
  // and release it afterwards so the next caller can reuse it.
  private final SharedSQLiteStatement deletePartsForPackStatement;

  // Single converter instance used both to bind values and to read them back, so a value written
  // through it is decoded by the same rules.
  private final CustomTypeConverters customTypeConverters = new CustomTypeConverters();

  // Builds every adapter and shared statement up front. Each binder below must set its
  // placeholders in the same order as the column list in its SQL string, or values land in the
  // wrong columns.
  public AvatarPartDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.insertPartAdapter = new EntityInsertionAdapter<AvatarPartEntity>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eight columns map to the eight placeholders in order; the bind method below fills index
        // 1 (pack_id) through 8 (requires_record).
        return "INSERT OR IGNORE INTO `avatar_part` (`pack_id`,`part_id`,`part_type`,`active`,`media_id`,`gradient`,`color`,`requires_record`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AvatarPartEntity entity) {
        // The pack UUID is stored as text. If the converter gives null, SQL NULL is bound, because
        // bindString would reject a null value.
        final String _tmp = AvatarPartDao_Impl.this.customTypeConverters.fromUUIDToString(entity.getPackId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // Part id is bound with no null check, so a null id would make bindString throw.
        statement.bindString(2, entity.getId());
        // Part type is stored as an integer code from the converter; a null code becomes SQL NULL.
        final Integer _tmp_1 = AvatarPartDao_Impl.this.customTypeConverters.fromAvatarPartTypeToInt(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        // Booleans are stored as 1 or 0; the readers turn any non-zero value back into true.
        final int _tmp_2 = entity.getActive() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final String _tmp_3 = AvatarPartDao_Impl.this.customTypeConverters.fromUUIDToString(entity.getMediaId());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        // The gradient list is stored as one JSON text value, and jsonToStringList rebuilds the
        // list when the row is read.
        final String _tmp_4 = AvatarPartDao_Impl.this.customTypeConverters.stringListToJson(entity.getGradient());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        // Color is already a string, so no converter is used; only null needs its own branch.
        if (entity.getColor() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getColor());
        }
        // The requires_record column holds a UUID as text, and it may be NULL.
        final String _tmp_5 = AvatarPartDao_Impl.this.customTypeConverters.fromUUIDToString(entity.getRequiresPathwayRecordCompletion());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_5);
        }
      }
    };
    this.insertPackAdapter = new EntityInsertionAdapter<AvatarPackEntity>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Seven columns map to seven placeholders; three of them are booleans stored as 1 or 0.
        return "INSERT OR ABORT INTO `avatar_pack` (`pack_id`,`is_public`,`user_access`,`active`,`name`,`description`,`version`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AvatarPackEntity entity) {
        final String _tmp = AvatarPartDao_Impl.this.customTypeConverters.fromUUIDToString(entity.getPackId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // is_public, user_access and active each become 1 for true and 0 for false;
        // observeAllUsable later tests these columns directly as truth values.
        final int _tmp_1 = entity.getPublic() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        final int _tmp_2 = entity.getUserAccess() ? 1 : 0;
        statement.bindLong(3, _tmp_2);
        final int _tmp_3 = entity.getActive() ? 1 : 0;
        statement.bindLong(4, _tmp_3);
        // Name and description are bound without a null check, so a null in either would make
        // bindString throw before anything is written.
        statement.bindString(5, entity.getName());
        statement.bindString(6, entity.getDescription());
        // The pack version is widened to a long for bindLong, and getPack reads it back with
        // getInt.
        statement.bindLong(7, entity.getPackVersion());
      }
    };
    this.updatePartAdapter = new EntityDeletionOrUpdateAdapter<AvatarPartEntity>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 8 set the new values and 9 and 10 pick the row. Because the WHERE key
        // comes from the same entity, an entity whose key has no row updates nothing and raises no
        // error.
        return "UPDATE OR ABORT `avatar_part` SET `pack_id` = ?,`part_id` = ?,`part_type` = ?,`active` = ?,`media_id` = ?,`gradient` = ?,`color` = ?,`requires_record` = ? WHERE `pack_id` = ? AND `part_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AvatarPartEntity entity) {
        final String _tmp = AvatarPartDao_Impl.this.customTypeConverters.fromUUIDToString(entity.getPackId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, entity.getId());
        final Integer _tmp_1 = AvatarPartDao_Impl.this.customTypeConverters.fromAvatarPartTypeToInt(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final int _tmp_2 = entity.getActive() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final String _tmp_3 = AvatarPartDao_Impl.this.customTypeConverters.fromUUIDToString(entity.getMediaId());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final String _tmp_4 = AvatarPartDao_Impl.this.customTypeConverters.stringListToJson(entity.getGradient());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        if (entity.getColor() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getColor());
        }
        final String _tmp_5 = AvatarPartDao_Impl.this.customTypeConverters.fromUUIDToString(entity.getRequiresPathwayRecordCompletion());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_5);
        }
        // The WHERE pack_id is bound from the same getter as placeholder 1, so the key columns are
        // written back unchanged.
        final String _tmp_6 = AvatarPartDao_Impl.this.customTypeConverters.fromUUIDToString(entity.getPackId());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_6);
        }
        // Placeholder 10 matches part_id. Together with placeholder 9 this means a part is only
        // found within its own pack.
        statement.bindString(10, entity.getId());
      }
    };
    this.updatePackAdapter = new EntityDeletionOrUpdateAdapter<AvatarPackEntity>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder 8 is the WHERE pack_id; the SET list writes pack_id to the same value it is
        // matched on.
        return "UPDATE OR ABORT `avatar_pack` SET `pack_id` = ?,`is_public` = ?,`user_access` = ?,`active` = ?,`name` = ?,`description` = ?,`version` = ? WHERE `pack_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AvatarPackEntity entity) {
        final String _tmp = AvatarPartDao_Impl.this.customTypeConverters.fromUUIDToString(entity.getPackId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final int _tmp_1 = entity.getPublic() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        final int _tmp_2 = entity.getUserAccess() ? 1 : 0;
        statement.bindLong(3, _tmp_2);
        final int _tmp_3 = entity.getActive() ? 1 : 0;
        statement.bindLong(4, _tmp_3);
        statement.bindString(5, entity.getName());
        statement.bindString(6, entity.getDescription());
        statement.bindLong(7, entity.getPackVersion());
        // Uses the entity's own pack id again as the match key, so a pack can't be moved to a new
        // id with this update.
        final String _tmp_4 = AvatarPartDao_Impl.this.customTypeConverters.fromUUIDToString(entity.getPackId());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
      }
    };
    this.deletePartsForPackStatement = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every part whose pack_id equals the bound text, whether zero, one or many rows
        // match.
        final String _query = "delete from avatar_part where pack_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertIfNotPresent(final AvatarPartEntity avatarPart,
      final Continuation<? super Long> $completion) {
    // The true flag tells Room the work runs inside a transaction, so it is sent to Room's
    // transaction executor and not the caller's thread.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Returns the new row id. Because the statement is INSERT OR IGNORE, an existing key
          // adds no row, and SQLite's insert-id call then reports -1 rather than throwing.
          final Long _result = insertPartAdapter.insertAndReturnId(avatarPart);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAllParts(final List<AvatarPartEntity> parts,
      final Continuation<? super Unit> $completion) {
    // Inserts the whole list in one transaction; parts that hit an existing key are skipped one by
    // one, and the rest are still inserted.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // A failure on one element throws before setTransactionSuccessful, so endTransaction
          // rolls back the parts already inserted in this call.
          insertPartAdapter.insert(parts);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertPackEntity(final AvatarPackEntity pack,
      final Continuation<? super Unit> $completion) {
    // Inserts one pack; with OR ABORT a clash throws out of call, and the finally block ends the
    // transaction without committing.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The Unit result only marks completion; the row id from the insert is not returned.
          insertPackAdapter.insert(pack);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final AvatarPartEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle runs the UPDATE for this one entity. Its changed-row count is dropped, so the
          // caller can't tell whether any row matched.
          updatePartAdapter.handle(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePackEntity(final AvatarPackEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Same pattern as update: the pack row is found by pack_id, and a missing row makes this
          // a silent no-op.
          updatePackAdapter.handle(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // withTransaction opens a Room transaction, and the interface's default upsert receives this
  // instance, so any DAO calls made inside it join that same transaction.
  @Override
  public Object upsert(final AvatarPartEntity entity, final Continuation<? super Unit> $completion) {
    // Runs the interface's default upsert inside a single transaction
    return RoomDatabaseKt.withTransaction(db, (__cont) -> AvatarPartDao.DefaultImpls.upsert(AvatarPartDao_Impl.this, entity, __cont), $completion);
  }

  // Deletes all parts of one pack with the shared statement; how many rows were removed is not
  // reported back.
  @Override
  public Object deleteAllPartsForPack(final UUID packId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands back the shared compiled statement; the outer finally pairs it with
        // release even when binding or execution throws.
        final SupportSQLiteStatement _stmt = deletePartsForPackStatement.acquire();
        // The pack UUID must pass through the same converter used at insert time so that the text
        // compared in the WHERE matches what was stored.
        final String _tmp = customTypeConverters.fromUUIDToString(packId);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        // The statement is bound before the transaction opens; only the execution and commit run
        // inside it.
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          // Releasing in the outer finally returns the statement to the shared slot on both
          // success and failure.
          deletePartsForPackStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one pack by id and yields the entity, or null when no row matches.
  @Override
  public Object getPack(final UUID id, final Continuation<? super AvatarPackEntity> $completion) {
    // Selecting with * means the column indexes are looked up by name below rather than by
    // position.
    final String _sql = "select * from avatar_pack where pack_id = ?";
    // The pooled query is acquired with one argument slot, bound right away on the calling thread,
    // and released in the finally inside call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = customTypeConverters.fromUUIDToString(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Read queries pass a cancellation signal and the false transaction flag, so they run on
    // Room's query executor and can be cancelled with the coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<AvatarPackEntity>() {
      @Override
      @Nullable
      public AvatarPackEntity call() throws Exception {
        // getColumnIndexOrThrow below throws if a column is missing, so a table without any of
        // these seven columns fails loudly and is not read as defaults.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_id");
          final int _cursorIndexOfPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
          final int _cursorIndexOfUserAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "user_access");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final AvatarPackEntity _result;
          // Only the first row is read; pack_id is the WHERE key, so more than one row would mean
          // duplicate ids.
          if (_cursor.moveToFirst()) {
            final UUID _tmpPackId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPackId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPackId);
            }
            // If the stored text converts to a null UUID the read throws IllegalStateException,
            // because the entity needs a non-null pack id.
            _tmpPackId = customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmpPackId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final boolean _tmpPublic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPublic);
            // Any non-zero integer counts as true, matching the 1 or 0 written by the pack
            // adapters.
            _tmpPublic = _tmp_2 != 0;
            final boolean _tmpUserAccess;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUserAccess);
            _tmpUserAccess = _tmp_3 != 0;
            final boolean _tmpActive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_4 != 0;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpPackVersion;
            _tmpPackVersion = _cursor.getInt(_cursorIndexOfPackVersion);
            _result = new AvatarPackEntity(_tmpPackId,_tmpPublic,_tmpUserAccess,_tmpActive,_tmpName,_tmpDescription,_tmpPackVersion);
          } else {
            // No matching row gives null instead of an exception, as the Nullable marker on call
            // shows.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the query returns both resources even if a
          // conversion above threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Fetches one part by pack and part id, returning null when there is no such pair.
  @Override
  public Object get(final UUID packId, final String id,
      final Continuation<? super AvatarPartEntity> $completion) {
    // part_id comes first in this WHERE clause, so the binding order below is reversed compared to
    // the method's parameters.
    final String _sql = "SELECT * from avatar_part where part_id = ? and pack_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 takes the part id; a null id would make bindString throw here, before any
    // query runs.
    _statement.bindString(_argIndex, id);
    // Placeholder 2 takes the pack UUID as text, or NULL if the converter gives null, and a NULL
    // never matches in an equality test.
    _argIndex = 2;
    final String _tmp = customTypeConverters.fromUUIDToString(packId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<AvatarPartEntity>() {
      @Override
      @Nullable
      public AvatarPartEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "part_type");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfGradient = CursorUtil.getColumnIndexOrThrow(_cursor, "gradient");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfRequiresPathwayRecordCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_record");
          final AvatarPartEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpPackId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPackId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPackId);
            }
            _tmpPackId = customTypeConverters.fromStringToUUID(_tmp_1);
            // A stored pack_id that doesn't convert to a UUID stops the read with
            // IllegalStateException, because the entity's pack id must not be null.
            if (_tmpPackId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final AvatarPartType _tmpType;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = customTypeConverters.fromIntToAvatarPartType(_tmp_2);
            // The integer part type must map to a known AvatarPartType; a NULL or unmapped code
            // throws here rather than making a part with no type.
            if (_tmpType == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.data.entity.account.AvatarPartType', but it was NULL.");
            }
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_3 != 0;
            final UUID _tmpMediaId;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMediaId);
            }
            // media_id may be NULL; in that case the converter gets null and the entity's media id
            // is whatever it returns for null, with no exception.
            _tmpMediaId = customTypeConverters.fromStringToUUID(_tmp_4);
            final List<String> _tmpGradient;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfGradient)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfGradient);
            }
            // The gradient JSON text, or null, is handed to jsonToStringList, which rebuilds the
            // list that stringListToJson wrote.
            _tmpGradient = customTypeConverters.jsonToStringList(_tmp_5);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final UUID _tmpRequiresPathwayRecordCompletion;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRequiresPathwayRecordCompletion)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRequiresPathwayRecordCompletion);
            }
            _tmpRequiresPathwayRecordCompletion = customTypeConverters.fromStringToUUID(_tmp_6);
            // Constructor arguments follow the same eight-column order as the insert statement:
            // pack, id, type, active, media, gradient, color, required record.
            _result = new AvatarPartEntity(_tmpPackId,_tmpId,_tmpType,_tmpActive,_tmpMediaId,_tmpGradient,_tmpColor,_tmpRequiresPathwayRecordCompletion);
          } else {
            // No row for this pack and part pair yields null.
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

  // Loads every part in the table at once; an empty table gives an empty list, not null.
  @Override
  public Object getAll(final Continuation<? super List<AvatarPartEntity>> $completion) {
    final String _sql = "SELECT * from avatar_part";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<AvatarPartEntity>>() {
      @Override
      @NonNull
      public List<AvatarPartEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "part_type");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfGradient = CursorUtil.getColumnIndexOrThrow(_cursor, "gradient");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfRequiresPathwayRecordCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_record");
          // Sizing the list from the cursor count avoids regrowing it; for example, 12 rows
          // allocate room for 12 entities up front.
          final List<AvatarPartEntity> _result = new ArrayList<AvatarPartEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once and
          // runs zero times for an empty table.
          while (_cursor.moveToNext()) {
            final AvatarPartEntity _item;
            final UUID _tmpPackId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPackId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPackId);
            }
            _tmpPackId = customTypeConverters.fromStringToUUID(_tmp);
            // One row with a bad pack_id aborts the whole list with IllegalStateException, not
            // just that row.
            if (_tmpPackId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final AvatarPartType _tmpType;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = customTypeConverters.fromIntToAvatarPartType(_tmp_1);
            if (_tmpType == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.data.entity.account.AvatarPartType', but it was NULL.");
            }
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            final UUID _tmpMediaId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMediaId);
            }
            _tmpMediaId = customTypeConverters.fromStringToUUID(_tmp_3);
            final List<String> _tmpGradient;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGradient)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGradient);
            }
            _tmpGradient = customTypeConverters.jsonToStringList(_tmp_4);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final UUID _tmpRequiresPathwayRecordCompletion;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRequiresPathwayRecordCompletion)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfRequiresPathwayRecordCompletion);
            }
            _tmpRequiresPathwayRecordCompletion = customTypeConverters.fromStringToUUID(_tmp_5);
            _item = new AvatarPartEntity(_tmpPackId,_tmpId,_tmpType,_tmpActive,_tmpMediaId,_tmpGradient,_tmpColor,_tmpRequiresPathwayRecordCompletion);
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

  // Returns a Flow that runs the query when collected and again each time avatar_part is
  // invalidated by a write.
  @Override
  public Flow<List<AvatarPartEntity>> observeAll() {
    final String _sql = "SELECT * from avatar_part";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what Room watches; only a write to avatar_part sends a new list.
    return CoroutinesRoom.createFlow(db, false, new String[]{"avatar_part"}, new Callable<List<AvatarPartEntity>>() {
      @Override
      @NonNull
      public List<AvatarPartEntity> call() throws Exception {
        // The same query object is run again for every emission, so it is not released after each
        // run, only the cursor is closed.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "part_type");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfGradient = CursorUtil.getColumnIndexOrThrow(_cursor, "gradient");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfRequiresPathwayRecordCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_record");
          final List<AvatarPartEntity> _result = new ArrayList<AvatarPartEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AvatarPartEntity _item;
            final UUID _tmpPackId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPackId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPackId);
            }
            _tmpPackId = customTypeConverters.fromStringToUUID(_tmp);
            if (_tmpPackId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final AvatarPartType _tmpType;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = customTypeConverters.fromIntToAvatarPartType(_tmp_1);
            if (_tmpType == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.data.entity.account.AvatarPartType', but it was NULL.");
            }
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            final UUID _tmpMediaId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMediaId);
            }
            _tmpMediaId = customTypeConverters.fromStringToUUID(_tmp_3);
            final List<String> _tmpGradient;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGradient)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGradient);
            }
            _tmpGradient = customTypeConverters.jsonToStringList(_tmp_4);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final UUID _tmpRequiresPathwayRecordCompletion;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRequiresPathwayRecordCompletion)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfRequiresPathwayRecordCompletion);
            }
            _tmpRequiresPathwayRecordCompletion = customTypeConverters.fromStringToUUID(_tmp_5);
            _item = new AvatarPartEntity(_tmpPackId,_tmpId,_tmpType,_tmpActive,_tmpMediaId,_tmpGradient,_tmpColor,_tmpRequiresPathwayRecordCompletion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query lives as long as this callable and is returned when the callable is
      // garbage collected, not when a collector stops.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams only the parts that can be used: the part and its pack are both active, the pack is
  // public or marked for user access, and an entry is emitted again when either table changes.
  @Override
  public Flow<List<AvatarPartEntity>> observeAllUsable() {
    // An inner join on pack_id drops parts whose pack row is missing. For example, an active part
    // in an active pack with is_public 0 and user_access 1 is kept, but if both flags are 0 it is
    // dropped.
    final String _sql = "SELECT part.* from avatar_part part, avatar_pack pack where part.pack_id == pack.pack_id and (pack.is_public or pack.user_access) and pack.active and part.active";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched, so turning off a pack's user_access, as
    // makePacksNotSelectableIfNotInList does, sends a new list without touching avatar_part.
    return CoroutinesRoom.createFlow(db, false, new String[]{"avatar_part","avatar_pack"}, new Callable<List<AvatarPartEntity>>() {
      @Override
      @NonNull
      public List<AvatarPartEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // part.* returns only avatar_part columns, so "active" below is the part's flag, not the
          // pack's.
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "pack_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "part_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "part_type");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfGradient = CursorUtil.getColumnIndexOrThrow(_cursor, "gradient");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfRequiresPathwayRecordCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "requires_record");
          final List<AvatarPartEntity> _result = new ArrayList<AvatarPartEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AvatarPartEntity _item;
            final UUID _tmpPackId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPackId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPackId);
            }
            _tmpPackId = customTypeConverters.fromStringToUUID(_tmp);
            if (_tmpPackId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final AvatarPartType _tmpType;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = customTypeConverters.fromIntToAvatarPartType(_tmp_1);
            if (_tmpType == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.data.entity.account.AvatarPartType', but it was NULL.");
            }
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            final UUID _tmpMediaId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMediaId);
            }
            _tmpMediaId = customTypeConverters.fromStringToUUID(_tmp_3);
            final List<String> _tmpGradient;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfGradient)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfGradient);
            }
            _tmpGradient = customTypeConverters.jsonToStringList(_tmp_4);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final UUID _tmpRequiresPathwayRecordCompletion;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRequiresPathwayRecordCompletion)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfRequiresPathwayRecordCompletion);
            }
            _tmpRequiresPathwayRecordCompletion = customTypeConverters.fromStringToUUID(_tmp_5);
            _item = new AvatarPartEntity(_tmpPackId,_tmpId,_tmpType,_tmpActive,_tmpMediaId,_tmpGradient,_tmpColor,_tmpRequiresPathwayRecordCompletion);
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

  // Emits the number of part rows, and emits it again whenever avatar_part changes.
  @Override
  public Flow<Integer> observePartCount() {
    // count(part_id) counts rows whose part_id is not NULL, which is every row when part ids are
    // always bound as non-null strings.
    final String _sql = "SELECT count(part_id) from avatar_part";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[]{"avatar_part"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate with no GROUP BY always returns one row, so an empty table still reaches
          // this branch and reads 0.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Default count used if the cursor has no rows at all.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other Flows, the pooled query is kept for later runs and released only when
        // this callable is finalized.
        _statement.release();
      }
    });
  }

  // Sets user_access to 0 on every pack whose id is not in the given list; packs in the list keep
  // whatever value they already have.
  @Override
  public Object makePacksNotSelectableIfNotInList(final List<UUID> availablePacks,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The IN list can't be prepared ahead of time because its length depends on the input, so
        // the SQL is built and compiled on every call.
        _stringBuilder.append("UPDATE avatar_pack set user_access = 0 where pack_id not in (");
        final int _inputSize = availablePacks.size();
        // One placeholder per element; for example, three pack ids produce "not in (?,?,?)", bound
        // in the loop below as indexes 1 to 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // Each UUID is converted to the same text form used for pack_id, so the comparison works
        // on matching strings.
        for (UUID _item : availablePacks) {
          final String _tmp = customTypeConverters.fromUUIDToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // Only the execution and commit are inside the transaction; if the update throws,
        // endTransaction rolls back and the exception reaches the caller.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Lists the converter classes Room must supply to this DAO; it is empty because
  // customTypeConverters is created directly in its field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
