/*
 * Keeps app settings and one-time flags in a private SharedPreferences store, and exposes most of
 * them as StateFlows that observers can watch. Each flow starts from the stored value when the
 * class is built. Each setter first writes the store through a mutex-guarded helper on the IO
 * dispatcher, then pushes the same value into its flow. The install-sent flag has no flow and is
 * read from the store on demand. reset removes every stored key and returns all flows to their
 * starting defaults.
 */
package xyz.calvevan.app.data.db

import android.app.NotificationManager
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import xyz.calvevan.app.BuildConfig
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PreferenceProvider @Inject constructor(@ApplicationContext private val context: Context) {

    private val mPrefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
    /**
     * Serializes the write helpers and reset so that one editor batch never interleaves with
     * another.
     */
    private val mutex = Mutex()

    /**
     * 330 is the fallback when no upgrade version is stored, and reset sets the flow back to this
     * same number, so the two must stay equal.
     */
    private val _upgradeVersion = MutableStateFlow(mPrefs.getInt(KEY_APP_UPGRADE_VERSION, 330))
    val upgradeVersion: StateFlow<Int> = _upgradeVersion

    private val _onboardingComplete = MutableStateFlow(mPrefs.getBoolean(KEY_APP_ONBOARDING_COMPLETE, false))
    val onboardingComplete: StateFlow<Boolean> = _onboardingComplete

    private val _appTourComplete = MutableStateFlow(mPrefs.getBoolean(KEY_APP_TOUR_COMPLETE, false))
    val appTourComplete: StateFlow<Boolean> = _appTourComplete

    private val _pathSessionTourComplete = MutableStateFlow(mPrefs.getBoolean(KEY_PATH_SESSION_TOUR_COMPLETE, false))
    val pathSessionTourComplete: StateFlow<Boolean> = _pathSessionTourComplete

    private val _smartSessionTourComplete = MutableStateFlow(mPrefs.getBoolean(KEY_SMART_SESSION_TOUR_COMPLETE, false))
    val smartSessionTourComplete: StateFlow<Boolean> = _smartSessionTourComplete

    private val _practiceReminderShown = MutableStateFlow(mPrefs.getBoolean(KEY_PRACTICE_REMINDER_SHOWN, false))
    val practiceReminderShown: StateFlow<Boolean> = _practiceReminderShown

    private val _disableSessionSwiping = MutableStateFlow(mPrefs.getBoolean(KEY_DISABLE_SESSION_SWIPING, false))
    val disableSessionSwiping: StateFlow<Boolean> = _disableSessionSwiping

    /**
     * Read on each call rather than cached. SharedPreferences updates its in-memory map before
     * apply finishes on disk, so a value written by setAppInstallSent shows here at once.
     */
    suspend fun getAppInstallEventSent() =
       withContext(Dispatchers.IO) { mPrefs.getBoolean(KEY_APP_INSTALL_SENT, false) }

    suspend fun setAppInstallSent() = setBooleanProperty(KEY_APP_INSTALL_SENT, true)

    suspend fun setDisableSessionSwiping(disabled: Boolean) {
        setBooleanProperty(KEY_DISABLE_SESSION_SWIPING, disabled)
        _disableSessionSwiping.value = disabled
    }


    /**
     * Stores the running build's version code in place of the 330 default, then mirrors it in the
     * flow only after the write helper returns.
     */
    suspend fun setUpgradedToCurrentVersion() {
        setIntProperty(KEY_APP_UPGRADE_VERSION, BuildConfig.VERSION_CODE)
        _upgradeVersion.value = BuildConfig.VERSION_CODE
    }

    suspend fun setOnboardingComplete(complete: Boolean) {
        setBooleanProperty(KEY_APP_ONBOARDING_COMPLETE, complete)
        _onboardingComplete.value = complete
    }

    suspend fun setAppTourComplete(complete: Boolean) {
        setBooleanProperty(KEY_APP_TOUR_COMPLETE, complete)
        _appTourComplete.value = complete
    }

    suspend fun setSmartSessionTourComplete(complete: Boolean) {
        setBooleanProperty(KEY_SMART_SESSION_TOUR_COMPLETE, complete)
        _smartSessionTourComplete.value = complete
    }

    suspend fun setPathSessionTourComplete(complete: Boolean) {
        setBooleanProperty(KEY_PATH_SESSION_TOUR_COMPLETE, complete)
        _pathSessionTourComplete.value = complete
    }

    suspend fun setPracticeReminderShown(complete: Boolean) {
        setBooleanProperty(KEY_PRACTICE_REMINDER_SHOWN, complete)
        _practiceReminderShown.value = complete
    }

    /**
     * Asks the system NotificationManager on every call, so the result follows the user's current
     * setting. Nothing is stored.
     */
    suspend fun areNotificationsEnabled(): Boolean {
        val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return systemService.areNotificationsEnabled()
    }


    suspend fun reset() {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                // Collects a removal for each existing key in one editor, then applies them
                // together. The install-sent key is removed too, so getAppInstallEventSent returns
                // false afterwards.
                mPrefs.edit().also { edit ->
                    mPrefs.all.forEach { edit.remove(it.key) }
                }.apply()
                // These values repeat the constructor's initial reads. A new flow needs a line
                // here, or it keeps its old value after reset.
                _upgradeVersion.value = 330
                _onboardingComplete.value = false
                _appTourComplete.value = false
                _pathSessionTourComplete.value = false
                _smartSessionTourComplete.value = false
                _practiceReminderShown.value = false
                _disableSessionSwiping.value = false
            }
        }
    }

    private suspend fun setLongProperty(key: String, newValue: Long) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val edit = mPrefs.edit()
                edit.putLong(key, newValue)
                edit.apply()
            }
        }
    }

    private suspend fun setIntProperty(key: String, newValue: Int) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val edit = mPrefs.edit()
                edit.putInt(key, newValue)
                edit.apply()
            }
        }
    }
    /**
     * apply() updates the in-memory store at once and writes to disk in the background, so a flow
     * set right after this returns agrees with later reads.
     */
    private suspend fun setBooleanProperty(key: String, newValue: Boolean) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val edit = mPrefs.edit()
                edit.putBoolean(key, newValue)
                edit.apply()
            }
        }
    }

    /**
     * These keys and the store name locate data already saved on the device. Renaming one leaves
     * earlier values unread, and the matching flow falls back to its default.
     */
    companion object {
        const val KEY_APP_INSTALL_SENT = "ais"
        const val KEY_APP_UPGRADE_VERSION = "aav"
        const val KEY_APP_ONBOARDING_COMPLETE = "obc"
        const val KEY_APP_TOUR_COMPLETE = "atc"
        const val KEY_PATH_SESSION_TOUR_COMPLETE = "ptc"
        const val KEY_SMART_SESSION_TOUR_COMPLETE = "stc"
        const val KEY_PRACTICE_REMINDER_SHOWN = "prs"
        const val KEY_DISABLE_SESSION_SWIPING = "dss"
        const val STORE_NAME = "SettingsV2"
    }
}
