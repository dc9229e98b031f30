/*
 * Upgrades the app's SQLite schema one version at a time, from 132 to 155, through a chain of Room
 * Migration objects. Each object handles one step, and Room runs the steps in ascending order from
 * the installed version. Every migration therefore assumes the tables and columns left by the step
 * before it. Most steps add columns with defaults or create tables. The 141 and 142 steps rebuild
 * a table by copying it into a new one, and several later steps delete stored rows or read the old
 * User table to seed a new one.
 */
package xyz.calvevan.repo.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_132_133: Migration = object : Migration(132, 133) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // SQLite fills each new column with NULL for every existing review row, so older reviews have
    // no image recall content.
    database.execSQL("ALTER TABLE ReviewEntity ADD COLUMN imageRecallQuestion VARCHAR default null")
    database.execSQL("ALTER TABLE ReviewEntity ADD COLUMN imageRecallMediaId VARCHAR default null")
    database.execSQL("ALTER TABLE ReviewEntity ADD COLUMN imageRecallAnswers VARCHAR default null")
  }
}

val MIGRATION_133_134: Migration = object : Migration(133, 134) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // SQLite accepts a NOT NULL column in ADD COLUMN only when it has a non-null default, so every
    // existing review gets contentDepth 2; MIGRATION_134_135 uses the same default for
    // SectionStatsEntity.
    database.execSQL("ALTER TABLE ReviewEntity ADD COLUMN contentDepth INTEGER not null default 2")
    // The easy and expert text and audio columns are nullable, so sections stored before this
    // version have none of them.
    database.execSQL("ALTER TABLE SectionEntity ADD COLUMN textEasy VARCHAR default null")
    database.execSQL("ALTER TABLE SectionEntity ADD COLUMN textExpert VARCHAR default null")
    database.execSQL("ALTER TABLE SectionEntity ADD COLUMN audioMediaIdEasy VARCHAR default null")
    database.execSQL("ALTER TABLE SectionEntity ADD COLUMN audioMediaIdExpert VARCHAR default null")
  }
}

val MIGRATION_134_135: Migration = object : Migration(134, 135) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("ALTER TABLE SectionStatsEntity ADD COLUMN contentDepth INTEGER not null default 2")
  }
}

val MIGRATION_135_136: Migration = object : Migration(135, 136) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // The table is created empty, and isMember defaults to 0 for rows inserted without it.
    database.execSQL("CREATE TABLE EmailListEntity (listId INTEGER not null primary key, name VARCHAR not null, description VARCHAR not null, expectedFrequency VARCHAR not null, isMember INTEGER not null  default 0)")
  }
}

val MIGRATION_136_137: Migration = object : Migration(136, 137) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("ALTER TABLE User ADD COLUMN optOutPush VARCHAR default null")
  }
}

val MIGRATION_137_138: Migration = object : Migration(137, 138) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("ALTER TABLE PathwayEntity ADD COLUMN featureImageBitmapMediaId VARCHAR default null")
  }
}

val MIGRATION_138_139: Migration = object : Migration(138, 139) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // Every existing streak row gets sessionCount 1, the non-null default that a NOT NULL ADD
    // COLUMN requires.
    database.execSQL("ALTER TABLE StreakEntity ADD COLUMN sessionCount INTEGER not null default 1")
  }
}

val MIGRATION_139_140 = object : Migration(139, 140) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // evolvingLevel is added here as nullable; the rebuild in MIGRATION_141_142 names it
    // explicitly, so its values survive that copy.
    database.execSQL("ALTER TABLE ReviewStatsEntity ADD COLUMN evolvingLevel INTEGER default null")
  }
}

val MIGRATION_140_141 = object : Migration(140, 141) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // Tiles are keyed by the pair (pathId, tileId), so the same tileId may appear under different
    // paths; teleport and positioned start at 0 when not given.
    database.execSQL("CREATE TABLE MapTileEntity (pathId varchar not null," +
      " tileId varchar not null, sortOrder INTEGER not null, gridX INTEGER not null," +
      " gridY INTEGER not null, baseColor varchar not null, label varchar not null," +
      " teleport INTEGER not null default 0, positioned INTEGER not null default 0," +
      " PRIMARY KEY (pathId, tileId)) ")
    database.execSQL("CREATE TABLE MapOutlineEntity (" +
      "type INTEGER not null, id varchar not null," +
      " points varchar not null," +
      " PRIMARY KEY (type, id)) ")
    // ContinentEntity is dropped again in MIGRATION_150_151 without its rows being copied.
    database.execSQL("CREATE TABLE ContinentEntity (" +
      "id varchar not null, color varchar not null," +
      " name varchar not null, sortOrder INTEGER not null," +
      " PRIMARY KEY (id)) ")
  }
}

val MIGRATION_141_142 = object : Migration(141, 142) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // SQLite's ALTER TABLE cannot change an existing column's type or constraints, so
    // ReviewStatsEntity is rebuilt in four steps: create a new table with the wanted definitions,
    // copy the rows, drop the old table, then rename the copy. Only the columns named in the
    // CREATE and INSERT survive, and any other column on the old table is discarded.
    database.execSQL("""CREATE TABLE stats_backup(
    reviewId TEXT not null, 
    suspended INTEGER not null, 
    repetitionNumber INTEGER not null, 
    easinessFactor REAL not null,
    repetitionInterval REAL not null,
    lastReview INTEGER default null,
    nextReview INTEGER default null,
    lastChange INTEGER not null,
    totalCorrectCount INTEGER not null,
    totalIncorrectCount INTEGER not null,
    currentCorrectCount INTEGER default null,
    currentIncorrectCount INTEGER default null,
    level INTEGER default null,
    nemesisLevel INTEGER default null,
    evolvingLevel INTEGER default null,
    PRIMARY KEY (reviewId)
    );""".trimIndent())

    // The INSERT and SELECT lists must name the same columns in the same order, because values are
    // matched by position; a NULL in a column declared NOT NULL above, or two rows with the same
    // reviewId, would abort the copy.
    database.execSQL("""INSERT INTO stats_backup (
    reviewId, suspended, repetitionNumber, easinessFactor, repetitionInterval, lastReview, nextReview,
    lastChange, totalCorrectCount, totalIncorrectCount, currentCorrectCount, currentIncorrectCount, level, nemesisLevel, evolvingLevel
) 
SELECT reviewId, suspended, repetitionNumber, easinessFactor, repetitionInterval, lastReview, nextReview,
    lastChange, totalCorrectCount, totalIncorrectCount, currentCorrectCount, currentIncorrectCount, level, nemesisLevel, evolvingLevel
     FROM ReviewStatsEntity;""".trimIndent())

    // The drop must come after the copy and before the rename, because the rename would otherwise
    // collide with the existing ReviewStatsEntity name.
    database.execSQL("DROP table ReviewStatsEntity;")
    database.execSQL("ALTER TABLE stats_backup RENAME TO ReviewStatsEntity")
  }
}

val MIGRATION_142_143 = object : Migration(142, 143) {

  override fun migrate(database: SupportSQLiteDatabase) {
    // This table takes over each review's tileId and sectionId, which the rebuilt ReviewEntity
    // below no longer holds; making reviewId the primary key allows one tile and one section per
    // review.
    database.execSQL("""CREATE TABLE SectionReviews (reviewId TEXT not null, tileId TEXT not null, sectionId TEXT not null, PRIMARY KEY (reviewId))""".trimIndent())
    // The two indexes serve lookups by tile and by section, and IF NOT EXISTS stops either
    // statement from failing when an index of that name is already present.
    database.execSQL("""CREATE INDEX IF NOT EXISTS SectionReviews_tile_id on SectionReviews (tileId);""".trimIndent())
    database.execSQL("""CREATE INDEX IF NOT EXISTS SectionReviews_section_id on SectionReviews (sectionId);""".trimIndent())

    // This copy must run before ReviewEntity is dropped, because it is the only place the old
    // tileId and sectionId values are kept; every source row needs a non-null id, tileId and
    // sectionId to satisfy the NOT NULL columns.
    database.execSQL("""INSERT INTO SectionReviews (reviewId, tileId, sectionId) SELECT id, tileId, sectionId from ReviewEntity""".trimIndent())

    // ReviewEntity is rebuilt with the same copy, drop and rename sequence as in
    // MIGRATION_141_142; columns left out of review_backup, tileId and sectionId among them, are
    // gone afterwards.
    database.execSQL("""CREATE TABLE review_backup(
    id TEXT not null, 
    preferredType INTEGER not null,
    activeRecallQuestion TEXT default null,
    activeRecallAnswers TEXT default null,
    binaryQuestion TEXT default null,
    binaryCorrect TEXT default null,
    binaryIncorrect TEXT default null,
    multiChoiceQuestion TEXT default null,
    multiChoiceCorrect TEXT default null,
    multiChoiceIncorrect TEXT default null,
    clozeQuestion TEXT default null,
    clozeWords TEXT default null,
    imageRecallQuestion TEXT default null,
    imageRecallMediaId TEXT default null,
    imageRecallAnswers TEXT default null,
    contentDepth INTEGER not null,
    PRIMARY KEY (id)
    );""".trimIndent())

    // contentDepth has no default in the new table, but every copied value is non-null because the
    // old column was added as NOT NULL with default 2 in MIGRATION_133_134.
    database.execSQL("""INSERT INTO review_backup (
    id, preferredType, activeRecallQuestion, activeRecallAnswers, binaryQuestion, binaryCorrect, binaryIncorrect, multiChoiceQuestion,
    multiChoiceCorrect, multiChoiceIncorrect, clozeQuestion, clozeWords, imageRecallQuestion, imageRecallMediaId, imageRecallAnswers,
    contentDepth
) 
SELECT id, preferredType, activeRecallQuestion, activeRecallAnswers, binaryQuestion, binaryCorrect, binaryIncorrect, multiChoiceQuestion,
    multiChoiceCorrect, multiChoiceIncorrect, clozeQuestion, clozeWords, imageRecallQuestion, imageRecallMediaId, imageRecallAnswers,
    contentDepth
     FROM ReviewEntity;""")

    database.execSQL("DROP TABLE ReviewEntity;")
    database.execSQL("ALTER TABLE review_backup RENAME TO ReviewEntity;")
  }
}

val MIGRATION_143_144 = object : Migration(143, 144) {

  override fun migrate(database: SupportSQLiteDatabase) {
    // sectionId is the only nullable column in combination_fact, and link is indexed just below
    // for lookups by link.
    database.execSQL("""CREATE TABLE combination_fact (id TEXT not null, sectionId TEXT, direction INTEGER not null, link TEXT not null, linkPhrase TEXT not null, leftPhrase TEXT not null, rightPhrase TEXT not null, lastSaved INTEGER not null, PRIMARY KEY (id))""".trimIndent())
    database.execSQL("""CREATE INDEX IF NOT EXISTS combinationfact_link on combination_fact (link);""".trimIndent())
    // Rows are keyed by (factId, reviewId), one per pairing; MIGRATION_147_148 later deletes all
    // of them.
    database.execSQL("""CREATE TABLE combination_fact_stats (factId TEXT not null, reviewId TEXT not null, lastChange INTEGER not null, PRIMARY KEY (factId, reviewId))""".trimIndent())
    database.execSQL("ALTER TABLE ReviewEntity ADD COLUMN matchPairsQuestion TEXT default null")
    database.execSQL("ALTER TABLE ReviewEntity ADD COLUMN matchPairsPairs TEXT default null")
    database.execSQL("ALTER TABLE ReviewEntity ADD COLUMN matchPairsRecallQuestion TEXT default null")
    database.execSQL("ALTER TABLE ReviewEntity ADD COLUMN matchPairsRecallPairs TEXT default null")

    database.execSQL("ALTER TABLE ReviewEntity ADD COLUMN customHint TEXT default null")
    // Every existing review gets reviewSource 1, because the NOT NULL column needs a default.
    database.execSQL("ALTER TABLE ReviewEntity ADD COLUMN reviewSource INTEGER not null default 1")

    // The primary key is (thingId, type), so one version number is kept for each thing and type.
    database.execSQL("CREATE TABLE thing_version (type INTEGER not null, thingId TEXT not null, version INTEGER not null, PRIMARY KEY (thingId, type))")
  }
}

val MIGRATION_144_145 = object : Migration(144, 145) {

  override fun migrate(database: SupportSQLiteDatabase) {
    // The table holds one row per path; preTestCompleted, scorePreTest and scorePostTest are
    // nullable with no default, while cancelled starts at 0.
    database.execSQL("CREATE TABLE pre_post_test (pathId TEXT not null, version INTEGER not null, postTestTileTrigger TEXT not null, postTestTriggerDelayMillis INTEGER not null, preTestCompleted INTEGER, postTestScheduled INTEGER default null, " +
      "lastUserChange INTEGER not null, cancelled INTEGER not null default 0, scorePreTest REAL, scorePostTest REAL, " +
      "PRIMARY KEY (pathId))")

    // Reviews are linked to a path's test in sortOrder, and each review can appear at most once
    // per path.
    database.execSQL("CREATE TABLE pre_post_test_to_review (pathId TEXT not null, reviewId TEXT not null, sortOrder INTEGER not null,  PRIMARY KEY (pathId, reviewId))")
  }
}

val MIGRATION_145_146 = object: Migration(145, 146) {

  override fun migrate(database: SupportSQLiteDatabase) {
    // There is one row per challenge_id; skipped and last_user_change are NOT NULL with no
    // default, so every insert must supply them.
    database.execSQL("CREATE TABLE daily_challenge (challenge_id TEXT not null, day INTEGER not null, title TEXT, description TEXT, version INTEGER not null, flavour INTEGER not null, choose_limit INTEGER not null, answer_limit INTEGER not null," +
      " started INTEGER, completed INTEGER, score INTEGER, skipped INTEGER not null, failed_at TEXT, skipped_path TEXT, result TEXT, last_user_change INTEGER not null, PRIMARY KEY (challenge_id))")

    // Reviews are assigned to a challenge with a round and a path_id, and the composite key allows
    // a review only once per challenge.
    database.execSQL("CREATE TABLE daily_challenge_review (challenge_id TEXT not null, review_id TEXT not null, round INTEGER not null, path_id TEXT not null,  PRIMARY KEY (challenge_id, review_id))")
    database.execSQL("ALTER TABLE PathwayEntity ADD COLUMN emoji TEXT default null")
  }
}

val MIGRATION_146_147 = object: Migration(146, 147) {

  override fun migrate(database: SupportSQLiteDatabase) {
    // Defaults cover device_profile 0, a reminder at hour 18 minute 0, and both public flags set
    // to 1, so the seed insert below supplies only the columns it has values for.
    database.execSQL("CREATE TABLE user_profile (user_id TEXT not null, handle TEXT default null, email TEXT default null, device_profile INTEGER not null default 0, created INTEGER not null, " +
      "opt_out_push TEXT default null, reminder_hour INTEGER not null default 18, reminder_minute INTEGER not null default 0, " +
      "avatar_body TEXT default null, avatar_gear TEXT default null, avatar_gradient TEXT default null," +
      " last_sync INTEGER default null, pathways_public INTEGER not null default 1, ratings_public INTEGER not null default 1, last_change INTEGER default null, expire_at INTEGER default null," +
      " PRIMARY KEY (user_id))")

    database.execSQL("ALTER TABLE StreakEntity ADD COLUMN crownType INTEGER default null")
    database.execSQL("ALTER TABLE StreakEntity ADD COLUMN dailyChallengeScore INTEGER default null")

    // Cache entries are keyed by (item_type, item_id), and expiry defaults to 0 when not given.
    database.execSQL("CREATE TABLE dto_cache (item_type INTEGER not null, item_id TEXT not null, content TEXT default null, expiry INTEGER not null default 0, search_field TEXT default null," +
      " PRIMARY KEY (item_type, item_id))")

    // cursor to fetch from User
    val cursor = database.query("select * from user where loggedInAccount = 1 limit 1")
    // SQLite matches table names without regard to case, so "user" reads the User table altered in
    // MIGRATION_136_137; when no row has loggedInAccount = 1, moveToFirst returns false and no
    // profile is seeded.
    if (cursor.moveToFirst()) {
        val colUserId = cursor.getColumnIndex("userId")
        val colLastSynced = cursor.getColumnIndex("lastSynced")
        // getColumnIndex returns -1 for a column the cursor lacks, so the seed is skipped instead
        // of throwing when User has no userId or no lastSynced column.
        if (colUserId != -1 && colLastSynced != -1) {
            // Seeds a device profile with device_profile 1, created and expire_at set to 0, and
            // last_sync copied from lastSynced. A null userId is stored as the text "null" because
            // user_id is NOT NULL. MIGRATION_147_148 later sets last_sync back to NULL on this
            // row.
            database.execSQL(
              "INSERT INTO user_profile (user_id, device_profile, created, expire_at, last_sync) values (?, 1, 0, 0, ?)",
              arrayOf<Any?>(cursor.getString(colUserId) ?: "null", cursor.getLong(colLastSynced))
            )
        }
    }


    // Avatar parts are keyed by part_id, and public_available starts at 0.
    database.execSQL("CREATE TABLE avatar_part (part_id TEXT not null, part_type INTEGER not null, media_id TEXT default null, gradient TEXT default null, pack_id TEXT not null, public_available INTEGER not null default 0" +
      ", PRIMARY KEY (part_id))")
  }
}

val MIGRATION_147_148 = object: Migration(147, 148) {
  override fun migrate(database: SupportSQLiteDatabase) {

    // The table is emptied before created is added, so no existing row ends up with a NULL
    // created. Section stats are cleared the same way below, and so are streaks and combination
    // fact stats. PathwayEntity keeps its rows, which get NULL for created.
    database.execSQL("delete from ReviewStatsEntity")
    database.execSQL("ALTER TABLE ReviewStatsEntity ADD COLUMN created INTEGER default null")

    database.execSQL("delete from SectionStatsEntity")
    database.execSQL("ALTER TABLE SectionStatsEntity ADD COLUMN created INTEGER default null")

    database.execSQL("ALTER TABLE PathwayEntity ADD COLUMN created INTEGER default null")

    database.execSQL("delete from StreakEntity")
    database.execSQL("delete from combination_fact_stats")

    // This clears last_sync on every row with device_profile 1, which includes the profile seeded
    // in MIGRATION_146_147.
    database.execSQL("update user_profile set last_sync = null where device_profile = 1")
  }
}

val MIGRATION_148_149 = object: Migration(148, 149) {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("ALTER TABLE ReviewEntity ADD COLUMN questionHint TEXT default null")
  }
}

val MIGRATION_149_150 = object: Migration(149, 150){
  override fun migrate(database: SupportSQLiteDatabase) {
    // Every existing challenge gets submitted 0.
    database.execSQL("ALTER TABLE daily_challenge ADD COLUMN submitted INTEGER not null default 0")
  }
}

val MIGRATION_150_151 = object: Migration(150, 151){
  override fun migrate(database: SupportSQLiteDatabase) {
    // The old ContinentEntity rows are discarded rather than copied, so continent and
    // continent_pathway_map start empty.
    database.execSQL("DROP TABLE ContinentEntity")
    database.execSQL("CREATE TABLE continent (id TEXT not null, color TEXT not null, title TEXT not null, description TEXT not null, version INTEGER not null, " +
      "sort_order INTEGER not null, is_private INTEGER not null, PRIMARY KEY (id))")
    database.execSQL("CREATE TABLE continent_pathway_map (continent_id TEXT not null, pathway_id TEXT not null, sort_order INTEGER not null," +
      " PRIMARY KEY (continent_id, pathway_id))")
  }
}

val MIGRATION_151_152 = object: Migration(151, 152){
  override fun migrate(database: SupportSQLiteDatabase) {
    // The three anchor columns are added as nullable to both continent tables, so existing rows
    // have no anchor until one is written.
    database.execSQL("ALTER TABLE continent ADD COLUMN anchor_q INTEGER default null")
    database.execSQL("ALTER TABLE continent ADD COLUMN anchor_r INTEGER default null")
    database.execSQL("ALTER TABLE continent ADD COLUMN anchor_s INTEGER default null")

    database.execSQL("ALTER TABLE continent_pathway_map ADD COLUMN anchor_q INTEGER default null")
    database.execSQL("ALTER TABLE continent_pathway_map ADD COLUMN anchor_r INTEGER default null")
    database.execSQL("ALTER TABLE continent_pathway_map ADD COLUMN anchor_s INTEGER default null")
  }
}

val MIGRATION_152_153 = object: Migration(152, 153){
  override fun migrate(database: SupportSQLiteDatabase) {
    // Existing tiles get NULL for continent_id, cube_q, cube_r and cube_s; MIGRATION_153_154 uses
    // continent_id to pick which tiles to reset.
    database.execSQL("ALTER TABLE MapTileEntity ADD COLUMN continent_id TEXT default null")
    database.execSQL("ALTER TABLE MapTileEntity ADD COLUMN cube_q INTEGER default null")
    database.execSQL("ALTER TABLE MapTileEntity ADD COLUMN cube_r INTEGER default null")
    database.execSQL("ALTER TABLE MapTileEntity ADD COLUMN cube_s INTEGER default null")
  }
}

val MIGRATION_153_154 = object: Migration(153, 154){
  override fun migrate(database: SupportSQLiteDatabase) {
    // Both continent tables are emptied before shape is added. Tiles with a continent_id then get
    // positioned reset to 0, while tiles whose continent_id is NULL keep their value.
    database.execSQL("DELETE from continent_pathway_map")
    database.execSQL("DELETE from continent")
    database.execSQL("ALTER TABLE continent_pathway_map ADD COLUMN shape INTEGER not null default 0")
    database.execSQL("UPDATE MapTileEntity set positioned = 0 where continent_id is not null")
  }
}

val MIGRATION_154_155 = object: Migration(154, 155){
  override fun migrate(database: SupportSQLiteDatabase) {
    // Both continent tables are emptied again before positioned is added, so no continent mapping
    // stored before version 155 remains.
    database.execSQL("DELETE from continent_pathway_map")
    database.execSQL("DELETE from continent")
    database.execSQL("ALTER TABLE continent_pathway_map ADD COLUMN positioned INTEGER not null default 0")
  }
}
