/*
 * Holds one user's pre/post-test progress for a path as an immutable record, where each change
 * returns a new instance via copy. Path settings come from a PrePostTestDto through fromDto and
 * later update(dto), while user progress moves in and out as ProgressUpdatePathPrePostTest.
 * triggered sets the post-test schedule from the configured delay, and toMetric turns the scores
 * into a report.
 */
package xyz.calvevan.repo.model

import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto.ProgressUpdatePathPrePostTest
import xyz.calvevan.dto.metric.DeviceType
import xyz.calvevan.dto.metric.PrePostTestScoreDto
import xyz.calvevan.dto.prepost.PrePostTestDto

data class PathPrePostTestEntity (
    val pathId: UUID,
    val version: Int,

    val postTestTileTrigger: UUID,
    val postTestTriggerDelayMillis: Long,

    // null means pre-test not completed
    val preTestCompleted: Instant? = null,
    // null means unscheduled
    val postTestScheduled: Instant? = null,

    val cancelled: Boolean = false,

    // null means not completed
    val scorePreTest: Float? = null,
    // null means not completed
    val scorePostTest: Float? = null,

    val lastUserChange: Instant
) {

    companion object {
        /**
         * Only the path settings are copied from the DTO; lastUserChange starts at epoch zero and
         * all progress fields keep their null or false defaults.
         */
        fun fromDto(dto: PrePostTestDto) = PathPrePostTestEntity(
            pathId = dto.pathId,
            version = dto.version,
            postTestTileTrigger = dto.postTestTileTrigger,
            postTestTriggerDelayMillis = dto.postTestTriggerDelayMillis,
            lastUserChange = Instant.ofEpochMilli(0),
        )
    }

    fun toProgressUpdate(): ProgressUpdatePathPrePostTest {
        return ProgressUpdatePathPrePostTest(
            pathId = pathId,
            preTestScore = scorePreTest,
            postTestScore = scorePostTest,
            cancelled = cancelled,
            postTestScheduled = postTestScheduled,
        )
    }

    /**
     * Precondition: scorePreTest must be set, and preTestCompleted must be set whenever
     * scorePostTest is, or the !! operators throw NullPointerException.
     */
    fun toMetric(user: UserProfileEntity, appVersion: String, testVersion: Int, now: Instant): PrePostTestScoreDto {
        return PrePostTestScoreDto(
            userId = user.id,
            pathId = pathId,
            epoch = now.epochSecond,
            testVersion = testVersion,
            deviceType = DeviceType.ANDROID,
            appVersion = appVersion,
            preTestScore = scorePreTest!!,
            postTestScore = scorePostTest,
            // seconds between pre-test completion and now, only once the post-test is scored
            epochSecondsPreToPost = scorePostTest?.let{
                // Example: pre-test completed at 1,000,000 ms and now at 1,090,500 ms leaves
                // 90,500 ms, which epochSecond truncates to 90.
                now.minusMillis(preTestCompleted!!.toEpochMilli()).epochSecond
            },
        )
    }

    /**
     * Overwrites every progress field with the incoming values, nulls included, but leaves
     * preTestCompleted and the path settings unchanged.
     */
    fun update(lastUserChange: Instant, data: ProgressUpdatePathPrePostTest) =
        copy(
            postTestScheduled = data.postTestScheduled,
            cancelled = data.cancelled,
            scorePreTest = data.preTestScore,
            scorePostTest = data.postTestScore,
            lastUserChange = lastUserChange,
        )

    fun cancelled(now: Instant): PathPrePostTestEntity {
        return copy(
            cancelled = true,
            lastUserChange = now
        )
    }

    /**
     * Example: a delay of 60,000 ms schedules the post-test one minute after now; calling again
     * reschedules it from the new now.
     */
    fun triggered(now: Instant): PathPrePostTestEntity {
        return copy(
            postTestScheduled = now.plusMillis(postTestTriggerDelayMillis),
            lastUserChange = now
        )
    }

    /**
     * Refreshes only the settings, so progress and lastUserChange are kept.
     */
    fun update(dto: PrePostTestDto): PathPrePostTestEntity {
        return copy(
            version = dto.version,
            postTestTileTrigger = dto.postTestTileTrigger,
            postTestTriggerDelayMillis = dto.postTestTriggerDelayMillis,
        )
    }
}
