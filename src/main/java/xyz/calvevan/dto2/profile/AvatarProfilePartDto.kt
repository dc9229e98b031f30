/*
 * Points to one avatar part by its pack id and part id.
 */
package xyz.calvevan.dto2.profile

import java.util.UUID

data class AvatarProfilePartDto(
    val packId: UUID,
    val partId: String,
)
