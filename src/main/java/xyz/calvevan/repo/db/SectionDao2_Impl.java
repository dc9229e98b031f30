/*
 * Reads and writes lesson sections and their per-section reading statistics in a Room database,
 * exposing suspend-style methods that take a Continuation and one Flow-returning observer. Each
 * write runs inside CoroutinesRoom.execute with the transaction flag set, opens its own
 * transaction, and rolls back if the statement throws before setTransactionSuccessful. Each read
 * binds its arguments into a pooled RoomSQLiteQuery, runs it off the caller, and maps cursor
 * columns by name into SectionEntity, SectionStatsEntity or SectionData. A single
 * CustomTypeConverters instance turns UUIDs, Instants, MediaType and ContentDepth into SQL strings
 * and integers on the way in, and back again on the way out. The richer SectionData reads
 * left-join sections with their stats and their linked reviews, then sum per-section review counts
 * against a caller-supplied instant.
 */
package xyz.calvevan.repo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import xyz.calvevan.dto.MediaType;
import xyz.calvevan.dto.path.ContentDepth;
import xyz.calvevan.repo.model.SectionData;
import xyz.calvevan.repo.model.SectionEntity;
import xyz.calvevan.repo.model.SectionStatsEntity;

/**
 * Implements the SectionDao2 interface with hand-written SQL and explicit cursor mapping, so any
 * column added to SectionEntity or SectionStatsEntity must be added to the insert SQL, the bind
 * positions, and every cursor-reading block below, or reads will throw on a missing column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionDao2_Impl implements SectionDao2 {
  // One converter instance shared by every adapter, statement and query here, so any state it
  // keeps is shared across all calls on this DAO.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // The database every adapter, shared statement and query is tied to; it also supplies the
  // transactions each write opens and closes.
  private final RoomDatabase __db;

  // Builds and binds the eleven-column insert for a section row; it is reused by both the single
  // insert and the list insert.
  private final EntityInsertionAdapter<SectionEntity> __insertionAdapterOfSectionEntity;

  // Builds and binds the eight-column insert for a stats row, used only by the stats insert
  // method.
  private final EntityInsertionAdapter<SectionStatsEntity> __insertionAdapterOfSectionStatsEntity;

  // Updates a stats row matched by its sectionId, writing all eight columns from the given entity.
  private final EntityDeletionOrUpdateAdapter<SectionStatsEntity> __updateAdapterOfSectionStatsEntity;

  // Shared statements are compiled once and handed out by acquire, then returned by release, so
  // each delete method must release in a finally block or the statement stays checked out.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSectionEntities;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSectionStatsEntities;

  // Holds one placeholder, bound per call with the section id before execution.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSectionStatsEntitiesById;

  // Holds one placeholder, bound per call with the tile id before execution.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSectionStatsEntitiesForTile;

  // Wires every adapter and shared statement to the given database; nothing here runs SQL, since
  // the queries are only supplied when the adapters and statements are used.
  public SectionDao2_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSectionEntity = new EntityInsertionAdapter<SectionEntity>(__db) {
      @Override
      protected String createQuery() {
        // Bind positions 1 to 11 follow this column list in order, so reordering or adding a
        // column here means changing the matching bindX index below. OR ABORT makes a constraint
        // conflict, such as a duplicate id, throw and undo the statement instead of replacing the
        // row.
        return "INSERT OR ABORT INTO `SectionEntity` (`id`,`tileId`,`title`,`sortOrder`,`textContent`,`textEasy`,`textExpert`,`mediaId`,`audioMediaIdEasy`,`audioMediaIdExpert`,`mediaType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SectionEntity value) {
        // UUID columns are stored as text through the converter; when the converter gives back
        // null the column is bound as SQL NULL rather than a string.
        final String _tmp_1 = __customTypeConverters.fromUUID(value.getId());
        if (_tmp_1 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.fromUUID(value.getTileId());
        if (_tmp_2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_2);
        }
        // Plain string fields need no converter and only a null check before binding.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // sortOrder is a primitive, so it is bound directly with no null branch.
        stmt.bindLong(4, value.getSortOrder());
        if (value.getTextContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTextContent());
        }
        if (value.getTextEasy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTextEasy());
        }
        if (value.getTextExpert() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTextExpert());
        }
        final String _tmp_3 = __customTypeConverters.fromUUID(value.getMediaId());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = __customTypeConverters.fromUUID(value.getAudioMediaIdEasy());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5 = __customTypeConverters.fromUUID(value.getAudioMediaIdExpert());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        // MediaType is stored as an integer through the converter's toMediaType, and a null result
        // becomes SQL NULL.
        final Integer _tmp_6 = __customTypeConverters.toMediaType(value.getMediaType());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_6);
        }
      }
    };
    this.__insertionAdapterOfSectionStatsEntity = new EntityInsertionAdapter<SectionStatsEntity>(__db) {
      @Override
      protected String createQuery() {
        // As with sections, bind positions 1 to 8 follow this column order; note that the
        // last-but-one column is named created.
        return "INSERT OR ABORT INTO `SectionStatsEntity` (`sectionId`,`tileId`,`timesRead`,`cumulativeTimeInMs`,`lastReadEpochMs`,`lastChange`,`created`,`contentDepth`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SectionStatsEntity value) {
        final String _tmp_1 = __customTypeConverters.fromUUID(value.getSectionId());
        if (_tmp_1 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.fromUUID(value.getTileId());
        if (_tmp_2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_2);
        }
        // The three counters are primitives and are bound without null checks; timesRead widens
        // from an int to the long that bindLong takes.
        stmt.bindLong(3, value.getTimesRead());
        stmt.bindLong(4, value.getCumulativeTimeInMs());
        stmt.bindLong(5, value.getLastReadEpochMs());
        // Instants pass through toTimeStamp and are stored as integers, with a null result
        // becoming SQL NULL.
        final Long _tmp_3 = __customTypeConverters.toTimeStamp(value.getLastChange());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_3);
        }
        // The created column is filled from the entity's first-read instant, and the read methods
        // put that column back into the same slot.
        final Long _tmp_4 = __customTypeConverters.toTimeStamp(value.getFirstRead());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_4);
        }
        // ContentDepth is bound straight from the converter with no null branch, so the
        // converter's result here is used as a plain number.
        stmt.bindLong(8, __customTypeConverters.toContentDepth(value.getContentDepth()));
      }
    };
    this.__updateAdapterOfSectionStatsEntity = new EntityDeletionOrUpdateAdapter<SectionStatsEntity>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE clause keys the update on sectionId, and SET writes sectionId too, so a row is
        // found by the entity's own id and that id is written back unchanged.
        return "UPDATE OR ABORT `SectionStatsEntity` SET `sectionId` = ?,`tileId` = ?,`timesRead` = ?,`cumulativeTimeInMs` = ?,`lastReadEpochMs` = ?,`lastChange` = ?,`created` = ?,`contentDepth` = ? WHERE `sectionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SectionStatsEntity value) {
        final String _tmp_1 = __customTypeConverters.fromUUID(value.getSectionId());
        if (_tmp_1 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.fromUUID(value.getTileId());
        if (_tmp_2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_2);
        }
        stmt.bindLong(3, value.getTimesRead());
        stmt.bindLong(4, value.getCumulativeTimeInMs());
        stmt.bindLong(5, value.getLastReadEpochMs());
        final Long _tmp_3 = __customTypeConverters.toTimeStamp(value.getLastChange());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.toTimeStamp(value.getFirstRead());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_4);
        }
        stmt.bindLong(8, __customTypeConverters.toContentDepth(value.getContentDepth()));
        // Position 9 is the WHERE placeholder, bound again from the same sectionId as position 1
        // so the SET and the row match agree.
        final String _tmp_5 = __customTypeConverters.fromUUID(value.getSectionId());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
      }
    };
    // Clears every section row in one statement; stats rows are kept in their own table and are
    // not touched.
    this.__preparedStmtOfDeleteAllSectionEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from SectionEntity";
        return _query;
      }
    };
    // Clears every stats row; section rows are left in place.
    this.__preparedStmtOfDeleteAllSectionStatsEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from SectionStatsEntity";
        return _query;
      }
    };
    // Table and column names in SQLite are matched without regard to case, so the lower-case table
    // name reaches the same table the adapters insert into.
    this.__preparedStmtOfDeleteAllSectionStatsEntitiesById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from sectionstatsentity where sectionId = ?";
        return _query;
      }
    };
    // Removes every stats row whose tileId equals the bound value, which may be many rows or none.
    this.__preparedStmtOfDeleteSectionStatsEntitiesForTile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from sectionstatsentity where tileId = ?";
        return _query;
      }
    };
  }

  // Inserts a single section inside its own transaction; the true flag asks CoroutinesRoom to run
  // the callable as a transactional write.
  @Override
  public Object insert(final SectionEntity sectionEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert throws, for example on a duplicate id under OR ABORT, control skips
          // setTransactionSuccessful and endTransaction rolls the transaction back.
          __insertionAdapterOfSectionEntity.insert(sectionEntity);
          // Marking success only after the insert returns means endTransaction commits; without
          // this call endTransaction would discard the row.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts one stats row in its own transaction, following the same commit-on-success,
  // roll-back-on-throw order as the section insert.
  @Override
  public Object insert(final SectionStatsEntity sectionStatsEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSectionStatsEntity.insert(sectionStatsEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole list is written in one transaction, so if any element fails, for instance a
  // duplicate id within the list or against the table, none of the list is kept. An empty list
  // commits an empty transaction.
  @Override
  public Object insertAllSectionEntities(final List<SectionEntity> sectionEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSectionEntity.insert(sectionEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Applies the update adapter to one stats row; when no row has that sectionId, nothing changes
  // and no error is raised.
  @Override
  public Object update(final SectionStatsEntity sectionStatsEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE; the affected-row count it returns is not
          // used here.
          __updateAdapterOfSectionStatsEntity.handle(sectionStatsEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes all sections: the shared statement is acquired first, the delete runs in a
  // transaction, and the statement is released last whatever happens.
  @Override
  public Object deleteAllSectionEntities(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquiring before the try means release is only attempted for a statement that was
        // actually handed out.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSectionEntities.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, which this method discards.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release sits in the outer finally, so the shared statement goes back for reuse even
          // when the delete or the transaction throws.
          __preparedStmtOfDeleteAllSectionEntities.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same acquire, transact, release order as the section delete, applied to the stats table.
  @Override
  public Object deleteAllSectionStatsEntities(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSectionStatsEntities.acquire();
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
          __preparedStmtOfDeleteAllSectionStatsEntities.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the stats rows for one section id, binding the id before opening the transaction.
  @Override
  public Object deleteAllSectionStatsEntitiesById(final UUID sectionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSectionStatsEntitiesById.acquire();
        int _argIndex = 1;
        // When the converter returns null, NULL is bound and `sectionId = NULL` is never true in
        // SQL, so no row is deleted.
        final String _tmp = __customTypeConverters.fromUUID(sectionId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Binding happens outside this try, so a failure in the converter leaves the statement
        // acquired and skips the release below.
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
          __preparedStmtOfDeleteAllSectionStatsEntitiesById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every stats row for one tile; binding and transaction order match the by-section
  // delete.
  @Override
  public Object deleteSectionStatsEntitiesForTile(final UUID tileId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSectionStatsEntitiesForTile.acquire();
        int _argIndex = 1;
        // A null converter result binds NULL, and `tileId = NULL` matches no row, so nothing is
        // removed in that case.
        final String _tmp = __customTypeConverters.fromUUID(tileId);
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
          __preparedStmtOfDeleteSectionStatsEntitiesForTile.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one section by id and resolves to the entity, or to null when no row matches.
  @Override
  public Object getSectionEntity(final UUID sectionId,
      final Continuation<? super SectionEntity> $completion) {
    // The alias se only narrows the select list to the section table's columns; column names reach
    // the cursor unqualified, which is what the index lookups below rely on.
    final String _sql = "SELECT se.* from sectionentity se where se.id = ?";
    // Takes a pooled query sized for one argument; it must be released once the cursor is done,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is converted and bound on the calling thread, before the callable is scheduled.
    final String _tmp = __customTypeConverters.fromUUID(sectionId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal is handed to CoroutinesRoom.execute together with the callable so the call can be
    // tied to coroutine cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a plain read rather than a transactional write.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SectionEntity>() {
      @Override
      public SectionEntity call() throws Exception {
        // The query runs without the copy-cursor option and with no signal of its own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per call; a column missing from the result makes
          // getColumnIndexOrThrow throw instead of reading a wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
          final int _cursorIndexOfTextEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "textEasy");
          final int _cursorIndexOfTextExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "textExpert");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfAudioMediaIdEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMediaIdEasy");
          final int _cursorIndexOfAudioMediaIdExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMediaIdExpert");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final SectionEntity _result;
          // Only the first row is read, so if several rows shared an id the later ones would be
          // ignored.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp_1;
            // Each nullable column is checked with isNull before reading, because the converters
            // and the entity expect null rather than a default value for missing data.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpTileId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_2);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpSortOrder;
            // sortOrder is read with getInt and no null check, matching the primitive it was
            // inserted from.
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpTextContent;
            if (_cursor.isNull(_cursorIndexOfTextContent)) {
              _tmpTextContent = null;
            } else {
              _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
            }
            final String _tmpTextEasy;
            if (_cursor.isNull(_cursorIndexOfTextEasy)) {
              _tmpTextEasy = null;
            } else {
              _tmpTextEasy = _cursor.getString(_cursorIndexOfTextEasy);
            }
            final String _tmpTextExpert;
            if (_cursor.isNull(_cursorIndexOfTextExpert)) {
              _tmpTextExpert = null;
            } else {
              _tmpTextExpert = _cursor.getString(_cursorIndexOfTextExpert);
            }
            final UUID _tmpMediaId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMediaId);
            }
            _tmpMediaId = __customTypeConverters.toUUID(_tmp_3);
            final UUID _tmpAudioMediaIdEasy;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAudioMediaIdEasy)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAudioMediaIdEasy);
            }
            _tmpAudioMediaIdEasy = __customTypeConverters.toUUID(_tmp_4);
            final UUID _tmpAudioMediaIdExpert;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAudioMediaIdExpert)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAudioMediaIdExpert);
            }
            _tmpAudioMediaIdExpert = __customTypeConverters.toUUID(_tmp_5);
            final MediaType _tmpMediaType;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfMediaType);
            }
            // The stored integer, or null, goes back through fromMediaType to rebuild the enum
            // value.
            _tmpMediaType = __customTypeConverters.fromMediaType(_tmp_6);
            // Constructor arguments follow the same field order used by the insert binding, id
            // first and mediaType last.
            _result = new SectionEntity(_tmpId,_tmpTileId,_tmpTitle,_tmpSortOrder,_tmpTextContent,_tmpTextEasy,_tmpTextExpert,_tmpMediaId,_tmpAudioMediaIdEasy,_tmpAudioMediaIdExpert,_tmpMediaType);
          } else {
            // No matching row yields null rather than an exception, so callers must handle a
            // missing section.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both happen even when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists a tile's sections in ascending sortOrder, or an empty list when the tile has none.
  @Override
  public Object getAllSectionEntitiesForTile(final UUID tileId,
      final Continuation<? super List<SectionEntity>> $completion) {
    // Rows with equal sortOrder come back in no defined order, since the sort has no second key.
    final String _sql = "SELECT se.* from sectionentity se where se.tileId = ? order by sortOrder asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(tileId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SectionEntity>>() {
      @Override
      public List<SectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
          final int _cursorIndexOfTextEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "textEasy");
          final int _cursorIndexOfTextExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "textExpert");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfAudioMediaIdEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMediaIdEasy");
          final int _cursorIndexOfAudioMediaIdExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMediaIdExpert");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          // The list is pre-sized from the cursor's row count, so a tile with no sections returns
          // an empty list rather than null.
          final List<SectionEntity> _result = new ArrayList<SectionEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row exactly once,
          // including the first.
          while (_cursor.moveToNext()) {
            final SectionEntity _item;
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpTileId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_2);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpTextContent;
            if (_cursor.isNull(_cursorIndexOfTextContent)) {
              _tmpTextContent = null;
            } else {
              _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
            }
            final String _tmpTextEasy;
            if (_cursor.isNull(_cursorIndexOfTextEasy)) {
              _tmpTextEasy = null;
            } else {
              _tmpTextEasy = _cursor.getString(_cursorIndexOfTextEasy);
            }
            final String _tmpTextExpert;
            if (_cursor.isNull(_cursorIndexOfTextExpert)) {
              _tmpTextExpert = null;
            } else {
              _tmpTextExpert = _cursor.getString(_cursorIndexOfTextExpert);
            }
            final UUID _tmpMediaId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMediaId);
            }
            _tmpMediaId = __customTypeConverters.toUUID(_tmp_3);
            final UUID _tmpAudioMediaIdEasy;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAudioMediaIdEasy)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAudioMediaIdEasy);
            }
            _tmpAudioMediaIdEasy = __customTypeConverters.toUUID(_tmp_4);
            final UUID _tmpAudioMediaIdExpert;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAudioMediaIdExpert)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAudioMediaIdExpert);
            }
            _tmpAudioMediaIdExpert = __customTypeConverters.toUUID(_tmp_5);
            final MediaType _tmpMediaType;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfMediaType);
            }
            _tmpMediaType = __customTypeConverters.fromMediaType(_tmp_6);
            _item = new SectionEntity(_tmpId,_tmpTileId,_tmpTitle,_tmpSortOrder,_tmpTextContent,_tmpTextEasy,_tmpTextExpert,_tmpMediaId,_tmpAudioMediaIdEasy,_tmpAudioMediaIdExpert,_tmpMediaType);
            // Items are appended in cursor order, which keeps the ascending sortOrder from the
            // SQL.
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

  // Lists the sections of every tile linked to a path, ordered by sortOrder across all of those
  // tiles together.
  @Override
  public Object getAllSectionEntitiesForPath(final UUID pathId,
      final Continuation<? super List<SectionEntity>> $completion) {
    // The comma join is an inner join: a section appears once for each maptileentity row that
    // matches both its tile and the path, and sections from different tiles interleave by
    // sortOrder. A path with no tiles yields an empty list.
    final String _sql = "SELECT se.* from sectionentity se, maptileentity mp where se.tileId = mp.tileId and mp.pathId = ? order by se.sortOrder asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SectionEntity>>() {
      @Override
      public List<SectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
          final int _cursorIndexOfTextEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "textEasy");
          final int _cursorIndexOfTextExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "textExpert");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfAudioMediaIdEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMediaIdEasy");
          final int _cursorIndexOfAudioMediaIdExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMediaIdExpert");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          // Pre-sizing from getCount means the result holds one entry per joined row, duplicates
          // included.
          final List<SectionEntity> _result = new ArrayList<SectionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SectionEntity _item;
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpTileId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_2);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpTextContent;
            if (_cursor.isNull(_cursorIndexOfTextContent)) {
              _tmpTextContent = null;
            } else {
              _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
            }
            final String _tmpTextEasy;
            if (_cursor.isNull(_cursorIndexOfTextEasy)) {
              _tmpTextEasy = null;
            } else {
              _tmpTextEasy = _cursor.getString(_cursorIndexOfTextEasy);
            }
            final String _tmpTextExpert;
            if (_cursor.isNull(_cursorIndexOfTextExpert)) {
              _tmpTextExpert = null;
            } else {
              _tmpTextExpert = _cursor.getString(_cursorIndexOfTextExpert);
            }
            final UUID _tmpMediaId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMediaId);
            }
            _tmpMediaId = __customTypeConverters.toUUID(_tmp_3);
            final UUID _tmpAudioMediaIdEasy;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAudioMediaIdEasy)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAudioMediaIdEasy);
            }
            _tmpAudioMediaIdEasy = __customTypeConverters.toUUID(_tmp_4);
            final UUID _tmpAudioMediaIdExpert;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAudioMediaIdExpert)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAudioMediaIdExpert);
            }
            _tmpAudioMediaIdExpert = __customTypeConverters.toUUID(_tmp_5);
            final MediaType _tmpMediaType;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfMediaType);
            }
            _tmpMediaType = __customTypeConverters.fromMediaType(_tmp_6);
            _item = new SectionEntity(_tmpId,_tmpTileId,_tmpTitle,_tmpSortOrder,_tmpTextContent,_tmpTextEasy,_tmpTextExpert,_tmpMediaId,_tmpAudioMediaIdEasy,_tmpAudioMediaIdExpert,_tmpMediaType);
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

  // Fetches the stats row for one section, or null when the section has never been recorded.
  @Override
  public Object getSectionStatsEntity(final UUID sectionId,
      final Continuation<? super SectionStatsEntity> $completion) {
    // Selects all stats columns so the cursor names line up with the index lookups below.
    final String _sql = "SELECT ss.* from sectionstatsentity ss where ss.sectionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(sectionId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SectionStatsEntity>() {
      @Override
      public SectionStatsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
          final int _cursorIndexOfTimesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "timesRead");
          final int _cursorIndexOfCumulativeTimeInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cumulativeTimeInMs");
          final int _cursorIndexOfLastReadEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadEpochMs");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
          // The created column is read into the first-read value, mirroring how the adapters store
          // it.
          final int _cursorIndexOfFirstRead = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfContentDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDepth");
          final SectionStatsEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpSectionId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSectionId);
            }
            _tmpSectionId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpTileId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_2);
            final int _tmpTimesRead;
            // The counters are read as primitives with no null check, matching how they were
            // bound.
            _tmpTimesRead = _cursor.getInt(_cursorIndexOfTimesRead);
            final long _tmpCumulativeTimeInMs;
            _tmpCumulativeTimeInMs = _cursor.getLong(_cursorIndexOfCumulativeTimeInMs);
            final long _tmpLastReadEpochMs;
            _tmpLastReadEpochMs = _cursor.getLong(_cursorIndexOfLastReadEpochMs);
            final Instant _tmpLastChange;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            // Null integers stay null, and non-null ones are turned back into an Instant by
            // fromTimeStamp.
            _tmpLastChange = __customTypeConverters.fromTimeStamp(_tmp_3);
            final Instant _tmpFirstRead;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFirstRead)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFirstRead);
            }
            _tmpFirstRead = __customTypeConverters.fromTimeStamp(_tmp_4);
            final ContentDepth _tmpContentDepth;
            final int _tmp_5;
            // contentDepth is read with getInt and no null check, then turned back into
            // ContentDepth by the converter.
            _tmp_5 = _cursor.getInt(_cursorIndexOfContentDepth);
            _tmpContentDepth = __customTypeConverters.fromContentDepth(_tmp_5);
            _result = new SectionStatsEntity(_tmpSectionId,_tmpTileId,_tmpTimesRead,_tmpCumulativeTimeInMs,_tmpLastReadEpochMs,_tmpLastChange,_tmpFirstRead,_tmpContentDepth);
          } else {
            // Absent stats give null, which callers can take as a signal to insert rather than
            // update.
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

  // Returns the stats rows whose lastChange is strictly after the given instant, for example to
  // collect rows changed since a last sync.
  @Override
  public Object getAllSectionStatsModifiedSince(final Instant modifiedSince,
      final Continuation<? super List<SectionStatsEntity>> $completion) {
    // The comparison is strict, so a row whose lastChange equals the bound value is left out, and
    // rows with a NULL lastChange never match.
    final String _sql = "SELECT * from sectionstatsentity where lastChange > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The instant is converted with the same toTimeStamp used when storing lastChange, so both
    // sides of the comparison use one scale.
    final Long _tmp = __customTypeConverters.toTimeStamp(modifiedSince);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SectionStatsEntity>>() {
      @Override
      public List<SectionStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
          final int _cursorIndexOfTimesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "timesRead");
          final int _cursorIndexOfCumulativeTimeInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cumulativeTimeInMs");
          final int _cursorIndexOfLastReadEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadEpochMs");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
          final int _cursorIndexOfFirstRead = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfContentDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDepth");
          // An empty list, not null, is returned when nothing changed after the instant.
          final List<SectionStatsEntity> _result = new ArrayList<SectionStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SectionStatsEntity _item;
            final UUID _tmpSectionId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSectionId);
            }
            _tmpSectionId = __customTypeConverters.toUUID(_tmp_1);
            final UUID _tmpTileId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_2);
            final int _tmpTimesRead;
            _tmpTimesRead = _cursor.getInt(_cursorIndexOfTimesRead);
            final long _tmpCumulativeTimeInMs;
            _tmpCumulativeTimeInMs = _cursor.getLong(_cursorIndexOfCumulativeTimeInMs);
            final long _tmpLastReadEpochMs;
            _tmpLastReadEpochMs = _cursor.getLong(_cursorIndexOfLastReadEpochMs);
            final Instant _tmpLastChange;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromTimeStamp(_tmp_3);
            final Instant _tmpFirstRead;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFirstRead)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFirstRead);
            }
            _tmpFirstRead = __customTypeConverters.fromTimeStamp(_tmp_4);
            final ContentDepth _tmpContentDepth;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfContentDepth);
            _tmpContentDepth = __customTypeConverters.fromContentDepth(_tmp_5);
            _item = new SectionStatsEntity(_tmpSectionId,_tmpTileId,_tmpTimesRead,_tmpCumulativeTimeInMs,_tmpLastReadEpochMs,_tmpLastChange,_tmpFirstRead,_tmpContentDepth);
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

  // Builds one SectionData for a section: its own columns, its reading stats if any, and two
  // review counts measured against expectedRecallOn.
  @Override
  public Object getSectionData(final UUID sectionId, final Instant expectedRecallOn,
      final Continuation<? super SectionData> $completion) {
    // Left joins keep the section even with no stats or reviews. totalReviewCount counts linked
    // reviews that exist and are not suspended, with a missing stats row counting as not
    // suspended. expectedRecalledReviewCount counts unsuspended reviews whose nextReview is after
    // the bound instant. Example with the bound value at 100: three linked reviews, one suspended,
    // the others due at 150 and 90, give a total of 2 and an expected count of 1. A section with
    // no reviews gets 0 for both, since a single joined row contributes a 0 to each sum.
    final String _sql = "\n        \n        SELECT se.*, ss.timesRead, ss.cumulativeTimeInMs, ss.lastReadEpochMs, \n        sum((case when re.id is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as totalReviewCount, \n        sum((case when rs.nextReview > ? and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as expectedRecalledReviewCount\n    \n        \n        from sectionentity se\n        left join sectionstatsentity ss on se.id = ss.sectionId\n    \n        \n        left join sectionreviews sr on sr.sectionId = se.id\n        left join reviewentity re on re.id = sr.reviewId\n        left join reviewstatsentity rs on re.id = rs.reviewId\n    \n        where se.id = ?\n        group by se.id\n    ";
    // Two arguments are bound, in the order their placeholders appear in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Position 1 is the instant because its placeholder sits in the SELECT list, ahead of the
    // section id in the WHERE clause; swapping them would compare nextReview against the id.
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toTimeStamp(expectedRecallOn);
    // A null instant binds NULL, and `nextReview > NULL` is never true, so
    // expectedRecalledReviewCount would come out 0.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Position 2 is the section id used by the WHERE clause.
    _argIndex = 2;
    final String _tmp_1 = __customTypeConverters.fromUUID(sectionId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SectionData>() {
      @Override
      public SectionData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The index lookups cover the section columns plus the five extra columns named in the
          // SELECT, so renaming an alias in the SQL means renaming it here as well.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
          final int _cursorIndexOfTextEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "textEasy");
          final int _cursorIndexOfTextExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "textExpert");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfAudioMediaIdEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMediaIdEasy");
          final int _cursorIndexOfAudioMediaIdExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMediaIdExpert");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfTimesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "timesRead");
          final int _cursorIndexOfCumulativeTimeInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cumulativeTimeInMs");
          final int _cursorIndexOfLastReadEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadEpochMs");
          final int _cursorIndexOfTotalReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReviewCount");
          final int _cursorIndexOfExpectedRecalledReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedRecalledReviewCount");
          final SectionData _result;
          // GROUP BY se.id collapses the joined rows to at most one row for the section, so
          // reading only the first row loses nothing.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_2);
            final UUID _tmpTileId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_3);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpTextContent;
            if (_cursor.isNull(_cursorIndexOfTextContent)) {
              _tmpTextContent = null;
            } else {
              _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
            }
            final String _tmpTextEasy;
            if (_cursor.isNull(_cursorIndexOfTextEasy)) {
              _tmpTextEasy = null;
            } else {
              _tmpTextEasy = _cursor.getString(_cursorIndexOfTextEasy);
            }
            final String _tmpTextExpert;
            if (_cursor.isNull(_cursorIndexOfTextExpert)) {
              _tmpTextExpert = null;
            } else {
              _tmpTextExpert = _cursor.getString(_cursorIndexOfTextExpert);
            }
            final UUID _tmpMediaId;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMediaId);
            }
            _tmpMediaId = __customTypeConverters.toUUID(_tmp_4);
            final UUID _tmpAudioMediaIdEasy;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAudioMediaIdEasy)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAudioMediaIdEasy);
            }
            _tmpAudioMediaIdEasy = __customTypeConverters.toUUID(_tmp_5);
            final UUID _tmpAudioMediaIdExpert;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAudioMediaIdExpert)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAudioMediaIdExpert);
            }
            _tmpAudioMediaIdExpert = __customTypeConverters.toUUID(_tmp_6);
            final MediaType _tmpMediaType;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMediaType);
            }
            _tmpMediaType = __customTypeConverters.fromMediaType(_tmp_7);
            // Stats columns come from a left join, so they are NULL when the section has no stats
            // row and are kept as boxed nulls rather than zeros.
            final Integer _tmpTimesRead;
            if (_cursor.isNull(_cursorIndexOfTimesRead)) {
              _tmpTimesRead = null;
            } else {
              _tmpTimesRead = _cursor.getInt(_cursorIndexOfTimesRead);
            }
            final Long _tmpCumulativeTimeInMs;
            if (_cursor.isNull(_cursorIndexOfCumulativeTimeInMs)) {
              _tmpCumulativeTimeInMs = null;
            } else {
              _tmpCumulativeTimeInMs = _cursor.getLong(_cursorIndexOfCumulativeTimeInMs);
            }
            final Long _tmpLastReadEpochMs;
            if (_cursor.isNull(_cursorIndexOfLastReadEpochMs)) {
              _tmpLastReadEpochMs = null;
            } else {
              _tmpLastReadEpochMs = _cursor.getLong(_cursorIndexOfLastReadEpochMs);
            }
            // The sums are read as boxed integers with a null check, even though the grouped row
            // already carries a number for each.
            final Integer _tmpTotalReviewCount;
            if (_cursor.isNull(_cursorIndexOfTotalReviewCount)) {
              _tmpTotalReviewCount = null;
            } else {
              _tmpTotalReviewCount = _cursor.getInt(_cursorIndexOfTotalReviewCount);
            }
            final Integer _tmpExpectedRecalledReviewCount;
            if (_cursor.isNull(_cursorIndexOfExpectedRecalledReviewCount)) {
              _tmpExpectedRecalledReviewCount = null;
            } else {
              _tmpExpectedRecalledReviewCount = _cursor.getInt(_cursorIndexOfExpectedRecalledReviewCount);
            }
            _result = new SectionData(_tmpId,_tmpTileId,_tmpTitle,_tmpSortOrder,_tmpTextContent,_tmpTextEasy,_tmpTextExpert,_tmpMediaId,_tmpAudioMediaIdEasy,_tmpAudioMediaIdExpert,_tmpMediaType,_tmpTimesRead,_tmpCumulativeTimeInMs,_tmpLastReadEpochMs,_tmpTotalReviewCount,_tmpExpectedRecalledReviewCount);
          } else {
            // A section id with no section row gives no grouped row, so the result is null.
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

  // Same per-section aggregate as the single-section read, but for all sections of one tile, one
  // SectionData per section, in ascending sortOrder.
  @Override
  public Object getAllSectionDataForTile(final UUID tileId, final Instant expectedRecallOn,
      final Continuation<? super List<SectionData>> $completion) {
    // Grouping by section id keeps each section's review sums separate, and the ORDER BY runs
    // after grouping so sections come back in their display order.
    final String _sql = "\n        \n        SELECT se.*, ss.timesRead, ss.cumulativeTimeInMs, ss.lastReadEpochMs, \n        sum((case when re.id is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as totalReviewCount, \n        sum((case when rs.nextReview > ? and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as expectedRecalledReviewCount\n    \n        \n        from sectionentity se\n        left join sectionstatsentity ss on se.id = ss.sectionId\n    \n        \n        left join sectionreviews sr on sr.sectionId = se.id\n        left join reviewentity re on re.id = sr.reviewId\n        left join reviewstatsentity rs on re.id = rs.reviewId\n    \n        where se.tileId = ?\n        group by se.id\n        order by se.sortOrder asc\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in the single-section read, the instant fills position 1 and the tile id position 2,
    // following placeholder order in the SQL.
    final Long _tmp = __customTypeConverters.toTimeStamp(expectedRecallOn);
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
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SectionData>>() {
      @Override
      public List<SectionData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
          final int _cursorIndexOfTextEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "textEasy");
          final int _cursorIndexOfTextExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "textExpert");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfAudioMediaIdEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMediaIdEasy");
          final int _cursorIndexOfAudioMediaIdExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMediaIdExpert");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfTimesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "timesRead");
          final int _cursorIndexOfCumulativeTimeInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cumulativeTimeInMs");
          final int _cursorIndexOfLastReadEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadEpochMs");
          final int _cursorIndexOfTotalReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReviewCount");
          final int _cursorIndexOfExpectedRecalledReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedRecalledReviewCount");
          // A tile with no sections produces an empty list.
          final List<SectionData> _result = new ArrayList<SectionData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SectionData _item;
            final UUID _tmpId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_2);
            final UUID _tmpTileId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_3);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpTextContent;
            if (_cursor.isNull(_cursorIndexOfTextContent)) {
              _tmpTextContent = null;
            } else {
              _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
            }
            final String _tmpTextEasy;
            if (_cursor.isNull(_cursorIndexOfTextEasy)) {
              _tmpTextEasy = null;
            } else {
              _tmpTextEasy = _cursor.getString(_cursorIndexOfTextEasy);
            }
            final String _tmpTextExpert;
            if (_cursor.isNull(_cursorIndexOfTextExpert)) {
              _tmpTextExpert = null;
            } else {
              _tmpTextExpert = _cursor.getString(_cursorIndexOfTextExpert);
            }
            final UUID _tmpMediaId;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMediaId);
            }
            _tmpMediaId = __customTypeConverters.toUUID(_tmp_4);
            final UUID _tmpAudioMediaIdEasy;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAudioMediaIdEasy)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAudioMediaIdEasy);
            }
            _tmpAudioMediaIdEasy = __customTypeConverters.toUUID(_tmp_5);
            final UUID _tmpAudioMediaIdExpert;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAudioMediaIdExpert)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAudioMediaIdExpert);
            }
            _tmpAudioMediaIdExpert = __customTypeConverters.toUUID(_tmp_6);
            final MediaType _tmpMediaType;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMediaType);
            }
            _tmpMediaType = __customTypeConverters.fromMediaType(_tmp_7);
            final Integer _tmpTimesRead;
            if (_cursor.isNull(_cursorIndexOfTimesRead)) {
              _tmpTimesRead = null;
            } else {
              _tmpTimesRead = _cursor.getInt(_cursorIndexOfTimesRead);
            }
            final Long _tmpCumulativeTimeInMs;
            if (_cursor.isNull(_cursorIndexOfCumulativeTimeInMs)) {
              _tmpCumulativeTimeInMs = null;
            } else {
              _tmpCumulativeTimeInMs = _cursor.getLong(_cursorIndexOfCumulativeTimeInMs);
            }
            final Long _tmpLastReadEpochMs;
            if (_cursor.isNull(_cursorIndexOfLastReadEpochMs)) {
              _tmpLastReadEpochMs = null;
            } else {
              _tmpLastReadEpochMs = _cursor.getLong(_cursorIndexOfLastReadEpochMs);
            }
            final Integer _tmpTotalReviewCount;
            if (_cursor.isNull(_cursorIndexOfTotalReviewCount)) {
              _tmpTotalReviewCount = null;
            } else {
              _tmpTotalReviewCount = _cursor.getInt(_cursorIndexOfTotalReviewCount);
            }
            final Integer _tmpExpectedRecalledReviewCount;
            if (_cursor.isNull(_cursorIndexOfExpectedRecalledReviewCount)) {
              _tmpExpectedRecalledReviewCount = null;
            } else {
              _tmpExpectedRecalledReviewCount = _cursor.getInt(_cursorIndexOfExpectedRecalledReviewCount);
            }
            _item = new SectionData(_tmpId,_tmpTileId,_tmpTitle,_tmpSortOrder,_tmpTextContent,_tmpTextEasy,_tmpTextExpert,_tmpMediaId,_tmpAudioMediaIdEasy,_tmpAudioMediaIdExpert,_tmpMediaType,_tmpTimesRead,_tmpCumulativeTimeInMs,_tmpLastReadEpochMs,_tmpTotalReviewCount,_tmpExpectedRecalledReviewCount);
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

  // Returns a Flow that emits the tile's SectionData list and emits again whenever any of the
  // listed tables changes; arguments are bound once, here, and reused for every emission.
  @Override
  public Flow<List<SectionData>> observeAllSectionDataForTile(final UUID tileId,
      final Instant expectedRecallOn) {
    // The SQL matches the one-shot tile query, so the two stay interchangeable as long as both
    // strings are edited together.
    final String _sql = "\n        \n        SELECT se.*, ss.timesRead, ss.cumulativeTimeInMs, ss.lastReadEpochMs, \n        sum((case when re.id is not null and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as totalReviewCount, \n        sum((case when rs.nextReview > ? and COALESCE(rs.suspended,0) == 0 then 1 else 0 end)) as expectedRecalledReviewCount\n    \n        \n        from sectionentity se\n        left join sectionstatsentity ss on se.id = ss.sectionId\n    \n        \n        left join sectionreviews sr on sr.sectionId = se.id\n        left join reviewentity re on re.id = sr.reviewId\n        left join reviewstatsentity rs on re.id = rs.reviewId\n    \n        where se.tileId = ?\n        group by se.id\n        order by se.sortOrder asc\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The instant is fixed when the Flow is created, so later emissions still compare nextReview
    // against this value rather than the current time.
    final Long _tmp = __customTypeConverters.toTimeStamp(expectedRecallOn);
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
    // The table list drives re-querying, so it must name every table the SQL reads; a join added
    // without adding its table here would leave changes to that table unseen by the Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"sectionentity","sectionstatsentity","sectionreviews","reviewentity","reviewstatsentity"}, new Callable<List<SectionData>>() {
      @Override
      public List<SectionData> call() throws Exception {
        // Each emission reruns the same bound statement and builds a fresh list from a new cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndexOrThrow(_cursor, "tileId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "textContent");
          final int _cursorIndexOfTextEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "textEasy");
          final int _cursorIndexOfTextExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "textExpert");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfAudioMediaIdEasy = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMediaIdEasy");
          final int _cursorIndexOfAudioMediaIdExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "audioMediaIdExpert");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfTimesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "timesRead");
          final int _cursorIndexOfCumulativeTimeInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cumulativeTimeInMs");
          final int _cursorIndexOfLastReadEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadEpochMs");
          final int _cursorIndexOfTotalReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReviewCount");
          final int _cursorIndexOfExpectedRecalledReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedRecalledReviewCount");
          final List<SectionData> _result = new ArrayList<SectionData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SectionData _item;
            final UUID _tmpId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.toUUID(_tmp_2);
            final UUID _tmpTileId;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTileId)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTileId);
            }
            _tmpTileId = __customTypeConverters.toUUID(_tmp_3);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpTextContent;
            if (_cursor.isNull(_cursorIndexOfTextContent)) {
              _tmpTextContent = null;
            } else {
              _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
            }
            final String _tmpTextEasy;
            if (_cursor.isNull(_cursorIndexOfTextEasy)) {
              _tmpTextEasy = null;
            } else {
              _tmpTextEasy = _cursor.getString(_cursorIndexOfTextEasy);
            }
            final String _tmpTextExpert;
            if (_cursor.isNull(_cursorIndexOfTextExpert)) {
              _tmpTextExpert = null;
            } else {
              _tmpTextExpert = _cursor.getString(_cursorIndexOfTextExpert);
            }
            final UUID _tmpMediaId;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMediaId);
            }
            _tmpMediaId = __customTypeConverters.toUUID(_tmp_4);
            final UUID _tmpAudioMediaIdEasy;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAudioMediaIdEasy)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAudioMediaIdEasy);
            }
            _tmpAudioMediaIdEasy = __customTypeConverters.toUUID(_tmp_5);
            final UUID _tmpAudioMediaIdExpert;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAudioMediaIdExpert)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAudioMediaIdExpert);
            }
            _tmpAudioMediaIdExpert = __customTypeConverters.toUUID(_tmp_6);
            final MediaType _tmpMediaType;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMediaType);
            }
            _tmpMediaType = __customTypeConverters.fromMediaType(_tmp_7);
            final Integer _tmpTimesRead;
            if (_cursor.isNull(_cursorIndexOfTimesRead)) {
              _tmpTimesRead = null;
            } else {
              _tmpTimesRead = _cursor.getInt(_cursorIndexOfTimesRead);
            }
            final Long _tmpCumulativeTimeInMs;
            if (_cursor.isNull(_cursorIndexOfCumulativeTimeInMs)) {
              _tmpCumulativeTimeInMs = null;
            } else {
              _tmpCumulativeTimeInMs = _cursor.getLong(_cursorIndexOfCumulativeTimeInMs);
            }
            final Long _tmpLastReadEpochMs;
            if (_cursor.isNull(_cursorIndexOfLastReadEpochMs)) {
              _tmpLastReadEpochMs = null;
            } else {
              _tmpLastReadEpochMs = _cursor.getLong(_cursorIndexOfLastReadEpochMs);
            }
            final Integer _tmpTotalReviewCount;
            if (_cursor.isNull(_cursorIndexOfTotalReviewCount)) {
              _tmpTotalReviewCount = null;
            } else {
              _tmpTotalReviewCount = _cursor.getInt(_cursorIndexOfTotalReviewCount);
            }
            final Integer _tmpExpectedRecalledReviewCount;
            if (_cursor.isNull(_cursorIndexOfExpectedRecalledReviewCount)) {
              _tmpExpectedRecalledReviewCount = null;
            } else {
              _tmpExpectedRecalledReviewCount = _cursor.getInt(_cursorIndexOfExpectedRecalledReviewCount);
            }
            _item = new SectionData(_tmpId,_tmpTileId,_tmpTitle,_tmpSortOrder,_tmpTextContent,_tmpTextEasy,_tmpTextExpert,_tmpMediaId,_tmpAudioMediaIdEasy,_tmpAudioMediaIdExpert,_tmpMediaType,_tmpTimesRead,_tmpCumulativeTimeInMs,_tmpLastReadEpochMs,_tmpTotalReviewCount,_tmpExpectedRecalledReviewCount);
            _result.add(_item);
          }
          // The list returned here becomes the next value emitted by the Flow.
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement is kept because the Flow may
          // run the query again on the next table change.
          _cursor.close();
        }
      }

      // The pooled statement is released when the callable is finalized by the garbage collector,
      // since no single run knows it is the last one.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts stats rows read at least once whose lastReadEpochMs falls strictly between the two
  // instants.
  @Override
  public Object getSectionsReadCountBetween(final Instant from, final Instant to,
      final Continuation<? super Integer> $completion) {
    // Both bounds are exclusive: if the converter turns the instants into 1000 and 2000, rows read
    // at 1500 count, while rows at exactly 1000 or 2000 do not. count(ss.tileId) skips rows whose
    // tileId is NULL.
    final String _sql = "SELECT count(ss.tileId) from sectionstatsentity ss where ss.timesRead > 0 and ss.lastReadEpochMs > ? and ss.lastReadEpochMs < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both instants go through toTimeStamp, whose scale must match how lastReadEpochMs was written
    // for the comparison to mean anything.
    final Long _tmp = __customTypeConverters.toTimeStamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.toTimeStamp(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate count always returns one row, so with no matching stats rows this reads
          // 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp_2;
            // Column 0 is read by position because the count has no alias to look up by name.
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(0);
            }
            _result = _tmp_2;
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

  // Finds one path id whose tiles include the section's tile, or null when none does.
  @Override
  public Object getPathIdForSection(final UUID sectionId,
      final Continuation<? super UUID> $completion) {
    // The inner joins drop the section if its tile is on no path; with several candidate paths,
    // limit 1 without an ORDER BY returns one of them in no defined order.
    final String _sql = "\n        select pa.id from pathwayentity pa\n        inner join pathwaytileentity pt on pt.pathId = pa.id\n        inner join sectionentity se on se.tileId = pt.tileId\n        where se.id = ? limit 1\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(sectionId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UUID>() {
      @Override
      public UUID call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UUID _result;
          if (_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            // The single column is read by position and converted back into a UUID.
            _result = __customTypeConverters.toUUID(_tmp_1);
          } else {
            // No joined row means the section is not reachable from any path, and null is
            // returned.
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

  // Lists the ids of sections read at least once with lastReadEpochMs strictly after the given
  // instant.
  @Override
  public Object getSectionIdsReadAfter(final Instant from,
      final Continuation<? super List<UUID>> $completion) {
    // The comparison is strict, so a section last read exactly at the bound instant is left out.
    final String _sql = "SELECT ss.sectionId from sectionstatsentity ss where ss.timesRead > 0 and ss.lastReadEpochMs > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toTimeStamp(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UUID>>() {
      @Override
      public List<UUID> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // One UUID per matching stats row, in no defined order since the SQL has no ORDER BY.
          final List<UUID> _result = new ArrayList<UUID>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UUID _item;
            final String _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            _item = __customTypeConverters.toUUID(_tmp_1);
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

  // Deletes the sections whose ids are in the list, in one transaction; their stats rows are not
  // removed here.
  @Override
  public Object deleteSectionsEntitiesById(final List<UUID> ids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built per call because the IN list needs one placeholder for each id in the
        // list.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from SectionEntity where id in (");
        final int _inputSize = ids.size();
        // appendPlaceholders writes that many comma-separated question marks, so a list of 3 ids
        // gives `in (?,?,?)`.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh each call rather than taken from a shared pool, since
        // its text depends on the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order starting at position 1, matching the placeholders one for
        // one.
        for (UUID _item : ids) {
          final String _tmp = __customTypeConverters.fromUUID(_item);
          // A null converter result binds NULL, which never equals any id, so that entry removes
          // nothing.
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // Binding completes before the transaction opens, so only the delete itself runs inside it
        // and rolls back if it throws.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reports no converters that the database builder must supply, since the converter object is
  // created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
