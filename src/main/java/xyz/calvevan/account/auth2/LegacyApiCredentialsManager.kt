/*
 * Reads, flags and wipes the credentials kept in the older SharedPreferences file. All reads are
 * synchronous, and every write uses commit(), so it has finished when the call returns.
 */
package xyz.calvevan.account.auth2

import android.content.Context
import java.util.UUID

/**
 * The user id and secret that the older app stored (SharedPreferences "ApiCredentials", keys
 * "user" and "secret"), which Auth2Repository trades once for new credentials, and whether that
 * trade is done.
 */
class LegacyApiCredentialsManager(context: Context) {
    private val prefs = context.getSharedPreferences("ApiCredentials", Context.MODE_PRIVATE)

    /** Null unless both the user id and the secret are stored. */
    fun getLegacyCredentials(): LegacyApiCredentials? {
        val userId = prefs.getString("user", null) ?: return null
        val secret = prefs.getString("secret", null) ?: return null
        // A missing "migrated" flag reads as false. A stored user id or secret that is not a UUID
        // makes UUID.fromString throw IllegalArgumentException.
        return LegacyApiCredentials(UUID.fromString(userId), UUID.fromString(secret), prefs.getBoolean("migrated", false))
    }

    fun setMigrated() {
        prefs.edit().putBoolean("migrated", true).commit()
    }

    fun clear() {
        // Clearing drops every key, including the migrated flag, so afterwards
        // getLegacyCredentials returns null instead of a migrated record.
        prefs.edit().clear().commit()
    }
}

data class LegacyApiCredentials(val userId: UUID, val secret: UUID, val migrated: Boolean)
