/*
 * Room entity for one avatar part, linked to a pack and optionally media or gradient.
 */
package xyz.calvevan.repo.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity
data class AvatarPartEntity(

    @PrimaryKey
    val id: String,
    val type: AvatarPartType,
    val mediaId: UUID?,
    val gradient: List<String>?,
    val packId: UUID,
    val publicAvailable: Boolean
) {
    companion object {
        /**
         * Each call draws a new random packId, so two blanks are never equal.
         */
        fun blank(): AvatarPartEntity {
            return AvatarPartEntity("", AvatarPartType.UNKOWN, null, null, UUID.randomUUID(), true)
        }
    }
}
