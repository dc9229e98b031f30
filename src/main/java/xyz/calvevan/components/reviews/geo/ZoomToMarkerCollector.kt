/*
 * Forwards each integer a flow emits to the zoomToMarker callback, in emission order.
 */
package xyz.calvevan.components.reviews.geo

import kotlinx.coroutines.flow.FlowCollector

private class ZoomToMarkerCollector<T>(
  private val zoomToMarker: (Int) -> Unit,
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    // The callback is not suspending, so the flow resumes once it returns.
    zoomToMarker(value)
  }
}
