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
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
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
import xyz.calvevan.dto.challenge.DailyChallengeFlavour;
import xyz.calvevan.repo.model.DailyChallengeEntity;
import xyz.calvevan.repo.model.DailyChallengeReviewEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DailyChallengeDao_Impl implements DailyChallengeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DailyChallengeEntity> __insertionAdapterOfDailyChallengeEntity;

  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  private final EntityInsertionAdapter<DailyChallengeReviewEntity> __insertionAdapterOfDailyChallengeReviewEntity;

  private final EntityDeletionOrUpdateAdapter<DailyChallengeEntity> __updateAdapterOfDailyChallengeEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChallengeReviews;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChallengeReviewsForChallenge;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChallenge;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChallenges;

  public DailyChallengeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyChallengeEntity = new EntityInsertionAdapter<DailyChallengeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `daily_challenge` (`challenge_id`,`day`,`title`,`description`,`version`,`flavour`,`choose_limit`,`answer_limit`,`started`,`completed`,`score`,`skipped`,`failed_at`,`skipped_path`,`result`,`last_user_change`,`submitted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailyChallengeEntity entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getChallengeId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final Long _tmp_1 = __customTypeConverters.toLocalDate(entity.getDay());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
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
        final int _tmp_2 = __customTypeConverters.fromDailyChallengeFlavourToInt(entity.getFlavour());
        statement.bindLong(6, _tmp_2);
        statement.bindLong(7, entity.getChoosePathwayLimitMs());
        statement.bindLong(8, entity.getAnswerLimitMs());
        final Long _tmp_3 = __customTypeConverters.toTimeStamp(entity.getChallengeStarted());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.toTimeStamp(entity.getChallengeCompleted());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        if (entity.getScore() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getScore());
        }
        final int _tmp_5 = entity.getSkipped() ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        final String _tmp_6 = __customTypeConverters.fromUUID(entity.getFailedAt());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_6);
        }
        final String _tmp_7 = __customTypeConverters.fromUUID(entity.getSkippedPath());
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_7);
        }
        final String _tmp_8 = __customTypeConverters.listToJson(entity.getResult());
        if (_tmp_8 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_8);
        }
        final Long _tmp_9 = __customTypeConverters.toTimeStamp(entity.getLastUserChange());
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_9);
        }
        final int _tmp_10 = entity.getSubmitted() ? 1 : 0;
        statement.bindLong(17, _tmp_10);
      }
    };
    this.__insertionAdapterOfDailyChallengeReviewEntity = new EntityInsertionAdapter<DailyChallengeReviewEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `daily_challenge_review` (`challenge_id`,`review_id`,`round`,`path_id`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailyChallengeReviewEntity entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getChallengeId());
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
        statement.bindLong(3, entity.getRound());
        final String _tmp_2 = __customTypeConverters.fromUUID(entity.getPathId());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfDailyChallengeEntity = new EntityDeletionOrUpdateAdapter<DailyChallengeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `daily_challenge` SET `challenge_id` = ?,`day` = ?,`title` = ?,`description` = ?,`version` = ?,`flavour` = ?,`choose_limit` = ?,`answer_limit` = ?,`started` = ?,`completed` = ?,`score` = ?,`skipped` = ?,`failed_at` = ?,`skipped_path` = ?,`result` = ?,`last_user_change` = ?,`submitted` = ? WHERE `challenge_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailyChallengeEntity entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getChallengeId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final Long _tmp_1 = __customTypeConverters.toLocalDate(entity.getDay());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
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
        final int _tmp_2 = __customTypeConverters.fromDailyChallengeFlavourToInt(entity.getFlavour());
        statement.bindLong(6, _tmp_2);
        statement.bindLong(7, entity.getChoosePathwayLimitMs());
        statement.bindLong(8, entity.getAnswerLimitMs());
        final Long _tmp_3 = __customTypeConverters.toTimeStamp(entity.getChallengeStarted());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.toTimeStamp(entity.getChallengeCompleted());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        if (entity.getScore() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getScore());
        }
        final int _tmp_5 = entity.getSkipped() ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        final String _tmp_6 = __customTypeConverters.fromUUID(entity.getFailedAt());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_6);
        }
        final String _tmp_7 = __customTypeConverters.fromUUID(entity.getSkippedPath());
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_7);
        }
        final String _tmp_8 = __customTypeConverters.listToJson(entity.getResult());
        if (_tmp_8 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_8);
        }
        final Long _tmp_9 = __customTypeConverters.toTimeStamp(entity.getLastUserChange());
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_9);
        }
        final int _tmp_10 = entity.getSubmitted() ? 1 : 0;
        statement.bindLong(17, _tmp_10);
        final String _tmp_11 = __customTypeConverters.fromUUID(entity.getChallengeId());
        if (_tmp_11 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_11);
        }
      }
    };
    this.__preparedStmtOfDeleteAllChallengeReviews = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE from dailychallengereviewentity\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllChallengeReviewsForChallenge = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE from dailychallengereviewentity where challengeId = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChallenge = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE from dailychallengeentity where id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllChallenges = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE from dailychallengeentity\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public Object insertEntity(final DailyChallengeEntity entity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDailyChallengeEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertEntity(final DailyChallengeReviewEntity entity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDailyChallengeReviewEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateEntity(final DailyChallengeEntity entity,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDailyChallengeEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAllChallengeReviews(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChallengeReviews.acquire();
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
          __preparedStmtOfDeleteAllChallengeReviews.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteAllChallengeReviewsForChallenge(final UUID challengeId,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChallengeReviewsForChallenge.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUID(challengeId);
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
          __preparedStmtOfDeleteAllChallengeReviewsForChallenge.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteChallenge(final UUID challengeId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChallenge.acquire();
        int _argIndex = 1;
        final String _tmp = __customTypeConverters.fromUUID(challengeId);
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
          __preparedStmtOfDeleteChallenge.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAllChallenges(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChallenges.acquire();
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
          __preparedStmtOfDeleteAllChallenges.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getEntity(final UUID id, final Continuation<? super DailyChallengeEntity> arg1) {
    final String _sql = "\n"
            + "        SELECT * from dailychallengeentity\n"
            + "        WHERE id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DailyChallengeEntity>() {
      @Override
      @NonNull
      public DailyChallengeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DailyChallengeEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_xyzCalvevanRepoModelDailyChallengeEntity(_cursor);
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

  @Override
  public Object getEntity(final LocalDate day,
      final Continuation<? super DailyChallengeEntity> arg1) {
    final String _sql = "\n"
            + "        SELECT * from dailychallengeentity\n"
            + "        WHERE day = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(day);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DailyChallengeEntity>() {
      @Override
      @Nullable
      public DailyChallengeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DailyChallengeEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_xyzCalvevanRepoModelDailyChallengeEntity(_cursor);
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

  @Override
  public Flow<DailyChallengeEntity> observeEntity(final UUID id) {
    final String _sql = "\n"
            + "        SELECT * from dailychallengeentity\n"
            + "        WHERE id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(id);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dailychallengeentity"}, new Callable<DailyChallengeEntity>() {
      @Override
      @Nullable
      public DailyChallengeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DailyChallengeEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_xyzCalvevanRepoModelDailyChallengeEntity(_cursor);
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
  public Flow<DailyChallengeEntity> observeEntity(final LocalDate day) {
    final String _sql = "\n"
            + "        SELECT * from dailychallengeentity\n"
            + "        WHERE day = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toLocalDate(day);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dailychallengeentity"}, new Callable<DailyChallengeEntity>() {
      @Override
      @Nullable
      public DailyChallengeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DailyChallengeEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_xyzCalvevanRepoModelDailyChallengeEntity(_cursor);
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
  public Flow<DailyChallengeEntity> observeLatestEntity() {
    final String _sql = "\n"
            + "        SELECT * from dailychallengeentity\n"
            + "        ORDER BY day DESC LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"dailychallengeentity"}, new Callable<DailyChallengeEntity>() {
      @Override
      @Nullable
      public DailyChallengeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DailyChallengeEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_xyzCalvevanRepoModelDailyChallengeEntity(_cursor);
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
  public Object getAllReviewEntities(final UUID challengeId,
      final Continuation<? super List<DailyChallengeReviewEntity>> arg1) {
    final String _sql = "\n"
            + "        SELECT * from dailychallengereviewentity\n"
            + "        WHERE challengeId = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(challengeId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DailyChallengeReviewEntity>>() {
      @Override
      @NonNull
      public List<DailyChallengeReviewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DailyChallengeReviewEntity> _result = new ArrayList<DailyChallengeReviewEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DailyChallengeReviewEntity _item;
            _item = __entityCursorConverter_xyzCalvevanRepoModelDailyChallengeReviewEntity(_cursor);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private DailyChallengeEntity __entityCursorConverter_xyzCalvevanRepoModelDailyChallengeEntity(
      @NonNull final Cursor cursor) {
    final DailyChallengeEntity _entity;
    final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndex(cursor, "challenge_id");
    final int _cursorIndexOfDay = CursorUtil.getColumnIndex(cursor, "day");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(cursor, "title");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(cursor, "version");
    final int _cursorIndexOfFlavour = CursorUtil.getColumnIndex(cursor, "flavour");
    final int _cursorIndexOfChoosePathwayLimitMs = CursorUtil.getColumnIndex(cursor, "choose_limit");
    final int _cursorIndexOfAnswerLimitMs = CursorUtil.getColumnIndex(cursor, "answer_limit");
    final int _cursorIndexOfChallengeStarted = CursorUtil.getColumnIndex(cursor, "started");
    final int _cursorIndexOfChallengeCompleted = CursorUtil.getColumnIndex(cursor, "completed");
    final int _cursorIndexOfScore = CursorUtil.getColumnIndex(cursor, "score");
    final int _cursorIndexOfSkipped = CursorUtil.getColumnIndex(cursor, "skipped");
    final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndex(cursor, "failed_at");
    final int _cursorIndexOfSkippedPath = CursorUtil.getColumnIndex(cursor, "skipped_path");
    final int _cursorIndexOfResult = CursorUtil.getColumnIndex(cursor, "result");
    final int _cursorIndexOfLastUserChange = CursorUtil.getColumnIndex(cursor, "last_user_change");
    final int _cursorIndexOfSubmitted = CursorUtil.getColumnIndex(cursor, "submitted");
    final UUID _tmpChallengeId;
    if (_cursorIndexOfChallengeId == -1) {
      _tmpChallengeId = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfChallengeId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfChallengeId);
      }
      _tmpChallengeId = __customTypeConverters.toUUID(_tmp);
    }
    final LocalDate _tmpDay;
    if (_cursorIndexOfDay == -1) {
      _tmpDay = null;
    } else {
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfDay)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfDay);
      }
      _tmpDay = __customTypeConverters.fromLocalDate(_tmp_1);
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
      _tmpVersion = 0;
    } else {
      _tmpVersion = cursor.getInt(_cursorIndexOfVersion);
    }
    final DailyChallengeFlavour _tmpFlavour;
    if (_cursorIndexOfFlavour == -1) {
      _tmpFlavour = null;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfFlavour);
      _tmpFlavour = __customTypeConverters.fromIntToMDailyChallengeFlavour(_tmp_2);
    }
    final long _tmpChoosePathwayLimitMs;
    if (_cursorIndexOfChoosePathwayLimitMs == -1) {
      _tmpChoosePathwayLimitMs = 0;
    } else {
      _tmpChoosePathwayLimitMs = cursor.getLong(_cursorIndexOfChoosePathwayLimitMs);
    }
    final long _tmpAnswerLimitMs;
    if (_cursorIndexOfAnswerLimitMs == -1) {
      _tmpAnswerLimitMs = 0;
    } else {
      _tmpAnswerLimitMs = cursor.getLong(_cursorIndexOfAnswerLimitMs);
    }
    final Instant _tmpChallengeStarted;
    if (_cursorIndexOfChallengeStarted == -1) {
      _tmpChallengeStarted = null;
    } else {
      final Long _tmp_3;
      if (cursor.isNull(_cursorIndexOfChallengeStarted)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getLong(_cursorIndexOfChallengeStarted);
      }
      _tmpChallengeStarted = __customTypeConverters.fromTimeStamp(_tmp_3);
    }
    final Instant _tmpChallengeCompleted;
    if (_cursorIndexOfChallengeCompleted == -1) {
      _tmpChallengeCompleted = null;
    } else {
      final Long _tmp_4;
      if (cursor.isNull(_cursorIndexOfChallengeCompleted)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getLong(_cursorIndexOfChallengeCompleted);
      }
      _tmpChallengeCompleted = __customTypeConverters.fromTimeStamp(_tmp_4);
    }
    final Integer _tmpScore;
    if (_cursorIndexOfScore == -1) {
      _tmpScore = null;
    } else {
      if (cursor.isNull(_cursorIndexOfScore)) {
        _tmpScore = null;
      } else {
        _tmpScore = cursor.getInt(_cursorIndexOfScore);
      }
    }
    final boolean _tmpSkipped;
    if (_cursorIndexOfSkipped == -1) {
      _tmpSkipped = false;
    } else {
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_cursorIndexOfSkipped);
      _tmpSkipped = _tmp_5 != 0;
    }
    final UUID _tmpFailedAt;
    if (_cursorIndexOfFailedAt == -1) {
      _tmpFailedAt = null;
    } else {
      final String _tmp_6;
      if (cursor.isNull(_cursorIndexOfFailedAt)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_cursorIndexOfFailedAt);
      }
      _tmpFailedAt = __customTypeConverters.toUUID(_tmp_6);
    }
    final UUID _tmpSkippedPath;
    if (_cursorIndexOfSkippedPath == -1) {
      _tmpSkippedPath = null;
    } else {
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfSkippedPath)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfSkippedPath);
      }
      _tmpSkippedPath = __customTypeConverters.toUUID(_tmp_7);
    }
    final List<String> _tmpResult;
    if (_cursorIndexOfResult == -1) {
      _tmpResult = null;
    } else {
      final String _tmp_8;
      if (cursor.isNull(_cursorIndexOfResult)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getString(_cursorIndexOfResult);
      }
      _tmpResult = __customTypeConverters.jsonToList(_tmp_8);
    }
    final Instant _tmpLastUserChange;
    if (_cursorIndexOfLastUserChange == -1) {
      _tmpLastUserChange = null;
    } else {
      final Long _tmp_9;
      if (cursor.isNull(_cursorIndexOfLastUserChange)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getLong(_cursorIndexOfLastUserChange);
      }
      _tmpLastUserChange = __customTypeConverters.fromTimeStamp(_tmp_9);
    }
    final boolean _tmpSubmitted;
    if (_cursorIndexOfSubmitted == -1) {
      _tmpSubmitted = false;
    } else {
      final int _tmp_10;
      _tmp_10 = cursor.getInt(_cursorIndexOfSubmitted);
      _tmpSubmitted = _tmp_10 != 0;
    }
    _entity = new DailyChallengeEntity(_tmpChallengeId,_tmpDay,_tmpTitle,_tmpDescription,_tmpVersion,_tmpFlavour,_tmpChoosePathwayLimitMs,_tmpAnswerLimitMs,_tmpChallengeStarted,_tmpChallengeCompleted,_tmpScore,_tmpSkipped,_tmpFailedAt,_tmpSkippedPath,_tmpResult,_tmpLastUserChange,_tmpSubmitted);
    return _entity;
  }

  private DailyChallengeReviewEntity __entityCursorConverter_xyzCalvevanRepoModelDailyChallengeReviewEntity(
      @NonNull final Cursor cursor) {
    final DailyChallengeReviewEntity _entity;
    final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndex(cursor, "challenge_id");
    final int _cursorIndexOfReviewId = CursorUtil.getColumnIndex(cursor, "review_id");
    final int _cursorIndexOfRound = CursorUtil.getColumnIndex(cursor, "round");
    final int _cursorIndexOfPathId = CursorUtil.getColumnIndex(cursor, "path_id");
    final UUID _tmpChallengeId;
    if (_cursorIndexOfChallengeId == -1) {
      _tmpChallengeId = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfChallengeId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfChallengeId);
      }
      _tmpChallengeId = __customTypeConverters.toUUID(_tmp);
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
    final int _tmpRound;
    if (_cursorIndexOfRound == -1) {
      _tmpRound = 0;
    } else {
      _tmpRound = cursor.getInt(_cursorIndexOfRound);
    }
    final UUID _tmpPathId;
    if (_cursorIndexOfPathId == -1) {
      _tmpPathId = null;
    } else {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfPathId)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfPathId);
      }
      _tmpPathId = __customTypeConverters.toUUID(_tmp_2);
    }
    _entity = new DailyChallengeReviewEntity(_tmpChallengeId,_tmpReviewId,_tmpRound,_tmpPathId);
    return _entity;
  }
}
