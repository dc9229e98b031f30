/*
 * Wraps a platform haptic constant in an inline Int value class; the companion getters forward to
 * PlatformCalvevanHapticFeedbackType, and toString turns a value back into a name.
 */
package xyz.calvevan.util.haptics

import kotlin.jvm.JvmInline

@JvmInline
value class CalvevanHapticFeedbackType(val value: Int) {

    companion object {
        val LongPress get() = PlatformCalvevanHapticFeedbackType.LongPress
        val TextHandleMove get() = PlatformCalvevanHapticFeedbackType.TextHandleMove
        val GestureStart get() = PlatformCalvevanHapticFeedbackType.GestureStart
        val Reject get() = PlatformCalvevanHapticFeedbackType.Reject
        val Confirm get() = PlatformCalvevanHapticFeedbackType.Confirm
        val ContextClick get() = PlatformCalvevanHapticFeedbackType.ContextClick
    }

    /**
     * The first matching branch wins, so types that share a value, as Confirm, GestureStart and
     * Reject do below API 30, all print as GestureStart.
     */
    override fun toString() = when (value) {
        LongPress.value -> "LongPress"
        TextHandleMove.value -> "TextHandleMove"
        GestureStart.value -> "GestureStart"
        Reject.value -> "Reject"
        Confirm.value -> "Confirm"
        ContextClick.value -> "ContextClick"
        else -> "Invalid"
    }
}
