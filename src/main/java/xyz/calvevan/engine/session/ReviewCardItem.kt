/*
 * Task bar entry for one review card; its id and icon come from the repeat and evolve flags and
 * the review source.
 */
package xyz.calvevan.engine.session

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.MutableStateFlow
import xyz.calvevan.R
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.repo.model.ReviewSource
import xyz.calvevan.repo.model.SessionReview

data class ReviewCardItem(
    val reviewData: SessionReview,
    val renderType: ReviewType,
    val groupLabel: String?,
    val repeated: Boolean = false,
    val evolve: Boolean = false,
    val evolveInSession: Boolean = false,
    val color: Color,
    val reviewHint: ReviewHint?,
    val pathAttachment: PathAttachment?,
    val repeatedIndex: Int = 0,
    val currentQuestionIndex: MutableStateFlow<Int> = MutableStateFlow(0),
) : TaskBarItem {
    override fun progressBarWidthWeight(): Int {
        // The icon call's result is unused; each card has weight 1.
        progressBarIcon()
        return 1
    }
    override fun progressBarColor(): Color = color
    /**
     * Repeats add repeatedIndex, giving each copy a distinct id, e.g. review-X-2.
     */
    override fun progressBarId(): String = if (repeated) {
        "review-${reviewData.id}-$repeatedIndex"
    } else {
        "review-${reviewData.id}"
    }
    /**
     * Link-facts source is checked first, so it overrides the evolve icon.
     */
    override fun progressBarIcon(): Int? = if (reviewData.reviewSource == ReviewSource.LINK_FACTS) {
        R.drawable.ic_stack_combination_question
    } else if (evolve || evolveInSession) {
        R.drawable.ic_egg_cracked_1x2
    } else {
        null
    }
}
