/*
 * Defines Room schema migrations for the account database, each a Migration object that moves the
 * SQLite schema from one version to the next by running raw SQL. Once registered, Room chains them
 * by their start and end versions, so a device at version 49 upgrading to 52 runs 49→50, 50→51 and
 * 51→52 in that order. The statements must leave each table exactly as its entity class describes
 * it, because Room checks the resulting schema after migrating. Most steps only add columns or
 * tables, while one rebuilds team_cohort from scratch.
 */
package xyz.calvevan.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * SQLite accepts a NOT NULL column in ALTER TABLE only when a non-null default is given, so every
 * existing session row starts with synced set to 0.
 */
val MIGRATION_43_44 = object : Migration(43, 44) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE session ADD COLUMN synced INTEGER not NULL default 0")
    }

}

/**
 * team_id alone is the primary key, so the table holds at most one membership row per team.
 */
val MIGRATION_46_47 = object : Migration(46, 47) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE team_membership (team_id TEXT NOT NULL, status INTEGER NOT NULL, name_in_team TEXT NOT NULL, PRIMARY KEY(team_id))")
    }
}

/**
 * Indexes activity.day so that queries filtering or sorting activity by day need not scan the
 * whole table.
 */
val MIGRATION_47_48 = object: Migration(47, 48){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("create index idx_activity_day on activity(day)")
    }
}

/**
 * general_rating is keyed by id; comment may be null, while rating and last_change must always be
 * present.
 */
val MIGRATION_48_49 = object : Migration(48, 49) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE general_rating (id INTEGER NOT NULL, rating INTEGER NOT NULL, comment TEXT, last_change INTEGER not null, PRIMARY KEY(id))")
    }
}

/**
 * Uses two statements because each ALTER TABLE adds a single column; both flags default to 0 for
 * device rows that already exist.
 */
val MIGRATION_49_50 = object: Migration(49, 50) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE device ADD COLUMN hide_action_app_rating INTEGER not NULL default 0")
        database.execSQL("ALTER TABLE device ADD COLUMN hide_action_store_rating INTEGER not NULL default 0")
    }
}

/**
 * Adds five columns one statement at a time, each defaulting to 0, so memberships from version 50
 * read as not shared, with created and last_changed both at 0.
 */
val MIGRATION_50_51 = object: Migration(50, 51) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE team_membership ADD COLUMN created INTEGER not NULL default 0")
        database.execSQL("ALTER TABLE team_membership ADD COLUMN share_progress INTEGER not NULL default 0")
        database.execSQL("ALTER TABLE team_membership ADD COLUMN share_email INTEGER not NULL default 0")
        database.execSQL("ALTER TABLE team_membership ADD COLUMN share_handle INTEGER not NULL default 0")
        database.execSQL("ALTER TABLE team_membership ADD COLUMN last_changed INTEGER not NULL default 0")
    }
}

/**
 * The primary key allows one row per feature value, and enabled is stored as an integer.
 */
val MIGRATION_51_52 = object : Migration(51, 52) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE experimental_feature (feature INTEGER NOT NULL, enabled INTEGER NOT NULL, PRIMARY KEY(feature))")
    }
}

/**
 * Unlike the earlier flags, this column is nullable with a null default, so existing device rows
 * hold null, which stays distinguishable from 0 or 1.
 */
val MIGRATION_52_53 = object : Migration(52, 53) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE device ADD COLUMN system_notifications_enabled INTEGER default null")
    }
}

/**
 * weekly_goal_mins is nullable, and accounts migrated from version 53 keep null until a goal is
 * written.
 */
val MIGRATION_53_54 = object : Migration(53, 54) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE account ADD COLUMN weekly_goal_mins INTEGER default null")
    }
}

/**
 * From here the constants carry an ACCOUNT_ prefix; Room orders migrations by the version pair in
 * the constructor, not by the name.
 */
val ACCOUNT_MIGRATION_54_55 = object: Migration(54, 55) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE session ADD COLUMN cancelled INTEGER not null default 0")
    }
}

val ACCOUNT_MIGRATION_55_56 = object: Migration(55, 56) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE account ADD COLUMN education_level_coarse INTEGER default null")
        database.execSQL("ALTER TABLE account ADD COLUMN learning_depth INTEGER default null")
    }
}

/**
 * The NOT NULL default means every existing account starts with an exp29_balance of 0.
 */
val ACCOUNT_MIGRATION_56_57 = object: Migration(56, 57) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE account ADD COLUMN exp29_balance INTEGER not null default 0")
    }
}

/**
 * share_avatar and share_activity join the share_ flags added in 50→51, again defaulting to 0 for
 * existing memberships.
 */
val ACCOUNT_MIGRATION_57_58 = object: Migration(57, 58) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE team_membership ADD COLUMN share_avatar INTEGER not null default 0")
        database.execSQL("ALTER TABLE team_membership ADD COLUMN share_activity INTEGER not null default 0")
    }
}

/**
 * Both result columns are nullable TEXT, so sessions stored before version 59 carry null in each.
 */
val ACCOUNT_MIGRATION_58_59 = object: Migration(58, 59){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE session ADD COLUMN how_why_results TEXT default null")
        database.execSQL("ALTER TABLE session ADD COLUMN how_why_results_pathways TEXT default null")
    }

}

/**
 * Adds the nullable cohort_id link to team_membership first, then creates team_cohort, whose
 * primary key is that same cohort_id.
 */
val ACCOUNT_MIGRATION_59_60 = object : Migration(59, 60) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE team_membership ADD COLUMN cohort_id TEXT default null")
        database.execSQL("CREATE TABLE team_cohort ( \n" +
                        "cohort_id TEXT NOT NULL,\n" +
                        "team_id TEXT NOT NULL,\n" +
                        "active INTEGER NOT NULL,\n" +
                        "name TEXT NOT NULL,\n" +
                        "abbr TEXT DEFAULT NULL,\n" +
                        "updated INTEGER NOT NULL,\n" +
                        "type INTEGER NOT NULL,\n" +
                        "color TEXT NOT NULL,\n" +
                        "square_media TEXT default NULL,\n" +
                        "show_page INTEGER NOT NULL,\n" +
                        "feed_id TEXT default NULL,\n" +
                        " PRIMARY KEY(cohort_id))")
    }
}

/**
 * in_app_notification is keyed by a text id; nid1 and nid2 may be null, while every other column
 * is required.
 */
val ACCOUNT_MIGRATION_60_61 = object : Migration(60, 61) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE in_app_notification ( \n" +
                "id TEXT NOT NULL,\n" +
                "created INTEGER NOT NULL,\n" +
                "type INTEGER NOT NULL,\n" +
                "map_notification INTEGER NOT NULL,\n" +
                "consumed INTEGER NOT NULL,\n" +
                "nid1 TEXT DEFAULT NULL,\n" +
                "nid2 TEXT default NULL,\n" +
                " PRIMARY KEY(id))")

        // Indexes created so that notifications can be read in time order without a full table
        // scan.
        database.execSQL("create index idx_notification_time on in_app_notification(created)")
    }
}

/**
 * local_change defaults to 0 for rows already in team_membership.
 */
val ACCOUNT_MIGRATION_61_62 = object : Migration(61, 62) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE team_membership ADD COLUMN local_change INTEGER NOT NULL default 0")
    }
}

/**
 * color_optional is added next to the NOT NULL color column, which the following migration drops.
 */
val ACCOUNT_MIGRATION_62_63 = object : Migration(62, 63) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE team_cohort ADD COLUMN color_optional TEXT default null")
    }
}

/**
 * Changes the column set by dropping and recreating team_cohort rather than altering it, leaving
 * out color. DROP TABLE IF EXISTS lets the step run even when the table is absent. No rows are
 * copied across, so team_cohort is empty after this step until it is filled again.
 */
val ACCOUNT_MIGRATION_63_64 = object : Migration(63, 64) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS team_cohort")
        database.execSQL("CREATE TABLE team_cohort ( \n" +
                "cohort_id TEXT NOT NULL,\n" +
                "team_id TEXT NOT NULL,\n" +
                "active INTEGER NOT NULL,\n" +
                "name TEXT NOT NULL,\n" +
                "abbr TEXT DEFAULT NULL,\n" +
                "updated INTEGER NOT NULL,\n" +
                "type INTEGER NOT NULL,\n" +
                "color_optional TEXT default null,\n" +
                "square_media TEXT default NULL,\n" +
                "show_page INTEGER NOT NULL,\n" +
                "feed_id TEXT default NULL,\n" +
                " PRIMARY KEY(cohort_id))")
    }
}

/**
 * Creates certification keyed by certification_id; title, team_id, color and last_server_change
 * are required, while sub_title, description, feature_img_square and the three date-like integers
 * may be null.
 */
val ACCOUNT_MIGRATION_64_65 = object : Migration(64, 65) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE certification ( \n" +
                    "certification_id TEXT NOT NULL,\n" +
                    "team_id TEXT NOT NULL,\n" +
                    "title TEXT NOT NULL,\n" +
                    "sub_title TEXT DEFAULT NULL,\n" +
                    "description TEXT DEFAULT NULL,\n" +
                    "color TEXT NOT NULL,\n" +
                    "feature_img_square TEXT DEFAULT NULL,\n" +
                    "fixed_start INTEGER DEFAULT NULL,\n" +
                    "end_date INTEGER DEFAULT NULL,\n" +
                    "last_server_change INTEGER NOT NULL,\n" +
                    "enrolled_at INTEGER DEFAULT NULL,\n" +
                    " PRIMARY KEY(certification_id))")

    }
}

/**
 * Adds nullable REAL prior_mean and prior_std to certification, then creates
 * certification_activity with a composite key, allowing one row per certification per date.
 */
val ACCOUNT_MIGRATION_65_66 = object : Migration(65, 66) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table certification add column prior_mean REAL default null")
        database.execSQL("alter table certification add column prior_std REAL default null")

        database.execSQL("CREATE TABLE certification_activity ( \n" +
                "certification_id TEXT NOT NULL,\n" +
                "date INTEGER NOT NULL,\n" +
                "last_change INTEGER NOT NULL,\n" +
                "ability_mean REAL NOT NULL,\n" +
                "ability_std REAL NOT NULL,\n" +
                "pred_mean REAL NOT NULL,\n" +
                "pred_std REAL NOT NULL,\n" +
                " PRIMARY KEY(certification_id, date))")
    }
}

/**
 * Rows already in certification_activity get ability_timestamp 0 from the NOT NULL default.
 */
val ACCOUNT_MIGRATION_66_67 = object : Migration(66, 67) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table certification_activity add column ability_timestamp INTEGER NOT NULL default 0")
    }
}

/**
 * Adds four NOT NULL integer columns, each defaulting to 0, so rows from version 67 stay valid.
 */
val ACCOUNT_MIGRATION_67_68 = object : Migration(67, 68) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table certification_activity add column orb_target INTEGER NOT NULL default 0")
        database.execSQL("alter table certification_activity add column orb_progress INTEGER NOT NULL default 0")
        database.execSQL("alter table certification_activity add column due_start INTEGER NOT NULL default 0")
        database.execSQL("alter table certification_activity add column due_end INTEGER NOT NULL default 0")
    }
}

/**
 * Creates a join table linking certifications to pathway records; the composite primary key stops
 * the same pair being stored twice, while one certification may link to many records.
 */
val ACCOUNT_MIGRATION_68_69 = object : Migration(68, 69) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
                "CREATE TABLE certification_record ( \n" +
                        "certification_id TEXT NOT NULL,\n" +
                        "pathway_record_id TEXT NOT NULL,\n" +
                        " PRIMARY KEY(certification_id, pathway_record_id))"
        )
    }
}
