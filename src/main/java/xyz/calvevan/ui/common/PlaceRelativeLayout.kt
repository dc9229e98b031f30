/*
 * Places two measured children along one row, both aligned to the top.
 */
package xyz.calvevan.ui.common

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.Constraints

internal class PlaceRelativeLayout(
  private val textPlaceable: Placeable,
  private val buttonPlaceable: Placeable,
  private val constraints: Constraints
) : (PlacementScope) -> Unit {
  override operator fun invoke(placementScope: PlacementScope) {
    with(placementScope) { textPlaceable.placeRelative(0, 0) }
    with(placementScope) {
      // The x offset is maxWidth minus the button's width, e.g. 300 - 48 = 252, so the button ends
      // at the far edge.
      buttonPlaceable.placeRelative(constraints.maxWidth - buttonPlaceable.width, 0)
    }
  }
}
