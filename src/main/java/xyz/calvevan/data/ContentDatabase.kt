/*
 * Declares the content-side Room database, with abstract DAO getters for each content item type
 * plus DAOs for settings, continents, the file cache, item relationships, ratings, edits,
 * experiments and system logs. getDaoForType is its one concrete method. It maps a ContentItemType
 * to the DAO that stores items of that type, so generic code can reach content without switching
 * on the type itself.
 */
package xyz.calvevan.data

import androidx.room.RoomDatabase

import xyz.calvevan.data.dao.ExperimentDao
import xyz.calvevan.data.dao.FileCacheDao
import xyz.calvevan.data.dao.content.ContentDatabaseSettingsDao
import xyz.calvevan.data.dao.content.ContentEditDao
import xyz.calvevan.data.dao.content.ContentItemDao
import xyz.calvevan.data.dao.content.ContentItemRelationshipDao
import xyz.calvevan.data.dao.content.ContentRatingDao
import xyz.calvevan.data.dao.content.ContinentDao
import xyz.calvevan.data.dao.content.HowWhyDao
import xyz.calvevan.data.dao.content.IntroPageDao
import xyz.calvevan.data.dao.content.MarkdownPageDao
import xyz.calvevan.data.dao.content.MultiReviewDao
import xyz.calvevan.data.dao.content.OrbDao
import xyz.calvevan.data.dao.content.PathwayDao
import xyz.calvevan.data.dao.content.PathwayRecordDao
import xyz.calvevan.data.dao.content.SummaryPageDao
import xyz.calvevan.data.dao.content.SystemLogsDao
import xyz.calvevan.data.dao.content.TileDao
import xyz.calvevan.data.dao.content.VideoPageDao
import xyz.calvevan.data.entity.content.ContentItemEntity
import xyz.calvevan.dto2.content.ContentItemType

abstract class ContentDatabase : RoomDatabase() {
    abstract fun pathwayDao(): PathwayDao
    abstract fun orbDao(): OrbDao
    abstract fun tileDao(): TileDao
    abstract fun multiReviewDao(): MultiReviewDao
    abstract fun introPageDao(): IntroPageDao
    abstract fun markdownPageDao(): MarkdownPageDao
    abstract fun videoPageDao(): VideoPageDao
    abstract fun summaryPageDao(): SummaryPageDao
    abstract fun howWhyDao(): HowWhyDao
    abstract fun pathwayRecordDao(): PathwayRecordDao
    /**
     * Returns ContentItemDao<out ContentItemEntity> so that each type-specific DAO fits one return
     * type. The out projection lets callers read entities as ContentItemEntity, but they cannot
     * pass an entity in where the DAO expects its own type. The when has no else branch, so it
     * compiles only while it lists every ContentItemType value, and any new value must be handled
     * here.
     */
    fun getDaoForType(type: ContentItemType): ContentItemDao<out ContentItemEntity> {
        return when (type) {
            ContentItemType.PATHWAY -> pathwayDao()
            ContentItemType.TILE -> tileDao()
            ContentItemType.ORB -> orbDao()
            ContentItemType.INTRO_PAGE -> introPageDao()
            ContentItemType.MARKDOWN_PAGE -> markdownPageDao()
            ContentItemType.VIDEO -> videoPageDao()
            ContentItemType.REVIEW -> multiReviewDao()
            ContentItemType.SUMMARY_PAGE -> summaryPageDao()
            ContentItemType.HOW_WHY -> howWhyDao()
            // These four types have no backing DAO, so asking for one throws
            // IllegalArgumentException naming the type; for example, ROOT gives "ROOT is not
            // supported". Callers must avoid passing them or handle the exception.
            ContentItemType.TEST_ITEM -> throw IllegalArgumentException("$type is not supported")
            ContentItemType.TEST_ITEM_ADVANCED -> throw IllegalArgumentException("$type is not supported")
            ContentItemType.ROOT -> throw IllegalArgumentException("$type is not supported")
            ContentItemType.UNKNOWN -> throw IllegalArgumentException("$type is not supported")
        }
    }
    abstract fun contentDatabaseSettings(): ContentDatabaseSettingsDao
    abstract fun continentDao(): ContinentDao
    abstract fun fileCacheDao(): FileCacheDao

    abstract fun itemRelationshipDao(): ContentItemRelationshipDao
    abstract fun contentRating(): ContentRatingDao
    abstract fun contentEdit(): ContentEditDao
    abstract fun experimentDao(): ExperimentDao
    abstract fun systemLogs(): SystemLogsDao

}
