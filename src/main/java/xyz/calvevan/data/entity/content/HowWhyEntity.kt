/*
 * Holds an immutable progress record for one how/why content item: the typed answer, its
 * per-dimension grading scores and feedback, time spent, review time and suspension state. Each
 * state change returns a new copy through the data class copy, so callers must keep the returned
 * value. addAnswer records a fresh answer and wipes earlier grading results. Scores are only
 * filled in through update or the constructor, and getOverallGrade reads them. toProgressUpdateDto
 * converts back to the DTO and needs an answer to already exist.
 */
package xyz.calvevan.data.entity.content

import java.time.Duration
import java.time.Instant
import java.util.UUID

import xyz.calvevan.data.tools.ChildProgress
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.contentProgress.ContentProgressItemHowWhyDto

/**
 * The grading fields are nullable because an answer may not have been given or graded yet;
 * suspended and gradingError have no defaults and must always be passed.
 */
data class HowWhyEntity(
    override val contentItemId: UUID,
    override val contentItemVersion: Int,
    override val progress: Float = 0f,
    override val progressExcludingSuspended: Float = 0f,
    override val needsProgressUpdate: Boolean = false,
    override val totalTimeSpentMillis: Long = 0L,
    override val lastChange: Instant,
    val firstAnswered: Instant? = null,
    val lastAnswered: Instant? = null,
    val lastGraded: Instant? = null,
    val latestAnswer: String? = null,
    val gradedCount: Int? = null,
    val correctnessScore: Int? = null,
    val correctnessFeedback: String? = null,
    val factualScore: Int? = null,
    val factualFeedback: String? = null,
    val criticalThinkingScore: Int? = null,
    val criticalThinkingFeedback: String? = null,
    val communicationScore: Int? = null,
    val communicationFeedback: String? = null,
    val evidenceScore: Int? = null,
    val evidenceFeedback: String? = null,
    val userReviewed: Instant? = null,
    val suspended: Boolean,
    val gradingError: Boolean
) : ContentItemEntity {

    /**
     * Marks the item complete and adds the elapsed time, e.g. 4 seconds adds 4000 ms. It keeps the
     * original firstAnswered and clears lastGraded, all scores, feedback, userReviewed and
     * gradingError, so the new answer reads as ungraded and unreviewed. gradedCount and suspended
     * are left as they were.
     */
    fun addAnswer(duration: Duration, answer: String, now: Instant): HowWhyEntity {
        return copy(
            progress = 1f,
            progressExcludingSuspended = 1f,
            totalTimeSpentMillis = totalTimeSpentMillis + duration.toMillis(),
            lastChange = now,
            firstAnswered = this.firstAnswered ?: now,
            lastAnswered = now,
            lastGraded = null,
            latestAnswer = answer,
            correctnessScore = null,
            correctnessFeedback = null,
            factualScore = null,
            factualFeedback = null,
            criticalThinkingScore = null,
            criticalThinkingFeedback = null,
            communicationScore = null,
            communicationFeedback = null,
            evidenceScore = null,
            evidenceFeedback = null,
            userReviewed = null,
            gradingError = false
        )
    }

    /**
     * Suspending also sets both progress values to 1, so a suspended item counts as finished;
     * time, answer and grading stay as they are.
     */
    fun suspended(now: Instant): HowWhyEntity {
        return copy(
            progress = 1f,
            progressExcludingSuspended = 1f,
            suspended = true,
            lastChange = now
        )
    }

    /**
     * A null duration adds nothing to the total time; only lastChange and userReviewed move to
     * now.
     */
    fun reviewed(now: Instant, duration: Duration? = null): HowWhyEntity {
        return copy(
            totalTimeSpentMillis = totalTimeSpentMillis + (duration?.toMillis() ?: 0L),
            lastChange = now,
            userReviewed = now
        )
    }

    /**
     * Overwrites every tracked field from the DTO while keeping contentItemId and
     * contentItemVersion; a null gradingError in the DTO becomes false.
     */
    fun update(dto: ContentProgressItemHowWhyDto): HowWhyEntity {
        return copy(
            progress = dto.progress,
            progressExcludingSuspended = dto.progressExcludingSuspended,
            totalTimeSpentMillis = dto.totalTimeSpentMillis,
            lastChange = dto.changed,
            firstAnswered = dto.firstAnswered,
            lastAnswered = dto.lastAnswered,
            lastGraded = dto.lastGraded,
            latestAnswer = dto.latestAnswer,
            gradedCount = dto.gradedCount,
            correctnessScore = dto.correctnessScore,
            correctnessFeedback = dto.correctnessFeedback,
            factualScore = dto.factualScore,
            factualFeedback = dto.factualFeedback,
            criticalThinkingScore = dto.criticalThinkingScore,
            criticalThinkingFeedback = dto.criticalThinkingFeedback,
            communicationScore = dto.communicationScore,
            communicationFeedback = dto.communicationFeedback,
            evidenceScore = dto.evidenceScore,
            evidenceFeedback = dto.evidenceFeedback,
            userReviewed = dto.userReviewed,
            suspended = dto.suspended,
            gradingError = dto.gradingError ?: false
        )
    }

    // Null until the answer has been graded without an error
    fun getOverallGrade(): Int? {
        // A missing score counts as 0, so partial grading still gives a total.
        val total = (correctnessScore ?: 0) + (factualScore ?: 0) + (criticalThinkingScore
            ?: 0) + (communicationScore ?: 0) + (evidenceScore ?: 0)

        // lastGraded is null both before any grading and after addAnswer clears it.
        if (lastGraded == null || gradingError) return null

        // For example, scores 2,2,1,1,1 give 7 with correctness 2, so the grade is 2. The same
        // total with correctness 1 falls to 1. Scores 1,1,1,1,0 give 4, so the grade is 1.
        // Correctness 0 or null always gives 0.
        return when {
            total > 6 && correctnessScore == 2 -> 2
            total > 3 && (correctnessScore ?: 0) > 0 -> 1
            else -> 0
        }
    }

    override val isSuspended: Boolean
        get() = suspended

    fun toProgressUpdateDto(): ContentProgressItemHowWhyDto {
        // The !! on firstAnswered, lastAnswered and latestAnswer throws a NullPointerException if
        // no answer has been recorded; due is always sent as null.
        return ContentProgressItemHowWhyDto(
            contentItemId = contentItemId,
            changed = lastChange,
            due = null,
            progress = progress,
            progressExcludingSuspended = progressExcludingSuspended,
            totalTimeSpentMillis = totalTimeSpentMillis,
            firstAnswered = firstAnswered!!,
            lastAnswered = lastAnswered!!,
            lastGraded = lastGraded,
            latestAnswer = latestAnswer!!,
            gradedCount = gradedCount,
            correctnessScore = correctnessScore,
            correctnessFeedback = correctnessFeedback,
            factualScore = factualScore,
            factualFeedback = factualFeedback,
            criticalThinkingScore = criticalThinkingScore,
            criticalThinkingFeedback = criticalThinkingFeedback,
            communicationScore = communicationScore,
            communicationFeedback = communicationFeedback,
            evidenceScore = evidenceScore,
            evidenceFeedback = evidenceFeedback,
            userReviewed = userReviewed,
            gradingError = gradingError,
            suspended = suspended
        )
    }

    override val type: ContentItemType
        get() = ContentItemType.HOW_WHY

    /**
     * childProgress is ignored. Progress is 0 only while the item is unanswered and not suspended,
     * otherwise 1. The stored progressExcludingSuspended and total time are passed through
     * unchanged.
     */
    override fun calculateProgress(childProgress: List<ChildProgress>): ChildProgress {
        return ChildProgress(
            ContentItemType.HOW_WHY,
            suspended,
            if (firstAnswered == null && !suspended) 0f else 1f,
            progressExcludingSuspended,
            totalTimeSpentMillis
        )

    }
}
