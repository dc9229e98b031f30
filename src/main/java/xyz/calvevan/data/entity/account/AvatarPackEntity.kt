/*
 * Builds an immutable avatar pack record from an AvatarImagePackDto, adding an access flag that
 * the caller passes in.
 */
package xyz.calvevan.data.entity.account

import java.util.UUID
import xyz.calvevan.dto2.profile.AvatarImagePackDto

data class AvatarPackEntity(
    val packId: UUID,
    val public: Boolean,
    // Whether the current user has access to the pack, supplied by the caller
    val userAccess: Boolean,
    val active: Boolean,
    val name: String,
    val description: String,
    val packVersion: Int,
) {
    companion object {
        /**
         * Copies DTO fields one to one, except that the DTO's version becomes packVersion and
         * userAccess comes from the argument.
         */
        fun fromDto(dto: AvatarImagePackDto, userAccess: Boolean): AvatarPackEntity {
            return AvatarPackEntity(
                packId = dto.packId,
                public = dto.public,
                userAccess = userAccess,
                active = dto.active,
                name = dto.name,
                description = dto.description,
                packVersion = dto.version,
            )
        }
    }
}
