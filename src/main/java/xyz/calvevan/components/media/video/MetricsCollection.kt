package xyz.calvevan.components.media.video

/**
 * Immutable. Defaults start every count and the completion at zero.
 */
private data class MetricsCollection(
    val playClickCount: Int = 0,
    val forwardClickCount: Int = 0,
    val backwardClickCount: Int = 0,
    val maxCompletion: Float = 0f
)
