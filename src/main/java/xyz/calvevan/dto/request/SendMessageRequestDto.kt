/*
 * Describes a push message to send. The audience, type, title and text are required. Every other
 * field is optional and defaults to null, except dryRun, which defaults to true.
 */
package xyz.calvevan.dto.request

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto.messages.PushMessageType
import xyz.calvevan.dto.messages.PushNotificationAudience
import xyz.calvevan.dto.metric.DeviceType

data class SendMessageRequestDto(
  val audience: PushNotificationAudience,
  val type: PushMessageType,
  val title: String,
  val text: String,
  val url: String? = null,
  val count: Int? = null,
  val email: String? = null,
  val signedUpAt: Long? = null,
  val dryRun: Boolean = true,
  val mediaId: UUID? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL)
  val deviceFilter: DeviceType? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL)
  val minimumAppVersionFilter: Int? = null
)
