/*
 * Selects whether buildOutline keeps all outline points or randomly thins them.
 */
package xyz.calvevan.data.map.placement

enum class OutlineType {
    FINE,
    COURSE
}
