package xyz.calvevan.components.session

import xyz.calvevan.dto2.content.release.ReviewType

interface SessionTask3RepeatableReview {
    /**
     * Builds a new session task from the chosen question index and review type.
     */
    fun repeated(
        selectedQuestionIndex: Int,
        selectedReviewType: ReviewType,
    ): SessionTask3
}
