/*
 * Models review tags as a sealed hierarchy. Each tag carries an id, colors, a firstTag flag and
 * lines of text. DiceTag adds a face number and ImageTag an icon. LottieTag adds an icon, an
 * animation file, a progress animatable, a duration and a grade predicate, which ReviewTagState
 * uses to play end animations.
 */
package xyz.calvevan.components.reviews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.Color
import java.util.UUID

sealed class ReviewTag(
    val id: UUID = UUID.randomUUID(),
    val background: Color,
    val contentColor: Color,
    val firstTag: Boolean,
    val text: List<String>
) {

    class DiceTag(
        background: Color,
        contentColor: Color,
        firstTag: Boolean,
        text: List<String>,
        val diceFace: Int
    ) : ReviewTag(background = background, contentColor = contentColor, firstTag = firstTag, text = text)

    class ImageTag(
        background: Color,
        contentColor: Color,
        firstTag: Boolean,
        val icon: Int,
        text: List<String>
    ) : ReviewTag(background = background, contentColor = contentColor, firstTag = firstTag, text = text)

    class LottieTag(
        background: Color,
        firstTag: Boolean,
        text: List<String>,

        val icon: Int,
        contentColor: Color,
        val animationFile: Int,
        val progress: Animatable<Float, AnimationVector1D>,
        val durationInMillis: Int,
        val triggered:(reviewGrade: Int) -> Boolean,
    ) : ReviewTag(background = background, contentColor = contentColor, firstTag = firstTag, text = text)
}
