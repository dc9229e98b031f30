/*
 * Sealed set of tags shown on a review card. Each tag has an id, background and content colours, a
 * first-tag flag and text lines. DiceTag adds a DiceState that ReviewBackgroundState.init
 * animates. ImageTag adds an icon resource. LottieTag adds an animation resource, a progress
 * Animatable, a duration and a grade predicate, which ReviewBackgroundState.complete uses.
 */
package xyz.calvevan.ui.reviews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.Color
import xyz.calvevan.components.basic.DiceState
import java.util.UUID

/**
 * The id defaults to a fresh random UUID, so two tags built without an explicit id never share
 * one.
 */
sealed class ReviewTag(
    val id: UUID = UUID.randomUUID(),
    val background: Color,
    val contentColor: Color,
    val firstTag: Boolean,
    val text: List<String>
) {
    /**
     * The diceState is driven to the current question number, at most 6.
     */
    class DiceTag(
        id: UUID = UUID.randomUUID(),
        background: Color,
        contentColor: Color,
        firstTag: Boolean,
        text: List<String>,
        val diceState: DiceState
    ) :
        ReviewTag(
            id = id,
            background = background,
            contentColor = contentColor,
            firstTag = firstTag,
            text = text
        )

    /**
     * icon is an Int resource reference, and nothing here animates this tag.
     */
    class ImageTag(
        id: UUID = UUID.randomUUID(),
        background: Color,
        contentColor: Color,
        firstTag: Boolean,
        val icon: Int,
        text: List<String>
    ) :
        ReviewTag(
            id = id,
            background = background,
            contentColor = contentColor,
            firstTag = firstTag,
            text = text
        )

    /**
     * progress is animated to 1F only when triggered returns true for the grade passed to
     * complete. The animation takes durationInMillis milliseconds.
     */
    class LottieTag(
        id: UUID = UUID.randomUUID(),
        background: Color,
        firstTag: Boolean,
        text: List<String>,
        val icon: Int,
        contentColor: Color,
        val animationFile: Int,
        val progress: Animatable<Float, AnimationVector1D>,
        val durationInMillis: Int,
        val triggered: (Int) -> Boolean
    ) :
        ReviewTag(
            id = id,
            background = background,
            contentColor = contentColor,
            firstTag = firstTag,
            text = text
        )
}
