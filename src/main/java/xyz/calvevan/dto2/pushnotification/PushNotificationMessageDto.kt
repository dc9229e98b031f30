/*
 * Describes one push message: its type, title and text, plus an optional link, count and content
 * or media id.
 */
package xyz.calvevan.dto2.pushnotification

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

/**
 * Jackson leaves null fields out of the serialized output.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class PushNotificationMessageDto(
    val type: PushNotificationMessageType,
    val title: String,
    val text: String,
    val url: String? = null,
    val count: Int? = null,
    val contentId: UUID? = null,
    val mediaId: UUID? = null
)
