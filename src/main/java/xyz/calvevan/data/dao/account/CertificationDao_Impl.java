/*
 * Implements CertificationDao on Room for three tables: certification rows, per-day
 * certification_activity rows keyed by certification and date, and certification_record links
 * between certifications and pathway records. Writes go through adapters and shared statements
 * built once in the constructor, and each runs inside a database transaction. One-shot reads run a
 * pooled query once and release it. Flow reads keep their query until the callable is garbage
 * collected and re-run it whenever Room reports a change to the tables they list. Every UUID,
 * LocalDate and Instant crosses the database boundary through one CustomTypeConverters instance.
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
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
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
import xyz.calvevan.data.dao.content.CustomTypeConverters;
import xyz.calvevan.data.entity.account.CertificationActivityEntity;
import xyz.calvevan.data.entity.account.CertificationEntity;
import xyz.calvevan.data.entity.account.CertificationRecordEntity;

/**
 * Warning suppression only; it has no effect at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CertificationDao_Impl implements CertificationDao {
  // The database that every adapter and statement below is compiled against and whose transactions
  // wrap each write. The Flow queries also register with it for change notifications.
  private final RoomDatabase __db;

  // Inserts a certification row and skips it when the id is already stored; used by
  // insertIfNotPresent.
  private final EntityInsertionAdapter<CertificationEntity> __insertionAdapterOfCertificationEntity;

  // One converter instance is shared by every bind and every read in this class. Because the class
  // builds it itself, getRequiredConverters has nothing to ask the database for. Any change to how
  // it encodes UUIDs, dates or instants changes what every query here compares against, including
  // rows already on disk.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Skip-on-conflict insert for activity rows, whose key is the certification id together with the
  // date.
  private final EntityInsertionAdapter<CertificationActivityEntity> __insertionAdapterOfCertificationActivityEntity;

  // Skip-on-conflict insert for certification_record links.
  private final EntityInsertionAdapter<CertificationRecordEntity> __insertionAdapterOfCertificationRecordEntity;

  // Rewrites every column of the certification found by the entity's id; a missing id updates
  // nothing.
  private final EntityDeletionOrUpdateAdapter<CertificationEntity> __updateAdapterOfCertificationEntity;

  // Rewrites the activity row found by certification id and date together.
  private final EntityDeletionOrUpdateAdapter<CertificationActivityEntity> __updateAdapterOfCertificationActivityEntity;

  // Matches a link by both of its columns, which are also the only columns it sets.
  private final EntityDeletionOrUpdateAdapter<CertificationRecordEntity> __updateAdapterOfCertificationRecordEntity;

  // Statement that removes one day's activity of one certification. It is compiled on first use
  // and then reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteActivity;

  // Statement that removes every activity row of a certification at once.
  private final SharedSQLiteStatement __preparedStmtOfDeleteActivities;

  // Statement that clears enrolment and resets both priors to 0.
  private final SharedSQLiteStatement __preparedStmtOfSetUnEnrolled;

  // Statement that writes enrolment time and both priors in one update.
  private final SharedSQLiteStatement __preparedStmtOfSetEnrolled;

  // Statement that removes every pathway link of one certification.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  // The constructor only builds SQL strings and binders. Room compiles each statement when it is
  // first acquired, so constructing the DAO does no database work. The adapters keep the database
  // for their whole life, so one DAO instance serves every call against that database.
  public CertificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE means that when the certification_id already exists, the stored row stays
    // exactly as it was and none of this entity's values are applied.
    this.__insertionAdapterOfCertificationEntity = new EntityInsertionAdapter<CertificationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The thirteen column names fix the placeholder order, and bind below must fill positions
        // 1 to 13 in that same order, from certification_id at 1 to enrolled_at at 13. A new
        // column has to be added here, in the update SQL, and to the column lookups and
        // constructor calls of every reader.
        return "INSERT OR IGNORE INTO `certification` (`certification_id`,`team_id`,`title`,`sub_title`,`description`,`color`,`feature_img_square`,`fixed_start`,`prior_mean`,`prior_std`,`end_date`,`last_server_change`,`enrolled_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all thirteen positions on every call, each with either the converted value or NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CertificationEntity entity) {
        // The id goes through the converter. When the converter yields null, the key column is
        // bound to NULL rather than skipped, so later positions never shift.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // team_id uses the same UUID-to-string conversion as the id, so the two columns hold ids
        // in one format.
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(entity.getTeamId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // Plain strings are bound as they are. A null title, subtitle, description or colour is
        // stored as SQL NULL, and the readers turn NULL back into null.
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getSubTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSubTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getColor());
        }
        // feature_img_square holds a UUID in the same string form as the ids.
        final String _tmp_2 = __customTypeConverters.fromUUIDToString(entity.getSquareImage());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        // LocalDate columns are stored as the converter's long, so fixed_start and end_date
        // compare and sort as numbers inside SQL.
        final Long _tmp_3 = __customTypeConverters.fromLocalDateToLong(entity.getFixedStartDate());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        // The nullable Float priors widen to double for bindDouble. Widening a float is exact, so
        // getFloat later returns the same float; for example 0.1f comes back as 0.1f.
        if (entity.getPriorMean() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getPriorMean());
        }
        if (entity.getPriorStd() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getPriorStd());
        }
        // end_date uses the same LocalDate encoding as fixed_start, so the two can be compared
        // directly in SQL.
        final Long _tmp_4 = __customTypeConverters.fromLocalDateToLong(entity.getEndDate());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_4);
        }
        // Instants are stored as the converter's long, and a null last_server_change is kept as
        // NULL.
        final Long _tmp_5 = __customTypeConverters.fromInstantToLong(entity.getLastServerChange());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_5);
        }
        // enrolled_at decides enrolment for every query in this class: getAllEnrolled,
        // observeEnrolled and the enrolled counts select rows where it is not null, and
        // observeUnEnrolled selects rows where it is null.
        final Long _tmp_6 = __customTypeConverters.fromInstantToLong(entity.getEnrolledAt());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_6);
        }
      }
    };
    // Activity insert adapter. Certification id and date together identify a row, so a second
    // insert for the same certification on the same date is ignored and the first row's values
    // remain.
    this.__insertionAdapterOfCertificationActivityEntity = new EntityInsertionAdapter<CertificationActivityEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twelve columns. Positions 1 to 3 are the nullable id, date and last_change; positions 4
        // to 12 are numbers bound without null checks.
        return "INSERT OR IGNORE INTO `certification_activity` (`certification_id`,`date`,`last_change`,`ability_mean`,`ability_std`,`pred_mean`,`pred_std`,`ability_timestamp`,`orb_target`,`orb_progress`,`due_start`,`due_end`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CertificationActivityEntity entity) {
        // The certification id of an activity row uses the same string form as
        // certification.certification_id, which the subqueries in observeLatestActivities and
        // observeCountUnenrolled rely on when matching the two tables.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getCertificationId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The date is half of the row's key. If the converter returned null, the row would get a
        // NULL date that equality lookups such as getActivity and deleteActivity never match.
        final Long _tmp_1 = __customTypeConverters.fromLocalDateToLong(entity.getLocalDate());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        // last_change is what getAllActivitiesChangedSince filters on, so rows inserted with a
        // null value never appear in that read.
        final Long _tmp_2 = __customTypeConverters.fromInstantToLong(entity.getLastChanged());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_2);
        }
        // The four floats are primitives and cannot be null. Column pred_std receives
        // getPredictionError, so the entity name and the column name differ.
        statement.bindDouble(4, entity.getAbilityMean());
        statement.bindDouble(5, entity.getAbilityStd());
        statement.bindDouble(6, entity.getPredictionMean());
        statement.bindDouble(7, entity.getPredictionError());
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(entity.getAbilityTimestamp());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        // The int fields widen to long for bindLong, and the readers narrow them back with getInt,
        // which round-trips any int value.
        statement.bindLong(9, entity.getOrbTarget());
        statement.bindLong(10, entity.getOrbProgress());
        statement.bindLong(11, entity.getDueReviewsStart());
        statement.bindLong(12, entity.getDueReviewsEnd());
      }
    };
    // Inserts a link between a certification and a pathway record. Both columns form the key, so
    // inserting the same pair twice leaves a single row.
    this.__insertionAdapterOfCertificationRecordEntity = new EntityInsertionAdapter<CertificationRecordEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only two positions, certification id first, matching the bind order below.
        return "INSERT OR IGNORE INTO `certification_record` (`certification_id`,`pathway_record_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CertificationRecordEntity entity) {
        // A certification id that the converter turns into null is stored as NULL and is never
        // matched by the certification_id = ? lookups.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getCertificationId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(entity.getPathwayRecordId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
      }
    };
    // UPDATE OR ABORT makes a constraint violation fail this statement with an exception and undo
    // its changes. A missing row is not an error; it simply changes zero rows.
    this.__updateAdapterOfCertificationEntity = new EntityDeletionOrUpdateAdapter<CertificationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fourteen placeholders: thirteen SET values in insert order, then the id again for WHERE.
        return "UPDATE OR ABORT `certification` SET `certification_id` = ?,`team_id` = ?,`title` = ?,`sub_title` = ?,`description` = ?,`color` = ?,`feature_img_square` = ?,`fixed_start` = ?,`prior_mean` = ?,`prior_std` = ?,`end_date` = ?,`last_server_change` = ?,`enrolled_at` = ? WHERE `certification_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CertificationEntity entity) {
        // Positions 1 to 13 are filled exactly as in the insert adapter, so one field's encoding
        // is identical for both paths.
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(entity.getTeamId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getSubTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSubTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getColor());
        }
        final String _tmp_2 = __customTypeConverters.fromUUIDToString(entity.getSquareImage());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final Long _tmp_3 = __customTypeConverters.fromLocalDateToLong(entity.getFixedStartDate());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        if (entity.getPriorMean() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getPriorMean());
        }
        if (entity.getPriorStd() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getPriorStd());
        }
        final Long _tmp_4 = __customTypeConverters.fromLocalDateToLong(entity.getEndDate());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromInstantToLong(entity.getLastServerChange());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_5);
        }
        final Long _tmp_6 = __customTypeConverters.fromInstantToLong(entity.getEnrolledAt());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_6);
        }
        // Position 14 rebinds the same entity id, so SET and WHERE always use one value. An update
        // can rewrite any column but cannot move a row to a different id. For example, an entity
        // with id A updates the row whose id is A; if no such row exists, nothing changes and
        // nothing is raised.
        final String _tmp_7 = __customTypeConverters.fromUUIDToString(entity.getId());
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_7);
        }
      }
    };
    // Updates one activity row located by its composite key.
    this.__updateAdapterOfCertificationActivityEntity = new EntityDeletionOrUpdateAdapter<CertificationActivityEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // WHERE uses both certification_id and date, so the update touches at most the one row for
        // that certification on that day.
        return "UPDATE OR ABORT `certification_activity` SET `certification_id` = ?,`date` = ?,`last_change` = ?,`ability_mean` = ?,`ability_std` = ?,`pred_mean` = ?,`pred_std` = ?,`ability_timestamp` = ?,`orb_target` = ?,`orb_progress` = ?,`due_start` = ?,`due_end` = ? WHERE `certification_id` = ? AND `date` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CertificationActivityEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getCertificationId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final Long _tmp_1 = __customTypeConverters.fromLocalDateToLong(entity.getLocalDate());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        final Long _tmp_2 = __customTypeConverters.fromInstantToLong(entity.getLastChanged());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_2);
        }
        // The numeric columns get the entity's current values unconditionally, so an update always
        // overwrites ability, prediction, orb and due counts together.
        statement.bindDouble(4, entity.getAbilityMean());
        statement.bindDouble(5, entity.getAbilityStd());
        statement.bindDouble(6, entity.getPredictionMean());
        statement.bindDouble(7, entity.getPredictionError());
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(entity.getAbilityTimestamp());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        statement.bindLong(9, entity.getOrbTarget());
        statement.bindLong(10, entity.getOrbProgress());
        statement.bindLong(11, entity.getDueReviewsStart());
        statement.bindLong(12, entity.getDueReviewsEnd());
        // Positions 13 and 14 repeat the certification id and date for WHERE, taken from the same
        // entity. An entity with a different date therefore targets a different row instead of
        // moving this one.
        final String _tmp_4 = __customTypeConverters.fromUUIDToString(entity.getCertificationId());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.fromLocalDateToLong(entity.getLocalDate());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_5);
        }
      }
    };
    // Both columns are key columns, so WHERE locates the row by the same values that SET writes.
    this.__updateAdapterOfCertificationRecordEntity = new EntityDeletionOrUpdateAdapter<CertificationRecordEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Positions 1 and 2 feed SET and positions 3 and 4 feed WHERE, each in the order
        // certification id, then pathway record id.
        return "UPDATE OR ABORT `certification_record` SET `certification_id` = ?,`pathway_record_id` = ? WHERE `certification_id` = ? AND `pathway_record_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CertificationRecordEntity entity) {
        final String _tmp = __customTypeConverters.fromUUIDToString(entity.getCertificationId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(entity.getPathwayRecordId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // The second copy of the pair is bound from the same getters, so SET and WHERE cannot
        // disagree.
        final String _tmp_2 = __customTypeConverters.fromUUIDToString(entity.getCertificationId());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_2);
        }
        final String _tmp_3 = __customTypeConverters.fromUUIDToString(entity.getPathwayRecordId());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_3);
        }
      }
    };
    // Removes the one activity row for a given certification on a given date. If none matches,
    // zero rows change.
    this.__preparedStmtOfDeleteActivity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the certification id string and parameter 2 the converted date, matching
        // the binds in deleteActivity.
        final String _query = "delete from certification_activity where certification_id = ? and date = ?";
        return _query;
      }
    };
    // Removes all activity rows of one certification, whatever their dates.
    this.__preparedStmtOfDeleteActivities = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from certification_activity where certification_id = ?";
        return _query;
      }
    };
    // Used by setUnEnrolled. It also zeroes the priors, so afterwards prior_mean and prior_std
    // read as 0 rather than null.
    this.__preparedStmtOfSetUnEnrolled = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Setting enrolled_at to NULL moves the row into observeUnEnrolled and out of every
        // enrolled query. The NULL and zeros are literals, so the id is the only parameter.
        final String _query = "update certification set enrolled_at = null, prior_mean = 0, prior_std = 0 where certification_id = ?";
        return _query;
      }
    };
    // Used by setEnrolled with four parameters.
    this.__preparedStmtOfSetEnrolled = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter order is enrolled_at, prior_mean, prior_std, and finally the id for WHERE.
        final String _query = "update certification set enrolled_at = ?, prior_mean = ?, prior_std = ? where certification_id = ?";
        return _query;
      }
    };
    // Deletes every certification_record link of one certification, whichever pathway records they
    // point to.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from certification_record where certification_id = ?";
        return _query;
      }
    };
  }

  // Suspends until the insert finishes and returns the new rowid, or -1 when INSERT OR IGNORE
  // skipped the row because the id was already stored. Passing true lets Room run the callable on
  // its transaction executor, or directly when the caller is already inside a Room transaction.
  @Override
  public Object insertIfNotPresent(final CertificationEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The explicit transaction commits the single insert as one unit. If the insert throws,
        // setTransactionSuccessful is never reached and endTransaction rolls back.
        __db.beginTransaction();
        try {
          // insertAndReturnId gives -1 for a skipped duplicate and otherwise the rowid SQLite
          // assigned, which callers can use to tell the two outcomes apart.
          final Long _result = __insertionAdapterOfCertificationEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs on both paths in finally, and it commits only when
          // setTransactionSuccessful ran first.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same insert-or-skip flow for an activity row. A duplicate certification and date pair returns
  // -1 and keeps the stored values.
  @Override
  public Object insertIfNotPresent(final CertificationActivityEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCertificationActivityEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Insert-or-skip for a link row. Returns -1 when the same certification and pathway record pair
  // is already linked.
  @Override
  public Object insertIfNotPresent(final CertificationRecordEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCertificationRecordEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the row with the entity's id has been rewritten. The affected-row count from
  // handle is dropped, so the caller cannot tell an update from a miss.
  @Override
  public Object update(final CertificationEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter and executes it once.
          __updateAdapterOfCertificationEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites the activity row for the entity's certification and date. A miss changes nothing and
  // raises nothing.
  @Override
  public Object update(final CertificationActivityEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs inside the same transaction pattern as the inserts, so a constraint failure under
          // OR ABORT rolls back and the exception reaches the caller's coroutine.
          __updateAdapterOfCertificationActivityEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the link update. It only matches an existing pair and never adds one.
  @Override
  public Object update(final CertificationRecordEntity entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCertificationRecordEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending delete of the activity row for one certification on one date. Parameters are bound
  // before the transaction starts, and the statement is returned to its shared holder in the outer
  // finally even when execution throws.
  @Override
  public Object deleteActivity(final UUID certificationId, final LocalDate localDate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a new one while another caller holds
        // it. Every acquire must be paired with release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivity.acquire();
        int _argIndex = 1;
        // A null certification id binds NULL, which the = comparison never matches, so nothing is
        // deleted.
        final String _tmp = __customTypeConverters.fromUUIDToString(certificationId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // The date goes into position 2 after conversion, using the same encoding the adapters
        // used when the row was written.
        _argIndex = 2;
        final Long _tmp_1 = __customTypeConverters.fromLocalDateToLong(localDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        // Two nested finally blocks: the inner one ends the transaction and the outer one releases
        // the statement, so the statement is released only after its transaction has ended.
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
          __preparedStmtOfDeleteActivity.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes all of a certification's activity rows in one transaction. A certification with no
  // activity simply changes zero rows.
  @Override
  public Object deleteActivities(final UUID certificationId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire and release pairing as deleteActivity, with the certification id as the
        // only parameter.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivities.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUIDToString(certificationId);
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
          __preparedStmtOfDeleteActivities.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking, not suspending: it runs on the caller's thread, and Room's acquire and
  // beginTransaction reject the main thread unless the database allows main-thread queries.
  @Override
  public void setUnEnrolled(final UUID id) {
    // Room's guard that throws when this thread carries the context of a suspending transaction it
    // does not hold, so this blocking write cannot run outside that transaction by mistake.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUnEnrolled.acquire();
    int _argIndex = 1;
    // The id is the only bound value; the NULL and the zeros are written in the SQL.
    final String _tmp = __customTypeConverters.fromUUIDToString(id);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of changed rows, which is ignored, so an unknown
        // id gives no signal to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetUnEnrolled.release(_stmt);
    }
  }

  // Blocking write of enrolled_at and both priors for one id. A null enrolledAt binds NULL, which
  // leaves the certification counted as not enrolled even though its priors change.
  @Override
  public void setEnrolled(final UUID id, final Instant enrolledAt, final float priorMean,
      final float priorStd) {
    // Same suspending-transaction guard as setUnEnrolled, needed because this method also blocks.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetEnrolled.acquire();
    int _argIndex = 1;
    // Position 1 is enrolled_at, bound through the Instant converter.
    final Long _tmp = __customTypeConverters.fromInstantToLong(enrolledAt);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The float priors widen exactly to double; for example priorMean 0.5f and priorStd 1.25f are
    // stored as 0.5 and 1.25.
    _stmt.bindDouble(_argIndex, priorMean);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, priorStd);
    _argIndex = 4;
    // Position 4 is the id for WHERE. An id that matches no row makes the whole call change
    // nothing.
    final String _tmp_1 = __customTypeConverters.fromUUIDToString(id);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    try {
      __db.beginTransaction();
      try {
        // Runs between beginTransaction and endTransaction, so the three columns change together
        // or not at all.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetEnrolled.release(_stmt);
    }
  }

  // Suspending delete of every link for one certification in its own transaction. The
  // certification row and its activity rows are left untouched.
  @Override
  public Object deleteAllRecords(final UUID certificationId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire, bind, transact and release sequence as the other shared-statement deletes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUIDToString(certificationId);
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
          __preparedStmtOfDeleteAllRecords.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending lookup of one certification by id, returning null when no row matches. The query
  // runs only once, so its pooled statement is released in the same finally that closes the
  // cursor.
  @Override
  public Object get(final UUID certificationId,
      final Continuation<? super CertificationEntity> $completion) {
    // limit 1 stops after the first match. With certification_id as the key, at most one row could
    // match anyway.
    final String _sql = "select * from certification where certification_id = ? limit 1";
    // Borrows a pooled query with room for one argument. It must be released exactly once, which
    // the callable's finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(certificationId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal is handed to CoroutinesRoom.execute, which cancels it when the calling coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction, only a plain read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CertificationEntity>() {
      @Override
      @Nullable
      public CertificationEntity call() throws Exception {
        // Runs the bound query. The cursor must be closed afterwards, which the finally below
        // does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. If a column is missing from the
          // result, getColumnIndexOrThrow throws and the read fails instead of reading the wrong
          // column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_id");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfSquareImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_img_square");
          final int _cursorIndexOfFixedStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_start");
          final int _cursorIndexOfPriorMean = CursorUtil.getColumnIndexOrThrow(_cursor, "prior_mean");
          final int _cursorIndexOfPriorStd = CursorUtil.getColumnIndexOrThrow(_cursor, "prior_std");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfLastServerChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_server_change");
          final int _cursorIndexOfEnrolledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "enrolled_at");
          final CertificationEntity _result;
          // moveToFirst returning false means there is no row, which becomes the null result.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp_1;
            // A NULL column is passed to the converter as null rather than read with getString, so
            // what a NULL id turns into is decided by the converter alone.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final UUID _tmpTeamId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTeamId);
            }
            _tmpTeamId = __customTypeConverters.fromStringToUUID(_tmp_2);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final UUID _tmpSquareImage;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSquareImage)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSquareImage);
            }
            _tmpSquareImage = __customTypeConverters.fromStringToUUID(_tmp_3);
            final LocalDate _tmpFixedStartDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFixedStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFixedStartDate);
            }
            // Dates are read as the stored long and turned back into LocalDate by the same
            // converter that wrote them.
            _tmpFixedStartDate = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            // Priors are Float objects, so a NULL column stays null here. A row reset by
            // setUnEnrolled reads as 0 instead.
            final Float _tmpPriorMean;
            if (_cursor.isNull(_cursorIndexOfPriorMean)) {
              _tmpPriorMean = null;
            } else {
              _tmpPriorMean = _cursor.getFloat(_cursorIndexOfPriorMean);
            }
            final Float _tmpPriorStd;
            if (_cursor.isNull(_cursorIndexOfPriorStd)) {
              _tmpPriorStd = null;
            } else {
              _tmpPriorStd = _cursor.getFloat(_cursorIndexOfPriorStd);
            }
            final LocalDate _tmpEndDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final Instant _tmpLastServerChange;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastServerChange)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastServerChange);
            }
            // The two instants are read back through the converter; NULL stays null, which
            // observeUnEnrolled and the enrolled queries rely on for enrolled_at.
            _tmpLastServerChange = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpEnrolledAt;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnrolledAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfEnrolledAt);
            }
            _tmpEnrolledAt = __customTypeConverters.fromLongToInstant(_tmp_7);
            // Constructor arguments follow the table's column order. Reordering
            // CertificationEntity's constructor parameters means changing every construction like
            // this one in the class.
            _result = new CertificationEntity(_tmpId,_tmpTeamId,_tmpTitle,_tmpSubTitle,_tmpDescription,_tmpColor,_tmpSquareImage,_tmpFixedStartDate,_tmpPriorMean,_tmpPriorStd,_tmpEndDate,_tmpLastServerChange,_tmpEnrolledAt);
          } else {
            // No row means null, which the caller has to handle.
            _result = null;
          }
          return _result;
        } finally {
          // After the single run the cursor is closed and the pooled query released; the query
          // cannot be used again after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Observing version of get: emits the certification with this id, or null while it is absent. It
  // emits again after any write to the certification table, including writes to other rows, so
  // consecutive values may be equal.
  @Override
  public Flow<CertificationEntity> observe(final UUID certificationId) {
    final String _sql = "select * from certification where certification_id = ? limit 1";
    // The query is borrowed when observe is called, not when the Flow is collected, and it is kept
    // for the Flow's whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(certificationId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The table array is what Room's invalidation tracker watches, so a change to
    // certification_activity alone does not re-run this query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"certification"}, new Callable<CertificationEntity>() {
      @Override
      @Nullable
      public CertificationEntity call() throws Exception {
        // Each emission opens a new cursor on the same bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_id");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfSquareImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_img_square");
          final int _cursorIndexOfFixedStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_start");
          final int _cursorIndexOfPriorMean = CursorUtil.getColumnIndexOrThrow(_cursor, "prior_mean");
          final int _cursorIndexOfPriorStd = CursorUtil.getColumnIndexOrThrow(_cursor, "prior_std");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfLastServerChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_server_change");
          final int _cursorIndexOfEnrolledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "enrolled_at");
          final CertificationEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final UUID _tmpTeamId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTeamId);
            }
            _tmpTeamId = __customTypeConverters.fromStringToUUID(_tmp_2);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final UUID _tmpSquareImage;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSquareImage)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSquareImage);
            }
            _tmpSquareImage = __customTypeConverters.fromStringToUUID(_tmp_3);
            final LocalDate _tmpFixedStartDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFixedStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFixedStartDate);
            }
            _tmpFixedStartDate = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final Float _tmpPriorMean;
            if (_cursor.isNull(_cursorIndexOfPriorMean)) {
              _tmpPriorMean = null;
            } else {
              _tmpPriorMean = _cursor.getFloat(_cursorIndexOfPriorMean);
            }
            final Float _tmpPriorStd;
            if (_cursor.isNull(_cursorIndexOfPriorStd)) {
              _tmpPriorStd = null;
            } else {
              _tmpPriorStd = _cursor.getFloat(_cursorIndexOfPriorStd);
            }
            final LocalDate _tmpEndDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final Instant _tmpLastServerChange;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastServerChange)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastServerChange);
            }
            _tmpLastServerChange = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpEnrolledAt;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnrolledAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfEnrolledAt);
            }
            _tmpEnrolledAt = __customTypeConverters.fromLongToInstant(_tmp_7);
            // Builds the same entity shape as get, so get and observe agree on every field.
            _result = new CertificationEntity(_tmpId,_tmpTeamId,_tmpTitle,_tmpSubTitle,_tmpDescription,_tmpColor,_tmpSquareImage,_tmpFixedStartDate,_tmpPriorMean,_tmpPriorStd,_tmpEndDate,_tmpLastServerChange,_tmpEnrolledAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the query stays bound for the next emission.
          _cursor.close();
        }
      }

      // The pooled query goes back only when this callable is garbage collected, since the Flow
      // may re-run it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending read of every certification with a non-null enrolled_at. Returns an empty list,
  // never null, when none are enrolled, in whatever order SQLite yields, since there is no ORDER
  // BY.
  @Override
  public Object getAllEnrolled(final Continuation<List<CertificationEntity>> $completion) {
    // enrolled_at is not null is the same enrolment test used by observeEnrolled and
    // observeCountEnrolled.
    final String _sql = "select * from certification where enrolled_at is not null";
    // There are no parameters, so the pooled query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CertificationEntity>>() {
      @Override
      @NonNull
      public List<CertificationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_id");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfSquareImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_img_square");
          final int _cursorIndexOfFixedStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_start");
          final int _cursorIndexOfPriorMean = CursorUtil.getColumnIndexOrThrow(_cursor, "prior_mean");
          final int _cursorIndexOfPriorStd = CursorUtil.getColumnIndexOrThrow(_cursor, "prior_std");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfLastServerChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_server_change");
          final int _cursorIndexOfEnrolledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "enrolled_at");
          // The list is sized from the cursor's row count before iteration.
          final List<CertificationEntity> _result = new ArrayList<CertificationEntity>(_cursor.getCount());
          // A fresh cursor sits before the first row, so moveToNext visits every row. An empty
          // result leaves the list empty.
          while (_cursor.moveToNext()) {
            final CertificationEntity _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.fromStringToUUID(_tmp);
            final UUID _tmpTeamId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTeamId);
            }
            _tmpTeamId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final UUID _tmpSquareImage;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSquareImage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSquareImage);
            }
            _tmpSquareImage = __customTypeConverters.fromStringToUUID(_tmp_2);
            final LocalDate _tmpFixedStartDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFixedStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfFixedStartDate);
            }
            _tmpFixedStartDate = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final Float _tmpPriorMean;
            if (_cursor.isNull(_cursorIndexOfPriorMean)) {
              _tmpPriorMean = null;
            } else {
              _tmpPriorMean = _cursor.getFloat(_cursorIndexOfPriorMean);
            }
            final Float _tmpPriorStd;
            if (_cursor.isNull(_cursorIndexOfPriorStd)) {
              _tmpPriorStd = null;
            } else {
              _tmpPriorStd = _cursor.getFloat(_cursorIndexOfPriorStd);
            }
            final LocalDate _tmpEndDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final Instant _tmpLastServerChange;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastServerChange)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastServerChange);
            }
            _tmpLastServerChange = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpEnrolledAt;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEnrolledAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfEnrolledAt);
            }
            _tmpEnrolledAt = __customTypeConverters.fromLongToInstant(_tmp_6);
            // One entity per row, built in table column order, so the list follows the cursor's
            // order.
            _item = new CertificationEntity(_tmpId,_tmpTeamId,_tmpTitle,_tmpSubTitle,_tmpDescription,_tmpColor,_tmpSquareImage,_tmpFixedStartDate,_tmpPriorMean,_tmpPriorStd,_tmpEndDate,_tmpLastServerChange,_tmpEnrolledAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query ran once, so it is released here together with the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow of the enrolled certifications. It re-emits the whole list after any write to
  // certification, such as setEnrolled or setUnEnrolled changing enrolled_at.
  @Override
  public Flow<List<CertificationEntity>> observeEnrolled() {
    final String _sql = "select * from certification where enrolled_at is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"certification"}, new Callable<List<CertificationEntity>>() {
      @Override
      @NonNull
      public List<CertificationEntity> call() throws Exception {
        // Every emission re-reads all enrolled rows; nothing is carried over from the previous
        // list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_id");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfSquareImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_img_square");
          final int _cursorIndexOfFixedStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_start");
          final int _cursorIndexOfPriorMean = CursorUtil.getColumnIndexOrThrow(_cursor, "prior_mean");
          final int _cursorIndexOfPriorStd = CursorUtil.getColumnIndexOrThrow(_cursor, "prior_std");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfLastServerChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_server_change");
          final int _cursorIndexOfEnrolledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "enrolled_at");
          // A new list is built on each run, so lists already emitted are never changed
          // afterwards.
          final List<CertificationEntity> _result = new ArrayList<CertificationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CertificationEntity _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.fromStringToUUID(_tmp);
            final UUID _tmpTeamId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTeamId);
            }
            _tmpTeamId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final UUID _tmpSquareImage;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSquareImage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSquareImage);
            }
            _tmpSquareImage = __customTypeConverters.fromStringToUUID(_tmp_2);
            final LocalDate _tmpFixedStartDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFixedStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfFixedStartDate);
            }
            _tmpFixedStartDate = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final Float _tmpPriorMean;
            if (_cursor.isNull(_cursorIndexOfPriorMean)) {
              _tmpPriorMean = null;
            } else {
              _tmpPriorMean = _cursor.getFloat(_cursorIndexOfPriorMean);
            }
            final Float _tmpPriorStd;
            if (_cursor.isNull(_cursorIndexOfPriorStd)) {
              _tmpPriorStd = null;
            } else {
              _tmpPriorStd = _cursor.getFloat(_cursorIndexOfPriorStd);
            }
            final LocalDate _tmpEndDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final Instant _tmpLastServerChange;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastServerChange)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastServerChange);
            }
            _tmpLastServerChange = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpEnrolledAt;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEnrolledAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfEnrolledAt);
            }
            _tmpEnrolledAt = __customTypeConverters.fromLongToInstant(_tmp_6);
            _item = new CertificationEntity(_tmpId,_tmpTeamId,_tmpTitle,_tmpSubTitle,_tmpDescription,_tmpColor,_tmpSquareImage,_tmpFixedStartDate,_tmpPriorMean,_tmpPriorStd,_tmpEndDate,_tmpLastServerChange,_tmpEnrolledAt);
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

  // Flow of the number of certifications with enrolled_at set, re-counted after every write to
  // certification.
  @Override
  public Flow<Integer> observeCountEnrolled() {
    // count(*) without GROUP BY yields exactly one row, so the result is a number, 0 for an empty
    // table, and the null branches below are not taken for this query.
    final String _sql = "select count(*) from certification where enrolled_at is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"certification"}, new Callable<Integer>() {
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

  // Flow of the total certification count, enrolled or not. For example, 3 enrolled and 2 not
  // enrolled give 5 here and 3 from observeCountEnrolled.
  @Override
  public Flow<Integer> observeCountAll() {
    final String _sql = "select count(*) from certification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only certification, because only that table can change the count.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"certification"}, new Callable<Integer>() {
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

  // Flow of certifications whose enrolled_at is NULL. This includes rows reset by setUnEnrolled
  // and rows passed a null instant by setEnrolled.
  @Override
  public Flow<List<CertificationEntity>> observeUnEnrolled() {
    // The exact complement of the enrolled queries: each certification row appears in this list or
    // in observeEnrolled, never both.
    final String _sql = "select * from certification where enrolled_at is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"certification"}, new Callable<List<CertificationEntity>>() {
      @Override
      @NonNull
      public List<CertificationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_id");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfSquareImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_img_square");
          final int _cursorIndexOfFixedStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_start");
          final int _cursorIndexOfPriorMean = CursorUtil.getColumnIndexOrThrow(_cursor, "prior_mean");
          final int _cursorIndexOfPriorStd = CursorUtil.getColumnIndexOrThrow(_cursor, "prior_std");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfLastServerChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_server_change");
          final int _cursorIndexOfEnrolledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "enrolled_at");
          // A fresh list per emission, as in observeEnrolled.
          final List<CertificationEntity> _result = new ArrayList<CertificationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CertificationEntity _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.fromStringToUUID(_tmp);
            final UUID _tmpTeamId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTeamId);
            }
            _tmpTeamId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final UUID _tmpSquareImage;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSquareImage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSquareImage);
            }
            _tmpSquareImage = __customTypeConverters.fromStringToUUID(_tmp_2);
            final LocalDate _tmpFixedStartDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFixedStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfFixedStartDate);
            }
            _tmpFixedStartDate = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final Float _tmpPriorMean;
            if (_cursor.isNull(_cursorIndexOfPriorMean)) {
              _tmpPriorMean = null;
            } else {
              _tmpPriorMean = _cursor.getFloat(_cursorIndexOfPriorMean);
            }
            final Float _tmpPriorStd;
            if (_cursor.isNull(_cursorIndexOfPriorStd)) {
              _tmpPriorStd = null;
            } else {
              _tmpPriorStd = _cursor.getFloat(_cursorIndexOfPriorStd);
            }
            final LocalDate _tmpEndDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final Instant _tmpLastServerChange;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfLastServerChange)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfLastServerChange);
            }
            _tmpLastServerChange = __customTypeConverters.fromLongToInstant(_tmp_5);
            final Instant _tmpEnrolledAt;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEnrolledAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfEnrolledAt);
            }
            _tmpEnrolledAt = __customTypeConverters.fromLongToInstant(_tmp_6);
            _item = new CertificationEntity(_tmpId,_tmpTeamId,_tmpTitle,_tmpSubTitle,_tmpDescription,_tmpColor,_tmpSquareImage,_tmpFixedStartDate,_tmpPriorMean,_tmpPriorStd,_tmpEndDate,_tmpLastServerChange,_tmpEnrolledAt);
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

  // Counts certifications that have no certification_activity row at all, regardless of
  // enrolled_at. A certification enrolled today but with no activity yet is counted; one not
  // enrolled but with older activity rows is not.
  @Override
  public Flow<Integer> observeCountUnenrolled() {
    // The is not null filter in the subquery matters: if the subquery returned a NULL, NOT IN
    // would yield NULL for every certification and the count would drop to 0.
    final String _sql = "select count(*) from certification where certification_id not in (select certification_id from certification_activity where certification_id is not null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched, because adding or deleting activity rows changes this count as much
    // as adding or deleting certifications does.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"certification",
        "certification_activity"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // As with the other counts, count(*) always returns one row, so 0 rather than null comes
          // out when nothing qualifies.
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

  // Suspending read of the certifications linked to one pathway record through
  // certification_record. A link is keyed by the certification and record pair, so each
  // certification appears at most once. Enrolment is not checked here, unlike in
  // getEnrolledCertificationCountForRecord.
  @Override
  public Object getCertificationsForPathwayRecord(final UUID recordId,
      final Continuation<List<CertificationEntity>> $completion) {
    // Only c.* is selected, so the column names match the certification table and the same by-name
    // lookups work.
    final String _sql = "select c.* from certification c join certification_record r on r.certification_id = c.certification_id where r.pathway_record_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null record id binds NULL, which the join condition never matches, so the list comes back
    // empty.
    final String _tmp = __customTypeConverters.fromUUIDToString(recordId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal is tied to the caller's coroutine the same way as in get.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CertificationEntity>>() {
      @Override
      @NonNull
      public List<CertificationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_id");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfSquareImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_img_square");
          final int _cursorIndexOfFixedStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_start");
          final int _cursorIndexOfPriorMean = CursorUtil.getColumnIndexOrThrow(_cursor, "prior_mean");
          final int _cursorIndexOfPriorStd = CursorUtil.getColumnIndexOrThrow(_cursor, "prior_std");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfLastServerChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_server_change");
          final int _cursorIndexOfEnrolledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "enrolled_at");
          final List<CertificationEntity> _result = new ArrayList<CertificationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CertificationEntity _item;
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final UUID _tmpTeamId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTeamId);
            }
            _tmpTeamId = __customTypeConverters.fromStringToUUID(_tmp_2);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final UUID _tmpSquareImage;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSquareImage)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSquareImage);
            }
            _tmpSquareImage = __customTypeConverters.fromStringToUUID(_tmp_3);
            final LocalDate _tmpFixedStartDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFixedStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFixedStartDate);
            }
            _tmpFixedStartDate = __customTypeConverters.fromLongToLocalDate(_tmp_4);
            final Float _tmpPriorMean;
            if (_cursor.isNull(_cursorIndexOfPriorMean)) {
              _tmpPriorMean = null;
            } else {
              _tmpPriorMean = _cursor.getFloat(_cursorIndexOfPriorMean);
            }
            final Float _tmpPriorStd;
            if (_cursor.isNull(_cursorIndexOfPriorStd)) {
              _tmpPriorStd = null;
            } else {
              _tmpPriorStd = _cursor.getFloat(_cursorIndexOfPriorStd);
            }
            final LocalDate _tmpEndDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __customTypeConverters.fromLongToLocalDate(_tmp_5);
            final Instant _tmpLastServerChange;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastServerChange)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastServerChange);
            }
            _tmpLastServerChange = __customTypeConverters.fromLongToInstant(_tmp_6);
            final Instant _tmpEnrolledAt;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnrolledAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfEnrolledAt);
            }
            _tmpEnrolledAt = __customTypeConverters.fromLongToInstant(_tmp_7);
            _item = new CertificationEntity(_tmpId,_tmpTeamId,_tmpTitle,_tmpSubTitle,_tmpDescription,_tmpColor,_tmpSquareImage,_tmpFixedStartDate,_tmpPriorMean,_tmpPriorStd,_tmpEndDate,_tmpLastServerChange,_tmpEnrolledAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query ran once and is released here.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow of every activity row of one certification, across all dates, in no defined order. It
  // watches certification_activity only, so deleting or unenrolling the certification itself does
  // not produce a new list.
  @Override
  public Flow<List<CertificationActivityEntity>> observeCertificationActivities(
      final UUID certificationId) {
    // No filter on enrolment; rows of an unenrolled certification are still returned while they
    // exist.
    final String _sql = "select * from certification_activity where certification_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(certificationId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Any write to certification_activity, even for another certification, re-runs this query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"certification_activity"}, new Callable<List<CertificationActivityEntity>>() {
      @Override
      @NonNull
      public List<CertificationActivityEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCertificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_id");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfAbilityMean = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_mean");
          final int _cursorIndexOfAbilityStd = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_std");
          final int _cursorIndexOfPredictionMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pred_mean");
          final int _cursorIndexOfPredictionError = CursorUtil.getColumnIndexOrThrow(_cursor, "pred_std");
          final int _cursorIndexOfAbilityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_timestamp");
          final int _cursorIndexOfOrbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_target");
          final int _cursorIndexOfOrbProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_progress");
          final int _cursorIndexOfDueReviewsStart = CursorUtil.getColumnIndexOrThrow(_cursor, "due_start");
          final int _cursorIndexOfDueReviewsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "due_end");
          final List<CertificationActivityEntity> _result = new ArrayList<CertificationActivityEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CertificationActivityEntity _item;
            final UUID _tmpCertificationId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCertificationId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCertificationId);
            }
            _tmpCertificationId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final LocalDate _tmpLocalDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            _tmpLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final Instant _tmpLastChanged;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChanged)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChanged);
            }
            _tmpLastChanged = __customTypeConverters.fromLongToInstant(_tmp_3);
            // Primitive columns are read without an isNull check, so a NULL here would read as 0.
            final float _tmpAbilityMean;
            _tmpAbilityMean = _cursor.getFloat(_cursorIndexOfAbilityMean);
            final float _tmpAbilityStd;
            _tmpAbilityStd = _cursor.getFloat(_cursorIndexOfAbilityStd);
            final float _tmpPredictionMean;
            _tmpPredictionMean = _cursor.getFloat(_cursorIndexOfPredictionMean);
            final float _tmpPredictionError;
            _tmpPredictionError = _cursor.getFloat(_cursorIndexOfPredictionError);
            final Instant _tmpAbilityTimestamp;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAbilityTimestamp)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfAbilityTimestamp);
            }
            // ability_timestamp is nullable and keeps null through the converter, unlike the
            // numeric columns around it.
            _tmpAbilityTimestamp = __customTypeConverters.fromLongToInstant(_tmp_4);
            final int _tmpOrbTarget;
            _tmpOrbTarget = _cursor.getInt(_cursorIndexOfOrbTarget);
            final int _tmpOrbProgress;
            _tmpOrbProgress = _cursor.getInt(_cursorIndexOfOrbProgress);
            final int _tmpDueReviewsStart;
            _tmpDueReviewsStart = _cursor.getInt(_cursorIndexOfDueReviewsStart);
            final int _tmpDueReviewsEnd;
            _tmpDueReviewsEnd = _cursor.getInt(_cursorIndexOfDueReviewsEnd);
            // Arguments follow the activity table's column order; pred_std fills the
            // predictionError parameter.
            _item = new CertificationActivityEntity(_tmpCertificationId,_tmpLocalDate,_tmpLastChanged,_tmpAbilityMean,_tmpAbilityStd,_tmpPredictionMean,_tmpPredictionError,_tmpAbilityTimestamp,_tmpOrbTarget,_tmpOrbProgress,_tmpDueReviewsStart,_tmpDueReviewsEnd);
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

  // Flow of all activity rows, for every date, of certifications whose enrolled_at is set. It does
  // not reduce to one row per certification, so a certification with 30 days of activity
  // contributes 30 rows.
  @Override
  public Flow<List<CertificationActivityEntity>> observeLatestActivities() {
    // Enrolment is checked through the subquery on certification, so the result changes when
    // enrolment changes even if no activity row is written.
    final String _sql = "select * from certification_activity where certification_id in (select certification_id from certification where enrolled_at is not null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching certification as well is what makes setEnrolled and setUnEnrolled re-run this
    // query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"certification_activity",
        "certification"}, new Callable<List<CertificationActivityEntity>>() {
      @Override
      @NonNull
      public List<CertificationActivityEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCertificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_id");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfAbilityMean = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_mean");
          final int _cursorIndexOfAbilityStd = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_std");
          final int _cursorIndexOfPredictionMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pred_mean");
          final int _cursorIndexOfPredictionError = CursorUtil.getColumnIndexOrThrow(_cursor, "pred_std");
          final int _cursorIndexOfAbilityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_timestamp");
          final int _cursorIndexOfOrbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_target");
          final int _cursorIndexOfOrbProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_progress");
          final int _cursorIndexOfDueReviewsStart = CursorUtil.getColumnIndexOrThrow(_cursor, "due_start");
          final int _cursorIndexOfDueReviewsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "due_end");
          // The list size equals the number of matching activity rows, not the number of enrolled
          // certifications.
          final List<CertificationActivityEntity> _result = new ArrayList<CertificationActivityEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CertificationActivityEntity _item;
            final UUID _tmpCertificationId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCertificationId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCertificationId);
            }
            _tmpCertificationId = __customTypeConverters.fromStringToUUID(_tmp);
            final LocalDate _tmpLocalDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            _tmpLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_1);
            final Instant _tmpLastChanged;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastChanged)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastChanged);
            }
            _tmpLastChanged = __customTypeConverters.fromLongToInstant(_tmp_2);
            final float _tmpAbilityMean;
            _tmpAbilityMean = _cursor.getFloat(_cursorIndexOfAbilityMean);
            final float _tmpAbilityStd;
            _tmpAbilityStd = _cursor.getFloat(_cursorIndexOfAbilityStd);
            final float _tmpPredictionMean;
            _tmpPredictionMean = _cursor.getFloat(_cursorIndexOfPredictionMean);
            final float _tmpPredictionError;
            _tmpPredictionError = _cursor.getFloat(_cursorIndexOfPredictionError);
            final Instant _tmpAbilityTimestamp;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAbilityTimestamp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfAbilityTimestamp);
            }
            _tmpAbilityTimestamp = __customTypeConverters.fromLongToInstant(_tmp_3);
            final int _tmpOrbTarget;
            _tmpOrbTarget = _cursor.getInt(_cursorIndexOfOrbTarget);
            final int _tmpOrbProgress;
            _tmpOrbProgress = _cursor.getInt(_cursorIndexOfOrbProgress);
            final int _tmpDueReviewsStart;
            _tmpDueReviewsStart = _cursor.getInt(_cursorIndexOfDueReviewsStart);
            final int _tmpDueReviewsEnd;
            _tmpDueReviewsEnd = _cursor.getInt(_cursorIndexOfDueReviewsEnd);
            _item = new CertificationActivityEntity(_tmpCertificationId,_tmpLocalDate,_tmpLastChanged,_tmpAbilityMean,_tmpAbilityStd,_tmpPredictionMean,_tmpPredictionError,_tmpAbilityTimestamp,_tmpOrbTarget,_tmpOrbProgress,_tmpDueReviewsStart,_tmpDueReviewsEnd);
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

  // Suspending lookup of the activity row for one certification on one exact date, returning null
  // when that day has no row.
  @Override
  public Object getActivity(final UUID certificationId, final LocalDate localDate,
      final Continuation<? super CertificationActivityEntity> $completion) {
    // date = ? compares the converted longs, so the LocalDate passed in must convert the same way
    // it did when the row was written.
    final String _sql = "select * from certification_activity where certification_id = ? and date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(certificationId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null date binds NULL and matches nothing, so the result is null.
    final Long _tmp_1 = __customTypeConverters.fromLocalDateToLong(localDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Tied to the caller's coroutine through the signal, as in the other one-shot reads.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CertificationActivityEntity>() {
      @Override
      @Nullable
      public CertificationActivityEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCertificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_id");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfAbilityMean = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_mean");
          final int _cursorIndexOfAbilityStd = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_std");
          final int _cursorIndexOfPredictionMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pred_mean");
          final int _cursorIndexOfPredictionError = CursorUtil.getColumnIndexOrThrow(_cursor, "pred_std");
          final int _cursorIndexOfAbilityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_timestamp");
          final int _cursorIndexOfOrbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_target");
          final int _cursorIndexOfOrbProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_progress");
          final int _cursorIndexOfDueReviewsStart = CursorUtil.getColumnIndexOrThrow(_cursor, "due_start");
          final int _cursorIndexOfDueReviewsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "due_end");
          final CertificationActivityEntity _result;
          // The key is certification and date, so at most one row can match and moveToFirst is
          // enough.
          if (_cursor.moveToFirst()) {
            final UUID _tmpCertificationId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCertificationId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCertificationId);
            }
            _tmpCertificationId = __customTypeConverters.fromStringToUUID(_tmp_2);
            final LocalDate _tmpLocalDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            _tmpLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_3);
            final Instant _tmpLastChanged;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastChanged)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastChanged);
            }
            _tmpLastChanged = __customTypeConverters.fromLongToInstant(_tmp_4);
            final float _tmpAbilityMean;
            _tmpAbilityMean = _cursor.getFloat(_cursorIndexOfAbilityMean);
            final float _tmpAbilityStd;
            _tmpAbilityStd = _cursor.getFloat(_cursorIndexOfAbilityStd);
            final float _tmpPredictionMean;
            _tmpPredictionMean = _cursor.getFloat(_cursorIndexOfPredictionMean);
            final float _tmpPredictionError;
            _tmpPredictionError = _cursor.getFloat(_cursorIndexOfPredictionError);
            final Instant _tmpAbilityTimestamp;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAbilityTimestamp)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfAbilityTimestamp);
            }
            _tmpAbilityTimestamp = __customTypeConverters.fromLongToInstant(_tmp_5);
            final int _tmpOrbTarget;
            _tmpOrbTarget = _cursor.getInt(_cursorIndexOfOrbTarget);
            final int _tmpOrbProgress;
            _tmpOrbProgress = _cursor.getInt(_cursorIndexOfOrbProgress);
            final int _tmpDueReviewsStart;
            _tmpDueReviewsStart = _cursor.getInt(_cursorIndexOfDueReviewsStart);
            final int _tmpDueReviewsEnd;
            _tmpDueReviewsEnd = _cursor.getInt(_cursorIndexOfDueReviewsEnd);
            _result = new CertificationActivityEntity(_tmpCertificationId,_tmpLocalDate,_tmpLastChanged,_tmpAbilityMean,_tmpAbilityStd,_tmpPredictionMean,_tmpPredictionError,_tmpAbilityTimestamp,_tmpOrbTarget,_tmpOrbProgress,_tmpDueReviewsStart,_tmpDueReviewsEnd);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The single-use query is released along with the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspending read of the activity row with the highest stored date for one certification, or
  // null when it has none.
  @Override
  public Object getLatestActivity(final UUID certificationId,
      final Continuation<? super CertificationActivityEntity> $completion) {
    // order by date desc limit 1 picks the row with the largest stored date value. The date is
    // part of the key, so two rows of one certification cannot tie.
    final String _sql = "select * from certification_activity where certification_id = ? order by date desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(certificationId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CertificationActivityEntity>() {
      @Override
      @Nullable
      public CertificationActivityEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCertificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_id");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfAbilityMean = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_mean");
          final int _cursorIndexOfAbilityStd = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_std");
          final int _cursorIndexOfPredictionMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pred_mean");
          final int _cursorIndexOfPredictionError = CursorUtil.getColumnIndexOrThrow(_cursor, "pred_std");
          final int _cursorIndexOfAbilityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_timestamp");
          final int _cursorIndexOfOrbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_target");
          final int _cursorIndexOfOrbProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_progress");
          final int _cursorIndexOfDueReviewsStart = CursorUtil.getColumnIndexOrThrow(_cursor, "due_start");
          final int _cursorIndexOfDueReviewsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "due_end");
          final CertificationActivityEntity _result;
          // No activity at all for the certification gives null here rather than an empty entity.
          if (_cursor.moveToFirst()) {
            final UUID _tmpCertificationId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCertificationId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCertificationId);
            }
            _tmpCertificationId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final LocalDate _tmpLocalDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            _tmpLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final Instant _tmpLastChanged;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChanged)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChanged);
            }
            _tmpLastChanged = __customTypeConverters.fromLongToInstant(_tmp_3);
            final float _tmpAbilityMean;
            _tmpAbilityMean = _cursor.getFloat(_cursorIndexOfAbilityMean);
            final float _tmpAbilityStd;
            _tmpAbilityStd = _cursor.getFloat(_cursorIndexOfAbilityStd);
            final float _tmpPredictionMean;
            _tmpPredictionMean = _cursor.getFloat(_cursorIndexOfPredictionMean);
            final float _tmpPredictionError;
            _tmpPredictionError = _cursor.getFloat(_cursorIndexOfPredictionError);
            final Instant _tmpAbilityTimestamp;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAbilityTimestamp)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfAbilityTimestamp);
            }
            _tmpAbilityTimestamp = __customTypeConverters.fromLongToInstant(_tmp_4);
            final int _tmpOrbTarget;
            _tmpOrbTarget = _cursor.getInt(_cursorIndexOfOrbTarget);
            final int _tmpOrbProgress;
            _tmpOrbProgress = _cursor.getInt(_cursorIndexOfOrbProgress);
            final int _tmpDueReviewsStart;
            _tmpDueReviewsStart = _cursor.getInt(_cursorIndexOfDueReviewsStart);
            final int _tmpDueReviewsEnd;
            _tmpDueReviewsEnd = _cursor.getInt(_cursorIndexOfDueReviewsEnd);
            _result = new CertificationActivityEntity(_tmpCertificationId,_tmpLocalDate,_tmpLastChanged,_tmpAbilityMean,_tmpAbilityStd,_tmpPredictionMean,_tmpPredictionError,_tmpAbilityTimestamp,_tmpOrbTarget,_tmpOrbProgress,_tmpDueReviewsStart,_tmpDueReviewsEnd);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single run, like the other suspending reads.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow version of getLatestActivity: emits the newest row or null, recomputed after any write to
  // certification_activity for any certification.
  @Override
  public Flow<CertificationActivityEntity> observeLatestActivity(final UUID certificationId) {
    // Same SQL as getLatestActivity, so the one-shot and observed results agree on which row
    // counts as newest.
    final String _sql = "select * from certification_activity where certification_id = ? order by date desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(certificationId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Only the activity table is watched. Enrolment changes on certification do not re-run this
    // query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"certification_activity"}, new Callable<CertificationActivityEntity>() {
      @Override
      @Nullable
      public CertificationActivityEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCertificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_id");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfAbilityMean = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_mean");
          final int _cursorIndexOfAbilityStd = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_std");
          final int _cursorIndexOfPredictionMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pred_mean");
          final int _cursorIndexOfPredictionError = CursorUtil.getColumnIndexOrThrow(_cursor, "pred_std");
          final int _cursorIndexOfAbilityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_timestamp");
          final int _cursorIndexOfOrbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_target");
          final int _cursorIndexOfOrbProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_progress");
          final int _cursorIndexOfDueReviewsStart = CursorUtil.getColumnIndexOrThrow(_cursor, "due_start");
          final int _cursorIndexOfDueReviewsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "due_end");
          final CertificationActivityEntity _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpCertificationId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCertificationId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCertificationId);
            }
            _tmpCertificationId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final LocalDate _tmpLocalDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            _tmpLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final Instant _tmpLastChanged;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChanged)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChanged);
            }
            _tmpLastChanged = __customTypeConverters.fromLongToInstant(_tmp_3);
            final float _tmpAbilityMean;
            _tmpAbilityMean = _cursor.getFloat(_cursorIndexOfAbilityMean);
            final float _tmpAbilityStd;
            _tmpAbilityStd = _cursor.getFloat(_cursorIndexOfAbilityStd);
            final float _tmpPredictionMean;
            _tmpPredictionMean = _cursor.getFloat(_cursorIndexOfPredictionMean);
            final float _tmpPredictionError;
            _tmpPredictionError = _cursor.getFloat(_cursorIndexOfPredictionError);
            final Instant _tmpAbilityTimestamp;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAbilityTimestamp)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfAbilityTimestamp);
            }
            _tmpAbilityTimestamp = __customTypeConverters.fromLongToInstant(_tmp_4);
            final int _tmpOrbTarget;
            _tmpOrbTarget = _cursor.getInt(_cursorIndexOfOrbTarget);
            final int _tmpOrbProgress;
            _tmpOrbProgress = _cursor.getInt(_cursorIndexOfOrbProgress);
            final int _tmpDueReviewsStart;
            _tmpDueReviewsStart = _cursor.getInt(_cursorIndexOfDueReviewsStart);
            final int _tmpDueReviewsEnd;
            _tmpDueReviewsEnd = _cursor.getInt(_cursorIndexOfDueReviewsEnd);
            _result = new CertificationActivityEntity(_tmpCertificationId,_tmpLocalDate,_tmpLastChanged,_tmpAbilityMean,_tmpAbilityStd,_tmpPredictionMean,_tmpPredictionError,_tmpAbilityTimestamp,_tmpOrbTarget,_tmpOrbProgress,_tmpDueReviewsStart,_tmpDueReviewsEnd);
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
        // The query stays bound until this callable is collected, for the same reason as in
        // observe.
        _statement.release();
      }
    });
  }

  // Suspending read of activity rows whose last_change is strictly after since. A row changed
  // exactly at since is left out, and rows with a NULL last_change never match. A null since binds
  // NULL, and the comparison then matches no row.
  @Override
  public Object getAllActivitiesChangedSince(final Instant since,
      final Continuation<? super List<CertificationActivityEntity>> $completion) {
    final String _sql = "select * from certification_activity where last_change > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // since is bound as the converter's long, the same encoding the adapters used when writing
    // last_change, so the comparison is numeric.
    final Long _tmp = __customTypeConverters.fromInstantToLong(since);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CertificationActivityEntity>>() {
      @Override
      @NonNull
      public List<CertificationActivityEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCertificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "certification_id");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfAbilityMean = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_mean");
          final int _cursorIndexOfAbilityStd = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_std");
          final int _cursorIndexOfPredictionMean = CursorUtil.getColumnIndexOrThrow(_cursor, "pred_mean");
          final int _cursorIndexOfPredictionError = CursorUtil.getColumnIndexOrThrow(_cursor, "pred_std");
          final int _cursorIndexOfAbilityTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_timestamp");
          final int _cursorIndexOfOrbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_target");
          final int _cursorIndexOfOrbProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "orb_progress");
          final int _cursorIndexOfDueReviewsStart = CursorUtil.getColumnIndexOrThrow(_cursor, "due_start");
          final int _cursorIndexOfDueReviewsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "due_end");
          // Rows come back for all certifications, enrolled or not, in no defined order.
          final List<CertificationActivityEntity> _result = new ArrayList<CertificationActivityEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CertificationActivityEntity _item;
            final UUID _tmpCertificationId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCertificationId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCertificationId);
            }
            _tmpCertificationId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final LocalDate _tmpLocalDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLocalDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLocalDate);
            }
            _tmpLocalDate = __customTypeConverters.fromLongToLocalDate(_tmp_2);
            final Instant _tmpLastChanged;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastChanged)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastChanged);
            }
            _tmpLastChanged = __customTypeConverters.fromLongToInstant(_tmp_3);
            final float _tmpAbilityMean;
            _tmpAbilityMean = _cursor.getFloat(_cursorIndexOfAbilityMean);
            final float _tmpAbilityStd;
            _tmpAbilityStd = _cursor.getFloat(_cursorIndexOfAbilityStd);
            final float _tmpPredictionMean;
            _tmpPredictionMean = _cursor.getFloat(_cursorIndexOfPredictionMean);
            final float _tmpPredictionError;
            _tmpPredictionError = _cursor.getFloat(_cursorIndexOfPredictionError);
            final Instant _tmpAbilityTimestamp;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAbilityTimestamp)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfAbilityTimestamp);
            }
            _tmpAbilityTimestamp = __customTypeConverters.fromLongToInstant(_tmp_4);
            final int _tmpOrbTarget;
            _tmpOrbTarget = _cursor.getInt(_cursorIndexOfOrbTarget);
            final int _tmpOrbProgress;
            _tmpOrbProgress = _cursor.getInt(_cursorIndexOfOrbProgress);
            final int _tmpDueReviewsStart;
            _tmpDueReviewsStart = _cursor.getInt(_cursorIndexOfDueReviewsStart);
            final int _tmpDueReviewsEnd;
            _tmpDueReviewsEnd = _cursor.getInt(_cursorIndexOfDueReviewsEnd);
            _item = new CertificationActivityEntity(_tmpCertificationId,_tmpLocalDate,_tmpLastChanged,_tmpAbilityMean,_tmpAbilityStd,_tmpPredictionMean,_tmpPredictionError,_tmpAbilityTimestamp,_tmpOrbTarget,_tmpOrbProgress,_tmpDueReviewsStart,_tmpDueReviewsEnd);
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

  // Suspending count of certifications that are linked to one pathway record and also enrolled.
  // Returns 0, not null, when there are none, since count(*) always yields one row.
  @Override
  public Object getEnrolledCertificationCountForRecord(final UUID recordId,
      final Continuation<? super Integer> $completion) {
    // Both conditions must hold, so a link to a certification that is not enrolled does not count.
    final String _sql = "select count(*) from certification c join certification_record r on r.certification_id = c.certification_id where c.enrolled_at is not null and r.pathway_record_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(recordId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The single count row is read from column 0.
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

  // Flow of how many activity rows one certification has, re-counted after any write to
  // certification_activity.
  @Override
  public Flow<Integer> observerCertificationActivityCount(final UUID certificationId) {
    // Counts rows across all dates; a certification with no activity gives 0.
    final String _sql = "select count(*) from certification_activity where certification_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUIDToString(certificationId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"certification_activity"}, new Callable<Integer>() {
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending delete of every certification whose id is not in ids. The SQL is built on each call
  // with one placeholder per id: three ids give not in (?,?,?), with the ids bound to positions 1
  // to 3.
  @Override
  public Object deleteAllNotIn(final List<UUID> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from certification where certification_id not in (");
        // Each id takes one bound parameter, so the list length counts toward SQLite's limit on
        // parameters per statement.
        final int _inputSize = ids.size();
        // An empty list gives not in (), which SQLite accepts and treats as true for every row, so
        // every certification is deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the number of placeholders changes from call to
        // call, unlike the shared statements above.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding follows list order. An element that converts to null binds NULL, and NOT IN
        // against a list containing NULL is never true, so in that case no row is deleted.
        for (UUID _item : ids) {
          final String _tmp = __customTypeConverters.fromUUIDToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction begins; only its execution is
        // inside the transaction.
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

  // Deletes links whose certification id is not in ids, whatever pathway record they point to.
  // Placeholder building, the empty-list case and the null-element case work exactly as in
  // deleteAllNotIn.
  @Override
  public Object deleteAllRecordsNotIn(final List<UUID> ids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Only certification_id is tested, so pathway_record_id plays no part in what is kept.
        _stringBuilder.append("delete from certification_record where certification_id not in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call, since the placeholder count depends on the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (UUID _item : ids) {
          final String _tmp = __customTypeConverters.fromUUIDToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // One transaction covers the whole delete, so either all matching links go or none do.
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

  // The upsert body is the one written in CertificationDao. This class passes itself in, so that
  // body runs against the queries here.
  @Override
  public Object upsert(final CertificationEntity entity,
      final Continuation<? super Unit> $completion) {
    return CertificationDao.DefaultImpls.upsert(CertificationDao_Impl.this, entity, $completion);
  }

  // Same delegation for activity rows.
  @Override
  public Object upsert(final CertificationActivityEntity entity,
      final Continuation<? super Unit> $completion) {
    return CertificationDao.DefaultImpls.upsert(CertificationDao_Impl.this, entity, $completion);
  }

  // Same delegation for link rows.
  @Override
  public Object upsert(final CertificationRecordEntity entity,
      final Continuation<? super Unit> $completion) {
    return CertificationDao.DefaultImpls.upsert(CertificationDao_Impl.this, entity, $completion);
  }

  // Empty because the one converter class is built directly in this class rather than supplied by
  // the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
