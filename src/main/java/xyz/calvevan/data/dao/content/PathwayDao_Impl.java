/*
 * Maps rows of the pathway table to PathwayEntity objects and back through Room. The constructor
 * builds three entity adapters and ten shared statements once. Each DAO method then binds its
 * arguments, runs one statement or query, and for reads turns cursor rows into PathwayEntity or
 * MapOutlineData values. Writes run inside a database transaction and suspend through the
 * Continuation they receive. One-shot reads suspend the same way, while the Flow methods rerun
 * their query whenever a table they list changes. One CustomTypeConverters instance handles every
 * UUID, date, instant and outline column, and two private helpers convert PathwayShape to and from
 * its constant name.
 */
package xyz.calvevan.data.dao.content;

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
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import xyz.calvevan.data.entity.content.PathwayEntity;
import xyz.calvevan.data.map.MapOutlineData;
import xyz.calvevan.data.map.placement.CubeOutlinePoint;
import xyz.calvevan.dto2.content.data.PathwayShape;

/**
 * Implements PathwayDao on a RoomDatabase. Column order ties the class together: the insert and
 * update adapters bind the 22 entity columns by position in the order their SQL lists them, and
 * every reader passes values to the 22-argument PathwayEntity constructor in the same order.
 * Adding, removing or moving a column therefore means editing the SQL strings, each bind block and
 * each constructor call together, or values land in the wrong fields without any compile error.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PathwayDao_Impl implements PathwayDao {
  // The database every statement, query and transaction here runs on. The Flow-returning methods
  // also register with it, so their queries rerun after writes to the tables they name.
  private final RoomDatabase __db;

  // INSERT OR IGNORE adapter, used only by insertIfNotPresent. When a new row clashes with an
  // existing key, SQLite skips it, the stored row keeps all its values, and no exception reaches
  // the caller.
  private final EntityInsertionAdapter<PathwayEntity> __insertionAdapterOfPathwayEntity;

  // One converter instance serves every bind and every cursor read below. UUIDs, LocalDate,
  // Instant and outline lists are therefore written and read back through the same conversions.
  // Wherever a conversion returns null, the caller binds SQL NULL instead of a value.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // INSERT OR ABORT adapter with the same columns and binding order as the IGNORE adapter.
  // insertAll uses it, so a key clash throws, and inside insertAll's transaction the whole batch
  // is discarded.
  private final EntityInsertionAdapter<PathwayEntity> __insertionAdapterOfPathwayEntity_1;

  // Full-row update adapter. Every column is rewritten from the entity, and the target row is
  // found by the entity's own content_id.
  private final EntityDeletionOrUpdateAdapter<PathwayEntity> __updateAdapterOfPathwayEntity;

  // Shared statements compile their SQL on first use and are reused afterwards. Each method calls
  // acquire(), binds, executes and then calls release(), so the next call can reuse the compiled
  // form. This one deletes a single row by content_id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  // Sets needs_progress_update on one row to the boolean passed to markNeedsProgressUpdate, stored
  // as 1 or 0.
  private final SharedSQLiteStatement __preparedStmtOfMarkNeedsProgressUpdate;

  // Writes both progress fractions, total time and last_change for one row, and clears
  // needs_progress_update in the same statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  // Zeroes progress, progress_ex_suspended and total_time for one row and stamps last_change,
  // leaving needs_progress_update as it was.
  private final SharedSQLiteStatement __preparedStmtOfClearProgress;

  // Deletes every row of the pathway table; its SQL has no WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Rewrites the six next_review columns and last_change for one row identified by content_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePercentiles;

  // Writes the three anchor columns of one row together.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAnchor;

  // Replaces the stored outline JSON of one row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOutline;

  // Sets the anchors and the outline to NULL on every row at once; its SQL has no WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfClearAllAnchorsAndOutlines;

  // Sets the feature_image_cached flag of one row, stored as 1 or 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeatureImageCached;

  // Builds all adapters and shared statements up front and ties each to __db. Their SQL is
  // compiled only when a method first acquires them, so a schema mismatch shows up on the first
  // call that uses that statement, not here.
  public PathwayDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass that supplies the IGNORE insert SQL and the rule for binding one
    // PathwayEntity into it.
    this.__insertionAdapterOfPathwayEntity = new EntityInsertionAdapter<PathwayEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists 22 columns with 22 placeholders, and each column's position here is the index
        // bind() must use. For example, colour is the eighth column and is bound at index 8;
        // next_review_90th is the fifteenth and is bound at index 15.
        return "INSERT OR IGNORE INTO `pathway` (`content_id`,`content_version`,`shape`,`map_outline`,`anchor_q`,`anchor_r`,`anchor_s`,`colour`,`title`,`next_review_10th`,`next_review_25th`,`next_review_median`,`next_review_log_avg`,`next_review_75th`,`next_review_90th`,`editors_choice`,`feature_image_cached`,`progress`,`progress_ex_suspended`,`needs_progress_update`,`total_time`,`last_change`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each field at the index of its column in the SQL above. bindString and bindLong need
      // a real value, so each nullable field is checked first and written with bindNull when
      // absent.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PathwayEntity entity) {
        // The UUID key is converted to text by the shared converter. If the converter yields null,
        // NULL is bound for content_id, and the table's own constraints on that column decide the
        // outcome.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // content_version is a primitive int, always bound and widened to long, so it is never
        // NULL in rows written here.
        statement.bindLong(2, entity.getContentItemVersion());
        // Shape is stored by constant name through __PathwayShape_enumToString. A null shape is
        // handled here first because a Java switch on a null enum throws NullPointerException
        // inside that helper.
        if (entity.getShape() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, __PathwayShape_enumToString(entity.getShape()));
        }
        // The whole outline list is stored as one JSON text value produced by the converter. A
        // null result stores NULL in map_outline, which is exactly what getOutlinesCount and
        // observeOutlines filter out.
        final String _tmp_1 = __customTypeConverters.cubeOutlineListToJson(entity.getOutline());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        // The three anchor coordinates are nullable Integers bound one by one, so any of them can
        // be NULL independently. These are the same NULLs that clearAllAnchorsAndOutlines writes
        // to every row.
        if (entity.getAnchorQ() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getAnchorQ());
        }
        if (entity.getAnchorR() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getAnchorR());
        }
        if (entity.getAnchorS() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getAnchorS());
        }
        // colour and title are nullable text. An empty string is stored as an empty string, which
        // is a value distinct from NULL.
        if (entity.getBaseColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBaseColor());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTitle());
        }
        // Each of the six review dates is converted to a Long and stored as an integer. Null
        // dates, or dates the converter maps to null, become NULL. Indices 10 to 15 follow the
        // column order from next_review_10th to next_review_90th.
        final Long _tmp_2 = __customTypeConverters.fromLocalDateToLong(entity.getNextReview10Percentile());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Long _tmp_3 = __customTypeConverters.fromLocalDateToLong(entity.getNextReview25Percentile());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.fromLocalDateToLong(entity.getNextReviewMedian());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromLocalDateToLong(entity.getNextReviewLogAverage());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        final Long _tmp_6 = __customTypeConverters.fromLocalDateToLong(entity.getNextReview75Percentile());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_6);
        }
        final Long _tmp_7 = __customTypeConverters.fromLocalDateToLong(entity.getNextReview90Percentile());
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_7);
        }
        // Booleans are stored as 1 or 0 because SQLite has no boolean type. Every reader turns any
        // non-zero value back into true.
        final int _tmp_8 = entity.getEditorsChoice() ? 1 : 0;
        statement.bindLong(16, _tmp_8);
        final int _tmp_9 = entity.getFeatureImageCached() ? 1 : 0;
        statement.bindLong(17, _tmp_9);
        // Both progress floats are widened to double for binding, and readers narrow them back
        // with getFloat. A float widened to double and narrowed again returns the same float, so
        // 0.3f stored here reads back as exactly 0.3f.
        statement.bindDouble(18, entity.getProgress());
        statement.bindDouble(19, entity.getProgressExcludingSuspended());
        final int _tmp_10 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(20, _tmp_10);
        // Total time is a primitive long of milliseconds and is always bound.
        statement.bindLong(21, entity.getTotalTimeSpentMillis());
        // last_change is the Instant converted to a Long. getAllItemsChangedSince compares against
        // this stored number after converting its own argument the same way, so both sides share
        // one scale.
        final Long _tmp_11 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_11 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_11);
        }
      }
    };
    // Same binding as the IGNORE adapter; only the conflict clause in createQuery differs. Any
    // change to a column must be made in both bind methods alike, or rows written by insertAll and
    // insertIfNotPresent would differ.
    this.__insertionAdapterOfPathwayEntity_1 = new EntityInsertionAdapter<PathwayEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint violation makes SQLite abort this statement and the insert
        // call throw. insertAll's transaction then ends without being marked successful and is
        // rolled back.
        return "INSERT OR ABORT INTO `pathway` (`content_id`,`content_version`,`shape`,`map_outline`,`anchor_q`,`anchor_r`,`anchor_s`,`colour`,`title`,`next_review_10th`,`next_review_25th`,`next_review_median`,`next_review_log_avg`,`next_review_75th`,`next_review_90th`,`editors_choice`,`feature_image_cached`,`progress`,`progress_ex_suspended`,`needs_progress_update`,`total_time`,`last_change`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding is index for index the same as the IGNORE adapter's bind: 1 is content_id, 2 the
      // version, and so on up to 22 for last_change.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PathwayEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getContentItemVersion());
        if (entity.getShape() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, __PathwayShape_enumToString(entity.getShape()));
        }
        final String _tmp_1 = __customTypeConverters.cubeOutlineListToJson(entity.getOutline());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        if (entity.getAnchorQ() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getAnchorQ());
        }
        if (entity.getAnchorR() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getAnchorR());
        }
        if (entity.getAnchorS() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getAnchorS());
        }
        if (entity.getBaseColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBaseColor());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTitle());
        }
        final Long _tmp_2 = __customTypeConverters.fromLocalDateToLong(entity.getNextReview10Percentile());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Long _tmp_3 = __customTypeConverters.fromLocalDateToLong(entity.getNextReview25Percentile());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.fromLocalDateToLong(entity.getNextReviewMedian());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromLocalDateToLong(entity.getNextReviewLogAverage());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        final Long _tmp_6 = __customTypeConverters.fromLocalDateToLong(entity.getNextReview75Percentile());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_6);
        }
        final Long _tmp_7 = __customTypeConverters.fromLocalDateToLong(entity.getNextReview90Percentile());
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_7);
        }
        final int _tmp_8 = entity.getEditorsChoice() ? 1 : 0;
        statement.bindLong(16, _tmp_8);
        final int _tmp_9 = entity.getFeatureImageCached() ? 1 : 0;
        statement.bindLong(17, _tmp_9);
        statement.bindDouble(18, entity.getProgress());
        statement.bindDouble(19, entity.getProgressExcludingSuspended());
        final int _tmp_10 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(20, _tmp_10);
        statement.bindLong(21, entity.getTotalTimeSpentMillis());
        final Long _tmp_11 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_11 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_11);
        }
      }
    };
    // Adapter used by update and updateAll. handle() runs this statement for one entity, and
    // handleMultiple() runs it once per entity of an iterable.
    this.__updateAdapterOfPathwayEntity = new EntityDeletionOrUpdateAdapter<PathwayEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets all 22 columns, content_id included, then finds the row by content_id at
        // placeholder 23. Both placeholders get the same id, so the key never changes. An entity
        // whose id matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `pathway` SET `content_id` = ?,`content_version` = ?,`shape` = ?,`map_outline` = ?,`anchor_q` = ?,`anchor_r` = ?,`anchor_s` = ?,`colour` = ?,`title` = ?,`next_review_10th` = ?,`next_review_25th` = ?,`next_review_median` = ?,`next_review_log_avg` = ?,`next_review_75th` = ?,`next_review_90th` = ?,`editors_choice` = ?,`feature_image_cached` = ?,`progress` = ?,`progress_ex_suspended` = ?,`needs_progress_update` = ?,`total_time` = ?,`last_change` = ? WHERE `content_id` = ?";
      }

      // Indices 1 to 22 follow the SET list in the same order the insert adapters use for their
      // column lists. Index 23 is the extra WHERE argument bound at the end.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PathwayEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getContentItemVersion());
        if (entity.getShape() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, __PathwayShape_enumToString(entity.getShape()));
        }
        final String _tmp_1 = __customTypeConverters.cubeOutlineListToJson(entity.getOutline());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        if (entity.getAnchorQ() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getAnchorQ());
        }
        if (entity.getAnchorR() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getAnchorR());
        }
        if (entity.getAnchorS() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getAnchorS());
        }
        if (entity.getBaseColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBaseColor());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTitle());
        }
        final Long _tmp_2 = __customTypeConverters.fromLocalDateToLong(entity.getNextReview10Percentile());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Long _tmp_3 = __customTypeConverters.fromLocalDateToLong(entity.getNextReview25Percentile());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.fromLocalDateToLong(entity.getNextReviewMedian());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromLocalDateToLong(entity.getNextReviewLogAverage());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_5);
        }
        final Long _tmp_6 = __customTypeConverters.fromLocalDateToLong(entity.getNextReview75Percentile());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_6);
        }
        final Long _tmp_7 = __customTypeConverters.fromLocalDateToLong(entity.getNextReview90Percentile());
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_7);
        }
        final int _tmp_8 = entity.getEditorsChoice() ? 1 : 0;
        statement.bindLong(16, _tmp_8);
        final int _tmp_9 = entity.getFeatureImageCached() ? 1 : 0;
        statement.bindLong(17, _tmp_9);
        statement.bindDouble(18, entity.getProgress());
        statement.bindDouble(19, entity.getProgressExcludingSuspended());
        final int _tmp_10 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(20, _tmp_10);
        statement.bindLong(21, entity.getTotalTimeSpentMillis());
        final Long _tmp_11 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_11 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_11);
        }
        // The id is converted a second time for the WHERE clause. If it converts to null, the
        // clause becomes content_id = NULL, which SQL never treats as true, so no row changes.
        final String _tmp_12 = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp_12 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_12);
        }
      }
    };
    // Backs deleteItem, with one placeholder for the content_id text.
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from pathway where content_id = ?";
        return _query;
      }
    };
    // Placeholder 1 takes the 1/0 flag and placeholder 2 the content_id, which is the order
    // markNeedsProgressUpdate binds in.
    this.__preparedStmtOfMarkNeedsProgressUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update pathway set needs_progress_update = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders are 1 progress, 2 progress_ex_suspended, 3 total_time, 4 last_change and 5
        // content_id. needs_progress_update is written as a literal 0, so every successful
        // progress write clears the pending flag of that row.
        final String _query = "update pathway set needs_progress_update = 0, progress = ?, progress_ex_suspended = ?, total_time = ?, last_change = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only last_change and content_id are placeholders; the three numeric columns are literal
        // zeros. After this runs, the row counts as neither unfinished (progress_ex_suspended > 0)
        // nor finished (progress >= 1) in the queries below.
        final String _query = "update pathway set progress = 0, progress_ex_suspended = 0, total_time = 0, last_change = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every pathway row goes regardless of its state.
        final String _query = "delete from pathway";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePercentiles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders 1 to 6 take the review dates in column order, 7 takes last_change and 8 the
        // content_id.
        final String _query = "update pathway set next_review_10th = ?, next_review_25th = ?, next_review_median = ?, next_review_log_avg = ?, next_review_75th = ?, next_review_90th = ?, last_change = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAnchor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // anchor_q, anchor_r and anchor_s are written as plain numbers, so this statement cannot
        // store NULL in them. NULL anchors come only from clearAllAnchorsAndOutlines or a full-row
        // write.
        final String _query = "update pathway set anchor_q = ?, anchor_r = ?, anchor_s = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOutline = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 takes the outline JSON, which may be NULL; placeholder 2 takes the
        // content_id.
        final String _query = "update pathway set map_outline = ? where content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllAnchorsAndOutlines = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Affects every row. last_change is not touched, so rows cleared here are not reported by
        // getAllItemsChangedSince.
        final String _query = "update pathway set anchor_q = null, anchor_r = null, anchor_s = null, map_outline = null";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFeatureImageCached = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 takes the 1/0 flag. getAllWithFeatureImageNotCached selects the rows where
        // this column is 0.
        final String _query = "update pathway set feature_image_cached = ? where content_id = ?";
        return _query;
      }
    };
  }

  // Inserts the entity unless its key already exists, and suspends until the write is done. The
  // result is the new row id, or -1 when the IGNORE clause skipped the row. Callers can therefore
  // tell a fresh insert from an existing row without a separate read.
  @Override
  public Object insertIfNotPresent(final PathwayEntity entity,
      final Continuation<? super Long> $completion) {
    // Room's coroutine helper runs the callable off the caller's thread and resumes $completion
    // with its value. The true flag asks for Room's transaction dispatcher, which matches the
    // explicit transaction inside.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Begin, mark successful, end in finally: endTransaction commits only if
        // setTransactionSuccessful ran. Any exception from the insert therefore skips the mark and
        // rolls the write back.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity through the IGNORE adapter's bind and executes it
          // once on the shared compiled statement.
          final Long _result = __insertionAdapterOfPathwayEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and on exception alike, so this method never leaves a transaction open
          // on the connection.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction with OR ABORT. If any entity clashes with an
  // existing key, the insert throws before setTransactionSuccessful, endTransaction rolls back,
  // and none of the list is kept. An empty list just commits an empty transaction.
  @Override
  public Object insertAll(final List<PathwayEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert(Iterable) binds and executes the shared statement once per entity in list
          // order, reusing one compiled statement for all of them.
          __insertionAdapterOfPathwayEntity_1.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites every column of the row that matches the entity's content_id, inside a transaction.
  // The changed-row count that handle returns is dropped, so a missing row is not reported to the
  // caller.
  @Override
  public Object update(final PathwayEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter and runs it once. An OR ABORT
          // constraint failure throws here, which skips the success mark and rolls back.
          __updateAdapterOfPathwayEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Applies the full-row update to each entity of the list inside one transaction. Either every
  // listed row is rewritten or, if any update throws, none are.
  @Override
  public Object updateAll(final List<PathwayEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per entity in list order. Entities whose id has no
          // row change nothing and do not stop the loop.
          __updateAdapterOfPathwayEntity.handleMultiple(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row with this content_id, if there is one. Deleting an id that has no row changes
  // nothing and does not fail.
  @Override
  public Object deleteItem(final UUID id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared compiled statement. Releasing it in the outer finally returns it for
        // reuse; a statement still held when another call acquires makes that call compile a fresh
        // one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
        // The UUID goes through the same converter that stored content_id, so the text compared in
        // SQL matches what the insert adapters wrote.
        final String _tmp = __customTypeConverters.fromUUIDToString(id);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // The outer try owns the statement and the inner try owns the transaction. This nesting
        // makes the transaction end before the statement is handed back.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed; it is not used, so zero and
            // one look the same to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns the statement to its shared slot so the next deleteItem reuses the compiled
          // SQL.
          __preparedStmtOfDeleteItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets or clears the row's needs_progress_update flag; for example, value true binds 1.
  // last_change is left alone, so this change is invisible to getAllItemsChangedSince.
  @Override
  public Object markNeedsProgressUpdate(final UUID id, final boolean value,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNeedsProgressUpdate.acquire();
        int _argIndex = 1;
        // The boolean becomes 1 or 0 exactly as the insert adapters store it, so
        // needsProgressUpdate reads back what was written here.
        final int _tmp = value ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(id);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
            // An id with no row makes the UPDATE touch zero rows; the transaction still commits
            // and the call returns normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkNeedsProgressUpdate.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores freshly computed progress for one row: both fractions, the total milliseconds and the
  // change time, while clearing needs_progress_update. Values are stored as given, and nothing
  // here limits them to 0..1, though the unfinished and finished queries below compare against 0
  // and 1.
  @Override
  public Object updateProgress(final UUID id, final float progress,
      final float progressExcludingSuspended, final long totalTimeMillis, final Instant now,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        int _argIndex = 1;
        // Floats are widened to double for binding; for example, 0.25f binds as exactly 0.25.
        _stmt.bindDouble(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, progressExcludingSuspended);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, totalTimeMillis);
        _argIndex = 4;
        // now becomes the stored last_change. A null converter result stores NULL, which
        // getAllItemsChangedSince never matches because a comparison with NULL is never true.
        final Long _tmp = __customTypeConverters.fromInstantToLong(now);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 5;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(id);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
            // The single UPDATE runs in its own transaction, so the five column writes land
            // together or not at all.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateProgress.release(_stmt);
        }
      }
    }, $completion);
  }

  // Resets one row's progress and total time to zero and stamps updateTimeStamp as last_change, so
  // the reset itself counts as a change for getAllItemsChangedSince.
  @Override
  public Object clearProgress(final UUID id, final Instant updateTimeStamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProgress.acquire();
        int _argIndex = 1;
        final Long _tmp = __customTypeConverters.fromInstantToLong(updateTimeStamp);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(id);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
            // Zero rows changed is not an error; for an unknown id the call returns normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearProgress.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the pathway table in one transaction. After the commit, Flow observers of pathway
  // rerun and see an empty list, null or a count of 0.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // One DELETE removes all rows inside the transaction; table observers are notified
            // only once it has committed.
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

  // Writes the six review dates and the change time for one row. Each date argument is converted
  // on its own, so any of them may be null and stored as NULL while the others get values.
  @Override
  public Object updatePercentiles(final UUID contentItemId, final LocalDate nextReview10th,
      final LocalDate nextReview25th, final LocalDate median, final LocalDate logAvg,
      final LocalDate nextReview75th, final LocalDate nextReview90th, final Instant now,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePercentiles.acquire();
        int _argIndex = 1;
        // Binding order must match the SET list: 10th, 25th, median, log average, 75th, 90th.
        // Swapping two of these blocks would still compile and would store dates in the wrong
        // columns.
        final Long _tmp = __customTypeConverters.fromLocalDateToLong(nextReview10th);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final Long _tmp_1 = __customTypeConverters.fromLocalDateToLong(nextReview25th);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final Long _tmp_2 = __customTypeConverters.fromLocalDateToLong(median);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_2);
        }
        _argIndex = 4;
        final Long _tmp_3 = __customTypeConverters.fromLocalDateToLong(logAvg);
        if (_tmp_3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_3);
        }
        _argIndex = 5;
        final Long _tmp_4 = __customTypeConverters.fromLocalDateToLong(nextReview75th);
        if (_tmp_4 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_4);
        }
        _argIndex = 6;
        final Long _tmp_5 = __customTypeConverters.fromLocalDateToLong(nextReview90th);
        if (_tmp_5 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_5);
        }
        _argIndex = 7;
        // now is bound seventh, after the six dates and before the id, which is bound eighth.
        final Long _tmp_6 = __customTypeConverters.fromInstantToLong(now);
        if (_tmp_6 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_6);
        }
        _argIndex = 8;
        final String _tmp_7 = __customTypeConverters.fromUUIDToString(contentItemId);
        if (_tmp_7 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_7);
        }
        try {
          __db.beginTransaction();
          try {
            // All seven columns change in one UPDATE, so a reader never sees the new dates paired
            // with an old last_change.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePercentiles.release(_stmt);
        }
      }
    }, $completion);
  }

  // Moves the row's anchor to the three given coordinates, all written together as one set. No
  // relation between q, r and s is checked here; callers supply a consistent triple.
  @Override
  public Object updateAnchor(final UUID pathId, final int q, final int r, final int s,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAnchor.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, q);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, r);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, s);
        _argIndex = 4;
        final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // q, r and s change in one statement, so a reader never sees a mix of old and new
            // coordinates.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateAnchor.release(_stmt);
        }
      }
    }, $completion);
  }

  // Replaces the stored outline of one row. A null list, or one the converter turns into null,
  // leaves map_outline NULL, which removes the row from getOutlinesCount and observeOutlines.
  @Override
  public Object updateOutline(final UUID pathId, final List<CubeOutlinePoint> outline,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOutline.acquire();
        int _argIndex = 1;
        // The whole list becomes one JSON string in the converter's format, and every reader
        // parses it back with jsonToCubeOutlineList.
        final String _tmp = __customTypeConverters.cubeOutlineListToJson(outline);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(pathId);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
            // Commit happens only when execution returns normally; a database exception skips
            // setTransactionSuccessful and rolls back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateOutline.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears anchors and outlines on all rows in one transaction. Afterwards getOutlinesCount
  // returns 0 and observeOutlines emits an empty list.
  @Override
  public Object clearAllAnchorsAndOutlines(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllAnchorsAndOutlines.acquire();
        try {
          __db.beginTransaction();
          try {
            // A single statement updates every row in one pass, all inside one transaction.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAllAnchorsAndOutlines.release(_stmt);
        }
      }
    }, $completion);
  }

  // Records whether the feature image of one row is cached: cached true stores 1 and false stores
  // 0.
  @Override
  public Object updateFeatureImageCached(final UUID id, final boolean cached,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeatureImageCached.acquire();
        int _argIndex = 1;
        final int _tmp = cached ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(id);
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
          __preparedStmtOfUpdateFeatureImageCached.release(_stmt);
        }
      }
    }, $completion);
  }

  // Loads one row by content_id, or returns null if none matches. The pooled query is bound on the
  // calling thread before the callable runs; the false flag means no transaction is opened for the
  // read.
  @Override
  public Object get(final UUID contentId, final Continuation<? super PathwayEntity> $completion) {
    final String _sql = "select * from pathway where content_id = ?";
    // Borrows a pooled query object sized for one argument. It must be released once the cursor is
    // done, which the finally block in call() does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(contentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The helper cancels this signal if the calling coroutine is cancelled while the read is
    // pending.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PathwayEntity>() {
      @Override
      @NonNull
      public PathwayEntity call() throws Exception {
        // Runs the bound query. The false argument tells DBUtil to use the cursor as returned,
        // without the in-memory copy it can otherwise make.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order select * produces does not matter.
          // A missing column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final PathwayEntity _result;
          // moveToFirst fails on an empty cursor, and that path yields null. Only the first row is
          // read even if more came back.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            // For a NULL column the converter receives null and decides what UUID, if any, that
            // becomes.
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            // content_version is read without a null check, as the primitive int the entity
            // expects.
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              // Stored constant names are mapped back to PathwayShape. A name the helper does not
              // know throws and fails the whole read.
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOutline);
            }
            // Outline JSON becomes a List<CubeOutlinePoint>; a NULL column hands null to the
            // converter.
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_2);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              // Anchors are kept as boxed Integers so that NULL stays null; a bare getInt could
              // not express a missing anchor.
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            // The stored integer is turned back into a LocalDate by the same converter that
            // produced it on insert, so a date written through any method here reads back the
            // same.
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpEditorsChoice;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            // Any non-zero value reads as true: 1 or 2 both give true, and only 0 gives false.
            _tmpEditorsChoice = _tmp_9 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_10 != 0;
            final float _tmpProgress;
            // Progress is read as a float, the entity's type; values stored from floats come back
            // unchanged.
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_11 != 0;
            final long _tmpTotalTimeSpentMillis;
            // Total milliseconds are read as a long with no null check.
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            // last_change goes back to an Instant through fromLongToInstant; a NULL column reaches
            // the converter as null.
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_12);
            // Arguments follow the constructor's order, which mirrors the insert column list. Two
            // same-typed values placed in swapped positions would compile and silently mix fields,
            // for example the 25th and median dates.
            _result = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
          } else {
            // No matching row gives null rather than an exception, so callers must handle absence.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when a read throws. After
          // release the pool may hand the query object to another call, so the release comes only
          // after the last cursor access.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads one row's needs_progress_update flag. It returns true or false for a stored value, and
  // null when no row has this id or the column is NULL.
  @Override
  public Object needsProgressUpdate(final UUID id,
      final Continuation<? super Boolean> $completion) {
    final String _sql = "select needs_progress_update from pathway where content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            // A stored 0 gives false and any other number true, while NULL stays null instead of
            // defaulting to false.
            _result = _tmp_1 == null ? null : _tmp_1 != 0;
          } else {
            // No row for the id also yields null, so callers cannot tell a missing row from a NULL
            // flag.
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

  // Counts rows that have an outline. count(*) without GROUP BY always yields exactly one row
  // holding a number, so the null branches below are not taken for this query.
  @Override
  public Object getOutlinesCount(final Continuation<? super Integer> $completion) {
    final String _sql = "select count(*) from pathway where map_outline is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An empty table still gives one row with 0, so the result is 0 rather than null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  // Counts distinct content_id values: rows with ids A, A and B count as 2. NULL ids are not
  // counted by count(distinct ...).
  @Override
  public Object countAll(final Continuation<? super Integer> $completion) {
    final String _sql = "select count(distinct(content_id)) from pathway";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  // Emits, now and after each change to pathway or pathway_record, the rows whose
  // progress_ex_suspended lies strictly between 0 and 1 and whose content_id has at least one
  // pathway_record with major_version_enrolled set.
  @Override
  public Flow<List<PathwayEntity>> observeEnrolledPathways() {
    // Both bounds are exclusive, so 0.5 qualifies while 0 and exactly 1.0 do not. The IN subquery
    // keeps each pathway once, however many records match it.
    final String _sql = "select * from pathway where progress_ex_suspended > 0 and progress_ex_suspended < 1 and content_id in (select content_id from pathway_record where major_version_enrolled is not null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array is the invalidation set: the query reruns when either table changes. A table
    // read in the SQL but left out of this array would not trigger reruns.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pathway",
        "pathway_record"}, new Callable<List<PathwayEntity>>() {
      @Override
      @NonNull
      public List<PathwayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once per run, before the row loop, and reused for every
          // row.
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          // Capacity is preset from the row count. An empty cursor yields an empty list, never
          // null.
          final List<PathwayEntity> _result = new ArrayList<PathwayEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited exactly once in the
          // order SQLite returns them.
          while (_cursor.moveToNext()) {
            final PathwayEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_1);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final boolean _tmpEditorsChoice;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_8 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_9 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_10 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_11);
            _item = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
            // Each row becomes a new PathwayEntity instance on every rerun. The list keeps
            // SQLite's return order, which this query does not fix.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The pooled query stays bound because the flow
          // reruns this same callable after every invalidation.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable itself is garbage-collected, after
      // nothing holds the flow any longer. Releasing it inside call() would let the pool reuse it
      // while later reruns still need its SQL.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the number of rows the observeEnrolledPathways query would return, recomputed after each
  // change to pathway or pathway_record.
  @Override
  public Flow<Integer> observeEnrolledPathwayCount() {
    final String _sql = "select count(*) from pathway where progress_ex_suspended > 0 and progress_ex_suspended < 1 and content_id in (select content_id from pathway_record where major_version_enrolled is not null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched because the count also depends on the pathway_record subquery;
    // enrolling in a pathway changes the count without touching the pathway table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pathway",
        "pathway_record"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An empty match set still produces one row holding 0, so the emitted value is 0, not
          // null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  // Emits the count of rows with progress_ex_suspended strictly between 0 and 1, without the
  // enrollment condition. Only pathway is watched because no other table is read.
  @Override
  public Flow<Integer> observeAllUnfinishedActivePathwayCount() {
    final String _sql = "select count(*) from pathway where progress_ex_suspended > 0 and progress_ex_suspended < 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pathway"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  // One-shot form of the unfinished filter. It returns every row with progress_ex_suspended
  // strictly between 0 and 1, ignoring enrollment, and an empty list when none match.
  @Override
  public Object getAllUnfinishedActivePathways(
      final Continuation<? super List<PathwayEntity>> $completion) {
    final String _sql = "select * from pathway where progress_ex_suspended > 0 and progress_ex_suspended < 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayEntity>>() {
      @Override
      @NonNull
      public List<PathwayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final List<PathwayEntity> _result = new ArrayList<PathwayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathwayEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_1);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final boolean _tmpEditorsChoice;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_8 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_9 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_10 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_11);
            _item = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Returns every row in a fresh random order on each call through order by random(). There is no
  // limit, so the whole table is read and mapped.
  @Override
  public Object getAll(final Continuation<? super List<PathwayEntity>> $completion) {
    // random() is evaluated once per row and the table is then sorted by those values, so the cost
    // grows with the number of rows.
    final String _sql = "select * from pathway order by random()";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayEntity>>() {
      @Override
      @NonNull
      public List<PathwayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final List<PathwayEntity> _result = new ArrayList<PathwayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathwayEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_1);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final boolean _tmpEditorsChoice;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_8 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_9 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_10 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_11);
            _item = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Finds the pathway whose content_id is named by the pathway_record with this record_id. Returns
  // null if that record is missing or names an id with no pathway row.
  @Override
  public Object getForRecord(final UUID recordId,
      final Continuation<? super PathwayEntity> $completion) {
    // The scalar subquery yields the first matching content_id, or NULL when there is none. With
    // NULL, content_id = NULL matches nothing, giving the null result rather than an error.
    final String _sql = "select * from pathway where content_id = (select content_id from pathway_record where record_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(recordId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PathwayEntity>() {
      @Override
      @NonNull
      public PathwayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final PathwayEntity _result;
          // No row here means either the record or its pathway is missing; the null result does
          // not say which.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_2);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpEditorsChoice;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_9 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_10 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_11 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_12);
            _result = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Returns rows with progress at or above 1. It tests progress, not progress_ex_suspended, so a
  // row with progress 1.0 and progress_ex_suspended 0.8 appears here and also in the unfinished
  // queries.
  @Override
  public Object getAllFinishedPathways(
      final Continuation<? super List<PathwayEntity>> $completion) {
    // Uses >=, so a row stored as exactly 1.0 counts as finished.
    final String _sql = "select * from pathway where progress >= 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayEntity>>() {
      @Override
      @Nullable
      public List<PathwayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final List<PathwayEntity> _result = new ArrayList<PathwayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathwayEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_1);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final boolean _tmpEditorsChoice;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_8 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_9 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_10 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_11);
            _item = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Returns the pathways whose pathway_record carries this continent_id. The inner join gives one
  // row per matching record, so a pathway with two such records appears twice in the list.
  @Override
  public Object getByContinent(final UUID continentId,
      final Continuation<? super List<PathwayEntity>> $completion) {
    // p.* keeps only the pathway columns, so the name-based mapping below works exactly as it does
    // for select * on pathway.
    final String _sql = "select p.* from pathway p join pathway_record r on r.content_id = p.content_id where r.continent_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(continentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayEntity>>() {
      @Override
      @NonNull
      public List<PathwayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          // Rows arrive in whatever order the join produces; no order by is given.
          final List<PathwayEntity> _result = new ArrayList<PathwayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathwayEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_2);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpEditorsChoice;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_9 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_10 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_11 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_12);
            _item = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Emits the first pathway two relationship steps above the orb: the orb's parent item, then that
  // item's parent pathway. Reruns on changes to pathway or item_relationship, and emits null when
  // no such chain exists.
  @Override
  public Flow<PathwayEntity> observeRandomPathForOrb(final UUID orbId) {
    // rt links the pathway to an intermediate child item, and ro links that child to the orb id.
    // limit 1 with no order by keeps whichever match SQLite produces first.
    final String _sql = "select p.* from pathway p join item_relationship rt on rt.parent_id = p.content_id join item_relationship ro on ro.parent_id = rt.child_id where ro.child_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(orbId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // item_relationship is watched so that adding or removing either link changes what is emitted.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pathway",
        "item_relationship"}, new Callable<PathwayEntity>() {
      @Override
      @Nullable
      public PathwayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final PathwayEntity _result;
          // When the chain matches nothing, null is emitted, so collectors receive absence as a
          // value and the flow keeps running.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_2);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpEditorsChoice;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_9 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_10 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_11 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_12);
            _result = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Deferred release as in the other flows, because the bound orb id must survive every rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of the same two-step chain as observeRandomPathForOrb; returns null if the orb
  // has no such pathway.
  @Override
  public Object getRandomPathForOrb(final UUID orbId,
      final Continuation<? super PathwayEntity> $completion) {
    final String _sql = "select p.* from pathway p join item_relationship rt on rt.parent_id = p.content_id join item_relationship ro on ro.parent_id = rt.child_id where ro.child_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(orbId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PathwayEntity>() {
      @Override
      @Nullable
      public PathwayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final PathwayEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_2);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpEditorsChoice;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_9 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_10 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_11 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_12);
            _result = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Returns a pathway directly above the tile in item_relationship, meaning a link where the
  // pathway is the parent and tileId the child; null if there is none.
  @Override
  public Object getRandomPathForTile(final UUID tileId,
      final Continuation<? super PathwayEntity> $completion) {
    // One join, unlike the two-step orb queries. limit 1 keeps a single row even when the tile has
    // several parent pathways.
    final String _sql = "select p.* from pathway p join item_relationship r on r.parent_id = p.content_id where r.child_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(tileId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PathwayEntity>() {
      @Override
      @Nullable
      public PathwayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final PathwayEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_2);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpEditorsChoice;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_9 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_10 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_11 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_12);
            _result = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Flow form of getRandomPathForTile. It emits on start and after each change to pathway or
  // item_relationship, and emits null when no parent pathway exists.
  @Override
  public Flow<PathwayEntity> observeRandomPathForTile(final UUID tileId) {
    final String _sql = "select p.* from pathway p join item_relationship r on r.parent_id = p.content_id where r.child_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(tileId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pathway",
        "item_relationship"}, new Callable<PathwayEntity>() {
      @Override
      @Nullable
      public PathwayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final PathwayEntity _result;
          // limit 1 already caps the cursor at one row, so moveToFirst reads either that row or
          // nothing.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_2);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpEditorsChoice;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_9 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_10 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_11 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_12);
            _result = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Follows the same two-step chain as getRandomPathForOrb, but the SQL has no limit. The cursor
  // may hold several rows, and only the first becomes the result.
  @Override
  public Object getPathForOrb(final UUID orbId,
      final Continuation<? super PathwayEntity> $completion) {
    final String _sql = "select p.* from pathway p join item_relationship rt on rt.parent_id = p.content_id join item_relationship ro on ro.parent_id = rt.child_id where ro.child_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(orbId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PathwayEntity>() {
      @Override
      @Nullable
      public PathwayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final PathwayEntity _result;
          // Further matches produced by the joins are left unread and discarded when the cursor
          // closes.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_2);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpEditorsChoice;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_9 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_10 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_11 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_12);
            _result = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Returns rows whose stored last_change is strictly later than changedSince. Equal timestamps
  // are excluded: asking with the exact time of a row's last write does not return that row. Rows
  // with NULL last_change never match.
  @Override
  public Object getAllItemsChangedSince(final Instant changedSince,
      final Continuation<? super List<PathwayEntity>> $completion) {
    // The strict > comparison means callers that pass the time of their previous sync do not
    // receive rows stamped with exactly that time again.
    final String _sql = "select * from pathway where last_change > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The bound Instant goes through the same converter as the stored last_change values, so both
    // sides of the comparison share one scale. If it converts to null, the comparison is never
    // true and the list comes back empty.
    final Long _tmp = __customTypeConverters.fromInstantToLong(changedSince);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayEntity>>() {
      @Override
      @Nullable
      public List<PathwayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          // The list keeps SQLite's return order, which this query does not fix.
          final List<PathwayEntity> _result = new ArrayList<PathwayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathwayEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_2);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpEditorsChoice;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_9 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_10 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_11 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_12);
            _item = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Returns up to limit rows in random order, drawn fresh on each call.
  @Override
  public Object getAllPathwaysOrderedByRandom(final int limit,
      final Continuation<? super List<PathwayEntity>> $completion) {
    final String _sql = "select * from pathway order by random() limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // limit is bound as a number. SQLite treats a negative LIMIT as no limit, so -1 returns every
    // row, and 0 returns none.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayEntity>>() {
      @Override
      @NonNull
      public List<PathwayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final List<PathwayEntity> _result = new ArrayList<PathwayEntity>(_cursor.getCount());
          // Rows are added in the random order SQLite produced for this call.
          while (_cursor.moveToNext()) {
            final PathwayEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_1);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final boolean _tmpEditorsChoice;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_8 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_9 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_10 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_11);
            _item = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Returns up to limit rows sorted by title ascending.
  @Override
  public Object getAllPathwaysOrderedByTitle(final int limit,
      final Continuation<? super List<PathwayEntity>> $completion) {
    // In ascending order SQLite places NULL titles before all text and compares text with its
    // default binary collation, so 'Zebra' sorts before 'apple'.
    final String _sql = "select * from pathway order by title limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayEntity>>() {
      @Override
      @NonNull
      public List<PathwayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final List<PathwayEntity> _result = new ArrayList<PathwayEntity>(_cursor.getCount());
          // Rows are appended as they arrive, so the list keeps the title order.
          while (_cursor.moveToNext()) {
            final PathwayEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_1);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final boolean _tmpEditorsChoice;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_8 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_9 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_10 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_11);
            _item = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Flow of the row with this content_id. It emits the current row, or null if it is absent, and
  // emits again after every write to pathway, including writes to other rows.
  @Override
  public Flow<PathwayEntity> observe(final UUID contentId) {
    final String _sql = "select * from pathway where content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(contentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Only pathway is watched, and invalidation is per table, so a change to any pathway row
    // reruns this query and emits again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pathway"}, new Callable<PathwayEntity>() {
      @Override
      @Nullable
      public PathwayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final PathwayEntity _result;
          // If moveToFirst fails, no row has this id and the flow emits null; it emits the row
          // again once an insert supplies it.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_2);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_8);
            final boolean _tmpEditorsChoice;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_9 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_10 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_11 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_12);
            _result = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Returns rows whose feature_image_cached is 0, meaning stored false. Calling
  // updateFeatureImageCached(id, true) removes that row from later results.
  @Override
  public Object getAllWithFeatureImageNotCached(
      final Continuation<? super List<PathwayEntity>> $completion) {
    // Matches only 0, so a NULL in the column is not selected; the adapters here always write 1 or
    // 0.
    final String _sql = "select * from pathway where feature_image_cached = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayEntity>>() {
      @Override
      @Nullable
      public List<PathwayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final List<PathwayEntity> _result = new ArrayList<PathwayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PathwayEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_1);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final boolean _tmpEditorsChoice;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_8 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_9 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_10 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_11);
            _item = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Substring search on title, returning rows whose title contains search anywhere. For example,
  // 'art' matches 'Smart Start' and 'Artistry'.
  @Override
  public Object findPathwayByTitle(final String search,
      final Continuation<? super List<PathwayEntity>> $completion) {
    // SQLite's LIKE ignores case for ASCII letters by default. % and _ inside search are not
    // escaped, so they still act as wildcards.
    final String _sql = "select * from pathway where title like '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null search binds NULL. Concatenating with NULL gives NULL and LIKE NULL is never true, so
    // the result is an empty list.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PathwayEntity>>() {
      @Override
      @NonNull
      public List<PathwayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfOutline = CursorUtil.getColumnIndexOrThrow(_cursor, "map_outline");
          final int _cursorIndexOfAnchorQ = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_q");
          final int _cursorIndexOfAnchorR = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_r");
          final int _cursorIndexOfAnchorS = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_s");
          final int _cursorIndexOfBaseColor = CursorUtil.getColumnIndexOrThrow(_cursor, "colour");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfNextReview10Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_10th");
          final int _cursorIndexOfNextReview25Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_25th");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfNextReviewLogAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_log_avg");
          final int _cursorIndexOfNextReview75Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_75th");
          final int _cursorIndexOfNextReview90Percentile = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_90th");
          final int _cursorIndexOfEditorsChoice = CursorUtil.getColumnIndexOrThrow(_cursor, "editors_choice");
          final int _cursorIndexOfFeatureImageCached = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_image_cached");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final List<PathwayEntity> _result = new ArrayList<PathwayEntity>(_cursor.getCount());
          // Matches come back in no fixed order.
          while (_cursor.moveToNext()) {
            final PathwayEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final PathwayShape _tmpShape;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmpShape = null;
            } else {
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOutline);
            }
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_1);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              _tmpAnchorQ = _cursor.getInt(_cursorIndexOfAnchorQ);
            }
            final Integer _tmpAnchorR;
            if (_cursor.isNull(_cursorIndexOfAnchorR)) {
              _tmpAnchorR = null;
            } else {
              _tmpAnchorR = _cursor.getInt(_cursorIndexOfAnchorR);
            }
            final Integer _tmpAnchorS;
            if (_cursor.isNull(_cursorIndexOfAnchorS)) {
              _tmpAnchorS = null;
            } else {
              _tmpAnchorS = _cursor.getInt(_cursorIndexOfAnchorS);
            }
            final String _tmpBaseColor;
            if (_cursor.isNull(_cursorIndexOfBaseColor)) {
              _tmpBaseColor = null;
            } else {
              _tmpBaseColor = _cursor.getString(_cursorIndexOfBaseColor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final LocalDate _tmpNextReview10Percentile;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNextReview10Percentile)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfNextReview10Percentile);
            }
            _tmpNextReview10Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final LocalDate _tmpNextReview25Percentile;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextReview25Percentile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextReview25Percentile);
            }
            _tmpNextReview25Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final LocalDate _tmpNextReviewMedian;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final LocalDate _tmpNextReviewLogAverage;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewLogAverage)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewLogAverage);
            }
            _tmpNextReviewLogAverage = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final LocalDate _tmpNextReview75Percentile;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview75Percentile)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview75Percentile);
            }
            _tmpNextReview75Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_6);
            final LocalDate _tmpNextReview90Percentile;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview90Percentile)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview90Percentile);
            }
            _tmpNextReview90Percentile = __customTypeConverters.fromLongToLocalDate(_tmp_7);
            final boolean _tmpEditorsChoice;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_8 != 0;
            final boolean _tmpFeatureImageCached;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFeatureImageCached);
            _tmpFeatureImageCached = _tmp_9 != 0;
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_10 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_11);
            _item = new PathwayEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpShape,_tmpOutline,_tmpAnchorQ,_tmpAnchorR,_tmpAnchorS,_tmpBaseColor,_tmpTitle,_tmpNextReview10Percentile,_tmpNextReview25Percentile,_tmpNextReviewMedian,_tmpNextReviewLogAverage,_tmpNextReview75Percentile,_tmpNextReview90Percentile,_tmpEditorsChoice,_tmpFeatureImageCached,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange);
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

  // Emits map outline data for each pathway that has an outline, a pathway_record and a continent.
  // It reruns after changes to any of the three tables.
  @Override
  public Flow<List<MapOutlineData>> observeOutlines() {
    // Inner joins drop pathways that lack a record, or whose record's continent_id has no
    // continent row. noBlur and enrolled are the same expression, 1 when major_version_enrolled is
    // set, and progress is progress_ex_suspended.
    final String _sql = "select p.content_id as id, p.title as label, (r.major_version_enrolled is not null) as noBlur, p.progress_ex_suspended as progress, (r.major_version_enrolled is not null) as enrolled, p.colour as colour, c.colour as continentColor, p.editors_choice as editorsChoice, p.map_outline as outline from pathway p join pathway_record r on r.content_id = p.content_id join continent c on c.id = r.continent_id where p.map_outline is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pathway", "pathway_record",
        "continent"}, new Callable<List<MapOutlineData>>() {
      @Override
      @NonNull
      public List<MapOutlineData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are fixed positions in the select list rather than names looked up at run
          // time. Reordering the select list without changing these numbers would read the wrong
          // columns.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfLabel = 1;
          // A comparison evaluates to 1 or 0 in SQLite, so both noBlur and enrolled read directly
          // as booleans.
          final int _cursorIndexOfNoBlur = 2;
          final int _cursorIndexOfProgress = 3;
          final int _cursorIndexOfEnrolled = 4;
          final int _cursorIndexOfColour = 5;
          final int _cursorIndexOfContinentColor = 6;
          final int _cursorIndexOfEditorsChoice = 7;
          final int _cursorIndexOfOutline = 8;
          // One MapOutlineData per joined row, so a pathway with several matching records yields
          // several entries.
          final List<MapOutlineData> _result = new ArrayList<MapOutlineData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MapOutlineData _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            // id is the pathway's content_id, parsed back into a UUID by the shared converter.
            _tmpId = __customTypeConverters.fromStringToUUID(_tmp);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final boolean _tmpNoBlur;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNoBlur);
            _tmpNoBlur = _tmp_1 != 0;
            final float _tmpProgress;
            // This progress is the fraction excluding suspended items, read as a float.
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final boolean _tmpEnrolled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnrolled);
            _tmpEnrolled = _tmp_2 != 0;
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            final String _tmpContinentColor;
            if (_cursor.isNull(_cursorIndexOfContinentColor)) {
              _tmpContinentColor = null;
            } else {
              // continentColor comes from the continent table's colour, separate from the
              // pathway's own colour read just above.
              _tmpContinentColor = _cursor.getString(_cursorIndexOfContinentColor);
            }
            final boolean _tmpEditorsChoice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEditorsChoice);
            _tmpEditorsChoice = _tmp_3 != 0;
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOutline);
            }
            // The outline column is never NULL here because the query keeps only rows where
            // map_outline is not null, so the converter always receives JSON text.
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_4);
            // Arguments follow MapOutlineData's constructor order: id, label, noBlur, progress,
            // enrolled, colour, continent colour, editors' choice, outline.
            _item = new MapOutlineData(_tmpId,_tmpLabel,_tmpNoBlur,_tmpProgress,_tmpEnrolled,_tmpColour,_tmpContinentColor,_tmpEditorsChoice,_tmpOutline);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only once the flow's callable is collected, keeping it bound for
      // every rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Delegates to the body PathwayDao itself supplies in DefaultImpls, passing this DAO so that
  // body can call the methods above.
  @Override
  public Object markCompleted(final UUID id, final Instant now,
      final Continuation<? super Unit> $completion) {
    return PathwayDao.DefaultImpls.markCompleted(PathwayDao_Impl.this, id, now, $completion);
  }

  // Also delegates to PathwayDao's own default body; what upsert does is decided there, not in
  // this class.
  @Override
  public Object upsert(final PathwayEntity entity, final Continuation<? super Unit> $completion) {
    return PathwayDao.DefaultImpls.upsert(PathwayDao_Impl.this, entity, $completion);
  }

  // Reports that no extra converters must be supplied to the database for this DAO, since the
  // CustomTypeConverters field is created here directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each PathwayShape constant to its own name for storage, and readers reverse this with
  // __PathwayShape_stringToEnum. The two switches must list the same five names, or values written
  // by one cannot be read by the other.
  private String __PathwayShape_enumToString(@NonNull final PathwayShape _value) {
    switch (_value) {
      case ANCHORED: return "ANCHORED";
      case HORIZONTAL: return "HORIZONTAL";
      case VERTICAL_WEST: return "VERTICAL_WEST";
      case VERTICAL_EAST: return "VERTICAL_EAST";
      case CORNER: return "CORNER";
      // Reached only for a constant without a case above, such as one added to PathwayShape with
      // no matching case here. Such a value cannot be written until its case exists.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverses __PathwayShape_enumToString by exact, case-sensitive match: 'CORNER' gives CORNER,
  // but 'corner' matches nothing and throws.
  private PathwayShape __PathwayShape_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "ANCHORED": return PathwayShape.ANCHORED;
      case "HORIZONTAL": return PathwayShape.HORIZONTAL;
      case "VERTICAL_WEST": return PathwayShape.VERTICAL_WEST;
      case "VERTICAL_EAST": return PathwayShape.VERTICAL_EAST;
      case "CORNER": return PathwayShape.CORNER;
      // An unknown stored string throws IllegalArgumentException, which propagates out of the
      // cursor loop and fails the whole read, not just the one row.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
