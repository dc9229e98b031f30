/*
 * Reads and writes the sync and build settings kept in the db_settings table, using Room on top of
 * SQLite. Each write method is a suspend function that runs its statement inside a Room
 * transaction and returns Unit. The insertion adapter and update statements are set up once in the
 * constructor and reused on every call. No update has a WHERE clause and every read takes the
 * first row through limit 1, so together the methods act as if the table held a single row.
 * Instants pass through CustomTypeConverters as nullable Longs and booleans are stored as 0/1
 * integers; the three observe methods return Flows that query again whenever db_settings changes.
 */
package xyz.calvevan.data.dao.content;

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
import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import xyz.calvevan.data.entity.content.ContentDatabaseSettingsEntity;

/**
 * Implements ContentDatabaseSettingsDao over one RoomDatabase, and the statements it caches are
 * tied to that database for the life of the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentDatabaseSettingsDao_Impl implements ContentDatabaseSettingsDao {
  // Database that every statement here is compiled against and every transaction is opened on.
  private final RoomDatabase __db;

  // Writes a whole entity as one new row; insertEntity uses it inside its own transaction.
  private final EntityInsertionAdapter<ContentDatabaseSettingsEntity> __insertionAdapterOfContentDatabaseSettingsEntity;

  // Turns Instant values into the Long kept in lastProgressSync and last_cert_sync, and turns
  // those Longs back into Instants when rows are read.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Each SharedSQLiteStatement holds one compiled update that is reused across calls: acquire
  // hands out the cached statement and release gives it back, so every method pairs the two in a
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfSetEverSynced;

  private final SharedSQLiteStatement __preparedStmtOfSetSyncProgress;

  private final SharedSQLiteStatement __preparedStmtOfSetSyncingRecords;

  // The two decrement statements take no parameter, because the new value is computed in SQL from
  // the current one.
  private final SharedSQLiteStatement __preparedStmtOfDecrementContinentsToSync;

  private final SharedSQLiteStatement __preparedStmtOfDecrementPathwaysToSync;

  private final SharedSQLiteStatement __preparedStmtOfSetPathwaysToSync;

  private final SharedSQLiteStatement __preparedStmtOfSetContinentsToSync;

  private final SharedSQLiteStatement __preparedStmtOfSetBuildingMap;

  private final SharedSQLiteStatement __preparedStmtOfSetBuildingKnowledgeBank;

  // The reset statement also takes no parameter, because its target values are fixed in the SQL.
  private final SharedSQLiteStatement __preparedStmtOfResetSyncFlags;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastProgressSync;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastCertificationSync;

  // Only stores the database and builds the statement holders, which compile their SQL when first
  // acquired, so construction does not run any query.
  public ContentDatabaseSettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentDatabaseSettingsEntity = new EntityInsertionAdapter<ContentDatabaseSettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The ten placeholders are filled by position in bind, so the column list and the bind
        // indexes must change together. OR ABORT makes a constraint violation throw and undo this
        // statement.
        return "INSERT OR ABORT INTO `db_settings` (`id`,`lastProgressSync`,`last_cert_sync`,`s_progress`,`s_records`,`s_synced`,`s_map`,`s_bank`,`s_pathways`,`s_continents`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContentDatabaseSettingsEntity entity) {
        // Index 1 is id, which is always bound as a number and never as NULL.
        statement.bindLong(1, entity.getId());
        // When the converter returns null, the column receives NULL rather than a number.
        final Long _tmp = __customTypeConverters.fromInstantToLong(entity.getLastProgressSync());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __customTypeConverters.fromInstantToLong(entity.getLastCertificationSync());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        // A nullable Boolean maps three ways: true to 1, false to 0 and null to NULL, so the
        // column keeps the difference between unset and false.
        final Integer _tmp_2 = entity.getSyncingProgress() == null ? null : (entity.getSyncingProgress() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        final Integer _tmp_3 = entity.getSyncingRecords() == null ? null : (entity.getSyncingRecords() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_3);
        }
        // getEverSynced returns a primitive boolean, so s_synced is always written as 0 or 1 and
        // never as NULL.
        final int _tmp_4 = entity.getEverSynced() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        final Integer _tmp_5 = entity.getBuildingMap() == null ? null : (entity.getBuildingMap() ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_5);
        }
        final Integer _tmp_6 = entity.getBuildingKnowledgeBank() == null ? null : (entity.getBuildingKnowledgeBank() ? 1 : 0);
        if (_tmp_6 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_6);
        }
        // The two counts are nullable Integers. Each is checked for null before it is unboxed and
        // bound as a long, so null is stored as NULL and, for example, 3 is stored as 3.
        if (entity.getSyncPathwaysCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSyncPathwaysCount());
        }
        if (entity.getSyncContinentsCount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getSyncContinentsCount());
        }
      }
    };
    this.__preparedStmtOfSetEverSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, the bound value goes to every row of db_settings. On an empty
        // table nothing changes and no error is raised.
        final String _query = "update db_settings set s_synced = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSyncProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update db_settings set s_progress = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSyncingRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update db_settings set s_records = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDecrementContinentsToSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The value is computed inside SQLite in one statement instead of being read and written
        // back. For example, 5 becomes 4, 0 becomes -1, and NULL stays NULL because NULL minus 1
        // is NULL.
        final String _query = "update db_settings set s_continents = s_continents - 1";
        return _query;
      }
    };
    this.__preparedStmtOfDecrementPathwaysToSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same arithmetic as the continents decrement, applied to s_pathways in every row.
        final String _query = "update db_settings set s_pathways = s_pathways - 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetPathwaysToSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The int count is widened to a long when it is bound; any int, including a negative one,
        // is stored as given.
        final String _query = "update db_settings set s_pathways = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetContinentsToSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update db_settings set s_continents = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetBuildingMap = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update db_settings set s_map = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetBuildingKnowledgeBank = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update db_settings set s_bank = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetSyncFlags = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears both counts and the progress flag in one statement, so no reader sees them partly
        // reset. s_records, s_synced, s_map, s_bank and both timestamps keep their values.
        final String _query = "update db_settings set s_pathways = 0, s_continents = 0, s_progress = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastProgressSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update db_settings set lastProgressSync = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastCertificationSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update db_settings set last_cert_sync = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertEntity(final ContentDatabaseSettingsEntity entity,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction dispatcher. The explicit begin
    // and end still wrap the insert, so a throw from insert skips setTransactionSuccessful and
    // endTransaction rolls the row back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContentDatabaseSettingsEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object setEverSynced(final boolean syncing, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The argument is bound before the transaction opens. The outer finally gives the
        // statement back even when executeUpdateDelete throws, so the next call can acquire it
        // again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetEverSynced.acquire();
        int _argIndex = 1;
        // true becomes 1 and false becomes 0; this path never writes NULL.
        final int _tmp = syncing ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of changed rows, which is dropped here. The
            // method returns Unit whether zero rows or many rows changed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // If the update threw, setTransactionSuccessful was never reached, and ending the
            // transaction here rolls back the change.
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetEverSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setSyncProgress(final boolean syncing,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncProgress.acquire();
        int _argIndex = 1;
        // s_progress can hold NULL, but this method can only write 0 or 1. NULL reaches the column
        // only through insertEntity with a null value.
        final int _tmp = syncing ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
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
          __preparedStmtOfSetSyncProgress.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setSyncingRecords(final boolean syncing,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncingRecords.acquire();
        int _argIndex = 1;
        // As with s_progress, only insertEntity can leave s_records as NULL; this path always
        // writes 0 or 1.
        final int _tmp = syncing ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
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
          __preparedStmtOfSetSyncingRecords.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object decrementContinentsToSync(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // There is nothing to bind, so the cached statement runs exactly as it was acquired; two
        // calls in a row lower the count by 2.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementContinentsToSync.acquire();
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
          __preparedStmtOfDecrementContinentsToSync.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object decrementPathwaysToSync(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Runs under the same transaction and release pattern as the continents decrement, on
        // s_pathways.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementPathwaysToSync.acquire();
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
          __preparedStmtOfDecrementPathwaysToSync.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setPathwaysToSync(final int count, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetPathwaysToSync.acquire();
        int _argIndex = 1;
        // For example, count 7 stores 7 in s_pathways of every row, replacing whatever a decrement
        // left there.
        _stmt.bindLong(_argIndex, count);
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
          __preparedStmtOfSetPathwaysToSync.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setContinentsToSync(final int count, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetContinentsToSync.acquire();
        int _argIndex = 1;
        // This is the usual way to give s_continents a starting value that
        // decrementContinentsToSync then lowers step by step.
        _stmt.bindLong(_argIndex, count);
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
          __preparedStmtOfSetContinentsToSync.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setBuildingMap(final boolean building,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetBuildingMap.acquire();
        int _argIndex = 1;
        // true stores 1 in s_map and false stores 0. When getSettings reads the column back, any
        // non-zero value maps to true.
        final int _tmp = building ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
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
          __preparedStmtOfSetBuildingMap.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setBuildingKnowledgeBank(final boolean building,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetBuildingKnowledgeBank.acquire();
        int _argIndex = 1;
        // Writes only s_bank, and leaves s_map and all the other flags as they are.
        final int _tmp = building ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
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
          __preparedStmtOfSetBuildingKnowledgeBank.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object resetSyncFlags(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement has no arguments, so the whole reset is a single update inside one
        // transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetSyncFlags.acquire();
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
          __preparedStmtOfResetSyncFlags.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLastProgressSync(final Instant lastSync,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastProgressSync.acquire();
        int _argIndex = 1;
        // Unlike the boolean setters, this path can write NULL: if the converter returns null for
        // lastSync, the column is cleared.
        final Long _tmp = __customTypeConverters.fromInstantToLong(lastSync);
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
          __preparedStmtOfUpdateLastProgressSync.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLastCertificationSync(final Instant ts,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastCertificationSync.acquire();
        int _argIndex = 1;
        // Uses the same converter as lastProgressSync, so both timestamp columns hold values in
        // the same Long form.
        final Long _tmp = __customTypeConverters.fromInstantToLong(ts);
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
          __preparedStmtOfUpdateLastCertificationSync.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getSettings(final Continuation<? super ContentDatabaseSettingsEntity> $completion) {
    // limit 1 with no ORDER BY returns the first row SQLite yields; when the table has exactly one
    // row, that row is returned.
    final String _sql = "select * from db_settings limit 1";
    // The query is taken from Room's pool with zero arguments and is returned to the pool in the
    // finally below, after this single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContentDatabaseSettingsEntity>() {
      @Override
      @Nullable
      public ContentDatabaseSettingsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name because select * returns the table's own column order. A
          // missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastProgressSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastProgressSync");
          final int _cursorIndexOfLastCertificationSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cert_sync");
          final int _cursorIndexOfSyncingProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "s_progress");
          final int _cursorIndexOfSyncingRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "s_records");
          final int _cursorIndexOfEverSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "s_synced");
          final int _cursorIndexOfBuildingMap = CursorUtil.getColumnIndexOrThrow(_cursor, "s_map");
          final int _cursorIndexOfBuildingKnowledgeBank = CursorUtil.getColumnIndexOrThrow(_cursor, "s_bank");
          final int _cursorIndexOfSyncPathwaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "s_pathways");
          final int _cursorIndexOfSyncContinentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "s_continents");
          final ContentDatabaseSettingsEntity _result;
          // When the table is empty, moveToFirst is false and the method returns null instead of
          // an entity.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Instant _tmpLastProgressSync;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastProgressSync)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastProgressSync);
            }
            _tmpLastProgressSync = __customTypeConverters.fromLongToInstant(_tmp);
            final Instant _tmpLastCertificationSync;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastCertificationSync)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastCertificationSync);
            }
            _tmpLastCertificationSync = __customTypeConverters.fromLongToInstant(_tmp_1);
            final Boolean _tmpSyncingProgress;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncingProgress)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfSyncingProgress);
            }
            // Any non-zero integer reads as true: for example 2 gives true, 0 gives false and NULL
            // gives null.
            _tmpSyncingProgress = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpSyncingRecords;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncingRecords)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSyncingRecords);
            }
            _tmpSyncingRecords = _tmp_3 == null ? null : _tmp_3 != 0;
            final boolean _tmpEverSynced;
            final int _tmp_4;
            // s_synced is read with no NULL check, which matches the primitive boolean the entity
            // takes for it.
            _tmp_4 = _cursor.getInt(_cursorIndexOfEverSynced);
            _tmpEverSynced = _tmp_4 != 0;
            final Boolean _tmpBuildingMap;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfBuildingMap)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfBuildingMap);
            }
            _tmpBuildingMap = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpBuildingKnowledgeBank;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfBuildingKnowledgeBank)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfBuildingKnowledgeBank);
            }
            _tmpBuildingKnowledgeBank = _tmp_6 == null ? null : _tmp_6 != 0;
            final Integer _tmpSyncPathwaysCount;
            if (_cursor.isNull(_cursorIndexOfSyncPathwaysCount)) {
              _tmpSyncPathwaysCount = null;
            } else {
              _tmpSyncPathwaysCount = _cursor.getInt(_cursorIndexOfSyncPathwaysCount);
            }
            final Integer _tmpSyncContinentsCount;
            if (_cursor.isNull(_cursorIndexOfSyncContinentsCount)) {
              _tmpSyncContinentsCount = null;
            } else {
              _tmpSyncContinentsCount = _cursor.getInt(_cursorIndexOfSyncContinentsCount);
            }
            // Arguments are passed by position. Several are Booleans of the same type, so swapping
            // two of them would still compile but would fill the wrong fields.
            _result = new ContentDatabaseSettingsEntity(_tmpId,_tmpLastProgressSync,_tmpLastCertificationSync,_tmpSyncingProgress,_tmpSyncingRecords,_tmpEverSynced,_tmpBuildingMap,_tmpBuildingKnowledgeBank,_tmpSyncPathwaysCount,_tmpSyncContinentsCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query is returned even if mapping the row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<ContentDatabaseSettingsEntity> observeSettings() {
    // Runs the same query as getSettings but keeps it alive: createFlow calls call again each time
    // Room marks db_settings as changed, including after the updates in this class, and emits the
    // new result.
    final String _sql = "select * from db_settings limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The string array lists the tables whose changes trigger a new query; changes to any other
    // table do not.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"db_settings"}, new Callable<ContentDatabaseSettingsEntity>() {
      @Override
      @Nullable
      public ContentDatabaseSettingsEntity call() throws Exception {
        // Each emission reads the row again through the same pooled query object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastProgressSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastProgressSync");
          final int _cursorIndexOfLastCertificationSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cert_sync");
          final int _cursorIndexOfSyncingProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "s_progress");
          final int _cursorIndexOfSyncingRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "s_records");
          final int _cursorIndexOfEverSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "s_synced");
          final int _cursorIndexOfBuildingMap = CursorUtil.getColumnIndexOrThrow(_cursor, "s_map");
          final int _cursorIndexOfBuildingKnowledgeBank = CursorUtil.getColumnIndexOrThrow(_cursor, "s_bank");
          final int _cursorIndexOfSyncPathwaysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "s_pathways");
          final int _cursorIndexOfSyncContinentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "s_continents");
          final ContentDatabaseSettingsEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Instant _tmpLastProgressSync;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastProgressSync)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastProgressSync);
            }
            _tmpLastProgressSync = __customTypeConverters.fromLongToInstant(_tmp);
            final Instant _tmpLastCertificationSync;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastCertificationSync)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastCertificationSync);
            }
            _tmpLastCertificationSync = __customTypeConverters.fromLongToInstant(_tmp_1);
            final Boolean _tmpSyncingProgress;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncingProgress)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfSyncingProgress);
            }
            _tmpSyncingProgress = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpSyncingRecords;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncingRecords)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSyncingRecords);
            }
            _tmpSyncingRecords = _tmp_3 == null ? null : _tmp_3 != 0;
            final boolean _tmpEverSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEverSynced);
            _tmpEverSynced = _tmp_4 != 0;
            final Boolean _tmpBuildingMap;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfBuildingMap)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfBuildingMap);
            }
            _tmpBuildingMap = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpBuildingKnowledgeBank;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfBuildingKnowledgeBank)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfBuildingKnowledgeBank);
            }
            _tmpBuildingKnowledgeBank = _tmp_6 == null ? null : _tmp_6 != 0;
            final Integer _tmpSyncPathwaysCount;
            if (_cursor.isNull(_cursorIndexOfSyncPathwaysCount)) {
              _tmpSyncPathwaysCount = null;
            } else {
              _tmpSyncPathwaysCount = _cursor.getInt(_cursorIndexOfSyncPathwaysCount);
            }
            final Integer _tmpSyncContinentsCount;
            if (_cursor.isNull(_cursorIndexOfSyncContinentsCount)) {
              _tmpSyncContinentsCount = null;
            } else {
              _tmpSyncContinentsCount = _cursor.getInt(_cursorIndexOfSyncContinentsCount);
            }
            _result = new ContentDatabaseSettingsEntity(_tmpId,_tmpLastProgressSync,_tmpLastCertificationSync,_tmpSyncingProgress,_tmpSyncingRecords,_tmpEverSynced,_tmpBuildingMap,_tmpBuildingKnowledgeBank,_tmpSyncPathwaysCount,_tmpSyncContinentsCount);
          } else {
            // Null is emitted while the table is empty, so a collector can receive a null entity.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run, because the query object is needed again for
          // the next emission.
          _cursor.close();
        }
      }

      // The pooled query outlives each run, so it goes back to the pool only when this callable is
      // garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Boolean> observeEverSynced() {
    // Reads only s_synced. Since it is the sole column, it is read by position 0 rather than by
    // name.
    final String _sql = "select s_synced from db_settings limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"db_settings"}, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Emits null both for an empty table and for a NULL column, so a collector cannot tell
            // the two apart; otherwise any non-zero value is true.
            _result = _tmp == null ? null : _tmp != 0;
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

  @Override
  public Flow<Instant> observeLastProgressSync() {
    // Re-emits whenever any column of db_settings changes, not only lastProgressSync, so the same
    // Instant can be emitted twice in a row.
    final String _sql = "select lastProgressSync from db_settings limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"db_settings"}, new Callable<Instant>() {
      @Override
      @Nullable
      public Instant call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Instant _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            // When the column is NULL the converter receives null, and the Instant it returns then
            // is up to the converter. An empty table gives null without calling it.
            _result = __customTypeConverters.fromLongToInstant(_tmp);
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

  // Returns an empty list, so no converter instance has to be supplied from outside; this class
  // creates its CustomTypeConverters itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
