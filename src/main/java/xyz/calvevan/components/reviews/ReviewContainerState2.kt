/*
 * Carries two caller-supplied callbacks and an answered flag. The flag starts false and becomes
 * true through setAnswered.
 */
package xyz.calvevan.components.reviews

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ReviewContainerState2(val suspendReview: () -> Unit, val doNotKnow: () -> Unit) {

    fun setAnswered() {
        _answered.value = true
    }

    private val _answered = MutableStateFlow(false)
    val answered = _answered.asStateFlow()
}
