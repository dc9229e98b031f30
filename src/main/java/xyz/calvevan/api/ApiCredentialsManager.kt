/*
 * Keeps the API user id, secret and a pending link-verification UUID in a private
 * SharedPreferences store, and mirrors them in memory so reads never touch disk. The saved values
 * are loaded once at construction. After that, get() reads an AtomicReference, and link
 * verification is exposed as a StateFlow that collectors can observe. Each write moves to the IO
 * dispatcher and writes preferences before updating the in-memory copy; clear, update and
 * setLinkVerification also hold the shared Mutex.
 */
package xyz.calvevan.api

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xyz.calvevan.api.features.auth.ApiCredentials

class ApiCredentialsManager(
    @ApplicationContext context: Context,
) : CredentialsManager {
    /**
     * Preference file name and keys; renaming any of them leaves values saved under the old name
     * unread.
     */
    companion object {
        const val STORE_NAME = "ApiCredentials"
        const val KEY_USER_ID = "user"
        const val KEY_SECRET = "secret"
        const val KEY_LINK_VERIFICATION = "verification"
    }

    private val mPrefs: SharedPreferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
    /**
     * Serialises clear, update and setLinkVerification so a preference write and its matching
     * in-memory update are not interleaved with another of these calls.
     */
    private val mutex = Mutex()
    /**
     * A stored value that does not parse as a UUID is treated as absent, so the flow starts at
     * null instead of construction failing.
     */
    private val _linkVerification = MutableStateFlow(mPrefs.getString(KEY_LINK_VERIFICATION, null)
        ?.let { runCatching { UUID.fromString(it) }.getOrNull() })
    val linkVerification: StateFlow<UUID?> = _linkVerification
    /**
     * Credentials count as present only when both user id and secret are saved; if either key is
     * missing, the reference starts at null.
     */
    private val current = run {
        val userId = mPrefs.getString(KEY_USER_ID, null)
        val secret = mPrefs.getString(KEY_SECRET, null)
        if (userId != null && secret != null) {
            AtomicReference<ApiCredentials?>(
                ApiCredentials(
                    UUID.fromString(userId),
                    UUID.fromString(secret)
                )
            )
        } else {
            AtomicReference<ApiCredentials?>(null)
        }
    }

    /**
     * Non-suspending and lock-free: returns the pair set by the last update or clear, or the one
     * loaded at construction.
     */
    override fun get(): ApiCredentials? {
        return current.get()
    }

    override suspend fun getLinkVerification(): UUID? {
        return linkVerification.value
    }

    /**
     * Wipes every key in the store, link verification included, using apply, which writes
     * asynchronously, then nulls both in-memory values so callers see the cleared state at once.
     */
    override suspend fun clear() {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                mPrefs.edit()
                    .clear()
                    .apply()
                current.set(null)
                _linkVerification.value = null
            }
        }
    }

    /**
     * Removes only the verification key; user id and secret stay in storage and memory.
     */
    override suspend fun clearLinkVerification() {
        withContext(Dispatchers.IO) {
            mPrefs.edit()
                .remove(KEY_LINK_VERIFICATION)
                .apply()
            _linkVerification.value = null
        }
    }

    /**
     * Both ids are written with commit, which blocks until the write finishes and reports success,
     * hence the IO dispatcher.
     */
    override suspend fun update(userId: UUID, secret: UUID) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val editor = mPrefs.edit()
                    .putString(KEY_USER_ID, userId.toString())
                    .putString(KEY_SECRET, secret.toString())
                // A failed commit is only logged; the in-memory pair is still replaced, so get()
                // returns it for this process even if it was not saved.
                if (!editor.commit()) {
                    Log.e(javaClass.simpleName, "Unable to write auth state to storage")
                }
                current.set(
                    ApiCredentials(
                        userId = userId,
                        secret = secret,
                    )
                )
            }

        }
    }

    /**
     * Same sequence as update, for the verification UUID: committed write, logged failure, then
     * the flow is set and collectors receive the new value.
     */
    override suspend fun setLinkVerification(linkVerification: UUID) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val editor = mPrefs.edit()
                    .putString(KEY_LINK_VERIFICATION, linkVerification.toString())
                if (!editor.commit()) {
                    Log.e(javaClass.simpleName, "Unable to write auth state to storage")
                }
                _linkVerification.value = linkVerification
            }
        }
    }
}
