package xyz.calvevan.components.reviews.geo

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectMarkerTaps(
  marker: PlacedMarker,
  markerState: MutableState<List<PlacedMarker>>,
  updateMarkers: (placeLabels: Boolean, zoomMapOut: Boolean) -> Unit
) {
  detectTapGestures(
    onLongPress = {
      // Clearing a marker is only allowed when there's no correct position to snap markers into
      val shouldAllowDelete = marker.correct == null
      if (shouldAllowDelete) {
        markerState.value =
          markerState.value.map {
            when (it) {
              // Matches by equality, so every marker equal to the tapped one is cleared of label
              // and placement.
              marker -> it.copy(userLat = null, userLng = null)
              else -> it
            }
          }
        // Clearing keeps the map's current zoom and does not place labels again.
        updateMarkers(/* placeLabels= */ false, /* zoomMapOut= */ false)
      }
    }
  )
}
