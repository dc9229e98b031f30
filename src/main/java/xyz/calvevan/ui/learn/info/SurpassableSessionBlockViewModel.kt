/*
 * Exposes the repository's observed streak to the UI as a flow whose value can be null.
 */
package xyz.calvevan.ui.learn.info

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.model.StreakDay

class SurpassableSessionBlockViewModel @Inject constructor(
    streakRepository: StreakRepository,
) : ViewModel() {
    val streakDay: Flow<StreakDay?> = streakRepository.observeStreak()
}
