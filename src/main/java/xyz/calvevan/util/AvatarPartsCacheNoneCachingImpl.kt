/*
 * Serves avatar part gradients and media IDs by querying the DAO on the IO dispatcher on every
 * call; nothing is kept between calls, so invalidate has nothing to clear.
 */
package xyz.calvevan.util

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import xyz.calvevan.repo.db.AvatarPartDao

class AvatarPartsCacheNoneCachingImpl(private val partDao: AvatarPartDao) : AvatarPartsCache {
  override suspend fun getGradient(gradientId: String): List<Color>? {
    return withContext(Dispatchers.IO) {
      // An unknown ID gives null, while gradient entries whose parse throws are skipped, so the
      // list can be shorter or empty.
      partDao.get(gradientId)?.gradient?.mapNotNull { runCatching { Color.parse(it) }.getOrNull() }
    }
  }

  override suspend fun getMediaId(partId: String): UUID? {
    return withContext(Dispatchers.IO) {
      partDao.get(partId)?.mediaId
    }
  }

  override fun invalidate() = Unit
}
