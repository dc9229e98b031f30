/*
 * Stores the app's account data in SQLite through Room. It defines fifteen tables, checks their
 * shape on every open, reports writes to observers, can empty all tables on demand, and hands out
 * one cached object per DAO interface. createOpenHelper wraps an anonymous
 * RoomOpenHelper.Delegate, and RoomOpenHelper calls its creation, drop, validation and lifecycle
 * hooks when the file is created, migrated or opened. The table list appears in five places
 * (CREATE, DROP, validation, invalidation tracking and clearAllTables), and all five must change
 * together. The DAO getters share this instance's monitor and cache their objects in volatile
 * fields.
 */
package xyz.calvevan.data;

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

import xyz.calvevan.data.dao.account.AccountDao;
import xyz.calvevan.data.dao.account.AccountDao_Impl;
import xyz.calvevan.data.dao.account.ActivityDao;
import xyz.calvevan.data.dao.account.ActivityDao_Impl;
import xyz.calvevan.data.dao.account.AvatarPartDao;
import xyz.calvevan.data.dao.account.AvatarPartDao_Impl;
import xyz.calvevan.data.dao.account.CertificationDao;
import xyz.calvevan.data.dao.account.CertificationDao_Impl;
import xyz.calvevan.data.dao.account.ChallengeDao;
import xyz.calvevan.data.dao.account.ChallengeDao_Impl;
import xyz.calvevan.data.dao.account.DeviceDao;
import xyz.calvevan.data.dao.account.DeviceDao_Impl;
import xyz.calvevan.data.dao.account.ExperimentFeatureDao;
import xyz.calvevan.data.dao.account.ExperimentFeatureDao_Impl;
import xyz.calvevan.data.dao.account.GeneralRatingDao;
import xyz.calvevan.data.dao.account.GeneralRatingDao_Impl;
import xyz.calvevan.data.dao.account.NotificationDao;
import xyz.calvevan.data.dao.account.NotificationDao_Impl;
import xyz.calvevan.data.dao.account.SessionDao;
import xyz.calvevan.data.dao.account.SessionDao_Impl;
import xyz.calvevan.data.dao.account.TeamDao;
import xyz.calvevan.data.dao.account.TeamDao_Impl;

/**
 * Concrete database behind AccountDatabase. Each abstract DAO getter returns a lazily built,
 * cached DAO object that is constructed with this instance. The class also tells the Room runtime
 * which type converters and auto-migrations it needs. Unchecked and deprecation warnings are
 * silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDatabase_Impl extends AccountDatabase {
  // Stays null until avatarPartDao() first runs. It is volatile so that a thread reading it
  // outside the lock sees either null or a fully constructed object, never a partly built one. The
  // other ten DAO fields below follow the same rule.
  private volatile AvatarPartDao _avatarPartDao;

  // Set once by accountDao() and then returned to every later caller.
  private volatile AccountDao _accountDao;

  private volatile DeviceDao _deviceDao;

  // Filled by activity(); the getter name differs from the field and type names.
  private volatile ActivityDao _activityDao;

  // Filled by session().
  private volatile SessionDao _sessionDao;

  // Filled by challenge().
  private volatile ChallengeDao _challengeDao;

  // Filled by team(), which returns the DAO for team_membership and team_cohort data.
  private volatile TeamDao _teamDao;

  // Filled by generalRating().
  private volatile GeneralRatingDao _generalRatingDao;

  // Filled by experimentalFeatures(); the getter is plural while the type is ExperimentFeatureDao.
  private volatile ExperimentFeatureDao _experimentFeatureDao;

  // Filled by notifications().
  private volatile NotificationDao _notificationDao;

  // Filled by certification().
  private volatile CertificationDao _certificationDao;

  // The Room runtime calls this during initialisation. It builds the SQLite open helper whose
  // callback is a RoomOpenHelper wrapping the schema delegate below, so creation, migration,
  // validation and the identity check all run through that callback. Nothing is opened here; the
  // file is opened only when the helper's readable or writable database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries schema version 69, which RoomOpenHelper compares with the file's stored
    // version to decide between running migrations and dropping and recreating the tables. The two
    // strings passed after the delegate are the identity hash that createAllTables stores and a
    // legacy hash. If the stored hash matches neither, RoomOpenHelper refuses to open the file, so
    // any schema edit here needs a new version and new hashes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(69) {
      // Runs for a new file and again after dropAllTables during a destructive fallback. It
      // creates the fifteen tables, two indices and the master row. With IF NOT EXISTS, a
      // statement for an existing table does nothing, so rerunning never fails but also never
      // changes an existing table's columns.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // avatar_pack is keyed by pack_id alone, and every column is NOT NULL; the validation map
        // mirrors this with notNull true on all seven entries.
        db.execSQL("CREATE TABLE IF NOT EXISTS `avatar_pack` (`pack_id` TEXT NOT NULL, `is_public` INTEGER NOT NULL, `user_access` INTEGER NOT NULL, `active` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`pack_id`))");
        // A two-column key lets the same part_id appear under different packs. The key order
        // pack_id, part_id is what primary-key positions 1 and 2 encode in the validation map.
        db.execSQL("CREATE TABLE IF NOT EXISTS `avatar_part` (`pack_id` TEXT NOT NULL, `part_id` TEXT NOT NULL, `part_type` INTEGER NOT NULL, `active` INTEGER NOT NULL, `media_id` TEXT, `gradient` TEXT, `color` TEXT, `requires_record` TEXT, PRIMARY KEY(`pack_id`, `part_id`))");
        // account has nineteen columns keyed by user_id. The columns declared without NOT NULL
        // here must be exactly the ones built with notNull false in the validation map, or every
        // open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`user_id` TEXT NOT NULL, `email` TEXT, `handle` TEXT, `joined` INTEGER NOT NULL, `avatar_body_pack` TEXT, `avatar_body_part` TEXT, `avatar_gradient_pack` TEXT, `avatar_gradient_part` TEXT, `auto_proceed` INTEGER NOT NULL, `usage_metrics` INTEGER NOT NULL, `practice_reminder` INTEGER NOT NULL, `pathway_releases` INTEGER NOT NULL, `last_local_changed` INTEGER, `saw_onboarding_feature_spacing` INTEGER NOT NULL, `saw_onboarding_feature_self_rating` INTEGER NOT NULL, `weekly_goal_mins` INTEGER, `education_level_coarse` INTEGER, `learning_depth` INTEGER, `exp29_balance` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        // device stores the two font sizes as REAL, its only floating columns. Declaring either as
        // INTEGER would change its affinity and break the match with the REAL entries in the
        // validation map.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`device_id` TEXT NOT NULL, `name` TEXT NOT NULL, `fb_token` TEXT, `sound` INTEGER NOT NULL, `haptics` INTEGER NOT NULL, `app_icon` TEXT, `practice_hour` INTEGER NOT NULL, `practice_minute` INTEGER NOT NULL, `font_size_global` REAL NOT NULL, `font_size_session` REAL NOT NULL, `theme` TEXT NOT NULL, `last_local_changed` INTEGER, `hide_action_practice` INTEGER NOT NULL, `hide_action_account` INTEGER NOT NULL, `hide_action_app_rating` INTEGER NOT NULL, `hide_action_store_rating` INTEGER NOT NULL, `system_notifications_enabled` INTEGER, PRIMARY KEY(`device_id`))");
        // One activity row per day value, because day is the sole primary key. Writing a second
        // row for the same day conflicts with the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `activity` (`day` INTEGER NOT NULL, `stamp` INTEGER NOT NULL, `session_count` INTEGER NOT NULL, `orb_count` INTEGER NOT NULL, `streak_start` INTEGER, `crown_type` INTEGER, `challenge_points` INTEGER, `challenge_result` TEXT, `learning_duration` INTEGER NOT NULL, `new_review_correct` INTEGER NOT NULL, `new_review_wrong` INTEGER NOT NULL, `due_review_correct` INTEGER NOT NULL, `due_review_wrong` INTEGER NOT NULL, `page_count` INTEGER NOT NULL, `video_count` INTEGER NOT NULL, PRIMARY KEY(`day`))");
        // The validation map expects this exact index name, non-unique, on day. Renaming it or
        // removing this statement makes onValidateSchema reject the activity table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_activity_day` ON `activity` (`day`)");
        // Back-quoting every name lets `end`, an SQLite keyword, serve as a column name. session
        // is the widest table at twenty-nine columns, all keyed by the single text id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` TEXT NOT NULL, `origin` INTEGER NOT NULL, `content_type` INTEGER NOT NULL, `local_date` INTEGER NOT NULL, `streak_start` INTEGER, `stamp_start` INTEGER NOT NULL, `path_id` TEXT, `orb_id` TEXT, `due_reviews` TEXT NOT NULL, `due_review_pathways` TEXT NOT NULL, `due_reviews_orbs` TEXT NOT NULL, `due_reviews_orbs_nextReviewMin` TEXT NOT NULL, `due_reviews_orbs_spacingMin` TEXT NOT NULL, `how_why_results` TEXT, `how_why_results_pathways` TEXT, `orb_complete` INTEGER NOT NULL, `complete` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER, `learning_time` INTEGER NOT NULL, `r_new_correct` INTEGER NOT NULL, `r_new_wrong` INTEGER NOT NULL, `r_due_correct` INTEGER NOT NULL, `r_due_wrong` INTEGER NOT NULL, `page_count` INTEGER NOT NULL, `video_count` INTEGER NOT NULL, `completed_ids` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // challenge is keyed by challenge_id, and team_id is NOT NULL, so each stored challenge
        // carries a team id. started, completed and score may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `challenge` (`challenge_id` TEXT NOT NULL, `day` INTEGER NOT NULL, `is_global` INTEGER NOT NULL, `team_id` TEXT NOT NULL, `started` INTEGER, `completed` INTEGER, `score` INTEGER, `skipped` INTEGER NOT NULL, `failed_at` TEXT, `skipped_path` TEXT, `result` TEXT, `submitted` INTEGER NOT NULL, PRIMARY KEY(`challenge_id`))");
        // team_id is the whole key, so the table holds at most one membership row per team; saving
        // another row for the same team conflicts with it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `team_membership` (`team_id` TEXT NOT NULL, `cohort_id` TEXT, `status` INTEGER NOT NULL, `name_in_team` TEXT NOT NULL, `created` INTEGER NOT NULL, `share_progress` INTEGER NOT NULL, `share_email` INTEGER NOT NULL, `share_handle` INTEGER NOT NULL, `share_avatar` INTEGER NOT NULL, `share_activity` INTEGER NOT NULL, `last_changed` INTEGER NOT NULL, `local_change` INTEGER NOT NULL, PRIMARY KEY(`team_id`))");
        // general_rating is keyed by an integer id, and only comment may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `general_rating` (`id` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `comment` TEXT, `last_change` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per integer feature value, with its enabled flag; a repeated feature value
        // conflicts with the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `experimental_feature` (`feature` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`feature`))");
        // No foreign key is declared, so SQLite does not check that team_id matches any row in
        // team_membership.
        db.execSQL("CREATE TABLE IF NOT EXISTS `team_cohort` (`cohort_id` TEXT NOT NULL, `team_id` TEXT NOT NULL, `active` INTEGER NOT NULL, `name` TEXT NOT NULL, `abbr` TEXT, `updated` INTEGER NOT NULL, `type` INTEGER NOT NULL, `color_optional` TEXT, `square_media` TEXT, `show_page` INTEGER NOT NULL, `feed_id` TEXT, PRIMARY KEY(`cohort_id`))");
        // Only nid1 and nid2 may be null; every other notification column is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `in_app_notification` (`id` TEXT NOT NULL, `created` INTEGER NOT NULL, `type` INTEGER NOT NULL, `map_notification` INTEGER NOT NULL, `consumed` INTEGER NOT NULL, `nid1` TEXT, `nid2` TEXT, PRIMARY KEY(`id`))");
        // Non-unique index on created, which the validation map expects under the name
        // idx_notification_time.
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_notification_time` ON `in_app_notification` (`created`)");
        // certification is keyed by certification_id. The prior_mean and prior_std REAL columns
        // and the date-like integer columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `certification` (`certification_id` TEXT NOT NULL, `team_id` TEXT NOT NULL, `title` TEXT NOT NULL, `sub_title` TEXT, `description` TEXT, `color` TEXT NOT NULL, `feature_img_square` TEXT, `fixed_start` INTEGER, `prior_mean` REAL, `prior_std` REAL, `end_date` INTEGER, `last_server_change` INTEGER NOT NULL, `enrolled_at` INTEGER, PRIMARY KEY(`certification_id`))");
        // The key (certification_id, date) allows one activity row per certification per date, and
        // all twelve columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `certification_activity` (`certification_id` TEXT NOT NULL, `date` INTEGER NOT NULL, `last_change` INTEGER NOT NULL, `ability_mean` REAL NOT NULL, `ability_std` REAL NOT NULL, `pred_mean` REAL NOT NULL, `pred_std` REAL NOT NULL, `ability_timestamp` INTEGER NOT NULL, `orb_target` INTEGER NOT NULL, `orb_progress` INTEGER NOT NULL, `due_start` INTEGER NOT NULL, `due_end` INTEGER NOT NULL, PRIMARY KEY(`certification_id`, `date`))");
        // Both columns form the key, so each certification and pathway record pair can be stored
        // only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `certification_record` (`certification_id` TEXT NOT NULL, `pathway_record_id` TEXT NOT NULL, PRIMARY KEY(`certification_id`, `pathway_record_id`))");
        // Room's bookkeeping table is created with the app tables. It is absent from
        // dropAllTables, clearAllTables and the invalidation tracker, so its row survives those
        // wipes.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores this schema's identity hash under a fixed id. OR REPLACE overwrites any earlier
        // row, so one hash is kept, and RoomOpenHelper reads it back and compares it on each open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd41b0c848cbb04dd6134a8ec27bab515')");
      }

      // RoomOpenHelper calls this when a version change has no migration path and destructive
      // fallback applies; createAllTables then rebuilds the schema. IF EXISTS lets each drop run
      // on a file where that table was never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Every foreign-key set in onValidateSchema is empty, so no table depends on another and
        // the drop order has no effect on success.
        db.execSQL("DROP TABLE IF EXISTS `avatar_pack`");
        db.execSQL("DROP TABLE IF EXISTS `avatar_part`");
        db.execSQL("DROP TABLE IF EXISTS `account`");
        db.execSQL("DROP TABLE IF EXISTS `device`");
        db.execSQL("DROP TABLE IF EXISTS `activity`");
        db.execSQL("DROP TABLE IF EXISTS `session`");
        db.execSQL("DROP TABLE IF EXISTS `challenge`");
        db.execSQL("DROP TABLE IF EXISTS `team_membership`");
        db.execSQL("DROP TABLE IF EXISTS `general_rating`");
        db.execSQL("DROP TABLE IF EXISTS `experimental_feature`");
        db.execSQL("DROP TABLE IF EXISTS `team_cohort`");
        db.execSQL("DROP TABLE IF EXISTS `in_app_notification`");
        db.execSQL("DROP TABLE IF EXISTS `certification`");
        db.execSQL("DROP TABLE IF EXISTS `certification_activity`");
        db.execSQL("DROP TABLE IF EXISTS `certification_record`");
        // mCallbacks may be null when no listeners were registered. Listeners hear of the
        // destructive migration only after every table is gone, and in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after RoomOpenHelper has created the tables, validated them and stored the identity
      // hash for a new file. It only forwards the event to registered listeners.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on each open after creation or migration and after the identity check passes.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the connection in the inherited field before the tracker and listeners run, so
        // anything they reach through this database object uses the now-open connection.
        mDatabase = db;
        // Prepares the InvalidationTracker on this connection, before listeners get control, so
        // writes they make can be observed.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any Migration is applied. DBUtil.dropFtsSyncTriggers removes Room's
      // full-text-search sync triggers so a migration does not run with old triggers in place.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is done after migrations; RoomOpenHelper has already validated the migrated schema
      // by the time it calls this.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks the fifteen tables in turn. For each, it builds the expected TableInfo from a
      // column map, a foreign-key set and an index set, reads the live one with TableInfo.read,
      // and compares them with equals. It returns a failed result naming the first table that
      // differs. RoomOpenHelper treats a failed result as an error, so a migration that leaves one
      // column wrong stops the database from opening.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column gets name, declared type, notNull, primary-key position, default value and
        // origin. Position is 0 outside the key and 1-based inside it. The null default matches
        // the absence of DEFAULT clauses in createAllTables. Capacity 7 equals the column count
        // and only sizes the map.
        final HashMap<String, TableInfo.Column> _columnsAvatarPack = new HashMap<String, TableInfo.Column>(7);
        _columnsAvatarPack.put("pack_id", new TableInfo.Column("pack_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPack.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPack.put("user_access", new TableInfo.Column("user_access", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPack.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPack.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPack.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPack.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets require the live table to have no foreign keys and no indices; an index
        // added by hand in a migration would make this table fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvatarPack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvatarPack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvatarPack = new TableInfo("avatar_pack", _columnsAvatarPack, _foreignKeysAvatarPack, _indicesAvatarPack);
        // Reads the live column, foreign-key and index metadata for the named table. For a table
        // that does not exist the column map comes back empty, so equals fails and the message
        // shows an empty Found section.
        final TableInfo _existingAvatarPack = TableInfo.read(db, "avatar_pack");
        if (!_infoAvatarPack.equals(_existingAvatarPack)) {
          // The message pairs the table with its entity class and prints the expected and found
          // descriptions, so the mismatch can be seen by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "avatar_pack(xyz.calvevan.data.entity.account.AvatarPackEntity).\n"
                  + " Expected:\n" + _infoAvatarPack + "\n"
                  + " Found:\n" + _existingAvatarPack);
        }
        // Positions 1 and 2 encode PRIMARY KEY(pack_id, part_id). Swapping them would describe a
        // different key order and fail against the created table.
        final HashMap<String, TableInfo.Column> _columnsAvatarPart = new HashMap<String, TableInfo.Column>(8);
        _columnsAvatarPart.put("pack_id", new TableInfo.Column("pack_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPart.put("part_id", new TableInfo.Column("part_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPart.put("part_type", new TableInfo.Column("part_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPart.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPart.put("media_id", new TableInfo.Column("media_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPart.put("gradient", new TableInfo.Column("gradient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPart.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvatarPart.put("requires_record", new TableInfo.Column("requires_record", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvatarPart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvatarPart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvatarPart = new TableInfo("avatar_part", _columnsAvatarPart, _foreignKeysAvatarPart, _indicesAvatarPart);
        final TableInfo _existingAvatarPart = TableInfo.read(db, "avatar_part");
        if (!_infoAvatarPart.equals(_existingAvatarPart)) {
          return new RoomOpenHelper.ValidationResult(false, "avatar_part(xyz.calvevan.data.entity.account.AvatarPartEntity).\n"
                  + " Expected:\n" + _infoAvatarPart + "\n"
                  + " Found:\n" + _existingAvatarPart);
        }
        // Capacity 19 matches the nineteen columns. The ten nullable ones are email, handle, the
        // four avatar references, last_local_changed, weekly_goal_mins, education_level_coarse and
        // learning_depth.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(19);
        _columnsAccount.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("handle", new TableInfo.Column("handle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("joined", new TableInfo.Column("joined", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("avatar_body_pack", new TableInfo.Column("avatar_body_pack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("avatar_body_part", new TableInfo.Column("avatar_body_part", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("avatar_gradient_pack", new TableInfo.Column("avatar_gradient_pack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("avatar_gradient_part", new TableInfo.Column("avatar_gradient_part", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("auto_proceed", new TableInfo.Column("auto_proceed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("usage_metrics", new TableInfo.Column("usage_metrics", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("practice_reminder", new TableInfo.Column("practice_reminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("pathway_releases", new TableInfo.Column("pathway_releases", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("last_local_changed", new TableInfo.Column("last_local_changed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("saw_onboarding_feature_spacing", new TableInfo.Column("saw_onboarding_feature_spacing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("saw_onboarding_feature_self_rating", new TableInfo.Column("saw_onboarding_feature_self_rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("weekly_goal_mins", new TableInfo.Column("weekly_goal_mins", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("education_level_coarse", new TableInfo.Column("education_level_coarse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("learning_depth", new TableInfo.Column("learning_depth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("exp29_balance", new TableInfo.Column("exp29_balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(db, "account");
        if (!_infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "account(xyz.calvevan.data.entity.account.AccountEntity).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // Seventeen columns. The nullable set here is fb_token, app_icon, last_local_changed and
        // system_notifications_enabled, plus the two REAL font sizes, and all of it must agree
        // with the CREATE statement for device.
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(17);
        _columnsDevice.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("fb_token", new TableInfo.Column("fb_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("sound", new TableInfo.Column("sound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("haptics", new TableInfo.Column("haptics", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("app_icon", new TableInfo.Column("app_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("practice_hour", new TableInfo.Column("practice_hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("practice_minute", new TableInfo.Column("practice_minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("font_size_global", new TableInfo.Column("font_size_global", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("font_size_session", new TableInfo.Column("font_size_session", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("theme", new TableInfo.Column("theme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("last_local_changed", new TableInfo.Column("last_local_changed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("hide_action_practice", new TableInfo.Column("hide_action_practice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("hide_action_account", new TableInfo.Column("hide_action_account", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("hide_action_app_rating", new TableInfo.Column("hide_action_app_rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("hide_action_store_rating", new TableInfo.Column("hide_action_store_rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("system_notifications_enabled", new TableInfo.Column("system_notifications_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(db, "device");
        if (!_infoDevice.equals(_existingDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "device(xyz.calvevan.data.entity.account.DeviceEntity).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        // day sits at key position 1 and also appears in the one expected index, so both the key
        // and the index are checked.
        final HashMap<String, TableInfo.Column> _columnsActivity = new HashMap<String, TableInfo.Column>(15);
        _columnsActivity.put("day", new TableInfo.Column("day", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("stamp", new TableInfo.Column("stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("session_count", new TableInfo.Column("session_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("orb_count", new TableInfo.Column("orb_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("streak_start", new TableInfo.Column("streak_start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("crown_type", new TableInfo.Column("crown_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("challenge_points", new TableInfo.Column("challenge_points", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("challenge_result", new TableInfo.Column("challenge_result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("learning_duration", new TableInfo.Column("learning_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("new_review_correct", new TableInfo.Column("new_review_correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("new_review_wrong", new TableInfo.Column("new_review_wrong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("due_review_correct", new TableInfo.Column("due_review_correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("due_review_wrong", new TableInfo.Column("due_review_wrong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("page_count", new TableInfo.Column("page_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("video_count", new TableInfo.Column("video_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivity = new HashSet<TableInfo.Index>(1);
        // Expects index idx_activity_day, not unique, on columns [day] with orders [ASC]. The ASC
        // entry corresponds to the plain (`day`) in the CREATE INDEX statement, which sets no sort
        // order.
        _indicesActivity.add(new TableInfo.Index("idx_activity_day", false, Arrays.asList("day"), Arrays.asList("ASC")));
        final TableInfo _infoActivity = new TableInfo("activity", _columnsActivity, _foreignKeysActivity, _indicesActivity);
        final TableInfo _existingActivity = TableInfo.read(db, "activity");
        if (!_infoActivity.equals(_existingActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "activity(xyz.calvevan.data.entity.account.ActivityDayEntity).\n"
                  + " Expected:\n" + _infoActivity + "\n"
                  + " Found:\n" + _existingActivity);
        }
        // Twenty-nine entries with id as the only key. The five due_review TEXT columns and
        // completed_ids are required, while how_why_results, how_why_results_pathways, path_id,
        // orb_id, streak_start and end may be null.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(29);
        _columnsSession.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("origin", new TableInfo.Column("origin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("content_type", new TableInfo.Column("content_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("local_date", new TableInfo.Column("local_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("streak_start", new TableInfo.Column("streak_start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("stamp_start", new TableInfo.Column("stamp_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("path_id", new TableInfo.Column("path_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("orb_id", new TableInfo.Column("orb_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("due_reviews", new TableInfo.Column("due_reviews", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("due_review_pathways", new TableInfo.Column("due_review_pathways", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("due_reviews_orbs", new TableInfo.Column("due_reviews_orbs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("due_reviews_orbs_nextReviewMin", new TableInfo.Column("due_reviews_orbs_nextReviewMin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("due_reviews_orbs_spacingMin", new TableInfo.Column("due_reviews_orbs_spacingMin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("how_why_results", new TableInfo.Column("how_why_results", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("how_why_results_pathways", new TableInfo.Column("how_why_results_pathways", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("orb_complete", new TableInfo.Column("orb_complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("complete", new TableInfo.Column("complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("cancelled", new TableInfo.Column("cancelled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("learning_time", new TableInfo.Column("learning_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("r_new_correct", new TableInfo.Column("r_new_correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("r_new_wrong", new TableInfo.Column("r_new_wrong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("r_due_correct", new TableInfo.Column("r_due_correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("r_due_wrong", new TableInfo.Column("r_due_wrong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("page_count", new TableInfo.Column("page_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("video_count", new TableInfo.Column("video_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("completed_ids", new TableInfo.Column("completed_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("session", _columnsSession, _foreignKeysSession, _indicesSession);
        final TableInfo _existingSession = TableInfo.read(db, "session");
        if (!_infoSession.equals(_existingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "session(xyz.calvevan.data.entity.account.SessionEntity).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        // Twelve columns keyed by challenge_id. team_id is required, while started, completed,
        // score, failed_at, skipped_path and result may be null.
        final HashMap<String, TableInfo.Column> _columnsChallenge = new HashMap<String, TableInfo.Column>(12);
        _columnsChallenge.put("challenge_id", new TableInfo.Column("challenge_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("is_global", new TableInfo.Column("is_global", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("team_id", new TableInfo.Column("team_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("started", new TableInfo.Column("started", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("completed", new TableInfo.Column("completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("skipped", new TableInfo.Column("skipped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("failed_at", new TableInfo.Column("failed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("skipped_path", new TableInfo.Column("skipped_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("submitted", new TableInfo.Column("submitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChallenge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChallenge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChallenge = new TableInfo("challenge", _columnsChallenge, _foreignKeysChallenge, _indicesChallenge);
        final TableInfo _existingChallenge = TableInfo.read(db, "challenge");
        if (!_infoChallenge.equals(_existingChallenge)) {
          return new RoomOpenHelper.ValidationResult(false, "challenge(xyz.calvevan.data.entity.account.ChallengeEntity).\n"
                  + " Expected:\n" + _infoChallenge + "\n"
                  + " Found:\n" + _existingChallenge);
        }
        // Every column except cohort_id is required. team_id alone is the key, matching the
        // one-row-per-team rule of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTeamMembership = new HashMap<String, TableInfo.Column>(12);
        _columnsTeamMembership.put("team_id", new TableInfo.Column("team_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMembership.put("cohort_id", new TableInfo.Column("cohort_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMembership.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMembership.put("name_in_team", new TableInfo.Column("name_in_team", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMembership.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMembership.put("share_progress", new TableInfo.Column("share_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMembership.put("share_email", new TableInfo.Column("share_email", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMembership.put("share_handle", new TableInfo.Column("share_handle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMembership.put("share_avatar", new TableInfo.Column("share_avatar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMembership.put("share_activity", new TableInfo.Column("share_activity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMembership.put("last_changed", new TableInfo.Column("last_changed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMembership.put("local_change", new TableInfo.Column("local_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamMembership = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamMembership = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamMembership = new TableInfo("team_membership", _columnsTeamMembership, _foreignKeysTeamMembership, _indicesTeamMembership);
        final TableInfo _existingTeamMembership = TableInfo.read(db, "team_membership");
        if (!_infoTeamMembership.equals(_existingTeamMembership)) {
          return new RoomOpenHelper.ValidationResult(false, "team_membership(xyz.calvevan.data.entity.account.TeamMembershipEntity).\n"
                  + " Expected:\n" + _infoTeamMembership + "\n"
                  + " Found:\n" + _existingTeamMembership);
        }
        // Four columns with the INTEGER id as key. An INTEGER declaration here must stay INTEGER
        // in the CREATE statement, or the type affinity comparison fails.
        final HashMap<String, TableInfo.Column> _columnsGeneralRating = new HashMap<String, TableInfo.Column>(4);
        _columnsGeneralRating.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralRating.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralRating.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralRating.put("last_change", new TableInfo.Column("last_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeneralRating = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeneralRating = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeneralRating = new TableInfo("general_rating", _columnsGeneralRating, _foreignKeysGeneralRating, _indicesGeneralRating);
        final TableInfo _existingGeneralRating = TableInfo.read(db, "general_rating");
        if (!_infoGeneralRating.equals(_existingGeneralRating)) {
          return new RoomOpenHelper.ValidationResult(false, "general_rating(xyz.calvevan.data.entity.account.GeneralRatingEntity).\n"
                  + " Expected:\n" + _infoGeneralRating + "\n"
                  + " Found:\n" + _existingGeneralRating);
        }
        // Smallest table: a required INTEGER key feature and a required enabled flag.
        final HashMap<String, TableInfo.Column> _columnsExperimentalFeature = new HashMap<String, TableInfo.Column>(2);
        _columnsExperimentalFeature.put("feature", new TableInfo.Column("feature", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperimentalFeature.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExperimentalFeature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExperimentalFeature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExperimentalFeature = new TableInfo("experimental_feature", _columnsExperimentalFeature, _foreignKeysExperimentalFeature, _indicesExperimentalFeature);
        final TableInfo _existingExperimentalFeature = TableInfo.read(db, "experimental_feature");
        if (!_infoExperimentalFeature.equals(_existingExperimentalFeature)) {
          return new RoomOpenHelper.ValidationResult(false, "experimental_feature(xyz.calvevan.data.entity.account.ExperimentalFeatureEntity).\n"
                  + " Expected:\n" + _infoExperimentalFeature + "\n"
                  + " Found:\n" + _existingExperimentalFeature);
        }
        // Eleven columns keyed by cohort_id, with abbr, color_optional, square_media and feed_id
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsTeamCohort = new HashMap<String, TableInfo.Column>(11);
        _columnsTeamCohort.put("cohort_id", new TableInfo.Column("cohort_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamCohort.put("team_id", new TableInfo.Column("team_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamCohort.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamCohort.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamCohort.put("abbr", new TableInfo.Column("abbr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamCohort.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamCohort.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamCohort.put("color_optional", new TableInfo.Column("color_optional", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamCohort.put("square_media", new TableInfo.Column("square_media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamCohort.put("show_page", new TableInfo.Column("show_page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamCohort.put("feed_id", new TableInfo.Column("feed_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamCohort = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamCohort = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamCohort = new TableInfo("team_cohort", _columnsTeamCohort, _foreignKeysTeamCohort, _indicesTeamCohort);
        final TableInfo _existingTeamCohort = TableInfo.read(db, "team_cohort");
        if (!_infoTeamCohort.equals(_existingTeamCohort)) {
          return new RoomOpenHelper.ValidationResult(false, "team_cohort(xyz.calvevan.data.entity.account.TeamCohortEntity).\n"
                  + " Expected:\n" + _infoTeamCohort + "\n"
                  + " Found:\n" + _existingTeamCohort);
        }
        // Seven columns keyed by the text id; the created column is also the subject of the single
        // expected index below.
        final HashMap<String, TableInfo.Column> _columnsInAppNotification = new HashMap<String, TableInfo.Column>(7);
        _columnsInAppNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppNotification.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppNotification.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppNotification.put("map_notification", new TableInfo.Column("map_notification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppNotification.put("consumed", new TableInfo.Column("consumed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppNotification.put("nid1", new TableInfo.Column("nid1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppNotification.put("nid2", new TableInfo.Column("nid2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInAppNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInAppNotification = new HashSet<TableInfo.Index>(1);
        // Expects idx_notification_time, not unique, on [created] ascending, matching the CREATE
        // INDEX statement for in_app_notification.
        _indicesInAppNotification.add(new TableInfo.Index("idx_notification_time", false, Arrays.asList("created"), Arrays.asList("ASC")));
        final TableInfo _infoInAppNotification = new TableInfo("in_app_notification", _columnsInAppNotification, _foreignKeysInAppNotification, _indicesInAppNotification);
        final TableInfo _existingInAppNotification = TableInfo.read(db, "in_app_notification");
        if (!_infoInAppNotification.equals(_existingInAppNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "in_app_notification(xyz.calvevan.data.entity.notification.NotificationEntity).\n"
                  + " Expected:\n" + _infoInAppNotification + "\n"
                  + " Found:\n" + _existingInAppNotification);
        }
        // Thirteen columns keyed by certification_id. team_id, title, color and last_server_change
        // are the required non-key columns.
        final HashMap<String, TableInfo.Column> _columnsCertification = new HashMap<String, TableInfo.Column>(13);
        _columnsCertification.put("certification_id", new TableInfo.Column("certification_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("team_id", new TableInfo.Column("team_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("sub_title", new TableInfo.Column("sub_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("feature_img_square", new TableInfo.Column("feature_img_square", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("fixed_start", new TableInfo.Column("fixed_start", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("prior_mean", new TableInfo.Column("prior_mean", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("prior_std", new TableInfo.Column("prior_std", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("last_server_change", new TableInfo.Column("last_server_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("enrolled_at", new TableInfo.Column("enrolled_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCertification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCertification = new TableInfo("certification", _columnsCertification, _foreignKeysCertification, _indicesCertification);
        final TableInfo _existingCertification = TableInfo.read(db, "certification");
        if (!_infoCertification.equals(_existingCertification)) {
          return new RoomOpenHelper.ValidationResult(false, "certification(xyz.calvevan.data.entity.account.CertificationEntity).\n"
                  + " Expected:\n" + _infoCertification + "\n"
                  + " Found:\n" + _existingCertification);
        }
        // certification_id at position 1 and date at position 2 reproduce the composite key, so
        // one row per certification per date is what is being checked.
        final HashMap<String, TableInfo.Column> _columnsCertificationActivity = new HashMap<String, TableInfo.Column>(12);
        _columnsCertificationActivity.put("certification_id", new TableInfo.Column("certification_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationActivity.put("date", new TableInfo.Column("date", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationActivity.put("last_change", new TableInfo.Column("last_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationActivity.put("ability_mean", new TableInfo.Column("ability_mean", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationActivity.put("ability_std", new TableInfo.Column("ability_std", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationActivity.put("pred_mean", new TableInfo.Column("pred_mean", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationActivity.put("pred_std", new TableInfo.Column("pred_std", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationActivity.put("ability_timestamp", new TableInfo.Column("ability_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationActivity.put("orb_target", new TableInfo.Column("orb_target", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationActivity.put("orb_progress", new TableInfo.Column("orb_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationActivity.put("due_start", new TableInfo.Column("due_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationActivity.put("due_end", new TableInfo.Column("due_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertificationActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCertificationActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCertificationActivity = new TableInfo("certification_activity", _columnsCertificationActivity, _foreignKeysCertificationActivity, _indicesCertificationActivity);
        final TableInfo _existingCertificationActivity = TableInfo.read(db, "certification_activity");
        if (!_infoCertificationActivity.equals(_existingCertificationActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "certification_activity(xyz.calvevan.data.entity.account.CertificationActivityEntity).\n"
                  + " Expected:\n" + _infoCertificationActivity + "\n"
                  + " Found:\n" + _existingCertificationActivity);
        }
        // Both columns are in the key, at positions 1 and 2 in the same order as the PRIMARY KEY
        // clause.
        final HashMap<String, TableInfo.Column> _columnsCertificationRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsCertificationRecord.put("certification_id", new TableInfo.Column("certification_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationRecord.put("pathway_record_id", new TableInfo.Column("pathway_record_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertificationRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCertificationRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCertificationRecord = new TableInfo("certification_record", _columnsCertificationRecord, _foreignKeysCertificationRecord, _indicesCertificationRecord);
        final TableInfo _existingCertificationRecord = TableInfo.read(db, "certification_record");
        if (!_infoCertificationRecord.equals(_existingCertificationRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "certification_record(xyz.calvevan.data.entity.account.CertificationRecordEntity).\n"
                  + " Expected:\n" + _infoCertificationRecord + "\n"
                  + " Found:\n" + _existingCertificationRecord);
        }
        // Reached only when all fifteen tables match; success carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d41b0c848cbb04dd6134a8ec27bab515", "265f00ffd24deccab22f6b4a0911e526");
    // The helper configuration takes the context and file name from Room's configuration, with the
    // RoomOpenHelper as its lifecycle callback; the delegate's hooks reach SQLite only through
    // this callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied in the configuration chooses the concrete SQLite helper implementation.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables the InvalidationTracker watches, so queries observing them are notified after
  // writes. All fifteen created tables appear; one left off would change without notifying its
  // observers. Both maps are empty because the schema declares no views and no FTS tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "avatar_pack","avatar_part","account","device","activity","session","challenge","team_membership","general_rating","experimental_feature","team_cohort","in_app_notification","certification","certification_activity","certification_record");
  }

  // Deletes every row of every app table in one transaction, then checkpoints the write-ahead log
  // and reclaims space. The main-thread assertion makes the call fail on the UI thread unless the
  // builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Opens or reuses the writable connection; the DELETE statements and the cleanup in the
    // finally block all run on it.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Makes the fifteen deletes all-or-nothing: if any statement throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every earlier delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `avatar_pack`");
      _db.execSQL("DELETE FROM `avatar_part`");
      _db.execSQL("DELETE FROM `account`");
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `activity`");
      _db.execSQL("DELETE FROM `session`");
      _db.execSQL("DELETE FROM `challenge`");
      _db.execSQL("DELETE FROM `team_membership`");
      _db.execSQL("DELETE FROM `general_rating`");
      _db.execSQL("DELETE FROM `experimental_feature`");
      _db.execSQL("DELETE FROM `team_cohort`");
      _db.execSQL("DELETE FROM `in_app_notification`");
      _db.execSQL("DELETE FROM `certification`");
      _db.execSQL("DELETE FROM `certification_activity`");
      _db.execSQL("DELETE FROM `certification_record`");
      // Reached only after all fifteen deletes succeed; only then does endTransaction commit.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs after a failed delete as well, so the checkpoint and VACUUM are
      // attempted whether or not the rows were removed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so VACUUM is skipped when this call was nested
      // in an outer transaction that is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports. Room compares
  // these lists with the converters supplied through the builder and fails when a required one is
  // missing.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AvatarPartDao.class, AvatarPartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivityDao.class, ActivityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChallengeDao.class, ChallengeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamDao.class, TeamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GeneralRatingDao.class, GeneralRatingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExperimentFeatureDao.class, ExperimentFeatureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CertificationDao.class, CertificationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // An empty set tells Room that no auto-migration spec instances are expected from the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so moving the file between schema versions relies on migrations
  // supplied through the builder or on destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The first read skips locking once the DAO exists, and the second
  // check under the lock ensures that threads racing on the first call all get one instance.
  @Override
  public AvatarPartDao avatarPartDao() {
    // Fast path for every call after the first, with no synchronisation cost because the field is
    // volatile.
    if (_avatarPartDao != null) {
      return _avatarPartDao;
    } else {
      // The monitor is this database instance, so first-time creation of any DAO briefly blocks
      // first-time creation of the others.
      synchronized(this) {
        // Checked again because another thread may have built the DAO between the unlocked read
        // and acquiring the monitor. Without this, two instances could exist and callers could
        // hold different ones.
        if(_avatarPartDao == null) {
          // The DAO receives this database and runs its queries through it.
          _avatarPartDao = new AvatarPartDao_Impl(this);
        }
        // Read under the lock, so the caller gets the same instance every later caller sees.
        return _avatarPartDao;
      }
    }
  }

  // Same locking pattern, caching an AccountDao_Impl in _accountDao.
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  // Same pattern for the device DAO; one DeviceDao_Impl lives as long as this database instance.
  @Override
  public DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  // The getter named activity() returns the ActivityDao cached in _activityDao.
  @Override
  public ActivityDao activity() {
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new ActivityDao_Impl(this);
        }
        return _activityDao;
      }
    }
  }

  // The getter named session() returns the cached SessionDao, created once under the shared lock.
  @Override
  public SessionDao session() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  // The getter named challenge() returns the cached ChallengeDao.
  @Override
  public ChallengeDao challenge() {
    if (_challengeDao != null) {
      return _challengeDao;
    } else {
      synchronized(this) {
        if(_challengeDao == null) {
          _challengeDao = new ChallengeDao_Impl(this);
        }
        return _challengeDao;
      }
    }
  }

  // The getter named team() returns the cached TeamDao.
  @Override
  public TeamDao team() {
    if (_teamDao != null) {
      return _teamDao;
    } else {
      synchronized(this) {
        if(_teamDao == null) {
          _teamDao = new TeamDao_Impl(this);
        }
        return _teamDao;
      }
    }
  }

  // The getter named generalRating() returns the cached GeneralRatingDao.
  @Override
  public GeneralRatingDao generalRating() {
    if (_generalRatingDao != null) {
      return _generalRatingDao;
    } else {
      synchronized(this) {
        if(_generalRatingDao == null) {
          _generalRatingDao = new GeneralRatingDao_Impl(this);
        }
        return _generalRatingDao;
      }
    }
  }

  // The getter named experimentalFeatures() returns the ExperimentFeatureDao held in
  // _experimentFeatureDao.
  @Override
  public ExperimentFeatureDao experimentalFeatures() {
    if (_experimentFeatureDao != null) {
      return _experimentFeatureDao;
    } else {
      synchronized(this) {
        if(_experimentFeatureDao == null) {
          _experimentFeatureDao = new ExperimentFeatureDao_Impl(this);
        }
        return _experimentFeatureDao;
      }
    }
  }

  // The getter named notifications() returns the cached NotificationDao.
  @Override
  public NotificationDao notifications() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // The getter named certification() returns the cached CertificationDao; it is the last of the
  // eleven getters, all using the same lock and recheck.
  @Override
  public CertificationDao certification() {
    if (_certificationDao != null) {
      return _certificationDao;
    } else {
      synchronized(this) {
        if(_certificationDao == null) {
          _certificationDao = new CertificationDao_Impl(this);
        }
        return _certificationDao;
      }
    }
  }
}
