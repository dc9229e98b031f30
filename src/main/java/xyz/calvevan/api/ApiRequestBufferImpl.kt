/*
 * Persists a buffered API request by converting it to a database entity and inserting it through
 * the DAO.
 */
package xyz.calvevan.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.repo.db.ApiRequestDao
import xyz.calvevan.repo.model.ApiRequestEntity

@Suppress("Unused")
class ApiRequestBufferImpl(
    private val dao: ApiRequestDao,
) : RequestBuffer {
    /**
     * Conversion and insert both run on the IO dispatcher; an exception from either reaches the
     * caller through withContext.
     */
    override suspend fun persist(request: BufferedApiRequest) {
        withContext(Dispatchers.IO) {
            val entity = ApiRequestEntity.fromApi(request)
            dao.insert(entity)
        }
    }
}
