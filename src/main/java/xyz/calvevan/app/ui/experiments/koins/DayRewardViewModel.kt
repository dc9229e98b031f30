/*
 * Records a daily reward collection. collect runs on the IO dispatcher inside viewModelScope: it
 * adds the given koins to the exp29 balance, stores today's date as the last collect, and then
 * saves the new collected-day count. collectedDays re-exposes the stored count for the UI.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.data.experiments.ExperimentPreferenceProvider
import xyz.calvevan.data.repo.AccountRepo

@HiltViewModel
class DayRewardViewModel @Inject constructor(
    private val experimentPreferenceProvider: ExperimentPreferenceProvider,
    private val accountRepo: AccountRepo,
    private val clock: Clock,
) : ViewModel() {
    val collectedDays: StateFlow<Int> = experimentPreferenceProvider.exp29CollectedDays

    fun collect(koins: Int, collectedDays: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                accountRepo.changeExp29Balance(koins)
                // Reading the date from the injected clock rather than the system default means
                // the stored date follows whatever Clock is provided.
                experimentPreferenceProvider.setExp29LastCollect(LocalDate.now(clock))
                // The count is stored exactly as passed; the caller computes it, and nothing here
                // increments it.
                experimentPreferenceProvider.setExp29CollectedDays(collectedDays)
            }
        }
    }
}
