/*
 * Lists what can be selected on the map: nothing, a country, or points.
 */
package xyz.calvevan.components.geomap

enum class UserSelectionMode {
    NONE,
    COUNTRY,
    POINTS
}
