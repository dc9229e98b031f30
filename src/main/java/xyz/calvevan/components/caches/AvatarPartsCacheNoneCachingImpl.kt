/*
 * Answers avatar part lookups straight from the local part database and keeps no results in
 * memory. Before each read it makes sure the pack is stored locally and downloads the pack when it
 * is missing.
 */
package xyz.calvevan.components.caches

import androidx.compose.ui.graphics.Color
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.dao.account.AvatarPartDao
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.util.extensions.parse

/**
 * Each call goes to the DAO again, so repeated lookups for the same part repeat the query.
 */
class AvatarPartsCacheNoneCachingImpl(
    private val avatarPartDao: AvatarPartDao,
    private val accountRepo: AccountRepo,
) : AvatarPartsCache {
    override suspend fun getGradient(packId: UUID, gradientId: String): List<Color>? =
        withContext(Dispatchers.IO) {
            ensurePackOffline(packId)
            // If every entry is skipped, the result is an empty list rather than null.
            avatarPartDao.get(packId, gradientId)?.gradient
                ?.mapNotNull {
                    // Entries that cannot be parsed as colors are skipped
                    runCatching { Color.parse(it) }
                        .getOrNull()
                }
        }

    override suspend fun getColor(packId: UUID, partId: String): Color? =
        withContext(Dispatchers.IO) {
            ensurePackOffline(packId)
            // Unlike the gradient path, a color string that cannot be parsed is not caught here
            // and propagates out of getColor.
            avatarPartDao.get(packId, partId)?.color?.let { Color.parse(it) }
        }

    override suspend fun getMediaId(packId: UUID, partId: String): UUID? =
        withContext(Dispatchers.IO) {
            ensurePackOffline(packId)
            avatarPartDao.get(packId, partId)?.mediaId
        }

    override fun invalidate() {
        // Nothing is cached, so there is nothing to invalidate
    }

    // Downloads the pack if it is not stored locally yet
    private suspend fun ensurePackOffline(packId: UUID) = withContext(Dispatchers.IO) {
        // The download runs only when the pack row is absent, so a pack that is already stored is
        // never fetched again here.
        if (avatarPartDao.getPack(packId) == null) {
            accountRepo.downloadAvatarImagePack(packId, false)
        }
    }
}
