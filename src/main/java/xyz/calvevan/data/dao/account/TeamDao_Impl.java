/*
 * Stores and reads team memberships and team cohorts in the SQLite tables team_membership and
 * team_cohort through Room. Writes go through adapters and a shared statement built once in the
 * constructor: each holds an SQL string and, for the adapters, a bind routine that turns entity
 * fields into positional parameters through the one CustomTypeConverters instance, and each write
 * runs inside an explicit transaction on Room's coroutine executor. Reads take the reverse path:
 * they resolve column indexes by name, convert each column back and throw IllegalStateException
 * when a non-null field comes back NULL. One-shot reads suspend and release their pooled query at
 * once, while Flow reads rerun whenever Room reports a write to the tables they name and release
 * their query only when the callable is finalized. The two upsert methods call back into the
 * interface's default body inside a single transaction.
 */
package xyz.calvevan.data.dao.account;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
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

import xyz.calvevan.data.dao.content.CustomTypeConverters;
import xyz.calvevan.data.entity.account.TeamCohortEntity;
import xyz.calvevan.data.entity.account.TeamMembershipEntity;
import xyz.calvevan.dto2.content.team.ContentTeamCohortType;
import xyz.calvevan.dto2.content.team.ContentTeamMemberStatus;

/**
 * All fields are final and set in the constructor, so an instance keeps no per-call state; every
 * method builds or acquires its own statement or query when it runs and binds fresh values to it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TeamDao_Impl implements TeamDao {
  // Database that every adapter, shared statement and query in this class is bound to; the write
  // methods begin, mark and end their transactions on it directly.
  private final RoomDatabase __db;

  // One converter instance serves both the bind routines and the cursor readers, so a value
  // written and read back passes through a matching pair of conversions, for example a UUID goes
  // out through fromUUIDToString and returns through fromStringToUUID.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Used only by the membership overload of insertIfNotPresent; its SQL skips a row that would
  // clash with an existing one instead of failing the call.
  private final EntityInsertionAdapter<TeamMembershipEntity> __insertionAdapterOfTeamMembershipEntity;

  // Used only by the cohort overload of insertIfNotPresent; same skip-on-conflict behaviour as the
  // membership adapter, against team_cohort.
  private final EntityInsertionAdapter<TeamCohortEntity> __insertionAdapterOfTeamCohortEntity;

  // Rewrites a whole membership row found by team_id; its bind routine writes the twelve columns
  // in the insertion order and then binds the key once more for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<TeamMembershipEntity> __updateAdapterOfTeamMembershipEntity;

  // Rewrites a whole cohort row found by cohort_id, binding eleven columns and then the key again
  // for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<TeamCohortEntity> __updateAdapterOfTeamCohortEntity;

  // Backs updateStatus; it is acquired per call and has to be released afterwards, otherwise later
  // calls cannot get the shared compiled statement back.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Only wires each adapter to the database; the SQL text returned by each createQuery is compiled
  // lazily when a statement is first acquired, so construction itself does no database work.
  public TeamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Turns one TeamMembershipEntity into an insert; positions 1 to 12 in bind below must line up
    // with the column list in createQuery.
    this.__insertionAdapterOfTeamMembershipEntity = new EntityInsertionAdapter<TeamMembershipEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE makes a row that violates a key or unique constraint a silent no-op. The
        // twelve placeholders correspond one to one with the positions bound below, so reordering
        // the column list without the binds would write fields into the wrong columns.
        return "INSERT OR IGNORE INTO `team_membership` (`team_id`,`cohort_id`,`status`,`name_in_team`,`created`,`share_progress`,`share_email`,`share_handle`,`share_avatar`,`share_activity`,`last_changed`,`local_change`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TeamMembershipEntity value) {
        // Every nullable conversion follows this shape: a null converter result binds SQL NULL,
        // any other result binds the converted value; here the team id goes to position 1.
        final String _tmp = __customTypeConverters.fromUUIDToString(value.getTeamId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Cohort id at position 2; the readers in this class accept NULL for this column and pass
        // it through as a null UUID.
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(value.getCohortId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // Status is stored as an integer from fromTeamMemberStatusToInt; a NULL written here is
        // rejected later by every membership reader with IllegalStateException.
        final Integer _tmp_2 = __customTypeConverters.fromTeamMemberStatusToInt(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_2);
        }
        // The name has no NULL branch, unlike the optional fields, so the entity's value is handed
        // to bindString as it is.
        stmt.bindString(4, value.getNameInTeam());
        // Created time is stored as the long that fromInstantToLong returns; every membership
        // reader requires it to come back non-null.
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(value.getCreated());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_3);
        }
        // Booleans are stored as 1 or 0. The readers treat any nonzero integer as true, so a
        // stored 1 reads back as true, 0 as false, and a 2 written by other code would also read
        // as true.
        final int _tmp_4 = value.getShareProgress() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        final int _tmp_5 = value.getShareEmail() ? 1 : 0;
        stmt.bindLong(7, _tmp_5);
        final int _tmp_6 = value.getShareHandle() ? 1 : 0;
        stmt.bindLong(8, _tmp_6);
        final int _tmp_7 = value.getShareAvatar() ? 1 : 0;
        stmt.bindLong(9, _tmp_7);
        // The property getShareActivityData maps to the column share_activity, and the readers
        // look it up under that column name, not the property name.
        final int _tmp_8 = value.getShareActivityData() ? 1 : 0;
        stmt.bindLong(10, _tmp_8);
        // Last-changed time at position 11, converted like created and likewise required to be
        // non-null on the way back.
        final Long _tmp_9 = __customTypeConverters.fromInstantToLong(value.getLastChanged());
        if (_tmp_9 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_9);
        }
        // localChanged goes to the column local_change as 1 or 0;
        // getAllMembershipsWithLocalChanges filters on local_change = 1, which is exactly what
        // true becomes here.
        final int _tmp_10 = value.getLocalChanged() ? 1 : 0;
        stmt.bindLong(12, _tmp_10);
      }
    };
    // Turns one TeamCohortEntity into an insert; positions 1 to 11 in bind below must follow the
    // column list in its createQuery.
    this.__insertionAdapterOfTeamCohortEntity = new EntityInsertionAdapter<TeamCohortEntity>(__db) {
      @Override
      protected String createQuery() {
        // Eleven placeholders; cohort_id comes first here, whereas the membership table leads with
        // team_id.
        return "INSERT OR IGNORE INTO `team_cohort` (`cohort_id`,`team_id`,`active`,`name`,`abbr`,`updated`,`type`,`color_optional`,`square_media`,`show_page`,`feed_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TeamCohortEntity value) {
        // Cohort id at position 1, converted to its string form; cohort readers require it to read
        // back non-null.
        final String _tmp = __customTypeConverters.fromUUIDToString(value.getCohortId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Owning team id at position 2; unlike in a membership, the cohort readers also reject a
        // NULL team id.
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(value.getTeamId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // Active flag stored as 1 or 0 and read back as nonzero means true.
        final int _tmp_2 = value.getActive() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        // getPublicName is stored in the column named name and bound with no NULL branch.
        stmt.bindString(4, value.getPublicName());
        // The abbreviation is an optional plain string, bound without a converter; NULL is written
        // when the entity has none.
        if (value.getNameAbbreviation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameAbbreviation());
        }
        // Update time converted to a long; the cohort readers throw if it comes back NULL.
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(value.getUpdated());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_3);
        }
        // Cohort type stored as the integer from fromCohortTypeToInt; a NULL here makes later
        // reads of this row throw.
        final Integer _tmp_4 = __customTypeConverters.fromCohortTypeToInt(value.getCohortType());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_4);
        }
        // Colour is an optional plain string kept in color_optional, bound directly without
        // conversion.
        if (value.getColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColor());
        }
        // Square media id is an optional UUID; a null converter result becomes SQL NULL and is
        // read back as a null UUID.
        final String _tmp_5 = __customTypeConverters.fromUUIDToString(value.getSquareMediaId());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        // getCohortPage is stored in show_page as 1 or 0; observeTeamCohortsWithPages selects only
        // rows where it is 1, so only cohorts saved with this flag true appear there.
        final int _tmp_6 = value.getCohortPage() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        // Feed id is an optional UUID at the last position, 11, matching the end of the column
        // list.
        final String _tmp_7 = __customTypeConverters.fromUUIDToString(value.getFeedId());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
        }
      }
    };
    // Update adapter for memberships; it binds thirteen values, twelve for SET and one for WHERE.
    this.__updateAdapterOfTeamMembershipEntity = new EntityDeletionOrUpdateAdapter<TeamMembershipEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation end the statement with an exception. A membership
        // whose team_id matches no row changes nothing and raises no error, so update does not
        // create missing rows.
        return "UPDATE OR ABORT `team_membership` SET `team_id` = ?,`cohort_id` = ?,`status` = ?,`name_in_team` = ?,`created` = ?,`share_progress` = ?,`share_email` = ?,`share_handle` = ?,`share_avatar` = ?,`share_activity` = ?,`last_changed` = ?,`local_change` = ? WHERE `team_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TeamMembershipEntity value) {
        // Position 1 sets team_id to the same value that position 13 matches, so the key column is
        // rewritten with its current value.
        final String _tmp = __customTypeConverters.fromUUIDToString(value.getTeamId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(value.getCohortId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final Integer _tmp_2 = __customTypeConverters.fromTeamMemberStatusToInt(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_2);
        }
        // Name at position 4, bound with no NULL branch just as in the insert.
        stmt.bindString(4, value.getNameInTeam());
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(value.getCreated());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_3);
        }
        // The five share flags occupy positions 6 to 10 in the same order as the insert, each
        // written as 1 or 0.
        final int _tmp_4 = value.getShareProgress() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        final int _tmp_5 = value.getShareEmail() ? 1 : 0;
        stmt.bindLong(7, _tmp_5);
        final int _tmp_6 = value.getShareHandle() ? 1 : 0;
        stmt.bindLong(8, _tmp_6);
        final int _tmp_7 = value.getShareAvatar() ? 1 : 0;
        stmt.bindLong(9, _tmp_7);
        final int _tmp_8 = value.getShareActivityData() ? 1 : 0;
        stmt.bindLong(10, _tmp_8);
        final Long _tmp_9 = __customTypeConverters.fromInstantToLong(value.getLastChanged());
        if (_tmp_9 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_9);
        }
        // local_change is overwritten with whatever the entity carries, so an update can set or
        // clear the flag that getAllMembershipsWithLocalChanges reads.
        final int _tmp_10 = value.getLocalChanged() ? 1 : 0;
        stmt.bindLong(12, _tmp_10);
        // Position 13 feeds the WHERE clause and is read from the same getter as position 1, so an
        // update can only rewrite the row that already has this team id, never move a row to a new
        // key.
        final String _tmp_11 = __customTypeConverters.fromUUIDToString(value.getTeamId());
        if (_tmp_11 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_11);
        }
      }
    };
    // Update adapter for cohorts; it binds twelve values, eleven for SET and one for WHERE.
    this.__updateAdapterOfTeamCohortEntity = new EntityDeletionOrUpdateAdapter<TeamCohortEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches on cohort_id; a cohort with no stored row changes nothing, and a constraint
        // violation aborts with an exception.
        return "UPDATE OR ABORT `team_cohort` SET `cohort_id` = ?,`team_id` = ?,`active` = ?,`name` = ?,`abbr` = ?,`updated` = ?,`type` = ?,`color_optional` = ?,`square_media` = ?,`show_page` = ?,`feed_id` = ? WHERE `cohort_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TeamCohortEntity value) {
        // Position 1 rewrites cohort_id with the same value that position 12 matches.
        final String _tmp = __customTypeConverters.fromUUIDToString(value.getCohortId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(value.getTeamId());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final int _tmp_2 = value.getActive() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        // Public name at position 4 into the column name, matching the insert layout.
        stmt.bindString(4, value.getPublicName());
        if (value.getNameAbbreviation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameAbbreviation());
        }
        final Long _tmp_3 = __customTypeConverters.fromInstantToLong(value.getUpdated());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_3);
        }
        // Cohort type at position 7; a null conversion stores NULL, which the cohort readers
        // reject.
        final Integer _tmp_4 = __customTypeConverters.fromCohortTypeToInt(value.getCohortType());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_4);
        }
        if (value.getColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColor());
        }
        final String _tmp_5 = __customTypeConverters.fromUUIDToString(value.getSquareMediaId());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        final int _tmp_6 = value.getCohortPage() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        final String _tmp_7 = __customTypeConverters.fromUUIDToString(value.getFeedId());
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_7);
        }
        // Position 12 is the WHERE key, taken from the same getter as position 1, so the row can
        // only be rewritten in place.
        final String _tmp_8 = __customTypeConverters.fromUUIDToString(value.getCohortId());
        if (_tmp_8 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_8);
        }
      }
    };
    // Statement shared across calls to updateStatus; unlike the adapters it has no bind routine,
    // so updateStatus binds its two parameters itself.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the status column, leaving local_change and last_changed untouched; a
        // team_id with no row updates nothing.
        final String _query = "UPDATE team_membership set status = ? where team_id = ?";
        return _query;
      }
    };
  }

  // Suspends until the insert finishes; the true flag runs it on Room's transaction executor. The
  // result is the row id from insertAndReturnId, and when OR IGNORE skips the row Android reports
  // -1 instead of a row id.
  @Override
  public Object insertIfNotPresent(final TeamMembershipEntity membership,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The insert commits only if setTransactionSuccessful runs before endTransaction; if
        // insertAndReturnId throws, the finally block ends the transaction unmarked and the insert
        // is rolled back.
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfTeamMembershipEntity.insertAndReturnId(membership);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same flow as the membership overload against team_cohort: returns the new row id, or -1 when
  // the row was skipped because it clashed with an existing one.
  @Override
  public Object insertIfNotPresent(final TeamCohortEntity cohort,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Begin, mark successful, end in finally: a failure before the mark leaves nothing
        // written.
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfTeamCohortEntity.insertAndReturnId(cohort);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns Unit rather than a row count, so callers cannot tell whether any row matched the team
  // id.
  @Override
  public Object update(final TeamMembershipEntity membership,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter and executes the UPDATE once.
          __updateAdapterOfTeamMembershipEntity.handle(membership);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Cohort counterpart of update; a missing cohort id leaves the table unchanged and reports
  // nothing.
  @Override
  public Object update(final TeamCohortEntity cohort,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint violation throws here, before setTransactionSuccessful, so the finally
          // block rolls the update back.
          __updateAdapterOfTeamCohortEntity.handle(cohort);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Wraps the interface's default upsert body in withTransaction, so every DAO call that body
  // makes runs inside one transaction and commits or rolls back together.
  @Override
  public Object upsert(final TeamMembershipEntity entity,
      final Continuation<? super Unit> continuation) {
    // DefaultImpls holds the Kotlin interface's default method bodies; the lambda receives the
    // transaction's continuation and passes this DAO, so the body's calls come back to the methods
    // of this class.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TeamDao.DefaultImpls.upsert(TeamDao_Impl.this, entity, __cont), continuation);
  }

  // Cohort counterpart of the membership upsert, with the same single-transaction wrapping.
  @Override
  public Object upsert(final TeamCohortEntity entity,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> TeamDao.DefaultImpls.upsert(TeamDao_Impl.this, entity, __cont), continuation);
  }

  // Sets the status of one membership by team id without loading the entity; runs on the
  // transaction executor like the other writes.
  @Override
  public Object updateStatus(final UUID teamId, final ContentTeamMemberStatus status,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a new one if another call holds it,
        // so both parameters are bound afresh on every call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // Status is bound first because the SQL names status before team_id; a null conversion
        // writes NULL, which the membership readers then reject.
        final Integer _tmp = __customTypeConverters.fromTeamMemberStatusToInt(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Team id at position 2; if it converts to null, team_id = NULL never matches and no row
        // changes.
        final String _tmp_1 = __customTypeConverters.fromUUIDToString(teamId);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        // Two nested finally blocks: the inner one ends the transaction, the outer one returns the
        // statement through release even when execution or the transaction fails.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of changed rows, which is discarded here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  // Emits the number of membership rows, and emits again after every write Room reports on
  // team_membership.
  @Override
  public Flow<Integer> observeTeamCount() {
    final String _sql = "SELECT COUNT(*) FROM team_membership";
    // Zero parameters; the pooled query is kept for the life of the flow rather than released
    // after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means no transaction wraps each read; the table array tells Room which writes
    // to watch, so any insert, update or delete on team_membership, including those made by this
    // class, triggers a recount.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"team_membership"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one row, so the else branch with 0 is a fallback the
          // query itself does not reach.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The flow may call call() many times, so the pooled query cannot be released after each
      // run; it goes back to the pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every membership row as a list, rebuilt in full after each write to team_membership.
  @Override
  public Flow<List<TeamMembershipEntity>> observeAll() {
    final String _sql = "SELECT * FROM team_membership";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"team_membership"}, new Callable<List<TeamMembershipEntity>>() {
      @Override
      public List<TeamMembershipEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name on every run; getColumnIndexOrThrow throws if the
          // result lacks a column, so renaming a column without updating these strings breaks
          // every membership read.
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfCohortId = CursorUtil.getColumnIndexOrThrow(_cursor, "cohort_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfNameInTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "name_in_team");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfShareProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "share_progress");
          final int _cursorIndexOfShareEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "share_email");
          final int _cursorIndexOfShareHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "share_handle");
          final int _cursorIndexOfShareAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "share_avatar");
          final int _cursorIndexOfShareActivityData = CursorUtil.getColumnIndexOrThrow(_cursor, "share_activity");
          final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_changed");
          final int _cursorIndexOfLocalChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "local_change");
          // The list is sized from the cursor's row count before iterating; an empty table gives
          // an empty list, never null.
          final List<TeamMembershipEntity> _result = new ArrayList<TeamMembershipEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final TeamMembershipEntity _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTeamId);
            }
            final UUID _tmpTeamId = __customTypeConverters.fromStringToUUID(_tmp);
            // team_id must convert to a non-null UUID; a NULL column, or any value for which
            // fromStringToUUID returns null, aborts the whole read with IllegalStateException
            // instead of skipping that row.
            if (_tmpTeamId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCohortId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCohortId);
            }
            // Cohort id is optional: a NULL column gives whatever fromStringToUUID returns for
            // null, with no check.
            final UUID _tmpCohortId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            }
            final ContentTeamMemberStatus _tmpStatus = __customTypeConverters.fromIntToContentTeamMemberStatus(_tmp_2);
            // Status is required; a NULL column or an integer the converter maps to null aborts
            // the read of the whole list.
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.dto2.content.team.ContentTeamMemberStatus', but it was NULL.");
            }
            final String _tmpNameInTeam;
            // The name is read with getString and no null check, so a NULL column reaches the
            // constructor as it is.
            _tmpNameInTeam = _cursor.getString(_cursorIndexOfNameInTeam);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Instant _tmpCreated = __customTypeConverters.fromLongToInstant(_tmp_3);
            // Created time is required; a NULL here throws before the entity is built.
            if (_tmpCreated == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final boolean _tmpShareProgress;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShareProgress);
            // Any nonzero integer reads as true, for example 1 or 2 both give true and only 0
            // gives false.
            _tmpShareProgress = _tmp_4 != 0;
            final boolean _tmpShareEmail;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShareEmail);
            _tmpShareEmail = _tmp_5 != 0;
            final boolean _tmpShareHandle;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShareHandle);
            _tmpShareHandle = _tmp_6 != 0;
            final boolean _tmpShareAvatar;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfShareAvatar);
            _tmpShareAvatar = _tmp_7 != 0;
            final boolean _tmpShareActivityData;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfShareActivityData);
            _tmpShareActivityData = _tmp_8 != 0;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLastChanged)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfLastChanged);
            }
            final Instant _tmpLastChanged = __customTypeConverters.fromLongToInstant(_tmp_9);
            // Last-changed time is required just like created; either one missing aborts the read.
            if (_tmpLastChanged == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final boolean _tmpLocalChanged;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfLocalChanged);
            _tmpLocalChanged = _tmp_10 != 0;
            // Constructor arguments follow the column order of the table, the same order the
            // insertion adapter binds.
            _item = new TeamMembershipEntity(_tmpTeamId,_tmpCohortId,_tmpStatus,_tmpNameInTeam,_tmpCreated,_tmpShareProgress,_tmpShareEmail,_tmpShareHandle,_tmpShareAvatar,_tmpShareActivityData,_tmpLastChanged,_tmpLocalChanged);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the flow's callable is collected, since the flow may have
      // rerun it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot lookup of a membership by team id that suspends until read and returns null when no
  // row matches.
  @Override
  public Object getMembership(final UUID teamId,
      final Continuation<? super TeamMembershipEntity> continuation) {
    final String _sql = "SELECT * FROM team_membership where team_id = ?";
    // One parameter, bound below before the callable runs; the query is released in the finally
    // block after the single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // If fromUUIDToString returns null the parameter is NULL, and team_id = NULL is never true in
    // SQL, so the call then returns null.
    final String _tmp = __customTypeConverters.fromUUIDToString(teamId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read without a transaction on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TeamMembershipEntity>() {
      @Override
      public TeamMembershipEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfCohortId = CursorUtil.getColumnIndexOrThrow(_cursor, "cohort_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfNameInTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "name_in_team");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfShareProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "share_progress");
          final int _cursorIndexOfShareEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "share_email");
          final int _cursorIndexOfShareHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "share_handle");
          final int _cursorIndexOfShareAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "share_avatar");
          final int _cursorIndexOfShareActivityData = CursorUtil.getColumnIndexOrThrow(_cursor, "share_activity");
          final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_changed");
          final int _cursorIndexOfLocalChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "local_change");
          final TeamMembershipEntity _result;
          // Only the first row is used; any further rows with the same team id are ignored, and an
          // empty result yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTeamId);
            }
            final UUID _tmpTeamId;
            _tmpTeamId = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmpTeamId == null) {
              // A row whose team_id cannot be turned back into a UUID makes the lookup throw
              // instead of returning null.
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCohortId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCohortId);
            }
            final UUID _tmpCohortId;
            _tmpCohortId = __customTypeConverters.fromStringToUUID(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            }
            final ContentTeamMemberStatus _tmpStatus;
            _tmpStatus = __customTypeConverters.fromIntToContentTeamMemberStatus(_tmp_3);
            if (_tmpStatus == null) {
              // Status must map back to an enum value; an unmapped or NULL integer throws here.
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.dto2.content.team.ContentTeamMemberStatus', but it was NULL.");
            }
            final String _tmpNameInTeam;
            _tmpNameInTeam = _cursor.getString(_cursorIndexOfNameInTeam);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Instant _tmpCreated;
            _tmpCreated = __customTypeConverters.fromLongToInstant(_tmp_4);
            if (_tmpCreated == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final boolean _tmpShareProgress;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShareProgress);
            _tmpShareProgress = _tmp_5 != 0;
            final boolean _tmpShareEmail;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShareEmail);
            _tmpShareEmail = _tmp_6 != 0;
            final boolean _tmpShareHandle;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfShareHandle);
            _tmpShareHandle = _tmp_7 != 0;
            final boolean _tmpShareAvatar;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfShareAvatar);
            _tmpShareAvatar = _tmp_8 != 0;
            final boolean _tmpShareActivityData;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfShareActivityData);
            _tmpShareActivityData = _tmp_9 != 0;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastChanged)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastChanged);
            }
            final Instant _tmpLastChanged;
            _tmpLastChanged = __customTypeConverters.fromLongToInstant(_tmp_10);
            if (_tmpLastChanged == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final boolean _tmpLocalChanged;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfLocalChanged);
            _tmpLocalChanged = _tmp_11 != 0;
            // The entity is built only after all required fields passed their null checks.
            _result = new TeamMembershipEntity(_tmpTeamId,_tmpCohortId,_tmpStatus,_tmpNameInTeam,_tmpCreated,_tmpShareProgress,_tmpShareEmail,_tmpShareHandle,_tmpShareAvatar,_tmpShareActivityData,_tmpLastChanged,_tmpLocalChanged);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // A one-shot query is closed and released right after its single run, unlike the Flow
          // methods, which release in finalize.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Observes one membership by team id, emitting null while no row exists and the current row
  // after each write to the table.
  @Override
  public Flow<TeamMembershipEntity> observeMembership(final UUID teamId) {
    final String _sql = "SELECT * FROM team_membership where team_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The team id is bound once when the flow is built; every rerun reuses this value, so
    // observing another team needs a new flow.
    final String _tmp = __customTypeConverters.fromUUIDToString(teamId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Room reruns the query after any write to team_membership, including writes to other teams'
    // rows, so the flow can emit the same entity again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"team_membership"}, new Callable<TeamMembershipEntity>() {
      @Override
      public TeamMembershipEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfCohortId = CursorUtil.getColumnIndexOrThrow(_cursor, "cohort_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfNameInTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "name_in_team");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfShareProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "share_progress");
          final int _cursorIndexOfShareEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "share_email");
          final int _cursorIndexOfShareHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "share_handle");
          final int _cursorIndexOfShareAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "share_avatar");
          final int _cursorIndexOfShareActivityData = CursorUtil.getColumnIndexOrThrow(_cursor, "share_activity");
          final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_changed");
          final int _cursorIndexOfLocalChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "local_change");
          final TeamMembershipEntity _result;
          // moveToFirst returning false means no row for this team id, and the flow emits null.
          if (_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTeamId);
            }
            final UUID _tmpTeamId;
            _tmpTeamId = __customTypeConverters.fromStringToUUID(_tmp_1);
            // A NULL or unconvertible team_id throws inside the flow, which ends collection with
            // that exception.
            if (_tmpTeamId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCohortId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCohortId);
            }
            final UUID _tmpCohortId;
            _tmpCohortId = __customTypeConverters.fromStringToUUID(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            }
            final ContentTeamMemberStatus _tmpStatus;
            // Status is converted back through fromIntToContentTeamMemberStatus and must not be
            // null.
            _tmpStatus = __customTypeConverters.fromIntToContentTeamMemberStatus(_tmp_3);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.dto2.content.team.ContentTeamMemberStatus', but it was NULL.");
            }
            final String _tmpNameInTeam;
            _tmpNameInTeam = _cursor.getString(_cursorIndexOfNameInTeam);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Instant _tmpCreated;
            _tmpCreated = __customTypeConverters.fromLongToInstant(_tmp_4);
            if (_tmpCreated == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final boolean _tmpShareProgress;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShareProgress);
            _tmpShareProgress = _tmp_5 != 0;
            final boolean _tmpShareEmail;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShareEmail);
            _tmpShareEmail = _tmp_6 != 0;
            final boolean _tmpShareHandle;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfShareHandle);
            _tmpShareHandle = _tmp_7 != 0;
            final boolean _tmpShareAvatar;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfShareAvatar);
            _tmpShareAvatar = _tmp_8 != 0;
            final boolean _tmpShareActivityData;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfShareActivityData);
            _tmpShareActivityData = _tmp_9 != 0;
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLastChanged)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfLastChanged);
            }
            final Instant _tmpLastChanged;
            _tmpLastChanged = __customTypeConverters.fromLongToInstant(_tmp_10);
            if (_tmpLastChanged == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final boolean _tmpLocalChanged;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfLocalChanged);
            _tmpLocalChanged = _tmp_11 != 0;
            // Same constructor order as the other membership readers.
            _result = new TeamMembershipEntity(_tmpTeamId,_tmpCohortId,_tmpStatus,_tmpNameInTeam,_tmpCreated,_tmpShareProgress,_tmpShareEmail,_tmpShareHandle,_tmpShareAvatar,_tmpShareActivityData,_tmpLastChanged,_tmpLocalChanged);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query bound at flow creation once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot lookup of a cohort by its id, returning null when the id matches no row.
  @Override
  public Object getCohort(final UUID cohorId,
      final Continuation<? super TeamCohortEntity> continuation) {
    final String _sql = "SELECT * FROM team_cohort where cohort_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null conversion binds NULL, and cohort_id = NULL never matches, so the result is then
    // null.
    final String _tmp = __customTypeConverters.fromUUIDToString(cohorId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs without a transaction on Room's query executor and suspends until the cursor has been
    // read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TeamCohortEntity>() {
      @Override
      public TeamCohortEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCohortId = CursorUtil.getColumnIndexOrThrow(_cursor, "cohort_id");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbr");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfCohortType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color_optional");
          final int _cursorIndexOfSquareMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "square_media");
          final int _cursorIndexOfCohortPage = CursorUtil.getColumnIndexOrThrow(_cursor, "show_page");
          final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_id");
          final TeamCohortEntity _result;
          // Only the first matching row is read; none gives null.
          if (_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCohortId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCohortId);
            }
            final UUID _tmpCohortId;
            _tmpCohortId = __customTypeConverters.fromStringToUUID(_tmp_1);
            // Cohort id is required on read and throws when NULL.
            if (_tmpCohortId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTeamId);
            }
            final UUID _tmpTeamId;
            _tmpTeamId = __customTypeConverters.fromStringToUUID(_tmp_2);
            // Unlike in a membership, a cohort's team id is required too, so a NULL here aborts
            // the lookup.
            if (_tmpTeamId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_3 != 0;
            final String _tmpPublicName;
            // The column name holds the public name, read without a null check.
            _tmpPublicName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameAbbreviation;
            // Abbreviation is optional and read as a plain string, NULL becoming null.
            if (_cursor.isNull(_cursorIndexOfNameAbbreviation)) {
              _tmpNameAbbreviation = null;
            } else {
              _tmpNameAbbreviation = _cursor.getString(_cursorIndexOfNameAbbreviation);
            }
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdated);
            }
            final Instant _tmpUpdated;
            _tmpUpdated = __customTypeConverters.fromLongToInstant(_tmp_4);
            // Update time is required; a missing value throws rather than yielding a partial
            // entity.
            if (_tmpUpdated == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCohortType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCohortType);
            }
            final ContentTeamCohortType _tmpCohortType;
            _tmpCohortType = __customTypeConverters.fromIntToCohortType(_tmp_5);
            // Cohort type must map back to an enum value; an unmapped integer or NULL throws here.
            if (_tmpCohortType == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.dto2.content.team.ContentTeamCohortType', but it was NULL.");
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final UUID _tmpSquareMediaId;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSquareMediaId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSquareMediaId);
            }
            // Square media id is optional and passes through fromStringToUUID without a null
            // check.
            _tmpSquareMediaId = __customTypeConverters.fromStringToUUID(_tmp_6);
            final boolean _tmpCohortPage;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCohortPage);
            // show_page as nonzero means true, the same rule observeTeamCohortsWithPages relies on
            // when it filters for 1.
            _tmpCohortPage = _tmp_7 != 0;
            final UUID _tmpFeedId;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFeedId)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfFeedId);
            }
            // Feed id is optional like the square media id.
            _tmpFeedId = __customTypeConverters.fromStringToUUID(_tmp_8);
            _result = new TeamCohortEntity(_tmpCohortId,_tmpTeamId,_tmpActive,_tmpPublicName,_tmpNameAbbreviation,_tmpUpdated,_tmpCohortType,_tmpColor,_tmpSquareMediaId,_tmpCohortPage,_tmpFeedId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this query runs only once.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Observes one cohort by id, emitting null while it is absent and the current row after each
  // write to team_cohort.
  @Override
  public Flow<TeamCohortEntity> observeCohort(final UUID cohorId) {
    final String _sql = "SELECT * FROM team_cohort where cohort_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once at flow creation; every rerun looks up this same cohort id.
    final String _tmp = __customTypeConverters.fromUUIDToString(cohorId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Only team_cohort is watched, so a write to team_membership alone does not make this flow
    // emit.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"team_cohort"}, new Callable<TeamCohortEntity>() {
      @Override
      public TeamCohortEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCohortId = CursorUtil.getColumnIndexOrThrow(_cursor, "cohort_id");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbr");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfCohortType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color_optional");
          final int _cursorIndexOfSquareMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "square_media");
          final int _cursorIndexOfCohortPage = CursorUtil.getColumnIndexOrThrow(_cursor, "show_page");
          final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_id");
          final TeamCohortEntity _result;
          // No matching row gives a null emission instead of an error.
          if (_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCohortId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCohortId);
            }
            final UUID _tmpCohortId;
            _tmpCohortId = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmpCohortId == null) {
              // A NULL cohort_id ends the flow with IllegalStateException.
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTeamId);
            }
            final UUID _tmpTeamId;
            _tmpTeamId = __customTypeConverters.fromStringToUUID(_tmp_2);
            if (_tmpTeamId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_3 != 0;
            final String _tmpPublicName;
            _tmpPublicName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameAbbreviation;
            if (_cursor.isNull(_cursorIndexOfNameAbbreviation)) {
              _tmpNameAbbreviation = null;
            } else {
              _tmpNameAbbreviation = _cursor.getString(_cursorIndexOfNameAbbreviation);
            }
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdated);
            }
            final Instant _tmpUpdated;
            _tmpUpdated = __customTypeConverters.fromLongToInstant(_tmp_4);
            if (_tmpUpdated == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCohortType)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfCohortType);
            }
            final ContentTeamCohortType _tmpCohortType;
            _tmpCohortType = __customTypeConverters.fromIntToCohortType(_tmp_5);
            if (_tmpCohortType == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.dto2.content.team.ContentTeamCohortType', but it was NULL.");
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final UUID _tmpSquareMediaId;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSquareMediaId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSquareMediaId);
            }
            _tmpSquareMediaId = __customTypeConverters.fromStringToUUID(_tmp_6);
            final boolean _tmpCohortPage;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCohortPage);
            _tmpCohortPage = _tmp_7 != 0;
            final UUID _tmpFeedId;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFeedId)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfFeedId);
            }
            _tmpFeedId = __customTypeConverters.fromStringToUUID(_tmp_8);
            _result = new TeamCohortEntity(_tmpCohortId,_tmpTeamId,_tmpActive,_tmpPublicName,_tmpNameAbbreviation,_tmpUpdated,_tmpCohortType,_tmpColor,_tmpSquareMediaId,_tmpCohortPage,_tmpFeedId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is tied to the flow's lifetime and returned to the pool only when the callable
      // is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes cohorts that have show_page set and are joined to a membership with status 3.
  @Override
  public Flow<List<TeamCohortEntity>> observeTeamCohortsWithPages() {
    // Inner join on cohort_id: a cohort appears once for every membership row pointing to it with
    // status 3, so two such memberships on one cohort list it twice. The 3 is compared with the
    // integer fromTeamMemberStatusToInt writes, and SQLite reads == the same as =.
    final String _sql = "SELECT c.* from team_cohort c, team_membership m where c.cohort_id = m.cohort_id and c.show_page = 1 and m.status == 3";
    // No parameters; the filter values are written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched, so changing a membership's status or a cohort's show_page flag
    // makes the flow emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"team_cohort",
        "team_membership"}, new Callable<List<TeamCohortEntity>>() {
      @Override
      public List<TeamCohortEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // c.* returns only the cohort's columns, so names such as team_id resolve to the
          // cohort's own copy, not the membership's.
          final int _cursorIndexOfCohortId = CursorUtil.getColumnIndexOrThrow(_cursor, "cohort_id");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbr");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfCohortType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color_optional");
          final int _cursorIndexOfSquareMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "square_media");
          final int _cursorIndexOfCohortPage = CursorUtil.getColumnIndexOrThrow(_cursor, "show_page");
          final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_id");
          // An empty list is emitted when no cohort qualifies.
          final List<TeamCohortEntity> _result = new ArrayList<TeamCohortEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeamCohortEntity _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCohortId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCohortId);
            }
            final UUID _tmpCohortId;
            _tmpCohortId = __customTypeConverters.fromStringToUUID(_tmp);
            // A NULL cohort id in any joined row aborts the whole list, not just that row.
            if (_tmpCohortId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTeamId);
            }
            final UUID _tmpTeamId;
            _tmpTeamId = __customTypeConverters.fromStringToUUID(_tmp_1);
            if (_tmpTeamId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            final String _tmpPublicName;
            _tmpPublicName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameAbbreviation;
            if (_cursor.isNull(_cursorIndexOfNameAbbreviation)) {
              _tmpNameAbbreviation = null;
            } else {
              _tmpNameAbbreviation = _cursor.getString(_cursorIndexOfNameAbbreviation);
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdated);
            }
            final Instant _tmpUpdated;
            _tmpUpdated = __customTypeConverters.fromLongToInstant(_tmp_3);
            if (_tmpUpdated == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCohortType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCohortType);
            }
            final ContentTeamCohortType _tmpCohortType;
            _tmpCohortType = __customTypeConverters.fromIntToCohortType(_tmp_4);
            // A cohort with an unmapped type makes the whole emission fail.
            if (_tmpCohortType == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.dto2.content.team.ContentTeamCohortType', but it was NULL.");
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final UUID _tmpSquareMediaId;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSquareMediaId)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSquareMediaId);
            }
            _tmpSquareMediaId = __customTypeConverters.fromStringToUUID(_tmp_5);
            final boolean _tmpCohortPage;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCohortPage);
            _tmpCohortPage = _tmp_6 != 0;
            final UUID _tmpFeedId;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfFeedId)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfFeedId);
            }
            _tmpFeedId = __customTypeConverters.fromStringToUUID(_tmp_7);
            // Each row becomes one entity in join order; the SQL has no ORDER BY, so the order is
            // whatever SQLite returns.
            _item = new TeamCohortEntity(_tmpCohortId,_tmpTeamId,_tmpActive,_tmpPublicName,_tmpNameAbbreviation,_tmpUpdated,_tmpCohortType,_tmpColor,_tmpSquareMediaId,_tmpCohortPage,_tmpFeedId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the join query when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of every membership whose local_change column holds exactly 1, which is how the
  // adapters store a true localChanged.
  @Override
  public Object getAllMembershipsWithLocalChanges(
      final Continuation<? super List<TeamMembershipEntity>> continuation) {
    // Rows written as 0 never match; only the value 1 does, even though readers treat any nonzero
    // value as true.
    final String _sql = "SELECT * from team_membership where local_change = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TeamMembershipEntity>>() {
      @Override
      public List<TeamMembershipEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfCohortId = CursorUtil.getColumnIndexOrThrow(_cursor, "cohort_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfNameInTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "name_in_team");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfShareProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "share_progress");
          final int _cursorIndexOfShareEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "share_email");
          final int _cursorIndexOfShareHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "share_handle");
          final int _cursorIndexOfShareAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "share_avatar");
          final int _cursorIndexOfShareActivityData = CursorUtil.getColumnIndexOrThrow(_cursor, "share_activity");
          final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "last_changed");
          final int _cursorIndexOfLocalChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "local_change");
          // No flagged rows gives an empty list rather than null.
          final List<TeamMembershipEntity> _result = new ArrayList<TeamMembershipEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeamMembershipEntity _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTeamId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTeamId);
            }
            final UUID _tmpTeamId;
            _tmpTeamId = __customTypeConverters.fromStringToUUID(_tmp);
            // One row with a NULL team id makes the whole call throw, returning none of the other
            // rows.
            if (_tmpTeamId == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCohortId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCohortId);
            }
            final UUID _tmpCohortId;
            _tmpCohortId = __customTypeConverters.fromStringToUUID(_tmp_1);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
            }
            final ContentTeamMemberStatus _tmpStatus;
            _tmpStatus = __customTypeConverters.fromIntToContentTeamMemberStatus(_tmp_2);
            if (_tmpStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'xyz.calvevan.dto2.content.team.ContentTeamMemberStatus', but it was NULL.");
            }
            final String _tmpNameInTeam;
            _tmpNameInTeam = _cursor.getString(_cursorIndexOfNameInTeam);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Instant _tmpCreated;
            _tmpCreated = __customTypeConverters.fromLongToInstant(_tmp_3);
            if (_tmpCreated == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final boolean _tmpShareProgress;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShareProgress);
            _tmpShareProgress = _tmp_4 != 0;
            final boolean _tmpShareEmail;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShareEmail);
            _tmpShareEmail = _tmp_5 != 0;
            final boolean _tmpShareHandle;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShareHandle);
            _tmpShareHandle = _tmp_6 != 0;
            final boolean _tmpShareAvatar;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfShareAvatar);
            _tmpShareAvatar = _tmp_7 != 0;
            final boolean _tmpShareActivityData;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfShareActivityData);
            _tmpShareActivityData = _tmp_8 != 0;
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLastChanged)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfLastChanged);
            }
            final Instant _tmpLastChanged;
            _tmpLastChanged = __customTypeConverters.fromLongToInstant(_tmp_9);
            if (_tmpLastChanged == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final boolean _tmpLocalChanged;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfLocalChanged);
            _tmpLocalChanged = _tmp_10 != 0;
            // The entity carries localChanged as read, so every returned entity has it true for
            // rows written by this class.
            _item = new TeamMembershipEntity(_tmpTeamId,_tmpCohortId,_tmpStatus,_tmpNameInTeam,_tmpCreated,_tmpShareProgress,_tmpShareEmail,_tmpShareHandle,_tmpShareAvatar,_tmpShareActivityData,_tmpLastChanged,_tmpLocalChanged);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Closed and released in the same finally block once the list is built.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Deletes every membership whose team id is not in the given list, inside a transaction on the
  // transaction executor.
  @Override
  public Object deleteAllNotIn(final List<UUID> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built per call because the placeholder count depends on the list; for example
        // three ids give NOT IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM team_membership where team_id NOT IN (");
        final int _inputSize = ids.size();
        // An empty list produces NOT IN (), which SQLite accepts and treats as true for every row,
        // so every membership is deleted. A list longer than SQLite's host-parameter limit fails
        // when the statement is compiled.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call and not shared, because its text changes with the list size;
        // compiling happens before the transaction begins.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order from position 1; a duplicate id just fills one more
        // placeholder and changes nothing.
        for (UUID _item : ids) {
          final String _tmp = __customTypeConverters.fromUUIDToString(_item);
          // If any element converts to null, NULL is bound, and by SQL rules NOT IN with a NULL
          // member is never true, so no row at all is deleted.
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // The delete commits only once setTransactionSuccessful has run; an exception from
        // executeUpdateDelete rolls it back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every cohort whose id is not in the given list, with the same empty-list and NULL
  // behaviour as deleteAllNotIn.
  @Override
  public Object deleteAllCohortsNotIn(final List<UUID> ids,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Filters on cohort_id; an empty list deletes every cohort, and three ids build NOT IN
        // (?,?,?).
        _stringBuilder.append("DELETE FROM team_cohort where cohort_id NOT IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Each cohort id takes the next position starting at 1, in list order.
        for (UUID _item : ids) {
          final String _tmp = __customTypeConverters.fromUUIDToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // Runs in its own transaction, so a failure partway leaves team_cohort as it was.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns an empty list because this class creates its own CustomTypeConverters instance and
  // needs no converter supplied from outside through the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
