/*
 * Lists outline border presets, each giving a width, a corner radius and a dashed flag.
 */
package xyz.calvevan.map.painting

enum class OutlineBorderStyle(
        val borderWidth: Float,
        val cornerRadius: Float,
        val dashed: Boolean) {

    SOLID_7(7f, 14f, false),
    SOLID_14(14f, 14f, false),
    SOLID_21(21f, 42f, false),
    SOLID_35(35f, 70f, false),
    SOLID_46(46f, 90f, false),
    SOLID_63(63f, 120f, false),
    /**
     * The only dashed preset, with the same sizes as SOLID_7.
     */
    DASHED_7(7f, 14f, true)
}
