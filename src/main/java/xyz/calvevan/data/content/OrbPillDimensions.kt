/*
 * Holds sizes for drawing orb pills. Most defaults are fractions of itemPillHeight, so a different
 * itemPillHeight rescales every size not passed explicitly. tilePaddingHorizontal and maxWidth
 * stay fixed.
 */
package xyz.calvevan.data.content

data class OrbPillDimensions(
    val itemPillHeight: Float = 0.08571429f,
    val itemCircleRadius: Float = 0.35f * itemPillHeight,
    val itemCircleStrokeWidth: Float = 0.13f * itemPillHeight,
    val itemVerticalPadding: Float = 0.15f * itemPillHeight,
    val itemHorizontalPadding: Float = 0.36f * itemPillHeight,
    val itemSpacing: Float = 0.14f * itemPillHeight,
    val gridSpacingHorizontal: Float = 0.24f * itemPillHeight,
    val gridSpacingVertical: Float = 0.28f * itemPillHeight,
    val tilePaddingHorizontal: Float = 0.05f,
    val orbRowHeight: Float = itemPillHeight,
    val maxWidth: Float = 0.8f,
) {
    // Padding on both sides, one circle per item, and spacing between neighbouring circles
    fun pillWidthPixels(learnableItemsCount: Int): Float {
        // With defaults and 3 items, the padding term is 0.72h, circles 2.1h and spacing 0.28h,
        // where h is itemPillHeight. That totals 3.1h, about 0.2657.
        return (2 * itemHorizontalPadding) + (2f * learnableItemsCount * itemCircleRadius) + ((learnableItemsCount - 1) * itemSpacing)
    }
}
