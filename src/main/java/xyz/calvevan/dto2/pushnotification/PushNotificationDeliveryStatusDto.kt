/*
 * Counts push delivery outcomes by kind; start defaults to creation time and completed stays null
 * until given.
 */
package xyz.calvevan.dto2.pushnotification

import java.time.Instant

data class PushNotificationDeliveryStatusDto(
    val start: Instant = Instant.now(),
    val delivered: Int = 0,
    val invalid: Int = 0,
    val quotaErrors: Int = 0,
    val otherErrors: Int = 0,
    val completed: Instant? = null
)
