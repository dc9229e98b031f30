/*
 * Holds one device's identity, platform, display and reminder settings and prompt flags as a data
 * carrier that Jackson serializes.
 */
package xyz.calvevan.dto2.profile

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

/**
 * Null properties are left out of the output, so the token, icon and three optional flags appear
 * only when set, while the false-defaulted flags always appear.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class DeviceDto(
    val deviceId: UUID,
    val deviceName: String,
    val firebaseToken: String?,
    val deviceType: DeviceType,
    val soundEffects: Boolean,
    val haptics: Boolean,
    val appIcon: String?,
    val fontSizeModifierGlobal: Float,
    val fontSizeModifierSession: Float,
    val themeMode: ThemeMode,
    val practiceReminderHour: Int,
    val practiceReminderMinute: Int,
    val hideActivatePracticeReminderAction: Boolean = false,
    val hideActivateAccountReminderAction: Boolean = false,
    val ignoreAppRatingAction: Boolean? = null,
    val ignoreStoreRatingAction: Boolean? = null,
    val hasSystemNotificationsEnabled: Boolean? = null
)
