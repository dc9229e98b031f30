/*
 * Holds one device's locally stored settings and converts them to and from DeviceDto. toDto and
 * fromDto copy the fields one by one, renaming theme to themeMode and systemNotificationsEnabled
 * to hasSystemNotificationsEnabled. A round trip loses one value: lastLocalChanged has no DTO
 * field, so an entity rebuilt by fromDto always has it null.
 */
package xyz.calvevan.data.entity.account

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto2.profile.DeviceDto
import xyz.calvevan.dto2.profile.DeviceType
import xyz.calvevan.dto2.profile.ThemeMode

/**
 * As a data class, its settings change only through copy(), and equality compares every field,
 * including lastLocalChanged.
 */
data class DeviceEntity(
  val deviceId: UUID,
  val deviceName: String,
  val firebaseToken: String?,
  val soundEffects: Boolean,
  val haptics: Boolean,
  val appIcon: String?,
  val practiceReminderHour: Int,
  val practiceReminderMinute: Int,
  val fontSizeModifierGlobal: Float,
  val fontSizeModifierSession: Float,
  val theme: ThemeMode,
  val lastLocalChanged: Instant?,
  val hideActivatePracticeReminderAction: Boolean,
  val hideActivateAccountReminderAction: Boolean,
  val ignoreAppRatingAction: Boolean,
  val ignoreStoreRatingAction: Boolean,
  val systemNotificationsEnabled: Boolean?,
) {
  /**
   * The entity stores no device type, so every DTO built here is marked ANDROID_APP, and
   * lastLocalChanged is left out.
   */
  fun toDto() = DeviceDto(
    deviceId = deviceId,
    deviceName = deviceName,
    firebaseToken = firebaseToken,
    deviceType = DeviceType.ANDROID_APP,
    soundEffects = soundEffects,
    haptics = haptics,
    appIcon = appIcon,
    fontSizeModifierGlobal = fontSizeModifierGlobal,
    fontSizeModifierSession = fontSizeModifierSession,
    themeMode = theme,
    practiceReminderHour = practiceReminderHour,
    practiceReminderMinute = practiceReminderMinute,
    hideActivatePracticeReminderAction = hideActivatePracticeReminderAction,
    hideActivateAccountReminderAction = hideActivateAccountReminderAction,
    ignoreAppRatingAction = ignoreAppRatingAction,
    ignoreStoreRatingAction = ignoreStoreRatingAction,
    hasSystemNotificationsEnabled = systemNotificationsEnabled,
  )

  companion object {
    // Both conversions copy the font size modifiers unchanged and do not check them against these
    // bounds.
    const val MIN_FONT_SIZE_MODIFIER = 0.5f
    const val MAX_FONT_SIZE_MODIFIER = 2f

    // The DTO's two ignore-rating flags may be null and become false here. The notifications flag
    // stays null when the DTO has no value.
    fun fromDto(dto: DeviceDto) = DeviceEntity(
      deviceId = dto.deviceId,
      deviceName = dto.deviceName,
      firebaseToken = dto.firebaseToken,
      soundEffects = dto.soundEffects,
      haptics = dto.haptics,
      appIcon = dto.appIcon,
      practiceReminderHour = dto.practiceReminderHour,
      practiceReminderMinute = dto.practiceReminderMinute,
      fontSizeModifierGlobal = dto.fontSizeModifierGlobal,
      fontSizeModifierSession = dto.fontSizeModifierSession,
      theme = dto.themeMode,
      lastLocalChanged = null,
      hideActivatePracticeReminderAction = dto.hideActivatePracticeReminderAction,
      hideActivateAccountReminderAction = dto.hideActivateAccountReminderAction,
      ignoreAppRatingAction = dto.ignoreAppRatingAction ?: false,
      ignoreStoreRatingAction = dto.ignoreStoreRatingAction ?: false,
      systemNotificationsEnabled = dto.hasSystemNotificationsEnabled
    )
  }
}
