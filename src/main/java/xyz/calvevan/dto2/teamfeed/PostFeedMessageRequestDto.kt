/*
 * Request body for posting a text message to one team within one cohort.
 */
package xyz.calvevan.dto2.teamfeed

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID

/**
 * When timeStamp is null, serialization leaves the field out entirely instead of writing null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PostFeedMessageRequestDto(
    val teamId: UUID,
    val cohortId: UUID,
    val message: String,
    val timeStamp: Instant? = null,
)
