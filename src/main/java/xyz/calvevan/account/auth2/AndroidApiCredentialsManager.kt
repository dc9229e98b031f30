/*
 * Keeps two sets of device credentials, active and staging, in one private SharedPreferences file.
 * The six interface methods forward to three private helpers that take a slot name. The slot name
 * prefixes every key, so the active device id is stored under "active.device" and the staging one
 * under "staging.device". Every helper runs on Dispatchers.IO and writes with commit(), so a
 * suspend call returns only after the write has finished.
 */
package xyz.calvevan.account.auth2

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiCredentials
import xyz.calvevan.api.client.CredentialsManager

/**
 * The device credentials that the server issues: the active ones the API client signs in with,
 * and the staging ones held while an email link waits to be verified. Kept in a private
 * SharedPreferences file, one key set per slot.
 */
class AndroidApiCredentialsManager(context: Context) : CredentialsManager {
    private val prefs = context.getSharedPreferences("ApiCredentials2", Context.MODE_PRIVATE)

    override suspend fun saveActive(credentials: ApiCredentials) = save(ACTIVE, credentials)
    override suspend fun saveStaging(credentials: ApiCredentials) = save(STAGING, credentials)
    override suspend fun getActive(): ApiCredentials? = read(ACTIVE)
    override suspend fun getStaging(): ApiCredentials? = read(STAGING)
    override suspend fun clearStaging() = clear(STAGING)
    override suspend fun clearActive() = clear(ACTIVE)

    /**
     * A null password reaches putString as null, which SharedPreferences treats as removing that
     * key, so a later read gives password = null. The email behaves the same way, while the device
     * id is always written.
     */
    private suspend fun save(slot: String, credentials: ApiCredentials) = withContext(Dispatchers.IO) {
        prefs.edit()
            .putString("$slot.device", credentials.deviceId.toString())
            .putString("$slot.password", credentials.password?.toString())
            .putString("$slot.email", credentials.email)
            .commit()
        Unit
    }

    private suspend fun read(slot: String) = withContext(Dispatchers.IO) {
        // Only the device key decides whether a slot exists: without it the slot reads as null
        // even if a password or email is still stored. A stored value that is not a UUID makes
        // UUID.fromString throw IllegalArgumentException.
        prefs.getString("$slot.device", null)?.let { deviceId ->
            ApiCredentials(
                deviceId = UUID.fromString(deviceId),
                password = prefs.getString("$slot.password", null)?.let(UUID::fromString),
                email = prefs.getString("$slot.email", null),
            )
        }
    }

    private suspend fun clear(slot: String) = withContext(Dispatchers.IO) {
        // Removes exactly the three keys of one slot, so clearing staging leaves the active
        // credentials untouched.
        prefs.edit().remove("$slot.device").remove("$slot.password").remove("$slot.email").commit()
        Unit
    }

    private companion object {
        const val ACTIVE = "active"
        const val STAGING = "staging"
    }
}
