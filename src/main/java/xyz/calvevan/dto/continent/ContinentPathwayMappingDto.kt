/*
 * Pairs a pathway id with its sort position and preferred shape; java.util.UUID has no built-in
 * kotlinx serializer, hence KUUIDSerializer.
 */
package xyz.calvevan.dto.continent

import java.util.UUID

import kotlinx.serialization.Serializable

import xyz.calvevan.dto.path.PathwayShape
import xyz.calvevan.serialization.kotlin.KUUIDSerializer

@Serializable
data class ContinentPathwayMappingDto(
    @Serializable(with = KUUIDSerializer::class)
    val pathId: UUID,
    val sortOrder: Int,
    val shapePreference: PathwayShape,
)
