/*
 * Adds a fixed row of ten progress slots to a LazyRow. Each slot takes the matching entry from the
 * daily-challenge result list and looks it up, parsed as a UUID, in the pathways map. An empty
 * slot draws a dashed square. An entry that doesn't resolve draws a lavender circle with a
 * fast-forward symbol. A resolved pathway draws a circle in its base colour with its emoji or
 * initial. Both State values are read inside the item content, so changes to either redraw the
 * slots.
 */
package xyz.calvevan.ui.challenge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.UUID
import xyz.calvevan.compose.ui.util.dashedRoundBorder
import xyz.calvevan.compose.ui.util.dpToSp
import xyz.calvevan.repo.model.DailyChallengeEntity
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.util.parse

class ProgressBarItems(
    private val result: State<DailyChallengeEntity?>,
    private val itemWidth: Dp,
    private val pathways: State<Map<UUID, Pathway2>>,
): (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        with(lazyRow) {
            // The slot count is always ten, however many results exist. Indices past the end of
            // the result list give null and show as empty slots.
            items(10) { index ->

                val pathwayId = result.value?.result?.getOrNull(index)

                // fromString throws on an id that isn't a valid UUID, and runCatching turns that
                // into null. An id missing from the map also gives null, so both cases reach the
                // fast-forward branch.
                val pathway = pathwayId?.run {
                    kotlin.runCatching {
                        pathways.value[UUID.fromString(this)]
                    }.getOrNull()
                }

                // A spacer goes before every slot except the first, which gives nine 7dp gaps
                // between the ten slots.
                if (index > 0) {
                    Spacer(Modifier.width(7.dp))
                }

                // There is no result at this index, so a dashed square outline at 30% opacity
                // marks the slot as still open.
                if (pathwayId == null) {
                    Box(
                        modifier = Modifier
                            .size(itemWidth)
                            .dashedRoundBorder(
                                color = Color.White,
                                strokeWidth = 2.dp,
                                space = 5.dp,
                                cornerRadius = 2.dp,
                                alpha = 0.3f
                            )
                    )
                } else if (pathway == null) {
                    Box(
                        modifier = Modifier
                            .size(itemWidth)
                            .border(2.dp, Color.White, shape = CircleShape)
                            .background(Color(0xFF94A0EE), shape = CircleShape)
                            .clip(CircleShape),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = "⏩",
                            style = MaterialTheme.typography.body1,
                            modifier = Modifier.align(Alignment.Center),
                            fontSize = (itemWidth / 2).dpToSp()
                        )
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .size(itemWidth)
                            .border(2.dp, Color.White, shape = CircleShape)
                            .background(Color.parse(pathway.baseColor), shape = CircleShape)
                            .clip(CircleShape),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // When emoji is null, the text falls back to the first character of
                        // shortTitle. The text size is half the slot width, so a 40dp slot gets
                        // 20dp text, converted to sp.
                        Text(
                            text = pathway.emoji ?: pathway.shortTitle.first().toString(),
                            style = MaterialTheme.typography.body1,
                            modifier = Modifier.align(Alignment.Center),
                            fontSize = (itemWidth / 2).dpToSp()
                        )
                    }
                }

            }
        }
    }

}
