/*
 * Holds an outline label whose text is already laid out, with the measured text, box and touch
 * sizes, padding, border, corner radius, colours and the map position it is centred on.
 */
package xyz.calvevan.map.painting

import android.util.Range
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import java.util.UUID
import xyz.calvevan.map.view.VirtualMapBounds
import xyz.calvevan.map.view.VirtualMapPosition

/**
 * As a data class, equality and copy take in every field, the text layout result and zoom range
 * included.
 */
data class MeasuredOutlineLabel(
    val outlineBounds: VirtualMapBounds,
    val contentId: UUID,
    val texLayoutResult: TextLayoutResult,
    val textBounds: Size,
    val boxBounds: Size,
    val touchBounds: Size,
    val verticalPadding: Float,
    val horizontalPadding: Float,
    val borderWidth: Float,
    val cornerRadius: Float,
    val center: VirtualMapPosition,
    val backgroundColor: Color,
    val labelColor: Color,
    val borderColor: Color,
    val outlineLabelVisibility: Set<OutlineLabelVisibility>,
    val editorsChoice: Boolean,
    val zoomLevelVisibility: Range<Int>
)
