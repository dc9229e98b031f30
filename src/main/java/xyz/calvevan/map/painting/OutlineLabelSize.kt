/*
 * Label size presets in which every dimension is measured in tiles rather than pixels.
 */
package xyz.calvevan.map.painting

enum class OutlineLabelSize(
        val textSizeInTileHeight: Float,
        val maxLabelWidthInTiles: Float,
        val maxLabelHeightInTiles: Float,
        val verticalPaddingInTiles: Float,
        val horizontalPaddingInTiles: Float,
        val borderWidthInTiles: Float,
        val cornerRadiusInTiles: Float
) {
    /**
     * Text is two tiles high, inside a label capped at 20 by 15 tiles.
     */
    HUGE(
            2f,
            20f,
            15f,
            1f/4f,
            1f/4f,
            1f/2f,
            1f/2f
    ),
    /**
     * Text is a quarter tile high, capped at 5 by 2 tiles, with a tenth-tile border and corner
     * radius.
     */
    STANDARD(
            1f/4f,
            5f,
            2f,
            1f/4f,
            1f/4f,
            1f/10f,
            1f/10f
    ),
}
