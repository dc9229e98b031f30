/*
 * Keeps two experiment-29 values, a last-collect date and a count of collected days, in a private
 * SharedPreferences store and exposes each as a StateFlow. Both flows are seeded from the stored
 * values at construction. Each setter writes to preferences on the IO dispatcher, then publishes
 * the new value to its flow.
 */
package xyz.calvevan.data.experiments

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ExperimentPreferenceProvider(
    @ApplicationContext private val context: Context,
) {
    private val prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
    private val mutex = Mutex()

    /**
     * The date is stored as an epoch-day long, and -1 marks an unset key, so that case loads as
     * null.
     */
    private val _exp29LastCollect: MutableStateFlow<LocalDate?> =
        MutableStateFlow(
            prefs.getLong(KEY_APP_EXP_29_LAST_COLLECT, -1)
                .takeIf { it != -1L }
                ?.let { LocalDate.ofEpochDay(it) },
        )
    val exp29LastCollect: StateFlow<LocalDate?> = _exp29LastCollect
    /**
     * Defaults to 0 when the key has never been written.
     */
    private val _exp29CollectedDays: MutableStateFlow<Int> =
        MutableStateFlow(
            prefs.getInt(KEY_APP_EXP_29_COLLECTED_DAYS, 0),
        )
    val exp29CollectedDays: StateFlow<Int> = _exp29CollectedDays.asStateFlow()

    suspend fun setExp29LastCollect(date: LocalDate) {
        withContext(Dispatchers.IO) {
            setLongProperty(KEY_APP_EXP_29_LAST_COLLECT, date.toEpochDay())
            // The flow is set only after the preference edit has been queued.
            _exp29LastCollect.value = date
        }
    }

    suspend fun setExp29CollectedDays(days: Int) {
        withContext(Dispatchers.IO) {
            setIntProperty(KEY_APP_EXP_29_COLLECTED_DAYS, days)
            _exp29CollectedDays.value = days
        }
    }

    private suspend fun setLongProperty(
        key: String,
        newValue: Long,
    ) = withContext(Dispatchers.IO) {
        // The mutex serializes edits from concurrent setters; apply() updates the in-memory map at
        // once and writes to disk in the background.
        mutex.withLock {
            val editor = prefs.edit()
            editor.putLong(key, newValue)
            editor.apply()
        }
    }

    private suspend fun setIntProperty(
        key: String,
        newValue: Int,
    ) = withContext(Dispatchers.IO) {
        mutex.withLock {
            val editor = prefs.edit()
            editor.putInt(key, newValue)
            editor.apply()
        }
    }

    companion object {
        /**
         * These names identify the stored data, so renaming any of them leaves earlier saved
         * values unread.
         */
        const val STORE_NAME = "ExpSettingsV2"
        const val KEY_APP_EXP_29_LAST_COLLECT = "e29lc"
        const val KEY_APP_EXP_29_COLLECTED_DAYS = "e29cd"
    }
}
