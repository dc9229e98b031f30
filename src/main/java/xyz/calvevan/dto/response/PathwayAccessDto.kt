/*
 * Pairs a path id and a public user with a write-access flag.
 */
package xyz.calvevan.dto.response

import java.util.UUID
import xyz.calvevan.dto.PublicUserDto

data class PathwayAccessDto(
    val pathId: UUID,
    val user: PublicUserDto,
    val writeAccess: Boolean
)
