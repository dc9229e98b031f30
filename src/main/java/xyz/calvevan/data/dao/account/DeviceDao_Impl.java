/*
 * Stores and reads rows of the SQLite table device through Room, converting between DeviceEntity
 * objects and seventeen columns of device preferences. The constructor builds two reusable
 * statement adapters: an insert-or-ignore and an update keyed on device_id. Each binds fields in
 * the same column order as its SQL text. Both readers run select * from device limit 1, rebuild
 * one entity by looking up columns by name, and give null when the table is empty. Booleans are
 * stored as 1 or 0 and the theme as its enum name; the id and timestamp go through one
 * CustomTypeConverters instance. The three write methods suspend and run inside a database
 * transaction, while observeDevice re-emits after Room reports a change to the device table.
 */
package xyz.calvevan.data.dao.account;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

import xyz.calvevan.data.dao.content.CustomTypeConverters;
import xyz.calvevan.data.entity.account.DeviceEntity;
import xyz.calvevan.dto2.profile.ThemeMode;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  // Database that every statement and query runs against; it also provides the transactions and
  // the table-change tracking that observeDevice relies on.
  private final RoomDatabase __db;

  // Holds a prepared INSERT OR IGNORE that Room reuses between calls, so repeated inserts do not
  // compile the SQL again.
  private final EntityInsertionAdapter<DeviceEntity> __insertionAdapterOfDeviceEntity;

  // Prepared update whose bind fills the 17 SET values plus the WHERE key at index 18.
  private final EntityDeletionOrUpdateAdapter<DeviceEntity> __updateAdapterOfDeviceEntity;

  // One converter instance used by both write adapters and both readers, so ids and timestamps are
  // written and read back by the same rules.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceEntity = new EntityInsertionAdapter<DeviceEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes the bind indices below, from device_id at 1 to
        // system_notifications_enabled at 17, so adding or reordering a column means renumbering
        // every bind call. OR IGNORE makes an insert that hits a constraint conflict leave the
        // existing row as it is instead of throwing.
        return "INSERT OR IGNORE INTO `device` (`device_id`,`name`,`fb_token`,`sound`,`haptics`,`app_icon`,`practice_hour`,`practice_minute`,`font_size_global`,`font_size_session`,`theme`,`last_local_changed`,`hide_action_practice`,`hide_action_account`,`hide_action_app_rating`,`hide_action_store_rating`,`system_notifications_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DeviceEntity entity) {
        // The id is stored as text; a null converter result is bound as SQL NULL rather than
        // failing in this method.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getDeviceId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, entity.getDeviceName());
        // The token, app icon and last-changed time are the nullable columns; a null is written as
        // SQL NULL so it reads back as null.
        if (entity.getFirebaseToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirebaseToken());
        }
        // Booleans become integers: true binds 1 and false binds 0, and the readers treat any
        // non-zero value as true.
        final int _tmp_1 = entity.getSoundEffects() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = entity.getHaptics() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        if (entity.getAppIcon() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAppIcon());
        }
        // Reminder hour and minute are bound unchanged; no range such as 0 to 23 is checked here.
        statement.bindLong(7, entity.getPracticeReminderHour());
        statement.bindLong(8, entity.getPracticeReminderMinute());
        // The font modifiers are bound as double and read back with getFloat, so a float
        // round-trips exactly; for example 1.25f binds 1.25 and reads back as 1.25f.
        statement.bindDouble(9, entity.getFontSizeModifierGlobal());
        statement.bindDouble(10, entity.getFontSizeModifierSession());
        // The theme is saved as its enum name, for example DARK as the text DARK, so renaming an
        // enum constant would leave stored rows that the reader rejects.
        statement.bindString(11, __DeviceEntity_theme_enumToString(entity.getTheme()));
        // The converter's Long result fills column 12, and a null result binds NULL.
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(entity.getLastLocalChanged());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_3);
        }
        final int _tmp_4 = entity.getHideActivatePracticeReminderAction() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        final int _tmp_5 = entity.getHideActivateAccountReminderAction() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        final int _tmp_6 = entity.getIgnoreAppRatingAction() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        final int _tmp_7 = entity.getIgnoreStoreRatingAction() ? 1 : 0;
        statement.bindLong(16, _tmp_7);
        // A nullable Boolean keeps three states: null binds NULL, true binds 1 and false binds 0,
        // and the readers map these back to null, true and false.
        final Integer _tmp_8;
        if (entity.getSystemNotificationsEnabled() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.getSystemNotificationsEnabled() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_8);
        }
      }
    };
    this.__updateAdapterOfDeviceEntity = new EntityDeletionOrUpdateAdapter<DeviceEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every column is rewritten, device_id included, and the row is chosen by the entity's own
        // id. If no row has that id, zero rows change and no error is raised. OR ABORT makes a
        // constraint violation throw and undo this statement.
        return "UPDATE OR ABORT `device` SET `device_id` = ?,`name` = ?,`fb_token` = ?,`sound` = ?,`haptics` = ?,`app_icon` = ?,`practice_hour` = ?,`practice_minute` = ?,`font_size_global` = ?,`font_size_session` = ?,`theme` = ?,`last_local_changed` = ?,`hide_action_practice` = ?,`hide_action_account` = ?,`hide_action_app_rating` = ?,`hide_action_store_rating` = ?,`system_notifications_enabled` = ? WHERE `device_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DeviceEntity entity) {
        // Indices 1 to 17 use the same order and conversions as the insert adapter; keep the two
        // in step when columns change.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getDeviceId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, entity.getDeviceName());
        if (entity.getFirebaseToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirebaseToken());
        }
        final int _tmp_1 = entity.getSoundEffects() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2 = entity.getHaptics() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        if (entity.getAppIcon() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAppIcon());
        }
        statement.bindLong(7, entity.getPracticeReminderHour());
        statement.bindLong(8, entity.getPracticeReminderMinute());
        statement.bindDouble(9, entity.getFontSizeModifierGlobal());
        statement.bindDouble(10, entity.getFontSizeModifierSession());
        statement.bindString(11, __DeviceEntity_theme_enumToString(entity.getTheme()));
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(entity.getLastLocalChanged());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_3);
        }
        final int _tmp_4 = entity.getHideActivatePracticeReminderAction() ? 1 : 0;
        statement.bindLong(13, _tmp_4);
        final int _tmp_5 = entity.getHideActivateAccountReminderAction() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        final int _tmp_6 = entity.getIgnoreAppRatingAction() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
        final int _tmp_7 = entity.getIgnoreStoreRatingAction() ? 1 : 0;
        statement.bindLong(16, _tmp_7);
        final Integer _tmp_8;
        if (entity.getSystemNotificationsEnabled() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.getSystemNotificationsEnabled() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_8);
        }
        // Index 18 is the WHERE key, converted the same way as index 1. An entity therefore
        // matches the row it was read from, and device_id is set to its current value.
        final String _tmp_9 = __customTypeConverters.fromUUIDToString(entity.getDeviceId());
        if (_tmp_9 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_9);
        }
      }
    };
  }

  // Suspends until the insert finishes and resolves to the new row id. The result is -1 when OR
  // IGNORE skipped the insert because of a conflict.
  @Override
  public Object insertIfNotPresent(final DeviceEntity entity,
      final Continuation<? super Long> $completion) {
    // The true flag runs the callable on Room's transaction executor, and the explicit begin and
    // end below wrap the insert in a real transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDeviceEntity.insertAndReturnId(entity);
          // Marking success before endTransaction is what commits. If the insert throws, this line
          // is skipped, the transaction rolls back and the exception reaches the caller.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the update is applied. The row count from handle is dropped, so a caller cannot
  // tell whether any row matched.
  @Override
  public Object update(final DeviceEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDeviceEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final DeviceEntity entity, final Continuation<? super Unit> $completion) {
    // Runs the interface's default upsert body, with this DAO as receiver, inside withTransaction.
    // All reads and writes that body makes then commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DeviceDao.DefaultImpls.upsert(DeviceDao_Impl.this, entity, __cont), $completion);
  }

  // Returns a cold Flow that runs the query on collection and again each time Room reports a write
  // to the device table. Each run emits the first row or null.
  @Override
  public Flow<DeviceEntity> observeDevice() {
    final String _sql = "select * from device limit 1";
    // Acquired once and reused for every re-run of the query. For that reason it is released in
    // finalize rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the read opens no transaction; the table array lists the tables whose
    // changes trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"device"}, new Callable<DeviceEntity>() {
      @Override
      public DeviceEntity call() throws Exception {
        // No cancellation signal is passed, so this query cannot be interrupted mid-run; the
        // finally block always closes the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of select * does not matter. A missing
          // column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirebaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_token");
          final int _cursorIndexOfSoundEffects = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
          final int _cursorIndexOfHaptics = CursorUtil.getColumnIndexOrThrow(_cursor, "haptics");
          final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
          final int _cursorIndexOfPracticeReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_hour");
          final int _cursorIndexOfPracticeReminderMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_minute");
          final int _cursorIndexOfFontSizeModifierGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "font_size_global");
          final int _cursorIndexOfFontSizeModifierSession = CursorUtil.getColumnIndexOrThrow(_cursor, "font_size_session");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfLastLocalChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_changed");
          final int _cursorIndexOfHideActivatePracticeReminderAction = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_action_practice");
          final int _cursorIndexOfHideActivateAccountReminderAction = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_action_account");
          final int _cursorIndexOfIgnoreAppRatingAction = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_action_app_rating");
          final int _cursorIndexOfIgnoreStoreRatingAction = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_action_store_rating");
          final int _cursorIndexOfSystemNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "system_notifications_enabled");
          final DeviceEntity _result;
          // Only the first row is used; without an ORDER BY, SQLite does not define which row that
          // is when the table holds several. An empty table yields null.
          if (_cursor.moveToFirst()) {
            final UUID _tmpDeviceId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceId);
            }
            // A stored id that is NULL, or that the converter turns into null, is rejected with
            // IllegalStateException instead of producing an entity with no id.
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpDeviceId = _tmp_1;
            }
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            final String _tmpFirebaseToken;
            if (_cursor.isNull(_cursorIndexOfFirebaseToken)) {
              _tmpFirebaseToken = null;
            } else {
              _tmpFirebaseToken = _cursor.getString(_cursorIndexOfFirebaseToken);
            }
            // Any non-zero integer counts as true, so a stored 2 reads as true and only 0 reads as
            // false.
            final boolean _tmpSoundEffects;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSoundEffects);
            _tmpSoundEffects = _tmp_2 != 0;
            final boolean _tmpHaptics;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHaptics);
            _tmpHaptics = _tmp_3 != 0;
            final String _tmpAppIcon;
            if (_cursor.isNull(_cursorIndexOfAppIcon)) {
              _tmpAppIcon = null;
            } else {
              _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
            }
            final int _tmpPracticeReminderHour;
            _tmpPracticeReminderHour = _cursor.getInt(_cursorIndexOfPracticeReminderHour);
            final int _tmpPracticeReminderMinute;
            _tmpPracticeReminderMinute = _cursor.getInt(_cursorIndexOfPracticeReminderMinute);
            final float _tmpFontSizeModifierGlobal;
            _tmpFontSizeModifierGlobal = _cursor.getFloat(_cursorIndexOfFontSizeModifierGlobal);
            final float _tmpFontSizeModifierSession;
            _tmpFontSizeModifierSession = _cursor.getFloat(_cursorIndexOfFontSizeModifierSession);
            final ThemeMode _tmpTheme;
            // Theme text must be exactly SYSTEM, DARK or LIGHT; any other text, including a
            // different letter case, makes the whole read throw IllegalArgumentException.
            _tmpTheme = __DeviceEntity_theme_stringToEnum(_cursor.getString(_cursorIndexOfTheme));
            final Instant _tmpLastLocalChanged;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastLocalChanged)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastLocalChanged);
            }
            // A NULL column is passed on as a null Long, and the converter decides which Instant,
            // if any, results.
            _tmpLastLocalChanged = __customTypeConverters.fromLongToInstant(_tmp_4);
            final boolean _tmpHideActivatePracticeReminderAction;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHideActivatePracticeReminderAction);
            _tmpHideActivatePracticeReminderAction = _tmp_5 != 0;
            final boolean _tmpHideActivateAccountReminderAction;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideActivateAccountReminderAction);
            _tmpHideActivateAccountReminderAction = _tmp_6 != 0;
            final boolean _tmpIgnoreAppRatingAction;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIgnoreAppRatingAction);
            _tmpIgnoreAppRatingAction = _tmp_7 != 0;
            final boolean _tmpIgnoreStoreRatingAction;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIgnoreStoreRatingAction);
            _tmpIgnoreStoreRatingAction = _tmp_8 != 0;
            final Boolean _tmpSystemNotificationsEnabled;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSystemNotificationsEnabled)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfSystemNotificationsEnabled);
            }
            // Tri-state read: NULL gives null, 0 gives false and any other value gives true.
            _tmpSystemNotificationsEnabled = _tmp_9 == null ? null : _tmp_9 != 0;
            // Arguments are positional and must follow the entity constructor's parameter order;
            // the compiler cannot catch two swapped values of the same type, such as the two
            // booleans or the two floats.
            _result = new DeviceEntity(_tmpDeviceId,_tmpDeviceName,_tmpFirebaseToken,_tmpSoundEffects,_tmpHaptics,_tmpAppIcon,_tmpPracticeReminderHour,_tmpPracticeReminderMinute,_tmpFontSizeModifierGlobal,_tmpFontSizeModifierSession,_tmpTheme,_tmpLastLocalChanged,_tmpHideActivatePracticeReminderAction,_tmpHideActivateAccountReminderAction,_tmpIgnoreAppRatingAction,_tmpIgnoreStoreRatingAction,_tmpSystemNotificationsEnabled);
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
        // Returns the shared statement to Room's pool only when this callable is garbage
        // collected, because the Flow may run it many times.
        _statement.release();
      }
    });
  }

  // One-shot suspending read of the same first row that observeDevice emits; it resolves to null
  // when the table is empty.
  @Override
  public Object getDevice(final Continuation<? super DeviceEntity> $completion) {
    final String _sql = "select * from device limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine cancel the running SQLite query through this
    // signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // As in observeDevice, the false flag means this read opens no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceEntity>() {
      @Override
      public DeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFirebaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_token");
          final int _cursorIndexOfSoundEffects = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
          final int _cursorIndexOfHaptics = CursorUtil.getColumnIndexOrThrow(_cursor, "haptics");
          final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon");
          final int _cursorIndexOfPracticeReminderHour = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_hour");
          final int _cursorIndexOfPracticeReminderMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_minute");
          final int _cursorIndexOfFontSizeModifierGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "font_size_global");
          final int _cursorIndexOfFontSizeModifierSession = CursorUtil.getColumnIndexOrThrow(_cursor, "font_size_session");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfLastLocalChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_changed");
          final int _cursorIndexOfHideActivatePracticeReminderAction = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_action_practice");
          final int _cursorIndexOfHideActivateAccountReminderAction = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_action_account");
          final int _cursorIndexOfIgnoreAppRatingAction = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_action_app_rating");
          final int _cursorIndexOfIgnoreStoreRatingAction = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_action_store_rating");
          final int _cursorIndexOfSystemNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "system_notifications_enabled");
          final DeviceEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpDeviceId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpDeviceId = _tmp_1;
            }
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            final String _tmpFirebaseToken;
            if (_cursor.isNull(_cursorIndexOfFirebaseToken)) {
              _tmpFirebaseToken = null;
            } else {
              _tmpFirebaseToken = _cursor.getString(_cursorIndexOfFirebaseToken);
            }
            final boolean _tmpSoundEffects;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSoundEffects);
            _tmpSoundEffects = _tmp_2 != 0;
            final boolean _tmpHaptics;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHaptics);
            _tmpHaptics = _tmp_3 != 0;
            final String _tmpAppIcon;
            if (_cursor.isNull(_cursorIndexOfAppIcon)) {
              _tmpAppIcon = null;
            } else {
              _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
            }
            final int _tmpPracticeReminderHour;
            _tmpPracticeReminderHour = _cursor.getInt(_cursorIndexOfPracticeReminderHour);
            final int _tmpPracticeReminderMinute;
            _tmpPracticeReminderMinute = _cursor.getInt(_cursorIndexOfPracticeReminderMinute);
            final float _tmpFontSizeModifierGlobal;
            _tmpFontSizeModifierGlobal = _cursor.getFloat(_cursorIndexOfFontSizeModifierGlobal);
            final float _tmpFontSizeModifierSession;
            _tmpFontSizeModifierSession = _cursor.getFloat(_cursorIndexOfFontSizeModifierSession);
            final ThemeMode _tmpTheme;
            _tmpTheme = __DeviceEntity_theme_stringToEnum(_cursor.getString(_cursorIndexOfTheme));
            final Instant _tmpLastLocalChanged;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastLocalChanged)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastLocalChanged);
            }
            _tmpLastLocalChanged = __customTypeConverters.fromLongToInstant(_tmp_4);
            final boolean _tmpHideActivatePracticeReminderAction;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHideActivatePracticeReminderAction);
            _tmpHideActivatePracticeReminderAction = _tmp_5 != 0;
            final boolean _tmpHideActivateAccountReminderAction;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHideActivateAccountReminderAction);
            _tmpHideActivateAccountReminderAction = _tmp_6 != 0;
            final boolean _tmpIgnoreAppRatingAction;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIgnoreAppRatingAction);
            _tmpIgnoreAppRatingAction = _tmp_7 != 0;
            final boolean _tmpIgnoreStoreRatingAction;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIgnoreStoreRatingAction);
            _tmpIgnoreStoreRatingAction = _tmp_8 != 0;
            final Boolean _tmpSystemNotificationsEnabled;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSystemNotificationsEnabled)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfSystemNotificationsEnabled);
            }
            _tmpSystemNotificationsEnabled = _tmp_9 == null ? null : _tmp_9 != 0;
            _result = new DeviceEntity(_tmpDeviceId,_tmpDeviceName,_tmpFirebaseToken,_tmpSoundEffects,_tmpHaptics,_tmpAppIcon,_tmpPracticeReminderHour,_tmpPracticeReminderMinute,_tmpFontSizeModifierGlobal,_tmpFontSizeModifierSession,_tmpTheme,_tmpLastLocalChanged,_tmpHideActivatePracticeReminderAction,_tmpHideActivateAccountReminderAction,_tmpIgnoreAppRatingAction,_tmpIgnoreStoreRatingAction,_tmpSystemNotificationsEnabled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is used only once, so it goes back to Room's pool as soon as the cursor
          // is closed, even when reading failed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because the converter this class uses is created in its own field rather than supplied
    // to the database builder.
    return Collections.emptyList();
  }

  // Any ThemeMode constant other than the three listed falls to default and makes the write throw.
  // A new constant needs a case here and in the reverse mapping below.
  private String __DeviceEntity_theme_enumToString(@NonNull final ThemeMode _value) {
    switch (_value) {
      case SYSTEM: return "SYSTEM";
      case DARK: return "DARK";
      case LIGHT: return "LIGHT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the mapping above and case-sensitive; for example, the text dark in lowercase
  // matches no case and throws.
  private ThemeMode __DeviceEntity_theme_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "SYSTEM": return ThemeMode.SYSTEM;
      case "DARK": return ThemeMode.DARK;
      case "LIGHT": return ThemeMode.LIGHT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
