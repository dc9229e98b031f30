/*
 * Defines three possible results of a geo country selection as enum constants.
 */
package xyz.calvevan.components.reviews.geo

enum class GeoCountrySelectionResult {
    NONE,
    USER,
    CORRECT
}
