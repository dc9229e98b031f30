/*
 * Holds one map marker's coordinates, accepted distance in meters and label; a null mediaId is
 * left out of the JSON.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonInclude

import java.util.UUID

@JsonInclude(JsonInclude.Include.NON_NULL)
data class GeoMarkerDto(
        val lat: Double,
        val lng: Double,
        val acceptedDistanceMeters: Int,
        val label: String,
        val mediaId: UUID? = null
)
