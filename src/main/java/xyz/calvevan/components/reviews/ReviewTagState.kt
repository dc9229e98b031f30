/*
 * Wraps a fixed tag list, a nullable active tag exposed as a state flow that starts null, and a
 * plain height value. runEndAnimations plays the progress of each LottieTag whose predicate
 * accepts the given grade.
 */
package xyz.calvevan.components.reviews

import androidx.compose.animation.core.tween
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ReviewTagState(val tags: List<ReviewTag>) {

    fun setActiveTag(tag: ReviewTag?) {
        _activeTag.value = tag
    }

    var height = 0
        set(value) {
            field = value
        }

    private val _activeTag = MutableStateFlow<ReviewTag?>(null)
    val activeTag: StateFlow<ReviewTag?> = _activeTag

    suspend fun runEndAnimations(grade: Int) {
        tags.filterIsInstance<ReviewTag.LottieTag>().filter {
            it.triggered(grade)
        }.forEach {
            // Each animateTo suspends until it finishes, so matching tags animate one after
            // another. For example, tags of 300 and 500 ms take about 800 ms in total. A progress
            // already at 1f ends at once.
            it.progress.animateTo(1f, tween(durationMillis = it.durationInMillis))
        }
    }
}
