/*
 * Storage target where CalvevanApi.execute places NO_API requests so they can be retried later.
 */
package xyz.calvevan.api

interface RequestBuffer {
    suspend fun persist(request: BufferedApiRequest)
}
