/*
 * Packs orb entities into rows of pill-shaped items that fit a pixel width, and returns each row
 * with its vertical pixel span. build feeds each entity to addItem, which tracks the running x and
 * y offsets. When the next item does not fit, addItem moves the open row into the finished list.
 * The open row, the finished rows and the offsets are instance state, so a second build call on
 * the same builder continues from the first call's rows.
 */
package xyz.calvevan.components.knowledgeBank

import androidx.compose.ui.graphics.Color
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ThreadLocalRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.content.OrbPillDimensions
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.util.extensions.parse

class KnowledgeBankBuilder(
    private val localMidnight: Instant,
    private val maxWidth: Float,
    private val pixelDimensions: OrbPillDimensions,
    private val data: List<OrbEntity>,
    private val minRows: Int,
    private val maxRows: Int,
    private val columns: Int = Int.MAX_VALUE,
    private val labelHeight: Float = 0f,
) {
    private var curX = 0f
    private var curY = 0f
    private val random = ThreadLocalRandom.current()
    private val all = mutableListOf<KnowledgeBankItemRow>()
    private var curRowItems = mutableListOf<KnowledgeBankItem>()

    suspend fun build(): List<KnowledgeBankItemRow> {
        return withContext(Dispatchers.IO) {
            // put items at risk last
            for (item in (data.filter { !it.atRisk(localMidnight) } + data.filter { it.atRisk(localMidnight) })) {
                addItem(
                    orbId = item.contentItemId,
                    learnableItemsCount = item.learnableItemsCount,
                    circleOutlineOnly = item.atRisk(localMidnight),
                    pillColor = Color.parse(item.fallbackColor)
                )
                // This counts only finished rows, so the item that forced the last flush is still
                // in the open row; the trim at the end removes any extra row.
                if (all.size >= maxRows) break
            }
            // Gray placeholders with 3 to 6 circles are added until at least minRows rows are
            // finished.
            while (all.size < minRows) {
                addItem(
                    orbId = UUID.randomUUID(),
                    learnableItemsCount = random.nextInt(3, 7),
                    circleOutlineOnly = false,
                    pillColor = Color.Gray,
                    placeHolder = true
                )
            }
            // A trailing row made only of placeholders is dropped. For an empty row, all returns
            // true and clearing changes nothing.
            if (curRowItems.all { it.placeHolder }) {
                curRowItems.clear()
            }
            if (curRowItems.isNotEmpty()) {
                all.add(
                    KnowledgeBankItemRow(
                        curRowItems.toList(),
                        curY,
                        curY + pixelDimensions.itemPillHeight
                    )
                )
            }
            // This removes the row flushed after the break above, which can be row maxRows + 1.
            if (all.isNotEmpty() && all.size > maxRows) all.removeAt(all.size - 1)
            all
        }
    }

    private fun addItem(
        orbId: UUID,
        learnableItemsCount: Int,
        circleOutlineOnly: Boolean,
        pillColor: Color,
        circleColor: Color = DefaultColorTokens.OnOrbPillColorOnDark,
        placeHolder: Boolean = false
    ) {
        // For example, padding 8, radius 4, 3 circles and spacing 2 give a pill width of 16 + 24 +
        // 4 = 44. The horizontal grid gap is added only to the packing width, not to the item's
        // own width.
        val pillCoord = pixelDimensions.itemHorizontalPadding * 2 +
                (pixelDimensions.itemCircleRadius * 2 * learnableItemsCount) +
                pixelDimensions.itemSpacing * (learnableItemsCount-1)
        val itemWidth = pillCoord + pixelDimensions.gridSpacingHorizontal
        val itemHeight = pixelDimensions.itemPillHeight
        val item = KnowledgeBankItem(orbId, circleOutlineOnly, pillColor, circleColor, learnableItemsCount, pillCoord, itemHeight, placeHolder)
        // The first item of a row is always accepted, even if it is wider than maxWidth.
        if (curRowItems.isEmpty()) {
            curRowItems.add(item)
            curX += itemWidth
        } else {
            // The comparison is strict, so an item that would end exactly at maxWidth starts a new
            // row.
            if (curX + itemWidth < maxWidth && curRowItems.size < columns) {
                curRowItems.add(item)
                curX += itemWidth
            } else {
                val rowTop = curY
                all.add(
                    KnowledgeBankItemRow(
                        curRowItems.toList(),
                        rowTop,
                        rowTop + pixelDimensions.itemPillHeight
                    )
                )
                curRowItems.clear()
                curRowItems.add(item)
                curX = itemWidth
                // The next row's top skips the pill height, the vertical gap and the label area.
                curY += pixelDimensions.itemPillHeight + pixelDimensions.gridSpacingVertical + labelHeight
            }
        }
    }
}
