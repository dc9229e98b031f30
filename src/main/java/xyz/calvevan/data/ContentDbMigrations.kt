/*
 * Room schema migrations take the content database from version 65 to 77, one version per object,
 * each running raw SQL on the open database. When an older database is opened, Room runs them in
 * version order, so each step relies on the tables and columns left by the steps before it. After
 * the last step, the schema must match what Room expects for the target version, or opening the
 * database fails.
 */
package xyz.calvevan.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * SQLite allows a NOT NULL column in ALTER TABLE only with a default, so every existing pathway
 * row gets 1.
 */
val CONTENT_MIGRATION_65_66 = object: Migration(65, 66) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("ALTER TABLE pathway ADD COLUMN feature_image_cached INTEGER not null default 1")
  }
}

val CONTENT_MIGRATION_66_67 = object: Migration(66, 67) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // The index speeds up queries that filter or sort multi_review by next_review.
    database.execSQL("create index idx_review_next on multi_review(next_review)")
  }
}

val CONTENT_MIGRATION_67_68 = object: Migration(67, 68) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // The key is the (timestamp, type) pair, so a second entry with the same timestamp and type
    // conflicts with the first.
    database.execSQL("CREATE TABLE audit (timestamp INTEGER NOT NULL, type TEXT NOT NULL, message TEXT NOT NULL, PRIMARY KEY(timestamp, type))")
  }
}

val CONTENT_MIGRATION_68_69 = object: Migration(68, 69) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("CREATE TABLE exp29_unlocked_tile_entity (id TEXT NOT NULL, unlocked INTEGER NOT NULL, PRIMARY KEY(id))")
  }
}

val CONTENT_MIGRATION_69_70 = object: Migration(69, 70) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("ALTER TABLE continent ADD COLUMN kinnuverse INTEGER not null default 1")
  }
}

val CONTENT_MIGRATION_70_71 = object: Migration(70, 71) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // Dropping the table discards every existing how_why row; the new table starts empty with the
    // full column set.
    database.execSQL("DROP TABLE how_why")
    database.execSQL("CREATE TABLE how_why ( \n" +
      "content_id TEXT NOT NULL,\n" +
      "content_version INTEGER NOT NULL,\n" +
      "progress REAL NOT NULL,\n" +
      "progress_ex_suspended REAL NOT NULL,\n" +
      "needs_progress_update INTEGER NOT NULL,\n" +
      "total_time INTEGER NOT NULL,\n" +
      "last_change INTEGER NOT NULL,\n" +
      "first_answered INTEGER default NULL,\n" +
      "last_answered INTEGER default NULL,\n" +
      "last_grade INTEGER default NULL,\n" +
      "latest_answer TEXT default NULL,\n" +
      "score_correct INTEGER default NULL,\n" +
      "fb_correct TEXT default NULL,\n" +
      "score_fact INTEGER default NULL,\n" +
      "fb_fact TEXT default NULL,\n" +
      "score_critical INTEGER default NULL,\n" +
      "fb_critical TEXT default NULL,\n" +
      "score_coms INTEGER default NULL,\n" +
      "fb_coms TEXT default NULL,\n" +
      "score_evidence INTEGER default NULL,\n" +
      "fb_evidence TEXT default NULL,\n" +
      "suspended INTEGER NOT NULL,\n" +
      " PRIMARY KEY(content_id))")
    database.execSQL("create index idx_howwhy_id on how_why(content_id)")
  }
}

val CONTENT_MIGRATION_71_72 = object: Migration(71, 72) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // These nullable columns need no default, so existing rows read NULL until written.
    database.execSQL("ALTER TABLE how_why ADD COLUMN user_reviewed INTEGER default null")
    database.execSQL("ALTER TABLE how_why ADD COLUMN graded_count INTEGER default null")
  }
}

val CONTENT_MIGRATION_72_73 = object: Migration(72, 73) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // Existing rows start at 0 here, since the column is NOT NULL.
    database.execSQL("ALTER TABLE how_why ADD COLUMN grading_error INTEGER not null default 0")
  }
}

val CONTENT_MIGRATION_73_74 = object: Migration(73, 74) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("ALTER TABLE pathway_record ADD COLUMN min_content_version INTEGER default null")
  }
}

val CONTENT_MIGRATION_74_75 = object: Migration(74, 75) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // SQLite adds only one column per ALTER TABLE statement, so the six new columns take six
    // statements, and existing rows get NULL in each.
    database.execSQL("ALTER TABLE multi_review ADD COLUMN last_answer TEXT default null")
    database.execSQL("ALTER TABLE multi_review ADD COLUMN self_graded_correct_count INTEGER default null")
    database.execSQL("ALTER TABLE multi_review ADD COLUMN self_graded_optimistic_count INTEGER default null")
    database.execSQL("ALTER TABLE multi_review ADD COLUMN self_graded_pessimistic_count INTEGER default null")
    database.execSQL("ALTER TABLE multi_review ADD COLUMN self_graded_last_grade INTEGER default null")
    database.execSQL("ALTER TABLE multi_review ADD COLUMN checked_last_grade INTEGER default null")
  }
}

val CONTENT_MIGRATION_75_76 = object: Migration(75, 76) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // The key allows one row per review_id and review_type pair.
    database.execSQL("CREATE TABLE review_irt_data ( \n" +
      "review_id TEXT NOT NULL,\n" +
      "review_type INTEGER NOT NULL,\n" +
      "difficulty REAL NOT NULL,\n" +
      "discrimination REAL NOT NULL,\n" +
      " PRIMARY KEY(review_id, review_type))")
  }
}

val CONTENT_MIGRATION_76_77 = object: Migration(76, 77) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // Existing db_settings rows get NULL here.
    database.execSQL("ALTER TABLE db_settings ADD COLUMN last_cert_sync INTEGER default null")
  }
}
