/*
 * Sets up and maintains the app's SQLite store through Room. createOpenHelper wires a
 * RoomOpenHelper delegate that creates 29 tables on a new file, drops them on a destructive
 * migration, and on each open checks every live table against the columns, keys and indices
 * expected here. The same 29 table names are repeated in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so adding, renaming or removing
 * a table means editing all five places together. onOpen stores the opened handle and starts
 * change tracking before user callbacks run. Nineteen DAO getters each build their implementation
 * lazily, at most once per database object, behind double-checked locking on this instance.
 */
package xyz.calvevan.repo.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO for userProfile(). It is volatile so that a thread reading it outside the lock sees
  // either null or a fully constructed instance, never a half-built one. It stays null until the
  // first call and is then reused for the life of this database object.
  private volatile UserProfileDao _userProfileDao;

  // Filled by path2() on first use; null until then.
  private volatile PathwayDao2 _pathwayDao2;

  // Filled by tile2() on first use; null until then.
  private volatile TileDao2 _tileDao2;

  // Filled by section2() on first use; null until then.
  private volatile SectionDao2 _sectionDao2;

  // Filled by outline() on first use; null until then.
  private volatile OutlineDao _outlineDao;

  // Filled by pathwayTile() on first use; null until then.
  private volatile PathwayTileDao _pathwayTileDao;

  // Filled by streaks() on first use; null until then.
  private volatile StreakDao _streakDao;

  // Filled by items() on first use; null until then.
  private volatile ItemDao _itemDao;

  // Filled by apiRequests() on first use; null until then.
  private volatile ApiRequestDao _apiRequestDao;

  // Filled by emailSubscriptionDao(), whose name differs from this field's type; null until the
  // first call.
  private volatile EmailListMembershipDao _emailListMembershipDao;

  // Filled by mapDao() on first use; null until then.
  private volatile MapDao _mapDao;

  // Filled by reviewDao2() on first use; null until then.
  private volatile ReviewDao2 _reviewDao2;

  // Filled by combinationFact() on first use; null until then.
  private volatile CombinationFactDao _combinationFactDao;

  // Filled by thingVersion() on first use; null until then.
  private volatile ThingVersionDao _thingVersionDao;

  // Filled by prePostTest() on first use; null until then.
  private volatile PrePostTestDao _prePostTestDao;

  // Filled by challenge() on first use; null until then.
  private volatile DailyChallengeDao _dailyChallengeDao;

  // Filled by avatarPart() on first use; null until then.
  private volatile AvatarPartDao _avatarPartDao;

  // Filled by dtoCache() on first use; null until then.
  private volatile DtoCacheDao _dtoCacheDao;

  // Filled by continents() on first use; null until then.
  private volatile ContinentDao _continentDao;

  // Builds the helper that owns the database file. The delegate below holds every schema step:
  // create, drop, open and validate. The platform helper calls into it through RoomOpenHelper when
  // the file is first opened, so nothing touches disk while this method runs.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The Delegate receives schema version 155. The two strings passed after the delegate are the
    // identity hash and the legacy hash, which RoomOpenHelper compares with the hash stored in
    // room_master_table. If a table changes without the version, both hash strings and the
    // validation maps being updated together, opening an existing file fails validation or needs a
    // migration the configuration may not supply.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(155) {
      // Runs when the file has no schema yet, and also right after dropAllTables during a
      // destructive migration. Every statement uses IF NOT EXISTS, so a table that is already
      // present is left as it is instead of raising an error. These statements must stay in step
      // with the column maps in onValidateSchema, which compare them column by column.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // User is keyed by the text userId, so each userId has only one row. loggedInAccount,
        // created and streakFreezeCount are NOT NULL integers. practiceReminderHour,
        // practiceReminderMinute and lastSynced may be null, so any reader must handle a missing
        // value for those three.
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userId` TEXT NOT NULL, `loggedInAccount` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `avatarMediaId` TEXT, `email` TEXT, `created` INTEGER NOT NULL, `practiceReminderHour` INTEGER, `practiceReminderMinute` INTEGER, `lastSynced` INTEGER, `firebaseMessagingToken` TEXT, `streakFreezeCount` INTEGER NOT NULL, `optOutPush` TEXT, PRIMARY KEY(`userId`))");
        // Keyed by the text id. Besides the key, six text columns and six integer columns are NOT
        // NULL. featureImageBitmapMediaId, expertImageMediaId, expertSubtitle, emoji and created
        // may be null. An insert that lacks a NOT NULL value, such as a row with no baseColor,
        // fails the constraint instead of storing null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PathwayEntity` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `shortTitle` TEXT NOT NULL, `description` TEXT NOT NULL, `featureImageMediaId` TEXT NOT NULL, `featureImageSquaredMediaId` TEXT NOT NULL, `featureImageBitmapMediaId` TEXT, `baseColor` TEXT NOT NULL, `version` INTEGER NOT NULL, `pathwayType` INTEGER NOT NULL, `expertImageMediaId` TEXT, `expertSubtitle` TEXT, `difficulty` INTEGER NOT NULL, `emoji` TEXT, `offlineState` INTEGER NOT NULL, `enrolled` INTEGER NOT NULL, `lastUserChange` INTEGER NOT NULL, `created` INTEGER, PRIMARY KEY(`id`))");
        // Text key id plus four NOT NULL columns and nothing nullable. Every row therefore needs a
        // title, a description, a suspended value and an atomsCount.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TileEntity` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `suspended` INTEGER NOT NULL, `atomsCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by id alone, not by tileId, so one section id cannot appear under two tiles.
        // tileId and sortOrder are required, while the text variants, the media ids and mediaType
        // may all be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SectionEntity` (`id` TEXT NOT NULL, `tileId` TEXT NOT NULL, `title` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `textContent` TEXT, `textEasy` TEXT, `textExpert` TEXT, `mediaId` TEXT, `audioMediaIdEasy` TEXT, `audioMediaIdExpert` TEXT, `mediaType` INTEGER, PRIMARY KEY(`id`))");
        // This table and PathwayTileEntity are the only two with an AUTOINCREMENT key. SQLite
        // picks the id when a row is inserted with a null id and never reuses ids from deleted
        // rows. For example, a point inserted after rows 1 to 5 were deleted gets id 6, not 1.
        // courseId and the four integer columns are all NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OutlinePointEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` TEXT NOT NULL, `gridX` INTEGER NOT NULL, `gridY` INTEGER NOT NULL, `vertex` INTEGER NOT NULL, `multiplier` INTEGER NOT NULL)");
        // Also auto-numbered, so the table itself does not reject a second row with the same
        // pathId and tileId. Compare MapTileEntity, where that same pair is the primary key. Every
        // column here is NOT NULL, including teleportTile and stageChange.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PathwayTileEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pathId` TEXT NOT NULL, `tileId` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `gridX` INTEGER NOT NULL, `gridY` INTEGER NOT NULL, `teleportTile` INTEGER NOT NULL, `stageChange` INTEGER NOT NULL)");
        // Keyed by the text id. Only preferredType, reviewSource and contentDepth are NOT NULL.
        // Every question, answer, pair and hint column may be null, so a row can fill any subset
        // of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReviewEntity` (`id` TEXT NOT NULL, `preferredType` INTEGER NOT NULL, `reviewSource` INTEGER NOT NULL, `activeRecallQuestion` TEXT, `activeRecallAnswers` TEXT, `binaryQuestion` TEXT, `binaryCorrect` TEXT, `binaryIncorrect` TEXT, `multiChoiceQuestion` TEXT, `multiChoiceCorrect` TEXT, `multiChoiceIncorrect` TEXT, `clozeQuestion` TEXT, `clozeWords` TEXT, `imageRecallQuestion` TEXT, `imageRecallMediaId` TEXT, `imageRecallAnswers` TEXT, `matchPairsQuestion` TEXT, `matchPairsPairs` TEXT, `matchPairsRecallQuestion` TEXT, `matchPairsRecallPairs` TEXT, `customHint` TEXT, `questionHint` TEXT, `contentDepth` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One stats row per sectionId, which is the sole key; tileId is stored with it but is not
        // part of the key. created is the only nullable column. timesRead, cumulativeTimeInMs,
        // lastReadEpochMs, lastChange and contentDepth must always be supplied.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SectionStatsEntity` (`sectionId` TEXT NOT NULL, `tileId` TEXT NOT NULL, `timesRead` INTEGER NOT NULL, `cumulativeTimeInMs` INTEGER NOT NULL, `lastReadEpochMs` INTEGER NOT NULL, `lastChange` INTEGER NOT NULL, `created` INTEGER, `contentDepth` INTEGER NOT NULL, PRIMARY KEY(`sectionId`))");
        // One row per reviewId. easinessFactor and repetitionInterval are REAL and NOT NULL. The
        // two total counts are required, while lastReview, nextReview, created, the two current
        // counts and the three level columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReviewStatsEntity` (`reviewId` TEXT NOT NULL, `suspended` INTEGER NOT NULL, `repetitionNumber` INTEGER NOT NULL, `easinessFactor` REAL NOT NULL, `repetitionInterval` REAL NOT NULL, `lastReview` INTEGER, `nextReview` INTEGER, `lastChange` INTEGER NOT NULL, `created` INTEGER, `totalCorrectCount` INTEGER NOT NULL, `totalIncorrectCount` INTEGER NOT NULL, `currentCorrectCount` INTEGER, `currentIncorrectCount` INTEGER, `level` INTEGER, `nemesisLevel` INTEGER, `evolvingLevel` INTEGER, PRIMARY KEY(`reviewId`))");
        // Keyed by the integer day, so there is at most one row per day value. crownType and
        // dailyChallengeScore are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StreakEntity` (`day` INTEGER NOT NULL, `reviewCount` INTEGER NOT NULL, `sectionCount` INTEGER NOT NULL, `sessionLength` INTEGER NOT NULL, `currentStreakLength` INTEGER NOT NULL, `lastChange` INTEGER NOT NULL, `freeze` INTEGER NOT NULL, `sessionCount` INTEGER NOT NULL, `crownType` INTEGER, `dailyChallengeScore` INTEGER, PRIMARY KEY(`day`))");
        // Keyed by the integer type, so each type value has a single amount row. All three columns
        // are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ItemEntity` (`type` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        // Unlike ItemEntity, this table is keyed by a text id, so several rows may share one type
        // value. Each row needs a change and a timestamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ItemSyncEntity` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `change` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by the integer timestamp, so two requests stored with the same timestamp value
        // collide on the primary key. payload is a NOT NULL BLOB, so an empty body must be written
        // as a zero-length value, never null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ApiRequestEntity` (`timestamp` INTEGER NOT NULL, `url` TEXT NOT NULL, `type` INTEGER NOT NULL, `retries` INTEGER NOT NULL, `maxRetries` INTEGER NOT NULL, `payload` BLOB NOT NULL, PRIMARY KEY(`timestamp`))");
        // Keyed by the integer listId; every column, isMember included, is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EmailListEntity` (`listId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `expectedFrequency` TEXT NOT NULL, `isMember` INTEGER NOT NULL, PRIMARY KEY(`listId`))");
        // The composite key (pathId, tileId) lets a tile appear once per pathway but on many
        // pathways. continent_id is nullable and outside the key. cube_q, cube_r and cube_s are
        // each nullable on their own, so the schema permits a row that holds only some of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MapTileEntity` (`continent_id` TEXT, `pathId` TEXT NOT NULL, `tileId` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `gridX` INTEGER NOT NULL, `gridY` INTEGER NOT NULL, `baseColor` TEXT NOT NULL, `label` TEXT NOT NULL, `teleport` INTEGER NOT NULL, `positioned` INTEGER NOT NULL, `cube_q` INTEGER, `cube_r` INTEGER, `cube_s` INTEGER, PRIMARY KEY(`pathId`, `tileId`))");
        // The composite key (type, id) lets one id value be reused under different type values;
        // points is required text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MapOutlineEntity` (`type` INTEGER NOT NULL, `id` TEXT NOT NULL, `points` TEXT NOT NULL, PRIMARY KEY(`type`, `id`))");
        // Snake-case table keyed by the text id. anchor_q, anchor_r and anchor_s may be null,
        // while sort_order and is_private must be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `continent` (`id` TEXT NOT NULL, `color` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `version` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, `is_private` INTEGER NOT NULL, `anchor_q` INTEGER, `anchor_r` INTEGER, `anchor_s` INTEGER, PRIMARY KEY(`id`))");
        // The composite key (continent_id, pathway_id) allows a pathway to sit under several
        // continents, but only once under each. shape and positioned are NOT NULL, and the three
        // anchor columns are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `continent_pathway_map` (`continent_id` TEXT NOT NULL, `pathway_id` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `anchor_q` INTEGER, `anchor_r` INTEGER, `anchor_s` INTEGER, `shape` INTEGER NOT NULL, `positioned` INTEGER NOT NULL, PRIMARY KEY(`continent_id`, `pathway_id`))");
        // Keyed by reviewId alone, so each review maps to exactly one sectionId and one tileId.
        // The two indexes created next let lookups by sectionId or tileId avoid a full table scan.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SectionReviews` (`reviewId` TEXT NOT NULL, `tileId` TEXT NOT NULL, `sectionId` TEXT NOT NULL, PRIMARY KEY(`reviewId`))");
        // These index names must match the names in onValidateSchema exactly. A renamed index
        // makes the index sets differ, and validation then fails.
        db.execSQL("CREATE INDEX IF NOT EXISTS `SectionReviews_section_id` ON `SectionReviews` (`sectionId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `SectionReviews_tile_id` ON `SectionReviews` (`tileId`)");
        // Keyed by the text id. sectionId is nullable, so a fact need not point at a section;
        // every other column is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `combination_fact` (`id` TEXT NOT NULL, `sectionId` TEXT, `direction` INTEGER NOT NULL, `link` TEXT NOT NULL, `linkPhrase` TEXT NOT NULL, `leftPhrase` TEXT NOT NULL, `rightPhrase` TEXT NOT NULL, `lastSaved` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A non-unique index on link, so many facts may share the same link value.
        db.execSQL("CREATE INDEX IF NOT EXISTS `combinationfact_link` ON `combination_fact` (`link`)");
        // The composite key (factId, reviewId) stores each fact and review pairing once, and
        // lastChange is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `combination_fact_stats` (`factId` TEXT NOT NULL, `reviewId` TEXT NOT NULL, `lastChange` INTEGER NOT NULL, PRIMARY KEY(`factId`, `reviewId`))");
        // The composite key (thingId, type) lets one thingId hold a separate version row for each
        // type value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `thing_version` (`thingId` TEXT NOT NULL, `type` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`thingId`, `type`))");
        // One row per pathId. preTestCompleted, postTestScheduled and both REAL score columns may
        // be null. version, postTestTileTrigger, postTestTriggerDelayMillis, cancelled and
        // lastUserChange must be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pre_post_test` (`pathId` TEXT NOT NULL, `version` INTEGER NOT NULL, `postTestTileTrigger` TEXT NOT NULL, `postTestTriggerDelayMillis` INTEGER NOT NULL, `preTestCompleted` INTEGER, `postTestScheduled` INTEGER, `cancelled` INTEGER NOT NULL, `scorePreTest` REAL, `scorePostTest` REAL, `lastUserChange` INTEGER NOT NULL, PRIMARY KEY(`pathId`))");
        // The composite key (pathId, reviewId) with a required sortOrder lists a review at most
        // once per path.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pre_post_test_to_review` (`pathId` TEXT NOT NULL, `reviewId` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`pathId`, `reviewId`))");
        // Keyed by challenge_id rather than by day, so the table itself allows more than one row
        // with the same day value. title, description, started, completed, score, failed_at,
        // skipped_path and result may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_challenge` (`challenge_id` TEXT NOT NULL, `day` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `version` INTEGER NOT NULL, `flavour` INTEGER NOT NULL, `choose_limit` INTEGER NOT NULL, `answer_limit` INTEGER NOT NULL, `started` INTEGER, `completed` INTEGER, `score` INTEGER, `skipped` INTEGER NOT NULL, `failed_at` TEXT, `skipped_path` TEXT, `result` TEXT, `last_user_change` INTEGER NOT NULL, `submitted` INTEGER NOT NULL, PRIMARY KEY(`challenge_id`))");
        // The composite key (challenge_id, review_id) lists a review once per challenge, and both
        // round and path_id are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_challenge_review` (`challenge_id` TEXT NOT NULL, `review_id` TEXT NOT NULL, `round` INTEGER NOT NULL, `path_id` TEXT NOT NULL, PRIMARY KEY(`challenge_id`, `review_id`))");
        // Keyed by user_id. Unlike the User table, reminder_hour and reminder_minute are NOT NULL
        // here. last_sync, last_change, expire_at, handle, email and the avatar text columns may
        // be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`user_id` TEXT NOT NULL, `handle` TEXT, `email` TEXT, `device_profile` INTEGER NOT NULL, `created` INTEGER NOT NULL, `opt_out_push` TEXT, `reminder_hour` INTEGER NOT NULL, `reminder_minute` INTEGER NOT NULL, `avatar_body` TEXT, `avatar_gear` TEXT, `avatar_gradient` TEXT, `pathways_public` INTEGER NOT NULL, `ratings_public` INTEGER NOT NULL, `last_sync` INTEGER, `last_change` INTEGER, `expire_at` INTEGER, PRIMARY KEY(`user_id`))");
        // Keyed by part_id. media_id and gradient may be null, while pack_id and public_available
        // are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `avatar_part` (`part_id` TEXT NOT NULL, `part_type` INTEGER NOT NULL, `media_id` TEXT, `gradient` TEXT, `pack_id` TEXT NOT NULL, `public_available` INTEGER NOT NULL, PRIMARY KEY(`part_id`))");
        // The composite key (item_type, item_id) holds one row per pair. content and search_field
        // may be null, and expiry must be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dto_cache` (`item_type` INTEGER NOT NULL, `item_id` TEXT NOT NULL, `content` TEXT, `search_field` TEXT, `expiry` INTEGER NOT NULL, PRIMARY KEY(`item_type`, `item_id`))");
        // Room's own bookkeeping table. It is created last, just before the row below is written
        // into it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id and overwrites any hash written
        // earlier. This string must equal the identity hash passed to RoomOpenHelper at the end of
        // the delegate, or the next open will not accept the file as matching this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1ac54aca8b008a0218ca98242149f70')");
      }

      // Drops all 29 tables during a destructive migration, then tells each registered callback
      // through onDestructiveMigration. No foreign keys are declared, so the order of the drops
      // carries no dependency. IF EXISTS keeps a partly built file from failing here.
      // room_master_table is left alone, because createAllTables rewrites its row afterwards.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `User`");
        db.execSQL("DROP TABLE IF EXISTS `PathwayEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TileEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SectionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OutlinePointEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PathwayTileEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ReviewEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SectionStatsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ReviewStatsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `StreakEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ItemEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ItemSyncEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ApiRequestEntity`");
        db.execSQL("DROP TABLE IF EXISTS `EmailListEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MapTileEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MapOutlineEntity`");
        db.execSQL("DROP TABLE IF EXISTS `continent`");
        db.execSQL("DROP TABLE IF EXISTS `continent_pathway_map`");
        db.execSQL("DROP TABLE IF EXISTS `SectionReviews`");
        db.execSQL("DROP TABLE IF EXISTS `combination_fact`");
        db.execSQL("DROP TABLE IF EXISTS `combination_fact_stats`");
        db.execSQL("DROP TABLE IF EXISTS `thing_version`");
        db.execSQL("DROP TABLE IF EXISTS `pre_post_test`");
        db.execSQL("DROP TABLE IF EXISTS `pre_post_test_to_review`");
        db.execSQL("DROP TABLE IF EXISTS `daily_challenge`");
        db.execSQL("DROP TABLE IF EXISTS `daily_challenge_review`");
        db.execSQL("DROP TABLE IF EXISTS `user_profile`");
        db.execSQL("DROP TABLE IF EXISTS `avatar_part`");
        db.execSQL("DROP TABLE IF EXISTS `dto_cache`");
        // mCallbacks may be null, so it is checked before the loop. The loop reads the size once
        // and visits the callbacks in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once on a new file after createAllTables. It creates nothing itself; it only hands
      // the database to each registered callback in order.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration and validation have finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the live handle for the base class before tracking and callbacks start, so
        // queries issued from a callback's onOpen find it set.
        mDatabase = db;
        // Change tracking is set up before user callbacks run, so writes made in a callback's
        // onOpen already notify observers of the tables listed in createInvalidationTracker.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration steps and removes full-text-search sync triggers through DBUtil
      // before the tables are altered.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds an expected TableInfo for each table from literal column, foreign key and index
      // sets, and reads the real one with TableInfo.read. It returns a failing result at the first
      // table that differs, so later tables go unchecked. A valid result comes back only when all
      // 29 match. Each Column takes a name, an SQL type, a NOT NULL flag, a primary key position
      // (0 for a non-key column, 1 and 2 for the order within a composite key), a default value
      // and an origin.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity argument matches the 13 User columns put below. Lookups are by column name,
        // so the order of the put calls does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(13);
        // Position 1 marks userId as the only primary key column; every other User column passes
        // 0.
        _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("loggedInAccount", new TableInfo.Column("loggedInAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatarMediaId", new TableInfo.Column("avatarMediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("practiceReminderHour", new TableInfo.Column("practiceReminderHour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("practiceReminderMinute", new TableInfo.Column("practiceReminderMinute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastSynced", new TableInfo.Column("lastSynced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("firebaseMessagingToken", new TableInfo.Column("firebaseMessagingToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("streakFreezeCount", new TableInfo.Column("streakFreezeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("optOutPush", new TableInfo.Column("optOutPush", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so no foreign keys or indexes are expected. An index added to the
        // live User table outside this class would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the live table's columns, foreign keys and indexes from the open database. If the
        // table is missing, the result has no columns and therefore differs from the expected one.
        final TableInfo _existingUser = TableInfo.read(db, "User");
        if (!_infoUser.equals(_existingUser)) {
          // The message names the table, its model class and both descriptions. For example, if
          // the file's User table lacked optOutPush, it would show 13 expected columns against 12
          // found. RoomOpenHelper reports a false result as an error carrying this text.
          return new RoomOpenHelper.ValidationResult(false, "User(xyz.calvevan.repo.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Eighteen columns, with created as the only nullable INTEGER, as in the CREATE statement.
        // A difference in nullability on any column, such as a file where emoji is NOT NULL, fails
        // this check.
        final HashMap<String, TableInfo.Column> _columnsPathwayEntity = new HashMap<String, TableInfo.Column>(18);
        _columnsPathwayEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("shortTitle", new TableInfo.Column("shortTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("featureImageMediaId", new TableInfo.Column("featureImageMediaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("featureImageSquaredMediaId", new TableInfo.Column("featureImageSquaredMediaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("featureImageBitmapMediaId", new TableInfo.Column("featureImageBitmapMediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("baseColor", new TableInfo.Column("baseColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("pathwayType", new TableInfo.Column("pathwayType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("expertImageMediaId", new TableInfo.Column("expertImageMediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("expertSubtitle", new TableInfo.Column("expertSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("emoji", new TableInfo.Column("emoji", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("offlineState", new TableInfo.Column("offlineState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("enrolled", new TableInfo.Column("enrolled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("lastUserChange", new TableInfo.Column("lastUserChange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayEntity.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPathwayEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPathwayEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPathwayEntity = new TableInfo("PathwayEntity", _columnsPathwayEntity, _foreignKeysPathwayEntity, _indicesPathwayEntity);
        final TableInfo _existingPathwayEntity = TableInfo.read(db, "PathwayEntity");
        if (!_infoPathwayEntity.equals(_existingPathwayEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PathwayEntity(xyz.calvevan.repo.model.PathwayEntity).\n"
                  + " Expected:\n" + _infoPathwayEntity + "\n"
                  + " Found:\n" + _existingPathwayEntity);
        }
        // All five TileEntity columns are expected NOT NULL, with id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsTileEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsTileEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTileEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTileEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTileEntity.put("suspended", new TableInfo.Column("suspended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTileEntity.put("atomsCount", new TableInfo.Column("atomsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTileEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTileEntity = new TableInfo("TileEntity", _columnsTileEntity, _foreignKeysTileEntity, _indicesTileEntity);
        final TableInfo _existingTileEntity = TableInfo.read(db, "TileEntity");
        if (!_infoTileEntity.equals(_existingTileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TileEntity(xyz.calvevan.repo.model.TileEntity).\n"
                  + " Expected:\n" + _infoTileEntity + "\n"
                  + " Found:\n" + _existingTileEntity);
        }
        // Only id carries a key position; tileId is an ordinary NOT NULL column, which matches the
        // single-column key in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSectionEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsSectionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionEntity.put("tileId", new TableInfo.Column("tileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionEntity.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionEntity.put("textContent", new TableInfo.Column("textContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionEntity.put("textEasy", new TableInfo.Column("textEasy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionEntity.put("textExpert", new TableInfo.Column("textExpert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionEntity.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionEntity.put("audioMediaIdEasy", new TableInfo.Column("audioMediaIdEasy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionEntity.put("audioMediaIdExpert", new TableInfo.Column("audioMediaIdExpert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionEntity.put("mediaType", new TableInfo.Column("mediaType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSectionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSectionEntity = new TableInfo("SectionEntity", _columnsSectionEntity, _foreignKeysSectionEntity, _indicesSectionEntity);
        final TableInfo _existingSectionEntity = TableInfo.read(db, "SectionEntity");
        if (!_infoSectionEntity.equals(_existingSectionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SectionEntity(xyz.calvevan.repo.model.SectionEntity).\n"
                  + " Expected:\n" + _infoSectionEntity + "\n"
                  + " Found:\n" + _existingSectionEntity);
        }
        // id is INTEGER at key position 1. AUTOINCREMENT is not part of the comparison; only the
        // type, nullability and key position of each column are checked.
        final HashMap<String, TableInfo.Column> _columnsOutlinePointEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsOutlinePointEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutlinePointEntity.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutlinePointEntity.put("gridX", new TableInfo.Column("gridX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutlinePointEntity.put("gridY", new TableInfo.Column("gridY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutlinePointEntity.put("vertex", new TableInfo.Column("vertex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutlinePointEntity.put("multiplier", new TableInfo.Column("multiplier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutlinePointEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutlinePointEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutlinePointEntity = new TableInfo("OutlinePointEntity", _columnsOutlinePointEntity, _foreignKeysOutlinePointEntity, _indicesOutlinePointEntity);
        final TableInfo _existingOutlinePointEntity = TableInfo.read(db, "OutlinePointEntity");
        if (!_infoOutlinePointEntity.equals(_existingOutlinePointEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OutlinePointEntity(xyz.calvevan.repo.model.OutlinePointEntity).\n"
                  + " Expected:\n" + _infoOutlinePointEntity + "\n"
                  + " Found:\n" + _existingOutlinePointEntity);
        }
        // The key has the same shape as OutlinePointEntity's: an integer id at position 1, with
        // all seven other columns NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPathwayTileEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsPathwayTileEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayTileEntity.put("pathId", new TableInfo.Column("pathId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayTileEntity.put("tileId", new TableInfo.Column("tileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayTileEntity.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayTileEntity.put("gridX", new TableInfo.Column("gridX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayTileEntity.put("gridY", new TableInfo.Column("gridY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayTileEntity.put("teleportTile", new TableInfo.Column("teleportTile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayTileEntity.put("stageChange", new TableInfo.Column("stageChange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPathwayTileEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPathwayTileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPathwayTileEntity = new TableInfo("PathwayTileEntity", _columnsPathwayTileEntity, _foreignKeysPathwayTileEntity, _indicesPathwayTileEntity);
        final TableInfo _existingPathwayTileEntity = TableInfo.read(db, "PathwayTileEntity");
        if (!_infoPathwayTileEntity.equals(_existingPathwayTileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PathwayTileEntity(xyz.calvevan.repo.model.PathwayTileEntity).\n"
                  + " Expected:\n" + _infoPathwayTileEntity + "\n"
                  + " Found:\n" + _existingPathwayTileEntity);
        }
        // Twenty-three columns. Only id, preferredType, reviewSource and contentDepth are flagged
        // NOT NULL, and every question and hint text column is nullable.
        final HashMap<String, TableInfo.Column> _columnsReviewEntity = new HashMap<String, TableInfo.Column>(23);
        _columnsReviewEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("preferredType", new TableInfo.Column("preferredType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("reviewSource", new TableInfo.Column("reviewSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("activeRecallQuestion", new TableInfo.Column("activeRecallQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("activeRecallAnswers", new TableInfo.Column("activeRecallAnswers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("binaryQuestion", new TableInfo.Column("binaryQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("binaryCorrect", new TableInfo.Column("binaryCorrect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("binaryIncorrect", new TableInfo.Column("binaryIncorrect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("multiChoiceQuestion", new TableInfo.Column("multiChoiceQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("multiChoiceCorrect", new TableInfo.Column("multiChoiceCorrect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("multiChoiceIncorrect", new TableInfo.Column("multiChoiceIncorrect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("clozeQuestion", new TableInfo.Column("clozeQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("clozeWords", new TableInfo.Column("clozeWords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("imageRecallQuestion", new TableInfo.Column("imageRecallQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("imageRecallMediaId", new TableInfo.Column("imageRecallMediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("imageRecallAnswers", new TableInfo.Column("imageRecallAnswers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("matchPairsQuestion", new TableInfo.Column("matchPairsQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("matchPairsPairs", new TableInfo.Column("matchPairsPairs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("matchPairsRecallQuestion", new TableInfo.Column("matchPairsRecallQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("matchPairsRecallPairs", new TableInfo.Column("matchPairsRecallPairs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("customHint", new TableInfo.Column("customHint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("questionHint", new TableInfo.Column("questionHint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewEntity.put("contentDepth", new TableInfo.Column("contentDepth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReviewEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReviewEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReviewEntity = new TableInfo("ReviewEntity", _columnsReviewEntity, _foreignKeysReviewEntity, _indicesReviewEntity);
        final TableInfo _existingReviewEntity = TableInfo.read(db, "ReviewEntity");
        if (!_infoReviewEntity.equals(_existingReviewEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ReviewEntity(xyz.calvevan.repo.model.ReviewEntity).\n"
                  + " Expected:\n" + _infoReviewEntity + "\n"
                  + " Found:\n" + _existingReviewEntity);
        }
        // sectionId is at key position 1, and created is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsSectionStatsEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsSectionStatsEntity.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionStatsEntity.put("tileId", new TableInfo.Column("tileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionStatsEntity.put("timesRead", new TableInfo.Column("timesRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionStatsEntity.put("cumulativeTimeInMs", new TableInfo.Column("cumulativeTimeInMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionStatsEntity.put("lastReadEpochMs", new TableInfo.Column("lastReadEpochMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionStatsEntity.put("lastChange", new TableInfo.Column("lastChange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionStatsEntity.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionStatsEntity.put("contentDepth", new TableInfo.Column("contentDepth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectionStatsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSectionStatsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSectionStatsEntity = new TableInfo("SectionStatsEntity", _columnsSectionStatsEntity, _foreignKeysSectionStatsEntity, _indicesSectionStatsEntity);
        final TableInfo _existingSectionStatsEntity = TableInfo.read(db, "SectionStatsEntity");
        if (!_infoSectionStatsEntity.equals(_existingSectionStatsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SectionStatsEntity(xyz.calvevan.repo.model.SectionStatsEntity).\n"
                  + " Expected:\n" + _infoSectionStatsEntity + "\n"
                  + " Found:\n" + _existingSectionStatsEntity);
        }
        // easinessFactor and repetitionInterval must stay REAL. Types are compared by affinity, so
        // declaring either one INTEGER in the CREATE statement would fail here.
        final HashMap<String, TableInfo.Column> _columnsReviewStatsEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsReviewStatsEntity.put("reviewId", new TableInfo.Column("reviewId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("suspended", new TableInfo.Column("suspended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("repetitionNumber", new TableInfo.Column("repetitionNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("easinessFactor", new TableInfo.Column("easinessFactor", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("repetitionInterval", new TableInfo.Column("repetitionInterval", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("lastReview", new TableInfo.Column("lastReview", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("nextReview", new TableInfo.Column("nextReview", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("lastChange", new TableInfo.Column("lastChange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("totalCorrectCount", new TableInfo.Column("totalCorrectCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("totalIncorrectCount", new TableInfo.Column("totalIncorrectCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("currentCorrectCount", new TableInfo.Column("currentCorrectCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("currentIncorrectCount", new TableInfo.Column("currentIncorrectCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("nemesisLevel", new TableInfo.Column("nemesisLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewStatsEntity.put("evolvingLevel", new TableInfo.Column("evolvingLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReviewStatsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReviewStatsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReviewStatsEntity = new TableInfo("ReviewStatsEntity", _columnsReviewStatsEntity, _foreignKeysReviewStatsEntity, _indicesReviewStatsEntity);
        final TableInfo _existingReviewStatsEntity = TableInfo.read(db, "ReviewStatsEntity");
        if (!_infoReviewStatsEntity.equals(_existingReviewStatsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ReviewStatsEntity(xyz.calvevan.repo.model.ReviewStatsEntity).\n"
                  + " Expected:\n" + _infoReviewStatsEntity + "\n"
                  + " Found:\n" + _existingReviewStatsEntity);
        }
        // day is the integer key at position 1; crownType and dailyChallengeScore are expected
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsStreakEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsStreakEntity.put("day", new TableInfo.Column("day", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreakEntity.put("reviewCount", new TableInfo.Column("reviewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreakEntity.put("sectionCount", new TableInfo.Column("sectionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreakEntity.put("sessionLength", new TableInfo.Column("sessionLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreakEntity.put("currentStreakLength", new TableInfo.Column("currentStreakLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreakEntity.put("lastChange", new TableInfo.Column("lastChange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreakEntity.put("freeze", new TableInfo.Column("freeze", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreakEntity.put("sessionCount", new TableInfo.Column("sessionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreakEntity.put("crownType", new TableInfo.Column("crownType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreakEntity.put("dailyChallengeScore", new TableInfo.Column("dailyChallengeScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreakEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreakEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreakEntity = new TableInfo("StreakEntity", _columnsStreakEntity, _foreignKeysStreakEntity, _indicesStreakEntity);
        final TableInfo _existingStreakEntity = TableInfo.read(db, "StreakEntity");
        if (!_infoStreakEntity.equals(_existingStreakEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StreakEntity(xyz.calvevan.repo.model.StreakEntity).\n"
                  + " Expected:\n" + _infoStreakEntity + "\n"
                  + " Found:\n" + _existingStreakEntity);
        }
        // The integer type column is the key; amount and lastUpdated are required.
        final HashMap<String, TableInfo.Column> _columnsItemEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsItemEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntity.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntity.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemEntity = new TableInfo("ItemEntity", _columnsItemEntity, _foreignKeysItemEntity, _indicesItemEntity);
        final TableInfo _existingItemEntity = TableInfo.read(db, "ItemEntity");
        if (!_infoItemEntity.equals(_existingItemEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ItemEntity(xyz.calvevan.repo.model.ItemEntity).\n"
                  + " Expected:\n" + _infoItemEntity + "\n"
                  + " Found:\n" + _existingItemEntity);
        }
        // The text id is the key, so type is an ordinary required column here.
        final HashMap<String, TableInfo.Column> _columnsItemSyncEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsItemSyncEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemSyncEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemSyncEntity.put("change", new TableInfo.Column("change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemSyncEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemSyncEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemSyncEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemSyncEntity = new TableInfo("ItemSyncEntity", _columnsItemSyncEntity, _foreignKeysItemSyncEntity, _indicesItemSyncEntity);
        final TableInfo _existingItemSyncEntity = TableInfo.read(db, "ItemSyncEntity");
        if (!_infoItemSyncEntity.equals(_existingItemSyncEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ItemSyncEntity(xyz.calvevan.repo.model.ItemSyncEntity).\n"
                  + " Expected:\n" + _infoItemSyncEntity + "\n"
                  + " Found:\n" + _existingItemSyncEntity);
        }
        // timestamp is the integer key, and payload is compared as a NOT NULL BLOB.
        final HashMap<String, TableInfo.Column> _columnsApiRequestEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsApiRequestEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiRequestEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiRequestEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiRequestEntity.put("retries", new TableInfo.Column("retries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiRequestEntity.put("maxRetries", new TableInfo.Column("maxRetries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiRequestEntity.put("payload", new TableInfo.Column("payload", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApiRequestEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApiRequestEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiRequestEntity = new TableInfo("ApiRequestEntity", _columnsApiRequestEntity, _foreignKeysApiRequestEntity, _indicesApiRequestEntity);
        final TableInfo _existingApiRequestEntity = TableInfo.read(db, "ApiRequestEntity");
        if (!_infoApiRequestEntity.equals(_existingApiRequestEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ApiRequestEntity(xyz.calvevan.repo.model.ApiRequestEntity).\n"
                  + " Expected:\n" + _infoApiRequestEntity + "\n"
                  + " Found:\n" + _existingApiRequestEntity);
        }
        // listId is the integer key; the four other columns are required.
        final HashMap<String, TableInfo.Column> _columnsEmailListEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsEmailListEntity.put("listId", new TableInfo.Column("listId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailListEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailListEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailListEntity.put("expectedFrequency", new TableInfo.Column("expectedFrequency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailListEntity.put("isMember", new TableInfo.Column("isMember", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmailListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmailListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmailListEntity = new TableInfo("EmailListEntity", _columnsEmailListEntity, _foreignKeysEmailListEntity, _indicesEmailListEntity);
        final TableInfo _existingEmailListEntity = TableInfo.read(db, "EmailListEntity");
        if (!_infoEmailListEntity.equals(_existingEmailListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EmailListEntity(xyz.calvevan.repo.model.EmailListEntity).\n"
                  + " Expected:\n" + _infoEmailListEntity + "\n"
                  + " Found:\n" + _existingEmailListEntity);
        }
        // pathId has key position 1 and tileId has 2, matching PRIMARY KEY(`pathId`, `tileId`).
        // Swapping those numbers would describe a key in the other order and fail against the real
        // table. continent_id is put first but is nullable and carries 0.
        final HashMap<String, TableInfo.Column> _columnsMapTileEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsMapTileEntity.put("continent_id", new TableInfo.Column("continent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapTileEntity.put("pathId", new TableInfo.Column("pathId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapTileEntity.put("tileId", new TableInfo.Column("tileId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapTileEntity.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapTileEntity.put("gridX", new TableInfo.Column("gridX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapTileEntity.put("gridY", new TableInfo.Column("gridY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapTileEntity.put("baseColor", new TableInfo.Column("baseColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapTileEntity.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapTileEntity.put("teleport", new TableInfo.Column("teleport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapTileEntity.put("positioned", new TableInfo.Column("positioned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapTileEntity.put("cube_q", new TableInfo.Column("cube_q", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapTileEntity.put("cube_r", new TableInfo.Column("cube_r", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapTileEntity.put("cube_s", new TableInfo.Column("cube_s", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapTileEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapTileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapTileEntity = new TableInfo("MapTileEntity", _columnsMapTileEntity, _foreignKeysMapTileEntity, _indicesMapTileEntity);
        final TableInfo _existingMapTileEntity = TableInfo.read(db, "MapTileEntity");
        if (!_infoMapTileEntity.equals(_existingMapTileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MapTileEntity(xyz.calvevan.repo.model.MapTileEntity).\n"
                  + " Expected:\n" + _infoMapTileEntity + "\n"
                  + " Found:\n" + _existingMapTileEntity);
        }
        // type is at key position 1 and id at 2, the same order as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsMapOutlineEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsMapOutlineEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapOutlineEntity.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapOutlineEntity.put("points", new TableInfo.Column("points", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapOutlineEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapOutlineEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapOutlineEntity = new TableInfo("MapOutlineEntity", _columnsMapOutlineEntity, _foreignKeysMapOutlineEntity, _indicesMapOutlineEntity);
        final TableInfo _existingMapOutlineEntity = TableInfo.read(db, "MapOutlineEntity");
        if (!_infoMapOutlineEntity.equals(_existingMapOutlineEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MapOutlineEntity(xyz.calvevan.repo.model.MapOutlineEntity).\n"
                  + " Expected:\n" + _infoMapOutlineEntity + "\n"
                  + " Found:\n" + _existingMapOutlineEntity);
        }
        // The Java variable is named _columnsContinent, but the table name compared is the
        // lowercase `continent`.
        final HashMap<String, TableInfo.Column> _columnsContinent = new HashMap<String, TableInfo.Column>(10);
        _columnsContinent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("is_private", new TableInfo.Column("is_private", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("anchor_q", new TableInfo.Column("anchor_q", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("anchor_r", new TableInfo.Column("anchor_r", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("anchor_s", new TableInfo.Column("anchor_s", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContinent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContinent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContinent = new TableInfo("continent", _columnsContinent, _foreignKeysContinent, _indicesContinent);
        final TableInfo _existingContinent = TableInfo.read(db, "continent");
        if (!_infoContinent.equals(_existingContinent)) {
          return new RoomOpenHelper.ValidationResult(false, "continent(xyz.calvevan.repo.model.ContinentEntity).\n"
                  + " Expected:\n" + _infoContinent + "\n"
                  + " Found:\n" + _existingContinent);
        }
        // continent_id is at position 1 and pathway_id at 2. The anchor columns are nullable,
        // while shape and positioned are required.
        final HashMap<String, TableInfo.Column> _columnsContinentPathwayMap = new HashMap<String, TableInfo.Column>(8);
        _columnsContinentPathwayMap.put("continent_id", new TableInfo.Column("continent_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinentPathwayMap.put("pathway_id", new TableInfo.Column("pathway_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinentPathwayMap.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinentPathwayMap.put("anchor_q", new TableInfo.Column("anchor_q", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinentPathwayMap.put("anchor_r", new TableInfo.Column("anchor_r", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinentPathwayMap.put("anchor_s", new TableInfo.Column("anchor_s", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinentPathwayMap.put("shape", new TableInfo.Column("shape", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinentPathwayMap.put("positioned", new TableInfo.Column("positioned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContinentPathwayMap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContinentPathwayMap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContinentPathwayMap = new TableInfo("continent_pathway_map", _columnsContinentPathwayMap, _foreignKeysContinentPathwayMap, _indicesContinentPathwayMap);
        final TableInfo _existingContinentPathwayMap = TableInfo.read(db, "continent_pathway_map");
        if (!_infoContinentPathwayMap.equals(_existingContinentPathwayMap)) {
          return new RoomOpenHelper.ValidationResult(false, "continent_pathway_map(xyz.calvevan.repo.model.ContinentToPathwayEntity).\n"
                  + " Expected:\n" + _infoContinentPathwayMap + "\n"
                  + " Found:\n" + _existingContinentPathwayMap);
        }
        final HashMap<String, TableInfo.Column> _columnsSectionReviews = new HashMap<String, TableInfo.Column>(3);
        _columnsSectionReviews.put("reviewId", new TableInfo.Column("reviewId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionReviews.put("tileId", new TableInfo.Column("tileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionReviews.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectionReviews = new HashSet<TableInfo.ForeignKey>(0);
        // Both indexes are non-unique, single-column and ascending. The ASC entries match the
        // CREATE INDEX statements, which give no order and so default to ascending.
        final HashSet<TableInfo.Index> _indicesSectionReviews = new HashSet<TableInfo.Index>(2);
        _indicesSectionReviews.add(new TableInfo.Index("SectionReviews_section_id", false, Arrays.asList("sectionId"), Arrays.asList("ASC")));
        _indicesSectionReviews.add(new TableInfo.Index("SectionReviews_tile_id", false, Arrays.asList("tileId"), Arrays.asList("ASC")));
        final TableInfo _infoSectionReviews = new TableInfo("SectionReviews", _columnsSectionReviews, _foreignKeysSectionReviews, _indicesSectionReviews);
        final TableInfo _existingSectionReviews = TableInfo.read(db, "SectionReviews");
        if (!_infoSectionReviews.equals(_existingSectionReviews)) {
          return new RoomOpenHelper.ValidationResult(false, "SectionReviews(xyz.calvevan.repo.model.SectionReviews).\n"
                  + " Expected:\n" + _infoSectionReviews + "\n"
                  + " Found:\n" + _existingSectionReviews);
        }
        final HashMap<String, TableInfo.Column> _columnsCombinationFact = new HashMap<String, TableInfo.Column>(8);
        _columnsCombinationFact.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombinationFact.put("sectionId", new TableInfo.Column("sectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombinationFact.put("direction", new TableInfo.Column("direction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombinationFact.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombinationFact.put("linkPhrase", new TableInfo.Column("linkPhrase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombinationFact.put("leftPhrase", new TableInfo.Column("leftPhrase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombinationFact.put("rightPhrase", new TableInfo.Column("rightPhrase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombinationFact.put("lastSaved", new TableInfo.Column("lastSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCombinationFact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCombinationFact = new HashSet<TableInfo.Index>(1);
        // The single index on link is expected non-unique; making it unique in SQL would fail this
        // comparison.
        _indicesCombinationFact.add(new TableInfo.Index("combinationfact_link", false, Arrays.asList("link"), Arrays.asList("ASC")));
        final TableInfo _infoCombinationFact = new TableInfo("combination_fact", _columnsCombinationFact, _foreignKeysCombinationFact, _indicesCombinationFact);
        final TableInfo _existingCombinationFact = TableInfo.read(db, "combination_fact");
        if (!_infoCombinationFact.equals(_existingCombinationFact)) {
          return new RoomOpenHelper.ValidationResult(false, "combination_fact(xyz.calvevan.repo.model.CombinationFactEntity).\n"
                  + " Expected:\n" + _infoCombinationFact + "\n"
                  + " Found:\n" + _existingCombinationFact);
        }
        // factId is at key position 1 and reviewId at 2, and lastChange is required.
        final HashMap<String, TableInfo.Column> _columnsCombinationFactStats = new HashMap<String, TableInfo.Column>(3);
        _columnsCombinationFactStats.put("factId", new TableInfo.Column("factId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombinationFactStats.put("reviewId", new TableInfo.Column("reviewId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCombinationFactStats.put("lastChange", new TableInfo.Column("lastChange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCombinationFactStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCombinationFactStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCombinationFactStats = new TableInfo("combination_fact_stats", _columnsCombinationFactStats, _foreignKeysCombinationFactStats, _indicesCombinationFactStats);
        final TableInfo _existingCombinationFactStats = TableInfo.read(db, "combination_fact_stats");
        if (!_infoCombinationFactStats.equals(_existingCombinationFactStats)) {
          return new RoomOpenHelper.ValidationResult(false, "combination_fact_stats(xyz.calvevan.repo.model.CombinationFactStatsEntity).\n"
                  + " Expected:\n" + _infoCombinationFactStats + "\n"
                  + " Found:\n" + _existingCombinationFactStats);
        }
        // Key position 1 is the text thingId and position 2 is the integer type, so the composite
        // key mixes column types.
        final HashMap<String, TableInfo.Column> _columnsThingVersion = new HashMap<String, TableInfo.Column>(3);
        _columnsThingVersion.put("thingId", new TableInfo.Column("thingId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThingVersion.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThingVersion.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThingVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThingVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThingVersion = new TableInfo("thing_version", _columnsThingVersion, _foreignKeysThingVersion, _indicesThingVersion);
        final TableInfo _existingThingVersion = TableInfo.read(db, "thing_version");
        if (!_infoThingVersion.equals(_existingThingVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "thing_version(xyz.calvevan.repo.model.ThingVersion).\n"
                  + " Expected:\n" + _infoThingVersion + "\n"
                  + " Found:\n" + _existingThingVersion);
        }
        // pathId is the only key column; both score columns are expected REAL and nullable.
        final HashMap<String, TableInfo.Column> _columnsPrePostTest = new HashMap<String, TableInfo.Column>(10);
        _columnsPrePostTest.put("pathId", new TableInfo.Column("pathId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrePostTest.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrePostTest.put("postTestTileTrigger", new TableInfo.Column("postTestTileTrigger", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrePostTest.put("postTestTriggerDelayMillis", new TableInfo.Column("postTestTriggerDelayMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrePostTest.put("preTestCompleted", new TableInfo.Column("preTestCompleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrePostTest.put("postTestScheduled", new TableInfo.Column("postTestScheduled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrePostTest.put("cancelled", new TableInfo.Column("cancelled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrePostTest.put("scorePreTest", new TableInfo.Column("scorePreTest", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrePostTest.put("scorePostTest", new TableInfo.Column("scorePostTest", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrePostTest.put("lastUserChange", new TableInfo.Column("lastUserChange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrePostTest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrePostTest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrePostTest = new TableInfo("pre_post_test", _columnsPrePostTest, _foreignKeysPrePostTest, _indicesPrePostTest);
        final TableInfo _existingPrePostTest = TableInfo.read(db, "pre_post_test");
        if (!_infoPrePostTest.equals(_existingPrePostTest)) {
          return new RoomOpenHelper.ValidationResult(false, "pre_post_test(xyz.calvevan.repo.model.PathPrePostTestEntity).\n"
                  + " Expected:\n" + _infoPrePostTest + "\n"
                  + " Found:\n" + _existingPrePostTest);
        }
        // pathId is at position 1 and reviewId at 2, with sortOrder required.
        final HashMap<String, TableInfo.Column> _columnsPrePostTestToReview = new HashMap<String, TableInfo.Column>(3);
        _columnsPrePostTestToReview.put("pathId", new TableInfo.Column("pathId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrePostTestToReview.put("reviewId", new TableInfo.Column("reviewId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrePostTestToReview.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrePostTestToReview = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrePostTestToReview = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrePostTestToReview = new TableInfo("pre_post_test_to_review", _columnsPrePostTestToReview, _foreignKeysPrePostTestToReview, _indicesPrePostTestToReview);
        final TableInfo _existingPrePostTestToReview = TableInfo.read(db, "pre_post_test_to_review");
        if (!_infoPrePostTestToReview.equals(_existingPrePostTestToReview)) {
          return new RoomOpenHelper.ValidationResult(false, "pre_post_test_to_review(xyz.calvevan.repo.model.TestToReviewMapping).\n"
                  + " Expected:\n" + _infoPrePostTestToReview + "\n"
                  + " Found:\n" + _existingPrePostTestToReview);
        }
        // Seventeen columns keyed by challenge_id alone; day is an ordinary required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsDailyChallenge = new HashMap<String, TableInfo.Column>(17);
        _columnsDailyChallenge.put("challenge_id", new TableInfo.Column("challenge_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("flavour", new TableInfo.Column("flavour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("choose_limit", new TableInfo.Column("choose_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("answer_limit", new TableInfo.Column("answer_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("started", new TableInfo.Column("started", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("completed", new TableInfo.Column("completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("skipped", new TableInfo.Column("skipped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("failed_at", new TableInfo.Column("failed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("skipped_path", new TableInfo.Column("skipped_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("last_user_change", new TableInfo.Column("last_user_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallenge.put("submitted", new TableInfo.Column("submitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyChallenge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyChallenge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyChallenge = new TableInfo("daily_challenge", _columnsDailyChallenge, _foreignKeysDailyChallenge, _indicesDailyChallenge);
        final TableInfo _existingDailyChallenge = TableInfo.read(db, "daily_challenge");
        if (!_infoDailyChallenge.equals(_existingDailyChallenge)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_challenge(xyz.calvevan.repo.model.DailyChallengeEntity).\n"
                  + " Expected:\n" + _infoDailyChallenge + "\n"
                  + " Found:\n" + _existingDailyChallenge);
        }
        // challenge_id is at position 1 and review_id at 2; round and path_id are both required.
        final HashMap<String, TableInfo.Column> _columnsDailyChallengeReview = new HashMap<String, TableInfo.Column>(4);
        _columnsDailyChallengeReview.put("challenge_id", new TableInfo.Column("challenge_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallengeReview.put("review_id", new TableInfo.Column("review_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallengeReview.put("round", new TableInfo.Column("round", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyChallengeReview.put("path_id", new TableInfo.Column("path_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyChallengeReview = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyChallengeReview = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyChallengeReview = new TableInfo("daily_challenge_review", _columnsDailyChallengeReview, _foreignKeysDailyChallengeReview, _indicesDailyChallengeReview);
        final TableInfo _existingDailyChallengeReview = TableInfo.read(db, "daily_challenge_review");
        if (!_infoDailyChallengeReview.equals(_existingDailyChallengeReview)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_challenge_review(xyz.calvevan.repo.model.DailyChallengeReviewEntity).\n"
                  + " Expected:\n" + _infoDailyChallengeReview + "\n"
                  + " Found:\n" + _existingDailyChallengeReview);
        }
        // reminder_hour and reminder_minute are expected NOT NULL here, unlike the matching
        // columns in User.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(16);
        _columnsUserProfile.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("handle", new TableInfo.Column("handle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("device_profile", new TableInfo.Column("device_profile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("opt_out_push", new TableInfo.Column("opt_out_push", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("reminder_hour", new TableInfo.Column("reminder_hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("reminder_minute", new TableInfo.Column("reminder_minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("avatar_body", new TableInfo.Column("avatar_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("avatar_gear", new TableInfo.Column("avatar_gear", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("avatar_gradient", new TableInfo.Column("avatar_gradient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("pathways_public", new TableInfo.Column("pathways_public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("ratings_public", new TableInfo.Column("ratings_public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("last_sync", new TableInfo.Column("last_sync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("last_change", new TableInfo.Column("last_change", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("expire_at", new TableInfo.Column("expire_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(db, "user_profile");
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile(xyz.calvevan.repo.model.UserProfileEntity).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // part_id is the key; media_id and gradient are the only nullable columns.
        final HashMap<String, TableInfo.Column> _columnsAvatarPart = new HashMap<String, TableInfo.Column>(6);
        _columnsAvatarPart.put("part_id", new TableInfo.Column("part_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPart.put("part_type", new TableInfo.Column("part_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPart.put("media_id", new TableInfo.Column("media_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPart.put("gradient", new TableInfo.Column("gradient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPart.put("pack_id", new TableInfo.Column("pack_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPart.put("public_available", new TableInfo.Column("public_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvatarPart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvatarPart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvatarPart = new TableInfo("avatar_part", _columnsAvatarPart, _foreignKeysAvatarPart, _indicesAvatarPart);
        final TableInfo _existingAvatarPart = TableInfo.read(db, "avatar_part");
        if (!_infoAvatarPart.equals(_existingAvatarPart)) {
          return new RoomOpenHelper.ValidationResult(false, "avatar_part(xyz.calvevan.repo.model.AvatarPartEntity).\n"
                  + " Expected:\n" + _infoAvatarPart + "\n"
                  + " Found:\n" + _existingAvatarPart);
        }
        // item_type is at position 1 and item_id at 2; expiry is the only required non-key column.
        final HashMap<String, TableInfo.Column> _columnsDtoCache = new HashMap<String, TableInfo.Column>(5);
        _columnsDtoCache.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDtoCache.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDtoCache.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDtoCache.put("search_field", new TableInfo.Column("search_field", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDtoCache.put("expiry", new TableInfo.Column("expiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDtoCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDtoCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDtoCache = new TableInfo("dto_cache", _columnsDtoCache, _foreignKeysDtoCache, _indicesDtoCache);
        final TableInfo _existingDtoCache = TableInfo.read(db, "dto_cache");
        if (!_infoDtoCache.equals(_existingDtoCache)) {
          return new RoomOpenHelper.ValidationResult(false, "dto_cache(xyz.calvevan.repo.model.DtoCacheItem).\n"
                  + " Expected:\n" + _infoDtoCache + "\n"
                  + " Found:\n" + _existingDtoCache);
        }
        // Reached only after every table has matched; a valid result carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a1ac54aca8b008a0218ca98242149f70", "47f8c52b3b7a2c74fab62c74e508f8c9");
    // The platform helper receives the app context, the file name and the RoomOpenHelper callback,
    // so creation, migration and validation all run inside that callback on first open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the builder configuration picks the concrete SQLite helper. This method
    // only returns it, and the file is opened later, on the first request for a database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // There are no shadow tables or views, so both maps are empty. The tracker watches exactly the
  // 29 table names passed here, so a table added to createAllTables must also be listed here
  // before observers can watch it.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","PathwayEntity","TileEntity","SectionEntity","OutlinePointEntity","PathwayTileEntity","ReviewEntity","SectionStatsEntity","ReviewStatsEntity","StreakEntity","ItemEntity","ItemSyncEntity","ApiRequestEntity","EmailListEntity","MapTileEntity","MapOutlineEntity","continent","continent_pathway_map","SectionReviews","combination_fact","combination_fact_stats","thing_version","pre_post_test","pre_post_test_to_review","daily_challenge","daily_challenge_review","user_profile","avatar_part","dto_cache");
  }

  // Empties every table in one transaction and then compacts the file. assertNotMainThread rejects
  // a call made on the main thread unless the builder allowed main-thread queries. If any DELETE
  // throws, setTransactionSuccessful is skipped and endTransaction rolls back every delete, yet
  // the finally block still checkpoints and may vacuum. The table definitions and
  // room_master_table stay in place.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database here may run creation or migration through the callback above
    // before any delete runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the base class rather than _db, so Room's invalidation
      // tracking sees it and can notify observers of the emptied tables when it ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `PathwayEntity`");
      _db.execSQL("DELETE FROM `TileEntity`");
      _db.execSQL("DELETE FROM `SectionEntity`");
      _db.execSQL("DELETE FROM `OutlinePointEntity`");
      _db.execSQL("DELETE FROM `PathwayTileEntity`");
      _db.execSQL("DELETE FROM `ReviewEntity`");
      _db.execSQL("DELETE FROM `SectionStatsEntity`");
      _db.execSQL("DELETE FROM `ReviewStatsEntity`");
      _db.execSQL("DELETE FROM `StreakEntity`");
      _db.execSQL("DELETE FROM `ItemEntity`");
      _db.execSQL("DELETE FROM `ItemSyncEntity`");
      _db.execSQL("DELETE FROM `ApiRequestEntity`");
      _db.execSQL("DELETE FROM `EmailListEntity`");
      _db.execSQL("DELETE FROM `MapTileEntity`");
      _db.execSQL("DELETE FROM `MapOutlineEntity`");
      _db.execSQL("DELETE FROM `continent`");
      _db.execSQL("DELETE FROM `continent_pathway_map`");
      _db.execSQL("DELETE FROM `SectionReviews`");
      _db.execSQL("DELETE FROM `combination_fact`");
      _db.execSQL("DELETE FROM `combination_fact_stats`");
      _db.execSQL("DELETE FROM `thing_version`");
      _db.execSQL("DELETE FROM `pre_post_test`");
      _db.execSQL("DELETE FROM `pre_post_test_to_review`");
      _db.execSQL("DELETE FROM `daily_challenge`");
      _db.execSQL("DELETE FROM `daily_challenge_review`");
      _db.execSQL("DELETE FROM `user_profile`");
      _db.execSQL("DELETE FROM `avatar_part`");
      _db.execSQL("DELETE FROM `dto_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Forces a full checkpoint of the write-ahead log, so deleted pages reach the main file
      // before VACUUM. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller wrapped this call in an outer
      // transaction, compaction is skipped and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, so Room
  // can check them against the converters given to the builder. All 19 DAOs with a getter below
  // have an entry.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PathwayDao2.class, PathwayDao2_Impl.getRequiredConverters());
    _typeConvertersMap.put(TileDao2.class, TileDao2_Impl.getRequiredConverters());
    _typeConvertersMap.put(SectionDao2.class, SectionDao2_Impl.getRequiredConverters());
    _typeConvertersMap.put(OutlineDao.class, OutlineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PathwayTileDao.class, PathwayTileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StreakDao.class, StreakDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemDao.class, ItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ApiRequestDao.class, ApiRequestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmailListMembershipDao.class, EmailListMembershipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MapDao.class, MapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReviewDao2.class, ReviewDao2_Impl.getRequiredConverters());
    _typeConvertersMap.put(CombinationFactDao.class, CombinationFactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThingVersionDao.class, ThingVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrePostTestDao.class, PrePostTestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyChallengeDao.class, DailyChallengeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AvatarPartDao.class, AvatarPartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DtoCacheDao.class, DtoCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContinentDao.class, ContinentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns a new, empty set on each call, so the builder is not required to supply any
  // auto-migration spec instances.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new, empty list whatever specs are passed in; any step between schema versions must
  // come from the Migration objects in the builder configuration.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking. The unsynchronized read is the fast path once the DAO exists. Inside
  // the lock the null test is repeated, so two threads racing on first use still create only one
  // UserProfileDao_Impl. Every getter locks on this same object, so a first call to one DAO can
  // briefly block first calls to the others.
  @Override
  public UserProfileDao userProfile() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          // The DAO receives this database and runs its queries through it, so it shares this
          // instance's open helper and transactions.
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  // Same lazy pattern as userProfile(); at most one PathwayDao2_Impl exists per database object.
  @Override
  public PathwayDao2 path2() {
    if (_pathwayDao2 != null) {
      return _pathwayDao2;
    } else {
      synchronized(this) {
        if(_pathwayDao2 == null) {
          _pathwayDao2 = new PathwayDao2_Impl(this);
        }
        return _pathwayDao2;
      }
    }
  }

  // Same lazy pattern; the first caller builds TileDao2_Impl and later callers take the fast path
  // without locking.
  @Override
  public TileDao2 tile2() {
    if (_tileDao2 != null) {
      return _tileDao2;
    } else {
      synchronized(this) {
        if(_tileDao2 == null) {
          _tileDao2 = new TileDao2_Impl(this);
        }
        return _tileDao2;
      }
    }
  }

  // Same lazy pattern; the inner null check stops a second SectionDao2_Impl from replacing one
  // that another thread just set.
  @Override
  public SectionDao2 section2() {
    if (_sectionDao2 != null) {
      return _sectionDao2;
    } else {
      synchronized(this) {
        if(_sectionDao2 == null) {
          _sectionDao2 = new SectionDao2_Impl(this);
        }
        return _sectionDao2;
      }
    }
  }

  // Same lazy pattern for OutlineDao, whose implementation is bound to this database.
  @Override
  public OutlineDao outline() {
    if (_outlineDao != null) {
      return _outlineDao;
    } else {
      synchronized(this) {
        if(_outlineDao == null) {
          _outlineDao = new OutlineDao_Impl(this);
        }
        return _outlineDao;
      }
    }
  }

  // Same lazy pattern for PathwayTileDao; once the field is non-null, the synchronized block is
  // never entered again.
  @Override
  public PathwayTileDao pathwayTile() {
    if (_pathwayTileDao != null) {
      return _pathwayTileDao;
    } else {
      synchronized(this) {
        if(_pathwayTileDao == null) {
          _pathwayTileDao = new PathwayTileDao_Impl(this);
        }
        return _pathwayTileDao;
      }
    }
  }

  // Same lazy pattern; streaks() returns the single StreakDao_Impl held in _streakDao.
  @Override
  public StreakDao streaks() {
    if (_streakDao != null) {
      return _streakDao;
    } else {
      synchronized(this) {
        if(_streakDao == null) {
          _streakDao = new StreakDao_Impl(this);
        }
        return _streakDao;
      }
    }
  }

  // Same lazy pattern; items() returns the single ItemDao_Impl held in _itemDao.
  @Override
  public ItemDao items() {
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new ItemDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }

  // Same lazy pattern; apiRequests() returns the single ApiRequestDao_Impl held in _apiRequestDao.
  @Override
  public ApiRequestDao apiRequests() {
    if (_apiRequestDao != null) {
      return _apiRequestDao;
    } else {
      synchronized(this) {
        if(_apiRequestDao == null) {
          _apiRequestDao = new ApiRequestDao_Impl(this);
        }
        return _apiRequestDao;
      }
    }
  }

  // Same lazy pattern. The accessor name differs from the type, but it still fills
  // _emailListMembershipDao with one EmailListMembershipDao_Impl.
  @Override
  public EmailListMembershipDao emailSubscriptionDao() {
    if (_emailListMembershipDao != null) {
      return _emailListMembershipDao;
    } else {
      synchronized(this) {
        if(_emailListMembershipDao == null) {
          _emailListMembershipDao = new EmailListMembershipDao_Impl(this);
        }
        return _emailListMembershipDao;
      }
    }
  }

  // Same lazy pattern; mapDao() returns the single MapDao_Impl held in _mapDao.
  @Override
  public MapDao mapDao() {
    if (_mapDao != null) {
      return _mapDao;
    } else {
      synchronized(this) {
        if(_mapDao == null) {
          _mapDao = new MapDao_Impl(this);
        }
        return _mapDao;
      }
    }
  }

  // Same lazy pattern; reviewDao2() returns the single ReviewDao2_Impl held in _reviewDao2.
  @Override
  public ReviewDao2 reviewDao2() {
    if (_reviewDao2 != null) {
      return _reviewDao2;
    } else {
      synchronized(this) {
        if(_reviewDao2 == null) {
          _reviewDao2 = new ReviewDao2_Impl(this);
        }
        return _reviewDao2;
      }
    }
  }

  // Same lazy pattern; combinationFact() returns the single CombinationFactDao_Impl.
  @Override
  public CombinationFactDao combinationFact() {
    if (_combinationFactDao != null) {
      return _combinationFactDao;
    } else {
      synchronized(this) {
        if(_combinationFactDao == null) {
          _combinationFactDao = new CombinationFactDao_Impl(this);
        }
        return _combinationFactDao;
      }
    }
  }

  // Same lazy pattern; thingVersion() returns the single ThingVersionDao_Impl.
  @Override
  public ThingVersionDao thingVersion() {
    if (_thingVersionDao != null) {
      return _thingVersionDao;
    } else {
      synchronized(this) {
        if(_thingVersionDao == null) {
          _thingVersionDao = new ThingVersionDao_Impl(this);
        }
        return _thingVersionDao;
      }
    }
  }

  // Same lazy pattern; prePostTest() returns the single PrePostTestDao_Impl.
  @Override
  public PrePostTestDao prePostTest() {
    if (_prePostTestDao != null) {
      return _prePostTestDao;
    } else {
      synchronized(this) {
        if(_prePostTestDao == null) {
          _prePostTestDao = new PrePostTestDao_Impl(this);
        }
        return _prePostTestDao;
      }
    }
  }

  // Same lazy pattern. challenge() fills _dailyChallengeDao with one DailyChallengeDao_Impl.
  @Override
  public DailyChallengeDao challenge() {
    if (_dailyChallengeDao != null) {
      return _dailyChallengeDao;
    } else {
      synchronized(this) {
        if(_dailyChallengeDao == null) {
          _dailyChallengeDao = new DailyChallengeDao_Impl(this);
        }
        return _dailyChallengeDao;
      }
    }
  }

  // Same lazy pattern; avatarPart() returns the single AvatarPartDao_Impl.
  @Override
  public AvatarPartDao avatarPart() {
    if (_avatarPartDao != null) {
      return _avatarPartDao;
    } else {
      synchronized(this) {
        if(_avatarPartDao == null) {
          _avatarPartDao = new AvatarPartDao_Impl(this);
        }
        return _avatarPartDao;
      }
    }
  }

  // Same lazy pattern; dtoCache() returns the single DtoCacheDao_Impl.
  @Override
  public DtoCacheDao dtoCache() {
    if (_dtoCacheDao != null) {
      return _dtoCacheDao;
    } else {
      synchronized(this) {
        if(_dtoCacheDao == null) {
          _dtoCacheDao = new DtoCacheDao_Impl(this);
        }
        return _dtoCacheDao;
      }
    }
  }

  // Same lazy pattern. continents() fills _continentDao, the last of the 19 cached DAOs, with one
  // ContinentDao_Impl.
  @Override
  public ContinentDao continents() {
    if (_continentDao != null) {
      return _continentDao;
    } else {
      synchronized(this) {
        if(_continentDao == null) {
          _continentDao = new ContinentDao_Impl(this);
        }
        return _continentDao;
      }
    }
  }
}
