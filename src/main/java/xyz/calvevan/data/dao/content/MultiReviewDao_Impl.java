/*
 * Reads and writes the multi_review and review_irt_data tables as MultiReviewEntity and
 * ReviewIrtDataEntity objects for coroutine callers, and reads orb and pathway rows reached
 * through item_relationship. Writes go through insertion and update adapters or reusable shared
 * statements built once in the constructor, each run inside its own transaction within
 * CoroutinesRoom.execute. Reads bind their arguments to a pooled RoomSQLiteQuery, walk the cursor
 * into entities, then close the cursor and release the query. Every UUID, Instant, Duration,
 * LocalDate, enum and list crosses the database boundary through one CustomTypeConverters
 * instance, so what a WHERE clause matches depends on its encoding. Two Flow methods re-run a
 * count query whenever multi_review is written.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import xyz.calvevan.data.entity.content.MultiReviewEntity;
import xyz.calvevan.data.entity.content.OrbEntity;
import xyz.calvevan.data.entity.content.PathwayEntity;
import xyz.calvevan.data.entity.content.ReviewIrtDataEntity;
import xyz.calvevan.data.map.placement.CubeOutlinePoint;
import xyz.calvevan.dto2.certification.IrtDataDto;
import xyz.calvevan.dto2.content.data.PathwayShape;
import xyz.calvevan.dto2.content.release.ReviewSpacingBehaviour;
import xyz.calvevan.dto2.content.release.ReviewType;

/**
 * Implements MultiReviewDao over a RoomDatabase. Every suspend-style method takes a Continuation
 * and returns Object, so Kotlin callers await it as an ordinary suspending call while the work
 * runs on a Room executor. The only state kept is the database handle, one converter object, and
 * the adapters and shared statements created once in the constructor and reused by every call.
 * Read methods build a new pooled query per call, while writes reuse compiled statements, so write
 * methods must always release what they acquire.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MultiReviewDao_Impl implements MultiReviewDao {
  // Database that every adapter, shared statement and query here is bound to. Writes pass true to
  // CoroutinesRoom.execute, which runs them on Room's transaction dispatcher, and reads pass
  // false, which uses the query dispatcher. Transactions are begun and ended explicitly against
  // this handle in each write callable.
  private final RoomDatabase __db;

  // Inserts one ReviewIrtDataEntity with INSERT OR IGNORE; only the ReviewIrtDataEntity overload
  // of insertIfNotPresent uses it.
  private final EntityInsertionAdapter<ReviewIrtDataEntity> __insertionAdapterOfReviewIrtDataEntity;

  // One converter instance shared by all adapters and queries. Each id, timestamp, enum and list
  // column is written and read through it, so a change to any of its formats changes what every
  // WHERE clause in this class matches against rows already stored, not just how new rows look.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // INSERT OR IGNORE adapter for one MultiReviewEntity, so an existing row with the same key keeps
  // all its stored values; used by the MultiReviewEntity overload of insertIfNotPresent.
  private final EntityInsertionAdapter<MultiReviewEntity> __insertionAdapterOfMultiReviewEntity;

  // INSERT OR ABORT adapter over the same 26 columns; insertAll uses it so that a key conflict
  // raises an exception instead of being skipped silently.
  private final EntityInsertionAdapter<MultiReviewEntity> __insertionAdapterOfMultiReviewEntity_1;

  // Updates every column of one multi_review row found by content_id; update and updateAll both
  // use it.
  private final EntityDeletionOrUpdateAdapter<MultiReviewEntity> __updateAdapterOfMultiReviewEntity;

  // Updates one review_irt_data row found by review_id and review_type together.
  private final EntityDeletionOrUpdateAdapter<ReviewIrtDataEntity> __updateAdapterOfReviewIrtDataEntity;

  // The shared statements below compile their SQL on first use and cache it. A caller must acquire
  // one, bind it, execute it and release it in a finally block; while one is held, another caller
  // that acquires gets a freshly compiled copy instead of the cached one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  // Sets or clears needs_progress_update on one row by id.
  private final SharedSQLiteStatement __preparedStmtOfMarkNeedsProgressUpdate;

  // Writes recalculated progress figures for one row and clears its needs_progress_update flag in
  // the same statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  // Resets the scheduling, counter and progress columns of one row to fixed starting values.
  private final SharedSQLiteStatement __preparedStmtOfClearProgress;

  // Deletes every multi_review row; review_irt_data is not named in its SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Resets the progress columns of every row whose progress exceeds 1.
  private final SharedSQLiteStatement __preparedStmtOfFixAllReviewsWithInvalidProgress;

  // Creates every adapter and shared statement up front against the given database. Their SQL is
  // only compiled when first acquired, so constructing this object runs no query and touches no
  // table.
  public MultiReviewDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds the four review_irt_data columns in the order listed in the INSERT; bind indexes are
    // 1-based and must track that column list exactly, since a swap would store difficulty in the
    // discrimination column without any error.
    this.__insertionAdapterOfReviewIrtDataEntity = new EntityInsertionAdapter<ReviewIrtDataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE turns a conflicting insert into a no-op rather than an error, so the caller
        // learns of a duplicate only from the returned row id, and the stored difficulty and
        // discrimination stay as they were.
        return "INSERT OR IGNORE INTO `review_irt_data` (`review_id`,`review_type`,`difficulty`,`discrimination`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReviewIrtDataEntity entity) {
        // A null id or review type is bound as SQL NULL instead of failing here, leaving the
        // database to accept or reject the row.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final Integer _tmp_1 = __customTypeConverters.fromReviewTypeToInt(entity.getReviewType());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        // Difficulty and discrimination are bound as doubles, widened from the entity's values,
        // and read back later through getFloat in getIrtData and getAnyIrtData.
        statement.bindDouble(3, entity.getDifficulty());
        statement.bindDouble(4, entity.getDiscrimination());
      }
    };
    // Binds all 26 multi_review columns at indexes 1 to 26 in the order of the INSERT column list.
    // The second insertion adapter, the update adapter and every cursor reader use the same column
    // names, so adding or renaming a column means changing each of them and each SQL string
    // together.
    this.__insertionAdapterOfMultiReviewEntity = new EntityInsertionAdapter<MultiReviewEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR IGNORE, inserting an entity whose key already exists leaves the stored row,
        // including its progress, counters and schedule, exactly as it was; nothing from the new
        // entity is merged in.
        return "INSERT OR IGNORE INTO `multi_review` (`content_id`,`content_version`,`collapsing_siblings`,`spacing_type`,`rep_number`,`easiness_factor`,`rep_interval`,`first_review`,`last_review`,`next_review`,`total_correct`,`total_incorrect`,`suspended`,`incorrect_streak`,`last_review_type`,`progress`,`progress_ex_suspended`,`needs_progress_update`,`total_time`,`last_change`,`last_answer`,`self_graded_correct_count`,`self_graded_optimistic_count`,`self_graded_pessimistic_count`,`self_graded_last_grade`,`checked_last_grade`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MultiReviewEntity entity) {
        // content_id is stored as the converter's string form of the UUID. Every WHERE content_id
        // = ? in this class binds the same form, which is what lets later lookups, updates and
        // deletes find this row.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getContentItemVersion());
        final String _tmp_1;
        // The sibling list is checked for null here, so the converter is only asked to serialise a
        // list that exists; a null list becomes SQL NULL and is handed back to
        // jsonToUuidNullableList as null when read.
        if (entity.getCollapsingSiblings() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = __customTypeConverters.uuidNullableListToJson(entity.getCollapsingSiblings());
        }
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // Spacing behaviour, and the review type further down, are stored as integers chosen by
        // the converter, so renumbering those mappings would change the meaning of rows already
        // saved.
        final Integer _tmp_2 = __customTypeConverters.fromReviewSpacingBehaviorToInt(entity.getSpacingBehaviour());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        // Repetition number, easiness factor and repetition interval are plain numeric columns;
        // clearProgress resets them to 0, 2.5 and 1 directly in SQL rather than through this
        // adapter.
        statement.bindLong(5, entity.getRepetitionNumber());
        statement.bindDouble(6, entity.getEasinessFactor());
        statement.bindDouble(7, entity.getRepetitionInterval());
        // Each Instant becomes a Long through the converter, and a null Instant becomes SQL NULL.
        // The due queries compare next_review against the same Long encoding, so a row with NULL
        // next_review never counts as due.
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(entity.getFirstReviewed());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.fromInstantToLong(entity.getLastReview());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromInstantToLong(entity.getNextReview());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_5);
        }
        statement.bindLong(11, entity.getTotalCorrectCount());
        statement.bindLong(12, entity.getTotalIncorrectCount());
        // Booleans are stored as 1 or 0. Readers turn any non-zero value back into true, and the
        // SQL filters test suspended = 0 directly, so a stray value such as 2 would read as
        // suspended and also be excluded from the due queries.
        final int _tmp_6 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        statement.bindLong(14, entity.getIncorrectStreak());
        final Integer _tmp_7 = __customTypeConverters.fromReviewTypeToInt(entity.getLastReviewType());
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_7);
        }
        // Both progress values go in as doubles. fixAllReviewsWithInvalidProgress and
        // getAllReviewsWithInvalidProgress treat anything above 1 in the progress column as out of
        // range.
        statement.bindDouble(16, entity.getProgress());
        statement.bindDouble(17, entity.getProgressExcludingSuspended());
        final int _tmp_8 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(18, _tmp_8);
        // Total time is bound as a raw long; updateProgress overwrites the same column and
        // clearProgress sets it to 0.
        statement.bindLong(19, entity.getTotalTimeSpentMillis());
        final Long _tmp_9 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_9 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_9);
        }
        // The open answer text and the five self-graded counters below are nullable and bound as
        // NULL when absent, so the readers keep the difference between a counter that is zero and
        // one that is missing.
        if (entity.getLastOpenAnswer() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getLastOpenAnswer());
        }
        if (entity.getSelfGradedCorrect() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getSelfGradedCorrect());
        }
        if (entity.getSelfGradedIncorrectOptimistic() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getSelfGradedIncorrectOptimistic());
        }
        if (entity.getSelfGradedIncorrectPessimistic() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getSelfGradedIncorrectPessimistic());
        }
        if (entity.getSelfGradedLastGrade() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getSelfGradedLastGrade());
        }
        if (entity.getSelfGradedLastGradeChecked() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getSelfGradedLastGradeChecked());
        }
      }
    };
    // Same bindings as the OR IGNORE adapter above, differing only in conflict handling; the two
    // bind bodies must keep identical column order.
    this.__insertionAdapterOfMultiReviewEntity_1 = new EntityInsertionAdapter<MultiReviewEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT stops the statement on a constraint violation and throws. insertAll lets that
        // exception escape before marking its transaction successful, so the whole list is rolled
        // back, not just the conflicting row.
        return "INSERT OR ABORT INTO `multi_review` (`content_id`,`content_version`,`collapsing_siblings`,`spacing_type`,`rep_number`,`easiness_factor`,`rep_interval`,`first_review`,`last_review`,`next_review`,`total_correct`,`total_incorrect`,`suspended`,`incorrect_streak`,`last_review_type`,`progress`,`progress_ex_suspended`,`needs_progress_update`,`total_time`,`last_change`,`last_answer`,`self_graded_correct_count`,`self_graded_optimistic_count`,`self_graded_pessimistic_count`,`self_graded_last_grade`,`checked_last_grade`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MultiReviewEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getContentItemVersion());
        final String _tmp_1;
        if (entity.getCollapsingSiblings() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = __customTypeConverters.uuidNullableListToJson(entity.getCollapsingSiblings());
        }
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final Integer _tmp_2 = __customTypeConverters.fromReviewSpacingBehaviorToInt(entity.getSpacingBehaviour());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        statement.bindLong(5, entity.getRepetitionNumber());
        statement.bindDouble(6, entity.getEasinessFactor());
        statement.bindDouble(7, entity.getRepetitionInterval());
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(entity.getFirstReviewed());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.fromInstantToLong(entity.getLastReview());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromInstantToLong(entity.getNextReview());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_5);
        }
        statement.bindLong(11, entity.getTotalCorrectCount());
        statement.bindLong(12, entity.getTotalIncorrectCount());
        final int _tmp_6 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        statement.bindLong(14, entity.getIncorrectStreak());
        final Integer _tmp_7 = __customTypeConverters.fromReviewTypeToInt(entity.getLastReviewType());
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_7);
        }
        statement.bindDouble(16, entity.getProgress());
        statement.bindDouble(17, entity.getProgressExcludingSuspended());
        final int _tmp_8 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(18, _tmp_8);
        statement.bindLong(19, entity.getTotalTimeSpentMillis());
        final Long _tmp_9 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_9 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_9);
        }
        if (entity.getLastOpenAnswer() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getLastOpenAnswer());
        }
        if (entity.getSelfGradedCorrect() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getSelfGradedCorrect());
        }
        if (entity.getSelfGradedIncorrectOptimistic() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getSelfGradedIncorrectOptimistic());
        }
        if (entity.getSelfGradedIncorrectPessimistic() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getSelfGradedIncorrectPessimistic());
        }
        if (entity.getSelfGradedLastGrade() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getSelfGradedLastGrade());
        }
        if (entity.getSelfGradedLastGradeChecked() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getSelfGradedLastGradeChecked());
        }
      }
    };
    // Binds the 26 SET values in the same order as the inserts, then binds the entity's content_id
    // a second time for the WHERE clause at index 27.
    this.__updateAdapterOfMultiReviewEntity = new EntityDeletionOrUpdateAdapter<MultiReviewEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is found by the entity's own content_id and the SET writes that same value back,
        // so this adapter never moves a row to a different key. An entity with no stored row
        // matches nothing and is ignored without error.
        return "UPDATE OR ABORT `multi_review` SET `content_id` = ?,`content_version` = ?,`collapsing_siblings` = ?,`spacing_type` = ?,`rep_number` = ?,`easiness_factor` = ?,`rep_interval` = ?,`first_review` = ?,`last_review` = ?,`next_review` = ?,`total_correct` = ?,`total_incorrect` = ?,`suspended` = ?,`incorrect_streak` = ?,`last_review_type` = ?,`progress` = ?,`progress_ex_suspended` = ?,`needs_progress_update` = ?,`total_time` = ?,`last_change` = ?,`last_answer` = ?,`self_graded_correct_count` = ?,`self_graded_optimistic_count` = ?,`self_graded_pessimistic_count` = ?,`self_graded_last_grade` = ?,`checked_last_grade` = ? WHERE `content_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MultiReviewEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getContentItemVersion());
        final String _tmp_1;
        if (entity.getCollapsingSiblings() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = __customTypeConverters.uuidNullableListToJson(entity.getCollapsingSiblings());
        }
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        final Integer _tmp_2 = __customTypeConverters.fromReviewSpacingBehaviorToInt(entity.getSpacingBehaviour());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        statement.bindLong(5, entity.getRepetitionNumber());
        statement.bindDouble(6, entity.getEasinessFactor());
        statement.bindDouble(7, entity.getRepetitionInterval());
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(entity.getFirstReviewed());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.fromInstantToLong(entity.getLastReview());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromInstantToLong(entity.getNextReview());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_5);
        }
        statement.bindLong(11, entity.getTotalCorrectCount());
        statement.bindLong(12, entity.getTotalIncorrectCount());
        final int _tmp_6 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        statement.bindLong(14, entity.getIncorrectStreak());
        final Integer _tmp_7 = __customTypeConverters.fromReviewTypeToInt(entity.getLastReviewType());
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_7);
        }
        statement.bindDouble(16, entity.getProgress());
        statement.bindDouble(17, entity.getProgressExcludingSuspended());
        final int _tmp_8 = entity.getNeedsProgressUpdate() ? 1 : 0;
        statement.bindLong(18, _tmp_8);
        statement.bindLong(19, entity.getTotalTimeSpentMillis());
        final Long _tmp_9 = __customTypeConverters.fromInstantToLong(entity.getLastChange());
        if (_tmp_9 == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, _tmp_9);
        }
        if (entity.getLastOpenAnswer() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getLastOpenAnswer());
        }
        if (entity.getSelfGradedCorrect() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getSelfGradedCorrect());
        }
        if (entity.getSelfGradedIncorrectOptimistic() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getSelfGradedIncorrectOptimistic());
        }
        if (entity.getSelfGradedIncorrectPessimistic() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getSelfGradedIncorrectPessimistic());
        }
        if (entity.getSelfGradedLastGrade() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getSelfGradedLastGrade());
        }
        if (entity.getSelfGradedLastGradeChecked() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getSelfGradedLastGradeChecked());
        }
        // Index 27 is the WHERE key. It is converted separately from index 1 but from the same
        // getter, so both positions always hold the same string.
        final String _tmp_10 = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp_10 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_10);
        }
      }
    };
    // Updates an IRT row, binding the SET values at 1 to 4 and the key pair again at 5 and 6.
    this.__updateAdapterOfReviewIrtDataEntity = new EntityDeletionOrUpdateAdapter<ReviewIrtDataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is located by review_id and review_type together, so one review can hold a
        // separate difficulty and discrimination pair for each review type, and updating one type
        // never touches another.
        return "UPDATE OR ABORT `review_irt_data` SET `review_id` = ?,`review_type` = ?,`difficulty` = ?,`discrimination` = ? WHERE `review_id` = ? AND `review_type` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReviewIrtDataEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final Integer _tmp_1 = __customTypeConverters.fromReviewTypeToInt(entity.getReviewType());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        statement.bindDouble(3, entity.getDifficulty());
        statement.bindDouble(4, entity.getDiscrimination());
        // The key values are recomputed from the entity rather than reusing the SET bindings; they
        // come from the same getters, so SET and WHERE always name the same row.
        final String _tmp_2 = __customTypeConverters.fromUUIDToString(entity.getContentItemId());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final Integer _tmp_3 = __customTypeConverters.fromReviewTypeToInt(entity.getReviewType());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
      }
    };
    // Deletes one row by content_id; the SQL names only multi_review, and review_irt_data rows are
    // deleted separately through deleteAllIrtData.
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from multi_review where content_id = ?";
        return _query;
      }
    };
    // The flag value fills the first placeholder and the id the second, matching the argument
    // order used in markNeedsProgressUpdate.
    this.__preparedStmtOfMarkNeedsProgressUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update multi_review set needs_progress_update = ? where content_id = ?";
        return _query;
      }
    };
    // Progress, excluding-suspended progress, total time and last_change fill placeholders 1 to 4
    // and the id fills 5.
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // needs_progress_update is cleared as part of the write, so a row flagged through
        // markNeedsProgressUpdate stops reporting the flag as soon as fresh progress is stored,
        // with no separate call needed.
        final String _query = "update multi_review set needs_progress_update = 0, progress = ?, progress_ex_suspended = ?, total_time = ?, last_change = ? where content_id = ?";
        return _query;
      }
    };
    // Only the timestamp and the id are parameters; every reset value is a literal in the SQL.
    this.__preparedStmtOfClearProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets counters and progress to 0, the three review timestamps to NULL, easiness factor to
        // 2.5 and interval to 1, and stamps last_change so getAllItemsChangedSince reports the
        // row. Suspended, content_version, collapsing_siblings, spacing_type, last_review_type,
        // needs_progress_update, last_answer and the self-graded columns keep their values.
        final String _query = "update multi_review set progress = 0, progress_ex_suspended = 0, total_time = 0, last_change = ?, rep_number = 0, easiness_factor = 2.5, rep_interval = 1, first_review = null, last_review = null, next_review = null, total_correct = 0, total_incorrect = 0, incorrect_streak = 0 where content_id = ?";
        return _query;
      }
    };
    // No WHERE clause, so every multi_review row is removed in one statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from multi_review";
        return _query;
      }
    };
    // Touches only rows with progress above 1, zeroing both progress columns and stamping
    // last_change; total_time and all scheduling columns stay as they are.
    this.__preparedStmtOfFixAllReviewsWithInvalidProgress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are chosen by the progress column alone: a row at exactly 1 is kept while 1.0001 is
        // reset, and progress_ex_suspended does not affect which rows match.
        final String _query = "update multi_review set progress = 0, progress_ex_suspended = 0, last_change = ? where progress > 1";
        return _query;
      }
    };
  }

  // Inserts one IRT row unless its key already exists and resolves with the new row id; Android
  // reports -1 as that id when the insert was ignored, so -1 means a row was already there.
  @Override
  public Object insertIfNotPresent(final ReviewIrtDataEntity entity,
      final Continuation<? super Long> $completion) {
    // Passing true makes Room run the callable on its transaction dispatcher, the path every write
    // in this class takes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // An explicit transaction wraps even this single insert; if the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfReviewIrtDataEntity.insertAndReturnId(entity);
          // Must run before endTransaction; without it the finally block would roll back an insert
          // that had succeeded.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same flow as the IRT overload for a review row: INSERT OR IGNORE inside a transaction,
  // resolving with the new row id, or -1 when a row with that content_id was already stored, whose
  // contents are then left untouched.
  @Override
  public Object insertIfNotPresent(final MultiReviewEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMultiReviewEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list inside one transaction with OR ABORT. One conflicting entity throws out
  // of insert, setTransactionSuccessful is never reached, and endTransaction discards the rows
  // already inserted from the same list. An empty list opens and commits an empty transaction.
  @Override
  public Object insertAll(final List<MultiReviewEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMultiReviewEntity_1.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the full-row UPDATE once per entity inside one transaction. Entities with no stored row
  // match nothing and are skipped without error, while a constraint failure throws and rolls back
  // every update made so far in the list.
  @Override
  public Object updateAll(final List<MultiReviewEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMultiReviewEntity.handleMultiple(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-entity form of updateAll; the Unit result gives no sign of whether a row was actually
  // changed.
  @Override
  public Object update(final MultiReviewEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMultiReviewEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates one IRT row matched on its id and review type; if no row has that pair, nothing is
  // written and no error is raised.
  @Override
  public Object update(final ReviewIrtDataEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfReviewIrtDataEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes one review by id through the shared delete statement; an unknown id deletes nothing.
  @Override
  public Object deleteItem(final UUID id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the cached compiled statement when it is free, otherwise a new one, so
        // the bindings below are set afresh on every call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction opens; binding touches only the statement object,
        // not the database.
        final String _tmp = __customTypeConverters.fromUUIDToString(id);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Two nested finally blocks: the inner one ends the transaction, the outer one returns the
        // statement to its owner even if beginTransaction itself throws.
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
          __preparedStmtOfDeleteItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets needs_progress_update to the given value for one row; an unknown id updates nothing and
  // reports nothing.
  @Override
  public Object markNeedsProgressUpdate(final UUID id, final boolean value,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNeedsProgressUpdate.acquire();
        int _argIndex = 1;
        // The boolean becomes 1 or 0, the same encoding the adapters use, so needsProgressUpdate
        // reads it back as true or false correctly.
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

  // Writes new progress figures for one row and clears its needs_progress_update flag. The total
  // time is overwritten, not added to, so callers must pass the full new total rather than the
  // time spent in one session.
  @Override
  public Object updateProgress(final UUID id, final float progress,
      final float progressExcludingSuspended, final long totalTimeMillis, final Instant now,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        // _argIndex steps from 1 to 5 in placeholder order; reordering the SET list in the SQL
        // would require reordering these binds to match.
        int _argIndex = 1;
        // Float progress values are widened to double for binding; 0.7f, for example, is stored as
        // about 0.699999988, and getFloat narrows it back to exactly 0.7f when read.
        _stmt.bindDouble(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, progressExcludingSuspended);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, totalTimeMillis);
        _argIndex = 4;
        // If now converts to null, last_change is stored as NULL, and that row can no longer
        // satisfy last_change > ? in getAllItemsChangedSince.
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

  // Returns one review to an unreviewed state while keeping its identity and settings. With
  // next_review set to NULL, the row drops out of every due query and count until something
  // schedules it again, and with last_review NULL it also leaves the answered counts.
  @Override
  public Object clearProgress(final UUID id, final Instant updateTimeStamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProgress.acquire();
        int _argIndex = 1;
        // The timestamp fills the first placeholder, last_change, and the id the second, the WHERE
        // key.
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

  // Shared-statement form of the unconditional delete; nothing is bound, so acquire, execute in a
  // transaction and release is the whole method.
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

  // Repairs rows whose progress is above 1 and stamps them with now. Call
  // getAllReviewsWithInvalidProgress first if the affected ids are needed, because once this runs
  // those rows no longer match progress > 1 and cannot be found that way.
  @Override
  public Object fixAllReviewsWithInvalidProgress(final Instant now,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfFixAllReviewsWithInvalidProgress.acquire();
        int _argIndex = 1;
        // now is the only parameter; the progress > 1 condition is literal SQL.
        final Long _tmp = __customTypeConverters.fromInstantToLong(now);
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
          __preparedStmtOfFixAllReviewsWithInvalidProgress.release(_stmt);
        }
      }
    }, $completion);
  }

  // Loads one review by content_id, resolving with null when no row matches.
  @Override
  public Object get(final UUID contentId,
      final Continuation<? super MultiReviewEntity> $completion) {
    // select * returns columns in the table's own order, so every index below is looked up by name
    // rather than assumed by position.
    final String _sql = "select * from multi_review where content_id = ?";
    // acquire takes a query object from Room's shared pool sized for one argument; it is released
    // in the finally block after the cursor closes, and must not be used after that point.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(contentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal is created before execution and passed to CoroutinesRoom.execute, which ties it
    // to cancellation of the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false selects the query dispatcher, since this call only reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MultiReviewEntity>() {
      @Override
      @Nullable
      public MultiReviewEntity call() throws Exception {
        // The cursor is opened without copying into memory first, and without a cancellation
        // signal of its own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing, so renaming a table column
          // without updating these names fails here at run time, not at compile time.
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfCollapsingSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "collapsing_siblings");
          final int _cursorIndexOfSpacingBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_type");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_number");
          final int _cursorIndexOfEasinessFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "easiness_factor");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_interval");
          final int _cursorIndexOfFirstReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "first_review");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_correct");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_incorrect");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfIncorrectStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_streak");
          final int _cursorIndexOfLastReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review_type");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answer");
          final int _cursorIndexOfSelfGradedCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_correct_count");
          final int _cursorIndexOfSelfGradedIncorrectOptimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_optimistic_count");
          final int _cursorIndexOfSelfGradedIncorrectPessimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_pessimistic_count");
          final int _cursorIndexOfSelfGradedLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_last_grade");
          final int _cursorIndexOfSelfGradedLastGradeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_last_grade");
          final MultiReviewEntity _result;
          // Only the first row is read; an empty cursor makes the method resolve with null.
          if (_cursor.moveToFirst()) {
            final UUID _tmpContentItemId;
            final String _tmp_1;
            // Nullable columns are checked with isNull before reading, because getInt and getLong
            // return 0 for NULL, which would turn a missing timestamp or counter into a zero.
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            // The stored string is turned back into a UUID by the converter; a NULL column is
            // passed to it as null.
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final int _tmpContentItemVersion;
            // Columns the entity holds as primitives are read directly, without a null check; a
            // NULL in one of them would read as 0.
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final List<UUID> _tmpCollapsingSiblings;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCollapsingSiblings)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCollapsingSiblings);
            }
            // The sibling list is parsed from its stored text; the converter is called even for
            // NULL, so its own null handling decides what a missing list becomes.
            _tmpCollapsingSiblings = __customTypeConverters.jsonToUuidNullableList(_tmp_2);
            final ReviewSpacingBehaviour _tmpSpacingBehaviour;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSpacingBehaviour)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSpacingBehaviour);
            }
            // The integer is mapped back by the same converter that encoded it on write, so the
            // two directions of that mapping must stay inverse to each other.
            _tmpSpacingBehaviour = __customTypeConverters.fromIntToReviewSpacingBehavior(_tmp_3);
            final int _tmpRepetitionNumber;
            _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final float _tmpEasinessFactor;
            // easiness_factor and rep_interval were bound as doubles but are read with getFloat,
            // narrowing them to the entity's float fields.
            _tmpEasinessFactor = _cursor.getFloat(_cursorIndexOfEasinessFactor);
            final float _tmpRepetitionInterval;
            _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
            final Instant _tmpFirstReviewed;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFirstReviewed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFirstReviewed);
            }
            // Timestamps come back as Long, then Instant; all three review times are null for a
            // review never answered or reset by clearProgress.
            _tmpFirstReviewed = __customTypeConverters.fromLongToInstant(_tmp_4);
            final Instant _tmpLastReview;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastReview)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastReview);
            }
            _tmpLastReview = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpNextReview;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview);
            }
            _tmpNextReview = __customTypeConverters.fromLongToInstant(_tmp_6);
            final int _tmpTotalCorrectCount;
            _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
            final int _tmpTotalIncorrectCount;
            _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
            final boolean _tmpSuspended;
            final int _tmp_7;
            // suspended is stored as an int; any non-zero value reads as true.
            _tmp_7 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_7 != 0;
            final int _tmpIncorrectStreak;
            _tmpIncorrectStreak = _cursor.getInt(_cursorIndexOfIncorrectStreak);
            final ReviewType _tmpLastReviewType;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastReviewType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfLastReviewType);
            }
            _tmpLastReviewType = __customTypeConverters.fromIntToReviewType(_tmp_8);
            final float _tmpProgress;
            // Progress is read exactly as stored, with no clamping; a value above 1 comes back as
            // is, which is what getAllReviewsWithInvalidProgress looks for.
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_9 != 0;
            final long _tmpTotalTimeSpentMillis;
            // total_time is read as a long, the same width used when it was bound.
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_10);
            final String _tmpLastOpenAnswer;
            if (_cursor.isNull(_cursorIndexOfLastOpenAnswer)) {
              _tmpLastOpenAnswer = null;
            } else {
              _tmpLastOpenAnswer = _cursor.getString(_cursorIndexOfLastOpenAnswer);
            }
            final Integer _tmpSelfGradedCorrect;
            if (_cursor.isNull(_cursorIndexOfSelfGradedCorrect)) {
              _tmpSelfGradedCorrect = null;
            } else {
              // Self-graded counters stay null when absent rather than defaulting to 0, so the
              // entity can tell an untracked counter from a zero one.
              _tmpSelfGradedCorrect = _cursor.getInt(_cursorIndexOfSelfGradedCorrect);
            }
            final Integer _tmpSelfGradedIncorrectOptimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectOptimistic)) {
              _tmpSelfGradedIncorrectOptimistic = null;
            } else {
              _tmpSelfGradedIncorrectOptimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectOptimistic);
            }
            final Integer _tmpSelfGradedIncorrectPessimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectPessimistic)) {
              _tmpSelfGradedIncorrectPessimistic = null;
            } else {
              _tmpSelfGradedIncorrectPessimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectPessimistic);
            }
            final Integer _tmpSelfGradedLastGrade;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGrade)) {
              _tmpSelfGradedLastGrade = null;
            } else {
              _tmpSelfGradedLastGrade = _cursor.getInt(_cursorIndexOfSelfGradedLastGrade);
            }
            final Integer _tmpSelfGradedLastGradeChecked;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGradeChecked)) {
              _tmpSelfGradedLastGradeChecked = null;
            } else {
              _tmpSelfGradedLastGradeChecked = _cursor.getInt(_cursorIndexOfSelfGradedLastGradeChecked);
            }
            // Arguments follow the entity constructor's parameter order; the cursor indexes were
            // found by name, so only this argument list has to match the constructor, and all 26
            // must line up.
            _result = new MultiReviewEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpCollapsingSiblings,_tmpSpacingBehaviour,_tmpRepetitionNumber,_tmpEasinessFactor,_tmpRepetitionInterval,_tmpFirstReviewed,_tmpLastReview,_tmpNextReview,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpSuspended,_tmpIncorrectStreak,_tmpLastReviewType,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpLastOpenAnswer,_tmpSelfGradedCorrect,_tmpSelfGradedIncorrectOptimistic,_tmpSelfGradedIncorrectPessimistic,_tmpSelfGradedLastGrade,_tmpSelfGradedLastGradeChecked);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released whether the read succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads only the needs_progress_update flag for one id, without loading the whole row.
  @Override
  public Object needsProgressUpdate(final UUID id,
      final Continuation<? super Boolean> $completion) {
    final String _sql = "select needs_progress_update from multi_review where content_id = ?";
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
            // Three outcomes: true for any non-zero value, false for 0, and null when the column
            // is NULL or no row has this id, so callers must treat null apart from false.
            _result = _tmp_1 == null ? null : _tmp_1 != 0;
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

  // Fetches the difficulty and discrimination stored for one review and review type, resolving
  // with null if that pair has no row.
  @Override
  public Object getIrtData(final UUID reviewId, final ReviewType reviewType,
      final Continuation<? super IrtDataDto> $completion) {
    final String _sql = "select difficulty, discrimination from review_irt_data where review_id = ? and review_type = ?";
    // Two arguments: the review id at 1 and the converter's integer for the review type at 2, the
    // same integer the IRT adapters store.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(reviewId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Integer _tmp_1 = __customTypeConverters.fromReviewTypeToInt(reviewType);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IrtDataDto>() {
      @Override
      @Nullable
      public IrtDataDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are fixed at 0 and 1 because the SELECT lists difficulty and then
          // discrimination explicitly; reordering them in the SQL without changing these would
          // swap the two values in the result.
          final int _cursorIndexOfDifficulty = 0;
          final int _cursorIndexOfDiscrimination = 1;
          final IrtDataDto _result;
          if (_cursor.moveToFirst()) {
            final float _tmpDifficulty;
            _tmpDifficulty = _cursor.getFloat(_cursorIndexOfDifficulty);
            final float _tmpDiscrimination;
            _tmpDiscrimination = _cursor.getFloat(_cursorIndexOfDiscrimination);
            // Only the two numbers are returned, as an IrtDataDto; the id and type used for the
            // lookup are not carried in it.
            _result = new IrtDataDto(_tmpDifficulty,_tmpDiscrimination);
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

  // Like getIrtData but ignores review type, returning the numbers from any one IRT row stored for
  // the review, or null if there is none.
  @Override
  public Object getAnyIrtData(final UUID reviewId,
      final Continuation<? super IrtDataDto> $completion) {
    // LIMIT 1 without ORDER BY: when a review has rows for several review types, which one comes
    // back is whichever SQLite returns first, not a defined choice.
    final String _sql = "select difficulty, discrimination from review_irt_data where review_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(reviewId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IrtDataDto>() {
      @Override
      @Nullable
      public IrtDataDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDifficulty = 0;
          final int _cursorIndexOfDiscrimination = 1;
          final IrtDataDto _result;
          if (_cursor.moveToFirst()) {
            final float _tmpDifficulty;
            _tmpDifficulty = _cursor.getFloat(_cursorIndexOfDifficulty);
            final float _tmpDiscrimination;
            _tmpDiscrimination = _cursor.getFloat(_cursorIndexOfDiscrimination);
            _result = new IrtDataDto(_tmpDifficulty,_tmpDiscrimination);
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

  // Lists up to limit unsuspended reviews due at or before on, with the earliest next_review
  // first.
  @Override
  public Object getDueYoungestFirst(final Instant on, final int limit,
      final Continuation<? super List<MultiReviewEntity>> $completion) {
    // next_review <= ? excludes rows whose next_review is NULL, since a comparison with NULL is
    // never true; suspended rows are dropped by suspended = 0.
    final String _sql = "select m.* from multi_review m where m.next_review <= ? and m.suspended = 0 order by m.next_review limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromInstantToLong(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // limit is bound as a number; SQLite treats a negative LIMIT as no limit, so passing -1
    // returns every due row.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiReviewEntity>>() {
      @Override
      @NonNull
      public List<MultiReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfCollapsingSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "collapsing_siblings");
          final int _cursorIndexOfSpacingBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_type");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_number");
          final int _cursorIndexOfEasinessFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "easiness_factor");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_interval");
          final int _cursorIndexOfFirstReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "first_review");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_correct");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_incorrect");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfIncorrectStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_streak");
          final int _cursorIndexOfLastReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review_type");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answer");
          final int _cursorIndexOfSelfGradedCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_correct_count");
          final int _cursorIndexOfSelfGradedIncorrectOptimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_optimistic_count");
          final int _cursorIndexOfSelfGradedIncorrectPessimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_pessimistic_count");
          final int _cursorIndexOfSelfGradedLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_last_grade");
          final int _cursorIndexOfSelfGradedLastGradeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_last_grade");
          // getCount sizes the list up front; the loop then reads rows in cursor order, which is
          // the ORDER BY order of the SQL.
          final List<MultiReviewEntity> _result = new ArrayList<MultiReviewEntity>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one and
          // an empty cursor leaves the list empty.
          while (_cursor.moveToNext()) {
            final MultiReviewEntity _item;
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
            final List<UUID> _tmpCollapsingSiblings;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCollapsingSiblings)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCollapsingSiblings);
            }
            _tmpCollapsingSiblings = __customTypeConverters.jsonToUuidNullableList(_tmp_2);
            final ReviewSpacingBehaviour _tmpSpacingBehaviour;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSpacingBehaviour)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSpacingBehaviour);
            }
            _tmpSpacingBehaviour = __customTypeConverters.fromIntToReviewSpacingBehavior(_tmp_3);
            final int _tmpRepetitionNumber;
            _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final float _tmpEasinessFactor;
            _tmpEasinessFactor = _cursor.getFloat(_cursorIndexOfEasinessFactor);
            final float _tmpRepetitionInterval;
            _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
            final Instant _tmpFirstReviewed;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFirstReviewed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFirstReviewed);
            }
            _tmpFirstReviewed = __customTypeConverters.fromLongToInstant(_tmp_4);
            final Instant _tmpLastReview;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastReview)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastReview);
            }
            _tmpLastReview = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpNextReview;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview);
            }
            _tmpNextReview = __customTypeConverters.fromLongToInstant(_tmp_6);
            final int _tmpTotalCorrectCount;
            _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
            final int _tmpTotalIncorrectCount;
            _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
            final boolean _tmpSuspended;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_7 != 0;
            final int _tmpIncorrectStreak;
            _tmpIncorrectStreak = _cursor.getInt(_cursorIndexOfIncorrectStreak);
            final ReviewType _tmpLastReviewType;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastReviewType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfLastReviewType);
            }
            _tmpLastReviewType = __customTypeConverters.fromIntToReviewType(_tmp_8);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_9 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_10);
            final String _tmpLastOpenAnswer;
            if (_cursor.isNull(_cursorIndexOfLastOpenAnswer)) {
              _tmpLastOpenAnswer = null;
            } else {
              _tmpLastOpenAnswer = _cursor.getString(_cursorIndexOfLastOpenAnswer);
            }
            final Integer _tmpSelfGradedCorrect;
            if (_cursor.isNull(_cursorIndexOfSelfGradedCorrect)) {
              _tmpSelfGradedCorrect = null;
            } else {
              _tmpSelfGradedCorrect = _cursor.getInt(_cursorIndexOfSelfGradedCorrect);
            }
            final Integer _tmpSelfGradedIncorrectOptimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectOptimistic)) {
              _tmpSelfGradedIncorrectOptimistic = null;
            } else {
              _tmpSelfGradedIncorrectOptimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectOptimistic);
            }
            final Integer _tmpSelfGradedIncorrectPessimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectPessimistic)) {
              _tmpSelfGradedIncorrectPessimistic = null;
            } else {
              _tmpSelfGradedIncorrectPessimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectPessimistic);
            }
            final Integer _tmpSelfGradedLastGrade;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGrade)) {
              _tmpSelfGradedLastGrade = null;
            } else {
              _tmpSelfGradedLastGrade = _cursor.getInt(_cursorIndexOfSelfGradedLastGrade);
            }
            final Integer _tmpSelfGradedLastGradeChecked;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGradeChecked)) {
              _tmpSelfGradedLastGradeChecked = null;
            } else {
              _tmpSelfGradedLastGradeChecked = _cursor.getInt(_cursorIndexOfSelfGradedLastGradeChecked);
            }
            // Each row becomes a new entity and none is skipped, so the list length equals the
            // number of rows returned.
            _item = new MultiReviewEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpCollapsingSiblings,_tmpSpacingBehaviour,_tmpRepetitionNumber,_tmpEasinessFactor,_tmpRepetitionInterval,_tmpFirstReviewed,_tmpLastReview,_tmpNextReview,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpSuspended,_tmpIncorrectStreak,_tmpLastReviewType,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpLastOpenAnswer,_tmpSelfGradedCorrect,_tmpSelfGradedIncorrectOptimistic,_tmpSelfGradedIncorrectPessimistic,_tmpSelfGradedLastGrade,_tmpSelfGradedLastGradeChecked);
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

  // Same due filter and ordering as getDueYoungestFirst, restricted to reviews reachable from one
  // pathway id through item_relationship.
  @Override
  public Object getDueForPathYoungestFirst(final Instant on, final UUID pathId, final int limit,
      final Continuation<? super List<MultiReviewEntity>> $completion) {
    // The join climbs item_relationship: ro links the review, or any parent of the review, to its
    // parent; rt links that parent upward; rp links the next level to the pathway. A review
    // qualifies when it sits three levels below the pathway, or four when reached through its own
    // parent. No DISTINCT is applied, so a review reachable along two chains appears twice and
    // uses two places of limit.
    final String _sql = "select m.* from multi_review m join item_relationship ro on (ro.child_id = m.content_id or ro.child_id in (select s.parent_id from item_relationship s where s.child_id = m.content_id)) join item_relationship rt on rt.child_id = ro.parent_id join item_relationship rp on rp.child_id = rt.parent_id where rp.parent_id = ? and m.next_review <= ? and m.suspended = 0 order by m.next_review limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // pathId binds first because rp.parent_id = ? is the first placeholder in the text; on goes
    // second and limit third.
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.fromInstantToLong(on);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiReviewEntity>>() {
      @Override
      @NonNull
      public List<MultiReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfCollapsingSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "collapsing_siblings");
          final int _cursorIndexOfSpacingBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_type");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_number");
          final int _cursorIndexOfEasinessFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "easiness_factor");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_interval");
          final int _cursorIndexOfFirstReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "first_review");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_correct");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_incorrect");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfIncorrectStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_streak");
          final int _cursorIndexOfLastReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review_type");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answer");
          final int _cursorIndexOfSelfGradedCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_correct_count");
          final int _cursorIndexOfSelfGradedIncorrectOptimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_optimistic_count");
          final int _cursorIndexOfSelfGradedIncorrectPessimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_pessimistic_count");
          final int _cursorIndexOfSelfGradedLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_last_grade");
          final int _cursorIndexOfSelfGradedLastGradeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_last_grade");
          final List<MultiReviewEntity> _result = new ArrayList<MultiReviewEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiReviewEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_2);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final List<UUID> _tmpCollapsingSiblings;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCollapsingSiblings)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCollapsingSiblings);
            }
            _tmpCollapsingSiblings = __customTypeConverters.jsonToUuidNullableList(_tmp_3);
            final ReviewSpacingBehaviour _tmpSpacingBehaviour;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSpacingBehaviour)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSpacingBehaviour);
            }
            _tmpSpacingBehaviour = __customTypeConverters.fromIntToReviewSpacingBehavior(_tmp_4);
            final int _tmpRepetitionNumber;
            _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final float _tmpEasinessFactor;
            _tmpEasinessFactor = _cursor.getFloat(_cursorIndexOfEasinessFactor);
            final float _tmpRepetitionInterval;
            _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
            final Instant _tmpFirstReviewed;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFirstReviewed)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfFirstReviewed);
            }
            _tmpFirstReviewed = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpLastReview;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastReview)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastReview);
            }
            _tmpLastReview = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpNextReview;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview);
            }
            _tmpNextReview = __customTypeConverters.fromLongToInstant(_tmp_7);
            final int _tmpTotalCorrectCount;
            _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
            final int _tmpTotalIncorrectCount;
            _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
            final boolean _tmpSuspended;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_8 != 0;
            final int _tmpIncorrectStreak;
            _tmpIncorrectStreak = _cursor.getInt(_cursorIndexOfIncorrectStreak);
            final ReviewType _tmpLastReviewType;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLastReviewType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfLastReviewType);
            }
            _tmpLastReviewType = __customTypeConverters.fromIntToReviewType(_tmp_9);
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
            final String _tmpLastOpenAnswer;
            if (_cursor.isNull(_cursorIndexOfLastOpenAnswer)) {
              _tmpLastOpenAnswer = null;
            } else {
              _tmpLastOpenAnswer = _cursor.getString(_cursorIndexOfLastOpenAnswer);
            }
            final Integer _tmpSelfGradedCorrect;
            if (_cursor.isNull(_cursorIndexOfSelfGradedCorrect)) {
              _tmpSelfGradedCorrect = null;
            } else {
              _tmpSelfGradedCorrect = _cursor.getInt(_cursorIndexOfSelfGradedCorrect);
            }
            final Integer _tmpSelfGradedIncorrectOptimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectOptimistic)) {
              _tmpSelfGradedIncorrectOptimistic = null;
            } else {
              _tmpSelfGradedIncorrectOptimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectOptimistic);
            }
            final Integer _tmpSelfGradedIncorrectPessimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectPessimistic)) {
              _tmpSelfGradedIncorrectPessimistic = null;
            } else {
              _tmpSelfGradedIncorrectPessimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectPessimistic);
            }
            final Integer _tmpSelfGradedLastGrade;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGrade)) {
              _tmpSelfGradedLastGrade = null;
            } else {
              _tmpSelfGradedLastGrade = _cursor.getInt(_cursorIndexOfSelfGradedLastGrade);
            }
            final Integer _tmpSelfGradedLastGradeChecked;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGradeChecked)) {
              _tmpSelfGradedLastGradeChecked = null;
            } else {
              _tmpSelfGradedLastGradeChecked = _cursor.getInt(_cursorIndexOfSelfGradedLastGradeChecked);
            }
            _item = new MultiReviewEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpCollapsingSiblings,_tmpSpacingBehaviour,_tmpRepetitionNumber,_tmpEasinessFactor,_tmpRepetitionInterval,_tmpFirstReviewed,_tmpLastReview,_tmpNextReview,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpSuspended,_tmpIncorrectStreak,_tmpLastReviewType,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpLastOpenAnswer,_tmpSelfGradedCorrect,_tmpSelfGradedIncorrectOptimistic,_tmpSelfGradedIncorrectPessimistic,_tmpSelfGradedLastGrade,_tmpSelfGradedLastGradeChecked);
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

  // Due reviews under any of several pathways, with the SQL assembled at run time because the IN
  // list length follows the size of the set.
  @Override
  public Object getDueYoungestFirstFromPathways(final Instant on, final Set<UUID> pathways,
      final int limit, final Continuation<? super List<MultiReviewEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select m.* from multi_review m join item_relationship ro on (ro.child_id = m.content_id or ro.child_id in (select s.parent_id from item_relationship s where s.child_id = m.content_id)) join item_relationship rt on rt.child_id = ro.parent_id join item_relationship rp on rp.child_id = rt.parent_id where rp.parent_id in (");
    final int _inputSize = pathways.size();
    // appendPlaceholders writes one ? per pathway, separated by commas; with three pathways the
    // text becomes in (?,?,?). With an empty set the list is empty, which SQLite accepts and which
    // matches no row, so the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and m.next_review <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and m.suspended = 0 order by m.next_review limit ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The argument count is the pathway count plus on and limit; for three pathways that is 5,
    // with the pathways at 1 to 3, on at 4 and limit at 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Set iteration order decides which pathway lands at which index; that has no effect on the
    // result because every value feeds the same IN list.
    for (UUID _item : pathways) {
      final String _tmp = __customTypeConverters.fromUUIDToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Set from the set size rather than taken from the loop counter, so on always lands right
    // after the last pathway.
    _argIndex = 1 + _inputSize;
    final Long _tmp_1 = __customTypeConverters.fromInstantToLong(on);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiReviewEntity>>() {
      @Override
      @NonNull
      public List<MultiReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfCollapsingSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "collapsing_siblings");
          final int _cursorIndexOfSpacingBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_type");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_number");
          final int _cursorIndexOfEasinessFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "easiness_factor");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_interval");
          final int _cursorIndexOfFirstReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "first_review");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_correct");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_incorrect");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfIncorrectStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_streak");
          final int _cursorIndexOfLastReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review_type");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answer");
          final int _cursorIndexOfSelfGradedCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_correct_count");
          final int _cursorIndexOfSelfGradedIncorrectOptimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_optimistic_count");
          final int _cursorIndexOfSelfGradedIncorrectPessimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_pessimistic_count");
          final int _cursorIndexOfSelfGradedLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_last_grade");
          final int _cursorIndexOfSelfGradedLastGradeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_last_grade");
          final List<MultiReviewEntity> _result = new ArrayList<MultiReviewEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiReviewEntity _item_1;
            final UUID _tmpContentItemId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_2);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final List<UUID> _tmpCollapsingSiblings;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCollapsingSiblings)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCollapsingSiblings);
            }
            _tmpCollapsingSiblings = __customTypeConverters.jsonToUuidNullableList(_tmp_3);
            final ReviewSpacingBehaviour _tmpSpacingBehaviour;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSpacingBehaviour)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSpacingBehaviour);
            }
            _tmpSpacingBehaviour = __customTypeConverters.fromIntToReviewSpacingBehavior(_tmp_4);
            final int _tmpRepetitionNumber;
            _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final float _tmpEasinessFactor;
            _tmpEasinessFactor = _cursor.getFloat(_cursorIndexOfEasinessFactor);
            final float _tmpRepetitionInterval;
            _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
            final Instant _tmpFirstReviewed;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFirstReviewed)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfFirstReviewed);
            }
            _tmpFirstReviewed = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpLastReview;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastReview)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastReview);
            }
            _tmpLastReview = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpNextReview;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview);
            }
            _tmpNextReview = __customTypeConverters.fromLongToInstant(_tmp_7);
            final int _tmpTotalCorrectCount;
            _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
            final int _tmpTotalIncorrectCount;
            _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
            final boolean _tmpSuspended;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_8 != 0;
            final int _tmpIncorrectStreak;
            _tmpIncorrectStreak = _cursor.getInt(_cursorIndexOfIncorrectStreak);
            final ReviewType _tmpLastReviewType;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLastReviewType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfLastReviewType);
            }
            _tmpLastReviewType = __customTypeConverters.fromIntToReviewType(_tmp_9);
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
            final String _tmpLastOpenAnswer;
            if (_cursor.isNull(_cursorIndexOfLastOpenAnswer)) {
              _tmpLastOpenAnswer = null;
            } else {
              _tmpLastOpenAnswer = _cursor.getString(_cursorIndexOfLastOpenAnswer);
            }
            final Integer _tmpSelfGradedCorrect;
            if (_cursor.isNull(_cursorIndexOfSelfGradedCorrect)) {
              _tmpSelfGradedCorrect = null;
            } else {
              _tmpSelfGradedCorrect = _cursor.getInt(_cursorIndexOfSelfGradedCorrect);
            }
            final Integer _tmpSelfGradedIncorrectOptimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectOptimistic)) {
              _tmpSelfGradedIncorrectOptimistic = null;
            } else {
              _tmpSelfGradedIncorrectOptimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectOptimistic);
            }
            final Integer _tmpSelfGradedIncorrectPessimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectPessimistic)) {
              _tmpSelfGradedIncorrectPessimistic = null;
            } else {
              _tmpSelfGradedIncorrectPessimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectPessimistic);
            }
            final Integer _tmpSelfGradedLastGrade;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGrade)) {
              _tmpSelfGradedLastGrade = null;
            } else {
              _tmpSelfGradedLastGrade = _cursor.getInt(_cursorIndexOfSelfGradedLastGrade);
            }
            final Integer _tmpSelfGradedLastGradeChecked;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGradeChecked)) {
              _tmpSelfGradedLastGradeChecked = null;
            } else {
              _tmpSelfGradedLastGradeChecked = _cursor.getInt(_cursorIndexOfSelfGradedLastGradeChecked);
            }
            _item_1 = new MultiReviewEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpCollapsingSiblings,_tmpSpacingBehaviour,_tmpRepetitionNumber,_tmpEasinessFactor,_tmpRepetitionInterval,_tmpFirstReviewed,_tmpLastReview,_tmpNextReview,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpSuspended,_tmpIncorrectStreak,_tmpLastReviewType,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpLastOpenAnswer,_tmpSelfGradedCorrect,_tmpSelfGradedIncorrectOptimistic,_tmpSelfGradedIncorrectPessimistic,_tmpSelfGradedLastGrade,_tmpSelfGradedLastGradeChecked);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same filter as getDueYoungestFirst but ordered by next_review descending, so the reviews that
  // became due most recently, closest to on, come first, and the ones due longest ago are the ones
  // cut off by limit.
  @Override
  public Object getDueOldestFirst(final Instant on, final int limit,
      final Continuation<? super List<MultiReviewEntity>> $completion) {
    final String _sql = "select m.* from multi_review m where m.next_review <= ? and m.suspended = 0 order by m.next_review desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromInstantToLong(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiReviewEntity>>() {
      @Override
      @NonNull
      public List<MultiReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfCollapsingSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "collapsing_siblings");
          final int _cursorIndexOfSpacingBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_type");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_number");
          final int _cursorIndexOfEasinessFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "easiness_factor");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_interval");
          final int _cursorIndexOfFirstReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "first_review");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_correct");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_incorrect");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfIncorrectStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_streak");
          final int _cursorIndexOfLastReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review_type");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answer");
          final int _cursorIndexOfSelfGradedCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_correct_count");
          final int _cursorIndexOfSelfGradedIncorrectOptimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_optimistic_count");
          final int _cursorIndexOfSelfGradedIncorrectPessimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_pessimistic_count");
          final int _cursorIndexOfSelfGradedLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_last_grade");
          final int _cursorIndexOfSelfGradedLastGradeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_last_grade");
          final List<MultiReviewEntity> _result = new ArrayList<MultiReviewEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiReviewEntity _item;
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
            final List<UUID> _tmpCollapsingSiblings;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCollapsingSiblings)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCollapsingSiblings);
            }
            _tmpCollapsingSiblings = __customTypeConverters.jsonToUuidNullableList(_tmp_2);
            final ReviewSpacingBehaviour _tmpSpacingBehaviour;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSpacingBehaviour)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSpacingBehaviour);
            }
            _tmpSpacingBehaviour = __customTypeConverters.fromIntToReviewSpacingBehavior(_tmp_3);
            final int _tmpRepetitionNumber;
            _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final float _tmpEasinessFactor;
            _tmpEasinessFactor = _cursor.getFloat(_cursorIndexOfEasinessFactor);
            final float _tmpRepetitionInterval;
            _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
            final Instant _tmpFirstReviewed;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFirstReviewed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFirstReviewed);
            }
            _tmpFirstReviewed = __customTypeConverters.fromLongToInstant(_tmp_4);
            final Instant _tmpLastReview;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastReview)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastReview);
            }
            _tmpLastReview = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpNextReview;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview);
            }
            _tmpNextReview = __customTypeConverters.fromLongToInstant(_tmp_6);
            final int _tmpTotalCorrectCount;
            _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
            final int _tmpTotalIncorrectCount;
            _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
            final boolean _tmpSuspended;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_7 != 0;
            final int _tmpIncorrectStreak;
            _tmpIncorrectStreak = _cursor.getInt(_cursorIndexOfIncorrectStreak);
            final ReviewType _tmpLastReviewType;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastReviewType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfLastReviewType);
            }
            _tmpLastReviewType = __customTypeConverters.fromIntToReviewType(_tmp_8);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_9 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_10);
            final String _tmpLastOpenAnswer;
            if (_cursor.isNull(_cursorIndexOfLastOpenAnswer)) {
              _tmpLastOpenAnswer = null;
            } else {
              _tmpLastOpenAnswer = _cursor.getString(_cursorIndexOfLastOpenAnswer);
            }
            final Integer _tmpSelfGradedCorrect;
            if (_cursor.isNull(_cursorIndexOfSelfGradedCorrect)) {
              _tmpSelfGradedCorrect = null;
            } else {
              _tmpSelfGradedCorrect = _cursor.getInt(_cursorIndexOfSelfGradedCorrect);
            }
            final Integer _tmpSelfGradedIncorrectOptimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectOptimistic)) {
              _tmpSelfGradedIncorrectOptimistic = null;
            } else {
              _tmpSelfGradedIncorrectOptimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectOptimistic);
            }
            final Integer _tmpSelfGradedIncorrectPessimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectPessimistic)) {
              _tmpSelfGradedIncorrectPessimistic = null;
            } else {
              _tmpSelfGradedIncorrectPessimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectPessimistic);
            }
            final Integer _tmpSelfGradedLastGrade;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGrade)) {
              _tmpSelfGradedLastGrade = null;
            } else {
              _tmpSelfGradedLastGrade = _cursor.getInt(_cursorIndexOfSelfGradedLastGrade);
            }
            final Integer _tmpSelfGradedLastGradeChecked;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGradeChecked)) {
              _tmpSelfGradedLastGradeChecked = null;
            } else {
              _tmpSelfGradedLastGradeChecked = _cursor.getInt(_cursorIndexOfSelfGradedLastGradeChecked);
            }
            _item = new MultiReviewEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpCollapsingSiblings,_tmpSpacingBehaviour,_tmpRepetitionNumber,_tmpEasinessFactor,_tmpRepetitionInterval,_tmpFirstReviewed,_tmpLastReview,_tmpNextReview,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpSuspended,_tmpIncorrectStreak,_tmpLastReviewType,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpLastOpenAnswer,_tmpSelfGradedCorrect,_tmpSelfGradedIncorrectOptimistic,_tmpSelfGradedIncorrectPessimistic,_tmpSelfGradedLastGrade,_tmpSelfGradedLastGradeChecked);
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

  // Picks up to limit due, unsuspended reviews in random order.
  @Override
  public Object getDueRandom(final Instant on, final int limit,
      final Continuation<? super List<MultiReviewEntity>> $completion) {
    // ORDER BY random() draws a new value per row on every call, so repeated calls with the same
    // arguments can return different subsets; the whole due set is sorted before limit applies.
    final String _sql = "select m.* from multi_review m where m.next_review <= ? and m.suspended = 0 order by random() limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromInstantToLong(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiReviewEntity>>() {
      @Override
      @NonNull
      public List<MultiReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfCollapsingSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "collapsing_siblings");
          final int _cursorIndexOfSpacingBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_type");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_number");
          final int _cursorIndexOfEasinessFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "easiness_factor");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_interval");
          final int _cursorIndexOfFirstReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "first_review");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_correct");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_incorrect");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfIncorrectStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_streak");
          final int _cursorIndexOfLastReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review_type");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answer");
          final int _cursorIndexOfSelfGradedCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_correct_count");
          final int _cursorIndexOfSelfGradedIncorrectOptimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_optimistic_count");
          final int _cursorIndexOfSelfGradedIncorrectPessimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_pessimistic_count");
          final int _cursorIndexOfSelfGradedLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_last_grade");
          final int _cursorIndexOfSelfGradedLastGradeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_last_grade");
          final List<MultiReviewEntity> _result = new ArrayList<MultiReviewEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiReviewEntity _item;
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
            final List<UUID> _tmpCollapsingSiblings;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCollapsingSiblings)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCollapsingSiblings);
            }
            _tmpCollapsingSiblings = __customTypeConverters.jsonToUuidNullableList(_tmp_2);
            final ReviewSpacingBehaviour _tmpSpacingBehaviour;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSpacingBehaviour)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSpacingBehaviour);
            }
            _tmpSpacingBehaviour = __customTypeConverters.fromIntToReviewSpacingBehavior(_tmp_3);
            final int _tmpRepetitionNumber;
            _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final float _tmpEasinessFactor;
            _tmpEasinessFactor = _cursor.getFloat(_cursorIndexOfEasinessFactor);
            final float _tmpRepetitionInterval;
            _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
            final Instant _tmpFirstReviewed;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFirstReviewed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFirstReviewed);
            }
            _tmpFirstReviewed = __customTypeConverters.fromLongToInstant(_tmp_4);
            final Instant _tmpLastReview;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastReview)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastReview);
            }
            _tmpLastReview = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpNextReview;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview);
            }
            _tmpNextReview = __customTypeConverters.fromLongToInstant(_tmp_6);
            final int _tmpTotalCorrectCount;
            _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
            final int _tmpTotalIncorrectCount;
            _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
            final boolean _tmpSuspended;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_7 != 0;
            final int _tmpIncorrectStreak;
            _tmpIncorrectStreak = _cursor.getInt(_cursorIndexOfIncorrectStreak);
            final ReviewType _tmpLastReviewType;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastReviewType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfLastReviewType);
            }
            _tmpLastReviewType = __customTypeConverters.fromIntToReviewType(_tmp_8);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_9 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_10);
            final String _tmpLastOpenAnswer;
            if (_cursor.isNull(_cursorIndexOfLastOpenAnswer)) {
              _tmpLastOpenAnswer = null;
            } else {
              _tmpLastOpenAnswer = _cursor.getString(_cursorIndexOfLastOpenAnswer);
            }
            final Integer _tmpSelfGradedCorrect;
            if (_cursor.isNull(_cursorIndexOfSelfGradedCorrect)) {
              _tmpSelfGradedCorrect = null;
            } else {
              _tmpSelfGradedCorrect = _cursor.getInt(_cursorIndexOfSelfGradedCorrect);
            }
            final Integer _tmpSelfGradedIncorrectOptimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectOptimistic)) {
              _tmpSelfGradedIncorrectOptimistic = null;
            } else {
              _tmpSelfGradedIncorrectOptimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectOptimistic);
            }
            final Integer _tmpSelfGradedIncorrectPessimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectPessimistic)) {
              _tmpSelfGradedIncorrectPessimistic = null;
            } else {
              _tmpSelfGradedIncorrectPessimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectPessimistic);
            }
            final Integer _tmpSelfGradedLastGrade;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGrade)) {
              _tmpSelfGradedLastGrade = null;
            } else {
              _tmpSelfGradedLastGrade = _cursor.getInt(_cursorIndexOfSelfGradedLastGrade);
            }
            final Integer _tmpSelfGradedLastGradeChecked;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGradeChecked)) {
              _tmpSelfGradedLastGradeChecked = null;
            } else {
              _tmpSelfGradedLastGradeChecked = _cursor.getInt(_cursorIndexOfSelfGradedLastGradeChecked);
            }
            _item = new MultiReviewEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpCollapsingSiblings,_tmpSpacingBehaviour,_tmpRepetitionNumber,_tmpEasinessFactor,_tmpRepetitionInterval,_tmpFirstReviewed,_tmpLastReview,_tmpNextReview,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpSuspended,_tmpIncorrectStreak,_tmpLastReviewType,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpLastOpenAnswer,_tmpSelfGradedCorrect,_tmpSelfGradedIncorrectOptimistic,_tmpSelfGradedIncorrectPessimistic,_tmpSelfGradedLastGrade,_tmpSelfGradedLastGradeChecked);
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

  // Lists every review under a pathway, through the same relationship chain as the due queries,
  // that has been answered at least once and is not suspended; there is no date filter and no
  // limit.
  @Override
  public Object getDoneForPathway(final UUID pathId,
      final Continuation<? super List<MultiReviewEntity>> $completion) {
    // last_review is not null selects reviews that have been answered; clearProgress sets it back
    // to NULL, which takes a review off this list.
    final String _sql = "select m.* from multi_review m join item_relationship ro on (ro.child_id = m.content_id or ro.child_id in (select s.parent_id from item_relationship s where s.child_id = m.content_id)) join item_relationship rt on rt.child_id = ro.parent_id join item_relationship rp on rp.child_id = rt.parent_id where rp.parent_id = ? and m.last_review is not null and m.suspended = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pathId is bound as SQL NULL, and rp.parent_id = NULL is never true, so such a call
    // resolves with an empty list.
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiReviewEntity>>() {
      @Override
      @NonNull
      public List<MultiReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfCollapsingSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "collapsing_siblings");
          final int _cursorIndexOfSpacingBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_type");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_number");
          final int _cursorIndexOfEasinessFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "easiness_factor");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_interval");
          final int _cursorIndexOfFirstReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "first_review");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_correct");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_incorrect");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfIncorrectStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_streak");
          final int _cursorIndexOfLastReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review_type");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answer");
          final int _cursorIndexOfSelfGradedCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_correct_count");
          final int _cursorIndexOfSelfGradedIncorrectOptimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_optimistic_count");
          final int _cursorIndexOfSelfGradedIncorrectPessimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_pessimistic_count");
          final int _cursorIndexOfSelfGradedLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_last_grade");
          final int _cursorIndexOfSelfGradedLastGradeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_last_grade");
          final List<MultiReviewEntity> _result = new ArrayList<MultiReviewEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiReviewEntity _item;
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
            final List<UUID> _tmpCollapsingSiblings;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCollapsingSiblings)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCollapsingSiblings);
            }
            _tmpCollapsingSiblings = __customTypeConverters.jsonToUuidNullableList(_tmp_2);
            final ReviewSpacingBehaviour _tmpSpacingBehaviour;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSpacingBehaviour)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSpacingBehaviour);
            }
            _tmpSpacingBehaviour = __customTypeConverters.fromIntToReviewSpacingBehavior(_tmp_3);
            final int _tmpRepetitionNumber;
            _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final float _tmpEasinessFactor;
            _tmpEasinessFactor = _cursor.getFloat(_cursorIndexOfEasinessFactor);
            final float _tmpRepetitionInterval;
            _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
            final Instant _tmpFirstReviewed;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFirstReviewed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFirstReviewed);
            }
            _tmpFirstReviewed = __customTypeConverters.fromLongToInstant(_tmp_4);
            final Instant _tmpLastReview;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastReview)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastReview);
            }
            _tmpLastReview = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpNextReview;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview);
            }
            _tmpNextReview = __customTypeConverters.fromLongToInstant(_tmp_6);
            final int _tmpTotalCorrectCount;
            _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
            final int _tmpTotalIncorrectCount;
            _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
            final boolean _tmpSuspended;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_7 != 0;
            final int _tmpIncorrectStreak;
            _tmpIncorrectStreak = _cursor.getInt(_cursorIndexOfIncorrectStreak);
            final ReviewType _tmpLastReviewType;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastReviewType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfLastReviewType);
            }
            _tmpLastReviewType = __customTypeConverters.fromIntToReviewType(_tmp_8);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_9 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_10);
            final String _tmpLastOpenAnswer;
            if (_cursor.isNull(_cursorIndexOfLastOpenAnswer)) {
              _tmpLastOpenAnswer = null;
            } else {
              _tmpLastOpenAnswer = _cursor.getString(_cursorIndexOfLastOpenAnswer);
            }
            final Integer _tmpSelfGradedCorrect;
            if (_cursor.isNull(_cursorIndexOfSelfGradedCorrect)) {
              _tmpSelfGradedCorrect = null;
            } else {
              _tmpSelfGradedCorrect = _cursor.getInt(_cursorIndexOfSelfGradedCorrect);
            }
            final Integer _tmpSelfGradedIncorrectOptimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectOptimistic)) {
              _tmpSelfGradedIncorrectOptimistic = null;
            } else {
              _tmpSelfGradedIncorrectOptimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectOptimistic);
            }
            final Integer _tmpSelfGradedIncorrectPessimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectPessimistic)) {
              _tmpSelfGradedIncorrectPessimistic = null;
            } else {
              _tmpSelfGradedIncorrectPessimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectPessimistic);
            }
            final Integer _tmpSelfGradedLastGrade;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGrade)) {
              _tmpSelfGradedLastGrade = null;
            } else {
              _tmpSelfGradedLastGrade = _cursor.getInt(_cursorIndexOfSelfGradedLastGrade);
            }
            final Integer _tmpSelfGradedLastGradeChecked;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGradeChecked)) {
              _tmpSelfGradedLastGradeChecked = null;
            } else {
              _tmpSelfGradedLastGradeChecked = _cursor.getInt(_cursorIndexOfSelfGradedLastGradeChecked);
            }
            _item = new MultiReviewEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpCollapsingSiblings,_tmpSpacingBehaviour,_tmpRepetitionNumber,_tmpEasinessFactor,_tmpRepetitionInterval,_tmpFirstReviewed,_tmpLastReview,_tmpNextReview,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpSuspended,_tmpIncorrectStreak,_tmpLastReviewType,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpLastOpenAnswer,_tmpSelfGradedCorrect,_tmpSelfGradedIncorrectOptimistic,_tmpSelfGradedIncorrectPessimistic,_tmpSelfGradedLastGrade,_tmpSelfGradedLastGradeChecked);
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

  // Lists reviews that are children of the orb id, or children of one of the orb's children, with
  // no suspension or due filter.
  @Override
  public Object getAllForOrb(final UUID orbId,
      final Continuation<? super List<MultiReviewEntity>> $completion) {
    // ?1 is a numbered parameter used twice in the text, so a single binding at index 1 fills both
    // places and the query is acquired for one argument. The chain runs downward from the orb
    // here, whereas the pathway queries climb upward from the review.
    final String _sql = "select m.* from multi_review m join item_relationship r on r.child_id = m.content_id where (r.parent_id = ?1 or r.parent_id in (select s.child_id from item_relationship s where s.parent_id = ?1))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(orbId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiReviewEntity>>() {
      @Override
      @NonNull
      public List<MultiReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfCollapsingSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "collapsing_siblings");
          final int _cursorIndexOfSpacingBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_type");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_number");
          final int _cursorIndexOfEasinessFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "easiness_factor");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_interval");
          final int _cursorIndexOfFirstReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "first_review");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_correct");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_incorrect");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfIncorrectStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_streak");
          final int _cursorIndexOfLastReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review_type");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answer");
          final int _cursorIndexOfSelfGradedCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_correct_count");
          final int _cursorIndexOfSelfGradedIncorrectOptimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_optimistic_count");
          final int _cursorIndexOfSelfGradedIncorrectPessimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_pessimistic_count");
          final int _cursorIndexOfSelfGradedLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_last_grade");
          final int _cursorIndexOfSelfGradedLastGradeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_last_grade");
          final List<MultiReviewEntity> _result = new ArrayList<MultiReviewEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiReviewEntity _item;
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
            final List<UUID> _tmpCollapsingSiblings;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCollapsingSiblings)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCollapsingSiblings);
            }
            _tmpCollapsingSiblings = __customTypeConverters.jsonToUuidNullableList(_tmp_2);
            final ReviewSpacingBehaviour _tmpSpacingBehaviour;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSpacingBehaviour)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSpacingBehaviour);
            }
            _tmpSpacingBehaviour = __customTypeConverters.fromIntToReviewSpacingBehavior(_tmp_3);
            final int _tmpRepetitionNumber;
            _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final float _tmpEasinessFactor;
            _tmpEasinessFactor = _cursor.getFloat(_cursorIndexOfEasinessFactor);
            final float _tmpRepetitionInterval;
            _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
            final Instant _tmpFirstReviewed;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFirstReviewed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFirstReviewed);
            }
            _tmpFirstReviewed = __customTypeConverters.fromLongToInstant(_tmp_4);
            final Instant _tmpLastReview;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastReview)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastReview);
            }
            _tmpLastReview = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpNextReview;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview);
            }
            _tmpNextReview = __customTypeConverters.fromLongToInstant(_tmp_6);
            final int _tmpTotalCorrectCount;
            _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
            final int _tmpTotalIncorrectCount;
            _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
            final boolean _tmpSuspended;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_7 != 0;
            final int _tmpIncorrectStreak;
            _tmpIncorrectStreak = _cursor.getInt(_cursorIndexOfIncorrectStreak);
            final ReviewType _tmpLastReviewType;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastReviewType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfLastReviewType);
            }
            _tmpLastReviewType = __customTypeConverters.fromIntToReviewType(_tmp_8);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_9 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_10);
            final String _tmpLastOpenAnswer;
            if (_cursor.isNull(_cursorIndexOfLastOpenAnswer)) {
              _tmpLastOpenAnswer = null;
            } else {
              _tmpLastOpenAnswer = _cursor.getString(_cursorIndexOfLastOpenAnswer);
            }
            final Integer _tmpSelfGradedCorrect;
            if (_cursor.isNull(_cursorIndexOfSelfGradedCorrect)) {
              _tmpSelfGradedCorrect = null;
            } else {
              _tmpSelfGradedCorrect = _cursor.getInt(_cursorIndexOfSelfGradedCorrect);
            }
            final Integer _tmpSelfGradedIncorrectOptimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectOptimistic)) {
              _tmpSelfGradedIncorrectOptimistic = null;
            } else {
              _tmpSelfGradedIncorrectOptimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectOptimistic);
            }
            final Integer _tmpSelfGradedIncorrectPessimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectPessimistic)) {
              _tmpSelfGradedIncorrectPessimistic = null;
            } else {
              _tmpSelfGradedIncorrectPessimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectPessimistic);
            }
            final Integer _tmpSelfGradedLastGrade;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGrade)) {
              _tmpSelfGradedLastGrade = null;
            } else {
              _tmpSelfGradedLastGrade = _cursor.getInt(_cursorIndexOfSelfGradedLastGrade);
            }
            final Integer _tmpSelfGradedLastGradeChecked;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGradeChecked)) {
              _tmpSelfGradedLastGradeChecked = null;
            } else {
              _tmpSelfGradedLastGradeChecked = _cursor.getInt(_cursorIndexOfSelfGradedLastGradeChecked);
            }
            _item = new MultiReviewEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpCollapsingSiblings,_tmpSpacingBehaviour,_tmpRepetitionNumber,_tmpEasinessFactor,_tmpRepetitionInterval,_tmpFirstReviewed,_tmpLastReview,_tmpNextReview,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpSuspended,_tmpIncorrectStreak,_tmpLastReviewType,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpLastOpenAnswer,_tmpSelfGradedCorrect,_tmpSelfGradedIncorrectOptimistic,_tmpSelfGradedIncorrectPessimistic,_tmpSelfGradedLastGrade,_tmpSelfGradedLastGradeChecked);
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

  // Lists the direct children of one parent that have review rows, in the relationship's
  // sort_order.
  @Override
  public Object getAllForParent(final UUID contentId,
      final Continuation<? super List<MultiReviewEntity>> $completion) {
    // Only one relationship level is followed, so grandchildren are not included; rows whose
    // sort_order values are equal come back in no defined order among themselves.
    final String _sql = "select m.* from multi_review m join item_relationship r on r.child_id = m.content_id where r.parent_id = ? order by r.sort_order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // contentId names the parent item, so it is compared with r.parent_id, not with a review id.
    final String _tmp = __customTypeConverters.fromUUIDToString(contentId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiReviewEntity>>() {
      @Override
      @NonNull
      public List<MultiReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfCollapsingSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "collapsing_siblings");
          final int _cursorIndexOfSpacingBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_type");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_number");
          final int _cursorIndexOfEasinessFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "easiness_factor");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_interval");
          final int _cursorIndexOfFirstReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "first_review");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_correct");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_incorrect");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfIncorrectStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_streak");
          final int _cursorIndexOfLastReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review_type");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answer");
          final int _cursorIndexOfSelfGradedCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_correct_count");
          final int _cursorIndexOfSelfGradedIncorrectOptimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_optimistic_count");
          final int _cursorIndexOfSelfGradedIncorrectPessimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_pessimistic_count");
          final int _cursorIndexOfSelfGradedLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_last_grade");
          final int _cursorIndexOfSelfGradedLastGradeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_last_grade");
          final List<MultiReviewEntity> _result = new ArrayList<MultiReviewEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiReviewEntity _item;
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
            final List<UUID> _tmpCollapsingSiblings;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCollapsingSiblings)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCollapsingSiblings);
            }
            _tmpCollapsingSiblings = __customTypeConverters.jsonToUuidNullableList(_tmp_2);
            final ReviewSpacingBehaviour _tmpSpacingBehaviour;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSpacingBehaviour)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSpacingBehaviour);
            }
            _tmpSpacingBehaviour = __customTypeConverters.fromIntToReviewSpacingBehavior(_tmp_3);
            final int _tmpRepetitionNumber;
            _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final float _tmpEasinessFactor;
            _tmpEasinessFactor = _cursor.getFloat(_cursorIndexOfEasinessFactor);
            final float _tmpRepetitionInterval;
            _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
            final Instant _tmpFirstReviewed;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFirstReviewed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFirstReviewed);
            }
            _tmpFirstReviewed = __customTypeConverters.fromLongToInstant(_tmp_4);
            final Instant _tmpLastReview;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastReview)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastReview);
            }
            _tmpLastReview = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpNextReview;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview);
            }
            _tmpNextReview = __customTypeConverters.fromLongToInstant(_tmp_6);
            final int _tmpTotalCorrectCount;
            _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
            final int _tmpTotalIncorrectCount;
            _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
            final boolean _tmpSuspended;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_7 != 0;
            final int _tmpIncorrectStreak;
            _tmpIncorrectStreak = _cursor.getInt(_cursorIndexOfIncorrectStreak);
            final ReviewType _tmpLastReviewType;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastReviewType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfLastReviewType);
            }
            _tmpLastReviewType = __customTypeConverters.fromIntToReviewType(_tmp_8);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_9 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_10);
            final String _tmpLastOpenAnswer;
            if (_cursor.isNull(_cursorIndexOfLastOpenAnswer)) {
              _tmpLastOpenAnswer = null;
            } else {
              _tmpLastOpenAnswer = _cursor.getString(_cursorIndexOfLastOpenAnswer);
            }
            final Integer _tmpSelfGradedCorrect;
            if (_cursor.isNull(_cursorIndexOfSelfGradedCorrect)) {
              _tmpSelfGradedCorrect = null;
            } else {
              _tmpSelfGradedCorrect = _cursor.getInt(_cursorIndexOfSelfGradedCorrect);
            }
            final Integer _tmpSelfGradedIncorrectOptimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectOptimistic)) {
              _tmpSelfGradedIncorrectOptimistic = null;
            } else {
              _tmpSelfGradedIncorrectOptimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectOptimistic);
            }
            final Integer _tmpSelfGradedIncorrectPessimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectPessimistic)) {
              _tmpSelfGradedIncorrectPessimistic = null;
            } else {
              _tmpSelfGradedIncorrectPessimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectPessimistic);
            }
            final Integer _tmpSelfGradedLastGrade;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGrade)) {
              _tmpSelfGradedLastGrade = null;
            } else {
              _tmpSelfGradedLastGrade = _cursor.getInt(_cursorIndexOfSelfGradedLastGrade);
            }
            final Integer _tmpSelfGradedLastGradeChecked;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGradeChecked)) {
              _tmpSelfGradedLastGradeChecked = null;
            } else {
              _tmpSelfGradedLastGradeChecked = _cursor.getInt(_cursorIndexOfSelfGradedLastGradeChecked);
            }
            _item = new MultiReviewEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpCollapsingSiblings,_tmpSpacingBehaviour,_tmpRepetitionNumber,_tmpEasinessFactor,_tmpRepetitionInterval,_tmpFirstReviewed,_tmpLastReview,_tmpNextReview,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpSuspended,_tmpIncorrectStreak,_tmpLastReviewType,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpLastOpenAnswer,_tmpSelfGradedCorrect,_tmpSelfGradedIncorrectOptimistic,_tmpSelfGradedIncorrectPessimistic,_tmpSelfGradedLastGrade,_tmpSelfGradedLastGradeChecked);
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

  // Lists every review whose last_change is later than changedSince, across the whole table.
  @Override
  public Object getAllItemsChangedSince(final Instant changedSince,
      final Continuation<? super List<MultiReviewEntity>> $completion) {
    // The comparison is strict, so a row stamped exactly at changedSince is not returned; passing
    // the time of a previous call therefore skips rows stamped in that same instant.
    final String _sql = "select * from multi_review where last_change > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // changedSince uses the same Long encoding as last_change; if it converts to null, last_change
    // > NULL is never true and the list comes back empty.
    final Long _tmp = __customTypeConverters.fromInstantToLong(changedSince);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiReviewEntity>>() {
      @Override
      @NonNull
      public List<MultiReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfCollapsingSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "collapsing_siblings");
          final int _cursorIndexOfSpacingBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_type");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_number");
          final int _cursorIndexOfEasinessFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "easiness_factor");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_interval");
          final int _cursorIndexOfFirstReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "first_review");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_correct");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_incorrect");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfIncorrectStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_streak");
          final int _cursorIndexOfLastReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review_type");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answer");
          final int _cursorIndexOfSelfGradedCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_correct_count");
          final int _cursorIndexOfSelfGradedIncorrectOptimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_optimistic_count");
          final int _cursorIndexOfSelfGradedIncorrectPessimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_pessimistic_count");
          final int _cursorIndexOfSelfGradedLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_last_grade");
          final int _cursorIndexOfSelfGradedLastGradeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_last_grade");
          final List<MultiReviewEntity> _result = new ArrayList<MultiReviewEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiReviewEntity _item;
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
            final List<UUID> _tmpCollapsingSiblings;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCollapsingSiblings)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCollapsingSiblings);
            }
            _tmpCollapsingSiblings = __customTypeConverters.jsonToUuidNullableList(_tmp_2);
            final ReviewSpacingBehaviour _tmpSpacingBehaviour;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSpacingBehaviour)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSpacingBehaviour);
            }
            _tmpSpacingBehaviour = __customTypeConverters.fromIntToReviewSpacingBehavior(_tmp_3);
            final int _tmpRepetitionNumber;
            _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final float _tmpEasinessFactor;
            _tmpEasinessFactor = _cursor.getFloat(_cursorIndexOfEasinessFactor);
            final float _tmpRepetitionInterval;
            _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
            final Instant _tmpFirstReviewed;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFirstReviewed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFirstReviewed);
            }
            _tmpFirstReviewed = __customTypeConverters.fromLongToInstant(_tmp_4);
            final Instant _tmpLastReview;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastReview)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastReview);
            }
            _tmpLastReview = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpNextReview;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview);
            }
            _tmpNextReview = __customTypeConverters.fromLongToInstant(_tmp_6);
            final int _tmpTotalCorrectCount;
            _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
            final int _tmpTotalIncorrectCount;
            _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
            final boolean _tmpSuspended;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_7 != 0;
            final int _tmpIncorrectStreak;
            _tmpIncorrectStreak = _cursor.getInt(_cursorIndexOfIncorrectStreak);
            final ReviewType _tmpLastReviewType;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastReviewType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfLastReviewType);
            }
            _tmpLastReviewType = __customTypeConverters.fromIntToReviewType(_tmp_8);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_9 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_10);
            final String _tmpLastOpenAnswer;
            if (_cursor.isNull(_cursorIndexOfLastOpenAnswer)) {
              _tmpLastOpenAnswer = null;
            } else {
              _tmpLastOpenAnswer = _cursor.getString(_cursorIndexOfLastOpenAnswer);
            }
            final Integer _tmpSelfGradedCorrect;
            if (_cursor.isNull(_cursorIndexOfSelfGradedCorrect)) {
              _tmpSelfGradedCorrect = null;
            } else {
              _tmpSelfGradedCorrect = _cursor.getInt(_cursorIndexOfSelfGradedCorrect);
            }
            final Integer _tmpSelfGradedIncorrectOptimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectOptimistic)) {
              _tmpSelfGradedIncorrectOptimistic = null;
            } else {
              _tmpSelfGradedIncorrectOptimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectOptimistic);
            }
            final Integer _tmpSelfGradedIncorrectPessimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectPessimistic)) {
              _tmpSelfGradedIncorrectPessimistic = null;
            } else {
              _tmpSelfGradedIncorrectPessimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectPessimistic);
            }
            final Integer _tmpSelfGradedLastGrade;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGrade)) {
              _tmpSelfGradedLastGrade = null;
            } else {
              _tmpSelfGradedLastGrade = _cursor.getInt(_cursorIndexOfSelfGradedLastGrade);
            }
            final Integer _tmpSelfGradedLastGradeChecked;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGradeChecked)) {
              _tmpSelfGradedLastGradeChecked = null;
            } else {
              _tmpSelfGradedLastGradeChecked = _cursor.getInt(_cursorIndexOfSelfGradedLastGradeChecked);
            }
            _item = new MultiReviewEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpCollapsingSiblings,_tmpSpacingBehaviour,_tmpRepetitionNumber,_tmpEasinessFactor,_tmpRepetitionInterval,_tmpFirstReviewed,_tmpLastReview,_tmpNextReview,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpSuspended,_tmpIncorrectStreak,_tmpLastReviewType,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpLastOpenAnswer,_tmpSelfGradedCorrect,_tmpSelfGradedIncorrectOptimistic,_tmpSelfGradedIncorrectPessimistic,_tmpSelfGradedLastGrade,_tmpSelfGradedLastGradeChecked);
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

  // Finds an orb linked to a review, either as the review's direct parent or as the parent of one
  // of the review's parents, and resolves with the one with the lowest relationship sort_order, or
  // null.
  @Override
  public Object getFirstOrb(final UUID reviewId,
      final Continuation<? super OrbEntity> $completion) {
    // order by r.sort_order applies to the relationship row that links the orb, so when a review
    // has several orbs the one placed first among its siblings wins; ?1 is bound once for both
    // uses.
    final String _sql = "select o.* from orb o join item_relationship r on r.parent_id = o.content_id where (r.child_id = ?1 or r.child_id in (select s.parent_id from item_relationship s where s.child_id = ?1)) order by r.sort_order limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(reviewId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OrbEntity>() {
      @Override
      @Nullable
      public OrbEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // OrbEntity columns are read by name here, independently of the multi_review column list
          // used elsewhere.
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfFallbackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_color");
          final int _cursorIndexOfLearnableItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learnable");
          final int _cursorIndexOfActiveReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "active_reviews");
          // next_review_min and next_review_median become Instants, while spacing_min is read as a
          // Long and turned into a Duration by the converter.
          final int _cursorIndexOfNextReviewMin = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_min");
          final int _cursorIndexOfNextReviewMedian = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_median");
          final int _cursorIndexOfSpacingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_min");
          final OrbEntity _result;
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
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_2 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_3);
            final Instant _tmpCompleted;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCompleted);
            }
            _tmpCompleted = __customTypeConverters.fromLongToInstant(_tmp_4);
            final String _tmpFallbackColor;
            if (_cursor.isNull(_cursorIndexOfFallbackColor)) {
              _tmpFallbackColor = null;
            } else {
              _tmpFallbackColor = _cursor.getString(_cursorIndexOfFallbackColor);
            }
            final int _tmpLearnableItemsCount;
            _tmpLearnableItemsCount = _cursor.getInt(_cursorIndexOfLearnableItemsCount);
            final int _tmpActiveReviewsCount;
            _tmpActiveReviewsCount = _cursor.getInt(_cursorIndexOfActiveReviewsCount);
            final Instant _tmpNextReviewMin;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNextReviewMin)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfNextReviewMin);
            }
            _tmpNextReviewMin = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpNextReviewMedian;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReviewMedian)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReviewMedian);
            }
            _tmpNextReviewMedian = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Duration _tmpSpacingMin;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSpacingMin)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfSpacingMin);
            }
            // A NULL spacing_min reaches the converter as null rather than being treated as a zero
            // duration.
            _tmpSpacingMin = __customTypeConverters.fromLongToDuration(_tmp_7);
            _result = new OrbEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpCompleted,_tmpFallbackColor,_tmpLearnableItemsCount,_tmpActiveReviewsCount,_tmpNextReviewMin,_tmpNextReviewMedian,_tmpSpacingMin);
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

  // Finds a pathway above a review and resolves with the first one by relationship order, or null
  // if the review is under no pathway.
  @Override
  public Object getFirstPath(final UUID reviewId,
      final Continuation<? super PathwayEntity> $completion) {
    // The chain runs down from the pathway: rt links it to its child, ro links that child to the
    // next level, and rm links that level to the review or to one of the review's parents.
    // Ordering by rt.sort_order then ro.sort_order picks the pathway whose linking child comes
    // first, breaking ties by the next level's order.
    final String _sql = "select p.* from pathway p join item_relationship rt on rt.parent_id = p.content_id join item_relationship ro on ro.parent_id = rt.child_id join item_relationship rm on rm.parent_id = ro.child_id where (rm.child_id = ?1 or rm.child_id in (select s.parent_id from item_relationship s where s.child_id = ?1)) order by rt.sort_order, ro.sort_order limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(reviewId);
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
          // Pathway shape, outline and anchors are read alongside colour, title, review-date
          // statistics and progress.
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
              // shape is stored as the enum constant name and decoded by
              // __PathwayShape_stringToEnum; the isNull check above keeps that helper from ever
              // receiving null.
              _tmpShape = __PathwayShape_stringToEnum(_cursor.getString(_cursorIndexOfShape));
            }
            final List<CubeOutlinePoint> _tmpOutline;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOutline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOutline);
            }
            // The outline is stored as text and parsed by the converter into CubeOutlinePoint
            // values.
            _tmpOutline = __customTypeConverters.jsonToCubeOutlineList(_tmp_2);
            final Integer _tmpAnchorQ;
            if (_cursor.isNull(_cursorIndexOfAnchorQ)) {
              _tmpAnchorQ = null;
            } else {
              // Anchor coordinates are nullable Integers, so a pathway without anchors reads as
              // null rather than as 0.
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
            // The percentile and average review columns are stored as longs and converted to
            // LocalDate, not Instant, unlike the timestamps in multi_review.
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
            // editors_choice and feature_image_cached are int flags where any non-zero value reads
            // as true.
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

  // Lists reviews first answered in the half-open range from start inclusive to end exclusive;
  // passing one midnight and the next counts each review exactly once across consecutive days.
  @Override
  public Object getFirstAnsweredBetween(final Instant start, final Instant end,
      final Continuation<? super List<MultiReviewEntity>> $completion) {
    // Rows with NULL first_review never satisfy either comparison, so reviews never answered are
    // excluded.
    final String _sql = "select * from multi_review where first_review >= ? and first_review < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // start and end use the same Instant encoding as first_review, so both comparisons are numeric
    // on those Longs.
    final Long _tmp = __customTypeConverters.fromInstantToLong(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.fromInstantToLong(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiReviewEntity>>() {
      @Override
      @NonNull
      public List<MultiReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfCollapsingSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "collapsing_siblings");
          final int _cursorIndexOfSpacingBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_type");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_number");
          final int _cursorIndexOfEasinessFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "easiness_factor");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_interval");
          final int _cursorIndexOfFirstReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "first_review");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_correct");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_incorrect");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfIncorrectStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_streak");
          final int _cursorIndexOfLastReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review_type");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answer");
          final int _cursorIndexOfSelfGradedCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_correct_count");
          final int _cursorIndexOfSelfGradedIncorrectOptimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_optimistic_count");
          final int _cursorIndexOfSelfGradedIncorrectPessimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_pessimistic_count");
          final int _cursorIndexOfSelfGradedLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_last_grade");
          final int _cursorIndexOfSelfGradedLastGradeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_last_grade");
          final List<MultiReviewEntity> _result = new ArrayList<MultiReviewEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiReviewEntity _item;
            final UUID _tmpContentItemId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContentItemId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContentItemId);
            }
            _tmpContentItemId = __customTypeConverters.fromStringToUUID(_tmp_2);
            final int _tmpContentItemVersion;
            _tmpContentItemVersion = _cursor.getInt(_cursorIndexOfContentItemVersion);
            final List<UUID> _tmpCollapsingSiblings;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCollapsingSiblings)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCollapsingSiblings);
            }
            _tmpCollapsingSiblings = __customTypeConverters.jsonToUuidNullableList(_tmp_3);
            final ReviewSpacingBehaviour _tmpSpacingBehaviour;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSpacingBehaviour)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSpacingBehaviour);
            }
            _tmpSpacingBehaviour = __customTypeConverters.fromIntToReviewSpacingBehavior(_tmp_4);
            final int _tmpRepetitionNumber;
            _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final float _tmpEasinessFactor;
            _tmpEasinessFactor = _cursor.getFloat(_cursorIndexOfEasinessFactor);
            final float _tmpRepetitionInterval;
            _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
            final Instant _tmpFirstReviewed;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFirstReviewed)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfFirstReviewed);
            }
            _tmpFirstReviewed = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpLastReview;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastReview)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastReview);
            }
            _tmpLastReview = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpNextReview;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNextReview)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfNextReview);
            }
            _tmpNextReview = __customTypeConverters.fromLongToInstant(_tmp_7);
            final int _tmpTotalCorrectCount;
            _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
            final int _tmpTotalIncorrectCount;
            _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
            final boolean _tmpSuspended;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_8 != 0;
            final int _tmpIncorrectStreak;
            _tmpIncorrectStreak = _cursor.getInt(_cursorIndexOfIncorrectStreak);
            final ReviewType _tmpLastReviewType;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLastReviewType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfLastReviewType);
            }
            _tmpLastReviewType = __customTypeConverters.fromIntToReviewType(_tmp_9);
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
            final String _tmpLastOpenAnswer;
            if (_cursor.isNull(_cursorIndexOfLastOpenAnswer)) {
              _tmpLastOpenAnswer = null;
            } else {
              _tmpLastOpenAnswer = _cursor.getString(_cursorIndexOfLastOpenAnswer);
            }
            final Integer _tmpSelfGradedCorrect;
            if (_cursor.isNull(_cursorIndexOfSelfGradedCorrect)) {
              _tmpSelfGradedCorrect = null;
            } else {
              _tmpSelfGradedCorrect = _cursor.getInt(_cursorIndexOfSelfGradedCorrect);
            }
            final Integer _tmpSelfGradedIncorrectOptimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectOptimistic)) {
              _tmpSelfGradedIncorrectOptimistic = null;
            } else {
              _tmpSelfGradedIncorrectOptimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectOptimistic);
            }
            final Integer _tmpSelfGradedIncorrectPessimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectPessimistic)) {
              _tmpSelfGradedIncorrectPessimistic = null;
            } else {
              _tmpSelfGradedIncorrectPessimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectPessimistic);
            }
            final Integer _tmpSelfGradedLastGrade;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGrade)) {
              _tmpSelfGradedLastGrade = null;
            } else {
              _tmpSelfGradedLastGrade = _cursor.getInt(_cursorIndexOfSelfGradedLastGrade);
            }
            final Integer _tmpSelfGradedLastGradeChecked;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGradeChecked)) {
              _tmpSelfGradedLastGradeChecked = null;
            } else {
              _tmpSelfGradedLastGradeChecked = _cursor.getInt(_cursorIndexOfSelfGradedLastGradeChecked);
            }
            _item = new MultiReviewEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpCollapsingSiblings,_tmpSpacingBehaviour,_tmpRepetitionNumber,_tmpEasinessFactor,_tmpRepetitionInterval,_tmpFirstReviewed,_tmpLastReview,_tmpNextReview,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpSuspended,_tmpIncorrectStreak,_tmpLastReviewType,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpLastOpenAnswer,_tmpSelfGradedCorrect,_tmpSelfGradedIncorrectOptimistic,_tmpSelfGradedIncorrectPessimistic,_tmpSelfGradedLastGrade,_tmpSelfGradedLastGradeChecked);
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

  // Lists the ids whose progress is above 1; fixAllReviewsWithInvalidProgress resets exactly these
  // rows.
  @Override
  public Object getAllReviewsWithInvalidProgress(
      final Continuation<? super List<UUID>> $completion) {
    final String _sql = "select content_id from multi_review where progress > 1";
    // No arguments; the pooled query is still acquired and released, just with nothing bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
            final String _tmp;
            // Column 0 is content_id, the only column selected.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _item = __customTypeConverters.fromStringToUUID(_tmp);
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

  // Lists every review under a pathway through the same relationship chain as the due queries,
  // with no due, suspension or answered filter and no ordering.
  @Override
  public Object tempGetAllReviewsForPathway(final UUID pathId,
      final Continuation<? super List<MultiReviewEntity>> $completion) {
    final String _sql = "select m.* from multi_review m join item_relationship ro on (ro.child_id = m.content_id or ro.child_id in (select s.parent_id from item_relationship s where s.child_id = m.content_id)) join item_relationship rt on rt.child_id = ro.parent_id join item_relationship rp on rp.child_id = rt.parent_id where rp.parent_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MultiReviewEntity>>() {
      @Override
      @NonNull
      public List<MultiReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfContentItemVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "content_version");
          final int _cursorIndexOfCollapsingSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "collapsing_siblings");
          final int _cursorIndexOfSpacingBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing_type");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_number");
          final int _cursorIndexOfEasinessFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "easiness_factor");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "rep_interval");
          final int _cursorIndexOfFirstReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "first_review");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_correct");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_incorrect");
          final int _cursorIndexOfSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "suspended");
          final int _cursorIndexOfIncorrectStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect_streak");
          final int _cursorIndexOfLastReviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_review_type");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfProgressExcludingSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_ex_suspended");
          final int _cursorIndexOfNeedsProgressUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_progress_update");
          final int _cursorIndexOfTotalTimeSpentMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastOpenAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_answer");
          final int _cursorIndexOfSelfGradedCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_correct_count");
          final int _cursorIndexOfSelfGradedIncorrectOptimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_optimistic_count");
          final int _cursorIndexOfSelfGradedIncorrectPessimistic = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_pessimistic_count");
          final int _cursorIndexOfSelfGradedLastGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "self_graded_last_grade");
          final int _cursorIndexOfSelfGradedLastGradeChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked_last_grade");
          final List<MultiReviewEntity> _result = new ArrayList<MultiReviewEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MultiReviewEntity _item;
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
            final List<UUID> _tmpCollapsingSiblings;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCollapsingSiblings)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCollapsingSiblings);
            }
            _tmpCollapsingSiblings = __customTypeConverters.jsonToUuidNullableList(_tmp_2);
            final ReviewSpacingBehaviour _tmpSpacingBehaviour;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSpacingBehaviour)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfSpacingBehaviour);
            }
            _tmpSpacingBehaviour = __customTypeConverters.fromIntToReviewSpacingBehavior(_tmp_3);
            final int _tmpRepetitionNumber;
            _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
            final float _tmpEasinessFactor;
            _tmpEasinessFactor = _cursor.getFloat(_cursorIndexOfEasinessFactor);
            final float _tmpRepetitionInterval;
            _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
            final Instant _tmpFirstReviewed;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFirstReviewed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFirstReviewed);
            }
            _tmpFirstReviewed = __customTypeConverters.fromLongToInstant(_tmp_4);
            final Instant _tmpLastReview;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastReview)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastReview);
            }
            _tmpLastReview = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpNextReview;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNextReview)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfNextReview);
            }
            _tmpNextReview = __customTypeConverters.fromLongToInstant(_tmp_6);
            final int _tmpTotalCorrectCount;
            _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
            final int _tmpTotalIncorrectCount;
            _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
            final boolean _tmpSuspended;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSuspended);
            _tmpSuspended = _tmp_7 != 0;
            final int _tmpIncorrectStreak;
            _tmpIncorrectStreak = _cursor.getInt(_cursorIndexOfIncorrectStreak);
            final ReviewType _tmpLastReviewType;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastReviewType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfLastReviewType);
            }
            _tmpLastReviewType = __customTypeConverters.fromIntToReviewType(_tmp_8);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            final float _tmpProgressExcludingSuspended;
            _tmpProgressExcludingSuspended = _cursor.getFloat(_cursorIndexOfProgressExcludingSuspended);
            final boolean _tmpNeedsProgressUpdate;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNeedsProgressUpdate);
            _tmpNeedsProgressUpdate = _tmp_9 != 0;
            final long _tmpTotalTimeSpentMillis;
            _tmpTotalTimeSpentMillis = _cursor.getLong(_cursorIndexOfTotalTimeSpentMillis);
            final Instant _tmpLastChange;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __customTypeConverters.fromLongToInstant(_tmp_10);
            final String _tmpLastOpenAnswer;
            if (_cursor.isNull(_cursorIndexOfLastOpenAnswer)) {
              _tmpLastOpenAnswer = null;
            } else {
              _tmpLastOpenAnswer = _cursor.getString(_cursorIndexOfLastOpenAnswer);
            }
            final Integer _tmpSelfGradedCorrect;
            if (_cursor.isNull(_cursorIndexOfSelfGradedCorrect)) {
              _tmpSelfGradedCorrect = null;
            } else {
              _tmpSelfGradedCorrect = _cursor.getInt(_cursorIndexOfSelfGradedCorrect);
            }
            final Integer _tmpSelfGradedIncorrectOptimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectOptimistic)) {
              _tmpSelfGradedIncorrectOptimistic = null;
            } else {
              _tmpSelfGradedIncorrectOptimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectOptimistic);
            }
            final Integer _tmpSelfGradedIncorrectPessimistic;
            if (_cursor.isNull(_cursorIndexOfSelfGradedIncorrectPessimistic)) {
              _tmpSelfGradedIncorrectPessimistic = null;
            } else {
              _tmpSelfGradedIncorrectPessimistic = _cursor.getInt(_cursorIndexOfSelfGradedIncorrectPessimistic);
            }
            final Integer _tmpSelfGradedLastGrade;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGrade)) {
              _tmpSelfGradedLastGrade = null;
            } else {
              _tmpSelfGradedLastGrade = _cursor.getInt(_cursorIndexOfSelfGradedLastGrade);
            }
            final Integer _tmpSelfGradedLastGradeChecked;
            if (_cursor.isNull(_cursorIndexOfSelfGradedLastGradeChecked)) {
              _tmpSelfGradedLastGradeChecked = null;
            } else {
              _tmpSelfGradedLastGradeChecked = _cursor.getInt(_cursorIndexOfSelfGradedLastGradeChecked);
            }
            _item = new MultiReviewEntity(_tmpContentItemId,_tmpContentItemVersion,_tmpCollapsingSiblings,_tmpSpacingBehaviour,_tmpRepetitionNumber,_tmpEasinessFactor,_tmpRepetitionInterval,_tmpFirstReviewed,_tmpLastReview,_tmpNextReview,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpSuspended,_tmpIncorrectStreak,_tmpLastReviewType,_tmpProgress,_tmpProgressExcludingSuspended,_tmpNeedsProgressUpdate,_tmpTotalTimeSpentMillis,_tmpLastChange,_tmpLastOpenAnswer,_tmpSelfGradedCorrect,_tmpSelfGradedIncorrectOptimistic,_tmpSelfGradedIncorrectPessimistic,_tmpSelfGradedLastGrade,_tmpSelfGradedLastGradeChecked);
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

  // Ids of reviews under a pathway that have a next_review scheduled; reviews never scheduled, or
  // reset by clearProgress, are left out.
  @Override
  public Object getAllIdsForPathway(final UUID pathId,
      final Continuation<? super List<UUID>> $completion) {
    // Only content_id is selected, so each row yields one UUID read from column 0; a review
    // reached through two chains appears twice.
    final String _sql = "select m.content_id from multi_review m join item_relationship ro on (ro.child_id = m.content_id or ro.child_id in (select s.parent_id from item_relationship s where s.child_id = m.content_id)) join item_relationship rt on rt.child_id = ro.parent_id join item_relationship rp on rp.child_id = rt.parent_id where rp.parent_id = ? and m.next_review is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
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
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            _item = __customTypeConverters.fromStringToUUID(_tmp_1);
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

  // Ids under a pathway that were answered after changedSince and still have a scheduled next
  // review.
  @Override
  public Object getAllIdsAnsweredAndChangedSinceForPathway(final UUID pathId,
      final Instant changedSince, final Continuation<? super List<UUID>> $completion) {
    // Filters on last_review, not last_change, so a row changed by updateProgress without a new
    // answer is not picked up, and a row reset by clearProgress drops out because its last_review
    // is NULL.
    final String _sql = "select m.content_id from multi_review m join item_relationship ro on (ro.child_id = m.content_id or ro.child_id in (select s.parent_id from item_relationship s where s.child_id = m.content_id)) join item_relationship rt on rt.child_id = ro.parent_id join item_relationship rp on rp.child_id = rt.parent_id where rp.parent_id = ? and m.last_review > ? and m.next_review is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.fromInstantToLong(changedSince);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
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
            final String _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(0);
            }
            _item = __customTypeConverters.fromStringToUUID(_tmp_2);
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

  // Counts reviews, not answers: each answered, unsuspended row with incorrect_streak above 0 adds
  // 1, whatever its total_incorrect.
  @Override
  public Object getTotalIncorrectCount(final Continuation<? super Integer> $completion) {
    // count(*) always yields exactly one row, so the result is a number, 0 when nothing matches.
    final String _sql = "select count(*) from multi_review where last_review is not null and incorrect_streak > 0 and suspended = 0";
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

  // Counts rows that have been answered and whose own suspended flag is 0; no relationship rows
  // are consulted.
  @Override
  public Object getDoneAndNotDirectlySuspendedCount(
      final Continuation<? super Integer> $completion) {
    final String _sql = "select count(*) from multi_review where last_review is not null and suspended = 0";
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

  // Counts due, unsuspended reviews whose rep_interval lies in an optional range: below
  // maxRepetitionInterval unless that is Integer.MAX_VALUE, and at or above minRepetitionInterval
  // unless that is 0.
  @Override
  public Object getDueCount(final Instant on, final int maxRepetitionInterval,
      final int minRepetitionInterval, final Continuation<? super Integer> $completion) {
    // Each bound is paired with a sentinel test so one statement serves bounded and unbounded
    // calls. With max 30 and min 0, the first group checks rep_interval < 30 and the second is
    // true through 0 = 0; with max 2147483647 and min 7, only rep_interval >= 7 applies.
    final String _sql = "select count(*) from multi_review m where m.next_review <= ? and m.suspended = 0 and (? = 2147483647 or m.rep_interval < ?) and (? = 0 or m.rep_interval >= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromInstantToLong(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // Each interval bound is bound twice, once for its sentinel test and once for the real
    // comparison, giving five arguments in all.
    _statement.bindLong(_argIndex, maxRepetitionInterval);
    _argIndex = 3;
    _statement.bindLong(_argIndex, maxRepetitionInterval);
    _argIndex = 4;
    _statement.bindLong(_argIndex, minRepetitionInterval);
    _argIndex = 5;
    _statement.bindLong(_argIndex, minRepetitionInterval);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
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

  // Pathway-restricted form of getDueCount with six arguments: the pathway id first, then on, then
  // each interval bound twice.
  @Override
  public Object getDueCountForPathway(final UUID pathId, final Instant on,
      final int maxRepetitionInterval, final int minRepetitionInterval,
      final Continuation<? super Integer> $completion) {
    // Counts joined rows rather than distinct reviews, so a review reached through two
    // relationship chains is counted twice, the same as it appears twice in
    // getDueForPathYoungestFirst.
    final String _sql = "select count(*) from multi_review m join item_relationship ro on (ro.child_id = m.content_id or ro.child_id in (select s.parent_id from item_relationship s where s.child_id = m.content_id)) join item_relationship rt on rt.child_id = ro.parent_id join item_relationship rp on rp.child_id = rt.parent_id where rp.parent_id = ? and m.next_review <= ? and m.suspended = 0 and (? = 2147483647 or m.rep_interval < ?) and (? = 0 or m.rep_interval >= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.fromInstantToLong(on);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, maxRepetitionInterval);
    _argIndex = 4;
    _statement.bindLong(_argIndex, maxRepetitionInterval);
    _argIndex = 5;
    _statement.bindLong(_argIndex, minRepetitionInterval);
    _argIndex = 6;
    _statement.bindLong(_argIndex, minRepetitionInterval);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_2;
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

  // Returns a Flow that emits the due count and emits again whenever multi_review is written
  // through this database. on is fixed when the Flow is created, so reviews becoming due merely
  // because time passes do not trigger a new value.
  @Override
  public Flow<Integer> observeDueCount(final Instant on, final int maxRepetitionInterval,
      final int minRepetitionInterval) {
    final String _sql = "select count(*) from multi_review m where m.next_review <= ? and m.suspended = 0 and (? = 2147483647 or m.rep_interval < ?) and (? = 0 or m.rep_interval >= ?)";
    // The query is bound once here and reused for every emission, so it is not released after each
    // read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.fromInstantToLong(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxRepetitionInterval);
    _argIndex = 3;
    _statement.bindLong(_argIndex, maxRepetitionInterval);
    _argIndex = 4;
    _statement.bindLong(_argIndex, minRepetitionInterval);
    _argIndex = 5;
    _statement.bindLong(_argIndex, minRepetitionInterval);
    // createFlow watches only the multi_review table; the callable runs when collection starts and
    // again after each write to that table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"multi_review"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per emission; the pooled query stays bound because the Flow
          // may run it again.
          _cursor.close();
        }
      }

      // finalize releases the pooled query once the callable is garbage collected, since every
      // emission until then reuses the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists next_review instants for reviews under a pathway, skipping unscheduled reviews;
  // duplicates follow the join, and the order is unspecified since there is no ORDER BY.
  @Override
  public Object getAllNextReviewDatesForPathway(final UUID pathId,
      final Continuation<? super List<Instant>> $completion) {
    final String _sql = "select m.next_review from multi_review m join item_relationship ro on (ro.child_id = m.content_id or ro.child_id in (select s.parent_id from item_relationship s where s.child_id = m.content_id)) join item_relationship rt on rt.child_id = ro.parent_id join item_relationship rp on rp.child_id = rt.parent_id where rp.parent_id = ? and m.next_review is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Instant>>() {
      @Override
      @NonNull
      public List<Instant> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The SQL filter guarantees a non-null next_review on every row, so the converter always
          // receives a value here.
          final List<Instant> _result = new ArrayList<Instant>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Instant _item;
            final Long _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(0);
            }
            _item = __customTypeConverters.fromLongToInstant(_tmp_1);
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

  // Flow form of getDoneAndNotDirectlySuspendedCount with no arguments; each write to multi_review
  // re-runs the count.
  @Override
  public Flow<Integer> observeDoneAndNotDirectlySuspendedCount() {
    final String _sql = "select count(*) from multi_review where last_review is not null and suspended = 0";
    // Acquired with zero arguments; the query still comes from the pool and is released only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"multi_review"}, new Callable<Integer>() {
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

  // Deletes the listed ids in one statement; ids without a row are ignored, and an empty list
  // deletes nothing.
  @Override
  public Object deleteAll(final List<UUID> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from multi_review where content_id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL depends on the list size, so it is compiled anew on each call instead of coming
        // from a shared statement, and nothing is returned to a pool afterwards.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids bind from index 1 in list order; a duplicate id is harmless because the IN test
        // matches a row once.
        for (UUID _item : ids) {
          final String _tmp = __customTypeConverters.fromUUIDToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // The transaction begins only after binding, so a failure while binding leaves nothing to
        // roll back.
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

  // Deletes IRT rows for every listed review id across all review types, since only review_id is
  // tested.
  @Override
  public Object deleteAllIrtData(final List<UUID> reviewIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from review_irt_data where review_id in (");
        final int _inputSize = reviewIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (UUID _item : reviewIds) {
          final String _tmp = __customTypeConverters.fromUUIDToString(_item);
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
    }, $completion);
  }

  // Stamps last_change with the given time on every listed row in one UPDATE, so they appear in
  // getAllItemsChangedSince for any earlier changedSince.
  @Override
  public Object updateLastLocalChange(final List<UUID> ids, final Instant time,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("update multi_review set last_change = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" where content_id in (");
        final int _inputSize = ids.size();
        // With three ids the SQL reads set last_change = ? where content_id in (?,?,?), with the
        // time at index 1 and the ids at 2 to 4.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // If time converts to null, every listed row gets a NULL last_change and then no longer
        // matches getAllItemsChangedSince.
        final Long _tmp = __customTypeConverters.fromInstantToLong(time);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        // Ids start at index 2 because index 1 already holds the timestamp.
        _argIndex = 2;
        for (UUID _item : ids) {
          final String _tmp_1 = __customTypeConverters.fromUUIDToString(_item);
          if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp_1);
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
    }, $completion);
  }

  // The body comes from the interface's default implementation; this instance is passed as the
  // receiver, so any DAO calls that code makes land on this object.
  @Override
  public Object markCompleted(final UUID id, final Instant now,
      final Continuation<? super Unit> $completion) {
    return MultiReviewDao.DefaultImpls.markCompleted(MultiReviewDao_Impl.this, id, now, $completion);
  }

  // Forwards to the interface default for review rows, passing this DAO as its target.
  @Override
  public Object upsert(final MultiReviewEntity entity,
      final Continuation<? super Unit> $completion) {
    return MultiReviewDao.DefaultImpls.upsert(MultiReviewDao_Impl.this, entity, $completion);
  }

  // Same forwarding for IRT rows; the default receives this DAO as its target.
  @Override
  public Object upsert(final ReviewIrtDataEntity entity,
      final Continuation<? super Unit> $completion) {
    return MultiReviewDao.DefaultImpls.upsert(MultiReviewDao_Impl.this, entity, $completion);
  }

  // Reports no converters that must be supplied from outside; the one converter object used here
  // is constructed by this class in its field initialiser.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Decodes the stored shape text by exact, case-sensitive match against the five constant names;
  // the caller checks for NULL first, so _value is never null here.
  private PathwayShape __PathwayShape_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "ANCHORED": return PathwayShape.ANCHORED;
      case "HORIZONTAL": return PathwayShape.HORIZONTAL;
      case "VERTICAL_WEST": return PathwayShape.VERTICAL_WEST;
      case "VERTICAL_EAST": return PathwayShape.VERTICAL_EAST;
      case "CORNER": return PathwayShape.CORNER;
      // Any other text, including a differently cased name, throws IllegalArgumentException, which
      // escapes the cursor read in getFirstPath and fails that call after the cursor and query are
      // released.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
