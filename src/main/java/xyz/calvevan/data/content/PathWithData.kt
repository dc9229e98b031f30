/*
 * Pairs a pathway entity with its pathway content data and a nullable integer user rating.
 */
package xyz.calvevan.data.content

import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.dto2.content.data.PathwayDataContentDto

data class PathWithData(
    val entity: PathwayEntity,
    val data: PathwayDataContentDto,
    val userRating: Int?,
)
