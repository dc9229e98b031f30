/*
 * Builds each feedback type from HapticFeedbackConstants once, when the object is first accessed.
 */
package xyz.calvevan.util.haptics

import android.os.Build
import android.view.HapticFeedbackConstants

/**
 * Reached through the CalvevanHapticFeedbackType companion getters.
 */
internal object PlatformCalvevanHapticFeedbackType {

    val LongPress = CalvevanHapticFeedbackType(HapticFeedbackConstants.LONG_PRESS)
    val ContextClick = CalvevanHapticFeedbackType(HapticFeedbackConstants.CONTEXT_CLICK)

    /**
     * CONFIRM, GESTURE_START and REJECT are used only from API 30; older devices get KEYBOARD_TAP
     * for all three, making them equal values.
     */
    val Confirm = CalvevanHapticFeedbackType(
        if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.CONFIRM
        else HapticFeedbackConstants.KEYBOARD_TAP
    )

    val TextHandleMove = CalvevanHapticFeedbackType(HapticFeedbackConstants.TEXT_HANDLE_MOVE)

    val GestureStart = CalvevanHapticFeedbackType(
        if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.GESTURE_START
        else HapticFeedbackConstants.KEYBOARD_TAP
    )

    val Reject = CalvevanHapticFeedbackType(
        if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.REJECT
        else HapticFeedbackConstants.KEYBOARD_TAP
    )

}
