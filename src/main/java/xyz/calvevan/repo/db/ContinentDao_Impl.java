/*
 * Implements ContinentDao over a Room database, reading and writing continent rows,
 * continent-to-pathway mapping rows, and the anchor and position columns of mapPath rows. The
 * constructor builds the shared pieces: one insertion adapter per entity type, one update adapter
 * for continents, and one reusable SharedSQLiteStatement per fixed write. Each suspend write
 * method hands a callable to CoroutinesRoom.execute, which runs it off the caller's thread, and
 * the callable begins, marks and ends its own transaction. Each read method binds a pooled
 * RoomSQLiteQuery on the calling thread, runs it inside the callable, and turns rows into entities
 * through two private row converters. One CustomTypeConverters instance is shared by all methods
 * to turn UUIDs and PathwayShape values into column values and back.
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
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import xyz.calvevan.dto.path.PathwayShape;
import xyz.calvevan.repo.model.ContinentEntity;
import xyz.calvevan.repo.model.ContinentToPathwayEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContinentDao_Impl implements ContinentDao {
  // Every adapter and shared statement is created against this same instance, and every method
  // begins and ends its transactions on it.
  private final RoomDatabase __db;

  // Insert adapter for continent rows. With INSERT OR IGNORE, a row whose key already exists keeps
  // its stored values, and the new values are dropped without an error.
  private final EntityInsertionAdapter<ContinentEntity> __insertionAdapterOfContinentEntity;

  // One converter instance is used by every bind and every read in this class, so UUID and shape
  // columns are written and parsed the same way everywhere. It is created here rather than
  // supplied by the database.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Insert adapter for mapping rows, also OR IGNORE. Inserting the same mapping key twice keeps
  // the first row's sort order, anchors, shape and positioned flag.
  private final EntityInsertionAdapter<ContinentToPathwayEntity> __insertionAdapterOfContinentToPathwayEntity;

  // Update adapter that rewrites every column of a continent row, matching the row by its id.
  private final EntityDeletionOrUpdateAdapter<ContinentEntity> __updateAdapterOfContinentEntity;

  // Each SharedSQLiteStatement field holds one fixed SQL text and hands out a compiled statement
  // through acquire. The method that uses it calls release when done, so the next call can reuse
  // the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContinents;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContinent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPathwayMappingsForContinent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPathwayMappings;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSortOrderForMapping;

  private final SharedSQLiteStatement __preparedStmtOfDeletePathwayMapping;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContinentAnchor;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePathAnchor;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllContinentAnchors;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllPathwayAnchors;

  private final SharedSQLiteStatement __preparedStmtOfPositionAll;

  private final SharedSQLiteStatement __preparedStmtOfUnpositionAll;

  // Only builds the adapters and statement holders. Their SQL comes from createQuery overrides,
  // which the library calls when a statement is compiled.
  public ContinentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContinentEntity = new EntityInsertionAdapter<ContinentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The ten placeholders are bound by position in bind below. Change the column order here
        // and the index order there together.
        return "INSERT OR IGNORE INTO `continent` (`id`,`color`,`title`,`description`,`version`,`sort_order`,`is_private`,`anchor_q`,`anchor_r`,`anchor_s`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by insert for each entity. Each index refers to the placeholder at the same
      // position in createQuery's column list.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContinentEntity entity) {
        // The id goes through the shared converter. If the converter yields null, the id column is
        // bound as NULL instead of failing here.
        final String _tmp = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getColor() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getColor());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        // Version and sort order are primitive ints, so they are always bound as values and never
        // as NULL.
        statement.bindLong(5, entity.getVersion());
        statement.bindLong(6, entity.getSortOrder());
        // SQLite has no boolean type, so the private flag is stored as 1 for true and 0 for false.
        // The row converter treats any non-zero value as true.
        final int _tmp_1 = entity.getPrivateContinent() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        // Anchors are nullable Integers, and each of q, r and s is checked on its own. A row can
        // therefore hold a partial anchor, for example q = 2 with r and s NULL.
        if (entity.getMapAnchorQ() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMapAnchorQ());
        }
        if (entity.getMapAnchorR() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getMapAnchorR());
        }
        if (entity.getMapAnchorS() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getMapAnchorS());
        }
      }
    };
    this.__insertionAdapterOfContinentToPathwayEntity = new EntityInsertionAdapter<ContinentToPathwayEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The eight placeholders line up with bind indexes 1 to 8 below. Both ids are UUIDs
        // written as the converter's string form.
        return "INSERT OR IGNORE INTO `continent_pathway_map` (`continent_id`,`pathway_id`,`sort_order`,`anchor_q`,`anchor_r`,`anchor_s`,`shape`,`positioned`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Called once per inserted mapping. It follows the same NULL rules as the continent bind:
      // nullable values bind NULL, primitives always bind a number.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContinentToPathwayEntity entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getContinentId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getPathwayId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        statement.bindLong(3, entity.getSortOrder());
        if (entity.getMapAnchorQ() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getMapAnchorQ());
        }
        if (entity.getMapAnchorR() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getMapAnchorR());
        }
        if (entity.getMapAnchorS() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getMapAnchorS());
        }
        // The shape becomes a nullable Integer through the shared converter, and a null result
        // binds NULL. On read, fromIntToPathwayShape turns the stored integer back.
        final Integer _tmp_2 = __customTypeConverters.froPathwayShapeToInt(entity.getShape());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        // The positioned flag is stored as 1 or 0, the same encoding as is_private.
        final int _tmp_3 = entity.getPositioned() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
      }
    };
    this.__updateAdapterOfContinentEntity = new EntityDeletionOrUpdateAdapter<ContinentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The eleventh placeholder repeats the id bound first, so the WHERE clause matches on the
        // same id that is written. An update therefore cannot change a row's id. OR ABORT makes a
        // constraint failure throw out of this statement.
        return "UPDATE OR ABORT `continent` SET `id` = ?,`color` = ?,`title` = ?,`description` = ?,`version` = ?,`sort_order` = ?,`is_private` = ?,`anchor_q` = ?,`anchor_r` = ?,`anchor_s` = ? WHERE `id` = ?";
      }

      // Binds the ten SET values in the same order as the insert bind, then the key for the WHERE
      // clause at index 11.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContinentEntity entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getColor() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getColor());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        statement.bindLong(5, entity.getVersion());
        statement.bindLong(6, entity.getSortOrder());
        final int _tmp_1 = entity.getPrivateContinent() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        if (entity.getMapAnchorQ() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMapAnchorQ());
        }
        if (entity.getMapAnchorR() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getMapAnchorR());
        }
        if (entity.getMapAnchorS() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getMapAnchorS());
        }
        // Binds the WHERE key. An entity whose id matches no row updates nothing and raises no
        // error.
        final String _tmp_2 = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAllContinents = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every continent row is removed.
        final String _query = "delete from continent";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContinent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes at most the rows whose id equals the bound value. An unknown id deletes nothing.
        final String _query = "delete from continent where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPathwayMappingsForContinent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row whose continentId equals the bound value. A continent with no such
        // rows deletes nothing.
        final String _query = "delete from continentToPathway where continentId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPathwayMappings = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row of continentToPathway is removed.
        final String _query = "delete from continentToPathway";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSortOrderForMapping = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only a row matching both ids is changed. The placeholders are sortOrder, then
        // continentId, then pathwayId, and the bind indexes follow that order.
        final String _query = "update continentToPathway set sortOrder = ? where continentId = ? and pathwayId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePathwayMapping = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both ids must match, so other mappings of the same continent or pathway are kept.
        final String _query = "delete from continentToPathway where continentId = ? and pathwayId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContinentAnchor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes all three anchor coordinates in one statement. They are bound from plain ints, so
        // this statement can never set them to NULL.
        final String _query = "update continent set anchor_q = ?, anchor_r = ?, anchor_s = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePathAnchor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same q, r, s pattern as the continent anchor, applied to the mapPath row chosen by id.
        final String _query = "update mapPath set q = ?, r = ?, s = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllContinentAnchors = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every continent loses its anchor at once. The surrounding newlines
        // and spaces in the text do not affect SQLite.
        final String _query = "\n"
                + "        UPDATE continent\n"
                + "        SET anchor_q = NULL,\n"
                + "            anchor_r = NULL,\n"
                + "            anchor_s = NULL\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllPathwayAnchors = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears the anchor of every mapPath row and also resets rotateYDegrees to 0, so no
        // rotation survives on an unanchored path.
        final String _query = "\n"
                + "        UPDATE mapPath\n"
                + "        SET q = NULL,\n"
                + "            r = NULL,\n"
                + "            s = NULL,\n"
                + "            rotateYDegrees = 0\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfPositionAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows with x or z missing are touched, and both values are then set to 0. For
        // example, x = 5 with z NULL becomes x = 0, z = 0 and the 5 is lost. A row with x = 3, z =
        // 4 is left unchanged.
        final String _query = "\n"
                + "        update mapPath set x = 0, z = 0 where x is null or z is null\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUnpositionAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets x and z to NULL on every mapPath row. This is the state that positionAll later
        // fills back in with zeros.
        final String _query = "\n"
                + "        update mapPath set x = NULL, z = NULL \n"
                + "    ";
        return _query;
      }
    };
  }

  // Passing true makes CoroutinesRoom run the callable on the database's transaction executor. The
  // callable still begins and ends the transaction itself. A duplicate that OR IGNORE skips still
  // returns Unit normally.
  @Override
  public Object insertContinent(final ContinentEntity entity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert does not throw. After an
        // exception, endTransaction in finally rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfContinentEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Inserts one mapping in its own transaction. A mapping whose key already exists is ignored.
  @Override
  public Object insertMapping(final ContinentToPathwayEntity entity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContinentToPathwayEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // The row count returned by handle is discarded, so the caller cannot tell whether any row
  // matched the id.
  @Override
  public Object updateContinent(final ContinentEntity entity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An ABORT on a constraint failure throws out of handle and skips
          // setTransactionSuccessful, so endTransaction rolls the update back.
          __updateAdapterOfContinentEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Shows the pattern every shared-statement method uses: acquire the statement, run it inside a
  // transaction, and release it in the outer finally. The compiled statement is returned for reuse
  // even when the update throws.
  @Override
  public Object deleteAllContinents(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllContinents.acquire();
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
          // Runs after the transaction has ended, whether the delete succeeded or not.
          __preparedStmtOfDeleteAllContinents.release(_stmt);
        }
      }
    }, arg0);
  }

  // Deletes one continent row by id. This statement does not touch any mapping rows.
  @Override
  public Object deleteContinent(final UUID continentId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContinent.acquire();
        // Placeholder indexes start at 1, and the id is the only argument.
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
          __preparedStmtOfDeleteContinent.release(_stmt);
        }
      }
    }, arg1);
  }

  // Removes all mappings of one continent in a single statement and transaction.
  @Override
  public Object deleteAllPathwayMappingsForContinent(final UUID continentId,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPathwayMappingsForContinent.acquire();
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
          __preparedStmtOfDeleteAllPathwayMappingsForContinent.release(_stmt);
        }
      }
    }, arg1);
  }

  // Removes every mapping row of every continent, with nothing bound.
  @Override
  public Object deleteAllPathwayMappings(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPathwayMappings.acquire();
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
          __preparedStmtOfDeleteAllPathwayMappings.release(_stmt);
        }
      }
    }, arg0);
  }

  // Changes the sort order of one mapping. If no row matches both ids, nothing changes and no
  // error is raised.
  @Override
  public Object updateSortOrderForMapping(final UUID continentId, final UUID pathwayId,
      final int sortOrder, final Continuation<? super Unit> arg3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSortOrderForMapping.acquire();
        int _argIndex = 1;
        // Index 1 is sortOrder because it comes first in the SQL text. The two ids follow at
        // indexes 2 and 3.
        _stmt.bindLong(_argIndex, sortOrder);
        _argIndex = 2;
        final String _tmp = __customTypeConverters.fromUUID(continentId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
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
          __preparedStmtOfUpdateSortOrderForMapping.release(_stmt);
        }
      }
    }, arg3);
  }

  // Deletes the single mapping that matches both ids, binding continentId at index 1 and pathwayId
  // at index 2.
  @Override
  public Object deletePathwayMapping(final UUID continentId, final UUID pathwayId,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePathwayMapping.acquire();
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
          __preparedStmtOfDeletePathwayMapping.release(_stmt);
        }
      }
    }, arg2);
  }

  // Sets q, r and s of one continent in one statement inside one transaction, so a reader never
  // sees a partly written anchor.
  @Override
  public Object updateContinentAnchor(final UUID continentId, final int q, final int r, final int s,
      final Continuation<? super Unit> arg4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContinentAnchor.acquire();
        int _argIndex = 1;
        // Coordinates are bound at indexes 1 to 3 and the id last at index 4, following the order
        // of the SQL text.
        _stmt.bindLong(_argIndex, q);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, r);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, s);
        _argIndex = 4;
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
          __preparedStmtOfUpdateContinentAnchor.release(_stmt);
        }
      }
    }, arg4);
  }

  // Same binding as updateContinentAnchor, but targets the mapPath row chosen by pathId.
  @Override
  public Object updatePathAnchor(final UUID pathId, final int q, final int r, final int s,
      final Continuation<? super Unit> arg4) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePathAnchor.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, q);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, r);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, s);
        _argIndex = 4;
        final String _tmp = __customTypeConverters.fromUUID(pathId);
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
          __preparedStmtOfUpdatePathAnchor.release(_stmt);
        }
      }
    }, arg4);
  }

  // Clears the anchor of every continent. Nothing is bound because the SQL has no placeholders.
  @Override
  public Object removeAllContinentAnchors(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllContinentAnchors.acquire();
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
          __preparedStmtOfRemoveAllContinentAnchors.release(_stmt);
        }
      }
    }, arg0);
  }

  // Clears every path's anchor and resets its rotation, all in one transaction.
  @Override
  public Object removeAllPathwayAnchors(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllPathwayAnchors.acquire();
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
          __preparedStmtOfRemoveAllPathwayAnchors.release(_stmt);
        }
      }
    }, arg0);
  }

  // Fills a missing x or z with 0 on mapPath rows. A second run changes nothing, because no row
  // then has a NULL x or z.
  @Override
  public Object positionAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfPositionAll.acquire();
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
          __preparedStmtOfPositionAll.release(_stmt);
        }
      }
    }, arg0);
  }

  // Opposite of positionAll: every path's x and z become NULL.
  @Override
  public Object unpositionAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnpositionAll.acquire();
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
          __preparedStmtOfUnpositionAll.release(_stmt);
        }
      }
    }, arg0);
  }

  // Passing false lets read queries run without the transaction executor. The cancellation signal
  // is tied to the coroutine so the library can cancel the query.
  @Override
  public Object getAllContinents(final Continuation<? super List<ContinentEntity>> arg0) {
    final String _sql = "select * from continent";
    // Takes zero arguments. The pooled query is released in the callable's finally, not here,
    // because the callable runs later on another thread.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContinentEntity>>() {
      @Override
      @NonNull
      public List<ContinentEntity> call() throws Exception {
        // The cursor is read on the executor thread and used directly, without first being copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count. An empty table gives an empty list,
          // never null.
          final List<ContinentEntity> _result = new ArrayList<ContinentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContinentEntity _item;
            _item = __entityCursorConverter_xyzCalvevanRepoModelContinentEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if converting a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Returns null when no continent has that id. If more than one row matched, only the first would
  // be read.
  @Override
  public Object getContinent(final UUID continentId,
      final Continuation<? super ContinentEntity> arg1) {
    final String _sql = "select * from continent where id = ?";
    // The id is bound here, on the calling thread, before the query is scheduled.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(continentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContinentEntity>() {
      @Override
      @Nullable
      public ContinentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ContinentEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_xyzCalvevanRepoModelContinentEntity(_cursor);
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

  // Returns every mapping of one continent in cursor order. The SQL has no ORDER BY, so sort_order
  // is not applied to the result.
  @Override
  public Object getAllMappings(final UUID continentId,
      final Continuation<? super List<ContinentToPathwayEntity>> arg1) {
    final String _sql = "select * from continentToPathway where continentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(continentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContinentToPathwayEntity>>() {
      @Override
      @NonNull
      public List<ContinentToPathwayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ContinentToPathwayEntity> _result = new ArrayList<ContinentToPathwayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContinentToPathwayEntity _item;
            // Each row goes through the mapping row converter, which finds its columns by name.
            _item = __entityCursorConverter_xyzCalvevanRepoModelContinentToPathwayEntity(_cursor);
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

  // Counts distinct continent ids that join to at least one mapPath row whose mapId equals the
  // continent id and whose unqualified continentId column is NULL.
  @Override
  public Object upnositionedCount(final Continuation<? super Integer> arg0) {
    final String _sql = "select count(distinct cont.id) from continent cont inner join mapPath mp on mp.mapId = cont.id where continentId is null ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A count query returns one row, so the result is an Integer holding the count, which is
          // 0 when nothing matches. It is null only if no row or a NULL value comes back.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  // Returns just the pathway ids mapped to one continent, one entry per mapping row.
  @Override
  public Object getAllPathways(final UUID continentId,
      final Continuation<? super List<UUID>> arg1) {
    final String _sql = "select pathwayId from continentToPathway where continentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(continentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UUID>>() {
      @Override
      @NonNull
      public List<UUID> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<UUID> _result = new ArrayList<UUID>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UUID _item;
            final String _tmp_1;
            // A NULL pathwayId is passed to toUUID as null, and the list receives whatever the
            // converter returns for it.
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            // Each string is turned back into a UUID by the same converter that wrote it.
            _item = __customTypeConverters.toUUID(_tmp_1);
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

  // Returns null when the pathway has no mapping. Because of LIMIT 1 and no ORDER BY, a pathway
  // mapped more than once yields one row chosen by SQLite.
  @Override
  public Object getMappingForPathway(final UUID pathwayId,
      final Continuation<? super ContinentToPathwayEntity> arg1) {
    final String _sql = "select * from continentToPathway where pathwayId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(pathwayId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContinentToPathwayEntity>() {
      @Override
      @Nullable
      public ContinentToPathwayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ContinentToPathwayEntity _result;
          if (_cursor.moveToFirst()) {
            // Only the first row is converted, because the query returns at most one row.
            _result = __entityCursorConverter_xyzCalvevanRepoModelContinentToPathwayEntity(_cursor);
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

  // Lists the type converters the database must supply to this DAO. It is empty because the
  // converter used here is created by the class itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds a ContinentEntity from the cursor's current row. Columns are found by name, so their
  // order under select * does not matter. A column the cursor lacks gives index -1, and that field
  // falls back to null, 0 or false.
  private ContinentEntity __entityCursorConverter_xyzCalvevanRepoModelContinentEntity(
      @NonNull final Cursor cursor) {
    final ContinentEntity _entity;
    // Indexes are resolved each time this is called, so they are looked up once per row rather
    // than once per query.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfColor = CursorUtil.getColumnIndex(cursor, "color");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(cursor, "title");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(cursor, "version");
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndex(cursor, "sort_order");
    final int _cursorIndexOfPrivateContinent = CursorUtil.getColumnIndex(cursor, "is_private");
    final int _cursorIndexOfMapAnchorQ = CursorUtil.getColumnIndex(cursor, "anchor_q");
    final int _cursorIndexOfMapAnchorR = CursorUtil.getColumnIndex(cursor, "anchor_r");
    final int _cursorIndexOfMapAnchorS = CursorUtil.getColumnIndex(cursor, "anchor_s");
    final UUID _tmpId;
    // A missing id column yields a null id. A present but NULL value is passed to toUUID as null.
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
    final String _tmpColor;
    if (_cursorIndexOfColor == -1) {
      _tmpColor = null;
    } else {
      if (cursor.isNull(_cursorIndexOfColor)) {
        _tmpColor = null;
      } else {
        _tmpColor = cursor.getString(_cursorIndexOfColor);
      }
    }
    final String _tmpTitle;
    if (_cursorIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      }
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
    }
    final int _tmpVersion;
    if (_cursorIndexOfVersion == -1) {
      // A missing version or sort_order column reads as 0. A present value is taken from getInt
      // without an isNull check, since the fields are primitive.
      _tmpVersion = 0;
    } else {
      _tmpVersion = cursor.getInt(_cursorIndexOfVersion);
    }
    final int _tmpSortOrder;
    if (_cursorIndexOfSortOrder == -1) {
      _tmpSortOrder = 0;
    } else {
      _tmpSortOrder = cursor.getInt(_cursorIndexOfSortOrder);
    }
    final boolean _tmpPrivateContinent;
    if (_cursorIndexOfPrivateContinent == -1) {
      _tmpPrivateContinent = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfPrivateContinent);
      // Any non-zero integer counts as true: 1 or 2 gives true, and 0 gives false. A missing
      // column gives false.
      _tmpPrivateContinent = _tmp_1 != 0;
    }
    final Integer _tmpMapAnchorQ;
    if (_cursorIndexOfMapAnchorQ == -1) {
      _tmpMapAnchorQ = null;
    } else {
      // Anchors keep NULL distinct from 0: a stored NULL becomes a null Integer, and a stored 0
      // becomes 0.
      if (cursor.isNull(_cursorIndexOfMapAnchorQ)) {
        _tmpMapAnchorQ = null;
      } else {
        _tmpMapAnchorQ = cursor.getInt(_cursorIndexOfMapAnchorQ);
      }
    }
    final Integer _tmpMapAnchorR;
    if (_cursorIndexOfMapAnchorR == -1) {
      _tmpMapAnchorR = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMapAnchorR)) {
        _tmpMapAnchorR = null;
      } else {
        _tmpMapAnchorR = cursor.getInt(_cursorIndexOfMapAnchorR);
      }
    }
    final Integer _tmpMapAnchorS;
    if (_cursorIndexOfMapAnchorS == -1) {
      _tmpMapAnchorS = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMapAnchorS)) {
        _tmpMapAnchorS = null;
      } else {
        _tmpMapAnchorS = cursor.getInt(_cursorIndexOfMapAnchorS);
      }
    }
    // The arguments are passed in the same order as the insert adapter's column list.
    _entity = new ContinentEntity(_tmpId,_tmpColor,_tmpTitle,_tmpDescription,_tmpVersion,_tmpSortOrder,_tmpPrivateContinent,_tmpMapAnchorQ,_tmpMapAnchorR,_tmpMapAnchorS);
    return _entity;
  }

  // Builds a ContinentToPathwayEntity from the current row using the same rules: lookup by name,
  // -1 meaning absent, and defaults of null, 0 or false.
  private ContinentToPathwayEntity __entityCursorConverter_xyzCalvevanRepoModelContinentToPathwayEntity(
      @NonNull final Cursor cursor) {
    final ContinentToPathwayEntity _entity;
    // Lookups use the snake_case names written by the insert adapter. A name the cursor lacks
    // gives -1 and the default for that field.
    final int _cursorIndexOfContinentId = CursorUtil.getColumnIndex(cursor, "continent_id");
    final int _cursorIndexOfPathwayId = CursorUtil.getColumnIndex(cursor, "pathway_id");
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndex(cursor, "sort_order");
    final int _cursorIndexOfMapAnchorQ = CursorUtil.getColumnIndex(cursor, "anchor_q");
    final int _cursorIndexOfMapAnchorR = CursorUtil.getColumnIndex(cursor, "anchor_r");
    final int _cursorIndexOfMapAnchorS = CursorUtil.getColumnIndex(cursor, "anchor_s");
    final int _cursorIndexOfShape = CursorUtil.getColumnIndex(cursor, "shape");
    final int _cursorIndexOfPositioned = CursorUtil.getColumnIndex(cursor, "positioned");
    final UUID _tmpContinentId;
    if (_cursorIndexOfContinentId == -1) {
      _tmpContinentId = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfContinentId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfContinentId);
      }
      _tmpContinentId = __customTypeConverters.toUUID(_tmp);
    }
    final UUID _tmpPathwayId;
    if (_cursorIndexOfPathwayId == -1) {
      _tmpPathwayId = null;
    } else {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfPathwayId)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfPathwayId);
      }
      _tmpPathwayId = __customTypeConverters.toUUID(_tmp_1);
    }
    final int _tmpSortOrder;
    if (_cursorIndexOfSortOrder == -1) {
      _tmpSortOrder = 0;
    } else {
      _tmpSortOrder = cursor.getInt(_cursorIndexOfSortOrder);
    }
    final Integer _tmpMapAnchorQ;
    if (_cursorIndexOfMapAnchorQ == -1) {
      _tmpMapAnchorQ = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMapAnchorQ)) {
        _tmpMapAnchorQ = null;
      } else {
        _tmpMapAnchorQ = cursor.getInt(_cursorIndexOfMapAnchorQ);
      }
    }
    final Integer _tmpMapAnchorR;
    if (_cursorIndexOfMapAnchorR == -1) {
      _tmpMapAnchorR = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMapAnchorR)) {
        _tmpMapAnchorR = null;
      } else {
        _tmpMapAnchorR = cursor.getInt(_cursorIndexOfMapAnchorR);
      }
    }
    final Integer _tmpMapAnchorS;
    if (_cursorIndexOfMapAnchorS == -1) {
      _tmpMapAnchorS = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMapAnchorS)) {
        _tmpMapAnchorS = null;
      } else {
        _tmpMapAnchorS = cursor.getInt(_cursorIndexOfMapAnchorS);
      }
    }
    final PathwayShape _tmpShape;
    if (_cursorIndexOfShape == -1) {
      _tmpShape = null;
    } else {
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfShape)) {
        _tmp_2 = null;
      } else {
        // The shape is read as an Integer with NULL kept as null, then converted by
        // fromIntToPathwayShape, the reverse of the conversion used on insert.
        _tmp_2 = cursor.getInt(_cursorIndexOfShape);
      }
      _tmpShape = __customTypeConverters.fromIntToPathwayShape(_tmp_2);
    }
    final boolean _tmpPositioned;
    if (_cursorIndexOfPositioned == -1) {
      _tmpPositioned = false;
    } else {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfPositioned);
      // Any non-zero value counts as positioned. A missing column gives false.
      _tmpPositioned = _tmp_3 != 0;
    }
    // The arguments mirror the bind order of the mapping insert adapter, from the two ids through
    // to positioned.
    _entity = new ContinentToPathwayEntity(_tmpContinentId,_tmpPathwayId,_tmpSortOrder,_tmpMapAnchorQ,_tmpMapAnchorR,_tmpMapAnchorS,_tmpShape,_tmpPositioned);
    return _entity;
  }
}
