/*
 * Lists label sizes, each with a size multiplier; HUGE is four times STANDARD.
 */
package xyz.calvevan.compose.ui.hexMap.state

enum class OutlineLabelSize(val sizeMultiplier: Float, visible: Boolean) {
    HUGE(sizeMultiplier = 4f, visible = true),
    STANDARD(sizeMultiplier = 1f, visible = true),
    INVISIBLE(sizeMultiplier = 1f, visible = false),
}
