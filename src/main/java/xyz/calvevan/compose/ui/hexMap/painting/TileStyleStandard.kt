/*
 * Builds layered hex tile drawings by calling HexDrawPrimitives in a fixed order, so each later
 * call paints over the earlier ones. Each overload that takes a HexTile reads its brushes, flags
 * and crack rotation and forwards them to a matching overload that takes those values directly.
 * Where the caller passes no crack override, the constructor's crackedBrush is used. Painters and
 * brushes come from the constructor; the only other state is one primitives instance and a white
 * selection fill.
 */
package xyz.calvevan.compose.ui.hexMap.painting

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

import xyz.calvevan.compose.ui.hexMap.state.HexTile
import xyz.calvevan.compose.ui.hexMap.state.OutlineBorderStyle

class TileStyleStandard(
  private val teleportPainter: Painter,
  private val sparklePainter: Painter,
  private val crackedBrush: Brush,
  private val primaryColorBrush: Brush
) : TileStyle {

  /**
   * One primitives instance is shared by every draw call of this style.
   */
  private val primitives = HexDrawPrimitives()
  private val SELECTED_BACKGROUND_COLOR = SolidColor(Color.White)

  override fun drawNotStartedTile(
    drawScope: DrawScope,
    hexTile: HexTile,
    scale: Float,
    alpha: Float
  ) {
    drawNotStartedTile(
      drawScope = drawScope,
      fillBrush = hexTile.desaturatedBrush,
      borderBrush = hexTile.tileColorBrush,
      teleport = hexTile.teleport,
      lightMode = hexTile.lightMode,
      scale = scale,
      alpha = alpha
    )
  }

  override fun drawNotStartedTile(
    drawScope: DrawScope,
    fillBrush: Brush,
    borderBrush: Brush,
    teleport: Boolean,
    lightMode: Boolean,
    scale: Float,
    alpha: Float
  ) {

    // The fill goes first so the teleport icon and the dashed border sit on top of it.
    primitives.solid(drawScope, fillBrush, scale, alpha)

    if (teleport) {
      primitives.drawVectorImage(drawScope, teleportPainter)
    }
    // Only light mode adds the dashed border; otherwise a not-started tile shows just its fill and
    // optional icon.
    if (lightMode) {
      primitives.dashedBorder(drawScope, borderBrush, alpha, scale)
    }
  }

  override fun drawPartlyCompletedTile(
    drawScope: DrawScope,
    hexTile: HexTile,
    progress: Float,
    scale: Float,
    alpha: Float,
    crackedColorOverride: Brush?
  ) {
    // A null crackedColorOverride falls back to the crackedBrush given to the constructor.
    drawPartlyCompletedTile(
      drawScope = drawScope,
      fillBackground = hexTile.desaturatedBrush,
      fillProgress = hexTile.tileColorBrush,
      crackedColor = (crackedColorOverride ?: crackedBrush),
      isCracked = hexTile.cracked,
      progress = progress,
      scale = scale,
      alpha = alpha,
      crackedRotation = hexTile.crackedRotation
    )
  }

  override fun drawPartlyCompletedTile(
    drawScope: DrawScope,
    fillBackground: Brush,
    fillProgress: Brush,
    crackedColor: Brush,
    isCracked: Boolean,
    progress: Float,
    scale: Float,
    alpha: Float,
    crackedRotation: Float,
  ) {
    // The desaturated background is drawn first, then the tile colour through fillFromBottom with
    // the given progress, then the completed overlay over both.
    primitives.solid(drawScope, fillBackground, scale, alpha)
    primitives.fillFromBottom(drawScope, fillProgress, progress, alpha, scale)
    primitives.completedOverlay(drawScope, scale, alpha)
    // The crack is drawn last, so it sits above the overlay.
    if (isCracked) {
      // the crack overlay keeps its default alpha here
      primitives.crackedOverlay(drawScope, crackedColor, scale, rotation = crackedRotation)
    }
  }

  override fun drawCompletedTile(
    drawScope: DrawScope,
    hexTile: HexTile,
    scale: Float,
    alpha: Float,
    crackedColorOverride: Brush?
  ) {
    // A null override falls back to the constructor's crackedBrush, as in the partly completed
    // case.
    drawCompletedTile(
      drawScope = drawScope,
      fill = hexTile.tileColorBrush,
      crackedBrush = crackedColorOverride ?: crackedBrush,
      isTeleport = hexTile.teleport,
      isCracked = hexTile.cracked,
      crackedRotation = hexTile.crackedRotation,
      scale = scale,
      alpha = alpha,
    )
  }

  override fun drawCompletedTile(
    drawScope: DrawScope,
    fill: Brush,
    crackedBrush: Brush,
    isTeleport: Boolean,
    isCracked: Boolean,
    crackedRotation: Float,
    scale: Float,
    alpha: Float
  ) {
    primitives.solid(drawScope, fill, scale, alpha)
    // A cracked teleport tile hides its icon and shows only the fill, the overlay and the crack.
    if (isTeleport && !isCracked) {
      primitives.drawVectorImage(drawScope, teleportPainter)
    }
    primitives.completedOverlay(drawScope, scale, alpha)
    if (isCracked) {
      // Unlike the partly completed case, the crack here is drawn with the caller's alpha.
      primitives.crackedOverlay(drawScope, crackedBrush, scale, alpha, crackedRotation)
    }
  }

  override fun drawSparkle(
    drawScope: DrawScope,
    progress: Float
  ) {
    // Progress is passed through unchanged, together with the sparkle painter.
    primitives.drawSparkle(drawScope, sparklePainter, progress)
  }

  override fun drawSelectedTileBackground(drawScope: DrawScope, scale: Float) {
    // A white fill at a fixed 0.7 alpha is drawn first, then a solid border in the primary colour
    // on top.
    primitives.solid(drawScope, SELECTED_BACKGROUND_COLOR, scale, 0.7F)
    primitives.solidBorder(drawScope, primaryColorBrush, scale = scale)
  }

  override fun drawPlainTile(drawScope: DrawScope, brush: Brush, scale: Float) {
    // Uses the default alpha of solid, so plain tiles take no fade.
    primitives.solid(drawScope, brush, scale)
  }

  override fun drawIslandTile(drawScope: DrawScope, brush: Brush, scale: Float) {
    // Island tiles get only a dashed border and no fill.
    primitives.dashedBorder(drawScope, brush, scale = scale)
  }

  override fun drawOutline(drawScope: DrawScope, path: Path, alpha: Float, style: OutlineBorderStyle, fill: Brush?, border: Brush?) {
   
     // Border width, corner radius and dashing all come from the style; fill and border are passed
     // on even when null.
     primitives.solidPath(drawScope, path, fill, border, alpha, style.borderWidth, style.cornerRadius, style.dashed)
    
  }
}
