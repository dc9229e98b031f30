/*
 * Holds the state of a collapsed review task in a session as an immutable value, and every change
 * returns a copy. repeated() returns a copy for another pass, and completed() returns a copy
 * marked done, which also unlocks pager scrolling through userScrollEnabled.
 */
package xyz.calvevan.components.session

import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.components.taskbar.TaskBar4Indicator
import xyz.calvevan.data.tools.ContentItemVersion
import xyz.calvevan.dto2.content.data.MultiReviewDataContentItem
import xyz.calvevan.dto2.content.release.ReviewType

/**
 * allItems defaults to the siblings followed by this item and is evaluated once at construction;
 * copy() carries the existing list over, so changing siblingItems through copy does not rebuild
 * it.
 */
data class SessionTask3CollapsedReview(
    override val indicator: TaskBar4Indicator,
    override val pathColor: Color,
    override val contentItemId: UUID,
    override val contentItemVersion: Int,
    val siblingItems: List<ContentItemVersion>,
    val allItems: List<ContentItemVersion> = siblingItems + ContentItemVersion(contentItemId, contentItemVersion),
    val showTags: Boolean = true,
    val dontKnowOption: Boolean = true,
    val completedInSession: Boolean = false,
    val repeatedInSessionCount: Int = 0,
    val selectedQuestionIndex: Int = -1,
    val selectedReviewType: ReviewType? = null,
) : SessionTask3, SessionTask3RepeatableReview, SessionTask3Completable, SessionTask3ContentItem {

    /**
     * Each repeat raises repeatedInSessionCount by one (0 becomes 1 on the first repeat) and
     * records the chosen question index and review type in place of the -1/null defaults, while
     * completedInSession is carried over unchanged.
     */
    override fun repeated(selectedQuestionIndex: Int, selectedReviewType: ReviewType): SessionTask3CollapsedReview {
        return copy(
            indicator = indicator.duplicate(),
            repeatedInSessionCount = repeatedInSessionCount + 1,
            selectedQuestionIndex = selectedQuestionIndex,
            selectedReviewType = selectedReviewType,
        )
    }

    override fun completed(): SessionTask3CollapsedReview {
        return copy(
            completedInSession = true
        )
    }

    /**
     * An empty list passes the first all() check, so it yields MATCH_PAIRS.
     */
    fun selectCollapsedType(dto: List<MultiReviewDataContentItem>): ReviewType {
        // The multi review may mix question types, but collapsing needs a single one:
        // - MATCH_PAIRS if every item has match-pairs questions,
        // - else MATCH_PAIRS_RECALL if every item has match-pairs-recall questions,
        // - else ORDER if every item has order questions,
        // - otherwise UNKNOWN.
        if (dto.all { it.matchPairsQuestion?.isNotEmpty() == true }) {
            return ReviewType.MATCH_PAIRS
        } else if (dto.all { it.matchPairsRecallQuestion?.isNotEmpty() == true }) {
            return ReviewType.MATCH_PAIRS_RECALL
        } else if (dto.all { it.orderQuestion?.isNotEmpty() == true }) {
            return ReviewType.ORDER
        } else {
            return ReviewType.UNKNOWN
        }
    }

    /**
     * Until completed() has been applied, the pager cannot be scrolled away from this task.
     */
    override fun userScrollEnabled() = this.completedInSession
}
