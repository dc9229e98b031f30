/*
 * Replaces one pack's stored avatar parts inside a roomIO block, then stores the pack record
 * itself. Deleting the pack's old parts before inserting the body and color lists means parts
 * missing from the new lists do not remain.
 */
package xyz.calvevan.data.repo

import java.util.UUID

import xyz.calvevan.data.entity.account.AvatarPackEntity
import xyz.calvevan.data.entity.account.AvatarPartEntity
import xyz.calvevan.dto2.profile.AvatarImagePackDto

internal suspend fun AccountRepo.saveAvatarPackParts(packId: UUID, bodyParts: List<AvatarPartEntity>, colorParts: List<AvatarPartEntity>, packDto: AvatarImagePackDto, userSelectable: Boolean) {
    roomIO {
        accountDatabase.avatarPartDao().deleteAllPartsForPack(packId)
        accountDatabase.avatarPartDao().insertAllParts(bodyParts)
        accountDatabase.avatarPartDao().insertAllParts(colorParts)
        val existingEntity = accountDatabase.avatarPartDao().getPack(packId)
        val packEntity = AvatarPackEntity.fromDto(packDto, userSelectable)
        // The pack row is looked up before writing, so an existing row is updated instead of
        // inserted a second time.
        if (existingEntity != null) accountDatabase.avatarPartDao().updatePackEntity(packEntity) else accountDatabase.avatarPartDao().insertPackEntity(packEntity)
    }
}
