package xyz.calvevan.map.painting

/**
 * For a 100px tile, SOLID_04 draws a 4px border.
 */
enum class TileBorderStyle (
        val borderWidth: Float, //in terms of tile size
        val cornerRadius: Float, //in terms of tile size
        val dashed: Boolean) {
    SOLID_02(0.02f, 0f, false),
    SOLID_04(0.04f, 0f, false),
    SOLID_08(0.08f, 0f, false),
    DASHED(0.02f, 0.04f, true)
}
