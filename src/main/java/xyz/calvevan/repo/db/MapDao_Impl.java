/*
 * Stores and reads a hex map in SQLite through Room: tiles placed on a grid and tied to paths,
 * continents that group tiles, and outlines drawn around paths, continents or the whole map. Each
 * write runs a prebuilt insertion or update adapter, or a shared statement, inside its own
 * transaction on Room's coroutine executor, so a failure undoes everything that call changed.
 * One-shot reads borrow a pooled query, bind its arguments, copy each cursor row column by column
 * into a model object, and release the query in a finally block. The observe methods instead
 * return Flows that re-run their query whenever Room reports a write to one of the tables they
 * list, so their query stays held until the Flow's callable is finalized. Every UUID, timestamp,
 * content depth, outline type and point list passes through one shared CustomTypeConverters
 * instance on the way in and on the way out.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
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
import xyz.calvevan.repo.model.ContinentEntity;
import xyz.calvevan.repo.model.ContinentOutline;
import xyz.calvevan.repo.model.GlobalOutline;
import xyz.calvevan.repo.model.MapHex;
import xyz.calvevan.repo.model.MapOutlineEntity;
import xyz.calvevan.repo.model.MapOutlinePoint;
import xyz.calvevan.repo.model.MapOutlineType;
import xyz.calvevan.repo.model.MapTileEntity;
import xyz.calvevan.repo.model.PathOutline;

/**
 * Implements MapDao over the tables MapTileEntity, continent and MapOutlineEntity; the read
 * queries also join pathwayentity, section, review and stats tables to build per-tile progress
 * counts that are not stored on the tile rows themselves.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MapDao_Impl implements MapDao {
  // The database that every adapter, shared statement and query in this class is bound to; each
  // write method brackets its work with beginTransaction, setTransactionSuccessful and
  // endTransaction on this object.
  private final RoomDatabase __db;

  // Tile insert adapter using INSERT OR IGNORE, used by insertWithoutError for one tile: a row
  // whose key already exists is skipped instead of raising, and insertAndReturnId then reports -1
  // rather than a row id.
  private final EntityInsertionAdapter<MapTileEntity> __insertionAdapterOfMapTileEntity;

  // Continent insert adapter with the same IGNORE behaviour, so inserting a continent whose key
  // already exists changes nothing and yields -1 from insertAndReturnId.
  private final EntityInsertionAdapter<ContinentEntity> __insertionAdapterOfContinentEntity;

  // Second tile insert adapter with the same column binding but INSERT OR ABORT; insertAllMapTiles
  // uses this one, so a conflicting tile throws instead of being silently dropped.
  private final EntityInsertionAdapter<MapTileEntity> __insertionAdapterOfMapTileEntity_1;

  // Outline insert adapter using INSERT OR ABORT, so inserting an outline whose key already exists
  // throws; there is no ignore variant for outlines in this class.
  private final EntityInsertionAdapter<MapOutlineEntity> __insertionAdapterOfMapOutlineEntity;

  // Tile update adapter that matches the row by pathId and tileId, so those two fields act as the
  // key when updating a tile.
  private final EntityDeletionOrUpdateAdapter<MapTileEntity> __updateAdapterOfMapTileEntity;

  // Continent update adapter that matches the row by id.
  private final EntityDeletionOrUpdateAdapter<ContinentEntity> __updateAdapterOfContinentEntity;

  // Shared statements like this one are compiled on first acquire and then reused; each method
  // that uses one acquires it, binds it, runs it and releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTilesForPath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTiles;

  // Clears every outline row of every type, including the single global outline read by
  // observeGlobalOutline.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOutlines;

  // Statement that flags tiles appearing in more than one tile row; see updateTeleportFlag for the
  // worked case.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTeleportFlag;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOutline;

  private final SharedSQLiteStatement __preparedStmtOfSetAllMapTilesPositioned;

  private final SharedSQLiteStatement __preparedStmtOfSetAllUnpositioned;

  // Clears the continent from every tile of a continent, across all paths.
  private final SharedSQLiteStatement __preparedStmtOfRemoveContinentFromTiles;

  // Same clearing as the field above but limited to one path, used by the two-argument
  // removeContinentFromTiles overload.
  private final SharedSQLiteStatement __preparedStmtOfRemoveContinentFromTiles_1;

  // The field initializer runs before the constructor body, so the bind methods of the adapters
  // built there can already use this instance; getRequiredConverters returns an empty list because
  // the converters are created here rather than supplied by the database.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Only builds the adapters and shared statements; no SQL runs here, and each createQuery string
  // is compiled the first time its statement is acquired.
  public MapDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMapTileEntity = new EntityInsertionAdapter<MapTileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order here fixes the bind indexes 1 to 13 below; adding or reordering a column
        // means changing this string, both bind bodies, the update adapter and every cursor reader
        // in step.
        return "INSERT OR IGNORE INTO `MapTileEntity` (`continent_id`,`pathId`,`tileId`,`sortOrder`,`gridX`,`gridY`,`baseColor`,`label`,`teleport`,`positioned`,`cube_q`,`cube_r`,`cube_s`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MapTileEntity value) {
        // UUIDs are stored as text through fromUUID; a null result binds SQL NULL, so a tile
        // without a continent gets a NULL continent_id, the same value removeContinentFromTiles
        // writes later.
        final String _tmp = __customTypeConverters.fromUUID(value.getContinentId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(value.getPathId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.fromUUID(value.getTileId());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        // sortOrder and the grid coordinates are primitives, so they are always bound as integers
        // and never stored as NULL.
        stmt.bindLong(4, value.getSortOrder());
        stmt.bindLong(5, value.getGridX());
        stmt.bindLong(6, value.getGridY());
        if (value.getBaseColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBaseColor());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLabel());
        }
        // Booleans are stored as 1 or 0; the readers turn any non-zero integer back into true, so
        // a stored 2 would also read as true.
        final int _tmp_3 = value.getTeleport() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.getPositioned() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        // The cube coordinates are nullable Integers: a null coordinate is stored as NULL and read
        // back as null, not as 0, so callers can tell a missing coordinate from a zero one.
        if (value.getCubePositionQ() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCubePositionQ());
        }
        if (value.getCubePositionR() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCubePositionR());
        }
        if (value.getCubePositionS() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCubePositionS());
        }
      }
    };
    this.__insertionAdapterOfContinentEntity = new EntityInsertionAdapter<ContinentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The continent table keeps its columns in this order, which the bind indexes 1 to 10
        // below follow; the update adapter repeats the same order and adds the id as an eleventh
        // argument.
        return "INSERT OR IGNORE INTO `continent` (`id`,`color`,`title`,`description`,`version`,`sort_order`,`is_private`,`anchor_q`,`anchor_r`,`anchor_s`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ContinentEntity value) {
        // A continent id that converts to null binds NULL; a later update matching on id = NULL
        // finds no row.
        final String _tmp = __customTypeConverters.fromUUID(value.getId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getColor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColor());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // version and sort_order are primitives and are always bound as integers.
        stmt.bindLong(5, value.getVersion());
        stmt.bindLong(6, value.getSortOrder());
        // The private flag is stored as 1 or 0 in is_private.
        final int _tmp_1 = value.getPrivateContinent() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Anchor coordinates follow the same nullable pattern as the tile cube coordinates: null
        // stays NULL rather than becoming 0.
        if (value.getMapAnchorQ() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMapAnchorQ());
        }
        if (value.getMapAnchorR() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMapAnchorR());
        }
        if (value.getMapAnchorS() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getMapAnchorS());
        }
      }
    };
    this.__insertionAdapterOfMapTileEntity_1 = new EntityInsertionAdapter<MapTileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same columns and order as the IGNORE tile adapter; only the conflict clause differs, so
        // a duplicate key aborts the statement and throws.
        return "INSERT OR ABORT INTO `MapTileEntity` (`continent_id`,`pathId`,`tileId`,`sortOrder`,`gridX`,`gridY`,`baseColor`,`label`,`teleport`,`positioned`,`cube_q`,`cube_r`,`cube_s`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MapTileEntity value) {
        // This bind body must stay identical to the IGNORE adapter's, or batch inserts and single
        // inserts would store tiles differently.
        final String _tmp = __customTypeConverters.fromUUID(value.getContinentId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(value.getPathId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.fromUUID(value.getTileId());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        stmt.bindLong(4, value.getSortOrder());
        stmt.bindLong(5, value.getGridX());
        stmt.bindLong(6, value.getGridY());
        if (value.getBaseColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBaseColor());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLabel());
        }
        final int _tmp_3 = value.getTeleport() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.getPositioned() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        if (value.getCubePositionQ() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCubePositionQ());
        }
        if (value.getCubePositionR() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCubePositionR());
        }
        if (value.getCubePositionS() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCubePositionS());
        }
      }
    };
    this.__insertionAdapterOfMapOutlineEntity = new EntityInsertionAdapter<MapOutlineEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Outlines keep three columns: an integer type, a text id, and the whole point list
        // serialized into one text value.
        return "INSERT OR ABORT INTO `MapOutlineEntity` (`type`,`id`,`points`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MapOutlineEntity value) {
        // The type goes in as an integer from fromMapOutlineTypeToInt; the observe queries filter
        // on literal 1, 2 and 3, so those numbers must keep matching what this converter writes
        // for each outline kind.
        final int _tmp = __customTypeConverters.fromMapOutlineTypeToInt(value.getType());
        stmt.bindLong(1, _tmp);
        // The outline id is the UUID of the path or continent it surrounds; the observe queries
        // join on it to fetch color and title.
        final String _tmp_1 = __customTypeConverters.fromUUID(value.getId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // The whole point list is turned into one string here and parsed back by
        // fromStringToMapOutlinePoints, so both converter directions must agree on the format.
        final String _tmp_2 = __customTypeConverters.fromMapOutlinePointsToString(value.getPoints());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfMapTileEntity = new EntityDeletionOrUpdateAdapter<MapTileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is rewritten, including the two key columns; the WHERE clause uses
        // arguments 14 and 15 to pick the row.
        return "UPDATE OR ABORT `MapTileEntity` SET `continent_id` = ?,`pathId` = ?,`tileId` = ?,`sortOrder` = ?,`gridX` = ?,`gridY` = ?,`baseColor` = ?,`label` = ?,`teleport` = ?,`positioned` = ?,`cube_q` = ?,`cube_r` = ?,`cube_s` = ? WHERE `pathId` = ? AND `tileId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MapTileEntity value) {
        final String _tmp = __customTypeConverters.fromUUID(value.getContinentId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(value.getPathId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.fromUUID(value.getTileId());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        stmt.bindLong(4, value.getSortOrder());
        stmt.bindLong(5, value.getGridX());
        stmt.bindLong(6, value.getGridY());
        if (value.getBaseColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBaseColor());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLabel());
        }
        final int _tmp_3 = value.getTeleport() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.getPositioned() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        if (value.getCubePositionQ() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCubePositionQ());
        }
        if (value.getCubePositionR() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCubePositionR());
        }
        if (value.getCubePositionS() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCubePositionS());
        }
        // Arguments 14 and 15 rebind the entity's own pathId and tileId, so the update hits the
        // row with the same key; if no row has that key, zero rows change and no error is raised.
        final String _tmp_5 = __customTypeConverters.fromUUID(value.getPathId());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        final String _tmp_6 = __customTypeConverters.fromUUID(value.getTileId());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
      }
    };
    this.__updateAdapterOfContinentEntity = new EntityDeletionOrUpdateAdapter<ContinentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every continent column is rewritten, id included, and argument 11 matches the row by id.
        return "UPDATE OR ABORT `continent` SET `id` = ?,`color` = ?,`title` = ?,`description` = ?,`version` = ?,`sort_order` = ?,`is_private` = ?,`anchor_q` = ?,`anchor_r` = ?,`anchor_s` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ContinentEntity value) {
        final String _tmp = __customTypeConverters.fromUUID(value.getId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getColor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColor());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getVersion());
        stmt.bindLong(6, value.getSortOrder());
        final int _tmp_1 = value.getPrivateContinent() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getMapAnchorQ() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMapAnchorQ());
        }
        if (value.getMapAnchorR() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMapAnchorR());
        }
        if (value.getMapAnchorS() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getMapAnchorS());
        }
        // Argument 11 repeats the entity's id, so the update targets the continent whose stored id
        // equals the object's id.
        final String _tmp_2 = __customTypeConverters.fromUUID(value.getId());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAllTilesForPath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With a null pathId the bound NULL never equals anything, so nothing is deleted.
        final String _query = "delete from MapTileEntity where pathId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTiles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause: removes every tile row of every path.
        final String _query = "delete from MapTileEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOutlines = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MapOutlineEntity";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTeleportFlag = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets teleport to 1 on each tile row whose tileId occurs in more than one tile row and
        // also exists in TileEntity; for example, a tile placed in paths A and B has two rows,
        // count 2, so both rows are flagged. It never sets teleport back to 0.
        final String _query = "update MapTileEntity set teleport = 1 where tileId in (select t.id from TileEntity t, MapTileEntity p where t.id = p.tileId group by t.id having count(p.tileId) > 1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOutline = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both the type and the id must match, so only one kind of outline for that id is removed.
        final String _query = "delete from MapOutlineEntity where type = ? and id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllMapTilesPositioned = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The WHERE clause only limits which rows are touched; afterwards every row that was 0
        // reads 1, and rows that were already 1 stay 1.
        final String _query = "update MapTileEntity set positioned = 1 where positioned = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllUnpositioned = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Marks every tile row unpositioned, which hides all tiles from observeAll until they are
        // marked positioned again.
        final String _query = "update MapTileEntity set positioned = 0";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveContinentFromTiles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears only the tile link; the continent row itself is left in place. A null id matches
        // no rows.
        final String _query = "update MapTileEntity set continent_id = null where continent_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveContinentFromTiles_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears the continent only on tiles of one path; with either argument null, NULL equals
        // nothing and no row changes.
        final String _query = "update MapTileEntity set continent_id = null where continent_id = ? and pathId = ?";
        return _query;
      }
    };
  }

  // Inserts one tile with INSERT OR IGNORE and returns the new row id, or -1 when a row with the
  // same key already exists.
  @Override
  public Object insertWithoutError(final MapTileEntity entity,
      final Continuation<? super Long> $completion) {
    // Passing true runs the callable on Room's transaction dispatcher; the callable still opens
    // its own transaction around the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // With the IGNORE adapter a duplicate key is skipped rather than thrown, so callers must
          // check for -1 to tell a skip from a real insert.
          final Long _result = __insertionAdapterOfMapTileEntity.insertAndReturnId(entity);
          // Marking success before returning lets endTransaction in the finally block commit; if
          // the insert throws, this line is skipped and the transaction rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts one continent with INSERT OR IGNORE and returns its row id, or -1 when the key already
  // exists.
  @Override
  public Object insertWithoutError(final ContinentEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfContinentEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts a list of tiles in one transaction with INSERT OR ABORT, so the list is stored whole
  // or not at all.
  @Override
  public Object insertAllMapTiles(final List<MapTileEntity> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A conflicting tile throws here and skips setTransactionSuccessful, so endTransaction
          // rolls back the rows already inserted; for a list of three whose second key exists, no
          // tile from the list is saved. An empty list commits nothing.
          __insertionAdapterOfMapTileEntity_1.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts one outline with INSERT OR ABORT; a duplicate key throws and the transaction rolls
  // back.
  @Override
  public Object insertOutline(final MapOutlineEntity outline,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMapOutlineEntity.insert(outline);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites the tile row that has the same pathId and tileId as the given entity.
  @Override
  public Object update(final MapTileEntity block,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the affected row count, which is discarded here, so updating a tile
          // that does not exist completes without error and changes nothing.
          __updateAdapterOfMapTileEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites the continent row with the same id; a missing continent is silently left unchanged,
  // as the affected count is discarded.
  @Override
  public Object update(final ContinentEntity block,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // UPDATE OR ABORT means a constraint failure throws here, and the transaction rolls
          // back.
          __updateAdapterOfContinentEntity.handle(block);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default upsert body inside withTransaction, so whatever reads and writes
  // it makes commit or roll back together; it is handed this DAO, so its calls go through the
  // methods here, whose own transactions nest inside the outer one.
  @Override
  public Object upsert(final MapTileEntity block,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MapDao.DefaultImpls.upsert(MapDao_Impl.this, block, __cont), $completion);
  }

  // Continent counterpart of the tile upsert: the interface's default body runs inside a single
  // transaction opened by withTransaction.
  @Override
  public Object upsert(final ContinentEntity block,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MapDao.DefaultImpls.upsert(MapDao_Impl.this, block, __cont), $completion);
  }

  // Deletes every tile of one path; nothing is deleted when pathId converts to null.
  @Override
  public Object deleteAllTilesForPath(final UUID pathId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts; binding happens on
        // the shared compiled statement, so it must be released in the finally block below even if
        // binding or execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTilesForPath.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUID(pathId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, which is discarded; deleting
            // from an empty path completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing hands the compiled statement back for reuse; skipping this would leave it
          // marked in use.
          __preparedStmtOfDeleteAllTilesForPath.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the tile table for all paths in one statement and one transaction.
  @Override
  public Object deleteAllTiles(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTiles.acquire();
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
          __preparedStmtOfDeleteAllTiles.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the outline table, removing path, continent and global outlines alike.
  @Override
  public Object deleteAllOutlines(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOutlines.acquire();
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
          __preparedStmtOfDeleteAllOutlines.release(_stmt);
        }
      }
    }, $completion);
  }

  // Recomputes teleport flags from the tile rows present at call time; tiles added later are not
  // flagged until this runs again, and flags already set are never cleared by it.
  @Override
  public Object updateTeleportFlag(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTeleportFlag.acquire();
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
          __preparedStmtOfUpdateTeleportFlag.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the outline with the given type and id; the type is converted to the same integer the
  // insert adapter stores.
  @Override
  public Object deleteOutline(final MapOutlineType type, final UUID id,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOutline.acquire();
        int _argIndex = 1;
        final int _tmp = __customTypeConverters.fromMapOutlineTypeToInt(type);
        // The type is a primitive int after conversion, so it is always bound and never NULL.
        _stmt.bindLong(_argIndex, _tmp);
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
          __preparedStmtOfDeleteOutline.release(_stmt);
        }
      }
    }, $completion);
  }

  // Marks every tile that is still unpositioned as positioned, making all tiles visible to
  // observeAll.
  @Override
  public Object setAllMapTilesPositioned(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllMapTilesPositioned.acquire();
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
          __preparedStmtOfSetAllMapTilesPositioned.release(_stmt);
        }
      }
    }, $completion);
  }

  // Marks every tile unpositioned, so observeAll returns an empty list until tiles are positioned
  // again.
  @Override
  public Object setAllUnpositioned(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllUnpositioned.acquire();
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
          __preparedStmtOfSetAllUnpositioned.release(_stmt);
        }
      }
    }, $completion);
  }

  // Detaches a continent from all tiles in every path by setting their continent_id to NULL.
  @Override
  public Object removeContinentFromTiles(final UUID continentId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveContinentFromTiles.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUID(continentId);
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
          __preparedStmtOfRemoveContinentFromTiles.release(_stmt);
        }
      }
    }, $completion);
  }

  // Detaches a continent only from the tiles of one path; tiles of the same continent in other
  // paths keep their link.
  @Override
  public Object removeContinentFromTiles(final UUID continentId, final UUID pathwayId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveContinentFromTiles_1.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUID(continentId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = __customTypeConverters.fromUUID(pathwayId);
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
          __preparedStmtOfRemoveContinentFromTiles_1.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the tile at grid cell (x, y), or null when no tile sits there; the arguments are bound
  // before the callable runs on Room's executor.
  @Override
  public Object getMapTileEntityAt(final int x, final int y,
      final Continuation<? super MapTileEntity> $completion) {
    final String _sql = "select * from MapTileEntity where gridX = ? and gridY = ?";
    // Borrows a pooled query sized for two arguments; it is returned to the pool in the finally
    // block of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, x);
    _argIndex = 2;
    _statement.bindLong(_argIndex, y);
    // The cancellation signal lets a cancelled coroutine abort the running SQLite query instead of
    // waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read: no transaction is opened around the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MapTileEntity>() {
      @Override
      @Nullable
      public MapTileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per call; getColumnIndexOrThrow throws if
          // the schema ever lacks one of these columns.
          final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_id");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathId");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfGridX = CursorUtil.getColumnIndexOrThrow(_cursor, "gridX");
          final int _cursorIndexOfGridY = CursorUtil.getColumnIndexOrThrow(_cursor, "gridY");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "baseColor");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfTeleport = CursorUtil.getColumnIndexOrThrow(_cursor, "teleport");
          final int _cursorIndexOfPositioned = CursorUtil.getColumnIndexOrThrow(_cursor, "positioned");
          final int _cursorIndexOfCubePositionQ = CursorUtil.getColumnIndexOrThrow(_cursor, "cube_q");
          final int _cursorIndexOfCubePositionR = CursorUtil.getColumnIndexOrThrow(_cursor, "cube_r");
          final int _cursorIndexOfCubePositionS = CursorUtil.getColumnIndexOrThrow(_cursor, "cube_s");
          final MapTileEntity _result;
          // Only the first row is read; if several paths place a tile on the same cell, the others
          // are ignored, and with no ORDER BY which row comes first is up to SQLite.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContinentId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContinentId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContinentId);
            }
            // toUUID receives null for a NULL column, so a tile without a continent comes back
            // with a null continentId.
            _tmpContinentId = __customTypeConverters.toUUID(_tmp);
            final UUID _tmpPathId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPathId);
            }
            _tmpPathId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpTileId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_2);
            final int _tmpSortOrder;
            // sortOrder and the grid columns are read as plain ints with no null check, matching
            // the primitive values the adapters always write.
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final int _tmpGridX;
            _tmpGridX = _cursor.getInt(_cursorIndexOfGridX);
            final int _tmpGridY;
            _tmpGridY = _cursor.getInt(_cursorIndexOfGridY);
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final boolean _tmpTeleport;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTeleport);
            // Any non-zero integer reads as true, matching the 1/0 the adapters write.
            _tmpTeleport = _tmp_3 != 0;
            final boolean _tmpPositioned;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPositioned);
            _tmpPositioned = _tmp_4 != 0;
            final Integer _tmpCubePositionQ;
            // The isNull check keeps a NULL cube coordinate as null instead of letting getInt turn
            // it into a number.
            if (_cursor.isNull(_cursorIndexOfCubePositionQ)) {
              _tmpCubePositionQ = null;
            } else {
              _tmpCubePositionQ = _cursor.getInt(_cursorIndexOfCubePositionQ);
            }
            final Integer _tmpCubePositionR;
            if (_cursor.isNull(_cursorIndexOfCubePositionR)) {
              _tmpCubePositionR = null;
            } else {
              _tmpCubePositionR = _cursor.getInt(_cursorIndexOfCubePositionR);
            }
            final Integer _tmpCubePositionS;
            if (_cursor.isNull(_cursorIndexOfCubePositionS)) {
              _tmpCubePositionS = null;
            } else {
              _tmpCubePositionS = _cursor.getInt(_cursorIndexOfCubePositionS);
            }
            // The constructor arguments follow the entity's column order; reordering the entity's
            // constructor means reordering this call in every reader.
            _result = new MapTileEntity(_tmpContinentId,_tmpPathId,_tmpTileId,_tmpSortOrder,_tmpGridX,_tmpGridY,_tmpBaseColor,_tmpLabel,_tmpTeleport,_tmpPositioned,_tmpCubePositionQ,_tmpCubePositionR,_tmpCubePositionS);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the query frees the result set first; both run
          // even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one tile by its key, tileId plus pathId, and returns null when no such row exists or
  // either id is null.
  @Override
  public Object getMapTileEntity(final UUID tileId, final UUID pathId,
      final Continuation<? super MapTileEntity> $completion) {
    final String _sql = "select * from MapTileEntity where tileId = ? and pathId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The tileId fills the first placeholder and the pathId the second, the reverse of the
    // method's key order in the update adapter.
    final String _tmp = __customTypeConverters.fromUUID(tileId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __customTypeConverters.fromUUID(pathId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Same cancellation and plain-read setup as getMapTileEntityAt.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MapTileEntity>() {
      @Override
      @Nullable
      public MapTileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_id");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathId");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfGridX = CursorUtil.getColumnIndexOrThrow(_cursor, "gridX");
          final int _cursorIndexOfGridY = CursorUtil.getColumnIndexOrThrow(_cursor, "gridY");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "baseColor");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfTeleport = CursorUtil.getColumnIndexOrThrow(_cursor, "teleport");
          final int _cursorIndexOfPositioned = CursorUtil.getColumnIndexOrThrow(_cursor, "positioned");
          final int _cursorIndexOfCubePositionQ = CursorUtil.getColumnIndexOrThrow(_cursor, "cube_q");
          final int _cursorIndexOfCubePositionR = CursorUtil.getColumnIndexOrThrow(_cursor, "cube_r");
          final int _cursorIndexOfCubePositionS = CursorUtil.getColumnIndexOrThrow(_cursor, "cube_s");
          final MapTileEntity _result;
          // The key should match at most one row, so reading only the first row loses nothing
          // here.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContinentId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContinentId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContinentId);
            }
            _tmpContinentId = __customTypeConverters.toUUID(_tmp_2);
            final UUID _tmpPathId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPathId);
            }
            _tmpPathId = __customTypeConverters.toUUID(_tmp_3);
            final UUID _tmpTileId;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_4);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final int _tmpGridX;
            _tmpGridX = _cursor.getInt(_cursorIndexOfGridX);
            final int _tmpGridY;
            _tmpGridY = _cursor.getInt(_cursorIndexOfGridY);
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final boolean _tmpTeleport;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTeleport);
            _tmpTeleport = _tmp_5 != 0;
            final boolean _tmpPositioned;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPositioned);
            _tmpPositioned = _tmp_6 != 0;
            final Integer _tmpCubePositionQ;
            if (_cursor.isNull(_cursorIndexOfCubePositionQ)) {
              _tmpCubePositionQ = null;
            } else {
              _tmpCubePositionQ = _cursor.getInt(_cursorIndexOfCubePositionQ);
            }
            final Integer _tmpCubePositionR;
            if (_cursor.isNull(_cursorIndexOfCubePositionR)) {
              _tmpCubePositionR = null;
            } else {
              _tmpCubePositionR = _cursor.getInt(_cursorIndexOfCubePositionR);
            }
            final Integer _tmpCubePositionS;
            if (_cursor.isNull(_cursorIndexOfCubePositionS)) {
              _tmpCubePositionS = null;
            } else {
              _tmpCubePositionS = _cursor.getInt(_cursorIndexOfCubePositionS);
            }
            _result = new MapTileEntity(_tmpContinentId,_tmpPathId,_tmpTileId,_tmpSortOrder,_tmpGridX,_tmpGridY,_tmpBaseColor,_tmpLabel,_tmpTeleport,_tmpPositioned,_tmpCubePositionQ,_tmpCubePositionR,_tmpCubePositionS);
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

  // Returns every tile of one path in the order SQLite yields them, since the query has no ORDER
  // BY; an unknown or null path gives an empty list, never null.
  @Override
  public Object getMapTileEntitiesForPath(final UUID pathId,
      final Continuation<? super List<MapTileEntity>> $completion) {
    final String _sql = "select * from MapTileEntity where pathId = ?";
    // One argument slot, filled with the path id converted to text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MapTileEntity>>() {
      @Override
      @NonNull
      public List<MapTileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_id");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathId");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfGridX = CursorUtil.getColumnIndexOrThrow(_cursor, "gridX");
          final int _cursorIndexOfGridY = CursorUtil.getColumnIndexOrThrow(_cursor, "gridY");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "baseColor");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfTeleport = CursorUtil.getColumnIndexOrThrow(_cursor, "teleport");
          final int _cursorIndexOfPositioned = CursorUtil.getColumnIndexOrThrow(_cursor, "positioned");
          final int _cursorIndexOfCubePositionQ = CursorUtil.getColumnIndexOrThrow(_cursor, "cube_q");
          final int _cursorIndexOfCubePositionR = CursorUtil.getColumnIndexOrThrow(_cursor, "cube_r");
          final int _cursorIndexOfCubePositionS = CursorUtil.getColumnIndexOrThrow(_cursor, "cube_s");
          // The list is sized from the row count up front so adding rows does not grow it
          // repeatedly.
          final List<MapTileEntity> _result = new ArrayList<MapTileEntity>(_cursor.getCount());
          // Each row is mapped exactly like the single-tile readers above, so a change to the tile
          // columns must be made here too.
          while (_cursor.moveToNext()) {
            final MapTileEntity _item;
            final UUID _tmpContinentId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContinentId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContinentId);
            }
            _tmpContinentId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpPathId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPathId);
            }
            _tmpPathId = __customTypeConverters.toUUID(_tmp_2);
            final UUID _tmpTileId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_3);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final int _tmpGridX;
            _tmpGridX = _cursor.getInt(_cursorIndexOfGridX);
            final int _tmpGridY;
            _tmpGridY = _cursor.getInt(_cursorIndexOfGridY);
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final boolean _tmpTeleport;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTeleport);
            _tmpTeleport = _tmp_4 != 0;
            final boolean _tmpPositioned;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPositioned);
            _tmpPositioned = _tmp_5 != 0;
            final Integer _tmpCubePositionQ;
            if (_cursor.isNull(_cursorIndexOfCubePositionQ)) {
              _tmpCubePositionQ = null;
            } else {
              _tmpCubePositionQ = _cursor.getInt(_cursorIndexOfCubePositionQ);
            }
            final Integer _tmpCubePositionR;
            if (_cursor.isNull(_cursorIndexOfCubePositionR)) {
              _tmpCubePositionR = null;
            } else {
              _tmpCubePositionR = _cursor.getInt(_cursorIndexOfCubePositionR);
            }
            final Integer _tmpCubePositionS;
            if (_cursor.isNull(_cursorIndexOfCubePositionS)) {
              _tmpCubePositionS = null;
            } else {
              _tmpCubePositionS = _cursor.getInt(_cursorIndexOfCubePositionS);
            }
            _item = new MapTileEntity(_tmpContinentId,_tmpPathId,_tmpTileId,_tmpSortOrder,_tmpGridX,_tmpGridY,_tmpBaseColor,_tmpLabel,_tmpTeleport,_tmpPositioned,_tmpCubePositionQ,_tmpCubePositionR,_tmpCubePositionS);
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

  // Returns every tile of every path, positioned or not; an empty table gives an empty list.
  @Override
  public Object getAllMapTileEntities(
      final Continuation<? super List<MapTileEntity>> $completion) {
    final String _sql = "select * from MapTileEntity";
    // Zero argument slots, since this query binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MapTileEntity>>() {
      @Override
      @NonNull
      public List<MapTileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContinentId = CursorUtil.getColumnIndexOrThrow(_cursor, "continent_id");
          final int _cursorIndexOfPathId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathId");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfGridX = CursorUtil.getColumnIndexOrThrow(_cursor, "gridX");
          final int _cursorIndexOfGridY = CursorUtil.getColumnIndexOrThrow(_cursor, "gridY");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "baseColor");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfTeleport = CursorUtil.getColumnIndexOrThrow(_cursor, "teleport");
          final int _cursorIndexOfPositioned = CursorUtil.getColumnIndexOrThrow(_cursor, "positioned");
          final int _cursorIndexOfCubePositionQ = CursorUtil.getColumnIndexOrThrow(_cursor, "cube_q");
          final int _cursorIndexOfCubePositionR = CursorUtil.getColumnIndexOrThrow(_cursor, "cube_r");
          final int _cursorIndexOfCubePositionS = CursorUtil.getColumnIndexOrThrow(_cursor, "cube_s");
          final List<MapTileEntity> _result = new ArrayList<MapTileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MapTileEntity _item;
            final UUID _tmpContinentId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContinentId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContinentId);
            }
            _tmpContinentId = __customTypeConverters.toUUID(_tmp);
            final UUID _tmpPathId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPathId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPathId);
            }
            _tmpPathId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpTileId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_2);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final int _tmpGridX;
            _tmpGridX = _cursor.getInt(_cursorIndexOfGridX);
            final int _tmpGridY;
            _tmpGridY = _cursor.getInt(_cursorIndexOfGridY);
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final boolean _tmpTeleport;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTeleport);
            _tmpTeleport = _tmp_3 != 0;
            final boolean _tmpPositioned;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPositioned);
            _tmpPositioned = _tmp_4 != 0;
            final Integer _tmpCubePositionQ;
            if (_cursor.isNull(_cursorIndexOfCubePositionQ)) {
              _tmpCubePositionQ = null;
            } else {
              _tmpCubePositionQ = _cursor.getInt(_cursorIndexOfCubePositionQ);
            }
            final Integer _tmpCubePositionR;
            if (_cursor.isNull(_cursorIndexOfCubePositionR)) {
              _tmpCubePositionR = null;
            } else {
              _tmpCubePositionR = _cursor.getInt(_cursorIndexOfCubePositionR);
            }
            final Integer _tmpCubePositionS;
            if (_cursor.isNull(_cursorIndexOfCubePositionS)) {
              _tmpCubePositionS = null;
            } else {
              _tmpCubePositionS = _cursor.getInt(_cursorIndexOfCubePositionS);
            }
            _item = new MapTileEntity(_tmpContinentId,_tmpPathId,_tmpTileId,_tmpSortOrder,_tmpGridX,_tmpGridY,_tmpBaseColor,_tmpLabel,_tmpTeleport,_tmpPositioned,_tmpCubePositionQ,_tmpCubePositionR,_tmpCubePositionS);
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

  // Streams every positioned tile joined with its path and per-tile progress counts, re-emitting
  // the whole list whenever any of the joined tables changes.
  @Override
  public Flow<List<MapHex>> observeAll(final ContentDepth unreadContentDepth,
      final Instant on) {
    // Each left-joined subquery counts per tileId: sections, sections read at least once,
    // unsuspended reviews at the matching depth, reviews due at the given time, and reviews
    // answered at least once; the inner join on pathwayentity drops tiles whose path row is
    // missing.
    final String _sql = "\n"
            + "        select m.continent_id as continentId, m.pathId as pathId, m.tileId as tileId, m.sortOrder as sortOrder, m.gridX as gridX, \n"
            + "            m.gridY as gridY, m.baseColor as baseColor, m.label as label, \n"
            + "            s.sectionsCount as sectionsCount, sc.sectionsCompletedCount as sectionsCompletedCount,\n"
            + "            r.totalReviewCount as totalReviewCount, rc.answeredAtLeastOnceReviewCount as answeredAtLeastOnceReviewCount,\n"
            + "            rs.reviewsDueCount as reviewsDueCount, p.enrolled as enrolled\n"
            + "        from MapTileEntity m\n"
            + "        inner join pathwayentity p on p.id == m.pathId\n"
            + "        left join (select tileId, count(id) as sectionsCount from sectionentity group by tileId) s on s.tileId = m.tileId\n"
            + "        left join (select tileId, count(sectionId) as sectionsCompletedCount from sectionstatsentity where timesRead > 0 group by tileId) sc on sc.tileId = m.tileId\n"
            + "        left join (\n"
            + "            SELECT sr.tileId as tileId, count(r.id) as totalReviewCount from reviewentity r\n"
            + "             inner join SectionReviews sr on sr.reviewId = r.id\n"
            + "             left join reviewstatsentity s on r.id = s.reviewId\n"
            + "             left join  sectionstatsentity t on t.sectionId = sr.sectionId\n"
            + "             where COALESCE(s.suspended, 0) = 0 AND r.contentDepth = COALESCE(t.contentDepth, ?)\n"
            + "             group by sr.tileId\n"
            + "        ) r on r.tileId = m.tileId\n"
            + "        left join (\n"
            + "            SELECT sr.tileId as tileId, count(r.id) as reviewsDueCount from reviewentity r\n"
            + "             inner join SectionReviews sr on sr.reviewId = r.id\n"
            + "             inner join sectionstatsentity s on s.sectionId = sr.sectionId\n"
            + "             left join reviewstatsentity t on t.reviewId = r.id\n"
            + "             where (t.nextReview is null or t.nextReview < ?) \n"
            + "             and COALESCE(t.suspended, 0) == 0\n"
            + "             and s.timesRead > 0 and s.contentDepth = r.contentDepth\n"
            + "             group by sr.tileId\n"
            + "        ) rs on rs.tileId = m.tileId\n"
            + "        left join (\n"
            + "            SELECT sr.tileId as tileId, count(r.id) as answeredAtLeastOnceReviewCount from reviewentity r \n"
            + "             inner join SectionReviews sr on sr.reviewId = r.id\n"
            + "             inner join sectionstatsentity s on s.sectionId = sr.sectionId and s.timesRead > 0 and s.contentDepth = r.contentDepth\n"
            + "             left join reviewstatsentity t on t.reviewId = r.id\n"
            + "             where (COALESCE(t.totalCorrectCount, 0) + COALESCE(t.totalIncorrectCount, 0)) > 0 and COALESCE(t.suspended, 0) == 0\n"
            + "             group by sr.tileId\n"
            + "        ) rc on rc.tileId = m.tileId\n"
            + "        where m.positioned = 1\n"
            + "    ";
    // Two placeholders, filled in text order: the fallback depth inside COALESCE, then the time
    // compared with nextReview.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The depth integer stands in for a section's depth when that section has no stats row, so a
    // review counts toward the total when its depth equals this value.
    final int _tmp = __customTypeConverters.toContentDepth(unreadContentDepth);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // When the instant converts to null, the comparison nextReview < NULL is never true, so only
    // reviews with no nextReview at all count as due.
    final Long _tmp_1 = __customTypeConverters.toTimeStamp(on);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // The Flow re-runs the query when Room reports a write to any of these tables; a table added
    // to the SQL must be added to this list or changes to it will not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MapTileEntity","pathwayentity","sectionentity","sectionstatsentity","reviewentity","SectionReviews","reviewstatsentity"}, new Callable<List<MapHex>>() {
      @Override
      @NonNull
      public List<MapHex> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each emission builds a fresh list; an empty map emits an empty list.
          final List<MapHex> _result = new ArrayList<MapHex>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MapHex _item;
            final UUID _tmpContinentId;
            final String _tmp_2;
            // Columns are read by position, 0 to 13, following the SELECT list order, so the
            // SELECT order must not change without changing these indexes.
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(0);
            }
            _tmpContinentId = __customTypeConverters.toUUID(_tmp_2);
            final UUID _tmpPathId;
            final String _tmp_3;
            if (_cursor.isNull(1)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(1);
            }
            _tmpPathId = __customTypeConverters.toUUID(_tmp_3);
            final UUID _tmpTileId;
            final String _tmp_4;
            if (_cursor.isNull(2)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(2);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_4);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(3);
            final int _tmpGridX;
            _tmpGridX = _cursor.getInt(4);
            final int _tmpGridY;
            _tmpGridY = _cursor.getInt(5);
            final String _tmpBaseColor;
            if (_cursor.isNull(6)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(6);
            }
            final String _tmpLabel;
            if (_cursor.isNull(7)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(7);
            }
            final int _tmpSectionsCount;
            // The count columns are read with no isNull check, so a tile missing from a
            // left-joined subquery relies on getInt's handling of NULL, which is zero on Android's
            // SQLite cursor.
            _tmpSectionsCount = _cursor.getInt(8);
            final int _tmpSectionsCompletedCount;
            _tmpSectionsCompletedCount = _cursor.getInt(9);
            final int _tmpTotalReviewCount;
            _tmpTotalReviewCount = _cursor.getInt(10);
            final int _tmpAnsweredAtLeastOnceReviewCount;
            _tmpAnsweredAtLeastOnceReviewCount = _cursor.getInt(11);
            final int _tmpReviewsDueCount;
            _tmpReviewsDueCount = _cursor.getInt(12);
            final boolean _tmpEnrolled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(13);
            // A non-zero enrolled value from the path row reads as true.
            _tmpEnrolled = _tmp_5 != 0;
            // MapHex takes the counts in a different order than the SELECT lists them: completed
            // sections, answered reviews, total reviews, sections, then due reviews; for a tile
            // with 5 sections and 2 read, the constructor gets 2 before 5.
            _item = new MapHex(_tmpContinentId,_tmpPathId,_tmpTileId,_tmpSortOrder,_tmpGridX,_tmpGridY,_tmpBaseColor,_tmpLabel,_tmpSectionsCompletedCount,_tmpAnsweredAtLeastOnceReviewCount,_tmpTotalReviewCount,_tmpSectionsCount,_tmpReviewsDueCount,_tmpEnrolled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is held for the Flow's whole life because each re-run reuses it, so it is
      // released only when the callable is finalized rather than after each emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns one path's tiles with the same progress counts as observeAll, but as a one-shot list
  // ordered by sortOrder and without the positioned filter, so unpositioned tiles are included.
  @Override
  public Object getHexForPathway(final ContentDepth unreadContentDepth, final Instant on,
      final UUID pathId, final Continuation<? super List<MapHex>> $completion) {
    // The reviews-due subquery puts the read and depth conditions in the join instead of the WHERE
    // clause; with an inner join this selects the same rows as observeAll.
    final String _sql = "\n"
            + "        select m.continent_id  as continentId, m.pathId as pathId, m.tileId as tileId, m.sortOrder as sortOrder, m.gridX as gridX, \n"
            + "            m.gridY as gridY, m.baseColor as baseColor, m.label as label, \n"
            + "            s.sectionsCount as sectionsCount, sc.sectionsCompletedCount as sectionsCompletedCount,\n"
            + "            r.totalReviewCount as totalReviewCount, rc.answeredAtLeastOnceReviewCount as answeredAtLeastOnceReviewCount,\n"
            + "            rs.reviewsDueCount as reviewsDueCount, p.enrolled as enrolled\n"
            + "        from MapTileEntity m\n"
            + "        inner join pathwayentity p on p.id == m.pathId\n"
            + "        left join (select tileId, count(id) as sectionsCount from sectionentity group by tileId) s on s.tileId = m.tileId\n"
            + "        left join (select tileId, count(sectionId) as sectionsCompletedCount from sectionstatsentity where timesRead > 0 group by tileId) sc on sc.tileId = m.tileId\n"
            + "        left join (\n"
            + "            SELECT sr.tileId as tileId, count(r.id) as totalReviewCount from reviewentity r\n"
            + "             inner join SectionReviews sr on sr.reviewId = r.id\n"
            + "             left join reviewstatsentity s on r.id = s.reviewId\n"
            + "             left join  sectionstatsentity t on t.sectionId = sr.sectionId\n"
            + "             where COALESCE(s.suspended, 0) = 0 AND r.contentDepth = COALESCE(t.contentDepth, ?)\n"
            + "             group by sr.tileId\n"
            + "        ) r on r.tileId = m.tileId\n"
            + "        left join (\n"
            + "            SELECT sr.tileId as tileId, count(r.id) as reviewsDueCount from reviewentity r\n"
            + "             inner join SectionReviews sr on sr.reviewId = r.id\n"
            + "             inner join sectionstatsentity s on s.sectionId = sr.sectionId and s.timesRead > 0 and s.contentDepth = r.contentDepth\n"
            + "             left join reviewstatsentity t on t.reviewId = r.id\n"
            + "             where (t.nextReview is null or t.nextReview < ?) and COALESCE(t.suspended, 0) == 0\n"
            + "             group by sr.tileId\n"
            + "        ) rs on rs.tileId = m.tileId\n"
            + "        left join (\n"
            + "            SELECT sr.tileId as tileId, count(r.id) as answeredAtLeastOnceReviewCount from reviewentity r \n"
            + "             inner join SectionReviews sr on sr.reviewId = r.id\n"
            + "             inner join sectionstatsentity s on s.sectionId = sr.sectionId and s.timesRead > 0 and s.contentDepth = r.contentDepth\n"
            + "             left join reviewstatsentity t on t.reviewId = r.id\n"
            + "             where (COALESCE(t.totalCorrectCount, 0) + COALESCE(t.totalIncorrectCount, 0)) > 0 and COALESCE(t.suspended, 0) == 0\n"
            + "             group by sr.tileId\n"
            + "        ) rc on rc.tileId = m.tileId\n"
            + "        where m.pathId = ?\n"
            + "        order by m.sortOrder asc\n"
            + "    ";
    // Three placeholders in text order: fallback depth, due-time instant, then the path id in the
    // outer WHERE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp = __customTypeConverters.toContentDepth(unreadContentDepth);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.toTimeStamp(on);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // The path id fills the last placeholder; a null id binds NULL and the query then returns an
    // empty list.
    _argIndex = 3;
    final String _tmp_2 = __customTypeConverters.fromUUID(pathId);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Unlike observeAll this runs once, so the query is released in the finally block rather than
    // on finalize.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MapHex>>() {
      @Override
      @NonNull
      public List<MapHex> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MapHex> _result = new ArrayList<MapHex>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MapHex _item;
            final UUID _tmpContinentId;
            final String _tmp_3;
            if (_cursor.isNull(0)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(0);
            }
            _tmpContinentId = __customTypeConverters.toUUID(_tmp_3);
            final UUID _tmpPathId;
            final String _tmp_4;
            if (_cursor.isNull(1)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(1);
            }
            _tmpPathId = __customTypeConverters.toUUID(_tmp_4);
            final UUID _tmpTileId;
            final String _tmp_5;
            if (_cursor.isNull(2)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(2);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_5);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(3);
            final int _tmpGridX;
            _tmpGridX = _cursor.getInt(4);
            final int _tmpGridY;
            _tmpGridY = _cursor.getInt(5);
            final String _tmpBaseColor;
            if (_cursor.isNull(6)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(6);
            }
            final String _tmpLabel;
            if (_cursor.isNull(7)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(7);
            }
            // The same positional reads as observeAll, including the unchecked counts and the
            // reordered MapHex arguments.
            final int _tmpSectionsCount;
            _tmpSectionsCount = _cursor.getInt(8);
            final int _tmpSectionsCompletedCount;
            _tmpSectionsCompletedCount = _cursor.getInt(9);
            final int _tmpTotalReviewCount;
            _tmpTotalReviewCount = _cursor.getInt(10);
            final int _tmpAnsweredAtLeastOnceReviewCount;
            _tmpAnsweredAtLeastOnceReviewCount = _cursor.getInt(11);
            final int _tmpReviewsDueCount;
            _tmpReviewsDueCount = _cursor.getInt(12);
            final boolean _tmpEnrolled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(13);
            _tmpEnrolled = _tmp_6 != 0;
            _item = new MapHex(_tmpContinentId,_tmpPathId,_tmpTileId,_tmpSortOrder,_tmpGridX,_tmpGridY,_tmpBaseColor,_tmpLabel,_tmpSectionsCompletedCount,_tmpAnsweredAtLeastOnceReviewCount,_tmpTotalReviewCount,_tmpSectionsCount,_tmpReviewsDueCount,_tmpEnrolled);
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

  // Streams the outlines of type 1 joined with their path's color, short title and enrolled flag;
  // an outline whose id has no matching path row is dropped by the inner join.
  @Override
  public Flow<List<PathOutline>> observeAllPathOutlines() {
    final String _sql = "\n"
            + "        select m.type as type, m.id as id, m.points as points,\n"
            + "        p.baseColor as color, p.shortTitle as title, p.enrolled as enrolled from MapOutlineEntity m\n"
            + "        inner join pathwayentity p on p.id = m.id\n"
            + "        where m.type = 1\n"
            + "    ";
    // No arguments are bound; the type filter is the literal 1 in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-emits when either the outline table or the path table changes, so renaming a path or
    // changing enrolment refreshes the outlines.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MapOutlineEntity","pathwayentity"}, new Callable<List<PathOutline>>() {
      @Override
      @NonNull
      public List<PathOutline> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PathOutline> _result = new ArrayList<PathOutline>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathOutline _item;
            final MapOutlineType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(0);
            // The stored integer is turned back into an outline type; every row here has type 1
            // because of the WHERE clause.
            _tmpType = __customTypeConverters.fromIntToMapOutlineType(_tmp);
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(1);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_1);
            final List<MapOutlinePoint> _tmpPoints;
            final String _tmp_2;
            if (_cursor.isNull(2)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(2);
            }
            // The serialized point string is parsed back into a list; a NULL points column passes
            // null to the converter.
            _tmpPoints = __customTypeConverters.fromStringToMapOutlinePoints(_tmp_2);
            final String _tmpColor;
            if (_cursor.isNull(3)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(3);
            }
            final String _tmpTitle;
            if (_cursor.isNull(4)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(4);
            }
            final boolean _tmpEnrolled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(5);
            // Any non-zero enrolled value reads as true.
            _tmpEnrolled = _tmp_3 != 0;
            _item = new PathOutline(_tmpType,_tmpId,_tmpPoints,_tmpColor,_tmpTitle,_tmpEnrolled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on finalize for the same reason as observeAll: the Flow reuses this query for
      // every re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the outlines of type 2 joined with their continent's color and title; outlines whose
  // continent row is missing are dropped.
  @Override
  public Flow<List<ContinentOutline>> observeAllContinentOutlines() {
    final String _sql = "\n"
            + "        select m.type as type, m.id as id, m.points as points,\n"
            + "        c.color as color, c.title as title from MapOutlineEntity m\n"
            + "        inner join continent c on c.id = m.id\n"
            + "        where m.type = 2\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-emits on writes to the outline or continent table, so editing a continent's color or
    // title refreshes its outline.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MapOutlineEntity","continent"}, new Callable<List<ContinentOutline>>() {
      @Override
      @NonNull
      public List<ContinentOutline> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ContinentOutline> _result = new ArrayList<ContinentOutline>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContinentOutline _item;
            final MapOutlineType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _tmpType = __customTypeConverters.fromIntToMapOutlineType(_tmp);
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(1);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_1);
            final List<MapOutlinePoint> _tmpPoints;
            final String _tmp_2;
            if (_cursor.isNull(2)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(2);
            }
            _tmpPoints = __customTypeConverters.fromStringToMapOutlinePoints(_tmp_2);
            final String _tmpColor;
            if (_cursor.isNull(3)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(3);
            }
            final String _tmpTitle;
            if (_cursor.isNull(4)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(4);
            }
            // ContinentOutline carries no enrolled flag, unlike PathOutline.
            _item = new ContinentOutline(_tmpType,_tmpId,_tmpPoints,_tmpColor,_tmpTitle);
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

  // Streams the single type 3 outline, emitting null while none is stored.
  @Override
  public Flow<GlobalOutline> observeGlobalOutline() {
    // LIMIT 1 means that if several type 3 rows exist, only one is emitted, with no ORDER BY
    // deciding which.
    final String _sql = "\n"
            + "        select m.type as type, m.id as id, m.points as points \n"
            + "        from MapOutlineEntity m\n"
            + "        where m.type = 3 limit 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"MapOutlineEntity"}, new Callable<GlobalOutline>() {
      @Override
      @Nullable
      public GlobalOutline call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final GlobalOutline _result;
          // An empty result emits null instead of throwing, so collectors must handle the absent
          // case.
          if (_cursor.moveToFirst()) {
            final MapOutlineType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _tmpType = __customTypeConverters.fromIntToMapOutlineType(_tmp);
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(1);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_1);
            final List<MapOutlinePoint> _tmpPoints;
            final String _tmp_2;
            if (_cursor.isNull(2)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(2);
            }
            _tmpPoints = __customTypeConverters.fromStringToMapOutlinePoints(_tmp_2);
            _result = new GlobalOutline(_tmpType,_tmpId,_tmpPoints);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is held for the Flow's life and released on finalize, as in the other observe
      // methods.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because the converters are built directly in this class rather than supplied by the
  // database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
