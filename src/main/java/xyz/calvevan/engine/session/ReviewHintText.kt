package xyz.calvevan.engine.session

/**
 * A hint that is a text of its own, the review's custom hint.
 */
data class ReviewHintText(
    val text: String,
) : ReviewHint
