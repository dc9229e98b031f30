/*
 * Enumerates the arrangements a map marker can use, including icon-only.
 */
package xyz.calvevan.components.geomap

enum class MapMarkerLayout {
    VERTICAL,
    HORIZONTAL,
    JUST_ICON
}
