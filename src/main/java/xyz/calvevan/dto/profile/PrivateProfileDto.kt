package xyz.calvevan.dto.profile

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID

//contains the data owned by the user which they can see
data class PrivateProfileDto(
  val userId: UUID,
  @JsonInclude(JsonInclude.Include.NON_NULL) val handle: String? = null,
  val optOutPushIds: List<Long> = emptyList(),
  @JsonInclude(JsonInclude.Include.NON_NULL) val email: String? = null,
  val created: Instant,
  @JsonInclude(JsonInclude.Include.NON_NULL) val lastUpdated: Instant? = null,
  val practiceReminderHour: Int,
  val practiceReminderMinute: Int,
  @JsonInclude(JsonInclude.Include.NON_NULL) val avatarBody: String? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL) val avatarGear: String? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL) val avatarBackgroundGradient: String? = null,
  val pathwaysPublic: Boolean = true,
  val ratingsPublic: Boolean = true
)
