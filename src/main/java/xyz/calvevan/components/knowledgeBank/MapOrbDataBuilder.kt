/*
 * Lays out map orbs tile by tile. Orbs are grouped by tile id, each orb is sized from its
 * learnable item count, and orbs are packed into rows. Row widths and tile heights come from one
 * shared set of pill dimensions. A tile's first orb sits alone in its row, and later orbs fill
 * rows of at most two, with a new row started when the width check fails. Each orb also records
 * whether it is complete, whether it is at risk against local midnight of the given instant, and
 * whether its id is in the highlight set.
 */
package xyz.calvevan.components.knowledgeBank

import java.time.Instant
import java.util.UUID
import xyz.calvevan.data.content.MapOrb
import xyz.calvevan.data.content.MapOrbRow
import xyz.calvevan.data.content.MapOrbs
import xyz.calvevan.data.content.OrbPillDimensions
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.map.MapOrbData
import xyz.calvevan.util.extensions.atLocalMidnight

class MapOrbDataBuilder(
    private val  dimensions: OrbPillDimensions = OrbPillDimensions(),
    private val highlightOrbs: Set<UUID> = emptySet()
) {

    /**
     * Returns one MapOrbs per distinct tile id in data, so an empty list gives an empty map;
     * groupBy keeps tiles and their orbs in first-seen order.
     */
    fun convertMapOrbData(data: List<MapOrbData>, now: Instant): Map<UUID, MapOrbs>  {
        val localMidnight = now.atLocalMidnight()
        // Group orbs by tile first
        val orbsByTile = data.groupBy { it.tileId }

        // Process each tile's orbs to create MapOrbs
        return orbsByTile.map { (tileId, tileOrbs) ->
            var currentRow = mutableListOf<MapOrb>()
            // Running width of the row being built. It starts at the tile padding and grows by
            // each orb's width plus one spacing, and it feeds only the fit check, not the width
            // reported for the row.
            var currentRowWidth = dimensions.tilePaddingHorizontal
            var rows = mutableListOf<MapOrbRow>()

            tileOrbs.forEachIndexed { index, orbData ->
                val itemCount = orbData.learnableContent
                val orbWidth = calculateOrbTotalWidth(itemCount)

                // Example: orbs A, B, C and D in one tile become rows [A], [B, C], [D] if C fits
                // beside B; D always starts a new row because that row already holds two.
                if (index == 0) {
                    // First orb in tile gets its own row
                    rows.add(MapOrbRow(
                        orbs = listOf(
                            MapOrb(
                                itemCount = orbData.learnableContent,
                                completed = orbData.progress == 1f,
                                atRisk = OrbEntity.atRisk(localMidnight, orbData.nextReviewMin),
                                highlight = (orbData.orbId in highlightOrbs),
                                orbWidth = orbWidth
                            )
                        ),
                        totalWidth = orbWidth
                    ))
                } else {
                    // Subsequent orbs try to fit in current row if space permits
                    val canFitInCurrentRow = currentRow.isNotEmpty() &&
                        (currentRow.size < 2) &&
                        (dimensions.gridSpacingHorizontal + currentRowWidth + orbWidth < dimensions.maxWidth)

                    // Only the tile's second orb reaches this branch, since from then on the
                    // current row is replaced but never emptied.
                    if (currentRow.isEmpty()) {
                        // Start new row
                        currentRow = mutableListOf(
                            MapOrb(
                                itemCount = orbData.learnableContent,
                                completed = orbData.progress == 1f,
                                atRisk = OrbEntity.atRisk(localMidnight, orbData.nextReviewMin),
                                highlight = (orbData.orbId in highlightOrbs),
                                orbWidth = orbWidth
                            )
                        )
                        currentRowWidth += orbWidth + dimensions.gridSpacingHorizontal
                    } else if (canFitInCurrentRow) {
                        // Add to current row
                        currentRow.add(MapOrb(
                            itemCount = orbData.learnableContent,
                            completed = orbData.progress == 1f,
                            atRisk = OrbEntity.atRisk(localMidnight, orbData.nextReviewMin),
                            highlight = (orbData.orbId in highlightOrbs),
                            orbWidth = orbWidth
                        ))
                        currentRowWidth += orbWidth + dimensions.gridSpacingHorizontal
                    } else {
                        // Complete current row and start new one
                        rows.add(MapOrbRow(currentRow.toList(), currentRow.map { it.orbWidth }.sum() + dimensions.gridSpacingHorizontal * (currentRow.size - 1)))

                        // The finished row's reported width is the sum of its orb widths plus the
                        // spacing between them, without tile padding. The running width restarts
                        // at padding plus this orb and one spacing.
                        currentRow = mutableListOf(
                            MapOrb(
                                itemCount = orbData.learnableContent,
                                completed = orbData.progress == 1f,
                                atRisk = OrbEntity.atRisk(localMidnight, orbData.nextReviewMin),
                                highlight = (orbData.orbId in highlightOrbs),
                                orbWidth = orbWidth
                            )
                        )
                        currentRowWidth = dimensions.tilePaddingHorizontal + orbWidth + dimensions.gridSpacingHorizontal
                    }
                }
            }

            // Add final row if it's not empty
            if (currentRow.isNotEmpty()) {
                // Any tile with two or more orbs ends with a row still pending, so this adds its
                // last row.
                rows.add(MapOrbRow(currentRow.toList(), currentRow.map { it.orbWidth }.sum() + dimensions.gridSpacingHorizontal * (currentRow.size - 1)))
            }

            // Calculate total tile height
            val tileHeight = (rows.size * dimensions.orbRowHeight) +
                    ((rows.size - 1).coerceAtLeast(0) * dimensions.gridSpacingVertical)

            // Tile height counts row heights plus spacing only between rows: three rows give 3 ×
            // orbRowHeight + 2 × gridSpacingVertical. totalOrbCount equals the tile's orb count,
            // since each orb lands in exactly one row.
            MapOrbs(
                tileId = tileId,
                totalHeight = tileHeight,
                dimensions = dimensions,
                rows = rows,
                totalOrbCount = rows.sumOf { it.orbs.size }
            )
        }.associateBy { it.tileId }
    }


    /**
     * Width of an orb pill is one circle diameter per item, plus spacing between neighbouring
     * items and padding on both sides. With 3 items, radius 2, spacing 1 and padding 3, that is 12
     * + 2 + 6 = 20. Zero items leave only the padding.
     */
    private fun calculateOrbTotalWidth(itemCount: Int): Float {
        return (itemCount * dimensions.itemCircleRadius * 2) +
                ((itemCount - 1).coerceAtLeast(0) * dimensions.itemSpacing) +
                (dimensions.itemHorizontalPadding * 2)
    }
}
