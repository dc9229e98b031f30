/*
 * Keeps two one-time flags, each read once from SharedPreferences when the object is built. After
 * that a flag changes only through its setter, which writes the disk copy and the in-memory flow
 * together.
 */
package xyz.calvevan.data.tools

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Holds the one-time active recall+ screen flags in a private SharedPreferences file and mirrors
 * each one in a StateFlow, so readers see it without touching disk.
 */
class DataPreferenceProvider(
    @ApplicationContext context: Context,
) {
    /**
     * Declared before the flows because their initializers read prefs, and Kotlin runs property
     * initializers in order.
     */
    private val prefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    private val _arPlusDoubleCheckScreenSeen = MutableStateFlow(prefs.getBoolean(KEY_AR_PLUS_DOUBLE_CHECK_SEEN, false))
    val arPlusDoubleCheckScreenSeen: StateFlow<Boolean> = _arPlusDoubleCheckScreenSeen

    private val _arPlusRepeatSeen = MutableStateFlow(prefs.getBoolean(KEY_AR_PLUS_REPEAT_SEEN, false))
    val arPlusRepeatSeen: StateFlow<Boolean> = _arPlusRepeatSeen

    suspend fun setArPlusDoubleCheckSeen(seen: Boolean) = withContext(Dispatchers.IO) {
        // apply() commits to memory at once and writes to disk in the background, so the flow is
        // updated before the write is known to be on disk.
        prefs.edit().putBoolean(KEY_AR_PLUS_DOUBLE_CHECK_SEEN, seen).apply()
        _arPlusDoubleCheckScreenSeen.value = seen
    }

    suspend fun setArPlusRepeatSeen(seen: Boolean) = withContext(Dispatchers.IO) {
        prefs.edit().putBoolean(KEY_AR_PLUS_REPEAT_SEEN, seen).apply()
        _arPlusRepeatSeen.value = seen
    }

    private companion object {
        const val STORE_NAME = "DataPreferences"
        const val KEY_AR_PLUS_DOUBLE_CHECK_SEEN = "ar_plus_double_check_seen"
        const val KEY_AR_PLUS_REPEAT_SEEN = "ar_plus_repeat_seen"
    }
}
