/*
 * Assembles a pre/post test view from a stored entity, its pathway and session reviews. The phase
 * is not stored on the entity: from derives it from whether the pre-test completion time is set,
 * and copies the other entity fields across unchanged.
 */
package xyz.calvevan.repo.model

import java.time.Instant
import java.util.UUID

/**
 * Model representing a PrePostTest, the full version of the [PathPrePostTestEntity].
 */
data class PrePostTest(
    val path: Pathway2,
    val type: PrePostTestType,
    val postTestTileTrigger: UUID,
    val postTestTriggerDelayMillis: Long,
    val preTestCompleted: Instant? = null,
    val postTestScheduled: Instant? = null,
    val cancelled: Boolean = false,
    val scorePreTest: Float? = null,
    val scorePostTest: Float? = null,
    val reviews: List<SessionReview>
) {
    companion object {
        fun from(path: Pathway2, entity: PathPrePostTestEntity, reviews: List<SessionReview>): PrePostTest {
            return PrePostTest(
                path = path,
                type = if (entity.preTestCompleted == null) {
                    PrePostTestType.PRE
                } else {
                    PrePostTestType.POST
                },
                postTestTileTrigger = entity.postTestTileTrigger,
                postTestTriggerDelayMillis = entity.postTestTriggerDelayMillis,
                preTestCompleted = entity.preTestCompleted,
                postTestScheduled = entity.postTestScheduled,
                cancelled = entity.cancelled,
                scorePreTest = entity.scorePreTest,
                scorePostTest = entity.scorePostTest,
                reviews = reviews
            )
        }
    }
}
