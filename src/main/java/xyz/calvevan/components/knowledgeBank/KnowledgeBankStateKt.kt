@file:JvmName("KnowledgeBankStateKt")

package xyz.calvevan.components.knowledgeBank

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.UUID
import xyz.calvevan.components.caches.LocalContentCacheProvider
import xyz.calvevan.components.util.LocalCalvevanClock
import xyz.calvevan.data.content.OrbPillDimensions
import xyz.calvevan.util.extensions.atLocalMidnight

/**
 * Builds the state once per composition; later changes to the arguments, density or clock are
 * ignored because remember has no keys.
 */
@Composable
fun rememberKnowledgeBankState(
    maxWidth: Dp,
    pixelDimension: Dp = 13.dp,
    minRows: Int = 0,
    maxRows: Int = Int.MAX_VALUE,
    includeAtRisk: Boolean = true,
    includeSafe: Boolean = true,
    animateOrbId: UUID? = null,
    columns: Int = Int.MAX_VALUE,
    lessRounded: Boolean = false,
    showOrbLabels: Boolean = false,
): KnowledgeBankState {
    // Converted to pixels with the current density so the builder can lay out rows in pixel units.
    val maxWidthPx = with(LocalDensity.current) { maxWidth.toPx() }
    val pixelDimensionPx = with(LocalDensity.current) { pixelDimension.toPx() }
    val clock = LocalCalvevanClock.current
    // Labels are the orbs' titles, read from the content cache only when they are shown.
    val contentCache = if (showOrbLabels) LocalContentCacheProvider.current else null
    return remember {
        val pixelDimensions = OrbPillDimensions(itemPillHeight = pixelDimensionPx)
        // Midnight is fixed when the state is first remembered, so at-risk checks keep using that
        // day until the state is recreated.
        val localMidnight = clock.instant().atLocalMidnight()
        KnowledgeBankState(
            localMidnight = localMidnight, maxWidth = maxWidth, maxWidthPx = maxWidthPx, includeSafe = includeSafe, includeAtRisk = includeAtRisk,
            pixelDimensions = pixelDimensions, minRows = minRows, maxRows = maxRows, animateOrbId = animateOrbId,
            columns = columns, lessRounded = lessRounded, labelCache = contentCache
        )
    }
}
