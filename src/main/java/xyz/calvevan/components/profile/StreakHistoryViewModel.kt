/*
 * Gives a streak history screen its first recorded activity day as a flow, and loads the activity
 * days between two dates on demand.
 */
package xyz.calvevan.components.profile

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.data.repo.AccountRepo

@HiltViewModel
class StreakHistoryViewModel @Inject constructor(
    val clock: Clock,
    private val accountRepo: AccountRepo,
) : ViewModel() {
    val firstActivity: Flow<ActivityDayEntity?> = accountRepo.observeFirstActivity()
    /**
     * The repository query runs on the IO dispatcher, so this can be called from the main thread.
     */
    suspend fun loadActivities(from: LocalDate, to: LocalDate): List<ActivityDayEntity> {
        return withContext(Dispatchers.IO) {
            accountRepo.getActivities(from, to)
        }
    }
}
