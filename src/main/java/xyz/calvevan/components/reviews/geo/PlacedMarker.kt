/*
 * A place to find: true position, accepted radius, label, plus the user's optional guess and
 * grade.
 */
package xyz.calvevan.components.reviews.geo

import java.util.UUID

data class PlacedMarker(
    val lat: Double,
    val lng: Double,
    val acceptedDistanceMeters: Int,
    val label: String,
    val mediaId: UUID? = null,
    val userLat: Double? = null,
    val userLng: Double? = null,
    val correct: Boolean? = null,
)
