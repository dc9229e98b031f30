/*
 * Stores and reads rows of the user_profile table as UserProfileEntity objects through a Room
 * RoomDatabase. The constructor builds two reusable statement adapters. One is an insert that
 * skips conflicting rows, and the other is an update that matches on user_id; both turn each
 * entity into sixteen column values through one shared CustomTypeConverters instance. The write
 * methods run their adapter inside a transaction via CoroutinesRoom.execute, and upsert wraps the
 * interface's default body in withTransaction. Three readers map the same sixteen columns back
 * into an entity: two suspend for a single lookup, and one returns a Flow that re-runs its query
 * whenever user_profile changes.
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

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import xyz.calvevan.repo.model.UserProfileEntity;

/**
 * Every method reaches the database only through __db. The two adapters are created once in the
 * constructor, and their statements are reused across calls rather than rebuilt each time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserProfileDao_Impl implements UserProfileDao {
  // This is the database that every transaction, query and adapter statement in this class runs
  // against. It is also handed to both adapters so they prepare their statements on the same
  // database.
  private final RoomDatabase __db;

  // The insert adapter prepares the SQL from createQuery. For each entity, bind fills placeholders
  // 1 to 16 in the same column order as that SQL.
  private final EntityInsertionAdapter<UserProfileEntity> __insertionAdapterOfUserProfileEntity;

  // A single converter instance is shared by both adapters and all three readers. That way UUIDs,
  // Instants and the opt-out list are written and read back through the same pair of conversions.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // The update adapter. Its handle method binds one entity and runs the UPDATE, which locates the
  // row by the entity's user_id.
  private final EntityDeletionOrUpdateAdapter<UserProfileEntity> __updateAdapterOfUserProfileEntity;

  // The placeholder order in each createQuery must match the indices used in the matching bind.
  // Moving a column in one without the other would write values into the wrong columns.
  public UserProfileDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfileEntity = new EntityInsertionAdapter<UserProfileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR IGNORE, a row that breaks a table constraint, such as an existing key, is
        // skipped without error. The stored profile is left untouched instead of being
        // overwritten.
        return "INSERT OR IGNORE INTO `user_profile` (`user_id`,`handle`,`email`,`device_profile`,`created`,`opt_out_push`,`reminder_hour`,`reminder_minute`,`avatar_body`,`avatar_gear`,`avatar_gradient`,`pathways_public`,`ratings_public`,`last_sync`,`last_change`,`expire_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserProfileEntity entity) {
        // The UUID is stored as text via fromUUID. A null result binds SQL NULL at index 1 instead
        // of calling bindString with null.
        final String _tmp = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // Each nullable string is checked first, so a null value binds NULL rather than being
        // passed to bindString.
        if (entity.getHandle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getHandle());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmail());
        }
        // Booleans are stored as 1 for true and 0 for false. The readers turn any non-zero value
        // back into true, and the device_profile = 1 filter in the private-profile queries depends
        // on this encoding.
        final int _tmp_1 = entity.getDeviceProfile() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        // An Instant becomes a Long through toTimeStamp, and a null result binds NULL. On read, a
        // NULL column gives fromTimeStamp a null Long, so a missing timestamp comes back as null.
        final Long _tmp_2 = __customTypeConverters.toTimeStamp(entity.getCreated());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        // The whole opt-out list is stored in a single text column produced by longListToJson.
        // jsonToLongList rebuilds the list on read.
        final String _tmp_3 = __customTypeConverters.longListToJson(entity.getOptOutPush());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        // The reminder hour and minute are primitive ints, so they cannot be null. They are
        // widened to long for bindLong and read back with getInt.
        statement.bindLong(7, entity.getPracticeReminderHour());
        statement.bindLong(8, entity.getPracticeReminderMinute());
        if (entity.getAvatarBody() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAvatarBody());
        }
        if (entity.getAvatarGear() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAvatarGear());
        }
        // Index 11 is the avatar_gradient column, even though the getter is named
        // getAvatarBackgroundGradient. The readers map that same column back to this field.
        if (entity.getAvatarBackgroundGradient() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAvatarBackgroundGradient());
        }
        final int _tmp_4 = entity.getPathwaysPublic() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = entity.getRatingsPublic() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        // Indices 14, 15 and 16 are last_sync, last_change and expire_at, in that order, matching
        // the column list in createQuery.
        final Long _tmp_6 = __customTypeConverters.toTimeStamp(entity.getLastSynced());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_6);
        }
        final Long _tmp_7 = __customTypeConverters.toTimeStamp(entity.getLastLocalChange());
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_7);
        }
        final Long _tmp_8 = __customTypeConverters.toTimeStamp(entity.getExpireAt());
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_8);
        }
      }
    };
    this.__updateAdapterOfUserProfileEntity = new EntityDeletionOrUpdateAdapter<UserProfileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET rewrites all sixteen columns, and a seventeenth placeholder supplies the WHERE
        // user_id value. If no row has that id, nothing changes and no error is raised. OR ABORT
        // makes a constraint conflict fail the statement and undo its changes.
        return "UPDATE OR ABORT `user_profile` SET `user_id` = ?,`handle` = ?,`email` = ?,`device_profile` = ?,`created` = ?,`opt_out_push` = ?,`reminder_hour` = ?,`reminder_minute` = ?,`avatar_body` = ?,`avatar_gear` = ?,`avatar_gradient` = ?,`pathways_public` = ?,`ratings_public` = ?,`last_sync` = ?,`last_change` = ?,`expire_at` = ? WHERE `user_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserProfileEntity entity) {
        // Indices 1 to 16 repeat the insert adapter's bind exactly. A column change has to be made
        // in both bind methods and in both createQuery strings.
        final String _tmp = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getHandle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getHandle());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmail());
        }
        final int _tmp_1 = entity.getDeviceProfile() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final Long _tmp_2 = __customTypeConverters.toTimeStamp(entity.getCreated());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }
        final String _tmp_3 = __customTypeConverters.longListToJson(entity.getOptOutPush());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        statement.bindLong(7, entity.getPracticeReminderHour());
        statement.bindLong(8, entity.getPracticeReminderMinute());
        if (entity.getAvatarBody() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAvatarBody());
        }
        if (entity.getAvatarGear() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAvatarGear());
        }
        if (entity.getAvatarBackgroundGradient() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAvatarBackgroundGradient());
        }
        final int _tmp_4 = entity.getPathwaysPublic() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = entity.getRatingsPublic() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final Long _tmp_6 = __customTypeConverters.toTimeStamp(entity.getLastSynced());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_6);
        }
        final Long _tmp_7 = __customTypeConverters.toTimeStamp(entity.getLastLocalChange());
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_7);
        }
        final Long _tmp_8 = __customTypeConverters.toTimeStamp(entity.getExpireAt());
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_8);
        }
        // Placeholder 17 is the same converted id as index 1. The row is therefore found by the
        // entity's own id, and its user_id is rewritten with the value it already has.
        final String _tmp_9 = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp_9 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_9);
        }
      }
    };
  }

  // Inserts the profile only if it causes no conflict, and completes with the id from
  // insertAndReturnId. The true flag sends the work through the database's write path.
  @Override
  public Object insertIfNotPresent(final UserProfileEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // beginTransaction must be paired with the endTransaction in finally. That call commits
        // only if setTransactionSuccessful has run, so an exception from the insert rolls the
        // transaction back.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the new row id. If OR IGNORE skipped the row, it returns -1,
          // which tells a caller the profile was not written.
          final Long _result = __insertionAdapterOfUserProfileEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites the stored profile that has the entity's user_id, using the same transaction pattern
  // as the insert.
  @Override
  public Object update(final UserProfileEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, but that count is discarded here. An update
          // that matched no row looks the same to the caller as one that succeeded.
          __updateAdapterOfUserProfileEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final UserProfileEntity entity, final Continuation<? super Unit> $completion) {
    // The body comes from UserProfileDao.DefaultImpls, the interface's default upsert, which
    // receives this DAO and the entity. withTransaction runs the whole body in one transaction, so
    // the calls it makes on this DAO commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserProfileDao.DefaultImpls.upsert(UserProfileDao_Impl.this, entity, __cont), $completion);
  }

  // Finds the profile whose handle equals the argument. It completes with the first matching row
  // as an entity, or with null if none match.
  @Override
  public Object getUserProfile(final String handle,
      final Continuation<? super UserProfileEntity> $completion) {
    final String _sql = "SELECT * from user_profile where handle = ?";
    // The query object is taken from Room's pool with one argument slot. The finally block returns
    // it with release once this single read is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null handle binds NULL. Because handle = NULL is never true in SQL, a null argument always
    // completes with null.
    if (handle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, handle);
    }
    // The cancellation signal lets cancelling the calling coroutine interrupt a query that is
    // still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a read that is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserProfileEntity>() {
      @Override
      @Nullable
      public UserProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name, so the column order that SELECT * returns does
          // not matter. A missing column throws here instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDeviceProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "device_profile");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfOptOutPush = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_out_push");
          final int _cursorIndexOfPracticeReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
          final int _cursorIndexOfPracticeReminderMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minute");
          final int _cursorIndexOfAvatarBody = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_body");
          final int _cursorIndexOfAvatarGear = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_gear");
          final int _cursorIndexOfAvatarBackgroundGradient = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_gradient");
          final int _cursorIndexOfPathwaysPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "pathways_public");
          final int _cursorIndexOfRatingsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "ratings_public");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_at");
          final UserProfileEntity _result;
          // Only the first row is mapped. The query has no ORDER BY, so if several rows share a
          // handle, SQLite's row order decides which one is returned. An empty cursor gives null.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp;
            // A NULL user_id reaches toUUID as null. The converter decides what a null id becomes.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            // For example, a stored 1 reads as true, 0 as false, and any other non-zero value also
            // as true.
            final boolean _tmpDeviceProfile;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceProfile);
            _tmpDeviceProfile = _tmp_1 != 0;
            final Instant _tmpCreated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = __customTypeConverters.fromTimeStamp(_tmp_2);
            final List<Long> _tmpOptOutPush;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOptOutPush)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOptOutPush);
            }
            // A NULL opt_out_push column passes null to jsonToLongList. The converter decides
            // whether that becomes null or an empty list.
            _tmpOptOutPush = __customTypeConverters.jsonToLongList(_tmp_4);
            final int _tmpPracticeReminderHour;
            _tmpPracticeReminderHour = _cursor.getInt(_cursorIndexOfPracticeReminderHour);
            final int _tmpPracticeReminderMinute;
            _tmpPracticeReminderMinute = _cursor.getInt(_cursorIndexOfPracticeReminderMinute);
            final String _tmpAvatarBody;
            if (_cursor.isNull(_cursorIndexOfAvatarBody)) {
              _tmpAvatarBody = null;
            } else {
              _tmpAvatarBody = _cursor.getString(_cursorIndexOfAvatarBody);
            }
            final String _tmpAvatarGear;
            if (_cursor.isNull(_cursorIndexOfAvatarGear)) {
              _tmpAvatarGear = null;
            } else {
              _tmpAvatarGear = _cursor.getString(_cursorIndexOfAvatarGear);
            }
            final String _tmpAvatarBackgroundGradient;
            if (_cursor.isNull(_cursorIndexOfAvatarBackgroundGradient)) {
              _tmpAvatarBackgroundGradient = null;
            } else {
              _tmpAvatarBackgroundGradient = _cursor.getString(_cursorIndexOfAvatarBackgroundGradient);
            }
            final boolean _tmpPathwaysPublic;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPathwaysPublic);
            _tmpPathwaysPublic = _tmp_6 != 0;
            final boolean _tmpRatingsPublic;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRatingsPublic);
            _tmpRatingsPublic = _tmp_7 != 0;
            final Instant _tmpLastSynced;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastSynced)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastSynced);
            }
            _tmpLastSynced = __customTypeConverters.fromTimeStamp(_tmp_8);
            final Instant _tmpLastLocalChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastLocalChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastLocalChange);
            }
            _tmpLastLocalChange = __customTypeConverters.fromTimeStamp(_tmp_10);
            final Instant _tmpExpireAt;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfExpireAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfExpireAt);
            }
            _tmpExpireAt = __customTypeConverters.fromTimeStamp(_tmp_12);
            // The sixteen values are passed in column order, which is also the entity
            // constructor's parameter order.
            _result = new UserProfileEntity(_tmpId,_tmpHandle,_tmpEmail,_tmpDeviceProfile,_tmpCreated,_tmpOptOutPush,_tmpPracticeReminderHour,_tmpPracticeReminderMinute,_tmpAvatarBody,_tmpAvatarGear,_tmpAvatarBackgroundGradient,_tmpPathwaysPublic,_tmpRatingsPublic,_tmpLastSynced,_tmpLastLocalChange,_tmpExpireAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled statement is released. Both run even if the
          // mapping threw partway through.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Completes with the first row whose device_profile is 1. LIMIT 1 means the cursor holds at most
  // one row, even if several profiles are flagged.
  @Override
  public Object getPrivateProfile(final Continuation<? super UserProfileEntity> $completion) {
    final String _sql = "\n"
            + "        select * from user_profile where device_profile = 1 limit 1\n"
            + "    ";
    // The query has no placeholders, so the statement needs zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserProfileEntity>() {
      @Override
      @Nullable
      public UserProfileEntity call() throws Exception {
        // The rest of this call maps columns to fields exactly as getUserProfile does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDeviceProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "device_profile");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfOptOutPush = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_out_push");
          final int _cursorIndexOfPracticeReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
          final int _cursorIndexOfPracticeReminderMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minute");
          final int _cursorIndexOfAvatarBody = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_body");
          final int _cursorIndexOfAvatarGear = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_gear");
          final int _cursorIndexOfAvatarBackgroundGradient = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_gradient");
          final int _cursorIndexOfPathwaysPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "pathways_public");
          final int _cursorIndexOfRatingsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "ratings_public");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_at");
          final UserProfileEntity _result;
          // If every stored profile was written with getDeviceProfile() false, they all hold 0 in
          // that column, nothing matches, and the result is null.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpDeviceProfile;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceProfile);
            // The same non-zero test is used here, so a row read back from this query always has
            // its device-profile flag set to true.
            _tmpDeviceProfile = _tmp_1 != 0;
            final Instant _tmpCreated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = __customTypeConverters.fromTimeStamp(_tmp_2);
            final List<Long> _tmpOptOutPush;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOptOutPush)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOptOutPush);
            }
            _tmpOptOutPush = __customTypeConverters.jsonToLongList(_tmp_4);
            final int _tmpPracticeReminderHour;
            _tmpPracticeReminderHour = _cursor.getInt(_cursorIndexOfPracticeReminderHour);
            final int _tmpPracticeReminderMinute;
            _tmpPracticeReminderMinute = _cursor.getInt(_cursorIndexOfPracticeReminderMinute);
            final String _tmpAvatarBody;
            if (_cursor.isNull(_cursorIndexOfAvatarBody)) {
              _tmpAvatarBody = null;
            } else {
              _tmpAvatarBody = _cursor.getString(_cursorIndexOfAvatarBody);
            }
            final String _tmpAvatarGear;
            if (_cursor.isNull(_cursorIndexOfAvatarGear)) {
              _tmpAvatarGear = null;
            } else {
              _tmpAvatarGear = _cursor.getString(_cursorIndexOfAvatarGear);
            }
            final String _tmpAvatarBackgroundGradient;
            if (_cursor.isNull(_cursorIndexOfAvatarBackgroundGradient)) {
              _tmpAvatarBackgroundGradient = null;
            } else {
              _tmpAvatarBackgroundGradient = _cursor.getString(_cursorIndexOfAvatarBackgroundGradient);
            }
            final boolean _tmpPathwaysPublic;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPathwaysPublic);
            _tmpPathwaysPublic = _tmp_6 != 0;
            final boolean _tmpRatingsPublic;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRatingsPublic);
            _tmpRatingsPublic = _tmp_7 != 0;
            final Instant _tmpLastSynced;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastSynced)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastSynced);
            }
            _tmpLastSynced = __customTypeConverters.fromTimeStamp(_tmp_8);
            final Instant _tmpLastLocalChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastLocalChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastLocalChange);
            }
            _tmpLastLocalChange = __customTypeConverters.fromTimeStamp(_tmp_10);
            final Instant _tmpExpireAt;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfExpireAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfExpireAt);
            }
            _tmpExpireAt = __customTypeConverters.fromTimeStamp(_tmp_12);
            // The entity is built from the sixteen mapped values in column order.
            _result = new UserProfileEntity(_tmpId,_tmpHandle,_tmpEmail,_tmpDeviceProfile,_tmpCreated,_tmpOptOutPush,_tmpPracticeReminderHour,_tmpPracticeReminderMinute,_tmpAvatarBody,_tmpAvatarGear,_tmpAvatarBackgroundGradient,_tmpPathwaysPublic,_tmpRatingsPublic,_tmpLastSynced,_tmpLastLocalChange,_tmpExpireAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement is released after each single read, just as in getUserProfile.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow instead of suspending. The query runs when the Flow is collected and again each
  // time Room reports a write to user_profile. Each result is emitted, including null when no
  // device profile exists.
  @Override
  public Flow<UserProfileEntity> observePrivateProfile() {
    final String _sql = "\n"
            + "        select * from user_profile where device_profile = 1 limit 1\n"
            + "    ";
    // This statement is acquired once and shared by every re-run of the query. For that reason it
    // is not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is the set of tables to watch. Writes to user_profile, including those
    // from insertIfNotPresent, update and upsert, cause the query to run again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_profile"}, new Callable<UserProfileEntity>() {
      @Override
      @Nullable
      public UserProfileEntity call() throws Exception {
        // Each emission opens a fresh cursor on the shared statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDeviceProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "device_profile");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfOptOutPush = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_out_push");
          final int _cursorIndexOfPracticeReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_hour");
          final int _cursorIndexOfPracticeReminderMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minute");
          final int _cursorIndexOfAvatarBody = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_body");
          final int _cursorIndexOfAvatarGear = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_gear");
          final int _cursorIndexOfAvatarBackgroundGradient = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_gradient");
          final int _cursorIndexOfPathwaysPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "pathways_public");
          final int _cursorIndexOfRatingsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "ratings_public");
          final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final int _cursorIndexOfLastLocalChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_at");
          final UserProfileEntity _result;
          // As in the other readers, only the first row is mapped, and an empty result emits null.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp);
            final String _tmpHandle;
            if (_cursor.isNull(_cursorIndexOfHandle)) {
              _tmpHandle = null;
            } else {
              _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpDeviceProfile;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeviceProfile);
            _tmpDeviceProfile = _tmp_1 != 0;
            final Instant _tmpCreated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = __customTypeConverters.fromTimeStamp(_tmp_2);
            final List<Long> _tmpOptOutPush;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOptOutPush)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOptOutPush);
            }
            _tmpOptOutPush = __customTypeConverters.jsonToLongList(_tmp_4);
            final int _tmpPracticeReminderHour;
            _tmpPracticeReminderHour = _cursor.getInt(_cursorIndexOfPracticeReminderHour);
            final int _tmpPracticeReminderMinute;
            _tmpPracticeReminderMinute = _cursor.getInt(_cursorIndexOfPracticeReminderMinute);
            final String _tmpAvatarBody;
            if (_cursor.isNull(_cursorIndexOfAvatarBody)) {
              _tmpAvatarBody = null;
            } else {
              _tmpAvatarBody = _cursor.getString(_cursorIndexOfAvatarBody);
            }
            final String _tmpAvatarGear;
            if (_cursor.isNull(_cursorIndexOfAvatarGear)) {
              _tmpAvatarGear = null;
            } else {
              _tmpAvatarGear = _cursor.getString(_cursorIndexOfAvatarGear);
            }
            final String _tmpAvatarBackgroundGradient;
            if (_cursor.isNull(_cursorIndexOfAvatarBackgroundGradient)) {
              _tmpAvatarBackgroundGradient = null;
            } else {
              _tmpAvatarBackgroundGradient = _cursor.getString(_cursorIndexOfAvatarBackgroundGradient);
            }
            final boolean _tmpPathwaysPublic;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPathwaysPublic);
            _tmpPathwaysPublic = _tmp_6 != 0;
            final boolean _tmpRatingsPublic;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRatingsPublic);
            _tmpRatingsPublic = _tmp_7 != 0;
            final Instant _tmpLastSynced;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastSynced)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastSynced);
            }
            _tmpLastSynced = __customTypeConverters.fromTimeStamp(_tmp_8);
            final Instant _tmpLastLocalChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastLocalChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastLocalChange);
            }
            _tmpLastLocalChange = __customTypeConverters.fromTimeStamp(_tmp_10);
            final Instant _tmpExpireAt;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfExpireAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfExpireAt);
            }
            _tmpExpireAt = __customTypeConverters.fromTimeStamp(_tmp_12);
            // The entity is built in the same column order as in the other two readers.
            _result = new UserProfileEntity(_tmpId,_tmpHandle,_tmpEmail,_tmpDeviceProfile,_tmpCreated,_tmpOptOutPush,_tmpPracticeReminderHour,_tmpPracticeReminderMinute,_tmpAvatarBody,_tmpAvatarGear,_tmpAvatarBackgroundGradient,_tmpPathwaysPublic,_tmpRatingsPublic,_tmpLastSynced,_tmpLastLocalChange,_tmpExpireAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement has to stay usable for the next
          // emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned to the pool when this callable is finalized, which
        // happens after the Flow and its query are no longer referenced.
        _statement.release();
      }
    });
  }

  // Returns an empty list, so no converter instances have to be supplied to the database from
  // outside. CustomTypeConverters is instead constructed directly in this class's field
  // initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
