/*
 * Defines the content database for a Room-backed store: how its tables are created, dropped,
 * checked and cleared, and how its data-access objects are handed out. createOpenHelper builds a
 * RoomOpenHelper whose delegate writes the schema with CREATE TABLE and CREATE INDEX, tears it
 * down when a destructive migration is allowed, and on every open rebuilds an expected TableInfo
 * for each table and compares it with what TableInfo.read finds on disk. The same nineteen entity
 * table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table added or renamed in one of them must be
 * changed in all five. Each DAO accessor creates its implementation on first use and then keeps
 * returning that instance, with every DAO receiving this database object.
 */
package xyz.calvevan.data;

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

import xyz.calvevan.data.dao.ExperimentDao;
import xyz.calvevan.data.dao.ExperimentDao_Impl;
import xyz.calvevan.data.dao.FileCacheDao;
import xyz.calvevan.data.dao.FileCacheDao_Impl;
import xyz.calvevan.data.dao.content.ContentDatabaseSettingsDao;
import xyz.calvevan.data.dao.content.ContentDatabaseSettingsDao_Impl;
import xyz.calvevan.data.dao.content.ContentEditDao;
import xyz.calvevan.data.dao.content.ContentEditDao_Impl;
import xyz.calvevan.data.dao.content.ContentItemRelationshipDao;
import xyz.calvevan.data.dao.content.ContentItemRelationshipDao_Impl;
import xyz.calvevan.data.dao.content.ContentRatingDao;
import xyz.calvevan.data.dao.content.ContentRatingDao_Impl;
import xyz.calvevan.data.dao.content.ContinentDao;
import xyz.calvevan.data.dao.content.ContinentDao_Impl;
import xyz.calvevan.data.dao.content.HowWhyDao;
import xyz.calvevan.data.dao.content.HowWhyDao_Impl;
import xyz.calvevan.data.dao.content.IntroPageDao;
import xyz.calvevan.data.dao.content.IntroPageDao_Impl;
import xyz.calvevan.data.dao.content.MarkdownPageDao;
import xyz.calvevan.data.dao.content.MarkdownPageDao_Impl;
import xyz.calvevan.data.dao.content.MultiReviewDao;
import xyz.calvevan.data.dao.content.MultiReviewDao_Impl;
import xyz.calvevan.data.dao.content.OrbDao;
import xyz.calvevan.data.dao.content.OrbDao_Impl;
import xyz.calvevan.data.dao.content.PathwayDao;
import xyz.calvevan.data.dao.content.PathwayDao_Impl;
import xyz.calvevan.data.dao.content.PathwayRecordDao;
import xyz.calvevan.data.dao.content.PathwayRecordDao_Impl;
import xyz.calvevan.data.dao.content.SummaryPageDao;
import xyz.calvevan.data.dao.content.SummaryPageDao_Impl;
import xyz.calvevan.data.dao.content.SystemLogsDao;
import xyz.calvevan.data.dao.content.SystemLogsDao_Impl;
import xyz.calvevan.data.dao.content.TileDao;
import xyz.calvevan.data.dao.content.TileDao_Impl;
import xyz.calvevan.data.dao.content.VideoPageDao;
import xyz.calvevan.data.dao.content.VideoPageDao_Impl;

/**
 * Concrete subclass of ContentDatabase. It supplies the open helper, the invalidation tracker,
 * table clearing, converter and migration metadata, and one lazily built DAO per accessor. The
 * unchecked and deprecation warnings are suppressed for the whole class because the library types
 * it extends and calls use raw generics and deprecated members.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentDatabase_Impl extends ContentDatabase {
  // Cached DAO instance, null until pathwayRecordDao is first called. Each DAO field below is
  // volatile so that a thread reading it outside the lock in its accessor sees a fully constructed
  // object once another thread has stored it, rather than a half-published reference.
  private volatile PathwayRecordDao _pathwayRecordDao;

  private volatile PathwayDao _pathwayDao;

  private volatile TileDao _tileDao;

  private volatile OrbDao _orbDao;

  private volatile IntroPageDao _introPageDao;

  private volatile SummaryPageDao _summaryPageDao;

  private volatile MarkdownPageDao _markdownPageDao;

  private volatile VideoPageDao _videoPageDao;

  private volatile MultiReviewDao _multiReviewDao;

  // Held under the name of its type, but handed out by itemRelationshipDao, so a search for the
  // accessor name will not find this field.
  private volatile ContentItemRelationshipDao _contentItemRelationshipDao;

  private volatile ContinentDao _continentDao;

  private volatile HowWhyDao _howWhyDao;

  private volatile FileCacheDao _fileCacheDao;

  // Returned by contentDatabaseSettings rather than by a method ending in Dao, as with the rating,
  // edit and system log DAOs below.
  private volatile ContentDatabaseSettingsDao _contentDatabaseSettingsDao;

  private volatile ContentRatingDao _contentRatingDao;

  private volatile ContentEditDao _contentEditDao;

  private volatile SystemLogsDao _systemLogsDao;

  // Imported from the data.dao package rather than data.dao.content, like the file cache DAO, yet
  // it is served by this same database and shares its connection.
  private volatile ExperimentDao _experimentDao;

  // Builds the SQLite open helper for this database from the builder configuration. Room calls
  // this once while the database is being set up. The returned helper opens the file named in the
  // configuration and routes create, upgrade and open events through the RoomOpenHelper callback
  // made here, so the schema work in the delegate happens lazily, the first time a connection is
  // actually needed.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate receives schema version 77. RoomOpenHelper compares the identity hash stored in
    // room_master_table with the first hash string passed after the delegate, accepting the second
    // as an alternative. If neither matches and no migration covers the gap, opening fails, so the
    // first string must stay identical to the value inserted into room_master_table at the end of
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(77) {
      // Runs only when the database file has no tables yet, or after dropAllTables during a
      // destructive migration. Every statement uses IF NOT EXISTS, so running it against a file
      // that already holds some of these tables skips those tables and does not alter their
      // columns. A changed column definition therefore needs a migration rather than an edit here
      // alone.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Primary key is record_id alone, so two records may share a content_id.
        // major_version_enrolled, enrollment_timestamp, average_rating and min_content_version are
        // the only nullable columns; onValidateSchema expects exactly this nullability, and any
        // change to it has to be made in both places.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pathway_record` (`record_id` TEXT NOT NULL, `major_version_enrolled` INTEGER, `enrollment_timestamp` INTEGER, `major_version_available` INTEGER NOT NULL, `content_id` TEXT NOT NULL, `content_version` INTEGER NOT NULL, `suspended` INTEGER NOT NULL, `continent_id` TEXT NOT NULL, `update_status` INTEGER NOT NULL, `average_rating` REAL, `min_content_version` INTEGER, PRIMARY KEY(`record_id`))");
        // Index on the primary key column. onValidateSchema lists this index by name, so removing
        // it here without removing it there makes validation fail on fresh installs.
        db.execSQL("CREATE INDEX IF NOT EXISTS `pathway_record_idx_record_id` ON `pathway_record` (`record_id`)");
        // Index for lookups of records by content_id, which is not unique in this table. The Index
        // entry built in onValidateSchema marks it as not unique with ascending order, matching
        // this statement.
        db.execSQL("CREATE INDEX IF NOT EXISTS `pathway_record_idx_content_id` ON `pathway_record` (`content_id`)");
        // Keyed by content_id. The six next_review columns and the map and anchor columns may be
        // null, while progress, progress_ex_suspended, needs_progress_update, total_time and
        // last_change are required, a group of columns that also appears in most of the content
        // tables below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pathway` (`content_id` TEXT NOT NULL, `content_version` INTEGER NOT NULL, `shape` TEXT, `map_outline` TEXT, `anchor_q` INTEGER, `anchor_r` INTEGER, `anchor_s` INTEGER, `colour` TEXT NOT NULL, `title` TEXT NOT NULL, `next_review_10th` INTEGER, `next_review_25th` INTEGER, `next_review_median` INTEGER, `next_review_log_avg` INTEGER, `next_review_75th` INTEGER, `next_review_90th` INTEGER, `editors_choice` INTEGER NOT NULL, `feature_image_cached` INTEGER NOT NULL, `progress` REAL NOT NULL, `progress_ex_suspended` REAL NOT NULL, `needs_progress_update` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `last_change` INTEGER NOT NULL, PRIMARY KEY(`content_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `pathway_idx_content_id` ON `pathway` (`content_id`)");
        // Smallest of the progress-carrying tables: it holds the shared progress group plus a
        // required suspended flag, keyed by content_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tile` (`content_id` TEXT NOT NULL, `content_version` INTEGER NOT NULL, `progress` REAL NOT NULL, `progress_ex_suspended` REAL NOT NULL, `needs_progress_update` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `last_change` INTEGER NOT NULL, `suspended` INTEGER NOT NULL, PRIMARY KEY(`content_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_tile_id` ON `tile` (`content_id`)");
        // Composite primary key (parent_id, child_id). For example, a parent "p1" may link to
        // children "c1" and "c2", but inserting ("p1", "c1") a second time conflicts. The two
        // indexes that follow let lookups run from either side of the link.
        db.execSQL("CREATE TABLE IF NOT EXISTS `item_relationship` (`parent_id` TEXT NOT NULL, `parent_type` INTEGER NOT NULL, `child_id` TEXT NOT NULL, `child_type` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, `anchor_q` INTEGER, `anchor_r` INTEGER, `anchor_s` INTEGER, PRIMARY KEY(`parent_id`, `child_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_item_rel_parent` ON `item_relationship` (`parent_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_item_rel_child` ON `item_relationship` (`child_id`)");
        // Keyed by id rather than content_id and created without any index, which is why
        // onValidateSchema builds an empty index set for this table. Any index added here must
        // also be added to that set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `continent` (`id` TEXT NOT NULL, `kinnuverse` INTEGER NOT NULL, `colour` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `version` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `anchor_q` INTEGER, `anchor_r` INTEGER, `anchor_s` INTEGER, `map_outline` TEXT, `map_hash` INTEGER, PRIMARY KEY(`id`))");
        // completed, fallback_color and the three next_review or spacing columns may be null,
        // while learnable and active_reviews are required integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `orb` (`content_id` TEXT NOT NULL, `content_version` INTEGER NOT NULL, `progress` REAL NOT NULL, `progress_ex_suspended` REAL NOT NULL, `needs_progress_update` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `last_change` INTEGER NOT NULL, `completed` INTEGER, `fallback_color` TEXT, `learnable` INTEGER NOT NULL, `active_reviews` INTEGER NOT NULL, `next_review_min` INTEGER, `next_review_median` INTEGER, `spacing_min` INTEGER, PRIMARY KEY(`content_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_orb_id` ON `orb` (`content_id`)");
        // first_read and last_read are nullable, while times_read is required. The same column set
        // appears again in orb_summary, in a different order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `orb_intro` (`content_id` TEXT NOT NULL, `content_version` INTEGER NOT NULL, `first_read` INTEGER, `last_read` INTEGER, `times_read` INTEGER NOT NULL, `progress` REAL NOT NULL, `progress_ex_suspended` REAL NOT NULL, `last_change` INTEGER NOT NULL, `needs_progress_update` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, PRIMARY KEY(`content_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_intro_id` ON `orb_intro` (`content_id`)");
        // Lists total_time before the progress columns, unlike orb_intro. Column order has no
        // effect on validation, because onValidateSchema compares columns through a map keyed by
        // name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `orb_summary` (`content_id` TEXT NOT NULL, `content_version` INTEGER NOT NULL, `first_read` INTEGER, `last_read` INTEGER, `times_read` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `progress` REAL NOT NULL, `progress_ex_suspended` REAL NOT NULL, `last_change` INTEGER NOT NULL, `needs_progress_update` INTEGER NOT NULL, PRIMARY KEY(`content_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_summary_id` ON `orb_summary` (`content_id`)");
        // Shares the read-tracking columns of orb_intro and adds a required
        // cumulative_time_reading.
        db.execSQL("CREATE TABLE IF NOT EXISTS `markdown_page` (`content_id` TEXT NOT NULL, `content_version` INTEGER NOT NULL, `first_read` INTEGER, `last_read` INTEGER, `times_read` INTEGER NOT NULL, `cumulative_time_reading` INTEGER NOT NULL, `progress` REAL NOT NULL, `progress_ex_suspended` REAL NOT NULL, `needs_progress_update` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `last_change` INTEGER NOT NULL, PRIMARY KEY(`content_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_page_id` ON `markdown_page` (`content_id`)");
        // Mirrors markdown_page with watched columns in place of read columns, and a required
        // cumulative_time_watching.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_page` (`content_id` TEXT NOT NULL, `content_version` INTEGER NOT NULL, `first_watched` INTEGER, `last_watched` INTEGER, `times_watched` INTEGER NOT NULL, `cumulative_time_watching` INTEGER NOT NULL, `progress` REAL NOT NULL, `progress_ex_suspended` REAL NOT NULL, `needs_progress_update` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `last_change` INTEGER NOT NULL, PRIMARY KEY(`content_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_video_id` ON `video_page` (`content_id`)");
        // Widest table, with 26 columns. Scheduling state such as rep_number, easiness_factor,
        // rep_interval and next_review sits beside answer counters and the shared progress group.
        // The five self_graded and checked columns, and last_answer, are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `multi_review` (`content_id` TEXT NOT NULL, `content_version` INTEGER NOT NULL, `collapsing_siblings` TEXT, `spacing_type` INTEGER NOT NULL, `rep_number` INTEGER NOT NULL, `easiness_factor` REAL NOT NULL, `rep_interval` REAL NOT NULL, `first_review` INTEGER, `last_review` INTEGER, `next_review` INTEGER, `total_correct` INTEGER NOT NULL, `total_incorrect` INTEGER NOT NULL, `suspended` INTEGER NOT NULL, `incorrect_streak` INTEGER NOT NULL, `last_review_type` INTEGER NOT NULL, `progress` REAL NOT NULL, `progress_ex_suspended` REAL NOT NULL, `needs_progress_update` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `last_change` INTEGER NOT NULL, `last_answer` TEXT, `self_graded_correct_count` INTEGER, `self_graded_optimistic_count` INTEGER, `self_graded_pessimistic_count` INTEGER, `self_graded_last_grade` INTEGER, `checked_last_grade` INTEGER, PRIMARY KEY(`content_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_review_id` ON `multi_review` (`content_id`)");
        // Second index on multi_review, over the nullable next_review column, for queries that
        // filter or sort by it rather than by content_id.
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_review_next` ON `multi_review` (`next_review`)");
        // Composite key (cache_key, object_type), so the same cache_key may appear once for each
        // object_type. No index is created here, and the validation entry below matches that.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cached_objects` (`cache_key` TEXT NOT NULL, `file_id` TEXT NOT NULL, `expiry` INTEGER NOT NULL, `object_type` TEXT NOT NULL, PRIMARY KEY(`cache_key`, `object_type`))");
        // Integer primary key id. lastProgressSync is the only camel-case column name in the
        // schema; validation matches names exactly, so it cannot be renamed here without a
        // migration. Only s_synced is required among the s_ columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `db_settings` (`id` INTEGER NOT NULL, `lastProgressSync` INTEGER, `last_cert_sync` INTEGER, `s_progress` INTEGER, `s_records` INTEGER, `s_synced` INTEGER NOT NULL, `s_map` INTEGER, `s_bank` INTEGER, `s_pathways` INTEGER, `s_continents` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by content_id. Every score and fb column, and the answer and grade columns, are
        // nullable, while suspended and grading_error are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `how_why` (`content_id` TEXT NOT NULL, `content_version` INTEGER NOT NULL, `progress` REAL NOT NULL, `progress_ex_suspended` REAL NOT NULL, `needs_progress_update` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `last_change` INTEGER NOT NULL, `first_answered` INTEGER, `last_answered` INTEGER, `last_grade` INTEGER, `latest_answer` TEXT, `graded_count` INTEGER, `score_correct` INTEGER, `fb_correct` TEXT, `score_fact` INTEGER, `fb_fact` TEXT, `score_critical` INTEGER, `fb_critical` TEXT, `score_coms` INTEGER, `fb_coms` TEXT, `score_evidence` INTEGER, `fb_evidence` TEXT, `user_reviewed` INTEGER, `suspended` INTEGER NOT NULL, `grading_error` INTEGER NOT NULL, PRIMARY KEY(`content_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_howwhy_id` ON `how_why` (`content_id`)");
        // One rating row per content_id, holding a required integer rating and last_change.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rating` (`content_id` TEXT NOT NULL, `rating` INTEGER NOT NULL, `last_change` INTEGER NOT NULL, PRIMARY KEY(`content_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_rating_id` ON `rating` (`content_id`)");
        // Keyed by edit_id with no secondary index. Only resolved_item_version, review_type and
        // the three free-text comment columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `edit` (`edit_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `path_id` TEXT NOT NULL, `item_id` TEXT NOT NULL, `item_version` INTEGER NOT NULL, `resolved_item_version` INTEGER, `reported` INTEGER NOT NULL, `review_type` INTEGER, `user_comment` TEXT, `modified_text` TEXT, `calvevan_coment` TEXT, PRIMARY KEY(`edit_id`))");
        // Composite key (timestamp, type), so two entries with the same timestamp and the same
        // type collide, while entries at the same timestamp with different types can coexist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `audit` (`timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `message` TEXT NOT NULL, PRIMARY KEY(`timestamp`, `type`))");
        // Two-column table: a text id as primary key and a required integer unlocked flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `exp29_unlocked_tile_entity` (`id` TEXT NOT NULL, `unlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Composite key (review_id, review_type), so the same review_id may carry one row per
        // review_type, each with a required difficulty and discrimination.
        db.execSQL("CREATE TABLE IF NOT EXISTS `review_irt_data` (`review_id` TEXT NOT NULL, `review_type` INTEGER NOT NULL, `difficulty` REAL NOT NULL, `discrimination` REAL NOT NULL, PRIMARY KEY(`review_id`, `review_type`))");
        // Bookkeeping table that RoomOpenHelper reads on later opens to check the identity hash.
        // It is not in the invalidation tracker, the drop list or the clear list, so
        // clearAllTables leaves it untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE against the fixed id keeps exactly one row, so rerunning
        // createAllTables overwrites the stored hash instead of adding a second row. This literal
        // must equal the identity hash passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85435e978a6fd9202680264a8e2c6c74')");
      }

      // Called when a destructive migration is allowed and a version step has no migration. Every
      // table is dropped and the tables are then rebuilt by createAllTables, so all stored rows
      // are lost. IF EXISTS keeps the drops from failing when a table is already missing.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `pathway_record`");
        db.execSQL("DROP TABLE IF EXISTS `pathway`");
        db.execSQL("DROP TABLE IF EXISTS `tile`");
        db.execSQL("DROP TABLE IF EXISTS `item_relationship`");
        db.execSQL("DROP TABLE IF EXISTS `continent`");
        db.execSQL("DROP TABLE IF EXISTS `orb`");
        db.execSQL("DROP TABLE IF EXISTS `orb_intro`");
        db.execSQL("DROP TABLE IF EXISTS `orb_summary`");
        db.execSQL("DROP TABLE IF EXISTS `markdown_page`");
        db.execSQL("DROP TABLE IF EXISTS `video_page`");
        db.execSQL("DROP TABLE IF EXISTS `multi_review`");
        db.execSQL("DROP TABLE IF EXISTS `cached_objects`");
        db.execSQL("DROP TABLE IF EXISTS `db_settings`");
        db.execSQL("DROP TABLE IF EXISTS `how_why`");
        db.execSQL("DROP TABLE IF EXISTS `rating`");
        db.execSQL("DROP TABLE IF EXISTS `edit`");
        db.execSQL("DROP TABLE IF EXISTS `audit`");
        db.execSQL("DROP TABLE IF EXISTS `exp29_unlocked_tile_entity`");
        db.execSQL("DROP TABLE IF EXISTS `review_irt_data`");
        // Registered callbacks are told about the destructive migration only after every drop has
        // run. The null check covers a database built with no callbacks at all.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Fires after createAllTables on a brand-new file and only forwards the event to registered
      // callbacks. Seeding or other first-run work would come from those callbacks, not from here.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration. Storing the connection and preparing
      // the invalidation tracker happen before the callbacks are invoked, so a callback that
      // queries or writes through this database already has a live connection with change tracking
      // in place.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Saved in the RoomDatabase base so later transaction and tracker calls use this
        // connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migration steps. It drops the library's full-text-search sync triggers, so
      // migrations that alter tables are not blocked by triggers bound to the old definitions.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to be rebuilt after migrating, because no shadow tables are registered in
      // createInvalidationTracker.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Called after creation or migration to confirm that the file matches the entities. For each
      // table it builds the expected columns, foreign keys and indexes, reads the actual ones with
      // TableInfo.read, and returns a failing result at the first mismatch, whose text names the
      // table and its entity class and prints both versions. RoomOpenHelper turns a failing result
      // into an error, so every schema edit in createAllTables needs the matching edit here.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Map capacity equals the column count. Each Column takes its name, declared type, a
        // not-null flag, its position in the primary key (0 when outside the key, 1 for the first
        // key column), a default value of null, and where the definition came from. record_id
        // carries position 1, which matches PRIMARY KEY(record_id).
        final HashMap<String, TableInfo.Column> _columnsPathwayRecord = new HashMap<String, TableInfo.Column>(11);
        _columnsPathwayRecord.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayRecord.put("major_version_enrolled", new TableInfo.Column("major_version_enrolled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayRecord.put("enrollment_timestamp", new TableInfo.Column("enrollment_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayRecord.put("major_version_available", new TableInfo.Column("major_version_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayRecord.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayRecord.put("content_version", new TableInfo.Column("content_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayRecord.put("suspended", new TableInfo.Column("suspended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayRecord.put("continent_id", new TableInfo.Column("continent_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayRecord.put("update_status", new TableInfo.Column("update_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayRecord.put("average_rating", new TableInfo.Column("average_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathwayRecord.put("min_content_version", new TableInfo.Column("min_content_version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are declared, so the expected set is empty and a foreign key added to
        // the file by hand would cause a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPathwayRecord = new HashSet<TableInfo.ForeignKey>(0);
        // Both entries are non-unique indexes over one column each, in ascending order, matching
        // the two CREATE INDEX statements for pathway_record.
        final HashSet<TableInfo.Index> _indicesPathwayRecord = new HashSet<TableInfo.Index>(2);
        _indicesPathwayRecord.add(new TableInfo.Index("pathway_record_idx_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        _indicesPathwayRecord.add(new TableInfo.Index("pathway_record_idx_content_id", false, Arrays.asList("content_id"), Arrays.asList("ASC")));
        // The expected table info is assembled from the column map, foreign keys and indexes built
        // above, under the same table name used when reading the file.
        final TableInfo _infoPathwayRecord = new TableInfo("pathway_record", _columnsPathwayRecord, _foreignKeysPathwayRecord, _indicesPathwayRecord);
        // Reads the live definition from the open connection, so this check reflects the file
        // exactly as it stands after any migration.
        final TableInfo _existingPathwayRecord = TableInfo.read(db, "pathway_record");
        // TableInfo.equals compares name, columns, foreign keys and indexes. A missing column, a
        // changed type or a changed not-null flag each fail here and stop validation before later
        // tables are checked.
        if (!_infoPathwayRecord.equals(_existingPathwayRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "pathway_record(xyz.calvevan.data.entity.content.PathwayRecordEntity).\n"
                  + " Expected:\n" + _infoPathwayRecord + "\n"
                  + " Found:\n" + _existingPathwayRecord);
        }
        // Twenty-two columns, matching the pathway CREATE statement. content_id is the sole key
        // column at position 1.
        final HashMap<String, TableInfo.Column> _columnsPathway = new HashMap<String, TableInfo.Column>(22);
        _columnsPathway.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("content_version", new TableInfo.Column("content_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("shape", new TableInfo.Column("shape", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("map_outline", new TableInfo.Column("map_outline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("anchor_q", new TableInfo.Column("anchor_q", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("anchor_r", new TableInfo.Column("anchor_r", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("anchor_s", new TableInfo.Column("anchor_s", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("colour", new TableInfo.Column("colour", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("next_review_10th", new TableInfo.Column("next_review_10th", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("next_review_25th", new TableInfo.Column("next_review_25th", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("next_review_median", new TableInfo.Column("next_review_median", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("next_review_log_avg", new TableInfo.Column("next_review_log_avg", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("next_review_75th", new TableInfo.Column("next_review_75th", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("next_review_90th", new TableInfo.Column("next_review_90th", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("editors_choice", new TableInfo.Column("editors_choice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("feature_image_cached", new TableInfo.Column("feature_image_cached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("progress_ex_suspended", new TableInfo.Column("progress_ex_suspended", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("needs_progress_update", new TableInfo.Column("needs_progress_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPathway.put("last_change", new TableInfo.Column("last_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPathway = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPathway = new HashSet<TableInfo.Index>(1);
        // The single index expected on pathway must carry the name pathway_idx_content_id exactly
        // as created above, since index names are part of the comparison.
        _indicesPathway.add(new TableInfo.Index("pathway_idx_content_id", false, Arrays.asList("content_id"), Arrays.asList("ASC")));
        final TableInfo _infoPathway = new TableInfo("pathway", _columnsPathway, _foreignKeysPathway, _indicesPathway);
        final TableInfo _existingPathway = TableInfo.read(db, "pathway");
        if (!_infoPathway.equals(_existingPathway)) {
          return new RoomOpenHelper.ValidationResult(false, "pathway(xyz.calvevan.data.entity.content.PathwayEntity).\n"
                  + " Expected:\n" + _infoPathway + "\n"
                  + " Found:\n" + _existingPathway);
        }
        // Eight columns. suspended is required, matching NOT NULL in the tile CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTile = new HashMap<String, TableInfo.Column>(8);
        _columnsTile.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTile.put("content_version", new TableInfo.Column("content_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTile.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTile.put("progress_ex_suspended", new TableInfo.Column("progress_ex_suspended", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTile.put("needs_progress_update", new TableInfo.Column("needs_progress_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTile.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTile.put("last_change", new TableInfo.Column("last_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTile.put("suspended", new TableInfo.Column("suspended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTile = new HashSet<TableInfo.Index>(1);
        // Index names are part of the comparison, so the expected index must be idx_tile_id, the
        // name used when the table was created.
        _indicesTile.add(new TableInfo.Index("idx_tile_id", false, Arrays.asList("content_id"), Arrays.asList("ASC")));
        final TableInfo _infoTile = new TableInfo("tile", _columnsTile, _foreignKeysTile, _indicesTile);
        final TableInfo _existingTile = TableInfo.read(db, "tile");
        if (!_infoTile.equals(_existingTile)) {
          return new RoomOpenHelper.ValidationResult(false, "tile(xyz.calvevan.data.entity.content.TileEntity).\n"
                  + " Expected:\n" + _infoTile + "\n"
                  + " Found:\n" + _existingTile);
        }
        // Key positions show the composite key: parent_id at 1 and child_id at 2 give PRIMARY
        // KEY(parent_id, child_id). Swapping those positions would describe a different key order
        // and fail validation against a file created by createAllTables.
        final HashMap<String, TableInfo.Column> _columnsItemRelationship = new HashMap<String, TableInfo.Column>(8);
        _columnsItemRelationship.put("parent_id", new TableInfo.Column("parent_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemRelationship.put("parent_type", new TableInfo.Column("parent_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemRelationship.put("child_id", new TableInfo.Column("child_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemRelationship.put("child_type", new TableInfo.Column("child_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemRelationship.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemRelationship.put("anchor_q", new TableInfo.Column("anchor_q", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemRelationship.put("anchor_r", new TableInfo.Column("anchor_r", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemRelationship.put("anchor_s", new TableInfo.Column("anchor_s", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemRelationship = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemRelationship = new HashSet<TableInfo.Index>(2);
        // Both item_relationship indexes are expected, one on parent_id and one on child_id, each
        // non-unique.
        _indicesItemRelationship.add(new TableInfo.Index("idx_item_rel_parent", false, Arrays.asList("parent_id"), Arrays.asList("ASC")));
        _indicesItemRelationship.add(new TableInfo.Index("idx_item_rel_child", false, Arrays.asList("child_id"), Arrays.asList("ASC")));
        final TableInfo _infoItemRelationship = new TableInfo("item_relationship", _columnsItemRelationship, _foreignKeysItemRelationship, _indicesItemRelationship);
        final TableInfo _existingItemRelationship = TableInfo.read(db, "item_relationship");
        if (!_infoItemRelationship.equals(_existingItemRelationship)) {
          return new RoomOpenHelper.ValidationResult(false, "item_relationship(xyz.calvevan.data.entity.content.ContentItemRelationshipEntity).\n"
                  + " Expected:\n" + _infoItemRelationship + "\n"
                  + " Found:\n" + _existingItemRelationship);
        }
        // Twelve columns with id as key, and an index set of size zero, matching the continent
        // table, which is created without any index.
        final HashMap<String, TableInfo.Column> _columnsContinent = new HashMap<String, TableInfo.Column>(12);
        _columnsContinent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("kinnuverse", new TableInfo.Column("kinnuverse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("colour", new TableInfo.Column("colour", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("anchor_q", new TableInfo.Column("anchor_q", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("anchor_r", new TableInfo.Column("anchor_r", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("anchor_s", new TableInfo.Column("anchor_s", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("map_outline", new TableInfo.Column("map_outline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinent.put("map_hash", new TableInfo.Column("map_hash", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContinent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContinent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContinent = new TableInfo("continent", _columnsContinent, _foreignKeysContinent, _indicesContinent);
        final TableInfo _existingContinent = TableInfo.read(db, "continent");
        if (!_infoContinent.equals(_existingContinent)) {
          return new RoomOpenHelper.ValidationResult(false, "continent(xyz.calvevan.data.entity.content.ContinentEntity).\n"
                  + " Expected:\n" + _infoContinent + "\n"
                  + " Found:\n" + _existingContinent);
        }
        // Fourteen columns. learnable and active_reviews are the only non-key required columns
        // beyond the shared progress group.
        final HashMap<String, TableInfo.Column> _columnsOrb = new HashMap<String, TableInfo.Column>(14);
        _columnsOrb.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrb.put("content_version", new TableInfo.Column("content_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrb.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrb.put("progress_ex_suspended", new TableInfo.Column("progress_ex_suspended", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrb.put("needs_progress_update", new TableInfo.Column("needs_progress_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrb.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrb.put("last_change", new TableInfo.Column("last_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrb.put("completed", new TableInfo.Column("completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrb.put("fallback_color", new TableInfo.Column("fallback_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrb.put("learnable", new TableInfo.Column("learnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrb.put("active_reviews", new TableInfo.Column("active_reviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrb.put("next_review_min", new TableInfo.Column("next_review_min", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrb.put("next_review_median", new TableInfo.Column("next_review_median", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrb.put("spacing_min", new TableInfo.Column("spacing_min", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrb = new HashSet<TableInfo.Index>(1);
        _indicesOrb.add(new TableInfo.Index("idx_orb_id", false, Arrays.asList("content_id"), Arrays.asList("ASC")));
        final TableInfo _infoOrb = new TableInfo("orb", _columnsOrb, _foreignKeysOrb, _indicesOrb);
        final TableInfo _existingOrb = TableInfo.read(db, "orb");
        if (!_infoOrb.equals(_existingOrb)) {
          return new RoomOpenHelper.ValidationResult(false, "orb(xyz.calvevan.data.entity.content.OrbEntity).\n"
                  + " Expected:\n" + _infoOrb + "\n"
                  + " Found:\n" + _existingOrb);
        }
        // Built in the same order as the orb_intro CREATE statement, though the order is not
        // compared.
        final HashMap<String, TableInfo.Column> _columnsOrbIntro = new HashMap<String, TableInfo.Column>(10);
        _columnsOrbIntro.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbIntro.put("content_version", new TableInfo.Column("content_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbIntro.put("first_read", new TableInfo.Column("first_read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbIntro.put("last_read", new TableInfo.Column("last_read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbIntro.put("times_read", new TableInfo.Column("times_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbIntro.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbIntro.put("progress_ex_suspended", new TableInfo.Column("progress_ex_suspended", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbIntro.put("last_change", new TableInfo.Column("last_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbIntro.put("needs_progress_update", new TableInfo.Column("needs_progress_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbIntro.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrbIntro = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrbIntro = new HashSet<TableInfo.Index>(1);
        _indicesOrbIntro.add(new TableInfo.Index("idx_intro_id", false, Arrays.asList("content_id"), Arrays.asList("ASC")));
        final TableInfo _infoOrbIntro = new TableInfo("orb_intro", _columnsOrbIntro, _foreignKeysOrbIntro, _indicesOrbIntro);
        final TableInfo _existingOrbIntro = TableInfo.read(db, "orb_intro");
        if (!_infoOrbIntro.equals(_existingOrbIntro)) {
          return new RoomOpenHelper.ValidationResult(false, "orb_intro(xyz.calvevan.data.entity.content.IntroPageEntity).\n"
                  + " Expected:\n" + _infoOrbIntro + "\n"
                  + " Found:\n" + _existingOrbIntro);
        }
        // Insertion order here follows the orb_summary statement. The map compares columns by
        // name, so that order does not matter for validation.
        final HashMap<String, TableInfo.Column> _columnsOrbSummary = new HashMap<String, TableInfo.Column>(10);
        _columnsOrbSummary.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbSummary.put("content_version", new TableInfo.Column("content_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbSummary.put("first_read", new TableInfo.Column("first_read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbSummary.put("last_read", new TableInfo.Column("last_read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbSummary.put("times_read", new TableInfo.Column("times_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbSummary.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbSummary.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbSummary.put("progress_ex_suspended", new TableInfo.Column("progress_ex_suspended", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbSummary.put("last_change", new TableInfo.Column("last_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrbSummary.put("needs_progress_update", new TableInfo.Column("needs_progress_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrbSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrbSummary = new HashSet<TableInfo.Index>(1);
        _indicesOrbSummary.add(new TableInfo.Index("idx_summary_id", false, Arrays.asList("content_id"), Arrays.asList("ASC")));
        final TableInfo _infoOrbSummary = new TableInfo("orb_summary", _columnsOrbSummary, _foreignKeysOrbSummary, _indicesOrbSummary);
        final TableInfo _existingOrbSummary = TableInfo.read(db, "orb_summary");
        if (!_infoOrbSummary.equals(_existingOrbSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "orb_summary(xyz.calvevan.data.entity.content.SummaryPageEntity).\n"
                  + " Expected:\n" + _infoOrbSummary + "\n"
                  + " Found:\n" + _existingOrbSummary);
        }
        // Eleven columns, including the required cumulative_time_reading.
        final HashMap<String, TableInfo.Column> _columnsMarkdownPage = new HashMap<String, TableInfo.Column>(11);
        _columnsMarkdownPage.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkdownPage.put("content_version", new TableInfo.Column("content_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkdownPage.put("first_read", new TableInfo.Column("first_read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkdownPage.put("last_read", new TableInfo.Column("last_read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkdownPage.put("times_read", new TableInfo.Column("times_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkdownPage.put("cumulative_time_reading", new TableInfo.Column("cumulative_time_reading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkdownPage.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkdownPage.put("progress_ex_suspended", new TableInfo.Column("progress_ex_suspended", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkdownPage.put("needs_progress_update", new TableInfo.Column("needs_progress_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkdownPage.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkdownPage.put("last_change", new TableInfo.Column("last_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarkdownPage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarkdownPage = new HashSet<TableInfo.Index>(1);
        _indicesMarkdownPage.add(new TableInfo.Index("idx_page_id", false, Arrays.asList("content_id"), Arrays.asList("ASC")));
        final TableInfo _infoMarkdownPage = new TableInfo("markdown_page", _columnsMarkdownPage, _foreignKeysMarkdownPage, _indicesMarkdownPage);
        final TableInfo _existingMarkdownPage = TableInfo.read(db, "markdown_page");
        if (!_infoMarkdownPage.equals(_existingMarkdownPage)) {
          return new RoomOpenHelper.ValidationResult(false, "markdown_page(xyz.calvevan.data.entity.content.MarkdownPageEntity).\n"
                  + " Expected:\n" + _infoMarkdownPage + "\n"
                  + " Found:\n" + _existingMarkdownPage);
        }
        // Eleven columns, including the required cumulative_time_watching.
        final HashMap<String, TableInfo.Column> _columnsVideoPage = new HashMap<String, TableInfo.Column>(11);
        _columnsVideoPage.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPage.put("content_version", new TableInfo.Column("content_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPage.put("first_watched", new TableInfo.Column("first_watched", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPage.put("last_watched", new TableInfo.Column("last_watched", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPage.put("times_watched", new TableInfo.Column("times_watched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPage.put("cumulative_time_watching", new TableInfo.Column("cumulative_time_watching", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPage.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPage.put("progress_ex_suspended", new TableInfo.Column("progress_ex_suspended", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPage.put("needs_progress_update", new TableInfo.Column("needs_progress_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPage.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPage.put("last_change", new TableInfo.Column("last_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoPage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoPage = new HashSet<TableInfo.Index>(1);
        _indicesVideoPage.add(new TableInfo.Index("idx_video_id", false, Arrays.asList("content_id"), Arrays.asList("ASC")));
        final TableInfo _infoVideoPage = new TableInfo("video_page", _columnsVideoPage, _foreignKeysVideoPage, _indicesVideoPage);
        final TableInfo _existingVideoPage = TableInfo.read(db, "video_page");
        if (!_infoVideoPage.equals(_existingVideoPage)) {
          return new RoomOpenHelper.ValidationResult(false, "video_page(xyz.calvevan.data.entity.content.VideoPageEntity).\n"
                  + " Expected:\n" + _infoVideoPage + "\n"
                  + " Found:\n" + _existingVideoPage);
        }
        // Twenty-six columns. easiness_factor and rep_interval are the only REAL columns outside
        // the progress pair.
        final HashMap<String, TableInfo.Column> _columnsMultiReview = new HashMap<String, TableInfo.Column>(26);
        _columnsMultiReview.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("content_version", new TableInfo.Column("content_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("collapsing_siblings", new TableInfo.Column("collapsing_siblings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("spacing_type", new TableInfo.Column("spacing_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("rep_number", new TableInfo.Column("rep_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("easiness_factor", new TableInfo.Column("easiness_factor", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("rep_interval", new TableInfo.Column("rep_interval", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("first_review", new TableInfo.Column("first_review", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("last_review", new TableInfo.Column("last_review", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("next_review", new TableInfo.Column("next_review", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("total_correct", new TableInfo.Column("total_correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("total_incorrect", new TableInfo.Column("total_incorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("suspended", new TableInfo.Column("suspended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("incorrect_streak", new TableInfo.Column("incorrect_streak", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("last_review_type", new TableInfo.Column("last_review_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("progress_ex_suspended", new TableInfo.Column("progress_ex_suspended", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("needs_progress_update", new TableInfo.Column("needs_progress_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("last_change", new TableInfo.Column("last_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("last_answer", new TableInfo.Column("last_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("self_graded_correct_count", new TableInfo.Column("self_graded_correct_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("self_graded_optimistic_count", new TableInfo.Column("self_graded_optimistic_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("self_graded_pessimistic_count", new TableInfo.Column("self_graded_pessimistic_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("self_graded_last_grade", new TableInfo.Column("self_graded_last_grade", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiReview.put("checked_last_grade", new TableInfo.Column("checked_last_grade", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultiReview = new HashSet<TableInfo.ForeignKey>(0);
        // Two expected indexes: idx_review_id on content_id and idx_review_next on next_review.
        // Dropping either from the file would fail this table.
        final HashSet<TableInfo.Index> _indicesMultiReview = new HashSet<TableInfo.Index>(2);
        _indicesMultiReview.add(new TableInfo.Index("idx_review_id", false, Arrays.asList("content_id"), Arrays.asList("ASC")));
        _indicesMultiReview.add(new TableInfo.Index("idx_review_next", false, Arrays.asList("next_review"), Arrays.asList("ASC")));
        final TableInfo _infoMultiReview = new TableInfo("multi_review", _columnsMultiReview, _foreignKeysMultiReview, _indicesMultiReview);
        final TableInfo _existingMultiReview = TableInfo.read(db, "multi_review");
        if (!_infoMultiReview.equals(_existingMultiReview)) {
          return new RoomOpenHelper.ValidationResult(false, "multi_review(xyz.calvevan.data.entity.content.MultiReviewEntity).\n"
                  + " Expected:\n" + _infoMultiReview + "\n"
                  + " Found:\n" + _existingMultiReview);
        }
        // Composite key with cache_key at position 1 and object_type at position 2, matching
        // PRIMARY KEY(cache_key, object_type).
        final HashMap<String, TableInfo.Column> _columnsCachedObjects = new HashMap<String, TableInfo.Column>(4);
        _columnsCachedObjects.put("cache_key", new TableInfo.Column("cache_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedObjects.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedObjects.put("expiry", new TableInfo.Column("expiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedObjects.put("object_type", new TableInfo.Column("object_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCachedObjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCachedObjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCachedObjects = new TableInfo("cached_objects", _columnsCachedObjects, _foreignKeysCachedObjects, _indicesCachedObjects);
        final TableInfo _existingCachedObjects = TableInfo.read(db, "cached_objects");
        if (!_infoCachedObjects.equals(_existingCachedObjects)) {
          // The error text names the entity from the data.entity package rather than
          // data.entity.content, the one table here whose entity lives there.
          return new RoomOpenHelper.ValidationResult(false, "cached_objects(xyz.calvevan.data.entity.CachedObjectEntity).\n"
                  + " Expected:\n" + _infoCachedObjects + "\n"
                  + " Found:\n" + _existingCachedObjects);
        }
        // Ten columns keyed by an INTEGER id. The camel-case lastProgressSync name must match the
        // file exactly.
        final HashMap<String, TableInfo.Column> _columnsDbSettings = new HashMap<String, TableInfo.Column>(10);
        _columnsDbSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSettings.put("lastProgressSync", new TableInfo.Column("lastProgressSync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSettings.put("last_cert_sync", new TableInfo.Column("last_cert_sync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSettings.put("s_progress", new TableInfo.Column("s_progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSettings.put("s_records", new TableInfo.Column("s_records", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSettings.put("s_synced", new TableInfo.Column("s_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSettings.put("s_map", new TableInfo.Column("s_map", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSettings.put("s_bank", new TableInfo.Column("s_bank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSettings.put("s_pathways", new TableInfo.Column("s_pathways", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSettings.put("s_continents", new TableInfo.Column("s_continents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbSettings = new TableInfo("db_settings", _columnsDbSettings, _foreignKeysDbSettings, _indicesDbSettings);
        final TableInfo _existingDbSettings = TableInfo.read(db, "db_settings");
        if (!_infoDbSettings.equals(_existingDbSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "db_settings(xyz.calvevan.data.entity.content.ContentDatabaseSettingsEntity).\n"
                  + " Expected:\n" + _infoDbSettings + "\n"
                  + " Found:\n" + _existingDbSettings);
        }
        // Twenty-five columns. Score columns are INTEGER and feedback columns TEXT, all nullable.
        final HashMap<String, TableInfo.Column> _columnsHowWhy = new HashMap<String, TableInfo.Column>(25);
        _columnsHowWhy.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("content_version", new TableInfo.Column("content_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("progress_ex_suspended", new TableInfo.Column("progress_ex_suspended", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("needs_progress_update", new TableInfo.Column("needs_progress_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("last_change", new TableInfo.Column("last_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("first_answered", new TableInfo.Column("first_answered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("last_answered", new TableInfo.Column("last_answered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("last_grade", new TableInfo.Column("last_grade", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("latest_answer", new TableInfo.Column("latest_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("graded_count", new TableInfo.Column("graded_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("score_correct", new TableInfo.Column("score_correct", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("fb_correct", new TableInfo.Column("fb_correct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("score_fact", new TableInfo.Column("score_fact", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("fb_fact", new TableInfo.Column("fb_fact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("score_critical", new TableInfo.Column("score_critical", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("fb_critical", new TableInfo.Column("fb_critical", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("score_coms", new TableInfo.Column("score_coms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("fb_coms", new TableInfo.Column("fb_coms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("score_evidence", new TableInfo.Column("score_evidence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("fb_evidence", new TableInfo.Column("fb_evidence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("user_reviewed", new TableInfo.Column("user_reviewed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("suspended", new TableInfo.Column("suspended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHowWhy.put("grading_error", new TableInfo.Column("grading_error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHowWhy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHowWhy = new HashSet<TableInfo.Index>(1);
        _indicesHowWhy.add(new TableInfo.Index("idx_howwhy_id", false, Arrays.asList("content_id"), Arrays.asList("ASC")));
        final TableInfo _infoHowWhy = new TableInfo("how_why", _columnsHowWhy, _foreignKeysHowWhy, _indicesHowWhy);
        final TableInfo _existingHowWhy = TableInfo.read(db, "how_why");
        if (!_infoHowWhy.equals(_existingHowWhy)) {
          return new RoomOpenHelper.ValidationResult(false, "how_why(xyz.calvevan.data.entity.content.HowWhyEntity).\n"
                  + " Expected:\n" + _infoHowWhy + "\n"
                  + " Found:\n" + _existingHowWhy);
        }
        // Three columns: content_id as key, plus required rating and last_change.
        final HashMap<String, TableInfo.Column> _columnsRating = new HashMap<String, TableInfo.Column>(3);
        _columnsRating.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRating.put("last_change", new TableInfo.Column("last_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRating = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRating = new HashSet<TableInfo.Index>(1);
        _indicesRating.add(new TableInfo.Index("idx_rating_id", false, Arrays.asList("content_id"), Arrays.asList("ASC")));
        final TableInfo _infoRating = new TableInfo("rating", _columnsRating, _foreignKeysRating, _indicesRating);
        final TableInfo _existingRating = TableInfo.read(db, "rating");
        if (!_infoRating.equals(_existingRating)) {
          return new RoomOpenHelper.ValidationResult(false, "rating(xyz.calvevan.data.entity.content.ContentRatingEntity).\n"
                  + " Expected:\n" + _infoRating + "\n"
                  + " Found:\n" + _existingRating);
        }
        // Thirteen columns, and an index set of size zero to match the edit table, which is
        // created without indexes.
        final HashMap<String, TableInfo.Column> _columnsEdit = new HashMap<String, TableInfo.Column>(13);
        _columnsEdit.put("edit_id", new TableInfo.Column("edit_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdit.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdit.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdit.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdit.put("path_id", new TableInfo.Column("path_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdit.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdit.put("item_version", new TableInfo.Column("item_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdit.put("resolved_item_version", new TableInfo.Column("resolved_item_version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdit.put("reported", new TableInfo.Column("reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdit.put("review_type", new TableInfo.Column("review_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdit.put("user_comment", new TableInfo.Column("user_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdit.put("modified_text", new TableInfo.Column("modified_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEdit.put("calvevan_coment", new TableInfo.Column("calvevan_coment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEdit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEdit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEdit = new TableInfo("edit", _columnsEdit, _foreignKeysEdit, _indicesEdit);
        final TableInfo _existingEdit = TableInfo.read(db, "edit");
        if (!_infoEdit.equals(_existingEdit)) {
          return new RoomOpenHelper.ValidationResult(false, "edit(xyz.calvevan.data.entity.content.ContentEditEntity).\n"
                  + " Expected:\n" + _infoEdit + "\n"
                  + " Found:\n" + _existingEdit);
        }
        // timestamp at key position 1 and type at 2 give the composite key (timestamp, type).
        final HashMap<String, TableInfo.Column> _columnsAudit = new HashMap<String, TableInfo.Column>(3);
        _columnsAudit.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudit.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudit.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudit = new TableInfo("audit", _columnsAudit, _foreignKeysAudit, _indicesAudit);
        final TableInfo _existingAudit = TableInfo.read(db, "audit");
        if (!_infoAudit.equals(_existingAudit)) {
          return new RoomOpenHelper.ValidationResult(false, "audit(xyz.calvevan.data.entity.content.SystemLogEntity).\n"
                  + " Expected:\n" + _infoAudit + "\n"
                  + " Found:\n" + _existingAudit);
        }
        // Two columns: id as key and a required unlocked flag.
        final HashMap<String, TableInfo.Column> _columnsExp29UnlockedTileEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsExp29UnlockedTileEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExp29UnlockedTileEntity.put("unlocked", new TableInfo.Column("unlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExp29UnlockedTileEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExp29UnlockedTileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExp29UnlockedTileEntity = new TableInfo("exp29_unlocked_tile_entity", _columnsExp29UnlockedTileEntity, _foreignKeysExp29UnlockedTileEntity, _indicesExp29UnlockedTileEntity);
        final TableInfo _existingExp29UnlockedTileEntity = TableInfo.read(db, "exp29_unlocked_tile_entity");
        if (!_infoExp29UnlockedTileEntity.equals(_existingExp29UnlockedTileEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "exp29_unlocked_tile_entity(xyz.calvevan.data.entity.content.Exp29UnlockedTile).\n"
                  + " Expected:\n" + _infoExp29UnlockedTileEntity + "\n"
                  + " Found:\n" + _existingExp29UnlockedTileEntity);
        }
        // review_id at key position 1 and review_type at 2 match PRIMARY KEY(review_id,
        // review_type).
        final HashMap<String, TableInfo.Column> _columnsReviewIrtData = new HashMap<String, TableInfo.Column>(4);
        _columnsReviewIrtData.put("review_id", new TableInfo.Column("review_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewIrtData.put("review_type", new TableInfo.Column("review_type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewIrtData.put("difficulty", new TableInfo.Column("difficulty", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewIrtData.put("discrimination", new TableInfo.Column("discrimination", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReviewIrtData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReviewIrtData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReviewIrtData = new TableInfo("review_irt_data", _columnsReviewIrtData, _foreignKeysReviewIrtData, _indicesReviewIrtData);
        final TableInfo _existingReviewIrtData = TableInfo.read(db, "review_irt_data");
        if (!_infoReviewIrtData.equals(_existingReviewIrtData)) {
          return new RoomOpenHelper.ValidationResult(false, "review_irt_data(xyz.calvevan.data.entity.content.ReviewIrtDataEntity).\n"
                  + " Expected:\n" + _infoReviewIrtData + "\n"
                  + " Found:\n" + _existingReviewIrtData);
        }
        // Reached only when every table matched. A null message is passed because there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "85435e978a6fd9202680264a8e2c6c74", "cb40e172a1c5d002d7ae6f130a573a47");
    // Passes the application context and the database name from the builder configuration,
    // together with the callback created above. The schema version travels inside that callback
    // rather than in this configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // Uses whichever SupportSQLiteOpenHelper factory the builder was given, so the storage engine
    // can be swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates the tracker that records which tables change, so that observers of queries are
  // notified when these tables are written.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no full-text-search shadow tables and no views, so each tracked name is
    // a plain table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every entity table is listed. A table missing from this list still works, but writes to it
    // would not notify observers, so a new table needs adding here as well as in the schema.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pathway_record","pathway","tile","item_relationship","continent","orb","orb_intro","orb_summary","markdown_page","video_page","multi_review","cached_objects","db_settings","how_why","rating","edit","audit","exp29_unlocked_tile_entity","review_irt_data");
  }

  // Deletes every row from every entity table while leaving the tables themselves in place, then
  // checkpoints the write-ahead log and, when possible, compacts the file. room_master_table is
  // not touched, so the identity hash survives and the next open still validates.
  @Override
  public void clearAllTables() {
    // Rejects a call from the main thread unless the database was built to allow main-thread
    // queries, because the deletes and VACUUM that follow can take a long time.
    super.assertNotMainThread();
    // Gets a writable connection. The DELETE statements run on it directly, while the transaction
    // is managed through the base class on that same open helper.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opening the transaction inside the try block means the finally block always ends it, even
      // if this call throws.
      super.beginTransaction();
      // All deletes run inside one transaction, so either every table is emptied or, if any
      // statement throws, none is. The order does not matter, since no foreign keys link these
      // tables.
      _db.execSQL("DELETE FROM `pathway_record`");
      _db.execSQL("DELETE FROM `pathway`");
      _db.execSQL("DELETE FROM `tile`");
      _db.execSQL("DELETE FROM `item_relationship`");
      _db.execSQL("DELETE FROM `continent`");
      _db.execSQL("DELETE FROM `orb`");
      _db.execSQL("DELETE FROM `orb_intro`");
      _db.execSQL("DELETE FROM `orb_summary`");
      _db.execSQL("DELETE FROM `markdown_page`");
      _db.execSQL("DELETE FROM `video_page`");
      _db.execSQL("DELETE FROM `multi_review`");
      _db.execSQL("DELETE FROM `cached_objects`");
      _db.execSQL("DELETE FROM `db_settings`");
      _db.execSQL("DELETE FROM `how_why`");
      _db.execSQL("DELETE FROM `rating`");
      _db.execSQL("DELETE FROM `edit`");
      _db.execSQL("DELETE FROM `audit`");
      _db.execSQL("DELETE FROM `exp29_unlocked_tile_entity`");
      _db.execSQL("DELETE FROM `review_irt_data`");
      // Marks success only after all deletes have run. If any DELETE throws, this line is skipped
      // and endTransaction rolls back every earlier delete.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back as decided above. When the caller already held an outer transaction,
      // this ends only the nested level and the outer one stays open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. For example, when clearAllTables is called
      // within a caller's transaction, inTransaction is still true here, and compaction is skipped
      // rather than failing.
      if (!_db.inTransaction()) {
        // Rebuilds the file so space freed by the deletes is released. This runs in the finally
        // block, so it also runs after a rolled-back clear, provided no transaction is open.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type converters each DAO needs, keyed by the DAO interface class. Room uses
  // this map to check that the builder supplied those converters.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO, each taking its list from the matching implementation class, so a new DAO
    // needs an entry here as well as an accessor below.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PathwayRecordDao.class, PathwayRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PathwayDao.class, PathwayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TileDao.class, TileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrbDao.class, OrbDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IntroPageDao.class, IntroPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SummaryPageDao.class, SummaryPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MarkdownPageDao.class, MarkdownPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoPageDao.class, VideoPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MultiReviewDao.class, MultiReviewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentItemRelationshipDao.class, ContentItemRelationshipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContinentDao.class, ContinentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HowWhyDao.class, HowWhyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileCacheDao.class, FileCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentDatabaseSettingsDao.class, ContentDatabaseSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentRatingDao.class, ContentRatingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentEditDao.class, ContentEditDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SystemLogsDao.class, SystemLogsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExperimentDao.class, ExperimentDao_Impl.getRequiredConverters());
    // The returned map is freshly built on each call and is not cached by this class.
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so an empty set is returned.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set is built on each call rather than shared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist, so the spec map passed in is ignored and an empty list is returned.
  // Any version upgrade must therefore be covered by migrations added through the builder, or
  // handled destructively.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The empty list is mutable and freshly created on each call.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The unlocked read of the volatile field returns quickly once the
  // DAO exists. Otherwise the lock on this database is taken and the field is checked again. For
  // example, if two threads both see null, the first to enter the lock builds the DAO, and the
  // second then finds it set and returns the same instance.
  @Override
  public PathwayRecordDao pathwayRecordDao() {
    // Fast path once the DAO exists. The volatile read guarantees a fully constructed instance.
    if (_pathwayRecordDao != null) {
      return _pathwayRecordDao;
    } else {
      // All accessors lock on this same database object, so first-time creation of different DAOs
      // is serialized, though only briefly.
      synchronized(this) {
        // Re-checked under the lock, because another thread may have stored the DAO between the
        // unlocked read and entering this block.
        if(_pathwayRecordDao == null) {
          // The DAO receives this database, so its queries share the open helper, transactions and
          // invalidation tracker set up above.
          _pathwayRecordDao = new PathwayRecordDao_Impl(this);
        }
        return _pathwayRecordDao;
      }
    }
  }

  // Same lazy pattern as pathwayRecordDao, caching the instance in its own field.
  @Override
  public PathwayDao pathwayDao() {
    if (_pathwayDao != null) {
      return _pathwayDao;
    } else {
      synchronized(this) {
        if(_pathwayDao == null) {
          _pathwayDao = new PathwayDao_Impl(this);
        }
        return _pathwayDao;
      }
    }
  }

  // Returns one shared tile DAO, created on first call under the database lock.
  @Override
  public TileDao tileDao() {
    if (_tileDao != null) {
      return _tileDao;
    } else {
      synchronized(this) {
        if(_tileDao == null) {
          _tileDao = new TileDao_Impl(this);
        }
        return _tileDao;
      }
    }
  }

  // Lazily builds and caches the orb DAO using the same double-checked pattern.
  @Override
  public OrbDao orbDao() {
    if (_orbDao != null) {
      return _orbDao;
    } else {
      synchronized(this) {
        if(_orbDao == null) {
          _orbDao = new OrbDao_Impl(this);
        }
        return _orbDao;
      }
    }
  }

  // The intro page DAO is created once and reused afterwards.
  @Override
  public IntroPageDao introPageDao() {
    if (_introPageDao != null) {
      return _introPageDao;
    } else {
      synchronized(this) {
        if(_introPageDao == null) {
          _introPageDao = new IntroPageDao_Impl(this);
        }
        return _introPageDao;
      }
    }
  }

  // The summary page DAO is built on first use and kept in its volatile field.
  @Override
  public SummaryPageDao summaryPageDao() {
    if (_summaryPageDao != null) {
      return _summaryPageDao;
    } else {
      synchronized(this) {
        if(_summaryPageDao == null) {
          _summaryPageDao = new SummaryPageDao_Impl(this);
        }
        return _summaryPageDao;
      }
    }
  }

  // Returns a single markdown page DAO, built on first call under the lock.
  @Override
  public MarkdownPageDao markdownPageDao() {
    if (_markdownPageDao != null) {
      return _markdownPageDao;
    } else {
      synchronized(this) {
        if(_markdownPageDao == null) {
          _markdownPageDao = new MarkdownPageDao_Impl(this);
        }
        return _markdownPageDao;
      }
    }
  }

  // Returns a single video page DAO. The null check under the lock prevents a second instance from
  // being built.
  @Override
  public VideoPageDao videoPageDao() {
    if (_videoPageDao != null) {
      return _videoPageDao;
    } else {
      synchronized(this) {
        if(_videoPageDao == null) {
          _videoPageDao = new VideoPageDao_Impl(this);
        }
        return _videoPageDao;
      }
    }
  }

  // The multi-review DAO is created on demand and then shared by all callers.
  @Override
  public MultiReviewDao multiReviewDao() {
    if (_multiReviewDao != null) {
      return _multiReviewDao;
    } else {
      synchronized(this) {
        if(_multiReviewDao == null) {
          _multiReviewDao = new MultiReviewDao_Impl(this);
        }
        return _multiReviewDao;
      }
    }
  }

  // Accessor name differs from the field and type names, but the caching pattern is the same.
  @Override
  public ContentItemRelationshipDao itemRelationshipDao() {
    if (_contentItemRelationshipDao != null) {
      return _contentItemRelationshipDao;
    } else {
      synchronized(this) {
        if(_contentItemRelationshipDao == null) {
          _contentItemRelationshipDao = new ContentItemRelationshipDao_Impl(this);
        }
        return _contentItemRelationshipDao;
      }
    }
  }

  // The continent DAO is built once under the database lock and reused afterwards.
  @Override
  public ContinentDao continentDao() {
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

  // Lazily creates and caches the how-why DAO.
  @Override
  public HowWhyDao howWhyDao() {
    if (_howWhyDao != null) {
      return _howWhyDao;
    } else {
      synchronized(this) {
        if(_howWhyDao == null) {
          _howWhyDao = new HowWhyDao_Impl(this);
        }
        return _howWhyDao;
      }
    }
  }

  // Returns a single file cache DAO, whose type sits outside the content DAO package.
  @Override
  public FileCacheDao fileCacheDao() {
    if (_fileCacheDao != null) {
      return _fileCacheDao;
    } else {
      synchronized(this) {
        if(_fileCacheDao == null) {
          _fileCacheDao = new FileCacheDao_Impl(this);
        }
        return _fileCacheDao;
      }
    }
  }

  // Named without a Dao suffix, yet it returns a cached DAO just like the other accessors.
  @Override
  public ContentDatabaseSettingsDao contentDatabaseSettings() {
    if (_contentDatabaseSettingsDao != null) {
      return _contentDatabaseSettingsDao;
    } else {
      synchronized(this) {
        if(_contentDatabaseSettingsDao == null) {
          _contentDatabaseSettingsDao = new ContentDatabaseSettingsDao_Impl(this);
        }
        return _contentDatabaseSettingsDao;
      }
    }
  }

  // Returns a single rating DAO, created on first call.
  @Override
  public ContentRatingDao contentRating() {
    if (_contentRatingDao != null) {
      return _contentRatingDao;
    } else {
      synchronized(this) {
        if(_contentRatingDao == null) {
          _contentRatingDao = new ContentRatingDao_Impl(this);
        }
        return _contentRatingDao;
      }
    }
  }

  // Returns a single edit DAO, created on first call under the lock.
  @Override
  public ContentEditDao contentEdit() {
    if (_contentEditDao != null) {
      return _contentEditDao;
    } else {
      synchronized(this) {
        if(_contentEditDao == null) {
          _contentEditDao = new ContentEditDao_Impl(this);
        }
        return _contentEditDao;
      }
    }
  }

  // Returns a single system logs DAO, built on first use.
  @Override
  public SystemLogsDao systemLogs() {
    if (_systemLogsDao != null) {
      return _systemLogsDao;
    } else {
      synchronized(this) {
        if(_systemLogsDao == null) {
          _systemLogsDao = new SystemLogsDao_Impl(this);
        }
        return _systemLogsDao;
      }
    }
  }

  // Returns a single experiment DAO, built on first use and shared afterwards.
  @Override
  public ExperimentDao experimentDao() {
    if (_experimentDao != null) {
      return _experimentDao;
    } else {
      synchronized(this) {
        if(_experimentDao == null) {
          _experimentDao = new ExperimentDao_Impl(this);
        }
        return _experimentDao;
      }
    }
  }
}
