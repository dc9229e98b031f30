/*
 * Declares the Room database: the entity classes that become its tables, schema version 36, and
 * the version pairs for which Room generates automatic migrations, so version steps outside that
 * list are not covered by the autoMigrations list. Each abstract accessor is implemented by Room's
 * generated subclass and hands out the DAO for one area of the schema, so callers reach every
 * table through this class.
 */
package xyz.calvevan.repo.db

import androidx.room.AutoMigration
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import xyz.calvevan.repo.model.*

@Database(
    entities = [
        User::class, PathwayEntity::class, TileEntity::class, SectionEntity::class, OutlinePointEntity::class,
        PathwayTileEntity::class, ReviewEntity::class, SectionStatsEntity::class, ReviewStatsEntity::class,
        StreakEntity::class, ItemEntity::class, ItemSyncEntity::class, ApiRequestEntity::class, EmailListEntity::class,
        MapTileEntity::class, MapOutlineEntity::class, ContinentEntity::class, ContinentToPathwayEntity::class,
        SectionReviews::class, CombinationFactEntity::class, CombinationFactStatsEntity::class, ThingVersion::class,
        PathPrePostTestEntity::class, TestToReviewMapping::class, DailyChallengeEntity::class,
        DailyChallengeReviewEntity::class, UserProfileEntity::class, AvatarPartEntity::class, DtoCacheItem::class,
    ],
    version = 36,
    autoMigrations = [
        AutoMigration(from = 12, to = 13),
        AutoMigration(from = 15, to = 16),
        AutoMigration(from = 16, to = 17),
        AutoMigration(from = 17, to = 18),
        AutoMigration (from = 18, to = 19),
        AutoMigration (from = 20, to = 21),
        AutoMigration(from = 21, to = 22),
        AutoMigration(from = 22, to = 23),
        AutoMigration(from = 23, to = 24),
        AutoMigration(from = 30, to = 31)
    ]
)
/**
 * Registered at database level, so the converters apply to every entity and DAO in this database,
 * not only those that repeat the annotation.
 */
@TypeConverters(CustomTypeConverters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun pathwayTile(): PathwayTileDao

    abstract fun tile2(): TileDao2
    abstract fun section2(): SectionDao2
    abstract fun reviewDao2(): ReviewDao2
    abstract fun path2(): PathwayDao2

    abstract fun items(): ItemDao
    abstract fun mapDao(): MapDao

    abstract fun userProfile(): UserProfileDao

    abstract fun outline(): OutlineDao

    abstract fun challenge(): DailyChallengeDao

    abstract fun streaks(): StreakDao

    abstract fun avatarPart(): AvatarPartDao

    // Returns ApiRequestDao, whose insert, update, delete and upsert come from BaseDao; it
    // declares only findAll itself.
    abstract fun apiRequests(): ApiRequestDao

    abstract fun prePostTest(): PrePostTestDao
    abstract fun dtoCache(): DtoCacheDao

    abstract fun continents(): ContinentDao
    abstract fun combinationFact(): CombinationFactDao

    abstract fun thingVersion(): ThingVersionDao

    abstract fun emailSubscriptionDao(): EmailListMembershipDao
}
