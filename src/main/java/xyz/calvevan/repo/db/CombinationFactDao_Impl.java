/*
 * Stores and queries two tables through Room: combination_fact rows, mapped to
 * CombinationFactEntity, and combination_fact_stats rows, mapped to CombinationFactStatsEntity,
 * which attach facts to reviews. Every public method is a Kotlin suspend function. Each wraps its
 * work in a Callable and hands it to CoroutinesRoom.execute, with the transaction flag set for
 * writes and cleared for reads. Parameters become SQL values through one shared
 * CustomTypeConverters instance. Rows come back through two private cursor converters or, for
 * aggregate queries, through inline column reads. Several reads join the stats table with
 * reviewstatsentity and sectionstatsentity to compute a per-fact reviewMembershipCount and a
 * sectionTriggered flag, which drive filtering and ordering.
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
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import xyz.calvevan.dto.MatchPairDirection;
import xyz.calvevan.repo.model.CombinationFact;
import xyz.calvevan.repo.model.CombinationFactEntity;
import xyz.calvevan.repo.model.CombinationFactStatsEntity;
import xyz.calvevan.repo.model.ReviewFactCount;

/**
 * Implements CombinationFactDao on top of one RoomDatabase. All adapters and shared statements are
 * built once in the constructor and reused for every call made on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CombinationFactDao_Impl implements CombinationFactDao {
  // Database that every adapter, shared statement and query in this class runs against; it also
  // supplies the begin, mark-successful and end transaction calls used by the write methods.
  private final RoomDatabase __db;

  // Handles bulk and single inserts into combination_fact. With INSERT OR IGNORE, a row that
  // breaks a uniqueness or other constraint, such as an id already present, is skipped without
  // error instead of replacing the stored row.
  private final EntityInsertionAdapter<CombinationFactEntity> __insertionAdapterOfCombinationFactEntity;

  // One converter object shared by every binder and cursor reader here. It turns UUIDs into
  // strings, Instants into Long timestamps and MatchPairDirection into an int, and back. Because
  // it is created in this field, Room passes in no converter instance, which matches the empty
  // list from getRequiredConverters.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Inserts into combination_fact_stats, also with INSERT OR IGNORE. A row that conflicts with an
  // existing one is dropped, so the stored row, including its lastChange, stays as it was.
  private final EntityInsertionAdapter<CombinationFactStatsEntity> __insertionAdapterOfCombinationFactStatsEntity;

  // Updates combination_fact rows matched by id. Under UPDATE OR ABORT, a constraint violation
  // aborts the statement and throws, and the surrounding transaction then rolls back.
  private final EntityDeletionOrUpdateAdapter<CombinationFactEntity> __updateAdapterOfCombinationFactEntity;

  // Updates combination_fact_stats rows located by the factId and reviewId pair. A pair with no
  // matching row updates nothing; no row is inserted.
  private final EntityDeletionOrUpdateAdapter<CombinationFactStatsEntity> __updateAdapterOfCombinationFactStatsEntity;

  // Reusable compiled statement that empties combination_fact; each deleteAllFacts call acquires
  // it and then releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFacts;

  // Reusable statement that empties combination_fact_stats, used only by deleteAllFactStats.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFactStats;

  // Each anonymous subclass below supplies only its SQL text and a bind routine. The Room base
  // classes compile that SQL and hold the compiled statement for reuse.
  public CombinationFactDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCombinationFactEntity = new EntityInsertionAdapter<CombinationFactEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 8 follow the column list order. The bind method below must fill them
        // in that same order, so adding a column means changing both the list and every index
        // after it.
        return "INSERT OR IGNORE INTO `combination_fact` (`id`,`sectionId`,`direction`,`link`,`linkPhrase`,`leftPhrase`,`rightPhrase`,`lastSaved`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CombinationFactEntity entity) {
        // The converter result decides between NULL and a string, so an id the converter maps to
        // null reaches the database as NULL.
        final String _tmp = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getSectionId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // fromMatchPairDirectionTypeToInt returns a primitive int, so column 3 has no NULL branch
        // and always receives a number.
        final int _tmp_2 = __customTypeConverters.fromMatchPairDirectionTypeToInt(entity.getDirection());
        statement.bindLong(3, _tmp_2);
        // The four text columns are bound straight from the getters, with NULL whenever a getter
        // returns null.
        if (entity.getLink() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLink());
        }
        if (entity.getLinkPhrase() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLinkPhrase());
        }
        if (entity.getLeftPhrase() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLeftPhrase());
        }
        if (entity.getRightPhrase() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRightPhrase());
        }
        // lastSaved passes through toTimeStamp and is stored as an integer; a null result binds
        // NULL.
        final Long _tmp_3 = __customTypeConverters.toTimeStamp(entity.getLastSaved());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
      }
    };
    // Binder for stats inserts, holding the same ignore-on-conflict rule as the fact insert above.
    this.__insertionAdapterOfCombinationFactStatsEntity = new EntityInsertionAdapter<CombinationFactStatsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order factId, reviewId, lastChange fixes the bind indexes 1, 2 and 3 used
        // below.
        return "INSERT OR IGNORE INTO `combination_fact_stats` (`factId`,`reviewId`,`lastChange`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CombinationFactStatsEntity entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getFactId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getReviewId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final Long _tmp_2 = __customTypeConverters.toTimeStamp(entity.getLastChange());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_2);
        }
      }
    };
    // Binder for fact updates. The SET clause takes all eight columns and the WHERE clause a ninth
    // placeholder, so the id is bound twice.
    this.__updateAdapterOfCombinationFactEntity = new EntityDeletionOrUpdateAdapter<CombinationFactEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // id is both set and matched with the value from the same getter, so an update never
        // changes a fact's id; an entity whose id is not stored simply matches no row.
        return "UPDATE OR ABORT `combination_fact` SET `id` = ?,`sectionId` = ?,`direction` = ?,`link` = ?,`linkPhrase` = ?,`leftPhrase` = ?,`rightPhrase` = ?,`lastSaved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CombinationFactEntity entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getSectionId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final int _tmp_2 = __customTypeConverters.fromMatchPairDirectionTypeToInt(entity.getDirection());
        statement.bindLong(3, _tmp_2);
        if (entity.getLink() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLink());
        }
        if (entity.getLinkPhrase() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLinkPhrase());
        }
        if (entity.getLeftPhrase() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLeftPhrase());
        }
        if (entity.getRightPhrase() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRightPhrase());
        }
        final Long _tmp_3 = __customTypeConverters.toTimeStamp(entity.getLastSaved());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        // Placeholder 9 feeds the WHERE id and repeats the value bound at position 1.
        final String _tmp_4 = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
      }
    };
    // Binder for stats updates with five placeholders. Positions 4 and 5 repeat factId and
    // reviewId from positions 1 and 2 to find the row.
    this.__updateAdapterOfCombinationFactStatsEntity = new EntityDeletionOrUpdateAdapter<CombinationFactStatsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is matched on both factId and reviewId, and the two key columns are rewritten
        // with the values they already hold, so in effect only lastChange can change.
        return "UPDATE OR ABORT `combination_fact_stats` SET `factId` = ?,`reviewId` = ?,`lastChange` = ? WHERE `factId` = ? AND `reviewId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CombinationFactStatsEntity entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getFactId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getReviewId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final Long _tmp_2 = __customTypeConverters.toTimeStamp(entity.getLastChange());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_2);
        }
        // These two binds locate the row. They must stay in the WHERE clause order, factId then
        // reviewId.
        final String _tmp_3 = __customTypeConverters.fromUUID(entity.getFactId());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_3);
        }
        final String _tmp_4 = __customTypeConverters.fromUUID(entity.getReviewId());
        if (_tmp_4 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_4);
        }
      }
    };
    // A SharedSQLiteStatement is compiled once and handed out by acquire. Each acquire must be
    // followed by release so later calls can reuse the statement.
    this.__preparedStmtOfDeleteAllFacts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM combination_fact";
        return _query;
      }
    };
    // Clears the stats table on its own. Nothing in this class deletes stats rows when facts are
    // removed.
    this.__preparedStmtOfDeleteAllFactStats = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM combination_fact_stats";
        return _query;
      }
    };
  }

  // Inserts a whole list in one transaction. Either every non-conflicting row is written or, if
  // anything throws, none are. An empty list opens and commits an empty transaction.
  @Override
  public Object insertAllFactEntities(final List<CombinationFactEntity> entities,
      final Continuation<? super Unit> arg1) {
    // The true argument tells CoroutinesRoom to run the Callable on the database's transaction
    // context. The continuation makes this a suspend call, and the returned Object is either the
    // result or a suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached; otherwise it rolls back. So an exception thrown midway through the insert
        // undoes the partial batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCombinationFactEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Single-row version of the stats insert. A conflicting row is ignored, and the call gives no
  // signal whether a row was added.
  @Override
  public Object insertStatsEntity(final CombinationFactStatsEntity entity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCombinationFactStatsEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Bulk stats insert under one transaction, with the same all-or-nothing rule as
  // insertAllFactEntities. Conflicting rows are dropped one by one instead of failing the whole
  // batch.
  @Override
  public Object insertAllStatsEntities(final List<CombinationFactStatsEntity> reviews,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCombinationFactStatsEntity.insert(reviews);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // handleMultiple runs the update once per entity inside the transaction. Entities whose id
  // matches no row change nothing, and the affected-row total it returns is discarded here.
  @Override
  public Object updateAllFactEntities(final List<CombinationFactEntity> entities,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCombinationFactEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Updates one stats row located by its factId and reviewId. A missing row is not created.
  @Override
  public Object updateStatsEntity(final CombinationFactStatsEntity entity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCombinationFactStatsEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Removes every combination_fact row in one statement; stats rows are left for
  // deleteAllFactStats.
  @Override
  public Object deleteAllFacts(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the outer
        // finally. It therefore returns to reuse even when begin or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFacts.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, but that count is not passed
            // on to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllFacts.release(_stmt);
        }
      }
    }, arg0);
  }

  // Empties combination_fact_stats with the same acquire, transact and release sequence as
  // deleteAllFacts.
  @Override
  public Object deleteAllFactStats(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFactStats.acquire();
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
          __preparedStmtOfDeleteAllFactStats.release(_stmt);
        }
      }
    }, arg0);
  }

  // Looks up a single fact by id and resolves to null when no row matches.
  @Override
  public Object getFactEntity(final UUID id,
      final Continuation<? super CombinationFactEntity> arg1) {
    // The query object is acquired and bound on the caller's thread before execute runs. Only the
    // cursor work happens inside the Callable.
    final String _sql = "SELECT * FROM combination_fact WHERE id=? ";
    // RoomSQLiteQuery instances are pooled. Each acquire must be matched by release, which the
    // finally block below does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal is given to CoroutinesRoom.execute so that cancelling the coroutine can be
    // forwarded to it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read opens no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CombinationFactEntity>() {
      @Override
      @Nullable
      public CombinationFactEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CombinationFactEntity _result;
          // Only the first row is read. The id is matched exactly, so one row at most is expected,
          // and any extra rows would be ignored.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_xyzCalvevanRepoModelCombinationFactEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first and the query object returned to the pool second. Both
          // happen even if row conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Fetches the single stats row for one fact and review pair, or null when that pair has no row.
  @Override
  public Object getStatsEntity(final UUID factId, final UUID reviewId,
      final Continuation<? super CombinationFactStatsEntity> arg2) {
    final String _sql = "SELECT * FROM combination_fact_stats WHERE factId=? AND reviewId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(factId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Arguments are bound by explicit index: 1 is factId and 2 is reviewId, matching the order of
    // the ? marks in the SQL.
    _argIndex = 2;
    final String _tmp_1 = __customTypeConverters.fromUUID(reviewId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CombinationFactStatsEntity>() {
      @Override
      @Nullable
      public CombinationFactStatsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CombinationFactStatsEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_xyzCalvevanRepoModelCombinationFactStatsEntity(_cursor);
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

  // Lists every fact in a section as plain entities, ordered by id.
  @Override
  public Object getAllFactEntitiesForSection(final UUID sectionId,
      final Continuation<? super List<CombinationFactEntity>> arg1) {
    // The query computes reviewMembershipCount and sectionTriggered, but the entity converter
    // reads only the eight fact columns by name and ignores both. reviewMembershipCount adds one
    // per joined stats row whose reviewId is set and whose review is not suspended. A review with
    // no reviewstatsentity row counts as not suspended through COALESCE. Example: stats rows for
    // reviews A (suspended 1), B (suspended 0) and C (no stats row) give 0 + 1 + 1 = 2.
    final String _sql = "\n"
            + "            \n"
            + "        SELECT fe.*,\n"
            + "        sum((case when fs.reviewId is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as reviewMembershipCount,\n"
            + "        case when count(distinct ss.sectionId) > 0 then 1 else 0 end as sectionTriggered\n"
            + "    \n"
            + "            \n"
            + "        from combination_fact fe\n"
            + "        left join combination_fact_stats fs on fs.factId = fe.id\n"
            + "        left join reviewstatsentity rs on fs.reviewId = rs.reviewId\n"
            + "        left join sectionstatsentity ss on fe.sectionId = ss.sectionId\n"
            + "    \n"
            + "            where fe.sectionId = ?\n"
            + "            group by fe.id\n"
            + "            order by fe.id\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(sectionId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CombinationFactEntity>>() {
      @Override
      @NonNull
      public List<CombinationFactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list to the row count so it does not grow while filling. An empty
          // result gives an empty, non-null list.
          final List<CombinationFactEntity> _result = new ArrayList<CombinationFactEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CombinationFactEntity _item;
            // The converter looks up the column indexes again on every row and leaves a field null
            // when its column is missing.
            _item = __entityCursorConverter_xyzCalvevanRepoModelCombinationFactEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns every fact that has at least one stats row for the given review. The IN subquery picks
  // the facts, while the outer joins still see all of each fact's stats rows, not only the ones
  // for this review.
  @Override
  public Object getAllFactEntitiesForReviewId(final UUID reviewId,
      final Continuation<? super List<CombinationFactEntity>> arg1) {
    // There is no ORDER BY, so the query leaves the row order unfixed.
    final String _sql = "\n"
            + "            \n"
            + "        SELECT fe.*,\n"
            + "        sum((case when fs.reviewId is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as reviewMembershipCount,\n"
            + "        case when count(distinct ss.sectionId) > 0 then 1 else 0 end as sectionTriggered\n"
            + "    \n"
            + "            \n"
            + "        from combination_fact fe\n"
            + "        left join combination_fact_stats fs on fs.factId = fe.id\n"
            + "        left join reviewstatsentity rs on fs.reviewId = rs.reviewId\n"
            + "        left join sectionstatsentity ss on fe.sectionId = ss.sectionId\n"
            + "    \n"
            + "            WHERE fe.id in (select factId from combination_fact_stats where reviewId == ?)\n"
            + "            group by fe.id\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(reviewId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CombinationFactEntity>>() {
      @Override
      @NonNull
      public List<CombinationFactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CombinationFactEntity> _result = new ArrayList<CombinationFactEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CombinationFactEntity _item;
            _item = __entityCursorConverter_xyzCalvevanRepoModelCombinationFactEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns stats rows filtered on a sectionId column of combination_fact_stats. Each row goes
  // through the stats converter, so only factId, reviewId and lastChange reach the entity.
  @Override
  public Object getAllStatsEntitiesForSection(final UUID sectionId,
      final Continuation<? super List<CombinationFactStatsEntity>> arg1) {
    final String _sql = "\n"
            + "            SELECT * FROM combination_fact_stats WHERE sectionId = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(sectionId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CombinationFactStatsEntity>>() {
      @Override
      @NonNull
      public List<CombinationFactStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CombinationFactStatsEntity> _result = new ArrayList<CombinationFactStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CombinationFactStatsEntity _item;
            _item = __entityCursorConverter_xyzCalvevanRepoModelCombinationFactStatsEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Lists all stats rows for one fact, one row per review the fact is attached to.
  @Override
  public Object getAllStatsEntitiesForFact(final UUID factId,
      final Continuation<? super List<CombinationFactStatsEntity>> arg1) {
    final String _sql = "\n"
            + "            SELECT * FROM combination_fact_stats WHERE factId = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(factId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CombinationFactStatsEntity>>() {
      @Override
      @NonNull
      public List<CombinationFactStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CombinationFactStatsEntity> _result = new ArrayList<CombinationFactStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CombinationFactStatsEntity _item;
            _item = __entityCursorConverter_xyzCalvevanRepoModelCombinationFactStatsEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Selects stats rows whose lastFactSync is strictly less than the given instant after
  // toTimeStamp. Rows with a NULL lastFactSync never match, because a comparison with NULL is not
  // true.
  @Override
  public Object getAllStatsEntitiesWithFactsChangedAfter(final Instant on,
      final Continuation<? super List<CombinationFactStatsEntity>> arg1) {
    final String _sql = "\n"
            + "            SELECT * FROM combination_fact_stats WHERE lastFactSync < ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // If toTimeStamp yields null, NULL is bound. "lastFactSync < NULL" is never true, so the
    // result is then an empty list.
    final Long _tmp = __customTypeConverters.toTimeStamp(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CombinationFactStatsEntity>>() {
      @Override
      @NonNull
      public List<CombinationFactStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CombinationFactStatsEntity> _result = new ArrayList<CombinationFactStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CombinationFactStatsEntity _item;
            _item = __entityCursorConverter_xyzCalvevanRepoModelCombinationFactStatsEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // For each review, counts how many facts with a link at or after the given one (by text
  // comparison) are attached to it. It keeps reviews with at most maxFactCount such facts and
  // returns up to limit of them.
  @Override
  public Object getAllReviewFactCountsForLink(final String link, final int maxFactCount,
      final int limit, final Continuation<? super List<ReviewFactCount>> arg3) {
    // count(fs.factId) counts only non-null values. Facts without any stats row therefore fall
    // into one group whose reviewId is NULL and whose factCount is 0. fe.link is not aggregated,
    // so SQLite takes it from one row of each group. SQLite treats a negative LIMIT as no limit.
    final String _sql = "\n"
            + "            \n"
            + "        SELECT fs.reviewId as reviewId,\n"
            + "        fe.link as link,\n"
            + "        count(fs.factId) as factCount\n"
            + "    \n"
            + "            \n"
            + "        from combination_fact fe\n"
            + "        left join combination_fact_stats fs on fs.factId = fe.id\n"
            + "        left join reviewstatsentity rs on fs.reviewId = rs.reviewId\n"
            + "        left join sectionstatsentity ss on fe.sectionId = ss.sectionId\n"
            + "    \n"
            + "            WHERE fe.link >= ?\n"
            + "            group by fs.reviewId \n"
            + "            having count(fs.factId) <= ?\n"
            + "            order by fe.link asc, count(fs.factId) asc, fs.reviewId asc\n"
            + "            LIMIT ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null link binds NULL, and "fe.link >= NULL" is never true, so no rows come back.
    if (link == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, link);
    }
    _argIndex = 2;
    // Both ints are bound with bindLong and compared as integers in the HAVING and LIMIT clauses.
    _statement.bindLong(_argIndex, maxFactCount);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReviewFactCount>>() {
      @Override
      @NonNull
      public List<ReviewFactCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions come from the result's aliases. A value of -1 means the alias is
          // absent, and the matching field below then falls back to null or 0.
          final int _cursorIndexOfReviewId = CursorUtil.getColumnIndex(_cursor, "reviewId");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
          final int _cursorIndexOfFactCount = CursorUtil.getColumnIndex(_cursor, "factCount");
          final List<ReviewFactCount> _result = new ArrayList<ReviewFactCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReviewFactCount _item;
            final UUID _tmpReviewId;
            // A NULL reviewId, such as the group of facts with no stats row, is passed to toUUID
            // as null.
            if (_cursorIndexOfReviewId == -1) {
              _tmpReviewId = null;
            } else {
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfReviewId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfReviewId);
              }
              _tmpReviewId = __customTypeConverters.toUUID(_tmp);
            }
            final String _tmpLink;
            if (_cursorIndexOfLink == -1) {
              _tmpLink = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
            }
            // factCount defaults to 0 only when the column is missing; otherwise the value is read
            // with getInt.
            final int _tmpFactCount;
            if (_cursorIndexOfFactCount == -1) {
              _tmpFactCount = 0;
            } else {
              _tmpFactCount = _cursor.getInt(_cursorIndexOfFactCount);
            }
            // The values are passed by position (reviewId, link, factCount), so this order must
            // match the constructor.
            _item = new ReviewFactCount(_tmpReviewId,_tmpLink,_tmpFactCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // Returns facts of a section that still have unpresented stats rows and at most
  // maxReviewMembershipCount active reviews, fewest first.
  @Override
  public Object getAllTriggeredFactsForSection(final UUID sectionId,
      final int maxReviewMembershipCount, final Continuation<? super List<CombinationFact>> arg2) {
    // The WHERE clause tests fs columns, so facts with no stats row are dropped, and only rows
    // with factContentHasBeenPresented = 0 feed the sum. Example with a cap of 1: fact X has
    // unpresented rows for active reviews A and B, sums to 2 and is removed by HAVING. Fact Y has
    // one such row, sums to 1 and is returned.
    final String _sql = "\n"
            + "            \n"
            + "        SELECT fe.*,\n"
            + "        sum((case when fs.reviewId is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as reviewMembershipCount,\n"
            + "        case when count(distinct ss.sectionId) > 0 then 1 else 0 end as sectionTriggered\n"
            + "    \n"
            + "            \n"
            + "        from combination_fact fe\n"
            + "        left join combination_fact_stats fs on fs.factId = fe.id\n"
            + "        left join reviewstatsentity rs on fs.reviewId = rs.reviewId\n"
            + "        left join sectionstatsentity ss on fe.sectionId = ss.sectionId\n"
            + "    \n"
            + "            WHERE fs.sectionId = ? and fs.factContentHasBeenPresented = 0\n"
            + "            group by fe.id\n"
            + "            having reviewMembershipCount <= ?\n"
            + "            order by reviewMembershipCount asc \n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(sectionId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The cap is inclusive because HAVING uses <=. Passing 0 keeps only facts whose counted rows
    // all belong to suspended reviews or have a NULL reviewId.
    _statement.bindLong(_argIndex, maxReviewMembershipCount);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CombinationFact>>() {
      @Override
      @NonNull
      public List<CombinationFact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Unlike the entity converter, this reads the two computed columns as well and builds a
          // CombinationFact, which carries no lastSaved value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "sectionId");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndex(_cursor, "direction");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
          final int _cursorIndexOfLinkPhrase = CursorUtil.getColumnIndex(_cursor, "linkPhrase");
          final int _cursorIndexOfLeftPhrase = CursorUtil.getColumnIndex(_cursor, "leftPhrase");
          final int _cursorIndexOfRightPhrase = CursorUtil.getColumnIndex(_cursor, "rightPhrase");
          final int _cursorIndexOfReviewMembershipCount = CursorUtil.getColumnIndex(_cursor, "reviewMembershipCount");
          final int _cursorIndexOfSectionTriggered = CursorUtil.getColumnIndex(_cursor, "sectionTriggered");
          final List<CombinationFact> _result = new ArrayList<CombinationFact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CombinationFact _item;
            final UUID _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfId);
              }
              _tmpId = __customTypeConverters.toUUID(_tmp_1);
            }
            final UUID _tmpSectionId;
            if (_cursorIndexOfSectionId == -1) {
              _tmpSectionId = null;
            } else {
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfSectionId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfSectionId);
              }
              _tmpSectionId = __customTypeConverters.toUUID(_tmp_2);
            }
            // direction has no null check: getInt is called directly and its result handed to
            // fromIntToMatchPairDirection.
            final MatchPairDirection _tmpDirection;
            if (_cursorIndexOfDirection == -1) {
              _tmpDirection = null;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfDirection);
              _tmpDirection = __customTypeConverters.fromIntToMatchPairDirection(_tmp_3);
            }
            final String _tmpLink;
            if (_cursorIndexOfLink == -1) {
              _tmpLink = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
            }
            final String _tmpLinkPhrase;
            if (_cursorIndexOfLinkPhrase == -1) {
              _tmpLinkPhrase = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLinkPhrase)) {
                _tmpLinkPhrase = null;
              } else {
                _tmpLinkPhrase = _cursor.getString(_cursorIndexOfLinkPhrase);
              }
            }
            final String _tmpLeftPhrase;
            if (_cursorIndexOfLeftPhrase == -1) {
              _tmpLeftPhrase = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLeftPhrase)) {
                _tmpLeftPhrase = null;
              } else {
                _tmpLeftPhrase = _cursor.getString(_cursorIndexOfLeftPhrase);
              }
            }
            final String _tmpRightPhrase;
            if (_cursorIndexOfRightPhrase == -1) {
              _tmpRightPhrase = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRightPhrase)) {
                _tmpRightPhrase = null;
              } else {
                _tmpRightPhrase = _cursor.getString(_cursorIndexOfRightPhrase);
              }
            }
            // The count is read as an int and defaults to 0 only if the column is absent from the
            // result.
            final int _tmpReviewMembershipCount;
            if (_cursorIndexOfReviewMembershipCount == -1) {
              _tmpReviewMembershipCount = 0;
            } else {
              _tmpReviewMembershipCount = _cursor.getInt(_cursorIndexOfReviewMembershipCount);
            }
            // The query returns sectionTriggered as 0 or 1; comparing it with zero turns it into a
            // boolean.
            final boolean _tmpSectionTriggered;
            if (_cursorIndexOfSectionTriggered == -1) {
              _tmpSectionTriggered = false;
            } else {
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfSectionTriggered);
              _tmpSectionTriggered = _tmp_4 != 0;
            }
            // Nine values are passed in constructor order, with the two computed columns last.
            _item = new CombinationFact(_tmpId,_tmpSectionId,_tmpDirection,_tmpLink,_tmpLinkPhrase,_tmpLeftPhrase,_tmpRightPhrase,_tmpReviewMembershipCount,_tmpSectionTriggered);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Picks facts with exactly the given link, each with at most maxReviewMembershipCount active
  // reviews and at least one stats row not yet presented. It returns up to limit of them.
  @Override
  public Object getAllTriggeredFactsWithLink(final String link, final int maxReviewMembershipCount,
      final int limit, final Continuation<? super List<CombinationFact>> arg3) {
    // min(fs.factContentHasBeenPresented) = 0 needs at least one joined stats row with value 0; a
    // fact with no stats rows has a NULL min and is dropped. Results are ordered by fewest
    // memberships, then section-triggered facts first, then the oldest fe.lastModified. Example:
    // of two facts with count 1, the triggered one comes first whatever its lastModified.
    final String _sql = "\n"
            + "            \n"
            + "        SELECT fe.*,\n"
            + "        sum((case when fs.reviewId is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as reviewMembershipCount,\n"
            + "        case when count(distinct ss.sectionId) > 0 then 1 else 0 end as sectionTriggered\n"
            + "    \n"
            + "            \n"
            + "        from combination_fact fe\n"
            + "        left join combination_fact_stats fs on fs.factId = fe.id\n"
            + "        left join reviewstatsentity rs on fs.reviewId = rs.reviewId\n"
            + "        left join sectionstatsentity ss on fe.sectionId = ss.sectionId\n"
            + "    \n"
            + "            WHERE fe.link == ?\n"
            + "            group by fe.id\n"
            + "            having reviewMembershipCount <= ? and min(fs.factContentHasBeenPresented) = 0\n"
            + "            order by reviewMembershipCount asc, sectionTriggered desc, fe.lastModified asc\n"
            + "            LIMIT ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // == with NULL is never true in SQL, so a null link returns an empty list.
    if (link == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, link);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxReviewMembershipCount);
    _argIndex = 3;
    // The limit is placeholder 3 because it follows the link and the membership cap in the SQL
    // text.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CombinationFact>>() {
      @Override
      @NonNull
      public List<CombinationFact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "sectionId");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndex(_cursor, "direction");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
          final int _cursorIndexOfLinkPhrase = CursorUtil.getColumnIndex(_cursor, "linkPhrase");
          final int _cursorIndexOfLeftPhrase = CursorUtil.getColumnIndex(_cursor, "leftPhrase");
          final int _cursorIndexOfRightPhrase = CursorUtil.getColumnIndex(_cursor, "rightPhrase");
          final int _cursorIndexOfReviewMembershipCount = CursorUtil.getColumnIndex(_cursor, "reviewMembershipCount");
          final int _cursorIndexOfSectionTriggered = CursorUtil.getColumnIndex(_cursor, "sectionTriggered");
          final List<CombinationFact> _result = new ArrayList<CombinationFact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CombinationFact _item;
            final UUID _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfId);
              }
              _tmpId = __customTypeConverters.toUUID(_tmp);
            }
            final UUID _tmpSectionId;
            if (_cursorIndexOfSectionId == -1) {
              _tmpSectionId = null;
            } else {
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfSectionId)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfSectionId);
              }
              _tmpSectionId = __customTypeConverters.toUUID(_tmp_1);
            }
            final MatchPairDirection _tmpDirection;
            if (_cursorIndexOfDirection == -1) {
              _tmpDirection = null;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDirection);
              _tmpDirection = __customTypeConverters.fromIntToMatchPairDirection(_tmp_2);
            }
            final String _tmpLink;
            if (_cursorIndexOfLink == -1) {
              _tmpLink = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
            }
            final String _tmpLinkPhrase;
            if (_cursorIndexOfLinkPhrase == -1) {
              _tmpLinkPhrase = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLinkPhrase)) {
                _tmpLinkPhrase = null;
              } else {
                _tmpLinkPhrase = _cursor.getString(_cursorIndexOfLinkPhrase);
              }
            }
            final String _tmpLeftPhrase;
            if (_cursorIndexOfLeftPhrase == -1) {
              _tmpLeftPhrase = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLeftPhrase)) {
                _tmpLeftPhrase = null;
              } else {
                _tmpLeftPhrase = _cursor.getString(_cursorIndexOfLeftPhrase);
              }
            }
            final String _tmpRightPhrase;
            if (_cursorIndexOfRightPhrase == -1) {
              _tmpRightPhrase = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRightPhrase)) {
                _tmpRightPhrase = null;
              } else {
                _tmpRightPhrase = _cursor.getString(_cursorIndexOfRightPhrase);
              }
            }
            final int _tmpReviewMembershipCount;
            if (_cursorIndexOfReviewMembershipCount == -1) {
              _tmpReviewMembershipCount = 0;
            } else {
              _tmpReviewMembershipCount = _cursor.getInt(_cursorIndexOfReviewMembershipCount);
            }
            final boolean _tmpSectionTriggered;
            if (_cursorIndexOfSectionTriggered == -1) {
              _tmpSectionTriggered = false;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfSectionTriggered);
              _tmpSectionTriggered = _tmp_3 != 0;
            }
            _item = new CombinationFact(_tmpId,_tmpSectionId,_tmpDirection,_tmpLink,_tmpLinkPhrase,_tmpLeftPhrase,_tmpRightPhrase,_tmpReviewMembershipCount,_tmpSectionTriggered);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // Returns stats rows whose factExists column is 0; rows where it is NULL are not included.
  @Override
  public Object getAllStatsEntitiesWithMissingFact(
      final Continuation<? super List<CombinationFactStatsEntity>> arg0) {
    final String _sql = "\n"
            + "            SELECT * FROM combination_fact_stats WHERE factExists = 0\n"
            + "        ";
    // acquire takes 0 arguments because the SQL has no placeholders. The object still comes from
    // the pool and is released below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CombinationFactStatsEntity>>() {
      @Override
      @NonNull
      public List<CombinationFactStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CombinationFactStatsEntity> _result = new ArrayList<CombinationFactStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CombinationFactStatsEntity _item;
            _item = __entityCursorConverter_xyzCalvevanRepoModelCombinationFactStatsEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Returns stats rows with lastChange strictly greater than the given instant; a row changed at
  // exactly that instant is excluded.
  @Override
  public Object getAllStatsEntitiesModifiedSince(final Instant since,
      final Continuation<? super List<CombinationFactStatsEntity>> arg1) {
    final String _sql = "\n"
            + "            SELECT * FROM combination_fact_stats WHERE lastChange > ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // since is converted with the same toTimeStamp used when lastChange is stored, so both sides
    // of the comparison share one scale.
    final Long _tmp = __customTypeConverters.toTimeStamp(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CombinationFactStatsEntity>>() {
      @Override
      @NonNull
      public List<CombinationFactStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CombinationFactStatsEntity> _result = new ArrayList<CombinationFactStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CombinationFactStatsEntity _item;
            _item = __entityCursorConverter_xyzCalvevanRepoModelCombinationFactStatsEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns up to limit facts with exactly the given link, skipping the ids in exclude, with the
  // fewest active review memberships first.
  @Override
  public Object getAllFactEntitiesForLink(final String link, final List<UUID> exclude,
      final int limit, final Continuation<? super List<CombinationFactEntity>> arg3) {
    // The SQL is built on each call because the number of ? marks in the NOT IN list depends on
    // exclude.size(), so it cannot be a fixed string.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT fe.*,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        sum((case when fs.reviewId is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as reviewMembershipCount,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        case when count(distinct ss.sectionId) > 0 then 1 else 0 end as sectionTriggered");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        from combination_fact fe");
    _stringBuilder.append("\n");
    _stringBuilder.append("        left join combination_fact_stats fs on fs.factId = fe.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        left join reviewstatsentity rs on fs.reviewId = rs.reviewId");
    _stringBuilder.append("\n");
    _stringBuilder.append("        left join sectionstatsentity ss on fe.sectionId = ss.sectionId");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    _stringBuilder.append("\n");
    // The link uses an exact == match, unlike the >= range in getAllReviewFactCountsForLink.
    _stringBuilder.append("            WHERE fe.link == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and fe.id not in (");
    // exclude must be non-null, since size() is called on it. Each element gets one placeholder.
    final int _inputSize = exclude.size();
    // appendPlaceholders writes n comma-separated ? marks; with n = 3 the clause becomes "not in
    // (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            group by fe.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("            order by reviewMembershipCount asc");
    _stringBuilder.append("\n");
    _stringBuilder.append("            LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // One slot for link, one for limit and one per excluded id. Example: three excluded ids give 5
    // arguments, with link at 1, the ids at 2 to 4 and limit at 5. The number of ids is bounded by
    // SQLite's limit on host parameters.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (link == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, link);
    }
    _argIndex = 2;
    // The index advances once per element, so values are bound in the iteration order of exclude.
    for (UUID _item : exclude) {
      final String _tmp = __customTypeConverters.fromUUID(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // The index is recomputed here instead of taken from the loop; after the loop both equal 2 +
    // n.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CombinationFactEntity>>() {
      @Override
      @NonNull
      public List<CombinationFactEntity> call() throws Exception {
        // Rows go through the entity converter, so the computed count used for ordering is not
        // part of the returned objects.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CombinationFactEntity> _result = new ArrayList<CombinationFactEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CombinationFactEntity _item_1;
            _item_1 = __entityCursorConverter_xyzCalvevanRepoModelCombinationFactEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg3);
  }

  // Deletes the fact rows whose ids are in the set, using one statement run inside a transaction.
  // Stats rows for those facts must be removed separately, for example with
  // deleteAllStatsEntities.
  @Override
  public Object deleteAllFactEntities(final Set<UUID> entities,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL and its placeholders are built inside the Callable, so they are created on the
        // database's executor on every call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM combination_fact WHERE id in (");
        // entities must be non-null. The set size fixes the placeholder count, and the loop below
        // binds one value per element.
        final int _inputSize = entities.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        // compileStatement is called directly because the SQL length varies with the set, so it
        // cannot be one shared statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (UUID _item : entities) {
          final String _tmp = __customTypeConverters.fromUUID(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // Binding happens before the transaction starts and only the execution is wrapped, so a
        // failed delete rolls back and leaves all rows in place.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes stats rows by factId, so every review link of each listed fact is removed, not a
  // single fact and review pair.
  @Override
  public Object deleteAllStatsEntities(final Set<UUID> entities,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM combination_fact_stats WHERE factId in (");
        final int _inputSize = entities.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (UUID _item : entities) {
          final String _tmp = __customTypeConverters.fromUUID(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Returns no converter classes, because this DAO creates its own CustomTypeConverters in a field
  // instead of receiving one from Room.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the current cursor row to a CombinationFactEntity by looking up the eight fact columns by
  // name. It therefore works for both SELECT * and the wider aggregate queries, and extra columns
  // are ignored. The cursor must already be positioned on a row.
  private CombinationFactEntity __entityCursorConverter_xyzCalvevanRepoModelCombinationFactEntity(
      @NonNull final Cursor cursor) {
    final CombinationFactEntity _entity;
    // getColumnIndex returns -1 for a missing column; the matching field below then stays null
    // instead of throwing.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(cursor, "sectionId");
    final int _cursorIndexOfDirection = CursorUtil.getColumnIndex(cursor, "direction");
    final int _cursorIndexOfLink = CursorUtil.getColumnIndex(cursor, "link");
    final int _cursorIndexOfLinkPhrase = CursorUtil.getColumnIndex(cursor, "linkPhrase");
    final int _cursorIndexOfLeftPhrase = CursorUtil.getColumnIndex(cursor, "leftPhrase");
    final int _cursorIndexOfRightPhrase = CursorUtil.getColumnIndex(cursor, "rightPhrase");
    final int _cursorIndexOfLastSaved = CursorUtil.getColumnIndex(cursor, "lastSaved");
    final UUID _tmpId;
    // A NULL id is passed to toUUID as null, so what toUUID returns for null decides this field.
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfId);
      }
      _tmpId = __customTypeConverters.toUUID(_tmp);
    }
    final UUID _tmpSectionId;
    if (_cursorIndexOfSectionId == -1) {
      _tmpSectionId = null;
    } else {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfSectionId)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfSectionId);
      }
      _tmpSectionId = __customTypeConverters.toUUID(_tmp_1);
    }
    final MatchPairDirection _tmpDirection;
    // direction is the only field read with no null check, since its converter takes a primitive
    // int.
    if (_cursorIndexOfDirection == -1) {
      _tmpDirection = null;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfDirection);
      _tmpDirection = __customTypeConverters.fromIntToMatchPairDirection(_tmp_2);
    }
    final String _tmpLink;
    if (_cursorIndexOfLink == -1) {
      _tmpLink = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLink)) {
        _tmpLink = null;
      } else {
        _tmpLink = cursor.getString(_cursorIndexOfLink);
      }
    }
    final String _tmpLinkPhrase;
    if (_cursorIndexOfLinkPhrase == -1) {
      _tmpLinkPhrase = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLinkPhrase)) {
        _tmpLinkPhrase = null;
      } else {
        _tmpLinkPhrase = cursor.getString(_cursorIndexOfLinkPhrase);
      }
    }
    final String _tmpLeftPhrase;
    if (_cursorIndexOfLeftPhrase == -1) {
      _tmpLeftPhrase = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLeftPhrase)) {
        _tmpLeftPhrase = null;
      } else {
        _tmpLeftPhrase = cursor.getString(_cursorIndexOfLeftPhrase);
      }
    }
    final String _tmpRightPhrase;
    if (_cursorIndexOfRightPhrase == -1) {
      _tmpRightPhrase = null;
    } else {
      if (cursor.isNull(_cursorIndexOfRightPhrase)) {
        _tmpRightPhrase = null;
      } else {
        _tmpRightPhrase = cursor.getString(_cursorIndexOfRightPhrase);
      }
    }
    // lastSaved is read as a Long only when it is not NULL, then passed through fromTimeStamp, the
    // reverse of the toTimeStamp used when binding.
    final Instant _tmpLastSaved;
    if (_cursorIndexOfLastSaved == -1) {
      _tmpLastSaved = null;
    } else {
      final Long _tmp_3;
      if (cursor.isNull(_cursorIndexOfLastSaved)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getLong(_cursorIndexOfLastSaved);
      }
      _tmpLastSaved = __customTypeConverters.fromTimeStamp(_tmp_3);
    }
    // Arguments must follow the constructor order: id, sectionId, direction, link, linkPhrase,
    // leftPhrase, rightPhrase, lastSaved.
    _entity = new CombinationFactEntity(_tmpId,_tmpSectionId,_tmpDirection,_tmpLink,_tmpLinkPhrase,_tmpLeftPhrase,_tmpRightPhrase,_tmpLastSaved);
    return _entity;
  }

  // Maps the current row to a CombinationFactStatsEntity from factId, reviewId and lastChange
  // only; any other columns in a SELECT * result are not read.
  private CombinationFactStatsEntity __entityCursorConverter_xyzCalvevanRepoModelCombinationFactStatsEntity(
      @NonNull final Cursor cursor) {
    final CombinationFactStatsEntity _entity;
    final int _cursorIndexOfFactId = CursorUtil.getColumnIndex(cursor, "factId");
    final int _cursorIndexOfReviewId = CursorUtil.getColumnIndex(cursor, "reviewId");
    final int _cursorIndexOfLastChange = CursorUtil.getColumnIndex(cursor, "lastChange");
    final UUID _tmpFactId;
    if (_cursorIndexOfFactId == -1) {
      _tmpFactId = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfFactId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfFactId);
      }
      _tmpFactId = __customTypeConverters.toUUID(_tmp);
    }
    final UUID _tmpReviewId;
    if (_cursorIndexOfReviewId == -1) {
      _tmpReviewId = null;
    } else {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfReviewId)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfReviewId);
      }
      _tmpReviewId = __customTypeConverters.toUUID(_tmp_1);
    }
    final Instant _tmpLastChange;
    if (_cursorIndexOfLastChange == -1) {
      _tmpLastChange = null;
    } else {
      final Long _tmp_2;
      if (cursor.isNull(_cursorIndexOfLastChange)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getLong(_cursorIndexOfLastChange);
      }
      _tmpLastChange = __customTypeConverters.fromTimeStamp(_tmp_2);
    }
    // Both ids are passed first and the timestamp last; a missing column gives null for that
    // field.
    _entity = new CombinationFactStatsEntity(_tmpFactId,_tmpReviewId,_tmpLastChange);
    return _entity;
  }
}
