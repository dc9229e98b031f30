/*
 * Exposes two stored "seen" flags from DataPreferenceProvider as state flows. It also offers two
 * suspend setters that write each flag as true. Reading goes straight through the provider's
 * flows, so observers see a write once the provider publishes it.
 */
package xyz.calvevan.components.reviews

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import xyz.calvevan.data.tools.DataPreferenceProvider

class ActiveRecallPlusViewModel @Inject constructor(private val dataPreferenceProvider: DataPreferenceProvider) :
    ViewModel() {

    val doubleCheckScreenSeen: StateFlow<Boolean> = dataPreferenceProvider.arPlusDoubleCheckScreenSeen

    val repeatScreenSeen: StateFlow<Boolean> = dataPreferenceProvider.arPlusRepeatSeen

    suspend fun setDoubleCheckSeen() {
        // The write runs on the IO dispatcher, and the caller resumes only after the provider call
        // returns.
        withContext(Dispatchers.IO) {
            dataPreferenceProvider.setArPlusDoubleCheckSeen(true)
        }
    }

    suspend fun setRepeatSeen() {
        withContext(Dispatchers.IO) {
            dataPreferenceProvider.setArPlusRepeatSeen(true)
        }
    }
}
