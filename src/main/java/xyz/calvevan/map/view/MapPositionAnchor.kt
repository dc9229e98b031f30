package xyz.calvevan.map.view

/**
 * Init map position implemented as enum, describing an anchored position
 * rather than pixel values.
 */
enum class MapPositionAnchor {
    /**
     * Anchors are resolved to pixel offsets elsewhere, once the map and viewport sizes are known.
     */
    CENTERED,
    TOP,
    BOTTOM,
    CENTERED_TOP_HALF,
    CENTERED_TOP_TWO_THIRDS
}
