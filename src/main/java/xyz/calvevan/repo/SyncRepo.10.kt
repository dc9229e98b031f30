package xyz.calvevan.repo

import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.ProgressUpdateType
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.repo.model.AvatarPartEntity
import xyz.calvevan.repo.model.AvatarPartType
import xyz.calvevan.repo.model.ThingType
import xyz.calvevan.repo.model.ThingVersion

class SyncRepo(
    private val database: AppDatabase,
    private val api: CalvevanApi,
) {

    private val combinationQuestionTool = CombinationQuestionTool(database)

    /**
     * Orphaned links are cleared and reported to the server before reviews are rebuilt from facts
     * changed after lastSync.
     */
    private suspend fun rebuildFactReviews(lastSync: Instant) {
        withContext(Dispatchers.IO) {
            // Links removed locally are also removed from the server's progress state
            val deleted = combinationQuestionTool.clearOrphanedReviewFactLinks()
            // The server call is skipped when nothing was deleted.
            if (deleted.isNotEmpty()) {
                api.progressApi.deleteProgressStateItems(
                    type = ProgressUpdateType.FACT_REVIEW_LINK,
                    states = deleted.toList(),
                )
            }
            combinationQuestionTool.updateReviewsWithFactsChangedAfter(lastSync)
        }
    }

    suspend fun syncEmojis(): Unit? =
        withContext(Dispatchers.IO) {
            val emojis =
                api.path.getPathEmojis().payload
                    ?: return@withContext null
            emojis.forEach {
                // Emojis only update paths already stored locally; keys with no local path are
                // ignored, never inserted.
                val existingPath = database.path2().getPathEntity(it.key)
                if (existingPath != null) {
                    database.path2().update(existingPath.copy(emoji = it.value))
                }
            }
        }

    suspend fun syncAvatarImagePacks(): Unit? =
        withContext(Dispatchers.IO) {
            // A null payload ends the sync with null, letting callers tell "nothing fetched" from
            // a completed sync (Unit).
            val packVersions = api.publicProfile.getAvatarPackVersions().payload ?: return@withContext null
            packVersions.forEach { (baseId, version) ->
                val existingVersion =
                    database.thingVersion().get(
                        thingId = baseId,
                        thingType = ThingType.AVATAR_IMAGE_PACK,
                    )

                // Only packs that are missing or older than the server's version are fetched
                if (existingVersion == null || existingVersion.version < version) {
                    // A pack whose payload is null is skipped without recording a version, so it
                    // is retried on the next sync.
                    val pack = api.publicProfile.getAvatarPack(baseId = baseId).payload ?: return@forEach
                    pack.bodyImages.forEach { (id, imageId) ->
                        database.avatarPart().upsert(
                            AvatarPartEntity(
                                id = id,
                                kind = AvatarPartType.BODY,
                                imageId = imageId,
                                gradient = null,
                                baseId = pack.packId,
                                public = pack.public,
                            ),
                        )
                    }
                    pack.headgearImages.forEach { (id, imageId) ->
                        database.avatarPart().upsert(
                            AvatarPartEntity(
                                id = id,
                                kind = AvatarPartType.HEADGEAR,
                                imageId = imageId,
                                gradient = null,
                                baseId = pack.packId,
                                public = pack.public,
                            ),
                        )
                    }
                    // Gradient parts carry a colour and no image, the reverse of body and headgear
                    // parts.
                    pack.gradients.forEach { (id, col) ->
                        database.avatarPart().upsert(
                            AvatarPartEntity(
                                id = id,
                                kind = AvatarPartType.GRADIENT,
                                imageId = null,
                                gradient = col,
                                baseId = pack.packId,
                                public = pack.public,
                            ),
                        )
                    }
                    // The stored version is pack.packVersion from the fetched pack, not the
                    // version from the version list, so a later sync compares against what was
                    // actually written. It is written only after all parts, so a failure midway
                    // leaves the old version and the pack is fetched again.
                    database.thingVersion().upsert(
                        ThingVersion(
                            id = pack.packId,
                            type = ThingType.AVATAR_IMAGE_PACK,
                            version = pack.packVersion,
                        ),
                    )
                }
            }
        }

}
