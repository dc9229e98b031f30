/*
 * Performs haptics through an Android View, gated by a Compose State read on every call.
 */
package xyz.calvevan.util.haptics

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.State

/**
 * [view] is used for haptics
 */
class CalvevanHapticsImpl(
    private val view: View,
    private val enabled: State<Boolean>
) : CalvevanHaptics {

    override fun performHapticFeedback(hapticFeedbackType: CalvevanHapticFeedbackType, ignoreEnabled: Boolean) {
        // The flag skips the view's own haptic setting, so only enabled or ignoreEnabled decides.
        if (enabled.value || ignoreEnabled) {
            view.performHapticFeedback(
                /* feedbackConstant = */ hapticFeedbackType.value,
                /* flags = */ HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
            )
        }
    }

}
