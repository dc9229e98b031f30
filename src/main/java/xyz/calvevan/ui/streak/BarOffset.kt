package xyz.calvevan.ui.streak

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Horizontally shifts a day label to the centre of its calendar column. */
class BarOffset(
  private val circleSize: Float,
  private val idx: Int,
  private val spacing: Float,
  private val width: MutableState<Int>,
) : (GraphicsLayerScope) -> Unit {
  override fun invoke(graphicsLayer: GraphicsLayerScope) {
    // Worked example: circleSize 40, spacing 10, idx 2, width 30 gives 20 + 100 - 15 = 105 px,
    // centring the label under circle idx. Width division is integer.
    graphicsLayer.translationX = circleSize / 2 + idx * (spacing + circleSize) - width.value / 2
  }
}
