package xyz.calvevan.ui.streak

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/** Records the measured layout width of a day label. */
class WidthCapture(private val width: MutableState<Int>) : (LayoutCoordinates) -> Unit {
  /**
   * Writing the state triggers the graphics layer to recompute the offset with the new width.
   */
  override fun invoke(coordinates: LayoutCoordinates) { width.value = coordinates.size.width }
}
