/*
 * Keeps drag state for the sheet alongside an expanded-ratio flow that module code updates through
 * the internal setter.
 */
package xyz.calvevan.components.sheets

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.AnchoredDraggableState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BottomSheet3State(
    initialValue: BottomSheetValue,
    val positionalThresholdPx: Float,
    val velocityThresholdPx: Float,
) {
    /**
     * Thresholds ignore drag distance and return the fixed pixel values, and every change of
     * target value is accepted.
     */
    val anchorState =
        AnchoredDraggableState(
            initialValue,
            { _ -> positionalThresholdPx },
            { velocityThresholdPx },
            SpringSpec(),
            decayAnimationSpec = exponentialDecay(),
            { true },
        )

    /**
     * Starts at 0 until updateExpandedRatio is first called.
     */
    private val _expandedRatio = MutableStateFlow(0f)
    val expandedRatio: StateFlow<Float> = _expandedRatio

    internal fun updateExpandedRatio(ratio: Float) {
        _expandedRatio.value = ratio
    }
}
