/*
 * Turns a list of orbs into laid-out knowledge bank rows and publishes them as state flows for the
 * UI, along with the derived heights and an overflow flag. The composable factory converts dp
 * sizes to pixels with the current density, fixes local midnight from the app clock and creates
 * the state once. Callers then pass orb lists to recompute. It filters them by risk, lays out rows
 * through KnowledgeBankBuilder, attaches cached titles and writes every flow. All heights come
 * from one per-row height, which includes a title line when labels are on.
 */
package xyz.calvevan.components.knowledgeBank

import androidx.compose.ui.unit.Dp
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.content.OrbPillDimensions
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.data.entity.content.OrbEntity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import xyz.calvevan.components.caches.LocalContentCacheProvider
import xyz.calvevan.components.util.LocalCalvevanClock
import xyz.calvevan.util.extensions.atLocalMidnight

class KnowledgeBankState(
    private val localMidnight: Instant,
    private val animateOrbId: UUID?,
    internal val pixelDimensions: OrbPillDimensions,
    internal val maxWidth: Dp,
    internal val maxWidthPx: Float,
    private val includeAtRisk: Boolean,
    private val includeSafe: Boolean,
    private val minRows: Int,
    internal val maxRows: Int,
    private val columns: Int = Int.MAX_VALUE,
    internal val lessRounded: Boolean = false,
    private val labelCache: LocalContentCache? = null,
) {
    /** Room for a title line under each row's pills, when titles are shown. */
    internal val labelHeightPx: Float = if (labelCache != null) pixelDimensions.itemPillHeight else 0f

    /**
     * Set true only when the built rows number exactly maxRows; nothing else in this class writes
     * it.
     */
    private val _overflow = MutableStateFlow(false)
    val overflow: StateFlow<Boolean> = _overflow

    private val _rows = MutableStateFlow<List<KnowledgeBankItemRow>>(emptyList())
    val rows: StateFlow<List<KnowledgeBankItemRow>> = _rows

    /**
     * The laid-out item whose orbId matches animateOrbId, or null when no id was given or that orb
     * was filtered out or not placed.
     */
    private val _animatedOrb = MutableStateFlow<KnowledgeBankItem?>(null)
    val animatedOrb: StateFlow<KnowledgeBankItem?> = _animatedOrb

    private val _storeHeightPx = MutableStateFlow(0f)
    val storeHeightPx: StateFlow<Float> = _storeHeightPx

    private val _animationSpaceHeightPx = MutableStateFlow(0f)
    val animationSpaceHeightPx: StateFlow<Float> = _animationSpaceHeightPx

    /**
     * Runs on Dispatchers.IO, and each call replaces every flow's value, so the latest call wins.
     * The flows are set one after another, so a collector may briefly see new heights alongside
     * old rows.
     */
    suspend fun recompute(orbs: List<OrbEntity>) {
        withContext(Dispatchers.IO) {
            // An orb passes if it is safe and safe orbs are included, or if it is at risk and
            // at-risk orbs are included; with both flags false the list is empty.
            val initialOrbs = orbs.filter { it.atRisk(localMidnight).let { atRisk -> (includeSafe && !atRisk) || (includeAtRisk && atRisk) } }

            // Placeholders, and every item when labels are off, stay unchanged. Other items get
            // the cached orb title, or null when that orb's content is not cached.
            val rows = KnowledgeBankBuilder(
                localMidnight = localMidnight, maxWidth = maxWidthPx, pixelDimensions = pixelDimensions, data = initialOrbs, minRows = minRows,
                maxRows = maxRows, columns = columns, labelHeight = labelHeightPx
            ).build().map { row ->
                row.copy(items = row.items.map { item ->
                    if (labelCache == null || item.placeHolder) item
                    else item.copy(label = labelCache.getDataDtoIfCached<OrbDataContentDto>(item.orbId, ContentItemType.ORB)?.title)
                })
            }

            val items = rows.flatMap { it.items }

            _animatedOrb.value = items.find { it.orbId == animateOrbId }
            // Reserves one and a half row heights whenever an id was given, even if no matching
            // item was found.
            _animationSpaceHeightPx.value = if (animateOrbId == null) 0f else rowHeightTimes(1.5f)
            _storeHeightPx.value = rowHeightTimes(rows.size.toFloat())
            _rows.value = rows
            _overflow.value = (rows.size == maxRows)
        }
    }

    /**
     * With a pill height of 13, vertical spacing of 4 and no labels, 3 rows give (13 + 4 + 0) * 3
     * = 51 pixels.
     */
    private fun rowHeightTimes(rows: Float): Float = (pixelDimensions.itemPillHeight + pixelDimensions.gridSpacingVertical + labelHeightPx) * rows
}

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
    val maxWidthPx = with(LocalDensity.current) { maxWidth.toPx() }
    val pixelDimensionPx = with(LocalDensity.current) { pixelDimension.toPx() }
    val clock = LocalCalvevanClock.current
    // Labels are the orbs' titles, read from the content cache only when they are shown.
    val contentCache = if (showOrbLabels) LocalContentCacheProvider.current else null
    // remember has no keys, so the state keeps the sizes, flags and midnight from the first
    // composition; later argument changes or a new day do not rebuild it.
    return remember {
        val pixelDimensions = OrbPillDimensions(itemPillHeight = pixelDimensionPx)
        val localMidnight = clock.instant().atLocalMidnight()
        KnowledgeBankState(
            localMidnight = localMidnight, maxWidth = maxWidth, maxWidthPx = maxWidthPx, includeSafe = includeSafe, includeAtRisk = includeAtRisk,
            pixelDimensions = pixelDimensions, minRows = minRows, maxRows = maxRows, animateOrbId = animateOrbId,
            columns = columns, lessRounded = lessRounded, labelCache = contentCache
        )
    }
}
