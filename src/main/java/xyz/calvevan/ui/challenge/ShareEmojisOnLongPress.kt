/*
 * A long-press callback that copies the challenge's emoji list to the clipboard as one string. It
 * also gives haptic feedback and logs a share event to analytics.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics

internal class ShareEmojisOnLongPress(
    val haptics: CalvevanHaptics,
    val clipboardManager: ClipboardManager,
    val emojis: List<String>,
    val analytics: Analytics,
) : (Offset) -> Unit {

    /**
     * The press position is ignored; every long press does the same thing.
     */
    override fun invoke(offset: Offset) {
        haptics.performHapticFeedback(hapticFeedbackType = CalvevanHapticFeedbackType.LongPress)
        // The emojis are joined with no separator, so the list ["🟩", "🟥"] becomes "🟩🟥".
        clipboardManager.setText(AnnotatedString(emojis.joinToString(separator = "")))
        analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_SHARE)
    }
}
