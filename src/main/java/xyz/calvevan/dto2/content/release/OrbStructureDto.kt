/*
 * Describes a released Orb's structure: its identity, type, content level, version and data, with
 * a count of learnable content in place of the pages that OrbDto carries.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.OrbDataContentDto

/**
 * The type defaults to ContentItemType.ORB when a caller leaves it out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@RequiresContentLevel(ContentLevel.BASIC_PATHWAYS)
data class OrbStructureDto(
    override val id: UUID,
    override val type: ContentItemType = ContentItemType.ORB,
    override val maxContentLevel: ContentLevel,
    override val version: Int,
    val data: OrbDataContentDto,
    val learnableContentCount: Int
) : ReleasedContentStructureItem
