/*
 * Contract for storing, reading and clearing a user id and secret pair, plus a separate link
 * verification UUID. Only get is synchronous; every other member suspends.
 */
package xyz.calvevan.api

import java.util.UUID

import xyz.calvevan.api.features.auth.ApiCredentials

interface CredentialsManager {
    /**
     * Use this method to securely store your credentials
     */
    suspend fun update(userId: UUID, secret: UUID)

    suspend fun clear()

    fun get(): ApiCredentials?

    suspend fun setLinkVerification(linkVerification: UUID)
    suspend fun getLinkVerification(): UUID?
    suspend fun clearLinkVerification()
}
