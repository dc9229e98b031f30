/*
 * Lists the border styles; each width is a multiplier times 7, and its corner radius is the same
 * multiplier times 14.
 */
package xyz.calvevan.compose.ui.hexMap.state

enum class OutlineBorderStyle(val borderWidth: Float, val cornerRadius: Float, val dashed: Boolean) {
    MASSIVE(6f * 7f, 6f * 14f, dashed = false),
    HUGE(3f * 7f, 3f * 14f, dashed = false),
    LARGE(2f * 7f, 2f * 14f, dashed = false),
    STANDARD(1f * 7f, 1f * 14f, dashed = false),
    /**
     * HUGE_DASHED shares HUGE's width of 21 and radius of 42.
     */
    HUGE_DASHED(3f * 7f, 3f * 14f, dashed = true),
    STANDARD_DASHED(1f * 7f, 1f * 14f, dashed = true),
}
