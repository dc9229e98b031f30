/*
 * Pairs an orb entity with its content data object as one value.
 */
package xyz.calvevan.data.content

import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.dto2.content.data.OrbDataContentDto

data class OrbWithData(
    val entity: OrbEntity,
    val data: OrbDataContentDto,
)
