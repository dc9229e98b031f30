package xyz.calvevan.theme

import androidx.compose.ui.graphics.Color

/**
 * Tag color tokens for the review card header.
 */
object ReviewTagColorTokens {

    // ── NEW_REVIEW tag ───────────────────────────────────────────────────
    val newReviewBackgroundColor = Color(0xFF90CC32)

    /**
     * Every tag here uses opaque white content, so each background must stay dark or saturated
     * enough to contrast with it.
     */
    val newReviewContentColor = Color(0xffffffff)

    // ── RANDOM_QUESTION tag ──────────────────────────────────────────────
    val randomQuestionBackgroundColor = Color(0xFFF54419)

    val randomQuestionContentColor = Color(0xffffffff)

    // ── NEMESIS tag ──────────────────────────────────────────────────────
    val nemesisBackgroundColor = Color(0xFFC1272D)

    /**
     * The nemesis red is darker than the random-question orange, which keeps the two tags visually
     * distinct.
     */
    val nemesisContentColor = Color(0xffffffff)
}
