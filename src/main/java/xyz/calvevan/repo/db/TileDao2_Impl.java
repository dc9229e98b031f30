/*
 * Reads and writes tile rows in a Room-managed SQLite database, along with per-tile reading and
 * review statistics gathered from the section, review and path tables. Writes go through the
 * insertion and update adapters or one shared delete statement, each wrapped in a transaction.
 * Reads bind their arguments, run the SQL through DBUtil.query and map cursor columns into
 * TileEntity, Tile2, TileAndStats, Count or UUID values. Every UUID, Instant and ContentDepth
 * argument is turned into a SQL value by one shared CustomTypeConverters instance. One-shot reads
 * run as Kotlin suspend calls through CoroutinesRoom.execute, and observe methods return Flows
 * that rerun the query when their listed tables change.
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

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import xyz.calvevan.dto.path.ContentDepth;
import xyz.calvevan.repo.model.Count;
import xyz.calvevan.repo.model.Tile2;
import xyz.calvevan.repo.model.TileAndStats;
import xyz.calvevan.repo.model.TileEntity;

/**
 * Implements TileDao2 on top of the RoomDatabase handed to the constructor; the adapters and
 * statements built there are reused by every call, so an instance must stay tied to that one
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TileDao2_Impl implements TileDao2 {
  // Every query, statement and transaction below runs against this database.
  private final RoomDatabase db;

  // Inserts TileEntity rows; used for both the single and the list insert, so both bind columns
  // the same way.
  private final EntityInsertionAdapter<TileEntity> __insertionAdapterOfTileEntity;

  // Converts UUID to and from String, Instant to a Long timestamp and ContentDepth to a long for
  // binding; shared by the adapters and all query methods.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Updates a TileEntity row matched by its id; used by update.
  private final EntityDeletionOrUpdateAdapter<TileEntity> __updateAdapterOfTileEntity;

  // Reusable statement that empties TileEntity; acquired and released around each
  // deleteAllTileEntities call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTileEntities;

  // Builds the insert and update adapters and the delete-all statement once, so their SQL is
  // prepared against this database and shared by all later calls.
  public TileDao2_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfTileEntity = new EntityInsertionAdapter<TileEntity>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint violation (for example a repeated id, if id is a unique key)
        // aborts the statement and raises an exception instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `TileEntity` (`id`,`title`,`description`,`suspended`,`atomsCount`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TileEntity entity) {
        // A null converted id is bound as SQL NULL instead of a string; title and description
        // follow the same null rule below.
        final String _tmp = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // SQLite has no boolean type, so suspended is stored as 1 for true and 0 for false;
        // readers turn any nonzero value back into true.
        final int _tmp_1 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        // atomsCount is bound as a long integer in the fifth column, which the readers expose as
        // sectionCount.
        statement.bindLong(5, entity.getAtomsCount());
      }
    };
    this.__updateAdapterOfTileEntity = new EntityDeletionOrUpdateAdapter<TileEntity>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The sixth placeholder is the WHERE id, so the row changed is always the one whose id
        // equals the entity's own id; SET `id` = ? rewrites that id with the same value.
        return "UPDATE OR ABORT `TileEntity` SET `id` = ?,`title` = ?,`description` = ?,`suspended` = ?,`atomsCount` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TileEntity entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        final int _tmp_1 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        statement.bindLong(5, entity.getAtomsCount());
        // The id is converted and bound a second time for the WHERE placeholder; if it converts to
        // null, WHERE `id` = NULL matches no row and nothing is updated.
        final String _tmp_2 = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAllTileEntities = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so each call removes every TileEntity row.
        final String _query = "delete from TileEntity";
        return _query;
      }
    };
  }

  // Kotlin suspend-function shape: takes a Continuation and returns Object. CoroutinesRoom.execute
  // with true runs the callable in Room's transaction context.
  @Override
  public Object insert(final TileEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Opening the transaction before the insert means an exception skips
        // setTransactionSuccessful, and endTransaction then rolls the insert back.
        db.beginTransaction();
        try {
          __insertionAdapterOfTileEntity.insert(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs whether or not the insert succeeded; the transaction only commits if
          // setTransactionSuccessful was reached first.
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction, so either every tile is stored or, if any insert
  // aborts, none are.
  @Override
  public Object insertAllTileEntities(final List<TileEntity> tiles,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The adapter loops over the list with the one prepared insert; an empty list inserts
          // nothing and still commits.
          __insertionAdapterOfTileEntity.insert(tiles);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates one tile by id inside a transaction.
  @Override
  public Object update(final TileEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is dropped here; an id with no stored
          // row changes nothing and throws nothing.
          __updateAdapterOfTileEntity.handle(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes all tiles using the shared prepared statement inside a transaction.
  @Override
  public Object deleteAllTileEntities(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquiring the shared statement before the transaction lets the outer finally always
        // return it, even if beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTileEntities.acquire();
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
          // Releasing in the outer finally hands the statement back for the next call whatever
          // happened in the transaction.
          __preparedStmtOfDeleteAllTileEntities.release(_stmt);
        }
      }
    }, $completion);
  }

  // Loads one TileEntity by id, or null if no row matches, as a suspend call.
  @Override
  public Object getTileEntity(final UUID tileId,
      final Continuation<? super TileEntity> $completion) {
    final String _sql = "select * from tileentity where id = ?";
    // Acquired with room for one bind argument, matching the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tileId is bound as NULL, and id = NULL is never true in SQL, so that call always
    // returns null.
    final String _tmp = __customTypeConverters.fromUUID(tileId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read is not wrapped in a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<TileEntity>() {
      @Override
      @Nullable
      public TileEntity call() throws Exception {
        // false asks DBUtil.query not to copy the cursor into memory; the cursor is read and
        // closed inside this callable.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are looked up by name because the SQL uses select *; a missing column throws
          // instead of reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfAtomsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "atomsCount");
          final TileEntity _result;
          // Only the first row is read; id lookups are expected to return at most one row.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            // The stored text goes back through the converter, so a NULL id column becomes
            // whatever toUUID returns for null.
            _tmpId = __customTypeConverters.toUUID(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpSuspended;
            final int _tmp_2;
            // Any nonzero stored value reads as suspended; for example 1 gives true and 0 gives
            // false.
            _tmp_2 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_2 != 0;
            final int _tmpAtomsCount;
            _tmpAtomsCount = _cursor.getInt(_cursorIndexOfAtomsCount);
            _result = new TileEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpSuspended,_tmpAtomsCount);
          } else {
            // An empty result maps to null, matching the nullable result of this call.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and returns the pooled query object; the statement is used once, so
          // it is released on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads a tile as a Tile2 by id, with atomsCount exposed under the sectionCount alias; returns
  // null when no row matches.
  @Override
  public Object getTile(final UUID tileId, final Continuation<? super Tile2> $completion) {
    // The column order id, title, description, suspended, sectionCount is what the positional
    // reads below rely on; reordering the SELECT list would shift indices 0 to 4.
    final String _sql = "\n        \n        SELECT te.id as id, te.title title, te.description as description, te.suspended as suspended, te.atomsCount as sectionCount\n    \n        \n        from tileentity te\n    \n        where te.id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(tileId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Tile2>() {
      @Override
      @Nullable
      public Tile2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Tile2 _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp_1;
            // Unlike getTileEntity, columns are read by position, so the aliases never have to
            // match a field name here.
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(2)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(2);
            }
            final boolean _tmpSuspended;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(3);
            _tmpSuspended = _tmp_2 != 0;
            final int _tmpAtomsCount;
            _tmpAtomsCount = _cursor.getInt(4);
            // Position 4 (the sectionCount alias of atomsCount) is passed as the fifth constructor
            // argument.
            _result = new Tile2(_tmpId,_tmpTitle,_tmpDescription,_tmpSuspended,_tmpAtomsCount);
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

  // Finds the tile that owns the given section and returns it as a Tile2, or null if the section
  // is not found.
  @Override
  public Object getTileForSection(final UUID sectionId,
      final Continuation<? super Tile2> $completion) {
    // The inner join ties the section to its tile through se.tileId, so a section id with no
    // matching tile gives no row; limit 1 keeps the result at a single row.
    final String _sql = "\n        \n        SELECT te.id as id, te.title title, te.description as description, te.suspended as suspended, te.atomsCount as sectionCount\n    \n        \n        from tileentity te\n    \n        \n        inner join sectionentity se on se.tileId = te.id\n        left join sectionstatsentity ss on ss.sectionId = se.id\n    \n        where se.id = ?\n        limit 1\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(sectionId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Tile2>() {
      @Override
      @Nullable
      public Tile2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Tile2 _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(2)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(2);
            }
            final boolean _tmpSuspended;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(3);
            _tmpSuspended = _tmp_2 != 0;
            final int _tmpAtomsCount;
            _tmpAtomsCount = _cursor.getInt(4);
            _result = new Tile2(_tmpId,_tmpTitle,_tmpDescription,_tmpSuspended,_tmpAtomsCount);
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

  // Lists every tile mapped to the given path as Tile2 values; a path with no mapped tiles gives
  // an empty list.
  @Override
  public Object getTilesForPath(final UUID pathId, final Continuation<? super List<Tile2>> $completion) {
    // The path is reached through maptileentity, and there is no ORDER BY, so the order of the
    // list is up to SQLite; a tile mapped to the same path twice would appear twice.
    final String _sql = "\n        \n        SELECT te.id as id, te.title title, te.description as description, te.suspended as suspended, te.atomsCount as sectionCount\n    \n        \n        from tileentity te\n    \n        \n        inner join maptileentity mt on te.id = mt.tileId\n        inner join pathwayentity pa on pa.id = mt.pathId\n    \n        where pa.id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Tile2>>() {
      @Override
      @NonNull
      public List<Tile2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The row count presizes the list, so it never has to grow while rows are added.
          final List<Tile2> _result = new ArrayList<Tile2>(_cursor.getCount());
          // moveToNext starts before the first row, so every row, including the first, goes
          // through this loop once.
          while (_cursor.moveToNext()) {
            final Tile2 _item;
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(2)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(2);
            }
            final boolean _tmpSuspended;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(3);
            _tmpSuspended = _tmp_2 != 0;
            final int _tmpAtomsCount;
            _tmpAtomsCount = _cursor.getInt(4);
            _item = new Tile2(_tmpId,_tmpTitle,_tmpDescription,_tmpSuspended,_tmpAtomsCount);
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

  // Loads one tile with its reading and review totals as a TileAndStats, or null if the tile has
  // no sections or does not exist.
  @Override
  public Object getTileWithStats(final UUID tileId, final ContentDepth defaultContentDepth,
      final Instant dueOn, final Continuation<? super TileAndStats> $completion) {
    // The inner join on sectionentity drops tiles with no sections. Each section row is joined to
    // its reviews, review stats and section stats, and the WHERE keeps a review row only if it has
    // no review, or the section was read and the review's depth equals the read depth, or the
    // section is unread and the depth equals the default. For example, a section read at depth A
    // with reviews at depths A and B keeps only the A row. group by te.id folds everything into
    // one row.
    final String _sql = "\n        \n        \n        SELECT te.id as id, te.title title, te.description as description, te.suspended as suspended, te.atomsCount as sectionCount\n    ,\n        count(distinct ss.sectionId) as sectionReadCount, \n        sum((case when re.id is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as totalReviewCount, \n        sum((case when rs.lastReview is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as answeredAtLeastOnceReviewCount, \n        sum((case when (rs.nextReview < ? and rs.suspended = 0) or (re.id is not null and rs.nextReview is null and ss.timesRead > 0 and COALESCE(rs.suspended,0) = 0) then 1 else 0 end)) as reviewsDueCount,\n        sum(rs.totalIncorrectCount+rs.totalCorrectCount) as totalTimesReviewed,\n        st.readTime as sectionReadingTimeMillis\n    \n        \n        from tileentity te\n    \n        \n        inner join sectionentity se on se.tileId = te.id\n        left join sectionreviews sr on sr.sectionId = se.id\n        left join reviewstatsentity rs on sr.reviewId = rs.reviewId\n        left join reviewentity re on re.id = sr.reviewId\n        left join sectionstatsentity ss on ss.sectionId = se.id\n    \n        \n        left join (\n            select sum(ss1.cumulativeTimeInMs) as readTime from sectionstatsentity ss1\n          where ss1.tileId = ?\n          ) st\n    \n        where te.id = ?\n        and \n        (\n            re.id is null or\n            (COALESCE(ss.timesRead,0) > 0 and re.contentDepth = ss.contentDepth) or\n            (COALESCE(ss.timesRead,0) = 0 and re.contentDepth = ?)\n        )\n    \n        group by te.id\n    ";
    // Four bind arguments: dueOn, the tile id for the reading-time subquery, the tile id for the
    // WHERE, and the default content depth, in that order of appearance in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Fills the ? in the reviewsDueCount case; a null dueOn binds NULL, so nextReview < NULL never
    // holds and only never-scheduled reviews on read sections count as due.
    final Long _tmp = __customTypeConverters.toTimeStamp(dueOn);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // This copy of the tile id feeds the st subquery that sums cumulativeTimeInMs over the tile's
    // section stats.
    _argIndex = 2;
    final String _tmp_1 = __customTypeConverters.fromUUID(tileId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // The same tile id is bound again for te.id = ?; each ? in SQLite needs its own binding even
    // when the values are equal.
    _argIndex = 3;
    final String _tmp_2 = __customTypeConverters.fromUUID(tileId);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    // The default depth is used only for sections whose timesRead is zero or absent.
    _argIndex = 4;
    _statement.bindLong(_argIndex, __customTypeConverters.toContentDepth(defaultContentDepth));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<TileAndStats>() {
      @Override
      @Nullable
      public TileAndStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final TileAndStats _result;
          // Grouping by te.id with one tile id gives one row or none, so reading just the first
          // row loses nothing.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp_4;
            if (_cursor.isNull(0)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(0);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_4);
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(2)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(2);
            }
            final boolean _tmpSuspended;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(3);
            _tmpSuspended = _tmp_5 != 0;
            final int _tmpAtomsCount;
            _tmpAtomsCount = _cursor.getInt(4);
            final int _tmpSectionReadCount;
            // count(distinct ss.sectionId) counts sections that have a section-stats row; a
            // section with no stats row adds nothing.
            _tmpSectionReadCount = _cursor.getInt(5);
            final int _tmpTotalReviewCount;
            _tmpTotalReviewCount = _cursor.getInt(6);
            final int _tmpAnsweredAtLeastOnceReviewCount;
            _tmpAnsweredAtLeastOnceReviewCount = _cursor.getInt(7);
            final int _tmpReviewsDueCount;
            // A row counts as due if its nextReview is before dueOn and it is not suspended, or if
            // it has a review, no nextReview, a read section and is not suspended; for example,
            // nextReview 1000 against a dueOn converted to 2000 adds 1.
            _tmpReviewsDueCount = _cursor.getInt(8);
            final int _tmpTotalTimesReviewed;
            // Rows without review stats add NULL, which sum skips; unlike id, title and
            // description, these aggregate columns are read without an isNull check.
            _tmpTotalTimesReviewed = _cursor.getInt(9);
            final long _tmpSectionReadingTimeMillis;
            // The st subquery has no group by, so it always yields one row and every joined row
            // carries the same reading-time total for the tile.
            _tmpSectionReadingTimeMillis = _cursor.getLong(10);
            // The constructor takes reading time before total times reviewed, so column 10 is
            // passed tenth and column 9 eleventh; keep this order if either side changes.
            _result = new TileAndStats(_tmpId,_tmpTitle,_tmpDescription,_tmpSuspended,_tmpAtomsCount,_tmpSectionReadCount,_tmpTotalReviewCount,_tmpAnsweredAtLeastOnceReviewCount,_tmpReviewsDueCount,_tmpSectionReadingTimeMillis,_tmpTotalTimesReviewed);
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

  // Same query and argument order as getTileWithStats, but it returns a Flow that emits a new
  // TileAndStats (or null) each time a listed table changes.
  @Override
  public Flow<TileAndStats> observeTileWithStats(final UUID tileId,
      final ContentDepth defaultContentDepth, final Instant dueOn) {
    // Identical SQL to getTileWithStats; an edit to one must be repeated here to keep both results
    // the same.
    final String _sql = "\n        \n        \n        SELECT te.id as id, te.title title, te.description as description, te.suspended as suspended, te.atomsCount as sectionCount\n    ,\n        count(distinct ss.sectionId) as sectionReadCount, \n        sum((case when re.id is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as totalReviewCount, \n        sum((case when rs.lastReview is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as answeredAtLeastOnceReviewCount, \n        sum((case when (rs.nextReview < ? and rs.suspended = 0) or (re.id is not null and rs.nextReview is null and ss.timesRead > 0 and COALESCE(rs.suspended,0) = 0) then 1 else 0 end)) as reviewsDueCount,\n        sum(rs.totalIncorrectCount+rs.totalCorrectCount) as totalTimesReviewed,\n        st.readTime as sectionReadingTimeMillis\n    \n        \n        from tileentity te\n    \n        \n        inner join sectionentity se on se.tileId = te.id\n        left join sectionreviews sr on sr.sectionId = se.id\n        left join reviewstatsentity rs on sr.reviewId = rs.reviewId\n        left join reviewentity re on re.id = sr.reviewId\n        left join sectionstatsentity ss on ss.sectionId = se.id\n    \n        \n        left join (\n            select sum(ss1.cumulativeTimeInMs) as readTime from sectionstatsentity ss1\n          where ss1.tileId = ?\n          ) st\n    \n        where te.id = ?\n        and \n        (\n            re.id is null or\n            (COALESCE(ss.timesRead,0) > 0 and re.contentDepth = ss.contentDepth) or\n            (COALESCE(ss.timesRead,0) = 0 and re.contentDepth = ?)\n        )\n    \n        group by te.id\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toTimeStamp(dueOn);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __customTypeConverters.fromUUID(tileId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = __customTypeConverters.fromUUID(tileId);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, __customTypeConverters.toContentDepth(defaultContentDepth));
    // These are the tables the SQL reads; a write to any of them makes the Flow rerun the callable
    // and emit again.
    return CoroutinesRoom.createFlow(db, false, new String[] {"tileentity","sectionentity","sectionreviews","reviewstatsentity","reviewentity","sectionstatsentity"}, new Callable<TileAndStats>() {
      @Override
      @Nullable
      public TileAndStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final TileAndStats _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp_4;
            if (_cursor.isNull(0)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(0);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_4);
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(2)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(2);
            }
            final boolean _tmpSuspended;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(3);
            _tmpSuspended = _tmp_5 != 0;
            final int _tmpAtomsCount;
            _tmpAtomsCount = _cursor.getInt(4);
            final int _tmpSectionReadCount;
            _tmpSectionReadCount = _cursor.getInt(5);
            final int _tmpTotalReviewCount;
            _tmpTotalReviewCount = _cursor.getInt(6);
            final int _tmpAnsweredAtLeastOnceReviewCount;
            _tmpAnsweredAtLeastOnceReviewCount = _cursor.getInt(7);
            final int _tmpReviewsDueCount;
            _tmpReviewsDueCount = _cursor.getInt(8);
            final int _tmpTotalTimesReviewed;
            _tmpTotalTimesReviewed = _cursor.getInt(9);
            final long _tmpSectionReadingTimeMillis;
            _tmpSectionReadingTimeMillis = _cursor.getLong(10);
            _result = new TileAndStats(_tmpId,_tmpTitle,_tmpDescription,_tmpSuspended,_tmpAtomsCount,_tmpSectionReadCount,_tmpTotalReviewCount,_tmpAnsweredAtLeastOnceReviewCount,_tmpReviewsDueCount,_tmpSectionReadingTimeMillis,_tmpTotalTimesReviewed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound because the callable runs
          // again on each table change.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage collected, since every
      // emission of the Flow reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists every tile on a path with its reading and review totals, ordered by the tile's sortOrder
  // on that path; a path with no tiles gives an empty list.
  @Override
  public Object getTilesWithStatsForPath(final UUID pathId, final ContentDepth defaultContentDepth,
      final Instant dueOn, final Continuation<? super List<TileAndStats>> $completion) {
    // Unlike the single-tile query, the reading-time subquery is grouped per tile over the path's
    // tiles and joined on st.tileId = se.tileId, so a tile with no section stats gets a NULL
    // readTime. The outer maptileentity join limits rows to the path, and sortOrder sets the list
    // order.
    final String _sql = "\n        \n        \n        SELECT te.id as id, te.title title, te.description as description, te.suspended as suspended, te.atomsCount as sectionCount\n    ,\n        count(distinct ss.sectionId) as sectionReadCount, \n        sum((case when re.id is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as totalReviewCount, \n        sum((case when rs.lastReview is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as answeredAtLeastOnceReviewCount, \n        sum((case when (rs.nextReview < ? and rs.suspended = 0) or (re.id is not null and rs.nextReview is null and ss.timesRead > 0 and COALESCE(rs.suspended,0) = 0) then 1 else 0 end)) as reviewsDueCount,\n        sum(rs.totalIncorrectCount+rs.totalCorrectCount) as totalTimesReviewed,\n        st.readTime as sectionReadingTimeMillis\n    \n        \n        from tileentity te\n    \n        \n        inner join sectionentity se on se.tileId = te.id\n        left join sectionreviews sr on sr.sectionId = se.id\n        left join reviewstatsentity rs on sr.reviewId = rs.reviewId\n        left join reviewentity re on re.id = sr.reviewId\n        left join sectionstatsentity ss on ss.sectionId = se.id\n    \n        \n        left join (\n            select ss1.tileId as tileId, sum(ss1.cumulativeTimeInMs) as readTime from sectionstatsentity ss1\n             inner join maptileentity mt1 on mt1.tileId = ss1.tileId\n          where mt1.pathId = ?\n          group by ss1.tileId\n          ) st on st.tileId = se.tileId\n    \n        inner join maptileentity mt on mt.tileId = te.id\n        where mt.pathId = ?\n        and \n        (\n            re.id is null or\n            (COALESCE(ss.timesRead,0) > 0 and re.contentDepth = ss.contentDepth) or\n            (COALESCE(ss.timesRead,0) = 0 and re.contentDepth = ?)\n        )\n    \n        group by te.id\n        order by mt.sortOrder asc\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toTimeStamp(dueOn);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The path id fills both the subquery's mt1.pathId and the outer mt.pathId placeholders, in
    // that order after dueOn.
    final String _tmp_1 = __customTypeConverters.fromUUID(pathId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = __customTypeConverters.fromUUID(pathId);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    // Fourth placeholder: the default depth applied to unread sections, as in the single-tile
    // query.
    _statement.bindLong(_argIndex, __customTypeConverters.toContentDepth(defaultContentDepth));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<TileAndStats>>() {
      @Override
      @NonNull
      public List<TileAndStats> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Presized from the row count, which equals the number of tiles on the path that have at
          // least one section and pass the depth filter.
          final List<TileAndStats> _result = new ArrayList<TileAndStats>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TileAndStats _item;
            final UUID _tmpId;
            final String _tmp_4;
            if (_cursor.isNull(0)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(0);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_4);
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(2)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(2);
            }
            final boolean _tmpSuspended;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(3);
            _tmpSuspended = _tmp_5 != 0;
            final int _tmpAtomsCount;
            _tmpAtomsCount = _cursor.getInt(4);
            final int _tmpSectionReadCount;
            _tmpSectionReadCount = _cursor.getInt(5);
            final int _tmpTotalReviewCount;
            _tmpTotalReviewCount = _cursor.getInt(6);
            final int _tmpAnsweredAtLeastOnceReviewCount;
            _tmpAnsweredAtLeastOnceReviewCount = _cursor.getInt(7);
            final int _tmpReviewsDueCount;
            _tmpReviewsDueCount = _cursor.getInt(8);
            final int _tmpTotalTimesReviewed;
            _tmpTotalTimesReviewed = _cursor.getInt(9);
            final long _tmpSectionReadingTimeMillis;
            _tmpSectionReadingTimeMillis = _cursor.getLong(10);
            // Same argument order as the single-tile reader: column 10 goes before column 9 in the
            // constructor.
            _item = new TileAndStats(_tmpId,_tmpTitle,_tmpDescription,_tmpSuspended,_tmpAtomsCount,_tmpSectionReadCount,_tmpTotalReviewCount,_tmpAnsweredAtLeastOnceReviewCount,_tmpReviewsDueCount,_tmpSectionReadingTimeMillis,_tmpTotalTimesReviewed);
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

  // Flow form of getTilesWithStatsForPath that emits the whole ordered list again whenever a
  // listed table changes.
  @Override
  public Flow<List<TileAndStats>> observeTilesWithStatsForPath(final UUID pathId,
      final ContentDepth defaultContentDepth, final Instant dueOn) {
    final String _sql = "\n        \n        \n        SELECT te.id as id, te.title title, te.description as description, te.suspended as suspended, te.atomsCount as sectionCount\n    ,\n        count(distinct ss.sectionId) as sectionReadCount, \n        sum((case when re.id is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as totalReviewCount, \n        sum((case when rs.lastReview is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as answeredAtLeastOnceReviewCount, \n        sum((case when (rs.nextReview < ? and rs.suspended = 0) or (re.id is not null and rs.nextReview is null and ss.timesRead > 0 and COALESCE(rs.suspended,0) = 0) then 1 else 0 end)) as reviewsDueCount,\n        sum(rs.totalIncorrectCount+rs.totalCorrectCount) as totalTimesReviewed,\n        st.readTime as sectionReadingTimeMillis\n    \n        \n        from tileentity te\n    \n        \n        inner join sectionentity se on se.tileId = te.id\n        left join sectionreviews sr on sr.sectionId = se.id\n        left join reviewstatsentity rs on sr.reviewId = rs.reviewId\n        left join reviewentity re on re.id = sr.reviewId\n        left join sectionstatsentity ss on ss.sectionId = se.id\n    \n        \n        left join (\n            select ss1.tileId as tileId, sum(ss1.cumulativeTimeInMs) as readTime from sectionstatsentity ss1\n             inner join maptileentity mt1 on mt1.tileId = ss1.tileId\n          where mt1.pathId = ?\n          group by ss1.tileId\n          ) st on st.tileId = se.tileId\n    \n        inner join maptileentity mt on mt.tileId = te.id\n        where mt.pathId = ?\n        and \n        (\n            re.id is null or\n            (COALESCE(ss.timesRead,0) > 0 and re.contentDepth = ss.contentDepth) or\n            (COALESCE(ss.timesRead,0) = 0 and re.contentDepth = ?)\n        )\n    \n        group by te.id\n        order by mt.sortOrder asc\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toTimeStamp(dueOn);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __customTypeConverters.fromUUID(pathId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = __customTypeConverters.fromUUID(pathId);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, __customTypeConverters.toContentDepth(defaultContentDepth));
    // maptileentity is added to the watched tables here because path membership and sort order
    // come from it.
    return CoroutinesRoom.createFlow(db, false, new String[] {"tileentity","sectionentity","sectionreviews","reviewstatsentity","reviewentity","sectionstatsentity","maptileentity"}, new Callable<List<TileAndStats>>() {
      @Override
      @NonNull
      public List<TileAndStats> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<TileAndStats> _result = new ArrayList<TileAndStats>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TileAndStats _item;
            final UUID _tmpId;
            final String _tmp_4;
            if (_cursor.isNull(0)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(0);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_4);
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(2)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(2);
            }
            final boolean _tmpSuspended;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(3);
            _tmpSuspended = _tmp_5 != 0;
            final int _tmpAtomsCount;
            _tmpAtomsCount = _cursor.getInt(4);
            final int _tmpSectionReadCount;
            _tmpSectionReadCount = _cursor.getInt(5);
            final int _tmpTotalReviewCount;
            _tmpTotalReviewCount = _cursor.getInt(6);
            final int _tmpAnsweredAtLeastOnceReviewCount;
            _tmpAnsweredAtLeastOnceReviewCount = _cursor.getInt(7);
            final int _tmpReviewsDueCount;
            _tmpReviewsDueCount = _cursor.getInt(8);
            final int _tmpTotalTimesReviewed;
            _tmpTotalTimesReviewed = _cursor.getInt(9);
            final long _tmpSectionReadingTimeMillis;
            _tmpSectionReadingTimeMillis = _cursor.getLong(10);
            _item = new TileAndStats(_tmpId,_tmpTitle,_tmpDescription,_tmpSuspended,_tmpAtomsCount,_tmpSectionReadCount,_tmpTotalReviewCount,_tmpAnsweredAtLeastOnceReviewCount,_tmpReviewsDueCount,_tmpSectionReadingTimeMillis,_tmpTotalTimesReviewed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is kept open across emissions and released in finalize below.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns, once each, the tile ids that have at least one review whose preferredType is stored
  // as 0.
  @Override
  public Object getTilIdsWithUnknownReviewType(
      final Continuation<? super List<UUID>> $completion) {
    // The implicit join pairs each review with its section links, and distinct removes repeats
    // when a tile has several such reviews.
    final String _sql = "SELECT distinct(sr.tileId) from reviewentity re, sectionreviews sr where re.id = sr.reviewId and re.preferredType = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<UUID>>() {
      @Override
      @NonNull
      public List<UUID> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<UUID> _result = new ArrayList<UUID>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UUID _item;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _item = __customTypeConverters.toUUID(_tmp);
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

  // Returns the ids of tiles in which every section has been read at least once.
  @Override
  public Object getFullyReadTileIds(final Continuation<? super List<UUID>> $completion) {
    // A tile with 3 sections, 2 of them with timesRead > 0, compares 3 with 2 and is left out;
    // with all 3 read it is kept. Tiles with no sections never appear because of the inner join.
    final String _sql = "\n        SELECT te.id\n        \n        from tileentity te\n    \n        \n        inner join sectionentity se on se.tileId = te.id\n        left join sectionstatsentity ss on ss.sectionId = se.id\n    \n        group by te.id having count(distinct se.id) = count(distinct case when ss.timesRead > 0 then ss.sectionId end)\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<UUID>>() {
      @Override
      @NonNull
      public List<UUID> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<UUID> _result = new ArrayList<UUID>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UUID _item;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _item = __customTypeConverters.toUUID(_tmp);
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

  // Counts, per tile, the section-stats rows with timesRead > 0; tiles with none read are absent
  // rather than listed with 0.
  @Override
  public Object getSectionReadCountByTileId(final Continuation<? super List<Count>> $completion) {
    // Grouping by ss.tileId relies on section stats carrying their tile id; sectionentity is not
    // consulted.
    final String _sql = "\n        SELECT ss.tileId as id, count(ss.tileId) as count from sectionstatsentity ss where  ss.timesRead > 0 group by ss.tileId\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Count>>() {
      @Override
      @NonNull
      public List<Count> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<Count> _result = new ArrayList<Count>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Count _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp);
            final int _tmpCount;
            // Column 1 is the count alias; column 0, the tile id, goes through the UUID converter.
            _tmpCount = _cursor.getInt(1);
            _item = new Count(_tmpId,_tmpCount);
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

  // Flow form of getSectionReadCountByTileId that emits a new list each time sectionstatsentity
  // changes.
  @Override
  public Flow<List<Count>> observeSectionReadCountByTileId() {
    final String _sql = "\n        SELECT ss.tileId as id, count(ss.tileId) as count from sectionstatsentity ss where  ss.timesRead > 0 group by ss.tileId\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only sectionstatsentity is watched, which is the only table this query reads.
    return CoroutinesRoom.createFlow(db, false, new String[] {"sectionstatsentity"}, new Callable<List<Count>>() {
      @Override
      @NonNull
      public List<Count> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<Count> _result = new ArrayList<Count>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Count _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(1);
            _item = new Count(_tmpId,_tmpCount);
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

  // Deletes the tiles whose ids are in the list, in one transaction.
  @Override
  public Object deleteAllTilesEntitiesById(final List<UUID> ids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built per call because the number of placeholders depends on the list size;
        // three ids give "delete from TileEntity where id in (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from TileEntity where id in (");
        final int _inputSize = ids.size();
        // Appends one ? per id, comma separated; an empty list appends none.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh each call since its text changes with the list size, unlike the shared
        // delete-all statement.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1 in list order; a null converted id binds NULL, which
        // matches no row.
        for (UUID _item : ids) {
          final String _tmp = __customTypeConverters.fromUUID(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // The statement is fully bound before the transaction opens, so only the delete itself
        // runs inside it.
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

  // Returns an empty list because the converters this class uses are created directly in the field
  // above rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
