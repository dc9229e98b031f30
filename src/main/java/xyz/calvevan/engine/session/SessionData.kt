package xyz.calvevan.engine.session

import java.util.UUID
import xyz.calvevan.dto.metric.SessionOrigin
import xyz.calvevan.engine.SessionConfig
import xyz.calvevan.repo.model.BaseReview
import xyz.calvevan.repo.model.OfflineSection
import xyz.calvevan.repo.model.PrePostTest
import xyz.calvevan.repo.model.SessionReview
import xyz.calvevan.repo.model.StreakDay
import xyz.calvevan.ui.learn.v3.BlockedReason

/**
 * Mutable state for one learning session. Snapshot fields ending in AtStart stay fixed, while the
 * review lists, repeat queue and seen set change as the user answers.
 */
class SessionData(
    val sessionId: UUID = UUID.randomUUID(),
    val sessionConfig: SessionConfig,
    val sessionOrigin: SessionOrigin,
    val streakAtStart: StreakDay?,
    val newSections: List<OfflineSection>,
    val dueReviewsAtStart: List<BaseReview>,
    val newReviewsAtStart: List<BaseReview>,
    val noContentReason: BlockedReason?,
    val tileCompletionRatesAtStart: Map<UUID, Float>,
    val pathCompletionRatesAtStart: Map<UUID, Float>,
    val nemesisCountAtStart: Int,
    val level4CountAtStart: Int,
    val prePostTest: PrePostTest?,
) {
    /** Working copies of the review lists, updated as the session progresses. */
    var reviews = dueReviewsAtStart.toList()
    var newReviews = newReviewsAtStart.toList()

    private val _repeatedReviewIds = mutableListOf<RepeatedReview>()
    /**
     * This exposes the backing mutable list itself, so callers see repeats as soon as they are
     * added.
     */
    val repeatedReviewIds = _repeatedReviewIds
    private val _seenReviews = mutableSetOf<UUID>()
    private val _readSections = mutableSetOf<UUID>()

    // Set whenever the session changes; cleared after each build. Starts set.
    private var _changedSinceLastBuild = true

    private var _sessionRecorded: Boolean = false
    val isRecorded get() = _sessionRecorded
    fun markRecorded() { _sessionRecorded = true }

    private var _prePostTestSkipped: Boolean = false
    val isPrePostTestSkipped get() = _prePostTestSkipped
    fun skipPrePostTest() { _prePostTestSkipped = true }

    fun clearDirtyFlag() { _changedSinceLastBuild = false }
    fun hasChanges(): Boolean = _changedSinceLastBuild

    /**
     * A review counts as repeated if any entry matches, so one id can be queued several times.
     */
    fun isRepeated(reviewId: UUID): Boolean = _repeatedReviewIds.any { it.id == reviewId }
    fun isEvolving(reviewId: UUID): Boolean = _repeatedReviewIds.any { it.id == reviewId && it.evolve }

    fun repeatReview(updated: SessionReview) {
        // We repeat the review as-is, without updating the underlying data.
        _repeatedReviewIds.add(RepeatedReview(updated.id, false))
        _changedSinceLastBuild = true
    }

    /**
     * Unlike repeatReview, this rewrites the session copy of the review before queueing it, so the
     * repeat shows the new state.
     */
    fun evolveReview(updated: SessionReview) {
        // We replace the state of the review for the session only, but it gets repeated with the updated data.
        update(updated)
        _repeatedReviewIds.add(RepeatedReview(updated.id, true))
        _changedSinceLastBuild = true
    }

    // Seen reviews are left out when the session is rebuilt via asReviewSession.
    fun markReviewSeen(updated: SessionReview) {
        _seenReviews.add(updated.id)
        update(updated)
    }

    /**
     * @return false if the section ID was already marked read.
     */
    fun markSectionRead(sectionId: UUID): Boolean {
        if (_readSections.contains(sectionId)) {
            return false
        }
        _readSections.add(sectionId)
        return true
    }


    fun containsSection(sectionId: UUID): Boolean {
        return newSections.any { it.id == sectionId }
    }

    private var _newCombinationQuestions: Int = 0
    val newCombinationQuestionCount get() = _newCombinationQuestions

    /**
     * Appends combination question reviews, skipping any whose data ID is already in the session.
     */
    fun addTriggeredCombinationQuestions(toAppend: List<BaseReview>) {
        // Both lists are checked so a question already present as a new review is not added again
        // as a due review.
        val toCheck = (newReviews + reviews)
        // Duplicates within toAppend itself are not filtered; two entries with the same data id
        // both get added.
        val reviewsToAdd = toAppend.filter { review -> toCheck.none { it.data.id == review.data.id } }
        reviews = reviews.plus(reviewsToAdd)
        // Counts only the reviews actually appended, for example 3 offered with 1 already present
        // adds 2.
        _newCombinationQuestions += reviewsToAdd.size
        _changedSinceLastBuild = true
    }

    /**
     * Matches on data.id in both lists, so a review present in both is updated in each.
     */
    private fun update(updated: SessionReview) {
        reviews = reviews.map { if (it.data.id == updated.id) it.updateData(updated) else it }
        newReviews = newReviews.map { if (it.data.id == updated.id) it.updateData(updated) else it }
    }

    /**
     * Creates a review-only session from the reviews that have not been seen yet.
     */
    fun asReviewSession(): SessionData {
        // The rebuilt session starts with no dirty flag cleared, no repeats and no seen set, since
        // those are fresh instances.
        return SessionData(
            sessionId = this.sessionId,  // Keep the same session identity as the original session
            sessionConfig = this.sessionConfig,
            sessionOrigin = this.sessionOrigin,
            streakAtStart = this.streakAtStart,
            newSections = emptyList(),
            dueReviewsAtStart = (reviews + newReviews).filter { !_seenReviews.contains(it.data.id) },
            newReviewsAtStart = emptyList(),
            noContentReason = null,
            tileCompletionRatesAtStart = this.tileCompletionRatesAtStart,
            pathCompletionRatesAtStart = this.pathCompletionRatesAtStart,
            nemesisCountAtStart = this.nemesisCountAtStart,
            level4CountAtStart = this.level4CountAtStart,
            prePostTest = null,  // Don't repeat the pre-post test on restart
        )
    }
}
