/*
 * Carries a released tile's content data, version and content level, together with its orbs and an
 * optional list of HowWhyDto entries.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonInclude

import java.util.UUID

import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.TileDataContentDto

/**
 * Jackson leaves out null properties, so when howWhy is null the tile's JSON has no such key.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@RequiresContentLevel(ContentLevel.BASIC_PATHWAYS)
data class TileDto(
    override val id: UUID,
    override val data: TileDataContentDto,
    override val type: ContentItemType = ContentItemType.TILE,
    override val maxContentLevel: ContentLevel,
    override val version: Int,
    val orbs: MutableList<OrbDto>,
    val howWhy: MutableList<HowWhyDto>?
) : ReleasedContentItem
