/*
 * Links one public user to a continent, flagging whether they have write access.
 */
package xyz.calvevan.dto.response

import java.util.UUID
import xyz.calvevan.dto.PublicUserDto

data class ContinentAccessDto(
    val continentId: UUID,
    val user: PublicUserDto,
    val writeAccess: Boolean
)
