/*
 * Describes one avatar part that belongs to a pack, and offers a factory for a blank part.
 */
package xyz.calvevan.data.entity.account

import java.util.UUID

data class AvatarPartEntity(
    val packId: UUID,
    val id: String,
    val type: AvatarPartType,
    val active: Boolean,
    val mediaId: UUID?,
    val gradient: List<String>?,
    val color: String?,
    val requiresPathwayRecordCompletion: UUID?,
) {
    companion object {
        /**
         * Each call makes a new random packId, so two blank parts differ. The id is empty, the
         * type is UNKOWN and active is true.
         */
        fun blank(): AvatarPartEntity {
            return AvatarPartEntity(
                packId = UUID.randomUUID(),
                id = "",
                type = AvatarPartType.UNKOWN,
                active = true,
                mediaId = null,
                gradient = null,
                color = null,
                requiresPathwayRecordCompletion = null,
            )
        }
    }
}
