/*
 * Records a chosen body or color part on the local account row and stamps lastLocalChanged from
 * the repo clock. The Any? result has three cases: null when no local account exists, the account
 * as it was read, or Unit for the other part types.
 */
package xyz.calvevan.data.repo

import java.util.UUID

import xyz.calvevan.data.entity.account.AvatarPartType

internal suspend fun AccountRepo.updateAvatarPartLocally(partType: AvatarPartType, packId: UUID, partId: String): Any? {
    when (partType) {
            AvatarPartType.BODY -> {
                val localAccount = accountDatabase.accountDao().getAccount() ?: return null
                accountDatabase.accountDao().update(
                    localAccount.copy(
                        avatarBodyPack = packId,
                        avatarBodyPart = partId,
                        lastLocalChanged = clock.instant()
                    )
                )
                // localAccount was read before copy, so the caller gets the old pack and part
                // values, not the ones just saved.
                return localAccount
            }
        AvatarPartType.COLOR -> {
            val localAccount = accountDatabase.accountDao().getAccount() ?: return null
            accountDatabase.accountDao().update(
                localAccount.copy(
                    avatarColorPack = packId,
                    avatarColorPart = partId,
                    lastLocalChanged = clock.instant()
                )
            )
            return localAccount
        }
        // Headgear, gradient and unknown types change nothing and fall through to return Unit.
        AvatarPartType.HEADGEAR -> {}
        AvatarPartType.GRADIENT -> {}
        AvatarPartType.UNKOWN -> {}
    }
    return Unit
}
