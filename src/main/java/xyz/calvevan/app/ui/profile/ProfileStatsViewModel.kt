/*
 * Exposes the account's profile statistics as repository streams, each obtained once when the view
 * model is created and then shared by the screen for as long as the view model lives.
 */
package xyz.calvevan.app.ui.profile

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import xyz.calvevan.data.repo.AccountRepo

@HiltViewModel
class ProfileStatsViewModel @Inject constructor(
	accountRepo: AccountRepo,
) : ViewModel() {
    val crownCount = accountRepo.observeCrownCount()
    val stampCount = accountRepo.observeStampCount()
    val streakLength = accountRepo.observeStreakLength()
    val longestStreak = accountRepo.observeLongestStreak()
    val mostLearningTime = accountRepo.observeMostLearningTime()
    val totalLearningTime = accountRepo.observeTotalLearningTime()
    val mostReviews = accountRepo.observeMostReviews()
}
