/*
 * Holds the rate-app dialog's state as four read-only StateFlows, each backed by a private
 * MutableStateFlow that only this class writes. The UI feeds in text and stars, then calls submit,
 * which hands both to AccountRepo.rateApp.
 */
package xyz.calvevan.components.modals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import xyz.calvevan.data.repo.AccountRepo

class RateAppModalViewModel @Inject constructor(
    private val accountRepo: AccountRepo,
) : ViewModel() {
    private val _feedbackText = MutableStateFlow("")
    val feedbackText: StateFlow<String> = _feedbackText.asStateFlow()

    /**
     * Null until a star count is chosen; submit sends 0 in that case.
     */
    private val _currentRating = MutableStateFlow<Int?>(null)
    val currentRating: StateFlow<Int?> = _currentRating.asStateFlow()

    private val _submitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = _submitting.asStateFlow()

    private val _submitted = MutableStateFlow(false)
    val submitted: StateFlow<Boolean> = _submitted.asStateFlow()

    fun updateFeedbackText(text: String) {
        _feedbackText.value = text
    }

    fun updateCurrentRating(stars: Int) {
        _currentRating.value = stars
    }

    /**
     * submitting turns true before the coroutine starts; submitted turns true only after rateApp
     * returns.
     */
    fun submit() {
        _submitting.value = true
        viewModelScope.launch {
            accountRepo.rateApp(currentRating.value ?: 0, feedbackText.value)
            _submitted.value = true
            _submitting.value = false
        }
    }
}
