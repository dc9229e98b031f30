/*
 * Declares suspend reads, writes and invalidation for content DTOs keyed by UUID and
 * ContentItemType, plus lookups of content entities, parent entities and pathway records by record
 * or orb id.
 */
package xyz.calvevan.data.cache

import java.util.UUID

import xyz.calvevan.data.entity.content.ContentItemEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.DataContentItem
import xyz.calvevan.dto2.content.data.PathwayDataContentDto

interface LocalContentCache {
  suspend fun <T : DataContentItem> getDataDto(id: UUID, version: Int, type: ContentItemType): T?
  suspend fun <T : DataContentItem> getDataDtoIfCached(id: UUID, type: ContentItemType): T?
  suspend fun isCached(id: UUID, type: ContentItemType): Boolean

  /**
   * Stores by id alone with no type argument, although every read and invalidate call here takes
   * one.
   */
  suspend fun cacheDataDto(id: UUID, dto: DataContentItem)

  suspend fun invalidate(id: UUID, type: ContentItemType)

  suspend fun <T: ContentItemEntity> getContentItemEntity(id: UUID, type: ContentItemType): T?

  suspend fun <T: ContentItemEntity> getParentContentItemEntity(id: UUID): T?

  suspend fun getPathwayDataDto(recordId: UUID): PathwayDataContentDto?

  suspend fun getPathwayEntity(recordId: UUID): PathwayEntity?

  suspend fun getPathwayEntityForOrb(orbId: UUID): PathwayEntity?
}
