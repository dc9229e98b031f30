/*
 * Room schema migrations, each run when upgrading a database from its first version number to its
 * second; Room chains them when a device skips several versions. Each step changes the schema with
 * raw SQL, adding columns or creating tables. SQLite can add a NOT NULL column to a populated
 * table only with a default, so every NOT NULL column here has one. The resulting schema must
 * match the entities, or Room's check after migrating fails.
 */
package xyz.calvevan.repo.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_104_105 = object : Migration(104, 105) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE ReviewStatsEntity ADD COLUMN lastChange INTEGER not null default 0")
    }
}

val MIGRATION_105_106 = object : Migration(105, 106) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE SectionStatsEntity ADD COLUMN lastChange INTEGER not null default 0")
    }
}


val MIGRATION_107_108 = object : Migration(107, 108) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both reminder fields are nullable, so users upgraded from 107 have no reminder time set.
        database.execSQL("ALTER TABLE User ADD COLUMN practiceReminderHour INTEGER default null")
        database.execSQL("ALTER TABLE User ADD COLUMN practiceReminderMinute INTEGER default null")
    }
}

val MIGRATION_110_111 = object : Migration(110, 111) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE PathwayEntity ADD COLUMN lastUserChange INTEGER not null default 0")
        // Existing pathways start with enrolled 0 and lastUserChange 0.
        database.execSQL("ALTER TABLE PathwayEntity ADD COLUMN enrolled INTEGER not null  default 0")

    }
}

val MIGRATION_111_112 = object : Migration(111, 112) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Every existing pathway receives this same fixed media id, because the NOT NULL column
        // needs a default.
        database.execSQL("ALTER TABLE PathwayEntity ADD COLUMN featureImageSquaredMediaId VARCHAR not null default '4a193538-3d2b-4944-9bc0-101a0de04408'")
    }
}

val MIGRATION_125_126: Migration = object : Migration(125, 126) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE PathwayEntity ADD COLUMN expertImageMediaId VARCHAR default null")
        database.execSQL("ALTER TABLE PathwayEntity ADD COLUMN expertSubtitle VARCHAR default null")
        // Existing pathways get difficulty 1 and pathwayType 1, while the expert fields stay null.
        database.execSQL("ALTER TABLE PathwayEntity ADD COLUMN difficulty INTEGER not null  default 1")
        database.execSQL("ALTER TABLE PathwayEntity ADD COLUMN pathwayType INTEGER not null  default 1")

    }
}

val MIGRATION_126_127: Migration = object : Migration(126, 127) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE StreakEntity ADD COLUMN freeze INTEGER not null  default 0")
        // Upgraded users start with one streak freeze, and existing streak rows get freeze 0.
        database.execSQL("ALTER TABLE User ADD COLUMN streakFreezeCount INTEGER not null  default 1")

    }
}

val MIGRATION_127_128: Migration = object : Migration(127, 128) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // ItemEntity is keyed by type, so it holds at most one amount row per item type.
        database.execSQL("CREATE TABLE ItemEntity (type INTEGER not null primary key, amount INTEGER not null default 0, lastUpdated INTEGER not null default 0)")
        database.execSQL("CREATE TABLE ItemSyncEntity (id VARCHAR not null primary key, type INTEGER not null, change INTEGER not null default 0, timestamp INTEGER not null default 0)")
    }
}
val MIGRATION_128_129: Migration =  object : Migration(128, 129) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Keyed by timestamp; ApiRequestEntity.fromApi moves each new key past the last one issued
        // so that buffered requests do not collide.
        database.execSQL("CREATE TABLE ApiRequestEntity (timestamp INTEGER not null primary key, url VARCHAR not null, type INTEGER not null, retries INTEGER not null, maxRetries INTEGER not null, payload BLOB not null)");
    }
}

val MIGRATION_129_130: Migration =  object : Migration(129, 130) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // All four columns are nullable, so existing review stats rows read as null.
        database.execSQL("ALTER TABLE ReviewStatsEntity ADD COLUMN currentCorrectCount INTEGER default null");
        database.execSQL("ALTER TABLE ReviewStatsEntity ADD COLUMN currentIncorrectCount INTEGER default null");
        database.execSQL("ALTER TABLE ReviewStatsEntity ADD COLUMN level INTEGER default null");
        database.execSQL("ALTER TABLE ReviewStatsEntity ADD COLUMN nemesisLevel INTEGER default null");
    }

}
