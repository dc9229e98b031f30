/*
 * Maps the ReviewDao2 interface onto a Room SQLite database. The database holds review content,
 * per-review scheduling stats and review-to-section links, and its joins also read the tile, path,
 * section-stats and pre/post-test tables. The constructor prepares reusable insert, update and
 * delete statements once. Each suspend method wraps its SQL in a Callable that CoroutinesRoom runs
 * off the caller's thread, and the two observe methods return Flows that re-run when their listed
 * tables change. One CustomTypeConverters instance turns UUIDs, Instants, enums and lists into
 * column values and back. Pooled queries and shared statements are released in finally blocks, or
 * in finalize for the Flows.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Float;
import java.lang.Integer;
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
import java.util.UUID;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import xyz.calvevan.dto.MatchPairDto;
import xyz.calvevan.dto.ReviewType;
import xyz.calvevan.dto.path.ContentDepth;
import xyz.calvevan.repo.model.ReviewEntity;
import xyz.calvevan.repo.model.ReviewSource;
import xyz.calvevan.repo.model.ReviewStatsEntity;
import xyz.calvevan.repo.model.SectionReviews;
import xyz.calvevan.repo.model.SessionReview;
import xyz.calvevan.repo.model.StoreOfKnowledgeIndicator2;

/**
 * All fields are final and set in the constructor, so every call reuses the same adapters, shared
 * statements and converter instance. The only objects made per call are pooled RoomSQLiteQuery
 * instances and, in the delete-by-id methods, freshly compiled statements whose placeholder count
 * depends on the size of the list passed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReviewDao2_Impl implements ReviewDao2 {
  // The database everything runs against. Its beginTransaction, setTransactionSuccessful and
  // endTransaction calls bracket every write here. An endTransaction reached without
  // setTransactionSuccessful rolls the work back, which is how an exception inside a Callable
  // undoes a partly written batch.
  private final RoomDatabase __db;

  // Insert statement for ReviewStatsEntity rows using OR IGNORE. A row that would break a
  // uniqueness rule, such as an existing row with the same key, is skipped without an error.
  // insertWithoutError uses it to get the new row ID back.
  private final EntityInsertionAdapter<ReviewStatsEntity> __insertionAdapterOfReviewStatsEntity;

  // The single converter shared by every adapter, argument binder and cursor mapper in this class.
  // Both directions go through it, so any change to one of its encodings (UUID text, timestamp
  // long, enum int, list JSON) must keep existing rows readable by the matching decode method.
  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  // Insert adapter for ReviewEntity with OR IGNORE, used by insert and insertAllReviews. A review
  // whose row already exists keeps its stored content, so a caller that wants to overwrite it must
  // go through update instead.
  private final EntityInsertionAdapter<ReviewEntity> __insertionAdapterOfReviewEntity;

  // Insert adapter for SectionReviews link rows made of reviewId, tileId and sectionId. It also
  // uses OR IGNORE, so re-inserting a link that conflicts with a stored one leaves the table as it
  // was.
  private final EntityInsertionAdapter<SectionReviews> __insertionAdapterOfSectionReviews;

  // Second ReviewEntity insert adapter, with the same SQL and bindings as
  // __insertionAdapterOfReviewEntity. Only insertIfNotPresent uses it, calling insertAndReturnId
  // so the caller can tell whether a row was actually added.
  private final EntityInsertionAdapter<ReviewEntity> __insertionAdapterOfReviewEntity_1;

  // Update adapter for ReviewStatsEntity. It rewrites every column of the row whose reviewId
  // equals the entity's reviewId and is used by update(ReviewStatsEntity).
  private final EntityDeletionOrUpdateAdapter<ReviewStatsEntity> __updateAdapterOfReviewStatsEntity;

  // Update adapter for ReviewEntity. It rewrites all 23 columns of the row whose id equals the
  // entity's id and is used by update(ReviewEntity).
  private final EntityDeletionOrUpdateAdapter<ReviewEntity> __updateAdapterOfReviewEntity;

  // Shared statement that empties the ReviewEntity table. It is acquired and released around each
  // deleteAllReviews call, so its compiled form is reused rather than rebuilt.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReviews;

  // Shared statement that empties the ReviewStatsEntity table. Review content and section links
  // stay in place.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStats;

  // Shared statement that deletes the stats rows of every review linked to one tile. Its single
  // parameter is the tile UUID.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatsEntitiesForTile;

  // Shared statement that deletes the stats rows of every review linked to one section. It has the
  // same shape as the tile version but filters on sectionId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatsForSection;

  // Builds each adapter and shared statement against the given database. No SQL runs against the
  // database here: each createQuery only supplies the text that is compiled when that statement is
  // first used.
  public ReviewDao2_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Stats insert adapter. bind must fill placeholders 1 to 16 in exactly the column order
    // written in createQuery, because SQLite matches ? markers by position, not by column name.
    this.__insertionAdapterOfReviewStatsEntity = new EntityInsertionAdapter<ReviewStatsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sixteen columns and sixteen placeholders. Adding a field to ReviewStatsEntity means
        // extending this column list, the VALUES list and the bind method together. Otherwise
        // every later bind index points at the wrong column.
        return "INSERT OR IGNORE INTO `ReviewStatsEntity` (`reviewId`,`suspended`,`repetitionNumber`,`easinessFactor`,`repetitionInterval`,`lastReview`,`nextReview`,`lastChange`,`created`,`totalCorrectCount`,`totalIncorrectCount`,`currentCorrectCount`,`currentIncorrectCount`,`level`,`nemesisLevel`,`evolvingLevel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReviewStatsEntity entity) {
        // The key is stored as the converter's string form of the UUID. A null result binds SQL
        // NULL instead of failing here, so any not-null rule has to come from the table schema.
        final String _tmp = __customTypeConverters.fromUUID(entity.getReviewId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // SQLite has no boolean type, so suspended is stored as 1 for true and 0 for false. The
        // stats cursor mapper reverses this by treating any non-zero value as true.
        final int _tmp_1 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        // repetitionNumber, easinessFactor and repetitionInterval are primitives on the entity, so
        // they are bound directly with no null branch. The two float values widen to double for
        // bindDouble.
        statement.bindLong(3, entity.getRepetitionNumber());
        statement.bindDouble(4, entity.getEasinessFactor());
        statement.bindDouble(5, entity.getRepetitionInterval());
        // Each Instant goes through toTimeStamp to a Long. A null Instant, for a review never yet
        // seen, binds NULL, and the due queries read a NULL nextReview as having no scheduled
        // review.
        final Long _tmp_2 = __customTypeConverters.toTimeStamp(entity.getLastReview());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        final Long _tmp_3 = __customTypeConverters.toTimeStamp(entity.getNextReview());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.toTimeStamp(entity.getLastChange());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_4);
        }
        // The entity's firstReviewed value is written to the column named created, placeholder 9.
        // The cursor mapper reads created back into firstReviewed, and
        // getStoreOfKnowledgeIndicators sorts by this column.
        final Long _tmp_5 = __customTypeConverters.toTimeStamp(entity.getFirstReviewed());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_5);
        }
        // Lifetime totals are primitive ints and are always bound as numbers. For rows written
        // through this adapter, they are never NULL.
        statement.bindLong(10, entity.getTotalCorrectCount());
        statement.bindLong(11, entity.getTotalIncorrectCount());
        // The current streak counts are nullable Integers. Each is checked and bound as NULL when
        // absent, and the session queries read them back as nullable Integers, so absence survives
        // the round trip.
        if (entity.getCurrentCorrectCount() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCurrentCorrectCount());
        }
        if (entity.getCurrentIncorrectCount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCurrentIncorrectCount());
        }
        // level, nemesisLevel and evolvingLevel follow the same nullable pattern at placeholders
        // 14, 15 and 16. These complete the sixteen bound values.
        if (entity.getLevel() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getLevel());
        }
        if (entity.getNemesisLevel() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getNemesisLevel());
        }
        if (entity.getEvolvingLevel() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getEvolvingLevel());
        }
      }
    };
    // ReviewEntity insert adapter. It fills 23 placeholders from the entity, storing list-valued
    // question and answer fields as JSON text and enum fields as ints.
    this.__insertionAdapterOfReviewEntity = new EntityInsertionAdapter<ReviewEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes below: id is 1, preferredType 2,
        // reviewSource 3, and so on up to contentDepth at 23.
        return "INSERT OR IGNORE INTO `ReviewEntity` (`id`,`preferredType`,`reviewSource`,`activeRecallQuestion`,`activeRecallAnswers`,`binaryQuestion`,`binaryCorrect`,`binaryIncorrect`,`multiChoiceQuestion`,`multiChoiceCorrect`,`multiChoiceIncorrect`,`clozeQuestion`,`clozeWords`,`imageRecallQuestion`,`imageRecallMediaId`,`imageRecallAnswers`,`matchPairsQuestion`,`matchPairsPairs`,`matchPairsRecallQuestion`,`matchPairsRecallPairs`,`customHint`,`questionHint`,`contentDepth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReviewEntity entity) {
        // The review id is stored as the converter's UUID string. Lookups such as getReviewEntity
        // bind their argument with the same fromUUID conversion, which is what lets the two sides
        // compare equal.
        final String _tmp = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // preferredType is converted to a primitive int and bound with no null branch, so the
        // converter must return an int for every ReviewType it receives. The read side decodes it
        // with fromReviewType.
        final int _tmp_1 = __customTypeConverters.toReviewType(entity.getPreferredType());
        statement.bindLong(2, _tmp_1);
        // reviewSource is also stored as an int. getAllReviewIdsOfSource encodes its argument with
        // this same method, so the SQL equality lines up with what was written.
        final int _tmp_2 = __customTypeConverters.fromReviewSourceToInt(entity.getReviewSource());
        statement.bindLong(3, _tmp_2);
        // Each list-valued field becomes one JSON text column through listToJson. If the converter
        // returns null, for instance for a null list, the column is NULL, and jsonToList later
        // receives null on the way back.
        final String _tmp_3 = __customTypeConverters.listToJson(entity.getActiveRecallQuestion());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_3);
        }
        final String _tmp_4 = __customTypeConverters.listToJson(entity.getActiveRecallAnswers());
        if (_tmp_4 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_4);
        }
        final String _tmp_5 = __customTypeConverters.listToJson(entity.getBinaryQuestion());
        if (_tmp_5 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_5);
        }
        // binaryCorrect and binaryIncorrect are single strings, not lists, so they skip the
        // converter. They are bound as they are, or as NULL when missing.
        if (entity.getBinaryCorrect() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBinaryCorrect());
        }
        if (entity.getBinaryIncorrect() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBinaryIncorrect());
        }
        final String _tmp_6 = __customTypeConverters.listToJson(entity.getMultiChoiceQuestion());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_6);
        }
        final String _tmp_7 = __customTypeConverters.listToJson(entity.getMultiChoiceCorrect());
        if (_tmp_7 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_7);
        }
        final String _tmp_8 = __customTypeConverters.listToJson(entity.getMultiChoiceIncorrect());
        if (_tmp_8 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_8);
        }
        final String _tmp_9 = __customTypeConverters.listToJson(entity.getClozeQuestion());
        if (_tmp_9 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_9);
        }
        final String _tmp_10 = __customTypeConverters.listToJson(entity.getClozeWords());
        if (_tmp_10 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_10);
        }
        final String _tmp_11 = __customTypeConverters.listToJson(entity.getImageRecallQuestion());
        if (_tmp_11 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_11);
        }
        // The image's media id is a UUID stored as text at placeholder 15, using the same
        // conversion as the review id.
        final String _tmp_12 = __customTypeConverters.fromUUID(entity.getImageRecallMediaId());
        if (_tmp_12 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_12);
        }
        final String _tmp_13 = __customTypeConverters.listToJson(entity.getImageRecallAnswers());
        if (_tmp_13 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_13);
        }
        final String _tmp_14 = __customTypeConverters.listToJson(entity.getMatchPairsQuestion());
        if (_tmp_14 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_14);
        }
        // Match pairs are lists of MatchPairDto rather than strings, so they use the separate
        // fromMatchPairListToString encoder. Reads decode them with fromStringToMMatchPairList.
        final String _tmp_15 = __customTypeConverters.fromMatchPairListToString(entity.getMatchPairsPairs());
        if (_tmp_15 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_15);
        }
        final String _tmp_16 = __customTypeConverters.listToJson(entity.getMatchPairsRecallQuestion());
        if (_tmp_16 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_16);
        }
        final String _tmp_17 = __customTypeConverters.fromMatchPairListToString(entity.getMatchPairsRecallPairs());
        if (_tmp_17 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_17);
        }
        // Hints are free text, bound directly at placeholders 21 and 22, or as NULL when missing.
        if (entity.getCustomHint() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCustomHint());
        }
        if (entity.getQuestionHint() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getQuestionHint());
        }
        // contentDepth is stored as an int at placeholder 23. Several due queries compare it with
        // sectionstatsentity.contentDepth, so that match only works if section stats store depth
        // with this same int encoding.
        final int _tmp_18 = __customTypeConverters.toContentDepth(entity.getContentDepth());
        statement.bindLong(23, _tmp_18);
      }
    };
    // SectionReviews adapter: one link row per reviewId, tileId and sectionId triple, all three
    // stored as UUID strings.
    this.__insertionAdapterOfSectionReviews = new EntityInsertionAdapter<SectionReviews>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Three placeholders in the order reviewId, tileId, sectionId. The joins elsewhere depend
        // on these columns holding the same UUID strings as ReviewEntity.id and the tile and
        // section keys.
        return "INSERT OR IGNORE INTO `SectionReviews` (`reviewId`,`tileId`,`sectionId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SectionReviews entity) {
        // Each of the three ids binds NULL when its conversion returns null. A link with a NULL
        // tileId can never satisfy the tile equality used by the tile-based queries.
        final String _tmp = __customTypeConverters.fromUUID(entity.getReviewId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __customTypeConverters.fromUUID(entity.getTileId());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __customTypeConverters.fromUUID(entity.getSectionId());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_2);
        }
      }
    };
    // This adapter's bind body mirrors the first ReviewEntity insert adapter line for line. A
    // change to the ReviewEntity columns has to be made here, in the first adapter and in the
    // update adapter, or rows written through different paths will differ.
    this.__insertionAdapterOfReviewEntity_1 = new EntityInsertionAdapter<ReviewEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The same 23-column OR IGNORE statement as the first adapter. A review whose row already
        // exists is left untouched, and insertIfNotPresent learns this from the returned row ID.
        return "INSERT OR IGNORE INTO `ReviewEntity` (`id`,`preferredType`,`reviewSource`,`activeRecallQuestion`,`activeRecallAnswers`,`binaryQuestion`,`binaryCorrect`,`binaryIncorrect`,`multiChoiceQuestion`,`multiChoiceCorrect`,`multiChoiceIncorrect`,`clozeQuestion`,`clozeWords`,`imageRecallQuestion`,`imageRecallMediaId`,`imageRecallAnswers`,`matchPairsQuestion`,`matchPairsPairs`,`matchPairsRecallQuestion`,`matchPairsRecallPairs`,`customHint`,`questionHint`,`contentDepth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReviewEntity entity) {
        // The id is bound first, matching the first name in the column list above.
        final String _tmp = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The enum conversions here match the first adapter exactly, so a row written through
        // either adapter reads back as the same entity.
        final int _tmp_1 = __customTypeConverters.toReviewType(entity.getPreferredType());
        statement.bindLong(2, _tmp_1);
        final int _tmp_2 = __customTypeConverters.fromReviewSourceToInt(entity.getReviewSource());
        statement.bindLong(3, _tmp_2);
        final String _tmp_3 = __customTypeConverters.listToJson(entity.getActiveRecallQuestion());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_3);
        }
        final String _tmp_4 = __customTypeConverters.listToJson(entity.getActiveRecallAnswers());
        if (_tmp_4 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_4);
        }
        final String _tmp_5 = __customTypeConverters.listToJson(entity.getBinaryQuestion());
        if (_tmp_5 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_5);
        }
        if (entity.getBinaryCorrect() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBinaryCorrect());
        }
        if (entity.getBinaryIncorrect() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBinaryIncorrect());
        }
        final String _tmp_6 = __customTypeConverters.listToJson(entity.getMultiChoiceQuestion());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_6);
        }
        final String _tmp_7 = __customTypeConverters.listToJson(entity.getMultiChoiceCorrect());
        if (_tmp_7 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_7);
        }
        final String _tmp_8 = __customTypeConverters.listToJson(entity.getMultiChoiceIncorrect());
        if (_tmp_8 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_8);
        }
        final String _tmp_9 = __customTypeConverters.listToJson(entity.getClozeQuestion());
        if (_tmp_9 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_9);
        }
        final String _tmp_10 = __customTypeConverters.listToJson(entity.getClozeWords());
        if (_tmp_10 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_10);
        }
        final String _tmp_11 = __customTypeConverters.listToJson(entity.getImageRecallQuestion());
        if (_tmp_11 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_11);
        }
        final String _tmp_12 = __customTypeConverters.fromUUID(entity.getImageRecallMediaId());
        if (_tmp_12 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_12);
        }
        final String _tmp_13 = __customTypeConverters.listToJson(entity.getImageRecallAnswers());
        if (_tmp_13 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_13);
        }
        final String _tmp_14 = __customTypeConverters.listToJson(entity.getMatchPairsQuestion());
        if (_tmp_14 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_14);
        }
        final String _tmp_15 = __customTypeConverters.fromMatchPairListToString(entity.getMatchPairsPairs());
        if (_tmp_15 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_15);
        }
        final String _tmp_16 = __customTypeConverters.listToJson(entity.getMatchPairsRecallQuestion());
        if (_tmp_16 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_16);
        }
        final String _tmp_17 = __customTypeConverters.fromMatchPairListToString(entity.getMatchPairsRecallPairs());
        if (_tmp_17 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_17);
        }
        if (entity.getCustomHint() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCustomHint());
        }
        if (entity.getQuestionHint() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getQuestionHint());
        }
        final int _tmp_18 = __customTypeConverters.toContentDepth(entity.getContentDepth());
        statement.bindLong(23, _tmp_18);
      }
    };
    // Stats update adapter. handle binds 17 values: the 16 new column values, then the key that
    // selects the row.
    this.__updateAdapterOfReviewStatsEntity = new EntityDeletionOrUpdateAdapter<ReviewStatsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR REPLACE rewrites every column, including reviewId itself. The new key equals
        // the old one, so the key never changes here. OR REPLACE only matters if another
        // uniqueness rule is hit, in which case SQLite removes the conflicting row.
        return "UPDATE OR REPLACE `ReviewStatsEntity` SET `reviewId` = ?,`suspended` = ?,`repetitionNumber` = ?,`easinessFactor` = ?,`repetitionInterval` = ?,`lastReview` = ?,`nextReview` = ?,`lastChange` = ?,`created` = ?,`totalCorrectCount` = ?,`totalIncorrectCount` = ?,`currentCorrectCount` = ?,`currentIncorrectCount` = ?,`level` = ?,`nemesisLevel` = ?,`evolvingLevel` = ? WHERE `reviewId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReviewStatsEntity entity) {
        // Values 1 to 16 are bound exactly as in the insert adapter, including suspended as 1 or 0
        // and firstReviewed into created.
        final String _tmp = __customTypeConverters.fromUUID(entity.getReviewId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // The same boolean-to-int rule as on insert, so a suspended flag survives an update
        // unchanged in form.
        final int _tmp_1 = entity.getSuspended() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        statement.bindLong(3, entity.getRepetitionNumber());
        statement.bindDouble(4, entity.getEasinessFactor());
        statement.bindDouble(5, entity.getRepetitionInterval());
        final Long _tmp_2 = __customTypeConverters.toTimeStamp(entity.getLastReview());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        final Long _tmp_3 = __customTypeConverters.toTimeStamp(entity.getNextReview());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_3);
        }
        final Long _tmp_4 = __customTypeConverters.toTimeStamp(entity.getLastChange());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_4);
        }
        final Long _tmp_5 = __customTypeConverters.toTimeStamp(entity.getFirstReviewed());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_5);
        }
        statement.bindLong(10, entity.getTotalCorrectCount());
        statement.bindLong(11, entity.getTotalIncorrectCount());
        if (entity.getCurrentCorrectCount() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCurrentCorrectCount());
        }
        if (entity.getCurrentIncorrectCount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCurrentIncorrectCount());
        }
        if (entity.getLevel() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getLevel());
        }
        if (entity.getNemesisLevel() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getNemesisLevel());
        }
        if (entity.getEvolvingLevel() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getEvolvingLevel());
        }
        // Placeholder 17 is the WHERE key, bound again from the entity's reviewId. If no row has
        // that reviewId, the statement changes nothing and handle reports 0 rows.
        final String _tmp_6 = __customTypeConverters.fromUUID(entity.getReviewId());
        if (_tmp_6 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_6);
        }
      }
    };
    // ReviewEntity update adapter with 24 placeholders; the last one is the id that selects the
    // row.
    this.__updateAdapterOfReviewEntity = new EntityDeletionOrUpdateAdapter<ReviewEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every content column is overwritten, so an entity with a null list field clears that
        // stored list. There is no partial update: callers must pass a fully populated entity.
        return "UPDATE OR REPLACE `ReviewEntity` SET `id` = ?,`preferredType` = ?,`reviewSource` = ?,`activeRecallQuestion` = ?,`activeRecallAnswers` = ?,`binaryQuestion` = ?,`binaryCorrect` = ?,`binaryIncorrect` = ?,`multiChoiceQuestion` = ?,`multiChoiceCorrect` = ?,`multiChoiceIncorrect` = ?,`clozeQuestion` = ?,`clozeWords` = ?,`imageRecallQuestion` = ?,`imageRecallMediaId` = ?,`imageRecallAnswers` = ?,`matchPairsQuestion` = ?,`matchPairsPairs` = ?,`matchPairsRecallQuestion` = ?,`matchPairsRecallPairs` = ?,`customHint` = ?,`questionHint` = ?,`contentDepth` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReviewEntity entity) {
        final String _tmp = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // Enum columns are rebound from the entity, so a change to a review's preferredType or
        // reviewSource is persisted through this path.
        final int _tmp_1 = __customTypeConverters.toReviewType(entity.getPreferredType());
        statement.bindLong(2, _tmp_1);
        final int _tmp_2 = __customTypeConverters.fromReviewSourceToInt(entity.getReviewSource());
        statement.bindLong(3, _tmp_2);
        final String _tmp_3 = __customTypeConverters.listToJson(entity.getActiveRecallQuestion());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_3);
        }
        final String _tmp_4 = __customTypeConverters.listToJson(entity.getActiveRecallAnswers());
        if (_tmp_4 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_4);
        }
        final String _tmp_5 = __customTypeConverters.listToJson(entity.getBinaryQuestion());
        if (_tmp_5 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_5);
        }
        if (entity.getBinaryCorrect() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBinaryCorrect());
        }
        if (entity.getBinaryIncorrect() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBinaryIncorrect());
        }
        final String _tmp_6 = __customTypeConverters.listToJson(entity.getMultiChoiceQuestion());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_6);
        }
        final String _tmp_7 = __customTypeConverters.listToJson(entity.getMultiChoiceCorrect());
        if (_tmp_7 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_7);
        }
        final String _tmp_8 = __customTypeConverters.listToJson(entity.getMultiChoiceIncorrect());
        if (_tmp_8 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_8);
        }
        final String _tmp_9 = __customTypeConverters.listToJson(entity.getClozeQuestion());
        if (_tmp_9 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_9);
        }
        final String _tmp_10 = __customTypeConverters.listToJson(entity.getClozeWords());
        if (_tmp_10 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_10);
        }
        final String _tmp_11 = __customTypeConverters.listToJson(entity.getImageRecallQuestion());
        if (_tmp_11 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_11);
        }
        final String _tmp_12 = __customTypeConverters.fromUUID(entity.getImageRecallMediaId());
        if (_tmp_12 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_12);
        }
        final String _tmp_13 = __customTypeConverters.listToJson(entity.getImageRecallAnswers());
        if (_tmp_13 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_13);
        }
        final String _tmp_14 = __customTypeConverters.listToJson(entity.getMatchPairsQuestion());
        if (_tmp_14 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_14);
        }
        final String _tmp_15 = __customTypeConverters.fromMatchPairListToString(entity.getMatchPairsPairs());
        if (_tmp_15 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_15);
        }
        final String _tmp_16 = __customTypeConverters.listToJson(entity.getMatchPairsRecallQuestion());
        if (_tmp_16 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_16);
        }
        final String _tmp_17 = __customTypeConverters.fromMatchPairListToString(entity.getMatchPairsRecallPairs());
        if (_tmp_17 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_17);
        }
        if (entity.getCustomHint() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCustomHint());
        }
        if (entity.getQuestionHint() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getQuestionHint());
        }
        final int _tmp_18 = __customTypeConverters.toContentDepth(entity.getContentDepth());
        statement.bindLong(23, _tmp_18);
        // Placeholder 24 repeats the id for the WHERE clause. Updating review A binds A's id at 1
        // and again at 24, so only row A changes.
        final String _tmp_19 = __customTypeConverters.fromUUID(entity.getId());
        if (_tmp_19 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_19);
        }
      }
    };
    // Shared statement behind deleteAllReviews.
    this.__preparedStmtOfDeleteAllReviews = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite table names are case-insensitive, so the lowercase reviewentity here names the
        // same table as the quoted ReviewEntity in the adapters. Only that table is named in this
        // statement.
        final String _query = "DELETE FROM reviewentity";
        return _query;
      }
    };
    // Shared statement behind deleteAllStats.
    this.__preparedStmtOfDeleteAllStats = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every stats row, whatever the review. Afterwards each review has no stats row,
        // so queries that look for a missing stats row, such as getNewSessionReviewsForSection,
        // return it again.
        final String _query = "DELETE FROM reviewstatsentity";
        return _query;
      }
    };
    // Shared statement behind deleteAllStatsEntitiesForTile.
    this.__preparedStmtOfDeleteAllStatsEntitiesForTile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery collects the ids of reviews that exist in reviewentity and are linked to
        // the tile. Their stats are deleted, while the reviews and links stay. Example: if tile T
        // links reviews A and B, only A and B lose their stats, and both later read back with null
        // stats fields.
        final String _query = "DELETE FROM reviewstatsentity WHERE reviewId IN (select re.id from reviewentity re inner join sectionreviews sr on re.id = sr.reviewId where tileId = ?)";
        return _query;
      }
    };
    // Shared statement behind deleteAllStatsForSection.
    this.__preparedStmtOfDeleteAllStatsForSection = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same as the tile form but filtered by sectionId. A review linked to both this section
        // and another still loses its stats, because stats rows are deleted by reviewId alone.
        final String _query = "DELETE FROM reviewstatsentity WHERE reviewId IN (select re.id from reviewentity re inner join sectionreviews sr on re.id = sr.reviewId where sectionId = ?)";
        return _query;
      }
    };
  }

  // Inserts one stats row with OR IGNORE and returns its row ID.
  @Override
  public Object insertWithoutError(final ReviewStatsEntity entity,
      final Continuation<? super Long> arg1) {
    // Passing true makes CoroutinesRoom run the Callable on the database's transaction dispatcher,
    // the same one withTransaction uses. The caller suspends instead of blocking.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // An explicit transaction wraps the single insert. setTransactionSuccessful comes after
        // the insert, so an exception skips it and endTransaction rolls back.
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the new rowid, or -1 when OR IGNORE skipped the row because
          // of a conflict. That lets the caller tell an insert from a no-op.
          final Long _result = __insertionAdapterOfReviewStatsEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction in finally runs on success and on failure alike. It commits only when
          // setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Adds one review, or skips it if a conflicting row exists. It returns Unit, so unlike
  // insertIfNotPresent the caller cannot tell which happened.
  @Override
  public Object insert(final ReviewEntity review, final Continuation<? super Unit> arg1) {
    // Runs on the transaction dispatcher, like every write method in this class.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter acquires its compiled statement, binds the entity, executes it and
          // releases the statement itself.
          __insertionAdapterOfReviewEntity.insert(review);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Inserts a list of reviews inside one transaction.
  @Override
  public Object insertAllReviews(final List<ReviewEntity> reviews,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is bound and executed in turn. A conflicting entity is skipped by OR
          // IGNORE without stopping the loop, while an exception rolls back every row already
          // inserted in this call. An empty list simply commits an empty transaction.
          __insertionAdapterOfReviewEntity.insert(reviews);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Inserts a batch of review-to-section link rows inside one transaction.
  @Override
  public Object insertAllSectionReviews(final List<SectionReviews> reviews,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // This code makes no check that the review, tile or section exists. Any such rule would
          // have to come from foreign keys in the schema.
          __insertionAdapterOfSectionReviews.insert(reviews);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Inserts one review and returns its rowid, where -1 means a conflicting row was already
  // present.
  @Override
  public Object insertIfNotPresent(final ReviewEntity entity,
      final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the second ReviewEntity adapter. It behaves like insert except that the row ID
          // comes back to the caller.
          final Long _result = __insertionAdapterOfReviewEntity_1.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Overwrites the stats row whose reviewId matches the entity.
  @Override
  public Object update(final ReviewStatsEntity entity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is discarded here. An entity with no
          // stored row produces no change and no error, so a caller that needs create-or-update
          // goes through upsert.
          __updateAdapterOfReviewStatsEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Overwrites the review row that has the same id.
  @Override
  public Object update(final ReviewEntity review, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same silent no-op when the id is absent; when it is present, the whole row is replaced
          // field by field.
          __updateAdapterOfReviewEntity.handle(review);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs the interface's default upsert body inside withTransaction, passing this instance as the
  // DAO to call back into.
  @Override
  public Object upsert(final ReviewStatsEntity entity, final Continuation<? super Unit> arg1) {
    // withTransaction opens one transaction for the whole default body. The execute calls that
    // body makes with true join that transaction instead of opening their own, so its reads and
    // writes commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReviewDao2.DefaultImpls.upsert(ReviewDao2_Impl.this, entity, __cont), arg1);
  }

  // Empties the review table.
  @Override
  public Object deleteAllReviews(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared compiled statement. It is handed back through release in the outer
        // finally, even if the transaction throws, so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReviews.acquire();
        try {
          // The transaction begins inside the outer try, so a failure in beginTransaction still
          // reaches the release.
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, which is ignored. Deleting
            // from an empty table succeeds the same way.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns the statement to the shared holder so the next deleteAllReviews call reuses
          // it.
          __preparedStmtOfDeleteAllReviews.release(_stmt);
        }
      }
    }, arg0);
  }

  // Empties the stats table in its own transaction.
  @Override
  public Object deleteAllStats(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire, execute and release order as deleteAllReviews, with the release in the
        // outer finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStats.acquire();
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
          __preparedStmtOfDeleteAllStats.release(_stmt);
        }
      }
    }, arg0);
  }

  // Deletes the stats of every review linked to the given tile.
  @Override
  public Object deleteAllStatsEntitiesForTile(final UUID tileId,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatsEntitiesForTile.acquire();
        int _argIndex = 1;
        // The tile id is bound before the transaction opens. A null id binds NULL, and tileId =
        // NULL is never true in SQL, so nothing is deleted.
        final String _tmp = __customTypeConverters.fromUUID(tileId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // A single statement deletes all matching stats rows at once, and the count is not
            // reported back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllStatsEntitiesForTile.release(_stmt);
        }
      }
    }, arg1);
  }

  // Deletes the stats of every review linked to the given section.
  @Override
  public Object deleteAllStatsForSection(final UUID sectionId,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatsForSection.acquire();
        int _argIndex = 1;
        // A null sectionId binds NULL; the equality then matches no link, and the call deletes
        // nothing.
        final String _tmp = __customTypeConverters.fromUUID(sectionId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // Runs inside its own transaction, committed only after the delete finishes without an
            // exception.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllStatsForSection.release(_stmt);
        }
      }
    }, arg1);
  }

  // Returns stats rows whose next review time is before `on`.
  @Override
  public Object getAllDueStats(final Instant on,
      final Continuation<? super List<ReviewStatsEntity>> arg1) {
    // Stats are joined to reviews, so only stats with an existing review count. Suspended rows are
    // excluded, with COALESCE treating NULL as 0. A row is due when nextReview is set and strictly
    // earlier than on: with on at 150, a nextReview of 100 is due and 150 is not. The left joins
    // add no filter but give one row per link, so a review linked to two sections appears twice.
    final String _sql = "\n"
            + "        SELECT rs.*\n"
            + "        from reviewentity re \n"
            + "        left join sectionreviews sr on sr.reviewId = re.id \n"
            + "        inner join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        left join sectionstatsentity ss on ss.sectionId = sr.sectionId\n"
            + "        where COALESCE(rs.suspended,0) == 0\n"
            + "        and rs.nextReview is not null and rs.nextReview < ?\n"
            + "        ";
    // Takes a pooled query object sized for one argument. It must be released after the cursor is
    // read, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null on binds NULL, and a comparison with NULL is never true, so the result is an empty
    // list rather than an error.
    final Long _tmp = __customTypeConverters.toTimeStamp(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The signal is handed to CoroutinesRoom, which cancels it if the awaiting coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction: this is a plain read on Room's query dispatcher.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReviewStatsEntity>>() {
      @Override
      @NonNull
      public List<ReviewStatsEntity> call() throws Exception {
        // The cursor is read fully and closed before the Callable returns, so the returned list
        // holds no database resources.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list. The shared stats mapper finds columns by name, so the
          // column order produced by rs.* does not matter.
          final List<ReviewStatsEntity> _result = new ArrayList<ReviewStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReviewStatsEntity _item;
            _item = __entityCursorConverter_xyzCalvevanRepoModelReviewStatsEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query returned on every path, including when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns the reviews linked to tiles of one path.
  @Override
  public Object getAllReviewEntitiesWithMediaForPath(final UUID pathId,
      final Continuation<? super List<ReviewEntity>> arg1) {
    // Inner joins keep only reviews that have a section link whose tile has the given pathId.
    // Nothing in the query tests the image columns, so reviews without media are included too. A
    // review linked to two tiles of the same path appears twice.
    final String _sql = "\n"
            + "        SELECT re.* from reviewentity re \n"
            + "        inner join sectionreviews sr on sr.reviewId = re.id \n"
            + "        inner join maptileentity mt on mt.tileId = sr.tileId\n"
            + "        where mt.pathId = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The path id is converted with the same UUID encoding used for tile rows, so the string
    // comparison can match.
    final String _tmp = __customTypeConverters.fromUUID(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This read passes true, so it runs on the transaction dispatcher, and the explicit
    // transaction below wraps the cursor read.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ReviewEntity>>() {
      @Override
      @NonNull
      public List<ReviewEntity> call() throws Exception {
        // The transaction gives the read one consistent view of the joined tables. A mapping
        // exception ends it without setTransactionSuccessful, which for a read-only body discards
        // nothing.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<ReviewEntity> _result = new ArrayList<ReviewEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ReviewEntity _item;
              _item = __entityCursorConverter_xyzCalvevanRepoModelReviewEntity(_cursor);
              _result.add(_item);
            }
            // Marked successful only after every row has been mapped.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The cursor and query are released in the inner finally, before endTransaction runs
            // in the outer one.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Returns the reviews linked to one tile.
  @Override
  public Object getAllReviewEntitiesForTile(final UUID tileId,
      final Continuation<? super List<ReviewEntity>> arg1) {
    // The inner join on sectionreviews keeps only linked reviews. A review linked to two sections
    // of the same tile is returned once per link.
    final String _sql = "\n"
            + "        SELECT re.* from reviewentity re \n"
            + "        inner join sectionreviews sr on sr.reviewId = re.id \n"
            + "        where sr.tileId = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(tileId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ReviewEntity>>() {
      @Override
      @NonNull
      public List<ReviewEntity> call() throws Exception {
        // Same transactional read pattern as the path query: begin, map, mark successful, release,
        // end.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<ReviewEntity> _result = new ArrayList<ReviewEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ReviewEntity _item;
              _item = __entityCursorConverter_xyzCalvevanRepoModelReviewEntity(_cursor);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Returns the review with the given id, or null.
  @Override
  public Object getReviewEntity(final UUID reviewId,
      final Continuation<? super ReviewEntity> arg1) {
    // id is the lookup key. Only the first row is read, so at most one entity is returned.
    final String _sql = "select * from reviewentity where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(reviewId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ReviewEntity>() {
      @Override
      @Nullable
      public ReviewEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final ReviewEntity _result;
            // moveToFirst returns false when there is no row, which gives null; the Callable is
            // marked Nullable for this case.
            if (_cursor.moveToFirst()) {
              _result = __entityCursorConverter_xyzCalvevanRepoModelReviewEntity(_cursor);
            } else {
              _result = null;
            }
            // Marked successful after the optional read, so the read-only transaction ends
            // cleanly.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Returns the ids of every review whose reviewSource equals source.
  @Override
  public Object getAllReviewIdsOfSource(final ReviewSource source,
      final Continuation<? super List<UUID>> arg1) {
    // The alias sr here names reviewentity, not sectionreviews. The single selected column is read
    // by index 0.
    final String _sql = "select sr.id from reviewentity sr where reviewSource = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // source is encoded with fromReviewSourceToInt, the same encoder the adapters use, so the
    // comparison matches the stored ints. The int is bound with no null branch.
    final int _tmp = __customTypeConverters.fromReviewSourceToInt(source);
    _statement.bindLong(_argIndex, _tmp);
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
            // A NULL id column gives a null string, which toUUID then converts. Whatever toUUID
            // returns for null is what lands in the list.
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            // Each row adds one element, so an empty result gives an empty list, never null.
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

  // Counts the reviews that meet the SQL condition below.
  @Override
  public Object getTotalSelfRatedAnswersCount(final Continuation<? super Long> arg0) {
    // count(id) counts rows that have a non-null id and where prompt equals prompt2. Rows where
    // either column is NULL fail the equality. count always yields one row, so no match gives 0.
    final String _sql = "select count(id) from reviewentity where prompt = prompt2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // The null branches cover a missing row or a NULL value. The same check shape appears in
          // the SUM query below, where NULL does occur.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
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

  // Returns the sum of lifetime incorrect answers over all stats rows.
  @Override
  public Object getTotalIncorrectAnswerCount(final Continuation<? super Long> arg0) {
    // SUM returns NULL over an empty table, so this method returns null rather than 0 when no
    // stats exist. Example: rows holding 2, 0 and 5 give 7.
    final String _sql = "select sum(totalIncorrectCount) from reviewstatsentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            // isNull separates the empty-table NULL from a real total of 0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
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

  // Returns the stats rows changed at or after `on`.
  @Override
  public Object getAllStatsEntitiesModifiedSince(final Instant on,
      final Continuation<? super List<ReviewStatsEntity>> arg1) {
    // The comparison is inclusive, so a row changed exactly at on is returned. Rows with a NULL
    // lastChange never match.
    final String _sql = "select * from reviewstatsentity where lastChange >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // on is encoded with the same toTimeStamp used when lastChange was written, which is what
    // makes the numeric comparison meaningful.
    final Long _tmp = __customTypeConverters.toTimeStamp(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReviewStatsEntity>>() {
      @Override
      @NonNull
      public List<ReviewStatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ReviewStatsEntity> _result = new ArrayList<ReviewStatsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReviewStatsEntity _item;
            _item = __entityCursorConverter_xyzCalvevanRepoModelReviewStatsEntity(_cursor);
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

  // Returns the stats row for one review, or null.
  @Override
  public Object getStats(final UUID reviewId, final Continuation<? super ReviewStatsEntity> arg1) {
    // reviewId is the lookup key, and the shared mapper reads only the first row.
    final String _sql = "select * from reviewstatsentity where reviewId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(reviewId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReviewStatsEntity>() {
      @Override
      @Nullable
      public ReviewStatsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ReviewStatsEntity _result;
          // No row means the review has no stats yet, and null is returned.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_xyzCalvevanRepoModelReviewStatsEntity(_cursor);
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

  // Counts the reviews linked to a tile that are not suspended.
  @Override
  public Object getTotalAnswerCountForTile(final UUID tileId,
      final Continuation<? super Integer> arg1) {
    // sectionreviews is left-joined, but the inner join on maptileentity and the sr.tileId filter
    // keep only reviews linked to this tile, and only if the tile row exists. Reviews with no
    // stats still count, because COALESCE turns a missing suspended into 0. A review linked to the
    // tile through two sections counts twice.
    final String _sql = "SELECT count(re.id) from reviewentity re \n"
            + "            left join sectionreviews sr on sr.reviewId = re.id \n"
            + "            inner join maptileentity mt on sr.tileId = mt.tileId \n"
            + "            left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "            where sr.reviewId not null and sr.tileId = ? and COALESCE(rs.suspended,0) == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tileId binds NULL, and the count comes back as 0.
    final String _tmp = __customTypeConverters.fromUUID(tileId);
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
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count yields exactly one row, so the result is the count as an Integer.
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
    }, arg1);
  }

  // Returns the id of the path whose tile is linked to the review.
  @Override
  public Object getPathIdForReview(final UUID reviewId, final Continuation<? super UUID> arg1) {
    // Implicit joins go from link to tile and from tile to path, and all three rows must exist. If
    // the review is linked to tiles of several paths, only the first row is read, and without
    // ORDER BY SQLite fixes no order.
    final String _sql = " Select p.id from pathwayentity p, maptileentity mt, sectionreviews sr \n"
            + "        where mt.tileId = sr.tileId and p.id = mt.pathId and sr.reviewId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(reviewId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UUID>() {
      @Override
      @Nullable
      public UUID call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UUID _result;
          // No row gives null, for example for a review with no section link.
          if (_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            _result = __customTypeConverters.toUUID(_tmp_1);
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

  // Loads one review with its stats and link columns, flattened into a SessionReview.
  @Override
  public Object getSessionReview(final UUID reviewId,
      final Continuation<? super SessionReview> arg1) {
    // Left joins keep the review even with no link or stats, in which case those columns are NULL.
    // The sectionstatsentity join feeds neither a column nor a filter. With several links, several
    // rows come back, and only the first is mapped.
    final String _sql = "\n"
            + "        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, \n"
            + "            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId\n"
            + "        from reviewentity re \n"
            + "        left join sectionreviews sr on sr.reviewId = re.id \n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        left join sectionstatsentity ss on ss.sectionId = sr.sectionId\n"
            + "        where re.id = ?\n"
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SessionReview>() {
      @Override
      @Nullable
      public SessionReview call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per cursor. -1 means the column is not in
          // the result, and the matching field falls back to null.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPreferredType = CursorUtil.getColumnIndex(_cursor, "preferredType");
          final int _cursorIndexOfReviewSource = CursorUtil.getColumnIndex(_cursor, "reviewSource");
          final int _cursorIndexOfActiveRecallQuestion = CursorUtil.getColumnIndex(_cursor, "activeRecallQuestion");
          final int _cursorIndexOfActiveRecallAnswers = CursorUtil.getColumnIndex(_cursor, "activeRecallAnswers");
          final int _cursorIndexOfBinaryQuestion = CursorUtil.getColumnIndex(_cursor, "binaryQuestion");
          final int _cursorIndexOfBinaryCorrect = CursorUtil.getColumnIndex(_cursor, "binaryCorrect");
          final int _cursorIndexOfBinaryIncorrect = CursorUtil.getColumnIndex(_cursor, "binaryIncorrect");
          final int _cursorIndexOfMultiChoiceQuestion = CursorUtil.getColumnIndex(_cursor, "multiChoiceQuestion");
          final int _cursorIndexOfMultiChoiceCorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceCorrect");
          final int _cursorIndexOfMultiChoiceIncorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceIncorrect");
          final int _cursorIndexOfClozeQuestion = CursorUtil.getColumnIndex(_cursor, "clozeQuestion");
          final int _cursorIndexOfClozeWords = CursorUtil.getColumnIndex(_cursor, "clozeWords");
          final int _cursorIndexOfImageRecallQuestion = CursorUtil.getColumnIndex(_cursor, "imageRecallQuestion");
          final int _cursorIndexOfImageRecallMediaId = CursorUtil.getColumnIndex(_cursor, "imageRecallMediaId");
          final int _cursorIndexOfImageRecallAnswers = CursorUtil.getColumnIndex(_cursor, "imageRecallAnswers");
          final int _cursorIndexOfMatchPairsQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsQuestion");
          final int _cursorIndexOfMatchPairsPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsPairs");
          final int _cursorIndexOfMatchPairsRecallQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallQuestion");
          final int _cursorIndexOfMatchPairsRecallPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallPairs");
          final int _cursorIndexOfCustomHint = CursorUtil.getColumnIndex(_cursor, "customHint");
          final int _cursorIndexOfQuestionHint = CursorUtil.getColumnIndex(_cursor, "questionHint");
          final int _cursorIndexOfContentDepth = CursorUtil.getColumnIndex(_cursor, "contentDepth");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndex(_cursor, "repetitionInterval");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndex(_cursor, "totalCorrectCount");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndex(_cursor, "totalIncorrectCount");
          final int _cursorIndexOfNemesisLevel = CursorUtil.getColumnIndex(_cursor, "nemesisLevel");
          final int _cursorIndexOfCurrentIncorrectCount = CursorUtil.getColumnIndex(_cursor, "currentIncorrectCount");
          final int _cursorIndexOfCurrentCorrectCount = CursorUtil.getColumnIndex(_cursor, "currentCorrectCount");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
          final int _cursorIndexOfEvolvingLevel = CursorUtil.getColumnIndex(_cursor, "evolvingLevel");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndex(_cursor, "nextReview");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndex(_cursor, "lastReview");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndex(_cursor, "repetitionNumber");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndex(_cursor, "tileId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "sectionId");
          final SessionReview _result;
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            // The -1 guard handles a column missing from the result; the inner isNull check
            // handles a column that is present but holds NULL.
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
            final ReviewType _tmpPreferredType;
            if (_cursorIndexOfPreferredType == -1) {
              _tmpPreferredType = null;
            } else {
              final int _tmp_2;
              // preferredType is read with getInt without a null check, because the adapters
              // always bind an int for it.
              _tmp_2 = _cursor.getInt(_cursorIndexOfPreferredType);
              _tmpPreferredType = __customTypeConverters.fromReviewType(_tmp_2);
            }
            final ReviewSource _tmpReviewSource;
            if (_cursorIndexOfReviewSource == -1) {
              _tmpReviewSource = null;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfReviewSource);
              // reviewSource is decoded from its stored int by fromIntToReviewSource, the inverse
              // of the encoder used on insert.
              _tmpReviewSource = __customTypeConverters.fromIntToReviewSource(_tmp_3);
            }
            final List<String> _tmpActiveRecallQuestion;
            if (_cursorIndexOfActiveRecallQuestion == -1) {
              _tmpActiveRecallQuestion = null;
            } else {
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfActiveRecallQuestion)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfActiveRecallQuestion);
              }
              // JSON text is decoded back into a list by jsonToList; a NULL column arrives as
              // null.
              _tmpActiveRecallQuestion = __customTypeConverters.jsonToList(_tmp_4);
            }
            final List<String> _tmpActiveRecallAnswers;
            if (_cursorIndexOfActiveRecallAnswers == -1) {
              _tmpActiveRecallAnswers = null;
            } else {
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfActiveRecallAnswers)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfActiveRecallAnswers);
              }
              _tmpActiveRecallAnswers = __customTypeConverters.jsonToList(_tmp_5);
            }
            final List<String> _tmpBinaryQuestion;
            if (_cursorIndexOfBinaryQuestion == -1) {
              _tmpBinaryQuestion = null;
            } else {
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfBinaryQuestion)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfBinaryQuestion);
              }
              _tmpBinaryQuestion = __customTypeConverters.jsonToList(_tmp_6);
            }
            final String _tmpBinaryCorrect;
            if (_cursorIndexOfBinaryCorrect == -1) {
              _tmpBinaryCorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryCorrect)) {
                _tmpBinaryCorrect = null;
              } else {
                // Plain text columns need no converter: the string is taken directly, or null for
                // NULL.
                _tmpBinaryCorrect = _cursor.getString(_cursorIndexOfBinaryCorrect);
              }
            }
            final String _tmpBinaryIncorrect;
            if (_cursorIndexOfBinaryIncorrect == -1) {
              _tmpBinaryIncorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryIncorrect)) {
                _tmpBinaryIncorrect = null;
              } else {
                _tmpBinaryIncorrect = _cursor.getString(_cursorIndexOfBinaryIncorrect);
              }
            }
            final List<String> _tmpMultiChoiceQuestion;
            if (_cursorIndexOfMultiChoiceQuestion == -1) {
              _tmpMultiChoiceQuestion = null;
            } else {
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceQuestion)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMultiChoiceQuestion);
              }
              _tmpMultiChoiceQuestion = __customTypeConverters.jsonToList(_tmp_7);
            }
            final List<String> _tmpMultiChoiceCorrect;
            if (_cursorIndexOfMultiChoiceCorrect == -1) {
              _tmpMultiChoiceCorrect = null;
            } else {
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceCorrect)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfMultiChoiceCorrect);
              }
              _tmpMultiChoiceCorrect = __customTypeConverters.jsonToList(_tmp_8);
            }
            final List<String> _tmpMultiChoiceIncorrect;
            if (_cursorIndexOfMultiChoiceIncorrect == -1) {
              _tmpMultiChoiceIncorrect = null;
            } else {
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceIncorrect)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfMultiChoiceIncorrect);
              }
              _tmpMultiChoiceIncorrect = __customTypeConverters.jsonToList(_tmp_9);
            }
            final List<String> _tmpClozeQuestion;
            if (_cursorIndexOfClozeQuestion == -1) {
              _tmpClozeQuestion = null;
            } else {
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfClozeQuestion)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfClozeQuestion);
              }
              _tmpClozeQuestion = __customTypeConverters.jsonToList(_tmp_10);
            }
            final List<String> _tmpClozeWords;
            if (_cursorIndexOfClozeWords == -1) {
              _tmpClozeWords = null;
            } else {
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfClozeWords)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfClozeWords);
              }
              _tmpClozeWords = __customTypeConverters.jsonToList(_tmp_11);
            }
            final List<String> _tmpImageRecallQuestion;
            if (_cursorIndexOfImageRecallQuestion == -1) {
              _tmpImageRecallQuestion = null;
            } else {
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfImageRecallQuestion)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfImageRecallQuestion);
              }
              _tmpImageRecallQuestion = __customTypeConverters.jsonToList(_tmp_12);
            }
            final UUID _tmpImageRecallMediaId;
            if (_cursorIndexOfImageRecallMediaId == -1) {
              _tmpImageRecallMediaId = null;
            } else {
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfImageRecallMediaId)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfImageRecallMediaId);
              }
              // The media id is rebuilt from text with toUUID, the same as the review id.
              _tmpImageRecallMediaId = __customTypeConverters.toUUID(_tmp_13);
            }
            final List<String> _tmpImageRecallAnswers;
            if (_cursorIndexOfImageRecallAnswers == -1) {
              _tmpImageRecallAnswers = null;
            } else {
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfImageRecallAnswers)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfImageRecallAnswers);
              }
              _tmpImageRecallAnswers = __customTypeConverters.jsonToList(_tmp_14);
            }
            final List<String> _tmpMatchPairsQuestion;
            if (_cursorIndexOfMatchPairsQuestion == -1) {
              _tmpMatchPairsQuestion = null;
            } else {
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfMatchPairsQuestion)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfMatchPairsQuestion);
              }
              _tmpMatchPairsQuestion = __customTypeConverters.jsonToList(_tmp_15);
            }
            final List<MatchPairDto> _tmpMatchPairsPairs;
            if (_cursorIndexOfMatchPairsPairs == -1) {
              _tmpMatchPairsPairs = null;
            } else {
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfMatchPairsPairs)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfMatchPairsPairs);
              }
              // Match pairs decode through fromStringToMMatchPairList, the counterpart of the
              // encoder used on insert.
              _tmpMatchPairsPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_16);
            }
            final List<String> _tmpMatchPairsRecallQuestion;
            if (_cursorIndexOfMatchPairsRecallQuestion == -1) {
              _tmpMatchPairsRecallQuestion = null;
            } else {
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallQuestion)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfMatchPairsRecallQuestion);
              }
              _tmpMatchPairsRecallQuestion = __customTypeConverters.jsonToList(_tmp_17);
            }
            final List<MatchPairDto> _tmpMatchPairsRecallPairs;
            if (_cursorIndexOfMatchPairsRecallPairs == -1) {
              _tmpMatchPairsRecallPairs = null;
            } else {
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallPairs)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfMatchPairsRecallPairs);
              }
              _tmpMatchPairsRecallPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_18);
            }
            final String _tmpCustomHint;
            if (_cursorIndexOfCustomHint == -1) {
              _tmpCustomHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCustomHint)) {
                _tmpCustomHint = null;
              } else {
                _tmpCustomHint = _cursor.getString(_cursorIndexOfCustomHint);
              }
            }
            final String _tmpQuestionHint;
            if (_cursorIndexOfQuestionHint == -1) {
              _tmpQuestionHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfQuestionHint)) {
                _tmpQuestionHint = null;
              } else {
                _tmpQuestionHint = _cursor.getString(_cursorIndexOfQuestionHint);
              }
            }
            final ContentDepth _tmpContentDepth;
            if (_cursorIndexOfContentDepth == -1) {
              _tmpContentDepth = null;
            } else {
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfContentDepth);
              // contentDepth is decoded from the int written by toContentDepth.
              _tmpContentDepth = __customTypeConverters.fromContentDepth(_tmp_19);
            }
            // The stats fields use boxed types because the left join leaves them NULL for a review
            // with no stats row. For such a review, every field from repetitionInterval to
            // repetitionNumber is null.
            final Float _tmpRepetitionInterval;
            if (_cursorIndexOfRepetitionInterval == -1) {
              _tmpRepetitionInterval = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionInterval)) {
                _tmpRepetitionInterval = null;
              } else {
                _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
              }
            }
            final Integer _tmpTotalCorrectCount;
            if (_cursorIndexOfTotalCorrectCount == -1) {
              _tmpTotalCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalCorrectCount)) {
                _tmpTotalCorrectCount = null;
              } else {
                _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
              }
            }
            final Integer _tmpTotalIncorrectCount;
            if (_cursorIndexOfTotalIncorrectCount == -1) {
              _tmpTotalIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalIncorrectCount)) {
                _tmpTotalIncorrectCount = null;
              } else {
                _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
              }
            }
            final Integer _tmpNemesisLevel;
            if (_cursorIndexOfNemesisLevel == -1) {
              _tmpNemesisLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfNemesisLevel)) {
                _tmpNemesisLevel = null;
              } else {
                _tmpNemesisLevel = _cursor.getInt(_cursorIndexOfNemesisLevel);
              }
            }
            final Integer _tmpCurrentIncorrectCount;
            if (_cursorIndexOfCurrentIncorrectCount == -1) {
              _tmpCurrentIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentIncorrectCount)) {
                _tmpCurrentIncorrectCount = null;
              } else {
                _tmpCurrentIncorrectCount = _cursor.getInt(_cursorIndexOfCurrentIncorrectCount);
              }
            }
            final Integer _tmpCurrentCorrectCount;
            if (_cursorIndexOfCurrentCorrectCount == -1) {
              _tmpCurrentCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentCorrectCount)) {
                _tmpCurrentCorrectCount = null;
              } else {
                _tmpCurrentCorrectCount = _cursor.getInt(_cursorIndexOfCurrentCorrectCount);
              }
            }
            final Integer _tmpLevel;
            if (_cursorIndexOfLevel == -1) {
              _tmpLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLevel)) {
                _tmpLevel = null;
              } else {
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              }
            }
            final Integer _tmpEvolvingLevel;
            if (_cursorIndexOfEvolvingLevel == -1) {
              _tmpEvolvingLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfEvolvingLevel)) {
                _tmpEvolvingLevel = null;
              } else {
                _tmpEvolvingLevel = _cursor.getInt(_cursorIndexOfEvolvingLevel);
              }
            }
            final Instant _tmpNextReview;
            if (_cursorIndexOfNextReview == -1) {
              _tmpNextReview = null;
            } else {
              final Long _tmp_20;
              if (_cursor.isNull(_cursorIndexOfNextReview)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getLong(_cursorIndexOfNextReview);
              }
              // Timestamps decode through fromTimeStamp, and a null stays null.
              _tmpNextReview = __customTypeConverters.fromTimeStamp(_tmp_20);
            }
            final Instant _tmpLastReview;
            if (_cursorIndexOfLastReview == -1) {
              _tmpLastReview = null;
            } else {
              final Long _tmp_21;
              if (_cursor.isNull(_cursorIndexOfLastReview)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getLong(_cursorIndexOfLastReview);
              }
              _tmpLastReview = __customTypeConverters.fromTimeStamp(_tmp_21);
            }
            final Integer _tmpRepetitionNumber;
            if (_cursorIndexOfRepetitionNumber == -1) {
              _tmpRepetitionNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
                _tmpRepetitionNumber = null;
              } else {
                _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
              }
            }
            // tileId and sectionId come from the link row; both are null for an unlinked review.
            final UUID _tmpTileId;
            if (_cursorIndexOfTileId == -1) {
              _tmpTileId = null;
            } else {
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfTileId)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfTileId);
              }
              _tmpTileId = __customTypeConverters.toUUID(_tmp_22);
            }
            final UUID _tmpSectionId;
            if (_cursorIndexOfSectionId == -1) {
              _tmpSectionId = null;
            } else {
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfSectionId)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfSectionId);
              }
              _tmpSectionId = __customTypeConverters.toUUID(_tmp_23);
            }
            // The argument order must match the SessionReview constructor: the 23 ReviewEntity
            // fields, then the 11 stats fields, then tileId and sectionId.
            _result = new SessionReview(_tmpId,_tmpPreferredType,_tmpReviewSource,_tmpActiveRecallQuestion,_tmpActiveRecallAnswers,_tmpBinaryQuestion,_tmpBinaryCorrect,_tmpBinaryIncorrect,_tmpMultiChoiceQuestion,_tmpMultiChoiceCorrect,_tmpMultiChoiceIncorrect,_tmpClozeQuestion,_tmpClozeWords,_tmpImageRecallQuestion,_tmpImageRecallMediaId,_tmpImageRecallAnswers,_tmpMatchPairsQuestion,_tmpMatchPairsPairs,_tmpMatchPairsRecallQuestion,_tmpMatchPairsRecallPairs,_tmpCustomHint,_tmpQuestionHint,_tmpContentDepth,_tmpRepetitionInterval,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpNemesisLevel,_tmpCurrentIncorrectCount,_tmpCurrentCorrectCount,_tmpLevel,_tmpEvolvingLevel,_tmpNextReview,_tmpLastReview,_tmpRepetitionNumber,_tmpTileId,_tmpSectionId);
          } else {
            // No row for this id gives null.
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

  // Returns the session reviews attached to a path's pre-test or post-test.
  @Override
  public Object getSessionReviewsForPrePostTest(final UUID pathId,
      final Continuation<? super List<SessionReview>> arg1) {
    // The inner join on pre_post_test_to_review keeps only mapped reviews. A mapping row qualifies
    // when either its pre_test_pathId or its post_test_pathId equals the path. Stats and links
    // stay optional, and a review with two qualifying mapping rows appears twice.
    final String _sql = "\n"
            + "        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, \n"
            + "            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId\n"
            + "        from reviewentity re \n"
            + "        inner join pre_post_test_to_review pm on pm.reviewId = re.id\n"
            + "        left join sectionreviews sr on sr.reviewId = re.id \n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        left join sectionstatsentity ss on ss.sectionId = sr.sectionId\n"
            + "        where pm.pre_test_pathId = ? or pm.post_test_pathId = ?\n"
            + "        ";
    // Two placeholders, both filled with the same path id because the SQL uses it twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The second placeholder binds the same converted path id for the post_test_pathId comparison.
    _argIndex = 2;
    final String _tmp_1 = __customTypeConverters.fromUUID(pathId);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionReview>>() {
      @Override
      @NonNull
      public List<SessionReview> call() throws Exception {
        // There is no ORDER BY, so the list keeps whatever order SQLite produces.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These name lookups run once per query, not once per row, so the per-row loop below
          // only does indexed reads.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPreferredType = CursorUtil.getColumnIndex(_cursor, "preferredType");
          final int _cursorIndexOfReviewSource = CursorUtil.getColumnIndex(_cursor, "reviewSource");
          final int _cursorIndexOfActiveRecallQuestion = CursorUtil.getColumnIndex(_cursor, "activeRecallQuestion");
          final int _cursorIndexOfActiveRecallAnswers = CursorUtil.getColumnIndex(_cursor, "activeRecallAnswers");
          final int _cursorIndexOfBinaryQuestion = CursorUtil.getColumnIndex(_cursor, "binaryQuestion");
          final int _cursorIndexOfBinaryCorrect = CursorUtil.getColumnIndex(_cursor, "binaryCorrect");
          final int _cursorIndexOfBinaryIncorrect = CursorUtil.getColumnIndex(_cursor, "binaryIncorrect");
          final int _cursorIndexOfMultiChoiceQuestion = CursorUtil.getColumnIndex(_cursor, "multiChoiceQuestion");
          final int _cursorIndexOfMultiChoiceCorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceCorrect");
          final int _cursorIndexOfMultiChoiceIncorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceIncorrect");
          final int _cursorIndexOfClozeQuestion = CursorUtil.getColumnIndex(_cursor, "clozeQuestion");
          final int _cursorIndexOfClozeWords = CursorUtil.getColumnIndex(_cursor, "clozeWords");
          final int _cursorIndexOfImageRecallQuestion = CursorUtil.getColumnIndex(_cursor, "imageRecallQuestion");
          final int _cursorIndexOfImageRecallMediaId = CursorUtil.getColumnIndex(_cursor, "imageRecallMediaId");
          final int _cursorIndexOfImageRecallAnswers = CursorUtil.getColumnIndex(_cursor, "imageRecallAnswers");
          final int _cursorIndexOfMatchPairsQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsQuestion");
          final int _cursorIndexOfMatchPairsPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsPairs");
          final int _cursorIndexOfMatchPairsRecallQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallQuestion");
          final int _cursorIndexOfMatchPairsRecallPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallPairs");
          final int _cursorIndexOfCustomHint = CursorUtil.getColumnIndex(_cursor, "customHint");
          final int _cursorIndexOfQuestionHint = CursorUtil.getColumnIndex(_cursor, "questionHint");
          final int _cursorIndexOfContentDepth = CursorUtil.getColumnIndex(_cursor, "contentDepth");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndex(_cursor, "repetitionInterval");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndex(_cursor, "totalCorrectCount");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndex(_cursor, "totalIncorrectCount");
          final int _cursorIndexOfNemesisLevel = CursorUtil.getColumnIndex(_cursor, "nemesisLevel");
          final int _cursorIndexOfCurrentIncorrectCount = CursorUtil.getColumnIndex(_cursor, "currentIncorrectCount");
          final int _cursorIndexOfCurrentCorrectCount = CursorUtil.getColumnIndex(_cursor, "currentCorrectCount");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
          final int _cursorIndexOfEvolvingLevel = CursorUtil.getColumnIndex(_cursor, "evolvingLevel");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndex(_cursor, "nextReview");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndex(_cursor, "lastReview");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndex(_cursor, "repetitionNumber");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndex(_cursor, "tileId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "sectionId");
          // The list is presized to the row count; each row becomes one SessionReview built with
          // the same column rules as getSessionReview.
          final List<SessionReview> _result = new ArrayList<SessionReview>(_cursor.getCount());
          // Rows are mapped until the cursor is exhausted. An empty cursor gives an empty list,
          // never null.
          while (_cursor.moveToNext()) {
            final SessionReview _item;
            final UUID _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfId);
              }
              // Even the primary id goes through the -1 guard, so a result without an id column
              // yields a SessionReview with a null id instead of an exception.
              _tmpId = __customTypeConverters.toUUID(_tmp_2);
            }
            final ReviewType _tmpPreferredType;
            if (_cursorIndexOfPreferredType == -1) {
              _tmpPreferredType = null;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfPreferredType);
              // The preferred type is rebuilt from its stored int; a row written by these adapters
              // always has one.
              _tmpPreferredType = __customTypeConverters.fromReviewType(_tmp_3);
            }
            final ReviewSource _tmpReviewSource;
            if (_cursorIndexOfReviewSource == -1) {
              _tmpReviewSource = null;
            } else {
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfReviewSource);
              _tmpReviewSource = __customTypeConverters.fromIntToReviewSource(_tmp_4);
            }
            final List<String> _tmpActiveRecallQuestion;
            if (_cursorIndexOfActiveRecallQuestion == -1) {
              _tmpActiveRecallQuestion = null;
            } else {
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfActiveRecallQuestion)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfActiveRecallQuestion);
              }
              // Active recall text is stored as a JSON list and decoded per row.
              _tmpActiveRecallQuestion = __customTypeConverters.jsonToList(_tmp_5);
            }
            final List<String> _tmpActiveRecallAnswers;
            if (_cursorIndexOfActiveRecallAnswers == -1) {
              _tmpActiveRecallAnswers = null;
            } else {
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfActiveRecallAnswers)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfActiveRecallAnswers);
              }
              _tmpActiveRecallAnswers = __customTypeConverters.jsonToList(_tmp_6);
            }
            final List<String> _tmpBinaryQuestion;
            if (_cursorIndexOfBinaryQuestion == -1) {
              _tmpBinaryQuestion = null;
            } else {
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfBinaryQuestion)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfBinaryQuestion);
              }
              _tmpBinaryQuestion = __customTypeConverters.jsonToList(_tmp_7);
            }
            final String _tmpBinaryCorrect;
            if (_cursorIndexOfBinaryCorrect == -1) {
              _tmpBinaryCorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryCorrect)) {
                _tmpBinaryCorrect = null;
              } else {
                // The binary answers come back as plain strings, matching how they were bound.
                _tmpBinaryCorrect = _cursor.getString(_cursorIndexOfBinaryCorrect);
              }
            }
            final String _tmpBinaryIncorrect;
            if (_cursorIndexOfBinaryIncorrect == -1) {
              _tmpBinaryIncorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryIncorrect)) {
                _tmpBinaryIncorrect = null;
              } else {
                _tmpBinaryIncorrect = _cursor.getString(_cursorIndexOfBinaryIncorrect);
              }
            }
            final List<String> _tmpMultiChoiceQuestion;
            if (_cursorIndexOfMultiChoiceQuestion == -1) {
              _tmpMultiChoiceQuestion = null;
            } else {
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceQuestion)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfMultiChoiceQuestion);
              }
              _tmpMultiChoiceQuestion = __customTypeConverters.jsonToList(_tmp_8);
            }
            final List<String> _tmpMultiChoiceCorrect;
            if (_cursorIndexOfMultiChoiceCorrect == -1) {
              _tmpMultiChoiceCorrect = null;
            } else {
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceCorrect)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfMultiChoiceCorrect);
              }
              _tmpMultiChoiceCorrect = __customTypeConverters.jsonToList(_tmp_9);
            }
            final List<String> _tmpMultiChoiceIncorrect;
            if (_cursorIndexOfMultiChoiceIncorrect == -1) {
              _tmpMultiChoiceIncorrect = null;
            } else {
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceIncorrect)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfMultiChoiceIncorrect);
              }
              _tmpMultiChoiceIncorrect = __customTypeConverters.jsonToList(_tmp_10);
            }
            final List<String> _tmpClozeQuestion;
            if (_cursorIndexOfClozeQuestion == -1) {
              _tmpClozeQuestion = null;
            } else {
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfClozeQuestion)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfClozeQuestion);
              }
              _tmpClozeQuestion = __customTypeConverters.jsonToList(_tmp_11);
            }
            final List<String> _tmpClozeWords;
            if (_cursorIndexOfClozeWords == -1) {
              _tmpClozeWords = null;
            } else {
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfClozeWords)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfClozeWords);
              }
              _tmpClozeWords = __customTypeConverters.jsonToList(_tmp_12);
            }
            final List<String> _tmpImageRecallQuestion;
            if (_cursorIndexOfImageRecallQuestion == -1) {
              _tmpImageRecallQuestion = null;
            } else {
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfImageRecallQuestion)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfImageRecallQuestion);
              }
              _tmpImageRecallQuestion = __customTypeConverters.jsonToList(_tmp_13);
            }
            final UUID _tmpImageRecallMediaId;
            if (_cursorIndexOfImageRecallMediaId == -1) {
              _tmpImageRecallMediaId = null;
            } else {
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfImageRecallMediaId)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfImageRecallMediaId);
              }
              // The image media id is decoded only when the column holds a value.
              _tmpImageRecallMediaId = __customTypeConverters.toUUID(_tmp_14);
            }
            final List<String> _tmpImageRecallAnswers;
            if (_cursorIndexOfImageRecallAnswers == -1) {
              _tmpImageRecallAnswers = null;
            } else {
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfImageRecallAnswers)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfImageRecallAnswers);
              }
              _tmpImageRecallAnswers = __customTypeConverters.jsonToList(_tmp_15);
            }
            final List<String> _tmpMatchPairsQuestion;
            if (_cursorIndexOfMatchPairsQuestion == -1) {
              _tmpMatchPairsQuestion = null;
            } else {
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfMatchPairsQuestion)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfMatchPairsQuestion);
              }
              _tmpMatchPairsQuestion = __customTypeConverters.jsonToList(_tmp_16);
            }
            final List<MatchPairDto> _tmpMatchPairsPairs;
            if (_cursorIndexOfMatchPairsPairs == -1) {
              _tmpMatchPairsPairs = null;
            } else {
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfMatchPairsPairs)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfMatchPairsPairs);
              }
              // Pair lists use the MatchPairDto decoder, not jsonToList, because their element
              // type differs.
              _tmpMatchPairsPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_17);
            }
            final List<String> _tmpMatchPairsRecallQuestion;
            if (_cursorIndexOfMatchPairsRecallQuestion == -1) {
              _tmpMatchPairsRecallQuestion = null;
            } else {
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallQuestion)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfMatchPairsRecallQuestion);
              }
              _tmpMatchPairsRecallQuestion = __customTypeConverters.jsonToList(_tmp_18);
            }
            final List<MatchPairDto> _tmpMatchPairsRecallPairs;
            if (_cursorIndexOfMatchPairsRecallPairs == -1) {
              _tmpMatchPairsRecallPairs = null;
            } else {
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallPairs)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfMatchPairsRecallPairs);
              }
              _tmpMatchPairsRecallPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_19);
            }
            final String _tmpCustomHint;
            if (_cursorIndexOfCustomHint == -1) {
              _tmpCustomHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCustomHint)) {
                _tmpCustomHint = null;
              } else {
                _tmpCustomHint = _cursor.getString(_cursorIndexOfCustomHint);
              }
            }
            final String _tmpQuestionHint;
            if (_cursorIndexOfQuestionHint == -1) {
              _tmpQuestionHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfQuestionHint)) {
                _tmpQuestionHint = null;
              } else {
                _tmpQuestionHint = _cursor.getString(_cursorIndexOfQuestionHint);
              }
            }
            final ContentDepth _tmpContentDepth;
            if (_cursorIndexOfContentDepth == -1) {
              _tmpContentDepth = null;
            } else {
              final int _tmp_20;
              _tmp_20 = _cursor.getInt(_cursorIndexOfContentDepth);
              // contentDepth is decoded without a null check, because it is always bound as an int
              // when written.
              _tmpContentDepth = __customTypeConverters.fromContentDepth(_tmp_20);
            }
            final Float _tmpRepetitionInterval;
            if (_cursorIndexOfRepetitionInterval == -1) {
              _tmpRepetitionInterval = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionInterval)) {
                _tmpRepetitionInterval = null;
              } else {
                // The column was written with bindDouble from a float, so reading it back as a
                // float restores the stored value.
                _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
              }
            }
            final Integer _tmpTotalCorrectCount;
            if (_cursorIndexOfTotalCorrectCount == -1) {
              _tmpTotalCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalCorrectCount)) {
                _tmpTotalCorrectCount = null;
              } else {
                // The lifetime counts are primitive on the stats entity but boxed here, since a
                // review without stats has NULL in this left-joined column.
                _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
              }
            }
            final Integer _tmpTotalIncorrectCount;
            if (_cursorIndexOfTotalIncorrectCount == -1) {
              _tmpTotalIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalIncorrectCount)) {
                _tmpTotalIncorrectCount = null;
              } else {
                _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
              }
            }
            final Integer _tmpNemesisLevel;
            if (_cursorIndexOfNemesisLevel == -1) {
              _tmpNemesisLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfNemesisLevel)) {
                _tmpNemesisLevel = null;
              } else {
                _tmpNemesisLevel = _cursor.getInt(_cursorIndexOfNemesisLevel);
              }
            }
            final Integer _tmpCurrentIncorrectCount;
            if (_cursorIndexOfCurrentIncorrectCount == -1) {
              _tmpCurrentIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentIncorrectCount)) {
                _tmpCurrentIncorrectCount = null;
              } else {
                _tmpCurrentIncorrectCount = _cursor.getInt(_cursorIndexOfCurrentIncorrectCount);
              }
            }
            final Integer _tmpCurrentCorrectCount;
            if (_cursorIndexOfCurrentCorrectCount == -1) {
              _tmpCurrentCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentCorrectCount)) {
                _tmpCurrentCorrectCount = null;
              } else {
                _tmpCurrentCorrectCount = _cursor.getInt(_cursorIndexOfCurrentCorrectCount);
              }
            }
            final Integer _tmpLevel;
            if (_cursorIndexOfLevel == -1) {
              _tmpLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLevel)) {
                _tmpLevel = null;
              } else {
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              }
            }
            final Integer _tmpEvolvingLevel;
            if (_cursorIndexOfEvolvingLevel == -1) {
              _tmpEvolvingLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfEvolvingLevel)) {
                _tmpEvolvingLevel = null;
              } else {
                _tmpEvolvingLevel = _cursor.getInt(_cursorIndexOfEvolvingLevel);
              }
            }
            final Instant _tmpNextReview;
            if (_cursorIndexOfNextReview == -1) {
              _tmpNextReview = null;
            } else {
              final Long _tmp_21;
              if (_cursor.isNull(_cursorIndexOfNextReview)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getLong(_cursorIndexOfNextReview);
              }
              // A NULL nextReview stays null here, and that is exactly the state the due queries
              // use to spot unscheduled reviews.
              _tmpNextReview = __customTypeConverters.fromTimeStamp(_tmp_21);
            }
            final Instant _tmpLastReview;
            if (_cursorIndexOfLastReview == -1) {
              _tmpLastReview = null;
            } else {
              final Long _tmp_22;
              if (_cursor.isNull(_cursorIndexOfLastReview)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getLong(_cursorIndexOfLastReview);
              }
              _tmpLastReview = __customTypeConverters.fromTimeStamp(_tmp_22);
            }
            final Integer _tmpRepetitionNumber;
            if (_cursorIndexOfRepetitionNumber == -1) {
              _tmpRepetitionNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
                _tmpRepetitionNumber = null;
              } else {
                _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
              }
            }
            final UUID _tmpTileId;
            if (_cursorIndexOfTileId == -1) {
              _tmpTileId = null;
            } else {
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfTileId)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfTileId);
              }
              // The link columns come from sectionreviews through the left join, so both are null
              // when the review has no link.
              _tmpTileId = __customTypeConverters.toUUID(_tmp_23);
            }
            final UUID _tmpSectionId;
            if (_cursorIndexOfSectionId == -1) {
              _tmpSectionId = null;
            } else {
              final String _tmp_24;
              if (_cursor.isNull(_cursorIndexOfSectionId)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfSectionId);
              }
              // sectionId is decoded like tileId and completes the 36 constructor arguments.
              _tmpSectionId = __customTypeConverters.toUUID(_tmp_24);
            }
            // Builds one SessionReview per row; the argument order must track the constructor
            // exactly.
            _item = new SessionReview(_tmpId,_tmpPreferredType,_tmpReviewSource,_tmpActiveRecallQuestion,_tmpActiveRecallAnswers,_tmpBinaryQuestion,_tmpBinaryCorrect,_tmpBinaryIncorrect,_tmpMultiChoiceQuestion,_tmpMultiChoiceCorrect,_tmpMultiChoiceIncorrect,_tmpClozeQuestion,_tmpClozeWords,_tmpImageRecallQuestion,_tmpImageRecallMediaId,_tmpImageRecallAnswers,_tmpMatchPairsQuestion,_tmpMatchPairsPairs,_tmpMatchPairsRecallQuestion,_tmpMatchPairsRecallPairs,_tmpCustomHint,_tmpQuestionHint,_tmpContentDepth,_tmpRepetitionInterval,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpNemesisLevel,_tmpCurrentIncorrectCount,_tmpCurrentCorrectCount,_tmpLevel,_tmpEvolvingLevel,_tmpNextReview,_tmpLastReview,_tmpRepetitionNumber,_tmpTileId,_tmpSectionId);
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

  // Returns the due, non-suspended reviews linked to one tile.
  @Override
  public Object getDueSessionReviewsForTile(final UUID tileId, final Instant on,
      final Continuation<? super List<SessionReview>> arg2) {
    // A review passes when it is not suspended; when it is due, meaning nextReview is before on,
    // or it has no nextReview and its section was read; and when the section is unread or its
    // contentDepth equals the review's. Example: section read once at depth D; review R1 at depth
    // D with no stats passes, R2 at depth E is dropped.
    final String _sql = "\n"
            + "        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, \n"
            + "            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId\n"
            + "        from reviewentity re \n"
            + "        left join sectionreviews sr on sr.reviewId = re.id \n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        left join sectionstatsentity ss on ss.sectionId = sr.sectionId\n"
            + "        where sr.tileId = ?\n"
            + "        and COALESCE(rs.suspended,0) == 0\n"
            + "        and (\n"
            + "            (rs.nextReview is not null and rs.nextReview < ?) or\n"
            + "            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)\n"
            + "        )\n"
            + "        and (\n"
            + "            sr.reviewId is null or\n"
            + "            COALESCE(ss.timesRead,0) == 0 or\n"
            + "            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)\n"
            + "        )\n"
            + "        ";
    // Two arguments: the tile id first, then on.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(tileId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // on is bound second. If it is null, nextReview < NULL is never true, so only reviews with no
    // nextReview in a read section remain.
    final Long _tmp_1 = __customTypeConverters.toTimeStamp(on);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionReview>>() {
      @Override
      @NonNull
      public List<SessionReview> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same name-to-index lookups as the other session queries, done once for the whole
          // cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPreferredType = CursorUtil.getColumnIndex(_cursor, "preferredType");
          final int _cursorIndexOfReviewSource = CursorUtil.getColumnIndex(_cursor, "reviewSource");
          final int _cursorIndexOfActiveRecallQuestion = CursorUtil.getColumnIndex(_cursor, "activeRecallQuestion");
          final int _cursorIndexOfActiveRecallAnswers = CursorUtil.getColumnIndex(_cursor, "activeRecallAnswers");
          final int _cursorIndexOfBinaryQuestion = CursorUtil.getColumnIndex(_cursor, "binaryQuestion");
          final int _cursorIndexOfBinaryCorrect = CursorUtil.getColumnIndex(_cursor, "binaryCorrect");
          final int _cursorIndexOfBinaryIncorrect = CursorUtil.getColumnIndex(_cursor, "binaryIncorrect");
          final int _cursorIndexOfMultiChoiceQuestion = CursorUtil.getColumnIndex(_cursor, "multiChoiceQuestion");
          final int _cursorIndexOfMultiChoiceCorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceCorrect");
          final int _cursorIndexOfMultiChoiceIncorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceIncorrect");
          final int _cursorIndexOfClozeQuestion = CursorUtil.getColumnIndex(_cursor, "clozeQuestion");
          final int _cursorIndexOfClozeWords = CursorUtil.getColumnIndex(_cursor, "clozeWords");
          final int _cursorIndexOfImageRecallQuestion = CursorUtil.getColumnIndex(_cursor, "imageRecallQuestion");
          final int _cursorIndexOfImageRecallMediaId = CursorUtil.getColumnIndex(_cursor, "imageRecallMediaId");
          final int _cursorIndexOfImageRecallAnswers = CursorUtil.getColumnIndex(_cursor, "imageRecallAnswers");
          final int _cursorIndexOfMatchPairsQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsQuestion");
          final int _cursorIndexOfMatchPairsPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsPairs");
          final int _cursorIndexOfMatchPairsRecallQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallQuestion");
          final int _cursorIndexOfMatchPairsRecallPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallPairs");
          final int _cursorIndexOfCustomHint = CursorUtil.getColumnIndex(_cursor, "customHint");
          final int _cursorIndexOfQuestionHint = CursorUtil.getColumnIndex(_cursor, "questionHint");
          final int _cursorIndexOfContentDepth = CursorUtil.getColumnIndex(_cursor, "contentDepth");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndex(_cursor, "repetitionInterval");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndex(_cursor, "totalCorrectCount");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndex(_cursor, "totalIncorrectCount");
          final int _cursorIndexOfNemesisLevel = CursorUtil.getColumnIndex(_cursor, "nemesisLevel");
          final int _cursorIndexOfCurrentIncorrectCount = CursorUtil.getColumnIndex(_cursor, "currentIncorrectCount");
          final int _cursorIndexOfCurrentCorrectCount = CursorUtil.getColumnIndex(_cursor, "currentCorrectCount");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
          final int _cursorIndexOfEvolvingLevel = CursorUtil.getColumnIndex(_cursor, "evolvingLevel");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndex(_cursor, "nextReview");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndex(_cursor, "lastReview");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndex(_cursor, "repetitionNumber");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndex(_cursor, "tileId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "sectionId");
          // The list is presized from the row count of the filtered result.
          final List<SessionReview> _result = new ArrayList<SessionReview>(_cursor.getCount());
          // Each row passed all the SQL filters; the mapping below adds no filtering of its own.
          while (_cursor.moveToNext()) {
            final SessionReview _item;
            final UUID _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfId);
              }
              // A due review always has an id here, but the null path is kept for a missing
              // column.
              _tmpId = __customTypeConverters.toUUID(_tmp_2);
            }
            final ReviewType _tmpPreferredType;
            if (_cursorIndexOfPreferredType == -1) {
              _tmpPreferredType = null;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfPreferredType);
              // The preferred type decides how the session presents the question; it is decoded
              // from the stored int.
              _tmpPreferredType = __customTypeConverters.fromReviewType(_tmp_3);
            }
            final ReviewSource _tmpReviewSource;
            if (_cursorIndexOfReviewSource == -1) {
              _tmpReviewSource = null;
            } else {
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfReviewSource);
              // reviewSource is decoded per row from the stored int.
              _tmpReviewSource = __customTypeConverters.fromIntToReviewSource(_tmp_4);
            }
            final List<String> _tmpActiveRecallQuestion;
            if (_cursorIndexOfActiveRecallQuestion == -1) {
              _tmpActiveRecallQuestion = null;
            } else {
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfActiveRecallQuestion)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfActiveRecallQuestion);
              }
              // Question lists are decoded from JSON one column at a time.
              _tmpActiveRecallQuestion = __customTypeConverters.jsonToList(_tmp_5);
            }
            final List<String> _tmpActiveRecallAnswers;
            if (_cursorIndexOfActiveRecallAnswers == -1) {
              _tmpActiveRecallAnswers = null;
            } else {
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfActiveRecallAnswers)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfActiveRecallAnswers);
              }
              _tmpActiveRecallAnswers = __customTypeConverters.jsonToList(_tmp_6);
            }
            final List<String> _tmpBinaryQuestion;
            if (_cursorIndexOfBinaryQuestion == -1) {
              _tmpBinaryQuestion = null;
            } else {
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfBinaryQuestion)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfBinaryQuestion);
              }
              _tmpBinaryQuestion = __customTypeConverters.jsonToList(_tmp_7);
            }
            final String _tmpBinaryCorrect;
            if (_cursorIndexOfBinaryCorrect == -1) {
              _tmpBinaryCorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryCorrect)) {
                _tmpBinaryCorrect = null;
              } else {
                // The correct binary answer is taken as stored text.
                _tmpBinaryCorrect = _cursor.getString(_cursorIndexOfBinaryCorrect);
              }
            }
            final String _tmpBinaryIncorrect;
            if (_cursorIndexOfBinaryIncorrect == -1) {
              _tmpBinaryIncorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryIncorrect)) {
                _tmpBinaryIncorrect = null;
              } else {
                _tmpBinaryIncorrect = _cursor.getString(_cursorIndexOfBinaryIncorrect);
              }
            }
            final List<String> _tmpMultiChoiceQuestion;
            if (_cursorIndexOfMultiChoiceQuestion == -1) {
              _tmpMultiChoiceQuestion = null;
            } else {
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceQuestion)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfMultiChoiceQuestion);
              }
              _tmpMultiChoiceQuestion = __customTypeConverters.jsonToList(_tmp_8);
            }
            final List<String> _tmpMultiChoiceCorrect;
            if (_cursorIndexOfMultiChoiceCorrect == -1) {
              _tmpMultiChoiceCorrect = null;
            } else {
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceCorrect)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfMultiChoiceCorrect);
              }
              _tmpMultiChoiceCorrect = __customTypeConverters.jsonToList(_tmp_9);
            }
            final List<String> _tmpMultiChoiceIncorrect;
            if (_cursorIndexOfMultiChoiceIncorrect == -1) {
              _tmpMultiChoiceIncorrect = null;
            } else {
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceIncorrect)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfMultiChoiceIncorrect);
              }
              _tmpMultiChoiceIncorrect = __customTypeConverters.jsonToList(_tmp_10);
            }
            final List<String> _tmpClozeQuestion;
            if (_cursorIndexOfClozeQuestion == -1) {
              _tmpClozeQuestion = null;
            } else {
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfClozeQuestion)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfClozeQuestion);
              }
              _tmpClozeQuestion = __customTypeConverters.jsonToList(_tmp_11);
            }
            final List<String> _tmpClozeWords;
            if (_cursorIndexOfClozeWords == -1) {
              _tmpClozeWords = null;
            } else {
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfClozeWords)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfClozeWords);
              }
              _tmpClozeWords = __customTypeConverters.jsonToList(_tmp_12);
            }
            final List<String> _tmpImageRecallQuestion;
            if (_cursorIndexOfImageRecallQuestion == -1) {
              _tmpImageRecallQuestion = null;
            } else {
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfImageRecallQuestion)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfImageRecallQuestion);
              }
              _tmpImageRecallQuestion = __customTypeConverters.jsonToList(_tmp_13);
            }
            final UUID _tmpImageRecallMediaId;
            if (_cursorIndexOfImageRecallMediaId == -1) {
              _tmpImageRecallMediaId = null;
            } else {
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfImageRecallMediaId)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfImageRecallMediaId);
              }
              // The image media id is rebuilt with toUUID, or null for a NULL column.
              _tmpImageRecallMediaId = __customTypeConverters.toUUID(_tmp_14);
            }
            final List<String> _tmpImageRecallAnswers;
            if (_cursorIndexOfImageRecallAnswers == -1) {
              _tmpImageRecallAnswers = null;
            } else {
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfImageRecallAnswers)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfImageRecallAnswers);
              }
              _tmpImageRecallAnswers = __customTypeConverters.jsonToList(_tmp_15);
            }
            final List<String> _tmpMatchPairsQuestion;
            if (_cursorIndexOfMatchPairsQuestion == -1) {
              _tmpMatchPairsQuestion = null;
            } else {
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfMatchPairsQuestion)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfMatchPairsQuestion);
              }
              _tmpMatchPairsQuestion = __customTypeConverters.jsonToList(_tmp_16);
            }
            final List<MatchPairDto> _tmpMatchPairsPairs;
            if (_cursorIndexOfMatchPairsPairs == -1) {
              _tmpMatchPairsPairs = null;
            } else {
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfMatchPairsPairs)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfMatchPairsPairs);
              }
              // Match pairs for the review are decoded with the pair converter.
              _tmpMatchPairsPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_17);
            }
            final List<String> _tmpMatchPairsRecallQuestion;
            if (_cursorIndexOfMatchPairsRecallQuestion == -1) {
              _tmpMatchPairsRecallQuestion = null;
            } else {
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallQuestion)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfMatchPairsRecallQuestion);
              }
              _tmpMatchPairsRecallQuestion = __customTypeConverters.jsonToList(_tmp_18);
            }
            final List<MatchPairDto> _tmpMatchPairsRecallPairs;
            if (_cursorIndexOfMatchPairsRecallPairs == -1) {
              _tmpMatchPairsRecallPairs = null;
            } else {
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallPairs)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfMatchPairsRecallPairs);
              }
              _tmpMatchPairsRecallPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_19);
            }
            final String _tmpCustomHint;
            if (_cursorIndexOfCustomHint == -1) {
              _tmpCustomHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCustomHint)) {
                _tmpCustomHint = null;
              } else {
                _tmpCustomHint = _cursor.getString(_cursorIndexOfCustomHint);
              }
            }
            final String _tmpQuestionHint;
            if (_cursorIndexOfQuestionHint == -1) {
              _tmpQuestionHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfQuestionHint)) {
                _tmpQuestionHint = null;
              } else {
                _tmpQuestionHint = _cursor.getString(_cursorIndexOfQuestionHint);
              }
            }
            final ContentDepth _tmpContentDepth;
            if (_cursorIndexOfContentDepth == -1) {
              _tmpContentDepth = null;
            } else {
              final int _tmp_20;
              _tmp_20 = _cursor.getInt(_cursorIndexOfContentDepth);
              // contentDepth is the value the SQL already compared with the section's depth,
              // decoded for the caller.
              _tmpContentDepth = __customTypeConverters.fromContentDepth(_tmp_20);
            }
            final Float _tmpRepetitionInterval;
            if (_cursorIndexOfRepetitionInterval == -1) {
              _tmpRepetitionInterval = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionInterval)) {
                _tmpRepetitionInterval = null;
              } else {
                // Reviews that are due only because their section was read have no stats row, so
                // this and the other stats fields are null for them.
                _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
              }
            }
            final Integer _tmpTotalCorrectCount;
            if (_cursorIndexOfTotalCorrectCount == -1) {
              _tmpTotalCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalCorrectCount)) {
                _tmpTotalCorrectCount = null;
              } else {
                // The lifetime correct count is null when no stats row exists.
                _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
              }
            }
            final Integer _tmpTotalIncorrectCount;
            if (_cursorIndexOfTotalIncorrectCount == -1) {
              _tmpTotalIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalIncorrectCount)) {
                _tmpTotalIncorrectCount = null;
              } else {
                _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
              }
            }
            final Integer _tmpNemesisLevel;
            if (_cursorIndexOfNemesisLevel == -1) {
              _tmpNemesisLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfNemesisLevel)) {
                _tmpNemesisLevel = null;
              } else {
                _tmpNemesisLevel = _cursor.getInt(_cursorIndexOfNemesisLevel);
              }
            }
            final Integer _tmpCurrentIncorrectCount;
            if (_cursorIndexOfCurrentIncorrectCount == -1) {
              _tmpCurrentIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentIncorrectCount)) {
                _tmpCurrentIncorrectCount = null;
              } else {
                _tmpCurrentIncorrectCount = _cursor.getInt(_cursorIndexOfCurrentIncorrectCount);
              }
            }
            final Integer _tmpCurrentCorrectCount;
            if (_cursorIndexOfCurrentCorrectCount == -1) {
              _tmpCurrentCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentCorrectCount)) {
                _tmpCurrentCorrectCount = null;
              } else {
                _tmpCurrentCorrectCount = _cursor.getInt(_cursorIndexOfCurrentCorrectCount);
              }
            }
            final Integer _tmpLevel;
            if (_cursorIndexOfLevel == -1) {
              _tmpLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLevel)) {
                _tmpLevel = null;
              } else {
                // level is null for a review without stats.
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              }
            }
            final Integer _tmpEvolvingLevel;
            if (_cursorIndexOfEvolvingLevel == -1) {
              _tmpEvolvingLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfEvolvingLevel)) {
                _tmpEvolvingLevel = null;
              } else {
                _tmpEvolvingLevel = _cursor.getInt(_cursorIndexOfEvolvingLevel);
              }
            }
            final Instant _tmpNextReview;
            if (_cursorIndexOfNextReview == -1) {
              _tmpNextReview = null;
            } else {
              final Long _tmp_21;
              if (_cursor.isNull(_cursorIndexOfNextReview)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getLong(_cursorIndexOfNextReview);
              }
              // nextReview is non-null only for reviews that are due by their schedule, not for
              // those due only because their section was read.
              _tmpNextReview = __customTypeConverters.fromTimeStamp(_tmp_21);
            }
            final Instant _tmpLastReview;
            if (_cursorIndexOfLastReview == -1) {
              _tmpLastReview = null;
            } else {
              final Long _tmp_22;
              if (_cursor.isNull(_cursorIndexOfLastReview)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getLong(_cursorIndexOfLastReview);
              }
              _tmpLastReview = __customTypeConverters.fromTimeStamp(_tmp_22);
            }
            final Integer _tmpRepetitionNumber;
            if (_cursorIndexOfRepetitionNumber == -1) {
              _tmpRepetitionNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
                _tmpRepetitionNumber = null;
              } else {
                _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
              }
            }
            final UUID _tmpTileId;
            if (_cursorIndexOfTileId == -1) {
              _tmpTileId = null;
            } else {
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfTileId)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfTileId);
              }
              // tileId always equals the requested tile here, because the SQL filters on it.
              _tmpTileId = __customTypeConverters.toUUID(_tmp_23);
            }
            final UUID _tmpSectionId;
            if (_cursorIndexOfSectionId == -1) {
              _tmpSectionId = null;
            } else {
              final String _tmp_24;
              if (_cursor.isNull(_cursorIndexOfSectionId)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfSectionId);
              }
              _tmpSectionId = __customTypeConverters.toUUID(_tmp_24);
            }
            // One SessionReview per qualifying row.
            _item = new SessionReview(_tmpId,_tmpPreferredType,_tmpReviewSource,_tmpActiveRecallQuestion,_tmpActiveRecallAnswers,_tmpBinaryQuestion,_tmpBinaryCorrect,_tmpBinaryIncorrect,_tmpMultiChoiceQuestion,_tmpMultiChoiceCorrect,_tmpMultiChoiceIncorrect,_tmpClozeQuestion,_tmpClozeWords,_tmpImageRecallQuestion,_tmpImageRecallMediaId,_tmpImageRecallAnswers,_tmpMatchPairsQuestion,_tmpMatchPairsPairs,_tmpMatchPairsRecallQuestion,_tmpMatchPairsRecallPairs,_tmpCustomHint,_tmpQuestionHint,_tmpContentDepth,_tmpRepetitionInterval,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpNemesisLevel,_tmpCurrentIncorrectCount,_tmpCurrentCorrectCount,_tmpLevel,_tmpEvolvingLevel,_tmpNextReview,_tmpLastReview,_tmpRepetitionNumber,_tmpTileId,_tmpSectionId);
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

  // Returns the reviews linked to a section that have no stats row yet.
  @Override
  public Object getNewSessionReviewsForSection(final UUID sectionId,
      final Continuation<? super List<SessionReview>> arg1) {
    // rs.reviewId is null after the left join exactly when no stats row exists. Suspension is not
    // checked, since it lives on the absent row, and no timesRead or depth filter applies.
    final String _sql = "\n"
            + "        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, \n"
            + "            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId\n"
            + "        from reviewentity re \n"
            + "        left join sectionreviews sr on sr.reviewId = re.id \n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        left join sectionstatsentity ss on ss.sectionId = sr.sectionId\n"
            + "        where sr.sectionId = ?\n"
            + "        and rs.reviewId is null\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(sectionId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Plain read with a cancellation signal and no transaction, like the other session list
    // queries.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionReview>>() {
      @Override
      @NonNull
      public List<SessionReview> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The query still selects the stats columns, so the same mapping code runs even though
          // those columns are always NULL here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPreferredType = CursorUtil.getColumnIndex(_cursor, "preferredType");
          final int _cursorIndexOfReviewSource = CursorUtil.getColumnIndex(_cursor, "reviewSource");
          final int _cursorIndexOfActiveRecallQuestion = CursorUtil.getColumnIndex(_cursor, "activeRecallQuestion");
          final int _cursorIndexOfActiveRecallAnswers = CursorUtil.getColumnIndex(_cursor, "activeRecallAnswers");
          final int _cursorIndexOfBinaryQuestion = CursorUtil.getColumnIndex(_cursor, "binaryQuestion");
          final int _cursorIndexOfBinaryCorrect = CursorUtil.getColumnIndex(_cursor, "binaryCorrect");
          final int _cursorIndexOfBinaryIncorrect = CursorUtil.getColumnIndex(_cursor, "binaryIncorrect");
          final int _cursorIndexOfMultiChoiceQuestion = CursorUtil.getColumnIndex(_cursor, "multiChoiceQuestion");
          final int _cursorIndexOfMultiChoiceCorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceCorrect");
          final int _cursorIndexOfMultiChoiceIncorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceIncorrect");
          final int _cursorIndexOfClozeQuestion = CursorUtil.getColumnIndex(_cursor, "clozeQuestion");
          final int _cursorIndexOfClozeWords = CursorUtil.getColumnIndex(_cursor, "clozeWords");
          final int _cursorIndexOfImageRecallQuestion = CursorUtil.getColumnIndex(_cursor, "imageRecallQuestion");
          final int _cursorIndexOfImageRecallMediaId = CursorUtil.getColumnIndex(_cursor, "imageRecallMediaId");
          final int _cursorIndexOfImageRecallAnswers = CursorUtil.getColumnIndex(_cursor, "imageRecallAnswers");
          final int _cursorIndexOfMatchPairsQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsQuestion");
          final int _cursorIndexOfMatchPairsPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsPairs");
          final int _cursorIndexOfMatchPairsRecallQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallQuestion");
          final int _cursorIndexOfMatchPairsRecallPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallPairs");
          final int _cursorIndexOfCustomHint = CursorUtil.getColumnIndex(_cursor, "customHint");
          final int _cursorIndexOfQuestionHint = CursorUtil.getColumnIndex(_cursor, "questionHint");
          final int _cursorIndexOfContentDepth = CursorUtil.getColumnIndex(_cursor, "contentDepth");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndex(_cursor, "repetitionInterval");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndex(_cursor, "totalCorrectCount");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndex(_cursor, "totalIncorrectCount");
          final int _cursorIndexOfNemesisLevel = CursorUtil.getColumnIndex(_cursor, "nemesisLevel");
          final int _cursorIndexOfCurrentIncorrectCount = CursorUtil.getColumnIndex(_cursor, "currentIncorrectCount");
          final int _cursorIndexOfCurrentCorrectCount = CursorUtil.getColumnIndex(_cursor, "currentCorrectCount");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
          final int _cursorIndexOfEvolvingLevel = CursorUtil.getColumnIndex(_cursor, "evolvingLevel");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndex(_cursor, "nextReview");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndex(_cursor, "lastReview");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndex(_cursor, "repetitionNumber");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndex(_cursor, "tileId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "sectionId");
          // The result size is the number of links to the section whose review has no stats.
          final List<SessionReview> _result = new ArrayList<SessionReview>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionReview _item;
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
              // The id is decoded from the review row, which always exists because the query
              // starts from reviewentity.
              _tmpId = __customTypeConverters.toUUID(_tmp_1);
            }
            final ReviewType _tmpPreferredType;
            if (_cursorIndexOfPreferredType == -1) {
              _tmpPreferredType = null;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPreferredType);
              _tmpPreferredType = __customTypeConverters.fromReviewType(_tmp_2);
            }
            final ReviewSource _tmpReviewSource;
            if (_cursorIndexOfReviewSource == -1) {
              _tmpReviewSource = null;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfReviewSource);
              _tmpReviewSource = __customTypeConverters.fromIntToReviewSource(_tmp_3);
            }
            final List<String> _tmpActiveRecallQuestion;
            if (_cursorIndexOfActiveRecallQuestion == -1) {
              _tmpActiveRecallQuestion = null;
            } else {
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfActiveRecallQuestion)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfActiveRecallQuestion);
              }
              _tmpActiveRecallQuestion = __customTypeConverters.jsonToList(_tmp_4);
            }
            final List<String> _tmpActiveRecallAnswers;
            if (_cursorIndexOfActiveRecallAnswers == -1) {
              _tmpActiveRecallAnswers = null;
            } else {
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfActiveRecallAnswers)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfActiveRecallAnswers);
              }
              _tmpActiveRecallAnswers = __customTypeConverters.jsonToList(_tmp_5);
            }
            final List<String> _tmpBinaryQuestion;
            if (_cursorIndexOfBinaryQuestion == -1) {
              _tmpBinaryQuestion = null;
            } else {
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfBinaryQuestion)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfBinaryQuestion);
              }
              _tmpBinaryQuestion = __customTypeConverters.jsonToList(_tmp_6);
            }
            final String _tmpBinaryCorrect;
            if (_cursorIndexOfBinaryCorrect == -1) {
              _tmpBinaryCorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryCorrect)) {
                _tmpBinaryCorrect = null;
              } else {
                _tmpBinaryCorrect = _cursor.getString(_cursorIndexOfBinaryCorrect);
              }
            }
            final String _tmpBinaryIncorrect;
            if (_cursorIndexOfBinaryIncorrect == -1) {
              _tmpBinaryIncorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryIncorrect)) {
                _tmpBinaryIncorrect = null;
              } else {
                _tmpBinaryIncorrect = _cursor.getString(_cursorIndexOfBinaryIncorrect);
              }
            }
            final List<String> _tmpMultiChoiceQuestion;
            if (_cursorIndexOfMultiChoiceQuestion == -1) {
              _tmpMultiChoiceQuestion = null;
            } else {
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceQuestion)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMultiChoiceQuestion);
              }
              _tmpMultiChoiceQuestion = __customTypeConverters.jsonToList(_tmp_7);
            }
            final List<String> _tmpMultiChoiceCorrect;
            if (_cursorIndexOfMultiChoiceCorrect == -1) {
              _tmpMultiChoiceCorrect = null;
            } else {
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceCorrect)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfMultiChoiceCorrect);
              }
              _tmpMultiChoiceCorrect = __customTypeConverters.jsonToList(_tmp_8);
            }
            final List<String> _tmpMultiChoiceIncorrect;
            if (_cursorIndexOfMultiChoiceIncorrect == -1) {
              _tmpMultiChoiceIncorrect = null;
            } else {
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceIncorrect)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfMultiChoiceIncorrect);
              }
              _tmpMultiChoiceIncorrect = __customTypeConverters.jsonToList(_tmp_9);
            }
            final List<String> _tmpClozeQuestion;
            if (_cursorIndexOfClozeQuestion == -1) {
              _tmpClozeQuestion = null;
            } else {
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfClozeQuestion)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfClozeQuestion);
              }
              _tmpClozeQuestion = __customTypeConverters.jsonToList(_tmp_10);
            }
            final List<String> _tmpClozeWords;
            if (_cursorIndexOfClozeWords == -1) {
              _tmpClozeWords = null;
            } else {
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfClozeWords)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfClozeWords);
              }
              _tmpClozeWords = __customTypeConverters.jsonToList(_tmp_11);
            }
            final List<String> _tmpImageRecallQuestion;
            if (_cursorIndexOfImageRecallQuestion == -1) {
              _tmpImageRecallQuestion = null;
            } else {
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfImageRecallQuestion)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfImageRecallQuestion);
              }
              _tmpImageRecallQuestion = __customTypeConverters.jsonToList(_tmp_12);
            }
            final UUID _tmpImageRecallMediaId;
            if (_cursorIndexOfImageRecallMediaId == -1) {
              _tmpImageRecallMediaId = null;
            } else {
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfImageRecallMediaId)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfImageRecallMediaId);
              }
              _tmpImageRecallMediaId = __customTypeConverters.toUUID(_tmp_13);
            }
            final List<String> _tmpImageRecallAnswers;
            if (_cursorIndexOfImageRecallAnswers == -1) {
              _tmpImageRecallAnswers = null;
            } else {
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfImageRecallAnswers)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfImageRecallAnswers);
              }
              _tmpImageRecallAnswers = __customTypeConverters.jsonToList(_tmp_14);
            }
            final List<String> _tmpMatchPairsQuestion;
            if (_cursorIndexOfMatchPairsQuestion == -1) {
              _tmpMatchPairsQuestion = null;
            } else {
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfMatchPairsQuestion)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfMatchPairsQuestion);
              }
              _tmpMatchPairsQuestion = __customTypeConverters.jsonToList(_tmp_15);
            }
            final List<MatchPairDto> _tmpMatchPairsPairs;
            if (_cursorIndexOfMatchPairsPairs == -1) {
              _tmpMatchPairsPairs = null;
            } else {
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfMatchPairsPairs)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfMatchPairsPairs);
              }
              _tmpMatchPairsPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_16);
            }
            final List<String> _tmpMatchPairsRecallQuestion;
            if (_cursorIndexOfMatchPairsRecallQuestion == -1) {
              _tmpMatchPairsRecallQuestion = null;
            } else {
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallQuestion)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfMatchPairsRecallQuestion);
              }
              _tmpMatchPairsRecallQuestion = __customTypeConverters.jsonToList(_tmp_17);
            }
            final List<MatchPairDto> _tmpMatchPairsRecallPairs;
            if (_cursorIndexOfMatchPairsRecallPairs == -1) {
              _tmpMatchPairsRecallPairs = null;
            } else {
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallPairs)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfMatchPairsRecallPairs);
              }
              _tmpMatchPairsRecallPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_18);
            }
            final String _tmpCustomHint;
            if (_cursorIndexOfCustomHint == -1) {
              _tmpCustomHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCustomHint)) {
                _tmpCustomHint = null;
              } else {
                _tmpCustomHint = _cursor.getString(_cursorIndexOfCustomHint);
              }
            }
            final String _tmpQuestionHint;
            if (_cursorIndexOfQuestionHint == -1) {
              _tmpQuestionHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfQuestionHint)) {
                _tmpQuestionHint = null;
              } else {
                _tmpQuestionHint = _cursor.getString(_cursorIndexOfQuestionHint);
              }
            }
            final ContentDepth _tmpContentDepth;
            if (_cursorIndexOfContentDepth == -1) {
              _tmpContentDepth = null;
            } else {
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfContentDepth);
              _tmpContentDepth = __customTypeConverters.fromContentDepth(_tmp_19);
            }
            final Float _tmpRepetitionInterval;
            if (_cursorIndexOfRepetitionInterval == -1) {
              _tmpRepetitionInterval = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionInterval)) {
                _tmpRepetitionInterval = null;
              } else {
                // Always null for this query, because rs.reviewId is null on every returned row.
                _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
              }
            }
            final Integer _tmpTotalCorrectCount;
            if (_cursorIndexOfTotalCorrectCount == -1) {
              _tmpTotalCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalCorrectCount)) {
                _tmpTotalCorrectCount = null;
              } else {
                // Null for every row here, since a review without a stats row has no counts.
                _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
              }
            }
            final Integer _tmpTotalIncorrectCount;
            if (_cursorIndexOfTotalIncorrectCount == -1) {
              _tmpTotalIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalIncorrectCount)) {
                _tmpTotalIncorrectCount = null;
              } else {
                // Null here for the same reason: no stats row.
                _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
              }
            }
            final Integer _tmpNemesisLevel;
            if (_cursorIndexOfNemesisLevel == -1) {
              _tmpNemesisLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfNemesisLevel)) {
                _tmpNemesisLevel = null;
              } else {
                _tmpNemesisLevel = _cursor.getInt(_cursorIndexOfNemesisLevel);
              }
            }
            final Integer _tmpCurrentIncorrectCount;
            if (_cursorIndexOfCurrentIncorrectCount == -1) {
              _tmpCurrentIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentIncorrectCount)) {
                _tmpCurrentIncorrectCount = null;
              } else {
                _tmpCurrentIncorrectCount = _cursor.getInt(_cursorIndexOfCurrentIncorrectCount);
              }
            }
            final Integer _tmpCurrentCorrectCount;
            if (_cursorIndexOfCurrentCorrectCount == -1) {
              _tmpCurrentCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentCorrectCount)) {
                _tmpCurrentCorrectCount = null;
              } else {
                _tmpCurrentCorrectCount = _cursor.getInt(_cursorIndexOfCurrentCorrectCount);
              }
            }
            final Integer _tmpLevel;
            if (_cursorIndexOfLevel == -1) {
              _tmpLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLevel)) {
                _tmpLevel = null;
              } else {
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              }
            }
            final Integer _tmpEvolvingLevel;
            if (_cursorIndexOfEvolvingLevel == -1) {
              _tmpEvolvingLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfEvolvingLevel)) {
                _tmpEvolvingLevel = null;
              } else {
                _tmpEvolvingLevel = _cursor.getInt(_cursorIndexOfEvolvingLevel);
              }
            }
            final Instant _tmpNextReview;
            if (_cursorIndexOfNextReview == -1) {
              _tmpNextReview = null;
            } else {
              final Long _tmp_20;
              if (_cursor.isNull(_cursorIndexOfNextReview)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getLong(_cursorIndexOfNextReview);
              }
              // nextReview is null for every new review returned by this query.
              _tmpNextReview = __customTypeConverters.fromTimeStamp(_tmp_20);
            }
            final Instant _tmpLastReview;
            if (_cursorIndexOfLastReview == -1) {
              _tmpLastReview = null;
            } else {
              final Long _tmp_21;
              if (_cursor.isNull(_cursorIndexOfLastReview)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getLong(_cursorIndexOfLastReview);
              }
              // lastReview is null as well, since no stats row exists.
              _tmpLastReview = __customTypeConverters.fromTimeStamp(_tmp_21);
            }
            final Integer _tmpRepetitionNumber;
            if (_cursorIndexOfRepetitionNumber == -1) {
              _tmpRepetitionNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
                _tmpRepetitionNumber = null;
              } else {
                _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
              }
            }
            final UUID _tmpTileId;
            if (_cursorIndexOfTileId == -1) {
              _tmpTileId = null;
            } else {
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfTileId)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfTileId);
              }
              // tileId comes from the link that matched the section.
              _tmpTileId = __customTypeConverters.toUUID(_tmp_22);
            }
            final UUID _tmpSectionId;
            if (_cursorIndexOfSectionId == -1) {
              _tmpSectionId = null;
            } else {
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfSectionId)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfSectionId);
              }
              _tmpSectionId = __customTypeConverters.toUUID(_tmp_23);
            }
            // Builds the SessionReview. Callers can tell these are new from the null stats fields.
            _item = new SessionReview(_tmpId,_tmpPreferredType,_tmpReviewSource,_tmpActiveRecallQuestion,_tmpActiveRecallAnswers,_tmpBinaryQuestion,_tmpBinaryCorrect,_tmpBinaryIncorrect,_tmpMultiChoiceQuestion,_tmpMultiChoiceCorrect,_tmpMultiChoiceIncorrect,_tmpClozeQuestion,_tmpClozeWords,_tmpImageRecallQuestion,_tmpImageRecallMediaId,_tmpImageRecallAnswers,_tmpMatchPairsQuestion,_tmpMatchPairsPairs,_tmpMatchPairsRecallQuestion,_tmpMatchPairsRecallPairs,_tmpCustomHint,_tmpQuestionHint,_tmpContentDepth,_tmpRepetitionInterval,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpNemesisLevel,_tmpCurrentIncorrectCount,_tmpCurrentCorrectCount,_tmpLevel,_tmpEvolvingLevel,_tmpNextReview,_tmpLastReview,_tmpRepetitionNumber,_tmpTileId,_tmpSectionId);
            // Rows are appended in cursor order.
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

  // Returns up to `limit` due reviews from across all enrolled paths, in random order.
  @Override
  public Object getDueAllRandom(final Instant on, final int limit,
      final Continuation<? super List<SessionReview>> arg2) {
    // Same due and depth tests as the tile query, plus an enrollment test: an unlinked review
    // passes, and a linked one passes only if its tile belongs to a path with enrolled == 1. ORDER
    // BY random() shuffles before LIMIT applies, so repeated calls can return different subsets.
    final String _sql = "\n"
            + "        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, \n"
            + "            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId\n"
            + "        from reviewentity re \n"
            + "        left join sectionreviews sr on sr.reviewId = re.id \n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        left join sectionstatsentity ss on ss.sectionId = sr.sectionId\n"
            + "        where COALESCE(rs.suspended,0) == 0\n"
            + "        and (\n"
            + "            (rs.nextReview is not null and rs.nextReview < ?) or\n"
            + "            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)\n"
            + "        )\n"
            + "        and (\n"
            + "            sr.reviewId is null or\n"
            + "            COALESCE(ss.timesRead,0) == 0 or\n"
            + "            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)\n"
            + "        )\n"
            + "        and (\n"
            + "            sr.reviewId is null or\n"
            + "            exists(select pa.id from pathwayentity pa, maptileentity mt where pa.id = mt.pathId and pa.enrolled == 1 and mt.tileId = sr.tileId)\n"
            + "        )\n"
            + "        order by random()\n"
            + "        limit ?\n"
            + "        ";
    // Two arguments: on, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // on binds as a Long; a null on leaves only reviews with no nextReview in read sections.
    final Long _tmp = __customTypeConverters.toTimeStamp(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // limit is bound as a long. SQLite treats a negative LIMIT as no limit, so -1 returns every
    // due review and 0 returns none.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionReview>>() {
      @Override
      @NonNull
      public List<SessionReview> call() throws Exception {
        // The random order is fixed once the cursor is produced; mapping keeps that order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPreferredType = CursorUtil.getColumnIndex(_cursor, "preferredType");
          final int _cursorIndexOfReviewSource = CursorUtil.getColumnIndex(_cursor, "reviewSource");
          final int _cursorIndexOfActiveRecallQuestion = CursorUtil.getColumnIndex(_cursor, "activeRecallQuestion");
          final int _cursorIndexOfActiveRecallAnswers = CursorUtil.getColumnIndex(_cursor, "activeRecallAnswers");
          final int _cursorIndexOfBinaryQuestion = CursorUtil.getColumnIndex(_cursor, "binaryQuestion");
          final int _cursorIndexOfBinaryCorrect = CursorUtil.getColumnIndex(_cursor, "binaryCorrect");
          final int _cursorIndexOfBinaryIncorrect = CursorUtil.getColumnIndex(_cursor, "binaryIncorrect");
          final int _cursorIndexOfMultiChoiceQuestion = CursorUtil.getColumnIndex(_cursor, "multiChoiceQuestion");
          final int _cursorIndexOfMultiChoiceCorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceCorrect");
          final int _cursorIndexOfMultiChoiceIncorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceIncorrect");
          final int _cursorIndexOfClozeQuestion = CursorUtil.getColumnIndex(_cursor, "clozeQuestion");
          final int _cursorIndexOfClozeWords = CursorUtil.getColumnIndex(_cursor, "clozeWords");
          final int _cursorIndexOfImageRecallQuestion = CursorUtil.getColumnIndex(_cursor, "imageRecallQuestion");
          final int _cursorIndexOfImageRecallMediaId = CursorUtil.getColumnIndex(_cursor, "imageRecallMediaId");
          final int _cursorIndexOfImageRecallAnswers = CursorUtil.getColumnIndex(_cursor, "imageRecallAnswers");
          final int _cursorIndexOfMatchPairsQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsQuestion");
          final int _cursorIndexOfMatchPairsPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsPairs");
          final int _cursorIndexOfMatchPairsRecallQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallQuestion");
          final int _cursorIndexOfMatchPairsRecallPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallPairs");
          final int _cursorIndexOfCustomHint = CursorUtil.getColumnIndex(_cursor, "customHint");
          final int _cursorIndexOfQuestionHint = CursorUtil.getColumnIndex(_cursor, "questionHint");
          final int _cursorIndexOfContentDepth = CursorUtil.getColumnIndex(_cursor, "contentDepth");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndex(_cursor, "repetitionInterval");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndex(_cursor, "totalCorrectCount");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndex(_cursor, "totalIncorrectCount");
          final int _cursorIndexOfNemesisLevel = CursorUtil.getColumnIndex(_cursor, "nemesisLevel");
          final int _cursorIndexOfCurrentIncorrectCount = CursorUtil.getColumnIndex(_cursor, "currentIncorrectCount");
          final int _cursorIndexOfCurrentCorrectCount = CursorUtil.getColumnIndex(_cursor, "currentCorrectCount");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
          final int _cursorIndexOfEvolvingLevel = CursorUtil.getColumnIndex(_cursor, "evolvingLevel");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndex(_cursor, "nextReview");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndex(_cursor, "lastReview");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndex(_cursor, "repetitionNumber");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndex(_cursor, "tileId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "sectionId");
          // At most limit rows, so the presized list is bounded by the argument.
          final List<SessionReview> _result = new ArrayList<SessionReview>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionReview _item;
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
              // Each row's id is decoded; the same review can appear more than once if it has
              // several section links.
              _tmpId = __customTypeConverters.toUUID(_tmp_1);
            }
            final ReviewType _tmpPreferredType;
            if (_cursorIndexOfPreferredType == -1) {
              _tmpPreferredType = null;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPreferredType);
              _tmpPreferredType = __customTypeConverters.fromReviewType(_tmp_2);
            }
            final ReviewSource _tmpReviewSource;
            if (_cursorIndexOfReviewSource == -1) {
              _tmpReviewSource = null;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfReviewSource);
              _tmpReviewSource = __customTypeConverters.fromIntToReviewSource(_tmp_3);
            }
            final List<String> _tmpActiveRecallQuestion;
            if (_cursorIndexOfActiveRecallQuestion == -1) {
              _tmpActiveRecallQuestion = null;
            } else {
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfActiveRecallQuestion)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfActiveRecallQuestion);
              }
              _tmpActiveRecallQuestion = __customTypeConverters.jsonToList(_tmp_4);
            }
            final List<String> _tmpActiveRecallAnswers;
            if (_cursorIndexOfActiveRecallAnswers == -1) {
              _tmpActiveRecallAnswers = null;
            } else {
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfActiveRecallAnswers)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfActiveRecallAnswers);
              }
              _tmpActiveRecallAnswers = __customTypeConverters.jsonToList(_tmp_5);
            }
            final List<String> _tmpBinaryQuestion;
            if (_cursorIndexOfBinaryQuestion == -1) {
              _tmpBinaryQuestion = null;
            } else {
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfBinaryQuestion)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfBinaryQuestion);
              }
              _tmpBinaryQuestion = __customTypeConverters.jsonToList(_tmp_6);
            }
            final String _tmpBinaryCorrect;
            if (_cursorIndexOfBinaryCorrect == -1) {
              _tmpBinaryCorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryCorrect)) {
                _tmpBinaryCorrect = null;
              } else {
                _tmpBinaryCorrect = _cursor.getString(_cursorIndexOfBinaryCorrect);
              }
            }
            final String _tmpBinaryIncorrect;
            if (_cursorIndexOfBinaryIncorrect == -1) {
              _tmpBinaryIncorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryIncorrect)) {
                _tmpBinaryIncorrect = null;
              } else {
                _tmpBinaryIncorrect = _cursor.getString(_cursorIndexOfBinaryIncorrect);
              }
            }
            final List<String> _tmpMultiChoiceQuestion;
            if (_cursorIndexOfMultiChoiceQuestion == -1) {
              _tmpMultiChoiceQuestion = null;
            } else {
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceQuestion)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMultiChoiceQuestion);
              }
              _tmpMultiChoiceQuestion = __customTypeConverters.jsonToList(_tmp_7);
            }
            final List<String> _tmpMultiChoiceCorrect;
            if (_cursorIndexOfMultiChoiceCorrect == -1) {
              _tmpMultiChoiceCorrect = null;
            } else {
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceCorrect)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfMultiChoiceCorrect);
              }
              _tmpMultiChoiceCorrect = __customTypeConverters.jsonToList(_tmp_8);
            }
            final List<String> _tmpMultiChoiceIncorrect;
            if (_cursorIndexOfMultiChoiceIncorrect == -1) {
              _tmpMultiChoiceIncorrect = null;
            } else {
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceIncorrect)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfMultiChoiceIncorrect);
              }
              _tmpMultiChoiceIncorrect = __customTypeConverters.jsonToList(_tmp_9);
            }
            final List<String> _tmpClozeQuestion;
            if (_cursorIndexOfClozeQuestion == -1) {
              _tmpClozeQuestion = null;
            } else {
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfClozeQuestion)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfClozeQuestion);
              }
              _tmpClozeQuestion = __customTypeConverters.jsonToList(_tmp_10);
            }
            final List<String> _tmpClozeWords;
            if (_cursorIndexOfClozeWords == -1) {
              _tmpClozeWords = null;
            } else {
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfClozeWords)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfClozeWords);
              }
              _tmpClozeWords = __customTypeConverters.jsonToList(_tmp_11);
            }
            final List<String> _tmpImageRecallQuestion;
            if (_cursorIndexOfImageRecallQuestion == -1) {
              _tmpImageRecallQuestion = null;
            } else {
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfImageRecallQuestion)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfImageRecallQuestion);
              }
              _tmpImageRecallQuestion = __customTypeConverters.jsonToList(_tmp_12);
            }
            final UUID _tmpImageRecallMediaId;
            if (_cursorIndexOfImageRecallMediaId == -1) {
              _tmpImageRecallMediaId = null;
            } else {
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfImageRecallMediaId)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfImageRecallMediaId);
              }
              _tmpImageRecallMediaId = __customTypeConverters.toUUID(_tmp_13);
            }
            final List<String> _tmpImageRecallAnswers;
            if (_cursorIndexOfImageRecallAnswers == -1) {
              _tmpImageRecallAnswers = null;
            } else {
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfImageRecallAnswers)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfImageRecallAnswers);
              }
              _tmpImageRecallAnswers = __customTypeConverters.jsonToList(_tmp_14);
            }
            final List<String> _tmpMatchPairsQuestion;
            if (_cursorIndexOfMatchPairsQuestion == -1) {
              _tmpMatchPairsQuestion = null;
            } else {
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfMatchPairsQuestion)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfMatchPairsQuestion);
              }
              _tmpMatchPairsQuestion = __customTypeConverters.jsonToList(_tmp_15);
            }
            final List<MatchPairDto> _tmpMatchPairsPairs;
            if (_cursorIndexOfMatchPairsPairs == -1) {
              _tmpMatchPairsPairs = null;
            } else {
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfMatchPairsPairs)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfMatchPairsPairs);
              }
              _tmpMatchPairsPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_16);
            }
            final List<String> _tmpMatchPairsRecallQuestion;
            if (_cursorIndexOfMatchPairsRecallQuestion == -1) {
              _tmpMatchPairsRecallQuestion = null;
            } else {
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallQuestion)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfMatchPairsRecallQuestion);
              }
              _tmpMatchPairsRecallQuestion = __customTypeConverters.jsonToList(_tmp_17);
            }
            final List<MatchPairDto> _tmpMatchPairsRecallPairs;
            if (_cursorIndexOfMatchPairsRecallPairs == -1) {
              _tmpMatchPairsRecallPairs = null;
            } else {
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallPairs)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfMatchPairsRecallPairs);
              }
              _tmpMatchPairsRecallPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_18);
            }
            final String _tmpCustomHint;
            if (_cursorIndexOfCustomHint == -1) {
              _tmpCustomHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCustomHint)) {
                _tmpCustomHint = null;
              } else {
                _tmpCustomHint = _cursor.getString(_cursorIndexOfCustomHint);
              }
            }
            final String _tmpQuestionHint;
            if (_cursorIndexOfQuestionHint == -1) {
              _tmpQuestionHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfQuestionHint)) {
                _tmpQuestionHint = null;
              } else {
                _tmpQuestionHint = _cursor.getString(_cursorIndexOfQuestionHint);
              }
            }
            final ContentDepth _tmpContentDepth;
            if (_cursorIndexOfContentDepth == -1) {
              _tmpContentDepth = null;
            } else {
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfContentDepth);
              _tmpContentDepth = __customTypeConverters.fromContentDepth(_tmp_19);
            }
            final Float _tmpRepetitionInterval;
            if (_cursorIndexOfRepetitionInterval == -1) {
              _tmpRepetitionInterval = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionInterval)) {
                _tmpRepetitionInterval = null;
              } else {
                _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
              }
            }
            // The correct count is null for reviews due only because their section was read.
            final Integer _tmpTotalCorrectCount;
            if (_cursorIndexOfTotalCorrectCount == -1) {
              _tmpTotalCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalCorrectCount)) {
                _tmpTotalCorrectCount = null;
              } else {
                _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
              }
            }
            final Integer _tmpTotalIncorrectCount;
            if (_cursorIndexOfTotalIncorrectCount == -1) {
              _tmpTotalIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalIncorrectCount)) {
                _tmpTotalIncorrectCount = null;
              } else {
                _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
              }
            }
            final Integer _tmpNemesisLevel;
            if (_cursorIndexOfNemesisLevel == -1) {
              _tmpNemesisLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfNemesisLevel)) {
                _tmpNemesisLevel = null;
              } else {
                _tmpNemesisLevel = _cursor.getInt(_cursorIndexOfNemesisLevel);
              }
            }
            final Integer _tmpCurrentIncorrectCount;
            if (_cursorIndexOfCurrentIncorrectCount == -1) {
              _tmpCurrentIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentIncorrectCount)) {
                _tmpCurrentIncorrectCount = null;
              } else {
                _tmpCurrentIncorrectCount = _cursor.getInt(_cursorIndexOfCurrentIncorrectCount);
              }
            }
            final Integer _tmpCurrentCorrectCount;
            if (_cursorIndexOfCurrentCorrectCount == -1) {
              _tmpCurrentCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentCorrectCount)) {
                _tmpCurrentCorrectCount = null;
              } else {
                _tmpCurrentCorrectCount = _cursor.getInt(_cursorIndexOfCurrentCorrectCount);
              }
            }
            final Integer _tmpLevel;
            if (_cursorIndexOfLevel == -1) {
              _tmpLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLevel)) {
                _tmpLevel = null;
              } else {
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              }
            }
            final Integer _tmpEvolvingLevel;
            if (_cursorIndexOfEvolvingLevel == -1) {
              _tmpEvolvingLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfEvolvingLevel)) {
                _tmpEvolvingLevel = null;
              } else {
                _tmpEvolvingLevel = _cursor.getInt(_cursorIndexOfEvolvingLevel);
              }
            }
            final Instant _tmpNextReview;
            if (_cursorIndexOfNextReview == -1) {
              _tmpNextReview = null;
            } else {
              final Long _tmp_20;
              if (_cursor.isNull(_cursorIndexOfNextReview)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getLong(_cursorIndexOfNextReview);
              }
              // nextReview is kept so the caller can see how overdue each scheduled review is.
              _tmpNextReview = __customTypeConverters.fromTimeStamp(_tmp_20);
            }
            final Instant _tmpLastReview;
            if (_cursorIndexOfLastReview == -1) {
              _tmpLastReview = null;
            } else {
              final Long _tmp_21;
              if (_cursor.isNull(_cursorIndexOfLastReview)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getLong(_cursorIndexOfLastReview);
              }
              _tmpLastReview = __customTypeConverters.fromTimeStamp(_tmp_21);
            }
            final Integer _tmpRepetitionNumber;
            if (_cursorIndexOfRepetitionNumber == -1) {
              _tmpRepetitionNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
                _tmpRepetitionNumber = null;
              } else {
                _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
              }
            }
            final UUID _tmpTileId;
            if (_cursorIndexOfTileId == -1) {
              _tmpTileId = null;
            } else {
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfTileId)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfTileId);
              }
              _tmpTileId = __customTypeConverters.toUUID(_tmp_22);
            }
            final UUID _tmpSectionId;
            if (_cursorIndexOfSectionId == -1) {
              _tmpSectionId = null;
            } else {
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfSectionId)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfSectionId);
              }
              _tmpSectionId = __customTypeConverters.toUUID(_tmp_23);
            }
            // Builds each SessionReview in the random order SQLite produced.
            _item = new SessionReview(_tmpId,_tmpPreferredType,_tmpReviewSource,_tmpActiveRecallQuestion,_tmpActiveRecallAnswers,_tmpBinaryQuestion,_tmpBinaryCorrect,_tmpBinaryIncorrect,_tmpMultiChoiceQuestion,_tmpMultiChoiceCorrect,_tmpMultiChoiceIncorrect,_tmpClozeQuestion,_tmpClozeWords,_tmpImageRecallQuestion,_tmpImageRecallMediaId,_tmpImageRecallAnswers,_tmpMatchPairsQuestion,_tmpMatchPairsPairs,_tmpMatchPairsRecallQuestion,_tmpMatchPairsRecallPairs,_tmpCustomHint,_tmpQuestionHint,_tmpContentDepth,_tmpRepetitionInterval,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpNemesisLevel,_tmpCurrentIncorrectCount,_tmpCurrentCorrectCount,_tmpLevel,_tmpEvolvingLevel,_tmpNextReview,_tmpLastReview,_tmpRepetitionNumber,_tmpTileId,_tmpSectionId);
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

  // Returns up to `limit` due reviews, the longest-overdue first.
  @Override
  public Object getDueAllOldestFirst(final Instant on, final int limit,
      final Continuation<? super List<SessionReview>> arg2) {
    // Sorted by nextReview ascending. SQLite sorts NULL before any value, so reviews with no
    // nextReview, the unscheduled ones from read sections, come first, then the most overdue.
    // Example: null, 50 and 90 come out in that order, and LIMIT 2 keeps null and 50.
    final String _sql = "\n"
            + "        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, \n"
            + "            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId\n"
            + "        from reviewentity re \n"
            + "        left join sectionreviews sr on sr.reviewId = re.id \n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        left join sectionstatsentity ss on ss.sectionId = sr.sectionId\n"
            + "        where COALESCE(rs.suspended,0) == 0\n"
            + "        and (\n"
            + "            (rs.nextReview is not null and rs.nextReview < ?) or\n"
            + "            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)\n"
            + "        )\n"
            + "        and (\n"
            + "            sr.reviewId is null or\n"
            + "            COALESCE(ss.timesRead,0) == 0 or\n"
            + "            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)\n"
            + "        )\n"
            + "        and (\n"
            + "            sr.reviewId is null or\n"
            + "            exists(select pa.id from pathwayentity pa, maptileentity mt where pa.id = mt.pathId and pa.enrolled == 1 and mt.tileId = sr.tileId)\n"
            + "        )\n"
            + "        order by rs.nextReview asc\n"
            + "        limit ?\n"
            + "        ";
    // Two arguments: on, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toTimeStamp(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A negative limit returns every due review, still in ascending order.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionReview>>() {
      @Override
      @NonNull
      public List<SessionReview> call() throws Exception {
        // The cursor is already ordered by the SQL, so the list keeps that order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPreferredType = CursorUtil.getColumnIndex(_cursor, "preferredType");
          final int _cursorIndexOfReviewSource = CursorUtil.getColumnIndex(_cursor, "reviewSource");
          final int _cursorIndexOfActiveRecallQuestion = CursorUtil.getColumnIndex(_cursor, "activeRecallQuestion");
          final int _cursorIndexOfActiveRecallAnswers = CursorUtil.getColumnIndex(_cursor, "activeRecallAnswers");
          final int _cursorIndexOfBinaryQuestion = CursorUtil.getColumnIndex(_cursor, "binaryQuestion");
          final int _cursorIndexOfBinaryCorrect = CursorUtil.getColumnIndex(_cursor, "binaryCorrect");
          final int _cursorIndexOfBinaryIncorrect = CursorUtil.getColumnIndex(_cursor, "binaryIncorrect");
          final int _cursorIndexOfMultiChoiceQuestion = CursorUtil.getColumnIndex(_cursor, "multiChoiceQuestion");
          final int _cursorIndexOfMultiChoiceCorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceCorrect");
          final int _cursorIndexOfMultiChoiceIncorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceIncorrect");
          final int _cursorIndexOfClozeQuestion = CursorUtil.getColumnIndex(_cursor, "clozeQuestion");
          final int _cursorIndexOfClozeWords = CursorUtil.getColumnIndex(_cursor, "clozeWords");
          final int _cursorIndexOfImageRecallQuestion = CursorUtil.getColumnIndex(_cursor, "imageRecallQuestion");
          final int _cursorIndexOfImageRecallMediaId = CursorUtil.getColumnIndex(_cursor, "imageRecallMediaId");
          final int _cursorIndexOfImageRecallAnswers = CursorUtil.getColumnIndex(_cursor, "imageRecallAnswers");
          final int _cursorIndexOfMatchPairsQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsQuestion");
          final int _cursorIndexOfMatchPairsPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsPairs");
          final int _cursorIndexOfMatchPairsRecallQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallQuestion");
          final int _cursorIndexOfMatchPairsRecallPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallPairs");
          final int _cursorIndexOfCustomHint = CursorUtil.getColumnIndex(_cursor, "customHint");
          final int _cursorIndexOfQuestionHint = CursorUtil.getColumnIndex(_cursor, "questionHint");
          final int _cursorIndexOfContentDepth = CursorUtil.getColumnIndex(_cursor, "contentDepth");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndex(_cursor, "repetitionInterval");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndex(_cursor, "totalCorrectCount");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndex(_cursor, "totalIncorrectCount");
          final int _cursorIndexOfNemesisLevel = CursorUtil.getColumnIndex(_cursor, "nemesisLevel");
          final int _cursorIndexOfCurrentIncorrectCount = CursorUtil.getColumnIndex(_cursor, "currentIncorrectCount");
          final int _cursorIndexOfCurrentCorrectCount = CursorUtil.getColumnIndex(_cursor, "currentCorrectCount");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
          final int _cursorIndexOfEvolvingLevel = CursorUtil.getColumnIndex(_cursor, "evolvingLevel");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndex(_cursor, "nextReview");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndex(_cursor, "lastReview");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndex(_cursor, "repetitionNumber");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndex(_cursor, "tileId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "sectionId");
          // The list index matches the sort rank: element 0 has the earliest or missing
          // nextReview.
          final List<SessionReview> _result = new ArrayList<SessionReview>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionReview _item;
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
            final ReviewType _tmpPreferredType;
            if (_cursorIndexOfPreferredType == -1) {
              _tmpPreferredType = null;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPreferredType);
              _tmpPreferredType = __customTypeConverters.fromReviewType(_tmp_2);
            }
            final ReviewSource _tmpReviewSource;
            if (_cursorIndexOfReviewSource == -1) {
              _tmpReviewSource = null;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfReviewSource);
              _tmpReviewSource = __customTypeConverters.fromIntToReviewSource(_tmp_3);
            }
            final List<String> _tmpActiveRecallQuestion;
            if (_cursorIndexOfActiveRecallQuestion == -1) {
              _tmpActiveRecallQuestion = null;
            } else {
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfActiveRecallQuestion)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfActiveRecallQuestion);
              }
              _tmpActiveRecallQuestion = __customTypeConverters.jsonToList(_tmp_4);
            }
            final List<String> _tmpActiveRecallAnswers;
            if (_cursorIndexOfActiveRecallAnswers == -1) {
              _tmpActiveRecallAnswers = null;
            } else {
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfActiveRecallAnswers)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfActiveRecallAnswers);
              }
              _tmpActiveRecallAnswers = __customTypeConverters.jsonToList(_tmp_5);
            }
            final List<String> _tmpBinaryQuestion;
            if (_cursorIndexOfBinaryQuestion == -1) {
              _tmpBinaryQuestion = null;
            } else {
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfBinaryQuestion)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfBinaryQuestion);
              }
              _tmpBinaryQuestion = __customTypeConverters.jsonToList(_tmp_6);
            }
            final String _tmpBinaryCorrect;
            if (_cursorIndexOfBinaryCorrect == -1) {
              _tmpBinaryCorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryCorrect)) {
                _tmpBinaryCorrect = null;
              } else {
                _tmpBinaryCorrect = _cursor.getString(_cursorIndexOfBinaryCorrect);
              }
            }
            final String _tmpBinaryIncorrect;
            if (_cursorIndexOfBinaryIncorrect == -1) {
              _tmpBinaryIncorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryIncorrect)) {
                _tmpBinaryIncorrect = null;
              } else {
                _tmpBinaryIncorrect = _cursor.getString(_cursorIndexOfBinaryIncorrect);
              }
            }
            final List<String> _tmpMultiChoiceQuestion;
            if (_cursorIndexOfMultiChoiceQuestion == -1) {
              _tmpMultiChoiceQuestion = null;
            } else {
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceQuestion)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMultiChoiceQuestion);
              }
              _tmpMultiChoiceQuestion = __customTypeConverters.jsonToList(_tmp_7);
            }
            final List<String> _tmpMultiChoiceCorrect;
            if (_cursorIndexOfMultiChoiceCorrect == -1) {
              _tmpMultiChoiceCorrect = null;
            } else {
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceCorrect)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfMultiChoiceCorrect);
              }
              _tmpMultiChoiceCorrect = __customTypeConverters.jsonToList(_tmp_8);
            }
            final List<String> _tmpMultiChoiceIncorrect;
            if (_cursorIndexOfMultiChoiceIncorrect == -1) {
              _tmpMultiChoiceIncorrect = null;
            } else {
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceIncorrect)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfMultiChoiceIncorrect);
              }
              _tmpMultiChoiceIncorrect = __customTypeConverters.jsonToList(_tmp_9);
            }
            final List<String> _tmpClozeQuestion;
            if (_cursorIndexOfClozeQuestion == -1) {
              _tmpClozeQuestion = null;
            } else {
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfClozeQuestion)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfClozeQuestion);
              }
              _tmpClozeQuestion = __customTypeConverters.jsonToList(_tmp_10);
            }
            final List<String> _tmpClozeWords;
            if (_cursorIndexOfClozeWords == -1) {
              _tmpClozeWords = null;
            } else {
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfClozeWords)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfClozeWords);
              }
              _tmpClozeWords = __customTypeConverters.jsonToList(_tmp_11);
            }
            final List<String> _tmpImageRecallQuestion;
            if (_cursorIndexOfImageRecallQuestion == -1) {
              _tmpImageRecallQuestion = null;
            } else {
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfImageRecallQuestion)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfImageRecallQuestion);
              }
              _tmpImageRecallQuestion = __customTypeConverters.jsonToList(_tmp_12);
            }
            final UUID _tmpImageRecallMediaId;
            if (_cursorIndexOfImageRecallMediaId == -1) {
              _tmpImageRecallMediaId = null;
            } else {
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfImageRecallMediaId)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfImageRecallMediaId);
              }
              _tmpImageRecallMediaId = __customTypeConverters.toUUID(_tmp_13);
            }
            final List<String> _tmpImageRecallAnswers;
            if (_cursorIndexOfImageRecallAnswers == -1) {
              _tmpImageRecallAnswers = null;
            } else {
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfImageRecallAnswers)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfImageRecallAnswers);
              }
              _tmpImageRecallAnswers = __customTypeConverters.jsonToList(_tmp_14);
            }
            final List<String> _tmpMatchPairsQuestion;
            if (_cursorIndexOfMatchPairsQuestion == -1) {
              _tmpMatchPairsQuestion = null;
            } else {
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfMatchPairsQuestion)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfMatchPairsQuestion);
              }
              _tmpMatchPairsQuestion = __customTypeConverters.jsonToList(_tmp_15);
            }
            final List<MatchPairDto> _tmpMatchPairsPairs;
            if (_cursorIndexOfMatchPairsPairs == -1) {
              _tmpMatchPairsPairs = null;
            } else {
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfMatchPairsPairs)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfMatchPairsPairs);
              }
              _tmpMatchPairsPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_16);
            }
            final List<String> _tmpMatchPairsRecallQuestion;
            if (_cursorIndexOfMatchPairsRecallQuestion == -1) {
              _tmpMatchPairsRecallQuestion = null;
            } else {
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallQuestion)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfMatchPairsRecallQuestion);
              }
              _tmpMatchPairsRecallQuestion = __customTypeConverters.jsonToList(_tmp_17);
            }
            final List<MatchPairDto> _tmpMatchPairsRecallPairs;
            if (_cursorIndexOfMatchPairsRecallPairs == -1) {
              _tmpMatchPairsRecallPairs = null;
            } else {
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallPairs)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfMatchPairsRecallPairs);
              }
              _tmpMatchPairsRecallPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_18);
            }
            final String _tmpCustomHint;
            if (_cursorIndexOfCustomHint == -1) {
              _tmpCustomHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCustomHint)) {
                _tmpCustomHint = null;
              } else {
                _tmpCustomHint = _cursor.getString(_cursorIndexOfCustomHint);
              }
            }
            final String _tmpQuestionHint;
            if (_cursorIndexOfQuestionHint == -1) {
              _tmpQuestionHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfQuestionHint)) {
                _tmpQuestionHint = null;
              } else {
                _tmpQuestionHint = _cursor.getString(_cursorIndexOfQuestionHint);
              }
            }
            final ContentDepth _tmpContentDepth;
            if (_cursorIndexOfContentDepth == -1) {
              _tmpContentDepth = null;
            } else {
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfContentDepth);
              _tmpContentDepth = __customTypeConverters.fromContentDepth(_tmp_19);
            }
            final Float _tmpRepetitionInterval;
            if (_cursorIndexOfRepetitionInterval == -1) {
              _tmpRepetitionInterval = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionInterval)) {
                _tmpRepetitionInterval = null;
              } else {
                _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
              }
            }
            final Integer _tmpTotalCorrectCount;
            if (_cursorIndexOfTotalCorrectCount == -1) {
              _tmpTotalCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalCorrectCount)) {
                _tmpTotalCorrectCount = null;
              } else {
                _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
              }
            }
            final Integer _tmpTotalIncorrectCount;
            if (_cursorIndexOfTotalIncorrectCount == -1) {
              _tmpTotalIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalIncorrectCount)) {
                _tmpTotalIncorrectCount = null;
              } else {
                _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
              }
            }
            final Integer _tmpNemesisLevel;
            if (_cursorIndexOfNemesisLevel == -1) {
              _tmpNemesisLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfNemesisLevel)) {
                _tmpNemesisLevel = null;
              } else {
                _tmpNemesisLevel = _cursor.getInt(_cursorIndexOfNemesisLevel);
              }
            }
            final Integer _tmpCurrentIncorrectCount;
            if (_cursorIndexOfCurrentIncorrectCount == -1) {
              _tmpCurrentIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentIncorrectCount)) {
                _tmpCurrentIncorrectCount = null;
              } else {
                _tmpCurrentIncorrectCount = _cursor.getInt(_cursorIndexOfCurrentIncorrectCount);
              }
            }
            final Integer _tmpCurrentCorrectCount;
            if (_cursorIndexOfCurrentCorrectCount == -1) {
              _tmpCurrentCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentCorrectCount)) {
                _tmpCurrentCorrectCount = null;
              } else {
                _tmpCurrentCorrectCount = _cursor.getInt(_cursorIndexOfCurrentCorrectCount);
              }
            }
            final Integer _tmpLevel;
            if (_cursorIndexOfLevel == -1) {
              _tmpLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLevel)) {
                _tmpLevel = null;
              } else {
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              }
            }
            final Integer _tmpEvolvingLevel;
            if (_cursorIndexOfEvolvingLevel == -1) {
              _tmpEvolvingLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfEvolvingLevel)) {
                _tmpEvolvingLevel = null;
              } else {
                _tmpEvolvingLevel = _cursor.getInt(_cursorIndexOfEvolvingLevel);
              }
            }
            final Instant _tmpNextReview;
            if (_cursorIndexOfNextReview == -1) {
              _tmpNextReview = null;
            } else {
              final Long _tmp_20;
              if (_cursor.isNull(_cursorIndexOfNextReview)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getLong(_cursorIndexOfNextReview);
              }
              // Null for the unscheduled reviews at the head of the list.
              _tmpNextReview = __customTypeConverters.fromTimeStamp(_tmp_20);
            }
            final Instant _tmpLastReview;
            if (_cursorIndexOfLastReview == -1) {
              _tmpLastReview = null;
            } else {
              final Long _tmp_21;
              if (_cursor.isNull(_cursorIndexOfLastReview)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getLong(_cursorIndexOfLastReview);
              }
              _tmpLastReview = __customTypeConverters.fromTimeStamp(_tmp_21);
            }
            final Integer _tmpRepetitionNumber;
            if (_cursorIndexOfRepetitionNumber == -1) {
              _tmpRepetitionNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
                _tmpRepetitionNumber = null;
              } else {
                _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
              }
            }
            final UUID _tmpTileId;
            if (_cursorIndexOfTileId == -1) {
              _tmpTileId = null;
            } else {
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfTileId)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfTileId);
              }
              _tmpTileId = __customTypeConverters.toUUID(_tmp_22);
            }
            final UUID _tmpSectionId;
            if (_cursorIndexOfSectionId == -1) {
              _tmpSectionId = null;
            } else {
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfSectionId)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfSectionId);
              }
              _tmpSectionId = __customTypeConverters.toUUID(_tmp_23);
            }
            // Appended in ascending nextReview order.
            _item = new SessionReview(_tmpId,_tmpPreferredType,_tmpReviewSource,_tmpActiveRecallQuestion,_tmpActiveRecallAnswers,_tmpBinaryQuestion,_tmpBinaryCorrect,_tmpBinaryIncorrect,_tmpMultiChoiceQuestion,_tmpMultiChoiceCorrect,_tmpMultiChoiceIncorrect,_tmpClozeQuestion,_tmpClozeWords,_tmpImageRecallQuestion,_tmpImageRecallMediaId,_tmpImageRecallAnswers,_tmpMatchPairsQuestion,_tmpMatchPairsPairs,_tmpMatchPairsRecallQuestion,_tmpMatchPairsRecallPairs,_tmpCustomHint,_tmpQuestionHint,_tmpContentDepth,_tmpRepetitionInterval,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpNemesisLevel,_tmpCurrentIncorrectCount,_tmpCurrentCorrectCount,_tmpLevel,_tmpEvolvingLevel,_tmpNextReview,_tmpLastReview,_tmpRepetitionNumber,_tmpTileId,_tmpSectionId);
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

  // Returns up to `limit` due reviews, the least overdue first.
  @Override
  public Object getDueAllYoungestFirst(final Instant on, final int limit,
      final Continuation<? super List<SessionReview>> arg2) {
    // Descending nextReview puts the most recently due scheduled reviews first and NULL nextReview
    // last. Example: 90, 50, null; LIMIT 2 drops the unscheduled review.
    final String _sql = "\n"
            + "        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, \n"
            + "            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId\n"
            + "        from reviewentity re \n"
            + "        left join sectionreviews sr on sr.reviewId = re.id \n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        left join sectionstatsentity ss on ss.sectionId = sr.sectionId\n"
            + "        where COALESCE(rs.suspended,0) == 0\n"
            + "        and (\n"
            + "            (rs.nextReview is not null and rs.nextReview < ?) or\n"
            + "            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)\n"
            + "        )\n"
            + "        and (\n"
            + "            sr.reviewId is null or\n"
            + "            COALESCE(ss.timesRead,0) == 0 or\n"
            + "            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)\n"
            + "        )\n"
            + "        and (\n"
            + "            sr.reviewId is null or\n"
            + "            exists(select pa.id from pathwayentity pa, maptileentity mt where pa.id = mt.pathId and pa.enrolled == 1 and mt.tileId = sr.tileId)\n"
            + "        )\n"
            + "        order by rs.nextReview desc\n"
            + "        limit ?\n"
            + "        ";
    // Two arguments: on, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __customTypeConverters.toTimeStamp(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // limit bound as a long, with the same negative and zero handling as the other limited
    // queries.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SessionReview>>() {
      @Override
      @NonNull
      public List<SessionReview> call() throws Exception {
        // The cursor arrives in descending order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPreferredType = CursorUtil.getColumnIndex(_cursor, "preferredType");
          final int _cursorIndexOfReviewSource = CursorUtil.getColumnIndex(_cursor, "reviewSource");
          final int _cursorIndexOfActiveRecallQuestion = CursorUtil.getColumnIndex(_cursor, "activeRecallQuestion");
          final int _cursorIndexOfActiveRecallAnswers = CursorUtil.getColumnIndex(_cursor, "activeRecallAnswers");
          final int _cursorIndexOfBinaryQuestion = CursorUtil.getColumnIndex(_cursor, "binaryQuestion");
          final int _cursorIndexOfBinaryCorrect = CursorUtil.getColumnIndex(_cursor, "binaryCorrect");
          final int _cursorIndexOfBinaryIncorrect = CursorUtil.getColumnIndex(_cursor, "binaryIncorrect");
          final int _cursorIndexOfMultiChoiceQuestion = CursorUtil.getColumnIndex(_cursor, "multiChoiceQuestion");
          final int _cursorIndexOfMultiChoiceCorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceCorrect");
          final int _cursorIndexOfMultiChoiceIncorrect = CursorUtil.getColumnIndex(_cursor, "multiChoiceIncorrect");
          final int _cursorIndexOfClozeQuestion = CursorUtil.getColumnIndex(_cursor, "clozeQuestion");
          final int _cursorIndexOfClozeWords = CursorUtil.getColumnIndex(_cursor, "clozeWords");
          final int _cursorIndexOfImageRecallQuestion = CursorUtil.getColumnIndex(_cursor, "imageRecallQuestion");
          final int _cursorIndexOfImageRecallMediaId = CursorUtil.getColumnIndex(_cursor, "imageRecallMediaId");
          final int _cursorIndexOfImageRecallAnswers = CursorUtil.getColumnIndex(_cursor, "imageRecallAnswers");
          final int _cursorIndexOfMatchPairsQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsQuestion");
          final int _cursorIndexOfMatchPairsPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsPairs");
          final int _cursorIndexOfMatchPairsRecallQuestion = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallQuestion");
          final int _cursorIndexOfMatchPairsRecallPairs = CursorUtil.getColumnIndex(_cursor, "matchPairsRecallPairs");
          final int _cursorIndexOfCustomHint = CursorUtil.getColumnIndex(_cursor, "customHint");
          final int _cursorIndexOfQuestionHint = CursorUtil.getColumnIndex(_cursor, "questionHint");
          final int _cursorIndexOfContentDepth = CursorUtil.getColumnIndex(_cursor, "contentDepth");
          final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndex(_cursor, "repetitionInterval");
          final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndex(_cursor, "totalCorrectCount");
          final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndex(_cursor, "totalIncorrectCount");
          final int _cursorIndexOfNemesisLevel = CursorUtil.getColumnIndex(_cursor, "nemesisLevel");
          final int _cursorIndexOfCurrentIncorrectCount = CursorUtil.getColumnIndex(_cursor, "currentIncorrectCount");
          final int _cursorIndexOfCurrentCorrectCount = CursorUtil.getColumnIndex(_cursor, "currentCorrectCount");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
          final int _cursorIndexOfEvolvingLevel = CursorUtil.getColumnIndex(_cursor, "evolvingLevel");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndex(_cursor, "nextReview");
          final int _cursorIndexOfLastReview = CursorUtil.getColumnIndex(_cursor, "lastReview");
          final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndex(_cursor, "repetitionNumber");
          final int _cursorIndexOfTileId = CursorUtil.getColumnIndex(_cursor, "tileId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "sectionId");
          // Element 0 is the review with the latest nextReview before on.
          final List<SessionReview> _result = new ArrayList<SessionReview>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionReview _item;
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
            final ReviewType _tmpPreferredType;
            if (_cursorIndexOfPreferredType == -1) {
              _tmpPreferredType = null;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPreferredType);
              _tmpPreferredType = __customTypeConverters.fromReviewType(_tmp_2);
            }
            final ReviewSource _tmpReviewSource;
            if (_cursorIndexOfReviewSource == -1) {
              _tmpReviewSource = null;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfReviewSource);
              _tmpReviewSource = __customTypeConverters.fromIntToReviewSource(_tmp_3);
            }
            final List<String> _tmpActiveRecallQuestion;
            if (_cursorIndexOfActiveRecallQuestion == -1) {
              _tmpActiveRecallQuestion = null;
            } else {
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfActiveRecallQuestion)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfActiveRecallQuestion);
              }
              _tmpActiveRecallQuestion = __customTypeConverters.jsonToList(_tmp_4);
            }
            final List<String> _tmpActiveRecallAnswers;
            if (_cursorIndexOfActiveRecallAnswers == -1) {
              _tmpActiveRecallAnswers = null;
            } else {
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfActiveRecallAnswers)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfActiveRecallAnswers);
              }
              _tmpActiveRecallAnswers = __customTypeConverters.jsonToList(_tmp_5);
            }
            final List<String> _tmpBinaryQuestion;
            if (_cursorIndexOfBinaryQuestion == -1) {
              _tmpBinaryQuestion = null;
            } else {
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfBinaryQuestion)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfBinaryQuestion);
              }
              _tmpBinaryQuestion = __customTypeConverters.jsonToList(_tmp_6);
            }
            final String _tmpBinaryCorrect;
            if (_cursorIndexOfBinaryCorrect == -1) {
              _tmpBinaryCorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryCorrect)) {
                _tmpBinaryCorrect = null;
              } else {
                _tmpBinaryCorrect = _cursor.getString(_cursorIndexOfBinaryCorrect);
              }
            }
            final String _tmpBinaryIncorrect;
            if (_cursorIndexOfBinaryIncorrect == -1) {
              _tmpBinaryIncorrect = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfBinaryIncorrect)) {
                _tmpBinaryIncorrect = null;
              } else {
                _tmpBinaryIncorrect = _cursor.getString(_cursorIndexOfBinaryIncorrect);
              }
            }
            final List<String> _tmpMultiChoiceQuestion;
            if (_cursorIndexOfMultiChoiceQuestion == -1) {
              _tmpMultiChoiceQuestion = null;
            } else {
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceQuestion)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMultiChoiceQuestion);
              }
              _tmpMultiChoiceQuestion = __customTypeConverters.jsonToList(_tmp_7);
            }
            final List<String> _tmpMultiChoiceCorrect;
            if (_cursorIndexOfMultiChoiceCorrect == -1) {
              _tmpMultiChoiceCorrect = null;
            } else {
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceCorrect)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfMultiChoiceCorrect);
              }
              _tmpMultiChoiceCorrect = __customTypeConverters.jsonToList(_tmp_8);
            }
            final List<String> _tmpMultiChoiceIncorrect;
            if (_cursorIndexOfMultiChoiceIncorrect == -1) {
              _tmpMultiChoiceIncorrect = null;
            } else {
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfMultiChoiceIncorrect)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfMultiChoiceIncorrect);
              }
              _tmpMultiChoiceIncorrect = __customTypeConverters.jsonToList(_tmp_9);
            }
            final List<String> _tmpClozeQuestion;
            if (_cursorIndexOfClozeQuestion == -1) {
              _tmpClozeQuestion = null;
            } else {
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfClozeQuestion)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfClozeQuestion);
              }
              _tmpClozeQuestion = __customTypeConverters.jsonToList(_tmp_10);
            }
            final List<String> _tmpClozeWords;
            if (_cursorIndexOfClozeWords == -1) {
              _tmpClozeWords = null;
            } else {
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfClozeWords)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfClozeWords);
              }
              _tmpClozeWords = __customTypeConverters.jsonToList(_tmp_11);
            }
            final List<String> _tmpImageRecallQuestion;
            if (_cursorIndexOfImageRecallQuestion == -1) {
              _tmpImageRecallQuestion = null;
            } else {
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfImageRecallQuestion)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfImageRecallQuestion);
              }
              _tmpImageRecallQuestion = __customTypeConverters.jsonToList(_tmp_12);
            }
            final UUID _tmpImageRecallMediaId;
            if (_cursorIndexOfImageRecallMediaId == -1) {
              _tmpImageRecallMediaId = null;
            } else {
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfImageRecallMediaId)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfImageRecallMediaId);
              }
              _tmpImageRecallMediaId = __customTypeConverters.toUUID(_tmp_13);
            }
            final List<String> _tmpImageRecallAnswers;
            if (_cursorIndexOfImageRecallAnswers == -1) {
              _tmpImageRecallAnswers = null;
            } else {
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfImageRecallAnswers)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfImageRecallAnswers);
              }
              _tmpImageRecallAnswers = __customTypeConverters.jsonToList(_tmp_14);
            }
            final List<String> _tmpMatchPairsQuestion;
            if (_cursorIndexOfMatchPairsQuestion == -1) {
              _tmpMatchPairsQuestion = null;
            } else {
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfMatchPairsQuestion)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfMatchPairsQuestion);
              }
              _tmpMatchPairsQuestion = __customTypeConverters.jsonToList(_tmp_15);
            }
            final List<MatchPairDto> _tmpMatchPairsPairs;
            if (_cursorIndexOfMatchPairsPairs == -1) {
              _tmpMatchPairsPairs = null;
            } else {
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfMatchPairsPairs)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfMatchPairsPairs);
              }
              _tmpMatchPairsPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_16);
            }
            final List<String> _tmpMatchPairsRecallQuestion;
            if (_cursorIndexOfMatchPairsRecallQuestion == -1) {
              _tmpMatchPairsRecallQuestion = null;
            } else {
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallQuestion)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfMatchPairsRecallQuestion);
              }
              _tmpMatchPairsRecallQuestion = __customTypeConverters.jsonToList(_tmp_17);
            }
            final List<MatchPairDto> _tmpMatchPairsRecallPairs;
            if (_cursorIndexOfMatchPairsRecallPairs == -1) {
              _tmpMatchPairsRecallPairs = null;
            } else {
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfMatchPairsRecallPairs)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfMatchPairsRecallPairs);
              }
              _tmpMatchPairsRecallPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_18);
            }
            final String _tmpCustomHint;
            if (_cursorIndexOfCustomHint == -1) {
              _tmpCustomHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCustomHint)) {
                _tmpCustomHint = null;
              } else {
                _tmpCustomHint = _cursor.getString(_cursorIndexOfCustomHint);
              }
            }
            final String _tmpQuestionHint;
            if (_cursorIndexOfQuestionHint == -1) {
              _tmpQuestionHint = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfQuestionHint)) {
                _tmpQuestionHint = null;
              } else {
                _tmpQuestionHint = _cursor.getString(_cursorIndexOfQuestionHint);
              }
            }
            final ContentDepth _tmpContentDepth;
            if (_cursorIndexOfContentDepth == -1) {
              _tmpContentDepth = null;
            } else {
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfContentDepth);
              _tmpContentDepth = __customTypeConverters.fromContentDepth(_tmp_19);
            }
            final Float _tmpRepetitionInterval;
            if (_cursorIndexOfRepetitionInterval == -1) {
              _tmpRepetitionInterval = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionInterval)) {
                _tmpRepetitionInterval = null;
              } else {
                _tmpRepetitionInterval = _cursor.getFloat(_cursorIndexOfRepetitionInterval);
              }
            }
            final Integer _tmpTotalCorrectCount;
            if (_cursorIndexOfTotalCorrectCount == -1) {
              _tmpTotalCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalCorrectCount)) {
                _tmpTotalCorrectCount = null;
              } else {
                _tmpTotalCorrectCount = _cursor.getInt(_cursorIndexOfTotalCorrectCount);
              }
            }
            final Integer _tmpTotalIncorrectCount;
            if (_cursorIndexOfTotalIncorrectCount == -1) {
              _tmpTotalIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalIncorrectCount)) {
                _tmpTotalIncorrectCount = null;
              } else {
                _tmpTotalIncorrectCount = _cursor.getInt(_cursorIndexOfTotalIncorrectCount);
              }
            }
            final Integer _tmpNemesisLevel;
            if (_cursorIndexOfNemesisLevel == -1) {
              _tmpNemesisLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfNemesisLevel)) {
                _tmpNemesisLevel = null;
              } else {
                _tmpNemesisLevel = _cursor.getInt(_cursorIndexOfNemesisLevel);
              }
            }
            final Integer _tmpCurrentIncorrectCount;
            if (_cursorIndexOfCurrentIncorrectCount == -1) {
              _tmpCurrentIncorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentIncorrectCount)) {
                _tmpCurrentIncorrectCount = null;
              } else {
                _tmpCurrentIncorrectCount = _cursor.getInt(_cursorIndexOfCurrentIncorrectCount);
              }
            }
            final Integer _tmpCurrentCorrectCount;
            if (_cursorIndexOfCurrentCorrectCount == -1) {
              _tmpCurrentCorrectCount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCurrentCorrectCount)) {
                _tmpCurrentCorrectCount = null;
              } else {
                _tmpCurrentCorrectCount = _cursor.getInt(_cursorIndexOfCurrentCorrectCount);
              }
            }
            final Integer _tmpLevel;
            if (_cursorIndexOfLevel == -1) {
              _tmpLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLevel)) {
                _tmpLevel = null;
              } else {
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              }
            }
            final Integer _tmpEvolvingLevel;
            if (_cursorIndexOfEvolvingLevel == -1) {
              _tmpEvolvingLevel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfEvolvingLevel)) {
                _tmpEvolvingLevel = null;
              } else {
                _tmpEvolvingLevel = _cursor.getInt(_cursorIndexOfEvolvingLevel);
              }
            }
            final Instant _tmpNextReview;
            if (_cursorIndexOfNextReview == -1) {
              _tmpNextReview = null;
            } else {
              final Long _tmp_20;
              if (_cursor.isNull(_cursorIndexOfNextReview)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getLong(_cursorIndexOfNextReview);
              }
              // NULL nextReview values sort last, so any nulls appear at the tail of the list.
              _tmpNextReview = __customTypeConverters.fromTimeStamp(_tmp_20);
            }
            final Instant _tmpLastReview;
            if (_cursorIndexOfLastReview == -1) {
              _tmpLastReview = null;
            } else {
              final Long _tmp_21;
              if (_cursor.isNull(_cursorIndexOfLastReview)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getLong(_cursorIndexOfLastReview);
              }
              _tmpLastReview = __customTypeConverters.fromTimeStamp(_tmp_21);
            }
            final Integer _tmpRepetitionNumber;
            if (_cursorIndexOfRepetitionNumber == -1) {
              _tmpRepetitionNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRepetitionNumber)) {
                _tmpRepetitionNumber = null;
              } else {
                _tmpRepetitionNumber = _cursor.getInt(_cursorIndexOfRepetitionNumber);
              }
            }
            final UUID _tmpTileId;
            if (_cursorIndexOfTileId == -1) {
              _tmpTileId = null;
            } else {
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfTileId)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfTileId);
              }
              _tmpTileId = __customTypeConverters.toUUID(_tmp_22);
            }
            final UUID _tmpSectionId;
            if (_cursorIndexOfSectionId == -1) {
              _tmpSectionId = null;
            } else {
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfSectionId)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfSectionId);
              }
              _tmpSectionId = __customTypeConverters.toUUID(_tmp_23);
            }
            // One SessionReview per row, in descending order.
            _item = new SessionReview(_tmpId,_tmpPreferredType,_tmpReviewSource,_tmpActiveRecallQuestion,_tmpActiveRecallAnswers,_tmpBinaryQuestion,_tmpBinaryCorrect,_tmpBinaryIncorrect,_tmpMultiChoiceQuestion,_tmpMultiChoiceCorrect,_tmpMultiChoiceIncorrect,_tmpClozeQuestion,_tmpClozeWords,_tmpImageRecallQuestion,_tmpImageRecallMediaId,_tmpImageRecallAnswers,_tmpMatchPairsQuestion,_tmpMatchPairsPairs,_tmpMatchPairsRecallQuestion,_tmpMatchPairsRecallPairs,_tmpCustomHint,_tmpQuestionHint,_tmpContentDepth,_tmpRepetitionInterval,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpNemesisLevel,_tmpCurrentIncorrectCount,_tmpCurrentCorrectCount,_tmpLevel,_tmpEvolvingLevel,_tmpNextReview,_tmpLastReview,_tmpRepetitionNumber,_tmpTileId,_tmpSectionId);
            _result.add(_item);
          }
          // The list is returned with the cursor already closed by the finally block.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Returns one knowledge indicator per reviewed, non-suspended review, oldest stats first.
  @Override
  public Object getStoreOfKnowledgeIndicators(
      final Continuation<? super List<StoreOfKnowledgeIndicator2>> arg0) {
    // Requiring a non-null lastReview and nextReview also drops reviews without stats, so the
    // stats left join acts as an inner one. The path columns stay optional: an unlinked review
    // gives a null pathwayId and pathColor. correctCount is repetitionNumber under another name,
    // and rows follow the created column ascending.
    final String _sql = "\n"
            + "        SELECT re.id as id, rs.level as level, re.contentDepth as contentDepth, re.reviewSource as reviewSource, pa.id as pathwayId, pa.baseColor as pathColor,\n"
            + "         rs.nextReview as nextReview, rs.lastReview as lastReviewed, rs.repetitionNumber as correctCount \n"
            + "        from reviewentity re \n"
            + "        left join sectionreviews sr on sr.reviewId = re.id \n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        left join sectionstatsentity ss on ss.sectionId = sr.sectionId\n"
            + "        left join  maptileentity mt on mt.tileId = sr.tileId\n"
            + "        left join pathwayentity pa on pa.id = mt.pathId\n"
            + "        where \n"
            + "        (\n"
            + "            sr.reviewId is null or\n"
            + "            COALESCE(ss.timesRead,0) == 0 or\n"
            + "            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)\n"
            + "        )\n"
            + "        and COALESCE(rs.suspended,0) == 0\n"
            + "        and (\n"
            + "            sr.reviewId is null or\n"
            + "            exists(select pa.id from pathwayentity pa, maptileentity mt where pa.id = mt.pathId and pa.enrolled == 1 and mt.tileId = sr.tileId)\n"
            + "        )\n"
            + "        and rs.lastReview not null and rs.nextReview not null\n"
            + "        order by rs.created asc\n"
            + "        ";
    // No arguments, so the pooled query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StoreOfKnowledgeIndicator2>>() {
      @Override
      @NonNull
      public List<StoreOfKnowledgeIndicator2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The lookups use the SQL aliases such as pathwayId and lastReviewed, not the underlying
          // column names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
          final int _cursorIndexOfContentDepth = CursorUtil.getColumnIndex(_cursor, "contentDepth");
          final int _cursorIndexOfReviewSource = CursorUtil.getColumnIndex(_cursor, "reviewSource");
          final int _cursorIndexOfPathwayId = CursorUtil.getColumnIndex(_cursor, "pathwayId");
          final int _cursorIndexOfPathColor = CursorUtil.getColumnIndex(_cursor, "pathColor");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndex(_cursor, "nextReview");
          final int _cursorIndexOfLastReviewed = CursorUtil.getColumnIndex(_cursor, "lastReviewed");
          final int _cursorIndexOfCorrectCount = CursorUtil.getColumnIndex(_cursor, "correctCount");
          // Presized from the row count; the SQL has no LIMIT, so this covers every qualifying
          // review.
          final List<StoreOfKnowledgeIndicator2> _result = new ArrayList<StoreOfKnowledgeIndicator2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoreOfKnowledgeIndicator2 _item;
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
              // The review id is decoded from the re.id alias.
              _tmpId = __customTypeConverters.toUUID(_tmp);
            }
            // level is a primitive int here, so a missing column gives 0 rather than null.
            final int _tmpLevel;
            if (_cursorIndexOfLevel == -1) {
              _tmpLevel = 0;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            final ContentDepth _tmpContentDepth;
            if (_cursorIndexOfContentDepth == -1) {
              _tmpContentDepth = null;
            } else {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfContentDepth);
              // contentDepth is decoded from the review row's int.
              _tmpContentDepth = __customTypeConverters.fromContentDepth(_tmp_1);
            }
            final ReviewSource _tmpReviewSource;
            if (_cursorIndexOfReviewSource == -1) {
              _tmpReviewSource = null;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfReviewSource);
              // reviewSource is decoded from the review row's int.
              _tmpReviewSource = __customTypeConverters.fromIntToReviewSource(_tmp_2);
            }
            final UUID _tmpPathwayId;
            if (_cursorIndexOfPathwayId == -1) {
              _tmpPathwayId = null;
            } else {
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfPathwayId)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfPathwayId);
              }
              // The path id is null when the review has no tile link or the tile has no path row.
              _tmpPathwayId = __customTypeConverters.toUUID(_tmp_3);
            }
            final String _tmpPathColor;
            if (_cursorIndexOfPathColor == -1) {
              _tmpPathColor = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfPathColor)) {
                _tmpPathColor = null;
              } else {
                // pathColor is taken as stored text, or null when no path row joined.
                _tmpPathColor = _cursor.getString(_cursorIndexOfPathColor);
              }
            }
            final Instant _tmpNextReview;
            if (_cursorIndexOfNextReview == -1) {
              _tmpNextReview = null;
            } else {
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfNextReview)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfNextReview);
              }
              // nextReview is non-null for every row, guaranteed by the WHERE clause.
              _tmpNextReview = __customTypeConverters.fromTimeStamp(_tmp_4);
            }
            final Instant _tmpLastReviewed;
            if (_cursorIndexOfLastReviewed == -1) {
              _tmpLastReviewed = null;
            } else {
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLastReviewed)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfLastReviewed);
              }
              // lastReviewed is non-null for every row for the same reason.
              _tmpLastReviewed = __customTypeConverters.fromTimeStamp(_tmp_5);
            }
            // correctCount is a primitive int, defaulting to 0 only when the column is absent.
            final int _tmpCorrectCount;
            if (_cursorIndexOfCorrectCount == -1) {
              _tmpCorrectCount = 0;
            } else {
              _tmpCorrectCount = _cursor.getInt(_cursorIndexOfCorrectCount);
            }
            // Builds the indicator from the nine selected values, in constructor order.
            _item = new StoreOfKnowledgeIndicator2(_tmpId,_tmpLevel,_tmpContentDepth,_tmpReviewSource,_tmpPathwayId,_tmpPathColor,_tmpNextReview,_tmpLastReviewed,_tmpCorrectCount);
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

  // Observable form of getStoreOfKnowledgeIndicators, with the same SQL and mapping.
  @Override
  public Flow<List<StoreOfKnowledgeIndicator2>> observeStoreOfKnowledgeIndicators() {
    final String _sql = "\n"
            + "        SELECT re.id as id, rs.level as level, re.contentDepth as contentDepth, re.reviewSource as reviewSource, pa.id as pathwayId, pa.baseColor as pathColor,\n"
            + "         rs.nextReview as nextReview, rs.lastReview as lastReviewed, rs.repetitionNumber as correctCount \n"
            + "        from reviewentity re \n"
            + "        left join sectionreviews sr on sr.reviewId = re.id \n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        left join sectionstatsentity ss on ss.sectionId = sr.sectionId\n"
            + "        left join  maptileentity mt on mt.tileId = sr.tileId\n"
            + "        left join pathwayentity pa on pa.id = mt.pathId\n"
            + "        where \n"
            + "        (\n"
            + "            sr.reviewId is null or\n"
            + "            COALESCE(ss.timesRead,0) == 0 or\n"
            + "            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)\n"
            + "        )\n"
            + "        and COALESCE(rs.suspended,0) == 0\n"
            + "        and (\n"
            + "            sr.reviewId is null or\n"
            + "            exists(select pa.id from pathwayentity pa, maptileentity mt where pa.id = mt.pathId and pa.enrolled == 1 and mt.tileId = sr.tileId)\n"
            + "        )\n"
            + "        and rs.lastReview not null and rs.nextReview not null\n"
            + "        order by rs.created asc\n"
            + "        ";
    // The query object lives as long as the Flow's Callable, so it is not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs the Callable when the Flow is collected and again whenever Room reports a
    // write to any of the six listed tables. A table left out of this list would not trigger a
    // refresh.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reviewentity", "sectionreviews",
        "reviewstatsentity", "sectionstatsentity", "maptileentity",
        "pathwayentity"}, new Callable<List<StoreOfKnowledgeIndicator2>>() {
      @Override
      @NonNull
      public List<StoreOfKnowledgeIndicator2> call() throws Exception {
        // Each emission re-runs the query against the current data.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
          final int _cursorIndexOfContentDepth = CursorUtil.getColumnIndex(_cursor, "contentDepth");
          final int _cursorIndexOfReviewSource = CursorUtil.getColumnIndex(_cursor, "reviewSource");
          final int _cursorIndexOfPathwayId = CursorUtil.getColumnIndex(_cursor, "pathwayId");
          final int _cursorIndexOfPathColor = CursorUtil.getColumnIndex(_cursor, "pathColor");
          final int _cursorIndexOfNextReview = CursorUtil.getColumnIndex(_cursor, "nextReview");
          final int _cursorIndexOfLastReviewed = CursorUtil.getColumnIndex(_cursor, "lastReviewed");
          final int _cursorIndexOfCorrectCount = CursorUtil.getColumnIndex(_cursor, "correctCount");
          // A fresh list is built for every emission, so collectors never see a list mutated
          // afterwards by this code.
          final List<StoreOfKnowledgeIndicator2> _result = new ArrayList<StoreOfKnowledgeIndicator2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoreOfKnowledgeIndicator2 _item;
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
            // Same primitive level handling as the one-shot version.
            final int _tmpLevel;
            if (_cursorIndexOfLevel == -1) {
              _tmpLevel = 0;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            final ContentDepth _tmpContentDepth;
            if (_cursorIndexOfContentDepth == -1) {
              _tmpContentDepth = null;
            } else {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfContentDepth);
              _tmpContentDepth = __customTypeConverters.fromContentDepth(_tmp_1);
            }
            final ReviewSource _tmpReviewSource;
            if (_cursorIndexOfReviewSource == -1) {
              _tmpReviewSource = null;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfReviewSource);
              _tmpReviewSource = __customTypeConverters.fromIntToReviewSource(_tmp_2);
            }
            final UUID _tmpPathwayId;
            if (_cursorIndexOfPathwayId == -1) {
              _tmpPathwayId = null;
            } else {
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfPathwayId)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfPathwayId);
              }
              // Path ids are re-decoded on every emission.
              _tmpPathwayId = __customTypeConverters.toUUID(_tmp_3);
            }
            final String _tmpPathColor;
            if (_cursorIndexOfPathColor == -1) {
              _tmpPathColor = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfPathColor)) {
                _tmpPathColor = null;
              } else {
                _tmpPathColor = _cursor.getString(_cursorIndexOfPathColor);
              }
            }
            final Instant _tmpNextReview;
            if (_cursorIndexOfNextReview == -1) {
              _tmpNextReview = null;
            } else {
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfNextReview)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfNextReview);
              }
              _tmpNextReview = __customTypeConverters.fromTimeStamp(_tmp_4);
            }
            final Instant _tmpLastReviewed;
            if (_cursorIndexOfLastReviewed == -1) {
              _tmpLastReviewed = null;
            } else {
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLastReviewed)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfLastReviewed);
              }
              _tmpLastReviewed = __customTypeConverters.fromTimeStamp(_tmp_5);
            }
            final int _tmpCorrectCount;
            if (_cursorIndexOfCorrectCount == -1) {
              _tmpCorrectCount = 0;
            } else {
              _tmpCorrectCount = _cursor.getInt(_cursorIndexOfCorrectCount);
            }
            // One indicator per row, in created order.
            _item = new StoreOfKnowledgeIndicator2(_tmpId,_tmpLevel,_tmpContentDepth,_tmpReviewSource,_tmpPathwayId,_tmpPathColor,_tmpNextReview,_tmpLastReviewed,_tmpCorrectCount);
            _result.add(_item);
          }
          // This list becomes the Flow's next emitted value.
          return _result;
        } finally {
          // Only the cursor is closed per run; the query is kept because the Flow may execute it
          // again.
          _cursor.close();
        }
      }

      // The pooled query is released when the Callable is finalized, since each invalidation
      // reuses the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts due reviews across enrolled paths whose repetition interval lies in a range.
  @Override
  public Object getDueCountAll(final Instant on, final int maxRepetitionInterval,
      final int minRepetitionInterval, final Continuation<? super Integer> arg3) {
    // Same filters as the getDueAll queries, plus an interval window in which COALESCE makes a
    // missing repetitionInterval count as 0. Example: with min 1 and max 7, intervals 3.5 and 7
    // count, while 0, which includes reviews without stats, does not.
    final String _sql = "\n"
            + "        SELECT count(re.id)\n"
            + "        from reviewentity re \n"
            + "        left join sectionreviews sr on sr.reviewId = re.id \n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        left join sectionstatsentity ss on ss.sectionId = sr.sectionId\n"
            + "        where COALESCE(rs.suspended,0) == 0\n"
            + "        and (\n"
            + "            (rs.nextReview is not null and rs.nextReview < ?) or\n"
            + "            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)\n"
            + "        )\n"
            + "        and (\n"
            + "            sr.reviewId is null or\n"
            + "            COALESCE(ss.timesRead,0) == 0 or\n"
            + "            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)\n"
            + "        )\n"
            + "        and (\n"
            + "            sr.reviewId is null or\n"
            + "            exists(select pa.id from pathwayentity pa, maptileentity mt where pa.id = mt.pathId and pa.enrolled == 1 and mt.tileId = sr.tileId)\n"
            + "        )\n"
            + "        and COALESCE(rs.repetitionInterval,0) <= ?\n"
            + "        and COALESCE(rs.repetitionInterval,0) >= ?\n"
            + "        ";
    // Three arguments: on, the upper interval bound, then the lower bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // on is bound first, matching the first ? in the SQL.
    final Long _tmp = __customTypeConverters.toTimeStamp(on);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The interval bounds are integers compared with a float column. Placeholder 2 is the upper
    // bound and 3 the lower, so if max is below min, no row passes.
    _statement.bindLong(_argIndex, maxRepetitionInterval);
    _argIndex = 3;
    _statement.bindLong(_argIndex, minRepetitionInterval);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Plain read with no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // count always yields one row, so the result is the number of matches, 0 when none.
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
    }, arg3);
  }

  // Emits the number of due reviews on one path, refreshed as the tables change.
  @Override
  public Flow<Integer> observeDueCountForPathOn(final UUID pathId, final Instant on) {
    // The inner join on maptileentity drops reviews without a tile link, so only reviews on tiles
    // of pathId count. No enrollment test is applied, unlike the getDueAll queries.
    final String _sql = "\n"
            + "        SELECT count(re.id)\n"
            + "        from reviewentity re \n"
            + "        left join sectionreviews sr on sr.reviewId = re.id \n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        left join sectionstatsentity ss on ss.sectionId = sr.sectionId\n"
            + "        inner join maptileentity mt on mt.tileId = sr.tileId\n"
            + "        where mt.pathId = ? \n"
            + "        AND COALESCE(rs.suspended,0) == 0\n"
            + "        AND (\n"
            + "            (rs.nextReview is not null and rs.nextReview < ?) or\n"
            + "            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)\n"
            + "        )\n"
            + "        AND (\n"
            + "            sr.reviewId is null or\n"
            + "            COALESCE(ss.timesRead,0) == 0 or\n"
            + "            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)\n"
            + "        )\n"
            + "        ";
    // Two arguments: the path id, then on.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // on is captured when the Flow is created, so later emissions keep comparing against that same
    // instant rather than the current time.
    final Long _tmp_1 = __customTypeConverters.toTimeStamp(on);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Watches the five tables the query reads. pathwayentity is not read and is not listed.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reviewentity", "sectionreviews",
        "reviewstatsentity", "sectionstatsentity", "maptileentity"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Re-run on each invalidation of a watched table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // One row is always produced by count.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          // Emitted as the next count.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once the Callable is finalized.
        _statement.release();
      }
    });
  }

  // One-shot version of observeDueCountForPathOn, with the same SQL.
  @Override
  public Object getDueCountForPathOn(final UUID pathId, final Instant on,
      final Continuation<? super Integer> arg2) {
    final String _sql = "\n"
            + "        SELECT count(re.id)\n"
            + "        from reviewentity re \n"
            + "        left join sectionreviews sr on sr.reviewId = re.id \n"
            + "        left join reviewstatsentity rs on rs.reviewId = re.id\n"
            + "        left join sectionstatsentity ss on ss.sectionId = sr.sectionId\n"
            + "        inner join maptileentity mt on mt.tileId = sr.tileId\n"
            + "        where mt.pathId = ? \n"
            + "        AND COALESCE(rs.suspended,0) == 0\n"
            + "        AND (\n"
            + "            (rs.nextReview is not null and rs.nextReview < ?) or\n"
            + "            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)\n"
            + "        )\n"
            + "        AND (\n"
            + "            sr.reviewId is null or\n"
            + "            COALESCE(ss.timesRead,0) == 0 or\n"
            + "            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)\n"
            + "        )\n"
            + "        ";
    // Two arguments: path id, then on.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __customTypeConverters.toTimeStamp(on);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Read once and closed; unlike the Flow version, the query is released right after.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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
    }, arg2);
  }

  // Counts the reviews on a path with a given content depth and source.
  @Override
  public Object getCountForPathway(final UUID pathId, final ContentDepth contentDepth,
      final Continuation<? super Integer> arg2) {
    // The WHERE on mt.pathId makes the left join to maptileentity act as an inner one.
    // reviewSource is compared with the text literals 'PROD' and 'BACKEND', so a row counts only
    // when its stored reviewSource equals one of those strings.
    final String _sql = "SELECT count(re.id) from reviewentity re inner join sectionreviews sr on re.id = sr.reviewId left join maptileentity mt on mt.tileId = sr.tileId where mt.pathId = ? AND re.contentDepth = ? and (re.reviewSource = 'PROD' or re.reviewSource = 'BACKEND')";
    // Two arguments: path id, then the encoded depth.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __customTypeConverters.fromUUID(pathId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The depth is encoded with toContentDepth, the same encoder used when reviews are written.
    final int _tmp_1 = __customTypeConverters.toContentDepth(contentDepth);
    _statement.bindLong(_argIndex, _tmp_1);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // A single count row is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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
    }, arg2);
  }

  // Removes every link row of the listed reviews.
  @Override
  public Object deleteSectionReviewsById(final List<UUID> ids,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built per call because the placeholder count equals the list size: three ids
        // give "in (?,?,?)". The total is bounded by SQLite's limit on bound parameters.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from sectionreviews where reviewId in (");
        // size() is read inside the Callable, when it runs, so the list should not change between
        // the call and execution.
        final int _inputSize = ids.size();
        // appendPlaceholders writes n question marks separated by commas. For an empty list it
        // writes none, giving "in ()", which SQLite accepts and which matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement makes a new statement for this call; it is not one of the shared
        // statements.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids bind in list order to placeholders 1 to n. A duplicate id matches the same rows
        // twice, with no error.
        for (UUID _item : ids) {
          final String _tmp = __customTypeConverters.fromUUID(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          // The index advances once per id, so it ends at size plus one.
          _argIndex++;
        }
        // The transaction is opened after binding and wraps the single delete.
        __db.beginTransaction();
        try {
          // Deletes every link whose reviewId is in the list; reviews and stats are untouched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes review rows by id. Links and stats are not named in this statement.
  @Override
  public Object deleteReviewsById(final List<UUID> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Same dynamic IN list, applied to reviewentity.id.
        _stringBuilder.append("delete from reviewentity where id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh per call, with exactly size placeholders.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Each UUID is converted with fromUUID to match stored ids.
        for (UUID _item : ids) {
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
          // One DELETE removes all matching reviews at once.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes the stats rows of the listed review ids.
  @Override
  public Object deleteReviewStatsById(final List<UUID> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Filtering on reviewId removes the stats of each listed review. Ids with no stats row are
        // skipped silently.
        _stringBuilder.append("DELETE FROM reviewstatsentity WHERE reviewId IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh for the exact list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (UUID _item : ids) {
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
          // Committed in one transaction, so the batch is removed all at once or not at all.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Reports that no converters need to be supplied from outside; CustomTypeConverters is built
  // directly in the field initializer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the cursor's current row to a ReviewStatsEntity by column name. It is used by
  // getAllDueStats, getAllStatsEntitiesModifiedSince and getStats. The caller positions the
  // cursor; this method never moves it.
  private ReviewStatsEntity __entityCursorConverter_xyzCalvevanRepoModelReviewStatsEntity(
      @NonNull final Cursor cursor) {
    final ReviewStatsEntity _entity;
    // The indexes are recomputed on every call, so callers looping over many rows repeat these
    // lookups for each row.
    final int _cursorIndexOfReviewId = CursorUtil.getColumnIndex(cursor, "reviewId");
    final int _cursorIndexOfSuspended = CursorUtil.getColumnIndex(cursor, "suspended");
    final int _cursorIndexOfRepetitionNumber = CursorUtil.getColumnIndex(cursor, "repetitionNumber");
    final int _cursorIndexOfEasinessFactor = CursorUtil.getColumnIndex(cursor, "easinessFactor");
    final int _cursorIndexOfRepetitionInterval = CursorUtil.getColumnIndex(cursor, "repetitionInterval");
    final int _cursorIndexOfLastReview = CursorUtil.getColumnIndex(cursor, "lastReview");
    final int _cursorIndexOfNextReview = CursorUtil.getColumnIndex(cursor, "nextReview");
    final int _cursorIndexOfLastChange = CursorUtil.getColumnIndex(cursor, "lastChange");
    // The created column feeds the firstReviewed field, mirroring the adapters.
    final int _cursorIndexOfFirstReviewed = CursorUtil.getColumnIndex(cursor, "created");
    final int _cursorIndexOfTotalCorrectCount = CursorUtil.getColumnIndex(cursor, "totalCorrectCount");
    final int _cursorIndexOfTotalIncorrectCount = CursorUtil.getColumnIndex(cursor, "totalIncorrectCount");
    final int _cursorIndexOfCurrentCorrectCount = CursorUtil.getColumnIndex(cursor, "currentCorrectCount");
    final int _cursorIndexOfCurrentIncorrectCount = CursorUtil.getColumnIndex(cursor, "currentIncorrectCount");
    final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(cursor, "level");
    final int _cursorIndexOfNemesisLevel = CursorUtil.getColumnIndex(cursor, "nemesisLevel");
    final int _cursorIndexOfEvolvingLevel = CursorUtil.getColumnIndex(cursor, "evolvingLevel");
    // The key is decoded from its UUID string.
    final UUID _tmpReviewId;
    if (_cursorIndexOfReviewId == -1) {
      _tmpReviewId = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfReviewId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfReviewId);
      }
      _tmpReviewId = __customTypeConverters.toUUID(_tmp);
    }
    final boolean _tmpSuspended;
    // A missing column falls back to false, 0 or 0f for primitives and to null for objects, so a
    // partial projection still builds an entity.
    if (_cursorIndexOfSuspended == -1) {
      _tmpSuspended = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfSuspended);
      // Any non-zero stored value reads as true: 1 gives true, 0 gives false.
      _tmpSuspended = _tmp_1 != 0;
    }
    final int _tmpRepetitionNumber;
    if (_cursorIndexOfRepetitionNumber == -1) {
      _tmpRepetitionNumber = 0;
    } else {
      _tmpRepetitionNumber = cursor.getInt(_cursorIndexOfRepetitionNumber);
    }
    final float _tmpEasinessFactor;
    if (_cursorIndexOfEasinessFactor == -1) {
      _tmpEasinessFactor = 0f;
    } else {
      // easinessFactor was stored through bindDouble and is read back as a float.
      _tmpEasinessFactor = cursor.getFloat(_cursorIndexOfEasinessFactor);
    }
    final float _tmpRepetitionInterval;
    if (_cursorIndexOfRepetitionInterval == -1) {
      _tmpRepetitionInterval = 0f;
    } else {
      _tmpRepetitionInterval = cursor.getFloat(_cursorIndexOfRepetitionInterval);
    }
    // Timestamps are decoded with fromTimeStamp, keeping NULL as null.
    final Instant _tmpLastReview;
    if (_cursorIndexOfLastReview == -1) {
      _tmpLastReview = null;
    } else {
      final Long _tmp_2;
      if (cursor.isNull(_cursorIndexOfLastReview)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getLong(_cursorIndexOfLastReview);
      }
      _tmpLastReview = __customTypeConverters.fromTimeStamp(_tmp_2);
    }
    final Instant _tmpNextReview;
    if (_cursorIndexOfNextReview == -1) {
      _tmpNextReview = null;
    } else {
      final Long _tmp_3;
      if (cursor.isNull(_cursorIndexOfNextReview)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getLong(_cursorIndexOfNextReview);
      }
      _tmpNextReview = __customTypeConverters.fromTimeStamp(_tmp_3);
    }
    final Instant _tmpLastChange;
    if (_cursorIndexOfLastChange == -1) {
      _tmpLastChange = null;
    } else {
      final Long _tmp_4;
      if (cursor.isNull(_cursorIndexOfLastChange)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getLong(_cursorIndexOfLastChange);
      }
      _tmpLastChange = __customTypeConverters.fromTimeStamp(_tmp_4);
    }
    final Instant _tmpFirstReviewed;
    if (_cursorIndexOfFirstReviewed == -1) {
      _tmpFirstReviewed = null;
    } else {
      final Long _tmp_5;
      if (cursor.isNull(_cursorIndexOfFirstReviewed)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getLong(_cursorIndexOfFirstReviewed);
      }
      _tmpFirstReviewed = __customTypeConverters.fromTimeStamp(_tmp_5);
    }
    // The lifetime totals are primitives, read without a null check.
    final int _tmpTotalCorrectCount;
    if (_cursorIndexOfTotalCorrectCount == -1) {
      _tmpTotalCorrectCount = 0;
    } else {
      _tmpTotalCorrectCount = cursor.getInt(_cursorIndexOfTotalCorrectCount);
    }
    final int _tmpTotalIncorrectCount;
    if (_cursorIndexOfTotalIncorrectCount == -1) {
      _tmpTotalIncorrectCount = 0;
    } else {
      _tmpTotalIncorrectCount = cursor.getInt(_cursorIndexOfTotalIncorrectCount);
    }
    // The current counts keep NULL as null, matching the nullable binding on write.
    final Integer _tmpCurrentCorrectCount;
    if (_cursorIndexOfCurrentCorrectCount == -1) {
      _tmpCurrentCorrectCount = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCurrentCorrectCount)) {
        _tmpCurrentCorrectCount = null;
      } else {
        _tmpCurrentCorrectCount = cursor.getInt(_cursorIndexOfCurrentCorrectCount);
      }
    }
    final Integer _tmpCurrentIncorrectCount;
    if (_cursorIndexOfCurrentIncorrectCount == -1) {
      _tmpCurrentIncorrectCount = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCurrentIncorrectCount)) {
        _tmpCurrentIncorrectCount = null;
      } else {
        _tmpCurrentIncorrectCount = cursor.getInt(_cursorIndexOfCurrentIncorrectCount);
      }
    }
    // The level fields are nullable and decoded with the same null rule.
    final Integer _tmpLevel;
    if (_cursorIndexOfLevel == -1) {
      _tmpLevel = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLevel)) {
        _tmpLevel = null;
      } else {
        _tmpLevel = cursor.getInt(_cursorIndexOfLevel);
      }
    }
    final Integer _tmpNemesisLevel;
    if (_cursorIndexOfNemesisLevel == -1) {
      _tmpNemesisLevel = null;
    } else {
      if (cursor.isNull(_cursorIndexOfNemesisLevel)) {
        _tmpNemesisLevel = null;
      } else {
        _tmpNemesisLevel = cursor.getInt(_cursorIndexOfNemesisLevel);
      }
    }
    final Integer _tmpEvolvingLevel;
    if (_cursorIndexOfEvolvingLevel == -1) {
      _tmpEvolvingLevel = null;
    } else {
      if (cursor.isNull(_cursorIndexOfEvolvingLevel)) {
        _tmpEvolvingLevel = null;
      } else {
        _tmpEvolvingLevel = cursor.getInt(_cursorIndexOfEvolvingLevel);
      }
    }
    // Constructor arguments follow the table's column order.
    _entity = new ReviewStatsEntity(_tmpReviewId,_tmpSuspended,_tmpRepetitionNumber,_tmpEasinessFactor,_tmpRepetitionInterval,_tmpLastReview,_tmpNextReview,_tmpLastChange,_tmpFirstReviewed,_tmpTotalCorrectCount,_tmpTotalIncorrectCount,_tmpCurrentCorrectCount,_tmpCurrentIncorrectCount,_tmpLevel,_tmpNemesisLevel,_tmpEvolvingLevel);
    return _entity;
  }

  // Maps a row to a ReviewEntity by column name. It is shared by the review queries that select
  // re.* or *.
  private ReviewEntity __entityCursorConverter_xyzCalvevanRepoModelReviewEntity(
      @NonNull final Cursor cursor) {
    final ReviewEntity _entity;
    // Lookups by name make the mapper independent of column order in the select.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfPreferredType = CursorUtil.getColumnIndex(cursor, "preferredType");
    final int _cursorIndexOfReviewSource = CursorUtil.getColumnIndex(cursor, "reviewSource");
    final int _cursorIndexOfActiveRecallQuestion = CursorUtil.getColumnIndex(cursor, "activeRecallQuestion");
    final int _cursorIndexOfActiveRecallAnswers = CursorUtil.getColumnIndex(cursor, "activeRecallAnswers");
    final int _cursorIndexOfBinaryQuestion = CursorUtil.getColumnIndex(cursor, "binaryQuestion");
    final int _cursorIndexOfBinaryCorrect = CursorUtil.getColumnIndex(cursor, "binaryCorrect");
    final int _cursorIndexOfBinaryIncorrect = CursorUtil.getColumnIndex(cursor, "binaryIncorrect");
    final int _cursorIndexOfMultiChoiceQuestion = CursorUtil.getColumnIndex(cursor, "multiChoiceQuestion");
    final int _cursorIndexOfMultiChoiceCorrect = CursorUtil.getColumnIndex(cursor, "multiChoiceCorrect");
    final int _cursorIndexOfMultiChoiceIncorrect = CursorUtil.getColumnIndex(cursor, "multiChoiceIncorrect");
    final int _cursorIndexOfClozeQuestion = CursorUtil.getColumnIndex(cursor, "clozeQuestion");
    final int _cursorIndexOfClozeWords = CursorUtil.getColumnIndex(cursor, "clozeWords");
    final int _cursorIndexOfImageRecallQuestion = CursorUtil.getColumnIndex(cursor, "imageRecallQuestion");
    final int _cursorIndexOfImageRecallMediaId = CursorUtil.getColumnIndex(cursor, "imageRecallMediaId");
    final int _cursorIndexOfImageRecallAnswers = CursorUtil.getColumnIndex(cursor, "imageRecallAnswers");
    final int _cursorIndexOfMatchPairsQuestion = CursorUtil.getColumnIndex(cursor, "matchPairsQuestion");
    final int _cursorIndexOfMatchPairsPairs = CursorUtil.getColumnIndex(cursor, "matchPairsPairs");
    final int _cursorIndexOfMatchPairsRecallQuestion = CursorUtil.getColumnIndex(cursor, "matchPairsRecallQuestion");
    final int _cursorIndexOfMatchPairsRecallPairs = CursorUtil.getColumnIndex(cursor, "matchPairsRecallPairs");
    final int _cursorIndexOfCustomHint = CursorUtil.getColumnIndex(cursor, "customHint");
    final int _cursorIndexOfQuestionHint = CursorUtil.getColumnIndex(cursor, "questionHint");
    final int _cursorIndexOfContentDepth = CursorUtil.getColumnIndex(cursor, "contentDepth");
    // The id is decoded with toUUID, null-tolerant.
    final UUID _tmpId;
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
    // preferredType is decoded from its int without a null check, relying on the adapters always
    // binding it.
    final ReviewType _tmpPreferredType;
    if (_cursorIndexOfPreferredType == -1) {
      _tmpPreferredType = null;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfPreferredType);
      _tmpPreferredType = __customTypeConverters.fromReviewType(_tmp_1);
    }
    final ReviewSource _tmpReviewSource;
    if (_cursorIndexOfReviewSource == -1) {
      _tmpReviewSource = null;
    } else {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfReviewSource);
      _tmpReviewSource = __customTypeConverters.fromIntToReviewSource(_tmp_2);
    }
    // The list fields are decoded from JSON, each checked for NULL first.
    final List<String> _tmpActiveRecallQuestion;
    if (_cursorIndexOfActiveRecallQuestion == -1) {
      _tmpActiveRecallQuestion = null;
    } else {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfActiveRecallQuestion)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfActiveRecallQuestion);
      }
      _tmpActiveRecallQuestion = __customTypeConverters.jsonToList(_tmp_3);
    }
    final List<String> _tmpActiveRecallAnswers;
    if (_cursorIndexOfActiveRecallAnswers == -1) {
      _tmpActiveRecallAnswers = null;
    } else {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfActiveRecallAnswers)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfActiveRecallAnswers);
      }
      _tmpActiveRecallAnswers = __customTypeConverters.jsonToList(_tmp_4);
    }
    final List<String> _tmpBinaryQuestion;
    if (_cursorIndexOfBinaryQuestion == -1) {
      _tmpBinaryQuestion = null;
    } else {
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfBinaryQuestion)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfBinaryQuestion);
      }
      _tmpBinaryQuestion = __customTypeConverters.jsonToList(_tmp_5);
    }
    // The binary answer strings are taken directly.
    final String _tmpBinaryCorrect;
    if (_cursorIndexOfBinaryCorrect == -1) {
      _tmpBinaryCorrect = null;
    } else {
      if (cursor.isNull(_cursorIndexOfBinaryCorrect)) {
        _tmpBinaryCorrect = null;
      } else {
        _tmpBinaryCorrect = cursor.getString(_cursorIndexOfBinaryCorrect);
      }
    }
    final String _tmpBinaryIncorrect;
    if (_cursorIndexOfBinaryIncorrect == -1) {
      _tmpBinaryIncorrect = null;
    } else {
      if (cursor.isNull(_cursorIndexOfBinaryIncorrect)) {
        _tmpBinaryIncorrect = null;
      } else {
        _tmpBinaryIncorrect = cursor.getString(_cursorIndexOfBinaryIncorrect);
      }
    }
    final List<String> _tmpMultiChoiceQuestion;
    if (_cursorIndexOfMultiChoiceQuestion == -1) {
      _tmpMultiChoiceQuestion = null;
    } else {
      final String _tmp_6;
      if (cursor.isNull(_cursorIndexOfMultiChoiceQuestion)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_cursorIndexOfMultiChoiceQuestion);
      }
      _tmpMultiChoiceQuestion = __customTypeConverters.jsonToList(_tmp_6);
    }
    final List<String> _tmpMultiChoiceCorrect;
    if (_cursorIndexOfMultiChoiceCorrect == -1) {
      _tmpMultiChoiceCorrect = null;
    } else {
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfMultiChoiceCorrect)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfMultiChoiceCorrect);
      }
      _tmpMultiChoiceCorrect = __customTypeConverters.jsonToList(_tmp_7);
    }
    final List<String> _tmpMultiChoiceIncorrect;
    if (_cursorIndexOfMultiChoiceIncorrect == -1) {
      _tmpMultiChoiceIncorrect = null;
    } else {
      final String _tmp_8;
      if (cursor.isNull(_cursorIndexOfMultiChoiceIncorrect)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getString(_cursorIndexOfMultiChoiceIncorrect);
      }
      _tmpMultiChoiceIncorrect = __customTypeConverters.jsonToList(_tmp_8);
    }
    final List<String> _tmpClozeQuestion;
    if (_cursorIndexOfClozeQuestion == -1) {
      _tmpClozeQuestion = null;
    } else {
      final String _tmp_9;
      if (cursor.isNull(_cursorIndexOfClozeQuestion)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getString(_cursorIndexOfClozeQuestion);
      }
      _tmpClozeQuestion = __customTypeConverters.jsonToList(_tmp_9);
    }
    final List<String> _tmpClozeWords;
    if (_cursorIndexOfClozeWords == -1) {
      _tmpClozeWords = null;
    } else {
      final String _tmp_10;
      if (cursor.isNull(_cursorIndexOfClozeWords)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = cursor.getString(_cursorIndexOfClozeWords);
      }
      _tmpClozeWords = __customTypeConverters.jsonToList(_tmp_10);
    }
    final List<String> _tmpImageRecallQuestion;
    if (_cursorIndexOfImageRecallQuestion == -1) {
      _tmpImageRecallQuestion = null;
    } else {
      final String _tmp_11;
      if (cursor.isNull(_cursorIndexOfImageRecallQuestion)) {
        _tmp_11 = null;
      } else {
        _tmp_11 = cursor.getString(_cursorIndexOfImageRecallQuestion);
      }
      _tmpImageRecallQuestion = __customTypeConverters.jsonToList(_tmp_11);
    }
    final UUID _tmpImageRecallMediaId;
    if (_cursorIndexOfImageRecallMediaId == -1) {
      _tmpImageRecallMediaId = null;
    } else {
      final String _tmp_12;
      if (cursor.isNull(_cursorIndexOfImageRecallMediaId)) {
        _tmp_12 = null;
      } else {
        _tmp_12 = cursor.getString(_cursorIndexOfImageRecallMediaId);
      }
      // The media id is decoded from text.
      _tmpImageRecallMediaId = __customTypeConverters.toUUID(_tmp_12);
    }
    final List<String> _tmpImageRecallAnswers;
    if (_cursorIndexOfImageRecallAnswers == -1) {
      _tmpImageRecallAnswers = null;
    } else {
      final String _tmp_13;
      if (cursor.isNull(_cursorIndexOfImageRecallAnswers)) {
        _tmp_13 = null;
      } else {
        _tmp_13 = cursor.getString(_cursorIndexOfImageRecallAnswers);
      }
      _tmpImageRecallAnswers = __customTypeConverters.jsonToList(_tmp_13);
    }
    final List<String> _tmpMatchPairsQuestion;
    if (_cursorIndexOfMatchPairsQuestion == -1) {
      _tmpMatchPairsQuestion = null;
    } else {
      final String _tmp_14;
      if (cursor.isNull(_cursorIndexOfMatchPairsQuestion)) {
        _tmp_14 = null;
      } else {
        _tmp_14 = cursor.getString(_cursorIndexOfMatchPairsQuestion);
      }
      _tmpMatchPairsQuestion = __customTypeConverters.jsonToList(_tmp_14);
    }
    // The pair lists use the MatchPairDto decoder.
    final List<MatchPairDto> _tmpMatchPairsPairs;
    if (_cursorIndexOfMatchPairsPairs == -1) {
      _tmpMatchPairsPairs = null;
    } else {
      final String _tmp_15;
      if (cursor.isNull(_cursorIndexOfMatchPairsPairs)) {
        _tmp_15 = null;
      } else {
        _tmp_15 = cursor.getString(_cursorIndexOfMatchPairsPairs);
      }
      _tmpMatchPairsPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_15);
    }
    final List<String> _tmpMatchPairsRecallQuestion;
    if (_cursorIndexOfMatchPairsRecallQuestion == -1) {
      _tmpMatchPairsRecallQuestion = null;
    } else {
      final String _tmp_16;
      if (cursor.isNull(_cursorIndexOfMatchPairsRecallQuestion)) {
        _tmp_16 = null;
      } else {
        _tmp_16 = cursor.getString(_cursorIndexOfMatchPairsRecallQuestion);
      }
      _tmpMatchPairsRecallQuestion = __customTypeConverters.jsonToList(_tmp_16);
    }
    final List<MatchPairDto> _tmpMatchPairsRecallPairs;
    if (_cursorIndexOfMatchPairsRecallPairs == -1) {
      _tmpMatchPairsRecallPairs = null;
    } else {
      final String _tmp_17;
      if (cursor.isNull(_cursorIndexOfMatchPairsRecallPairs)) {
        _tmp_17 = null;
      } else {
        _tmp_17 = cursor.getString(_cursorIndexOfMatchPairsRecallPairs);
      }
      _tmpMatchPairsRecallPairs = __customTypeConverters.fromStringToMMatchPairList(_tmp_17);
    }
    final String _tmpCustomHint;
    if (_cursorIndexOfCustomHint == -1) {
      _tmpCustomHint = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCustomHint)) {
        _tmpCustomHint = null;
      } else {
        _tmpCustomHint = cursor.getString(_cursorIndexOfCustomHint);
      }
    }
    final String _tmpQuestionHint;
    if (_cursorIndexOfQuestionHint == -1) {
      _tmpQuestionHint = null;
    } else {
      if (cursor.isNull(_cursorIndexOfQuestionHint)) {
        _tmpQuestionHint = null;
      } else {
        _tmpQuestionHint = cursor.getString(_cursorIndexOfQuestionHint);
      }
    }
    // contentDepth is decoded from its int, which the adapters always write.
    final ContentDepth _tmpContentDepth;
    if (_cursorIndexOfContentDepth == -1) {
      _tmpContentDepth = null;
    } else {
      final int _tmp_18;
      _tmp_18 = cursor.getInt(_cursorIndexOfContentDepth);
      _tmpContentDepth = __customTypeConverters.fromContentDepth(_tmp_18);
    }
    // The 23 arguments follow the ReviewEntity constructor order, the same as the insert column
    // list.
    _entity = new ReviewEntity(_tmpId,_tmpPreferredType,_tmpReviewSource,_tmpActiveRecallQuestion,_tmpActiveRecallAnswers,_tmpBinaryQuestion,_tmpBinaryCorrect,_tmpBinaryIncorrect,_tmpMultiChoiceQuestion,_tmpMultiChoiceCorrect,_tmpMultiChoiceIncorrect,_tmpClozeQuestion,_tmpClozeWords,_tmpImageRecallQuestion,_tmpImageRecallMediaId,_tmpImageRecallAnswers,_tmpMatchPairsQuestion,_tmpMatchPairsPairs,_tmpMatchPairsRecallQuestion,_tmpMatchPairsRecallPairs,_tmpCustomHint,_tmpQuestionHint,_tmpContentDepth);
    return _entity;
  }
}
