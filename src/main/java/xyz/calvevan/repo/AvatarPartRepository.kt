package xyz.calvevan.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import xyz.calvevan.repo.db.AvatarPartDao
import xyz.calvevan.repo.model.AvatarPartEntity

class AvatarPartRepository(private val dao: AvatarPartDao) {

    val partsCount = dao.observePartCount()

    /**
     * Returns a list of all publicly available avatar parts.
     */
    suspend fun getUsableParts(): List<AvatarPartEntity> = withContext(Dispatchers.IO) {
        // Only parts with publicAvailable set are returned, and observeUsableParts emits the same
        // filtered set.
        dao.getAll().filter(AvatarPartEntity::publicAvailable)
    }
    fun observeUsableParts(): Flow<List<AvatarPartEntity>> =
        dao.observeAll().map { parts -> parts.filter(AvatarPartEntity::publicAvailable) }
}
