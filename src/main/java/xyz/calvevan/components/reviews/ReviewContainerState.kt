/*
 * Keeps a review container's fixed top and bottom colors and an observable gradient type. The
 * gradient type starts at BOTH.
 */
package xyz.calvevan.components.reviews

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ReviewContainerState constructor(val backgroundColorTop: Color, val backgroundColorBottom: Color) {

    private val _backgroundType = MutableStateFlow(ReviewBackgroundGradientType.BOTH)
    val backgroundType: StateFlow<ReviewBackgroundGradientType> = _backgroundType

    /**
     * StateFlow ignores a value equal to the current one, so repeating a type emits nothing.
     */
    fun updateBackgroundType(type: ReviewBackgroundGradientType) {
        _backgroundType.value = type
    }
}
