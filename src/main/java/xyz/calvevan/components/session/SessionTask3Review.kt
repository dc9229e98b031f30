/*
 * Models one review step of a session as an immutable data class, and copies it to move it from
 * one state to the next. Calling repeated duplicates the taskbar indicator, raises the repeat
 * count, clears exp31NewReview and stores the chosen question index. Calling completed sets
 * completedInSession, and that flag alone turns on user scrolling. The companion picks the
 * ReviewType for a content item. A non-null evolvingBehavior on the DTO decides the type. Only
 * when it is null does the code fall back to the first non-empty question field, checked in a
 * fixed priority order.
 */
package xyz.calvevan.components.session

import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.components.taskbar.TaskBar4Indicator
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.dto2.content.data.EvolvingBehavior
import xyz.calvevan.dto2.content.data.MultiReviewDataContentItem
import xyz.calvevan.dto2.content.release.ReviewType

data class SessionTask3Review(
    override val indicator: TaskBar4Indicator,
    override val pathColor: Color,
    override val contentItemId: UUID,
    override val contentItemVersion: Int,
    val type: ReviewType,
    val orbId: UUID?,
    val pathId: UUID?,
    val showTags: Boolean = true,
    val dontKnowOption: Boolean = false,
    val completedInSession: Boolean = false,
    val totalAnswers: Int,
    val repeatedInSessionCount: Int = 0,
    val exp31NewReview: Boolean,
    val selectedQuestionIndex: Int = -1,
): SessionTask3, SessionTask3RepeatableReview, SessionTask3Completable, SessionTask3ContentItem {

    /**
     * Returns a copy that differs only in type, so the repeat count, completion flag and indicator
     * carry over unchanged.
     */
    fun changeType(type: ReviewType): SessionTask3Review {
        return copy(type = type)
    }

    /**
     * Each repeat builds a new task, e.g. repeatedInSessionCount 2 becomes 3, and the indicator is
     * duplicated rather than shared with the earlier copy.
     */
    override fun repeated(selectedQuestionIndex: Int, selectedReviewType: ReviewType) = copy(
        indicator = indicator.duplicate(),
        repeatedInSessionCount = repeatedInSessionCount + 1,
        exp31NewReview = false,
        selectedQuestionIndex = selectedQuestionIndex,
    )

    override fun completed() = copy(completedInSession = true)

    /**
     * Scrolling stays off until a copy made by completed() is in use.
     */
    override fun userScrollEnabled() = completedInSession

    companion object {

        fun selectType(dto: MultiReviewDataContentItem, entity: MultiReviewEntity): ReviewType {
            return dto.evolvingBehavior?.let { evolvingBehavior ->
                selectTypeBasedOnBehavior(evolvingBehavior, dto, entity)
            } ?: when {
                // This check must come before the plain active recall case, since both need
                // activeRecallQuestion; e.g. question "x" with a non-null topic gives
                // ACTIVE_RECALL_PLUS, while a null topic gives ACTIVE_RECALL.
                !dto.activeRecallQuestion.isNullOrEmpty() && dto.activeRecallPlusTopic != null -> {
                    ReviewType.ACTIVE_RECALL_PLUS
                }

                !dto.activeRecallQuestion.isNullOrEmpty() -> {
                    ReviewType.ACTIVE_RECALL
                }

                // The first match wins, so a DTO that fills both binaryQuestion and clozeQuestion
                // gets BINARY_CHOICE.
                !dto.activeRecallReversedQuestion.isNullOrEmpty() -> {
                    ReviewType.ACTIVE_RECALL_REVERSED
                }

                !dto.binaryQuestion.isNullOrEmpty() -> {
                    ReviewType.BINARY_CHOICE
                }

                !dto.multiChoiceQuestion.isNullOrEmpty() -> {
                    ReviewType.MULTIPLE_CHOICE
                }

                !dto.clozeQuestion.isNullOrEmpty() -> {
                    ReviewType.CLOZE
                }

                !dto.imageRecallQuestion.isNullOrEmpty() -> {
                    ReviewType.IMAGE_RECALL
                }

                !dto.matchPairsQuestion.isNullOrEmpty() -> {
                    ReviewType.MATCH_PAIRS
                }

                !dto.matchPairsRecallQuestion.isNullOrEmpty() -> {
                    ReviewType.MATCH_PAIRS_RECALL
                }

                !dto.orderQuestion.isNullOrEmpty() -> {
                    ReviewType.ORDER
                }

                !dto.geoCountryQuestion.isNullOrEmpty() -> {
                    ReviewType.GEO_COUNTRY_SELECT
                }

                // When every question field is null or empty, the result is UNKNOWN.
                !dto.geoMarkerQuestion.isNullOrEmpty() -> {
                    ReviewType.GEO_MARKER_SEQUENCE
                }

                else -> ReviewType.UNKNOWN
            }

        }

        fun selectTypeBasedOnBehavior(
            evolvingBehavior: EvolvingBehavior,
            dto: MultiReviewDataContentItem,
            entity: MultiReviewEntity
        ): ReviewType {
            // The when is used as an expression with no else branch, so each EvolvingBehavior
            // constant must be mapped for this to compile.
            return when (evolvingBehavior) {
                EvolvingBehavior.SINGLE_ACTIVE_RECALL -> ReviewType.ACTIVE_RECALL
                EvolvingBehavior.SINGLE_ACTIVE_RECALL_PLUS -> ReviewType.ACTIVE_RECALL_PLUS
                EvolvingBehavior.SINGLE_ACTIVE_RECALL_REVERSED -> ReviewType.ACTIVE_RECALL_REVERSED
                EvolvingBehavior.SINGLE_BINARY_CHOICE -> ReviewType.BINARY_CHOICE
                EvolvingBehavior.SINGLE_MULTI_CHOICE -> ReviewType.MULTIPLE_CHOICE
                EvolvingBehavior.SINGLE_CLOZE -> ReviewType.CLOZE
                EvolvingBehavior.SINGLE_IMAGE_RECALL -> ReviewType.IMAGE_RECALL
                EvolvingBehavior.SINGLE_MATCH_PAIRS -> ReviewType.MATCH_PAIRS
                EvolvingBehavior.SINGLE_MATCH_PAIRS_RECALL -> ReviewType.MATCH_PAIRS_RECALL
                EvolvingBehavior.SINGLE_ORDER -> ReviewType.ORDER
                EvolvingBehavior.SINGLE_GEO_COUNTRY_SELECT -> ReviewType.GEO_COUNTRY_SELECT
                EvolvingBehavior.SINGLE_GEO_MARKER_SEQUENCE -> ReviewType.GEO_MARKER_SEQUENCE
                // Both collapsing behaviors start as MULTIPLE_CHOICE here whatever the repetition
                // number.
                EvolvingBehavior.COLLAPSING_MULTI_CHOICE_TO_ORDER -> ReviewType.MULTIPLE_CHOICE
                EvolvingBehavior.COLLAPSING_MULTI_CHOICE_TO_MATCH_PAIRS -> ReviewType.MULTIPLE_CHOICE
                EvolvingBehavior.MULTI_CHOICE_TO_ACTIVE_RECALL_PLUS -> {
                    // multiple choice for the first repetitions, active recall plus afterwards
                    if (entity.repetitionNumber < 2) {
                        ReviewType.MULTIPLE_CHOICE
                    } else {
                        ReviewType.ACTIVE_RECALL_PLUS
                    }
                }
            }
        }
    }
}
