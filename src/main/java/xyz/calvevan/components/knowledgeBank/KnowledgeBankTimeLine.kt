package xyz.calvevan.components.knowledgeBank

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.Duration
import xyz.calvevan.compose_components.R
import xyz.calvevan.components.drawing.ShieldCanvas
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * A timeline shield
 *
 * @param modifier modifier
 * @param height the height of the timeline bar, the shield size is derived from it
 * @param duration the length the [KnowledgeBankTimeLine] should show relative to the [durationBar]
 * @param durationBar duration that determines / defines the values on the timeline / like a value range
 * @param animationStarted starts the growing animation if true
 * @param backgroundColor the base background
 * @param fillColor the fill color of the shield
 * @param indicatorColor the color of the indicator if duration is > 0, default: white
 * @param style the text style of the text across the timeline
 * @param inactiveColor the color of the inactive text across the timeline
 * @param surfaceColor the color of the outside part of the shield (which actually is the color of the background of the timeline)
 */
@Composable
public fun KnowledgeBankTimeLine(
    modifier: Modifier = Modifier,
    height: Dp = 6.dp,
    duration: Duration?,
    durationBar: Duration,
    animationStarted: Boolean,
    backgroundColor: Color = Color(0xFF262626),
    fillColor: Color,
    indicatorColor: Color = Color.White,
    style: TextStyle = MaterialTheme.calvevanTypography.p3,
    inactiveColor: Color = Color(0xFF7D7D7D),
    surfaceColor: Color = MaterialTheme.colorScheme.surface,
) {
    val soundEffects = LocalCalvevanSoundEffects.current

    // The start position comes from duration and the end position from durationBar, both on the
    // same fixed day scale.
    val fromPercentage = remember(duration, durationBar) { calculateFillPercentage(duration) }
    val toPercentage = remember(durationBar) { calculateFillPercentage(durationBar) }
    // Index 0..6 of the highlighted label, taken from durationBar's days with its own band edges.
    // These edges differ from the fill bands.
    val stepIndex = remember(durationBar) { calculateScaleIndex(durationBar) }

    // Small shields should be visible always -> despite the range
    val atLeastPercentage = if (toPercentage >= fromPercentage && (toPercentage - fromPercentage) < 0.05) {
        // When the start sits on or just before the end, it is pulled back by about one seventh of
        // the width so the growth stays visible. For example, from 0.50 and to 0.52 gives a start
        // of about 0.377.
        toPercentage - 0.1428f
    } else {
        fromPercentage
    }

    val growAnimatable = remember {
        Animatable(0f)
    }

    // Restarts whenever durationBar or animationStarted changes. When not started, the bar snaps
    // back to the start position and no sound plays.
    LaunchedEffect(durationBar, animationStarted) {
        if (!animationStarted) {
            growAnimatable.snapTo(0f)
            return@LaunchedEffect
        }
        soundEffects.performSoundEffect(CalvevanSoundIds.MEMORY_UP)
        growAnimatable.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy))
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_standard))
                .height(height),
        ) {
            // Half the height as the radius gives the track fully round ends.
            val backgroundCornerRadius = CornerRadius(x = size.height / 2, y = size.height / 2)

            // background
            drawRoundRect(
                color = backgroundColor,
                topLeft = Offset.Zero,
                size = size,
                cornerRadius = backgroundCornerRadius,
            )

            // fill
            drawRoundRect(
                color = fillColor,
                topLeft = Offset.Zero,
                size = Size((atLeastPercentage * size.width) + ((toPercentage - atLeastPercentage) * size.width * growAnimatable.value), size.height),
                cornerRadius = backgroundCornerRadius,
            )

            // indicator from
            if (atLeastPercentage > 0.01f) {
                // Marks the start position. It is skipped near zero so no marker sits on the
                // rounded left edge.
                drawRoundRect(
                    color = indicatorColor,
                    topLeft = Offset(size.width * atLeastPercentage, size.height * 0.1f),
                    size = Size(size.height / 5f, size.height * 0.8f),
                    cornerRadius = CornerRadius(size.height / 10f, size.height / 10f),
                )
            }

            // Moves with the fill's right edge, from atLeastPercentage at animation 0 to
            // toPercentage at 1. For example, 0.377 to 0.52 on 300px is 113px to 156px.
            val shieldXOffset = size.width * atLeastPercentage + ((toPercentage - atLeastPercentage) * size.width * growAnimatable.value)
            val shieldVerticalYOffset = size.height / 3f * (1f / ShieldCanvas.shieldAspectRatioNoPadding)
            // shield
            drawContext.transform.translate(left = shieldXOffset, top = shieldVerticalYOffset)
            // The finally undoes the translation even if a shield draw throws, so later drawing in
            // this scope is not left offset.
            try {
                // Shield sizes scale from the bar height: three times it for the shadow and plus,
                // and 80% of that for the solid body.
                ShieldCanvas.shadow(this, SolidColor(surfaceColor), height.toPx() * 3f, 0.3f)
                ShieldCanvas.solid(this, SolidColor(fillColor), height.toPx() * 3f * 0.8f)
                ShieldCanvas.plus(this, SolidColor(surfaceColor), height.toPx() * 3f, 0.6f)
            } finally {
                drawContext.transform.translate(left = -shieldXOffset, top = -shieldVerticalYOffset)
            }
        }

        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // Each label is highlighted only when its position equals stepIndex.
            stringArrayResource(R.array.knowledge_bank_timeline_values).forEachIndexed { index, s ->
                Text(s, color = if (index == stepIndex) fillColor else inactiveColor, style = style)
            }
        }
    }
}

private fun calculateFillPercentage(duration: Duration?): Float {
    val days = duration?.toDays()
    val percentage = when {
        // A null or zero duration draws nothing filled. Sub-day durations round down to 0 days.
        days == null || days == 0L -> 0f
        // Each band below covers one sixth of the width. Within a band, the position is
        // interpolated linearly by days.
        days in 1..5 -> 0.16666666f
        days in 6..6 -> 0.3333333f
        days in 7..14 -> {
            val span = 0.16666666f
            (days - 7) / 7f * span + 0.3333333f
        }
        days in 15..90 -> {
            val span = 0.16666666f
            (days - 15) / 75f * span + 0.49999997f
        }
        days in 91..365 -> {
            val span = 0.16666666f
            (days - 90) / 275f * span + 0.6666666f
        }
        // Day 365 is already taken by the range above, so this band starts at 366 in practice.
        days in 365..1825 -> {
            val span = 0.16666666f
            (days - 365) / 1460f * span + 0.83333325f
        }
        else -> 1f
    }

    // Clamps float rounding at the band edges into 0..1.
    return percentage.coerceIn(0f, 1f)
}

private fun calculateScaleIndex(duration: Duration?): Int {
    val days = duration?.toDays()
    return when {
        days == null || days == 0L -> 0
        days in 1..5 -> 1
        days in 6..8 -> 2
        days in 9..69 -> 3
        days in 70..299 -> 4
        days in 300..1399 -> 5
        days >= 1400 -> 6
        else -> 0
    }
}
