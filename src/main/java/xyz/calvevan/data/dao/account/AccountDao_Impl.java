/*
 * Stores and reads one account record in the Room-managed SQLite table `account`, mapping each
 * AccountEntity property to one of nineteen columns. The constructor builds two entity adapters
 * (an insert that ignores conflicts and an update keyed on user_id) and two reusable statements
 * (delete all rows, add a delta to exp29_balance). Each write method runs on Room's coroutine
 * executor inside its own transaction, while upsert wraps the interface's default body in a single
 * withTransaction block. Reads use `select * from account limit 1`, either once through getAccount
 * or as a Flow from observeAccount that re-runs the query when the table changes. Every UUID,
 * Instant and enum value passes through one CustomTypeConverters instance that the binders and
 * readers share.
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
import xyz.calvevan.data.entity.account.AccountEntity;
import xyz.calvevan.dto2.account.EducationLevelCoarse;
import xyz.calvevan.dto2.account.LearningDepth;

/**
 * Implements AccountDao against the RoomDatabase passed to the constructor. All adapters and
 * shared statements below are tied to that one database, so an instance must not be used with any
 * other.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl implements AccountDao {
  // Database handle behind every transaction, query, shared statement and Flow invalidation in
  // this class.
  private final RoomDatabase __db;

  // Inserts through `INSERT OR IGNORE`. A row that breaks a table constraint is skipped without an
  // exception, and the insert then reports -1 instead of a new row id.
  private final EntityInsertionAdapter<AccountEntity> __insertionAdapterOfAccountEntity;

  // Single converter instance used by both bind methods and both read paths. Changing how a type
  // is stored here changes what is written and how it is read back, so both directions must stay
  // in step.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Updates through `UPDATE OR ABORT` matched on user_id. A constraint violation throws, so the
  // enclosing transaction in update() ends without being marked successful.
  private final EntityDeletionOrUpdateAdapter<AccountEntity> __updateAdapterOfAccountEntity;

  // Reusable compiled `delete from account`. Each use must acquire it and then release it, as
  // deleteAll does, so that concurrent callers do not share bindings.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable compiled statement that adds a bound delta to exp29_balance. It follows the same
  // acquire and release protocol as the delete statement.
  private final SharedSQLiteStatement __preparedStmtOfChangeExp29Balance;

  // Creates every adapter and statement up front so the DAO methods only run them. Each SQL string
  // and its bind method must keep the same column order, because parameters are bound by position.
  public AccountDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind method below fills placeholders 1 to 19 in the exact order of the column list in
    // createQuery.
    this.__insertionAdapterOfAccountEntity = new EntityInsertionAdapter<AccountEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder positions follow this column list. Adding or reordering a column means
        // changing this string and the bind indexes together, or values land in the wrong columns.
        return "INSERT OR IGNORE INTO `account` (`user_id`,`email`,`handle`,`joined`,`avatar_body_pack`,`avatar_body_part`,`avatar_gradient_pack`,`avatar_gradient_part`,`auto_proceed`,`usage_metrics`,`practice_reminder`,`pathway_releases`,`last_local_changed`,`saw_onboarding_feature_spacing`,`saw_onboarding_feature_self_rating`,`weekly_goal_mins`,`education_level_coarse`,`learning_depth`,`exp29_balance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Reads each getter once in column order. Nullable values become SQL NULL, booleans become 1
      // or 0, and UUID, Instant and enum values are converted first.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AccountEntity entity) {
        // user_id is stored as the converter's string form of the UUID. If the converter returns
        // null, NULL is bound, and the later read would then throw.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // Email, handle and the two avatar part strings are bound as is, with a null getter
        // producing SQL NULL.
        if (entity.getEmail() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEmail());
        }
        if (entity.getActiveHandle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getActiveHandle());
        }
        // The joined Instant is stored as the converter's long value. It is required on read, so a
        // null here produces a row that observeAccount and getAccount reject.
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getJoined());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        // Avatar pack ids are optional UUIDs. A null id is kept as NULL and reads back as whatever
        // the converter returns for null.
        final String _tmp_2 = __customTypeConverters.fromUUIDToString(entity.getAvatarBodyPack());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        if (entity.getAvatarBodyPart() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAvatarBodyPart());
        }
        final String _tmp_3 = __customTypeConverters.fromUUIDToString(entity.getAvatarColorPack());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (entity.getAvatarColorPart() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAvatarColorPart());
        }
        // The four settings flags and the two onboarding flags are stored as 1 or 0. The read side
        // treats any nonzero value as true, so 1 becomes true and 0 becomes false.
        final int _tmp_4 = entity.getAutoProceed() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        final int _tmp_5 = entity.getAllowUsageMetrics() ? 1 : 0;
        statement.bindLong(10, _tmp_5);
        final int _tmp_6 = entity.getPracticeReminderNotification() ? 1 : 0;
        statement.bindLong(11, _tmp_6);
        final int _tmp_7 = entity.getPathwayReleasedNotification() ? 1 : 0;
        statement.bindLong(12, _tmp_7);
        // last_local_changed is optional, unlike joined, so a null Instant is stored as NULL.
        final Long _tmp_8 = __customTypeConverters.fromInstantToLong(entity.getLastLocalChanged());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_8);
        }
        final int _tmp_9 = entity.getSawSpacingFeatureOnboarding() ? 1 : 0;
        statement.bindLong(14, _tmp_9);
        final int _tmp_10 = entity.getSawSelfRatedButtonOnboarding() ? 1 : 0;
        statement.bindLong(15, _tmp_10);
        // The weekly goal is a nullable Integer, bound as a long only when present. A null goal
        // keeps the column NULL rather than 0.
        if (entity.getWeeklyLearningGoalMinutes() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getWeeklyLearningGoalMinutes());
        }
        // Both enums are stored as integers chosen by the converter. A null enum, or a converter
        // result of null, leaves the column NULL.
        final Integer _tmp_11 = __customTypeConverters.fromEducationLevelCoarseToInt(entity.getEducationLevelCoarse());
        if (_tmp_11 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_11);
        }
        final Integer _tmp_12 = __customTypeConverters.fromLearningDepthToInt(entity.getLearningDepth());
        if (_tmp_12 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_12);
        }
        // The balance getter returns a primitive, so this column always gets a number and is never
        // NULL.
        statement.bindLong(19, entity.getKoinsBalance());
      }
    };
    // The bind method below reuses the insert's order for placeholders 1 to 19, then adds the key
    // for the WHERE clause as placeholder 20.
    this.__updateAdapterOfAccountEntity = new EntityDeletionOrUpdateAdapter<AccountEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twenty placeholders: nineteen for SET and the last for `WHERE user_id = ?`. Because
        // user_id is also set from the same entity, the matched row keeps its key.
        return "UPDATE OR ABORT `account` SET `user_id` = ?,`email` = ?,`handle` = ?,`joined` = ?,`avatar_body_pack` = ?,`avatar_body_part` = ?,`avatar_gradient_pack` = ?,`avatar_gradient_part` = ?,`auto_proceed` = ?,`usage_metrics` = ?,`practice_reminder` = ?,`pathway_releases` = ?,`last_local_changed` = ?,`saw_onboarding_feature_spacing` = ?,`saw_onboarding_feature_self_rating` = ?,`weekly_goal_mins` = ?,`education_level_coarse` = ?,`learning_depth` = ?,`exp29_balance` = ? WHERE `user_id` = ?";
      }

      // Binds the same nineteen values, in the same order, as the insert adapter. The only
      // difference is the extra key bound at the end.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AccountEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getUserId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getEmail() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEmail());
        }
        if (entity.getActiveHandle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getActiveHandle());
        }
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getJoined());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.fromUUIDToString(entity.getAvatarBodyPack());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        if (entity.getAvatarBodyPart() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAvatarBodyPart());
        }
        final String _tmp_3 = __customTypeConverters.fromUUIDToString(entity.getAvatarColorPack());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (entity.getAvatarColorPart() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAvatarColorPart());
        }
        final int _tmp_4 = entity.getAutoProceed() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        final int _tmp_5 = entity.getAllowUsageMetrics() ? 1 : 0;
        statement.bindLong(10, _tmp_5);
        final int _tmp_6 = entity.getPracticeReminderNotification() ? 1 : 0;
        statement.bindLong(11, _tmp_6);
        final int _tmp_7 = entity.getPathwayReleasedNotification() ? 1 : 0;
        statement.bindLong(12, _tmp_7);
        final Long _tmp_8 = __customTypeConverters.fromInstantToLong(entity.getLastLocalChanged());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_8);
        }
        final int _tmp_9 = entity.getSawSpacingFeatureOnboarding() ? 1 : 0;
        statement.bindLong(14, _tmp_9);
        final int _tmp_10 = entity.getSawSelfRatedButtonOnboarding() ? 1 : 0;
        statement.bindLong(15, _tmp_10);
        if (entity.getWeeklyLearningGoalMinutes() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getWeeklyLearningGoalMinutes());
        }
        final Integer _tmp_11 = __customTypeConverters.fromEducationLevelCoarseToInt(entity.getEducationLevelCoarse());
        if (_tmp_11 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_11);
        }
        final Integer _tmp_12 = __customTypeConverters.fromLearningDepthToInt(entity.getLearningDepth());
        if (_tmp_12 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_12);
        }
        statement.bindLong(19, entity.getKoinsBalance());
        // Placeholder 20 selects the row to change. If no stored user_id matches, nothing is
        // written and no error is raised.
        final String _tmp_13 = __customTypeConverters.fromUUIDToString(entity.getUserId());
        if (_tmp_13 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_13);
        }
      }
    };
    // Built once and handed out through acquire and release in deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every account row is removed. A later getAccount returns null until
        // a new insert.
        final String _query = "delete from account";
        return _query;
      }
    };
    // Built once and reused for every balance change. The delta is bound for each call in
    // changeExp29Balance.
    this.__preparedStmtOfChangeExp29Balance = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Applies the delta to every row in the table, and the SQL has no bounds. For example, a
        // balance of 40 with diff -15 stores 25, and with diff -50 stores -10.
        final String _query = "update account set exp29_balance = exp29_balance + ?";
        return _query;
      }
    };
  }

  // Suspends until the insert finishes on Room's executor. It yields the new row id, or -1 when
  // the IGNORE clause skipped the row because of a conflict.
  @Override
  public Object insertIfNotPresent(final AccountEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The insert is marked successful only if it returns normally. If it throws,
        // endTransaction in the finally block rolls it back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfAccountEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending update of the row that matches entity's user_id. The number of rows changed is
  // dropped, so callers cannot tell whether any row matched.
  @Override
  public Object update(final AccountEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The same pattern as the insert: a throw from handle skips setTransactionSuccessful, and
        // endTransaction then rolls back.
        __db.beginTransaction();
        try {
          __updateAdapterOfAccountEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default upsert body inside withTransaction. Whatever that body does
  // through this instance happens in one transaction and commits or rolls back as a unit.
  @Override
  public Object upsert(final AccountEntity newAccount, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AccountDao.DefaultImpls.upsert(AccountDao_Impl.this, newAccount, __cont), $completion);
  }

  // Suspending removal of all account rows inside a transaction.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released in the outer
        // finally. That way it is returned whether the delete, the commit or the rollback throws.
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

  // Suspending balance change. diff is added as is, so a negative value lowers the balance and
  // zero leaves it unchanged.
  @Override
  public Object changeExp29Balance(final int diff, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The delta is bound to the acquired statement before the transaction begins. The binding
        // belongs to this call alone until release hands the statement back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfChangeExp29Balance.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, diff);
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
          // Releasing in the outer finally returns the shared statement even if the update or the
          // transaction throws.
          __preparedStmtOfChangeExp29Balance.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the first account row, or null when the table is empty. Room re-runs
  // the callable whenever it sees a write to `account`. The false argument means the query is not
  // wrapped in a transaction.
  @Override
  public Flow<AccountEntity> observeAccount() {
    final String _sql = "select * from account limit 1";
    // This one pooled query object is reused for every emission of the Flow. It is therefore
    // released in finalize instead of after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"account"}, new Callable<AccountEntity>() {
      @Override
      @Nullable
      public AccountEntity call() throws Exception {
        // Each emission opens a fresh cursor and closes it in the finally block below, even when a
        // required column is NULL and an exception is thrown.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order of `select *` does not matter. A
          // missing column throws before any row is read.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfActiveHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "joined");
          final int _cursorIndexOfAvatarBodyPack = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_body_pack");
          final int _cursorIndexOfAvatarBodyPart = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_body_part");
          final int _cursorIndexOfAvatarColorPack = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_gradient_pack");
          final int _cursorIndexOfAvatarColorPart = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_gradient_part");
          final int _cursorIndexOfAutoProceed = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_proceed");
          final int _cursorIndexOfAllowUsageMetrics = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_metrics");
          final int _cursorIndexOfPracticeReminderNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_reminder");
          final int _cursorIndexOfPathwayReleasedNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "pathway_releases");
          final int _cursorIndexOfLastLocalChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_changed");
          final int _cursorIndexOfSawSpacingFeatureOnboarding = CursorUtil.getColumnIndexOrThrow(_cursor, "saw_onboarding_feature_spacing");
          final int _cursorIndexOfSawSelfRatedButtonOnboarding = CursorUtil.getColumnIndexOrThrow(_cursor, "saw_onboarding_feature_self_rating");
          final int _cursorIndexOfWeeklyLearningGoalMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "weekly_goal_mins");
          final int _cursorIndexOfEducationLevelCoarse = CursorUtil.getColumnIndexOrThrow(_cursor, "education_level_coarse");
          final int _cursorIndexOfLearningDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_depth");
          final int _cursorIndexOfKoinsBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "exp29_balance");
          final AccountEntity _result;
          // moveToFirst is false for an empty table, which yields null. Because of LIMIT 1, at
          // most one row is ever turned into an entity.
          if (_cursor.moveToFirst()) {
            final UUID _tmpUserId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUserId);
            }
            // user_id is mandatory. A NULL column, or any string for which the converter returns
            // null, throws IllegalStateException and ends the Flow with an error.
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpUserId = _tmp_1;
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpActiveHandle;
            if (_cursor.isNull(_cursorIndexOfActiveHandle)) {
              _tmpActiveHandle = null;
            } else {
              _tmpActiveHandle = _cursor.getString(_cursorIndexOfActiveHandle);
            }
            final Instant _tmpJoined;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfJoined)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfJoined);
            }
            // joined is mandatory in the same way as user_id: a null Instant from the converter
            // throws instead of building an entity.
            final Instant _tmp_3 = __customTypeConverters.fromLongToInstant(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpJoined = _tmp_3;
            }
            final UUID _tmpAvatarBodyPack;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvatarBodyPack)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAvatarBodyPack);
            }
            // The avatar pack ids take whatever the converter returns, null included, with no
            // check.
            _tmpAvatarBodyPack = __customTypeConverters.fromStringToUUID(_tmp_4);
            final String _tmpAvatarBodyPart;
            if (_cursor.isNull(_cursorIndexOfAvatarBodyPart)) {
              _tmpAvatarBodyPart = null;
            } else {
              _tmpAvatarBodyPart = _cursor.getString(_cursorIndexOfAvatarBodyPart);
            }
            final UUID _tmpAvatarColorPack;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAvatarColorPack)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAvatarColorPack);
            }
            _tmpAvatarColorPack = __customTypeConverters.fromStringToUUID(_tmp_5);
            final String _tmpAvatarColorPart;
            if (_cursor.isNull(_cursorIndexOfAvatarColorPart)) {
              _tmpAvatarColorPart = null;
            } else {
              _tmpAvatarColorPart = _cursor.getString(_cursorIndexOfAvatarColorPart);
            }
            final boolean _tmpAutoProceed;
            final int _tmp_6;
            // Boolean columns are read with getInt and compared with 0, matching the 1 or 0
            // written by the bind methods.
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoProceed);
            _tmpAutoProceed = _tmp_6 != 0;
            final boolean _tmpAllowUsageMetrics;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAllowUsageMetrics);
            _tmpAllowUsageMetrics = _tmp_7 != 0;
            final boolean _tmpPracticeReminderNotification;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfPracticeReminderNotification);
            _tmpPracticeReminderNotification = _tmp_8 != 0;
            final boolean _tmpPathwayReleasedNotification;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPathwayReleasedNotification);
            _tmpPathwayReleasedNotification = _tmp_9 != 0;
            final Instant _tmpLastLocalChanged;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastLocalChanged)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastLocalChanged);
            }
            // last_local_changed may legitimately come back as null.
            _tmpLastLocalChanged = __customTypeConverters.fromLongToInstant(_tmp_10);
            final boolean _tmpSawSpacingFeatureOnboarding;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSawSpacingFeatureOnboarding);
            _tmpSawSpacingFeatureOnboarding = _tmp_11 != 0;
            final boolean _tmpSawSelfRatedButtonOnboarding;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfSawSelfRatedButtonOnboarding);
            _tmpSawSelfRatedButtonOnboarding = _tmp_12 != 0;
            final Integer _tmpWeeklyLearningGoalMinutes;
            if (_cursor.isNull(_cursorIndexOfWeeklyLearningGoalMinutes)) {
              _tmpWeeklyLearningGoalMinutes = null;
            } else {
              // A NULL goal is kept as null rather than being read as 0 by getInt.
              _tmpWeeklyLearningGoalMinutes = _cursor.getInt(_cursorIndexOfWeeklyLearningGoalMinutes);
            }
            final EducationLevelCoarse _tmpEducationLevelCoarse;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfEducationLevelCoarse)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfEducationLevelCoarse);
            }
            // Each stored integer is turned back into an enum by the converter. A NULL column
            // passes null to the converter.
            _tmpEducationLevelCoarse = __customTypeConverters.fromIntToEducationLevelCoarse(_tmp_13);
            final LearningDepth _tmpLearningDepth;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfLearningDepth)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfLearningDepth);
            }
            _tmpLearningDepth = __customTypeConverters.fromIntToLearningDepth(_tmp_14);
            final int _tmpKoinsBalance;
            // Read as an int, matching the primitive that the binders write.
            _tmpKoinsBalance = _cursor.getInt(_cursorIndexOfKoinsBalance);
            // Arguments follow the column order used throughout. A new column needs a new
            // constructor argument in this call and in the one in getAccount.
            _result = new AccountEntity(_tmpUserId,_tmpEmail,_tmpActiveHandle,_tmpJoined,_tmpAvatarBodyPack,_tmpAvatarBodyPart,_tmpAvatarColorPack,_tmpAvatarColorPart,_tmpAutoProceed,_tmpAllowUsageMetrics,_tmpPracticeReminderNotification,_tmpPathwayReleasedNotification,_tmpLastLocalChanged,_tmpSawSpacingFeatureOnboarding,_tmpSawSelfRatedButtonOnboarding,_tmpWeeklyLearningGoalMinutes,_tmpEducationLevelCoarse,_tmpLearningDepth,_tmpKoinsBalance);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to Room only when this callable object is garbage-collected,
      // because the Flow may re-run the query at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspending read of the first account row, returning null when the table is empty. The
  // cancellation signal lets a cancelled coroutine stop the SQLite query.
  @Override
  public Object getAccount(final Continuation<? super AccountEntity> $completion) {
    final String _sql = "select * from account limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AccountEntity>() {
      @Override
      @Nullable
      public AccountEntity call() throws Exception {
        // This uses the same column lookup and row mapping as observeAccount. The same NULL checks
        // throw for user_id and joined.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfActiveHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
          final int _cursorIndexOfJoined = CursorUtil.getColumnIndexOrThrow(_cursor, "joined");
          final int _cursorIndexOfAvatarBodyPack = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_body_pack");
          final int _cursorIndexOfAvatarBodyPart = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_body_part");
          final int _cursorIndexOfAvatarColorPack = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_gradient_pack");
          final int _cursorIndexOfAvatarColorPart = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_gradient_part");
          final int _cursorIndexOfAutoProceed = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_proceed");
          final int _cursorIndexOfAllowUsageMetrics = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_metrics");
          final int _cursorIndexOfPracticeReminderNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "practice_reminder");
          final int _cursorIndexOfPathwayReleasedNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "pathway_releases");
          final int _cursorIndexOfLastLocalChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_local_changed");
          final int _cursorIndexOfSawSpacingFeatureOnboarding = CursorUtil.getColumnIndexOrThrow(_cursor, "saw_onboarding_feature_spacing");
          final int _cursorIndexOfSawSelfRatedButtonOnboarding = CursorUtil.getColumnIndexOrThrow(_cursor, "saw_onboarding_feature_self_rating");
          final int _cursorIndexOfWeeklyLearningGoalMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "weekly_goal_mins");
          final int _cursorIndexOfEducationLevelCoarse = CursorUtil.getColumnIndexOrThrow(_cursor, "education_level_coarse");
          final int _cursorIndexOfLearningDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "learning_depth");
          final int _cursorIndexOfKoinsBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "exp29_balance");
          final AccountEntity _result;
          // With no row, the result is null rather than an exception, so a caller must handle the
          // missing account.
          if (_cursor.moveToFirst()) {
            final UUID _tmpUserId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUserId);
            }
            final UUID _tmp_1 = __customTypeConverters.fromStringToUUID(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            } else {
              _tmpUserId = _tmp_1;
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpActiveHandle;
            if (_cursor.isNull(_cursorIndexOfActiveHandle)) {
              _tmpActiveHandle = null;
            } else {
              _tmpActiveHandle = _cursor.getString(_cursorIndexOfActiveHandle);
            }
            final Instant _tmpJoined;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfJoined)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfJoined);
            }
            final Instant _tmp_3 = __customTypeConverters.fromLongToInstant(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpJoined = _tmp_3;
            }
            final UUID _tmpAvatarBodyPack;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAvatarBodyPack)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAvatarBodyPack);
            }
            _tmpAvatarBodyPack = __customTypeConverters.fromStringToUUID(_tmp_4);
            final String _tmpAvatarBodyPart;
            if (_cursor.isNull(_cursorIndexOfAvatarBodyPart)) {
              _tmpAvatarBodyPart = null;
            } else {
              _tmpAvatarBodyPart = _cursor.getString(_cursorIndexOfAvatarBodyPart);
            }
            final UUID _tmpAvatarColorPack;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAvatarColorPack)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAvatarColorPack);
            }
            _tmpAvatarColorPack = __customTypeConverters.fromStringToUUID(_tmp_5);
            final String _tmpAvatarColorPart;
            if (_cursor.isNull(_cursorIndexOfAvatarColorPart)) {
              _tmpAvatarColorPart = null;
            } else {
              _tmpAvatarColorPart = _cursor.getString(_cursorIndexOfAvatarColorPart);
            }
            final boolean _tmpAutoProceed;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAutoProceed);
            _tmpAutoProceed = _tmp_6 != 0;
            final boolean _tmpAllowUsageMetrics;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAllowUsageMetrics);
            _tmpAllowUsageMetrics = _tmp_7 != 0;
            final boolean _tmpPracticeReminderNotification;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfPracticeReminderNotification);
            _tmpPracticeReminderNotification = _tmp_8 != 0;
            final boolean _tmpPathwayReleasedNotification;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPathwayReleasedNotification);
            _tmpPathwayReleasedNotification = _tmp_9 != 0;
            final Instant _tmpLastLocalChanged;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastLocalChanged)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastLocalChanged);
            }
            _tmpLastLocalChanged = __customTypeConverters.fromLongToInstant(_tmp_10);
            final boolean _tmpSawSpacingFeatureOnboarding;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSawSpacingFeatureOnboarding);
            _tmpSawSpacingFeatureOnboarding = _tmp_11 != 0;
            final boolean _tmpSawSelfRatedButtonOnboarding;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfSawSelfRatedButtonOnboarding);
            _tmpSawSelfRatedButtonOnboarding = _tmp_12 != 0;
            final Integer _tmpWeeklyLearningGoalMinutes;
            if (_cursor.isNull(_cursorIndexOfWeeklyLearningGoalMinutes)) {
              _tmpWeeklyLearningGoalMinutes = null;
            } else {
              _tmpWeeklyLearningGoalMinutes = _cursor.getInt(_cursorIndexOfWeeklyLearningGoalMinutes);
            }
            final EducationLevelCoarse _tmpEducationLevelCoarse;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfEducationLevelCoarse)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfEducationLevelCoarse);
            }
            _tmpEducationLevelCoarse = __customTypeConverters.fromIntToEducationLevelCoarse(_tmp_13);
            final LearningDepth _tmpLearningDepth;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfLearningDepth)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfLearningDepth);
            }
            _tmpLearningDepth = __customTypeConverters.fromIntToLearningDepth(_tmp_14);
            final int _tmpKoinsBalance;
            _tmpKoinsBalance = _cursor.getInt(_cursorIndexOfKoinsBalance);
            _result = new AccountEntity(_tmpUserId,_tmpEmail,_tmpActiveHandle,_tmpJoined,_tmpAvatarBodyPack,_tmpAvatarBodyPart,_tmpAvatarColorPack,_tmpAvatarColorPart,_tmpAutoProceed,_tmpAllowUsageMetrics,_tmpPracticeReminderNotification,_tmpPathwayReleasedNotification,_tmpLastLocalChanged,_tmpSawSpacingFeatureOnboarding,_tmpSawSelfRatedButtonOnboarding,_tmpWeeklyLearningGoalMinutes,_tmpEducationLevelCoarse,_tmpLearningDepth,_tmpKoinsBalance);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query together in finally is correct here,
          // because this query runs only once per call, unlike the one held by the Flow.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists no converters that callers must supply, since the only converter in use is constructed
  // in this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
