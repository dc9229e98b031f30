/*
 * Immutable description of one path: its texts, image media IDs, colour, map offset, type,
 * difficulty and tile mapping.
 */
package xyz.calvevan.dto.path

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto.GridOffsetDto
import xyz.calvevan.dto.PathwayType

/**
 * With Jackson, the three annotated optional values are left out of the JSON when null, while
 * subtitle and expertImageMediaId are written as null.
 */
data class PathDto(
    val id: UUID,
    val title: String,
    val shortTitle: String,
    val subtitle: String? = null,
    val description: String,
    val featureImageMediaId: UUID,
    val featureImageSquaredMediaId: UUID,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val featureImageBitmapMediaId: UUID? = null,
    val baseColor: String,
    val mapOffset: GridOffsetDto,
    val version: Int,
    val pathwayType: PathwayType,
    val expertImageMediaId: UUID? = null,
    val difficulty: Int,
    val tileMapping: List<TileMappingDto>,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val editorUserId: UUID? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val emoji: String? = null
)
