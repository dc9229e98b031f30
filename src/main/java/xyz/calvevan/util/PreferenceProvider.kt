/*
 * Keeps a set of app settings in one private SharedPreferences store and mirrors each value in
 * memory, so reads never touch disk. Every value is loaded once, at construction, into either a
 * MutableStateFlow exposed read-only as a StateFlow for observers, or an atomic holder behind a
 * plain getter. Most setters switch to Dispatchers.IO, take one shared Mutex, queue the disk write
 * with apply() and then update the matching holder, so the new value is visible as soon as the
 * call returns. clear() takes the other path: it wipes the store with a blocking commit and resets
 * four holders to their load defaults.
 */
package xyz.calvevan.util

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xyz.calvevan.dto.path.ContentDepth

/**
 * The in-memory mirrors belong to this instance. A second instance would read the file only at its
 * own construction and would not see this one's later updates through its flows or getters.
 */
class PreferenceProvider(
    @ApplicationContext context: Context,
) {
    /**
     * MODE_PRIVATE limits the file to this app, and STORE_NAME is the file name.
     */
    private val mPrefs: SharedPreferences = context.getSharedPreferences(
        STORE_NAME,
        Context.MODE_PRIVATE,
    )
    /**
     * A coroutine Mutex is not reentrant, so calling one setter from inside another's withLock
     * block would suspend forever.
     */
    private val mutex: Mutex = Mutex()

    /**
     * A missing key reads as false, and clear() resets the holder to false.
     */
    private val onboardingSyncedAtomic: AtomicBoolean = AtomicBoolean(
        mPrefs.getBoolean(
            KEY_ONBOARNDING_SYNCED,
            false
        )
    )
    /**
     * A stored value of -1L means no timestamp has been written yet; clear() puts the holder back
     * to -1.
     */
    private val firstOpenTimestampAtomic: AtomicLong = AtomicLong(
        mPrefs.getLong(
            KEY_FIRST_OPEN,
            -1L
        )
    )
    /**
     * The load default matches the constant that setAppUpgradeVersion writes, so appUpgradeVersion
     * reads 170 both before and after that call on a fresh store.
     */
    private val upgradeVersion: AtomicLong = AtomicLong(
        mPrefs.getLong(
            KEY_APP_UPGRADE_VERSION,
            170L,
        )
    )

    /**
     * getStringSet has a nullable return, so the elvis falls back to an empty set. The platform's
     * returned set must not be modified, and blockNotificationType respects this by building a new
     * set with + instead of mutating this one.
     */
    private val _blockedNotifications: MutableStateFlow<Set<String>> = MutableStateFlow(
        mPrefs.getStringSet(KEY_BLOCKED_NOTIFICATIONS, emptySet()) ?: emptySet()
    )
    val blockedNotifications: StateFlow<Set<String>> = _blockedNotifications

    private val _statsPageRated: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(
            KEY_FEATURE_RATED_STATS,
            false
        )
    )
    val statsPageRated: StateFlow<Boolean> = _statsPageRated

    private val _clickedPlaystoreRating: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(
            KEY_CLICKED_PLAYSTORE_RATING,
            false
        )
    )
    val clickedPlaystoreRating: StateFlow<Boolean> = _clickedPlaystoreRating

    private val _hidePMFSurvey: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(
            KEY_HIDE_PMF_SURVEY,
            false
        )
    )
    val hidePMFSurvey: StateFlow<Boolean> = _hidePMFSurvey

    /**
     * This participation flag and the next default to true, so they count as opted in until false
     * is stored.
     */
    private val _prePostTestParticipation: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(
            KEY_PRE_POST_TESTS,
            true
        )
    )
    val prePostTestParticipation: StateFlow<Boolean> = _prePostTestParticipation

    private val _dailyGameParticipation: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(
            KEY_DAILY_CHALLENGE,
            true
        )
    )
    val dailyGameParticipation: StateFlow<Boolean> = _dailyGameParticipation

    private val _hidePracticeReminderReminder: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(
            KEY_HIDE_PRACTICE_REMINDER_REMINDER,
            false
        )
    )
    val hidePracticeReminderReminder: StateFlow<Boolean> = _hidePracticeReminderReminder

    private val _showLabInvitation: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(
            KEY_APP_SHOW_LAB_INVITATION,
            true
        )
    )
    val showLabInvitation: StateFlow<Boolean> = _showLabInvitation

    private val _hideConvertGuestAccountReminder: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(
            KEY_HIDE_CONVERT_GUEST_ACCOUNT_REMINDER,
            false
        )
    )
    val hideConvertGuestAccountReminder: StateFlow<Boolean> = _hideConvertGuestAccountReminder

    /**
     * Content depth is stored as its integer id, and a missing key loads as
     * fromId(ContentDepth.STANDARD.id).
     */
    private val _contentDepth: MutableStateFlow<ContentDepth> = MutableStateFlow(
        ContentDepth.fromId(
            mPrefs.getInt(
                KEY_CONTENT_DEPTH,
                ContentDepth.STANDARD.id
            )
        )
    )
    val contentDepth: StateFlow<ContentDepth> = _contentDepth

    private val _interleavingFeatureShown: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(
            KEY_INTERLEAVING_FEATURE_SHOWN,
            true
        )
    )
    val interleavingFeatureShown: StateFlow<Boolean> = _interleavingFeatureShown

    private val _spacingFeatureShown: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(
            KEY_SPACING_FEATURE_SHOWN,
            true
        )
    )
    val spacingFeatureShown: StateFlow<Boolean> = _spacingFeatureShown

    private val _combinationQuestionFeatureShown: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(
            KEY_COMBINATION_QUESTION_FEATURE_SHOWN,
            false
        )
    )
    val combinationQuestionFeatureShown: StateFlow<Boolean> = _combinationQuestionFeatureShown

    /**
     * Both font modifiers default to 0. Only the setters clamp, so the value read here at
     * construction is taken as stored.
     */
    private val _fontSizeModifierContent: MutableStateFlow<Int> =
        MutableStateFlow(mPrefs.getInt(KEY_FONT_SIZE_MODIFIER_CONTENT, 0))
    val fontSizeModifierContent: StateFlow<Int> = _fontSizeModifierContent

    private val _fontSizeModifierSystem: MutableStateFlow<Int> =
        MutableStateFlow(mPrefs.getInt(KEY_FONT_SIZE_MODIFIER_SYSTEM, 0))
    val fontSizeModifierSystem: StateFlow<Int> = _fontSizeModifierSystem

    private val _practiceReminderEnabled: MutableStateFlow<Boolean> =
        MutableStateFlow(mPrefs.getBoolean(KEY_PRACTICE_REMINDER_ENABLED, true))

    @Deprecated("Use the user settings instead")
    val practiceReminderEnabled: StateFlow<Boolean> = _practiceReminderEnabled

    /**
     * This flag is never persisted, so it starts false for each instance. Once
     * suppressNotificationPermissionCheck sets it to true, no path in this class sets it back.
     */
    private val _suppressNotificationPermission: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val suppressNotificationPermission: StateFlow<Boolean> = _suppressNotificationPermission

    fun suppressNotificationPermissionCheck() {
        _suppressNotificationPermission.value = true
    }

    /**
     * With no stored values, the reminder time reads as hour 18, minute 0. Neither the hour nor
     * the minute is range-checked on load or on write.
     */
    private val practiceReminderHourAtomic: AtomicInteger =
        AtomicInteger(mPrefs.getInt(KEY_PRACTICE_REMINDER_HOUR, 18))
    private val practiceReminderMinuteAtomic: AtomicInteger =
        AtomicInteger(mPrefs.getInt(KEY_PRACTICE_REMINDER_MINUTE, 0))

    private val appOpenCountAtomic: AtomicLong =
        AtomicLong(mPrefs.getLong(KEY_APP_OPENED, 0))

    /**
     * The inferred type is AtomicReference<String?>, and a missing key reads as the empty string
     * rather than null.
     */
    private val interestsAtomic =
        AtomicReference(mPrefs.getString(KEY_INTERESTS, ""))

    /**
     * These getters return snapshots, not streams, so a caller must read again to see a later
     * change.
     */
    val onboardingValuesSynced: Boolean get() = onboardingSyncedAtomic.get()
    /**
     * The value is stored as a Long and narrowed here with toInt(); the only value ever written,
     * 170, fits.
     */
    val appUpgradeVersion: Int get() = upgradeVersion.get().toInt()
    val practiceReminderHour: Int get() = practiceReminderHourAtomic.get()
    val practiceReminderMinute: Int get() = practiceReminderMinuteAtomic.get()
    val firstOpenTimestamp: Long get() = firstOpenTimestampAtomic.get()
    val appOpenCount: Long get() = appOpenCountAtomic.get()
    val interests: String? get() = interestsAtomic.get()

    private val _soundEffects: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(KEY_MAP_SOUND, true)
    )
    val soundEffects: StateFlow<Boolean> = _soundEffects

    private val _haptics: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(KEY_MAP_HAPTICS, true)
    )
    val haptics: StateFlow<Boolean> = _haptics

    private val _metrics: MutableStateFlow<Boolean> = MutableStateFlow(
        mPrefs.getBoolean(KEY_METRICS, true)
    )
    val metrics: StateFlow<Boolean> = _metrics

    /**
     * This is the pattern most setters follow. Both the write and the flow update happen inside
     * the lock, so when two calls race, the stored value and the flow end on the same last
     * caller's value.
     */
    suspend fun updatePrePostTestParticipation(newValue: Boolean) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putBoolean(KEY_PRE_POST_TESTS, newValue)
            // apply() updates the store's in-memory copy at once and writes to disk in the
            // background, so a failed disk write is never reported back here.
            editor.apply()
            // StateFlow skips values equal to the current one, so setting an unchanged value wakes
            // no collectors.
            _prePostTestParticipation.value = newValue
        }
    }

    suspend fun updateDailyGameParticipation(newValue: Boolean) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putBoolean(KEY_DAILY_CHALLENGE, newValue)
            editor.apply()
            _dailyGameParticipation.value = newValue
        }
    }

    suspend fun setClickedPlaystoreRating(newValue: Boolean) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putBoolean(KEY_CLICKED_PLAYSTORE_RATING, newValue)
            editor.apply()
            _clickedPlaystoreRating.value = newValue
        }
    }

    suspend fun setHidePmfSurvey(newValue: Boolean) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putBoolean(KEY_HIDE_PMF_SURVEY, newValue)
            editor.apply()
            _hidePMFSurvey.value = newValue
        }
    }

    suspend fun setHidePracticeReminderReminder(newValue: Boolean) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putBoolean(KEY_HIDE_PRACTICE_REMINDER_REMINDER, newValue)
            editor.apply()
            _hidePracticeReminderReminder.value = newValue
        }
    }

    suspend fun setHideConvertGuestAccountReminder(newValue: Boolean) =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val editor = mPrefs.edit()
                editor.putBoolean(KEY_HIDE_CONVERT_GUEST_ACCOUNT_REMINDER, newValue)
                editor.apply()
                _hideConvertGuestAccountReminder.value = newValue
            }
        }

    suspend fun setContentDepth(newValue: ContentDepth) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putInt(KEY_CONTENT_DEPTH, newValue.id)
            editor.apply()
            _contentDepth.value = newValue
        }
    }

    suspend fun setInterleavingFeatureShown(newValue: Boolean) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putBoolean(KEY_INTERLEAVING_FEATURE_SHOWN, newValue)
            editor.apply()
            _interleavingFeatureShown.value = newValue
        }
    }

    suspend fun setSpacingFeatureShown(newValue: Boolean) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putBoolean(KEY_SPACING_FEATURE_SHOWN, newValue)
            editor.apply()
            _spacingFeatureShown.value = newValue
        }
    }

    suspend fun setCombinationQuestionFeatureShown(newValue: Boolean) =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val editor = mPrefs.edit()
                editor.putBoolean(KEY_COMBINATION_QUESTION_FEATURE_SHOWN, newValue)
                editor.apply()
                _combinationQuestionFeatureShown.value = newValue
            }
        }

    /**
     * Adds [key] to the set of blocked notification types. Fetch all of the user's selections by listening to the [blockedNotifications] state flow.
     */
    suspend fun blockNotificationType(key: String) = withContext(Dispatchers.IO) {
        // This reads the current set, builds a new one and publishes it, all without holding the
        // mutex.
        val currentBlockedNotifications = blockedNotifications.value
        // Adding a key that is already present changes nothing: {"a"} + "a" stays {"a"}, while
        // {"a"} + "b" becomes {"a","b"}. No method here removes a key.
        val newBlockedNotifications = currentBlockedNotifications + key

        val editor = mPrefs.edit()
        editor.putStringSet(KEY_BLOCKED_NOTIFICATIONS, newBlockedNotifications)
        editor.apply()

        _blockedNotifications.value = newBlockedNotifications
    }

    /**
     * This only ever stores and emits true; no setter here writes false.
     */
    suspend fun setStatsPageRated() = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putBoolean(KEY_FEATURE_RATED_STATS, true)
            editor.apply()
            _statsPageRated.value = true
        }
    }

    /**
     * The caller cannot choose the value. This always writes the fixed 170 to disk and to the
     * holder.
     */
    suspend fun setAppUpgradeVersion() = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putLong(KEY_APP_UPGRADE_VERSION, 170)
            editor.apply()
            upgradeVersion.set(170L)
        }
    }

    /**
     * Per the SharedPreferences contract, putString with null removes the key. The holder then
     * keeps null, while a later construction reads the default, the empty string.
     */
    suspend fun setInterests(newValue: String?) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putString(KEY_INTERESTS, newValue)
            editor.apply()
            interestsAtomic.set(newValue)
        }
    }

    suspend fun setFontSizeModifierContent(modifier: Int) = withContext(Dispatchers.IO) {
        mutex.withLock {
            // The modifier is clamped to -5..5 before both the write and the flow update, so 8
            // becomes 5, -9 becomes -5 and 3 stays 3.
            val newModifier = modifier.coerceIn(-5, 5)
            val editor = mPrefs.edit()
            editor.putInt(KEY_FONT_SIZE_MODIFIER_CONTENT, newModifier)
            editor.apply()
            _fontSizeModifierContent.value = newModifier
        }
    }

    suspend fun setFontSizeModifierSystem(modifier: Int) = withContext(Dispatchers.IO) {
        mutex.withLock {
            // The system modifier is clamped to -5..10, so 12 becomes 10 and -7 becomes -5.
            val newModifier = modifier.coerceIn(-5, 10)
            val editor = mPrefs.edit()
            editor.putInt(KEY_FONT_SIZE_MODIFIER_SYSTEM, newModifier)
            editor.apply()
            _fontSizeModifierSystem.value = newModifier
        }
    }

    /**
     * All three values go through one editor and one apply(), so they are stored together. Only
     * the enabled flag is observable; hour and minute are read through the getters.
     */
    suspend fun setPracticeReminder(enabled: Boolean, hour: Int, minute: Int) =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val editor = mPrefs.edit()
                editor.putInt(KEY_PRACTICE_REMINDER_HOUR, hour)
                editor.putInt(KEY_PRACTICE_REMINDER_MINUTE, minute)
                editor.putBoolean(KEY_PRACTICE_REMINDER_ENABLED, enabled)
                editor.apply()
                _practiceReminderEnabled.value = enabled
                practiceReminderHourAtomic.set(hour)
                practiceReminderMinuteAtomic.set(minute)
            }
        }

    /**
     * Indicate whether onboarding values have been successfully transmitted.
     */
    suspend fun setOnboardingSynced(newValue: Boolean) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putBoolean(KEY_ONBOARNDING_SYNCED, newValue)
            editor.apply()
            onboardingSyncedAtomic.set(newValue)
        }
    }

    /**
     * This overwrites any earlier timestamp without checking it.
     */
    suspend fun setFirstOpenTimestamp(newValue: Long) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putLong(KEY_FIRST_OPEN, newValue)
            editor.apply()
            firstOpenTimestampAtomic.set(newValue)
        }
    }

    suspend fun setMetricsEnabled(newValue: Boolean) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putBoolean(KEY_METRICS, newValue)
            editor.apply()
            _metrics.value = newValue
        }
    }

    suspend fun setShowLabInvitation(newValue: Boolean) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putBoolean(KEY_APP_SHOW_LAB_INVITATION, newValue)
            editor.apply()
            _showLabInvitation.value = newValue
        }
    }

    suspend fun setHapticsEnabled(newValue: Boolean) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putBoolean(KEY_MAP_HAPTICS, newValue)
            editor.apply()
            _haptics.value = newValue
        }
    }

    suspend fun setSoundEnabled(newValue: Boolean) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putBoolean(KEY_MAP_SOUND, newValue)
            editor.apply()
            _soundEffects.value = newValue
        }
    }

    /**
     * The read, increment and write all happen under the mutex, so two concurrent calls on this
     * instance add 2. For example, a count of 4 becomes 5 both on disk and in the holder.
     */
    suspend fun incrementAppOpen() = withContext(Dispatchers.IO) {
        mutex.withLock {
            val value = appOpenCountAtomic.get() + 1
            val editor = mPrefs.edit()
            editor.putLong(KEY_APP_OPENED, value)
            editor.apply()
            appOpenCountAtomic.set(value)
        }
    }

    /**
     * The three referrer values default to null, unlike interests and userType, which default to
     * the empty string.
     */
    private val referrerSourceAtomic: AtomicReference<String?> =
        AtomicReference(mPrefs.getString(KEY_REFERRER_SOURCE, null))
    val referrerSource: String? get() = referrerSourceAtomic.get()

    private val referrerMediumAtomic: AtomicReference<String?> =
        AtomicReference(mPrefs.getString(KEY_REFERRER_MEDIUM, null))
    val referrerMedium: String? get() = referrerMediumAtomic.get()

    private val referrerCampaignAtomic: AtomicReference<String?> =
        AtomicReference(mPrefs.getString(KEY_REFERRER_CAMPAIGN, null))
    val referrerCampaign: String? get() = referrerCampaignAtomic.get()

    /**
     * A null argument ends with its key absent from the store. Source is removed through
     * putString(null), and medium and campaign through remove(). For example, setReferrer("x",
     * null, "c") stores source and campaign, removes medium, and leaves the holders at "x", null
     * and "c".
     */
    suspend fun setReferrer(source: String?, medium: String?, campaign: String?) =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val editor = mPrefs.edit()
                editor.putString(KEY_REFERRER_SOURCE, source)
                if (medium != null) {
                    editor.putString(KEY_REFERRER_MEDIUM, medium)
                } else {
                    editor.remove(KEY_REFERRER_MEDIUM)
                }
                if (campaign != null) {
                    editor.putString(KEY_REFERRER_CAMPAIGN, campaign)
                } else {
                    editor.remove(KEY_REFERRER_CAMPAIGN)
                }
                editor.apply()
                referrerSourceAtomic.set(source)
                referrerMediumAtomic.set(medium)
                referrerCampaignAtomic.set(campaign)
            }
        }

    /**
     * A missing key reads as the empty string, while setUserType(null) leaves null in the holder.
     */
    private val userTypeAtomic =
        AtomicReference(mPrefs.getString(KEY_USERTYPE, ""))
    val userType: String? get() = userTypeAtomic.get()

    suspend fun setUserType(newValue: String?) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = mPrefs.edit()
            editor.putString(KEY_USERTYPE, newValue)
            editor.apply()
            userTypeAtomic.set(newValue)
        }
    }

    /**
     * This runs on the caller's dispatcher, with no switch to Dispatchers.IO. commit() blocks
     * until the file is written, and its Boolean result is discarded. The four reset values match
     * their load defaults. The other flows and holders, such as soundEffects or interests, keep
     * their in-memory values until a new instance reads the now-empty store.
     */
    suspend fun clear() = mutex.withLock {
        mPrefs.edit().clear().commit()
        onboardingSyncedAtomic.set(false)
        firstOpenTimestampAtomic.set(-1)
        _practiceReminderEnabled.value = true
        appOpenCountAtomic.set(0)
    }

    /**
     * The string values are the keys actually saved on disk. Renaming a constant is harmless, but
     * changing its value strands any data already stored under the old key.
     */
    companion object {
        const val KEY_MAP_SOUND: String = "sound"
        const val KEY_MAP_HAPTICS: String = "haptic"
        const val KEY_FEATURE_RATED_STATS: String = "frs"
        const val KEY_CLICKED_PLAYSTORE_RATING: String = "cpr" // playstore rating
        const val KEY_HIDE_PMF_SURVEY: String = "pmf"
        const val KEY_PRE_POST_TESTS: String = "ppt"
        const val KEY_DAILY_CHALLENGE: String = "dcp"
        const val KEY_HIDE_PRACTICE_REMINDER_REMINDER: String = "hpm"
        const val KEY_APP_SHOW_LAB_INVITATION: String = "jla"
        const val KEY_APP_UPGRADE_VERSION: String = "aav"
        const val KEY_APP_OPENED: String = "aop"
        const val KEY_MAP_ONBOARNDING: String = "maponb"
        const val KEY_INTERESTS: String = "inte"
        const val KEY_BLOCKED_NOTIFICATIONS: String = "bno"
        const val KEY_FONT_SIZE_MODIFIER_CONTENT: String = "fsm"
        const val KEY_FONT_SIZE_MODIFIER_SYSTEM: String = "fss"
        const val KEY_PRACTICE_REMINDER_ENABLED: String = "pre"
        const val KEY_PRACTICE_REMINDER_HOUR: String = "prh"
        const val KEY_PRACTICE_REMINDER_MINUTE: String = "prm"
        const val KEY_ONBOARNDING_SYNCED: String = "osy"
        const val KEY_USERTYPE: String = "uty"
        const val KEY_FIRST_OPEN: String = "efop"
        const val KEY_METRICS: String = "metrics"
        const val KEY_HIDE_CONVERT_GUEST_ACCOUNT_REMINDER: String = "hca"
        const val KEY_CONTENT_DEPTH: String = "cde"
        const val KEY_INTERLEAVING_FEATURE_SHOWN: String = "ifs"
        const val KEY_SPACING_FEATURE_SHOWN: String = "sfs"
        const val KEY_COMBINATION_QUESTION_FEATURE_SHOWN: String = "cfs"
        const val KEY_REFERRER_SOURCE: String = "rscr"
        const val KEY_REFERRER_MEDIUM: String = "rmed"
        const val KEY_REFERRER_CAMPAIGN: String = "rcmp"

        /**
         * Changing this name points the class at a different, empty store file.
         */
        const val STORE_NAME = "Settings"
    }
}
