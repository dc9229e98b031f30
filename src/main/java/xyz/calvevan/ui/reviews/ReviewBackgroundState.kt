/*
 * Keeps one review card's state: the question wording currently shown, and the animations of the
 * card's tags. The wording is published through a StateFlow and mirrored into
 * item.currentQuestionIndex by setRephrasingIndex and init. init animates each dice tag to the
 * current question number. complete hides the answer buttons, then plays every lottie tag whose
 * predicate accepts the grade. Tag animations run on Dispatchers.IO one after another, because
 * each animateTo suspends until it finishes.
 */
package xyz.calvevan.ui.reviews

import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import xyz.calvevan.engine.session.ReviewCardItem
import java.util.concurrent.ThreadLocalRandom

class ReviewBackgroundState(
    val tags: List<ReviewTag>,
    val questions: List<String>,
    val answerButtonVisibility: MutableState<Boolean>,
    val item: ReviewCardItem
) {
    /**
     * questions.random() throws on an empty list, so questions must hold at least one entry.
     */
    private val _questionText = MutableStateFlow(questions.random())
    val questionText: StateFlow<String> = _questionText

    // Picks a random question, stepping to the next one if it is the one already shown.
    fun chooseRephrasingIndex(): Int {
        val index = ThreadLocalRandom.current().nextInt(0, questions.size)
        // Example with three questions and index 2 on screen: a draw of 2 returns (2+1)%3 = 0.
        // With a single question this still returns 0.
        return if (questions[index] != questionText.value) index else (index + 1) % questions.size
    }

    /**
     * The index is not range-checked. It must lie within questions.
     */
    fun setRephrasingIndex(index: Int) {
        _questionText.value = questions[index]
        item.currentQuestionIndex.value = index
    }

    suspend fun complete(grade: Int) {
        // The buttons are hidden before any animation starts, since the animations below suspend
        // until they finish.
        answerButtonVisibility.value = false
        withContext(Dispatchers.IO) {
            // A tag is animated only if its triggered predicate returns true for this grade. Its
            // progress then runs to 1 over that tag's own durationInMillis.
            tags.filterIsInstance<ReviewTag.LottieTag>()
                .filter { it.triggered(grade) }
                .forEach {
                    it.progress.animateTo(
                        targetValue = 1F,
                        animationSpec = tween(durationMillis = it.durationInMillis)
                    )
                }
        }
    }

    suspend fun init() {
        // indexOf returns the first match, so repeated question texts resolve to the earliest
        // index.
        item.currentQuestionIndex.value = questions.indexOf(questionText.value)
        withContext(Dispatchers.IO) {
            tags.filterIsInstance<ReviewTag.DiceTag>()
                .forEach {
                    // The dice shows the 1-based index of the current question, capped at six.
                    val diceState =
                        questions.indexOf(questionText.value).also { index ->
                            item.currentQuestionIndex.value = index
                        }.plus(1).coerceAtMost(6)
                    // Index 0 shows 1. Index 8 would give 9, which is capped to 6.
                    it.diceState.animateTo(diceState)
                }
        }
    }
}
