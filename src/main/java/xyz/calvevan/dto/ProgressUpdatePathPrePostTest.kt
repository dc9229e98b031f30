/*
 * Payload for a path's tests, where both scores and the scheduled post-test time may be null.
 */
package xyz.calvevan.dto

import java.time.Instant
import java.util.UUID

data class ProgressUpdatePathPrePostTest(
    val pathId: UUID,
    val preTestScore: Float?,
    val postTestScore: Float?,
    val cancelled: Boolean,
    val postTestScheduled: Instant?
) : ProgressUpdateData
